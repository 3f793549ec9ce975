// Stand-in for Minecraft's DamageSource: the kind and cause of damage.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

public class DamageSource {
    /**
     * None of these bypass armour and starvation isn't absolute here, while in Minecraft starve,
     * outOfWorld, fall and onFire all bypass armour.
     */
    public static final DamageSource field_76366_f = new DamageSource("starve");
    public static final DamageSource field_180137_b = new DamageSource("lightningBolt");
    public static final DamageSource OUT_OF_WORLD = new DamageSource("outOfWorld").setDamageAllowedInCreativeMode();
    public static final DamageSource FALL = new DamageSource("fall");
    public static final DamageSource ON_FIRE = new DamageSource("onFire").setFireDamage();

    public final String damageType;
    private boolean allowedInCreative;
    private boolean fire;

    public DamageSource(String damageType) {
        this.damageType = damageType;
    }

    public static DamageSource func_76365_a(EntityPlayer player) {
        return new EntityDamageSource("player", player);
    }

    public static DamageSource func_76358_a(EntityLivingBase mob) {
        return new EntityDamageSource("mob", mob);
    }

    public static DamageSource func_92087_a(Entity source) {
        return new EntityDamageSource("thorns", source);
    }

    public static DamageSource causeArrowDamage(Entity arrow, Entity shooter) {
        return new EntityDamageSourceIndirect("arrow", arrow, shooter);
    }

    protected DamageSource setDamageAllowedInCreativeMode() {
        allowedInCreative = true;
        return this;
    }

    public DamageSource setFireDamage() {
        fire = true;
        return this;
    }

    public boolean isFireDamage() {
        return fire;
    }


    public boolean func_76357_e() {
        return allowedInCreative;
    }

    public String func_76355_l() {
        return damageType;
    }

    public Entity func_76346_g() {
        return null;
    }

    public Entity func_76364_f() {
        return func_76346_g();
    }
}
