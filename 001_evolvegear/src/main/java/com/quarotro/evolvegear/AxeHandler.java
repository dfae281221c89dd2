package com.quarotro.evolvegear;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

/**
 * Static handlers here give each axe its own level and XP, stored on the stack. Pickaxes share the
 * same components and formula in PickaxeHandler.
 */
@EventBusSubscriber(modid = evolvegear.MODID)
public class AxeHandler {

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Get the player's main hand item
        ItemStack axe = event.getPlayer().getMainHandItem();

        // Check if the item being held is an axe
        if (axe.getItem() instanceof AxeItem) {

            // Retrieve level and XP from the axe's data components
            int currentLevel = axe.getOrDefault(ModDataComponents.LEVEL.get(), 0);
            int currentXp = axe.getOrDefault(ModDataComponents.XP.get(), 0);

            // Limit to Level 10
            if (currentLevel >= 10) {
                // Returning before the writes leaves a level-10 axe's stored XP frozen.
                return;
            }

            // Add 1 XP for breaking a block
            currentXp++;

            // Calculate required XP for the next level
            int requiredXp = (currentLevel + 1) * 50; 

            // Level up logic
            if (currentXp >= requiredXp) {
                // Level n needs (n+1)*50 breaks: 50 to reach level 1, 500 for level 10, 2750 in
                // all.
                currentLevel++;
                currentXp = 0; // Reset XP for the next level

                // Lookup the "Efficiency" enchantment entry
                var enchantmentRegistry = event.getLevel().registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
                // getOrThrow throws if Efficiency is absent from the enchantment registry.
                Holder.Reference<Enchantment> efficiencyEnchant = enchantmentRegistry.getOrThrow(Enchantments.EFFICIENCY);

                // Apply enchantment using the Holder
                axe.enchant(efficiencyEnchant, currentLevel);

                // Notify player of the level up
                event.getPlayer().sendSystemMessage(
                        Component.literal("§aYour axe has reached Level " + currentLevel + "!")
                );
            }

            // Save updated XP and Level to the axe
            axe.set(ModDataComponents.XP.get(), currentXp);
            // Both components are written on every counted break, including the one that levels
            // up.
            axe.set(ModDataComponents.LEVEL.get(), currentLevel);
        }
    }

    @SubscribeEvent
    public static void onAxeTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();

        // Check if the item is an axe
        if (stack.getItem() instanceof AxeItem) {
            int level = stack.getOrDefault(ModDataComponents.LEVEL.get(), 0);
            int xp = stack.getOrDefault(ModDataComponents.XP.get(), 0);
            int requiredXp = (level + 1) * 50;

            // Add level and XP information to the tooltip
            event.getToolTip().add(Component.literal("§6Level: §e" + level + (level >= 10 ? " §c(MAX)" : "")));
            // The XP line is hidden at level 10 because no more XP accrues there.
            if (level < 10) {
                event.getToolTip().add(Component.literal("§bXP: §f" + xp + " / " + requiredXp));
            }
        }
    }
}
