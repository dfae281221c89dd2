// Stand-in for Minecraft's Level: a world of blocks, on the server or on a client.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Level implements LevelAccessor {
    private final boolean clientSide;
    private final RegistryAccess registryAccess = new RegistryAccess(Map.of(Registries.ENCHANTMENT, new Registry<>(Enchantments.ALL)));
    /** Positions not in here hold air. */
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    @Override
    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public void setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    /** Turns the block to air; false where there was air already. Nothing here drops items. */
    @Override
    public boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity entity) {
        return blocks.remove(pos) != null;
    }
}
