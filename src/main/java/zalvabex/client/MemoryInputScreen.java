/*
 * Shows the memory input menu and plays a spiral animation once something is placed in its input
 * container. A listener attached in the constructor starts a countdown when the input gains an
 * item and clears it when the input empties. m_181908_ decrements the countdown, and render draws
 * the spiral while it is positive. When the countdown reaches zero, the menu's memory id chooses
 * between closing the container and sending an unlock packet to the server.
 */
package zalvabex.client;

import zalvabex.menu.MemoryInputMenu;
import zalvabex.network.AAUNetwork;
import zalvabex.network.ServerBoundUnlockMemoryPacket;
import zalvabex.util.memory.Memory;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class MemoryInputScreen extends AbstractContainerScreen<MemoryInputMenu> {

    public static final ResourceLocation TEXTURE = new ResourceLocation("zalvabex", "textures/gui/memory_input.png");
    public static final ResourceLocation SPIRAL = new ResourceLocation("zalvabex", "textures/gui/spiral.png");

    private int animationTime;

    public MemoryInputScreen(MemoryInputMenu menu, Inventory playerInv, Component title) {
        super(menu, playerInv, title);
        // Attaching here ties the countdown to every change of the input container.
        menu.input.m_19164_(this::onChangedInput);
        this.f_97726_ = 176;
        this.f_97727_ = 230;
        // Derived from the height, 230 - 94 = 136, so it moves if the height changes.
        this.f_97731_ = this.f_97727_ - 94;
    }

    protected void m_7286_(PoseStack poseStack, float partialTick, int mouseX, int mouseY) {
        RenderSystem.m_157456_(0, TEXTURE);
        m_93228_(poseStack, f_97735_, f_97736_, 0, 0, f_97726_, f_97727_);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        this.m_7333_(poseStack);
        // The spiral is drawn after super so it overlays the slots, and m_7025_ comes last so its
        // output sits above the spiral.
        super.m_6305_(poseStack, mouseX, mouseY, partialTicks);

        if (animationTime > 0) {
            renderSpiral(poseStack, partialTicks);
        }

        this.m_7025_(poseStack, mouseX, mouseY);
    }

    @Override
    protected void m_181908_() {
        // Emptying the input resets the countdown to 0, so this branch is skipped and no unlock is
        // sent.
        if (animationTime > 0 && --animationTime <= 0) {
            if (Memory.EMPTY_ID.equals(m_6262_().getMemoryId())) {
                //No memory on the key: close the container
                m_6262_().playerInv.f_35978_.m_6915_();
            } else {
                //Unlock key
                AAUNetwork.CHANNEL.sendToServer(new ServerBoundUnlockMemoryPacket());
                //Consume the key
                m_6262_().input.m_6211_();
                //Close this menu
                m_7379_();
            }
        }
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Starts the animation when an item is inserted and stops it when the input is emptied
     */
    private void onChangedInput(Container container) {
        if (container.m_7983_()) {
            animationTime = 0;
        } else {
            animationTime = MemoryInputMenu.MEMORY_INPUT_PROGRESS;
        }
    }

    private void renderSpiral(PoseStack poseStack, float partialTicks) {
        float x = f_96543_ / 2f;
        float y = f_97736_ + MemoryInputMenu.INPUT_Y + 8;
        float speed = 1.25f;
        // Runs from 1 at the start of the countdown down to 0, smoothed between ticks by
        // partialTicks and floored at 0. Opacity rises as it falls: at 0.5 the opacity is about
        // 0.47 and the rotation is -56.25.
        float percentage = Math.max(0f, (animationTime - partialTicks) / MemoryInputMenu.MEMORY_INPUT_PROGRESS);
        float scale = 0.8f;
        float opacity = 1f - (float) Math.pow(percentage, 0.92);

        poseStack.m_85836_();
        poseStack.m_85837_(x, y, f_96542_.f_115093_ + 110);
        poseStack.m_85845_(Vector3f.f_122227_.m_122240_(percentage * -90 * speed));
        poseStack.m_85841_(scale, scale, scale);
        // Shifts back by half the 256-pixel texture after rotating and scaling, so the spiral
        // turns about its own centre at the pivot.
        poseStack.m_85837_(-128.0, -128.0, 0.0);

        RenderSystem.m_69465_();
        RenderSystem.m_69478_();
        RenderSystem.m_69453_();
        RenderSystem.m_157429_(0.0f, 0.72f, 0.85f, opacity);
        RenderSystem.m_157456_(0, SPIRAL);
        m_93228_(poseStack, 0, 0, 0, 0, 256, 256);
        // Resets the tint to opaque white so later drawing is not coloured by the spiral's tint.
        RenderSystem.m_157429_(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.m_69482_();
        RenderSystem.m_69461_();
        poseStack.m_85849_();
    }
}
