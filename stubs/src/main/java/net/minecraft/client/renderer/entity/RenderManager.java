// Stand-in for Minecraft's RenderManager: maps entity classes to renderers and records bound textures.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RenderManager {
    public final Map<Class<? extends Entity>, Render<? extends Entity>> entityRenderMap = new HashMap<>();
    public final List<ResourceLocation> boundTextures = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T extends Entity> Render<T> getEntityRenderObject(Entity e) {
        // Superclass hits are not cached, unlike Minecraft, which stores the found renderer under
        // the subclass's key.
        for (Class<?> c = e.getClass(); c != null; c = c.getSuperclass()) {
            Render<? extends Entity> render = entityRenderMap.get(c);
            if (render != null) {
                return (Render<T>) render;
            }
        }
        return null;
    }

    public void renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        Render<Entity> render = getEntityRenderObject(entity);
        if (render != null) {
            render.doRender(entity, x, y, z, yaw, partialTicks);
        }
    }
}
