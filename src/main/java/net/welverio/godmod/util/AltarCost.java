package net.welverio.godmod.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.welverio.godmod.energy.IDivineEnergy;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

/**
 * <p>Immutable cost definition for an altar operation, consisting of energy and materials.</p>
 * <p>Materials are taken from the main inventory and the offhand.</p>
 */
public final class AltarCost
{
    private final int energy;
    private final List<ItemStack> materials;

    public AltarCost(int energy, ItemStack... materials)
    {
        this.energy = energy;

        // The varargs are copied into a list that cannot be changed, but the ItemStack objects
        // inside are shared with the caller.
        List<ItemStack> list = new ArrayList<>();
        Collections.addAll(list, materials);
        this.materials = Collections.unmodifiableList(list);
    }

    public int getEnergy()
    {
        return energy;
    }

    public List<ItemStack> getMaterials()
    {
        return materials;
    }

    /** Creative players bypass the energy check. */
    public boolean hasEnergy(EntityPlayer player, @Nullable IDivineEnergy energyCap)
    {
        // The creative check comes first, so a null capability only fails non-creative players.
        return player.field_71075_bZ.field_75098_d
                || (energyCap != null && energyCap.getEnergy() >= energy);
    }

    /**
     * <p>Creative players are exempt from materials as well.</p>
     */
    public boolean hasMaterials(EntityPlayer player)
    {
        if (player.field_71075_bZ.field_75098_d)
        {
            return true;
        }

        for (ItemStack required : materials)
        {
            if (count(player, required) < required.func_190916_E())
            {
                return false;
            }
        }

        return true;
    }

    /**
     * <p>Withdraws the costs. The caller must verify whatever preconditions exist beforehand,
     * or else a partial charge may be left behind.</p>
     *
     * @return The taken items. These are splits of the original stacks.
     */
    public List<ItemStack> pay(EntityPlayer player, @Nullable IDivineEnergy energyCap)
    {
        List<ItemStack> taken = new ArrayList<>();

        if (player.field_71075_bZ.field_75098_d)
        {
            return taken;
        }

        // A null capability skips the energy charge, but materials are still taken.
        if (energyCap != null)
        {
            energyCap.consume(energy);
        }

        for (ItemStack required : materials)
        {
            int remaining = required.func_190916_E();

            // Every required stack drains the main inventory first, in slot order, then the
            // offhand.
            for (NonNullList<ItemStack> inventory : inventoriesOf(player))
            {
                for (ItemStack stack : inventory)
                {
                    // Once a requirement is met, the rest of the inventory is skipped. The offhand
                    // loop then breaks on its first stack.
                    if (remaining <= 0)
                    {
                        break;
                    }

                    if (matches(stack, required))
                    {
                        // Takes at most what is still owed. For example, 4 owed from a stack of 10
                        // leaves 6 in the slot.
                        int take = Math.min(remaining, stack.func_190916_E());
                        ItemStack removed = stack.func_77979_a(take);
                        taken.add(removed);
                        remaining -= take;
                    }
                }
            }
        }

        // Called once, after every slot has been changed.
        player.field_71069_bz.func_75142_b();
        return taken;
    }

    /**
     * <p>The energy {@link #pay} actually takes: nothing for creative players, the full amount otherwise.</p>
     */
    public int energyCharged(EntityPlayer player)
    {
        return player.field_71075_bZ.field_75098_d ? 0 : energy;
    }

    /** Counts matching items in the main inventory and offhand, the same places {@link #pay} takes from. */
    public static int count(EntityPlayer player, ItemStack match)
    {
        int total = 0;

        for (NonNullList<ItemStack> inventory : inventoriesOf(player))
        {
            for (ItemStack stack : inventory)
            {
                if (matches(stack, match))
                {
                    total += stack.func_190916_E();
                }
            }
        }

        return total;
    }

    private static boolean matches(ItemStack stack, ItemStack match)
    {
        // Enhanceable gear never counts as a material, so an upgraded item is never taken to pay a
        // cost that names the same item.
        if (stack.func_190926_b() || stack.func_77973_b() != match.func_77973_b())
        {
            return false;
        }

        if (EnhancementHelper.isUpgradeable(stack))
        {
            return false;
        }

        // When func_77981_g() holds for the required stack, the func_77960_j() values must also
        // agree. Otherwise any variant of the item matches.
        return !match.func_77981_g() || stack.func_77960_j() == match.func_77960_j();
    }

    private static List<NonNullList<ItemStack>> inventoriesOf(EntityPlayer player)
    {
        // The order here decides what pay takes first. Armor slots are never searched.
        List<NonNullList<ItemStack>> list = new ArrayList<>(2);
        list.add(player.field_71071_by.field_70462_a);
        list.add(player.field_71071_by.field_184439_c);
        return list;
    }
}
