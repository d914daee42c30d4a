// Stand-in for Minecraft's Mth.
package net.minecraft.util;

public class Mth {
    public static int m_14143_(float value) { return (int) Math.floor(value); }
    public static int m_14167_(float value) { return (int) Math.ceil(value); }
    public static float m_14036_(float value, float min, float max) { return value < min ? min : Math.min(value, max); }
}
