// Stand-in for Minecraft's Entity: position, motion, look, tags and removal.
package net.minecraft.world.entity;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    public static int nextId = 1;
    public final int id = nextId++;
    public final EntityType<?> type;
    protected Level level;
    public double f_19854_, f_19855_, f_19856_;
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    public float yRot, xRot;
    public boolean f_19812_;
    public float f_19789_;
    public int f_19802_;
    public boolean crouching;
    private boolean removed;
    private final Set<String> tags = new LinkedHashSet<>();

    public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }

    public Level m_9236_() { return level; }
    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    public Vec3 m_20182_() { return position; }
    public BlockPos m_20183_() { return BlockPos.containing(m_20185_(), m_20186_(), m_20189_()); }

    /**
     * Also sets the previous position, as Minecraft's moveTo does; Minecraft's setPos leaves the
     * previous position alone.
     */
    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
        f_19854_ = x; f_19855_ = y; f_19856_ = z;
    }

    public AABB m_20191_() {
        double w = type.width() / 2.0;
        return new AABB(m_20185_() - w, m_20186_(), m_20189_() - w, m_20185_() + w, m_20186_() + type.height(), m_20189_() + w);
    }

    public Vec3 m_146892_() { return position.m_82520_(0, type.eyeHeight(), 0); }
    public Vec3 m_20299_(float partialTick) {
        return new Vec3(f_19854_ + (m_20185_() - f_19854_) * partialTick, f_19855_ + (m_20186_() - f_19855_) * partialTick + type.eyeHeight(), f_19856_ + (m_20189_() - f_19856_) * partialTick);
    }

    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public boolean m_6047_() { return crouching; }
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { deltaMovement = motion; }
    public void m_20242_(boolean noGravity) {}
    public Set<String> m_19880_() { return tags; }
    /**
     * Has no limit here, while Minecraft refuses a new tag once an entity holds 1024.
     */
    public boolean m_20049_(String tag) { return tags.add(tag); }
    public boolean m_20137_(String tag) { return tags.remove(tag); }
    public void m_146870_() { removed = true; }
    public boolean isRemoved() { return removed; }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public void m_6074_() { m_146870_(); }
    public boolean m_20310_(int level) { return false; }
    public DamageSources m_269291_() { return level.m_269111_(); }

    /**
     * Moves every entity by its motion with no gravity, drag or collision; in Minecraft each
     * entity class handles its own movement.
     */
    public void tick() {
        f_19854_ = m_20185_(); f_19855_ = m_20186_(); f_19856_ = m_20189_();
        position = position.m_82549_(deltaMovement);
    }

    public String describe() { return "#" + id + " " + type.id() + " at " + position; }
}
