// Stand-in for Minecraft's MultiLineEditBox: takes typed characters up to its limit, draws wrapped lines.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class MultiLineEditBox extends AbstractWidget {
    private final Font font;
    private final Component placeholder;
    private String value = "";
    private int characterLimit = Integer.MAX_VALUE;

    public MultiLineEditBox(Font font, int x, int y, int width, int height, Component placeholder, Component message) {
        super(x, y, width, height, message);
        this.font = font;
        this.placeholder = placeholder;
    }

    public void setCharacterLimit(int characterLimit) {
        this.characterLimit = characterLimit;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean mouseClicked(double mx, double my, int button) {
        // Clicks only give focus here; Minecraft also moves the cursor.
        return true;
    }

    @Override
    public boolean charTyped(char c, int modifiers) {
        if (value.length() >= characterLimit) {
            return false;
        }
        value += c;
        return true;
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float partialTick) {
        g.fill(getX(), getY(), getX() + getWidth(), getY() + getHeight(), 0xFF000000);
        if (value.isEmpty()) {
            g.drawString(font, placeholder, getX() + 4, getY() + 4, 0xFF808080, false);
        }
        int y = getY() + 4;
        for (FormattedCharSequence line : font.split(Component.literal(value), getWidth() - 8)) {
            g.drawString(font, line, getX() + 4, y, 0xFFE0E0E0, false);
            y += 9;
        }
    }
}
