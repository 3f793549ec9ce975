// Stand-in for Minecraft's client: its world, player, screen, renderers and scheduled tasks.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class Minecraft {
    private static Minecraft instance;

    public static final int SCALED_WIDTH = 427;
    public static final int SCALED_HEIGHT = 240;

    public EntityPlayerSP field_71439_g;
    public World field_71441_e;
    public final PlayerControllerMP field_71442_b = new PlayerControllerMP();
    public final EntityRenderer field_71460_t = new EntityRenderer();
    public final FontRenderer field_71466_p = new FontRenderer();
    public final GameSettings field_71474_y = new GameSettings();
    public GuiScreen currentScreen;
    public boolean isGamePaused;
    private final RenderItem renderItem = new RenderItem();
    private final SoundHandler soundHandler = new SoundHandler();
    private final RenderManager renderManager = new RenderManager();
    private final List<Runnable> scheduledTasks = new ArrayList<>();

    public Minecraft() {
        instance = this;
        RenderingRegistry.loadEntityRenderers(renderManager);
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    /**
     * Tasks here always wait for the next runTick, unlike Minecraft, which runs a task at once
     * when called on the client thread and returns a future.
     */
    public void func_152344_a(Runnable task) {
        scheduledTasks.add(task);
    }

    public boolean func_147113_T() {
        return isGamePaused;
    }

    public RenderItem func_175599_af() {
        return renderItem;
    }

    public SoundHandler func_147118_V() {
        return soundHandler;
    }

    public RenderManager getRenderManager() {
        return renderManager;
    }

    /**
     * Screens always get a fixed 427 by 240 size and no GuiOpenEvent is posted, unlike Forge's
     * client, which posts that event and sizes from the window.
     */
    public void displayGuiScreen(GuiScreen screen) {
        GuiScreen old = currentScreen;
        currentScreen = screen;
        if (old != null) {
            old.onGuiClosed();
        }
        if (screen != null) {
            screen.setWorldAndResolution(this, SCALED_WIDTH, SCALED_HEIGHT);
        }
    }

    /** One client tick: scheduled tasks, the START tick event, the client world's tile entities and entities (unless paused), then the END tick event. */
    public void runTick() {
        List<Runnable> tasks = new ArrayList<>(scheduledTasks);
        scheduledTasks.clear();
        tasks.forEach(Runnable::run);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (field_71441_e != null && !isGamePaused) {
            field_71441_e.tick();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
