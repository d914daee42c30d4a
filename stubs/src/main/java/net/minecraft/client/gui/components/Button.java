// Stand-in for Minecraft's Button: a click calls its OnPress; its tooltip goes to its OnTooltip.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

import com.mojang.blaze3d.vertex.PoseStack;

public class Button extends AbstractWidget {
    public static final OnTooltip f_93716_ = (button, pose, mouseX, mouseY) -> {};

    private final OnPress onPress;
    private final OnTooltip onTooltip;

    public Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        this(x, y, width, height, message, onPress, f_93716_);
    }

    public Button(int x, int y, int width, int height, Component message, OnPress onPress, OnTooltip onTooltip) {
        super(x, y, width, height, message);
        this.onPress = onPress;
        this.onTooltip = onTooltip;
    }

    public void m_5716_(double x, double y) { onPress.onPress(this); }
    public void m_7428_(PoseStack pose, int mouseX, int mouseY) { onTooltip.onTooltip(this, pose, mouseX, mouseY); }

    public interface OnPress {
        void onPress(Button button);
    }

    public interface OnTooltip {
        void onTooltip(Button button, PoseStack pose, int mouseX, int mouseY);
    }
}
