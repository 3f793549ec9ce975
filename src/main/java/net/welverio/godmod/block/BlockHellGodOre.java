/*
 * Defines the hell_god_ore block with constructor settings only: it needs a pickaxe of harvest
 * level 4, one above god_ore, and sits in the mod's creative tab.
 */
package net.welverio.godmod.block;

import net.welverio.godmod.creativetab.ModCreativeTabs;
import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;

public class BlockHellGodOre extends Block {
    public BlockHellGodOre() {
        super(Material.field_151576_e);
        func_149663_c("hell_god_ore");
        setRegistryName("hell_god_ore");
        func_149672_a(SoundType.field_185851_d);
        setHarvestLevel("pickaxe", 4);
        func_149711_c(20.0F);
        func_149752_b(30.0F);
        func_149715_a(0.0F);
        func_149647_a(ModCreativeTabs.GOD_TAB);
    }
}
