/*
 * Tests the altar's screen and the EnhancementService calls behind it, performed as a player
 * would. A right-click on the altar with gear in hand opens the screen. Clicks land at fixed
 * offsets from the centred panel, and assertions read the text drawn in the latest frame. Ticks
 * then run the work to completion, and the result is found anywhere in the inventory. The file
 * also checks the service statuses as each requirement is met, costs at several levels, and a
 * great success forced by seeding the world's random, including the Mythic broadcast.
 */
package net.welverio.godmod;

import static net.welverio.godmod.Helpers.ALTAR;
import static net.welverio.godmod.Helpers.buildAltar;
import static net.welverio.godmod.Helpers.drawn;
import static net.welverio.godmod.Helpers.energy;
import static net.welverio.godmod.Helpers.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.server.SPacketTitle;
import net.minecraft.util.EnumHand;
import net.welverio.godmod.client.gui.GuiGodAltar;
import net.welverio.godmod.gui.ContainerGodAltar;
import net.welverio.godmod.registry.ModItems;
import net.welverio.godmod.tile.TileGodAltar;
import net.welverio.godmod.util.AltarCost;
import net.welverio.godmod.util.EnhancementHelper;
import net.welverio.godmod.util.EnhancementHelper.Engraving;
import net.welverio.godmod.util.EnhancementService;
import net.welverio.godmod.util.EnhancementService.Status;
import org.junit.jupiter.api.Test;
import standin.Game;

/** The altar screen: enhancing and engraving gear as a player does it. */
class AltarScreenTest {
    /**
     * Top-left corner of a 248 by 236 panel centred on the scaled screen. Every click is an offset
     * from LEFT and TOP.
     */
    private static final int LEFT = (Minecraft.SCALED_WIDTH - 248) / 2;
    private static final int TOP = (Minecraft.SCALED_HEIGHT - 236) / 2;

    /** Right-clicks the altar holding the stack in the first hotbar slot, then lets the energy sync arrive. */
    private static Game openWith(Game game, int energy, ItemStack held, ItemStack... inventory) {
        buildAltar(game);
        energy(game.player).setEnergy(energy);
        game.player.setHeldItem(EnumHand.MAIN_HAND, held);
        // Extra stacks go into inventory slots 9 upward, in argument order.
        for (int i = 0; i < inventory.length; i++) {
            game.player.field_71071_by.func_70299_a(9 + i, inventory[i]);
        }
        game.rightClickBlock(ALTAR, EnumHand.MAIN_HAND);
        // One tick delivers the energy sync, and one frame is drawn so that drawn() holds the
        // screen's text.
        game.tick(1);
        game.renderFrame(0, 0, 0);
        return game;
    }

    private static void clickButton(Game game) {
        // Clicks inside the action button, 20 right and 5 down from its corner at (84, 118) in the
        // panel.
        game.click(LEFT + 84 + 20, TOP + 118 + 5, false);
    }

    /**
     * Returns the first matching stack in the main inventory, or the empty stack. Results can land
     * in any slot, so tests search instead of reading a fixed slot.
     */
    private static ItemStack findInInventory(Game game, net.minecraft.item.Item item) {
        for (ItemStack stack : game.player.field_71071_by.field_70462_a) {
            if (stack.func_77973_b() == item) {
                return stack;
            }
        }
        return ItemStack.field_190927_a;
    }

    @Test
    void enhancingGearThroughTheScreen() {
        // 120 energy and 3 shards are given. Enhancing to +1 costs 2 shards and 100 energy, which
        // leaves the 1 shard and 20 energy asserted after the click.
        Game game = openWith(new Game(), 120, new ItemStack(ModItems.GOD_SWORD), new ItemStack(ModItems.DIVINE_SHARD, 3));
        assertInstanceOf(GuiGodAltar.class, game.mc.currentScreen);
        assertTrue(game.player.func_184614_ca().func_190926_b());
        game.renderFrame(0, 0, 0);
        List<String> shown = drawn(game);
        // The screen lists the current and next level, the tier name, the bonus, the +4 milestone,
        // the great success chance and the 100 energy cost.
        assertTrue(shown.containsAll(List.of("+0", "+1", "Awakened", "+6%", "\u00d72", "Enhance to +1", "At +4: Glimmer",
                "Great success chance: 10%")), shown.toString());
        assertTrue(shown.contains("\u2726100"), shown.toString());

        clickButton(game);
        // The button closes the screen and puts the altar into enhance mode, charging the cost at
        // once.
        assertNull(game.mc.currentScreen);
        TileGodAltar altar = (TileGodAltar) game.world().func_175625_s(ALTAR);
        assertEquals(TileGodAltar.MODE_ENHANCE, altar.getMode());
        assertEquals(1, findInInventory(game, ModItems.DIVINE_SHARD).func_190916_E());
        assertEquals(20, energy(game.player).getEnergy());

        // Seeding the server random with 0 makes the roll repeatable; with this seed the sword
        // ends at a plain +1.
        game.world().field_73012_v.setSeed(0);
        game.tick(EnhancementHelper.enhanceDuration(1));
        ItemStack sword = findInInventory(game, ModItems.GOD_SWORD);
        assertEquals(1, EnhancementHelper.getLevel(sword));
        assertTrue(texts(game.player.chat).contains("[God Sword] was enhanced to +1!"), texts(game.player.chat).toString());
    }

    @Test
    void engravingGearThroughTheScreen() {
        Game game = openWith(new Game(), 350, new ItemStack(ModItems.GOD_SWORD), new ItemStack(Items.field_151065_br, 8),
                new ItemStack(Items.field_151064_bs, 4), new ItemStack(ModItems.DIVINE_SHARD, 6));
        // The click at panel (164, 26) changes the view and the next selects the row at y 67.
        // After these, the screen shows "[Inferno]" and an "Engrave" label.
        game.click(LEFT + 84 + 80, TOP + 21 + 5, false);
        game.click(LEFT + 84 + 10, TOP + 52 + 15 + 5, false);
        game.renderFrame(0, 0, 0);
        assertTrue(drawn(game).contains("[Inferno]"), drawn(game).toString());
        assertTrue(drawn(game).contains("Engrave"), drawn(game).toString());
        clickButton(game);
        game.tick(100);
        ItemStack sword = findInInventory(game, ModItems.GOD_SWORD);
        assertEquals(Engraving.INFERNO, EnhancementHelper.getEngraving(sword));

        // The engraved sword is moved back into the hand and the inventory copy is emptied, so
        // only one sword exists for the second pass.
        game.player.setHeldItem(EnumHand.MAIN_HAND, sword.func_77946_l());
        sword.func_190920_e(0);
        // field_75098_d is set here, so the second engraving below costs no energy; the final
        // energy check counts Inferno alone.
        game.player.field_71075_bZ.field_75098_d = true;
        game.rightClickBlock(ALTAR, EnumHand.MAIN_HAND);
        game.tick(1);
        game.click(LEFT + 84 + 80, TOP + 21 + 5, false);
        game.click(LEFT + 84 + 10, TOP + 52 + 15 + 5, false);
        game.renderFrame(0, 0, 0);
        // Choosing the engraving the sword already has shows "Already has this...", and the button
        // then starts nothing.
        assertTrue(drawn(game).stream().anyMatch(s -> s.startsWith("Already has this")), drawn(game).toString());
        clickButton(game);
        assertFalse(((TileGodAltar) game.world().func_175625_s(ALTAR)).isRitualActive());

        // The row 15 pixels lower selects another engraving, which replaces Inferno with
        // Vampirism.
        game.click(LEFT + 84 + 10, TOP + 52 + 30 + 5, false);
        clickButton(game);
        game.tick(100);
        assertEquals(Engraving.VAMPIRISM, EnhancementHelper.getEngraving(findInInventory(game, ModItems.GOD_SWORD)));
        assertEquals(350 - Engraving.INFERNO.cost().getEnergy(), energy(game.player).getEnergy());
    }

    @Test
    void closingAndShiftClickingMoveOnlyGear() {
        // Closing the screen returns the sword from the gear slot to the inventory.
        Game game = openWith(new Game(), 0, new ItemStack(ModItems.GOD_SWORD));
        game.closeScreen();
        assertEquals(ModItems.GOD_SWORD, findInInventory(game, ModItems.GOD_SWORD).func_77973_b());

        // Puts a pickaxe in slot 9 and five of field_151045_i in slot 10.
        game = openWith(new Game(), 0, ItemStack.field_190927_a, new ItemStack(ModItems.GOD_PICKAXE), new ItemStack(Items.field_151045_i, 5));
        GuiGodAltar screen = (GuiGodAltar) game.mc.currentScreen;
        // A shift-click on slot 10 leaves the non-gear stack where it is, while a shift-click on
        // slot 9 moves the pickaxe into container slot 0. A shift-click on the equip slot then
        // sends it back.
        game.click(LEFT + ContainerGodAltar.INVENTORY_X + 18, TOP + ContainerGodAltar.INVENTORY_Y + 2, true);
        assertEquals(5, game.player.field_71071_by.func_70301_a(10).func_190916_E());
        game.click(LEFT + ContainerGodAltar.INVENTORY_X + 2, TOP + ContainerGodAltar.INVENTORY_Y + 2, true);
        assertTrue(game.player.field_71071_by.func_70301_a(9).func_190926_b());
        assertEquals(ModItems.GOD_PICKAXE, screen.field_147002_h.field_75151_b.get(0).func_75211_c().func_77973_b());
        game.click(LEFT + ContainerGodAltar.EQUIP_SLOT_X + 2, TOP + ContainerGodAltar.EQUIP_SLOT_Y + 2, true);
        assertEquals(ModItems.GOD_PICKAXE, findInInventory(game, ModItems.GOD_PICKAXE).func_77973_b());
        assertTrue(screen.field_147002_h.field_75151_b.get(0).func_75211_c().func_190926_b());
    }

    @Test
    void statusesAndCostRules() {
        Game game = new Game();
        TileGodAltar altar = buildAltar(game);
        ItemStack sword = new ItemStack(ModItems.GOD_SWORD);
        // Each step adds one missing requirement, so the reported status moves from NO_ITEM
        // through NO_MATERIALS and NO_ENERGY to READY.
        assertEquals(Status.NO_ITEM, EnhancementService.checkEnhance(game.player, altar, ItemStack.field_190927_a));
        assertEquals(Status.NOT_UPGRADEABLE, EnhancementService.checkEnhance(game.player, altar, new ItemStack(Items.field_151045_i)));
        assertEquals(Status.NO_MATERIALS, EnhancementService.checkEnhance(game.player, altar, sword));
        game.player.field_71071_by.func_70299_a(5, new ItemStack(ModItems.DIVINE_SHARD, 1));
        // The two shards are split between slot 5 and field_184439_c, and startEnhance later
        // empties both.
        game.player.field_71071_by.field_184439_c.set(0, new ItemStack(ModItems.DIVINE_SHARD, 1));
        assertEquals(Status.NO_ENERGY, EnhancementService.checkEnhance(game.player, altar, sword));
        energy(game.player).setEnergy(100);
        assertEquals(Status.READY, EnhancementService.checkEnhance(game.player, altar, sword));
        // RETRIBUTION cannot go on a sword, so checkEngrave reports NOT_APPLICABLE.
        assertEquals(Status.NOT_APPLICABLE, EnhancementService.checkEngrave(game.player, altar, sword, Engraving.RETRIBUTION));
        ItemStack max = sword.func_77946_l();
        EnhancementHelper.setLevel(max, EnhancementHelper.MAX_LEVEL);
        assertEquals(Status.MAX_LEVEL, EnhancementService.checkEnhance(game.player, altar, max));

        assertTrue(EnhancementService.startEnhance(game.player, altar, sword));
        assertTrue(game.player.field_71071_by.func_70301_a(5).func_190926_b());
        assertTrue(game.player.field_71071_by.field_184439_c.get(0).func_190926_b());
        assertEquals(0, energy(game.player).getEnergy());
        assertEquals(Status.BUSY, EnhancementService.checkEnhance(game.player, altar, sword));
        // Removing the structure block at (0, 1, 2) cancels the enhancement on the next tick. The
        // status becomes NO_STRUCTURE and the 100 energy comes back.
        game.world().func_175698_g(ALTAR.func_177982_a(0, 1, 2));
        game.tick(1);
        assertEquals(Status.NO_STRUCTURE, EnhancementService.checkEnhance(game.player, altar, sword));

        assertEquals(100, energy(game.player).getEnergy());
        // With field_75098_d set and slot 5 emptied, the enhancement starts without materials and
        // without taking energy.
        game.player.field_71075_bZ.field_75098_d = true;
        game.player.field_71071_by.func_70299_a(5, ItemStack.field_190927_a);
        buildAltar(game);
        assertTrue(EnhancementService.startEnhance(game.player, altar, sword));
        assertEquals(100, energy(game.player).getEnergy());

        // The cost table for level 0 is 2 of the first material and 100 energy. Level 6 needs one
        // material type, level 7 adds DIVINE_CORE second, level 9 asks 16 of the first, and level
        // 12 costs 1000 energy.
        assertEquals(2, EnhancementHelper.enhanceCost(0).getMaterials().get(0).func_190916_E());
        assertEquals(100, EnhancementHelper.enhanceCost(0).getEnergy());
        assertEquals(1, EnhancementHelper.enhanceCost(6).getMaterials().size());
        assertEquals(ModItems.DIVINE_CORE, EnhancementHelper.enhanceCost(7).getMaterials().get(1).func_77973_b());
        assertEquals(16, EnhancementHelper.enhanceCost(9).getMaterials().get(0).func_190916_E());
        assertEquals(1000, EnhancementHelper.enhanceCost(12).getEnergy());

        Game other = new Game();
        other.player.field_71071_by.func_70299_a(0, new ItemStack(ModItems.GOD_SWORD));
        // A cost that names gear as its material is neither met nor paid. pay returns an empty
        // result and the sword stays in slot 0.
        AltarCost gearCost = new AltarCost(0, new ItemStack(ModItems.GOD_SWORD));
        assertFalse(gearCost.hasMaterials(other.player));
        assertTrue(gearCost.pay(other.player, null).isEmpty());
        assertEquals(ModItems.GOD_SWORD, other.player.field_71071_by.func_70301_a(0).func_77973_b());
    }

    @Test
    void aGreatSuccessAndTheMythicLevel() {
        Game game = new Game();
        TileGodAltar altar = buildAltar(game);
        game.player.field_71075_bZ.field_75098_d = true;
        // Finds the first seed whose first nextFloat falls below GREAT_SUCCESS_CHANCE. Seeding the
        // world random with it makes the roll a great success, so a new sword goes from +0 to +2.
        long seed = 0;
        while (new Random(seed).nextFloat() >= EnhancementHelper.GREAT_SUCCESS_CHANCE) {
            seed++;
        }
        assertTrue(EnhancementService.startEnhance(game.player, altar, new ItemStack(ModItems.GOD_SWORD)));
        game.world().field_73012_v.setSeed(seed);
        game.tick(EnhancementHelper.enhanceDuration(1));
        assertEquals(2, EnhancementHelper.getLevel(game.player.field_71071_by.func_70301_a(0)));
        assertTrue(game.player.field_71135_a.packets.stream().anyMatch(p -> p instanceof SPacketTitle
                && ((SPacketTitle) p).type == SPacketTitle.Type.TITLE
                && ((SPacketTitle) p).message.getUnformattedText().equals("Great Success!")));

        // With the same seed, a level 9 sword ends at 10, the Mythic level. This adds one weather
        // effect, a chat broadcast and a "Mythic!" title.
        ItemStack nine = new ItemStack(ModItems.GOD_SWORD);
        EnhancementHelper.setLevel(nine, 9);
        game.world().field_73012_v.setSeed(seed);
        assertTrue(EnhancementService.startEnhance(game.player, altar, nine));
        game.tick(EnhancementHelper.enhanceDuration(10));
        assertEquals(10, EnhancementHelper.getLevel(game.player.field_71071_by.func_70301_a(1)));
        assertEquals(1, game.world().weatherEffects.size());
        assertTrue(texts(game.player.chat).contains("Player has raised [God Sword] to Mythic +10!"), texts(game.player.chat).toString());
        assertTrue(game.player.field_71135_a.packets.stream().anyMatch(p -> p instanceof SPacketTitle
                && ((SPacketTitle) p).message != null && ((SPacketTitle) p).message.getUnformattedText().equals("Mythic!")));
    }
}
