// Stand-in for Minecraft's Block (with Forge's additions): properties, drops, breaking and activation.
package net.minecraft.block;

import java.util.HashMap;
import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Block extends IForgeRegistryEntry.Impl<Block> {
    private final Material material;
    private String unlocalizedName = "tile.null";
    private CreativeTabs tab;
    private float hardness;
    private float resistance;
    private float lightLevel;
    private SoundType soundType;
    private String harvestTool;
    private int harvestLevel = -1;
    private IBlockState defaultState;

    public Block(Material material) {
        this.material = material;
    }

    public Material getMaterial() {
        return material;
    }

    public Block func_149663_c(String name) {
        unlocalizedName = "tile." + name;
        return this;
    }

    public String getUnlocalizedName() {
        return unlocalizedName;
    }

    public Block func_149672_a(SoundType sound) {
        soundType = sound;
        return this;
    }

    public Block func_149711_c(float hardness) {
        this.hardness = hardness;
        return this;
    }


    public Block func_149752_b(float resistance) {
        this.resistance = resistance * 3.0F;
        return this;
    }

    public Block func_149715_a(float value) {
        lightLevel = value;
        return this;
    }

    public Block func_149647_a(CreativeTabs tab) {
        this.tab = tab;
        return this;
    }


    public void setHarvestLevel(String toolClass, int level) {
        harvestTool = toolClass;
        harvestLevel = level;
    }

    public String getHarvestTool(IBlockState state) {
        return harvestTool;
    }

    public int getHarvestLevel(IBlockState state) {
        return harvestLevel;
    }

    public IBlockState func_176223_P() {
        // The default state is built lazily here with no properties, unlike Minecraft, whose
        // default state comes from the block's state container.
        if (defaultState == null) {
            defaultState = new BlockStateContainer.StateImplementation(this, new HashMap<>());
        }
        return defaultState;
    }

    public boolean hasTileEntity(IBlockState state) {
        return this instanceof ITileEntityProvider;
    }

    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand,
                                 EnumFacing facing, float hitX, float hitY, float hitZ) {
        return false;
    }

    /** Called when this block is replaced; removes its tile entity. */
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        if (hasTileEntity(state)) {
            world.removeTileEntity(pos);
        }
    }

    public boolean func_176196_c(World world, BlockPos pos) {
        // Only air counts here, whereas Minecraft's check accepts any replaceable block at the
        // position, such as tall grass.
        return world.func_175623_d(pos);
    }

    public Item getItemDropped(IBlockState state, Random rand, int fortune) {
        return Item.func_150898_a(this);
    }

    public int quantityDropped(Random random) {
        return 1;
    }

    public int func_180651_a(IBlockState state) {
        return 0;
    }

    public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos, IBlockState state,
                         int fortune) {
        Random rand = world instanceof World ? ((World) world).field_73012_v : new Random();
        int count = quantityDropped(rand);
        for (int i = 0; i < count; i++) {
            Item item = getItemDropped(state, rand, fortune);
            if (item != null && item != net.minecraft.init.Items.field_190931_a) {
                drops.add(new ItemStack(item, 1, func_180651_a(state)));
            }
        }
    }

    public int getExpDrop(IBlockState state, IBlockAccess world, BlockPos pos, int fortune) {
        return 0;
    }

    /** Forge: the player removes the block; it is set to air. */
    public boolean removedByPlayer(IBlockState state, World world, BlockPos pos, EntityPlayer player,
                                   boolean willHarvest) {
        // Forge calls onBlockHarvested before setting air; this stub goes straight to the set.
        return world.func_180501_a(pos, Blocks.AIR.func_176223_P(), world.field_72995_K ? 11 : 3);
    }

    public boolean canHarvestBlock(IBlockAccess world, BlockPos pos, EntityPlayer player) {
        IBlockState state = world.func_180495_p(pos);
        ItemStack held = player.func_184614_ca();
        String tool = getHarvestTool(state);
        if (tool == null) {
            return material.isToolNotRequired() || held.func_77973_b().canHarvestBlock(state, held);
        }
        int level = held.func_190926_b() ? -1 : held.func_77973_b().getHarvestLevel(held, tool, player, state);
        return level >= 0 ? level >= getHarvestLevel(state) : material.isToolNotRequired();
    }

    /** Drops what the block gives when a player harvests it, through HarvestDropsEvent. */
    public void harvestBlock(World world, EntityPlayer player, BlockPos pos, IBlockState state, TileEntity te,
                             ItemStack stack) {
        // Unlike Minecraft, no stat or exhaustion is given to the player, and the silk branch
        // skips the canSilkHarvest check.
        boolean silk = EnchantmentHelper.getEnchantmentLevel(Enchantments.field_185306_r, stack) > 0;
        int fortune = EnchantmentHelper.getEnchantmentLevel(Enchantments.field_185308_t, stack);
        NonNullList<ItemStack> drops = NonNullList.create();
        if (silk && Item.func_150898_a(this) != net.minecraft.init.Items.field_190931_a) {
            drops.add(new ItemStack(this));
        } else {
            getDrops(drops, world, pos, state, fortune);
        }
        BlockEvent.HarvestDropsEvent event = new BlockEvent.HarvestDropsEvent(world, pos, state, fortune, 1.0F,
                drops, player, silk);
        MinecraftForge.EVENT_BUS.post(event);
        for (ItemStack drop : event.getDrops()) {
            if (world.field_73012_v.nextFloat() <= event.getDropChance()) {
                spawnAsEntity(world, pos, drop);
            }
        }
    }

    public static void spawnAsEntity(World world, BlockPos pos, ItemStack stack) {
        if (!world.field_72995_K && !stack.func_190926_b()) {
            // Items appear at the exact block centre here, whereas Minecraft scatters them inside
            // the block, sets a pickup delay and honours the doTileDrops rule.
            world.func_72838_d(new EntityItem(world, pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5,
                    pos.func_177952_p() + 0.5, stack));
        }
    }

    public void dropXpOnBlockBreak(World world, BlockPos pos, int amount) {
        if (!world.field_72995_K && amount > 0) {
            // One orb holds the whole amount here, where Minecraft splits it into several orbs and
            // checks doTileDrops.
            world.func_72838_d(new EntityXPOrb(world, pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5,
                    pos.func_177952_p() + 0.5, amount));
        }
    }

    @Override
    public String toString() {
        return "Block{" + getRegistryName() + "}";
    }
}
