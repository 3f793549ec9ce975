// Stand-in for Minecraft's Render: base entity renderer; binding a texture records it in the RenderManager.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public abstract class Render<T extends Entity> {
    protected final RenderManager renderManager;

    protected Render(RenderManager renderManager) {
        this.renderManager = renderManager;
    }

    protected abstract ResourceLocation func_110775_a(T entity);

    public void func_110776_a(ResourceLocation location) {
        renderManager.boundTextures.add(location);
    }

    public void doRender(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
    }
}
