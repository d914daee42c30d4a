// Stand-in for Minecraft's CompoundTag (type id 10): named tags.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new HashMap<>();

    public byte getId() { return 10; }
    public void put(String key, Tag tag) { tags.put(key, tag); }

    public Tag get(String key) { return tags.get(key); }
    public boolean isEmpty() { return tags.isEmpty(); }

    public void m_128344_(String key, byte value) { put(key, new ByteTag(value)); }
    public byte m_128445_(String key) { return get(key) instanceof ByteTag tag ? tag.value() : 0; }

    public void m_128359_(String key, String value) { put(key, StringTag.m_129297_(value)); }
    public String m_128461_(String key) { return get(key) instanceof StringTag tag ? tag.value() : ""; }

    /**
     * Type 99 matches no tag here; in Minecraft it matches any numeric tag.
     */
    public boolean m_128425_(String key, int type) { return tags.containsKey(key) && get(key).getId() == type; }
}
