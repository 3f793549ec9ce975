/*
 * Setup in the constructor fixes this block's material, sound, hardness, resistance and creative
 * tab. At break time, the player-removal hook and the empty drop hook together make the
 * procedure's outcome the block's own effect.
 */
package net.welverio.godmod.block;

import net.welverio.godmod.creativetab.ModCreativeTabs;
import net.welverio.godmod.procedure.LuckyBlockProcedure;
import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/** Runs one outcome of {@link LuckyBlockProcedure} once a player has broken it; drops nothing itself. */
public class BlockGodLuckyBlock extends Block {
    public BlockGodLuckyBlock() {
        super(Material.field_151576_e);
        func_149663_c("god_lucky_block");
        setRegistryName("god_lucky_block");
        func_149672_a(SoundType.field_185851_d);
        func_149711_c(1.0F);
        func_149752_b(10.0F);
        func_149647_a(ModCreativeTabs.GOD_TAB);
    }

    @Override
    public boolean removedByPlayer(IBlockState state, World world, BlockPos pos, EntityPlayer player,
                                   boolean willHarvest) {
        // Super performs the removal first. The procedure therefore runs only when the block
        // really was removed, and it sees the position already emptied; a refused removal triggers
        // nothing.
        boolean removed = super.removedByPlayer(state, world, pos, player, willHarvest);
        if (removed) {
            LuckyBlockProcedure.execute(world, pos, player);
        }
        return removed;
    }

    /**
     * Adding nothing to the list means harvesting yields no block item of its own.
     */
    @Override
    public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos,
                         IBlockState state, int fortune) {
    }
}
