// Minecraft stand-in, not its code.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

/**
 * Leaves connection properties unset.
 */
public class ChorusPlantBlock {
    public static BlockState getStateWithConnections(Object level, Object pos, BlockState state) { return state; }
}
