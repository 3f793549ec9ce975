// Stand-in for Minecraft's ISound: a sound the client plays.
package net.minecraft.client.audio;

import net.minecraft.util.SoundEvent;

public interface ISound {
    SoundEvent getSound();

    float getPitch();
}
