// Stand-in for Minecraft's Slot: one slot of a container, shown in a menu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final Container container;
    private final int slot;

    /** The position on the screen is not kept: nothing is drawn. */
    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
    }

    public boolean m_5857_(ItemStack stack) { return true; }
    public ItemStack getItem() { return container.m_8020_(slot); }

    public void set(ItemStack stack) { container.setItem(slot, stack); }
}
