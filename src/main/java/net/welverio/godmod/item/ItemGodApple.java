package net.welverio.godmod.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;

/**
 * Divine fruit (the god apple): restores 6 hunger with a saturation modifier of 1.2, and grants buffs.
 * <p>Buffs: regeneration, absorption and speed.</p>
 */
public class ItemGodApple extends ItemDivineFood {

    public ItemGodApple() {
        super("god_apple", 6, 1.2f);
    }

    @Override
    protected void func_77849_c(ItemStack stack, World world, EntityPlayer player) {
        // Effects are given on the server only. Durations are in ticks at 20 per second (200 = 10
        // s, 1200 = 1 min); amplifier 0 is level I.
        if (world.field_72995_K) return;
        // Regeneration I, 10 seconds
        player.func_70690_d(new PotionEffect(MobEffects.field_76428_l, 200, 0));
        // Absorption I, 1 minute
        player.func_70690_d(new PotionEffect(MobEffects.field_76444_x, 1200, 0));
        // Speed I, 1 minute
        player.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 1200, 0));
    }
}
