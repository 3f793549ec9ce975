// Stand-in for Minecraft's IChunkProvider (the plain terrain needs no provider; passed as null).
package net.minecraft.world.chunk;

public interface IChunkProvider {
}
