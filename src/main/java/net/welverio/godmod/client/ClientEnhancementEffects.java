package net.welverio.godmod.client;

import java.util.Random;

import net.welverio.godmod.util.EnhancementHelper;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Client-side ambient sparkles around players whose held tool/weapon or worn armor is enhanced.
 * Throttled per tick to keep it cheap.
 */
@Mod.EventBusSubscriber(modid = "godmod", value = Side.CLIENT)
public final class ClientEnhancementEffects {

    /**
     * Compared against squared distance, so no square root is taken. The cutoff is 32 blocks.
     */
    private static final double MAX_DISTANCE_SQ = 32.0 * 32.0;

    private ClientEnhancementEffects() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        Minecraft mc = Minecraft.func_71410_x();
        if (event.phase != TickEvent.Phase.END || mc.field_71441_e == null || mc.field_71439_g == null) {
            return;
        }
        // No ambient particle sparkle around players while paused.
        if (mc.func_147113_T()) {
            return;
        }
        for (EntityPlayer player : mc.field_71441_e.field_73010_i) {
            if (player.func_82150_aj() || player.func_70068_e(mc.field_71439_g) > MAX_DISTANCE_SQ) {
                continue;
            }
            // The hand aura floats in world space by the hand, so it would stay visible in first
            // person; suppress the self aura there. Other players' auras always show.
            boolean firstPersonSelf = player == mc.field_71439_g
                    && mc.field_71474_y.field_74320_O == 0;
            if (!firstPersonSelf) {
                spawnHandAura(mc.field_71441_e, player);
            }
            spawnArmorAura(mc.field_71441_e, player);
        }
    }

    /** A sparkle at the player's hand while wielding a heavily-enhanced weapon/tool. */
    private static void spawnHandAura(World world, EntityPlayer player) {
        ItemStack held = player.func_184614_ca();
        EnhancementHelper.Category cat = EnhancementHelper.categoryOf(held);
        if (cat != EnhancementHelper.Category.WEAPON && cat != EnhancementHelper.Category.TOOL) {
            return;
        }
        int level = EnhancementHelper.getLevel(held);
        if (level < EnhancementHelper.CONSECRATED_LEVEL) {
            return;
        }
        Random rand = world.field_73012_v;
        // Higher levels spawn more often.
        int spawnEvery = level >= EnhancementHelper.MAX_LEVEL ? 2 : level >= EnhancementHelper.CELESTIAL_LEVEL ? 4 : 7;
        if (player.field_70173_aa % spawnEvery != 0) {
            return;
        }

        // The visible arm sits out to the player's right, not on the camera centerline — spawn
        // the sparkle at an estimate of the fist's position so it reads as sitting ON the hand
        // instead of floating mid-body.
        double yaw = Math.toRadians(player.field_70761_aq);
        // Worked for yaw 0: the sparkle sits 0.38 toward -x and 0.25 toward +z, with ±0.15 jitter
        // on both axes.
        double x = player.field_70165_t
                - Math.cos(yaw) * 0.38       // to the player's right
                - Math.sin(yaw) * 0.25       // and slightly forward
                + (rand.nextDouble() - 0.5) * 0.3;
        // The base height drops from 0.85 to 0.65 in the one state, then up to 0.4 of random lift
        // is added.
        double y = player.field_70163_u + (player.func_70093_af() ? 0.65 : 0.85)
                + rand.nextDouble() * 0.4;
        double z = player.field_70161_v
                - Math.sin(yaw) * 0.38
                + Math.cos(yaw) * 0.25
                + (rand.nextDouble() - 0.5) * 0.3;

        if (level >= EnhancementHelper.MAX_LEVEL) {
            // Level 10+: gold-tinted dust with the occasional end-rod speck.
            world.func_175688_a(EnumParticleTypes.REDSTONE, x, y, z, 1.0, 0.78, 0.2);
            if (rand.nextInt(3) == 0) {
                world.func_175688_a(EnumParticleTypes.END_ROD, x, y, z, 0, 0.02, 0);
            }
        } else if (level >= EnhancementHelper.CELESTIAL_LEVEL) {
            // Level 7+: a cold metallic curl.
            world.func_175688_a(EnumParticleTypes.END_ROD, x, y, z, 0, 0.015, 0);
        } else {
            // Level 4+: a faint witchy spark.
            world.func_175688_a(EnumParticleTypes.SPELL_WITCH, x, y, z, 0, 0, 0);
        }
    }

    /** A subtle gold orbit around the player when their armor is strongly enhanced. */
    private static void spawnArmorAura(World world, EntityPlayer player) {
        // Only every third tick so the aura stays a light value-signal, not a blizzard.
        if (player.field_70173_aa % 3 != 0) {
            return;
        }
        int totalArmor = EnhancementHelper.totalArmorLevel(player);
        // Below a combined armor level of 40 no aura is drawn.
        if (totalArmor < 40) {
            return;
        }
        // Advances 0.2 rad per tick, but sparks spawn only every third tick, so each new pair sits
        // 0.6 rad further round.
        double angle = player.field_70173_aa * 0.2;
        // Two opposing gold sparks, kept very close to the player so they read as orbiting the body.
        for (int k = 0; k < 2; k++) {
            // Adding π places the second spark directly opposite the first.
            double a = angle + k * Math.PI;
            double x = player.field_70165_t + Math.cos(a) * 0.6;
            double y = player.field_70163_u + 0.1;
            double z = player.field_70161_v + Math.sin(a) * 0.6;
            world.func_175688_a(EnumParticleTypes.REDSTONE, x, y, z, 1.0, 0.84, 0.3);
        }
    }
}
