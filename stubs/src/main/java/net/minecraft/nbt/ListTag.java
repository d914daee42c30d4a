// Stand-in for Minecraft's ListTag (type id 9).
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * A list here can mix tag types, unlike Minecraft's ListTag.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
    public byte getId() { return 9; }

    public String m_128778_(int index) {
        return index >= 0 && index < size() && get(index) instanceof StringTag tag ? tag.value() : "";
    }
}
