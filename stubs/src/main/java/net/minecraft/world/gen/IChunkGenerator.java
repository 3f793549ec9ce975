// Stand-in for Minecraft's IChunkGenerator (the plain terrain needs no generator; passed as null).
package net.minecraft.world.gen;

public interface IChunkGenerator {
}
