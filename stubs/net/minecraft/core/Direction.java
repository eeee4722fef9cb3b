// Minecraft stand-in, not its code.
package net.minecraft.core;

/**
 * Maps random numbers to horizontal sides unlike Minecraft.
 */
public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    public final int x, y, z;

    Direction(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
    public Direction getOpposite() { return values()[this.ordinal() ^ 1]; }

    public enum Plane {
        HORIZONTAL;

        public Direction getRandomDirection(net.minecraft.util.RandomSource random) { return Direction.values()[2 + random.nextInt(4)]; }
    }
}
