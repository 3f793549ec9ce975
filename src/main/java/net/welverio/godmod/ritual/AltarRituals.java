package net.welverio.godmod.ritual;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.welverio.godmod.energy.CapabilityDivineEnergy;
import net.welverio.godmod.energy.IDivineEnergy;
import net.welverio.godmod.entity.EntityGodAvatar;
import net.welverio.godmod.network.NetworkHandler;
import net.welverio.godmod.registry.ModItems;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;

/**
 * Altar ritual definitions. New rituals join the {@code RITUALS} list through {@code add}.
 */
public final class AltarRituals {

    /** Carries all of a ritual's data. */
    public static final class Ritual {

        public final String id;
        /** Input item (a single item; the stack must hold at least {@link #inputCount}). */
        public final Item input;
        /** Number of input items. */
        public final int inputCount;
        /** The ritual's divine energy cost. */
        public final int energyCost;
        /** How many ticks the ritual lasts. */
        public final int durationTicks;
        /** The outcome run when the time is up. */
        public final CompleteCallback onComplete;

        /**
         * Private so that every ritual comes through add and is always listed in RITUALS.
         */
        private Ritual(String id, Item input, int inputCount, int energyCost,
                       int durationTicks, CompleteCallback onComplete) {
            this.id = id;
            this.input = input;
            this.inputCount = inputCount;
            this.energyCost = energyCost;
            this.durationTicks = durationTicks;
            this.onComplete = onComplete;
        }
    }

    /** Callback run when a ritual completes. */
    public interface CompleteCallback {
        void onComplete(World world, BlockPos altarPos, @Nullable EntityPlayer player);
    }

    /**
     * Must stay above ABSORB_SHARD and SUMMON_AVATAR, because those fields call add during class
     * init and a list declared below them would still be null. Order also matters to find, which
     * returns the first match.
     */
    private static final List<Ritual> RITUALS = new ArrayList<>();

    /** Shard absorption ritual. Spends 1 divine shard, gives 100 divine energy, lasts 60 ticks. */
    public static final Ritual ABSORB_SHARD = add("absorb_shard", ModItems.DIVINE_SHARD, 1, 0, 60,
            new CompleteCallback() {
        @Override
        public void onComplete(World world, BlockPos altarPos, @Nullable EntityPlayer player) {
            // Without a player there is no one to receive the energy, so nothing happens.
            if (player == null) return;
            IDivineEnergy energy = player.getCapability(CapabilityDivineEnergy.DIVINE_ENERGY, null);
            if (energy != null) {
                energy.addEnergy(100);
                NetworkHandler.sync(player); // tell the client the new energy
            }
        }
    });

    /** Avatar summoning ritual. Needs 3 hell god ingots and 500 energy, lasts 100 ticks. */
    public static final Ritual SUMMON_AVATAR = add("summon_avatar", ModItems.HELL_GOD_INGOT, 3, 500, 100,
            new CompleteCallback() {
        @Override
        public void onComplete(World world, BlockPos altarPos, @Nullable EntityPlayer player) {
            EntityGodAvatar avatar = new EntityGodAvatar(world);
            // Adds 0.5, 2 and 0.5 to the three altar coordinates. For example, an altar at (10,
            // 64, -3) yields (10.5, 66, -2.5).
            avatar.func_70012_b(
                    altarPos.func_177958_n() + 0.5,
                    altarPos.func_177956_o() + 2,
                    altarPos.func_177952_p() + 0.5,
                    0.0f, 0.0f);
            world.func_72838_d(avatar);
            world.func_184133_a(null, altarPos, SoundEvents.field_187855_gD,
                    SoundCategory.HOSTILE, 2.0f, 1.0f);
            if (player != null) {
                player.func_145747_a(new TextComponentTranslation("message.godmod.altar.avatar_summoned"));
            }
        }
    });

    private AltarRituals() {}

    private static Ritual add(String id, Item input, int inputCount, int energyCost,
                              int durationTicks, CompleteCallback onComplete) {
        Ritual ritual = new Ritual(id, input, inputCount, energyCost, durationTicks, onComplete);
        RITUALS.add(ritual);
        return ritual;
    }

    /** Returns the ritual that matches the given item stack, or null. */
    @Nullable
    public static Ritual find(@Nullable ItemStack stack) {
        if (stack == null || stack.func_190926_b()) return null;
        for (Ritual ritual : RITUALS) {
            // Matches on item identity and count only; metadata and NBT are ignored. A stack of 2
            // hell god ingots skips SUMMON_AVATAR, which needs 3.
            if (stack.func_77973_b() == ritual.input && stack.func_190916_E() >= ritual.inputCount) {
                return ritual;
            }
        }
        return null;
    }

    /** Returns the registered ritual with the given id. */
    @Nullable
    public static Ritual byId(String id) {
        // Returns the first ritual with that id, so ids must stay unique. A null id matches
        // nothing.
        for (Ritual ritual : RITUALS) {
            if (ritual.id.equals(id)) return ritual;
        }
        return null;
    }
}
