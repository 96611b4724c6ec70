// Stand-in for Minecraft's ParticleTypes (those the mod spawns), registered by the host.
package net.minecraft.core.particles;

import java.util.Map;
import java.util.TreeMap;

/**
 * These fields are plain objects here, while Minecraft registers each one in its particle type
 * registry.
 */
public class ParticleTypes {
    public static final SimpleParticleType f_123760_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123765_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123799_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123812_ = new SimpleParticleType(true);
    public static final SimpleParticleType f_235902_ = new SimpleParticleType(true);
    public static final Map<String, SimpleParticleType> VANILLA = new TreeMap<>(Map.of("reverse_portal", f_123760_, "portal", f_123765_,
            "smoke", f_123799_, "explosion_emitter", f_123812_, "sonic_boom", f_235902_));
}
