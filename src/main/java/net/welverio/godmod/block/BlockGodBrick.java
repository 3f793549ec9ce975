/*
 * Defines a plain building block registered as god_brick that needs a pickaxe of harvest level 2
 * and sits in the mod's creative tab, with no behaviour beyond its constructor settings.
 */
package net.welverio.godmod.block;

import net.welverio.godmod.creativetab.ModCreativeTabs;
import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;

public class BlockGodBrick extends Block {
    public BlockGodBrick() {
        super(Material.field_151576_e);
        func_149663_c("god_brick");
        setRegistryName("god_brick");
        func_149672_a(SoundType.field_185851_d);
        setHarvestLevel("pickaxe", 2);
        func_149711_c(8.0F);
        func_149752_b(25.0F);
        func_149647_a(ModCreativeTabs.GOD_TAB);
    }
}
