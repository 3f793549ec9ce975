/*
 * Decides whether a player may enhance or engrave an item at an altar, and if so starts that
 * ritual. Both check methods run the shared item and altar checks, then their own kind-specific
 * checks, then the cost check, and return the first Status that is not READY. The start methods
 * run the matching check again, charge the player, sync, and pass the payment to the altar with
 * the new ritual. The altar's busy state is the only state shared between calls, and the checks
 * read it.
 */
package net.welverio.godmod.util;

import java.util.List;

import net.welverio.godmod.energy.CapabilityDivineEnergy;
import net.welverio.godmod.energy.IDivineEnergy;
import net.welverio.godmod.network.NetworkHandler;
import net.welverio.godmod.tile.TileGodAltar;
import net.welverio.godmod.util.EnhancementHelper.Engraving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;

/**
 * <p>Precondition checks and start of enhancement and engraving rituals at the altar.</p>
 *
 * <p>The checks and the charge are kept together so a ritual only starts after its cost has been
 * verified and paid.</p>
 */
public final class EnhancementService
{
    private EnhancementService()
    {
    }

    /**
     * Check methods stop at the first failure, so the order of checks decides which single Status
     * the player sees.
     */
    public static enum Status
    {
        READY("ready"),
        NO_ITEM("no_item"),
        NOT_UPGRADEABLE("not_upgradeable"),
        NO_STRUCTURE("no_structure"),
        BUSY("busy"),
        MAX_LEVEL("max_level"),
        NOT_APPLICABLE("not_applicable"),
        ALREADY_ENGRAVED("already_engraved"),
        NO_ENERGY("no_energy"),
        NO_MATERIALS("no_materials");

        public final String id;

        private Status(String id)
        {
            this.id = id;
        }

        public boolean isReady()
        {
            return this == READY;
        }

        /** Translation key for this status. */
        public String key()
        {
            // For example, NO_ENERGY gives "gui.godmod.altar.status.no_energy".
            return "gui.godmod.altar.status." + this.id;
        }
    }

    public static Status checkEnhance(EntityPlayer player, TileGodAltar altar, ItemStack stack)
    {
        // A failing shared check is returned unchanged, so item and altar problems are reported
        // before level or cost problems.
        Status common = checkCommon(altar, stack);

        if (common != Status.READY)
        {
            return common;
        }

        int level = EnhancementHelper.getLevel(stack);

        // Items at or above MAX_LEVEL are turned away before any cost is looked up, so no cost is
        // priced past the cap.
        if (level >= EnhancementHelper.MAX_LEVEL)
        {
            return Status.MAX_LEVEL;
        }

        // The cost is indexed by the current level, not by the level being reached.
        return checkCost(player, EnhancementHelper.enhanceCost(level));
    }

    public static Status checkEngrave(EntityPlayer player, TileGodAltar altar, ItemStack stack, Engraving engraving)
    {
        Status common = checkCommon(altar, stack);

        if (common != Status.READY)
        {
            return common;
        }

        // NONE never qualifies, and any other engraving must accept the stack's category.
        if (engraving == Engraving.NONE || !engraving.appliesTo(EnhancementHelper.categoryOf(stack)))
        {
            return Status.NOT_APPLICABLE;
        }

        // Only the same engraving is refused, so a different engraving goes on to the cost check.
        if (EnhancementHelper.getEngraving(stack) == engraving)
        {
            return Status.ALREADY_ENGRAVED;
        }

        return checkCost(player, engraving.cost());
    }

    /** Re-checks all preconditions before charging the player. */
    public static boolean startEnhance(EntityPlayer player, TileGodAltar altar, ItemStack stack)
    {
        Status status = checkEnhance(player, altar, stack);

        if (!status.isReady())
        {
            player.func_146105_b(new TextComponentTranslation(status.key()), true);
            return false;
        }

        // The cost uses targetLevel - 1, which is the same index checkEnhance priced. For example,
        // level 2 gives target 3 and enhanceCost(2).
        int targetLevel = EnhancementHelper.getLevel(stack) + 1;
        AltarCost cost = EnhancementHelper.enhanceCost(targetLevel - 1);
        IDivineEnergy energy = player.getCapability(CapabilityDivineEnergy.DIVINE_ENERGY, null);
        // The charged amount is read before pay runs, and both it and the stacks returned by pay
        // go to the altar with the ritual.
        int charged = cost.energyCharged(player);
        List<ItemStack> paid = cost.pay(player, energy);
        // Sync runs after pay, so it sends the player's state as it stands after the charge.
        NetworkHandler.sync(player);

        altar.startEnhancement(stack.func_77946_l(), targetLevel, player, paid, charged);

        World world = altar.func_145831_w();
        world.func_184133_a(null, altar.func_174877_v(), SoundEvents.field_190021_aL, SoundCategory.BLOCKS, 1.0F, 0.8F);

        player.func_146105_b(new TextComponentTranslation("message.godmod.altar.enhance_start", targetLevel), true);
        return true;
    }

    /** Re-checks all preconditions before charging the player — see {@link #startEnhance}. */
    public static boolean startEngrave(EntityPlayer player, TileGodAltar altar, ItemStack stack, Engraving engraving)
    {
        Status status = checkEngrave(player, altar, stack, engraving);

        if (!status.isReady())
        {
            player.func_146105_b(new TextComponentTranslation(status.key()), true);
            return false;
        }

        // This follows the same charge, sync and start order as startEnhance, priced by the
        // engraving's own cost.
        AltarCost cost = engraving.cost();
        IDivineEnergy energy = player.getCapability(CapabilityDivineEnergy.DIVINE_ENERGY, null);
        int charged = cost.energyCharged(player);
        List<ItemStack> paid = cost.pay(player, energy);
        NetworkHandler.sync(player);

        altar.startEngraving(stack.func_77946_l(), engraving, player, paid, charged);

        World world = altar.func_145831_w();
        world.func_184133_a(null, altar.func_174877_v(), SoundEvents.field_191248_br, SoundCategory.BLOCKS, 0.8F, 1.2F);

        player.func_146105_b(new TextComponentTranslation("message.godmod.altar.engrave_start",
                new TextComponentTranslation(engraving.nameKey())), true);
        return true;
    }

    private static Status checkCommon(TileGodAltar altar, ItemStack stack)
    {
        // An empty stack is rejected before the helper is asked whether it is upgradeable.
        if (stack.func_190926_b())
        {
            return Status.NO_ITEM;
        }

        if (!EnhancementHelper.isUpgradeable(stack))
        {
            return Status.NOT_UPGRADEABLE;
        }

        // A running ritual and a pending item each block a new start.
        if (altar.isRitualActive() || altar.hasPendingItem())
        {
            return Status.BUSY;
        }

        // The structure is checked last, so a busy altar reports BUSY even when its structure is
        // also invalid.
        if (!altar.isStructureValid())
        {
            return Status.NO_STRUCTURE;
        }

        return Status.READY;
    }

    private static Status checkCost(EntityPlayer player, AltarCost cost)
    {
        IDivineEnergy energy = player.getCapability(CapabilityDivineEnergy.DIVINE_ENERGY, null);

        /* Materials are checked before energy. */
        if (!cost.hasMaterials(player))
        {
            return Status.NO_MATERIALS;
        }

        // A player who lacks both materials and energy sees NO_MATERIALS.
        if (!cost.hasEnergy(player, energy))
        {
            return Status.NO_ENERGY;
        }

        return Status.READY;
    }
}
