// Stand-in for Minecraft's AttributeModifier: an amount and an operation (0 add, 1 multiply base, 2 multiply).
package net.minecraft.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    private final UUID id;
    private final String name;
    private final double amount;
    private final int operation;
    private boolean saved = true;

    public AttributeModifier(String name, double amount, int operation) {
        this(UUID.randomUUID(), name, amount, operation);
    }

    /**
     * Nothing is checked here; Minecraft rejects an empty name and an operation outside 0 to 2.
     */
    public AttributeModifier(UUID id, String name, double amount, int operation) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    public UUID getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double func_111164_d() {
        return amount;
    }

    public int getOperation() {
        return operation;
    }


    public AttributeModifier func_111168_a(boolean saved) {
        this.saved = saved;
        return this;
    }
}
