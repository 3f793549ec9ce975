// Stand-in for Minecraft's Entity: position, motion, size, data, NBT, capabilities and the plain physics of falling.
package net.minecraft.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class Entity implements ICapabilityProvider {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private int entityId = NEXT_ID.incrementAndGet();
    private UUID entityUniqueID = UUID.randomUUID();
    public World field_70170_p;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public double field_70159_w;
    public double field_70181_x;
    public double field_70179_y;
    public float rotationYaw;
    public float rotationPitch;
    public boolean field_70122_E;
    public float field_70143_R;
    public boolean field_70133_I;
    public boolean isDead;
    public float width = 0.6F;
    public float field_70131_O = 1.8F;
    public int field_70173_aa;
    public boolean field_70178_ae;
    protected Random field_70146_Z = new Random();
    protected EntityDataManager field_70180_af;
    private int fire;
    private boolean invisible;
    private boolean sneaking;
    private NBTTagCompound customEntityData;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities;

    public Entity(World world) {
        this.field_70170_p = world;
        this.field_70180_af = new EntityDataManager(this);
        func_70088_a();
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
        this.capabilities = new LinkedHashMap<>();
        MinecraftForge.EVENT_BUS.post(event);
        this.capabilities.putAll(event.getCapabilities());
    }

    protected abstract void func_70088_a();

    public int getEntityId() {
        return entityId;
    }

    public void setEntityId(int id) {
        entityId = id;
    }

    public UUID func_110124_au() {
        return entityUniqueID;
    }

    public void setUniqueId(UUID id) {
        entityUniqueID = id;
    }

    public EntityDataManager getDataManager() {
        return field_70180_af;
    }

    public void func_70105_a(float width, float height) {
        this.width = width;
        this.field_70131_O = height;
    }

    public void func_70107_b(double x, double y, double z) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
    }

    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        func_70107_b(x, y, z);
        rotationYaw = yaw;
        rotationPitch = pitch;
    }

    public AxisAlignedBB func_174813_aQ() {
        double half = width / 2.0;
        return new AxisAlignedBB(field_70165_t - half, field_70163_u, field_70161_v - half,
                field_70165_t + half, field_70163_u + field_70131_O, field_70161_v + half);
    }

    public float func_70047_e() {
        return field_70131_O * 0.85F;
    }

    public Vec3d func_70040_Z() {
        double pitch = Math.toRadians(rotationPitch);
        double yaw = Math.toRadians(rotationYaw);
        return new Vec3d(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public double func_70068_e(Entity other) {
        return func_70092_e(other.field_70165_t, other.field_70163_u, other.field_70161_v);
    }

    public double func_70092_e(double x, double y, double z) {
        double dx = field_70165_t - x;
        double dy = field_70163_u - y;
        double dz = field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public void func_70024_g(double x, double y, double z) {
        field_70159_w += x;
        field_70181_x += y;
        field_70179_y += z;
    }

    /**
     * Burning is set to seconds times 20 ticks with no fire-protection cut, unlike Minecraft,
     * which shortens it for armour with that enchantment.
     */
    public void func_70015_d(int seconds) {
        fire = Math.max(fire, seconds * 20);
    }

    public boolean isBurning() {
        return fire > 0;
    }

    public boolean func_70045_F() {
        return field_70178_ae;
    }

    /**
     * Never true in this stub since nothing sets the field, unlike Minecraft, which reads
     * invisibility, as it does sneaking, from synced data flags.
     */
    public boolean func_82150_aj() {
        return invisible;
    }


    public boolean func_70093_af() {
        return sneaking;
    }


    /**
     * Always full sky and block light, 15 in each packed half, unlike Minecraft, which reads the
     * light at the entity's position.
     */
    public int func_70070_b() {
        return 15 << 20 | 15 << 4;
    }

    /**
     * Always false here, unlike Minecraft, where an entity flagged invulnerable resists most
     * damage sources.
     */
    public boolean isEntityInvulnerable(DamageSource source) {
        return false;
    }

    public boolean func_70097_a(DamageSource source, float amount) {
        return false;
    }

    public void func_70103_a(byte id) {
    }

    public boolean func_174820_d(int slot, ItemStack stack) {
        return false;
    }

    public void func_145747_a(ITextComponent component) {
    }

    /**
     * The class's simple name, unlike Minecraft, which gives a custom name or the translated
     * entity name.
     */
    public String getName() {
        return getClass().getSimpleName();
    }

    public ITextComponent func_145748_c_() {
        return new TextComponentString(getName());
    }

    public EntityItem func_145779_a(Item item, int size) {
        if (field_70170_p.field_72995_K) {
            return null;
        }
        EntityItem drop = new EntityItem(field_70170_p, field_70165_t, field_70163_u, field_70161_v, new ItemStack(item, size));
        field_70170_p.func_72838_d(drop);
        return drop;
    }

    public void func_184178_b(EntityPlayerMP player) {
    }

    public void func_184203_c(EntityPlayerMP player) {
    }

    public void setDead() {
        isDead = true;
    }

    public boolean isEntityAlive() {
        return !isDead;
    }

    public NBTTagCompound getEntityData() {
        if (customEntityData == null) {
            customEntityData = new NBTTagCompound();
        }
        return customEntityData;
    }

    /** One tick: counts the tick and burns (1 damage a second on the server). */
    public void onUpdate() {
        field_70173_aa++;
        if (fire > 0) {
            // A fire-immune entity still loses one tick of fire at a time here, and water never
            // puts it out, unlike Minecraft.
            if (fire % 20 == 0 && !field_70170_p.field_72995_K) {
                func_70097_a(DamageSource.ON_FIRE, 1.0F);
            }
            fire--;
        }
    }

    /** Moves by the given amounts; lands on a solid block below, taking fall damage as it does. */
    public void move(double dx, double dy, double dz) {
        field_70165_t += dx;
        field_70161_v += dz;
        double y = field_70163_u + dy;
        BlockPos feet = new BlockPos(field_70165_t, y, field_70161_v);
        // Only the block at the new feet position is tested, and only when moving down, with no
        // wall or ceiling collision as in Minecraft; e.g. y 65.2 moving by -0.5 reaches block 64
        // and, if it is solid, lands at 65.
        if (dy < 0 && field_70170_p.func_180495_p(feet).getMaterial().isSolid()) {
            field_70163_u = feet.func_177956_o() + 1;
            field_70181_x = 0;
            field_70122_E = true;
            fall(field_70143_R);
            field_70143_R = 0;
        } else {
            field_70163_u = y;
            field_70122_E = dy == 0 && field_70170_p.func_180495_p(feet.down()).getMaterial().isSolid();
            if (dy < 0) {
                field_70143_R -= dy;
            }
        }
    }

    public void fall(float distance) {
    }

    /**
     * Unlike Minecraft, motion and rotation are not saved, and the UUID is one string rather than
     * two longs.
     */
    public NBTTagCompound writeToNBT(NBTTagCompound compound) {
        NBTTagList pos = new NBTTagList();
        for (double value : new double[] {field_70165_t, field_70163_u, field_70161_v}) {
            pos.func_74742_a(new net.minecraft.nbt.NBTBase.Value(net.minecraft.nbt.NBTBase.DOUBLE, value));
        }
        compound.func_74782_a("Pos", pos);
        compound.func_74778_a("UUID", entityUniqueID.toString());
        compound.setFloat("FallDistance", field_70143_R);
        if (customEntityData != null) {
            compound.func_74782_a("ForgeData", customEntityData.copy());
        }
        NBTTagCompound caps = new NBTTagCompound();
        capabilities.forEach((key, provider) -> {
            if (provider instanceof ICapabilitySerializable) {
                caps.func_74782_a(key.toString(), ((ICapabilitySerializable<?>) provider).serializeNBT());
            }
        });
        compound.func_74782_a("ForgeCaps", caps);
        func_70014_b(compound);
        return compound;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void readFromNBT(NBTTagCompound compound) {
        NBTTagList pos = compound.func_150295_c("Pos", net.minecraft.nbt.NBTBase.DOUBLE);
        if (pos.func_74745_c() == 3) {
            func_70107_b((Double) ((net.minecraft.nbt.NBTBase.Value) pos.get(0)).get(),
                    (Double) ((net.minecraft.nbt.NBTBase.Value) pos.get(1)).get(),
                    (Double) ((net.minecraft.nbt.NBTBase.Value) pos.get(2)).get());
        }
        if (compound.func_74764_b("UUID")) {
            entityUniqueID = UUID.fromString(compound.func_74779_i("UUID"));
        }
        field_70143_R = compound.getFloat("FallDistance");
        if (compound.func_74764_b("ForgeData")) {
            customEntityData = compound.func_74775_l("ForgeData").copy();
        }
        NBTTagCompound caps = compound.func_74775_l("ForgeCaps");
        capabilities.forEach((key, provider) -> {
            if (provider instanceof ICapabilitySerializable && caps.func_74764_b(key.toString())) {
                ((ICapabilitySerializable) provider).deserializeNBT(caps.getTag(key.toString()));
            }
        });
        func_70037_a(compound);
    }

    protected void func_70014_b(NBTTagCompound compound) {
    }

    protected void func_70037_a(NBTTagCompound compound) {
    }

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        if (capabilities == null) {
            return false;
        }
        for (ICapabilityProvider provider : capabilities.values()) {
            if (provider.hasCapability(capability, facing)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        if (capabilities == null) {
            return null;
        }
        for (ICapabilityProvider provider : capabilities.values()) {
            T value = provider.getCapability(capability, facing);
            if (value != null) {
                return value;
            }
        }
        return null;
    }
}
