// Host part: does FML's loading of a @Mod class (subscribers, capability fields, registries, lifecycle events).
package standin;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

public final class Loader {
    private static Object modInstance;

    static {
        // the game prints its mods' log lines at INFO
        System.setProperty("org.apache.logging.log4j.level", System.getProperty("org.apache.logging.log4j.level", "INFO"));
    }

    private Loader() {
    }

    /** Loads the mod once per JVM and returns its instance. */
    public static synchronized Object load(String modClassName) {
        if (modInstance == null) {
            try {
                modInstance = loadMod(Class.forName(modClassName, false, Loader.class.getClassLoader()));
            } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
                throw new IllegalStateException("Could not load " + modClassName, e);
            }
        }
        return modInstance;
    }

    private static void bootstrap() {
        Blocks.field_150348_b.getRegistryName();
        Items.field_190931_a.getRegistryName();
        // Only these four vanilla biomes exist in this stub, unlike the game, which registers many
        // more.
        for (String name : new String[] {"plains", "forest", "desert", "hell"}) {
            ForgeRegistries.BIOMES.register(new Biome().setRegistryName(new ResourceLocation("minecraft", name)));
        }
    }

    private static Object loadMod(Class<?> modClass) throws ReflectiveOperationException, IOException, URISyntaxException {
        bootstrap();
        Mod mod = modClass.getAnnotation(Mod.class);
        for (Class<?> type : modClasses(modClass)) {
            if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) {
                MinecraftForge.EVENT_BUS.register(type);
            }
            for (Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(CapabilityInject.class)) {
                    CapabilityManager.INSTANCE.addInjectField(field);
                }
            }
        }
        Object instance = modClass.getDeclaredConstructor().newInstance();
        for (Field field : modClass.getDeclaredFields()) {
            if (field.isAnnotationPresent(Mod.Instance.class)) {
                field.setAccessible(true);
                field.set(null, instance);
            }
        }
        IForgeRegistryEntry.Impl.activeModId = mod.modid();
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Block.class, ForgeRegistries.BLOCKS));
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Item.class, ForgeRegistries.ITEMS));
        callHandlers(modClass, instance, new FMLPreInitializationEvent());
        // This stub posts the model event on every run, whereas Forge fires it only on the client.
        MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
        callHandlers(modClass, instance, new FMLInitializationEvent());
        IForgeRegistryEntry.Impl.activeModId = "minecraft";
        return instance;
    }

    private static void callHandlers(Class<?> modClass, Object instance, Object event) throws ReflectiveOperationException {
        for (Method method : modClass.getDeclaredMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterCount() == 1
                    && method.getParameterTypes()[0] == event.getClass()) {
                method.setAccessible(true);
                method.invoke(instance, event);
            }
        }
    }

    /** The classes of the mod's package, from the folder or jar that holds the @Mod class, not initialised. */
    private static List<Class<?>> modClasses(Class<?> modClass) throws IOException, URISyntaxException, ClassNotFoundException {
        String packagePath = modClass.getPackage().getName().replace('.', '/') + "/";
        Path source = Paths.get(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<String> names = new ArrayList<>();
        if (Files.isDirectory(source)) {
            try (Stream<Path> files = Files.walk(source.resolve(packagePath))) {
                files.filter(p -> p.toString().endsWith(".class"))
                        .forEach(p -> names.add(source.relativize(p).toString().replace('\\', '/')));
            }
        } else {
            try (JarFile jar = new JarFile(source.toFile())) {
                for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                    String name = entries.nextElement().getName();
                    if (name.startsWith(packagePath) && name.endsWith(".class")) {
                        names.add(name);
                    }
                }
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false,
                    modClass.getClassLoader()));
        }
        return classes;
    }
}
