/*
 * Runs the mod end to end through Main.run, feeding scripted stdin lines and a player list, then
 * searches the captured output for screen changes, chat, deliveries printed as "name <- payload"
 * and recorded draws. Some checks call PacketDistributor.sendToServer or AlertOverlay.showAlert
 * outside a launch, so they rely on the server of the launch just before, or on the shown alert
 * reaching the next render.
 */
package com.sollera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sollera.client.AlertOverlay;
import com.sollera.network.AlertRequestPayload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.client.main.Main;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/**
 * Drives the mod through the stand-in launcher: the composer at 960x540 puts the message box at
 * (300, 60), the red swatch at (318, 120), Bob's row at (300, 238), Deselect all at (600, 183) and
 * Send at (630, 506).
 */
class AlertJobsTest {

    /**
     * Record text of the payload each ticked player should get after compose picks red.
     */
    private static final String MESSAGE = "Server restart in 5 minutes";
    private static final String RED_ALERT = "ShowAlertPayload[message=" + MESSAGE
            + ", color=0xFFFF5555, playSound=true, durationMs=12000]";

    /**
     * Clicks the message box so it takes focus for typing, types, picks red, unticks Bob and
     * presses Send.
     */
    private static String compose(String message) {
        return "/alerta\nclick 300 60\ntype " + message + "\nclick 318 120\nclick 300 238\nclick 630 506\n";
    }

    /**
     * Restoring in finally keeps a failed action from leaving System.out captured; UTF-8 on both
     * ends keeps the ✓ ticks intact.
     */
    private static String capture(Executable action) throws Throwable {
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            action.execute();
        } finally {
            System.setOut(stdout);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    /**
     * Each player is NAME or NAME=level, and the first one is the local player who runs the
     * commands.
     */
    private static String launch(String input, String... players) throws Throwable {
        return capture(() -> Main.run(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)), players));
    }

    /** What the last render line printed. */
    private static String lastFrame(String out) {
        // Main echoes each input as "> line"; with no render line, lastIndexOf gives -1 and
        // substring throws.
        return out.substring(out.lastIndexOf("> render"));
    }

    @Test
    void alertaOpensTheComposerWithEveryOnlinePlayerTicked() throws Throwable {
        String out = launch("/alerta\nrender\n", "Alice=2", "Bob", "Carol");

        assertTrue(out.contains("screen: AlertScreen"), out);
        assertTrue(out.contains("Server Alert") && out.contains("Send Alert") && out.contains("Players (3 of 3 selected)"), out);
        for (String name : List.of("Alice", "Bob", "Carol")) {
            assertTrue(out.contains("[✓] " + name), out);
        }
    }

    @Test
    void sendDeliversTheComposedAlertToTheTickedPlayersOnly() throws Throwable {
        String out = launch(compose(MESSAGE), "Alice=2", "Bob", "Carol");

        assertTrue(out.contains("Alice <- " + RED_ALERT), out);
        assertTrue(out.contains("Carol <- " + RED_ALERT), out);
        // compose unticked Bob, so only Alice and Carol receive.
        assertFalse(out.contains("Bob <- ShowAlertPayload"), out);
        assertTrue(out.endsWith("screen: none\n"), out);
    }

    @Test
    void senderBelowLevelTwoIsRefusedAndNothingIsSent() throws Throwable {
        // Without =2, Alice has level 0.
        String out = launch(compose(MESSAGE), "Alice", "Bob", "Carol");

        assertTrue(out.contains("chat Alice: You don't have permission to use /alerta. (#FF5555)"), out);
        assertFalse(out.contains("ShowAlertPayload"), out);
    }

    @Test
    void blankMessagesAreNeverDelivered() throws Throwable {
        // Main strips "type ", leaving three spaces; the blank message must neither be sent nor
        // close the composer.
        String client = launch("/alerta\nclick 300 60\ntype    \nclick 630 506\n", "Alice=2", "Bob");
        assertFalse(client.contains("ShowAlertPayload") || client.contains("screen: none"), client);

        // The server must drop a blank request by itself too, printing nothing at all.
        String server = capture(() -> PacketDistributor.sendToServer(
                new AlertRequestPayload("   ", 0xFFFFFFFF, false, 5000L, List.of())));
        assertEquals("", server);
    }

    @Test
    void emptySelectionsSendToEveryoneAndNamesMatchExactly() throws Throwable {
        // Deselect all empties the selection, and an empty selection reaches every player.
        String deselected = launch("/alerta\nclick 300 60\ntype Hi\nclick 600 183\nclick 630 506\n", "Alice=2", "Bob", "Carol");
        for (String name : List.of("Alice", "Bob", "Carol")) {
            assertTrue(deselected.contains(name + " <- ShowAlertPayload[message=Hi"), deselected);
        }

        String empty = capture(() -> PacketDistributor.sendToServer(new AlertRequestPayload("Hi", 0, false, 3000L, List.of())));
        assertEquals(3, empty.lines().filter(l -> l.contains("<- ShowAlertPayload")).count(), empty);

        // "bob" must not match Bob, so names compare case-sensitively; each delivery line is cut
        // at its first space to get the name.
        String named = capture(() -> PacketDistributor.sendToServer(new AlertRequestPayload("Hi", 0, false, 3000L, List.of("bob", "Carol"))));
        assertEquals(List.of("Carol"), named.lines().filter(l -> l.contains("<- ShowAlertPayload"))
                .map(l -> l.substring(0, l.indexOf(' '))).toList(), named);
    }

    @Test
    void receivedAlertPopsUpWrappedWithItsSiren() throws Throwable {
        // Long enough to wrap across several lines.
        String message = (MESSAGE + ", save your builds and log off before the countdown ends. ").repeat(2).trim();
        String out = launch(compose(message) + "render\n", "Alice=2", "Bob", "Carol");

        assertTrue(out.contains("sound sollera:siren -> assets/sollera/sounds/siren.ogg"), out);
        String frame = lastFrame(out);
        assertTrue(frame.contains(" ALERT\n") && frame.contains("#FFFF5555\n"), frame);
        // Keeps the white text draws; the split limit of 5 keeps spaces inside the text whole.
        List<String> lines = frame.lines().filter(l -> l.matches("text \\d+ \\d+ #FFFFFFFF .*"))
                .map(l -> l.split(" ", 5)[4]).toList();
        assertTrue(lines.size() > 1, frame);
        // The rejoined lines must equal the message, so wrapping loses no word.
        assertEquals(message, String.join(" ", lines));
    }

    @Test
    void alertLastsItsFlooredDurationAndIsGoneAfter() throws Throwable {
        // A zero duration must still draw, and the alert must be gone within 1.6 seconds.
        AlertOverlay.showAlert("Brief", 0xFFFFFFFF, false, 0L);
        assertTrue(launch("render\n", "Alice").contains(" Brief\n"));

        Thread.sleep(1600L);
        assertTrue(launch("render\n", "Alice").contains("frame: 0 draws"));
    }

    @Test
    void colourWithoutAlphaIsDrawnOpaque() throws Throwable {
        // A colour with no alpha byte must be drawn with FF alpha.
        AlertOverlay.showAlert("Green", 0x55FF55, false, 5000L);
        assertTrue(launch("render\n", "Alice").contains("#FF55FF55\n"));
    }

    @Test
    void nothingIsDrawnWhileAScreenIsOpen() throws Throwable {
        AlertOverlay.showAlert("Hidden", 0xFFFF5555, false, 5000L);
        // /alerta opens a screen first, so render draws the composer.
        String frame = lastFrame(launch("/alerta\nrender\n", "Alice=2"));
        assertFalse(frame.contains("Hidden") || frame.contains(" ALERT\n"), frame);
    }
}
