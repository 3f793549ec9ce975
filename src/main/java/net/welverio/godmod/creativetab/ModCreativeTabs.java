package net.welverio.godmod.creativetab;

import net.welverio.godmod.registry.ModItems;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;

/**
 * Central registry for the mod's creative tabs.
 */
public final class ModCreativeTabs {

    /** The single creative tab holding all God Mod items. */
    public static final CreativeTabs GOD_TAB = new CreativeTabs("godmod") {
        @Override
        public ItemStack func_78016_d() {
            // Builds a fresh one-item ingot stack on every call instead of sharing one instance.
            return new ItemStack(ModItems.GOD_INGOT);
        }
    };

    private ModCreativeTabs() {
    }
}
