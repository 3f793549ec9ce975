// Stand-in for Minecraft's EntityAITasks: the prioritised task list of a mob.
package net.minecraft.entity.ai;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EntityAITasks {
    public static final class EntityAITaskEntry {
        public final int priority;
        public final EntityAIBase action;

        EntityAITaskEntry(int priority, EntityAIBase action) {
            this.priority = priority;
            this.action = action;
        }
    }

    public final List<EntityAITaskEntry> taskEntries = new ArrayList<>();

    public void func_75776_a(int priority, EntityAIBase task) {
        taskEntries.add(new EntityAITaskEntry(priority, task));
        taskEntries.sort(Comparator.comparingInt(entry -> entry.priority));
    }

    /**
     * Runs each task that should execute every tick, unlike Minecraft, which also honours mutex
     * bits and start and reset calls.
     */
    public void onUpdateTasks() {
        for (EntityAITaskEntry entry : taskEntries) {
            if (entry.action.shouldExecute()) {
                entry.action.updateTask();
            }
        }
    }
}
