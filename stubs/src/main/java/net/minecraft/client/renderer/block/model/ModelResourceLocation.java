// Stand-in for Minecraft's ModelResourceLocation: a resource location plus a model variant.
package net.minecraft.client.renderer.block.model;

import java.util.Locale;

import net.minecraft.util.ResourceLocation;

public class ModelResourceLocation extends ResourceLocation {
    private final String variant;

    public ModelResourceLocation(ResourceLocation location, String variant) {
        this(location.toString(), variant);
    }

    /**
     * A leading colon gives an empty namespace here; Minecraft keeps minecraft then.
     */
    public ModelResourceLocation(String pathIn, String variant) {
        super(pathIn.indexOf(':') < 0 ? "minecraft" : pathIn.substring(0, pathIn.indexOf(':')),
                pathIn.substring(pathIn.indexOf(':') + 1));
        this.variant = variant.toLowerCase(Locale.ROOT);
    }


    @Override
    public String toString() {
        return super.toString() + "#" + variant;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ModelResourceLocation && super.equals(o)
                && variant.equals(((ModelResourceLocation) o).variant);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + variant.hashCode();
    }
}
