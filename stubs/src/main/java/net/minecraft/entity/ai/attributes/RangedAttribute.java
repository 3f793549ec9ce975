// Stand-in for Minecraft's RangedAttribute: an attribute with a default and a range.
package net.minecraft.entity.ai.attributes;

public class RangedAttribute implements IAttribute {
    private final String name;
    private final double defaultValue;
    private final double min;
    private final double max;

    /**
     * Unlike Minecraft, does not throw when min exceeds max or the default lies outside them.
     */
    public RangedAttribute(String name, double defaultValue, double min, double max) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
    }

    @Override
    public String func_111108_a() {
        return name;
    }

    @Override
    public double getDefaultValue() {
        return defaultValue;
    }

    @Override
    public double clampValue(double value) {
        return Math.max(min, Math.min(max, value));
    }
}
