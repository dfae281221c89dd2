// Stand-in for Minecraft's CropBlock: a crop is a bush.
package net.minecraft.world.level.block;

public class CropBlock extends BushBlock {
}
