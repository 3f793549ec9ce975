// Stand-in for Minecraft's EnumParticleTypes: the particle kinds the mod spawns.
package net.minecraft.util;

public enum EnumParticleTypes {
    BARRIER, CRIT_MAGIC, DAMAGE_INDICATOR, ENCHANTMENT_TABLE, END_ROD, EXPLOSION_HUGE, EXPLOSION_LARGE,
    FIREWORKS_SPARK, FLAME, HEART, PORTAL, REDSTONE, SMOKE_LARGE, SPELL_WITCH, SWEEP_ATTACK, TOTEM,
    VILLAGER_HAPPY
}
