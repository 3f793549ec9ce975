// Stand-in for Minecraft's NBTTagCompound: named typed tags.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {
    private final Map<String, NBTBase> tags = new LinkedHashMap<>();

    @Override
    public byte getId() {
        return COMPOUND;
    }


    /**
     * A null value is stored as given, while Minecraft's setTag throws IllegalArgumentException
     * for it.
     */
    public void func_74782_a(String key, NBTBase value) {
        tags.put(key, value);
    }

    public NBTBase getTag(String key) {
        return tags.get(key);
    }

    public boolean func_74764_b(String key) {
        return tags.containsKey(key);
    }

    public void func_82580_o(String key) {
        tags.remove(key);
    }

    private void put(String key, byte id, Object value) {
        tags.put(key, new Value(id, value));
    }

    private Object get(String key, byte id) {
        NBTBase tag = tags.get(key);
        return tag instanceof Value && tag.getId() == id ? ((Value) tag).get() : null;
    }

    private Number number(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof Value && ((Value) tag).get() instanceof Number ? (Number) ((Value) tag).get() : 0;
    }

    public void setByte(String key, byte value) {
        put(key, BYTE, value);
    }

    public void setShort(String key, short value) {
        put(key, SHORT, value);
    }

    public void func_74768_a(String key, int value) {
        put(key, INT, value);
    }

    public void func_74772_a(String key, long value) {
        put(key, LONG, value);
    }

    public void setFloat(String key, float value) {
        put(key, FLOAT, value);
    }


    public void func_74778_a(String key, String value) {
        put(key, STRING, value);
    }

    public void func_74783_a(String key, int[] value) {
        put(key, INT_ARRAY, value);
    }

    public void func_74757_a(String key, boolean value) {
        setByte(key, (byte) (value ? 1 : 0));
    }

    public byte getByte(String key) {
        return number(key).byteValue();
    }

    public short getShort(String key) {
        return number(key).shortValue();
    }

    public int func_74762_e(String key) {
        return number(key).intValue();
    }

    public long func_74763_f(String key) {
        return number(key).longValue();
    }

    public float getFloat(String key) {
        return number(key).floatValue();
    }


    public boolean func_74767_n(String key) {
        return getByte(key) != 0;
    }

    public String func_74779_i(String key) {
        Object value = get(key, STRING);
        return value == null ? "" : (String) value;
    }


    public NBTTagCompound func_74775_l(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    public NBTTagList func_150295_c(String key, int type) {
        NBTBase tag = tags.get(key);
        if (tag instanceof NBTTagList && (((NBTTagList) tag).func_74745_c() == 0 || ((NBTTagList) tag).getTagType() == type)) {
            return (NBTTagList) tag;
        }
        return new NBTTagList();
    }

    @Override
    public NBTTagCompound copy() {
        NBTTagCompound copy = new NBTTagCompound();
        tags.forEach((key, value) -> copy.tags.put(key, value.copy()));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagCompound && ((NBTTagCompound) o).tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    /**
     * This prints the map's key=value form, not Minecraft's bracketed key:value text with type
     * suffixes such as 1b or 3L.
     */
    @Override
    public String toString() {
        return tags.toString();
    }
}
