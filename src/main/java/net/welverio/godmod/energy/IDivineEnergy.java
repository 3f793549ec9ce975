package net.welverio.godmod.energy;

/**
 * Capability used to store the divine energy reserve of a player.
 */
public interface IDivineEnergy {

    /** @return the current amount of divine energy. */
    int getEnergy();

    /** @return the maximum amount of divine energy this reserve can hold. */
    int getMaxEnergy();

    /** Sets the raw divine energy, clamped between 0 and the maximum. */
    void setEnergy(int energy);

    /** Sets the maximum divine energy, clamping the current energy if needed. */
    void setMaxEnergy(int maxEnergy);

    /** Adds {@code amount} energy, never exceeding the maximum. */
    void addEnergy(int amount);

    /**
     * Attempts to consume {@code amount} energy.
     *
     * @return {@code true} if the reserve could pay the cost, {@code false}
     *         if the player lacked the requested amount.
     */
    boolean consume(int amount);
}
