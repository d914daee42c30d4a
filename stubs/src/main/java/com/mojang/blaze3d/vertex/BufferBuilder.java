// Stand-in for Minecraft's BufferBuilder and its VertexConsumer calls. There is no renderer, so vertices are dropped.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Matrix4f;

public class BufferBuilder {
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {}
    public BufferBuilder m_85982_(Matrix4f matrix, float x, float y, float z) { return this; }

    public BufferBuilder m_193479_(int argb) { return this; }
    public void m_5752_() {}
}
