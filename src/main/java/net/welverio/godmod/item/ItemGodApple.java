package net.welverio.godmod.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;

/**
 * 神之果实（神之苹果）：恢复 6 点饥饿值、饱和度系数 1.2，并施加增益。
 * <p>增益：生命恢复、伤害吸收、速度。</p>
 */
public class ItemGodApple extends ItemDivineFood {

    public ItemGodApple() {
        super("god_apple", 6, 1.2f);
    }

    @Override
    protected void func_77849_c(ItemStack stack, World world, EntityPlayer player) {
        if (world.field_72995_K) return;
        // 生命恢复 I，10 秒
        player.func_70690_d(new PotionEffect(MobEffects.field_76428_l, 200, 0));
        // 伤害吸收 I，1 分钟
        player.func_70690_d(new PotionEffect(MobEffects.field_76444_x, 1200, 0));
        // 速度 I，1 分钟
        player.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 1200, 0));
    }
}
