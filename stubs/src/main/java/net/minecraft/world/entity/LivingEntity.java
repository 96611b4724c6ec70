// Stand-in for Minecraft's LivingEntity: health, damage and death, hands and item use.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;

public class LivingEntity extends Entity {
    private float health = 20.0F;
    public boolean dead;
    protected ItemStack useItem = ItemStack.f_41583_;
    protected int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private boolean using;

    public LivingEntity(EntityType<?> type, Level level) { super(type, level); }

    public float m_21223_() { return health; }
    public float m_21233_() { return 20.0F; }
    public void m_21153_(float health) { this.health = Math.max(0, Math.min(health, m_21233_())); }

    public ItemStack m_21120_(InteractionHand hand) { return ItemStack.f_41583_; }
    /**
     * Ignores the stack here, while Minecraft puts it in that hand's equipment slot.
     */
    public void m_21008_(InteractionHand hand, ItemStack stack) {}
    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
    public ItemStack m_21206_() { return m_21120_(InteractionHand.OFF_HAND); }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || using) return;
        useItem = stack;
        useItemRemaining = stack.m_41720_().m_8105_(stack);
        usedHand = hand;
        using = true;
    }

    public boolean m_6117_() { return using; }
    public ItemStack m_21211_() { return useItem; }
    public int m_21252_() { return using ? useItem.m_41720_().m_8105_(useItem) - useItemRemaining : 0; }
    public void m_5810_() { using = false; useItem = ItemStack.f_41583_; useItemRemaining = 0; }

    public void m_21253_() {
        if (using) useItem.m_41720_().m_5551_(useItem, level, this, useItemRemaining);
        m_5810_();
    }

    public void updatingUsingItem() {
        if (!using) return;
        ItemStack hand = m_21120_(usedHand);
        if (hand.m_41720_() != useItem.m_41720_()) { m_5810_(); return; }
        useItem = hand;
        useItem.m_41720_().m_5929_(level, this, useItem, useItemRemaining);
        // Just stops when the count reaches zero, while Minecraft then completes the use through
        // the item's finishUsingItem.
        if (using && --useItemRemaining == 0) m_5810_();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (dead || isRemoved() || level.f_46443_) return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this))) return false;
        // Takes the whole amount off health, with no armour, invulnerability time or damage events
        // beyond the attack event.
        m_21153_(health - amount);
        if (health <= 0) die(source);
        return true;
    }

    @Override
    public void m_6074_() { m_6469_(m_269291_().kill(), Float.MAX_VALUE); }

    protected void die(DamageSource source) {
        dead = true;
        List<ItemEntity> drops = new ArrayList<>();
        dropAllDeathLoot(drops);
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, drops))) drops.forEach(level::m_7967_);
    }

    protected void dropAllDeathLoot(List<ItemEntity> drops) {}

    @Override
    public String describe() { return super.describe() + String.format(" health %.1f", health); }
}
