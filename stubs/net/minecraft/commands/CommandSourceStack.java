// Minecraft stand-in, not its code.
package net.minecraft.commands;

import java.util.function.*;

/**
 * sendSuccess ignores allowLogging; text goes to output.
 */
public record CommandSourceStack(net.minecraft.server.MinecraftServer getServer, int permissionLevel, Consumer<String> output) {
    public boolean hasPermission(int level) { return this.permissionLevel >= level; }
    public void sendSuccess(Supplier<net.minecraft.network.chat.Component> message, boolean allowLogging) { this.output.accept(message.get().getString()); }
}
