/*
 * Builds godmod gear with Helpers.gear at set levels and engravings, then checks the numbers it
 * produces in combat, armour, movement and mining. Each test starts its own Game. spawn places
 * mobs along x at fixed y and z, so distances between them depend on x alone. holding equips the
 * main hand and ticks once before the test acts. Expected values are written as formulas so the
 * per-level factors stay visible, for example 20 - 10 * 1.30F.
 */
package net.welverio.godmod;

import static net.welverio.godmod.Helpers.texts;
import static net.welverio.godmod.Helpers.gear;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.block.Block;
import net.minecraft.block.BlockOre;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityArmorStand;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.init.Blocks;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.welverio.godmod.entity.EntityGodSentinel;
import net.welverio.godmod.registry.ModBlocks;
import net.welverio.godmod.registry.ModItems;
import net.welverio.godmod.util.EnhancementHelper.Engraving;
import net.minecraftforge.oredict.OreDictionary;
import org.junit.jupiter.api.Test;
import standin.Game;

/** What enhanced and engraved gear changes in combat, movement and mining. */
class EnhancementEffectsTest {
    /**
     * One fixed position is reused for every dig and break, so drops and orbs all land around the
     * same place.
     */
    private static final BlockPos SPOT = new BlockPos(3, 64, 3);

    /**
     * Sets the position before adding the mob to the world; the tests choose x to control the gap
     * between mobs, e.g. 1.5 and 3.5 are two apart.
     */
    private static <T extends EntityLivingBase> T spawn(Game game, T mob, double x) {
        mob.func_70107_b(x, 64, 0.5);
        game.world().func_72838_d(mob);
        return mob;
    }

    /** A new game whose player holds the gear (made after the mod has loaded). */
    private static Game holding(java.util.function.Supplier<Item> item, int level, Engraving engraving) {
        Game game = new Game();
        game.player.setHeldItem(EnumHand.MAIN_HAND, gear(item.get(), level, engraving));
        // The tick lets equipment-dependent changes take effect before the test acts.
        game.tick(1);
        return game;
    }

    /**
     * Fills HEAD, CHEST, LEGS, FEET in that order with the pieces given; slots past the last piece
     * keep what they held, and more than four pieces would run past the slots array.
     */
    private static void wear(Game game, int level, Engraving engraving, Item... pieces) {
        EntityEquipmentSlot[] slots = {EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET};
        for (int i = 0; i < pieces.length; i++) {
            game.player.setItemStackToSlot(slots[i], gear(pieces[i], level, engraving));
        }
    }

    @Test
    void enhancedWeaponsHitHarder() {
        Game game = holding(() -> ModItems.GOD_SWORD, 5, Engraving.NONE);
        EntityZombie zombie = spawn(game, new EntityZombie(game.world()), 1.5);
        game.attack(zombie);
        // Level 5 adds 30%: 20 - 10 × 1.30 = 7.
        assertEquals(20 - 10 * 1.30F, zombie.func_110143_aJ(), 0.01F);

        // Inferno at level 0 is expected to give the same 1.30 factor and also leave the target
        // burning.
        game.player.setHeldItem(EnumHand.MAIN_HAND, gear(ModItems.GOD_SWORD, 0, Engraving.INFERNO));
        EntityZombie burning = spawn(game, new EntityZombie(game.world()), 1.5);
        game.attack(burning);
        assertEquals(20 - 10 * 1.30F, burning.func_110143_aJ(), 0.01F);
        assertTrue(burning.isBurning());

        game.player.setHeldItem(EnumHand.MAIN_HAND, gear(ModItems.GOD_SWORD, 0, Engraving.VAMPIRISM));
        // Vampirism: starting from 10, one hit on a zombie brings the player to 11.5, a gain of
        // 1.5.
        game.player.setHealth(10);
        game.attack(spawn(game, new EntityZombie(game.world()), 1.5));
        assertEquals(11.5F, game.player.func_110143_aJ(), 0.01F);
        // Sets the player's field_111264_e attribute base to 60 before hitting a sentinel; the
        // expected gain is 4 (11.5 to 15.5).
        game.player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(60);
        game.attack(spawn(game, new EntityGodSentinel(game.world()), 1.5));
        assertEquals(15.5F, game.player.func_110143_aJ(), 0.01F);
    }

    @Test
    void theMythicShockwaveAndItsLimits() {
        // At level 10 the hit is 10 × 1.6 = 16, the value named hit below.
        Game game = holding(() -> ModItems.GOD_SWORD, 10, Engraving.NONE);
        EntityZombie victim = spawn(game, new EntityZombie(game.world()), 1.5);
        EntityZombie near = spawn(game, new EntityZombie(game.world()), 3.5);
        // The armour stand and chicken sit at 2.5, between the victim and near, yet must stay at
        // 20, so the shockwave passes over those entity types.
        EntityArmorStand stand = spawn(game, new EntityArmorStand(game.world()), 2.5);
        EntityChicken chicken = spawn(game, new EntityChicken(game.world()), 2.5);
        game.attack(victim);
        float hit = 10 * 1.6F;
        // near takes 35% of the hit: 16 × 0.35 = 5.6, leaving 14.4, and its field_70159_w must
        // turn positive.
        assertEquals(20 - hit * 0.35F, near.func_110143_aJ(), 0.01F);
        assertTrue(near.field_70159_w > 0);
        assertEquals(20, stand.func_110143_aJ());
        assertEquals(20, chicken.func_110143_aJ());
        assertTrue(game.world().particles.stream().anyMatch(p -> p.type() == EnumParticleTypes.SWEEP_ATTACK));

        // A second melee hit straight away leaves near unchanged, so the shockwave is on cooldown;
        // after 20 ticks another hit takes a further 5.6, for a total of 0.7 × 16.
        game.attack(spawn(game, new EntityZombie(game.world()), 1.5));
        assertEquals(20 - hit * 0.35F, near.func_110143_aJ(), 0.01F);
        game.tick(20);
        game.attack(spawn(game, new EntityZombie(game.world()), 1.5));
        assertEquals(20 - hit * 0.7F, near.func_110143_aJ(), 0.01F);

        EntityZombie shot = spawn(game, new EntityZombie(game.world()), 1.5);
        // Arrow damage and func_92087_a damage of 5 each bring the fresh zombie to 10 but must not
        // set off a shockwave: near stays at 20 - 16 × 0.7.
        shot.func_70097_a(DamageSource.causeArrowDamage(new EntityChicken(game.world()), game.player), 5);
        shot.func_70097_a(DamageSource.func_92087_a(game.player), 5);
        assertEquals(10, shot.func_110143_aJ(), 0.01F);
        assertEquals(20 - hit * 0.7F, near.func_110143_aJ(), 0.01F);

        // A mob standing exactly where the struck one stands is pushed too, its motion a number.
        game.tick(20);
        EntityZombie stacked = spawn(game, new EntityZombie(game.world()), 1.5);
        game.attack(spawn(game, new EntityZombie(game.world()), 1.5));
        // The zombie at zero distance takes the same 35% share as near did.
        assertEquals(20 - hit * 0.35F, stacked.func_110143_aJ(), 0.01F);
        // Summing absolute values fails on NaN as well as on zero, because NaN > 0 is false; the
        // message prints both components.
        assertTrue(Math.abs(stacked.field_70159_w) + Math.abs(stacked.field_70179_y) > 0, stacked.field_70159_w + " " + stacked.field_70179_y);
    }

    @Test
    void enhancedArmourTakesLessAndStrikesBack() {
        Game game = new Game();
        // Two level-5 Retribution pieces: the sentinel's 8 during the first tick is cut by 7.5%,
        // and 16% of 8 (1.28) comes back off its 50.
        wear(game, 5, Engraving.RETRIBUTION, ModItems.GOD_HELMET, ModItems.GOD_BODY);
        EntityGodSentinel sentinel = spawn(game, new EntityGodSentinel(game.world()), 1.5);
        game.tick(1);
        assertEquals(20 - 8 * (1 - 0.075F), game.player.func_110143_aJ(), 0.01F);
        assertEquals(50 - 8 * 0.16F, sentinel.func_110143_aJ(), 0.01F);

        // Three level-10 pieces cut 22.5%: 10 × 0.775 = 7.75, leaving 12.25.
        wear(game, 10, Engraving.NONE, ModItems.GOD_HELMET, ModItems.GOD_BODY, ModItems.GOD_LEGS);
        game.player.setHealth(20);
        game.player.func_70097_a(DamageSource.func_76358_a(sentinel), 10);
        assertEquals(20 - 10 * (1 - 0.225F), game.player.func_110143_aJ(), 0.01F);
        // Each 1-point hit from these two sources removes a full 1 (12.25 to 10.25), so the
        // reduction does not apply to them.
        game.player.func_70097_a(DamageSource.field_76366_f, 1);
        game.player.func_70097_a(DamageSource.OUT_OF_WORLD, 1);
        assertEquals(10.25F, game.player.func_110143_aJ(), 0.01F);
        // From 4, even the reduced 7.75 is fatal; three pieces give no rescue.
        game.player.setHealth(4);
        game.player.func_70097_a(DamageSource.func_76358_a(sentinel), 10);
        assertTrue(game.player.isDeadOrDying());
    }

    @Test
    void theMythicAegisTurnsAsideOneFatalBlow() {
        Game game = new Game();
        wear(game, 10, Engraving.NONE, ModItems.GOD_HELMET, ModItems.GOD_BODY, ModItems.GOD_LEGS, ModItems.GOD_BOOTS);
        EntityZombie zombie = spawn(game, new EntityZombie(game.world()), 1.5);
        // With four level-10 pieces, a 10-point hit leaves 13 (7 taken, a 30% cut) and adds no
        // status message.
        game.player.func_70097_a(DamageSource.func_76358_a(zombie), 10);
        assertEquals(13, game.player.func_110143_aJ(), 0.01F);
        assertTrue(game.player.status.isEmpty());

        // From 4 the fatal blow is turned aside: the value is held at 1, two effects are applied
        // and exactly one status line appears.
        game.player.setHealth(4);
        game.player.func_70097_a(DamageSource.func_76358_a(zombie), 10);
        assertEquals(1, game.player.func_110143_aJ(), 0.01F);
        assertTrue(game.player.isPotionActive(MobEffects.field_76428_l) && game.player.isPotionActive(MobEffects.field_76429_m));
        assertEquals(1, texts(game.player.status).size());
        // After 100 ticks the same blow kills, so the rescue does not come back within that span.
        game.tick(100);
        game.player.setHealth(4);
        game.player.func_70097_a(DamageSource.func_76358_a(zombie), 10);
        assertTrue(game.player.isDeadOrDying());

        // In a fresh game, 30 void damage is not turned aside, even though the rescue is still
        // unused.
        Game voidFall = new Game();
        wear(voidFall, 10, Engraving.NONE, ModItems.GOD_HELMET, ModItems.GOD_BODY, ModItems.GOD_LEGS, ModItems.GOD_BOOTS);
        voidFall.player.func_70097_a(DamageSource.OUT_OF_WORLD, 30);
        assertTrue(voidFall.player.isDeadOrDying());
    }

    @Test
    void galeGearSpeedsThePlayerUntilItIsGone() {
        // With a Gale sword, helmet and body, after ten ticks field_111263_d goes from 0.1 to 0.12
        // and field_188790_f from 1.6 to 1.76.
        Game game = holding(() -> ModItems.GOD_SWORD, 0, Engraving.GALE);
        wear(game, 0, Engraving.GALE, ModItems.GOD_HELMET, ModItems.GOD_BODY);
        game.tick(10);
        assertEquals(0.1 * 1.2, game.player.func_110148_a(SharedMonsterAttributes.field_111263_d).getAttributeValue(), 1e-6);
        assertEquals(1.6 * 1.1, game.player.func_110148_a(SharedMonsterAttributes.field_188790_f).getAttributeValue(), 1e-6);
        // With a Gale pickaxe the expected 1.0 is written as 4 - 3.0 + 0, with no 1.1 factor on
        // that attribute.
        game.player.setHeldItem(EnumHand.MAIN_HAND, gear(ModItems.GOD_PICKAXE, 0, Engraving.GALE));
        game.tick(10);
        assertEquals(4 - 3.0 + 0, game.player.func_110148_a(SharedMonsterAttributes.field_188790_f).getAttributeValue(), 1e-6);
        // With an empty hand and plain armour both attributes must return to 0.1 and 4.0, so the
        // Gale modifiers have to be removed.
        game.player.setHeldItem(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        wear(game, 0, Engraving.NONE, ModItems.GOD_HELMET, ModItems.GOD_BODY);
        game.tick(10);
        assertEquals(0.1, game.player.func_110148_a(SharedMonsterAttributes.field_111263_d).getAttributeValue(), 1e-6);
        assertEquals(4.0, game.player.func_110148_a(SharedMonsterAttributes.field_188790_f).getAttributeValue(), 1e-6);
    }

    /**
     * Calls setSeed(3) on field_73012_v so the drop counts repeat from run to run. Each pass
     * places the state at SPOT and breaks it. The result counts every matching item lying in the
     * world, including drops from earlier calls in the same game.
     */
    private static int mine(Game game, IBlockState state, int times, Item drop) {
        game.world().field_73012_v.setSeed(3);
        for (int i = 0; i < times; i++) {
            game.world().func_180501_a(SPOT, state, 3);
            game.breakBlock(SPOT);
        }
        return Helpers.dropped(game.world(), drop);
    }

    @Test
    void enhancedToolsDigFasterAndFindMore() {
        Game game = holding(() -> ModItems.GOD_PICKAXE, 5, Engraving.NONE);
        game.world().func_180501_a(SPOT, Blocks.field_150348_b.func_176223_P(), 3);
        // A level-5 pickaxe is 40% faster on field_150348_b (14 × 1.4 = 19.6), while Blocks.DIRT
        // stays at 1.0.
        assertEquals(14 * 1.4F, game.digSpeed(SPOT), 0.01F);
        game.world().func_180501_a(SPOT, Blocks.DIRT.func_176223_P(), 3);
        assertEquals(1.0F, game.digSpeed(SPOT), 0.01F);

        // An ore whose experience drop is always 4; one break at level 7 must leave an orb worth
        // 6, 50% more. Passing null as the drop means the count is ignored.
        Block xpOre = new BlockOre() {
            @Override
            public int getExpDrop(IBlockState state, IBlockAccess world, BlockPos pos, int fortune) {
                return 4;
            }
        };
        game.player.setHeldItem(EnumHand.MAIN_HAND, gear(ModItems.GOD_PICKAXE, 7, Engraving.NONE));
        mine(game, xpOre.func_176223_P(), 1, null);
        assertTrue(game.world().loadedEntityList.stream().anyMatch(e -> e instanceof EntityXPOrb && ((EntityXPOrb) e).xpValue == 6));

        game = holding(() -> ModItems.GOD_PICKAXE, 0, Engraving.PROSPECTOR);
        Item oreItem = Item.func_150898_a(ModBlocks.GOD_ORE);
        // Prospector over 400 god ore breaks: a count between 470 and 530 means about 1.25 items
        // per break with the fixed seed.
        int ores = mine(game, ModBlocks.GOD_ORE.func_176223_P(), 400, oreItem);
        assertTrue(ores > 470 && ores < 530, "god ore drops with prospector: " + ores);
        // field_150348_b gives exactly one item per break, so Prospector leaves it alone.
        assertEquals(400, mine(holding(() -> ModItems.GOD_PICKAXE, 0, Engraving.PROSPECTOR), Blocks.field_150348_b.func_176223_P(), 400,
                Item.func_150898_a(Blocks.field_150348_b)));
        // Registering the block under an ore dictionary name is enough for Prospector to raise its
        // drops above 470 per 400 breaks.
        OreDictionary.registerOre("oreCopper", new ItemStack(Blocks.field_150432_aD));
        assertTrue(mine(holding(() -> ModItems.GOD_PICKAXE, 0, Engraving.PROSPECTOR), Blocks.field_150432_aD.func_176223_P(), 400,
                Item.func_150898_a(Blocks.field_150432_aD)) > 470);

        // At +10, hell god ore yields DIVINE_SHARD at roughly one per four breaks (70 to 130 over
        // 400); at +9 it yields none over 100 breaks.
        int mythic = mine(holding(() -> ModItems.GOD_PICKAXE, 10, Engraving.NONE), ModBlocks.HELL_GOD_ORE.func_176223_P(), 400, ModItems.DIVINE_SHARD);
        assertTrue(mythic > 70 && mythic < 130, "shards from hell god ore at +10: " + mythic);
        assertEquals(0, mine(holding(() -> ModItems.GOD_PICKAXE, 9, Engraving.NONE), ModBlocks.HELL_GOD_ORE.func_176223_P(), 100, ModItems.DIVINE_SHARD));
    }
}
