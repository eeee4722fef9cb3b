// Minecraft stand-in, not its code.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.storage.DimensionDataStorage;

/**
 * tickBlocks random-ticks every stored block once, unlike Minecraft's random picks.
 */
public class ServerLevel extends net.minecraft.world.level.Level {
    // A fixed seed, so that runs repeat.
    public final net.minecraft.util.RandomSource random = new net.minecraft.util.RandomSource(4);
    private final DimensionDataStorage dataStorage;

    public ServerLevel(java.nio.file.Path folder) { this.dataStorage = new DimensionDataStorage(folder.resolve("data")); }
    public DimensionDataStorage getDataStorage() { return this.dataStorage; }

    public void tickBlocks() {
        for (BlockPos pos : java.util.List.copyOf(this.blocks.keySet())) this.getBlockState(pos).block().randomTick(this, pos);
    }
}
