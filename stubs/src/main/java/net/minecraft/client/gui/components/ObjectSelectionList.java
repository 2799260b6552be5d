// Stand-in for Minecraft's ObjectSelectionList: rows of entries, a click reaches the entry of its row.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class ObjectSelectionList<E extends ObjectSelectionList.Entry<E>> extends AbstractWidget {
    private final List<E> entries = new ArrayList<>();
    private final int itemHeight;

    public ObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, Component.empty());
        this.itemHeight = itemHeight;
    }

    protected void clearEntries() {
        entries.clear();
    }

    protected int addEntry(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    protected void renderListBackground(GuiGraphics g) {
    }

    protected void renderListSeparators(GuiGraphics g) {
    }

    public int getRowWidth() {
        return 220;
    }

    protected int getScrollbarPosition() {
        return getX() + getWidth() - 6;
    }

    private int getRowLeft() {
        return getX() + (getWidth() - getRowWidth()) / 2;
    }

    private int getRowAt(double mx, double my) {
        int row = (int) Math.floor((my - getY() - 4) / itemHeight);
        boolean inRow = isMouseOver(mx, my) && mx >= getRowLeft() && mx < getRowLeft() + getRowWidth();
        return inRow && row >= 0 && row < entries.size() ? row : -1;
    }

    @Override
    public boolean mouseClicked(double mx, double my, int button) {
        int row = getRowAt(mx, my);
        // Only forwards the click; Minecraft's list also focuses the entry and handles scrollbar
        // drags.
        return row >= 0 && entries.get(row).mouseClicked(mx, my, button);
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float partialTick) {
        renderListBackground(g);
        int hovered = getRowAt(mx, my);
        for (int i = 0; i < entries.size(); i++) {
            int top = getY() + 4 + i * itemHeight;
            // Rows that do not fit are dropped, since this stub has no scrolling.
            if (top + itemHeight > getY() + getHeight()) {
                break;
            }
            entries.get(i).render(g, i, top, getRowLeft(), getRowWidth(), itemHeight - 4, mx, my, i == hovered, partialTick);
        }
        renderListSeparators(g);
    }

    public abstract static class Entry<E extends Entry<E>> {
        public abstract void render(GuiGraphics g, int index, int top, int left, int width, int height,
                                    int mx, int my, boolean hovering, float partialTick);

        public boolean mouseClicked(double mx, double my, int button) {
            return false;
        }

        public abstract Component getNarration();
    }
}
