// Stand-in for Forge's RegistryEvent.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class RegistryEvent extends Event {
    /** Posted on the mod bus once the mods are built; deferred registers fill their entries then. */
    public static class Register extends RegistryEvent {
    }
}
