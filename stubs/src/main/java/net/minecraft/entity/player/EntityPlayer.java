// Stand-in for Minecraft's EntityPlayer: inventory, containers, food, cooldowns, messages, GUIs and the player tick events.
package net.minecraft.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.CooldownTracker;
import net.minecraft.util.DamageSource;
import net.minecraft.util.FoodStats;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;

public abstract class EntityPlayer extends EntityLivingBase {
    public final InventoryPlayer field_71071_by = new InventoryPlayer(this);
    public final Container field_71069_bz = new ContainerPlayer(field_71071_by);
    public Container openContainer = field_71069_bz;
    public final PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    private final FoodStats foodStats = new FoodStats();
    private final CooldownTracker cooldownTracker = new CooldownTracker();
    private final String name;
    /** Chat messages and action-bar status messages this player has been sent. */
    public final List<ITextComponent> chat = new ArrayList<>();
    public final List<ITextComponent> status = new ArrayList<>();

    public EntityPlayer(World world, String name) {
        super(world);
        this.name = name;
        setUniqueId(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        registerAttribute(SharedMonsterAttributes.field_111264_e).func_111128_a(1.0D);
        registerAttribute(SharedMonsterAttributes.field_188790_f);
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.1D);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ITextComponent func_145748_c_() {
        return new TextComponentString(name);
    }

    public FoodStats getFoodStats() {
        return foodStats;
    }

    public CooldownTracker func_184811_cZ() {
        return cooldownTracker;
    }

    @Override
    public ItemStack func_184582_a(EntityEquipmentSlot slot) {
        switch (slot) {
            case MAINHAND:
                return field_71071_by.getCurrentItem();
            case OFFHAND:
                return field_71071_by.field_184439_c.get(0);
            default:
                return field_71071_by.armorInventory.get(slot.getIndex());
        }
    }

    @Override
    public void setItemStackToSlot(EntityEquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND:
                field_71071_by.field_70462_a.set(field_71071_by.currentItem, stack);
                break;
            case OFFHAND:
                field_71071_by.field_184439_c.set(0, stack);
                break;
            default:
                field_71071_by.armorInventory.set(slot.getIndex(), stack);
        }
    }

    @Override
    public boolean isEntityInvulnerable(DamageSource source) {
        return field_71075_bZ.disableDamage && !source.func_76357_e();
    }

    @Override
    public void func_145747_a(ITextComponent component) {
        chat.add(component);
    }

    public void func_146105_b(ITextComponent component, boolean actionBar) {
        (actionBar ? status : chat).add(component);
    }

    /**
     * The traceItem flag is ignored in this stub: unlike Minecraft, no thrower is recorded and the
     * dropped item gets no throw motion, only a 40-tick pickup delay at 1.3 above the feet.
     */
    public EntityItem func_71019_a(ItemStack stack, boolean traceItem) {
        if (stack.func_190926_b() || field_70170_p.field_72995_K) {
            return null;
        }
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + 1.3, field_70161_v, stack);
        item.func_174867_a(40);
        field_70170_p.func_72838_d(item);
        return item;
    }

    public void openGui(Object mod, int modGuiId, World world, int x, int y, int z) {
        IGuiHandler handler = NetworkRegistry.INSTANCE.getGuiHandler(mod);
        if (handler != null) {
            openModGui(handler, modGuiId, world, x, y, z);
        }
    }

    protected abstract void openModGui(IGuiHandler handler, int id, World world, int x, int y, int z);

    public void func_71053_j() {
        closeContainer();
    }

    public void closeContainer() {
        openContainer.func_75134_a(this);
        openContainer = field_71069_bz;
    }

    /** A melee hit with the held item: the attack damage attribute, held item modifiers included. */
    public void attackTargetEntityWithCurrentItem(Entity target) {
        float damage = (float) func_110148_a(SharedMonsterAttributes.field_111264_e).getAttributeValue();
        target.func_70097_a(DamageSource.func_76365_a(this), damage);
    }

    /** Dig speed for a block: the held item's speed, then PlayerEvent.BreakSpeed; -1 if canceled. */
    public float getDigSpeed(IBlockState state, BlockPos pos) {
        ItemStack held = func_184614_ca();
        float speed = held.func_77973_b().getDestroySpeed(held, state);
        PlayerEvent.BreakSpeed event = new PlayerEvent.BreakSpeed(this, state, speed, pos);
        return MinecraftForge.EVENT_BUS.post(event) ? -1.0F : event.getNewSpeed();
    }

    @Override
    public void onUpdate() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.onUpdate();
        cooldownTracker.tick();
        if (!field_70170_p.field_72995_K && !openContainer.func_75145_c(this)) {
            func_71053_j();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    @Override
    protected void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        compound.func_74782_a("Inventory", field_71071_by.writeToNBT(new net.minecraft.nbt.NBTTagList()));
        compound.func_74768_a("foodLevel", foodStats.getFoodLevel());
    }

    @Override
    protected void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        field_71071_by.readFromNBT(compound.func_150295_c("Inventory", NBTBase.COMPOUND));
        foodStats.setFoodLevel(compound.func_74762_e("foodLevel"));
    }
}
