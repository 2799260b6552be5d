// Stand-in for NeoForge's PacketDistributor: payloads go through their codecs both ways, then to their handlers.
package net.neoforged.neoforge.network;

import java.lang.reflect.RecordComponent;
import java.util.StringJoiner;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {
    }

    public static void sendToServer(CustomPacketPayload payload) {
        deliver(payload, true, (ServerPlayer) Minecraft.getInstance().player);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        deliver(payload, false, player);
    }

    /**
     * Encodes and decodes in one buffer within this process and sends nothing over a network, as
     * NeoForge would.
     */
    private static void deliver(CustomPacketPayload payload, boolean toServer, ServerPlayer player) {
        PayloadRegistrar.Registration registration = PayloadRegistrar.REGISTERED.get(payload.type().id());
        if (registration == null || registration.toServer() != toServer) {
            throw new IllegalStateException("No " + (toServer ? "server" : "client") + " handler for " + payload.type().id());
        }
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        registration.codec().encode(buf, payload);
        CustomPacketPayload received = registration.codec().decode(buf);
        if (!toServer) {
            System.out.println(player.getGameProfile().getName() + " <- " + describe(received));
        }
        // A client-bound payload reaches its handler only when the target is the local player,
        // while other players just see it printed.
        if (toServer || player == Minecraft.getInstance().player) {
            registration.handler().accept(received, () -> player);
        }
    }

    private static String describe(CustomPacketPayload payload) {
        StringJoiner fields = new StringJoiner(", ", payload.getClass().getSimpleName() + "[", "]");
        for (RecordComponent component : payload.getClass().getRecordComponents()) {
            try {
                Object value = component.getAccessor().invoke(payload);
                fields.add(component.getName() + "=" + (value instanceof Integer i ? String.format("0x%08X", i) : value));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return fields.toString();
    }
}
