// Minecraft stand-in, not its code.
package net.minecraft.client.gui.screens;

public class Screen {}
