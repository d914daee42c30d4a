// Stand-in for Minecraft's Screen: its widgets take the pointer's events as the game routes them; rendering draws
// the renderable widgets.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.network.chat.Component;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public abstract class Screen extends GuiComponent {
    public int f_96543_;
    public int f_96544_;
    protected Minecraft f_96541_;
    protected ItemRenderer f_96542_;
    protected Font f_96547_;
    private final List<AbstractWidget> children = new ArrayList<>();
    private final List<AbstractWidget> renderables = new ArrayList<>();
    private AbstractWidget focused;
    private boolean dragging;

    /**
     * The title is dropped here, unlike Minecraft's Screen, which keeps it as the screen's title.
     */
    protected Screen(Component title) {}
    public Minecraft getMinecraft() { return f_96541_; }

    public List<AbstractWidget> children() { return children; }

    public void m_6575_(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96542_ = minecraft.m_91291_();
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        children.clear();
        renderables.clear();
        focused = null;
        m_7856_();
    }

    protected void m_7856_() {}

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        renderables.add(widget);
        return m_7787_(widget);
    }

    protected <T extends AbstractWidget> T m_7787_(T widget) {
        children.add(widget);
        return widget;
    }

    public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        renderables.forEach(widget -> widget.m_6305_(pose, mouseX, mouseY, partialTick));
    }

    /**
     * This draws no background, unlike Minecraft's renderBackground, which darkens or fills the
     * screen behind it.
     */
    public void m_7333_(PoseStack pose) {}
    /**
     * This draws no tooltip, unlike Minecraft's renderTooltip.
     */
    public void m_96602_(PoseStack pose, Component text, int mouseX, int mouseY) {}

    public void m_96624_() {}
    public boolean m_7043_() { return true; }

    public void m_7379_() { f_96541_.m_91152_(null); }

    /** Called when the screen is replaced or closed. */
    public void removed() {}

    private Optional<AbstractWidget> childAt(double x, double y) {
        return children.stream().filter(child -> child.isMouseOver(x, y)).findFirst();
    }

    public boolean m_6375_(double x, double y, int button) {
        for (AbstractWidget child : children) {
            if (child.m_6375_(x, y, button)) {
                focused = child;
                dragging = button == 0;
                return true;
            }
        }
        return false;
    }

    public boolean m_6348_(double x, double y, int button) {
        dragging = false;
        return childAt(x, y).filter(child -> child.m_6348_(x, y, button)).isPresent();
    }

    public boolean m_7979_(double x, double y, int button, double dragX, double dragY) {
        return focused != null && dragging && button == 0 && focused.m_7979_(x, y, button, dragX, dragY);
    }

    public boolean m_6050_(double x, double y, double delta) {
        return childAt(x, y).filter(child -> child.m_6050_(x, y, delta)).isPresent();
    }
}
