// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

public enum ChatFormatting {
    RED(0xFF5555);

    private final int color;

    ChatFormatting(int color) {
        this.color = color;
    }

    public Integer getColor() {
        return color;
    }

    public static String stripFormatting(String text) {
        // Drops § and any next character; Minecraft drops only valid format codes.
        return text.replaceAll("§.", "");
    }
}
