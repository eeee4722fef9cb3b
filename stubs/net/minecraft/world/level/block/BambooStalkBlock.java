// Minecraft stand-in, not its code: the state's value is the stage, 1 once stopped.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Grows on every tick, skipping Minecraft's light check and one-in-three chance.
 */
public class BambooStalkBlock extends Block {
    public void randomTick(ServerLevel level, BlockPos pos) {
        int height = this.getHeightBelowUpToMax(level, pos) + 1;
        if (level.getBlockState(pos).getValue("stage") == 0 && level.isEmptyBlock(pos.above()) && height < 16) this.growBamboo(level, pos, level.random, height);
    }

    private int getHeightBelowUpToMax(LevelReader level, BlockPos pos) {
        int height = 0;
        while (height < 16 && level.getBlockState(pos.below(height + 1)).is(this)) height++;
        return height;
    }

    private void growBamboo(Level level, BlockPos pos, java.util.Random random, int height) {
        boolean stopped = height >= 11 && random.nextFloat() < 0.25F || height == 15;
        level.setBlock(pos.above(), new BlockState(this, stopped ? 1 : 0), UPDATE_CLIENTS);
    }
}
