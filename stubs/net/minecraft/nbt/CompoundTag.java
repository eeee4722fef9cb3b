// Minecraft stand-in, not its code.
package net.minecraft.nbt;

/**
 * Stores raw Java arrays, not Minecraft tags.
 */
public class CompoundTag extends java.util.HashMap<String, Object> {
    public long[] getLongArray(String key) { return this.get(key) instanceof long[] a ? a : new long[0]; }
    public byte[] getByteArray(String key) { return this.get(key) instanceof byte[] a ? a : new byte[0]; }
    public void putLongArray(String key, long[] value) { this.put(key, value); }
    public void putByteArray(String key, byte[] value) { this.put(key, value); }
}
