// Stand-in for Minecraft's PotionEffect: a status effect with a duration that counts down and an amplifier.
package net.minecraft.potion;

public class PotionEffect {
    private final Potion potion;
    private int duration;
    private int amplifier;
    private final boolean ambient;
    private final boolean showParticles;

    public PotionEffect(Potion potion, int duration) {
        this(potion, duration, 0);
    }

    public PotionEffect(Potion potion, int duration, int amplifier) {
        this(potion, duration, amplifier, false, true);
    }

    public PotionEffect(Potion potion, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this.potion = potion;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.showParticles = showParticles;
    }

    public Potion getPotion() {
        return potion;
    }

    public int func_76459_b() {
        return duration;
    }

    public int getAmplifier() {
        return amplifier;
    }

    public boolean isAmbient() {
        return ambient;
    }

    public boolean doesShowParticles() {
        return showParticles;
    }

    /** Takes the stronger amplifier, or the longer duration at the same amplifier. */
    public void combine(PotionEffect other) {
        if (other.amplifier > amplifier) {
            amplifier = other.amplifier;
            duration = other.duration;
        } else if (other.amplifier == amplifier && duration < other.duration) {
            duration = other.duration;
        }
    }

    /** @return whether the effect is still running after one more tick */
    public boolean onUpdate() {
        // Only counts down; Minecraft's onUpdate takes the entity and applies the effect to it
        // too.
        return --duration > 0;
    }
}
