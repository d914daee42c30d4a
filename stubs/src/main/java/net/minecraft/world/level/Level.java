// Stand-in for Minecraft's Level: blocks by position (air where none is set), build height -64..320, and the
// item stacks dropped in it.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Level {
    public final List<ItemStack> drops = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final boolean clientSide;

    public Level(boolean clientSide) { this.clientSide = clientSide; }
    public boolean m_5776_() { return clientSide; }

    /**
     * Fixed at 320 here, while Minecraft takes it from the dimension type.
     */
    public int m_151558_() { return 320; }
    public boolean m_151570_(BlockPos pos) { return pos.y() < -64 || pos.y() >= m_151558_(); }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public void setBlock(BlockPos pos, Block block) { blocks.put(pos, block.defaultBlockState()); }
}
