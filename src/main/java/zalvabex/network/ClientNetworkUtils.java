/*
 * Wraps the client's current level and local player, either of which can be null, in Optionals so
 * packet handlers can skip their work when no world is loaded.
 */
package zalvabex.network;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class ClientNetworkUtils {
    public static Optional<Level> getClientLevel() {
        return Optional.ofNullable(Minecraft.m_91087_().f_91073_);
    }

    public static Optional<Player> getClientPlayer() {
        return Optional.ofNullable(Minecraft.m_91087_().f_91074_);
    }
}
