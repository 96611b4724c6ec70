// Stand-in for Minecraft's BlockState: one state to a block.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public record BlockState(Block block) {
    public Block m_60734_() { return block; }
    public boolean m_60795_() { return block == Blocks.AIR; }
    /**
     * Only air is replaceable here, unlike Minecraft, where block properties decide.
     */
    public boolean m_247087_() { return m_60795_(); }
    public float m_60800_(Level level, BlockPos pos) { return block.destroyTime(); }
    public boolean m_60834_() { return block.requiresCorrectToolForDrops(); }
    @Override public String toString() { return block.toString(); }
}
