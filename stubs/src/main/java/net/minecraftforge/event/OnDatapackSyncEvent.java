// Stand-in for Forge's OnDatapackSyncEvent: data is sent to the player logging in, or to all players on a reload.
package net.minecraftforge.event;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

import javax.annotation.Nullable;

public class OnDatapackSyncEvent extends Event {
    private final ServerPlayer player;

    public OnDatapackSyncEvent(@Nullable ServerPlayer player) { this.player = player; }

    @Nullable
    public ServerPlayer getPlayer() { return player; }
}
