// Stand-in for Minecraft's ServerPlayer: the server's side of a player, linked to the client when one is connected.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    /** The connected client, or null on a dedicated server without one. */
    public Minecraft client;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, String name) {
        super(server.level, name);
        this.server = server;
    }

    public int nextContainerId() {
        containerCounter = containerCounter % 100 + 1;
        return containerCounter;
    }

    /** Closes the menu here and the container screen on the client. */
    @Override
    public void m_6915_() {
        doCloseContainer();
        if (client != null) client.tasks.add(client.f_91074_::clientSideCloseContainer);
    }

    public void doCloseContainer() {
        if (f_36096_ != null) f_36096_.m_6877_(this);
        f_36096_ = null;
    }
}
