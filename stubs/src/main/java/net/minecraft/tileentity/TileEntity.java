// Stand-in for Minecraft's TileEntity (with Forge's additions): data at a block, saved and sent to the client.
package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class TileEntity {
    public static final Map<ResourceLocation, Class<? extends TileEntity>> REGISTRY = new HashMap<>();

    protected World field_145850_b;
    protected BlockPos field_174879_c = new BlockPos(0, 0, 0);
    private boolean invalid;

    public static ResourceLocation getKey(Class<? extends TileEntity> type) {
        for (Map.Entry<ResourceLocation, Class<? extends TileEntity>> entry : REGISTRY.entrySet()) {
            if (entry.getValue() == type) {
                return entry.getKey();
            }
        }
        return null;
    }

    public World func_145831_w() {
        return field_145850_b;
    }

    public void setWorld(World world) {
        field_145850_b = world;
    }

    public BlockPos func_174877_v() {
        return field_174879_c;
    }

    public void setPos(BlockPos pos) {
        field_174879_c = pos;
    }

    /**
     * Does nothing here, while Minecraft marks the chunk dirty and updates comparator output when
     * a world is set.
     */
    public void func_70296_d() {
    }

    public boolean func_145837_r() {
        return invalid;
    }

    public void invalidate() {
        invalid = true;
    }

    public void func_145839_a(NBTTagCompound compound) {
        field_174879_c = new BlockPos(compound.func_74762_e("x"), compound.func_74762_e("y"), compound.func_74762_e("z"));
    }

    /**
     * A class with no registry key is saved without an id here, while Minecraft throws a
     * RuntimeException for the missing mapping.
     */
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        ResourceLocation key = getKey(getClass());
        if (key != null) {
            compound.func_74778_a("id", key.toString());
        }
        compound.func_74768_a("x", field_174879_c.func_177958_n());
        compound.func_74768_a("y", field_174879_c.func_177956_o());
        compound.func_74768_a("z", field_174879_c.func_177952_p());
        return compound;
    }

    public SPacketUpdateTileEntity func_189518_D_() {
        return null;
    }

    public NBTTagCompound func_189517_E_() {
        return func_189515_b(new NBTTagCompound());
    }

    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity packet) {
    }

    public void handleUpdateTag(NBTTagCompound tag) {
        func_145839_a(tag);
    }

    /**
     * This is always the one-block box at the position, while Forge widens it for chests and
     * otherwise uses the block's collision box or an infinite box.
     */
    public AxisAlignedBB getRenderBoundingBox() {
        return new AxisAlignedBB(field_174879_c, field_174879_c.func_177982_a(1, 1, 1));
    }
}
