// Stand-in for Minecraft's ItemEnchantedBook: stores enchantments in the stack's tag.
package net.minecraft.item;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentData;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class ItemEnchantedBook extends Item {
    /**
     * Always appends an entry; Minecraft's method instead raises an existing entry for the same
     * enchantment.
     */
    public static void func_92115_a(ItemStack stack, EnchantmentData data) {
        if (!stack.func_77942_o()) {
            stack.func_77982_d(new NBTTagCompound());
        }
        NBTTagList list = stack.func_77978_p().func_150295_c("StoredEnchantments", NBTBase.COMPOUND);
        NBTTagCompound entry = new NBTTagCompound();
        entry.setShort("id", (short) Enchantment.getEnchantmentID(data.enchantment));
        entry.setShort("lvl", (short) data.enchantmentLevel);
        list.func_74742_a(entry);
        stack.func_77978_p().func_74782_a("StoredEnchantments", list);
    }
}
