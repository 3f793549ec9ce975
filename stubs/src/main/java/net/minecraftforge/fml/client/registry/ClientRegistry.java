// Stand-in for Forge's ClientRegistry: binds a tile entity class to its special renderer.
package net.minecraftforge.fml.client.registry;

import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

public class ClientRegistry {
    public static <T extends TileEntity> void bindTileEntitySpecialRenderer(Class<T> tileEntityClass,
            TileEntitySpecialRenderer<? super T> specialRenderer) {
        TileEntityRendererDispatcher.instance.renderers.put(tileEntityClass, specialRenderer);
    }
}
