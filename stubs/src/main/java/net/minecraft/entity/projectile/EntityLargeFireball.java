// Stand-in for Minecraft's EntityLargeFireball: a fireball that flies along its acceleration.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityLargeFireball extends Entity {
    public final EntityLivingBase shootingEntity;
    public final double accelerationX;
    public final double accelerationY;
    public final double accelerationZ;
    public int field_92057_e = 1;

    public EntityLargeFireball(World world, EntityLivingBase shooter, double ax, double ay, double az) {
        super(world);
        this.shootingEntity = shooter;
        double length = Math.max(1.0E-4, Math.sqrt(ax * ax + ay * ay + az * az));
        this.accelerationX = ax / length * 0.1;
        this.accelerationY = ay / length * 0.1;
        this.accelerationZ = az / length * 0.1;
        func_70105_a(1.0F, 1.0F);
    }

    @Override
    protected void func_70088_a() {
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Steps a fixed distance with no collision or explosion, unlike Minecraft's fireball,
        // which explodes on impact.
        func_70107_b(field_70165_t + accelerationX, field_70163_u + accelerationY, field_70161_v + accelerationZ);
        if (field_70173_aa > 200) {
            setDead();
        }
    }
}
