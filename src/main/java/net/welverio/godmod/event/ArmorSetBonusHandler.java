/*
 * At the end of each server-side player tick, grants bonuses for wearing every armor piece of one
 * of two materials: one clears fall distance and keeps one effect active, the other keeps two
 * effects active. refreshEffect reapplies an effect only when it is missing or within 20 ticks of
 * expiring, so effects are not rebuilt every tick. hasFullSet must pass for all armor slots.
 */
package net.welverio.godmod.event;

import net.welverio.godmod.registry.ModItems;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

@Mod.EventBusSubscriber(modid = "godmod")
public final class ArmorSetBonusHandler {

    /**
     * Example: a 60-tick effect is reapplied once it drops to 20 ticks, roughly every 40 ticks.
     */
    private static final int EFFECT_REFRESH_TICKS = 20;

    private ArmorSetBonusHandler() {
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // END phase on the server only, so each player is processed once per tick.
        if (event.phase != TickEvent.Phase.END || event.player.field_70170_p.field_72995_K) {
            return;
        }

        EntityPlayer player = event.player;

        if (hasFullSet(player, ModItems.GOD_ARMOR_MATERIAL)) {
            player.field_70143_R = 0.0F;
            refreshEffect(player, MobEffects.field_76424_c, 60, 0);
        }

        if (hasFullSet(player, ModItems.HELL_GOD_ARMOR_MATERIAL)) {
            refreshEffect(player, MobEffects.field_76426_n, 80, 0);
            refreshEffect(player, MobEffects.field_76420_g, 80, 0);
        }
    }

    private static void refreshEffect(EntityPlayer player, Potion potion, int duration, int amplifier) {
        PotionEffect current = player.func_70660_b(potion);
        if (current == null || current.func_76459_b() <= EFFECT_REFRESH_TICKS) {
            // Created as ambient with particles hidden.
            player.func_70690_d(new PotionEffect(potion, duration, amplifier, true, false));
        }
    }

    private static boolean hasFullSet(EntityPlayer player, ItemArmor.ArmorMaterial material) {
        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
            // Hand slots are skipped, so only the armor slots must match.
            if (slot.func_188453_a() != EntityEquipmentSlot.Type.ARMOR) {
                continue;
            }
            ItemStack stack = player.func_184582_a(slot);
            if (!(stack.func_77973_b() instanceof ItemArmor)) {
                // An empty slot also fails here, so any missing piece breaks the set.
                return false;
            }
            ItemArmor armor = (ItemArmor) stack.func_77973_b();
            if (armor.func_82812_d() != material) {
                return false;
            }
        }
        return true;
    }
}
