package net.welverio.godmod.item;

import com.google.common.collect.Sets;

import java.util.Set;

import net.welverio.godmod.creativetab.ModCreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.util.EnumHelper;

/**
 * 神镐。
 *
 * <p>本类声明材质、工具类型与攻速。</p>
 */
public class ItemGodPickaxe extends ItemPickaxe {

    public static final Item.ToolMaterial MATERIAL = EnumHelper.addToolMaterial(
            "GOD_PICKAXE",
            4,              // 采集等级
            2500,           // 耐久
            14.0f,          // 效率
            0.0f,           // 基础攻击
            18);            // 附魔能力

    public ItemGodPickaxe() {
        super(MATERIAL);
        this.func_77655_b("god_pickaxe");
        this.setRegistryName("god_pickaxe");
        this.func_77637_a(ModCreativeTabs.GOD_TAB);
        // 攻击速度修正值
        this.field_185065_c = -3.0f;
    }

    @Override
    public Set<String> getToolClasses(ItemStack stack) {
        return Sets.newHashSet("pickaxe");
    }
}
