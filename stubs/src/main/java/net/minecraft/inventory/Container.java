// Stand-in for Minecraft's Container: slots, clicks, shift-click moves and closing.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public abstract class Container {
    public final List<Slot> field_75151_b = new ArrayList<>();
    public int field_75152_c;

    protected Slot func_75146_a(Slot slot) {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        return slot;
    }


    /** The link sends the contents to the client after each server tick, so there is nothing to do here. */
    public void func_75142_b() {
    }

    public abstract boolean func_75145_c(EntityPlayer player);

    public boolean func_75140_a(EntityPlayer player, int id) {
        return false;
    }

    public ItemStack func_82846_b(EntityPlayer player, int index) {
        return ItemStack.field_190927_a;
    }

    /** A click on a slot: picks up or puts down with the mouse, or moves with shift (QUICK_MOVE). */
    public ItemStack slotClick(int slotId, int dragType, ClickType clickType, EntityPlayer player) {
        InventoryPlayer inventory = player.field_71071_by;
        // An id outside the slots returns empty and does nothing, where Minecraft drops the held
        // stack for a click outside the window.
        if (slotId < 0 || slotId >= field_75151_b.size()) {
            return ItemStack.field_190927_a;
        }
        Slot slot = field_75151_b.get(slotId);
        if (clickType == ClickType.QUICK_MOVE) {
            ItemStack result = ItemStack.field_190927_a;
            for (ItemStack moved = func_82846_b(player, slotId); !moved.func_190926_b()
                    && slot.func_75211_c().func_77973_b() == moved.func_77973_b(); moved = func_82846_b(player, slotId)) {
                result = moved.func_77946_l();
            }
            return result;
        }
        ItemStack held = inventory.func_70445_o();
        ItemStack inSlot = slot.func_75211_c();
        // Every other click is a plain left click here: drag type is ignored, and a held stack of
        // the same item is swapped rather than merged, unlike Minecraft's full handling of right
        // clicks, drags, swaps and throws.
        if (held.func_190926_b()) {
            inventory.setItemStack(inSlot);
            slot.func_75215_d(ItemStack.field_190927_a);
        } else if (slot.func_75214_a(held)) {
            if (inSlot.func_190926_b()) {
                slot.func_75215_d(held.func_77979_a(Math.min(held.func_190916_E(), slot.getItemStackLimit(held))));
            } else if (held.func_190916_E() <= slot.getItemStackLimit(held)) {
                slot.func_75215_d(held);
                inventory.setItemStack(inSlot);
            }
        }
        return inSlot;
    }

    public void func_75134_a(EntityPlayer player) {
        ItemStack held = player.field_71071_by.func_70445_o();
        if (!held.func_190926_b()) {
            player.func_71019_a(held, false);
            player.field_71071_by.setItemStack(ItemStack.field_190927_a);
        }
    }

    protected void func_193327_a(EntityPlayer player, World world, IInventory inventory) {
        for (int i = 0; i < inventory.func_70302_i_(); i++) {
            ItemStack stack = inventory.func_70301_a(i);
            inventory.func_70299_a(i, ItemStack.field_190927_a);
            // Drops only for a dead player; Minecraft also drops for a disconnected server player.
            if (!player.isEntityAlive()) {
                player.func_71019_a(stack, false);
            } else {
                player.field_71071_by.placeItemBackInInventory(world, stack);
            }
        }
    }

    /** Moves the stack into the slots from start to end, merging first, then into empty slots. */
    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.isStackable()) {
            for (int k = 0; k < end - start && !stack.func_190926_b(); k++) {
                Slot slot = field_75151_b.get(reverse ? end - 1 - k : start + k);
                ItemStack target = slot.func_75211_c();
                if (!target.func_190926_b() && target.func_77973_b() == stack.func_77973_b()
                        && target.func_77960_j() == stack.func_77960_j()
                        && java.util.Objects.equals(target.func_77978_p(), stack.func_77978_p())) {
                    int room = Math.min(slot.getItemStackLimit(stack), stack.getMaxStackSize()) - target.func_190916_E();
                    int amount = Math.min(room, stack.func_190916_E());
                    if (amount > 0) {
                        target.grow(amount);
                        stack.shrink(amount);
                        slot.func_75218_e();
                        moved = true;
                    }
                }
            }
        }
        for (int k = 0; k < end - start && !stack.func_190926_b(); k++) {
            Slot slot = field_75151_b.get(reverse ? end - 1 - k : start + k);
            if (!slot.func_75216_d() && slot.func_75214_a(stack)) {
                int amount = Math.min(stack.func_190916_E(), slot.getItemStackLimit(stack));
                // Keeps filling further empty slots while items remain; Minecraft stops after the
                // first empty slot.
                slot.func_75215_d(stack.func_77979_a(amount));
                moved = true;
            }
        }
        return moved;
    }
}
