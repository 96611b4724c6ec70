// Stand-in for Minecraft's RenderSystem: keeps the render state; a texture must be on the classpath.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    private static ResourceLocation shaderTexture;

    public static void requireTexture(ResourceLocation texture) {
        if (Thread.currentThread().getContextClassLoader().getResource("assets/" + texture.namespace() + "/" + texture.path()) == null) {
            throw new IllegalStateException("Missing texture " + texture);
        }
    }

    /**
     * Ignores the unit, unlike Minecraft, which keeps a separate shader texture for each unit.
     */
    public static void setShaderTexture(int unit, ResourceLocation texture) { requireTexture(texture); shaderTexture = texture; }
    public static ResourceLocation getShaderTexture(int unit) { return shaderTexture; }
    public static void setShader(Supplier<ShaderInstance> supplier) { supplier.get(); }
    public static void setShaderColor(float r, float g, float b, float a) {}
    public static void enableDepthTest() {}
    public static void enableBlend() {}
    public static void disableBlend() {}
    public static void defaultBlendFunc() {}
    public static void enableCull() {}
    public static void disableCull() {}
}
