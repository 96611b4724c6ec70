// Stand-in for Minecraft's Blocks: the host's vanilla blocks.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

/**
 * Only four vanilla blocks exist in this stub.
 */
public class Blocks {
    public static final Block AIR = new Block(Properties.m_284310_());
    public static final Block STONE = new Block(Properties.m_284310_().m_60913_(1.5F, 6.0F).m_60999_());
    public static final Block DIRT = new Block(Properties.m_284310_().m_60978_(0.5F));
    public static final Block BEDROCK = new Block(Properties.m_284310_().m_60913_(-1.0F, 3600000.0F));
}
