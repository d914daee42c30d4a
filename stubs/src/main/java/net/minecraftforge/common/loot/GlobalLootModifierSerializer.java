// Stand-in for Forge's GlobalLootModifierSerializer: reads and writes a loot modifier's JSON. The stand-in has no
// loot condition types, so it writes conditions as an empty list.
package net.minecraftforge.common.loot;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public abstract class GlobalLootModifierSerializer<T extends LootModifier> {
    public abstract T read(ResourceLocation location, JsonObject object, LootItemCondition[] conditions);

    public abstract JsonObject write(T instance);

    public JsonObject makeConditions(LootItemCondition[] conditions) {
        JsonObject json = new JsonObject();
        json.add("conditions", new JsonArray());
        return json;
    }
}
