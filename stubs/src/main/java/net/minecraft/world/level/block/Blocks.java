// Stand-in for Minecraft's Blocks: air, stone and water (f_49990_).
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block(false);
    public static final Block STONE = new Block(true);
    public static final Block f_49990_ = new Block(false);
}
