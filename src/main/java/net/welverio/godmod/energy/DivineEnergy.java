package net.welverio.godmod.energy;

/**
 * Default implementation of {@link IDivineEnergy}. A single instance is
 * attached to each player as a capability.
 */
public class DivineEnergy implements IDivineEnergy {

    /** Default maximum energy a player can accumulate. */
    public static final int DEFAULT_MAX = 1000;

    private int energy;
    private int maxEnergy = DEFAULT_MAX;

    @Override
    public int getEnergy() {
        return energy;
    }

    @Override
    public int getMaxEnergy() {
        return maxEnergy;
    }

    @Override
    public void setEnergy(int energy) {
        this.energy = Math.max(0, Math.min(energy, maxEnergy));
    }

    @Override
    public void setMaxEnergy(int maxEnergy) {
        this.maxEnergy = Math.max(1, maxEnergy);
        this.energy = Math.min(energy, this.maxEnergy);
    }

    @Override
    public void addEnergy(int amount) {
        setEnergy(energy + amount);
    }

    @Override
    public boolean consume(int amount) {
        if (amount < 0 || energy < amount) {
            return false;
        }
        energy -= amount;
        return true;
    }
}
