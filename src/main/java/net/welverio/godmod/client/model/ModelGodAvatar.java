package net.welverio.godmod.client.model;

import net.welverio.godmod.entity.EntityGodAvatar;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Posing for the god avatar; the parts themselves live in
 * {@link ModelGodAvatarBase}. See {@link #func_78086_a} for the per-frame
 * state read and {@link #func_78087_a} for the composition: idle breathing
 * and walk cycle, wing beat (quickening when the fight turns), and the
 * slam / cast / shield poses driven by the avatar's animation progress.
 */
@SideOnly(Side.CLIENT)
public class ModelGodAvatar extends ModelGodAvatarBase {

    private static final float DEG = 0.017453292F;
    private static final float PI = 3.1415927F;
    private float slam;
    private float cast;
    private float shield;
    private boolean rage;

    public ModelGodAvatar() {
        this(0F);
    }

    public ModelGodAvatar(final float modelSize) {
        super(modelSize);
    }

    public void func_78086_a(final EntityLivingBase entity, final float limbSwing,
            final float limbSwingAmount, final float partialTicks) {
        if (entity instanceof EntityGodAvatar) {
            EntityGodAvatar god = (EntityGodAvatar) entity;
            this.slam = god.getSlamProgress(partialTicks);
            this.cast = god.getCastProgress(partialTicks);
            this.shield = god.getShieldBlend(partialTicks);
            this.rage = god.func_110143_aJ() <= god.func_110138_aP() * 0.6F;
        } else {
            this.shield = 0F;
            this.cast = 0F;
            this.slam = 0F;
            this.rage = false;
        }
    }

    @Override
    public void func_78088_a(final Entity entity, final float limbSwing, final float limbSwingAmount,
            final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
        func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        for (ModelRenderer root : this.roots) {
            root.func_78785_a(scale);
        }
    }

    public void func_78087_a(final float limbSwing, final float limbSwingAmount, final float ageInTicks,
            final float netHeadYaw, final float headPitch, final float scaleFactor, final Entity entity) {
        resetPose();

        // ── idle: breathe + walk ──────────────────────────────────────────
        float breathe = MathHelper.func_76126_a(ageInTicks * 0.07F);
        this.body.field_78797_d += breathe * 0.4F;
        this.head.field_78796_g = MathHelper.func_76131_a(netHeadYaw, -60F, 60F) * DEG;
        this.head.field_78795_f = headPitch * DEG;
        this.halo.field_78808_h = ageInTicks * 0.03F;

        float walk = limbSwing * 0.5F;
        float amp = Math.min(1F, limbSwingAmount);
        this.thighRight.field_78795_f = MathHelper.func_76134_b(walk) * 0.9F * amp;
        this.thighLeft.field_78795_f = MathHelper.func_76134_b(walk + PI) * 0.9F * amp;
        // knees: only the forward swing bends the shin (no reversed bend)
        this.shinRight.field_78795_f = Math.max(0F, this.thighRight.field_78795_f) * 0.9F + 0.1F * amp;
        this.shinLeft.field_78795_f = Math.max(0F, this.thighLeft.field_78795_f) * 0.9F + 0.1F * amp;
        // arms: base swing opposite the legs plus a little breathe life
        this.armRight.field_78795_f = MathHelper.func_76134_b(walk + PI) * 0.7F * amp + breathe * 0.03F;
        this.armLeft.field_78795_f = MathHelper.func_76134_b(walk) * 0.7F * amp - breathe * 0.03F;
        this.armRight.field_78808_h = 0.10F;
        this.armLeft.field_78808_h = -0.10F;
        // forearms keep a slight bend that deepens as the arm swings up
        this.forearmRight.field_78795_f = -0.15F - Math.max(0F, -this.armRight.field_78795_f) * 0.4F;
        this.forearmLeft.field_78795_f = -0.15F - Math.max(0F, -this.armLeft.field_78795_f) * 0.4F;

        // Slight torso yaw with the walk cycle.
        this.body.field_78796_g = MathHelper.func_76134_b(walk) * 0.08F * amp;

        // ── wings ────────────────────────────────────────────────────────
        // The root and the outer fold beat separately, the fold lagging a
        // little behind. Below 60% health the beat gets faster and wider.
        float beatSpeed = this.rage ? 0.20F : 0.10F;
        float beatAmp = this.rage ? 0.22F : 0.12F;
        float wing = MathHelper.func_76126_a(ageInTicks * beatSpeed) * beatAmp;
        float fold = MathHelper.func_76126_a(ageInTicks * beatSpeed - 0.7F) * beatAmp * 1.3F;
        // mirrored sides take opposite signs
        this.wingRight.field_78808_h += wing;
        this.wingLeft.field_78808_h -= wing;
        this.wingRightOuter.field_78808_h += fold;
        this.wingLeftOuter.field_78808_h -= fold;

        // ── attack poses ──────────────────────────────────────────────────
        if (this.slam > 0F) {
            float arm;
            float lean;
            float forearm;
            float wingLift;
            if (this.slam < 0.7F) {
                float t = ease(this.slam / 0.7F);
                arm = lerp(this.armRight.field_78795_f, -2.9F, t);
                lean = -0.15F * t;
                forearm = -0.4F * t;
                wingLift = 0.5F * t;
            } else {
                float t = (this.slam - 0.7F) / 0.3F;
                t = t * t;
                arm = lerp(-2.9F, -0.6F, t);
                lean = lerp(-0.15F, 0.35F, t);
                forearm = lerp(-0.4F, 0F, t);
                wingLift = lerp(0.5F, -0.2F, t);
            }
            this.armRight.field_78795_f = arm;
            this.armLeft.field_78795_f = arm;
            this.armRight.field_78808_h = 0.20F;
            this.armLeft.field_78808_h = -0.20F;
            this.forearmRight.field_78795_f = forearm;
            this.forearmLeft.field_78795_f = forearm;
            this.body.field_78795_f = lean;
            this.wingRight.field_78808_h += wingLift;
            this.wingLeft.field_78808_h -= wingLift;
        }

        if (this.cast > 0F) {
            float t = MathHelper.func_76126_a(this.cast * PI);
            this.armRight.field_78795_f = lerp(this.armRight.field_78795_f, -2.3F, t);
            this.armRight.field_78796_g = 0.2F * t;
            this.forearmRight.field_78795_f = lerp(this.forearmRight.field_78795_f, -0.2F, t);
            this.head.field_78795_f = lerp(this.head.field_78795_f, -0.3F, t);
        }

        // Shield stance: arms cross in front, wings swing round the body and
        // the head dips, all blended in by the shield amount.
        if (this.shield > 0F) {
            float b = ease(this.shield);
            this.armRight.field_78795_f = lerp(this.armRight.field_78795_f, -1.1F, b);
            this.armLeft.field_78795_f = lerp(this.armLeft.field_78795_f, -1.1F, b);
            this.armRight.field_78808_h = lerp(this.armRight.field_78808_h, -0.9F, b);
            this.armLeft.field_78808_h = lerp(this.armLeft.field_78808_h, 0.9F, b);
            this.wingRight.field_78796_g = lerp(this.wingRight.field_78796_g, -1.25F, b);
            this.wingLeft.field_78796_g = lerp(this.wingLeft.field_78796_g, 1.25F, b);
            this.wingRightOuter.field_78796_g = lerp(this.wingRightOuter.field_78796_g, -0.9F, b);
            this.wingLeftOuter.field_78796_g = lerp(this.wingLeftOuter.field_78796_g, 0.9F, b);
            this.head.field_78795_f = lerp(this.head.field_78795_f, 0.25F, b);
        }
    }

    private static float lerp(final float from, final float to, final float t) {
        return from + (to - from) * t;
    }

    private static float ease(final float x) {
        float t = MathHelper.func_76131_a(x, 0F, 1F);
        return t * t * (3F - 2F * t);
    }
}
