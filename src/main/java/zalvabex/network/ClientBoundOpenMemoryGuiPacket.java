/*
 * Tells one client to open the memory screen for a given memory id. The id is the only payload and
 * is written and read as a ResourceLocation. The server sends it after handling an unlock request.
 */
package zalvabex.network;

import zalvabex.client.AAUClientEvents;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundOpenMemoryGuiPacket {
    final ResourceLocation memory;

    public ClientBoundOpenMemoryGuiPacket(ResourceLocation memory) {
        this.memory = memory;
    }

    public static ClientBoundOpenMemoryGuiPacket fromBytes(FriendlyByteBuf buf) {
        return new ClientBoundOpenMemoryGuiPacket(buf.m_130281_());
    }

    public static void toBytes(ClientBoundOpenMemoryGuiPacket msg, FriendlyByteBuf buf) {
        buf.m_130085_(msg.memory);
    }

    public static void handlePacket(ClientBoundOpenMemoryGuiPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        if (context.getDirection().getReceptionSide() == LogicalSide.CLIENT) {
            // Runs on the main thread; if there is no client player yet, the request is dropped
            // silently.
            context.enqueueWork(() -> ClientNetworkUtils.getClientPlayer().ifPresent(p -> AAUClientEvents.openMemoryScreen(p, message.memory)));
        }
        context.setPacketHandled(true);
    }
}
