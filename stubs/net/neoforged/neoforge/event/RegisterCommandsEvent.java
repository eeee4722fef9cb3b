// NeoForge stand-in, not its code.
package net.neoforged.neoforge.event;

/**
 * Unlike NeoForge's event, carries only the dispatcher.
 */
public record RegisterCommandsEvent(com.mojang.brigadier.CommandDispatcher<net.minecraft.commands.CommandSourceStack> getDispatcher) {}
