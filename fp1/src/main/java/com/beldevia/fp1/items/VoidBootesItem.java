/*
 * An item that the player holds in use to charge and that then keeps running until it is used
 * again. Two values stored on the stack, the "IsActive" flag and the "ActiveTicks" counter, are
 * shared by the three callbacks. The use callback clears both values when the flag is set, and
 * otherwise starts a long use. The per-tick use callback sets the flag once 20 ticks have passed.
 * While the flag is set, the inventory callback counts ticks, draws a particle sphere, turns
 * nearby blocks into falling block entities and pulls nearby entities toward the holder.
 */
package com.beldevia.fp1.items;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class VoidBootesItem extends Item {

    public VoidBootesItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pHand) {
        ItemStack stack = pPlayer.m_21120_(pHand);
        boolean isActive = stack.m_41784_().m_128471_("IsActive");

        // Right-click to cancel
        if (isActive) {
            stack.m_41784_().m_128379_("IsActive", false);
            // Resetting the counter makes the radius start again at 2 the next time the item is
            // activated.
            stack.m_41784_().m_128405_("ActiveTicks", 0);
            pPlayer.m_5496_(SoundEvents.f_11738_, 1.0F, 0.5F);
            pPlayer.m_5661_(Component.m_237113_("§7Black Hole: §cOFF"), true);
            return InteractionResultHolder.m_19090_(stack);
        }

        // Nothing is activated here; the per-tick use callback below sets the flag after the use
        // has been held long enough.
        pPlayer.m_6672_(pHand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        // m_5929_ subtracts from this same 72000, so both values must change together.
        return 72000;
    }

    @Override
    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.BOW;
    }

    @Override
    public void m_5929_(Level level, LivingEntity user, ItemStack stack, int count) {
        if (!(user instanceof Player player))
            return;
        // The count goes down from 72000, so this gives the elapsed ticks; for example, a count of
        // 71980 gives 20.
        int ticksUsed = 72000 - count;

        if (level.f_46443_) {
            Vec3 center = player.m_20182_().m_82520_(0, 1, 0);
            for (int i = 0; i < 3; i++) {
                level.m_7106_(ParticleTypes.f_123760_,
                        center.f_82479_ + (Math.random() - 0.5),
                        center.f_82480_ + (Math.random() - 0.5),
                        center.f_82481_ + (Math.random() - 0.5),
                        Math.random() - 0.5, Math.random() - 0.5, Math.random() - 0.5);
            }
        }

        // Activates after one second of charging
        if (ticksUsed >= 20 && !stack.m_41784_().m_128471_("IsActive")) {
            // Because the branch also requires the flag to be clear, it runs once per activation,
            // so the sound and message are not repeated on later ticks of the same hold.
            stack.m_41784_().m_128379_("IsActive", true);
            player.m_5810_();

            player.m_5496_(SoundEvents.f_11860_, 1.0F, 0.5F);
            player.m_5661_(Component.m_237113_("§5Black Hole: §aON (RUN!)"), true);
        }
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        if (!stack.m_41784_().m_128471_("IsActive"))
            return;

        if (entity instanceof Player player) {
            // The counter is read before it is incremented, so the radius below uses the old
            // value: 0 on the first active tick.
            int activeTicks = stack.m_41784_().m_128451_("ActiveTicks");
            stack.m_41784_().m_128405_("ActiveTicks", activeTicks + 1);

            // This point, one block above the player's position, is the shared origin for the
            // particles, block sampling and entity pull.
            Vec3 center = player.m_20182_().m_82520_(0, 1, 0);

            if (level.f_46443_) {
                // Black hole sphere effect
                int particles = 20;
                double sphereRadius = 1.0;
                for (int i = 0; i < particles; i++) {
                    double u = Math.random();
                    double v = Math.random();
                    // With u and v uniform, theta = 2πu and phi = acos(2v−1) spread the points
                    // evenly over a sphere of radius 1, rather than bunching them at the poles.
                    double theta = 2 * Math.PI * u;
                    double phi = Math.acos(2 * v - 1);
                    double x = center.f_82479_ + sphereRadius * Math.sin(phi) * Math.cos(theta);
                    double y = center.f_82480_ + sphereRadius * Math.sin(phi) * Math.sin(theta);
                    double z = center.f_82481_ + sphereRadius * Math.cos(phi);

                    level.m_7106_(ParticleTypes.f_123765_, x, y, z, 0, 0, 0);
                    // About one point in five also gets a second particle at the same spot.
                    if (Math.random() < 0.2) {
                        level.m_7106_(ParticleTypes.f_123799_, x, y, z, 0, 0, 0);
                    }
                }
            }

            if (!level.f_46443_) {
                // "RUN" - Persistent area destruction logic
                // Bootes apocalypse scaling: Radius grows logarithmically
                int radius = 2 + (int) (Math.log(activeTicks / 20.0 + 1.0) / Math.log(2.0));
                if (radius > 30)
                    radius = 30;

                // For example, a radius of 3 gives 11 random samples per tick, and a hit on air or
                // on an excluded block is simply lost.
                int blocksToSuck = 5 + (radius * 2);
                for (int i = 0; i < blocksToSuck; i++) {
                    // Each axis offset spans ±radius, so the samples fill a cube; the test against
                    // radius squared below keeps only those inside the sphere.
                    int rx = (int) (center.f_82479_ + (Math.random() - 0.5) * radius * 2);
                    int ry = (int) (center.f_82480_ + (Math.random() - 0.5) * radius * 2);
                    int rz = (int) (center.f_82481_ + (Math.random() - 0.5) * radius * 2);

                    BlockPos targetPos = new BlockPos(rx, ry, rz);
                    BlockState bState = level.m_8055_(targetPos);

                    // Skip air and unbreakable blocks
                    if (!bState.m_60795_() && bState.m_60800_(level, targetPos) != -1.0F) {
                        if (targetPos.m_203193_(center) <= radius * radius) {
                            FallingBlockEntity fallingBlock = FallingBlockEntity.m_201971_(level, targetPos, bState);
                            fallingBlock.m_20242_(true);
                            fallingBlock.f_31943_ = false;
                            fallingBlock.f_19812_ = true;
                            fallingBlock.m_20049_("SuckedByVoid"); // Custom tag
                            // The falling entity is built from the state read earlier, before the
                            // block itself is cleared.
                            level.m_7471_(targetPos, false);
                        }
                    }
                }

                // "RUN" - Player and Entity suction logic
                AABB suctionBox = player.m_20191_().m_82400_(radius + 5);
                List<Entity> entities = level.m_45933_(player, suctionBox);

                for (Entity target : entities) {
                    if (target == player)
                        continue;
                    if (target instanceof Player pTarget && (pTarget.m_7500_() || pTarget.m_5833_()))
                        continue;

                    Vec3 targetPos = target.m_20182_();
                    // Because dir is a unit vector, each tick adds 0.2 to the target's velocity
                    // toward the center, or 0.5 once the target is closer than 5 blocks.
                    Vec3 dir = center.m_82546_(targetPos).m_82541_();
                    double dist = center.m_82554_(targetPos);

                    // Strong pull
                    double pullStrength = 0.2;
                    if (dist < 5) {
                        pullStrength = 0.5;
                    }

                    target.m_20256_(target.m_20184_().m_82549_(dir.m_82490_(pullStrength)));
                    target.f_19812_ = true;
                    target.f_19789_ = 0.0f;

                    // Within 1.5 blocks, a living target takes Float.MAX_VALUE damage and has its
                    // health set to 0; any other entity is removed.
                    if (dist < 1.5) {
                        if (target instanceof LivingEntity living) {
                            living.m_6469_(level.m_269111_().m_269341_(), Float.MAX_VALUE);
                            living.m_21153_(0);
                        } else {
                            target.m_146870_();
                        }
                    }
                }
            }
        }
    }
}
