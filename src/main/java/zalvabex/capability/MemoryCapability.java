/*
 * Keeps a list of unlocked memory ids, saves it as a list tag holding each id's string form, and
 * reads it back in the same order. It can also push the whole list to one server player through a
 * sync packet. Each nested Provider owns one instance, hands it out only for
 * ZalvaBex.MEMORY_CAPABILITY, and routes saving and loading to it.
 */
package zalvabex.capability;

import zalvabex.ZalvaBex;
import zalvabex.network.AAUNetwork;
import zalvabex.network.ClientBoundSyncMemoryCapabilityPacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.network.PacketDistributor;

public class MemoryCapability implements INBTSerializable<ListTag> {

    public static final ResourceLocation REGISTRY_NAME = new ResourceLocation("zalvabex", "memory");

    /**
     * Order is insertion order, and serializeNBT and the sync packet both carry it unchanged.
     */
    private List<ResourceLocation> unlocked = new ArrayList<>();

    //Functional methods

    public void syncToClient(ServerPlayer player) {
        // Sends the current list only to the given player; other clients receive nothing.
        AAUNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new ClientBoundSyncMemoryCapabilityPacket(unlocked));
    }

    //Getters and setters

    public List<ResourceLocation> getUnlocked() {
        // Returns the live list, not a copy, so a caller that adds to it changes the stored state.
        return unlocked;
    }

    public void setUnlocked(List<ResourceLocation> unlocked) {
        // Refills the existing list instead of replacing the field, so a list obtained earlier
        // from getUnlocked keeps showing the current ids.
        this.unlocked.clear();
        this.unlocked.addAll(unlocked);
    }

    //Serialization

    @Override
    public ListTag serializeNBT() {
        ListTag tag = new ListTag();

        for (ResourceLocation id : unlocked) {
            tag.add(StringTag.m_129297_(id.toString()));
        }

        return tag;
    }

    @Override
    public void deserializeNBT(ListTag tag) {
        int n = tag.size();

        // Adds one id per entry, reading entry i as a string and parsing it back into a location;
        // an empty tag adds nothing.
        for (int i = 0; i < n; i++) {
            unlocked.add(new ResourceLocation(tag.m_128778_(i)));
        }
    }

    //Provider class

    public static class Provider implements ICapabilitySerializable<ListTag> {

        private final MemoryCapability instance = new MemoryCapability();
        private final LazyOptional<MemoryCapability> storage = LazyOptional.of(() -> instance);

        public Provider(final LivingEntity entity) {}

        @Override
        public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
            if (cap == ZalvaBex.MEMORY_CAPABILITY) {
                return storage.cast();
            }
            return LazyOptional.empty();
        }

        @Override
        public ListTag serializeNBT() {
            return instance.serializeNBT();
        }

        @Override
        public void deserializeNBT(ListTag nbt) {
            instance.deserializeNBT(nbt);
        }
    }
}
