/*
 * Swaps bamboo's built-in height limit and stop chance for the configured values, replacing the
 * matching literals inside the named vanilla methods. The config is read again on each call, so a
 * changed setting applies without a restart.
 */
package com.garralix.infinite_plants.mixin;

import com.garralix.infinite_plants.InfiniteGrowth;

import net.minecraft.world.level.block.BambooStalkBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(BambooStalkBlock.class)
public abstract class BambooStalkBlockMixin {
    @ModifyConstant(method = "getHeightBelowUpToMax", constant = @Constant(intValue = 16))
    private int infiniteGrowth$maxHeight(int value) {
        return InfiniteGrowth.BAMBOO_MAX_HEIGHT.get();
    }

    @ModifyConstant(method = "randomTick", constant = @Constant(intValue = 16))
    private int infiniteGrowth$randomTickMaxHeight(int value) {
        return InfiniteGrowth.BAMBOO_MAX_HEIGHT.get();
    }

    @ModifyConstant(method = "growBamboo", constant = @Constant(intValue = 15))
    private int infiniteGrowth$growMaxHeight(int value) {
        // This literal is one below the height limit, so the same offset is kept: a limit of 16
        // gives 15 and a limit of 20 gives 19.
        return InfiniteGrowth.BAMBOO_MAX_HEIGHT.get() - 1;
    }

    @ModifyConstant(method = "growBamboo", constant = @Constant(floatValue = 0.25F))
    private float infiniteGrowth$growStopOdds(float value) {
        // The configured double is narrowed to match the float constant it replaces.
        return InfiniteGrowth.BAMBOO_STOP_ODDS.get().floatValue();
    }

}
