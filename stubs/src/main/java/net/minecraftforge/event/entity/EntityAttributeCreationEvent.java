// Stand-in for Forge's EntityAttributeCreationEvent; the mod adds no entities.
package net.minecraftforge.event.entity;

import net.minecraftforge.eventbus.api.Event;

public class EntityAttributeCreationEvent extends Event {
}
