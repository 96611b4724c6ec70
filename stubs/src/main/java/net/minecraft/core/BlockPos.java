// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

/**
 * Prints "x y z", unlike Minecraft's BlockPos, which prints the class name with labelled x, y and
 * z fields.
 */
public record BlockPos(int x, int y, int z) {
    public static BlockPos containing(double x, double y, double z) { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public int m_123341_() { return x; }
    public int m_123342_() { return y; }
    public int m_123343_() { return z; }
    public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
    public BlockPos m_121945_(Direction d) { return m_7918_(d.stepX, d.stepY, d.stepZ); }
    public Vec3 center() { return new Vec3(x + 0.5, y + 0.5, z + 0.5); }
    public double m_203193_(Vec3 pos) { return center().m_82557_(pos); }
    @Override public String toString() { return x + " " + y + " " + z; }
}
