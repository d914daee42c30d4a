// Stand-in for Minecraft's Entity with Forge's capability provider: the capabilities come from
// AttachCapabilitiesEvent when the entity is made, and are saved under "ForgeCaps".
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

import java.util.Map;

public abstract class Entity {
    public final Level f_19853_;
    private final EntityType<?> type;
    private final Map<ResourceLocation, ICapabilitySerializable<?>> capabilities;
    private boolean capabilitiesValid = true;
    /**
     * Starts at 0.5, 64, 0.5 here, while Minecraft's entity starts at the origin.
     */
    private Vec3 position = new Vec3(0.5, 64, 0.5);

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities = event.getCapabilities();
    }

    public EntityType<?> m_6095_() { return type; }
    public float m_20205_() { return type.width; }

    public Level m_183503_() { return f_19853_; }
    public Vec3 m_20182_() { return position; }

    public void m_6027_(double x, double y, double z) { position = new Vec3(x, y, z); }

    /** The block under the feet. */
    public BlockPos m_20097_() {
        return new BlockPos((int) Math.floor(position.m_7096_()), (int) Math.floor(position.m_7098_() - 0.2), (int) Math.floor(position.m_7094_()));
    }

    public <T> LazyOptional<T> getCapability(Capability<T> capability) {
        if (capabilitiesValid) {
            for (ICapabilitySerializable<?> provider : capabilities.values()) {
                LazyOptional<T> found = provider.getCapability(capability, null);
                if (found.resolve().isPresent()) return found;
            }
        }
        return LazyOptional.empty();
    }

    public void invalidateCaps() { capabilitiesValid = false; }
    public void reviveCaps() { capabilitiesValid = true; }

    /**
     * Only the capabilities are written here, while Minecraft's saveWithoutId also writes
     * position, motion and other entity data.
     */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        CompoundTag caps = new CompoundTag();
        capabilities.forEach((id, provider) -> caps.put(id.toString(), provider.serializeNBT()));
        tag.put("ForgeCaps", caps);
        return tag;
    }

    @SuppressWarnings("unchecked")
    public void load(CompoundTag tag) {
        // Only the capabilities are read back here, unlike Minecraft's load.
        if (!(tag.get("ForgeCaps") instanceof CompoundTag caps)) return;
        capabilities.forEach((id, provider) -> {
            if (caps.get(id.toString()) != null) ((ICapabilitySerializable<Tag>) provider).deserializeNBT(caps.get(id.toString()));
        });
    }
}
