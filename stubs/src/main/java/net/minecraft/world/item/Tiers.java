// Stand-in for Minecraft's Tiers (uses, speed, attack damage bonus).
package net.minecraft.world.item;

public enum Tiers implements Tier {
    /**
     * Only netherite is defined, without the level, enchantability and repair ingredient that
     * Minecraft's tiers carry.
     */
    NETHERITE(2031, 9.0F, 4.0F);

    private final int uses;
    private final float speed, damage;

    Tiers(int uses, float speed, float damage) { this.uses = uses; this.speed = speed; this.damage = damage; }
    @Override public int m_6609_() { return uses; }
    @Override public float m_6624_() { return speed; }
    @Override public float m_6631_() { return damage; }
}
