/*
 * Carries an alert request from a client to the server, which fans it out as show-alert packets.
 * encode and decode handle the fields in one fixed order, with the target names preceded by their
 * count. handle runs its work on the server's main thread. It stops for a missing sender, a sender
 * failing the m_20310_(2) check, or a blank message. Otherwise it builds one S2CShowAlertPacket
 * and sends it to every online player, or only to players whose name appears in targets.
 */
package com.sollera.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Sent from client to server to request an alert.
 * Contains the message, its display settings and the target player names.
 */
public class C2SAlertPacket {

    private final String message;
    private final int color;
    private final boolean playSound;
    private final long durationMs;
    /** Empty list = send to ALL players. Non-empty = send only to listed usernames. */
    private final List<String> targets;

    public C2SAlertPacket(String message, int color, boolean playSound,
                           long durationMs, List<String> targets) {
        this.message    = message;
        this.color      = color;
        this.playSound  = playSound;
        this.durationMs = durationMs;
        this.targets    = targets;
    }

    // ── Encoding / Decoding ───────────────────────────────────────────────────

    public static void encode(C2SAlertPacket packet, FriendlyByteBuf buf) {
        // The write order must mirror decode exactly, because swapping any two writes shifts every
        // later read.
        buf.m_130070_(packet.message);
        buf.writeInt(packet.color);
        buf.writeBoolean(packet.playSound);
        buf.writeLong(packet.durationMs);
        // Write target list
        buf.writeInt(packet.targets.size());
        for (String t : packet.targets) buf.m_130070_(t);
    }

    public static C2SAlertPacket decode(FriendlyByteBuf buf) {
        String msg  = buf.m_130277_();
        int col     = buf.readInt();
        boolean snd = buf.readBoolean();
        long dur    = buf.readLong();
        int tgtCnt  = buf.readInt();
        // The capacity is clamped so a bad count cannot preallocate a huge list. A count of
        // 1,000,000 with 20 readable bytes reserves 20 slots. A negative count reserves 0, runs
        // the loop zero times and yields an empty target list, which handle treats as everyone.
        List<String> tgts = new ArrayList<>(Math.max(0, Math.min(tgtCnt, buf.readableBytes())));
        for (int i = 0; i < tgtCnt; i++) tgts.add(buf.m_130277_());
        return new C2SAlertPacket(msg, col, snd, dur, tgts);
    }

    // ── Handling ──────────────────────────────────────────────────────────────

    public static void handle(C2SAlertPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            if (sender == null) return;

            // A sender who fails this check gets a chat reply, and nothing is sent to anyone.
            if (!sender.m_20310_(2)) {
                sender.m_213846_(Component.m_237113_("§cVocê não tem permissão para usar /alerta."));
                return;
            }

            if (packet.message.isBlank()) return;

            MinecraftServer server = sender.m_20194_();
            if (server == null) return;

            // Build list of recipients
            List<ServerPlayer> allPlayers = server.m_6846_().m_11314_();

            // Send alert to recipients
            S2CShowAlertPacket outbound =
                    new S2CShowAlertPacket(packet.message, packet.color, packet.playSound, packet.durationMs);

            if (packet.targets.isEmpty()) {
                // Send to all
                for (ServerPlayer p : allPlayers) {
                    NetworkHandler.CHANNEL.send(
                            PacketDistributor.PLAYER.with(() -> p), outbound);
                }
            } else {
                // Send to specific targets
                for (ServerPlayer p : allPlayers) {
                    // Matching uses exact, case-sensitive String equality, and listed names with
                    // no online player are ignored. A name listed twice still reaches that player
                    // once, because the loop walks the players, not the targets.
                    if (packet.targets.contains(p.m_36316_().getName())) {
                        NetworkHandler.CHANNEL.send(
                                PacketDistributor.PLAYER.with(() -> p), outbound);
                    }
                }
            }
        });
        // The packet is marked handled right away, before the queued work runs.
        ctx.get().setPacketHandled(true);
    }
}
