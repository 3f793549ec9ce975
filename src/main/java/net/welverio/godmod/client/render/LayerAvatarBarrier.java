/*
 * Draws a pulsing, scrolling additive shell over the Avatar after its main model has rendered.
 * Each frame it reads the entity's shield blend and skips entirely when it is nearly zero.
 * Otherwise it shifts the texture matrix by elapsed ticks and draws the inflated model copy posed
 * like the renderer's main model. It then resets the texture matrix, lighting, blend mode, colour
 * and depth writes.
 */
package net.welverio.godmod.client.render;

import net.welverio.godmod.client.model.ModelGodAvatar;
import net.welverio.godmod.entity.EntityGodAvatar;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Additive, scrolling shield shell drawn over the Avatar with an inflated
 * copy of its model, faded in and out by the entity's shield blend.
 */
@SideOnly(Side.CLIENT)
public class LayerAvatarBarrier implements LayerRenderer<EntityGodAvatar> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("godmod", "textures/entity/god_avatar_shield.png");
    private final RenderGodAvatar renderer;
    /**
     * The 0.75 argument gives the inflated copy, while the renderer's own model uses the
     * no-argument constructor.
     */
    private final ModelGodAvatar model = new ModelGodAvatar(0.75f);

    public LayerAvatarBarrier(RenderGodAvatar renderer) {
        this.renderer = renderer;
    }

    @Override
    public void func_177141_a(EntityGodAvatar entity,
                              float limbSwing, float limbSwingAmount,
                              float partialTicks, float ageInTicks,
                              float netHeadYaw, float headPitch, float scale) {
        float blend = entity.getShieldBlend(partialTicks);
        // Returning here, before any GL state changes, means nothing needs restoring for faint or
        // absent shields.
        if (blend <= 0.01f) return;

        // Depth writes stay on only while the entity is visible, and the final call turns them
        // back on either way.
        GlStateManager.func_179132_a(!entity.func_82150_aj());
        renderer.func_110776_a(TEXTURE);
        // Adding partial ticks keeps the scroll and pulse smooth between game ticks.
        float time = entity.field_70173_aa + partialTicks;

        // Translating the texture matrix scrolls the texture, so at time 100 the offset is 1.0 by
        // 0.6, a diagonal drift. Matrix mode returns to modelview before any geometry is drawn.
        GlStateManager.func_179128_n(5890);
        GlStateManager.func_179096_D();
        GlStateManager.func_179109_b(time * 0.010f, time * 0.006f, 0.0f);
        GlStateManager.func_179128_n(5888);

        GlStateManager.func_179147_l();
        // The sine swings brightness between 0.25 and 0.65, scaled by blend, so at blend 0.5 it
        // peaks at 0.325. With ONE/ONE blending, colour acts as intensity and a darker shell reads
        // as fainter.
        float pulse = (0.45f + 0.20f * MathHelper.func_76126_a(time * 0.20f)) * blend;
        GlStateManager.func_179131_c(pulse, pulse, pulse, 1.0f);
        GlStateManager.func_179140_f();
        GlStateManager.func_187401_a(
                GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ONE);

        // Copying attributes and living animations keeps the shell posed exactly like the body
        // beneath it.
        model.func_178686_a(renderer.func_177087_b());
        model.func_78086_a(entity, limbSwing, limbSwingAmount, partialTicks);
        // Fog is switched to black only around the shell draw so additive colour is not tinted by
        // fog, and false restores it.
        Minecraft.func_71410_x().field_71460_t.func_191514_d(true);
        model.func_78088_a(entity, limbSwing, limbSwingAmount,
                ageInTicks, netHeadYaw, headPitch, scale);
        Minecraft.func_71410_x().field_71460_t.func_191514_d(false);

        // The scroll is undone and lighting, blend function, blending and colour return to
        // defaults so later draws are unaffected.
        GlStateManager.func_179128_n(5890);
        GlStateManager.func_179096_D();
        GlStateManager.func_179128_n(5888);
        GlStateManager.func_179145_e();
        GlStateManager.func_187401_a(
                GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        GlStateManager.func_179084_k();
        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
        GlStateManager.func_179132_a(true);
    }

    @Override
    public boolean func_177142_b() {
        // Returning false keeps the renderer's damage tint off this layer.
        return false;
    }
}
