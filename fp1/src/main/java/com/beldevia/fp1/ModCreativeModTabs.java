/*
 * Registers one creative-mode tab through a deferred register; its icon, title and item list are
 * supplied lazily, and register must be given the mod event bus for the tab to exist.
 */
package com.beldevia.fp1;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeModTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "fp1");

    /**
     * The builder lambda runs only when the registry fires, so the ModItems and ModBlocks entries
     * it reads must already be registered by then.
     */
    public static final RegistryObject<CreativeModeTab> FP1_TAB = CREATIVE_MODE_TABS.register("fp1_tab",
            () -> CreativeModeTab.builder().m_257737_(() -> new ItemStack(ModItems.PEDANG.get()))
                    .m_257941_(Component.m_237115_("creativetab.fp1_tab"))
                    .m_257501_((pParameters, pOutput) -> {
                        pOutput.m_246326_(ModItems.PEDANG.get()); // Add the Pedang item
                        pOutput.m_246326_(ModItems.GREAT_NOTHING.get()); // Add the Great Nothing item
                        pOutput.m_246326_(ModItems.SPEAR_OF_CREATION.get()); // Tambahkan Spear of Creation
                        // A block is accepted as an ItemLike, so it needs a registered block
                        // item.
                        pOutput.m_246326_(ModBlocks.BLOCK_RAHASIA.get());
                    }).m_257652_());

    /**
     * Call this once during mod setup; FP1_TAB holds no tab until the bus delivers the registry
     * event.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
