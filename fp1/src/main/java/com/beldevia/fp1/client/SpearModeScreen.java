/*
 * Shows a panel of three mode buttons and, for modes 0 and 1, one slider. Every change is sent to
 * the server as a packet. m_7856_ lays out the widgets from cachedMode, which is read from the
 * held stack's "SpearMode" tag only on the first build. switchMode stores the new mode, sends
 * PacketChangeMode, calls m_169413_ and runs m_7856_ again, so the highlighted button and the
 * slider follow the local choice right away. The mode 0 slider maps to LaserRadius 1 to 8 and the
 * mode 1 slider to ExplosionType 0 to 2; mode 2 gets no slider.
 */
package com.beldevia.fp1.client;

import com.beldevia.fp1.ModItems;
import com.beldevia.fp1.networking.ModMessages;
import com.beldevia.fp1.networking.PacketChangeMode;
import com.beldevia.fp1.networking.PacketUpdateSpearData;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

public class SpearModeScreen extends Screen {

    private static final ResourceLocation SLIDER_TRACK = new ResourceLocation("fp1", "textures/gui/slider_track.png");
    private static final ResourceLocation SLIDER_HANDLE = new ResourceLocation("fp1", "textures/gui/slider_handle.png");
    private static final ResourceLocation MODE_BUTTONS = new ResourceLocation("fp1", "textures/gui/mode_buttons.png");

    /**
     * The mode the panel shows: set once from the stack tag, then only by switchMode.
     */
    private int cachedMode;
    /**
     * Keeps a rebuild started by switchMode from re-reading the tag, which would replace the mode
     * just chosen with whatever the stack held when it was read.
     */
    private boolean isInitialized = false;

    public SpearModeScreen() { super(Component.m_237113_("Spear Control Panel")); }

    private final int BTN_WIDTH = 160;
    private final int BTN_HEIGHT = 35;
    private final int SLIDER_WIDTH = 200;
    private final int WIDGET_HEIGHT = 20; // Текстуры слайдера рисуются высотой 64, хитбокс - 20

    /**
     * Runs on each layout and again from switchMode. If the stack from m_21205_ is not
     * SPEAR_OF_CREATION, it returns before any widget, including Close, is added.
     */
    @Override
    protected void m_7856_() {
        int centerX = this.f_96543_ / 2;
        int centerY = this.f_96544_ / 2;
        ItemStack stack = Minecraft.m_91087_().f_91074_.m_21205_();
        if (stack.m_41720_() != ModItems.SPEAR_OF_CREATION.get()) return;

        if (!isInitialized) {
            cachedMode = stack.m_41784_().m_128451_("SpearMode");
            isInitialized = true;
        }

        // КОЛОНКА 1 (ЛЕВАЯ) - РЕЖИМЫ
        int leftX = centerX - 210;
        // The 160-wide left column spans centerX-210 to centerX-50, and the 200-wide right column
        // spans centerX+10 to centerX+210. This makes the layout symmetric about the center.
        int rightX = centerX + 10;
        int startY = centerY - 45; 
        int gap = 30; // Дистанция между кнопками

        // Each button gets its own mode id plus the current cachedMode, which it keeps to pick its
        // highlight; that is why the screen is rebuilt after a switch.
        this.m_142416_(new CustomModeButton(leftX, startY, BTN_WIDTH, BTN_HEIGHT, "Mode: LASER BEAM", 0, cachedMode));
        this.m_142416_(new CustomModeButton(leftX, startY + gap, BTN_WIDTH, BTN_HEIGHT, "Mode: EXPLOSION", 1, cachedMode));
        this.m_142416_(new CustomModeButton(leftX, startY + gap * 2, BTN_WIDTH, BTN_HEIGHT, "Mode: CONE OF DEATH", 2, cachedMode));

        // КОЛОНКА 2 (ПРАВАЯ) - СЛАЙДЕР
        int sliderYOffset = 7; // Выравнивание вручную под глаз (в пикселях)

        // A missing LaserRadius tag reads as 0 and is raised to 1. The slider value is (radius -
        // 1) / 7, so radius 4 maps to 3/7, about 0.43, and radii 1 to 8 cover 0 to 1.
        if (cachedMode == 0) {
            int currentRadius = Math.max(1, stack.m_41784_().m_128451_("LaserRadius"));
            double sliderValue = (currentRadius - 1) / 7.0;
            this.m_142416_(new CustomTextureSlider(rightX, startY + sliderYOffset, SLIDER_WIDTH, WIDGET_HEIGHT, sliderValue, 0));
        } 
        else if (cachedMode == 1) {
            // Types 0, 1 and 2 map to 0, 0.5 and 1. Adding gap lines this slider up with the
            // EXPLOSION row, as the laser slider lines up with the first row.
            int currentType = stack.m_41784_().m_128451_("ExplosionType");
            double sliderValue = currentType / 2.0;
            this.m_142416_(new CustomTextureSlider(rightX, startY + gap + sliderYOffset, SLIDER_WIDTH, WIDGET_HEIGHT, sliderValue, 1));
        }

        // ЗАКРЫТЬ
        this.m_142416_(Button.m_253074_(Component.m_237113_("Close"), btn -> this.m_7379_())
                .m_252987_(centerX - 50, centerY + 80, 100, 20).m_253136_());
    }

    /**
     * The local mode changes before the packet is sent and the widgets are rebuilt, so the new
     * buttons and slider are built from the new value.
     */
    public void switchMode(int newMode) {
        this.cachedMode = newMode;
        ModMessages.sendToServer(new PacketChangeMode(newMode));
        this.m_169413_();
        this.m_7856_();
    }

    /**
     * Order matters: background first, then the widgets via super, then the title, so the title is
     * drawn over everything.
     */
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.m_280137_(this.f_96547_, "SPEAR CONTROL PANEL", this.f_96543_ / 2, 20, 0xFFFFFF);
    }

    @Override public boolean m_7043_() { return false; }

    // --- КАСТОМНЫЙ СЛАЙДЕР ---
    class CustomTextureSlider extends AbstractSliderButton {
        /**
         * 0 selects the laser radius mapping; any other value selects the explosion type mapping.
         */
        private final int mathType;
        
        // Размеры текстуры и границы видимой дорожки в её пикселях
        private final float TEX_WIDTH = 64.0f;
        private final float TEX_HEIGHT = 32.0f;
        private final float PIXEL_START = 13.0f; // начало дорожки в текстуре
        private final float PIXEL_END = 50.0f;   // конец дорожки в текстуре

        public CustomTextureSlider(int x, int y, int width, int height, double initialValue, int mathType) {
            super(x, y, width, height, Component.m_237119_(), initialValue);
            this.mathType = mathType;
            // Sets the label from the starting value at once instead of leaving the empty text
            // given to super.
            this.m_5695_();
        }

        // Клик засчитывается только по видимой дорожке (с допуском) и в пределах высоты хитбокса
        @Override
        public boolean m_6375_(double mouseX, double mouseY, int button) {
            // A click counts if it falls within 10 pixels past either end of the visible track and
            // inside the widget's height. Clicks in that margin are clamped by m_93585_ to 0 or 1.
            if (this.f_93623_ && this.f_93624_ && this.m_7972_(button)) {
                float scaleRatio = this.f_93618_ / TEX_WIDTH;
                double screenStart = m_252754_() + (PIXEL_START * scaleRatio);
                double screenEnd = m_252754_() + (PIXEL_END * scaleRatio);
                
                double tolerance = 10.0;

                if (mouseX >= screenStart - tolerance && mouseX <= screenEnd + tolerance
                        && mouseY >= m_252907_() && mouseY < m_252907_() + this.f_93619_) {
                    this.m_93585_(mouseX);
                    return true;
                }
            }
            return false; // Клик мимо дорожки не обрабатываем
        }

        /**
         * Dragging reuses the click mapping, so each drag step sets the value and sends a packet.
         */
        @Override protected void m_7212_(double mouseX, double mouseY, double dragX, double dragY) { this.m_93585_(mouseX); }

        @Override
        protected void m_93585_(double mouseX) {
            // Uses the same track mapping as rendering. For width 200, a click at x+98.4 gives
            // (98.4 - 40.6) / 115.6, which is 0.5.
            float scaleRatio = this.f_93618_ / TEX_WIDTH;
            double screenStart = m_252754_() + (PIXEL_START * scaleRatio);
            double screenTrackLength = (PIXEL_END - PIXEL_START) * scaleRatio;
            double relativeValue = (mouseX - screenStart) / screenTrackLength;
            this.f_93577_ = Mth.m_14008_(relativeValue, 0.0D, 1.0D);
            
            // The value is sent first and the label refreshed after, both computed from the
            // clamped value.
            this.m_5697_();
            this.m_5695_();
        }

        @Override
        protected void m_5695_() {
            if (mathType == 0) { 
                // Rounding v * 7 inverts the (radius - 1) / 7 mapping set in m_7856_. For example,
                // 0.43 gives 1 + 3 = 4.
                int val = 1 + (int)Math.round(this.f_93577_ * 7.0);
                this.m_93666_(Component.m_237113_("Radius: " + val + "x" + val));
            } else {
                // Rounding v * 2 picks 0 below 0.25, 1 up to 0.75 and 2 above that. The default
                // label covers any val outside 0 to 2.
                int val = (int)Math.round(this.f_93577_ * 2.0);
                String name = switch(val) { 
                    case 0 -> "TUNNELING"; 
                    case 1 -> "OBSERVER"; 
                    case 2 -> "OMEGA"; 
                    default -> "UNKNOWN"; 
                };
                this.m_93666_(Component.m_237113_("Type: " + name));
            }
        }

        // Отправляем выбранное значение на сервер
        @Override
        protected void m_5697_() {
            // The same formulas as the label are used, so the number sent always matches the text
            // shown.
            if (mathType == 0) {
                int val = 1 + (int)Math.round(this.f_93577_ * 7.0);
                ModMessages.sendToServer(new PacketUpdateSpearData("LaserRadius", val));
            } else {
                int val = (int)Math.round(this.f_93577_ * 2.0);
                ModMessages.sendToServer(new PacketUpdateSpearData("ExplosionType", val));
            }
        }

        /**
         * The track is drawn 64 high, centered on the 20-high widget: (20 - 64) / 2 = -22, so it
         * starts 22 pixels above the widget. The 64x32 texture is stretched to the widget's width.
         */
        @Override
        public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            RenderSystem.setShaderColor(1, 1, 1, 1);

            // 1. Рисуем дорожку (текстура 64x32), растянутую на ширину слайдера
            int trackHeight = 64;
            // Центрируем линию: вычитаем разницу между текстурой и хитбоксом
            int trackY = this.m_252907_() + (this.f_93619_ - trackHeight) / 2;
            guiGraphics.m_280411_(SLIDER_TRACK, this.m_252754_(), trackY, this.f_93618_, trackHeight, 0F, 0F, 64, 32, 64, 32);

            // 2. Ползунок размером 64x64
            int handleSize = 64;

            // 3. Позиция ползунка считается только по видимой части дорожки
            float scaleRatio = this.f_93618_ / TEX_WIDTH;
            float screenTrackLength = (PIXEL_END - PIXEL_START) * scaleRatio;
            // The handle's center sits on the value's point along the visible track, minus half
            // its size. For width 200 and value 0.5: x + 40 + 57 - 32 = x + 65, with each part
            // truncated to int separately.
            int handleX = this.m_252754_() + (int)(PIXEL_START * scaleRatio) + (int)(this.f_93577_ * screenTrackLength) - handleSize / 2;
            // Центрируем ползунок по высоте хитбокса
            int handleY = this.m_252907_() + (this.f_93619_ - handleSize) / 2;

            // The label is placed 20 pixels above the widget, centered on its width.
            guiGraphics.m_280411_(SLIDER_HANDLE, handleX, handleY, handleSize, handleSize, 0F, 0F, 64, 32, 64, 32);

            // Подпись над слайдером
            guiGraphics.m_280653_(Minecraft.m_91087_().f_91062_, this.m_6035_(), this.m_252754_() + this.f_93618_ / 2, this.m_252907_() - 20, 0xFFFFFF);
        }
    }

    /**
     * The press action casts Minecraft.m_91087_().f_91080_ to SpearModeScreen and calls switchMode
     * with this button's id. activeMode is fixed when the button is built, so the highlight only
     * changes when switchMode rebuilds the buttons.
     */
    class CustomModeButton extends Button {
        private final int myModeId;
        private final int activeMode;

        public CustomModeButton(int x, int y, int width, int height, String label, int myModeId, int activeMode) {
            super(Button.m_253074_(Component.m_237113_(label), btn -> ((SpearModeScreen) Minecraft.m_91087_().f_91080_).switchMode(myModeId)).m_252987_(x, y, width, height));
            this.myModeId = myModeId; this.activeMode = activeMode;
        }

        @Override
        public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            
            // Очередность: 0 - Обычная, 1 - Ховер, 2 - Активная
            int vOffset = 0;
            // Active wins over hover. The three 64-high rows of the 256x256 texture begin at v =
            // 0, 64 and 128, and each 256x64 row is stretched to the button's 160x35.
            if (myModeId == activeMode) vOffset = 64 * 2; 
            else if (this.m_198029_()) vOffset = 64;

            // Текстура 256x256, каждое состояние высотой 64 пикселя
            guiGraphics.m_280411_(MODE_BUTTONS, this.m_252754_(), this.m_252907_(), this.f_93618_, this.f_93619_, 0.0F, vOffset, 256, 64, 256, 256);

            int color = (myModeId == activeMode) ? 0xFFFF00 : 0xFFFFFF; // цвет текста
            // The text is placed (35 - 8) / 2 = 13 pixels down a 35-high button, and the active
            // button's text is yellow.
            guiGraphics.m_280653_(Minecraft.m_91087_().f_91062_, this.m_6035_(), this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + (this.f_93619_ - 8) / 2, color);
        }
    }
}
