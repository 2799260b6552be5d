/*
 * Builds a screen that collects message text, one of eight preset colors, a duration in seconds, a
 * sound toggle and a set of target player names, then sends them to the server as an
 * AlertRequestPayload. init lays out widgets top to bottom from a running y coordinate. It stores
 * the panel bounds and swatch origin in fields that renderBackground, render and mouseClicked
 * reuse. The color swatches are not widgets: they are painted and hit-tested by hand on the same
 * 24-pixel step. The selected set is shared by reference with PlayerList, whose entries toggle
 * membership directly, so the counter and sendAlert see each click immediately.
 */
package com.sollera.client;

import com.sollera.network.AlertRequestPayload;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.IntConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.MultiLineEditBox;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * GUI for composing and sending an alert. The operator types a message, picks
 * a color, a duration in seconds and a sound toggle, and selects which online
 * players to target through a checklist.
 */
@OnlyIn(Dist.CLIENT)
public class AlertScreen extends Screen {

    // 8 predefined colors (displayed as the visual switches row; one is
    // selected at a time, with its name):
    // white, yellow, red, green, aqua, gold, pink, orange
    private static final int[] COLORS = {
            0xFFFFFFFF, 0xFFFFFF55, 0xFFFF5555, 0xFF55FF55,
            0xFF55FFFF, 0xFFFFAA00, 0xFFFF55FF, 0xFFFF6600
    };
    /**
     * Indexed in parallel with COLORS, and colorIdx picks from both arrays, so they must keep the
     * same length and order.
     */
    private static final String[] COLOR_KEYS = new String[]{
            "gui.sollera.color.white",
            "gui.sollera.color.yellow",
            "gui.sollera.color.red",
            "gui.sollera.color.green",
            "gui.sollera.color.aqua",
            "gui.sollera.color.gold",
            "gui.sollera.color.pink",
            "gui.sollera.color.orange"
    };

    private static final int DUR_MIN = 3;
    private static final int DUR_MAX = 60;
    private static final int DUR_DEF = 12;

    /**
     * A copy of the names passed in. Both the list rows and the empty-selection fallback in
     * sendAlert read from it.
     */
    private final List<String> onlinePlayers;
    /**
     * Starts with every player passed in, so by default an alert targets everyone.
     */
    private final Set<String> selected = new HashSet<>();

    private int colorIdx = 0;
    private boolean playSom = true;
    /**
     * Lives outside init, so rebuilding the widgets recreates the slider at the last chosen value
     * rather than the default.
     */
    private int durSec = DUR_DEF;

    /**
     * Top-left of the first color swatch. Set in init and read by render and mouseClicked for both
     * drawing and hit-testing.
     */
    private int swX;
    private int swY;

    private MultiLineEditBox msgBox;
    private PlayerList playerList;
    private DurationSlider durSlider;

    /**
     * Panel bounds, computed in init and reused by renderBackground and render.
     */
    private int px;
    private int py;
    private int pw;
    private int ph;

    public AlertScreen(List<String> players) {
        super(Component.translatable("gui.sollera.alert_screen.title"));
        this.onlinePlayers = new ArrayList<>(players);
        this.selected.addAll(players);
    }

    public static void open(List<String> players) {
        Minecraft.getInstance().setScreen(new AlertScreen(players));
    }

    @Override
    protected void init() {
        // The panel is at most 460x500 and keeps a 10-pixel margin on small windows. For example,
        // a 320-wide GUI gets pw 300 and px 10.
        pw = Math.min(460, width - 20);
        ph = Math.min(500, height - 20);
        px = (width - pw) / 2;
        py = (height - ph) / 2;

        int borda = 10;
        int x0 = px + borda;
        int largura = pw - borda * 2;
        int y = py + 24;

        // Message (multi-line)
        int alturaCaixa = 50;
        msgBox = new MultiLineEditBox(font, x0, y, largura, alturaCaixa,
                Component.translatable("gui.sollera.alert_screen.message_placeholder"),
                Component.translatable("gui.sollera.alert_screen.message_label"));
        msgBox.setCharacterLimit(256);
        addRenderableWidget(msgBox);
        y += alturaCaixa + 16;

        // Color switches (8 clickable squares drawn in render)
        swX = x0;
        swY = y;
        // Reserves 36 pixels for the 20-pixel swatch row plus the label drawn 11 pixels above the
        // slider.
        y += 36;

        // Duration (seconds)
        int alturaBarra = 20;
        // The callback writes the slider's whole-second value back into durSec whenever a new
        // value is applied.
        durSlider = new DurationSlider(x0, y, largura, alturaBarra, DUR_MIN, DUR_MAX, durSec, v -> durSec = v);
        addRenderableWidget(durSlider);
        y += alturaBarra + 8;

        // Select all / deselect all
        int meia = (largura / 2) - 2;
        addRenderableWidget(Button.builder(Component.translatable("gui.sollera.alert_screen.select_all"), b -> {
                    selected.addAll(onlinePlayers);
                    // refresh rebuilds the rows. Each row reads the selected set when it renders,
                    // so the checkmarks follow the change.
                    playerList.refresh();
                }).bounds(x0, y, meia, 18).build());
        addRenderableWidget(Button.builder(Component.translatable("gui.sollera.alert_screen.deselect_all"), b -> {
                    selected.clear();
                    playerList.refresh();
                }).bounds(x0 + largura - meia, y, meia, 18).build());
        y += 34;

        // Player list: from below the buttons down to the row above the action row
        int linhaBaixo = py + ph - 24;
        int listaTopo = y;
        int listaFundo = linhaBaixo - 6;
        int alturaLista = Math.max(20, listaFundo - listaTopo);
        // Passes the same selected set by reference, so toggles in the list reach the counter in
        // render and the targets in sendAlert.
        playerList = new PlayerList(minecraft, largura, listaTopo, listaTopo + alturaLista, 18, onlinePlayers, selected);
        playerList.setX(x0);
        addRenderableWidget(playerList);

        // Action row: Cancel / Sound toggle / Send
        addRenderableWidget(Button.builder(Component.translatable("gui.sollera.alert_screen.cancel"), b -> onClose())
                .bounds(x0, linhaBaixo, 70, 20).build());
        addRenderableWidget(Button.builder(soundLabel(), b -> {
            playSom = !playSom;
            // The label is rebuilt after the flip so it shows the new state.
            b.setMessage(soundLabel());
        }).bounds(x0 + 76, linhaBaixo, 96, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("gui.sollera.alert_screen.title"), b -> sendAlert())
                .bounds(px + pw - borda - 130, linhaBaixo, 130, 20).build());
    }

    private Component soundLabel() {
        return Component.translatable(playSom ? "gui.sollera.alert_screen.sound_on" : "gui.sollera.alert_screen.sound_off");
    }

    @Override
    public void renderBackground(GuiGraphics g, int mx, int my, float pt) {
        super.renderBackground(g, mx, my, pt); // dark background
        // panel
        g.fill(px, py, px + pw, py + ph, 0xD8101010);
        borda(g, px, py, pw, ph, 2, 0xFF505050);
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float pt) {
        super.render(g, mx, my, pt);

        // Title
        g.drawCenteredString(font, Component.translatable("gui.sollera.alert_screen.banner"),
                px + pw / 2, py + 10, 0xFFFFAA00);

        // Message label
        g.drawString(font, Component.translatable("gui.sollera.alert_screen.message_label"), msgBox.getX(), msgBox.getY() - 11, 0xFFCCCCCC, false);
        // frame around the message
        borda(g, msgBox.getX() - 1, msgBox.getY() - 1, msgBox.getWidth() + 2, msgBox.getHeight() + 2, 1, 0xFF888888);

        // Color label + the 8 color switches
        g.drawString(font, Component.translatable("gui.sollera.alert_screen.color_label"), swX, swY - 11, 0xFFCCCCCC, false);
        // Swatches step 24 pixels: a 20-pixel square followed by a 4-pixel gap. The selected
        // swatch is ringed 2 pixels outside its square, filling the gap.
        for (int k = 0; k < COLORS.length; k++) {
            int sx = swX + k * 24;
            g.fill(sx, swY, sx + 20, swY + 20, 0xFF111111);                  // border
            g.fill(sx + 2, swY + 2, sx + 18, swY + 18, COLORS[k]);           // colored swatch
            if (k == colorIdx) {
                borda(g, sx - 2, swY - 2, 24, 24, 2, 0xFFFFFFFF);            // selection
            }
        }
        // Name of the selected color
        int nameX = swX + COLORS.length * 24 + 6;
        // The selected color's name is drawn in that color, to the right of the last swatch.
        g.drawString(font, Component.translatable(COLOR_KEYS[colorIdx]), nameX, swY + 6, COLORS[colorIdx], false);

        // Duration label
        g.drawString(font, Component.translatable("gui.sollera.alert_screen.duration_label"),
                durSlider.getX(), durSlider.getY() - 11, 0xFFCCCCCC, false);

        // List counter and label
        g.drawString(font, Component.translatable("gui.sollera.alert_screen.players_label", selected.size(), onlinePlayers.size()), playerList.getX(), playerList.getY() - 11, 0xFFCCCCCC, false);

        // Color name tooltip when hovering over a color switch
        for (int k = 0; k < COLORS.length; k++) {
            // Uses the same geometry as mouseClicked, and the break stops after the first hit, so
            // at most one tooltip shows.
            int sx = swX + k * 24;
            if (mx >= sx && mx < sx + 20 && my >= swY && my < swY + 20) {
                g.renderTooltip(font, Component.translatable(COLOR_KEYS[k]), mx, my);
                break;
            }
        }
    }

    private static void borda(GuiGraphics g, int x, int y, int w, int h, int t, int c) {
        g.fill(x, y, x + w, y + t, c);
        g.fill(x, y + h - t, x + w, y + h, c);
        g.fill(x, y + t, x + t, y + h - t, c);
        g.fill(x + w - t, y + t, x + w, y + h - t, c);
    }

    @Override
    public boolean mouseClicked(double mx, double my, int btn) {
        // Color switches
        if (my >= swY && my < swY + 20) {
            for (int k = 0; k < COLORS.length; k++) {
                int sx = swX + k * 24;
                if (mx >= sx && mx < sx + 20) {
                    colorIdx = k;
                    return true;
                }
            }
        }
        return super.mouseClicked(mx, my, btn);
    }

    private void sendAlert() {
        // An empty or whitespace-only message returns without feedback, and the screen stays open.
        String msg = msgBox.getValue().trim();
        if (msg.isEmpty()) {
            return;
        }
        // An empty selection is treated as all listed players rather than nobody, so "deselect
        // all" followed by send still targets everyone.
        List<String> targets = selected.isEmpty() ? new ArrayList<>(onlinePlayers) : new ArrayList<>(selected);
        // Duration goes out in milliseconds, e.g. 12 s becomes 12000.
        PacketDistributor.sendToServer(new AlertRequestPayload(msg, COLORS[colorIdx], playSom, durSec * 1000L, targets));
        onClose();
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false means opening this screen does not pause the game.
        return false;
    }

    /**
     * Rectangular duration slider, value shown in seconds.
     */
    static class DurationSlider extends AbstractSliderButton {
        private final int min;
        private final int max;
        private final IntConsumer cb;

        DurationSlider(int x, int y, int w, int h, int min, int max, int cur, IntConsumer cb) {
            // The slider position is normalized to 0..1. With min 3, max 60 and cur 12, it starts
            // at 9/57.
            super(x, y, w, h, Component.empty(), (double) (cur - min) / (max - min));
            this.min = min;
            this.max = max;
            this.cb = cb;
            // Sets the label at construction, so the starting seconds show before the slider is
            // touched.
            updateMessage();
        }

        private int current() {
            // Truncation maps the normalized value back to whole seconds. At value 0.5 it gives 3
            // + (int) 28.5 = 31, and at 1 it gives max.
            return min + (int) (this.value * (max - min));
        }

        @Override
        protected void updateMessage() {
            setMessage(Component.literal(current() + "s"));
        }

        @Override
        protected void applyValue() {
            // Pushes the newly chosen whole-second value out through the callback.
            cb.accept(current());
        }
    }

    /**
     * Player checklist with a "[✓] name" / "[ ] name" toggle.
     */
    static class PlayerList extends ObjectSelectionList<PlayerList.Entry> {
        private final List<String> players;
        private final Set<String> selected;

        PlayerList(Minecraft mc, int width, int top, int bottom, int itemH, List<String> players, Set<String> selected) {
            // Converts top and bottom into the height that the parent constructor takes.
            super(mc, width, bottom - top, top, itemH);
            this.players = players;
            this.selected = selected;
            refresh();
        }

        void refresh() {
            // Entries are rebuilt from the player list, while check state lives only in the shared
            // set.
            clearEntries();
            players.forEach(p -> addEntry(new Entry(p)));
        }

        @Override
        protected void renderListBackground(GuiGraphics g) {
            // no background
        }

        @Override
        protected void renderListSeparators(GuiGraphics g) {
            // no separators
        }

        @Override
        public int getRowWidth() {
            // Rows stop 8 pixels short of the right edge, leaving room for the scrollbar placed 6
            // pixels inside it.
            return getWidth() - 8;
        }

        @Override
        protected int getScrollbarPosition() {
            return getX() + getWidth() - 6;
        }

        class Entry extends ObjectSelectionList.Entry<Entry> {
            private final String name;

            Entry(String name) {
                this.name = name;
            }

            @Override
            public void render(GuiGraphics g, int idx, int top, int left, int w, int h, int mx, int my, boolean hov, float pt) {
                if (hov) {
                    g.fill(left, top, left + w, top + h, 0x22FFFFFF);
                }
                boolean chk = selected.contains(name);
                // §a and §7 are formatting codes that color checked rows green and unchecked rows
                // gray.
                String txt = (chk ? "§a[✓] " : "§7[  ] ") + name;
                g.drawString(Minecraft.getInstance().font, txt, left + 4, top + (h - 8) / 2, 0xFFFFFFFF, false);
            }

            @Override
            public boolean mouseClicked(double mx, double my, int btn) {
                // remove returns false when the name was absent, so this single branch toggles
                // membership either way.
                if (!selected.remove(name)) {
                    selected.add(name);
                }
                // Returns true for any button, so right or middle clicks toggle the entry as well.
                return true;
            }

            @Override
            public Component getNarration() {
                return Component.literal(name);
            }
        }
    }
}
