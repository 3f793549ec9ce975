// Stand-in for Minecraft's IAttributeInstance.
package net.minecraft.entity.ai.attributes;

import java.util.UUID;

public interface IAttributeInstance {
    IAttribute getAttribute();

    double getBaseValue();

    void func_111128_a(double value);

    AttributeModifier func_111127_a(UUID id);

    void func_111121_a(AttributeModifier modifier);

    void func_188479_b(UUID id);

    double getAttributeValue();
}
