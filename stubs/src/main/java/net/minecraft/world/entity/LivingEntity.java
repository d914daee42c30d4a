// Stand-in for Minecraft's LivingEntity: health, the per-tick update event and fall damage.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;

public abstract class LivingEntity extends Entity {
    public float health = 20;

    protected LivingEntity(EntityType<?> type, Level level) { super(type, level); }
    public boolean m_6084_() { return health > 0; }

    public void tick() { MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this)); }

    /** A fall loses a point of health per block past the third, unless LivingFallEvent is cancelled. */
    public void causeFallDamage(float distance) {
        LivingFallEvent event = new LivingFallEvent(this, distance);
        if (!MinecraftForge.EVENT_BUS.post(event)) health -= Math.max(0, (float) Math.ceil(event.getDistance() - 3));
    }
}
