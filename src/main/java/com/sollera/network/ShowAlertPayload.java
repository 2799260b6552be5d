/*
 * Carries one alert's message, color, sound flag and duration from the server to a client, where
 * handle passes it to ClientPayloadHandler.showAlert. AlertRequestPayload.handle builds it from a
 * request by dropping the targets list.
 */
package com.sollera.network;

import com.sollera.client.ClientPayloadHandler;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Server -> client packet instructing the client to display an alert.
 */
public record ShowAlertPayload(String message, int color, boolean playSound, long durationMs) implements CustomPacketPayload {

    /**
     * The "sollera:show_alert" id must match the play-to-client registration on both sides.
     */
    public static final Type<ShowAlertPayload> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("sollera", "show_alert")
    );

    /**
     * Same field order and codecs as AlertRequestPayload without targets, and durationMs uses a
     * variable-length long, so small durations take fewer bytes.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ShowAlertPayload> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.STRING_UTF8,
        ShowAlertPayload::message,
        ByteBufCodecs.INT,
        ShowAlertPayload::color,
        ByteBufCodecs.BOOL,
        ShowAlertPayload::playSound,
        ByteBufCodecs.VAR_LONG,
        ShowAlertPayload::durationMs,
        ShowAlertPayload::new
    );

    @Override
    public Type<ShowAlertPayload> type() {
        return TYPE;
    }

    /**
     * Runs on the receiving client and hands the payload over unchanged, without checking any of
     * its values.
     */
    public static void handle(ShowAlertPayload payload, IPayloadContext context) {
        ClientPayloadHandler.showAlert(payload);
    }
}
