// Stand-in for Minecraft's EntityAINearestAttackableTarget: targets the nearest entity of a class within follow range (not players who cannot be hurt).
package net.minecraft.entity.ai;

import java.util.Comparator;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;

public class EntityAINearestAttackableTarget<T extends EntityLivingBase> extends EntityAIBase {
    private final EntityCreature creature;
    private final Class<T> targetClass;

    public EntityAINearestAttackableTarget(EntityCreature creature, Class<T> targetClass, boolean checkSight) {
        this.creature = creature;
        this.targetClass = targetClass;
    }

    @Override
    public boolean shouldExecute() {
        return creature.func_70638_az() == null;
    }

    /**
     * checkSight is ignored, and the nearest target is picked and set each updateTask, unlike
     * Minecraft, which picks it in shouldExecute.
     */
    @Override
    public void updateTask() {
        double range = creature.func_110148_a(SharedMonsterAttributes.field_111265_b).getAttributeValue();
        creature.field_70170_p.func_72872_a(targetClass, creature.func_174813_aQ().func_186662_g(range)).stream()
                .filter(target -> target != creature && !target.isDeadOrDying()
                        && !(target instanceof EntityPlayer && ((EntityPlayer) target).field_71075_bZ.disableDamage))
                .min(Comparator.comparingDouble(creature::func_70068_e))
                .ifPresent(creature::setAttackTarget);
    }
}
