// Stand-in for Minecraft's NBTTagList: a list of tags of one type.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> list = new ArrayList<>();

    @Override
    public byte getId() {
        return LIST;
    }

    public int getTagType() {
        return list.isEmpty() ? 0 : list.get(0).getId();
    }

    public void func_74742_a(NBTBase tag) {
        // A tag of another type throws here, while Minecraft logs a warning and leaves the list
        // unchanged.
        if (!list.isEmpty() && tag.getId() != getTagType()) {
            throw new IllegalArgumentException("Adding mismatching tag types to tag list");
        }
        list.add(tag);
    }

    public int func_74745_c() {
        return list.size();
    }

    public NBTBase get(int index) {
        return list.get(index);
    }

    public NBTTagCompound func_150305_b(int index) {
        NBTBase tag = index >= 0 && index < list.size() ? list.get(index) : null;
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    @Override
    public NBTTagList copy() {
        NBTTagList copy = new NBTTagList();
        for (NBTBase tag : list) {
            copy.list.add(tag.copy());
        }
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagList && ((NBTTagList) o).list.equals(list);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }
}
