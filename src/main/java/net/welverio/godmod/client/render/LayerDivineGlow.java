package net.welverio.godmod.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLiving;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Re-renders the whole body with a glow texture, added straight onto the
 * frame at full brightness with a slow pulse. Black areas of the glow texture
 * add nothing, so only its bright detail shows.
 */
@SideOnly(Side.CLIENT)
public class LayerDivineGlow<T extends EntityLiving> implements LayerRenderer<T> {

    private final RenderLiving<T> renderer;
    private final ResourceLocation texture;
    private final float pulseSpeed;

    /**
     * @param texture    glow texture in the entity's standard texture layout
     * @param pulseSpeed radians-per-tick of the slow breathing pulse
     */
    public LayerDivineGlow(RenderLiving<T> renderer, ResourceLocation texture, float pulseSpeed) {
        this.renderer = renderer;
        this.texture = texture;
        this.pulseSpeed = pulseSpeed;
    }

    @Override
    public void func_177141_a(T entity, float limbSwing, float limbSwingAmount,
                              float partialTicks, float ageInTicks,
                              float netHeadYaw, float headPitch, float scale) {
        renderer.func_110776_a(this.texture);

        GlStateManager.func_179147_l();
        GlStateManager.func_179118_c();
        // Straight additive: black adds nothing, bright pixels add over the
        // body already drawn underneath.
        GlStateManager.func_187401_a(
                GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ONE);
        GlStateManager.func_179132_a(!entity.func_82150_aj());
        OpenGlHelper.func_77475_a(
                OpenGlHelper.field_77476_b, 240.0f, 240.0f);

        float pulse = 0.78f + 0.22f * MathHelper.func_76126_a(ageInTicks * this.pulseSpeed);
        GlStateManager.func_179131_c(pulse, pulse, pulse, 1.0f);

        // Re-render the full body at full brightness.
        Minecraft.func_71410_x().field_71460_t.func_191514_d(true);
        this.renderer.func_177087_b()
                .func_78088_a(entity, limbSwing, limbSwingAmount,
                        ageInTicks, netHeadYaw, headPitch, scale);
        Minecraft.func_71410_x().field_71460_t.func_191514_d(false);

        int brightness = entity.func_70070_b();
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b,
                brightness % 65536, brightness / 65536);
        this.renderer.func_177105_a(entity);

        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
        GlStateManager.func_179132_a(true);
        GlStateManager.func_179084_k();
        GlStateManager.func_179141_d();
    }

    @Override
    public boolean func_177142_b() {
        return false;
    }
}
