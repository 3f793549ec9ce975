// Stand-in for Minecraft's EntityAIBase: a task that runs each tick while it should.
package net.minecraft.entity.ai;

public abstract class EntityAIBase {
    public boolean shouldExecute() {
        return false;
    }

    public void updateTask() {
    }
}
