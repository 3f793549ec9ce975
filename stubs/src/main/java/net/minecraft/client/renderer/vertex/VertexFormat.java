// Stand-in for Minecraft's VertexFormat: an opaque vertex layout.
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
}
