// Host part: the game around the mod - loads it, runs the integrated server with one player and its client, and plays a player's inputs.
package standin;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Enchantments;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerChangedDimensionEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerLoggedInEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerRespawnEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;

public class Game {
    public static final String MOD_CLASS = System.getProperty("standin.mod", "net.welverio.godmod.GodmodMod");
    public static final String PLAYER_NAME = "Player";

    public final Object mod;
    public final MinecraftServer server;
    public final Minecraft mc;
    public EntityPlayerMP player;

    /** Loads the mod (once per JVM) and starts a new server with one player and its client. */
    public Game(long seed) {
        this.mod = Loader.load(MOD_CLASS);
        this.server = new MinecraftServer(seed);
        for (WorldServer world : server.worlds.values()) {
            for (int cx = -2; cx <= 2; cx++) {
                for (int cz = -2; cz <= 2; cz++) {
                    GameRegistry.generateWorld(cx, cz, world);
                }
            }
        }
        this.mc = new Minecraft();
        this.player = new EntityPlayerMP(server.getWorld(0), PLAYER_NAME);
        player.func_70107_b(0.5, 64, 0.5);
        server.getWorld(0).func_72838_d(player);
        server.func_184103_al().getPlayers().add(player);
        connectClient();
        MinecraftForge.EVENT_BUS.post(new PlayerLoggedInEvent(player));
    }

    public Game() {
        this(0L);
    }

    public WorldServer world() {
        return (WorldServer) player.field_70170_p;
    }

    /** Gives the client a world for the player's dimension, mirroring the server's, and its own player. */
    private void connectClient() {
        WorldServer world = world();
        server.worlds.values().forEach(w -> w.mirror = null);
        World clientWorld = new World(world.field_73011_w.getDimension(), true, world.getSeed());
        world.mirrorTo(clientWorld);
        EntityPlayerSP clientPlayer = new EntityPlayerSP(clientWorld, PLAYER_NAME);
        clientPlayer.setEntityId(player.getEntityId());
        clientPlayer.func_70107_b(player.field_70165_t, player.field_70163_u, player.field_70161_v);
        clientWorld.func_72838_d(clientPlayer);
        mc.displayGuiScreen(null);
        mc.field_71441_e = clientWorld;
        mc.field_71439_g = clientPlayer;
        mc.field_71442_b.serverPlayer = player;
        player.field_71135_a.client = mc;
        player.field_71135_a.syncToClient();
    }

    // ----- time -----

    /** Runs server ticks, each followed by a client tick. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
            mc.runTick();
        }
    }

    /** A frame: the world's entities and tile entities, the HUD, then the open screen. */
    public void renderFrame(float partialTicks, int mouseX, int mouseY) {
        mc.field_71466_p.drawn.clear();
        mc.func_175599_af().rendered.clear();
        for (Entity entity : mc.field_71441_e.loadedEntityList) {
            if (entity != mc.field_71439_g || mc.field_71474_y.field_74320_O != 0) {
                mc.getRenderManager().renderEntity(entity, entity.field_70165_t, entity.field_70163_u,
                        entity.field_70161_v, entity.rotationYaw, partialTicks);
            }
        }
        for (TileEntity tile : mc.field_71441_e.getLoadedTileEntities()) {
            BlockPos pos = tile.func_174877_v();
            TileEntityRendererDispatcher.instance.render(tile, pos.func_177958_n(), pos.func_177956_o(),
                    pos.func_177952_p(), partialTicks);
        }
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(partialTicks,
                new ScaledResolution(Minecraft.SCALED_WIDTH, Minecraft.SCALED_HEIGHT), RenderGameOverlayEvent.ElementType.HOTBAR));
        if (mc.currentScreen != null) {
            mc.currentScreen.func_73863_a(mouseX, mouseY, partialTicks);
        }
    }

    // ----- a player's inputs -----

    /** Right-click with the held item in the air. */
    public ActionResult<ItemStack> useItem(EnumHand hand) {
        ActionResult<ItemStack> result = player.func_184586_b(hand).useItemRightClick(player.field_70170_p, player, hand);
        player.setHeldItem(hand, result.getResult());
        return result;
    }

    /** Right-click on a block's top face. */
    public boolean rightClickBlock(BlockPos pos, EnumHand hand) {
        IBlockState state = player.field_70170_p.func_180495_p(pos);
        return state.func_177230_c().func_180639_a(player.field_70170_p, pos, state, player, hand, EnumFacing.UP,
                0.5F, 1.0F, 0.5F);
    }

    /** Breaks a block as the player: BreakEvent, removedByPlayer, then (in survival, where the player can harvest) drops and experience. */
    public boolean breakBlock(BlockPos pos) {
        World world = player.field_70170_p;
        IBlockState state = world.func_180495_p(pos);
        Block block = state.func_177230_c();
        boolean creative = player.field_71075_bZ.field_75098_d;
        ItemStack tool = player.func_184614_ca();
        boolean canHarvest = !creative && block.canHarvestBlock(world, pos, player);
        BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(world, pos, state, player);
        if (canHarvest) {
            event.setExpToDrop(block.getExpDrop(state, world, pos,
                    EnchantmentHelper.getEnchantmentLevel(Enchantments.field_185308_t, tool)));
        }
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return false;
        }
        TileEntity tile = world.func_175625_s(pos);
        boolean removed = block.removedByPlayer(state, world, pos, player, canHarvest);
        if (removed && canHarvest) {
            block.harvestBlock(world, player, pos, state, tile, tool.func_77946_l());
            block.dropXpOnBlockBreak(world, pos, event.getExpToDrop());
        }
        return removed;
    }

    /** How fast the player digs a block with the held item. */
    public float digSpeed(BlockPos pos) {
        return player.getDigSpeed(player.field_70170_p.func_180495_p(pos), pos);
    }

    /** A melee hit on an entity with the held item. */
    public void attack(Entity target) {
        player.attackTargetEntityWithCurrentItem(target);
    }

    /** Respawns the player: a new player at spawn, Forge's Clone event, then FML's respawn event. */
    public void respawn() {
        EntityPlayerMP old = player;
        old.field_70170_p.removeEntity(old);
        server.func_184103_al().getPlayers().remove(old);
        WorldServer world = server.getWorld(0);
        player = new EntityPlayerMP(world, PLAYER_NAME);
        player.func_70107_b(0.5, 64, 0.5);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, old.isDeadOrDying()));
        world.func_72838_d(player);
        server.func_184103_al().getPlayers().add(player);
        connectClient();
        MinecraftForge.EVENT_BUS.post(new PlayerRespawnEvent(player));
    }

    /** Moves the player to another dimension (0 overworld, -1 nether). */
    public void changeDimension(int dimension) {
        int from = world().field_73011_w.getDimension();
        world().removeEntity(player);
        server.getWorld(dimension).func_72838_d(player);
        connectClient();
        MinecraftForge.EVENT_BUS.post(new PlayerChangedDimensionEvent(player, from, dimension));
    }

    /** A left click at a point of the open screen, with Shift held or not. */
    public void click(int mouseX, int mouseY, boolean shift) {
        GuiScreen.shiftKeyDown = shift;
        try {
            mc.currentScreen.handleMouseClick(mouseX, mouseY, 0);
        } finally {
            GuiScreen.shiftKeyDown = false;
        }
    }

    /** Closes the open screen on the client and the container on the server. */
    public void closeScreen() {
        mc.displayGuiScreen(null);
        player.closeContainer();
        player.field_71135_a.syncToClient();
    }

    /** The example: loads GodMod, starts the game, ticks, and prints what was registered. */
    public static void main(String[] args) {
        Game game = new Game();
        game.tick(20);
        System.out.println("Loaded " + MOD_CLASS + " into the stand-in host.");
        String domain = "godmod";
        ForgeRegistries.BLOCKS.getKeys().stream().filter(k -> k.func_110624_b().equals(domain))
                .forEach(k -> System.out.println("block " + k));
        ForgeRegistries.ITEMS.getKeys().stream().filter(k -> k.func_110624_b().equals(domain))
                .forEach(k -> System.out.println("item  " + k));
        net.minecraftforge.fml.common.registry.EntityRegistry.ENTRIES.forEach((k, v) ->
                System.out.println("mob   " + k + " (spawn egg #" + Integer.toHexString(v.eggPrimary()) + ")"));
        System.out.println("Player " + game.player.getName() + " at " + game.player.field_70165_t + ", "
                + game.player.field_70163_u + ", " + game.player.field_70161_v + " after 20 ticks, health "
                + game.player.func_110143_aJ());
    }
}
