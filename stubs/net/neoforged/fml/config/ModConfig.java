// NeoForge stand-in, not its code.
package net.neoforged.fml.config;

public class ModConfig {
    public enum Type { COMMON }
}
