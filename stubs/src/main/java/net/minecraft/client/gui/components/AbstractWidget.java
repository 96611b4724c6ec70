// Stand-in for Minecraft's AbstractWidget.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private final int x, y;
    protected int f_93618_, f_93619_;
    public boolean f_93623_ = true, f_93624_ = true;
    protected boolean f_93622_;
    private Component message;

    public AbstractWidget(int x, int y, int width, int height, Component message) { this.x = x; this.y = y; f_93618_ = width; f_93619_ = height; this.message = message; }

    public int m_252754_() { return x; }
    public int m_252907_() { return y; }
    public Component m_6035_() { return message; }
    public void m_93666_(Component message) { this.message = message; }
    public boolean m_198029_() { return f_93622_; }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (!f_93624_) return;
        // Hover here also requires the widget to be active; Minecraft's hover test checks only the
        // bounds.
        f_93622_ = m_5953_(mouseX, mouseY);
        m_87963_(graphics, mouseX, mouseY, partialTick);
    }

    protected abstract void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

    public boolean m_5953_(double mx, double my) { return f_93623_ && f_93624_ && mx >= x && my >= y && mx < x + f_93618_ && my < y + f_93619_; }
    protected boolean m_7972_(int button) { return button == 0; }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!m_7972_(button) || !m_5953_(mouseX, mouseY)) return false;
        // No click sound is played, unlike Minecraft, which plays one before onClick.
        m_5716_(mouseX, mouseY);
        return true;
    }

    public void m_5716_(double mouseX, double mouseY) {}
    protected void m_7212_(double mouseX, double mouseY, double dragX, double dragY) {}
}
