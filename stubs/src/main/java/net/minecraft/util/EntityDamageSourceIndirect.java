// Stand-in for Minecraft's EntityDamageSourceIndirect: damage by a projectile on behalf of a shooter.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class EntityDamageSourceIndirect extends EntityDamageSource {
    private final Entity indirectEntity;

    public EntityDamageSourceIndirect(String damageType, Entity source, Entity indirectEntity) {
        super(damageType, source);
        this.indirectEntity = indirectEntity;
    }

    @Override
    public Entity func_76364_f() {
        return damageSourceEntity;
    }

    @Override
    public Entity func_76346_g() {
        return indirectEntity;
    }
}
