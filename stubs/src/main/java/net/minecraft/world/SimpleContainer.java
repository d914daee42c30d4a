// Stand-in for Minecraft's SimpleContainer: slots that tell their listeners of every change.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

import java.util.ArrayList;
import java.util.List;

public class SimpleContainer implements Container {
    private final NonNullList<ItemStack> items;
    private final List<ContainerListener> listeners = new ArrayList<>();

    public SimpleContainer(int size) { items = NonNullList.withSize(size, ItemStack.EMPTY); }
    public void m_19164_(ContainerListener listener) { listeners.add(listener); }

    public int getContainerSize() { return items.size(); }
    public ItemStack m_8020_(int slot) { return items.get(slot); }

    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
        setChanged();
    }

    public void m_6211_() {
        items.replaceAll(stack -> ItemStack.EMPTY);
        setChanged();
    }

    public List<ItemStack> m_19195_() {
        // The returned list cannot be changed here, unlike the one Minecraft's SimpleContainer
        // gives.
        List<ItemStack> removed = items.stream().filter(stack -> !stack.m_41619_()).toList();
        m_6211_();
        return removed;
    }

    public void setChanged() { listeners.forEach(listener -> listener.containerChanged(this)); }
}
