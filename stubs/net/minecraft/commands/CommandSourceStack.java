// Minecraft stand-in, not its code.
package net.minecraft.commands;

import java.util.function.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public record CommandSourceStack(MinecraftServer getServer, int permissionLevel, Consumer<String> output) {
    public boolean hasPermission(int level) { return this.permissionLevel >= level; }
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) { this.output.accept(message.get().getString()); }
}
