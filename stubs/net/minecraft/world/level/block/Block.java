// Minecraft stand-in, not its code.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public static final int UPDATE_CLIENTS = 2;
    private final BlockState defaultState = new BlockState(this, 0);

    public BlockState defaultBlockState() { return this.defaultState; }
    public void randomTick(ServerLevel level, BlockPos pos) {}

    // Cactus and sugar cane grow while the column is below maxHeight.
    protected void growColumn(ServerLevel level, BlockPos pos, int maxHeight) {
        int height = 1;
        while (level.getBlockState(pos.below(height)).is(this)) height++;
        // Grows on each tick; Minecraft first counts the age property up to 15.
        if (height < maxHeight && level.isEmptyBlock(pos.above())) level.setBlock(pos.above(), this.defaultState, UPDATE_CLIENTS);
    }
}
