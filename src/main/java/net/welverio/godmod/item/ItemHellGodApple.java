/*
 * Divine food that restores 8 hunger with a 1.4 saturation modifier and, when eaten, gives the
 * player three potion effects.
 */
package net.welverio.godmod.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;

public class ItemHellGodApple extends ItemDivineFood {

    public ItemHellGodApple() {
        super("hell_god_apple", 8, 1.4f);
    }

    @Override
    protected void func_77849_c(ItemStack stack, World world, EntityPlayer player) {
        // The client world returns early, so only the server adds the effects.
        if (world.field_72995_K) return;
        // Regeneration II, 20 seconds
        player.func_70690_d(new PotionEffect(MobEffects.field_76428_l, 400, 1));
        // Fire resistance, 1 minute
        player.func_70690_d(new PotionEffect(MobEffects.field_76426_n, 1200, 0));
        // Resistance I, 1 minute
        player.func_70690_d(new PotionEffect(MobEffects.field_76429_m, 1200, 0));
    }
}
