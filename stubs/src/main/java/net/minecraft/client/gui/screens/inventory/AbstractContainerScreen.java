// Stand-in for Minecraft's AbstractContainerScreen: the screen of a menu. Its tick is the container tick; closing
// it closes the player's container; when it goes, the menu is told it was removed.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

import com.mojang.blaze3d.vertex.PoseStack;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97731_;
    protected int f_97735_;
    protected int f_97736_;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.menu = menu;
        this.f_97731_ = f_97727_ - 94;
    }

    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    public T m_6262_() { return menu; }

    protected abstract void m_7286_(PoseStack pose, float partialTick, int mouseX, int mouseY);

    public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        // Minecraft's render also draws the slots, their items and the m_7025_ labels; this one
        // draws only the background and the widgets.
        m_7286_(pose, partialTick, mouseX, mouseY);
        super.m_6305_(pose, mouseX, mouseY, partialTick);
    }

    protected void m_7025_(PoseStack pose, int mouseX, int mouseY) {}
    protected void m_181908_() {}

    /**
     * There is no check here that the player is alive, unlike Minecraft's tick.
     */
    public void m_96624_() { m_181908_(); }

    public void m_7379_() {
        f_96541_.f_91074_.m_6915_();
        super.m_7379_();
    }

    public void removed() { menu.m_6877_(f_96541_.f_91074_); }
}
