// Stand-in for a Forge registry: values by id.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

import java.util.HashMap;
import java.util.Map;

public class ForgeRegistry<T> {
    private final Map<ResourceLocation, T> values = new HashMap<>();

    /**
     * Registering an id again replaces its value in this stub; Forge rejects duplicate ids.
     */
    public void register(ResourceLocation id, T value) { values.put(id, value); }
    public T getValue(ResourceLocation id) { return values.get(id); }

    public ResourceLocation getKey(T value) {
        return values.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
