// Stand-in for Minecraft's TieredItem: one to a stack, damageable, with the tier's attack bonus.
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier tier;
    private final float attackDamage;

    public TieredItem(Tier tier, float attackDamage, Properties properties) {
        super(properties);
        this.tier = tier;
        this.attackDamage = attackDamage + tier.m_6631_();
        maxStackSize = 1;
        maxDamage = tier.m_6609_();
    }

    public Tier m_43314_() { return tier; }
    @Override public float getAttackDamage() { return attackDamage; }
}
