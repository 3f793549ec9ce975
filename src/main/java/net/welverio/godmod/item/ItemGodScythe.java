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
 * 神之镰刀。
 *
 * <ul>
 * <li><b>基础攻击</b>：主手攻击速度由 {@link #getAttributeModifiers} 覆写。</li>
 * <li><b>主动技能「灵魂斩」</b>：右键消耗神之能量，对前方范围内的生物
 *     （使用者自身除外）造成伤害并击退。</li>
 * </ul>
 */
public class ItemGodScythe extends ItemSword {

    public static final Item.ToolMaterial MATERIAL = EnumHelper.addToolMaterial(
            "GOD_SCYTHE",
            5,              // 采集等级
            7777,           // 耐久
            14.0f,          // 效率
            11.0f,          // 基础攻击力
            30);            // 附魔能力

    /** 释放灵魂斩消耗的神之能量 */
    public static final int SKILL_ENERGY_COST = 150;

    /** 主手攻击速度修饰值 */
    private static final double ATTACK_SPEED_OFFSET = -2.6D;

    public ItemGodScythe() {
        super(MATERIAL);
        this.func_77655_b("god_scythe");
        this.setRegistryName("god_scythe");
        this.func_77637_a(ModCreativeTabs.GOD_TAB);
    }

    // -------- 主动技能 --------

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        if (world.field_72995_K) {
            return new ActionResult<>(EnumActionResult.SUCCESS, stack);
        }
        // 冷却中
        if (player.func_184811_cZ().func_185141_a(this)) {
            return new ActionResult<>(EnumActionResult.FAIL, stack);
        }
        // 消耗能量
        IDivineEnergy energy = player.getCapability(CapabilityDivineEnergy.DIVINE_ENERGY, null);
        if (energy == null || !energy.consume(SKILL_ENERGY_COST)) {
            player.func_146105_b(
                    new TextComponentTranslation("message.godmod.scythe.not_enough_energy", SKILL_ENERGY_COST),
                    true);
            return new ActionResult<>(EnumActionResult.FAIL, stack);
        }
        NetworkHandler.sync(player);
        // 冷却 3 秒
        player.func_184811_cZ().func_185145_a(this, 60);
        // 执行灵魂斩
        performSoulCleave(world, player);
        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }

    /**
     * 灵魂斩：以玩家为中心、朝向方向的横向大范围斩击。
     */
    private void performSoulCleave(World world, EntityPlayer player) {
        WorldServer ws = (WorldServer) world;
        // 音效
        world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                SoundEvents.field_187730_dW, SoundCategory.PLAYERS, 1.5f, 0.7f);
        world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                SoundEvents.field_187524_aN, SoundCategory.PLAYERS, 1.0f, 1.4f);

        // 斩击粒子：沿朝向生成一道弧形线
        Vec3d look = player.func_70040_Z();
        for (int i = -4; i <= 4; i++) {
            // 沿水平面偏移生成粒子
            double angle = Math.toRadians(i * 15);
            double cos = Math.cos(angle);
            double sin = Math.sin(angle);
            double rx = look.field_72450_a * cos - look.field_72449_c * sin;
            double rz = look.field_72450_a * sin + look.field_72449_c * cos;
            double px = player.field_70165_t + rx * 3.5;
            double py = player.field_70163_u + player.func_70047_e() * 0.7;
            double pz = player.field_70161_v + rz * 3.5;
            ws.func_175739_a(EnumParticleTypes.SWEEP_ATTACK, px, py, pz, 1, 0, 0, 0, 0);
            ws.func_175739_a(EnumParticleTypes.PORTAL, px, py, pz, 3, 0.1, 0.1, 0.1, 0.05);
        }

        // 命中范围内所有生物（使用者自身除外）
        List<EntityLivingBase> victims = world.func_72872_a(
                EntityLivingBase.class,
                player.func_174813_aQ().func_72314_b(6.0D, 3.0D, 6.0D));
        int hitCount = 0;
        for (EntityLivingBase target : victims) {
            if (target == player) continue;
            // 仅命中玩家朝向前方半球
            Vec3d toTarget = new Vec3d(target.field_70165_t - player.field_70165_t, 0,
                    target.field_70161_v - player.field_70161_v).func_72432_b();
            double dot = look.field_72450_a * toTarget.field_72450_a + look.field_72449_c * toTarget.field_72449_c;
            if (dot <= 0) continue;
            if (player.func_70068_e(target) > 36.0D) continue;

            target.func_70097_a(DamageSource.func_76365_a(player), 22.0F);
            // 击退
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

    // -------- 基础攻击：覆写主手攻速修饰符 --------

    @Override
    public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) {
        // 先取父类默认值（包含伤害等），再覆写攻速
        Multimap<String, AttributeModifier> modifiers = super.getAttributeModifiers(slot, stack);
        if (slot == EntityEquipmentSlot.MAINHAND) {
            modifiers.removeAll(SharedMonsterAttributes.field_188790_f.func_111108_a());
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
