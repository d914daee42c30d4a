// Stand-in for Minecraft's Container: numbered item slots.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int getContainerSize();

    ItemStack m_8020_(int slot);

    void setItem(int slot, ItemStack stack);

    /**
     * Minecraft's Container leaves this abstract; here it scans every slot.
     */
    default boolean m_7983_() {
        for (int i = 0; i < getContainerSize(); i++) {
            if (!m_8020_(i).m_41619_()) return false;
        }
        return true;
    }
}
