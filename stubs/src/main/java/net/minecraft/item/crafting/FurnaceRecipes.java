// Stand-in for Minecraft's FurnaceRecipes: the smelting table.
package net.minecraft.item.crafting;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.item.ItemStack;

public class FurnaceRecipes {
    private static final FurnaceRecipes INSTANCE = new FurnaceRecipes();
    private final Map<ItemStack, ItemStack> smeltingList = new LinkedHashMap<>();

    public static FurnaceRecipes instance() {
        return INSTANCE;
    }

    /**
     * The experience argument is dropped, and the table starts empty instead of holding the
     * vanilla smelting recipes.
     */
    public void addSmeltingRecipe(ItemStack input, ItemStack output, float experience) {
        smeltingList.put(input, output);
    }

    public ItemStack getSmeltingResult(ItemStack stack) {
        for (Map.Entry<ItemStack, ItemStack> entry : smeltingList.entrySet()) {
            ItemStack input = entry.getKey();
            if (input.func_77973_b() == stack.func_77973_b()
                    && (input.func_77960_j() == 32767 || input.func_77960_j() == stack.func_77960_j())) {
                return entry.getValue();
            }
        }
        return ItemStack.field_190927_a;
    }


}
