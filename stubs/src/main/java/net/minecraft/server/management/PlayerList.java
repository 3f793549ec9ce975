// Stand-in for Minecraft's PlayerList: the players on the server.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.ITextComponent;

public class PlayerList {
    private final List<EntityPlayerMP> players = new ArrayList<>();

    public List<EntityPlayerMP> getPlayers() {
        return players;
    }

    /**
     * Unlike Minecraft, the message is not also sent to the server console.
     */
    public void func_148539_a(ITextComponent message) {
        players.forEach(player -> player.func_145747_a(message));
    }
}
