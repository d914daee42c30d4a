// Stand-in for Minecraft's ItemStack: an item and an optional tag; the mod's stacks are single items.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;
    private CompoundTag tag;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item getItem() { return item; }
    public boolean m_41619_() { return item == null; }

    public boolean m_150930_(Item other) { return !m_41619_() && item == other; }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public CompoundTag m_41783_() { return tag; }
    public boolean m_41782_() { return !m_41619_() && tag != null && !tag.isEmpty(); }
}
