// Minecraft stand-in, not its code.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {}
}
