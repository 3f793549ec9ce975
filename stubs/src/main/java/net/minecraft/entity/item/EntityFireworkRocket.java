// Stand-in for Minecraft's EntityFireworkRocket: a launched firework carrying its item.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityFireworkRocket extends Entity {
    private final ItemStack firework;

    public EntityFireworkRocket(World world, double x, double y, double z, ItemStack firework) {
        super(world);
        func_70107_b(x, y, z);
        // Unlike Minecraft, sets no motion or lifetime from the stack.
        this.firework = firework;
    }

    @Override
    protected void func_70088_a() {
    }

}
