// Stand-in for Minecraft's AbstractWidget: bounds, a label, the hit test, and a plain box with its label.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private int x;
    private final int y;
    private final int width;
    private final int height;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    /**
     * No active or visible check, unlike Minecraft.
     */
    public boolean isMouseOver(double mx, double my) {
        return mx >= x && my >= y && mx < x + width && my < y + height;
    }

    /**
     * Always false here; Minecraft's widget handles a left click inside its bounds and returns
     * true.
     */
    public boolean mouseClicked(double mx, double my, int button) {
        return false;
    }

    public boolean charTyped(char c, int modifiers) {
        return false;
    }

    public void render(GuiGraphics g, int mx, int my, float partialTick) {
        g.fill(x, y, x + width, y + height, isMouseOver(mx, my) ? 0xFF707070 : 0xFF404040);
        g.drawCenteredString(Minecraft.getInstance().font, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }
}
