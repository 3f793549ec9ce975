// Stand-in for Minecraft's ModifiableAttributeInstance: a base value with modifiers by UUID.
package net.minecraft.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Unlike Minecraft's class, this one is built without an attribute map, so a base or modifier
 * change notifies no map, and the value is worked out again on every read rather than cached.
 */
public class ModifiableAttributeInstance implements IAttributeInstance {
    private final IAttribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public ModifiableAttributeInstance(IAttribute attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.getDefaultValue();
    }

    @Override
    public IAttribute getAttribute() {
        return attribute;
    }

    @Override
    public double getBaseValue() {
        return baseValue;
    }

    @Override
    public void func_111128_a(double value) {
        baseValue = value;
    }

    @Override
    public AttributeModifier func_111127_a(UUID id) {
        return modifiers.get(id);
    }

    @Override
    public void func_111121_a(AttributeModifier modifier) {
        if (modifiers.containsKey(modifier.getID())) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
        modifiers.put(modifier.getID(), modifier);
    }

    @Override
    public void func_188479_b(UUID id) {
        modifiers.remove(id);
    }

    @Override
    public double getAttributeValue() {
        double value = baseValue;
        for (AttributeModifier m : modifiers.values()) {
            if (m.getOperation() == 0) value += m.func_111164_d();
        }
        double result = value;
        for (AttributeModifier m : modifiers.values()) {
            if (m.getOperation() == 1) result += value * m.func_111164_d();
        }
        for (AttributeModifier m : modifiers.values()) {
            if (m.getOperation() == 2) result *= 1.0 + m.func_111164_d();
        }
        return attribute.clampValue(result);
    }
}
