package com.beldevia.fp1.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;

import org.lwjgl.glfw.GLFW;

/**
 * This mapping is only a definition; its ID and category strings serve as language-file keys for
 * the controls screen.
 */
public class ModKeybinds {
    // Назначаем стандартную кнопку G для открытия меню
    public static final KeyMapping OPEN_SPEAR_GUI = new KeyMapping(
            "key.fp1.open_spear_gui",             // ID перевода
            KeyConflictContext.IN_GAME,           // Работает только в игре
            InputConstants.Type.KEYSYM,           // Это обычная клавиатура
            GLFW.GLFW_KEY_G,                      // ПО УМОЛЧАНИЮ КЛАВИША "G"
            "key.categories.fp1"                  // Категория в настройках управления Майна
    );
}
