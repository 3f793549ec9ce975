// Stand-in for Minecraft's EntityLiving: a mob with AI task lists, an attack target and experience.
package net.minecraft.entity;

import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;

public abstract class EntityLiving extends EntityLivingBase {
    public final EntityAITasks field_70714_bg = new EntityAITasks();
    public final EntityAITasks field_70715_bh = new EntityAITasks();
    protected int field_70728_aV;
    private EntityLivingBase attackTarget;

    public EntityLiving(World world) {
        super(world);
        func_184651_r();
    }

    protected void func_184651_r() {
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        registerAttribute(SharedMonsterAttributes.field_111265_b).func_111128_a(16.0D);
    }

    public EntityLivingBase func_70638_az() {
        return attackTarget;
    }

    public void setAttackTarget(EntityLivingBase target) {
        attackTarget = target;
    }

    protected SoundEvent func_184639_G() {
        return null;
    }

    @Override
    protected int getExperiencePoints() {
        // Gives the field as it is, while Minecraft adds a small random bonus for each piece of
        // equipment the mob would drop.
        return field_70728_aV;
    }

    /** Runs the target tasks, then the other tasks, on the server. */
    @Override
    public void func_70636_d() {
        if (!field_70170_p.field_72995_K) {
            if (attackTarget != null && (attackTarget.isDead || attackTarget.isDeadOrDying())) {
                attackTarget = null;
            }
            field_70715_bh.onUpdateTasks();
            field_70714_bg.onUpdateTasks();
        }
        super.func_70636_d();
    }

    public boolean attackEntityAsMob(Entity target) {
        float damage = (float) func_110148_a(SharedMonsterAttributes.field_111264_e).getAttributeValue();
        return target.func_70097_a(net.minecraft.util.DamageSource.func_76358_a(this), damage);
    }
}
