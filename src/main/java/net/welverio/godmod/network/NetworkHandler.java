package net.welverio.godmod.network;

import net.welverio.godmod.energy.CapabilityDivineEnergy;
import net.welverio.godmod.energy.IDivineEnergy;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Network channel registration and helpers.
 * <p>
 * Registers a single server-to-client sync packet.
 */
public final class NetworkHandler {

    /**
     * The channel is created when this class first loads, so registerMessages must run before any
     * sync call sends on it.
     */
    public static final SimpleNetworkWrapper CHANNEL =
            NetworkRegistry.INSTANCE.newSimpleChannel("godmod:main");

    private NetworkHandler() { }

    /** Registers all messages. */
    public static void registerMessages() {
        // Discriminator 0 belongs to this message; any further message on this channel needs a
        // different id. Side.CLIENT registers the handler only on the receiving client.
        CHANNEL.registerMessage(PacketSyncDivineEnergy.Handler.class, PacketSyncDivineEnergy.class,
                0, Side.CLIENT);
    }

    /** Syncs the player's divine energy to their client (only on the server). */
    public static void sync(EntityPlayer player) {
        // Sends nothing on the client or for a player that is not an EntityPlayerMP; the cast in
        // sendTo below relies on this check.
        if (player.field_70170_p.field_72995_K || !(player instanceof EntityPlayerMP)) {
            return;
        }
        IDivineEnergy cap = player.getCapability(CapabilityDivineEnergy.DIVINE_ENERGY, null);
        // A player without the capability is skipped silently, so callers need not check for it.
        if (cap == null) {
            return;
        }
        CHANNEL.sendTo(new PacketSyncDivineEnergy(cap.getEnergy(), cap.getMaxEnergy()), (EntityPlayerMP) player);
    }
}
