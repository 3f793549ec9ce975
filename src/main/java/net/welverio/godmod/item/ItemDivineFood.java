package net.welverio.godmod.item;

import net.welverio.godmod.creativetab.ModCreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

/**
 * Base class of the divine foods. They can be eaten at any time; eating one in creative mode does not use it up.
 */
public abstract class ItemDivineFood extends ItemFood {

    protected ItemDivineFood(String name, int healAmount, float saturation) {
        super(healAmount, saturation, false);
        this.func_77655_b(name);
        this.setRegistryName(name);
        // This lets the food be eaten even when the hunger bar is full.
        this.func_77848_i();
        this.func_77637_a(ModCreativeTabs.GOD_TAB);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        // Starts eating at once, whatever the player's hunger.
        player.func_184598_c(hand);
        return new ActionResult<>(EnumActionResult.SUCCESS, player.func_184586_b(hand));
    }

    @Override
    public ItemStack func_77654_b(ItemStack stack, World world, EntityLivingBase entity) {
        // Not used up in creative mode
        if (entity instanceof EntityPlayer && ((EntityPlayer) entity).field_71075_bZ.field_75098_d) {
            // The copy must be taken before the parent call, because that call shrinks the stack.
            // Returning the copy keeps the count, while food and effects still apply.
            ItemStack kept = stack.func_77946_l();
            super.func_77654_b(stack, world, entity);
            return kept;
        }
        return super.func_77654_b(stack, world, entity);
    }
}
