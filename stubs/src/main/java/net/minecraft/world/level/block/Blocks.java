// Stand-in for Minecraft's Blocks: the blocks used here.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block();
    public static final Block STONE = new Block();
    public static final Block SHORT_GRASS = new BushBlock();
    public static final Block WHEAT = new CropBlock();
}
