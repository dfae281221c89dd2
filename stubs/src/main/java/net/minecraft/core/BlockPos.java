// Stand-in for Minecraft's BlockPos: a block's position in a level.
package net.minecraft.core;

import java.util.stream.IntStream;
import java.util.stream.Stream;

public record BlockPos(int x, int y, int z) {
    public BlockPos offset(int dx, int dy, int dz) {
        return new BlockPos(x + dx, y + dy, z + dz);
    }

    /** Every position in the box between the two corners, both included. */
    public static Stream<BlockPos> betweenClosedStream(BlockPos first, BlockPos second) {
        return IntStream.rangeClosed(Math.min(first.x, second.x), Math.max(first.x, second.x)).boxed()
                .flatMap(x -> IntStream.rangeClosed(Math.min(first.y, second.y), Math.max(first.y, second.y)).boxed()
                        .flatMap(y -> IntStream.rangeClosed(Math.min(first.z, second.z), Math.max(first.z, second.z))
                                .mapToObj(z -> new BlockPos(x, y, z))));
    }
}
