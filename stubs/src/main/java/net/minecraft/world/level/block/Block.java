// Stand-in for Minecraft's Block: one state, with or without a solid top face.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public final boolean solid;
    private final BlockState defaultState = new BlockState(this);

    public Block(boolean solid) { this.solid = solid; }
    public BlockState defaultBlockState() { return defaultState; }
}
