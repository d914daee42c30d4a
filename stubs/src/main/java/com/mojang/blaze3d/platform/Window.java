// Stand-in for Minecraft's Window: a fixed 854x480 window at GUI scale 2.
package com.mojang.blaze3d.platform;

public class Window {
    public final int guiScaledWidth = 427;
    public final int guiScaledHeight = 240;

    public double m_85449_() { return 2.0; }
}
