// Stand-in for Minecraft's Component: literal or translated text (through Language), with a colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class Component {
    private final String text;
    private final Object[] args;
    private Integer color;

    private Component(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public static Component literal(String text) {
        return new Component(text, null);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    public static Component empty() {
        return literal("");
    }

    public Component withStyle(ChatFormatting format) {
        color = format.getColor();
        return this;
    }

    public Integer getColor() {
        return color;
    }

    public String getString() {
        // Uses String.format, which accepts any Java format, while Minecraft's translations read
        // only %s, %1$s-style and %%.
        return args == null ? text : String.format(Language.getOrDefault(text), args);
    }
}
