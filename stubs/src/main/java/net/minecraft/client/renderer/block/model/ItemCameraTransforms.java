// Stand-in for Minecraft's ItemCameraTransforms: only the transform type an item is rendered with.
package net.minecraft.client.renderer.block.model;

public class ItemCameraTransforms {
    public enum TransformType { NONE, FIXED }
}
