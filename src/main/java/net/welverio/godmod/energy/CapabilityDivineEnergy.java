package net.welverio.godmod.energy;

import java.util.concurrent.Callable;

import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;

/**
 * Exposes the {@link IDivineEnergy} capability and provides a simple
 * {@link ICapabilitySerializable} that can be attached to players so that
 * their divine reserve is saved with them.
 */
public final class CapabilityDivineEnergy {

    @CapabilityInject(IDivineEnergy.class)
    public static final Capability<IDivineEnergy> DIVINE_ENERGY = null;

    /** The resource location used when attaching the capability. */
    public static final ResourceLocation KEY = new ResourceLocation("godmod", "divine_energy");

    private CapabilityDivineEnergy() {
    }

    /**
     * Registers the capability with Forge.
     */
    public static void register() {
        CapabilityManager.INSTANCE.register(IDivineEnergy.class, new Storage(), new Callable<IDivineEnergy>() {
            @Override
            public IDivineEnergy call() {
                return new DivineEnergy();
            }
        });
    }

    /** NBT persistence for the divine energy reserve. */
    private static class Storage implements Capability.IStorage<IDivineEnergy> {

        @Override
        public NBTTagCompound writeNBT(Capability<IDivineEnergy> capability, IDivineEnergy instance, EnumFacing side) {
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74768_a("Energy", instance.getEnergy());
            tag.func_74768_a("MaxEnergy", instance.getMaxEnergy());
            return tag;
        }

        @Override
        public void readNBT(Capability<IDivineEnergy> capability, IDivineEnergy instance, EnumFacing side, NBTBase nbt) {
            NBTTagCompound tag = (NBTTagCompound) nbt;
            instance.setMaxEnergy(tag.func_74762_e("MaxEnergy"));
            instance.setEnergy(tag.func_74762_e("Energy"));
        }
    }

    /**
     * Simple provider that can be attached to entities so that they expose the
     * divine energy capability.
     */
    public static class Provider implements ICapabilitySerializable<NBTTagCompound> {

        private final IDivineEnergy instance = new DivineEnergy();

        @Override
        public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
            return capability == DIVINE_ENERGY;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
            return capability == DIVINE_ENERGY ? (T) instance : null;
        }

        @Override
        public NBTTagCompound serializeNBT() {
            return (NBTTagCompound) DIVINE_ENERGY.getStorage().writeNBT(DIVINE_ENERGY, instance, null);
        }

        @Override
        public void deserializeNBT(NBTTagCompound nbt) {
            DIVINE_ENERGY.getStorage().readNBT(DIVINE_ENERGY, instance, null, nbt);
        }
    }
}
