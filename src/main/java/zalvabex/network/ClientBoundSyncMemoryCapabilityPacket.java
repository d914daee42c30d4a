/*
 * Sends the list of memory ids a player has unlocked. On the client it passes that list to the
 * player's memory capability through setUnlocked. The wire format is an int count followed by that
 * many ResourceLocations in list order.
 */
package zalvabex.network;

import zalvabex.ZalvaBex;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundSyncMemoryCapabilityPacket {
    protected List<ResourceLocation> unlocked;
    /**
     * Count taken from the list at construction and written before the entries. fromBytes reads
     * exactly this many ids, so an empty list sends 0 and decodes to an empty list.
     */
    protected int size;

    public ClientBoundSyncMemoryCapabilityPacket(List<ResourceLocation> unlocked) {
        this.unlocked = unlocked;
        this.size = unlocked.size();
    }

    public static ClientBoundSyncMemoryCapabilityPacket fromBytes(FriendlyByteBuf buf) {
        int size = buf.readInt();
        List<ResourceLocation> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add(buf.m_130281_());
        }
        return new ClientBoundSyncMemoryCapabilityPacket(list);
    }

    public static void toBytes(ClientBoundSyncMemoryCapabilityPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.size);
        for (ResourceLocation r : msg.unlocked) {
            buf.m_130085_(r);
        }
    }

    public static void handlePacket(ClientBoundSyncMemoryCapabilityPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        if (context.getDirection().getReceptionSide() == LogicalSide.CLIENT) {
            context.enqueueWork(() -> ClientNetworkUtils.getClientPlayer().ifPresent(p -> {
                // If the player lacks the memory capability the sync is ignored.
                p.getCapability(ZalvaBex.MEMORY_CAPABILITY).ifPresent(c -> c.setUnlocked(message.unlocked));
            }));
        }
        context.setPacketHandled(true);
    }
}
