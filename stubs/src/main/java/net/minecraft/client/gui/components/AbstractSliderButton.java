// Stand-in for Minecraft's AbstractSliderButton.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

/**
 * Unlike Minecraft's slider, it leaves rendering abstract, so a subclass must draw itself.
 */
public abstract class AbstractSliderButton extends AbstractWidget {
    protected double f_93577_;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) { super(x, y, width, height, message); f_93577_ = value; }

    protected abstract void m_5695_();
    protected abstract void m_5697_();

    @Override public void m_5716_(double mouseX, double mouseY) { m_93585_(mouseX); }
    @Override protected void m_7212_(double mouseX, double mouseY, double dragX, double dragY) { m_93585_(mouseX); }

    protected void m_93585_(double mouseX) {
        double old = f_93577_;
        f_93577_ = Mth.m_14008_((mouseX - (m_252754_() + 4)) / (f_93618_ - 8), 0.0, 1.0);
        if (old != f_93577_) m_5697_();
        m_5695_();
    }
}
