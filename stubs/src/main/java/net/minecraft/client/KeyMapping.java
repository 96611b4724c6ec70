// Stand-in for Minecraft's KeyMapping (with Forge's constructor).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.settings.KeyConflictContext;

public class KeyMapping {
    private final String name, category;
    private final int key;
    private int clickCount;

    /**
     * Conflict context and input type are dropped here; Forge's KeyMapping keeps them.
     */
    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int key, String category) { this.name = name; this.key = key; this.category = category; }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public String m_90860_() { return name; }
    public String m_90858_() { return category; }
    public int key() { return key; }
    public void click() { clickCount++; }
}
