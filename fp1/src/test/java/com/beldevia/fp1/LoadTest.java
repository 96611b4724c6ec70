/*
 * Checks what loading the game produced: exactly one mod, fp1, built as an Fp1Mod, and every entry
 * Fp1Mod and its client subscriber register. Items, the block, its BlockItem, the particle type
 * and the creative tab are looked up by their fp1 ids and compared by identity with the
 * RegistryObjects, so a second instance made elsewhere would fail. The key mapping, the particle
 * provider and the channel's packet classes are then checked against what the client and network
 * sides hold. The second test compares the tab command's printout, which fixes the displayed
 * title, the icon and the entry order.
 */
package com.beldevia.fp1;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.beldevia.fp1.client.ModKeybinds;
import com.beldevia.fp1.networking.PacketChangeMode;
import com.beldevia.fp1.networking.PacketUpdateSpearData;

import org.junit.jupiter.api.Test;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;

class LoadTest extends GameTestBase {

    @Test
    void job1_loaderConstructsTheModFromItsModsTomlAndEveryPartIsRegistered() {
        assertEquals(List.of("fp1"), ModLoader.MODS.stream().map(ModLoader.ModInfo::modId).toList());
        assertInstanceOf(Fp1Mod.class, ModLoader.MODS.get(0).instance());
        for (String item : List.of("pedang_sakti", "greatnothing", "spear_of_creation", "void_bootes", "block_rahasia")) {
            assertNotNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("fp1", item)), item);
        }
        BlockItem blockItem = (BlockItem) ForgeRegistries.ITEMS.getValue(new ResourceLocation("fp1", "block_rahasia"));
        // The item registered beside the block must wrap that very block instance, not an equal
        // copy.
        assertSame(ModBlocks.BLOCK_RAHASIA.get(), blockItem.m_40614_());
        assertSame(ModBlocks.BLOCK_RAHASIA.get(), ForgeRegistries.BLOCKS.getValue(new ResourceLocation("fp1", "block_rahasia")));
        assertSame(ModParticles.LASER_PARTICLE.get(), ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation("fp1", "laser_particle")));
        assertSame(ModCreativeModTabs.FP1_TAB.get(), Registries.f_279569_.getValue(new ResourceLocation("fp1", "fp1_tab")));
        assertEquals(List.of(ModKeybinds.OPEN_SPEAR_GUI), game.minecraft.keyMappings);
        // Tests open the panel with "key g", which relies on this default.
        assertEquals('G', ModKeybinds.OPEN_SPEAR_GUI.key());
        assertInstanceOf(LaserParticle.Provider.class, game.minecraft.f_91061_.providers.get(ModParticles.LASER_PARTICLE.get()));
        // Expected in registration order, matching ids 0 and 1 in ModMessages.register.
        assertEquals(List.of(PacketChangeMode.class, PacketUpdateSpearData.class),
                List.copyOf(NetworkRegistry.CHANNELS.get(new ResourceLocation("fp1", "messages")).messages.keySet()));
    }

    @Test
    void job2_creativeTabHasTheLangTitleTheIconAndFourEntriesInOrder() {
        assertEquals("""
                tab fp1:fp1_tab "FP1" icon Pedang Sakti
                  Pedang Sakti
                  Great Nothing
                  Spear of Creation
                  Block Rahasia
                """, run("tabs"));
    }
}
