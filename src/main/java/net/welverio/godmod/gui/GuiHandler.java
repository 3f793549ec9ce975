/*
 * Forge asks this handler for each side of a GUI opened with an id and a block position. Both
 * methods look up the tile entity there and, only for GOD_ALTAR over a TileGodAltar, pair the
 * player's inventory with that tile, so the server container and the client screen wrap the same
 * altar.
 */
package net.welverio.godmod.gui;

import net.welverio.godmod.client.gui.GuiGodAltar;
import net.welverio.godmod.tile.TileGodAltar;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;

/** GUI id 0: the God Altar's container on the server, its screen on the client. */
public class GuiHandler implements IGuiHandler {

    public static final int GOD_ALTAR = 0;

    @Override
    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        TileEntity tile = world.func_175625_s(new BlockPos(x, y, z));
        if (id == GOD_ALTAR && tile instanceof TileGodAltar) {
            return new ContainerGodAltar(player.field_71071_by, (TileGodAltar) tile);
        }
        // Null tells Forge to open nothing on this side.
        return null;
    }

    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        TileEntity tile = world.func_175625_s(new BlockPos(x, y, z));
        if (id == GOD_ALTAR && tile instanceof TileGodAltar) {
            return new GuiGodAltar(player.field_71071_by, (TileGodAltar) tile);
        }
        return null;
    }
}
