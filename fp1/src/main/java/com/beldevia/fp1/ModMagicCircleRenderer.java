/*
 * Draws a spinning, shrinking textured square in the world, placed along the player's look vector,
 * while the stack from m_21211_ is SPEAR_OF_CREATION with a "SpearMode" tag of 2, for the first 40
 * ticks of m_21252_. onRenderLevel filters the event stage, player, item, mode and tick count. It
 * then works out the center, angle and size from the tick count plus the partial tick. It sets
 * shader, texture and blend state, shifts the pose stack by the negative camera position, and
 * passes everything to drawRotatingCircle, which writes and submits one four-vertex quad. The push
 * on the pose stack is paired with the pop after drawing, and cull and blend are reset at the end.
 */
package com.beldevia.fp1;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "fp1", value = Dist.CLIENT)
public class ModMagicCircleRenderer {

    private static final ResourceLocation CIRCLE_TEXTURE = new ResourceLocation("fp1", "textures/misc/magic_circle.png");

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // The same event fires for several stages each frame, so only one stage is kept; without
        // this check the quad would be drawn more than once per frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;

        // The Player read from f_91074_ can be null, and nothing is drawn then.
        if (player == null || !player.m_6117_()) return;

        ItemStack stack = player.m_21211_();
        if (stack.m_41720_() != ModItems.SPEAR_OF_CREATION.get()) return;

        // Mode 2 is the value SpearModeScreen assigns to its third button, so the circle follows
        // whatever mode that screen last stored on the stack.
        int currentMode = stack.m_41784_().m_128451_("SpearMode");
        if (currentMode != 2) return; // Только для Cone of Death

        // The cut-off equals maxTime below, so t stays under 40 and progress stays under 1 while
        // anything is drawn.
        int ticksUsed = player.m_21252_();
        if (ticksUsed >= 40) return; // Круг виден только первые 40 тиков

        // Если игрок присел, 3D-круг перед ним не рисуем
        if (player.m_6047_()) return;

        // Рассчитываем позицию Магического круга 
        Vec3 startPos = player.m_20299_(event.getPartialTick());
        // The same look vector serves both as the offset to the center and as the facing direction
        // passed to drawRotatingCircle.
        Vec3 lookVec = player.m_20154_(); // куда смотрит игрок
        
        // Круг парит в 2.5 блоках перед глазами
        Vec3 centerPos = startPos.m_82549_(lookVec.m_82490_(2.5));

        // 3D РЕНДЕР В МИРЕ 
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder buffer = tesselator.m_85915_();

        // The shader, texture and color are set before any vertices are written, because they
        // apply to the draw submitted at the end of drawRotatingCircle.
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderTexture(0, CIRCLE_TEXTURE);
        // Reset to plain white so a tint left by earlier rendering does not carry over onto the
        // texture.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        
        // ГЛУБИНА
        RenderSystem.enableDepthTest(); 
        
        // Blending lets the texture's alpha show through, and culling is turned off so the single
        // quad stays visible from either side, whatever its winding.
        RenderSystem.enableBlend(); 
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();

        // Vertices are built in absolute world coordinates, so the camera position is subtracted
        // here to put them in camera-relative space.
        Vec3 cameraPos = event.getCamera().m_90583_();
        PoseStack poseStack = event.getPoseStack();
        // This push must stay paired with the pop after the draw, or the translation leaks into
        // later rendering in the same stage.
        poseStack.m_85836_();
        
        poseStack.m_85837_(-cameraPos.f_82479_, -cameraPos.f_82480_, -cameraPos.f_82481_);

            // Делим ускорение на общее время, чтобы скорость замедлялась ровно до 0!
            float t = ticksUsed + event.getPartialTick();
            float maxTime = 40.0f;         // 2 секунды зарядки (Круг исчезнет)
            float startSpeed = 40.0f;      // Скорость стартует на 40 градусах за тик
            // With start speed 40 and 40 ticks, the deceleration is 1 degree per tick squared.
            float deceleration = startSpeed / maxTime;

            // The angle is 40t - 0.5t², whose rate 40 - t reaches zero exactly at t = 40. For
            // example, t = 10 gives 400 - 50 = 350 degrees, and at t = 40 the total is 800
            // degrees, when the spin stops just as the circle vanishes.
            float currentRotation = (startSpeed * t) - (0.5f * deceleration * t * t);

        // УСАДКА
        float startScale = 12.0f;    // РАЗМЕР БОЛЬШОГО КРУГА
        float endScale = 0.2f;       // РАЗМЕР МАЛЕНЬКОГО КРУГА
        // Progress runs from 0 toward 1, so the size falls linearly from 12 toward 0.2. At t = 20
        // it is 12 - 0.5 * 11.8 = 6.1.
        float progress = t / maxTime;
        float currentScale = startScale - (progress * (startScale - endScale));
        
        drawRotatingCircle(poseStack, buffer, centerPos, lookVec, currentScale, currentRotation);
        
        poseStack.m_85849_();
        
        // Окончательно возвращаем Cull обратно
        RenderSystem.enableCull();
        // Blend and cull are restored here, but the depth test enabled above is left as it is.
        RenderSystem.disableBlend();
    }
    
    /**
     * Builds a frame around the facing direction: right from dir and the fixed (0,1,0), then
     * localUp from right and dir. It turns that pair by rotationDegrees and writes the four
     * corners as one quad through the pose stack's current matrix.
     */
    private static void drawRotatingCircle(PoseStack stack, BufferBuilder buffer, Vec3 center, Vec3 normal, float size, float rotationDegrees) {
        Vec3 dir = normal.m_82541_();
        Vec3 up = new Vec3(0, 1, 0);
        Vec3 right = dir.m_82537_(up).m_82541_();
        
        // When the look direction is nearly parallel to (0,1,0), as when looking straight up or
        // down, right collapses toward zero length, so the x axis is used instead.
        if (right.m_82553_() < 0.001) {
            right = new Vec3(1, 0, 0);
        }
        
        Vec3 localUp = right.m_82537_(dir).m_82541_();

        // Math.cos and Math.sin take radians, so the angle in degrees is converted first.
        float rad = (float) Math.toRadians(rotationDegrees);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);

        // rotRight and rotUp weight right and localUp by cos and sin in the pattern of a 2D
        // rotation, with size / 2 as the last factor, so size is the full edge length of the
        // square.
        Vec3 rotRight = right.m_82490_(cos).m_82549_(localUp.m_82490_(sin)).m_82490_(size / 2.0f);
        Vec3 rotUp = right.m_82490_(-sin).m_82549_(localUp.m_82490_(cos)).m_82490_(size / 2.0f);

        // The corners go around the square in order (top-left, top-right, bottom-right,
        // bottom-left in the rotated frame), so consecutive vertices share an edge as a QUADS
        // primitive needs.
        Vec3 v1 = center.m_82546_(rotRight).m_82549_(rotUp);
        Vec3 v2 = center.m_82549_(rotRight).m_82549_(rotUp);
        Vec3 v3 = center.m_82549_(rotRight).m_82546_(rotUp);
        Vec3 v4 = center.m_82546_(rotRight).m_82546_(rotUp);

        // This matrix already holds the camera translation pushed in onRenderLevel, so drawing has
        // to happen before that pop.
        Matrix4f matrix = stack.m_85850_().m_252922_();
        
        // QUADS mode takes vertices in groups of four, and exactly four are written below.
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);

        // The second pairs (0,0), (1,0), (1,1), (0,1) follow the corner order, one per vertex.
        buffer.m_252986_(matrix, (float)v1.f_82479_, (float)v1.f_82480_, (float)v1.f_82481_).m_7421_(0, 0).m_5752_();
        buffer.m_252986_(matrix, (float)v2.f_82479_, (float)v2.f_82480_, (float)v2.f_82481_).m_7421_(1, 0).m_5752_();
        buffer.m_252986_(matrix, (float)v3.f_82479_, (float)v3.f_82480_, (float)v3.f_82481_).m_7421_(1, 1).m_5752_();
        buffer.m_252986_(matrix, (float)v4.f_82479_, (float)v4.f_82480_, (float)v4.f_82481_).m_7421_(0, 1).m_5752_();

        // The vertices begun above are submitted here, inside the same call, while the state set
        // in onRenderLevel is still active.
        Tesselator.m_85913_().m_85914_();
    }
}
