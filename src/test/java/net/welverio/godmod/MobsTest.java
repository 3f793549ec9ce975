/*
 * Fights the two mod mobs in a Game world and checks their stats, drops, movement, boss bar,
 * phases, shield and saved state. Mobs are placed and added to the server world with spawn, the
 * player is made hard to kill with toughen, and each test then drives game.tick and game.attack
 * and reads back health, entity lists, recorded sounds, entity states and drops. The boss bar is
 * read by reflection from the private bossInfo field, so renaming that field breaks these tests.
 * Delays and damage are checked to the tick or to a couple of health points, so they pin down the
 * mobs' tuning.
 */
package net.welverio.godmod;

import static net.welverio.godmod.Helpers.energy;
import static net.welverio.godmod.Helpers.texts;
import static net.welverio.godmod.Helpers.dropped;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import net.minecraft.entity.Entity;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.projectile.EntityLargeFireball;
import net.minecraft.init.Items;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.BossInfo;
import net.minecraft.world.BossInfoServer;
import net.welverio.godmod.entity.EntityGodAvatar;
import net.welverio.godmod.entity.EntityGodSentinel;
import net.welverio.godmod.registry.ModItems;
import org.junit.jupiter.api.Test;
import standin.Game;

/** The God Sentinel and the God Avatar boss, fought as a player. */
class MobsTest {

    /**
     * Positions the mob (func_70107_b) before adding it to the server world, so it joins at the
     * given spot; returns the same mob so a call can be chained on it.
     */
    private static <T extends Entity> T spawn(Game game, T mob, double x, double y, double z) {
        mob.func_70107_b(x, y, z);
        game.world().func_72838_d(mob);
        return mob;
    }

    /**
     * Max health (field_111267_a) is raised first because setHealth clamps to the current maximum;
     * the later health figures all start from 1000.
     */
    private static void toughen(Game game) {
        game.player.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(1000);
        game.player.setHealth(1000);
    }

    @Test
    void aSentinelFoughtToDeath() {
        Game game = new Game();
        toughen(game);
        EntityGodSentinel sentinel = spawn(game, new EntityGodSentinel(game.world()), 1.5, 64, 0.5);
        // A fresh sentinel has 50 health, attack damage 8 and armor 6.
        assertEquals(50, sentinel.func_110143_aJ());
        assertEquals(8, sentinel.func_110148_a(SharedMonsterAttributes.field_111264_e).getAttributeValue());
        assertEquals(6, sentinel.func_110148_a(SharedMonsterAttributes.field_188791_g).getAttributeValue());
        // Two ticks are enough for the sentinel to target the player and land one hit, costing the
        // player exactly its 8 attack damage.
        game.tick(2);
        assertEquals(game.player, sentinel.func_70638_az());
        assertEquals(1000 - 8, game.player.func_110143_aJ());
        game.player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(10);
        // With the player's attack damage at 10, five hits must kill the 50-health sentinel.
        for (int hit = 0; hit < 5; hit++) {
            game.attack(sentinel);
        }
        assertTrue(sentinel.isDead);
        // The death must leave an experience orb worth 25.
        assertTrue(game.world().loadedEntityList.stream().anyMatch(e -> e instanceof EntityXPOrb && ((EntityXPOrb) e).xpValue == 25));
        // Forty more sentinels are each killed by one 100-point player hit; together they must
        // drop over 20 divine shards and at least one of the vanilla item checked next.
        for (int i = 0; i < 40; i++) {
            spawn(game, new EntityGodSentinel(game.world()), 1.5, 64, 0.5).func_70097_a(DamageSource.func_76365_a(game.player), 100);
        }
        assertTrue(dropped(game.world(), ModItems.DIVINE_SHARD) > 20);
        assertTrue(dropped(game.world(), Items.field_151043_k) > 0);
    }

    @Test
    void theSentinelTeleportsAndGlides() {
        Game game = new Game();
        EntityGodSentinel sentinel = spawn(game, new EntityGodSentinel(game.world()), 0.5, 64, 10.5);
        // A 31-point hit must move the sentinel off z 10.5; an immediate second hit must not move
        // it again, but one after 60 ticks must, so teleports have a cooldown shorter than 60
        // ticks.
        sentinel.func_70097_a(DamageSource.func_76365_a(game.player), 31);
        assertNotEquals(10.5, sentinel.field_70161_v);
        double z = sentinel.field_70161_v;
        sentinel.func_70097_a(DamageSource.func_76365_a(game.player), 1);
        assertEquals(z, sentinel.field_70161_v);
        game.tick(60);
        sentinel.func_70097_a(DamageSource.func_76365_a(game.player), 1);
        assertNotEquals(z, sentinel.field_70161_v);
        // A teleport must also play the enderman teleport sound in the world.
        assertTrue(game.world().sounds.stream().anyMatch(s -> s.sound().toString().contains("endermen_teleport")));

        // Spawned at y 90, above the level of 64 it is expected to land on.
        EntityGodSentinel glider = spawn(game, new EntityGodSentinel(game.world()), 20.5, 90, 20.5);
        for (int i = 0; i < 200; i++) {
            game.tick(1);
            // -0.15 * 0.98 - 0.08 is about -0.227; the vertical speed must stay at or above it on
            // each of the 200 ticks, with 1e-9 of slack for rounding.
            assertTrue(glider.field_70181_x >= -0.15 * 0.98 - 0.08 - 1e-9);
        }
        // After landing it must sit at y 64 with its full 50 health, so the glide costs no fall
        // damage.
        assertEquals(64, glider.field_70163_u, 0.01);
        assertEquals(50, glider.func_110143_aJ());
    }

    /**
     * Reads the private bossInfo field by name; the test fails if the field is renamed or holds
     * another type.
     */
    private static BossInfoServer bossBar(EntityGodAvatar avatar) throws ReflectiveOperationException {
        Field field = EntityGodAvatar.class.getDeclaredField("bossInfo");
        field.setAccessible(true);
        return (BossInfoServer) field.get(avatar);
    }

    @Test
    void theAvatarFoughtThroughItsPhases() throws ReflectiveOperationException {
        Game game = new Game();
        toughen(game);
        EntityGodAvatar avatar = spawn(game, new EntityGodAvatar(game.world()), 5.5, 64, 0.5);
        assertEquals(400, avatar.func_110143_aJ());
        // One tick lets the boss bar pick up the nearby player.
        game.tick(1);
        BossInfoServer bar = bossBar(avatar);
        assertEquals(BossInfo.Color.PURPLE, bar.getColor());
        assertTrue(bar.getPlayers().contains(game.player));

        // 240 of 400 health is 0.6, which the bar must show after 160 ticks; those ticks must also
        // bring at least one large fireball and exactly one weather effect.
        avatar.setHealth(240);
        game.tick(160);
        assertEquals(0.6F, bar.getPercent(), 0.01F);
        assertTrue(game.world().loadedEntityList.stream().anyMatch(EntityLargeFireball.class::isInstance));
        assertEquals(1, game.world().weatherEffects.size());
        // The player must have lost more than 17 health, that is, health below 983.
        assertTrue(game.player.func_110143_aJ() < 1000 - 8 - 10 + 1);

        // At 120 health, 30% of 400, the avatar must shield itself and have two sentinels within
        // 32 blocks of its box.
        avatar.setHealth(120);
        game.tick(1);
        assertTrue(avatar.isShielded());
        assertEquals(2, game.world().func_72872_a(EntityGodSentinel.class, avatar.func_174813_aQ().func_186662_g(32)).size());
        // A 40-damage hit while shielded may move health by at most about 2 from 120.
        game.player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(40);
        game.attack(avatar);
        assertEquals(120, avatar.func_110143_aJ(), 2.01F);
        // Killing the sentinels must drop the shield by the next tick, after which attacks land
        // until death.
        game.world().func_72872_a(EntityGodSentinel.class, avatar.func_174813_aQ().func_186662_g(32)).forEach(Entity::setDead);
        game.tick(1);
        assertFalse(avatar.isShielded());
        while (!avatar.isDead) {
            game.attack(avatar);
        }
        // The kill must give one divine core, 8 to 12 shards, a player energy of exactly 500 and
        // exactly one chat text.
        assertEquals(1, dropped(game.world(), ModItems.DIVINE_CORE));
        int shards = dropped(game.world(), ModItems.DIVINE_SHARD);
        assertTrue(shards >= 8 && shards <= 12, "shards: " + shards);
        assertEquals(500, energy(game.player).getEnergy());
        assertTrue(texts(game.player.chat).size() == 1);
        // One tick after the death the player must be gone from the boss bar.
        game.tick(1);
        assertFalse(bar.getPlayers().contains(game.player));
    }

    @Test
    void theAvatarsSlamShieldAndSavedState() {
        Game game = new Game();
        toughen(game);
        EntityGodAvatar avatar = spawn(game, new EntityGodAvatar(game.world()), 5.5, 64, 0.5);
        // A client-side copy with the same entity id is added to the client world
        // (mc.field_71441_e), so the test can check what reaches the client for that id.
        EntityGodAvatar copy = new EntityGodAvatar(game.mc.field_71441_e);
        copy.setEntityId(avatar.getEntityId());
        game.mc.field_71441_e.func_72838_d(copy);
        int telegraph = 0;
        // Counts ticks until the server world records STATE_SLAM; the first slam signal must come
        // 120 ticks in, give or take one.
        while (!game.world().entityStates.contains(EntityGodAvatar.STATE_SLAM)) {
            game.tick(1);
            telegraph++;
        }
        assertEquals(120, telegraph, 1);
        // The client copy must already show wind-up progress.
        assertTrue(copy.getSlamProgress(0) > 0);
        // The player takes no damage during the wind-up and exactly 10 on its last tick, and is
        // pushed toward negative x, away from the avatar at x 5.5.
        game.tick(EntityGodAvatar.SLAM_WINDUP_TICKS - 1);
        assertEquals(1000, game.player.func_110143_aJ());
        game.tick(1);
        assertEquals(990, game.player.func_110143_aJ());
        assertTrue(game.player.field_70159_w < 0);
        // The player is put back and stopped so the next slam can reach it.
        game.player.func_70107_b(0.5, 64, 0.5);
        game.player.field_70159_w = 0;
        int next = EntityGodAvatar.SLAM_WINDUP_TICKS;
        // Waits for a second STATE_SLAM, giving up at 400; next starts from the wind-up length, so
        // the check means the second signal comes 140 ticks after the first slam lands.
        while (game.world().entityStates.stream().filter(state -> state == EntityGodAvatar.STATE_SLAM).count() < 2 && next < 400) {
            game.tick(1);
            next++;
        }
        assertEquals(EntityGodAvatar.SLAM_WINDUP_TICKS + 140, next);

        // Fire damage must be ignored, leaving health at 400.
        avatar.func_70097_a(DamageSource.ON_FIRE, 50);
        assertEquals(400, avatar.func_110143_aJ());
        // At 100 health the shield rises on the server within one tick and shows on the client
        // copy a tick later.
        avatar.setHealth(100);
        game.tick(1);
        assertTrue(avatar.isShielded());
        game.tick(1);
        assertTrue(copy.isShielded());
        // Out-of-world damage still lands through the shield, leaving 90 within 2, and 80 ticks
        // later health must have climbed past 92.
        avatar.func_70097_a(DamageSource.OUT_OF_WORLD, 10);
        assertEquals(90, avatar.func_110143_aJ(), 2.01F);
        game.tick(80);
        assertTrue(avatar.func_110143_aJ() > 92);

        // The shield must survive a write to NBT and a read back.
        NBTTagCompound saved = avatar.writeToNBT(new NBTTagCompound());
        EntityGodAvatar reloaded = new EntityGodAvatar(game.world());
        reloaded.readFromNBT(saved);
        assertTrue(reloaded.isShielded());
        // With the sentinels dead the shield drops within two ticks and stays down for 100 more.
        game.world().func_72872_a(EntityGodSentinel.class, avatar.func_174813_aQ().func_186662_g(32)).forEach(Entity::setDead);
        game.tick(2);
        assertFalse(avatar.isShielded());
        game.tick(100);
        assertFalse(avatar.isShielded());
        // A new avatar that reads the state saved after the shield fell must not shield at 50
        // health, so that state must keep the shield from coming back.
        NBTTagCompound after = avatar.writeToNBT(new NBTTagCompound());
        EntityGodAvatar again = spawn(game, new EntityGodAvatar(game.world()), 30.5, 64, 30.5);
        again.readFromNBT(after);
        again.setHealth(50);
        game.tick(1);
        assertFalse(again.isShielded());
    }
}
