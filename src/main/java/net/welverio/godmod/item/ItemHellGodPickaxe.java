/*
 * Builds a pickaxe item on its own Forge tool material, gives it a registry name and places it in
 * the god creative tab.
 */
package net.welverio.godmod.item;

import com.google.common.collect.Sets;

import java.util.Set;

import net.welverio.godmod.creativetab.ModCreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.util.EnumHelper;

public class ItemHellGodPickaxe extends ItemPickaxe {

    /**
     * Harvest level 5, 6000 uses, mining speed 18.0, no bonus damage and enchantability 25; made
     * once when the class loads.
     */
    public static final Item.ToolMaterial MATERIAL = EnumHelper.addToolMaterial(
            "HELL_GOD_PICKAXE",
            5,
            6000,
            18.0f,
            0.0f,
            25);

    public ItemHellGodPickaxe() {
        super(MATERIAL);
        this.func_77655_b("hell_god_pickaxe");
        this.setRegistryName("hell_god_pickaxe");
        this.func_77637_a(ModCreativeTabs.GOD_TAB);
        this.field_185065_c = -3.0f;
    }

    @Override
    public Set<String> getToolClasses(ItemStack stack) {
        // A new set is built on each call, so a caller that changes it alters nothing stored.
        return Sets.newHashSet("pickaxe");
    }
}
