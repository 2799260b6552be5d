// Stand-in for Minecraft's ServerPlayer: its permission level, and its chat printed as it arrives.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private final int permissionLevel;

    /**
     * The permission level is fixed here, while Minecraft reads it from the server's operator
     * list.
     */
    public ServerPlayer(MinecraftServer server, GameProfile gameProfile, int permissionLevel) {
        super(gameProfile);
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public boolean hasPermissions(int level) {
        return permissionLevel >= level;
    }

    public void sendSystemMessage(Component message) {
        String color = message.getColor() == null ? "" : String.format(" (#%06X)", message.getColor());
        System.out.println("chat " + getGameProfile().getName() + ": " + message.getString() + color);
    }
}
