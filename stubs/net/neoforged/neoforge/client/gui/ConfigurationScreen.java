// NeoForge stand-in, not its code.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;

public class ConfigurationScreen extends Screen {
    public ConfigurationScreen(net.neoforged.fml.ModContainer mod, Screen parent) {}
}
