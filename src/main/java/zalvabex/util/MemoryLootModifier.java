/*
 * Adds memory fragment items to the generated loot when the queried loot table's id contains any
 * configured path fragment. The Serializer reads paths, min and max from JSON into a modifier and
 * writes them back under the same keys.
 */
package zalvabex.util;

import zalvabex.AAURegistry;
import zalvabex.ZalvaBex;

import com.google.common.collect.ImmutableList;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.GlobalLootModifierSerializer;
import net.minecraftforge.common.loot.LootModifier;

public class MemoryLootModifier extends LootModifier {
    private final List<String> paths;
    private final UniformInt count;

    protected MemoryLootModifier(LootItemCondition[] conditionsIn, List<String> paths, int min, int max) {
        super(conditionsIn);
        // Paths are copied into an immutable list, so later changes to the caller's list do not
        // affect matching.
        this.paths = ImmutableList.copyOf(paths);
        this.count = UniformInt.m_146622_(min, max);
    }

    @Nonnull
    @Override
    protected List<ItemStack> doApply(List<ItemStack> generatedLoot, LootContext context) {
        boolean matchesPath = false;
        // Matching is a plain substring test on the full id string, so a path "chests/" matches
        // "minecraft:chests/simple_dungeon"; an empty paths list never matches and leaves the loot
        // untouched.
        String lootTableName = context.getQueriedLootTableId().toString();
        for (String path : this.paths) {
            if(lootTableName.contains(path)) {
                matchesPath = true;
                break;
            }
        }
        if(!matchesPath) {
            return generatedLoot;
        }

        // n is taken from count using the context, and each unit adds its own one-item fragment
        // stack to the same list that is returned.
        int n = this.count.m_142270_(context.m_78933_());
        for(int i = 0; i < n; i++) {
            generatedLoot.add(new ItemStack(AAURegistry.ItemReg.MEMORY_FRAGMENT.get()));
        }
        return generatedLoot;
    }

    public static class Serializer extends GlobalLootModifierSerializer<MemoryLootModifier> {

        private static final String PATHS = "paths";
        private static final String MIN = "min";
        private static final String MAX = "max";

        @Override
        public MemoryLootModifier read(ResourceLocation name, JsonObject object, LootItemCondition[] conditionsIn) {
            // A malformed paths value is logged and replaced by an empty list, so the modifier
            // never adds anything.
            List<String> paths = Codec.STRING.listOf()
                    .parse(JsonOps.INSTANCE, object.get(PATHS))
                    .resultOrPartial(s -> ZalvaBex.LOGGER.error("Failed to parse 'paths' in loot modifier for input: " + s))
                    .orElse(List.of());
            // min and max have no default, so both keys must be present as numbers.
            int min = object.get(MIN).getAsInt();
            int max = object.get(MAX).getAsInt();
            return new MemoryLootModifier(conditionsIn, paths, min, max);
        }

        @Override
        public JsonObject write(MemoryLootModifier instance) {
            // makeConditions starts the object with the conditions, and paths, min and max are
            // then added under the keys that read expects.
            JsonObject json = makeConditions(instance.conditions);
            json.add(PATHS,
                    Codec.STRING.listOf()
                            .encodeStart(JsonOps.INSTANCE, instance.paths)
                            .resultOrPartial(s -> ZalvaBex.LOGGER.error("Failed to write 'paths' in loot modifier for input: " + s))
                            .orElse(new JsonArray())
            );
            // The two bounds held in count are written back out as min and max.
            json.add(MIN, new JsonPrimitive(instance.count.m_142739_()));
            json.add(MAX, new JsonPrimitive(instance.count.m_142737_()));
            return json;
        }
    }
}
