package net.welverio.godmod.item;

import com.google.common.collect.Multimap;

import java.util.List;

import net.welverio.godmod.creativetab.ModCreativeTabs;
import net.welverio.godmod.energy.CapabilityDivineEnergy;
import net.welverio.godmod.energy.IDivineEnergy;
import net.welverio.godmod.network.NetworkHandler;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.util.ActionResult;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.util.EnumHelper;

/**
 * The God Scythe.
 *
 * <ul>
 * <li><b>Basic attack</b>: the main-hand attack speed is overridden in {@link #getAttributeModifiers}.</li>
 * <li><b>Active skill "Soul Cleave"</b>: a right-click spends divine energy to damage and knock back
 *     the living things in range in front (except the user).</li>
 * </ul>
 */
public class ItemGodScythe extends ItemSword {

    /**
     * ItemSword adds 3 to this material damage, so the weapon modifier is 14.
     */
    public static final Item.ToolMaterial MATERIAL = EnumHelper.addToolMaterial(
            "GOD_SCYTHE",
            5,              // harvest level
            7777,           // durability
            14.0f,          // efficiency
            11.0f,          // base attack damage
            30);            // enchantability

    /** Divine energy spent to cast Soul Cleave */
    public static final int SKILL_ENERGY_COST = 150;

    /** Main-hand attack speed modifier */
    private static final double ATTACK_SPEED_OFFSET = -2.6D;

    public ItemGodScythe() {
        super(MATERIAL);
        this.func_77655_b("god_scythe");
        this.setRegistryName("god_scythe");
        this.func_77637_a(ModCreativeTabs.GOD_TAB);
    }

    // -------- Active skill --------

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        // The client only reports success so the hand swings; energy, cooldown and hits are
        // handled on the server.
        if (world.field_72995_K) {
            return new ActionResult<>(EnumActionResult.SUCCESS, stack);
        }
        // On cooldown
        if (player.func_184811_cZ().func_185141_a(this)) {
            return new ActionResult<>(EnumActionResult.FAIL, stack);
        }
        // Spend the energy
        IDivineEnergy energy = player.getCapability(CapabilityDivineEnergy.DIVINE_ENERGY, null);
        if (energy == null || !energy.consume(SKILL_ENERGY_COST)) {
            player.func_146105_b(
                    new TextComponentTranslation("message.godmod.scythe.not_enough_energy", SKILL_ENERGY_COST),
                    true);
            return new ActionResult<>(EnumActionResult.FAIL, stack);
        }
        // The client is told about the reduced energy right after it is spent.
        NetworkHandler.sync(player);
        // 3 second cooldown
        player.func_184811_cZ().func_185145_a(this, 60);
        // Perform Soul Cleave
        performSoulCleave(world, player);
        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }

    /**
     * Soul Cleave: a wide horizontal slash centred on the player, towards where they face.
     */
    private void performSoulCleave(World world, EntityPlayer player) {
        // The cast cannot fail, because only the server reaches this method.
        WorldServer ws = (WorldServer) world;
        // Sounds
        world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                SoundEvents.field_187730_dW, SoundCategory.PLAYERS, 1.5f, 0.7f);
        world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                SoundEvents.field_187524_aN, SoundCategory.PLAYERS, 1.0f, 1.4f);

        // Slash particles: an arc along the facing direction
        Vec3d look = player.func_70040_Z();
        // Nine particles are placed from -60 to +60 degrees in 15-degree steps, rotating the look
        // direction about the vertical axis, 3.5 blocks out.
        for (int i = -4; i <= 4; i++) {
            // Offset each particle in the horizontal plane
            double angle = Math.toRadians(i * 15);
            double cos = Math.cos(angle);
            double sin = Math.sin(angle);
            double rx = look.field_72450_a * cos - look.field_72449_c * sin;
            double rz = look.field_72450_a * sin + look.field_72449_c * cos;
            double px = player.field_70165_t + rx * 3.5;
            // Particles appear at 0.7 of the player's eye height.
            double py = player.field_70163_u + player.func_70047_e() * 0.7;
            double pz = player.field_70161_v + rz * 3.5;
            ws.func_175739_a(EnumParticleTypes.SWEEP_ATTACK, px, py, pz, 1, 0, 0, 0, 0);
            ws.func_175739_a(EnumParticleTypes.PORTAL, px, py, pz, 3, 0.1, 0.1, 0.1, 0.05);
        }

        // Hit every living thing in range (except the user)
        List<EntityLivingBase> victims = world.func_72872_a(
                EntityLivingBase.class,
                player.func_174813_aQ().func_72314_b(6.0D, 3.0D, 6.0D));
        int hitCount = 0;
        for (EntityLivingBase target : victims) {
            // The search box (6 blocks wide, 3 blocks tall around the player) includes the player,
            // so the player is skipped here.
            if (target == player) continue;
            // Only hit the half in front of the player
            Vec3d toTarget = new Vec3d(target.field_70165_t - player.field_70165_t, 0,
                    target.field_70161_v - player.field_70161_v).func_72432_b();
            // Only the horizontal part of the look is used. Looking straight up or down makes it
            // near zero, so few or no targets pass.
            double dot = look.field_72450_a * toTarget.field_72450_a + look.field_72449_c * toTarget.field_72449_c;
            // A target standing straight beside the player (90 degrees) is skipped. So is one at
            // the player's exact x and z, since normalizing gives a zero vector.
            if (dot <= 0) continue;
            // 36 is 6 squared, which trims the box corners to a 6-block radius.
            if (player.func_70068_e(target) > 36.0D) continue;

            target.func_70097_a(DamageSource.func_76365_a(player), 22.0F);
            // Knockback
            target.func_70653_a(player, 1.8F, -toTarget.field_72450_a, -toTarget.field_72449_c);
            ws.func_175739_a(EnumParticleTypes.CRIT_MAGIC,
                    target.field_70165_t, target.field_70163_u + target.field_70131_O * 0.5, target.field_70161_v,
                    15, 0.3, 0.3, 0.3, 0.1);
            hitCount++;
        }
        if (hitCount > 0) {
            player.func_146105_b(
                    new TextComponentTranslation("message.godmod.scythe.cleave_hit", hitCount), true);
        }
    }

    // -------- Basic attack: override the main-hand attack speed modifier --------

    @Override
    public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) {
        // Take the parent's defaults (damage and so on) first, then override the attack speed
        Multimap<String, AttributeModifier> modifiers = super.getAttributeModifiers(slot, stack);
        if (slot == EntityEquipmentSlot.MAINHAND) {
            // The inherited attack speed entry is removed first, so the new one replaces it
            // instead of stacking.
            modifiers.removeAll(SharedMonsterAttributes.field_188790_f.func_111108_a());
            // Operation 0 adds the amount: 4.0 - 2.6 = 1.4 attacks per second.
            modifiers.put(SharedMonsterAttributes.field_188790_f.func_111108_a(),
                    new AttributeModifier(
                            field_185050_h,
                            "Weapon modifier",
                            ATTACK_SPEED_OFFSET,
                            0));
        }
        return modifiers;
    }
}
