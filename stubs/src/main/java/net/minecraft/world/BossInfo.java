// Stand-in for Minecraft's BossInfo: a boss bar's name, colour, style and fill.
package net.minecraft.world;

import net.minecraft.util.text.ITextComponent;

public abstract class BossInfo {
    public enum Color { PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE }

    public enum Overlay { PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20 }

    private final ITextComponent name;
    private final Color color;
    private final Overlay overlay;
    protected float percent = 1.0F;

    /**
     * Takes no id, unlike Minecraft's constructor, which first takes a UUID.
     */
    public BossInfo(ITextComponent name, Color color, Overlay overlay) {
        this.name = name;
        this.color = color;
        this.overlay = overlay;
    }

    public ITextComponent getName() {
        return name;
    }

    public Color getColor() {
        return color;
    }


    public float getPercent() {
        return percent;
    }
}
