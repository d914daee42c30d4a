// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public record BlockState(Block block) {
    /** A mob may spawn on a block with a solid top face. */
    public boolean m_60643_(Level level, BlockPos pos, EntityType<?> type) { return block.solid; }
    public boolean m_60713_(Block other) { return block == other; }
}
