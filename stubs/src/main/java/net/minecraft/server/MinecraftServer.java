// Stand-in for Minecraft's MinecraftServer: the integrated server's worlds and players.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.server.management.PlayerList;
import net.minecraft.world.WorldServer;

public class MinecraftServer {
    public final Map<Integer, WorldServer> worlds = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();

    public MinecraftServer(long seed) {
        worlds.put(0, new WorldServer(this, 0, seed));
        worlds.put(-1, new WorldServer(this, -1, seed));
    }

    public WorldServer getWorld(int dimension) {
        return worlds.get(dimension);
    }

    public PlayerList func_184103_al() {
        return playerList;
    }

    /** One server tick: every world, then the link syncs each player's client. */
    public void tick() {
        worlds.values().forEach(WorldServer::tick);
        playerList.getPlayers().forEach(player -> player.field_71135_a.syncToClient());
    }
}
