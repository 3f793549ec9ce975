/*
 * Checks the divine energy capability from end to end. A player's reserve is changed on the server
 * and reaches the client one tick after NetworkHandler.sync. The values also have to survive a
 * respawn and a dimension change, and come back from saved NBT. The second test checks
 * DivineEnergy's clamping rules on a bare instance.
 */
package net.welverio.godmod;

import static net.welverio.godmod.Helpers.energy;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.welverio.godmod.energy.DivineEnergy;
import net.welverio.godmod.energy.IDivineEnergy;
import net.welverio.godmod.network.NetworkHandler;
import org.junit.jupiter.api.Test;
import standin.Game;

/** The divine energy reserve: on every player, synced to the client, kept on respawn, dimension change and save. */
class EnergyTest {

    /**
     * Reads the capability from game.mc.field_71439_g and compares both energy and maximum, so a
     * sync that carries only one of the two values fails here.
     */
    private static void assertClientShows(Game game, int energy, int max) {
        IDivineEnergy client = energy(game.mc.field_71439_g);
        assertEquals(energy, client.getEnergy());
        assertEquals(max, client.getMaxEnergy());
    }

    @Test
    void energyFollowsThePlayerAndReachesTheClient() {
        Game game = new Game();
        game.tick(1);
        assertEquals(0, energy(game.player).getEnergy());
        assertClientShows(game, 0, DivineEnergy.DEFAULT_MAX);

        energy(game.player).setMaxEnergy(1200);
        energy(game.player).addEnergy(450);
        NetworkHandler.sync(game.player);
        // sync alone does not change the client: until the next tick it still holds the starting 0
        // and DEFAULT_MAX.
        assertClientShows(game, 0, DivineEnergy.DEFAULT_MAX);
        game.tick(1);
        assertClientShows(game, 450, 1200);

        // After respawn the server keeps 450, but the client copy is back at the defaults until
        // one more tick delivers a resync.
        game.respawn();
        assertEquals(450, energy(game.player).getEnergy());
        assertClientShows(game, 0, DivineEnergy.DEFAULT_MAX);
        game.tick(1);
        assertClientShows(game, 450, 1200);

        game.changeDimension(-1);
        game.tick(1);
        assertEquals(-1, game.mc.field_71441_e.field_73011_w.getDimension());
        assertClientShows(game, 450, 1200);

        // Round-trips through NBT: a newly built player starts at 0, and readFromNBT must restore
        // both the 450 and the raised maximum of 1200.
        NBTTagCompound saved = game.player.writeToNBT(new NBTTagCompound());
        EntityPlayerMP reloaded = new EntityPlayerMP(game.world(), Game.PLAYER_NAME);
        assertEquals(0, energy(reloaded).getEnergy());
        reloaded.readFromNBT(saved);
        assertEquals(450, energy(reloaded).getEnergy());
        assertEquals(1200, energy(reloaded).getMaxEnergy());
    }

    @Test
    void theReserveKeepsItsBounds() {
        DivineEnergy energy = new DivineEnergy();
        // setEnergy clamps into the range 0 to max: 5000 becomes DEFAULT_MAX and -3 becomes 0.
        energy.setEnergy(5000);
        assertEquals(DivineEnergy.DEFAULT_MAX, energy.getEnergy());
        energy.setEnergy(-3);
        assertEquals(0, energy.getEnergy());
        energy.addEnergy(800);
        // Lowering the maximum to 300 pulls down whatever was stored above it, so energy never
        // exceeds max; a maximum of 0 is raised to 1.
        energy.setMaxEnergy(300);
        assertEquals(300, energy.getEnergy());
        energy.setMaxEnergy(0);
        assertEquals(1, energy.getMaxEnergy());

        energy.setMaxEnergy(DivineEnergy.DEFAULT_MAX);
        energy.setEnergy(100);
        // consume rejects a negative amount and an amount above the stored 100, and a rejected
        // call leaves the energy unchanged; taking exactly all 100 succeeds and leaves 0.
        assertFalse(energy.consume(-1));
        assertFalse(energy.consume(101));
        assertEquals(100, energy.getEnergy());
        assertTrue(energy.consume(100));
        assertEquals(0, energy.getEnergy());
    }
}
