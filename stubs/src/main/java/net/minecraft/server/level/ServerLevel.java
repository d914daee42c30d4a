// Stand-in for Minecraft's ServerLevel; particles sent are counted.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public int particlesSent;

    public ServerLevel() { super(false); }

    /**
     * Returns count; Minecraft returns the number of players reached.
     */
    public int m_8767_(ParticleTypes.Type type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        particlesSent += count;
        return count;
    }
}
