package net.welverio.godmod.network;

import io.netty.buffer.ByteBuf;

import net.welverio.godmod.energy.CapabilityDivineEnergy;
import net.welverio.godmod.energy.IDivineEnergy;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * 服务器 → 客户端：同步玩家的神力精华能量值。
 */
public class PacketSyncDivineEnergy implements IMessage {

    private int energy;
    private int maxEnergy;

    public PacketSyncDivineEnergy() { }

    public PacketSyncDivineEnergy(int energy, int maxEnergy) {
        this.energy = energy;
        this.maxEnergy = maxEnergy;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.energy = buf.readInt();
        this.maxEnergy = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.energy);
        buf.writeInt(this.maxEnergy);
    }

    /** 客户端接收处理器。 */
    public static class Handler implements IMessageHandler<PacketSyncDivineEnergy, IMessage> {

        @Override
        public IMessage onMessage(final PacketSyncDivineEnergy message, MessageContext ctx) {
            // 必须切到主线程执行：访问世界/玩家对象是非线程安全的
            Minecraft.func_71410_x().func_152344_a(new Runnable() {
                @Override
                public void run() {
                    EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
                    if (player == null) {
                        return;
                    }
                    IDivineEnergy cap = player
                            .getCapability(CapabilityDivineEnergy.DIVINE_ENERGY, null);
                    if (cap != null) {
                        // 先同步上限，再同步能量
                        cap.setMaxEnergy(message.maxEnergy);
                        cap.setEnergy(message.energy);
                    }
                }
            });
            return null; // 无需回包
        }
    }
}
