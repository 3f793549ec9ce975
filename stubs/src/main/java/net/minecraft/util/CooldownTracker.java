// Stand-in for Minecraft's CooldownTracker: per-item cooldowns counted down each tick.
package net.minecraft.util;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;

public class CooldownTracker {
    private final Map<Item, Integer> cooldowns = new HashMap<>();

    public boolean func_185141_a(Item item) {
        return cooldowns.containsKey(item);
    }

    public void func_185145_a(Item item, int ticks) {
        cooldowns.put(item, ticks);
    }

    public void tick() {
        cooldowns.replaceAll((item, ticks) -> ticks - 1);
        cooldowns.values().removeIf(ticks -> ticks <= 0);
    }
}
