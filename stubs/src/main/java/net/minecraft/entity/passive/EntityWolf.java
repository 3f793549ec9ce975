// Stand-in for Minecraft's EntityWolf: a plain vanilla mob the lucky block spawns.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityCreature;
import net.minecraft.world.World;

public class EntityWolf extends EntityCreature {
    public EntityWolf(World world) {
        super(world);
    }

    private java.util.UUID owner;

    public void func_193101_c(net.minecraft.entity.player.EntityPlayer player) {
        // Only the owner is stored; vanilla's call also tames the wolf.
        owner = player.func_110124_au();
    }

}
