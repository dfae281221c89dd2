// Stand-in for Minecraft's LivingEntity: an entity that can hold items and die.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private ItemStack mainHand;

    public LivingEntity(Level level) {
        super(level);
    }

    public ItemStack getMainHandItem() {
        return mainHand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        mainHand = stack;
    }
}
