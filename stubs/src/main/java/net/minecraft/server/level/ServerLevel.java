// Stand-in for Minecraft's ServerLevel: its particles are sent to the client.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel(MinecraftServer server) { super(false, server); }

    /**
     * Ignores offsets and speed and returns count, while Minecraft returns how many players the
     * particles were sent to.
     */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        for (int i = 0; i < count; i++) Minecraft.m_91087_().f_91073_.m_7106_(particle, x, y, z, 0, 0, 0);
        return count;
    }

    public void tickEntities() {
        entities.forEach(e -> e.tick());
        entities.removeIf(e -> e.isRemoved() || e instanceof LivingEntity l && !(l instanceof Player) && l.m_21223_() <= 0);
    }
}
