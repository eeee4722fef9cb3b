// NeoForge stand-in, not its code.
package net.neoforged.neoforge.common.util;

public enum TriState {
    TRUE, FALSE, DEFAULT;

    public boolean isDefault() { return this == DEFAULT; }
    public boolean isTrue() { return this == TRUE; }
}
