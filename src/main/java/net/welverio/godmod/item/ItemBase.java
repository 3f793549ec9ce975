package net.welverio.godmod.item;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;

/**
 * 物品基类。统一设定翻译键、注册名、耐久、堆叠上限（64）与创造模式标签。
 */
public class ItemBase extends Item {

    public ItemBase(String name, CreativeTabs tab) {
        this.func_77655_b(name);
        this.setRegistryName(name);
        this.func_77656_e(0);
        this.field_77777_bU = 64;
        this.func_77637_a(tab);
    }
}
