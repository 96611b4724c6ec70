package com.beldevia.fp1;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Particle types are only declared here and take effect once register hands PARTICLES to the mod's
 * event bus.
 */
public class ModParticles {
    
    // Create a deferred registry
    public static final DeferredRegister<ParticleType<?>> PARTICLES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "fp1");

    // Register the particle 
    public static final RegistryObject<SimpleParticleType> LASER_PARTICLE = 
            PARTICLES.register("laser_particle", () -> new SimpleParticleType(true));

    // Method to attach these registries to the game's event bus
    public static void register(IEventBus eventBus) {
        PARTICLES.register(eventBus);
    }
}
