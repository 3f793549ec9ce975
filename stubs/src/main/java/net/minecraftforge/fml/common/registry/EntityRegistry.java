// Stand-in for FML's EntityRegistry: mod entities with their ids, tracking, spawn eggs and biome spawns.
package net.minecraftforge.fml.common.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;

public class EntityRegistry {
    /** A registered entity: its class, name, network id, tracking range and spawn egg colours. */
    public record EntityEntry(Class<? extends Entity> entityClass, String name, int id, int trackingRange,
                              int eggPrimary, int eggSecondary) {
    }

    public static final Map<ResourceLocation, EntityEntry> ENTRIES = new LinkedHashMap<>();

    public static void registerModEntity(ResourceLocation registryName, Class<? extends Entity> entityClass,
                                         String entityName, int id, Object mod, int trackingRange,
                                         int updateFrequency, boolean sendsVelocityUpdates, int eggPrimary,
                                         int eggSecondary) {
        ENTRIES.put(registryName, new EntityEntry(entityClass, entityName, id, trackingRange, eggPrimary, eggSecondary));
    }

    public static int trackingRange(Class<? extends Entity> entityClass) {
        for (EntityEntry entry : ENTRIES.values()) {
            if (entry.entityClass() == entityClass) {
                return entry.trackingRange();
            }
        }
        // Unregistered classes, vanilla entities included, get 64; Minecraft's tracker gives
        // vanilla entities their own ranges.
        return 64;
    }

    public static void addSpawn(Class<? extends EntityLiving> entityClass, int weight, int min, int max,
                                EnumCreatureType type, Biome... biomes) {
        for (Biome biome : biomes) {
            // Adds a new entry each time; FML instead updates an existing entry for the same
            // class.
            biome.getSpawnableList(type).add(new Biome.SpawnListEntry(entityClass, weight, min, max));
        }
    }
}
