// Stand-in for Minecraft's RenderLivingBase: renders a living entity's model and then its layers.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.ResourceLocation;

public abstract class RenderLivingBase<T extends EntityLivingBase> extends Render<T> {
    protected ModelBase mainModel;
    protected List<LayerRenderer<T>> layerRenderers = new ArrayList<>();

    public RenderLivingBase(RenderManager renderManager, ModelBase model, float shadowSize) {
        super(renderManager);
        this.mainModel = model;
    }

    public ModelBase func_177087_b() {
        return mainModel;
    }

    public boolean func_177094_a(LayerRenderer<T> layer) {
        return layerRenderers.add(layer);
    }

    protected void func_77041_b(T entity, float partialTickTime) {
    }

    public void func_177105_a(T entity) {
    }

    @Override
    public void doRender(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
        ResourceLocation texture = func_110775_a(entity);
        if (texture != null) {
            func_110776_a(texture);
        }
        func_77041_b(entity, partialTicks);
        // Unlike Minecraft, limb swing and head and body yaw are not interpolated by partialTicks
        // here; only the age adds it.
        float ageInTicks = entity.field_70173_aa + partialTicks;
        float limbSwing = entity.limbSwing;
        float limbSwingAmount = entity.limbSwingAmount;
        float netHeadYaw = entity.rotationYawHead - entity.field_70761_aq;
        float headPitch = entity.rotationPitch;
        mainModel.field_78095_p = entity.swingProgress;
        mainModel.func_78086_a(entity, limbSwing, limbSwingAmount, partialTicks);
        if (!entity.func_82150_aj()) {
            mainModel.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, 0.0625F);
        }
        for (LayerRenderer<T> layer : layerRenderers) {
            layer.func_177141_a(entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch,
                    0.0625F);
        }
    }
}
