// Stand-in for Minecraft's PositionedSoundRecord.
package net.minecraft.client.audio;

import net.minecraft.util.SoundEvent;

public class PositionedSoundRecord implements ISound {
    private final SoundEvent sound;
    private final float pitch;

    private PositionedSoundRecord(SoundEvent sound, float pitch) {
        this.sound = sound;
        this.pitch = pitch;
    }

    /**
     * Keeps sound and pitch only; Minecraft adds volume and category.
     */
    public static PositionedSoundRecord func_184371_a(SoundEvent sound, float pitch) {
        return new PositionedSoundRecord(sound, pitch);
    }

    @Override
    public SoundEvent getSound() {
        return sound;
    }

    @Override
    public float getPitch() {
        return pitch;
    }
}
