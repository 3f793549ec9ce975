package net.welverio.godmod.item;

import com.google.common.collect.Sets;

import java.util.Set;

import net.welverio.godmod.creativetab.ModCreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.util.EnumHelper;

/**
 * The God Pickaxe.
 *
 * <p>This class declares its material, tool class and attack speed.</p>
 */
public class ItemGodPickaxe extends ItemPickaxe {

    /**
     * The material name passed to EnumHelper must stay unique among added tool materials. Harvest
     * level 4 is one above diamond's 3.
     */
    public static final Item.ToolMaterial MATERIAL = EnumHelper.addToolMaterial(
            "GOD_PICKAXE",
            4,              // harvest level
            2500,           // durability
            14.0f,          // efficiency
            0.0f,           // base attack damage
            18);            // enchantability

    public ItemGodPickaxe() {
        super(MATERIAL);
        this.func_77655_b("god_pickaxe");
        this.setRegistryName("god_pickaxe");
        this.func_77637_a(ModCreativeTabs.GOD_TAB);
        // Attack speed modifier
        this.field_185065_c = -3.0f;
    }

    @Override
    public Set<String> getToolClasses(ItemStack stack) {
        // Returns a new set on each call, holding only "pickaxe".
        return Sets.newHashSet("pickaxe");
    }
}
