/*
 * At the end of each client tick, checks OPEN_SPEAR_GUI for as long as m_90859_ keeps returning
 * true. Each time, it either opens a new SpearModeScreen, when the stack from m_21205_ is
 * SPEAR_OF_CREATION, or sends the player a red hint through m_5661_. ModKeybinds supplies the key
 * mapping that is read here.
 */
package com.beldevia.fp1.client;

import com.beldevia.fp1.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "fp1", value = Dist.CLIENT)
public class ModInputEvents {

    // Слушаем каждый тик игры. Если нажата клавиша - открываем меню.
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Tick events arrive in two phases, and only END is handled, so the key is checked once
        // per tick instead of twice.
        if (event.phase == TickEvent.Phase.END) {
            while (ModKeybinds.OPEN_SPEAR_GUI.m_90859_()) {
                LocalPlayer player = Minecraft.m_91087_().f_91074_;
                // A null player ends the whole handler, not just this pass of the loop.
                if (player == null) return;
                
                // Проверяем что в руке именно Копье
                if (player.m_21205_().m_41720_() == ModItems.SPEAR_OF_CREATION.get()) {
                    // Each press builds a fresh screen, so the screen reads the current
                    // "SpearMode" tag again when it opens.
                    Minecraft.m_91087_().m_91152_(new SpearModeScreen());
                } else {
                    // Подсказка игроку, если хватается не за те предметы
                    player.m_5661_(Component.m_237113_("\u00a7cHold the Spear of Creation to use this!"), true);
                }
            }
        }
    }
}
