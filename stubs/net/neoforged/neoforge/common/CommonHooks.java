// NeoForge stand-in, not its code.
package net.neoforged.neoforge.common;

/**
 * Fires no crop-growth events.
 */
public class CommonHooks {
    public static boolean canCropGrow(Object level, Object pos, Object state, boolean def) { return def; }
    public static void fireCropGrowPost(Object level, Object pos, Object state) {}
}
