// Stand-in for Minecraft's BlockStateContainer: holds the plain IBlockState implementation.
package net.minecraft.block.state;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;

public class BlockStateContainer {
    public static class StateImplementation implements IBlockState {
        private final Block block;
        private final Map<IProperty<?>, Comparable<?>> properties;

        public StateImplementation(Block block, Map<IProperty<?>, Comparable<?>> properties) {
            this.block = block;
            this.properties = properties;
        }

        @Override
        public Block func_177230_c() {
            return block;
        }

        @Override
        public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value) {
            // Any property is accepted here and a new state is built each call, compared by value;
            // Minecraft throws for a foreign property and returns shared states.
            Map<IProperty<?>, Comparable<?>> copy = new HashMap<>(properties);
            copy.put(property, value);
            return new StateImplementation(block, copy);
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T extends Comparable<T>> T getValue(IProperty<T> property) {
            // A missing property gives null here, whereas Minecraft throws.
            return (T) properties.get(property);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof StateImplementation && ((StateImplementation) o).block == block
                    && ((StateImplementation) o).properties.equals(properties);
        }

        @Override
        public int hashCode() {
            return Objects.hash(block, properties);
        }

        @Override
        public String toString() {
            return block.getRegistryName() + (properties.isEmpty() ? "" : properties.toString());
        }
    }
}
