// Stand-in for Minecraft's TieredItem: one to a stack, damageable, with the tier's attack bonus.
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final float attackDamage;

    public TieredItem(Tier tier, float attackDamage, Properties properties) {
        super(properties);
        this.attackDamage = attackDamage + tier.m_6631_();
        maxStackSize = 1;
        maxDamage = tier.m_6609_();
    }

    @Override public float getAttackDamage() { return attackDamage; }
}
