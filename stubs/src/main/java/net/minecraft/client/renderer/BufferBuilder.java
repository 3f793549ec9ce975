// Stand-in for Minecraft's BufferBuilder: takes vertices and only counts them.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.vertex.VertexFormat;

public class BufferBuilder {
    int vertexCount;

    public void func_181668_a(int mode, VertexFormat format) {
        // Unlike Minecraft, beginning again without finishing does not throw.
        vertexCount = 0;
    }

    public BufferBuilder func_181662_b(double x, double y, double z) {
        return this;
    }

    public BufferBuilder func_181666_a(float red, float green, float blue, float alpha) {
        return this;
    }

    public void func_181675_d() {
        vertexCount++;
    }
}
