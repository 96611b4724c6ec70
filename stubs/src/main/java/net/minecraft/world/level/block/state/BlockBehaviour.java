// Stand-in for Minecraft's BlockBehaviour and its Properties.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    protected final float destroyTime;
    protected final boolean requiresCorrectToolForDrops;

    protected BlockBehaviour(Properties properties) { destroyTime = properties.destroyTime; requiresCorrectToolForDrops = properties.requiresTool; }

    public static class Properties {
        float destroyTime;
        boolean requiresTool;

        public static Properties m_284310_() { return new Properties(); }
        /**
         * Explosion resistance is dropped here, unlike Minecraft, which keeps it.
         */
        public Properties m_60913_(float destroyTime, float explosionResistance) { this.destroyTime = destroyTime; return this; }
        public Properties m_60978_(float strength) { return m_60913_(strength, strength); }
        public Properties m_60999_() { requiresTool = true; return this; }
    }
}
