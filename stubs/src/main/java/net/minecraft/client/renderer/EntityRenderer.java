// Stand-in for Minecraft's EntityRenderer: only the fog colour switch the mod calls, doing nothing.
package net.minecraft.client.renderer;

public class EntityRenderer {
    public void func_191514_d(boolean black) {
    }
}
