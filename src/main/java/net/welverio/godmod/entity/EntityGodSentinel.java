/*
 * A hostile melee mob that hunts players, caps its fall speed, shows client-side particles, and on
 * the server may teleport a short distance after taking damage. One cooldown counter links the
 * tick update and the damage handler: the tick update counts it down, and the damage handler
 * checks it and resets it to 60 after a retreat attempt. Teleport and drops run on the server
 * side, while the ambient particles are spawned only on the client side.
 */
package net.welverio.godmod.entity;

import net.welverio.godmod.registry.ModItems;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class EntityGodSentinel extends EntityMob {

    /**
     * Ticks left before another damage-triggered teleport is allowed; it only decrements while
     * positive, so it never goes below 0.
     */
    private int teleportCooldown = 0;

    public EntityGodSentinel(World world) {
        super(world);
        this.func_70105_a(0.8F, 2.2F);
        this.field_70728_aV = 25;
    }

    @Override
    protected void func_184651_r() {
        this.field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
        // Lower priority numbers take precedence, so swimming (0) pre-empts melee (2), which
        // pre-empts wandering and looking around.
        this.field_70714_bg.func_75776_a(2, new EntityAIAttackMelee(this, 1.15D, false));
        this.field_70714_bg.func_75776_a(5, new EntityAIWander(this, 0.9D));
        this.field_70714_bg.func_75776_a(6, new EntityAIWatchClosest(this, EntityPlayer.class, 8.0F));
        this.field_70714_bg.func_75776_a(6, new EntityAILookIdle(this));
        // Retaliating against whoever last hurt it (1) is tried before picking the nearest player
        // (2).
        this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, true));
        this.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget<>(this, EntityPlayer.class, true));
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        // Maximum health of 50 means the under-20 teleport condition in the damage handler covers
        // roughly the last 40% of health.
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(50.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.32D);
        this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(8.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(28.0D);
        this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(6.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111266_c).func_111128_a(0.5D);
    }

    @Override
    public void func_70636_d() {
        super.func_70636_d();

        // Decremented once per living update, so a cooldown of 60 lasts about three seconds at 20
        // ticks per second.
        if (teleportCooldown > 0) teleportCooldown--;

        // Caps descent speed so the sentinel glides down and never takes fall damage
        if (field_70181_x < -0.15D) {
            field_70181_x = -0.15D;
            field_70143_R = 0.0F;
        }

        // Client-only, and only on about half of all ticks; particles spawn within 0.4 blocks
        // horizontally and 0 to 2 blocks above the feet, drifting slightly downward.
        if (field_70170_p.field_72995_K && field_70146_Z.nextBoolean()) {
            field_70170_p.func_175688_a(EnumParticleTypes.PORTAL,
                    field_70165_t + (field_70146_Z.nextDouble() - 0.5D) * 0.8D,
                    field_70163_u + field_70146_Z.nextDouble() * 2.0D,
                    field_70161_v + (field_70146_Z.nextDouble() - 0.5D) * 0.8D,
                    (field_70146_Z.nextDouble() - 0.5D) * 0.2D,
                    -field_70146_Z.nextDouble() * 0.1D,
                    (field_70146_Z.nextDouble() - 0.5D) * 0.2D);
        }
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        boolean hurt = super.func_70097_a(source, amount);
        // A retreat needs a hit that actually landed, the server side and an expired cooldown,
        // plus either a 35% roll or health below 20; at 15 health, every landed hit off cooldown
        // triggers it.
        if (hurt && !field_70170_p.field_72995_K && teleportCooldown <= 0 && (field_70146_Z.nextFloat() < 0.35F || func_110143_aJ() < 20.0F)) {
            teleportRetreat();
            // The cooldown is set even when all 16 attempts fail, because teleportRetreat reports
            // nothing back.
            teleportCooldown = 60;
        }
        return hurt;
    }

    private void teleportRetreat() {
        double tx, ty, tz;
        // Up to 16 random spots within ±8 blocks horizontally and -3 to +3 vertically (nextInt(7)
        // - 3); the loop stops at the first accepted spot.
        for (int i = 0; i < 16; i++) {
            tx = this.field_70165_t + (this.field_70146_Z.nextDouble() - 0.5D) * 16.0D;
            ty = this.field_70163_u + (this.field_70146_Z.nextInt(7) - 3);
            tz = this.field_70161_v + (this.field_70146_Z.nextDouble() - 0.5D) * 16.0D;
            if (this.func_184595_k(tx, ty, tz)) {
                // Sound and particles use the coordinates read after the successful attempt.
                field_70170_p.func_184148_a(null, this.field_70165_t, this.field_70163_u, this.field_70161_v, SoundEvents.field_187534_aX, SoundCategory.HOSTILE, 1.0F, 1.2F);
                if (field_70170_p instanceof WorldServer) {
                    ((WorldServer) field_70170_p).func_175739_a(EnumParticleTypes.PORTAL, field_70165_t, field_70163_u + 1.0D, field_70161_v, 30, 0.4D, 0.8D, 0.4D, 0.1D);
                }
                break;
            }
        }
    }

    @Override
    protected SoundEvent func_184639_G() {
        return SoundEvents.field_187594_A;
    }

    @Override
    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn) {
        return SoundEvents.field_187602_cF;
    }

    @Override
    protected SoundEvent func_184615_bR() {
        return SoundEvents.field_187599_cE;
    }

    @Override
    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier) {
        // Looting raises the odds: at level 0 this roll is 70% for one shard; at level 2 it is
        // 90%, with a 50% chance of a second shard; the extra shard roll below becomes 55%.
        float shardChance = 0.7F + 0.1F * lootingModifier;
        if (this.field_70146_Z.nextFloat() < shardChance) {
            this.func_145779_a(ModItems.DIVINE_SHARD, 1 + (lootingModifier > 0 && this.field_70146_Z.nextBoolean() ? 1 : 0));
        }
        if (this.field_70146_Z.nextFloat() < 0.35F + 0.1F * lootingModifier) {
            this.func_145779_a(ModItems.DIVINE_SHARD, 1);
        }
        if (this.field_70146_Z.nextFloat() < 0.25F) {
            this.func_145779_a(Items.field_151043_k, 1);
        }
    }
}
