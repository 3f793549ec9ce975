// Stand-in for Minecraft's ModelRenderer: a model part with its boxes, pose and children; render only counts.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

public class ModelRenderer {
    public float field_78800_c;
    public float field_78797_d;
    public float field_78798_e;
    public float field_78795_f;
    public float field_78796_g;
    public float field_78808_h;
    public boolean field_78809_i;
    public int textureOffsetX;
    public int textureOffsetY;
    public final List<float[]> boxes = new ArrayList<>();
    public List<ModelRenderer> field_78805_m = new ArrayList<>();
    public int renderCount;

    /**
     * Unlike Minecraft, the texture size is not taken from the model here.
     */
    public ModelRenderer(ModelBase model) {
        model.boxList.add(this);
    }

    public ModelRenderer func_78784_a(int u, int v) {
        this.textureOffsetX = u;
        this.textureOffsetY = v;
        return this;
    }

    public ModelRenderer func_78790_a(float x, float y, float z, int w, int h, int d, float inflate) {
        boxes.add(new float[] {x, y, z, w, h, d, inflate});
        return this;
    }

    public void func_78793_a(float x, float y, float z) {
        this.field_78800_c = x;
        this.field_78797_d = y;
        this.field_78798_e = z;
    }

    public void func_78792_a(ModelRenderer child) {
        field_78805_m.add(child);
    }

    public void func_78785_a(float scale) {
        // No hidden or visibility check applies here, so every call and every child is counted.
        renderCount++;
        for (ModelRenderer child : field_78805_m) {
            child.func_78785_a(scale);
        }
    }
}
