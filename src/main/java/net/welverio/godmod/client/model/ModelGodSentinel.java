package net.welverio.godmod.client.model;

import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Sentinel model: animates hover bob, head look, halo drift, legs, arms, melee swing,
 * wing flaps and the tabard on top of the shared sentinel rig.
 */
@SideOnly(Side.CLIENT)
public class ModelGodSentinel extends ModelGodSentinelBase {

    private static final float DEG = 0.017453292F;
    private static final float PI = 3.1415927F;

    public ModelGodSentinel() {
        // no box inflation
        super(0.0F);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount,
                             float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        for (ModelRenderer root : roots) {
            root.func_78785_a(scale);
        }
    }

    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks,
                             float netHeadYaw, float headPitch, float scaleFactor, Entity entity) {
        resetPose();

        // "Airborne" = not on the ground (flying or falling).
        boolean airborne = entity != null && !entity.field_70122_E;

        // --- hover bob (whole rig), bigger while airborne ---------------------------------
        float bob = MathHelper.func_76126_a(ageInTicks * 0.09F) * (airborne ? 0.9F : 0.35F);
        for (ModelRenderer root : roots) {
            root.field_78797_d += bob;
        }

        // --- head look + halo drift -------------------------------------------------------
        head.field_78796_g = netHeadYaw * DEG;
        head.field_78795_f = headPitch * DEG;
        halo.field_78796_g = ageInTicks * 0.05F;
        halo.field_78797_d += MathHelper.func_76126_a(ageInTicks * 0.12F) * 0.4F;

        // --- legs -------------------------------------------------------------------------
        float swing = limbSwing * 0.6662F;
        if (airborne) {
            // suspended, gently swaying legs
            legRight.field_78795_f = 0.25F + MathHelper.func_76126_a(ageInTicks * 0.10F) * 0.06F;
            legLeft.field_78795_f = 0.12F + MathHelper.func_76126_a(ageInTicks * 0.10F + 1.0F) * 0.06F;
        } else {
            legRight.field_78795_f = MathHelper.func_76134_b(swing) * 1.2F * limbSwingAmount;
            legLeft.field_78795_f = MathHelper.func_76134_b(swing + PI) * 1.2F * limbSwingAmount;
        }

        // --- arms: idle roll + walk swing -------------------------------------------------
        float armRoll = MathHelper.func_76126_a(ageInTicks * 0.067F) * 0.05F;
        armRight.field_78808_h = 0.08F + armRoll;
        armLeft.field_78808_h = -0.08F - armRoll;
        // arms swing opposite to the legs while walking, plus a gentle idle sway
        armRight.field_78795_f = MathHelper.func_76134_b(swing + PI) * 0.9F * limbSwingAmount
                + MathHelper.func_76126_a(ageInTicks * 0.05F) * 0.04F;
        armLeft.field_78795_f = MathHelper.func_76134_b(swing) * 0.9F * limbSwingAmount
                - MathHelper.func_76126_a(ageInTicks * 0.05F) * 0.04F;

        // melee swing overrides the right arm and adds a slight body turn
        if (field_78095_p > 0.0F) {
            float arch = MathHelper.func_76126_a(MathHelper.func_76129_c(field_78095_p) * PI);
            float follow = MathHelper.func_76126_a(field_78095_p * PI);
            body.field_78796_g = MathHelper.func_76126_a(MathHelper.func_76129_c(field_78095_p) * PI * 2.0F) * 0.2F;
            armRight.field_78795_f = -2.4F * arch + 1.2F * field_78095_p * follow;
            armRight.field_78796_g = body.field_78796_g;
            armLeft.field_78795_f += -0.4F * follow;
        }

        // --- wings: flaps faster and beat deeper while airborne ---------------------------
        float flapAmp = airborne ? 0.45F : 0.12F;
        float flapSpd = airborne ? 0.55F : 0.12F;
        float flap = MathHelper.func_76126_a(ageInTicks * flapSpd) * flapAmp;
        wingRight.field_78796_g -= flap;
        wingLeft.field_78796_g += flap;

        // --- tabard: swings with movement, lofts while airborne ---------------------------
        tabard.field_78795_f = limbSwingAmount * 0.5F + MathHelper.func_76126_a(ageInTicks * 0.1F) * 0.05F
                + (airborne ? 0.25F : 0.0F);
    }

}
