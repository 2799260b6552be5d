/*
 * Carries a list of online player names to a client and opens the alert screen with it. The list
 * is written as a count followed by each name. handle passes the decoded list to AlertScreen.open
 * on the client's main thread.
 */
package com.sollera.network;

import com.sollera.client.AlertScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent from server to a player to open the alert GUI.
 * Contains a list of online player names.
 */
public class S2COpenAlertGuiPacket {

    private final List<String> onlinePlayers;

    public S2COpenAlertGuiPacket(List<String> onlinePlayers) {
        this.onlinePlayers = onlinePlayers;
    }

    public static void encode(S2COpenAlertGuiPacket packet, FriendlyByteBuf buf) {
        buf.writeInt(packet.onlinePlayers.size());
        for (String name : packet.onlinePlayers) buf.m_130070_(name);
    }

    public static S2COpenAlertGuiPacket decode(FriendlyByteBuf buf) {
        int size = buf.readInt();
        // The capacity is clamped so a large count does not reserve more slots than there are
        // readable bytes, and a negative count gives an empty list.
        List<String> players = new ArrayList<>(Math.max(0, Math.min(size, buf.readableBytes())));
        for (int i = 0; i < size; i++) players.add(buf.m_130277_());
        return new S2COpenAlertGuiPacket(players);
    }

    public static void handle(S2COpenAlertGuiPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // The dist check ensures the screen is opened only where a client exists.
            if (FMLEnvironment.dist.isClient()) {
                AlertScreen.open(packet.onlinePlayers);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
