// Stand-in for Minecraft's MobEffects: the ones the mod names.
package net.minecraft.init;

import net.minecraft.potion.Potion;

/**
 * Only ten effects exist here; Minecraft's class lists many more.
 */
public class MobEffects {
    public static final Potion field_76424_c = new Potion("speed");
    public static final Potion field_76421_d = new Potion("slowness");
    public static final Potion field_76419_f = new Potion("mining_fatigue");
    public static final Potion field_76420_g = new Potion("strength");
    public static final Potion field_76428_l = new Potion("regeneration");
    public static final Potion field_76429_m = new Potion("resistance");
    public static final Potion field_76426_n = new Potion("fire_resistance");
    public static final Potion field_76438_s = new Potion("hunger");
    public static final Potion field_82731_v = new Potion("wither");
    public static final Potion field_76444_x = new Potion("absorption");
}
