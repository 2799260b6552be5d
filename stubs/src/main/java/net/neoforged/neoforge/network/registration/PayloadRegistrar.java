// Stand-in for NeoForge's PayloadRegistrar: keeps each payload's codec, handler and direction.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class PayloadRegistrar {
    public record Registration(StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload> codec,
                               BiConsumer<CustomPacketPayload, IPayloadContext> handler, boolean toServer) {
    }

    /**
     * Every registrar shares this one map, so registering an id again replaces its entry, while
     * NeoForge throws on a duplicate.
     */
    public static final Map<ResourceLocation, Registration> REGISTERED = new HashMap<>();

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        return add(type, codec, handler, true);
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        return add(type, codec, handler, false);
    }

    @SuppressWarnings("unchecked")
    private PayloadRegistrar add(CustomPacketPayload.Type<?> type, StreamCodec<?, ?> codec, BiConsumer<?, IPayloadContext> handler,
                                 boolean toServer) {
        REGISTERED.put(type.id(), new Registration((StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload>) codec,
                (BiConsumer<CustomPacketPayload, IPayloadContext>) handler, toServer));
        return this;
    }
}
