/*
 * Renders the Sentinel at plain model size with one fixed base texture and a single glow layer at
 * 0.15.
 */
package net.welverio.godmod.client.render;

import net.welverio.godmod.client.model.ModelGodSentinel;
import net.welverio.godmod.entity.EntityGodSentinel;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;

/**
 * Renderer for the Sentinel, with a divine glow layer over its base texture.
 */
public class RenderGodSentinel extends RenderLiving<EntityGodSentinel> {

    /**
     * Every Sentinel gets this same texture, whatever its state.
     */
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("godmod", "textures/entity/god_sentinel.png");
    private static final ResourceLocation GLOW =
            new ResourceLocation("godmod", "textures/entity/god_sentinel_glow.png");

    public RenderGodSentinel(RenderManager renderManager) {
        // The 0.5 is the shadow radius, and with no pre-render scaling the model draws at its own
        // size.
        super(renderManager, new ModelGodSentinel(), 0.5f);
        // Self-lit glow detail over the body.
        this.func_177094_a(new LayerDivineGlow<>(this, GLOW, 0.15f));
    }

    @Override
    protected ResourceLocation func_110775_a(EntityGodSentinel entity) {
        return TEXTURE;
    }
}
