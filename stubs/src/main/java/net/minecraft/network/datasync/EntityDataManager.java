// Stand-in for Minecraft's EntityDataManager: an entity's synced values; the link copies them to a client copy.
package net.minecraft.network.datasync;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.entity.Entity;

public class EntityDataManager {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final Entity entity;
    private final Map<Integer, Object> entries = new HashMap<>();

    public EntityDataManager(Entity entity) {
        this.entity = entity;
    }

    public static <T> DataParameter<T> func_187226_a(Class<? extends Entity> clazz, DataSerializer<T> serializer) {
        return new DataParameter<>(NEXT_ID.incrementAndGet(), serializer);
    }

    public <T> void func_187214_a(DataParameter<T> key, T value) {
        if (entries.containsKey(key.getId())) {
            throw new IllegalArgumentException("Duplicate id value for " + key.getId() + "!");
        }
        entries.put(key.getId(), value);
    }

    @SuppressWarnings("unchecked")
    public <T> T func_187225_a(DataParameter<T> key) {
        return (T) entries.get(key.getId());
    }

    public <T> void func_187227_b(DataParameter<T> key, T value) {
        entries.put(key.getId(), value);
    }

    /** Copies every value to another entity's manager (the client copy of this entity). */
    public void copyTo(EntityDataManager other) {
        other.entries.putAll(entries);
    }
}
