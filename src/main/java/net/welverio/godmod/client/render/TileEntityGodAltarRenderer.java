/*
 * Draws the altar's floating item above the block, spinning by the tile's interpolated client
 * rotation and gently bobbing. The mode is read from the tile once per frame. While a ritual is
 * active and the mode is not MODE_RITUAL, it counts as channeling. Channeling first draws a
 * coloured, fading octagonal column, then lifts the item, pulses its scale and lights it at full
 * brightness. The progress ratio scales the lift, the pulse and the column size.
 */
package net.welverio.godmod.client.render;

import net.welverio.godmod.tile.TileGodAltar;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class TileEntityGodAltarRenderer extends TileEntitySpecialRenderer<TileGodAltar> {
    @Override
    public void func_192841_a(TileGodAltar te, double x, double y, double z,
            float partialTicks, int destroyStage, float alpha) {
        ItemStack stack = te.getFloatingItem();
        // An empty stack draws nothing, not even the column.
        if (stack.func_190926_b()) return;

        boolean channeling = te.isRitualActive() && te.getMode() != TileGodAltar.MODE_RITUAL;
        float ratio = te.getProgressRatio();
        // World time plus the partial tick gives smooth time for the bob, the pulses and the
        // column spin.
        float totalTicks = te.func_145831_w().func_82737_E() + partialTicks;
        if (channeling) renderColumn(x, y, z, te.getChannelColor(), ratio, totalTicks);

        // Lift grows with progress: ratio 1 raises the item 0.45 above its 1.25 base.
        float lift = channeling ? 0.45f * ratio : 0.0f;
        // The bob swings ±0.08 blocks over about 78.5 ticks (2π/0.08).
        float bob = MathHelper.func_76126_a(totalTicks * 0.08f) * 0.08f;
        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(x + 0.5, y + 1.25D + lift + bob, z + 0.5);
        // Blend last tick's rotation toward this tick's: prev 10, current 14, partial 0.5 gives 12
        // degrees.
        float rot = te.prevClientRotation
                + (te.clientRotation - te.prevClientRotation) * partialTicks;
        GlStateManager.func_179114_b(rot, 0.0f, 1.0f, 0.0f);

        float scale = 0.80f;
        // At ratio 0 the pulse runs at 0.20 rad per tick with amplitude 0.02; at ratio 1 it runs
        // at 0.80 with amplitude 0.06.
        if (channeling) {
            scale += MathHelper.func_76126_a(totalTicks
                    * (0.20f + 0.60f * ratio)) * 0.04f * (0.5f + ratio);
        }
        GlStateManager.func_179152_a(scale, scale, scale);
        RenderHelper.func_74519_b();
        if (channeling) {
            // Full brightness for the item while channeling.
            OpenGlHelper.func_77475_a(
                    OpenGlHelper.field_77476_b, 240.0f, 240.0f);
        }
        Minecraft.func_71410_x().func_175599_af().func_181564_a(
                stack,
                ItemCameraTransforms.TransformType.FIXED);
        RenderHelper.func_74518_a();
        GlStateManager.func_179121_F();
    }

    private static void renderColumn(double x, double y, double z,
            int color, float ratio, float ticks) {
        // Unpacks 0xRRGGBB into 0–1 channels; bits above the red byte are ignored.
        float r = (color >> 16 & 255) / 255.0f;
        float g = (color >> 8 & 255) / 255.0f;
        float b = (color & 255) / 255.0f;
        // Slow pulse on the beam's base alpha.
        float alpha = (0.18f + 0.25f * ratio)
                * (0.85f + 0.15f * MathHelper.func_76126_a(ticks * 0.30f));
        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(x + 0.5, y + 1.0, z + 0.5);
        // The column turns 2 degrees per tick around its centred base on the block's top face.
        GlStateManager.func_179114_b(ticks * 2.0f, 0.0f, 1.0f, 0.0f);
        GlStateManager.func_179090_x();
        GlStateManager.func_179140_f();
        // Culling is off so both sides of each quad show, and depth writes are off so the
        // translucent column hides nothing behind it.
        GlStateManager.func_179129_p();
        GlStateManager.func_179147_l();
        GlStateManager.func_187401_a(
                GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE);
        GlStateManager.func_179132_a(false);
        OpenGlHelper.func_77475_a(
                OpenGlHelper.field_77476_b, 240.0f, 240.0f);

        // Radius grows from 0.28 to 0.36 and height from 1.10 to 1.70 as the ratio goes from 0 to
        // 1.
        double radius = 0.28D + 0.08D * ratio;
        double height = 1.10D + 0.60D * ratio;
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        // Mode 7 is GL quads, with position and colour per vertex.
        buffer.func_181668_a(7, DefaultVertexFormats.field_181706_f);
        int sides = 8;
        // Eight side quads, each covering 45 degrees of the octagon.
        for (int i = 0; i < sides; ++i) {
            double a0 = i * Math.PI * 2.0D / sides;
            double a1 = (i + 1) * Math.PI * 2.0D / sides;
            double x0 = Math.cos(a0) * radius;
            double z0 = Math.sin(a0) * radius;
            double x1 = Math.cos(a1) * radius;
            double z1 = Math.sin(a1) * radius;
            buffer.func_181662_b(x0, 0.0D, z0)
                    .func_181666_a(r, g, b, alpha).func_181675_d();
            buffer.func_181662_b(x1, 0.0D, z1)
                    .func_181666_a(r, g, b, alpha).func_181675_d();
            // The top vertices have zero alpha, so each side fades out toward the top.
            buffer.func_181662_b(x1, height, z1)
                    .func_181666_a(r, g, b, 0.0f).func_181675_d();
            buffer.func_181662_b(x0, height, z0)
                    .func_181666_a(r, g, b, 0.0f).func_181675_d();
        }
        tessellator.func_78381_a();

        // The state is restored in reverse, and blending returns to ordinary source-alpha mixing.
        GlStateManager.func_179132_a(true);
        GlStateManager.func_187401_a(
                GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        GlStateManager.func_179084_k();
        GlStateManager.func_179089_o();
        GlStateManager.func_179145_e();
        GlStateManager.func_179098_w();
        GlStateManager.func_179121_F();
    }
}
