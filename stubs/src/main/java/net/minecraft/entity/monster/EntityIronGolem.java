// Stand-in for Minecraft's EntityIronGolem: a plain vanilla mob the lucky block spawns.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityCreature;
import net.minecraft.world.World;

public class EntityIronGolem extends EntityCreature {
    public EntityIronGolem(World world) {
        super(world);
    }

    private boolean playerCreated;

    public void func_70849_f(boolean playerCreated) {
        this.playerCreated = playerCreated;
    }

}
