// Stand-in for Minecraft's EntityChicken: a plain vanilla mob the lucky block spawns.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityCreature;
import net.minecraft.world.World;

public class EntityChicken extends EntityCreature {
    public EntityChicken(World world) {
        super(world);
    }
}
