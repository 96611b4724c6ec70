// Stand-in for Minecraft's Player: inventory, abilities, food, messages and death drops.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    public final String name;
    public final List<String> messages = new ArrayList<>();

    protected Player(Level level, String name) { super(EntityType.PLAYER, level); this.name = name; }

    @Override
    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? inventory.m_36056_() : inventory.offhand; }

    @Override
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.f_35974_[inventory.f_35977_] = stack;
        else inventory.offhand = stack;
    }

    public void tickPlayer() {
        // Posts only the START phase, while Minecraft posts START before the tick and END after
        // it.
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        updatingUsingItem();
        for (int i = 0; i < inventory.f_35974_.length; i++) {
            ItemStack stack = inventory.f_35974_[i];
            if (!stack.m_41619_()) stack.m_41720_().m_6883_(stack, level, this, i, i == inventory.f_35977_);
        }
        if (!inventory.offhand.m_41619_()) inventory.offhand.m_41720_().m_6883_(inventory.offhand, level, this, 0, false);
    }

    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public FoodData m_36324_() { return foodData; }
    public void m_6885_() {}
    public boolean m_7500_() { return false; }
    public boolean m_5833_() { return false; }
    /**
     * Grants level 0 only, while Minecraft checks the player's operator level.
     */
    @Override public boolean m_20310_(int level) { return level <= 0; }
    public void m_5496_(SoundEvent sound, float volume, float pitch) {}
    public void m_5661_(Component message, boolean actionBar) { receive(actionBar ? "action bar" : "chat", message.getString()); }

    public void receive(String kind, String text) {
        messages.add(kind + ": " + text);
        Minecraft.m_91087_().print("[" + name + (level.f_46443_ ? "/client" : "") + "] " + kind + ": " + text.replaceAll("\u00a7.", ""));
    }

    public ItemEntity m_36176_(ItemStack stack, boolean randomly) {
        // Spawns the item with no throw motion or pickup delay, both of which Minecraft sets.
        ItemEntity item = new ItemEntity(level, m_20185_(), m_146892_().f_82480_ - 0.3, m_20189_(), stack);
        level.m_7967_(item);
        return item;
    }

    @Override
    protected void dropAllDeathLoot(List<ItemEntity> drops) {
        // Ignores the keepInventory rule and drops everything at the feet with no spread.
        for (ItemStack stack : inventory.removeAll()) drops.add(new ItemEntity(level, m_20185_(), m_20186_(), m_20189_(), stack));
    }

    @Override
    public String describe() { return super.describe() + " " + name; }
}
