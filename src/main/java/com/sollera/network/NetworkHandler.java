/*
 * Creates the mod's single network channel and registers its three packet types with their encode,
 * decode and handle methods.
 */
package com.sollera.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {

    private static final String PROTOCOL_VERSION = "1";

    /**
     * The client-version and server-version checks both accept only the exact string "1", so a
     * peer with any other protocol string is rejected.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("sollera", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * The id is incremented once per registration, so call order fixes the ids at 0, 1 and 2. Both
     * sides must register in this same order for the ids to line up.
     */
    private static int packetId = 0;

    public static void register() {
        // Client → Server
        CHANNEL.registerMessage(packetId++, C2SAlertPacket.class,
                C2SAlertPacket::encode,
                C2SAlertPacket::decode,
                C2SAlertPacket::handle);

        // Server → Client
        CHANNEL.registerMessage(packetId++, S2CShowAlertPacket.class,
                S2CShowAlertPacket::encode,
                S2CShowAlertPacket::decode,
                S2CShowAlertPacket::handle);

        // Server → Client: open GUI with player list
        CHANNEL.registerMessage(packetId++, S2COpenAlertGuiPacket.class,
                S2COpenAlertGuiPacket::encode,
                S2COpenAlertGuiPacket::decode,
                S2COpenAlertGuiPacket::handle);
    }
}
