/*
 * Renders the Avatar at 1.45 times model size with its base texture, then adds two layers: a glow
 * texture at 0.12 and the shield shell. The shell layer is handed this renderer so it can bind its
 * own texture and copy pose from the main model.
 */
package net.welverio.godmod.client.render;

import net.welverio.godmod.client.model.ModelGodAvatar;
import net.welverio.godmod.entity.EntityGodAvatar;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;

/**
 * Renders {@link EntityGodAvatar} scaled up, with a divine glow layer and a
 * barrier shield layer.
 */
public class RenderGodAvatar extends RenderLiving<EntityGodAvatar> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("godmod", "textures/entity/god_avatar.png");
    private static final ResourceLocation GLOW =
            new ResourceLocation("godmod", "textures/entity/god_avatar_glow.png");
    /**
     * Applied on all three axes before the model draws, so the layers inherit the same scaling.
     */
    private static final float SCALE = 1.45f;

    public RenderGodAvatar(RenderManager renderManager) {
        // The shadow radius of 1.4 is fixed and is not multiplied by SCALE.
        super(renderManager, new ModelGodAvatar(), 1.4f);
        // Layers draw in the order added, so the shell goes over the glow.
        this.func_177094_a(new LayerDivineGlow<>(this, GLOW, 0.12f));
        this.func_177094_a(new LayerAvatarBarrier(this));
    }

    @Override
    protected void func_77041_b(EntityGodAvatar entity, float partialTickTime) {
        GlStateManager.func_179152_a(SCALE, SCALE, SCALE);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityGodAvatar entity) {
        return TEXTURE;
    }
}
