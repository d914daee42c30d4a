// Stand-in for Minecraft's Inventory: 9 hotbar slots (0-8) and 27 more; the hand holds the selected hotbar slot.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

import java.util.stream.IntStream;

public class Inventory implements Container {
    public final Player f_35978_;
    public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
    public int selected;

    public Inventory(Player player) { this.f_35978_ = player; }
    public int getContainerSize() { return items.size(); }

    public ItemStack m_8020_(int slot) { return items.get(slot); }
    public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }

    /** Puts the stack in the first empty slot; false when there is none. */
    public boolean m_36054_(ItemStack stack) {
        int slot = IntStream.range(0, items.size()).filter(i -> items.get(i).m_41619_()).findFirst().orElse(-1);
        if (stack.m_41619_() || slot < 0) return false;
        items.set(slot, stack);
        return true;
    }
}
