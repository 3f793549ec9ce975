// Stand-in for Minecraft's NBTBase: a typed tag; plain values are held by NBTBase.Value.
package net.minecraft.nbt;

import java.util.Arrays;
import java.util.Objects;

public abstract class NBTBase {
    public static final byte BYTE = 1, SHORT = 2, INT = 3, LONG = 4, FLOAT = 5, DOUBLE = 6, STRING = 8, LIST = 9,
            COMPOUND = 10, INT_ARRAY = 11;

    public abstract byte getId();

    public abstract NBTBase copy();

    /** A number, string or int array tag. */
    public static final class Value extends NBTBase {
        private final byte id;
        private final Object value;

        /**
         * The id is not checked against the value, so a tag can claim INT while holding a String,
         * which Minecraft's typed tag classes can't.
         */
        public Value(byte id, Object value) {
            this.id = id;
            this.value = value;
        }

        @Override
        public byte getId() {
            return id;
        }

        public Object get() {
            return value;
        }

        @Override
        public NBTBase copy() {
            return new Value(id, value instanceof int[] ? ((int[]) value).clone() : value);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Value && ((Value) o).id == id && Objects.deepEquals(((Value) o).value, value);
        }

        @Override
        public int hashCode() {
            return id ^ (value instanceof int[] ? Arrays.hashCode((int[]) value) : value.hashCode());
        }

        @Override
        public String toString() {
            return value instanceof int[] ? Arrays.toString((int[]) value) : String.valueOf(value);
        }
    }
}
