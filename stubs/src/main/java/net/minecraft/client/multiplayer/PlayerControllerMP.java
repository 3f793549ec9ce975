// Stand-in for Minecraft's PlayerControllerMP: what the client sends the server's player (enchant packet, slot clicks).
package net.minecraft.client.multiplayer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;

public class PlayerControllerMP {
    /** The server's player this client plays, set when the player joins. */
    public EntityPlayerMP serverPlayer;

    public void func_78756_a(int windowId, int button) {
        Container container = serverPlayer.openContainer;
        if (container.field_75152_c == windowId) {
            container.func_75140_a(serverPlayer, button);
            container.func_75142_b();
        }
        serverPlayer.field_71135_a.syncToClient();
    }

    public ItemStack windowClick(int windowId, int slotId, int button, ClickType type, EntityPlayer player) {
        Container container = serverPlayer.openContainer;
        ItemStack result = ItemStack.field_190927_a;
        if (container.field_75152_c == windowId) {
            result = container.slotClick(slotId, button, type, serverPlayer);
        }
        serverPlayer.field_71135_a.syncToClient();
        return result;
    }
}
