/*
 * Carries a player's current and maximum divine energy from server to client as two ints, and
 * applies them to the local player's capability on arrival. The server builds it with both values,
 * and toBytes writes energy then maxEnergy. On the client, fromBytes reads them back in that order
 * into an instance made with the no-argument constructor. The handler then schedules the copy onto
 * the capability.
 */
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
 * Server to client: syncs the player's divine energy.
 */
public class PacketSyncDivineEnergy implements IMessage {

    private int energy;
    private int maxEnergy;

    /**
     * The network wrapper creates an instance through this constructor before fromBytes fills it;
     * until then both fields are 0.
     */
    public PacketSyncDivineEnergy() { }

    public PacketSyncDivineEnergy(int energy, int maxEnergy) {
        this.energy = energy;
        this.maxEnergy = maxEnergy;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Reads must follow the order toBytes writes in, since both values are bare ints with no
        // tags; swapping either side would swap energy and maximum.
        this.energy = buf.readInt();
        this.maxEnergy = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.energy);
        buf.writeInt(this.maxEnergy);
    }

    /** Client-side handler. */
    public static class Handler implements IMessageHandler<PacketSyncDivineEnergy, IMessage> {

        @Override
        public IMessage onMessage(final PacketSyncDivineEnergy message, MessageContext ctx) {
            // Must run on the main thread: the world and player objects are not thread-safe
            Minecraft.func_71410_x().func_152344_a(new Runnable() {
                @Override
                public void run() {
                    // With a null local player the packet is dropped with no effect.
                    EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
                    if (player == null) {
                        return;
                    }
                    IDivineEnergy cap = player
                            .getCapability(CapabilityDivineEnergy.DIVINE_ENERGY, null);
                    if (cap != null) {
                        // The maximum first, then the energy
                        cap.setMaxEnergy(message.maxEnergy);
                        cap.setEnergy(message.energy);
                    }
                }
            });
            return null; // No reply
        }
    }
}
