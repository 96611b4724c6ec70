/*
 * A particle that hangs still where it spawns, draws a sprite from a shared set, and fades from
 * opaque to invisible over a five-tick lifetime; Provider builds one per spawn request.
 */
package com.beldevia.fp1;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

import org.jetbrains.annotations.Nullable;

public class LaserParticle extends TextureSheetParticle {

    protected LaserParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites, double xd, double yd, double zd) {
        // The velocity passed to super is thrown away by the zeroing just below, so spawn velocity
        // never moves this particle.
        super(level, x, y, z, xd, yd, zd);
        this.f_172258_ = 1.0F;

        this.f_107215_ = 0.0; // Matikan gerak sendiri
        this.f_107216_ = 0.0;
        this.f_107217_ = 0.0;

        this.f_107663_ = 0.15F;
        this.f_107225_ = 5;
        this.m_108339_(sprites);
        this.f_107227_ = 1.0F; this.f_107228_ = 1.0F; this.f_107229_ = 1.0F;
        this.f_107219_ = false;
    }

    @Override
    public int m_6355_(float pPartialTick) {
        return 15728880; // Full Bright
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // The value drops by 0.2 for each step of f_107224_, because f_107225_ is set to 5 in the
        // constructor: 0 gives 1.0, 4 gives 0.2.
        this.m_107271_(1.0f - ((float)this.f_107224_ / this.f_107225_));
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    /**
     * Each Provider holds one SpriteSet and hands that same set to every particle it creates.
     */
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprite;

        public Provider(SpriteSet sprite) {
            this.sprite = sprite;
        }

        @Override
        @Nullable
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
            return new LaserParticle(level, x, y, z, this.sprite, xd, yd, zd);
        }
    }
}
