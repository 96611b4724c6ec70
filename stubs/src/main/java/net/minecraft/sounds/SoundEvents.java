// Stand-in for Minecraft's SoundEvents (the sounds the mod plays; the host plays none).
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11738_ = new SoundEvent("f_11738_");
    public static final SoundEvent f_11860_ = new SoundEvent("f_11860_");
    public static final SoundEvent f_215771_ = new SoundEvent("f_215771_");
    public static final SoundEvent f_11913_ = new SoundEvent("f_11913_");
    public static final SoundEvent f_12563_ = new SoundEvent("f_12563_");
    public static final SoundEvent f_56736_ = new SoundEvent("block.place");
}
