// Stand-in for Minecraft's LootContext, with Forge's id of the loot table being rolled.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;

import java.util.Random;

public class LootContext {
    private final Random random;
    private final ResourceLocation queriedLootTableId;

    public LootContext(Random random, ResourceLocation queriedLootTableId) {
        this.random = random;
        this.queriedLootTableId = queriedLootTableId;
    }

    public Random m_78933_() { return random; }
    public ResourceLocation getQueriedLootTableId() { return queriedLootTableId; }
}
