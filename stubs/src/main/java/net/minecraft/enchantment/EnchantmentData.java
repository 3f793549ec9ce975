// Stand-in for Minecraft's EnchantmentData: an enchantment and its level.
package net.minecraft.enchantment;

public class EnchantmentData {
    public final Enchantment enchantment;
    public final int enchantmentLevel;

    public EnchantmentData(Enchantment enchantment, int level) {
        this.enchantment = enchantment;
        this.enchantmentLevel = level;
    }
}
