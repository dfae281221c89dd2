// Stand-in for Minecraft's CropBlock: a crop is a bush that grows from age 0, its default state, to its max age.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.world.level.block.state.BlockState;

public class CropBlock extends BushBlock {
    private final List<BlockState> states = IntStream.rangeClosed(0, getMaxAge())
            .mapToObj(age -> age == 0 ? defaultBlockState() : new BlockState(this)).toList();

    public int getMaxAge() {
        return 7;
    }

    public BlockState getStateForAge(int age) {
        return states.get(age);
    }

    public boolean isMaxAge(BlockState state) {
        return state == getStateForAge(getMaxAge());
    }
}
