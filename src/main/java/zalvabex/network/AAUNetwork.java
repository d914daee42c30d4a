/*
 * Creates the mod's SimpleChannel and binds four packet types to ids, encoders, decoders, handlers
 * and the one direction each may travel. Both the client and server predicates accept a peer only
 * when it reports the same PROTOCOL_VERSION string, here "1".
 */
package zalvabex.network;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class AAUNetwork {
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("zalvabex", "channel"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    public static void register() {
        // Ids follow call order: 0 is the memory map, 1 the unlock request, 2 the open-screen
        // packet and 3 the capability sync. Inserting a call earlier shifts every later id.
        int messageId = 0;
        CHANNEL.registerMessage(messageId++, ClientBoundMemoryPacket.class, ClientBoundMemoryPacket::toBytes, ClientBoundMemoryPacket::fromBytes, ClientBoundMemoryPacket::handlePacket, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(messageId++, ServerBoundUnlockMemoryPacket.class, ServerBoundUnlockMemoryPacket::toBytes, ServerBoundUnlockMemoryPacket::fromBytes, ServerBoundUnlockMemoryPacket::handlePacket, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(messageId++, ClientBoundOpenMemoryGuiPacket.class, ClientBoundOpenMemoryGuiPacket::toBytes, ClientBoundOpenMemoryGuiPacket::fromBytes, ClientBoundOpenMemoryGuiPacket::handlePacket, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(messageId++, ClientBoundSyncMemoryCapabilityPacket.class, ClientBoundSyncMemoryCapabilityPacket::toBytes, ClientBoundSyncMemoryCapabilityPacket::fromBytes, ClientBoundSyncMemoryCapabilityPacket::handlePacket, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }
}
