// Stand-in for Minecraft's EntityType, with the width of the entity's box.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = new EntityType<>(0.6f);

    public final float width;

    public EntityType(float width) { this.width = width; }
}
