// Stand-in for Minecraft's SPacketUpdateTileEntity: a tile entity's data for the client.
package net.minecraft.network.play.server;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.Packet;
import net.minecraft.util.math.BlockPos;

/**
 * Only holds the data; Minecraft's packet also reads and writes it to the network.
 */
public class SPacketUpdateTileEntity implements Packet<Object> {
    private final BlockPos pos;
    private final int type;
    private final NBTTagCompound nbt;

    public SPacketUpdateTileEntity(BlockPos pos, int type, NBTTagCompound nbt) {
        this.pos = pos;
        this.type = type;
        this.nbt = nbt;
    }

    public BlockPos getPos() {
        return pos;
    }

    public NBTTagCompound func_148857_g() {
        return nbt;
    }
}
