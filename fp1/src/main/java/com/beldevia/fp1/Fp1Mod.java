/*
 * Entry point that the loader constructs for the fp1 mod id: the constructor attaches the block,
 * item, creative tab and particle deferred registers to the mod event bus and opens the network
 * channel. The nested subscriber is registered on the mod bus on the client only, where it adds
 * the spear panel key mapping and the laser particle's sprite-set provider when those registration
 * events fire.
 */
package com.beldevia.fp1;

import com.beldevia.fp1.client.ModKeybinds;
import com.beldevia.fp1.networking.ModMessages;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("fp1")
public class Fp1Mod {

    public Fp1Mod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModCreativeModTabs.register(modEventBus);
        ModParticles.register(modEventBus);
        ModMessages.register();
    }

    @Mod.EventBusSubscriber(modid = "fp1", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
            event.register(ModKeybinds.OPEN_SPEAR_GUI);
        }

        @SubscribeEvent
        public static void onRegisterParticleProviders(RegisterParticleProvidersEvent event) {
            // The particle type is read through its RegistryObject here because this event fires
            // after the registers attached in the constructor have been filled.
            event.registerSpriteSet(ModParticles.LASER_PARTICLE.get(), LaserParticle.Provider::new);
        }
    }
}
