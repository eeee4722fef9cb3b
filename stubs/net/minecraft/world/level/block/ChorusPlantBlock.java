// Minecraft stand-in, not its code.
package net.minecraft.world.level.block;

public class ChorusPlantBlock extends Block {
    public static net.minecraft.world.level.block.state.BlockState getStateWithConnections(Object level, Object pos, net.minecraft.world.level.block.state.BlockState state) { return state; }
}
