// Stand-in for Forge's CapabilityManager: registers capabilities and injects them into @CapabilityInject fields.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import sun.misc.Unsafe;

public class CapabilityManager {
    public static final CapabilityManager INSTANCE = new CapabilityManager();

    private final List<Field> injectFields = new ArrayList<>();
    private final Map<String, Capability<?>> capabilities = new HashMap<>();

    /** Remembers a field annotated with @CapabilityInject (the loader calls this). */
    public void addInjectField(Field field) {
        injectFields.add(field);
    }

    /**
     * Fills only static fields handed to addInjectField before this call; Forge finds annotated
     * fields and methods itself and also invokes such methods.
     */
    public <T> void register(Class<T> type, Capability.IStorage<T> storage, Callable<? extends T> factory) {
        String name = type.getName();
        if (capabilities.containsKey(name)) {
            throw new IllegalArgumentException("Can not register a capability implementation multiple times: " + name);
        }
        Capability<T> cap = new Capability<>(name, storage, factory);
        capabilities.put(name, cap);
        for (Field field : injectFields) {
            if (field.getAnnotation(CapabilityInject.class).value() == type) {
                inject(field, cap);
            }
        }
    }

    @SuppressWarnings("deprecation")
    private static void inject(Field field, Object value) {
        try {
            Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Unsafe unsafe = (Unsafe) theUnsafe.get(null);
            unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
