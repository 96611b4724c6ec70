// Stand-in for Minecraft's BufferBuilder: collects vertices transformed by their matrix, with UVs.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector4f;

public class BufferBuilder {
    public record Vertex(float x, float y, float z, float u, float v) {
        @Override public String toString() { return String.format("(%.2f, %.2f, %.2f uv %.2f, %.2f)", x, y, z, u, v); }
    }

    private List<Vertex> vertices;
    private VertexFormat.Mode mode;
    private Vector4f position;
    private float u, v;

    /**
     * The format is ignored, unlike Minecraft, whose builder lays out each vertex by it; here only
     * position and UV are kept.
     */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        if (vertices != null) throw new IllegalStateException("Already building!");
        this.mode = mode;
        vertices = new ArrayList<>();
    }

    public BufferBuilder m_252986_(Matrix4f matrix, float x, float y, float z) { position = matrix.transform(new Vector4f(x, y, z, 1.0F)); return this; }
    public BufferBuilder m_7421_(float u, float v) { this.u = u; this.v = v; return this; }
    public void m_5752_() { vertices.add(new Vertex(position.x, position.y, position.z, u, v)); }
    VertexFormat.Mode mode() { return mode; }

    List<Vertex> end() {
        if (vertices == null) throw new IllegalStateException("Not building!");
        List<Vertex> done = vertices;
        vertices = null;
        return done;
    }
}
