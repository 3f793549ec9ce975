// Stand-in for FML's GameRegistry: tile entities, world generators (run in weight order) and smelting.
package net.minecraftforge.fml.common.registry;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.IWorldGenerator;

public class GameRegistry {
    private static final List<Map.Entry<IWorldGenerator, Integer>> WORLD_GENERATORS = new ArrayList<>();

    public static void registerTileEntity(Class<? extends TileEntity> tileEntityClass, ResourceLocation key) {
        TileEntity.REGISTRY.put(key, tileEntityClass);
    }

    public static void registerWorldGenerator(IWorldGenerator generator, int weight) {
        WORLD_GENERATORS.add(Map.entry(generator, weight));
        WORLD_GENERATORS.sort(Comparator.comparingInt(Map.Entry::getValue));
    }

    public static List<IWorldGenerator> getWorldGenerators() {
        List<IWorldGenerator> generators = new ArrayList<>();
        WORLD_GENERATORS.forEach(entry -> generators.add(entry.getKey()));
        return generators;
    }

    /** Populates one chunk: each generator with a random seeded from the world and the chunk. */
    public static void generateWorld(int chunkX, int chunkZ, World world) {
        Random seeds = new Random(world.getSeed());
        // Seed mixing differs from FML's, which shifts right, so a world seed gives other chunk
        // randoms than under FML.
        long xSeed = seeds.nextLong() / 2L * 2L + 1L;
        long zSeed = seeds.nextLong() / 2L * 2L + 1L;
        long chunkSeed = (xSeed * chunkX + zSeed * chunkZ) ^ world.getSeed();
        for (IWorldGenerator generator : getWorldGenerators()) {
            // Chunk generator and provider are null here; FML passes the world's own.
            generator.generate(new Random(chunkSeed), chunkX, chunkZ, world, null, null);
        }
    }

    public static void addSmelting(ItemStack input, ItemStack output, float xp) {
        FurnaceRecipes.instance().addSmeltingRecipe(input, output, xp);
    }
}
