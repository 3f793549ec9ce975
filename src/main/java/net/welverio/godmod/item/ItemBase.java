package net.welverio.godmod.item;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;

/**
 * Base item. Sets the translation key, registry name, durability, stack limit (64) and creative tab in one place.
 */
public class ItemBase extends Item {

    /**
     * The translation key and registry name come from the same string.
     */
    public ItemBase(String name, CreativeTabs tab) {
        this.func_77655_b(name);
        this.setRegistryName(name);
        this.func_77656_e(0);
        this.field_77777_bU = 64;
        this.func_77637_a(tab);
    }
}
