// Stand-in for Minecraft's Enchantment: only its key in the registry matters here.
package net.minecraft.world.item.enchantment;

public class Enchantment {
}
