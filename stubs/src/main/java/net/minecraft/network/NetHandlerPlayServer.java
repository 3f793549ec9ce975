// Stand-in for Minecraft's NetHandlerPlayServer: records packets sent to the player and syncs its client.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Container;

public class NetHandlerPlayServer {
    public final EntityPlayerMP player;
    public final List<Packet<?>> packets = new ArrayList<>();
    /** The client this player plays on, if any. */
    public Minecraft client;

    public NetHandlerPlayServer(EntityPlayerMP player) {
        this.player = player;
    }

    /**
     * Packets are only collected in the list, while Minecraft sends them over the connection to
     * the client.
     */
    public void func_147359_a(Packet<?> packet) {
        packets.add(packet);
    }

    /** What the network carries after each server tick: abilities, position, the inventory and the open container's contents. */
    public void syncToClient() {
        if (client == null || client.field_71439_g == null) {
            return;
        }
        // Only creative mode and invulnerability are copied from the abilities; flying state and
        // speeds stay as they were on the client.
        client.field_71439_g.field_71075_bZ.field_75098_d = player.field_71075_bZ.field_75098_d;
        client.field_71439_g.field_71075_bZ.disableDamage = player.field_71075_bZ.disableDamage;
        client.field_71439_g.func_70012_b(player.field_70165_t, player.field_70163_u, player.field_70161_v,
                player.rotationYaw, player.rotationPitch);
        net.minecraft.entity.player.InventoryPlayer from = player.field_71071_by;
        net.minecraft.entity.player.InventoryPlayer to = client.field_71439_g.field_71071_by;
        for (int i = 0; i < from.func_70302_i_(); i++) {
            to.func_70299_a(i, from.func_70301_a(i).func_77946_l());
        }
        to.currentItem = from.currentItem;
        to.setItemStack(from.func_70445_o().func_77946_l());
        Container server = player.openContainer;
        Container local = client.field_71439_g.openContainer;
        if (server != player.field_71069_bz && local.field_75152_c == server.field_75152_c) {
            for (int i = 0; i < server.field_75151_b.size() && i < local.field_75151_b.size(); i++) {
                local.field_75151_b.get(i).func_75215_d(server.field_75151_b.get(i).func_75211_c().func_77946_l());
            }
        }
    }
}
