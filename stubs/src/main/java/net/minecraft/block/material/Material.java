// Stand-in for Minecraft's Material: whether a block is solid and whether it needs a tool.
package net.minecraft.block.material;

public class Material {
    public static final Material AIR = new Material(false, true);
    public static final Material field_151576_e = new Material(true, false);
    public static final Material PLANTS = new Material(false, true);
    public static final Material IRON = new Material(true, false);

    private final boolean solid;
    private final boolean toolNotRequired;

    public Material(boolean solid, boolean toolNotRequired) {
        this.solid = solid;
        this.toolNotRequired = toolNotRequired;
    }

    public boolean isSolid() {
        return solid;
    }

    public boolean isToolNotRequired() {
        return toolNotRequired;
    }
}
