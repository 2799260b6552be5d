/*
 * Client-only setup hook: init receives the client setup event and does no work with it.
 */
package com.sollera.client;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Client-side only logic.
 */
@OnlyIn(Dist.CLIENT)
public class ClientSetup {

    public static void init(FMLClientSetupEvent event) {
    }
}
