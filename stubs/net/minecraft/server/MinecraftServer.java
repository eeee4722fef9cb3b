// Minecraft stand-in, not its code.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import java.util.List;
import net.minecraft.server.level.ServerLevel;

/**
 * Only overworld and end; commands register on construction; stop just saves level data.
 */
public class MinecraftServer {
    public final ServerLevel overworld, end;
    public final CommandDispatcher<net.minecraft.commands.CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public MinecraftServer(java.nio.file.Path worldFolder) {
        this.overworld = new ServerLevel(worldFolder.resolve("overworld"));
        this.end = new ServerLevel(worldFolder.resolve("DIM1"));
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.RegisterCommandsEvent(this.dispatcher));
    }

    public List<ServerLevel> getAllLevels() { return List.of(this.overworld, this.end); }

    public void stop() throws java.io.IOException {
        for (ServerLevel level : this.getAllLevels()) level.getDataStorage().save();
    }
}
