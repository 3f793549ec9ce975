/*
 * Builds a sword item on its own Forge tool material, gives it a registry name and puts it in the
 * god creative tab.
 */
package net.welverio.godmod.item;

import net.welverio.godmod.creativetab.ModCreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemSword;
import net.minecraftforge.common.util.EnumHelper;

public class ItemHellGodSword extends ItemSword {

    /**
     * Harvest level 5, 6000 uses, efficiency 12.0, bonus damage 9.0 and enchantability 28; made
     * once when the class loads.
     */
    public static final Item.ToolMaterial MATERIAL = EnumHelper.addToolMaterial(
            "HELL_GOD_SWORD",
            5,
            6000,
            12.0f,
            9.0f,
            28);

    public ItemHellGodSword() {
        super(MATERIAL);
        this.func_77655_b("hell_god_sword");
        this.setRegistryName("hell_god_sword");
        this.func_77637_a(ModCreativeTabs.GOD_TAB);
    }
}
