// Stand-in for Minecraft's ModelBase: holds a model's parts and texture size; rendering is left to subclasses.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;

public class ModelBase {
    public float field_78095_p;
    public int field_78090_t = 64;
    public int field_78089_u = 32;
    public final List<ModelRenderer> boxList = new ArrayList<>();

    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch, float scale) {
    }

    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch, float scaleFactor, Entity entityIn) {
    }

    public void func_78086_a(EntityLivingBase entity, float limbSwing, float limbSwingAmount, float partialTickTime) {
    }

    public void func_178686_a(ModelBase model) {
        // Only the swing progress is copied, whereas Minecraft also copies the riding and child
        // flags.
        this.field_78095_p = model.field_78095_p;
    }
}
