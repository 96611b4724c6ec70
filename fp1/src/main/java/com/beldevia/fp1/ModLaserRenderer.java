/*
 * Draws a textured beam on the client while the local player is using SPEAR_OF_CREATION with
 * "SpearMode" 0, matching the 50-unit range of that mode. onRenderLevel works out the start and
 * end points, sets the RenderSystem state and moves the PoseStack by minus the camera position, so
 * world coordinates can be passed directly. drawBeamVector then builds two crossed quads through
 * addQuad in one QUADS batch, after which the pose is popped and culling and blending are
 * restored.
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
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "fp1", value = Dist.CLIENT)
public class ModLaserRenderer {

    /**
     * Bound to sampler 0; its v coordinate scrolls over time.
     */
    private static final ResourceLocation LASER_TEXTURE = new ResourceLocation("fp1", "textures/misc/laser_beam.png");

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // Returns at every other stage, so the beam is drawn only at AFTER_TRANSLUCENT_BLOCKS.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;

        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;

        if (player == null || !player.m_6117_()) return;
        // The m_21211_ stack has to be the registered spear, and the tag key has to match
        // "SpearMode" in ModItems.
        if (player.m_21211_().m_41720_() != ModItems.SPEAR_OF_CREATION.get()) return;

        // Asumsi Linearity adalah Mode 0
        int currentMode = player.m_21211_().m_41784_().m_128451_("SpearMode");
        if (currentMode != 0) return;

        // 1. GET START POSITION (TENGAH)
        Vec3 startPos = player.m_20299_(event.getPartialTick());

        Vec3 lookVec = player.m_20154_();
        // rightVec is the cross product of the look vector and world up, so the offset below moves
        // sideways relative to the view.
        Vec3 rightVec = lookVec.m_82537_(new Vec3(0, 1, 0)).m_82541_();

        // 2. FEATURE: GESER KE BAWAH
        startPos = startPos.m_82549_(lookVec.m_82490_(0.5)).m_82549_(rightVec.m_82490_(0.25)).m_82492_(0, 0.25, 0);

        double range = 50.0;
        Vec3 endPos = startPos.m_82549_(lookVec.m_82490_(range));

        // --- RENDER STATE SETUP ---
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder buffer = tesselator.m_85915_();

        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderTexture(0, LASER_TEXTURE);
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.enableDepthTest();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();

        // --- SHIFT KE SPACE KAMERA ---
        Vec3 cameraPos = event.getCamera().m_90583_();
        PoseStack poseStack = event.getPoseStack();
        // This push is matched by the pop after drawing, which undoes the camera translation.
        poseStack.m_85836_();
        poseStack.m_85837_(-cameraPos.f_82479_, -cameraPos.f_82480_, -cameraPos.f_82481_);

        float thickness = 0.15f;

        // --- ANIMASI TEKSTUR LASER ---
        long gameTime = player.m_9236_().m_46467_();
        // (gameTime % 20) / 10 cycles from 0.0 to 1.9 in steps of 0.1; for example, tick 47 gives
        // 0.7.
        float vOffset = (gameTime % 20) / 10.0f;

        drawBeamVector(poseStack, buffer, startPos, endPos, thickness, vOffset);

        // --- RESTORE ---
        poseStack.m_85849_();

        RenderSystem.enableCull();
        RenderSystem.disableBlend();
    }

    private static void drawBeamVector(PoseStack stack, BufferBuilder buffer, Vec3 start, Vec3 end, float width, float vOffset) {
        Vec3 diff = end.m_82546_(start);
        Vec3 dir = diff.m_82541_();
        double length = diff.m_82553_();

        Vec3 up = new Vec3(0, 1, 0);
        Vec3 right = dir.m_82537_(up).m_82541_();

        // When the beam runs parallel to up, the cross product is near zero, so world x is used as
        // right instead.
        if (right.m_82553_() < 0.001) {
            right = new Vec3(1, 0, 0);
        }

        Vec3 localUp = right.m_82537_(dir).m_82541_();
        // width acts as a half-extent, so each quad is 2 × 0.15 = 0.3 wide.
        Vec3 halfRight = right.m_82490_(width);
        Vec3 halfUp = localUp.m_82490_(width);
        Matrix4f matrix = stack.m_85850_().m_252922_();

        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);

        // Two quads at right angles keep the beam visible from the side, and culling was disabled
        // so both faces of each quad are drawn.
        addQuad(matrix, buffer, start, end, halfRight, length, vOffset);
        addQuad(matrix, buffer, start, end, halfUp, length, vOffset);

        Tesselator.m_85913_().m_85914_();
    }

    private static void addQuad(Matrix4f matrix, BufferBuilder buffer, Vec3 start, Vec3 end, Vec3 offset, double length, float vOffset) {
        Vec3 v1 = start.m_82546_(offset);
        Vec3 v2 = start.m_82549_(offset);
        Vec3 v3 = end.m_82549_(offset);
        Vec3 v4 = end.m_82546_(offset);

        // v spans length / 2, so a 50-unit beam covers 25 texture lengths, shifted by vOffset.
        float vScale = (float)length / 2.0f;

        buffer.m_252986_(matrix, (float)v1.f_82479_, (float)v1.f_82480_, (float)v1.f_82481_)
                .m_7421_(0.0f, vOffset + vScale)
                .m_5752_();

        buffer.m_252986_(matrix, (float)v2.f_82479_, (float)v2.f_82480_, (float)v2.f_82481_)
                .m_7421_(1.0f, vOffset + vScale)
                .m_5752_();

        buffer.m_252986_(matrix, (float)v3.f_82479_, (float)v3.f_82480_, (float)v3.f_82481_)
                .m_7421_(1.0f, vOffset)
                .m_5752_();

        buffer.m_252986_(matrix, (float)v4.f_82479_, (float)v4.f_82480_, (float)v4.f_82481_)
                .m_7421_(0.0f, vOffset)
                .m_5752_();
    }
}
