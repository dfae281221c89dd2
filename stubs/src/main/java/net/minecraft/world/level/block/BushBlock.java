// Stand-in for Minecraft's BushBlock: a plant, such as grass or a crop.
package net.minecraft.world.level.block;

public class BushBlock extends Block {
}
