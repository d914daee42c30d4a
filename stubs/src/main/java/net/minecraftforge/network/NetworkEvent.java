// Stand-in for Forge's NetworkEvent.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

import java.util.Queue;

public class NetworkEvent {
    /** A received packet's direction and sender; its work is queued for the receiving side's next tick. */
    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayer sender;
        private final Queue<Runnable> receiverTasks;

        public Context(NetworkDirection direction, ServerPlayer sender, Queue<Runnable> receiverTasks) {
            this.direction = direction;
            this.sender = sender;
            this.receiverTasks = receiverTasks;
        }

        public NetworkDirection getDirection() { return direction; }
        public ServerPlayer getSender() { return sender; }

        public void enqueueWork(Runnable runnable) { receiverTasks.add(runnable); }

        public void setPacketHandled(boolean packetHandled) {}
    }
}
