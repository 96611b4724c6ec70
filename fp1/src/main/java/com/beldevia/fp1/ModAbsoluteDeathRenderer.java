package com.beldevia.fp1;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "fp1", value = Dist.CLIENT)
public class ModAbsoluteDeathRenderer {

    // Path ke file PNG (assets/fp1/textures/misc/absolute_death.png)
    private static final ResourceLocation DEATH_TEXTURE = new ResourceLocation("fp1", "textures/misc/absolute_death.png");

    /**
     * This fires at every render stage of every frame, so all the gating returns come before any
     * state change or push.
     */
    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // Render setelah blok transparan
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;

        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;

        // Cek apakah main mode Absolute Death
        if (player != null && player.m_6117_()) {
            ItemStack stack = player.m_21211_();
            // Only the stack from m_21211_ is checked, not the hand slots.
            if (stack.m_41720_() != ModItems.SPEAR_OF_CREATION.get()) return;

            CompoundTag tag = stack.m_41784_();
            if (tag.m_128451_("SpearMode") != 2) return; // Mode = Absolute Death
            if (!player.m_6047_()) return; // Harus sneaking

            // Hitung Progress (0.0 - 1.0)
            // Durasi total adalah 100 tick (5 detik)
            int useDuration = player.m_21252_();

            float maxDuration = 100.0f;
            // Drawing stops at 100 ticks, so progress stays below 1 and the scale stays below 8.5
            // blocks.
            if (useDuration >= maxDuration) return;

            // Setup Rendering
            double x = Mth.m_14139_(event.getPartialTick(), player.f_19854_, player.m_20185_());
            double y = Mth.m_14139_(event.getPartialTick(), player.f_19855_, player.m_20186_());
            double z = Mth.m_14139_(event.getPartialTick(), player.f_19856_, player.m_20189_());

            Tesselator tesselator = Tesselator.m_85913_();
            BufferBuilder buffer = tesselator.m_85915_();

            // The shader and the quad's vertex format below must agree: each vertex supplies only a
            // position and a UV.
            RenderSystem.setShader(GameRenderer::m_172817_);
            RenderSystem.setShaderTexture(0, DEATH_TEXTURE);
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
            RenderSystem.enableDepthTest();
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            RenderSystem.disableCull(); // Agar terlihat dari dua sisi

            Vec3 cameraPos = event.getCamera().m_90583_();
            PoseStack poseStack = event.getPoseStack();
            // This push is matched by the pop after drawing. No return sits between them.
            poseStack.m_85836_();

            // Posisi 3.5 blok di atas pemain
            poseStack.m_85837_(x - cameraPos.f_82479_, y + 3.5 - cameraPos.f_82480_, z - cameraPos.f_82481_);

            // ANIMASI EFEK
            float t = useDuration + event.getPartialTick();
            // At useDuration 50 and partial tick 0.5: t = 50.5, progress 0.505, scale 4.54,
            // rotation 50.5² × 0.2 ≈ 510°.
            float progress = t / maxDuration; // 0.0 sampai 1.0

            // 1. Scaling: Membesar seiring waktu (dari 0.5 blok ke 8.5 blok)
            float currentScale = 0.5f + (progress * 8.0f);

            // 2. Rotation: Berputar lebih cepat dan lebih cepat (Accelerating spin)
            // f(t) = t^2 -> kecepatan naik linear terhadap t
            float currentRotation = t * t * 0.2f;

            // Terapkan Rotasi: rebahkan bidang, lalu putar di sumbu Z lokal
            poseStack.m_252781_(Axis.f_252529_.m_252977_(90f));
            poseStack.m_252781_(Axis.f_252403_.m_252977_(currentRotation)); // Putar sumbu Z (Roll)

            // Terapkan Scale
            poseStack.m_85841_(currentScale, currentScale, 1.0f);

            Matrix4f matrix = poseStack.m_85850_().m_252922_();

            // Gambar Kuad (Plane)
            buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);

            buffer.m_252986_(matrix, -0.5f, -0.5f, 0).m_7421_(0, 0).m_5752_();
            buffer.m_252986_(matrix, 0.5f, -0.5f, 0).m_7421_(1, 0).m_5752_();
            buffer.m_252986_(matrix, 0.5f, 0.5f, 0).m_7421_(1, 1).m_5752_();
            buffer.m_252986_(matrix, -0.5f, 0.5f, 0).m_7421_(0, 1).m_5752_();

            // The quad is submitted here, while the texture and blend settings above are still
            // active.
            tesselator.m_85914_();

            poseStack.m_85849_();
            // Only cull and blend are restored. Depth test stays enabled, and the shader colour
            // was already white.
            RenderSystem.enableCull();
            RenderSystem.disableBlend();
        }
    }
}
