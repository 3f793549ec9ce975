// Stand-in for Minecraft's EntityRabbit: a plain vanilla mob the lucky block spawns.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityCreature;
import net.minecraft.world.World;

public class EntityRabbit extends EntityCreature {
    public EntityRabbit(World world) {
        super(world);
    }
}
