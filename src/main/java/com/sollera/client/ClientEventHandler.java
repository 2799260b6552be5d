package com.sollera.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

/**
 * Subscribes to the client-side events that render the overlay GUI.
 * <p>
 * - Registers the rendering on RenderGuiEvent.Post (after the HUD itself).
 * - Draws the alert popup only in-game and with no GUI open.
 */
@EventBusSubscriber(modid = "sollera", value = Dist.CLIENT)
public final class ClientEventHandler {

    private ClientEventHandler() {
    }

    @SubscribeEvent
    public static void onRenderGuiPost(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // Only render in-game, no GUI open
        if (mc.level == null || mc.screen != null) return;

        GuiGraphics graphics = event.getGuiGraphics();
        // Post runs after the vanilla HUD, so the popup draws over it in scaled GUI coordinates.
        AlertOverlay.render(graphics, graphics.guiWidth(), graphics.guiHeight());
    }
}
