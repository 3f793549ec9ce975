// Stand-in for Minecraft's EnchantmentHelper: reads an enchantment's level from a stack's tag.
package net.minecraft.enchantment;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class EnchantmentHelper {
    public static int getEnchantmentLevel(Enchantment enchantment, ItemStack stack) {
        if (stack.func_190926_b() || !stack.func_77942_o()) {
            return 0;
        }
        NBTTagList list = stack.func_77978_p().func_150295_c("ench", NBTBase.COMPOUND);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound entry = list.func_150305_b(i);
            if (Enchantment.getEnchantmentByID(entry.getShort("id")) == enchantment) {
                return entry.getShort("lvl");
            }
        }
        return 0;
    }
}
