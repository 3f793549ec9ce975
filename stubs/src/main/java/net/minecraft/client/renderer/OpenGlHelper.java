// Stand-in for Minecraft's OpenGlHelper: the lightmap texture unit and its (no-op) coordinate setter.
package net.minecraft.client.renderer;

public class OpenGlHelper {
    public static int field_77476_b = 33985;

    public static void func_77475_a(int target, float x, float y) {
    }
}
