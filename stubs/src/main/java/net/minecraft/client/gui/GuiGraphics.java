// Stand-in for Minecraft's GuiGraphics: records each fill and text of a frame, in screen coordinates.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {
    private final int width;
    private final int height;
    private final PoseStack pose = new PoseStack();
    private final List<String> frame = new ArrayList<>();

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public PoseStack pose() {
        return pose;
    }

    public List<String> frame() {
        return frame;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        frame.add(String.format("fill %d %d %d %d #%08X", pose.x(x1), pose.y(y1), pose.x(x2), pose.y(y2), color));
    }

    /**
     * Font and shadow are ignored, and Minecraft's returned end x is dropped.
     */
    public void drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        frame.add(String.format("text %d %d #%08X %s", pose.x(x), pose.y(y), color, ChatFormatting.stripFormatting(text)));
    }

    public void drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        drawString(font, text.getString(), x, y, color, shadow);
    }

    public void drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        drawString(font, text.text(), x, y, color, shadow);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color, true);
    }

    /**
     * Only the text is drawn, with none of the background box Minecraft gives tooltips.
     */
    public void renderTooltip(Font font, Component text, int x, int y) {
        drawString(font, text, x + 12, y - 12, 0xFFFFFFFF, true);
    }
}
