// Minecraft stand-in, not its code.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Height limit fixed at 256; setBlock ignores its flags.
 */
public class Level implements LevelReader {
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();

    public BlockState getBlockState(BlockPos pos) { return this.blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public int getMaxBuildHeight() { return 256; }

    public void setBlock(BlockPos pos, BlockState state, int flags) { this.blocks.put(pos, state); }
}
