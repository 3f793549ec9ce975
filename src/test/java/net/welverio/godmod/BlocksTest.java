/*
 * Checks where the two ores generate, how often god ore drops shards, and what the lucky block
 * does. Ore is counted by scanning layers 1 to 63 over a square of chunks. Mining runs place and
 * break ore at one spot under a seeded world random. The lucky block tests read the outcome
 * weights by reflection so that a seed can be chosen for each outcome.
 */
package net.welverio.godmod;

import static net.welverio.godmod.Helpers.dropped;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.welverio.godmod.procedure.LuckyBlockProcedure;
import net.welverio.godmod.registry.ModBlocks;
import net.welverio.godmod.registry.ModItems;
import org.junit.jupiter.api.Test;
import standin.Game;

/** Ore generation, mining god ore, and the lucky block. */
class BlocksTest {
    /**
     * One fixed position where blocks are placed and broken.
     */
    private static final BlockPos SPOT = new BlockPos(3, 64, 3);

    /**
     * Counts the block over a square that starts at chunk fromChunk on both x and z and spans the
     * given number of chunks, for y from 1 to 63. For example, fromChunk -2 with 6 chunks covers x
     * and z from -32 to 63.
     */
    private static int count(World world, Block block, int fromChunk, int chunks) {
        int found = 0;
        for (int x = fromChunk * 16; x < (fromChunk + chunks) * 16; x++) {
            for (int z = fromChunk * 16; z < (fromChunk + chunks) * 16; z++) {
                for (int y = 1; y < 64; y++) {
                    found += world.func_180495_p(new BlockPos(x, y, z)).func_177230_c() == block ? 1 : 0;
                }
            }
        }
        return found;
    }

    @Test
    void newChunksHoldTheRightOreInTheRightDimension() {
        // Seed 42 fixes the generated terrain, so the counts are repeatable.
        Game game = new Game(42L);
        World overworld = game.server.getWorld(0);
        World nether = game.server.getWorld(-1);
        assertTrue(count(overworld, ModBlocks.GOD_ORE, -2, 6) > 10);
        assertEquals(0, count(overworld, ModBlocks.HELL_GOD_ORE, -2, 6));
        assertTrue(count(nether, ModBlocks.HELL_GOD_ORE, -2, 6) > 10);
        assertEquals(0, count(nether, ModBlocks.GOD_ORE, -2, 6));

        // Populating one chunk alone puts ore only into it and its +x and +z neighbours.
        for (int chunk = 8; chunk < 48; chunk += 4) {
            GameRegistry.generateWorld(chunk, chunk, overworld);
            GameRegistry.generateWorld(chunk, chunk, nether);
            // The 4-chunk window from chunk-1 contains the 2-chunk window from chunk. Equal counts
            // mean that no ore fell outside chunk and chunk+1. The step of 4 keeps successive
            // windows from overlapping.
            assertEquals(count(overworld, ModBlocks.GOD_ORE, chunk - 1, 4), count(overworld, ModBlocks.GOD_ORE, chunk, 2));
            assertEquals(count(nether, ModBlocks.HELL_GOD_ORE, chunk - 1, 4), count(nether, ModBlocks.HELL_GOD_ORE, chunk, 2));
        }
    }

    /**
     * Adds field_185308_t only when fortune is above 0. It checks that each break also drops one
     * ore block item, then returns the number of shards dropped.
     */
    private static int shardsFromMining(int fortune, int times) {
        Game game = new Game();
        ItemStack pickaxe = new ItemStack(ModItems.GOD_PICKAXE);
        if (fortune > 0) {
            pickaxe.addEnchantment(Enchantments.field_185308_t, fortune);
        }
        game.player.setHeldItem(EnumHand.MAIN_HAND, pickaxe);
        game.world().field_73012_v.setSeed(7L);
        for (int i = 0; i < times; i++) {
            game.world().func_180501_a(SPOT, ModBlocks.GOD_ORE.func_176223_P(), 3);
            assertTrue(game.breakBlock(SPOT));
        }
        assertEquals(times, dropped(game.world(), Item.func_150898_a(ModBlocks.GOD_ORE)));
        return dropped(game.world(), ModItems.DIVINE_SHARD);
    }

    @Test
    void miningGodOreDropsShardsAtTheStatedRate() {
        // Over 1000 breaks, 210 to 290 shards are expected without fortune (about a quarter) and
        // 500 to 600 with level 3.
        int plain = shardsFromMining(0, 1000);
        int fortune = shardsFromMining(3, 1000);
        assertTrue(plain > 210 && plain < 290, "shards without fortune: " + plain);
        assertTrue(fortune > 500 && fortune < 600, "shards with fortune III: " + fortune);
    }

    @Test
    void aBrokenLuckyBlockIsGoneAndChangesTheWorld() {
        Game game = new Game();
        game.player.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(ModItems.GOD_PICKAXE));
        game.world().func_180501_a(SPOT, ModBlocks.GOD_LUCKY_BLOCK.func_176223_P(), 3);
        // Takes the entity count before the break to detect a spawn afterwards.
        int entities = game.world().loadedEntityList.size();
        assertTrue(game.breakBlock(SPOT));
        assertNotEquals(ModBlocks.GOD_LUCKY_BLOCK, game.world().func_180495_p(SPOT).func_177230_c());
        assertEquals(0, dropped(game.world(), Item.func_150898_a(ModBlocks.GOD_LUCKY_BLOCK)));
        // The outcome is random, so any one visible change passes: more entities, a non-air block
        // at SPOT, a potion effect, or rain.
        assertTrue(game.world().loadedEntityList.size() > entities || game.world().func_180495_p(SPOT).func_177230_c() != Blocks.AIR
                || game.player.getActivePotionEffects().size() > 0 || game.world().func_72912_H().isRaining());
    }

    @Test
    void everyOutcomeOfTheLuckyBlockRuns() throws ReflectiveOperationException {
        // Reads the private static EVENTS and totalWeight by reflection, so a rename of either
        // field fails this test.
        Field eventsField = LuckyBlockProcedure.class.getDeclaredField("EVENTS");
        Field totalField = LuckyBlockProcedure.class.getDeclaredField("totalWeight");
        eventsField.setAccessible(true);
        totalField.setAccessible(true);
        List<?> events = (List<?>) eventsField.get(null);
        int total = totalField.getInt(null);
        // Builds cumulative weight ends. Weights 5 and 3 give ends 5 and 8, and a roll r picks the
        // first event whose end is above r, so a roll of 6 picks event 1.
        List<Integer> ends = new ArrayList<>();
        int end = 0;
        for (Object event : events) {
            Field weight = event.getClass().getDeclaredField("weight");
            weight.setAccessible(true);
            end += weight.getInt(event);
            ends.add(end);
        }
        Game game = new Game();
        boolean[] reached = new boolean[events.size()];
        for (long seed = 0; seed < 5000; seed++) {
            // Repeats the draw as the first nextInt(total) from a Random with this seed. The world
            // random gets the same seed before the break.
            int roll = new Random(seed).nextInt(total);
            int outcome = 0;
            while (roll >= ends.get(outcome)) {
                outcome++;
            }
            // Each outcome runs once, with the player moved back to the same spot each time.
            if (reached[outcome]) {
                continue;
            }
            reached[outcome] = true;
            game.player.func_70107_b(0.5, 64, 0.5);
            game.world().func_180501_a(SPOT, ModBlocks.GOD_LUCKY_BLOCK.func_176223_P(), 3);
            game.world().field_73012_v.setSeed(seed);
            assertTrue(game.breakBlock(SPOT), "outcome " + outcome);
        }
        // Within 5000 seeds, every outcome must have been reached.
        for (int i = 0; i < reached.length; i++) {
            assertTrue(reached[i], "outcome " + i + " was not reached");
        }
    }
}
