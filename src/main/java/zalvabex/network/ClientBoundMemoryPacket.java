/*
 * Carries the full map of memories keyed by ResourceLocation from server to client and writes it
 * into ZalvaBex.MEMORY_MAP. The map is cleared first, so entries absent from the packet disappear.
 * On the client the replacement happens in handlePacket. On any other distribution the constructor
 * does it, so building the packet there updates the local map too.
 */
package zalvabex.network;

import zalvabex.ZalvaBex;
import zalvabex.util.memory.Memory;

import com.mojang.serialization.Codec;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundMemoryPacket {
    /**
     * The whole map goes through this one codec, with each value encoded by Memory.CODEC.
     */
    protected static final Codec<Map<ResourceLocation, Memory>> CODEC = Codec.unboundedMap(ResourceLocation.f_135803_, Memory.CODEC);

    protected Map<ResourceLocation, Memory> data;

    public ClientBoundMemoryPacket(Map<ResourceLocation, Memory> data) {
        this.data = data;
        // Outside the client, the shared memory map is replaced with the packet's data right away
        if (FMLEnvironment.dist != Dist.CLIENT) {
            ZalvaBex.MEMORY_MAP.clear();
            ZalvaBex.MEMORY_MAP.putAll(data);
        }
    }

    public static ClientBoundMemoryPacket fromBytes(FriendlyByteBuf buf) {
        return new ClientBoundMemoryPacket(buf.m_130057_(CODEC));
    }

    public static void toBytes(ClientBoundMemoryPacket msg, FriendlyByteBuf buf) {
        buf.m_130059_(CODEC, msg.data);
    }

    public static void handlePacket(ClientBoundMemoryPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        if (context.getDirection().getReceptionSide() == LogicalSide.CLIENT) {
            // enqueueWork runs the clear and putAll together as one task on the main thread, so
            // code on that thread never sees the map half replaced.
            context.enqueueWork(() -> {
                ZalvaBex.MEMORY_MAP.clear();
                ZalvaBex.MEMORY_MAP.putAll(message.data);
            });
        }
        // Marked handled on either side, even when nothing was done.
        context.setPacketHandled(true);
    }
}
