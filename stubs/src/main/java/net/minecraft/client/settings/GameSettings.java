// Stand-in for Minecraft's GameSettings: the camera view and the attack indicator.
package net.minecraft.client.settings;

public class GameSettings {
    public int field_74320_O;
    public int field_186716_M = 1;
}
