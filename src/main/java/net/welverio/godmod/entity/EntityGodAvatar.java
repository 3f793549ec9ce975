/*
 * Implements a boss mob whose server-side update drives three health-gated attack phases from
 * countdown fields, while its client-side update only advances animation counters, a shield fade
 * and particles. The server tells clients about a slam or cast through status bytes. func_70103_a
 * turns these into counters, and getSlamProgress and getCastProgress turn those counters into
 * fractions for rendering. A synced SHIELDED flag is raised once when the health ratio falls to
 * 0.3 or below. While it is up, the damage handler refuses most hits, and it stays up until no
 * EntityGodSentinel is left near the avatar. When a player kills the avatar, that player's
 * IDivineEnergy gains 500 and is synced.
 */
package net.welverio.godmod.entity;

import java.util.List;

import net.welverio.godmod.energy.CapabilityDivineEnergy;
import net.welverio.godmod.energy.IDivineEnergy;
import net.welverio.godmod.network.NetworkHandler;
import net.welverio.godmod.registry.ModItems;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityLargeFireball;
import net.minecraft.init.SoundEvents;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.BossInfo;
import net.minecraft.world.BossInfoServer;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

/**
 * The God Avatar boss.
 *
 * The avatar alters its combat behaviour according to its remaining health:
 *
 * <ul>
 *     <li>Always: melee pressure combined with periodic ground slams.</li>
 *     <li>&lt;=60% HP: additionally launches fireballs and lightning strikes.</li>
 *     <li>&lt;=30% HP: once per fight surrounds itself with a divine shield and
 *         summons sentinels; the shield lasts until no sentinel is left
 *         nearby.</li>
 * </ul>
 */
public class EntityGodAvatar extends EntityMob {

    /**
     * Boss bar whose percentage is set from healthRatio on every server update; players are added
     * and removed by func_184178_b and func_184203_c.
     */
    private final BossInfoServer bossInfo = new BossInfoServer(
            new TextComponentTranslation("entity.godmod.god_avatar.name"),
            BossInfo.Color.PURPLE, BossInfo.Overlay.NOTCHED_10);

    /**
     * Starts at 120 and is reset to 140 when a slam is telegraphed. It does not count down during
     * the 14-update windup, so telegraphs come at least 154 updates apart. It keeps going negative
     * while no target is close, so a slam starts as soon as one comes in range.
     */
    private int groundSlamCooldown = 120;
    /**
     * Counts down only while health is at or below 60% and a target exists, so the first fireball
     * in that phase comes after 80 such updates and later ones every 60.
     */
    private int rangedAttackCooldown = 80;
    /**
     * Counts down under the same condition as the fireball timer: first strike after 160 updates,
     * then every 180.
     */
    private int lightningCooldown = 160;
    /**
     * Either 0 or 1; it makes the shield a one-time event, and it is saved as the ShieldUsed
     * boolean so a reload cannot grant a second shield.
     */
    private int shieldUses = 0;
    /**
     * Nonzero while a telegraphed slam is pending; while it is nonzero, no new slam can start.
     */
    private int slamWindup = 0;

    /**
     * Synced to clients so that client-only code (shield fade, particles) sees the shield state,
     * which only the server changes.
     */
    private static final DataParameter<Boolean> SHIELDED =
            EntityDataManager.func_187226_a(EntityGodAvatar.class, DataSerializers.field_187198_h);

    /**
     * Status bytes sent through func_72960_a and handled in func_70103_a; any other byte goes to
     * the superclass.
     */
    public static final byte STATE_SLAM = 10;
    public static final byte STATE_CAST = 11;
    /**
     * The slam counter starts at the telegraph and the impact lands 14 updates later, so the hit
     * happens at slam progress 14/20 = 0.7.
     */
    public static final int SLAM_ANIM_TICKS = 20;
    /** Ticks between the ground-slam telegraph and the actual impact. */
    public static final int SLAM_WINDUP_TICKS = 14;
    public static final int CAST_ANIM_TICKS = 20;

    /**
     * Client-side countdowns set to full length by a status byte and decremented once per client
     * update.
     */
    private int slamAnim;
    private int castAnim;
    /**
     * The current and previous fade values are kept so that getShieldBlend can interpolate between
     * updates.
     */
    private float shieldBlend;
    private float prevShieldBlend;

    public EntityGodAvatar(World world) {
        super(world);
        this.func_70105_a(1.8F, 3.8F);
        this.field_70728_aV = 800;
        this.field_70178_ae = true;
    }

    /**
     * Registers SHIELDED with a default of false after the superclass entries, so the flag exists
     * before anything reads it.
     */
    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        this.field_70180_af.func_187214_a(SHIELDED, Boolean.FALSE);
    }

    public boolean isShielded() {
        return this.field_70180_af.func_187225_a(SHIELDED);
    }

    private void setShielded(boolean shielded) {
        this.field_70180_af.func_187227_b(SHIELDED, shielded);
    }

    /**
     * The melee task and the two targeting tasks decide what func_70638_az returns during the
     * update, and every special attack depends on that target.
     */
    @Override
    protected void func_184651_r() {
        this.field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
        this.field_70714_bg.func_75776_a(2, new EntityAIAttackMelee(this, 1.25D, false));
        this.field_70714_bg.func_75776_a(6, new EntityAIWatchClosest(this, EntityPlayer.class, 24.0F));
        this.field_70714_bg.func_75776_a(6, new EntityAILookIdle(this));

        this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, true));
        this.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget<>(this, EntityPlayer.class, true));
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(400.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.28D);
        this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(15.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(48.0D);
        this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(12.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111266_c).func_111128_a(1.0D);
    }

    /**
     * While shielded, any source whose func_76357_e() is false is refused and returns false before
     * super runs, so it causes no damage. Sources for which that call is true pass straight
     * through.
     */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (this.isShielded() && !source.func_76357_e()) {
            // The feedback sound and barrier particles play only on the server; the client-side
            // call still refuses the hit.
            if (!this.field_70170_p.field_72995_K) {
                this.field_70170_p.func_184148_a(null, this.field_70165_t, this.field_70163_u, this.field_70161_v,
                        SoundEvents.field_187692_g, SoundCategory.HOSTILE, 1.0F, 1.5F);
                if (this.field_70170_p instanceof WorldServer) {
                    ((WorldServer) this.field_70170_p).func_175739_a(EnumParticleTypes.BARRIER,
                            this.field_70165_t, this.field_70163_u + 2.0D, this.field_70161_v, 5, 0.5D, 0.5D, 0.5D, 0.0D);
                }
            }
            return false;
        }
        return super.func_70097_a(source, amount);
    }

    /**
     * super runs first, then the health ratio is taken. The client branch returns early, so
     * cooldowns, the shield and the attacks advance only on the server.
     */
    @Override
    public void func_70636_d() {
        super.func_70636_d();
        // With a maximum of 400, the ratio reaches 0.6 at 240 health and 0.3 at 120.
        float healthRatio = this.func_110143_aJ() / this.func_110138_aP();

        if (this.field_70170_p.field_72995_K) {
            if (this.slamAnim > 0) this.slamAnim--;
            if (this.castAnim > 0) this.castAnim--;
            this.prevShieldBlend = this.shieldBlend;
            // Eases 15% of the remaining gap per update, for example 0 to 0.15 to 0.2775 once the
            // shield rises. The previous value is stored first so rendering can interpolate.
            this.shieldBlend += ((this.isShielded() ? 1.0F : 0.0F) - this.shieldBlend) * 0.15F;
            this.spawnAuraParticles(healthRatio);
            return;
        }

        this.bossInfo.func_186735_a(healthRatio);

        // This check runs before the phase logic, so a shield whose last sentinel is gone drops on
        // the same update. Because shieldUses is already 1, the shield is not raised again.
        if (this.isShielded()) {
            // The shield persists only while at least one sentinel is within range.
            List<EntityGodSentinel> minions = this.field_70170_p.func_72872_a(EntityGodSentinel.class,
                    this.func_174813_aQ().func_186662_g(32.0D));
            if (minions.isEmpty()) {
                this.setShielded(false);
                this.field_70170_p.func_184148_a(null, this.field_70165_t, this.field_70163_u, this.field_70161_v,
                        SoundEvents.field_187525_aO, SoundCategory.HOSTILE, 2.0F, 0.8F);
                if (this.field_70170_p instanceof WorldServer) {
                    ((WorldServer) this.field_70170_p).func_175739_a(EnumParticleTypes.EXPLOSION_HUGE,
                            this.field_70165_t, this.field_70163_u + 2.0D, this.field_70161_v, 1, 0.0D, 0.0D, 0.0D, 0.0D);
                }
            }
        }

        // May be null. A pending windup still finishes without a target, but starting a slam and
        // both ranged attacks need one.
        EntityLivingBase target = this.func_70638_az();

        // Process an already telegraphed slam before starting a new one.
        if (this.slamWindup > 0) {
            // Pre-decrement: with a windup of 14, the slam lands on the 14th update after the
            // telegraph.
            if (--this.slamWindup == 0) {
                this.performGroundSlam();
            }
        } else if (--this.groundSlamCooldown <= 0 && target != null && this.func_70068_e(target) < 36.0D) {
            this.groundSlamCooldown = 140;
            this.slamWindup = SLAM_WINDUP_TICKS;
            // Broadcast at the telegraph rather than at impact, so clients start the animation
            // ahead of the hit.
            this.field_70170_p.func_72960_a(this, STATE_SLAM);
            this.field_70170_p.func_184148_a(null, this.field_70165_t, this.field_70163_u, this.field_70161_v,
                    SoundEvents.field_187524_aN, SoundCategory.HOSTILE, 1.5F, 0.6F);
        }

        if (healthRatio <= 0.6F && target != null) {
            if (--this.rangedAttackCooldown <= 0) {
                this.rangedAttackCooldown = 60;
                this.shootFireball(target);
            }
            if (--this.lightningCooldown <= 0) {
                this.lightningCooldown = 180;
                this.strikeLightning(target);
            }
        }

        // The shield can only rise while shieldUses is 0. If regeneration lifts the ratio above
        // 0.3, healing stops but the shield stays, since only the sentinel check removes it.
        if (healthRatio <= 0.3F) {
            if (this.shieldUses == 0 && !this.isShielded()) {
                this.shieldUses = 1;
                this.setShielded(true);
                this.summonSentinels();
            }
            // Shield regenerates health slowly as it protects the avatar.
            if (this.isShielded() && this.field_70173_aa % 40 == 0) {
                this.func_70691_i(2.0F);
            }
        }
    }

    /** Damages nearby players and knocks them away from the avatar. */
    private void performGroundSlam() {
        this.field_70170_p.func_184148_a(null, this.field_70165_t, this.field_70163_u, this.field_70161_v,
                SoundEvents.field_187539_bB, SoundCategory.HOSTILE, 1.5F, 0.8F);
        if (this.field_70170_p instanceof WorldServer) {
            ((WorldServer) this.field_70170_p).func_175739_a(EnumParticleTypes.EXPLOSION_LARGE,
                    this.field_70165_t, this.field_70163_u, this.field_70161_v, 5, 2.0D, 0.2D, 2.0D, 0.0D);
        }
        List<EntityPlayer> nearby = this.field_70170_p.func_72872_a(EntityPlayer.class,
                this.func_174813_aQ().func_186662_g(6.0D));
        for (EntityPlayer player : nearby) {
            player.func_70097_a(DamageSource.func_76358_a(this), 10.0F);
            double dx = player.field_70165_t - this.field_70165_t;
            double dz = player.field_70161_v - this.field_70161_v;
            double dist = Math.max(0.1D, Math.sqrt(dx * dx + dz * dz));
            player.func_70024_g((dx / dist) * 1.5D, 0.6D, (dz / dist) * 1.5D);
            player.field_70133_I = true;
        }
    }

    /** Hurls a fireball that explodes on impact. */
    private void shootFireball(EntityLivingBase target) {
        double dx = target.field_70165_t - this.field_70165_t;
        // The vertical aim runs from a point 0.7 up the avatar's field_70131_O to halfway up the
        // target's box.
        double dy = target.func_174813_aQ().field_72338_b + target.field_70131_O / 2.0D - (this.field_70163_u + this.field_70131_O * 0.7D);
        double dz = target.field_70161_v - this.field_70161_v;
        EntityLargeFireball fireball = new EntityLargeFireball(this.field_70170_p, this, dx, dy, dz);
        fireball.field_92057_e = 2;
        this.field_70170_p.func_72960_a(this, STATE_CAST);
        // Each horizontal offset is a step of at most 0.5 toward the target: dx 10 gives +0.5, dx
        // 0.4 gives +0.2. The spawn height, 0.8 of the avatar's field_70131_O, sits above the 0.7
        // used for aiming.
        fireball.func_70107_b(this.field_70165_t + dx / Math.max(1.0D, Math.abs(dx)) * 0.5,
                this.field_70163_u + this.field_70131_O * 0.8D,
                this.field_70161_v + dz / Math.max(1.0D, Math.abs(dz)) * 0.5);
        this.field_70170_p.func_72838_d(fireball);
        this.field_70170_p.func_184148_a(null, this.field_70165_t, this.field_70163_u, this.field_70161_v,
                SoundEvents.field_187606_E, SoundCategory.HOSTILE, 2.0F, 0.9F);
    }

    /** Strikes the target with lightning. */
    private void strikeLightning(EntityLivingBase target) {
        // Besides spawning the bolt, the target always takes 8 damage directly, so the hit does
        // not depend on where the bolt lands.
        this.field_70170_p.func_72960_a(this, STATE_CAST);
        EntityLightningBolt bolt = new EntityLightningBolt(this.field_70170_p,
                target.field_70165_t, target.field_70163_u, target.field_70161_v, false);
        this.field_70170_p.func_72942_c(bolt);
        target.func_70097_a(DamageSource.field_180137_b, 8.0F);
    }

    /** Spawns two sentinels which sustain the divine shield. */
    private void summonSentinels() {
        this.field_70170_p.func_184148_a(null, this.field_70165_t, this.field_70163_u, this.field_70161_v,
                SoundEvents.field_187855_gD, SoundCategory.HOSTILE, 2.0F, 0.7F);
        // Angles 0 and π put the two sentinels 6 blocks along +x and −x at the avatar's height;
        // sin(π) is about 1e-16, so z barely shifts. Each gets a random yaw.
        for (int i = 0; i < 2; i++) {
            EntityGodSentinel sentinel = new EntityGodSentinel(this.field_70170_p);
            double angle = Math.PI * i;
            double sx = this.field_70165_t + Math.cos(angle) * 6.0D;
            double sz = this.field_70161_v + Math.sin(angle) * 6.0D;
            sentinel.func_70012_b(sx, this.field_70163_u, sz, this.field_70146_Z.nextFloat() * 360.0F, 0.0F);
            this.field_70170_p.func_72838_d(sentinel);
            if (this.field_70170_p instanceof WorldServer) {
                ((WorldServer) this.field_70170_p).func_175739_a(EnumParticleTypes.PORTAL,
                        sx, this.field_70163_u + 1.0D, sz, 40, 0.5D, 1.0D, 0.5D, 0.2D);
            }
        }
    }

    /** Spawns the client-side aura particles. */
    private void spawnAuraParticles(float healthRatio) {
        // One portal particle per client update inside a column 1.5 wide and 3.5 high. When
        // shielded, nextInt(3) adds a magic particle a third of the time in a wider 2.2 area.
        this.field_70170_p.func_175688_a(EnumParticleTypes.PORTAL,
                this.field_70165_t + (this.field_70146_Z.nextDouble() - 0.5D) * 1.5D,
                this.field_70163_u + this.field_70146_Z.nextDouble() * 3.5D,
                this.field_70161_v + (this.field_70146_Z.nextDouble() - 0.5D) * 1.5D,
                (this.field_70146_Z.nextDouble() - 0.5D) * 0.2D, 0.1D, (this.field_70146_Z.nextDouble() - 0.5D) * 0.2D);
        if (this.isShielded() && this.field_70146_Z.nextInt(3) == 0) {
            this.field_70170_p.func_175688_a(EnumParticleTypes.CRIT_MAGIC,
                    this.field_70165_t + (this.field_70146_Z.nextDouble() - 0.5D) * 2.2D,
                    this.field_70163_u + this.field_70146_Z.nextDouble() * 4.0D,
                    this.field_70161_v + (this.field_70146_Z.nextDouble() - 0.5D) * 2.2D,
                    0.0D, 0.0D, 0.0D);
        }
    }

    /**
     * Runs on the client when a status byte arrives and restarts the matching counter at full
     * length. Other bytes go to super so the built-in statuses still work.
     */
    @Override
    public void func_70103_a(byte id) {
        if (id == STATE_SLAM) {
            this.slamAnim = SLAM_ANIM_TICKS;
        } else if (id == STATE_CAST) {
            this.castAnim = CAST_ANIM_TICKS;
        } else {
            super.func_70103_a(id);
        }
    }

    /** Normalised elapsed ground-slam "slam" phase in [0, 1]. */
    public float getSlamProgress(float partialTicks) {
        return animProgress(this.slamAnim, SLAM_ANIM_TICKS, partialTicks);
    }

    /** Normalised elapsed ranged "cast" phase in [0, 1]. */
    public float getCastProgress(float partialTicks) {
        return animProgress(this.castAnim, CAST_ANIM_TICKS, partialTicks);
    }

    /** Interpolated shield emergence fade in [0, 1]. */
    public float getShieldBlend(float partialTicks) {
        // Linear interpolation between the last two fade values; partialTicks 0 gives the previous
        // value and 1 gives the current one.
        return this.prevShieldBlend + (this.shieldBlend - this.prevShieldBlend) * partialTicks;
    }

    /**
     * Returns 0 when idle, otherwise the elapsed fraction capped at 1. Example: slamAnim 6 of 20
     * with partialTicks 0.5 gives (14 + 0.5) / 20 = 0.725.
     */
    private static float animProgress(int remaining, int total, float partialTicks) {
        if (remaining <= 0) return 0.0F;
        return Math.min(1.0F, (total - remaining + partialTicks) / total);
    }

    /**
     * Only the shield flag and whether it was used are saved; cooldowns, the windup and animation
     * counters return to their field start values on load.
     */
    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        compound.func_74757_a("Shielded", this.isShielded());
        compound.func_74757_a("ShieldUsed", this.shieldUses != 0);
    }

    /**
     * A shield restored as true drops on the next server update if no sentinel is within range.
     */
    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        this.setShielded(compound.func_74767_n("Shielded"));
        this.shieldUses = compound.func_74767_n("ShieldUsed") ? 1 : 0;
    }

    @Override
    public void func_184178_b(EntityPlayerMP player) {
        super.func_184178_b(player);
        this.bossInfo.func_186760_a(player);
    }

    @Override
    public void func_184203_c(EntityPlayerMP player) {
        super.func_184203_c(player);
        this.bossInfo.func_186761_b(player);
    }

    @Override
    protected SoundEvent func_184639_G() {
        return SoundEvents.field_187925_gy;
    }

    @Override
    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn) {
        return SoundEvents.field_187602_cF;
    }

    @Override
    protected SoundEvent func_184615_bR() {
        return SoundEvents.field_187849_gA;
    }

    /**
     * Always one DIVINE_CORE. nextInt(5) gives 0 to 4, so 8 to 12 shards plus 2 per looting level;
     * looting 3 gives 14 to 18.
     */
    @Override
    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier) {
        this.func_145779_a(ModItems.DIVINE_CORE, 1);
        this.func_145779_a(ModItems.DIVINE_SHARD, 8 + this.field_70146_Z.nextInt(5) + lootingModifier * 2);
    }

    /**
     * super runs first. The reward applies only on the server and only when func_76346_g is a
     * player. With DivineEnergy, addEnergy caps the total, so 800 of 1000 becomes 1000. The
     * message is sent even if the capability is missing.
     */
    @Override
    public void func_70645_a(DamageSource cause) {
        super.func_70645_a(cause);
        if (!this.field_70170_p.field_72995_K && cause.func_76346_g() instanceof EntityPlayerMP) {
            EntityPlayerMP player = (EntityPlayerMP) cause.func_76346_g();
            IDivineEnergy energy = player.getCapability(CapabilityDivineEnergy.DIVINE_ENERGY, null);
            if (energy != null) {
                energy.addEnergy(500);
                NetworkHandler.sync(player);
            }
            player.func_145747_a(new TextComponentTranslation("message.godmod.avatar.slain"));
        }
    }
}
