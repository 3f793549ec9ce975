// Stand-in for Minecraft's DefaultVertexFormats: the position+colour layout the mod draws with.
package net.minecraft.client.renderer.vertex;

public class DefaultVertexFormats {
    public static final VertexFormat field_181706_f = new VertexFormat();
}
