/*
 * Runs the God Altar's offering rituals in a simulated game. A right-click with the offering in
 * hand starts a ritual, ticks advance it, and assertions check the server tile, the copy read back
 * through the mc world, the player's energy and the chat and status text. Each test builds its own
 * Game, so no state carries over between tests. The tests cover absorbing a shard, summoning the
 * avatar, refusing and refunding offerings, breaking the altar, a result held for its caster, and
 * reloading from both the current and an older tag layout.
 */
package net.welverio.godmod;

import static net.welverio.godmod.Helpers.ALTAR;
import static net.welverio.godmod.Helpers.buildAltar;
import static net.welverio.godmod.Helpers.energy;
import static net.welverio.godmod.Helpers.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.welverio.godmod.entity.EntityGodAvatar;
import net.welverio.godmod.registry.ModItems;
import net.welverio.godmod.tile.TileGodAltar;
import org.junit.jupiter.api.Test;
import standin.Game;

/** The God Altar's offering rituals. */
class AltarRitualTest {

    /**
     * Looks the altar up through the mc world instead of the server world. Tests compare its mode,
     * progress and floating item against the tile returned by buildAltar to show that the state
     * reached that side.
     */
    private static TileGodAltar clientAltar(Game game) {
        return (TileGodAltar) game.mc.field_71441_e.func_175625_s(ALTAR);
    }

    /**
     * Returns the newest status line, or an empty string when none has been shown. Assertions can
     * then call contains or startsWith on it without a size check.
     */
    private static String lastStatus(Game game) {
        List<String> status = texts(game.player.status);
        return status.isEmpty() ? "" : status.get(status.size() - 1);
    }

    @Test
    void absorbingAShardGivesEnergy() {
        Game game = new Game();
        TileGodAltar altar = buildAltar(game);
        // Two shards are offered so that one is left over, which shows that the ritual takes
        // exactly one.
        game.player.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(ModItems.DIVINE_SHARD, 2));
        assertTrue(game.rightClickBlock(ALTAR, EnumHand.MAIN_HAND));
        assertEquals(1, game.player.func_184614_ca().func_190916_E());
        assertEquals(ModItems.DIVINE_SHARD, altar.getFloatingItem().func_77973_b());
        assertEquals(TileGodAltar.MODE_RITUAL, clientAltar(game).getMode());
        assertEquals(ModItems.DIVINE_SHARD, clientAltar(game).getFloatingItem().func_77973_b());

        // After 30 ticks the ratio is about 0.5, so the ritual lasts about 60 ticks. The second
        // run of 30 ticks below finishes it.
        game.tick(30);
        assertEquals(0.5F, altar.getProgressRatio(), 0.02F);
        // The synced copy only has to be past 0.4, which lets it trail the server value by a
        // little.
        assertTrue(clientAltar(game).getProgressRatio() > 0.4F);
        // A right-click during a ritual reports progress instead of starting another offering. At
        // the halfway point the status carries "50".
        game.rightClickBlock(ALTAR, EnumHand.MAIN_HAND);
        assertTrue(lastStatus(game).contains("50"), lastStatus(game));
        game.tick(30);
        assertEquals(100, energy(game.player).getEnergy());
        assertFalse(altar.isRitualActive());
        assertTrue(altar.getFloatingItem().func_190926_b());
        assertTrue(clientAltar(game).getFloatingItem().func_190926_b());
        assertTrue(texts(game.player.chat).get(0).toLowerCase().contains("complete"), texts(game.player.chat).toString());
        // One more tick lets the energy sync reach field_71439_g before its value is read.
        game.tick(1);
        assertEquals(100, energy(game.mc.field_71439_g).getEnergy());
    }

    /** A new game where the player offers three hell god ingots on a built altar. */
    private static Game offerIngots(int energy) {
        Game game = new Game();
        buildAltar(game);
        // Energy is set before the click because the summoning is checked and charged at the
        // moment of offering.
        energy(game.player).setEnergy(energy);
        game.player.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(ModItems.HELL_GOD_INGOT, 3));
        game.rightClickBlock(ALTAR, EnumHand.MAIN_HAND);
        return game;
    }

    @Test
    void threeHellIngotsAndEnergySummonTheAvatar() {
        // The player starts with 600 energy and has 100 left after the offering, so the summoning
        // costs 500. This agrees with the 499-refused and 500-accepted cases in
        // offeringsAreCheckedAndRefunded.
        Game game = offerIngots(600);
        assertTrue(game.player.func_184614_ca().func_190926_b());
        assertEquals(100, energy(game.player).getEnergy());
        // The avatar appears on exactly the 100th tick: none within 20 blocks after 99 ticks, one
        // after the 100th.
        game.tick(99);
        assertTrue(game.world().func_72872_a(EntityGodAvatar.class, game.player.func_174813_aQ().func_186662_g(20)).isEmpty());
        game.tick(1);
        List<EntityGodAvatar> avatars = game.world().func_72872_a(EntityGodAvatar.class, game.player.func_174813_aQ().func_186662_g(20));
        assertEquals(1, avatars.size());
        assertEquals(66.0, avatars.get(0).field_70163_u, 0.01);
        assertTrue(game.world().sounds.stream().anyMatch(s -> s.sound().toString().contains("wither_spawn")));
        assertTrue(texts(game.player.chat).get(0).toLowerCase().contains("avatar"));
    }

    @Test
    void offeringsAreCheckedAndRefunded() {
        Game game = new Game();
        // Places the altar block alone, without the structure that buildAltar adds. The offering
        // is refused, the shard stays put, and the chat names a missing pillar.
        game.world().func_180501_a(ALTAR, net.welverio.godmod.registry.ModBlocks.GOD_ALTAR.func_176223_P(), 3);
        game.player.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(ModItems.DIVINE_SHARD));
        game.rightClickBlock(ALTAR, EnumHand.MAIN_HAND);
        assertEquals(1, game.player.func_184614_ca().func_190916_E());
        assertTrue(texts(game.player.chat).get(0).toLowerCase().contains("pillar"), texts(game.player.chat).toString());

        TileGodAltar altar = buildAltar(game);
        // 499 is one below the summoning cost, so both the ingots and the energy must stay
        // untouched.
        energy(game.player).setEnergy(499);
        game.player.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(ModItems.HELL_GOD_INGOT, 3));
        game.rightClickBlock(ALTAR, EnumHand.MAIN_HAND);
        assertFalse(altar.isRitualActive());
        assertEquals(3, game.player.func_184614_ca().func_190916_E());
        assertEquals(499, energy(game.player).getEnergy());

        energy(game.player).setEnergy(500);
        game.rightClickBlock(ALTAR, EnumHand.MAIN_HAND);
        game.tick(10);
        // Removes the structure block at offset (2, 1, 0). On the next tick the altar notices,
        // cancels, refunds all three ingots and the 500 energy, and posts a message containing
        // "disrupt".
        game.world().func_175698_g(ALTAR.func_177982_a(2, 1, 0));
        game.tick(1);
        assertFalse(altar.isRitualActive());
        // The refunded ingots can be split between the held stack and inventory slot 1, so the
        // check adds both counts.
        assertEquals(3, game.player.field_71071_by.func_70301_a(1).func_190916_E() + game.player.func_184614_ca().func_190916_E());
        assertEquals(500, energy(game.player).getEnergy());
        assertTrue(String.join(" ", texts(game.player.chat)).toLowerCase().contains("disrupt"));

        buildAltar(game);
        // With field_75098_d set, the ritual starts at 0 energy and leaves all three held ingots
        // in place.
        game.player.field_71075_bZ.field_75098_d = true;
        energy(game.player).setEnergy(0);
        game.rightClickBlock(ALTAR, EnumHand.MAIN_HAND);
        assertTrue(altar.isRitualActive());
        assertEquals(3, game.player.func_184614_ca().func_190916_E());
    }

    @Test
    void breakingTheAltarGivesBackWhatItHolds() {
        // The player offers with exactly 500 energy, all of which the ritual takes. Breaking the
        // altar 5 ticks later must return both the ingots and that energy.
        Game game = offerIngots(500);
        game.tick(5);
        game.player.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(ModItems.GOD_PICKAXE));
        assertTrue(game.breakBlock(ALTAR));
        assertTrue(game.player.field_71071_by.hasItemStack(new ItemStack(ModItems.HELL_GOD_INGOT)));
        assertEquals(500, energy(game.player).getEnergy());

        // Room for only two of the three refunded ingots: the third drops at the player's feet.
        game = offerIngots(500);
        game.player.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(ModItems.GOD_PICKAXE));
        // Fills slots 1 to 35 so that the only room left for ingots is the 62-ingot stack in slot
        // 1. That stack takes two and reaches 64; the third is counted among the dropped items.
        for (int slot = 1; slot < 36; slot++) {
            game.player.field_71071_by.func_70299_a(slot, new ItemStack(ModItems.GOD_INGOT));
        }
        game.player.field_71071_by.func_70299_a(1, new ItemStack(ModItems.HELL_GOD_INGOT, 62));
        assertTrue(game.breakBlock(ALTAR));
        assertEquals(64, game.player.field_71071_by.func_70301_a(1).func_190916_E());
        assertEquals(1, Helpers.dropped(game.world(), ModItems.HELL_GOD_INGOT));
    }

    @Test
    void aResultLeftOnTheAltarWaitsForItsCaster() {
        Game game = new Game();
        TileGodAltar altar = buildAltar(game);
        // The result is bound to a second player, not to the test's player.
        EntityPlayerMP caster = new EntityPlayerMP(game.world(), "Caster");
        // Starts an enhancement to level 1 lasting 100 ticks. After 200 ticks it is finished and
        // the sword waits as a pending item.
        altar.startEnhancement(new ItemStack(ModItems.GOD_SWORD), 1, caster, List.of(), 100);
        game.tick(200);
        assertTrue(altar.hasPendingItem());
        game.player.setHeldItem(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        // An empty-handed click by someone who is not the caster leaves the item where it is and
        // shows a status beginning "Only the player".
        game.rightClickBlock(ALTAR, EnumHand.MAIN_HAND);
        assertTrue(altar.hasPendingItem());
        assertTrue(lastStatus(game).startsWith("Only the player"), lastStatus(game));
        // With field_75098_d set, the same player can collect the result: the sword lands in slot
        // 0 at level 1.
        game.player.field_71075_bZ.field_75098_d = true;
        game.rightClickBlock(ALTAR, EnumHand.MAIN_HAND);
        assertFalse(altar.hasPendingItem());
        assertTrue(game.player.field_71071_by.hasItemStack(new ItemStack(ModItems.GOD_SWORD)));
        assertEquals(1, net.welverio.godmod.util.EnhancementHelper.getLevel(game.player.field_71071_by.func_70301_a(0)));
    }

    @Test
    void theAltarSurvivesASaveAndReloadInEitherFormat() {
        Game game = new Game();
        TileGodAltar altar = buildAltar(game);
        game.player.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(ModItems.DIVINE_SHARD));
        game.rightClickBlock(ALTAR, EnumHand.MAIN_HAND);
        game.tick(20);
        // Saves the tag 20 ticks into a shard ritual and swaps in a fresh tile read from it. The
        // remaining 40 ticks complete the 60-tick ritual and grant 100 energy, which shows that
        // the progress was kept.
        NBTTagCompound saved = altar.func_189515_b(new NBTTagCompound());
        game.world().removeTileEntity(ALTAR);
        TileGodAltar reloaded = new TileGodAltar();
        reloaded.func_145839_a(saved);
        game.world().setTileEntity(ALTAR, reloaded);
        assertEquals(TileGodAltar.MODE_RITUAL, reloaded.getMode());
        assertEquals(ModItems.DIVINE_SHARD, reloaded.getFloatingItem().func_77973_b());
        game.tick(40);
        assertEquals(100, energy(game.player).getEnergy());

        // Builds a tag in an older layout that uses an IsEnhancing flag in place of a mode.
        // Reading it must give MODE_ENHANCE and keep the target level and the floating item.
        NBTTagCompound old = new NBTTagCompound();
        old.func_74757_a("IsEnhancing", true);
        old.func_74768_a("TargetEnhanceLevel", 5);
        old.func_74768_a("TotalDuration", 100);
        old.func_74782_a("FloatingItem", new ItemStack(ModItems.GOD_SWORD).func_77955_b(new NBTTagCompound()));
        TileGodAltar legacy = new TileGodAltar();
        legacy.func_145839_a(old);
        assertEquals(TileGodAltar.MODE_ENHANCE, legacy.getMode());
        assertEquals(5, legacy.getTargetLevel());
        assertEquals(ModItems.GOD_SWORD, legacy.getFloatingItem().func_77973_b());
    }
}
