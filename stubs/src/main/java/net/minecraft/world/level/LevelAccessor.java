// Stand-in for Minecraft's LevelAccessor: what block events hand on of a level.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor {
    RegistryAccess registryAccess();

    BlockState getBlockState(BlockPos pos);

    boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity entity);
}
