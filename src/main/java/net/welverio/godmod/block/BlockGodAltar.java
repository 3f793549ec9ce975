/*
 * Handles right-clicks on the altar block by checking, in a fixed order, for a pending item to
 * collect, a running ritual to report, or a held item that starts a ritual, and otherwise opens
 * the altar GUI. Each block gets its own TileGodAltar, which holds the ritual state the click
 * handler reads. Starting a ritual checks the structure, then charges divine energy and takes the
 * input items from non-creative players before handing everything to the tile. When the block is
 * broken, the tile's contents drop before the superclass call runs.
 */
package net.welverio.godmod.block;

import java.util.ArrayList;
import java.util.List;

import net.welverio.godmod.GodmodMod;
import net.welverio.godmod.creativetab.ModCreativeTabs;
import net.welverio.godmod.energy.CapabilityDivineEnergy;
import net.welverio.godmod.energy.IDivineEnergy;
import net.welverio.godmod.gui.GuiHandler;
import net.welverio.godmod.network.NetworkHandler;
import net.welverio.godmod.ritual.AltarRituals;
import net.welverio.godmod.tile.TileGodAltar;
import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;

public class BlockGodAltar extends Block implements ITileEntityProvider {
    public BlockGodAltar() {
        super(Material.field_151576_e);
        func_149663_c("god_altar");
        setRegistryName("god_altar");
        func_149672_a(SoundType.field_185851_d);
        setHarvestLevel("pickaxe", 2);
        func_149711_c(8.0F);
        func_149752_b(20.0F);
        func_149647_a(ModCreativeTabs.GOD_TAB);
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return new TileGodAltar();
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player,
                                    EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // When world.field_72995_K is set, the click is reported as handled without any tile work.
        if (world.field_72995_K) {
            return true;
        }

        TileEntity tile = world.func_175625_s(pos);
        // With no TileGodAltar at pos the click is still consumed, silently.
        if (!(tile instanceof TileGodAltar)) {
            return true;
        }

        TileGodAltar altar = (TileGodAltar) tile;
        // A pending item blocks everything else: until it is collected, no progress is shown and
        // no ritual can start, and a false collection result only shows the not_owner message.
        if (altar.hasPendingItem()) {
            if (!altar.tryCollectPending(player)) {
                player.func_146105_b(new TextComponentTranslation("message.godmod.altar.not_owner"), true);
            }
            return true;
        }
        if (altar.isRitualActive()) {
            // The ratio is scaled to a whole percentage, e.g. 0.375 gives 37.5, which Math.round
            // turns into 38.
            int pct = Math.round(altar.getProgressRatio() * 100.0F);
            player.func_146105_b(new TextComponentTranslation("message.godmod.altar.ritual_active", pct), true);
            return true;
        }

        ItemStack held = player.func_184586_b(hand);
        AltarRituals.Ritual ritual = AltarRituals.find(held);
        // A null ritual means the held stack matches none, so the click falls through to the GUI.
        if (ritual != null) {
            startOffering(world, pos, altar, player, held, ritual);
            return true;
        }

        NetworkHandler.sync(player);
        player.openGui(GodmodMod.INSTANCE, GuiHandler.GOD_ALTAR, world,
                pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
        return true;
    }

    private void startOffering(World world, BlockPos pos, TileGodAltar altar, EntityPlayer player,
                               ItemStack held, AltarRituals.Ritual ritual) {
        // An invalid structure stops here, before any energy or items are taken.
        if (!altar.isStructureValid()) {
            player.func_145747_a(new TextComponentTranslation("message.godmod.altar.invalid_structure"));
            return;
        }

        IDivineEnergy energy = player.getCapability(CapabilityDivineEnergy.DIVINE_ENERGY, null);
        boolean creative = player.field_71075_bZ.field_75098_d;
        // Short-circuiting means creative players never call consume; for others, a missing
        // capability or a false consume aborts before any items are taken.
        if (!creative && (energy == null || !energy.consume(ritual.energyCost))) {
            player.func_146105_b(new TextComponentTranslation("message.godmod.altar.not_enough_energy"), true);
            return;
        }
        NetworkHandler.sync(player);

        // displayCopy is taken from held before func_77979_a runs on it with ritual.inputCount.
        ItemStack displayCopy = held.func_77946_l();
        List<ItemStack> paid = new ArrayList<>();
        if (!creative) {
            paid.add(held.func_77979_a(ritual.inputCount));
        }
        // For creative players paid stays empty and the cost passed is 0, matching the energy that
        // was never consumed.
        altar.startRitual(ritual, displayCopy, player, paid, creative ? 0 : ritual.energyCost);
        world.func_184133_a(null, pos, SoundEvents.field_190021_aL,
                SoundCategory.BLOCKS, 1.0F, 1.0F);
        player.func_146105_b(new TextComponentTranslation("message.godmod.altar.ritual_start"), true);
    }

    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        TileEntity tile = world.func_175625_s(pos);
        if (tile instanceof TileGodAltar) {
            ((TileGodAltar) tile).dropContents();
        }
        super.func_180663_b(world, pos, state);
    }
}
