// Stand-in for Minecraft's WorldServer: the server's world, which tracks players near entities and mirrors to the client.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumParticleTypes;
import net.minecraftforge.fml.common.registry.EntityRegistry;

public class WorldServer extends World {
    private final MinecraftServer server;
    private final Map<Entity, Set<EntityPlayerMP>> trackers = new HashMap<>();

    public WorldServer(MinecraftServer server, int dimension, long seed) {
        super(dimension, false, seed);
        this.server = server;
    }

    @Override
    public MinecraftServer func_73046_m() {
        return server;
    }

    public void func_175739_a(EnumParticleTypes type, double x, double y, double z, int count, double xOffset,
                              double yOffset, double zOffset, double speed, int... parameters) {
        // Records the call instead of sending particle packets to nearby players as Minecraft
        // does.
        particles.add(new Particle(type, x, y, z, count));
    }

    @Override
    public void removeEntity(Entity entity) {
        super.removeEntity(entity);
        Set<EntityPlayerMP> tracking = trackers.remove(entity);
        if (tracking != null) {
            tracking.forEach(entity::func_184203_c);
        }
    }

    @Override
    public void tick() {
        super.tick();
        for (Entity entity : new ArrayList<>(loadedEntityList)) {
            if (!(entity instanceof EntityPlayer)) {
                updateTracking(entity);
                Entity copy = mirror == null ? null : mirror.getEntityByID(entity.getEntityId());
                if (copy != null) {
                    // Copies every data parameter directly to the client copy; Minecraft sends
                    // only the changed ones in a packet.
                    entity.getDataManager().copyTo(copy.getDataManager());
                }
            }
        }
    }

    /** Players within the entity's tracking range start or stop tracking it. */
    private void updateTracking(Entity entity) {
        double range = EntityRegistry.trackingRange(entity.getClass());
        Set<EntityPlayerMP> tracking = trackers.computeIfAbsent(entity, e -> new HashSet<>());
        for (EntityPlayer player : new ArrayList<>(field_73010_i)) {
            if (!(player instanceof EntityPlayerMP)) {
                continue;
            }
            // Minecraft also requires the player to be watching the entity's chunk and caps the
            // range by view distance.
            boolean near = Math.abs(player.field_70165_t - entity.field_70165_t) <= range
                    && Math.abs(player.field_70161_v - entity.field_70161_v) <= range;
            if (near && tracking.add((EntityPlayerMP) player)) {
                entity.func_184178_b((EntityPlayerMP) player);
            } else if (!near && tracking.remove(player)) {
                entity.func_184203_c((EntityPlayerMP) player);
            }
        }
        tracking.removeIf(player -> {
            if (player.field_70170_p != this || player.isDead) {
                entity.func_184203_c(player);
                return true;
            }
            return false;
        });
    }
}
