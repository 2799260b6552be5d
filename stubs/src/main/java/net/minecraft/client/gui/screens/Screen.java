// Stand-in for Minecraft's Screen: holds its widgets, routes clicks and typed characters, draws them.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    public int width;
    public int height;
    protected Minecraft minecraft;
    protected Font font;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private AbstractWidget focused;

    protected Screen(Component title) {
        this.title = title;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        widgets.clear();
        focused = null;
        init();
    }

    protected void init() {
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void renderBackground(GuiGraphics g, int mx, int my, float partialTick) {
        // Flat translucent fill, where Minecraft draws a gradient or blurred backdrop.
        g.fill(0, 0, width, height, 0xC0101010);
    }

    public void render(GuiGraphics g, int mx, int my, float partialTick) {
        renderBackground(g, mx, my, partialTick);
        for (AbstractWidget widget : widgets) {
            widget.render(g, mx, my, partialTick);
        }
    }

    public boolean mouseClicked(double mx, double my, int button) {
        for (AbstractWidget widget : widgets) {
            // The hit test is done here; Minecraft leaves it to each widget's own mouseClicked.
            if (widget.isMouseOver(mx, my) && widget.mouseClicked(mx, my, button)) {
                focused = widget;
                return true;
            }
        }
        return false;
    }

    public boolean charTyped(char c, int modifiers) {
        return focused != null && focused.charTyped(c, modifiers);
    }

    public void onClose() {
        minecraft.setScreen(null);
    }

    public boolean isPauseScreen() {
        return true;
    }
}
