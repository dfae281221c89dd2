/*
 * Levels up the pickaxe in the main hand by one XP for each block broken on the server, up to
 * level 20, and keeps its progress in the stack's LEVEL and XP data components. Each level-up adds
 * an enchantment chosen from the new level. Levels above 14 keep raising Efficiency past its usual
 * top. The tooltip handler reads the same components to show the level, the XP goal and the next
 * focus.
 */
package com.quarotro.evolvegear;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = EvolveGear.MODID)
public class PickaxeHandler {

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Spectators and the client side are skipped, so progress is counted only on the server.
        if (event.getPlayer().isSpectator() || event.getPlayer().level().isClientSide()) return;

        ItemStack pickaxe = event.getPlayer().getMainHandItem();
        if (!(pickaxe.getItem() instanceof PickaxeItem)) return;

        // A pickaxe that has never leveled reads as level 0 with 0 XP.
        int currentLevel = pickaxe.getOrDefault(ModDataComponents.LEVEL.get(), 0);
        int currentXp = pickaxe.getOrDefault(ModDataComponents.XP.get(), 0);

        // The cap is 20 here, not 15 as for the other tools; a maxed pickaxe returns before any
        // write.
        if (currentLevel >= 20) return;

        currentXp++;
        // XP resets on each level-up: level 0 needs 50 breaks, level 19 needs 1000, and 10500
        // breaks in all reach level 20.
        int requiredXp = (currentLevel + 1) * 50;

        if (currentXp >= requiredXp) {
            currentLevel++;
            currentXp = 0;
            Registry<Enchantment> registry = event.getLevel().registryAccess().lookupOrThrow(Registries.ENCHANTMENT);

            // Levels 1-5 give Efficiency equal to the level, 6-10 Fortune 1-5, 11-13 Unbreaking
            // 1-3, 14 Mending and 15-20 more Efficiency.
            if (currentLevel <= 5) {
                pickaxe.enchant(registry.getOrThrow(Enchantments.EFFICIENCY), currentLevel);
            } else if (currentLevel <= 10) {
                pickaxe.enchant(registry.getOrThrow(Enchantments.FORTUNE), currentLevel - 5);
            } else if (currentLevel <= 13) {
                pickaxe.enchant(registry.getOrThrow(Enchantments.UNBREAKING), currentLevel - 10);
            } else if (currentLevel == 14) {
                pickaxe.enchant(registry.getOrThrow(Enchantments.MENDING), 1);
            } else {
                // Each level from 15 adds one Efficiency step past 5: level 15 gives 6 and level
                // 20 gives 11.
                int efficiencyPower = 5 + (currentLevel - 14);
                pickaxe.enchant(registry.getOrThrow(Enchantments.EFFICIENCY), efficiencyPower);
            }

            event.getPlayer().playSound(SoundEvents.PLAYER_LEVELUP, 1.0f, 1.2f);
            event.getPlayer().displayClientMessage(Component.literal("§b§lYOUR PICKAXE HAS EVOLVED TO LEVEL " + currentLevel + "!"), true);
        }

        // Both components are written on every counted break, so partial progress persists.
        pickaxe.set(ModDataComponents.XP.get(), currentXp);
        pickaxe.set(ModDataComponents.LEVEL.get(), currentLevel);
    }

    @SubscribeEvent
    public static void onPickaxeTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        if (!(stack.getItem() instanceof PickaxeItem)) return;

        int level = stack.getOrDefault(ModDataComponents.LEVEL.get(), 0);
        int xp = stack.getOrDefault(ModDataComponents.XP.get(), 0);
        // Must match the cap in onBlockBreak, or the tooltip would show (MAX) at a different level
        // than the one where XP stops.
        int maxLevel = 20;
        int requiredXp = (level + 1) * 50;

        List<Component> tooltip = event.getToolTip();
        tooltip.add(Component.literal("§6Level: §e" + level + (level >= maxLevel ? " §c(MAX)" : "")));

        if (level < maxLevel) {
            tooltip.add(Component.literal("§bXP: §f" + xp + " / " + requiredXp));
            String focus = "§7Focus: ";
            // The focus names what the next level grants; levels 14 to 19 all show the extra
            // Efficiency applied from level 15 on.
            if (level < 5) focus += "§fEfficiency";
            else if (level < 10) focus += "§eFortune";
            else if (level < 13) focus += "§9Unbreaking";
            else if (level == 13) focus += "§dMending";
            else focus += "§6Overclocked Efficiency";
            tooltip.add(Component.literal(focus));
        }
    }
}
