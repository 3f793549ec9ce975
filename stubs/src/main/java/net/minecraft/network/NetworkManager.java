// Stand-in for Minecraft's NetworkManager (the link in one JVM needs none; the tile data packet hands null).
package net.minecraft.network;

public class NetworkManager {
}
