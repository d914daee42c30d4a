/*
 * Backs a container screen with one slot for a memory fragment placed above the player's 27
 * storage slots and 9 hotbar slots. That makes 37 slots, with the fragment slot first at index 0.
 * getMemoryId names the memory this menu would unlock. It uses the id carried by the fragment in
 * that slot, or otherwise the next memory id for the inventory's player.
 * ServerBoundUnlockMemoryPacket reads that id and empties input when it unlocks something.
 */
package zalvabex.menu;

import zalvabex.AAURegistry;
import zalvabex.item.MemoryFragmentItem;
import zalvabex.util.memory.Memory;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class MemoryInputMenu extends AbstractContainerMenu {
    public static final int INPUT_X = 84;
    public static final int INPUT_Y = 58;
    protected static final int INVENTORY_X = 8;
    protected static final int INVENTORY_Y = 148;
    public static final int MEMORY_INPUT_PROGRESS = 200;

    /**
     * One-slot container held by this menu; it is public so the server's unlock handler can empty
     * it.
     */
    public final SimpleContainer input = new SimpleContainer(1);
    public final Inventory playerInv;

    public MemoryInputMenu(int id, Inventory playerInv) {
        super(AAURegistry.MenuReg.MEMORY_INPUT.get(), id);
        this.playerInv = playerInv;

        this.m_38897_(new MemorySlot(input, 0, INPUT_X, INPUT_Y));

        for (int inventoryY = 0; inventoryY < 3; ++inventoryY) {
            for (int inventoryX = 0; inventoryX < 9; ++inventoryX) {
                // Storage slots map to inventory indices 9 to 35 in 18-pixel steps; row 1, column
                // 2 gives index 2 + 9 + 9 = 20 at x 8 + 36 = 44, y 148 + 18 = 166.
                this.m_38897_(new Slot(playerInv, inventoryX + inventoryY * 9 + 9, INVENTORY_X + inventoryX * 18, INVENTORY_Y + inventoryY * 18));
            }
        }

        for (int hotbarSlot = 0; hotbarSlot < 9; ++hotbarSlot) {
            // Hotbar indices 0 to 8 sit at y 148 + 58 = 206, four pixels below where a fourth
            // storage row at 202 would begin.
            this.m_38897_(new Slot(playerInv, hotbarSlot, INVENTORY_X + hotbarSlot * 18, INVENTORY_Y + 58));
        }
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        // Return the fragment to the player, dropping it if the inventory is full
        this.input.m_19195_().forEach((item) -> {
            if (!player.m_150109_().m_36054_(item)) {
                player.m_36176_(item, false);
            }
        });
    }

    public ResourceLocation getMemoryId() {
        // The fallback comes from the inventory's f_35978_; orElse evaluates it on every call,
        // even when the fragment has an id.
        return MemoryFragmentItem.getMemoryId(input.m_8020_(0)).orElse(Memory.getNextMemoryId(playerInv.f_35978_));
    }

    private static class MemorySlot extends Slot {
        public MemorySlot(Container container, int idx, int x, int y) {
            super(container, idx, x, y);
        }

        @Override
        public boolean m_5857_(ItemStack itemStack) {
            // Only stacks for which m_150930_ holds against the registered memory fragment item
            // are accepted.
            return itemStack.m_150930_(AAURegistry.ItemReg.MEMORY_FRAGMENT.get());
        }
    }
}
