/*
 * Replaces the constant 3 in CactusBlock.randomTick with the configured cactus maximum height,
 * which is read afresh each time the constant is used.
 */
package com.garralix.infinite_plants.mixin;

import com.garralix.infinite_plants.InfiniteGrowth;

import net.minecraft.world.level.block.CactusBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(CactusBlock.class)
public abstract class CactusBlockMixin {
    @ModifyConstant(method = "randomTick", constant = @Constant(intValue = 3))
    private int infiniteGrowth$maxHeight(int value) {
        return InfiniteGrowth.CACTUS_MAX_HEIGHT.get();
    }
}
