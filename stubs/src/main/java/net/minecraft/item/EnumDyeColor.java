// Stand-in for Minecraft's EnumDyeColor: the sixteen colours with their dye damage values.
package net.minecraft.item;

public enum EnumDyeColor {
    WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, SILVER, CYAN, PURPLE, BLUE, BROWN, GREEN, RED,
    BLACK;

    public int func_176767_b() {
        return 15 - ordinal();
    }

    public static EnumDyeColor func_176764_b(int meta) {
        return values()[Math.floorMod(meta, 16)];
    }
}
