// Stand-in for Minecraft's AbstractContainerMenu: slots, and the stack carried by the pointer between clicks.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() { return menuType; }
    protected Slot m_38897_(Slot slot) {
        slots.add(slot);
        return slot;
    }

    public abstract boolean m_6875_(Player player);

    /** On close, the carried stack goes back to the inventory, or is dropped when it is full. */
    public void m_6877_(Player player) {
        if (!carried.m_41619_() && !player.m_150109_().m_36054_(carried)) player.m_36176_(carried, false);
        carried = ItemStack.EMPTY;
    }

    /** A left click: picks up the slot's stack with an empty pointer, else places the carried one if the slot takes it. */
    public void clicked(int slotId) {
        Slot slot = slots.get(slotId);
        if (carried.m_41619_()) {
            carried = slot.getItem();
            slot.set(ItemStack.EMPTY);
        } else if (slot.getItem().m_41619_() && slot.m_5857_(carried)) {
            slot.set(carried);
            carried = ItemStack.EMPTY;
        }
    }
}
