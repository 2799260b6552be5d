package com.sollera;

import com.sollera.network.AlertPayloads;
import com.sollera.network.OpenAlertGuiPayload;

import java.util.List;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/**
 * Mod entry point: attaches the sound register and the payloads to the mod bus, and registers /alerta.
 */
@Mod("sollera")
public final class Sollera {

    public Sollera(IEventBus modBus) {
        ModSounds.SOUNDS.register(modBus);
        // Payload handlers belong on the mod bus; commands go on the game bus below.
        modBus.addListener(RegisterPayloadHandlersEvent.class, AlertPayloads::register);
        NeoForge.EVENT_BUS.addListener(RegisterCommandsEvent.class, Sollera::registerCommands);
    }

    /**
     * /alerta opens the composer for whoever ran it, listing every online player; the permission is
     * checked when the alert is sent.
     */
    private static void registerCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.literal("alerta").executes(context -> {
            ServerPlayer player = context.getSource().getPlayer();
            // A non-player source, such as the console, has no screen to open, so the command
            // fails with 0.
            if (player == null) {
                return 0;
            }
            // The list includes the sender and is a snapshot of who is online now.
            List<String> names = player.getServer().getPlayerList().getPlayers().stream()
                    .map(p -> p.getGameProfile().getName())
                    .toList();
            PacketDistributor.sendToPlayer(player, new OpenAlertGuiPayload(names));
            return 1;
        }));
    }
}
