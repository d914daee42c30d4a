// Stand-in for Minecraft's RenderSystem. There is no renderer, so every call does nothing.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

import java.util.function.Supplier;

/**
 * Each method has an empty body, so no texture, colour, shader or other render state is ever set,
 * unlike Minecraft's RenderSystem, whose calls change render state.
 */
public final class RenderSystem {
    public static void m_157456_(int unit, ResourceLocation texture) {}
    public static void m_157429_(float red, float green, float blue, float alpha) {}
    public static void m_157427_(Supplier<?> shader) {}
    public static void m_69465_() {}
    public static void m_69482_() {}
    public static void m_69478_() {}
    public static void m_69461_() {}
    public static void m_69453_() {}
    public static void m_69493_() {}
    public static void m_69488_(int x, int y, int width, int height) {}
    public static void m_69471_() {}
}
