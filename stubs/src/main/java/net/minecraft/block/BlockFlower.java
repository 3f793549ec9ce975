// Stand-in for Minecraft's BlockFlower: yellow and red flowers with their types; planted only on soil.
package net.minecraft.block;

import java.util.Arrays;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockFlower extends Block {
    public enum EnumFlowerColor { YELLOW, RED }

    public enum EnumFlowerType {
        DANDELION(EnumFlowerColor.YELLOW), POPPY(EnumFlowerColor.RED), BLUE_ORCHID(EnumFlowerColor.RED),
        ALLIUM(EnumFlowerColor.RED), HOUSTONIA(EnumFlowerColor.RED), RED_TULIP(EnumFlowerColor.RED),
        ORANGE_TULIP(EnumFlowerColor.RED), WHITE_TULIP(EnumFlowerColor.RED), PINK_TULIP(EnumFlowerColor.RED),
        OXEYE_DAISY(EnumFlowerColor.RED);

        private final EnumFlowerColor color;

        EnumFlowerType(EnumFlowerColor color) {
            this.color = color;
        }

        public static EnumFlowerType[] func_176966_a(EnumFlowerColor color) {
            return Arrays.stream(values()).filter(type -> type.color == color).toArray(EnumFlowerType[]::new);
        }
    }

    private final IProperty<EnumFlowerType> type = () -> "type";

    public BlockFlower() {
        super(Material.PLANTS);
    }

    public IProperty<EnumFlowerType> func_176494_l() {
        return type;
    }

    /** A flower needs air to grow in and grass or dirt below. */
    @Override
    public boolean func_176196_c(World world, BlockPos pos) {
        Block below = world.func_180495_p(pos.down()).func_177230_c();
        // Only grass and dirt count here, whereas Minecraft's flowers also accept farmland and ask
        // the soil whether it sustains plants.
        return super.func_176196_c(world, pos) && (below == Blocks.GRASS || below == Blocks.DIRT);
    }
}
