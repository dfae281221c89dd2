package com.quarotro.evolvegear;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

/**
 * Mirrors AxeHandler for pickaxes, reading and writing the same LEVEL and XP components.
 */
@EventBusSubscriber(modid = evolvegear.MODID)
public class PickaxeHandler {

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Any block broken with a pickaxe in the main hand counts, whatever the block is.
        ItemStack pickaxe = event.getPlayer().getMainHandItem();

        // Check if the player is holding a Pickaxe
        if (pickaxe.getItem() instanceof PickaxeItem) {

            // Retrieve Level and XP from the pickaxe's data components
            int currentLevel = pickaxe.getOrDefault(ModDataComponents.LEVEL.get(), 0);
            int currentXp = pickaxe.getOrDefault(ModDataComponents.XP.get(), 0);

            // Limit to Level 10
            if (currentLevel >= 10) {
                // Returning here skips the writes, so a level-10 pickaxe keeps its last XP
                // unchanged.
                return;
            }

            // Add 1 XP per block break
            currentXp++;

            // Calculate required XP for next level
            int requiredXp = (currentLevel + 1) * 50; // Simple scaling formula

            // Level Up Logic
            if (currentXp >= requiredXp) {
                // Example: at level 2, the 150th break since reaching it raises the pickaxe to
                // level 3.
                currentLevel++; // Increment level
                currentXp = 0;  // Reset XP for the next level

                // Lookup the "Efficiency" enchantment
                var enchantmentRegistry = event.getLevel().registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
                // Efficiency follows the tool level, from 1 up to 10. getOrThrow throws if the
                // entry is missing.
                Holder.Reference<Enchantment> efficiency = enchantmentRegistry.getOrThrow(Enchantments.EFFICIENCY);

                // Apply enchantment using the Holder
                pickaxe.enchant(efficiency, currentLevel);

                // Send a message to the player
                event.getPlayer().sendSystemMessage(Component.literal("§aYour pickaxe has reached Level " + currentLevel + "!"));
            }

            // Save updated XP and Level to the pickaxe using data components
            pickaxe.set(ModDataComponents.XP.get(), currentXp);
            pickaxe.set(ModDataComponents.LEVEL.get(), currentLevel);
        }
    }

    @SubscribeEvent
    public static void onPickaxeTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();

        // Check if the item is a Pickaxe
        if (stack.getItem() instanceof PickaxeItem) {
            // Missing components read as 0, so a new pickaxe shows Level 0 and XP 0 / 50.
            int level = stack.getOrDefault(ModDataComponents.LEVEL.get(), 0);
            int xp = stack.getOrDefault(ModDataComponents.XP.get(), 0);
            int requiredXp = (level + 1) * 50;

            // Add Level and XP information to the tooltip
            event.getToolTip().add(Component.literal("§6Level: §e" + level + (level >= 10 ? " §c(MAX)" : "")));
            if (level < 10) {
                event.getToolTip().add(Component.literal("§bXP: §f" + xp + " / " + requiredXp));
            }
        }
    }
}
