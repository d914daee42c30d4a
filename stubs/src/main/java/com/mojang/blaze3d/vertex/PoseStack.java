// Stand-in for Minecraft's PoseStack. There is no renderer, so the transforms are not kept.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Matrix4f;
import com.mojang.math.Quaternion;

public class PoseStack {
    private final Pose pose = new Pose();

    public void m_85836_() {}
    public void m_85849_() {}
    public void m_85837_(double x, double y, double z) {}
    public void m_85845_(Quaternion rotation) {}
    public void m_85841_(float x, float y, float z) {}
    public Pose m_85850_() { return pose; }

    public static final class Pose {
        private final Matrix4f matrix = new Matrix4f();

        public Matrix4f m_85861_() { return matrix; }
    }
}
