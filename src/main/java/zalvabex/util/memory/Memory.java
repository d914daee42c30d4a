/*
 * Holds one memory: an ordering index, an optional title, dialogue lines and an enabled flag,
 * decoded by CODEC and turned into styled chat components once, in the constructor. In the text, &
 * followed by a code character switches the formatting for the text after it. Static helpers pick
 * ids from ZalvaBex.MEMORY_MAP, either at random among enabled entries or as the next memory a
 * player has not unlocked in index order, and both return EMPTY_ID when nothing fits.
 */
package zalvabex.util.memory;

import zalvabex.ZalvaBex;
import zalvabex.capability.MemoryCapability;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

/*
 * A Memory is a simple class containing some kind of title (Component)
 * as well as lines of dialogue (List<Component>)
 */
public class Memory {

    public static final ResourceLocation EMPTY_ID = new ResourceLocation("zalvabex", "empty");
    /**
     * EMPTY has index -1 and is disabled, so getNextMemoryId treats unlocked ids that are missing
     * from the map as index -1.
     */
    public static final Memory EMPTY = new Memory(-1, Optional.empty(), List.of(), false);

    /**
     * Missing fields default to index -1, no title, no lines and enabled true; a memory with no
     * title falls back to a translation key in getTitle(id).
     */
    public static final Codec<Memory> CODEC = RecordCodecBuilder.create((instance) ->
        instance.group(
                        Codec.INT
                                .optionalFieldOf("index", -1)
                                .forGetter(Memory::getIndex),
                        Codec.STRING
                                .optionalFieldOf("title")
                                .forGetter(Memory::getTitleRaw),
                        Codec.STRING.listOf()
                                .optionalFieldOf("lines", List.of())
                                .forGetter(Memory::getLinesRaw),
                        Codec.BOOL
                                .optionalFieldOf("enabled", true)
                                .forGetter(Memory::isEnabled))
                .apply(instance, Memory::new));

    private static final String DELIMITER = "(?i)&([0-9A-FK-OR])";
    /**
     * These are zero-width split points before and after each code, so "&aHi&lThere" splits into
     * "&a", "Hi", "&l", "There", and the codes stay as their own spans.
     */
    private static final String FORMATTING_REGEX = "((?<=" + DELIMITER + ")|(?=" + DELIMITER + "))";

    private final int index;
    private final Optional<String> title;
    private final Optional<Component> titleComponent;
    private final List<String> lines;
    private final List<Component> components;
    private final boolean enabled;

    public Memory(int index, Optional<String> title, List<String> lines, boolean enabled) {
        this.index = index;
        this.title = title;
        // Title text is parsed as given, while lines first pass through translation.
        this.titleComponent = title.isPresent() ? Optional.of(parseComponent(title.get())) : Optional.empty();
        this.lines = lines;
        this.components = ImmutableList.copyOf(parseComponents(lines));
        this.enabled = enabled;
    }

    public int getIndex() {
        return this.index;
    }

    public Optional<String> getTitleRaw() {
        return this.title;
    }

    public Optional<Component> getTitle() {
        return this.titleComponent;
    }

    public Component getTitle(ResourceLocation id) {
        return this.titleComponent.orElse(new TranslatableComponent(getTranslationKey(id)));
    }

    public List<String> getLinesRaw() {
        return this.lines;
    }

    public List<Component> getLines() {
        return this.components;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public static String getTranslationKey(ResourceLocation id) {
        return "memory." + id.m_135827_() + "." + id.m_135815_();
    }

    private static List<Component> parseComponents(List<String> strings) {
        List<Component> list = new ArrayList<>();
        for(String s : strings) {
            // Each line is resolved as a translatable key first, so a line may be a key or literal
            // text, and the resolved string is then parsed for codes.
            list.add(parseComponent(new TranslatableComponent(s).getString()));
        }
        return list;
    }

    private static Component parseComponent(String string) {
        Component component = new TextComponent("");
        String[] spans = string.split(FORMATTING_REGEX);
        ChatFormatting formatting = null;
        for (String span : spans) {
            // A two-character code span sets the formatting for all later spans and replaces any
            // earlier code instead of combining with it. In the example above, "Hi" gets the a
            // style and "There" only the l style.
            if(span.length() == 2 && span.matches(DELIMITER)) {
                formatting = ChatFormatting.m_126645_(span.charAt(1));
            } else {
                MutableComponent spanComponent = new TextComponent(span);
                if(formatting != null) {
                    spanComponent = spanComponent.m_130940_(formatting);
                }
                component.m_7360_().add(spanComponent);
            }
        }
        return component;
    }

    public static ResourceLocation getRandomMemoryId(Random rand) {
        List<Map.Entry<ResourceLocation, Memory>> list = new ArrayList<>(ZalvaBex.MEMORY_MAP.entrySet());
        int n = list.size();
        if(n == 0) {
            return EMPTY_ID;
        }
        // Scanning starts at a random position and wraps around, returning the first enabled
        // entry; with four entries and start 2, it checks 2, 3, 0, 1.
        int startIndex = rand.nextInt(n);
        for(int i = 0; i < n; i++) {
            Map.Entry<ResourceLocation, Memory> entry = list.get((startIndex + i) % n);
            if(entry.getValue().isEnabled()) {
                return entry.getKey();
            }
        }
        return EMPTY_ID;
    }

    public static ResourceLocation getNextMemoryId(Player player) {
        Optional<MemoryCapability> oCap = player.getCapability(ZalvaBex.MEMORY_CAPABILITY).resolve();
        if(oCap.isPresent()) {
            Set<ResourceLocation> unlocked = new HashSet<>(oCap.get().getUnlocked());
            // The highest index among the player's unlocked memories is found first.
            int largestIndex = -1;
            for(ResourceLocation memoryId : unlocked) {
                int index = ZalvaBex.MEMORY_MAP.getOrDefault(memoryId, Memory.EMPTY).getIndex();
                if(index > largestIndex) {
                    largestIndex = index;
                }
            }
            Optional<ResourceLocation> smallestId = Optional.empty();
            int smallestIndex = Integer.MAX_VALUE;
            for(Map.Entry<ResourceLocation, Memory> entry : ZalvaBex.MEMORY_MAP.entrySet()) {
                int index = entry.getValue().getIndex();
                // Next, the enabled memory with the smallest index at or above that highest index,
                // and not yet unlocked, is chosen. With unlocked indices 0 and 2 and locked ones
                // 1, 3 and 5, it returns 3, and 1 is skipped. Among equal indices, the first one
                // met in map order is kept.
                if(entry.getValue().isEnabled() && index >= largestIndex && index < smallestIndex) {
                    if(!unlocked.contains(entry.getKey())) {
                        smallestId = Optional.of(entry.getKey());
                        smallestIndex = index;
                    }
                }
            }
            return smallestId.orElse(Memory.EMPTY_ID);
        }
        // A player without the capability gets EMPTY_ID.
        return Memory.EMPTY_ID;
    }

}
