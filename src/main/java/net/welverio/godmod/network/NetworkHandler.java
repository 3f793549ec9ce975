package net.welverio.godmod.network;

import net.welverio.godmod.energy.CapabilityDivineEnergy;
import net.welverio.godmod.energy.IDivineEnergy;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

/**
 * 网络通道注册与辅助方法。
 * <p>
 * 仅注册一条服务端→客户端的同步包。
 */
public final class NetworkHandler {

    public static final SimpleNetworkWrapper CHANNEL =
            NetworkRegistry.INSTANCE.newSimpleChannel("godmod:main");

    private NetworkHandler() { }

    /** 注册所有消息。 */
    public static void registerMessages() {
        CHANNEL.registerMessage(PacketSyncDivineEnergy.Handler.class, PacketSyncDivineEnergy.class,
                0, Side.CLIENT);
    }

    /** 将玩家的神力精华同步到其所在客户端（仅服务端有效）。 */
    public static void sync(EntityPlayer player) {
        if (player.field_70170_p.field_72995_K || !(player instanceof EntityPlayerMP)) {
            return;
        }
        IDivineEnergy cap = player.getCapability(CapabilityDivineEnergy.DIVINE_ENERGY, null);
        if (cap == null) {
            return;
        }
        CHANNEL.sendTo(new PacketSyncDivineEnergy(cap.getEnergy(), cap.getMaxEnergy()), (EntityPlayerMP) player);
    }
}
