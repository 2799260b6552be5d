package com.sollera.network;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Central registration point for the mod's custom payloads.  Each payload
 * implements its encoding, decoding, and handling so the rest of the mod can
 * send data without worrying about the packet pipeline.
 */
public final class AlertPayloads {

    /**
     * Both sides must register the same version string; changing it makes clients and servers with
     * different values refuse each other's payloads.
     */
    private static final String VERSION = "1";

    private AlertPayloads() {
    }

    public static void register(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar(VERSION);

        // Only the request travels client to server, so it is the only handler that must check who
        // sent it.
        registrar.playToServer(
            AlertRequestPayload.TYPE,
            AlertRequestPayload.STREAM_CODEC,
            AlertRequestPayload::handle
        );

        registrar.playToClient(
            ShowAlertPayload.TYPE,
            ShowAlertPayload.STREAM_CODEC,
            ShowAlertPayload::handle
        );

        registrar.playToClient(
            OpenAlertGuiPayload.TYPE,
            OpenAlertGuiPayload.STREAM_CODEC,
            OpenAlertGuiPayload::handle
        );
    }
}
