// Stand-in for Minecraft's InventoryPlayer: 36 main slots, 4 armour, 1 offhand and the stack on the cursor.
package net.minecraft.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;

public class InventoryPlayer implements IInventory {
    public final NonNullList<ItemStack> field_70462_a = NonNullList.withSize(36, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> armorInventory = NonNullList.withSize(4, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_184439_c = NonNullList.withSize(1, ItemStack.field_190927_a);
    private final List<NonNullList<ItemStack>> allInventories = Arrays.asList(field_70462_a, armorInventory, field_184439_c);
    public int currentItem;
    public final EntityPlayer field_70458_d;
    private ItemStack itemStack = ItemStack.field_190927_a;

    public InventoryPlayer(EntityPlayer player) {
        this.field_70458_d = player;
    }

    public ItemStack getCurrentItem() {
        return field_70462_a.get(currentItem);
    }

    public ItemStack func_70445_o() {
        return itemStack;
    }

    public void setItemStack(ItemStack stack) {
        itemStack = stack;
    }

    @Override
    public int func_70302_i_() {
        return 41;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        for (NonNullList<ItemStack> list : allInventories) {
            if (index < list.size()) {
                return list.get(index);
            }
            index -= list.size();
        }
        return ItemStack.field_190927_a;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        for (NonNullList<ItemStack> list : allInventories) {
            if (index < list.size()) {
                list.set(index, stack);
                return;
            }
            index -= list.size();
        }
    }

    /** Merges into matching stacks, then empty slots; true if anything was stored (creative keeps nothing back). */
    public boolean func_70441_a(ItemStack stack) {
        if (stack.func_190926_b()) {
            return false;
        }
        int before = stack.func_190916_E();
        for (int i = 0; i < field_70462_a.size() && !stack.func_190926_b(); i++) {
            ItemStack existing = field_70462_a.get(i);
            if (!existing.func_190926_b() && existing.func_77973_b() == stack.func_77973_b() && existing.isStackable()
                    && existing.func_77960_j() == stack.func_77960_j()
                    && java.util.Objects.equals(existing.func_77978_p(), stack.func_77978_p())) {
                int amount = Math.min(stack.func_190916_E(), existing.getMaxStackSize() - existing.func_190916_E());
                existing.grow(amount);
                stack.shrink(amount);
            }
        }
        for (int i = 0; i < field_70462_a.size() && !stack.func_190926_b(); i++) {
            if (field_70462_a.get(i).func_190926_b()) {
                field_70462_a.set(i, stack.func_77979_a(stack.func_190916_E()));
            }
        }
        if (stack.func_190916_E() == before && field_70458_d.field_71075_bZ.field_75098_d) {
            stack.func_190920_e(0);
            return true;
        }
        return stack.func_190916_E() < before;
    }

    public void placeItemBackInInventory(World world, ItemStack stack) {
        if (!world.field_72995_K) {
            func_70441_a(stack);
            if (!stack.func_190926_b()) {
                field_70458_d.func_71019_a(stack, false);
            }
        }
    }

    /**
     * Matches on the item alone, unlike Minecraft, which also compares metadata.
     */
    public boolean hasItemStack(ItemStack match) {
        for (NonNullList<ItemStack> list : allInventories) {
            for (ItemStack stack : list) {
                if (!stack.func_190926_b() && stack.func_77973_b() == match.func_77973_b()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Slots are numbered flat from 0 to 40 here, while Minecraft saves armour from 100 and the
     * offhand at 150.
     */
    public NBTTagList writeToNBT(NBTTagList list) {
        for (int i = 0; i < func_70302_i_(); i++) {
            ItemStack stack = func_70301_a(i);
            if (!stack.func_190926_b()) {
                NBTTagCompound tag = stack.func_77955_b(new NBTTagCompound());
                tag.setByte("Slot", (byte) i);
                list.func_74742_a(tag);
            }
        }
        return list;
    }

    /**
     * Unlike Minecraft, the slots are not cleared first, so slots missing from the list keep their
     * stacks.
     */
    public void readFromNBT(NBTTagList list) {
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound tag = list.func_150305_b(i);
            func_70299_a(tag.getByte("Slot") & 255, new ItemStack(tag));
        }
    }
}
