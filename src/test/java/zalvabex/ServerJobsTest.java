/*
 * Checks the mod's server-side jobs on a dedicated server: registrations, memory data loading, the
 * memory command, slow fall, player data across save and respawn, the loot modifier and random
 * memory choice. Each test gets a new server with the extra pack and a logged-in Dev. Commands go
 * through console, whose messages collect in output in order and whose last success component is
 * kept in lastSuccess, so run can return the final line and query's styled parts can be inspected.
 * FALL, GROUND, LOADED and pack() are shared with ClientJobsTest.
 */
package zalvabex;

import static org.junit.jupiter.api.Assertions.*;

import zalvabex.capability.MemoryCapability;
import zalvabex.capability.SlowFallCapability;
import zalvabex.item.MemoryFragmentItem;
import zalvabex.util.MemoryLootModifier;
import zalvabex.util.memory.Memory;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.GlobalLootModifierSerializer;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The jobs of a dedicated server, with the mod loaded as Forge loads it and the test pack beside its own data. */
class ServerJobsTest {
    static final ResourceLocation FALL = new ResourceLocation("zalvabex:the_fall");
    static final ResourceLocation GROUND = new ResourceLocation("zalvabex:the_ground");
    /**
     * Every id the mod's data and the extra pack should load, test:disabled included; a pack file
     * that fails to decode is skipped, so it must not appear here.
     */
    static final Set<String> LOADED = Set.of("zalvabex:the_fall", "zalvabex:the_ground", "test:defaults", "test:disabled", "test:styled", "test:long", "test:other");

    MinecraftServer server;
    ServerPlayer dev;
    List<String> output = new ArrayList<>();
    /**
     * Set by console's override with each success component before it is handed on.
     */
    Component lastSuccess;
    CommandSourceStack console;

    static Path pack() throws Exception {
        // Found on the test classpath, so the pack must sit under resources as packs/extra.
        return Path.of(ServerJobsTest.class.getResource("/packs/extra").toURI());
    }

    @BeforeAll
    static void loadMod() throws Exception {
        // Loaded once as a dedicated server, so client-only handlers are not registered; the last
        // check of modLoadsItsRegistrationsAndHandlers relies on it.
        ModLoader.load(Dist.DEDICATED_SERVER, ZalvaBex.class);
    }

    @BeforeEach
    void start() throws Exception {
        server = new MinecraftServer(List.of(pack()));
        dev = server.login("Dev", null);
        // The override records the message and still calls super, so output receives the line as
        // well.
        console = new CommandSourceStack(server, output::add) {
            public void m_81354_(Component message, boolean broadcast) {
                lastSuccess = message;
                super.m_81354_(message, broadcast);
            }
        };
    }

    static MemoryCapability memories(ServerPlayer player) {
        return player.getCapability(ZalvaBex.MEMORY_CAPABILITY).resolve().orElseThrow();
    }

    static SlowFallCapability slowFall(ServerPlayer player) {
        return player.getCapability(ZalvaBex.SLOW_FALL_CAPABILITY).resolve().orElseThrow();
    }

    String run(String command) {
        // Returns only the newest line; errors arrive with an [error] prefix, as the assertions
        // expect.
        server.runCommand(console, command);
        return output.get(output.size() - 1);
    }

    @Test
    void modLoadsItsRegistrationsAndHandlers() {
        var item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("zalvabex:memory_fragment"));
        assertInstanceOf(MemoryFragmentItem.class, item);
        assertEquals(Rarity.RARE, item.getRarity());
        assertSame(AAURegistry.ItemReg.TAB, item.getItemCategory());
        assertEquals("Zalvabex", AAURegistry.ItemReg.TAB.getDisplayName().getString());
        assertEquals("item.zalvabex.memory_fragment", item.m_5671_(item.m_7968_()));
        assertSame(AAURegistry.MenuReg.MEMORY_INPUT.get(), ForgeRegistries.CONTAINERS.getValue(new ResourceLocation("zalvabex:memory_input")));
        assertInstanceOf(MemoryLootModifier.Serializer.class, ForgeRegistries.Keys.LOOT_MODIFIER_SERIALIZERS.getValue(new ResourceLocation("zalvabex:memory")));
        assertTrue(ModLoadingContext.get().configs.containsKey(ModConfig.Type.COMMON));
        assertTrue(ZalvaBex.MEMORY_CAPABILITY.isRegistered() && ZalvaBex.SLOW_FALL_CAPABILITY.isRegistered());
        assertTrue(memories(dev).getUnlocked().isEmpty());
        // The memory command offers these five subcommands, in this order.
        assertEquals(List.of("give", "giveall", "revoke", "revokeall", "query"), server.dispatcher.getCompletionSuggestions("memory ", console));
        assertFalse(MenuScreens.hasScreen(AAURegistry.MenuReg.MEMORY_INPUT.get()), "client handlers stay off the dedicated server");
    }

    @Test
    void memoriesLoadWithDefaultsAndBrokenFilesSkipped() {
        assertEquals(LOADED, Set.copyOf(ZalvaBex.MEMORY_MAP.keySet().stream().map(ResourceLocation::toString).toList()));
        Memory defaults = ZalvaBex.MEMORY_MAP.get(new ResourceLocation("test:defaults"));
        // A file with no optional fields gets index -1, no title, no lines and enabled; a disabled
        // memory is still loaded, only marked off.
        assertEquals(-1, defaults.getIndex());
        assertEquals(Optional.empty(), defaults.getTitleRaw());
        assertEquals(List.of(), defaults.getLines());
        assertTrue(defaults.isEnabled());
        assertFalse(ZalvaBex.MEMORY_MAP.get(new ResourceLocation("test:disabled")).isEnabled());
        assertEquals(1, ZalvaBex.MEMORY_MAP.get(GROUND).getIndex());
    }

    @Test
    void datapackSyncReplacesTheMapOnReload() {
        // The map is edited by hand, then the reload rebuilds it: its size matching LOADED shows
        // the stale key went and FALL came back.
        ZalvaBex.MEMORY_MAP.put(new ResourceLocation("stale:memory"), Memory.EMPTY);
        ZalvaBex.MEMORY_MAP.remove(FALL);
        server.reload();
        assertEquals(LOADED.size(), ZalvaBex.MEMORY_MAP.size());
        assertTrue(ZalvaBex.MEMORY_MAP.containsKey(FALL));
    }

    @Test
    void memoryTextTakesCodesTranslationsAndFallbackTitle() {
        var id = new ResourceLocation("test:styled");
        Memory styled = ZalvaBex.MEMORY_MAP.get(id);
        Component title = styled.getTitle(id);
        assertEquals("Red Bold", title.getString());
        // Two parts: a second code replaces the first rather than adding to it, so the second part
        // is BOLD only, not RED and BOLD.
        assertEquals(Set.of(ChatFormatting.RED), title.m_7360_().get(0).getStyle().formats());
        assertEquals(Set.of(ChatFormatting.BOLD), title.m_7360_().get(1).getStyle().formats(), "a new code replaces the last");
        assertEquals("Empty", styled.getLines().get(0).getString());
        Component line = styled.getLines().get(1);
        assertEquals("plain then green", line.getString());
        // Text before the code stays in the first part; the part after it is green only.
        assertEquals(Set.of(ChatFormatting.GREEN), line.m_7360_().get(1).getStyle().formats());
        // getTitle() is empty for FALL, yet getTitle with the id still gives The Fall.
        assertEquals("The Fall", ZalvaBex.MEMORY_MAP.get(FALL).getTitle(FALL).getString());
        assertEquals(Optional.empty(), ZalvaBex.MEMORY_MAP.get(FALL).getTitle());
    }

    @Test
    void giveUnlocksOnceAndRejectsUnknownIds() {
        assertEquals("Dev unlocked memory zalvabex:the_fall", run("memory give Dev zalvabex:the_fall"));
        assertEquals(List.of(FALL), memories(dev).getUnlocked());
        // A second give is refused, and no failing case changes the list, as the last assertion
        // checks.
        assertEquals("[error] Dev has already unlocked memory zalvabex:the_fall", run("memory give Dev zalvabex:the_fall"));
        assertEquals("[error] Unknown memory: nosuch:memory", run("memory give Dev nosuch:memory"));
        assertEquals("[error] No player was found", run("memory give Nobody zalvabex:the_fall"));
        // Rejected before any lookup, since resource ids allow no upper case.
        assertEquals("[error] Invalid ID: Bad:Id", run("memory give Dev Bad:Id"));
        assertTrue(run("memory give Dev").startsWith("[error] Unknown or incomplete command"));
        assertEquals(List.of(FALL), memories(dev).getUnlocked());
    }

    @Test
    void revokeLocksOnlyUnlockedKnownIds() {
        run("memory give Dev zalvabex:the_fall");
        assertEquals("Locked memory zalvabex:the_fall for Dev", run("memory revoke Dev zalvabex:the_fall"));
        assertTrue(memories(dev).getUnlocked().isEmpty());
        // Revoking a locked memory is refused, and an unknown id is refused before that check.
        assertEquals("[error] Dev has not unlocked memory zalvabex:the_fall", run("memory revoke Dev zalvabex:the_fall"));
        assertEquals("[error] Unknown memory: nosuch:memory", run("memory revoke Dev nosuch:memory"));
    }

    @Test
    void onlyOperatorsGiveOrRevokeMemories() {
        run("memory give Dev zalvabex:the_fall");
        // At permission level 0 the parser reports the subcommand itself as an unknown argument,
        // so these subcommands are not available to that source, and Dev's list stays as it was.
        CommandSourceStack player = new CommandSourceStack(server, output::add, 0);
        for (String command : List.of("memory give Dev zalvabex:the_ground", "memory giveall Dev", "memory revoke Dev zalvabex:the_fall", "memory revokeall Dev")) {
            server.runCommand(player, command);
            assertEquals("[error] Unknown or incorrect argument: " + command.split(" ")[1], output.get(output.size() - 1));
        }
        assertEquals(List.of(FALL), memories(dev).getUnlocked());
    }

    @Test
    void giveAllAndRevokeAllReportCounts() {
        run("memory give Dev zalvabex:the_fall");
        // Six, because FALL was already one of the seven loaded; the list ends in the order
        // asserted, with FALL no longer first.
        assertEquals("Unlocked 6 new memories for Dev", run("memory giveall Dev"));
        assertEquals(List.of("test:defaults", "test:disabled", "test:long", "test:other", "test:styled", "zalvabex:the_fall", "zalvabex:the_ground"),
            memories(dev).getUnlocked().stream().map(ResourceLocation::toString).toList());
        // revokeall counts every unlocked memory, 7 here.
        assertEquals("Locked 7 memories for Dev", run("memory revokeall Dev"));
        assertTrue(memories(dev).getUnlocked().isEmpty());
    }

    @Test
    void queryListsUnlockedIdsWithTheirRevokeCommand() {
        run("memory give Dev zalvabex:the_ground");
        run("memory give Dev zalvabex:the_fall");
        // Ids appear in unlock order, GROUND first, each on its own indented line.
        assertEquals("Dev has unlocked 2 memories:\n  zalvabex:the_ground\n  zalvabex:the_fall", run("memory query Dev"));
        // Part 1 is the FALL entry: hovering shows its revoke command, and clicking puts that
        // command in the chat box to edit, not run.
        var entry = lastSuccess.m_7360_().get(1).getStyle();
        assertEquals("/memory revoke Dev zalvabex:the_fall", ((Component) entry.hoverEvent().value()).getString());
        assertEquals(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/memory revoke Dev zalvabex:the_fall"), entry.clickEvent());
    }

    @Test
    void idArgumentsSuggestLoadedMemories() {
        // An empty id suggests every loaded memory, disabled included; a namespaced prefix narrows
        // that, a bare path prefix like the_g matches the path alone, and giveall takes no id.
        assertEquals(LOADED, Set.copyOf(server.dispatcher.getCompletionSuggestions("memory give Dev ", console)));
        assertEquals(List.of("zalvabex:the_fall"), server.dispatcher.getCompletionSuggestions("memory give Dev zalvabex:the_f", console));
        assertEquals(List.of("zalvabex:the_ground"), server.dispatcher.getCompletionSuggestions("memory revoke Dev the_g", console));
        assertEquals(List.of(), server.dispatcher.getCompletionSuggestions("memory giveall Dev ", console));
    }

    @Test
    void firstLoginStartsSlowFallAtTheTopOnlyOnce() {
        // A first login puts Dev at y 320 with slow fall active and recorded as having been
        // active.
        assertEquals(320, dev.m_20182_().m_7098_());
        assertTrue(slowFall(dev).isActive() && slowFall(dev).wasActive());
        slowFall(dev).setActive(false);
        server.logout(dev);
        ServerPlayer again = server.login("Dev", null);
        // That record survives logout, so the second login neither moves Dev to 320 nor starts
        // slow fall again.
        assertNotEquals(320, again.m_20182_().m_7098_());
        assertFalse(slowFall(again).isActive());
    }

    @Test
    void slowFallCancelsFallDamageUntilLanding() {
        LivingFallEvent fall = new LivingFallEvent(dev, 40);
        // While slow fall is active, a fall event is cancelled and its distance set to 0.
        assertTrue(MinecraftForge.EVENT_BUS.post(fall));
        assertEquals(0, fall.getDistance());
        // At y -80, outside the build height, and over air at y 64 the state stays on; stone
        // placed at y 63 ends it, sends 10 particles, and later falls are no longer cancelled.
        dev.m_6027_(0.5, -80, 0.5);
        server.tick();
        assertTrue(slowFall(dev).isActive(), "outside the build height nothing changes");
        dev.m_6027_(0.5, 64, 0.5);
        server.tick();
        assertTrue(slowFall(dev).isActive(), "air below");
        server.level.setBlock(new BlockPos(0, 63, 0), Blocks.STONE);
        server.tick();
        assertFalse(slowFall(dev).isActive());
        assertEquals(10, server.level.particlesSent);
        assertFalse(MinecraftForge.EVENT_BUS.post(new LivingFallEvent(dev, 10)));

        // A new player, whose first login starts slow fall, loses it too once the block at its
        // position is set to f_49990_.
        ServerPlayer swimmer = server.login("Swimmer", null);
        swimmer.m_6027_(5.5, 70.5, 5.5);
        server.level.setBlock(new BlockPos(5, 70, 5), Blocks.f_49990_);
        server.tick();
        assertFalse(slowFall(swimmer).isActive());
    }

    @Test
    void playerDataSurvivesSaveLoadAndRespawn() {
        run("memory give Dev zalvabex:the_ground");
        slowFall(dev).setActive(false);
        server.logout(dev);
        ServerPlayer loaded = server.login("Dev", null);
        assertEquals(List.of(GROUND), memories(loaded).getUnlocked());
        // Logout and login keep the unlocked list and both flags; respawn copies them too,
        // including active set to true just before.
        assertTrue(slowFall(loaded).wasActive() && !slowFall(loaded).isActive());

        slowFall(loaded).setActive(true);
        ServerPlayer respawned = server.respawn(loaded);
        assertEquals(List.of(GROUND), memories(respawned).getUnlocked());
        assertTrue(slowFall(respawned).isActive() && slowFall(respawned).wasActive());
        // After respawn, the old player's capability no longer resolves.
        assertTrue(loaded.getCapability(ZalvaBex.MEMORY_CAPABILITY).resolve().isEmpty(), "the original's capabilities end invalidated");
    }

    @Test
    @SuppressWarnings("unchecked")
    void lootModifierAddsFragmentsToMatchingTablesAndWritesBack() throws Exception {
        Path file = Path.of(ServerJobsTest.class.getResource("/data/zalvabex/loot_modifiers/memory.json").toURI());
        JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        // The modifier is built from the mod's own JSON through the serializer registered under
        // its type field.
        var serializer = (GlobalLootModifierSerializer<MemoryLootModifier>) ForgeRegistries.Keys.LOOT_MODIFIER_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
        MemoryLootModifier modifier = serializer.read(new ResourceLocation("zalvabex:memory"), json, new LootItemCondition[0]);
        // nextInt always returns bound - 1, the largest roll, so the count is the maximum, 1.
        Random highest = new Random() {
            public int nextInt(int bound) {
                return bound - 1;
            }
        };

        // A chests/simple_dungeon table gets one plain fragment; entities/zombie gets nothing.
        List<ItemStack> chest = modifier.apply(new ArrayList<>(), new LootContext(highest, new ResourceLocation("minecraft:chests/simple_dungeon")));
        assertEquals(1, chest.size());
        assertTrue(chest.get(0).m_150930_(AAURegistry.ItemReg.MEMORY_FRAGMENT.get()) && !chest.get(0).m_41782_());
        assertTrue(modifier.apply(new ArrayList<>(), new LootContext(highest, new ResourceLocation("minecraft:entities/zombie"))).isEmpty());
        // A roll of 0 gives the minimum count 0, so even a chest gets nothing.
        assertTrue(modifier.apply(new ArrayList<>(), new LootContext(new Random() {
            public int nextInt(int bound) {
                return 0;
            }
        }, new ResourceLocation("minecraft:chests/simple_dungeon"))).isEmpty(), "min 0");

        // Writing, reading and writing again gives the same JSON, and that JSON has exactly the
        // shape shown.
        JsonObject written = serializer.write(modifier);
        assertEquals(written, serializer.write(serializer.read(new ResourceLocation("zalvabex:memory"), written, new LootItemCondition[0])));
        assertEquals(JsonParser.parseString("{\"conditions\":[],\"paths\":[\"chests/\"],\"min\":0,\"max\":1}"), written);
    }

    @Test
    void randomMemoryIsAnEnabledOneOrEmpty() {
        // Twenty fixed seeds check that the pick is always an enabled memory.
        for (int seed = 0; seed < 20; seed++) {
            ResourceLocation id = Memory.getRandomMemoryId(new Random(seed));
            assertTrue(ZalvaBex.MEMORY_MAP.get(id).isEnabled());
        }
        // With only disabled memories left, and then none at all, the pick falls back to EMPTY_ID
        // instead of failing.
        ZalvaBex.MEMORY_MAP.keySet().removeIf(id -> ZalvaBex.MEMORY_MAP.get(id).isEnabled());
        assertEquals(Memory.EMPTY_ID, Memory.getRandomMemoryId(new Random(1)));
        ZalvaBex.MEMORY_MAP.clear();
        assertEquals(Memory.EMPTY_ID, Memory.getRandomMemoryId(new Random(1)));
    }
}
