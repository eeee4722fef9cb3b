// Minecraft stand-in, not its code.
package net.minecraft.world.level.block;

public class CactusBlock extends Block {
    public void randomTick(net.minecraft.server.level.ServerLevel level, net.minecraft.core.BlockPos pos) { this.growColumn(level, pos, 3); }
}
