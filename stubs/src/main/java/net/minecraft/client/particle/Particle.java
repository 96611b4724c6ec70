// Stand-in for Minecraft's Particle: moves by its motion and is removed once its age passes its lifetime.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class Particle {
    protected final ClientLevel f_107208_;
    protected double f_107209_, f_107210_, f_107211_;
    protected double f_107212_, f_107213_, f_107214_;
    protected double f_107215_, f_107216_, f_107217_;
    protected boolean f_107219_ = true;
    protected boolean f_107220_;
    protected int f_107224_;
    /**
     * Fixed at 20; Minecraft's constructor picks a random lifetime.
     */
    protected int f_107225_ = 20;
    protected float f_107226_;
    protected float f_107227_ = 1.0F, f_107228_ = 1.0F, f_107229_ = 1.0F, f_107230_ = 1.0F;
    protected float f_172258_ = 0.98F;
    public String typeId;

    protected Particle(ClientLevel level, double x, double y, double z) {
        f_107208_ = level;
        f_107209_ = f_107212_ = x; f_107210_ = f_107213_ = y; f_107211_ = f_107214_ = z;
    }

    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        // Motion is kept as given; Minecraft's constructor adds random spread and rescales it.
        f_107215_ = xd; f_107216_ = yd; f_107217_ = zd;
    }

    public void m_5989_() {
        f_107209_ = f_107212_; f_107210_ = f_107213_; f_107211_ = f_107214_;
        if (f_107224_++ >= f_107225_) { m_107274_(); return; }
        f_107216_ -= 0.04 * f_107226_;
        // Moves without block collision, unlike Minecraft, which also slows grounded particles.
        f_107212_ += f_107215_; f_107213_ += f_107216_; f_107214_ += f_107217_;
        f_107215_ *= f_172258_; f_107216_ *= f_172258_; f_107217_ *= f_172258_;
    }

    public int m_6355_(float partialTick) { return 0; }
    public abstract ParticleRenderType m_7556_();
    public void m_107274_() { f_107220_ = true; }
    public boolean m_107276_() { return !f_107220_; }
    protected void m_107271_(float alpha) { f_107230_ = alpha; }

    public String describe() {
        return String.format("%s %s at (%.2f, %.2f, %.2f) motion (%.2f, %.2f, %.2f) age %d/%d alpha %.2f light %d",
                typeId, getClass().getSimpleName(), f_107212_, f_107213_, f_107214_, f_107215_, f_107216_, f_107217_, f_107224_, f_107225_, f_107230_, m_6355_(0));
    }
}
