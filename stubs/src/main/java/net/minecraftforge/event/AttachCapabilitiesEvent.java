// Stand-in for Forge's AttachCapabilitiesEvent: collects the capability providers of a new object.
package net.minecraftforge.event;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.eventbus.api.Event;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttachCapabilitiesEvent<T> extends Event {
    private final T object;
    private final Map<ResourceLocation, ICapabilitySerializable<?>> capabilities = new LinkedHashMap<>();

    public AttachCapabilitiesEvent(T object) { this.object = object; }
    public T getObject() { return object; }

    /**
     * A key added twice replaces the earlier provider in this stub, unlike Forge's event, which
     * throws on a duplicate key.
     */
    public void addCapability(ResourceLocation key, ICapabilitySerializable<?> provider) { capabilities.put(key, provider); }
    public Map<ResourceLocation, ICapabilitySerializable<?>> getCapabilities() { return capabilities; }
}
