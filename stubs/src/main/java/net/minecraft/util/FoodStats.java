// Stand-in for Minecraft's FoodStats: the player's hunger and saturation.
package net.minecraft.util;

import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;

/**
 * Hunger never drops in this stub, because it has none of Minecraft's exhaustion or per-tick
 * update.
 */
public class FoodStats {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    public void addStats(int food, float saturationModifier) {
        foodLevel = Math.min(food + foodLevel, 20);
        saturationLevel = Math.min(saturationLevel + food * saturationModifier * 2.0F, foodLevel);
    }

    public void addStats(ItemFood food, ItemStack stack) {
        addStats(food.getHealAmount(stack), food.getSaturationModifier(stack));
    }

    public boolean needFood() {
        return foodLevel < 20;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public float getSaturationLevel() {
        return saturationLevel;
    }

}
