/*
 * Carries an alert request from a client to the server, then rebroadcasts it on the server as a
 * ShowAlertPayload. The codec fixes the wire order of the five fields. handle requires a
 * ServerPlayer sender with permission level 2 and a non-blank message. It then sends one shared
 * outbound payload to each online player named in targets, or to every online player when targets
 * is empty.
 */
package com.sollera.network;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client -> server packet that carries all the information required to
 * broadcast an alert (message contents, aesthetics, and the target audience).
 */
public record AlertRequestPayload(String message, int color, boolean playSound, long durationMs, List<String> targets) implements CustomPacketPayload {

    /**
     * The "sollera:alert_request" id must match on client and server, or this packet type is not
     * recognised.
     */
    public static final Type<AlertRequestPayload> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("sollera", "alert_request")
    );

    /**
     * Fields are encoded and decoded in this exact order and passed to the record constructor in
     * the same order, so reordering here breaks the wire format; targets goes as a count-prefixed
     * list of UTF-8 strings.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, AlertRequestPayload> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.STRING_UTF8,
        AlertRequestPayload::message,
        ByteBufCodecs.INT,
        AlertRequestPayload::color,
        ByteBufCodecs.BOOL,
        AlertRequestPayload::playSound,
        ByteBufCodecs.VAR_LONG,
        AlertRequestPayload::durationMs,
        ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list()),
        AlertRequestPayload::targets,
        AlertRequestPayload::new
    );

    @Override
    public Type<AlertRequestPayload> type() {
        return TYPE;
    }

    /**
     * Server-side handler that validates permissions and forwards the alert to
     * the appropriate clients.
     */
    public static void handle(AlertRequestPayload payload, IPayloadContext context) {
        // Any context whose player is not a ServerPlayer is ignored without a reply.
        if (!(context.player() instanceof ServerPlayer sender)) {
            return;
        }

        // Senders below permission level 2 get a red translated refusal and nothing is broadcast.
        if (!sender.hasPermissions(2)) {
            sender.sendSystemMessage(Component.translatable("command.sollera.alert.no_permission").withStyle(ChatFormatting.RED));
            return;
        }

        // A message that is empty or only whitespace is dropped silently.
        if (payload.message.isBlank()) {
            return;
        }

        MinecraftServer server = sender.getServer();
        if (server == null) {
            return;
        }

        // Built once and reused for every recipient; targets is not part of it.
        ShowAlertPayload outbound = new ShowAlertPayload(payload.message, payload.color, payload.playSound, payload.durationMs);

        server.getPlayerList().getPlayers().forEach(target -> {
            // Names are matched exactly against profile names, so targets ["Alex"] reaches only
            // "Alex", while an empty list reaches everyone.
            if (!payload.targets.isEmpty() && !payload.targets.contains(target.getGameProfile().getName())) {
                return;
            }
            PacketDistributor.sendToPlayer(target, outbound);
        });
    }
}
