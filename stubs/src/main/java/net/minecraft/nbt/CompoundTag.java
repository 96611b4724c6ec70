// Stand-in for Minecraft's CompoundTag (ints and booleans, as the mod stores).
package net.minecraft.nbt;

import java.util.TreeMap;

public class CompoundTag {
    private final TreeMap<String, Object> values = new TreeMap<>();

    /**
     * Reads 0 for a boolean entry here, while Minecraft stores booleans as byte tags, which can be
     * read as ints.
     */
    public int m_128451_(String key) { return values.get(key) instanceof Integer i ? i : 0; }
    public void m_128405_(String key, int value) { values.put(key, value); }
    public boolean m_128471_(String key) { return values.get(key) instanceof Boolean b && b; }
    public void m_128379_(String key, boolean value) { values.put(key, value); }
    public CompoundTag m_6426_() { CompoundTag t = new CompoundTag(); t.values.putAll(values); return t; }
    public boolean m_128456_() { return values.isEmpty(); }
    @Override public String toString() { return values.toString(); }
}
