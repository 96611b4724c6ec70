// Stand-in for Forge's LivingAttackEvent (cancelable).
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

/**
 * Carries no damage source or amount, unlike Forge's.
 */
public class LivingAttackEvent extends LivingEvent {
    public LivingAttackEvent(LivingEntity entity) { super(entity); }
}
