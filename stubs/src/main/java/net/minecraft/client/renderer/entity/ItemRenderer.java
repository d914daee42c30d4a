// Stand-in for Minecraft's ItemRenderer; nothing is drawn.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.item.ItemStack;

public class ItemRenderer {
    public float f_115093_;

    public void m_115203_(ItemStack stack, int x, int y) {}
}
