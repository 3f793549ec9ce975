// Stand-in for Minecraft's EntityBlaze: a plain vanilla mob the lucky block spawns.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityBlaze extends EntityMob {
    public EntityBlaze(World world) {
        super(world);
    }
}
