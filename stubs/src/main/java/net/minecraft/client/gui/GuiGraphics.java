// Stand-in for Minecraft's GuiGraphics: keeps each blit and text; a texture must be on the classpath.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final List<String> ops = new ArrayList<>();

    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) {
        RenderSystem.requireTexture(texture);
        // Nothing is drawn, unlike Minecraft's blit; only a text line is kept, without the uv or
        // texture sizes.
        ops.add(String.format("blit %s at %d,%d size %dx%d uv %.0f,%.0f", texture, x, y, width, height, u, v));
    }

    public void m_280137_(Font font, String text, int x, int y, int color) { ops.add(String.format("text \"%s\" centred at %d,%d color %06X", text, x, y, color)); }
    public void m_280653_(Font font, Component text, int x, int y, int color) { m_280137_(font, text.getString(), x, y, color); }
    public void m_280509_(int x1, int y1, int x2, int y2, int color) { ops.add(String.format("fill %d,%d to %d,%d color %08X", x1, y1, x2, y2, color)); }
}
