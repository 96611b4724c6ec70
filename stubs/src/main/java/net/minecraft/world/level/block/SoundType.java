// Stand-in for Minecraft's SoundType.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

public class SoundType {
    public static final SoundType f_56742_ = new SoundType();
    /**
     * Gives one fixed event for every instance, unlike Minecraft's per-type sounds.
     */
    public SoundEvent m_56777_() { return SoundEvents.f_56736_; }
}
