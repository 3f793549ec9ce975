// Stand-in for Minecraft's PlayerCapabilities: creative mode and damage immunity.
package net.minecraft.entity.player;

public class PlayerCapabilities {
    public boolean disableDamage;
    public boolean field_75098_d;
}
