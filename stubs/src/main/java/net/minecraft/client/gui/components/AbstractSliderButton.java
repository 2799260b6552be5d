// Stand-in for Minecraft's AbstractSliderButton: a click sets the value (0..1) from the mouse x.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    @Override
    public boolean mouseClicked(double mx, double my, int button) {
        value = Math.max(0, Math.min(1, (mx - (getX() + 4)) / (getWidth() - 8)));
        // Runs even when the value is unchanged, where Minecraft applies only on change.
        applyValue();
        updateMessage();
        return true;
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float partialTick) {
        super.render(g, mx, my, partialTick);
        int handleX = getX() + (int) (value * (getWidth() - 8));
        g.fill(handleX, getY(), handleX + 8, getY() + getHeight(), 0xFFC0C0C0);
    }
}
