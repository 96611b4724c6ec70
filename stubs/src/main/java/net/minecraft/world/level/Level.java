// Stand-in for Minecraft's Level: blocks (absent = air), entities, ray clip and explosions.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Blocks sit in a map and entities in a list, without Minecraft's chunks or height limits.
 */
public abstract class Level {
    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }

    public record Explosion(Vec3 center, float power, ExplosionInteraction interaction) {}

    public final boolean f_46443_;
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    public final List<Explosion> explosions = new ArrayList<>();
    protected final MinecraftServer server;
    private final DamageSources damageSources = new DamageSources();
    public long gameTime;

    protected Level(boolean clientSide, MinecraftServer server) { f_46443_ = clientSide; this.server = server; }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.m_49966_()); }

    /**
     * Flags and neighbour updates are ignored and the result is always true, unlike Minecraft,
     * which returns false when nothing changed.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos, state);
        return true;
    }

    public boolean m_7471_(BlockPos pos, boolean isMoving) { return m_7731_(pos, Blocks.AIR.m_49966_(), 3); }

    public boolean m_46961_(BlockPos pos, boolean drop) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        if (drop && !f_46443_) {
            for (ItemStack stack : Block.m_49874_(state, null, pos, null, null, ItemStack.f_41583_)) {
                m_7967_(new ItemEntity(this, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, stack));
            }
        }
        return m_7471_(pos, false);
    }

    public BlockEntity m_7702_(BlockPos pos) { return null; }

    public boolean m_7967_(Entity entity) {
        if (entities.contains(entity)) return false;
        return entities.add(entity);
    }

    public List<Entity> m_45933_(Entity except, AABB box) {
        return entities.stream().filter(e -> e != except && !e.isRemoved() && e.m_20191_().m_82381_(box)).toList();
    }

    /**
     * Block and fluid modes and the entity are ignored, so any non-air block stops the ray as a
     * full cube, unlike Minecraft's shape-based clip.
     */
    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.from(), to = context.to(), d = to.m_82546_(from);
        int[] cell = { (int) Math.floor(from.f_82479_), (int) Math.floor(from.f_82480_), (int) Math.floor(from.f_82481_) };
        int[] step = new int[3];
        double[] next = new double[3], delta = new double[3];
        for (int a = 0; a < 3; a++) {
            step[a] = d.get(a) > 0 ? 1 : -1;
            delta[a] = d.get(a) == 0 ? Double.POSITIVE_INFINITY : 1 / Math.abs(d.get(a));
            double border = step[a] > 0 ? cell[a] + 1 - from.get(a) : from.get(a) - cell[a];
            next[a] = border * delta[a];
        }
        Direction face = Direction.UP;
        double t = 0;
        while (t <= 1) {
            BlockPos pos = new BlockPos(cell[0], cell[1], cell[2]);
            if (!m_8055_(pos).m_60795_()) return new BlockHitResult(face, pos, false);
            int a = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
            t = next[a];
            next[a] += delta[a];
            cell[a] += step[a];
            face = Direction.of(a, -step[a]);
        }
        return new BlockHitResult(face, BlockPos.containing(to.f_82479_, to.f_82480_, to.f_82481_), true);
    }

    /**
     * Unlike Minecraft, there are no rays, resistance, drops or entity damage, and MOB breaks
     * blocks like BLOCK whatever the mob griefing rule says.
     */
    public void m_254849_(Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) {
        Vec3 center = new Vec3(x, y, z);
        explosions.add(new Explosion(center, power, interaction));
        if (server != null) server.log(String.format("explosion at %s power %.1f %s", center, power, interaction));
        if (interaction == ExplosionInteraction.NONE) return;
        BlockPos c = BlockPos.containing(x, y, z);
        int r = (int) Math.ceil(power);
        for (int i = -r; i <= r; i++) for (int j = -r; j <= r; j++) for (int k = -r; k <= r; k++) {
            BlockPos pos = c.m_7918_(i, j, k);
            BlockState state = m_8055_(pos);
            if (!state.m_60795_() && state.m_60800_(this, pos) != -1.0F && pos.center().m_82554_(center) <= power) m_7471_(pos, false);
        }
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {}
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public long m_46467_() { return gameTime; }
    public MinecraftServer m_7654_() { return server; }
    public DamageSources m_269111_() { return damageSources; }
}
