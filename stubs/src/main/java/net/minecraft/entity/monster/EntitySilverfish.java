// Stand-in for Minecraft's EntitySilverfish: a plain vanilla mob the lucky block spawns.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntitySilverfish extends EntityMob {
    public EntitySilverfish(World world) {
        super(world);
    }
}
