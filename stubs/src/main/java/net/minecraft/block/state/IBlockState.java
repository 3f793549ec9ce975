// Stand-in for Minecraft's IBlockState: a block with property values.
package net.minecraft.block.state;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;

public interface IBlockState {
    Block func_177230_c();

    <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value);

    <T extends Comparable<T>> T getValue(IProperty<T> property);

    default Material getMaterial() {
        return func_177230_c().getMaterial();
    }
}
