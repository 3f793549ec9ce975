// Stand-in for Minecraft's EntityPlayerSP: the client's own player.
package net.minecraft.client.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;

public class EntityPlayerSP extends EntityPlayer {
    public EntityPlayerSP(World world, String name) {
        super(world, name);
    }

    @Override
    protected void openModGui(IGuiHandler handler, int id, World world, int x, int y, int z) {
        Minecraft.func_71410_x().displayGuiScreen((GuiScreen) handler.getClientGuiElement(id, this, world, x, y, z));
    }
}
