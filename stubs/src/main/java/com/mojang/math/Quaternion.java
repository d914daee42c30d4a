// Stand-in for Minecraft's Quaternion; no maths is done without a renderer.
package com.mojang.math;

public class Quaternion {
}
