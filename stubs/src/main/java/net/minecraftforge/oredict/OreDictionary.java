// Stand-in for Forge's OreDictionary: names for items, such as oreCopper.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public class OreDictionary {
    private record Entry(int id, ItemStack stack) { }

    private static final List<String> NAMES = new ArrayList<>();
    private static final List<Entry> ENTRIES = new ArrayList<>();

    /**
     * Accepts empty stacks, which Forge refuses with a warning; Forge's getOreIDs also throws on
     * one.
     */
    public static void registerOre(String name, ItemStack stack) {
        if (!NAMES.contains(name)) {
            NAMES.add(name);
        }
        ENTRIES.add(new Entry(NAMES.indexOf(name), stack.func_77946_l()));
    }

    public static int[] getOreIDs(ItemStack stack) {
        return ENTRIES.stream().filter(entry -> entry.stack().func_77973_b() == stack.func_77973_b()
                        && (entry.stack().func_77960_j() == 32767 || entry.stack().func_77960_j() == stack.func_77960_j()))
                .mapToInt(Entry::id).distinct().toArray();
    }

    public static String getOreName(int id) {
        return id >= 0 && id < NAMES.size() ? NAMES.get(id) : "Unknown";
    }
}
