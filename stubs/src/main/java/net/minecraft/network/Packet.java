// Stand-in for Minecraft's Packet: something sent to a player's client.
package net.minecraft.network;

public interface Packet<T> {
}
