// Stand-in for Minecraft's CompoundTag: named values kept with their NBT type ids (1 byte, 3 int, 4 long, 6 double, 8 string, 9 list, 10 compound).
package net.minecraft.nbt;

import java.util.HashMap;

/**
 * Extends HashMap here, so put accepts any value under any key; Minecraft's CompoundTag holds only
 * tags.
 */
public class CompoundTag extends HashMap<String, Object> implements Tag {
    @Override
    public byte getId() {
        return 10;
    }

    /**
     * Shallow: nested tags stay shared with the original, whereas Minecraft's copy is deep.
     */
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.putAll(this);
        return copy;
    }

    public void m_128344_(String key, byte value) {
        put(key, value);
    }

    public void m_128356_(String key, long value) {
        put(key, value);
    }

    public void m_128365_(String key, Tag value) {
        put(key, value);
    }

    public void m_128379_(String key, boolean value) {
        put(key, (byte) (value ? 1 : 0));
    }

    public void m_128405_(String key, int value) {
        put(key, value);
    }

    public void putDouble(String key, double value) {
        put(key, value);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public boolean m_128425_(String key, int type) {
        Object value = get(key);
        return value != null && (typeOf(value) == type || type == 99 && value instanceof Number);
    }

    private static int typeOf(Object value) {
        if (value instanceof Tag tag) {
            return tag.getId();
        }
        return value instanceof Byte ? 1 : value instanceof Integer ? 3 : value instanceof Long ? 4 : value instanceof Double ? 6 : 8;
    }

    public ListTag m_128437_(String key, int elementType) {
        return get(key) instanceof ListTag list && (list.isEmpty() || list.get(0).getId() == elementType) ? list : new ListTag();
    }

    public boolean m_128441_(String key) {
        return containsKey(key);
    }

    private Number number(String key) {
        return get(key) instanceof Number number ? number : 0;
    }

    public byte m_128445_(String key) {
        return number(key).byteValue();
    }

    public int m_128451_(String key) {
        return number(key).intValue();
    }

    public long m_128454_(String key) {
        return number(key).longValue();
    }

    public boolean m_128471_(String key) {
        return m_128445_(key) != 0;
    }

    public double getDouble(String key) {
        return number(key).doubleValue();
    }

    public String getString(String key) {
        return get(key) instanceof String text ? text : "";
    }

    public CompoundTag getCompound(String key) {
        return get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }
}
