// Stand-in for Minecraft's TileEntityChest: a 27-slot chest.
package net.minecraft.tileentity;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class TileEntityChest extends TileEntity implements IInventory {
    private final NonNullList<ItemStack> chestContents = NonNullList.withSize(27, ItemStack.field_190927_a);

    @Override
    public int func_70302_i_() {
        return chestContents.size();
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return chestContents.get(index);
    }

    /**
     * The stack is stored as given, with no trim to the stack limit and no markDirty call, unlike
     * Minecraft's chest.
     */
    @Override
    public void func_70299_a(int index, ItemStack stack) {
        chestContents.set(index, stack);
    }
}
