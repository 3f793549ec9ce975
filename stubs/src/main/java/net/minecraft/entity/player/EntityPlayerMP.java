// Stand-in for Minecraft's EntityPlayerMP: the server's player, with its connection to the client.
package net.minecraft.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.inventory.Container;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;

public class EntityPlayerMP extends EntityPlayer {
    public NetHandlerPlayServer field_71135_a = new NetHandlerPlayServer(this);
    private int currentWindowId;

    public EntityPlayerMP(World world, String name) {
        super(world, name);
    }

    /** Opens the server container, then the client screen with the same window id. */
    @Override
    protected void openModGui(IGuiHandler handler, int id, World world, int x, int y, int z) {
        Object element = handler.getServerGuiElement(id, this, world, x, y, z);
        if (!(element instanceof Container)) {
            return;
        }
        if (openContainer != field_71069_bz) {
            closeContainer();
        }
        currentWindowId = currentWindowId % 100 + 1;
        openContainer = (Container) element;
        openContainer.field_75152_c = currentWindowId;
        // The client screen is opened by a direct call on the linked client, not by the open-GUI
        // packet Forge sends; with no client or client player, only the server container opens.
        Minecraft client = field_71135_a.client;
        if (client != null && client.field_71439_g != null) {
            Object gui = handler.getClientGuiElement(id, client.field_71439_g, client.field_71441_e, x, y, z);
            if (gui instanceof GuiContainer) {
                ((GuiContainer) gui).field_147002_h.field_75152_c = currentWindowId;
            }
            client.displayGuiScreen((GuiScreen) gui);
            field_71135_a.syncToClient();
        }
    }

    /** Closes the container here and the screen on the client. */
    @Override
    public void func_71053_j() {
        super.func_71053_j();
        Minecraft client = field_71135_a.client;
        if (client != null) {
            client.displayGuiScreen(null);
        }
    }
}
