/*
 * Carries a list of player names from the server to the client, where handle passes the payload
 * unchanged to ClientPayloadHandler.openAlertScreen.
 */
package com.sollera.network;

import com.sollera.client.ClientPayloadHandler;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Instructs a client to open the alert composer GUI.
 */
public record OpenAlertGuiPayload(List<String> onlinePlayers) implements CustomPacketPayload {

    /**
     * The "sollera:open_alert_gui" id identifies this payload in the play-to-client registration.
     */
    public static final Type<OpenAlertGuiPayload> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("sollera", "open_alert_gui")
    );

    /**
     * The only field is encoded as a count followed by each name as a UTF-8 string, and is decoded
     * back in the same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenAlertGuiPayload> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list()),
        OpenAlertGuiPayload::onlinePlayers,
        OpenAlertGuiPayload::new
    );

    @Override
    public Type<OpenAlertGuiPayload> type() {
        return TYPE;
    }

    /**
     * Runs on the receiving client and forwards the whole payload without reading it here.
     */
    public static void handle(OpenAlertGuiPayload payload, IPayloadContext context) {
        ClientPayloadHandler.openAlertScreen(payload);
    }
}
