// Stand-in for Minecraft's EntityAIHurtByTarget: targets whoever last hurt the mob.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;

public class EntityAIHurtByTarget extends EntityAIBase {
    private final EntityCreature creature;

    public EntityAIHurtByTarget(EntityCreature creature, boolean entityCallsForHelp, Class<?>... excluded) {
        // Ignores entityCallsForHelp and excluded, unlike Minecraft, which alerts nearby allies.
        this.creature = creature;
    }

    @Override
    public boolean shouldExecute() {
        return creature.getRevengeTarget() != null && !creature.getRevengeTarget().isDeadOrDying();
    }

    @Override
    public void updateTask() {
        creature.setAttackTarget(creature.getRevengeTarget());
    }
}
