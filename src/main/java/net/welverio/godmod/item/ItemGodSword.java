package net.welverio.godmod.item;

import net.welverio.godmod.creativetab.ModCreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemSword;
import net.minecraftforge.common.util.EnumHelper;

/**
 * The God Sword.
 *
 * <p>Its attack speed comes from the vanilla {@code ItemSword} attack speed modifier.</p>
 */
public class ItemGodSword extends ItemSword {

    /**
     * ItemSword adds 3 to the 6.0 material damage, giving a 9 damage modifier. Its default attack
     * speed is 4.0 - 2.4 = 1.6 per second.
     */
    public static final Item.ToolMaterial MATERIAL = EnumHelper.addToolMaterial(
            "GOD_SWORD",
            4,              // harvest level
            2500,           // durability
            10.0f,          // efficiency
            6.0f,           // base attack damage
            18);            // enchantability

    public ItemGodSword() {
        super(MATERIAL);
        this.func_77655_b("god_sword");
        this.setRegistryName("god_sword");
        this.func_77637_a(ModCreativeTabs.GOD_TAB);
    }
}
