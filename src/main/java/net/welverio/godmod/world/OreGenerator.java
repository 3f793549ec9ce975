/*
 * Called for each chunk being populated, generate picks the ore, host block, vein count, vein size
 * and height band by dimension id. It hands them to spawnVeins, which grows each vein as a short
 * random walk that converts only the host blocks it lands on.
 */
package net.welverio.godmod.world;

import java.util.Random;

import net.welverio.godmod.registry.ModBlocks;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraftforge.fml.common.IWorldGenerator;

/** Veins god ore into the overworld's deep stone and hell god ore into the nether's netherrack. */
public class OreGenerator implements IWorldGenerator {

    @Override
    public void generate(Random random, int chunkX, int chunkZ, World world,
                         IChunkGenerator chunkGenerator, IChunkProvider chunkProvider) {
        switch (world.field_73011_w.getDimension()) {
            case 0:
                spawnVeins(world, random, chunkX, chunkZ, ModBlocks.GOD_ORE.func_176223_P(), Blocks.field_150348_b, 2, 4, 5, 20);
                break;
            case -1:
                spawnVeins(world, random, chunkX, chunkZ, ModBlocks.HELL_GOD_ORE.func_176223_P(), Blocks.field_150424_aL, 3, 4, 10, 60);
                break;
            default:
                break;
        }
    }

    private static void spawnVeins(World world, Random random, int chunkX, int chunkZ, IBlockState ore,
                                   Block target, int veins, int veinSize, int minY, int maxY) {
        for (int i = 0; i < veins; i++) {
            // The +8 shift places starts in a 16x16 area reaching into neighbouring chunks; chunkX
            // 2 gives x 40 to 55. Height runs from minY to maxY-1 (5 to 19 in the overworld), and
            // maxY must exceed minY or nextInt throws.
            BlockPos pos = new BlockPos(chunkX * 16 + 8 + random.nextInt(16), minY + random.nextInt(maxY - minY),
                    chunkZ * 16 + 8 + random.nextInt(16));
            for (int j = 0; j < veinSize; j++) {
                if (world.func_180495_p(pos).func_177230_c() == target) {
                    world.func_180501_a(pos, ore, 2);
                }
                // Each step moves -1, 0 or +1 on each axis and may stay put. A 4-step vein
                // therefore reaches at most 3 blocks from its start and can hold fewer than 4
                // ores.
                pos = pos.func_177982_a(random.nextInt(3) - 1, random.nextInt(3) - 1, random.nextInt(3) - 1);
            }
        }
    }
}
