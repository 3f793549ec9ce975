// Stand-in for Minecraft's EntityAIAttackMelee: hits the attack target when it is in reach, once a second.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;

public class EntityAIAttackMelee extends EntityAIBase {
    private final EntityCreature attacker;
    private int attackTick;

    public EntityAIAttackMelee(EntityCreature attacker, double speed, boolean useLongMemory) {
        // Speed and useLongMemory are ignored here; Minecraft's task also paths the attacker
        // toward the target.
        this.attacker = attacker;
    }

    @Override
    public boolean shouldExecute() {
        return attacker.func_70638_az() != null;
    }

    @Override
    public void updateTask() {
        EntityLivingBase target = attacker.func_70638_az();
        double reach = attacker.width * 2.0F * attacker.width * 2.0F + target.width;
        attackTick = Math.max(attackTick - 1, 0);
        if (attackTick <= 0 && attacker.func_70068_e(target) <= reach) {
            attackTick = 20;
            attacker.attackEntityAsMob(target);
        }
    }
}
