/*
 * Lets a client ask the server to unlock the memory shown in its open MemoryInputMenu. The packet
 * has no payload, so toBytes writes nothing and fromBytes only creates a new instance. The server
 * works out the id from the menu itself and consumes the fragment on a first unlock. It then syncs
 * the capability to the client and tells that client to open the memory screen.
 */
package zalvabex.network;

import zalvabex.ZalvaBex;
import zalvabex.menu.MemoryInputMenu;
import zalvabex.util.memory.Memory;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class ServerBoundUnlockMemoryPacket {
    public static ServerBoundUnlockMemoryPacket fromBytes(FriendlyByteBuf buf) {
        return new ServerBoundUnlockMemoryPacket();
    }

    public static void toBytes(ServerBoundUnlockMemoryPacket msg, FriendlyByteBuf buf) {

    }

    public static void handlePacket(ServerBoundUnlockMemoryPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        if (context.getDirection().getReceptionSide() == LogicalSide.SERVER) {
            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                // If the sender has anything other than a MemoryInputMenu open, the request is
                // ignored.
                if (player.f_36096_ instanceof MemoryInputMenu menu) {
                    ResourceLocation id = menu.getMemoryId();
                    // An id equal to Memory.EMPTY_ID ends handling here, with no capability change
                    // and no screen packet.
                    if (Memory.EMPTY_ID.equals(id)) return;
                    player.getCapability(ZalvaBex.MEMORY_CAPABILITY).ifPresent(c -> {
                        // The fragment is only consumed when the memory is newly unlocked
                        if (!c.getUnlocked().contains(id)) {
                            menu.input.m_6211_();
                            c.getUnlocked().add(id);
                            c.syncToClient(player);
                        }
                        // Reached both for a new unlock and for an id already in the list. In the
                        // second case the fragment stays in the slot, nothing is synced, and only
                        // the screen opens.
                        player.m_6915_();
                        AAUNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new ClientBoundOpenMemoryGuiPacket(id));
                    });
                }
            });
        }
        context.setPacketHandled(true);
    }
}
