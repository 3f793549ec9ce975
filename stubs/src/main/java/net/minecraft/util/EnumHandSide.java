// Stand-in for Minecraft's EnumHandSide.
package net.minecraft.util;

public enum EnumHandSide {
    LEFT, RIGHT;

    public EnumHandSide func_188468_a() {
        return this == LEFT ? RIGHT : LEFT;
    }
}
