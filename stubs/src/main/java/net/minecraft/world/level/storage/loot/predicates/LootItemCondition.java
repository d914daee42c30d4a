// Stand-in for Minecraft's LootItemCondition.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.world.level.storage.loot.LootContext;

import java.util.function.Predicate;

/**
 * No getType here, unlike Minecraft's.
 */
public interface LootItemCondition extends Predicate<LootContext> {
}
