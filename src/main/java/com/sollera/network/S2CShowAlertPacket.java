/*
 * Carries one alert's message, color, sound flag and duration in milliseconds from server to
 * client. There, handle queues a call to AlertOverlay.showAlert with those values on the main
 * thread.
 */
package com.sollera.network;

import com.sollera.client.AlertOverlay;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent from server to client to display the alert overlay.
 */
public class S2CShowAlertPacket {

    private final String message;
    private final int color;
    private final boolean playSound;
    private final long durationMs;

    public S2CShowAlertPacket(String message, int color, boolean playSound, long durationMs) {
        this.message = message;
        this.color = color;
        this.playSound = playSound;
        this.durationMs = durationMs;
    }

    /**
     * The field order must match decode, and it matches the first four fields C2SAlertPacket
     * writes in the same order.
     */
    public static void encode(S2CShowAlertPacket packet, FriendlyByteBuf buf) {
        buf.m_130070_(packet.message);
        buf.writeInt(packet.color);
        buf.writeBoolean(packet.playSound);
        buf.writeLong(packet.durationMs);
    }

    public static S2CShowAlertPacket decode(FriendlyByteBuf buf) {
        String msg  = buf.m_130277_();
        int col     = buf.readInt();
        boolean snd = buf.readBoolean();
        long dur    = buf.readLong();
        return new S2CShowAlertPacket(msg, col, snd, dur);
    }

    public static void handle(S2CShowAlertPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() ->
                AlertOverlay.showAlert(packet.message, packet.color, packet.playSound, packet.durationMs)
        );
        // The flag is set before the queued overlay call runs, so the packet counts as consumed
        // whatever showAlert later does.
        ctx.get().setPacketHandled(true);
    }
}
