// Stand-in for Minecraft's GuiComponent; nothing is drawn.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

public abstract class GuiComponent {
    public static void m_93172_(PoseStack pose, int minX, int minY, int maxX, int maxY, int color) {}
    public void m_93228_(PoseStack pose, int x, int y, int u, int v, int width, int height) {}
}
