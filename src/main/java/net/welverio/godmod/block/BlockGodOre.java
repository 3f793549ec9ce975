/*
 * Defines the god_ore block: the constructor sets its registration, pickaxe level 3 and creative
 * tab. Its drop logic adds a chance at a divine shard on top of the inherited drops.
 */
package net.welverio.godmod.block;

import java.util.Random;

import net.welverio.godmod.creativetab.ModCreativeTabs;
import net.welverio.godmod.registry.ModItems;
import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/** Drops its normal drops plus a fortune-scaled chance at a divine shard. */
public class BlockGodOre extends Block {
    public BlockGodOre() {
        super(Material.field_151576_e);
        func_149663_c("god_ore");
        setRegistryName("god_ore");
        func_149672_a(SoundType.field_185851_d);
        setHarvestLevel("pickaxe", 3);
        func_149711_c(10.0F);
        func_149752_b(10.0F);
        func_149715_a(0.0F);
        func_149647_a(ModCreativeTabs.GOD_TAB);
    }

    @Override
    public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos,
                         IBlockState state, int fortune) {
        super.getDrops(drops, world, pos, state, fortune);
        // Uses the world's own random source when one is available; any other block access gets a
        // fresh Random.
        Random random = world instanceof World ? ((World) world).field_73012_v : new Random();
        // Each fortune level adds ten points to a 25% base: fortune 0 gives 0.25 and fortune 3
        // gives 0.55. Because nextFloat stays below 1, fortune 8 (1.05) always drops the shard.
        float chance = 0.25F + (0.1F * fortune);
        if (random.nextFloat() < chance) {
            drops.add(new ItemStack(ModItems.DIVINE_SHARD, 1));
        }
    }
}
