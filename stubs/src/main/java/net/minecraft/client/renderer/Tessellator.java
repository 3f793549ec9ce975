// Stand-in for Minecraft's Tessellator: one shared buffer; each draw records its vertex count in draws.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

public class Tessellator {
    private static final Tessellator INSTANCE = new Tessellator();
    private final BufferBuilder buffer = new BufferBuilder();
    public final List<Integer> draws = new ArrayList<>();

    public static Tessellator func_178181_a() {
        return INSTANCE;
    }

    public BufferBuilder func_178180_c() {
        return buffer;
    }

    public void func_78381_a() {
        draws.add(buffer.vertexCount);
        buffer.vertexCount = 0;
    }
}
