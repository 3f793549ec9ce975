// Stand-in for Minecraft's Enchantments: the ones the mod names.
package net.minecraft.init;

import net.minecraft.enchantment.Enchantment;

/**
 * Only eight enchantments exist here; Minecraft's class lists many more.
 */
public class Enchantments {
    public static final Enchantment field_180310_c = new Enchantment("protection", 4);
    public static final Enchantment field_185302_k = new Enchantment("sharpness", 5);
    public static final Enchantment field_185304_p = new Enchantment("looting", 3);
    public static final Enchantment field_185305_q = new Enchantment("efficiency", 5);
    public static final Enchantment field_185306_r = new Enchantment("silk_touch", 1);
    public static final Enchantment field_185307_s = new Enchantment("unbreaking", 3);
    public static final Enchantment field_185308_t = new Enchantment("fortune", 3);
    public static final Enchantment field_185309_u = new Enchantment("power", 5);
}
