/*
 * Forwards network payloads to the client UI: a ShowAlertPayload's fields go to
 * AlertOverlay.showAlert, and an OpenAlertGuiPayload's player list opens AlertScreen.
 */
package com.sollera.client;

import com.sollera.network.OpenAlertGuiPayload;
import com.sollera.network.ShowAlertPayload;

/**
 * Client-side handling of network payloads.
 */
public final class ClientPayloadHandler {

    private ClientPayloadHandler() {
    }

    public static void showAlert(ShowAlertPayload payload) {
        AlertOverlay.showAlert(payload.message(), payload.color(), payload.playSound(), payload.durationMs());
    }

    public static void openAlertScreen(OpenAlertGuiPayload payload) {
        AlertScreen.open(payload.onlinePlayers());
    }
}
