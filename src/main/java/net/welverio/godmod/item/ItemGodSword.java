package net.welverio.godmod.item;

import net.welverio.godmod.creativetab.ModCreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemSword;
import net.minecraftforge.common.util.EnumHelper;

/**
 * 神剑。
 *
 * <p>攻击速度由原版 {@code ItemSword} 的攻速修饰符控制。</p>
 */
public class ItemGodSword extends ItemSword {

    public static final Item.ToolMaterial MATERIAL = EnumHelper.addToolMaterial(
            "GOD_SWORD",
            4,              // 采集等级
            2500,           // 耐久
            10.0f,          // 效率
            6.0f,           // 基础攻击力
            18);            // 附魔能力

    public ItemGodSword() {
        super(MATERIAL);
        this.func_77655_b("god_sword");
        this.setRegistryName("god_sword");
        this.func_77637_a(ModCreativeTabs.GOD_TAB);
    }
}
