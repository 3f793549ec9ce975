// Stand-in for Minecraft's EntitySheep: a plain vanilla mob the lucky block spawns.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityCreature;
import net.minecraft.world.World;

public class EntitySheep extends EntityCreature {
    public EntitySheep(World world) {
        super(world);
    }

    private net.minecraft.item.EnumDyeColor fleeceColor = net.minecraft.item.EnumDyeColor.WHITE;

    public void func_175512_b(net.minecraft.item.EnumDyeColor color) {
        fleeceColor = color;
    }

}
