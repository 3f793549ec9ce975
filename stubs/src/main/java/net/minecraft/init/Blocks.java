// Stand-in for Minecraft's Blocks: the vanilla blocks the mod names and the terrain's own, with their item blocks.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockChest;
import net.minecraft.block.BlockFlower;
import net.minecraft.block.material.Material;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Blocks {
    public static final Block AIR = block("air", new Block(Material.AIR));
    public static final Block field_150348_b = block("stone", new Block(Material.field_151576_e));
    public static final Block field_150424_aL = block("netherrack", new Block(Material.field_151576_e));
    public static final Block BEDROCK = block("bedrock", new Block(Material.field_151576_e));
    /**
     * Several blocks carry other materials than in Minecraft: dirt, grass, web, snow layer and ice
     * use PLANTS and the anvil IRON, while each has its own material there.
     */
    public static final Block DIRT = block("dirt", new Block(Material.PLANTS));
    public static final Block GRASS = block("grass", new Block(Material.PLANTS));
    public static final Block field_150321_G = block("web", new Block(Material.PLANTS));
    public static final BlockFlower field_150327_N = block("yellow_flower", new BlockFlower());
    public static final BlockFlower field_150328_O = block("red_flower", new BlockFlower());
    public static final Block field_150431_aC = block("snow_layer", new Block(Material.PLANTS));
    public static final Block field_150432_aD = block("ice", new Block(Material.PLANTS));
    public static final Block field_150467_bQ = block("anvil", new Block(Material.IRON));
    public static final Block field_150486_ae = block("chest", new BlockChest());

    private static <T extends Block> T block(String name, T block) {
        block.setRegistryName(new ResourceLocation("minecraft", name)).func_149663_c(name);
        ForgeRegistries.BLOCKS.register(block);
        if (block.getMaterial() != Material.AIR) {
            ForgeRegistries.ITEMS.register(new ItemBlock(block).setRegistryName(block.getRegistryName()));
        }
        return block;
    }
}
