// Stand-in for Minecraft's RenderItem: rendering an item records a copy of the stack in rendered.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.item.ItemStack;

public class RenderItem {
    public final List<ItemStack> rendered = new ArrayList<>();

    public void func_181564_a(ItemStack stack, ItemCameraTransforms.TransformType transformType) {
        rendered.add(stack.func_77946_l());
    }

    public void func_180450_b(ItemStack stack, int x, int y) {
        rendered.add(stack.func_77946_l());
    }
}
