// Stand-in for Minecraft's ItemPickaxe: a tool for rock and metal.
package net.minecraft.item;

import java.util.Set;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;

public class ItemPickaxe extends ItemTool {
    protected ItemPickaxe(Item.ToolMaterial material) {
        super(1.0F, -2.8F, material, Set.of(Blocks.field_150348_b, Blocks.field_150424_aL, Blocks.field_150432_aD), "pickaxe");
    }

    /**
     * Any rock or iron block counts as harvestable whatever the material's harvest level, unlike
     * Minecraft, which checks that level for blocks such as obsidian and diamond ore.
     */
    @Override
    public boolean canHarvestBlock(IBlockState state, ItemStack stack) {
        return state.getMaterial() == Material.field_151576_e || state.getMaterial() == Material.IRON;
    }

    @Override
    public float getDestroySpeed(ItemStack stack, IBlockState state) {
        Material material = state.getMaterial();
        return material == Material.field_151576_e || material == Material.IRON ? efficiency
                : super.getDestroySpeed(stack, state);
    }
}
