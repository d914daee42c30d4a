/*
 * Drives the mod's client side end to end: each test builds a server from the extra data pack,
 * connects a client as Dev and advances both sides with tick. give writes the same stack on the
 * server player and on mc.f_91074_, because the tests set slots directly instead of waiting for a
 * sync. Menu work goes through mc.clickSlot on the client and is followed by server.tick before
 * server state is read. The ids and the LOADED set come from ServerJobsTest, so both classes rely
 * on the same pack contents.
 */
package zalvabex;

import static org.junit.jupiter.api.Assertions.*;
import static zalvabex.ServerJobsTest.FALL;
import static zalvabex.ServerJobsTest.GROUND;
import static zalvabex.ServerJobsTest.LOADED;

import zalvabex.client.MemoryInputScreen;
import zalvabex.client.MemoryScreen;
import zalvabex.client.widget.MemoryButton;
import zalvabex.client.widget.ScrollButton;
import zalvabex.client.widget.TabButton;
import zalvabex.client.widget.TextButton;
import zalvabex.item.MemoryFragmentItem;
import zalvabex.menu.MemoryInputMenu;
import zalvabex.util.memory.Memory;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The jobs of the game run as a client with its integrated server, from a fragment in the client player's hand. */
class ClientJobsTest {
    /**
     * A pack memory distinct from FALL and GROUND, used as a tagged fragment whose id must survive
     * the input menu and the creative listing.
     */
    static final ResourceLocation OTHER = new ResourceLocation("test:other");

    MinecraftServer server;
    Minecraft mc;
    ServerPlayer dev;

    /**
     * Loaded once for the class on the client side, so client-only setup runs; ServerJobsTest
     * checks the reverse on a dedicated server.
     */
    @BeforeAll
    static void loadMod() throws Exception {
        ModLoader.load(Dist.CLIENT, ZalvaBex.class);
    }

    @BeforeEach
    void start() throws Exception {
        // A new server and client per test; ZalvaBex.MEMORY_MAP is static, though, so tests that
        // edit it edit the same map.
        server = new MinecraftServer(List.of(ServerJobsTest.pack()));
        mc = Minecraft.connect(server, "Dev");
        dev = mc.serverPlayer;
        tick(1);
    }

    void tick(int ticks) {
        // Each round ticks the server before the client; tests that must stop one side at an exact
        // tick, such as the 200-tick countdown, call server.tick() or mc.tick() on their own.
        for (int i = 0; i < ticks; i++) {
            server.tick();
            mc.tick();
        }
    }

    void command(String line) {
        // This two-argument source may run the memory subcommands, unlike the permission-level 0
        // source in ServerJobsTest; its output is dropped, and the tick lets the client see the
        // result.
        server.runCommand(new CommandSourceStack(server, text -> {}), line);
        tick(1);
    }

    /** Puts a fragment, tagged when an id is given, in the same slot on both sides, as the game's sync does. */
    void give(int slot, ResourceLocation id) {
        for (Player player : List.of(dev, mc.f_91074_)) {
            // A null id gives a plain fragment from the registry item; any other id goes through
            // createMemoryFragment, whose tag getMemoryId later reads back.
            player.m_150109_().setItem(slot, id == null ? new ItemStack(AAURegistry.ItemReg.MEMORY_FRAGMENT.get()) : MemoryFragmentItem.createMemoryFragment(id));
        }
    }

    void openInputWithFragmentIn() {
        // Menu slot 0 is the input and slots 1 to 36 are the player's 36 inventory slots, so
        // inventory slot 0 is menu slot 28 (1 + 27); the two clicks move the plain fragment from
        // 28 into the input.
        give(0, null);
        mc.useItem();
        tick(1);
        mc.clickSlot(28);
        mc.clickSlot(0);
        // Only the server ticks here, so the caller's own mc.tick() calls are what run the
        // countdown.
        server.tick();
    }

    static List<ResourceLocation> unlocked(Player player) {
        return player.getCapability(ZalvaBex.MEMORY_CAPABILITY).resolve().orElseThrow().getUnlocked();
    }

    static List<Optional<ResourceLocation>> fragments(Player player) {
        // Memory fragments in slot order, each mapped to its tag: Optional.empty() is a plain
        // fragment, and an empty list means no fragment in the inventory at all.
        return player.m_150109_().items.stream().filter(s -> s.m_150930_(AAURegistry.ItemReg.MEMORY_FRAGMENT.get())).map(MemoryFragmentItem::getMemoryId).toList();
    }

    <T> List<T> widgets(Class<T> type) {
        // Keeps the screen's own order; tests rely on it to tell the two TabButtons apart and to
        // pick tabs by index.
        return mc.screen.children().stream().filter(type::isInstance).map(type::cast).toList();
    }

    void click(AbstractWidget widget) {
        // Presses button 0 one pixel inside the widget's top-left corner, so the press lands on
        // the widget whatever its size.
        mc.screen.m_6375_(widget.f_93620_ + 1, widget.f_93621_ + 1, 0);
    }

    @Test
    void clientSetupRegistersTheInputScreen() {
        assertTrue(MenuScreens.hasScreen(AAURegistry.MenuReg.MEMORY_INPUT.get()));
    }

    @Test
    void loginSyncsMemoriesAndTheUnlockedListToTheClient() {
        // The stale key is put into the shared map while Dev is away, so the test can tell whether
        // the next sync replaces the map or merges into it.
        command("memory give Dev zalvabex:the_fall");
        assertEquals(List.of(FALL), unlocked(mc.f_91074_));
        server.logout(dev);
        ZalvaBex.MEMORY_MAP.put(new ResourceLocation("stale:memory"), Memory.EMPTY);

        mc = Minecraft.connect(server, "Dev");
        // Nothing is synced until the client ticks: the stale entry is still there and the
        // client's unlocked list is empty.
        assertTrue(ZalvaBex.MEMORY_MAP.containsKey(new ResourceLocation("stale:memory")), "the integrated server leaves the map to the client");
        assertEquals(List.of(), unlocked(mc.f_91074_));
        mc.tick();
        // After one client tick the map equals LOADED exactly, so the sync replaced it and dropped
        // stale:memory.
        assertEquals(LOADED, Set.copyOf(ZalvaBex.MEMORY_MAP.keySet().stream().map(ResourceLocation::toString).toList()));
        assertEquals(List.of(FALL), unlocked(mc.f_91074_));
    }

    @Test
    void fragmentListsTooltipsAndGlint() {
        Item item = AAURegistry.ItemReg.MEMORY_FRAGMENT.get();
        NonNullList<ItemStack> listed = NonNullList.create();
        // The creative listing gives one plain fragment, then one tagged fragment per memory in
        // the order asserted; test:disabled, though loaded, is left out.
        item.m_6787_(AAURegistry.ItemReg.TAB, listed);
        assertEquals(List.of(Optional.empty(), Optional.of(new ResourceLocation("test:defaults")), Optional.of(new ResourceLocation("test:long")), Optional.of(OTHER),
            Optional.of(new ResourceLocation("test:styled")), Optional.of(FALL), Optional.of(GROUND)), listed.stream().map(MemoryFragmentItem::getMemoryId).toList());

        List<Component> tooltip = new ArrayList<>();
        // The normal flag gives one gray title line; the advanced flag adds the id as a first
        // line.
        item.m_7373_(MemoryFragmentItem.createMemoryFragment(FALL), null, tooltip, TooltipFlag.Default.NORMAL);
        assertEquals(List.of("Memory: The Fall"), tooltip.stream().map(Component::getString).toList());
        assertEquals(Set.of(ChatFormatting.GRAY), tooltip.get(0).getStyle().formats());
        tooltip.clear();
        item.m_7373_(MemoryFragmentItem.createMemoryFragment(FALL), null, tooltip, TooltipFlag.Default.ADVANCED);
        assertEquals(List.of("zalvabex:the_fall", "Memory: The Fall"), tooltip.stream().map(Component::getString).toList());
        tooltip.clear();
        // A plain fragment shows Memory: Empty with no id line, even with the advanced flag.
        item.m_7373_(item.m_7968_(), null, tooltip, TooltipFlag.Default.ADVANCED);
        assertEquals(List.of("Memory: Empty"), tooltip.stream().map(Component::getString).toList());
        assertTrue(item.m_5812_(item.m_7968_()));
    }

    @Test
    void usingAFragmentOpensTheInputMenuUnlessItsMemoryIsUnlocked() {
        // FALL is still locked, so the tagged fragment opens the input menu on both sides with
        // matching container ids, and closing the screen must close the server menu too.
        give(0, FALL);
        mc.useItem();
        tick(1);
        assertInstanceOf(MemoryInputScreen.class, mc.screen);
        assertInstanceOf(MemoryInputMenu.class, dev.f_36096_);
        assertEquals(dev.f_36096_.containerId, mc.f_91074_.f_36096_.containerId);
        mc.screen.m_7379_();
        tick(1);
        assertNull(dev.f_36096_);

        // Once FALL is unlocked, the same fragment opens the memory screen at its tab instead, and
        // no server menu opens.
        command("memory give Dev zalvabex:the_fall");
        mc.useItem();
        tick(1);
        assertTrue(((MemoryScreen) mc.screen).isTabSelected(FALL));
        assertNull(dev.f_36096_);
    }

    @Test
    void inputMenuTakesOnlyFragmentsAndGivesThemBack() {
        command("memory give Dev zalvabex:the_fall");
        give(0, null);
        Item stick = new Item(new Item.Properties());
        for (Player player : List.of(dev, mc.f_91074_)) player.m_150109_().setItem(1, new ItemStack(stick));
        mc.useItem();
        tick(1);
        MemoryInputMenu menu = (MemoryInputMenu) dev.f_36096_;
        assertEquals(37, menu.slots.size());
        // The stick in inventory slot 1 (menu slot 29) is picked up and refused by the input,
        // which stays empty on both sides.
        mc.clickSlot(29);
        mc.clickSlot(0);
        server.tick();
        assertTrue(menu.input.m_7983_() && ((MemoryInputMenu) mc.f_91074_.f_36096_).input.m_7983_());
        // 29 puts the stick back from the cursor, then the plain fragment moves from 28 into the
        // input.
        mc.clickSlot(29);
        mc.clickSlot(28);
        mc.clickSlot(0);
        server.tick();
        // With FALL already unlocked, the plain fragment takes GROUND, whose index is 1, and
        // leaves the inventory while it sits in the input.
        assertEquals(GROUND, menu.getMemoryId(), "the player's next memory by index");
        assertEquals(List.of(), fragments(dev));

        // Closing returns the fragment still plain, not tagged GROUND, on both sides.
        mc.screen.m_7379_();
        tick(1);
        assertEquals(List.of(Optional.empty()), fragments(dev));
        assertEquals(List.of(Optional.empty()), fragments(mc.f_91074_));

        // Inventory slot 2 is menu slot 30; a tagged fragment keeps its own id rather than taking
        // the next memory.
        give(2, OTHER);
        mc.useItem();
        tick(1);
        menu = (MemoryInputMenu) dev.f_36096_;
        mc.clickSlot(30);
        mc.clickSlot(0);
        server.tick();
        assertEquals(OTHER, menu.getMemoryId());
        // Every empty server-side slot gets a stick, so on close the fragment has no room and is
        // dropped in the level, still tagged OTHER.
        dev.m_150109_().items.replaceAll(s -> s.m_41619_() ? new ItemStack(stick) : s);
        mc.screen.m_7379_();
        tick(1);
        assertEquals(List.of(Optional.of(OTHER)), server.level.drops.stream().map(MemoryFragmentItem::getMemoryId).toList());
    }

    @Test
    void countdownStopsWhenEmptiedAndUnlocksAfter200Ticks() {
        command("memory give Dev zalvabex:the_fall");
        openInputWithFragmentIn();
        for (int i = 0; i < 100; i++) mc.tick();
        mc.screen.m_6305_(new PoseStack(), 0, 0, 0);
        // After 100 of the 200 ticks the fragment is taken out, and 300 more ticks leave the
        // screen open: the countdown stops while the input is empty.
        mc.clickSlot(0);
        for (int i = 0; i < 300; i++) mc.tick();
        assertInstanceOf(MemoryInputScreen.class, mc.screen);
        mc.clickSlot(0);
        server.tick();

        // Once the fragment is back, a full 200 ticks are needed again, not the 100 left over: the
        // screen is still open after 199 and closes on the 200th.
        for (int i = 0; i < 199; i++) mc.tick();
        assertInstanceOf(MemoryInputScreen.class, mc.screen);
        mc.tick();
        assertNull(mc.screen);
        // The server then unlocks GROUND, consumes the fragment and closes its menu; one more
        // client tick brings the list over and opens the memory screen at GROUND.
        server.tick();
        assertEquals(List.of(FALL, GROUND), unlocked(dev));
        assertEquals(List.of(), fragments(dev), "the fragment is consumed");
        assertNull(dev.f_36096_);
        mc.tick();
        assertEquals(List.of(FALL, GROUND), unlocked(mc.f_91074_));
        assertTrue(((MemoryScreen) mc.screen).isTabSelected(GROUND));
    }

    @Test
    void countdownWithNoMemoryLeftClosesAndReturnsTheFragment() {
        command("memory giveall Dev");
        openInputWithFragmentIn();
        // With every memory unlocked the countdown still closes the screen after 200 ticks, but
        // the plain fragment comes back on both sides.
        for (int i = 0; i < 200; i++) mc.tick();
        assertNull(mc.screen);
        server.tick();
        assertNull(dev.f_36096_);
        assertEquals(List.of(Optional.empty()), fragments(dev));
        assertEquals(List.of(Optional.empty()), fragments(mc.f_91074_));
    }

    @Test
    void unlockingAnUnlockedMemoryOpensItAndKeepsTheFragment() {
        command("memory give Dev zalvabex:the_fall");
        give(1, FALL);
        openInputWithFragmentIn();
        // The plain fragment goes from the input back to slot 28, then the FALL fragment from menu
        // slot 29 goes in.
        mc.clickSlot(0);
        mc.clickSlot(28);
        mc.clickSlot(29);
        mc.clickSlot(0);
        server.tick();
        for (int i = 0; i < 200; i++) mc.tick();
        server.tick();
        // An already unlocked memory adds nothing to the list, keeps its fragment and opens the
        // memory screen at that memory.
        assertEquals(List.of(FALL), unlocked(dev));
        assertTrue(fragments(dev).contains(Optional.of(FALL)));
        mc.tick();
        assertTrue(((MemoryScreen) mc.screen).isTabSelected(FALL));
    }

    @Test
    void memoryScreenPagesTabsAndScrolls() {
        command("memory giveall Dev");
        give(0, GROUND);
        mc.useItem();
        tick(1);
        MemoryScreen screen = (MemoryScreen) mc.screen;
        screen.m_6305_(new PoseStack(), 0, 0, 0);
        List<MemoryButton> tabs = widgets(MemoryButton.class);
        TabButton up = widgets(TabButton.class).get(0);
        TabButton down = widgets(TabButton.class).get(1);
        assertTrue(screen.isTabSelected(GROUND));
        // Seven memories are unlocked and page 1 shows five tabs, so page 2 shows FALL and GROUND;
        // on the last page only the up arrow shows.
        assertEquals(List.of(FALL, GROUND), tabs.stream().filter(b -> b.f_93624_).map(MemoryButton::getMemory).toList(), "the 7th memory is on page 2");
        assertTrue(up.f_93624_ && !down.f_93624_);
        // The same MemoryButtons serve every page, so an index names a different memory per page:
        // index 0 is FALL on page 2, while on page 1 index 2 is test:long and index 3 is
        // test:other.
        click(tabs.get(0));
        assertTrue(screen.isTabSelected(FALL));
        click(up);
        assertEquals(5, tabs.stream().filter(b -> b.f_93624_).count());
        assertTrue(!up.f_93624_ && down.f_93624_);
        click(tabs.get(2));
        assertTrue(screen.isTabSelected(new ResourceLocation("test:long")));
        assertTrue(widgets(TextButton.class).stream().anyMatch(b -> b.m_6035_().getString().equals("Long") && b.m_6035_().getStyle().formats().contains(ChatFormatting.UNDERLINE)));

        ScrollButton scroll = widgets(ScrollButton.class).get(0);
        TextButton firstText = widgets(TextButton.class).get(0);
        int top = widgets(TextButton.class).stream().mapToInt(b -> b.f_93621_).min().orElseThrow();
        // A wheel delta of -3 over the text scrolls down: the percent rises and the text moves
        // above its first top.
        screen.m_6050_(firstText.f_93620_ + 1, firstText.f_93621_ + 1, -3);
        assertTrue(scroll.getScrollPercent() > 0);
        assertTrue(widgets(TextButton.class).stream().anyMatch(b -> b.f_93621_ < top), "the text moves up");
        double wheeled = scroll.getScrollPercent();
        // The press at the bar's middle starts a drag, and dragging to near its bottom raises the
        // percent past the wheel's value.
        screen.m_6375_(scroll.f_93620_ + 1, scroll.f_93621_ + scroll.f_93619_ / 2, 0);
        screen.m_6305_(new PoseStack(), scroll.f_93620_ + 1, scroll.f_93621_ + scroll.f_93619_ / 2, 0);
        screen.m_7979_(scroll.f_93620_ + 1, scroll.f_93621_ + scroll.f_93619_ - 1, 0, 0, 50);
        assertTrue(scroll.getScrollPercent() > wheeled);
        screen.m_7979_(scroll.f_93620_ + 1, scroll.f_93621_ + scroll.f_93619_ + 50, 0, 0, 50);
        TextButton last = widgets(TextButton.class).stream().filter(b -> b.m_6035_().getString().startsWith("Line 39")).findFirst().orElseThrow();
        int textBottom = scroll.f_93621_ + scroll.f_93619_;
        assertTrue(last.f_93621_ + last.m_93694_() <= textBottom && last.f_93621_ + last.m_93694_() > textBottom - 9, "the end of the text scrolls into view");
        screen.m_6348_(scroll.f_93620_ + 1, scroll.f_93621_ + scroll.f_93619_ - 1, 0);
        assertFalse(scroll.isDragging());

        click(tabs.get(3));
        // Choosing another tab resets the scroll to 0.
        assertEquals(0, scroll.getScrollPercent());
        TextButton shortText = widgets(TextButton.class).stream().filter(b -> b.m_6035_().getString().equals("Another memory.")).findFirst().orElseThrow();
        int shortTop = shortText.f_93621_;
        screen.m_6050_(shortText.f_93620_ + 1, shortText.f_93621_ + 1, -3);
        assertEquals(shortTop, shortText.f_93621_, "text that fits does not scroll");
        click(tabs.get(2));
        // Back on test:long, the text starts at the top again, not where the earlier scroll left
        // it.
        assertTrue(widgets(TextButton.class).stream().allMatch(b -> b.f_93621_ >= top), "a newly chosen tab starts at the top");
    }
}
