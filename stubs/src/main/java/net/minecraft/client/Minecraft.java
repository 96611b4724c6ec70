// Stand-in for Minecraft's client: the LocalPlayer mirroring the host's ServerPlayer, key presses, screens, particles and frames.
package net.minecraft.client;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    public static final int GUI_WIDTH = 427, GUI_HEIGHT = 240;
    private static Minecraft instance;
    public final Font f_91062_ = new Font();
    public final ParticleEngine f_91061_ = new ParticleEngine();
    public final ClientLevel f_91073_ = new ClientLevel(f_91061_);
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    private final MinecraftServer server;
    private final PrintStream out;
    public int mouseX, mouseY;

    public Minecraft(MinecraftServer server, PrintStream out) { this.server = server; this.out = out; instance = this; }

    public static Minecraft m_91087_() { return instance; }
    public MinecraftServer m_91092_() { return server; }
    public ServerPlayer serverPlayer() { return server.m_6846_().m_11314_().get(0); }
    public void print(String line) { out.println(line); }

    /**
     * Unlike Minecraft's setScreen, the old screen gets no removed call, a null screen is kept as
     * null rather than replaced by a title or death screen, and the new screen always gets a fixed
     * 427 by 240 size instead of the window's scaled size.
     */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, GUI_WIDTH, GUI_HEIGHT);
    }

    public void syncPlayer() {
        ServerPlayer source = serverPlayer();
        if (f_91074_ == null) f_91074_ = new LocalPlayer(f_91073_, source.name);
        f_91074_.setPos(source.m_20185_(), source.m_20186_(), source.m_20189_());
        f_91074_.f_19854_ = source.f_19854_; f_91074_.f_19855_ = source.f_19855_; f_91074_.f_19856_ = source.f_19856_;
        f_91074_.yRot = source.yRot;
        f_91074_.xRot = source.xRot;
        f_91074_.crouching = source.crouching;
        f_91074_.dead = source.dead;
        f_91074_.m_150109_().copyFrom(source.m_150109_());
        f_91073_.gameTime = server.overworld.gameTime;
    }

    public void tick() {
        syncPlayer();
        if (!f_91074_.dead) f_91074_.tickPlayer();
        f_91061_.tick();
        // Only the END phase of ClientTickEvent is posted; Forge's client tick posts a START event
        // before the tick as well.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public void pressKey(int key) {
        keyMappings.stream().filter(k -> k.key() == key).forEach(KeyMapping::click);
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key));
    }

    public boolean click(int x, int y) {
        mouseX = x;
        mouseY = y;
        return f_91080_ != null && f_91080_.m_6375_(x, y, 0);
    }

    public List<String> frame() {
        Tesselator.m_85913_().draws.clear();
        Camera camera = new Camera(f_91074_.m_20299_(0));
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.ALL) {
            PoseStack poseStack = new PoseStack();
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, poseStack, 0, camera));
            if (poseStack.depth() != 1) throw new IllegalStateException("Pose stack not empty after " + stage.name());
        }
        List<String> lines = new ArrayList<>();
        Tesselator.m_85913_().draws.forEach(d -> lines.add("draw " + d.texture() + " " + d.mode() + " " + d.vertices()));
        if (f_91080_ != null) {
            GuiGraphics graphics = new GuiGraphics();
            f_91080_.m_88315_(graphics, mouseX, mouseY, 0);
            lines.addAll(graphics.ops);
        }
        return lines;
    }
}
