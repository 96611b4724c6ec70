// Stand-in for Minecraft's Direction.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    public final int stepX, stepY, stepZ;

    Direction(int x, int y, int z) { stepX = x; stepY = y; stepZ = z; }

    public static Direction of(int axis, int step) {
        return axis == 0 ? (step > 0 ? EAST : WEST) : axis == 1 ? (step > 0 ? UP : DOWN) : (step > 0 ? SOUTH : NORTH);
    }
}
