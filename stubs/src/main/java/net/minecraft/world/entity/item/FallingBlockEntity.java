// Stand-in for Minecraft's FallingBlockEntity.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class FallingBlockEntity extends Entity {
    public boolean f_31943_ = true;
    private final BlockState blockState;

    private FallingBlockEntity(Level level, double x, double y, double z, BlockState state) { super(EntityType.FALLING_BLOCK, level); setPos(x, y, z); blockState = state; }

    public static FallingBlockEntity m_201971_(Level level, BlockPos pos, BlockState state) {
        FallingBlockEntity entity = new FallingBlockEntity(level, pos.x() + 0.5, pos.y(), pos.z() + 0.5, state);
        // Always leaves air, while Minecraft leaves the block's fluid and drops a non-waterlogged
        // state.
        level.m_7731_(pos, Blocks.AIR.m_49966_(), 3);
        level.m_7967_(entity);
        return entity;
    }

    @Override public String describe() { return super.describe() + " " + blockState; }
}
