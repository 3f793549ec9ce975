/*
 * Gives each player entity that lacks it a divine energy capability, copies maximum and current
 * energy onto the replacement entity Forge creates in a clone event, and sends the player's state
 * to their client on login, respawn and dimension change through NetworkHandler.sync.
 */
package net.welverio.godmod.energy;

import net.welverio.godmod.network.NetworkHandler;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Glue that attaches the divine energy capability to players and keeps it
 * synchronised with the owning client.
 */
@Mod.EventBusSubscriber(modid = "godmod")
public final class EnergyEvents {

    /**
     * Only static handlers are used, so no instance is ever created.
     */
    private EnergyEvents() {
    }

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // Skipping entities that already expose the capability keeps a second provider from being
        // attached under the same key.
        if (event.getObject() instanceof EntityPlayer
                && !event.getObject().hasCapability(CapabilityDivineEnergy.DIVINE_ENERGY, null)) {
            event.addCapability(CapabilityDivineEnergy.KEY, new CapabilityDivineEnergy.Provider());
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Copy the divine energy state from the old player instance to the new one.
        IDivineEnergy original = event.getOriginal().getCapability(CapabilityDivineEnergy.DIVINE_ENERGY, null);
        IDivineEnergy current = event.getEntityPlayer().getCapability(CapabilityDivineEnergy.DIVINE_ENERGY, null);
        // Either player may lack the capability, so nothing is copied unless both have it.
        if (original != null && current != null) {
            // Maximum goes first so that any limit setEnergy applies uses the restored maximum.
            current.setMaxEnergy(original.getMaxEnergy());
            current.setEnergy(original.getEnergy());
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerLoggedInEvent event) {
        NetworkHandler.sync(event.player);
    }

    @SubscribeEvent
    public static void onPlayerRespawn(net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerRespawnEvent event) {
        // The respawned player is a new entity, so its client copy must be refreshed.
        NetworkHandler.sync(event.player);
    }

    @SubscribeEvent
    public static void onPlayerChangedDimension(net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerChangedDimensionEvent event) {
        NetworkHandler.sync(event.player);
    }
}
