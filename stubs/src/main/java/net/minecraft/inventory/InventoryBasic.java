// Stand-in for Minecraft's InventoryBasic: a plain list of slots.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryBasic implements IInventory {
    private final String title;
    private final NonNullList<ItemStack> stacks;

    /**
     * The customName flag is ignored here, unlike Minecraft, which keeps it for hasCustomName.
     */
    public InventoryBasic(String title, boolean customName, int size) {
        this.title = title;
        this.stacks = NonNullList.withSize(size, ItemStack.field_190927_a);
    }

    public String getName() {
        return title;
    }

    @Override
    public int func_70302_i_() {
        return stacks.size();
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return stacks.get(index);
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        stacks.set(index, stack);
    }
}
