// Stand-in for Minecraft's LivingEntity: health and the per-tick update event.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

public abstract class LivingEntity extends Entity {
    public float health = 20;

    protected LivingEntity(EntityType<?> type, Level level) { super(type, level); }
    public boolean m_6084_() { return health > 0; }

    /**
     * Only posts the event here; Minecraft's tick does far more.
     */
    public void tick() { MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this)); }
}
