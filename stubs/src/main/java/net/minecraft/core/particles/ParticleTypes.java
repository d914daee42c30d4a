// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final Type f_123796_ = new Type();

    public static final class Type {
    }
}
