// Stand-in for Minecraft's Tesselator: keeps each draw with its texture and vertices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.resources.ResourceLocation;

public class Tesselator {
    public record Draw(ResourceLocation texture, VertexFormat.Mode mode, List<BufferBuilder.Vertex> vertices) {}

    private static final Tesselator INSTANCE = new Tesselator();
    private final BufferBuilder builder = new BufferBuilder();
    public final List<Draw> draws = new ArrayList<>();

    public static Tesselator m_85913_() { return INSTANCE; }
    public BufferBuilder m_85915_() { return builder; }
    /**
     * Records the draw instead of sending it to the GPU as Minecraft does.
     */
    public void m_85914_() { VertexFormat.Mode mode = builder.mode(); draws.add(new Draw(RenderSystem.getShaderTexture(0), mode, builder.end())); }
}
