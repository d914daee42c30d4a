// Stand-in for Forge's SimpleChannel over the loopback connection. A packet is written with its id and encoder,
// then read back with its decoder and handed to its handler with the receiving side's context. A player with no
// client connected gets nothing past the encoding.
package net.minecraftforge.network.simple;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Queue;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class SimpleChannel {
    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();

    /**
     * The direction argument is ignored, so a message is handled on either side; Forge checks it
     * when a message arrives.
     */
    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        Message<M> message = new Message<>(index, encoder, decoder, handler);
        byType.put(type, message);
        byIndex.put(index, message);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        for (ServerPlayer player : target.players().get()) {
            FriendlyByteBuf buf = encode(message);
            // The handler runs at once on the sending thread in this stub; in Forge it runs on the
            // receiver's network thread.
            if (player.client != null) receive(buf, new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null, player.client.tasks));
        }
    }

    public <M> void sendToServer(M message) {
        ServerPlayer player = Minecraft.m_91087_().serverPlayer;
        receive(encode(message), new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, player, player.server.tasks));
    }

    @SuppressWarnings("unchecked")
    private <M> FriendlyByteBuf encode(M message) {
        Message<M> type = (Message<M>) byType.get(message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.writeInt(type.index());
        type.encoder().accept(message, buf);
        return buf;
    }

    @SuppressWarnings("unchecked")
    private <M> void receive(FriendlyByteBuf buf, NetworkEvent.Context context) {
        Message<M> type = (Message<M>) byIndex.get(buf.readInt());
        M message = type.decoder().apply(buf);
        type.handler().accept(message, () -> context);
    }
}
