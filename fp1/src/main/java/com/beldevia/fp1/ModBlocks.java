/*
 * Declares the mod's blocks in a deferred register under the fp1 namespace, and registerBlock
 * pairs each one with a same-named BlockItem in ModItems.ITEMS that reaches its block only through
 * the RegistryObject. Nothing exists until the mod constructor passes the mod event bus to
 * register.
 */
package com.beldevia.fp1;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "fp1");

    public static final RegistryObject<Block> BLOCK_RAHASIA = registerBlock("block_rahasia",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_60913_(1.5F, 6.0F)));

    // Each block also gets its BlockItem in ModItems.ITEMS, so it can be held, placed and listed in the tab.
    private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block) {
        RegistryObject<T> registered = BLOCKS.register(name, block);
        // The block is looked up inside the item supplier rather than here, since the
        // RegistryObject has no value until the block registry has been filled.
        ModItems.ITEMS.register(name, () -> new BlockItem(registered.get(), new Item.Properties()));
        return registered;
    }

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
