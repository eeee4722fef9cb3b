// Minecraft stand-in, not its code.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public int getY() { return this.y; }
    public long asLong() { return ((long) this.x & 0x3FFFFFF) << 38 | ((long) this.z & 0x3FFFFFF) << 12 | this.y & 0xFFF; }
    public BlockPos relative(Direction d) { return new BlockPos(this.x + d.x, this.y + d.y, this.z + d.z); }
    public BlockPos above() { return this.relative(Direction.UP); }
    public BlockPos below() { return this.below(1); }
    public BlockPos below(int n) { return new BlockPos(this.x, this.y - n, this.z); }
}
