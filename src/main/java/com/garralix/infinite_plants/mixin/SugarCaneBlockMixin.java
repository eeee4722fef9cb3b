/*
 * Replaces the constant 3 in SugarCaneBlock.randomTick with the configured sugar cane maximum
 * height, which is read afresh each time the constant is used.
 */
package com.garralix.infinite_plants.mixin;

import com.garralix.infinite_plants.InfiniteGrowth;

import net.minecraft.world.level.block.SugarCaneBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(SugarCaneBlock.class)
public abstract class SugarCaneBlockMixin {
    @ModifyConstant(method = "randomTick", constant = @Constant(intValue = 3))
    private int infiniteGrowth$maxHeight(int value) {
        return InfiniteGrowth.SUGAR_CANE_MAX_HEIGHT.get();
    }
}
