/*
 * Holds at most one alert in static volatile fields and draws it each frame as a centered,
 * bordered popup. showAlert replaces whatever alert is showing, stamps its start time and may play
 * the siren. render is called per frame: it measures elapsed time, clears the alert once its
 * duration has passed, fades it over the final second, wraps the text, scales the panel to fit the
 * screen and paints it. The two methods share state only through these fields, so a newer alert
 * simply overwrites an older one.
 */
package com.sollera.client;

import com.sollera.ModSounds;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * Compact centered popup that shows an incoming alert.
 * <p>
 * - Rectangular reinforced panel (dark background + colored border + title bar + separator).
 * - Automatic padding and multi-line word-wrapping.
 * - Automatically scales down so the popup never exceeds the screen.
 * - Fully rectangular (no rounding).
 */
@OnlyIn(Dist.CLIENT)
public final class AlertOverlay {

    private static final long FADE_OUT_MS = 1000L;

    /**
     * Null means nothing to draw. render reads this field once into a local, so clearing it
     * between frames never leaves a half-drawn popup.
     */
    private static volatile String activeMessage = null;
    private static volatile int activeColor = 0xFFFFFFFF;
    private static volatile long startTime = 0L;
    private static volatile long displayDuration = 5000L;

    private AlertOverlay() {
    }

    public static void showAlert(String message, int color, boolean playSound, long durationMs) {
        activeMessage = message;
        // Colors with an empty top byte get full opacity: 0x55FF55 becomes 0xFF55FF55, while
        // 0x8055FF55 keeps its own alpha. A color whose alpha byte is zero therefore always ends
        // up opaque.
        activeColor = (color & 0x00FFFFFF) == color ? (0xFF000000 | color) : color;
        startTime = System.currentTimeMillis();
        // A floor of 1.5 s leaves at least half a second before the one-second fade begins. For
        // example, 500 ms becomes 1500 ms, shown fully from 0 to 500 ms and faded from 500 to 1500
        // ms.
        displayDuration = Math.max(durationMs, 1500L);

        if (playSound) {
            Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(ModSounds.SIREN.get(), 1f, 1f));
        }
    }

    public static void render(GuiGraphics graphics, int screenWidth, int screenHeight) {
        String msg = activeMessage;
        if (msg == null) return;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed >= displayDuration) {
            activeMessage = null;
            return;
        }

        // Fade out the last second
        float alpha = 1.0f;
        // With the minimum 1500 ms duration, fadeStart is 500. At elapsed 1000, alpha is 1 -
        // 500/1000 = 0.5, so aFull becomes 127.
        long fadeStart = displayDuration - FADE_OUT_MS;
        if (elapsed > fadeStart) {
            alpha = 1.0f - ((float) (elapsed - fadeStart) / FADE_OUT_MS);
        }
        alpha = Math.min(1.0f, Math.max(0.0f, alpha));
        int aFull = ((int) (alpha * 255f)) & 0xFF;

        Font font = Minecraft.getInstance().font;

        // ---- Layout, computing the scale first so we line the content up correctly ----
        int padding = 14;
        int lineH = 12;
        // The wrap width is 70% of the screen minus both paddings. On a 400-wide GUI that is 280 -
        // 28 = 252.
        int maxTextWidth = (int) (screenWidth * 0.70f) - padding * 2;

        List<FormattedCharSequence> lines = font.split(Component.literal(msg), maxTextWidth);
        Component alertTitle = Component.translatable("gui.sollera.alert_overlay.title");
        int titleH = 13;

        // Box width follows the widest wrapped line or the title, whichever is larger, so a very
        // short message still leaves room for the title.
        int innerWidth = lines.stream().mapToInt(font::width).max().orElse(0);
        innerWidth = Math.max(innerWidth, font.width(alertTitle));
        int boxW = innerWidth + padding * 2;
        int boxH = titleH + padding + (lineH * lines.size()) + padding;

        // Auto-scale down so the popup never exceeds 80% of width / 60% of height
        float scale = 1.0f;
        float maxBoxH = screenHeight * 0.60f;
        // Scale never exceeds 1. It is first set to keep the height within 60% of the screen, then
        // tightened if the scaled width still exceeds 80%. For example, boxH 300 on a 400-tall
        // screen gives 240/300 = 0.8.
        if (boxH > maxBoxH) scale = maxBoxH / boxH;
        float maxBoxW = screenWidth * 0.80f;
        if (boxW * scale > maxBoxW) scale = Math.min(scale, maxBoxW / boxW);

        int scaledBoxW = (int) (boxW * scale);
        int scaledBoxH = (int) (boxH * scale);
        // Centering uses the scaled size, while every draw call below uses unscaled box
        // coordinates inside the pushed pose.
        int boxX = (screenWidth - scaledBoxW) / 2;
        int boxY = (screenHeight - scaledBoxH) / 2;

        int borderColor = applyAlpha(activeColor, aFull);
        int titleColor = blendToWhite(activeColor, 0.35f, aFull);
        int textColor = (aFull << 24) | 0xFFFFFF;
        // Panel alpha is capped at 0xCC and the inner title bar at 0xAA, so they stay translucent
        // at full opacity and still fade with the rest.
        int bgColor = (Math.min(aFull, 0xCC) << 24) | 0x101010;
        int innerBg = (Math.min(aFull, 0xAA) << 24) | 0x181818;
        int sepColor = applyAlpha(activeColor, (int) (aFull * 0.70f));

        PoseStack pose = graphics.pose();
        pose.pushPose();
        // A large z offset lifts the popup above HUD elements drawn earlier. The push/pop pair
        // confines this translate and scale to the popup.
        pose.translate(boxX, boxY, 10000.0);
        pose.scale(scale, scale, 1.0f);

        int bw = 2;
        // Background first, then four 2-pixel border strips. The side strips run from bw to boxH -
        // bw, so the corners are covered by the top and bottom strips only.
        graphics.fill(0, 0, boxW, boxH, bgColor);
        graphics.fill(0, 0, boxW, bw, borderColor);
        graphics.fill(0, boxH - bw, boxW, boxH, borderColor);
        graphics.fill(0, bw, bw, boxH - bw, borderColor);
        graphics.fill(boxW - bw, bw, boxW, boxH - bw, borderColor);

        graphics.fill(bw, bw, boxW - bw, titleH + bw, innerBg);
        int titleW = font.width(alertTitle);
        graphics.drawString(font, alertTitle, (boxW - titleW) / 2, bw + 2, titleColor, false);

        int sepY = titleH + bw;
        graphics.fill(bw, sepY, boxW - bw, sepY + 1, sepColor);

        // For one line, textY is 15 + 7 + 2 = 24 and the text ends at 36, inside a box of height
        // 13 + 14 + 12 + 14 = 53.
        int textY = sepY + (padding / 2) + 2;
        for (FormattedCharSequence line : lines) {
            int lineW = font.width(line);
            int lineX = (boxW - lineW) / 2;
            graphics.drawString(font, line, lineX, textY, textColor, false);
            textY += lineH;
        }

        pose.popPose();
    }

    private static int applyAlpha(int color, int alpha) {
        // Replaces only the top byte. The mask also trims the argument to 0..255, e.g. for the
        // (int)(aFull * 0.70) separator alpha.
        return (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
    }

    private static int blendToWhite(int color, float amount, int alpha) {
        // Moves each channel the given fraction toward 255. With amount 0.35, red 0x55 (85)
        // becomes (int)(85 + 170 * 0.35) = 144.
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;
        r = (int) (r + (255 - r) * amount);
        g = (int) (g + (255 - g) * amount);
        b = (int) (b + (255 - b) * amount);
        return ((alpha & 0xFF) << 24) | (r << 16) | (g << 8) | b;
    }
}
