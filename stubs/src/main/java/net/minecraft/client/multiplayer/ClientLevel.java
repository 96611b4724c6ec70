// Stand-in for Minecraft's ClientLevel: holds the client's particles.
package net.minecraft.client.multiplayer;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final ParticleEngine particles;

    public ClientLevel(ParticleEngine particles) { super(true, null); this.particles = particles; }

    /**
     * Adds each particle, skipping Minecraft's distance and particle-setting checks.
     */
    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { particles.add(this, particle, x, y, z, dx, dy, dz); }
}
