// Stand-in for Minecraft's AbstractWidget: a box that takes the pointer while visible and active. Rendering marks
// it hovered when the pointer is over it, then draws (nothing).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiComponent;
import net.minecraft.network.chat.Component;

import com.mojang.blaze3d.vertex.PoseStack;

public abstract class AbstractWidget extends GuiComponent {
    public int f_93620_;
    public int f_93621_;
    public int f_93618_;
    public int f_93619_;
    public boolean f_93623_ = true;
    public boolean f_93624_ = true;
    private Component message;
    private boolean hovered;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.f_93620_ = x;
        this.f_93621_ = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
        this.message = message;
    }

    public Component m_6035_() { return message; }
    public void m_93666_(Component message) { this.message = message; }

    public int m_93694_() { return f_93619_; }
    public boolean m_198029_() { return hovered; }

    public boolean m_142518_() { return f_93624_ && f_93623_; }

    private boolean contains(double x, double y) {
        return x >= f_93620_ && y >= f_93621_ && x < f_93620_ + f_93618_ && y < f_93621_ + f_93619_;
    }

    public boolean isMouseOver(double x, double y) {
        return m_142518_() && contains(x, y);
    }

    public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        if (!f_93624_) return;
        hovered = contains(mouseX, mouseY);
        m_6303_(pose, mouseX, mouseY, partialTick);
    }

    /**
     * Draws nothing in this stub; the game's widget draws its button background and message here.
     */
    public void m_6303_(PoseStack pose, int mouseX, int mouseY, float partialTick) {}
    public void m_7428_(PoseStack pose, int mouseX, int mouseY) {}

    public void m_5716_(double x, double y) {}
    public void m_7212_(double x, double y, double dragX, double dragY) {}

    public boolean m_6375_(double x, double y, int button) {
        if (button != 0 || !isMouseOver(x, y)) return false;
        // No click sound is played here, while the game's widget plays one before calling onClick.
        m_5716_(x, y);
        return true;
    }

    public boolean m_6348_(double x, double y, int button) { return button == 0; }

    public boolean m_7979_(double x, double y, int button, double dragX, double dragY) {
        if (button != 0) return false;
        m_7212_(x, y, dragX, dragY);
        return true;
    }

    public boolean m_6050_(double x, double y, double delta) { return false; }
}
