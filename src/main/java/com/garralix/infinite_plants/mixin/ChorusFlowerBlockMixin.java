/*
 * Replaces chorus flower random ticking so that a flower's age can go past the 4 its block state
 * holds, up to the configured maximum. The effective age is the state age, or the age stored in
 * ChorusGrowthData when that is larger. New flowers get a state age capped at 4, and the rest is
 * written into ChorusGrowthData. Once a tick passes the early checks, it deletes this position's
 * entry, because every later path turns the flower into plant or a dead flower.
 */
package com.garralix.infinite_plants.mixin;

import com.garralix.infinite_plants.ChorusGrowthData;
import com.garralix.infinite_plants.InfiniteGrowth;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChorusFlowerBlock;
import net.minecraft.world.level.block.ChorusPlantBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.CommonHooks;
import net.neoforged.neoforge.common.util.TriState;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(ChorusFlowerBlock.class)
public abstract class ChorusFlowerBlockMixin {
    /**
     * Mixin binds these to the vanilla members of ChorusFlowerBlock, so these bodies never run.
     */
    @Shadow
    @Final
    private Block plant;

    @Shadow
    private void placeGrownFlower(Level level, BlockPos pos, int age) {
    }

    @Shadow
    private void placeDeadFlower(Level level, BlockPos pos) {
    }

    @Shadow
    private static boolean allNeighborsEmpty(LevelReader level, BlockPos pos, @Nullable Direction excludingSide) {
        return false;
    }

    // Vanilla growth with a configurable max age; ages above 4 are tracked in ChorusGrowthData.
    @Overwrite
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        BlockPos growAt = pos.above();
        // With no free space above, the tick does nothing and any stored age stays.
        if (growAt.getY() >= level.getMaxBuildHeight() || !level.isEmptyBlock(growAt)) {
            return;
        }

        int maxGrowth = InfiniteGrowth.CHORUS_MAX_GROWTH.get();
        int age = state.getValue(ChorusFlowerBlock.AGE);
        // A state age above the maximum, for instance after the config is lowered, kills the
        // flower.
        if (age > maxGrowth) {
            this.placeDeadFlower(level, pos);
            return;
        }

        ChorusGrowthData growthData = null;
        // Only a state age of 4 can hide a larger stored age. Example: state 4, stored 7 and max 6
        // drops the entry and kills the flower.
        if (age >= 4) {
            growthData = ChorusGrowthData.getExisting(level);
            if (growthData != null) {
                int storedAge = growthData.get(pos);
                if (storedAge > age) {
                    age = storedAge;
                    if (age > maxGrowth) {
                        growthData.remove(pos);
                        this.placeDeadFlower(level, pos);
                        return;
                    }
                }
            }
        }

        // NeoForge can veto growth here, and returning before the removal keeps the stored age.
        if (!CommonHooks.canCropGrow(level, growAt, state, true)) {
            return;
        }

        BlockPos sustain = pos.below();
        BlockState below = level.getBlockState(sustain);
        TriState isSustainable = below.canSustainPlant(level, sustain, Direction.UP, state);

        boolean isRooted = false;
        boolean growUp;

        // An explicit answer from the block below overrides the end stone and stem checks.
        if (!isSustainable.isDefault()) {
            growUp = isSustainable.isTrue();
        } else if (below.is(Blocks.END_STONE)) {
            growUp = true;
        } else if (below.is(this.plant)) {
            int i;

            // Walks down the stem through at most five plant blocks; i ends as the stem length, or
            // 5 if the stem goes further. isRooted is set only when the block under the stem is
            // end stone or explicitly sustains the plant.
            for (i = 1; i < 5; ++i) {
                sustain = pos.below(i + 1);
                below = level.getBlockState(sustain);

                if (!below.is(this.plant)) {
                    TriState sustainResult = below.canSustainPlant(level, sustain, Direction.UP, state);
                    isRooted = below.is(Blocks.END_STONE) || !sustainResult.isDefault() && sustainResult.isTrue();
                    break;
                }
            }

            // Example: a stem of 3 grows up when nextInt(5) returns 3 or 4 if rooted, and only on
            // 3 from nextInt(4) otherwise; a stem of 1 always grows up and a stem of 5 never does.
            growUp = i == 1 || i <= random.nextInt(isRooted ? 5 : 4);
        } else {
            growUp = below.isAir();
        }

        // Each path below ends this flower, so its stored age goes.
        if (growthData != null) {
            growthData.remove(pos);
        }

        // Upward growth also needs the target's neighbours and the block above it empty; the new
        // flower keeps the same age.
        if (growUp && allNeighborsEmpty(level, growAt, null) && level.isEmptyBlock(growAt.above())) {
            level.setBlock(pos, ChorusPlantBlock.getStateWithConnections(level, pos, this.plant.defaultBlockState()), Block.UPDATE_CLIENTS);
            this.infiniteGrowth$placeFlower(level, growthData, growAt, age);
            CommonHooks.fireCropGrowPost(level, pos, state);
        } else if (age >= maxGrowth) {
            this.placeDeadFlower(level, pos);
            CommonHooks.fireCropGrowPost(level, pos, state);
        } else {
            int branches = 0;
            if (isRooted) {
                // Rooted flowers try 1 to 4 branches, unrooted ones try 1 to 3 only if the
                // configured chance succeeds, and otherwise there are none and the flower dies.
                branches = random.nextInt(4) + 1;
            } else if (random.nextDouble() < InfiniteGrowth.CHORUS_BRANCH_CHANCE.get()) {
                branches = random.nextInt(3) + 1;
            }

            boolean grew = false;

            for (int i = 0; i < branches; ++i) {
                // Directions are drawn independently and may repeat, so fewer distinct branches
                // can result.
                Direction direction = Direction.Plane.HORIZONTAL.getRandomDirection(random);
                BlockPos branchPos = pos.relative(direction);
                if (level.isEmptyBlock(branchPos)
                        && level.isEmptyBlock(branchPos.below())
                        && allNeighborsEmpty(level, branchPos, direction.getOpposite())) {
                    // Branches are one age older, and growthData is reassigned because placing an
                    // age above 4 may create the data.
                    growthData = this.infiniteGrowth$placeFlower(level, growthData, branchPos, age + 1);
                    grew = true;
                }
            }

            if (grew) {
                level.setBlock(pos, ChorusPlantBlock.getStateWithConnections(level, pos, this.plant.defaultBlockState()), Block.UPDATE_CLIENTS);
            } else {
                this.placeDeadFlower(level, pos);
            }

            CommonHooks.fireCropGrowPost(level, pos, state);
        }
    }

    @Unique
    private ChorusGrowthData infiniteGrowth$placeFlower(ServerLevel level, @Nullable ChorusGrowthData growthData, BlockPos pos, int age) {
        // No flower can grow above this height, so it is placed dead and nothing is stored.
        if (pos.getY() >= level.getMaxBuildHeight() - 1) {
            this.placeDeadFlower(level, pos);
            return growthData;
        }

        // Example: age 7 is placed with state age 4 and stored as 7, which is byte 2.
        this.placeGrownFlower(level, pos, Math.min(age, 4));
        if (age <= 4) {
            return growthData;
        }

        // The data is created only once an age above 4 actually needs storing.
        if (growthData == null) {
            growthData = ChorusGrowthData.get(level);
        }
        growthData.set(pos, age);
        return growthData;
    }

}
