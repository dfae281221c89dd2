// Stand-in for Minecraft's CropBlock: a crop is a bush that grows from age 0, its default state, to its max age.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.block.state.BlockState;

public class CropBlock extends BushBlock {
    private final List<BlockState> states = new ArrayList<>(List.of(defaultBlockState()));

    public int getMaxAge() {
        return 7;
    }

    public BlockState getStateForAge(int age) {
        while (states.size() <= age) states.add(new BlockState(this));
        return states.get(age);
    }

    public boolean isMaxAge(BlockState state) {
        return state == getStateForAge(getMaxAge());
    }
}
