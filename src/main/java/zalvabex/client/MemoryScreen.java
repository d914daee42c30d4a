/*
 * Shows the text of one unlocked memory at a time, with a column of five tab buttons on the left
 * and up and down arrows that page through the tabs five at a time. The constructor takes the ids
 * from the local player's memory capability that also appear in ZalvaBex.MEMORY_MAP, keeps their
 * order, and starts on the page holding the requested memory. m_7856_ builds the scroll bar, the
 * tab and arrow buttons, and a stack of text buttons for each memory. The scroll bar gets this
 * screen as its listener, and onScroll turns the bar's percentage into whole lines and shifts the
 * current tab's text buttons by that amount.
 */
package zalvabex.client;

import zalvabex.ZalvaBex;
import zalvabex.client.widget.MemoryButton;
import zalvabex.client.widget.ScrollButton;
import zalvabex.client.widget.TabButton;
import zalvabex.client.widget.TextButton;
import zalvabex.util.memory.Memory;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class MemoryScreen extends Screen implements ScrollButton.IScrollListener {

    protected static final int IMAGE_WIDTH = 176;
    protected static final int RIGHT_MARGIN = 10;
    protected static final int TEXT_MARGIN_X = 8;
    protected static final int TEXT_MARGIN_Y = 8;
    protected static final int TEXT_X = TEXT_MARGIN_X;
    protected static final int TEXT_Y = TEXT_MARGIN_Y;
    /**
     * 160 pixels: the panel width minus the text margin on both sides.
     */
    protected static final int TEXT_WIDTH = IMAGE_WIDTH - TEXT_X * 2;
    protected static final int TAB_COUNT = 5;

    public static final int BACKGROUND_COLOR = 0x3F000000;
    /**
     * Sums to 0x3FFFFFFF, which is white at the same alpha as BACKGROUND_COLOR.
     */
    public static final int BACKGROUND_HOVER_COLOR = 0xFFFFFF + 0x3F000000;

    /**
     * 186 wide: the panel plus the strip on the right where the scroll bar sits.
     */
    private final int imageWidth = IMAGE_WIDTH + RIGHT_MARGIN;
    private final int imageHeight;

    private int leftPos, topPos;
    private List<ResourceLocation> unlockedMemoryList = new ArrayList<>();
    private Map<ResourceLocation, List<TextButton>> textButtons = new HashMap<>();
    private List<MemoryButton> tabButtons = new ArrayList<>();
    private TabButton tabUpButton, tabDownButton;
    private ResourceLocation tab; //Current tab
    private int tabScrollOffset;

    protected ScrollButton scrollButton;
    private int scrollOffset;

    public MemoryScreen(ResourceLocation memory, Component title) {
        super(title);
        // 22 text lines tall, so the height follows the font's line height.
        imageHeight = Minecraft.m_91087_().f_91062_.f_92714_ * 22;
        tab = memory;
        Minecraft.m_91087_().f_91074_.getCapability(ZalvaBex.MEMORY_CAPABILITY).ifPresent(cap -> {
            for (ResourceLocation id : cap.getUnlocked()) {
                if (ZalvaBex.MEMORY_MAP.containsKey(id)) unlockedMemoryList.add(id);
            }
        });

        int index = unlockedMemoryList.indexOf(memory);
        // Integer division picks the page: index 7 gives page 1, which shows entries 5 to 9.
        if (index >= 0) tabScrollOffset = index / TAB_COUNT;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        m_93172_(poseStack, leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, BACKGROUND_COLOR);
        renderTextButtons(poseStack, mouseX, mouseY, partialTicks);
        // Text buttons are added with m_7787_ rather than m_142416_, and renderTextButtons draws
        // them itself inside the clip before super runs.
        super.m_6305_(poseStack, mouseX, mouseY, partialTicks);
    }

    protected void renderTextButtons(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        int startX = leftPos + TEXT_X;
        int startY = topPos + TEXT_Y;
        int textHeight = imageHeight - TEXT_Y * 2;
        double scale = f_96541_.m_91268_().m_85449_();
        // The clip covers the text area, converted from GUI coordinates by the window's scale
        // factor. m_69471_ after the loop ends the clip so later drawing is not cut off.
        RenderSystem.m_69488_((int) (startX * scale), (int) (startY * scale), (int) (TEXT_WIDTH * scale), (int) (textHeight * scale));

        for (TextButton button : textButtons.getOrDefault(tab, List.of())) {
            button.m_6305_(poseStack, mouseX, mouseY, partialTicks);
        }

        RenderSystem.m_69471_();
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        leftPos = (f_96543_ - imageWidth) / 2;
        topPos = (f_96544_ - imageHeight) / 2;
        // One scrollbar step per text line that fits the screen height.
        scrollButton = m_142416_(new ScrollButton(leftPos + TEXT_X + TEXT_WIDTH, topPos + TEXT_Y, 10, imageHeight - TEXT_Y * 2, 10, 20, true, 1f / (f_96544_ / f_96547_.f_92714_), this));
        // scrollButton must exist before the text buttons, which forward wheel events to it, and
        // the arrow buttons must exist before onTabScrolled reads them.
        initTabButtons();
        initTextButtons();

        scrollButton.f_93623_ = true;
        onTabScrolled();
    }

    protected void initTabButtons() {
        tabButtons.clear();
        int tabSize = 24;
        int margin = 4;
        int x = leftPos - tabSize - margin;
        int y = topPos;

        for (int i = 0; i < TAB_COUNT; i++) {
            int slot = i;
            // Slots sit every 28 pixels, starting one row below the up arrow; slot copies i so
            // each lambda keeps its own index.
            tabButtons.add(m_142416_(new MemoryButton(this, x, y + (i + 1) * 28, tabSize, tabSize, b -> setTab(slot), (b, p, mx, my) -> m_96602_(p, b.m_6035_(), mx, my))));
        }

        tabUpButton = m_142416_(new TabButton(x, y, tabSize, tabSize, new TranslatableComponent("gui.memory.previous_page"), b -> pageUp(), (b, p, mx, my) -> m_96602_(p, b.m_6035_(), mx, my), true));
        // Placed one row below the fifth slot, at topPos + 168.
        tabDownButton = m_142416_(new TabButton(x, y + (TAB_COUNT + 1) * 28, tabSize, tabSize, new TranslatableComponent("gui.memory.next_page"), b -> pageDown(), (b, p, mx, my) -> m_96602_(p, b.m_6035_(), mx, my), false));
    }

    protected void initTextButtons() {
        textButtons.clear();

        for (ResourceLocation id : unlockedMemoryList) {
            Memory memory = ZalvaBex.MEMORY_MAP.get(id);
            if (memory == null) continue;
            List<TextButton> list = new ArrayList<>();
            int yOffset = 0;

            List<Component> lines = new ArrayList<>(memory.getLines());
            // The underlined title is inserted as the first section, above the memory's lines.
            lines.add(0, memory.getTitle(id).m_6881_().m_130940_(ChatFormatting.UNDERLINE));

            for (Component section : lines) {
                // Each section gets its wrapped height plus one blank line, and the next section
                // starts where this one ends.
                int textHeight = f_96547_.m_92920_(section.getString(), TEXT_WIDTH) + f_96547_.f_92714_;
                list.add(m_7787_(new TextButton(f_96547_, leftPos + TEXT_X, topPos + TEXT_Y + yOffset, TEXT_WIDTH, textHeight, section, b -> {
                }) {
                    @Override
                    public boolean m_6050_(double mouseX, double mouseY, double amount) {
                        // Sends wheel scrolling over the text to the scroll bar, so it moves the
                        // same as scrolling the bar itself.
                        return scrollButton.m_6050_(mouseX, mouseY, amount);
                    }
                }));
                yOffset += textHeight;
            }

            textButtons.put(id, list);
        }
    }

    public boolean isTabSelected(ResourceLocation id) {
        return id.equals(tab);
    }

    public void updateTabButtons() {
        for (int i = 0; i < TAB_COUNT; i++) {
            int index = i + tabScrollOffset * TAB_COUNT;
            // Slots past the end of the list get null.
            ResourceLocation id = index < unlockedMemoryList.size() ? unlockedMemoryList.get(index) : null;
            tabButtons.get(i).setItem(id);
        }
    }

    public void setTab(int slot) {
        int index = slot + tabScrollOffset * TAB_COUNT;
        // A click on an empty slot is ignored; a real tab switch resets the scroll to the top.
        if (index < 0 || index >= unlockedMemoryList.size()) return;
        tab = unlockedMemoryList.get(index);

        if (scrollButton != null) {
            scrollButton.setScrollPercent(0f);
        }
    }

    public void pageUp() {
        tabScrollOffset = Math.max(tabScrollOffset - 1, 0);
        onTabScrolled();
    }

    public void pageDown() {
        tabScrollOffset++;
        onTabScrolled();
    }

    public void onTabScrolled() {
        tabUpButton.f_93624_ = tabScrollOffset > 0;
        // The down arrow shows only while a later page has entries: with 12 memories it shows on
        // pages 0 and 1 and hides on page 2, since 15 < 12 fails.
        tabDownButton.f_93624_ = (tabScrollOffset + 1) * TAB_COUNT < unlockedMemoryList.size();
        updateTabButtons();
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (button == 0 && scrollButton != null && scrollButton.m_198029_() && scrollButton.isDragging()) {
            scrollButton.m_7212_(mouseX, mouseY, dragX, dragY);
            return true;
        }

        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public void onScroll(ScrollButton button, float percent) {
        // The range is the lines by which the current memory's text runs past the text area; text
        // that fits gives 0. Rounds down to whole lines: with a max of 22, 0.5 gives 11 lines.
        int maxScrollOffset = Math.max(0, Mth.m_14167_((getTotalHeight(tab) - (imageHeight - TEXT_Y * 2)) / (float) f_96547_.f_92714_));
        scrollOffset = Mth.m_14143_(percent * maxScrollOffset);
        updateTextButtonPositions();
    }

    protected void updateTextButtonPositions() {
        // Converts whole scrolled lines to pixels, and every button of the current tab gets the
        // same shift.
        int dY = scrollOffset * f_96547_.f_92714_;
        for (TextButton button : textButtons.getOrDefault(tab, List.of())) {
            button.setPosition(0, -dY);
        }
    }

    protected int getTotalHeight(ResourceLocation tab) {
        int totalHeight = 0;

        for (TextButton b : textButtons.getOrDefault(tab, List.of())) {
            // Equals the stacked height from initTextButtons; a tab with no buttons sums to 0,
            // which onScroll turns into no scroll.
            totalHeight += b.m_93694_();
        }

        return totalHeight;
    }
}
