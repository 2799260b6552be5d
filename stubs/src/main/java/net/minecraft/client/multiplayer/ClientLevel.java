// Stand-in for Minecraft's ClientLevel: the world the local player is in.
package net.minecraft.client.multiplayer;

public class ClientLevel {
}
