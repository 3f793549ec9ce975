// Stand-in for Minecraft's Enchantment: a named enchantment with its highest level and numeric id.
package net.minecraft.enchantment;

import java.util.ArrayList;
import java.util.List;

public class Enchantment {
    private static final List<Enchantment> REGISTRY = new ArrayList<>();

    private final String name;
    private final int maxLevel;

    public Enchantment(String name, int maxLevel) {
        this.name = name;
        this.maxLevel = maxLevel;
        // Ids here are construction order; Minecraft assigns them when the enchantment is
        // registered.
        REGISTRY.add(this);
    }

    public int func_77325_b() {
        return maxLevel;
    }

    public String getName() {
        return name;
    }

    public static int getEnchantmentID(Enchantment enchantment) {
        return REGISTRY.indexOf(enchantment);
    }

    public static Enchantment getEnchantmentByID(int id) {
        return id >= 0 && id < REGISTRY.size() ? REGISTRY.get(id) : null;
    }
}
