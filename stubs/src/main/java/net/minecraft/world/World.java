// Stand-in for Minecraft's World: a plain terrain with stored changes, tile entities, entities, and records of what is seen and heard.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ITickable;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.storage.WorldInfo;

public class World implements IBlockAccess {
    public record Sound(SoundEvent sound, SoundCategory category, double x, double y, double z, float volume, float pitch) { }

    public record Particle(EnumParticleTypes type, double x, double y, double z, int count) { }

    public record Explosion(Entity exploder, double x, double y, double z, float strength, boolean flaming) { }

    public final boolean field_72995_K;
    public final Random field_73012_v;
    public final WorldProvider field_73011_w;
    public final List<EntityPlayer> field_73010_i = new ArrayList<>();
    public final List<Entity> loadedEntityList = new ArrayList<>();
    public final List<Entity> weatherEffects = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    public final List<Explosion> explosions = new ArrayList<>();
    public final List<Byte> entityStates = new ArrayList<>();
    private final long seed;
    private final WorldInfo worldInfo = new WorldInfo();
    private final Map<BlockPos, IBlockState> blocks = new HashMap<>();
    private final Map<BlockPos, TileEntity> tiles = new LinkedHashMap<>();
    private long totalTime;
    /** The client's copy of this world, which the link keeps up to date. */
    public World mirror;

    public World(int dimension, boolean isRemote, long seed) {
        this.field_73011_w = new WorldProvider(dimension);
        this.field_72995_K = isRemote;
        this.seed = seed;
        this.field_73012_v = new Random(seed);
    }

    public long getSeed() {
        return seed;
    }

    // ----- blocks -----

    private IBlockState terrain(BlockPos pos) {
        // There are no chunks: any position never set comes from this fixed rule, and dimension -1
        // uses a different block.
        int y = pos.func_177956_o();
        if (y < 0 || y >= 64) {
            return Blocks.AIR.func_176223_P();
        }
        if (y == 0) {
            return Blocks.BEDROCK.func_176223_P();
        }
        return (field_73011_w.getDimension() == -1 ? Blocks.field_150424_aL : Blocks.field_150348_b).func_176223_P();
    }

    @Override
    public IBlockState func_180495_p(BlockPos pos) {
        IBlockState state = blocks.get(pos);
        return state != null ? state : terrain(pos);
    }

    /**
     * The flags are ignored, and no neighbour updates, onBlockAdded calls or lighting happen,
     * unlike Minecraft; the change is copied straight to the mirror.
     */
    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        IBlockState old = func_180495_p(pos);
        if (old.equals(state)) {
            return false;
        }
        Block block = state.func_177230_c();
        if (old.func_177230_c() != block) {
            old.func_177230_c().func_180663_b(this, pos, old);
        }
        blocks.put(pos, state);
        if (block.hasTileEntity(state) && !tiles.containsKey(pos)) {
            setTileEntity(pos, ((ITileEntityProvider) block).func_149915_a(this, 0));
        }
        if (mirror != null) {
            mirror.func_180501_a(pos, state, flags);
            TileEntity tile = tiles.get(pos);
            TileEntity copy = mirror.func_175625_s(pos);
            if (tile != null && copy != null) {
                copy.handleUpdateTag(tile.func_189517_E_());
            }
        }
        return true;
    }

    public boolean func_175698_g(BlockPos pos) {
        return func_180501_a(pos, Blocks.AIR.func_176223_P(), 3);
    }

    public boolean func_175623_d(BlockPos pos) {
        return func_180495_p(pos).func_177230_c() == Blocks.AIR;
    }

    public BlockPos func_175645_m(BlockPos pos) {
        for (int y = 255; y >= 0; y--) {
            BlockPos at = new BlockPos(pos.func_177958_n(), y, pos.func_177952_p());
            if (!func_175623_d(at)) {
                return at.up();
            }
        }
        return new BlockPos(pos.func_177958_n(), 0, pos.func_177952_p());
    }

    /** Copies the changed blocks and their tile data into a client world. */
    public void mirrorTo(World client) {
        mirror = client;
        blocks.forEach((pos, state) -> client.func_180501_a(pos, state, 3));
        tiles.forEach((pos, tile) -> {
            TileEntity copy = client.func_175625_s(pos);
            if (copy != null) {
                copy.handleUpdateTag(tile.func_189517_E_());
            }
        });
    }

    public void func_184138_a(BlockPos pos, IBlockState oldState, IBlockState newState, int flags) {
        TileEntity tile = tiles.get(pos);
        if (mirror != null && tile != null) {
            SPacketUpdateTileEntity packet = tile.func_189518_D_();
            TileEntity copy = mirror.func_175625_s(pos);
            if (packet != null && copy != null) {
                copy.onDataPacket(null, packet);
            }
        }
    }

    // ----- tile entities -----

    @Override
    public TileEntity func_175625_s(BlockPos pos) {
        return tiles.get(pos);
    }

    public void setTileEntity(BlockPos pos, TileEntity tile) {
        removeTileEntity(pos);
        tile.setWorld(this);
        tile.setPos(pos);
        tiles.put(pos, tile);
    }

    public java.util.Collection<TileEntity> getLoadedTileEntities() {
        return new ArrayList<>(tiles.values());
    }

    public void removeTileEntity(BlockPos pos) {
        TileEntity tile = tiles.remove(pos);
        if (tile != null) {
            tile.invalidate();
        }
    }

    // ----- entities -----

    public boolean func_72838_d(Entity entity) {
        // Always succeeds and posts no EntityJoinWorldEvent, unlike Forge, where that event can
        // cancel the spawn.
        entity.field_70170_p = this;
        loadedEntityList.add(entity);
        if (entity instanceof EntityPlayer) {
            field_73010_i.add((EntityPlayer) entity);
        }
        return true;
    }

    public void removeEntity(Entity entity) {
        // Removes the entity at once without calling setDead; Minecraft marks it dead and drops it
        // from the list during the next entity update.
        loadedEntityList.remove(entity);
        field_73010_i.remove(entity);
    }

    public Entity getEntityByID(int id) {
        for (Entity entity : loadedEntityList) {
            if (entity.getEntityId() == id) {
                return entity;
            }
        }
        return null;
    }

    public <T extends Entity> List<T> func_72872_a(Class<? extends T> type, AxisAlignedBB box) {
        return loadedEntityList.stream()
                .filter(e -> type.isInstance(e) && !e.isDead && e.func_174813_aQ().intersects(box))
                .map(type::cast).collect(Collectors.toList());
    }

    public EntityPlayer func_152378_a(UUID id) {
        for (EntityPlayer player : field_73010_i) {
            if (player.func_110124_au().equals(id)) {
                return player;
            }
        }
        return null;
    }

    /** Records the state and hands it to the client copy of the entity (same id), if there is one. */
    public void func_72960_a(Entity entity, byte state) {
        entityStates.add(state);
        Entity copy = mirror == null ? null : mirror.getEntityByID(entity.getEntityId());
        if (copy != null) {
            copy.func_70103_a(state);
        }
    }

    public boolean func_72942_c(Entity entity) {
        // Weather effects are stored, but tick() never updates them, unlike Minecraft.
        weatherEffects.add(entity);
        return true;
    }

    public void func_72885_a(Entity exploder, double x, double y, double z, float strength, boolean flaming,
                             boolean damagesTerrain) {
        // Only records the call; Minecraft's explosion damages entities and, when damagesTerrain
        // is true, breaks blocks.
        explosions.add(new Explosion(exploder, x, y, z, strength, flaming));
    }

    // ----- sounds and particles -----

    public void func_184133_a(EntityPlayer player, BlockPos pos, SoundEvent sound, SoundCategory category,
                              float volume, float pitch) {
        func_184148_a(player, pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5,
                sound, category, volume, pitch);
    }

    public void func_184148_a(EntityPlayer player, double x, double y, double z, SoundEvent sound,
                              SoundCategory category, float volume, float pitch) {
        // The player argument is ignored; Minecraft leaves that player out of those who hear the
        // sound.
        sounds.add(new Sound(sound, category, x, y, z, volume, pitch));
    }

    public void func_175688_a(EnumParticleTypes type, double x, double y, double z, double xSpeed, double ySpeed,
                              double zSpeed, int... parameters) {
        particles.add(new Particle(type, x, y, z, 1));
    }

    // ----- time and weather -----

    public WorldInfo func_72912_H() {
        return worldInfo;
    }

    public void func_72877_b(long time) {
        worldInfo.setWorldTime(time);
    }

    public long func_82737_E() {
        return totalTime;
    }

    public MinecraftServer func_73046_m() {
        return null;
    }

    /** One tick: ticking tile entities, then entities; dead ones are removed. */
    public void tick() {
        // Tile entities tick before entities here; Minecraft's updateEntities runs entities first.
        for (TileEntity tile : new ArrayList<>(tiles.values())) {
            if (tile instanceof ITickable && !tile.func_145837_r()) {
                ((ITickable) tile).func_73660_a();
            }
        }
        for (Entity entity : new ArrayList<>(loadedEntityList)) {
            if (!entity.isDead) {
                entity.onUpdate();
            }
            if (entity.isDead) {
                removeEntity(entity);
            }
        }
        totalTime++;
        worldInfo.setWorldTime(worldInfo.getWorldTime() + 1);
    }
}
