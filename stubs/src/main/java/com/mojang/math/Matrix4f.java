// Stand-in for Minecraft's Matrix4f; no maths is done without a renderer.
package com.mojang.math;

public class Matrix4f {
}
