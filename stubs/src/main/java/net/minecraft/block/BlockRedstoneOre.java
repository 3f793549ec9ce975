// Stand-in for Minecraft's BlockRedstoneOre.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockRedstoneOre extends Block {
    /**
     * The lit argument is ignored here, unlike in Minecraft.
     */
    public BlockRedstoneOre(boolean lit) {
        super(Material.field_151576_e);
    }
}
