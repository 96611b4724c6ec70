// Stand-in for Minecraft's ParticleEngine: providers with sprite sets read from each particle's JSON, and the live particles.
package net.minecraft.client.particle;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleEngine {
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> m_107419_(SpriteSet sprites);
    }

    public final Map<ParticleType<?>, ParticleProvider<?>> providers = new LinkedHashMap<>();
    public final List<Particle> particles = new ArrayList<>();

    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        ResourceLocation id = ForgeRegistries.PARTICLE_TYPES.getKey(type);
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream("assets/" + id.namespace() + "/particles/" + id.path() + ".json");
        if (in == null) throw new IllegalStateException("Missing particle definition for " + id);
        JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        List<TextureAtlasSprite> sprites = new ArrayList<>();
        for (JsonElement e : json.getAsJsonArray("textures")) {
            ResourceLocation name = new ResourceLocation(e.getAsString());
            RenderSystem.requireTexture(new ResourceLocation(name.namespace(), "textures/particle/" + name.path() + ".png"));
            sprites.add(new TextureAtlasSprite(name));
        }
        // Lifetime 0 reads the first sprite via max(1, lifetime); Minecraft's sprite set divides
        // by it.
        providers.put(type, registration.m_107419_((age, lifetime) -> sprites.get(age * (sprites.size() - 1) / Math.max(1, lifetime))));
    }

    @SuppressWarnings("unchecked")
    public void add(ClientLevel level, ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        ParticleProvider<ParticleOptions> provider = (ParticleProvider<ParticleOptions>) providers.get(options.m_6012_());
        // With no provider this stub still adds a plain particle; Minecraft makes none.
        Particle particle = provider != null ? provider.m_6966_(options, level, x, y, z, xd, yd, zd)
                : new Particle(level, x, y, z, xd, yd, zd) { @Override public ParticleRenderType m_7556_() { return ParticleRenderType.f_107430_; } };
        if (particle == null) return;
        particle.typeId = String.valueOf(ForgeRegistries.PARTICLE_TYPES.getKey(options.m_6012_()));
        // Added at once; Minecraft queues new particles until its next tick.
        particles.add(particle);
    }

    public void tick() {
        List.copyOf(particles).forEach(Particle::m_5989_);
        particles.removeIf(p -> !p.m_107276_());
    }
}
