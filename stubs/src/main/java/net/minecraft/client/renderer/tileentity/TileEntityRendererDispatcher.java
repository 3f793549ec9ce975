// Stand-in for Minecraft's TileEntityRendererDispatcher: maps tile entity classes to their special renderers.
package net.minecraft.client.renderer.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.tileentity.TileEntity;

public class TileEntityRendererDispatcher {
    public static final TileEntityRendererDispatcher instance = new TileEntityRendererDispatcher();
    public final Map<Class<? extends TileEntity>, TileEntitySpecialRenderer<? extends TileEntity>> renderers =
            new HashMap<>();

    private TileEntityRendererDispatcher() {
    }

    @SuppressWarnings("unchecked")
    public void render(TileEntity te, double x, double y, double z, float partialTicks) {
        // Superclasses are walked as in Minecraft, but the match found is not cached for the
        // subclass.
        for (Class<?> c = te.getClass(); c != null; c = c.getSuperclass()) {
            TileEntitySpecialRenderer<TileEntity> renderer = (TileEntitySpecialRenderer<TileEntity>) renderers.get(c);
            if (renderer != null) {
                renderer.func_192841_a(te, x, y, z, partialTicks, -1, 1.0F);
                return;
            }
        }
    }
}
