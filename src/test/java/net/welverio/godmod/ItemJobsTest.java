/*
 * Exercises item behaviour through a Game: eating the two divine apples, and the God Scythe's
 * energy-costing area attack with its cooldown and speed modifier. It also covers the effects
 * granted by full God and Hell God armour sets. The helpers eat and fall run the game for fixed
 * tick counts, so the expected numbers depend on those counts.
 */
package net.welverio.godmod;

import static net.welverio.godmod.Helpers.energy;
import static net.welverio.godmod.Helpers.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.util.EnumHand;
import net.welverio.godmod.entity.EntityGodSentinel;
import net.welverio.godmod.registry.ModItems;
import org.junit.jupiter.api.Test;
import standin.Game;

/** Divine food, the God Scythe's Soul Cleave and the armour set bonuses. */
class ItemJobsTest {

    /**
     * Holds count apples, starts using them and runs 32 ticks; the asserts require the use to have
     * begun and then to finish within that span.
     */
    private static void eat(Game game, Item apple, int count) {
        game.player.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(apple, count));
        game.useItem(EnumHand.MAIN_HAND);
        assertTrue(game.player.isHandActive());
        game.tick(32);
        assertFalse(game.player.isHandActive());
    }

    /**
     * Asserts the amplifier, then returns func_76459_b so the caller can check a bound.
     */
    private static int effect(Game game, Potion potion, int amplifier) {
        assertEquals(amplifier, game.player.func_70660_b(potion).getAmplifier());
        return game.player.func_70660_b(potion).func_76459_b();
    }

    @Test
    void divineFoodFeedsAndBlesses() {
        Game game = new Game();
        // Eating one of two leaves a stack of 1, and saturation must read 19.4.
        eat(game, ModItems.GOD_APPLE, 2);
        assertEquals(1, game.player.func_184614_ca().func_190916_E());
        assertEquals(19.4F, game.player.getFoodStats().getSaturationLevel(), 0.01F);
        assertTrue(effect(game, MobEffects.field_76428_l, 0) > 190);
        assertTrue(effect(game, MobEffects.field_76444_x, 0) > 1190);
        assertTrue(effect(game, MobEffects.field_76424_c, 0) > 1190);

        Game hell = new Game();
        // Food at 4 plus the hell apple gives 12, a gain of 8, and the single apple is used up.
        hell.player.getFoodStats().setFoodLevel(4);
        eat(hell, ModItems.HELL_GOD_APPLE, 1);
        assertTrue(hell.player.func_184614_ca().func_190926_b());
        assertEquals(12, hell.player.getFoodStats().getFoodLevel());
        assertTrue(effect(hell, MobEffects.field_76428_l, 1) > 390);
        assertTrue(effect(hell, MobEffects.field_76426_n, 0) > 1190);
        assertTrue(effect(hell, MobEffects.field_76429_m, 0) > 1190);

        Game creative = new Game();
        // With field_75098_d set on field_71075_bZ the stack stays at 1 while the effect still
        // applies.
        creative.player.field_71075_bZ.field_75098_d = true;
        eat(creative, ModItems.GOD_APPLE, 1);
        assertEquals(1, creative.player.func_184614_ca().func_190916_E());
        assertTrue(creative.player.isPotionActive(MobEffects.field_76444_x));
    }

    @Test
    void soulCleaveHitsWhatIsInFront() {
        Game game = new Game();
        game.player.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(ModItems.GOD_SCYTHE));
        // front and near stand ahead along +z, behind stands along -z, and far stands at (5, 5);
        // only front and near should be hit.
        EntityGodSentinel front = new EntityGodSentinel(game.world());
        front.func_70107_b(0.5, 64, 3.5);
        EntityZombie behind = new EntityZombie(game.world());
        behind.func_70107_b(0.5, 64, -2.5);
        EntityZombie far = new EntityZombie(game.world());
        far.func_70107_b(5, 64, 5);
        EntityZombie near = new EntityZombie(game.world());
        near.func_70107_b(1.5, 64, 2.5);
        List.of(front, behind, far, near).forEach(game.world()::func_72838_d);

        // With no energy the use fails: the message names the 150 cost and front keeps its 50.
        game.useItem(EnumHand.MAIN_HAND);
        assertEquals("Soul Cleave needs 150 Divine Energy", texts(game.player.status).get(0));
        assertEquals(50, front.func_110143_aJ());
        game.tick(1);

        // With 400 the use costs 150, leaving 250. front loses 22 (50 to 28), near dies with a
        // positive field_70179_y, and the player is untouched.
        energy(game.player).setEnergy(400);
        game.useItem(EnumHand.MAIN_HAND);
        assertEquals(250, energy(game.player).getEnergy());
        assertEquals(28, front.func_110143_aJ(), 0.01F);
        assertTrue(near.isDead && near.field_70179_y > 0);
        assertEquals(20, behind.func_110143_aJ());
        assertEquals(20, far.func_110143_aJ());
        assertEquals(20, game.player.func_110143_aJ());
        // The second status line must contain 2, matching the two mobs hit.
        assertTrue(texts(game.player.status).get(1).contains("2"), texts(game.player.status).toString());

        // After 59 ticks a use is refused and costs nothing; one more tick allows it, so the
        // cooldown is 60 ticks.
        game.tick(59);
        game.useItem(EnumHand.MAIN_HAND);
        assertEquals(250, energy(game.player).getEnergy());
        game.tick(1);
        game.useItem(EnumHand.MAIN_HAND);
        assertEquals(100, energy(game.player).getEnergy());

        // The scythe carries exactly one field_188790_f modifier, -2.6, and the player's value
        // must read 4 - 2.6 = 1.4.
        List<Double> speeds = new ItemStack(ModItems.GOD_SCYTHE).getAttributeModifiers(EntityEquipmentSlot.MAINHAND)
                .get(SharedMonsterAttributes.field_188790_f.func_111108_a()).stream()
                .map(AttributeModifier::func_111164_d).collect(Collectors.toList());
        assertEquals(List.of(-2.6), speeds);
        assertEquals(1.4, game.player.func_110148_a(SharedMonsterAttributes.field_188790_f).getAttributeValue(), 1e-6);
    }

    /**
     * Slots without a piece are emptied, so wearing three pieces takes the boots off.
     */
    private static void wear(Game game, Item... pieces) {
        EntityEquipmentSlot[] slots = {EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET};
        for (int i = 0; i < slots.length; i++) {
            game.player.setItemStackToSlot(slots[i], i < pieces.length ? new ItemStack(pieces[i]) : ItemStack.field_190927_a);
        }
    }

    /**
     * Puts the player at y 80 and runs 40 ticks to let the fall finish, then returns the value
     * read after landing.
     */
    private static float fall(Game game) {
        game.player.func_70107_b(0.5, 80, 0.5);
        game.tick(40);
        return game.player.func_110143_aJ();
    }

    @Test
    void fullArmourSetsGiveTheirBonuses() {
        Game game = new Game();
        // Unarmoured, the fall leaves under 10; the full God set takes no fall damage at all.
        assertTrue(fall(game) < 10);
        game = new Game();
        wear(game, ModItems.GOD_HELMET, ModItems.GOD_BODY, ModItems.GOD_LEGS, ModItems.GOD_BOOTS);
        assertEquals(20, fall(game));
        // Over 100 ticks the speed effect stays between 20 and 60, so the set bonus is refreshed
        // before it runs out rather than given once.
        for (int i = 0; i < 100; i++) {
            game.tick(1);
            int left = game.player.func_70660_b(MobEffects.field_76424_c).func_76459_b();
            assertTrue(left >= 20 && left <= 60, "speed left: " + left);
        }
        // With three pieces the remaining effect runs out within 61 ticks and is not renewed.
        wear(game, ModItems.GOD_HELMET, ModItems.GOD_BODY, ModItems.GOD_LEGS);
        game.tick(61);
        assertNull(game.player.func_70660_b(MobEffects.field_76424_c));

        // The Hell God set gives two other effects one tick after it is worn, and the God set's
        // speed is gone.
        wear(game, ModItems.HELL_GOD_HELMET, ModItems.HELL_GOD_BODY, ModItems.HELL_GOD_LEGS, ModItems.HELL_GOD_BOOTS);
        game.tick(1);
        assertTrue(game.player.isPotionActive(MobEffects.field_76426_n) && game.player.isPotionActive(MobEffects.field_76420_g));
        assertFalse(game.player.isPotionActive(MobEffects.field_76424_c));

        // Mixing pieces of the two sets gives neither the fall protection nor any effect.
        Game mixed = new Game();
        wear(mixed, ModItems.GOD_HELMET, ModItems.HELL_GOD_BODY, ModItems.GOD_LEGS, ModItems.GOD_BOOTS);
        assertTrue(fall(mixed) < 10);
        assertTrue(mixed.player.getActivePotionEffects().isEmpty());
    }
}
