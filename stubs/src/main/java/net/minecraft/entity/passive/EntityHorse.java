// Stand-in for Minecraft's EntityHorse: a plain vanilla mob the lucky block spawns.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityCreature;
import net.minecraft.world.World;

public class EntityHorse extends EntityCreature {
    public EntityHorse(World world) {
        super(world);
    }

    private boolean tame;
    private java.util.UUID owner;
    private net.minecraft.item.ItemStack saddle = net.minecraft.item.ItemStack.field_190927_a;

    public void func_110234_j(boolean tame) {
        this.tame = tame;
    }


    public void func_184779_b(java.util.UUID owner) {
        this.owner = owner;
    }


    /** Slot 400 is the saddle. */
    @Override
    public boolean func_174820_d(int slot, net.minecraft.item.ItemStack stack) {
        // Any stack fits slot 400 here; Minecraft accepts only a saddle there and also takes
        // armour in slot 401.
        if (slot != 400) {
            return false;
        }
        saddle = stack;
        return true;
    }

}
