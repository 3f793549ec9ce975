// Stand-in for Minecraft's WorldInfo: weather and time of day.
package net.minecraft.world.storage;

public class WorldInfo {
    private boolean raining;
    private boolean thundering;
    private long worldTime;

    public void func_76084_b(boolean raining) {
        this.raining = raining;
    }

    public boolean isRaining() {
        return raining;
    }

    public void func_76069_a(boolean thundering) {
        this.thundering = thundering;
    }


    public long getWorldTime() {
        return worldTime;
    }

    public void setWorldTime(long worldTime) {
        this.worldTime = worldTime;
    }
}
