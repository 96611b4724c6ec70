// Stand-in for Minecraft's Items: the host's vanilla items.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Blocks;

/**
 * Only four vanilla items exist in this stub.
 */
public class Items {
    public static final Item AIR = new Item(new Item.Properties());
    public static final Item STONE = new BlockItem(Blocks.STONE, new Item.Properties());
    public static final Item DIRT = new BlockItem(Blocks.DIRT, new Item.Properties());
    public static final Item BEDROCK = new BlockItem(Blocks.BEDROCK, new Item.Properties());
}
