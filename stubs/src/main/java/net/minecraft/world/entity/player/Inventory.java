// Stand-in for Minecraft's Inventory: 36 slots (slot 0 is the main hand) and the off hand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final ItemStack[] f_35974_ = new ItemStack[36];
    public ItemStack offhand = ItemStack.f_41583_;
    public int f_35977_ = 0;

    public Inventory() { Arrays.fill(f_35974_, ItemStack.f_41583_); }

    public ItemStack m_36056_() { return f_35974_[f_35977_]; }

    /**
     * Returns true only when the whole stack fits, and merges in slot order; Minecraft returns
     * true once any part is added and tries the selected slot first.
     */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        int max = stack.m_41720_().getMaxStackSize();
        for (ItemStack slot : f_35974_) {
            if (!slot.m_41619_() && slot.stacksWith(stack) && slot.m_41613_() < max) {
                int moved = Math.min(max - slot.m_41613_(), stack.m_41613_());
                slot.m_41764_(slot.m_41613_() + moved);
                stack.m_41764_(stack.m_41613_() - moved);
                if (stack.m_41619_()) return true;
            }
        }
        for (int i = 0; i < f_35974_.length && !stack.m_41619_(); i++) {
            if (!f_35974_[i].m_41619_()) continue;
            ItemStack put = stack.m_41777_();
            put.m_41764_(Math.min(max, stack.m_41613_()));
            f_35974_[i] = put;
            stack.m_41764_(stack.m_41613_() - put.m_41613_());
        }
        return stack.m_41619_();
    }

    public boolean m_36063_(ItemStack stack) {
        for (ItemStack slot : f_35974_) if (!slot.m_41619_() && slot.stacksWith(stack)) return true;
        return !offhand.m_41619_() && offhand.stacksWith(stack);
    }

    public List<ItemStack> removeAll() {
        List<ItemStack> all = new ArrayList<>(Arrays.asList(f_35974_));
        all.add(offhand);
        all.removeIf(ItemStack::m_41619_);
        Arrays.fill(f_35974_, ItemStack.f_41583_);
        offhand = ItemStack.f_41583_;
        return all;
    }

    public void copyFrom(Inventory other) {
        for (int i = 0; i < f_35974_.length; i++) f_35974_[i] = other.f_35974_[i].m_41777_();
        offhand = other.offhand.m_41777_();
        f_35977_ = other.f_35977_;
    }
}
