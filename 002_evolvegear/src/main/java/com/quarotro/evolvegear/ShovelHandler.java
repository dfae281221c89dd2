/*
 * Levels up the shovel in the main hand by one XP for each block broken on the server, up to level
 * 15, and stores its progress in the stack's LEVEL and XP data components. A level-up adds
 * Efficiency, Unbreaking or Mending depending on the new level. Levels 11 to 13 and 15 push
 * Efficiency beyond 5. The tooltip handler reads the same components to show the level, the XP
 * goal and the next focus.
 */
package com.quarotro.evolvegear;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = EvolveGear.MODID)
public class ShovelHandler {

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Spectators and the client side are skipped, so the stack changes only on the server.
        if (event.getPlayer().isSpectator() || event.getPlayer().level().isClientSide()) return;

        ItemStack shovel = event.getPlayer().getMainHandItem();

        if (!(shovel.getItem() instanceof ShovelItem)) return;

        // A shovel that has never leveled reads as level 0 with 0 XP.
        int currentLevel = shovel.getOrDefault(ModDataComponents.LEVEL.get(), 0);
        int currentXp = shovel.getOrDefault(ModDataComponents.XP.get(), 0);

        // Level 15 is the cap; a maxed shovel returns before any XP or component write.
        if (currentLevel >= 15) return;

        currentXp++;
        // XP resets on each level-up: level 0 needs 50 breaks, level 14 needs 750, and 6000 breaks
        // in all reach level 15.
        int requiredXp = (currentLevel + 1) * 50;

        if (currentXp >= requiredXp) {
            currentLevel++;
            currentXp = 0;
            Registry<Enchantment> registry = event.getLevel().registryAccess().lookupOrThrow(Registries.ENCHANTMENT);

            // Levels 1-5 give Efficiency equal to the level, and 6-10 give Unbreaking 1-5 (level 6
            // gives Unbreaking 1).
            if (currentLevel <= 5) {
                shovel.enchant(registry.getOrThrow(Enchantments.EFFICIENCY), currentLevel);
            } else if (currentLevel <= 10) {
                shovel.enchant(registry.getOrThrow(Enchantments.UNBREAKING), currentLevel - 5);
            } else if (currentLevel <= 13) {
                // Continues Efficiency past 5: level 11 gives 6 and level 13 gives 8.
                int effLevel = 5 + (currentLevel - 10);
                shovel.enchant(registry.getOrThrow(Enchantments.EFFICIENCY), effLevel);
            } else if (currentLevel == 14) {
                shovel.enchant(registry.getOrThrow(Enchantments.MENDING), 1);
            } else {
                // Level 15 sets Efficiency 10, two steps above what level 13 gave.
                shovel.enchant(registry.getOrThrow(Enchantments.EFFICIENCY), 10);
            }

            event.getPlayer().playSound(SoundEvents.PLAYER_LEVELUP, 1.0f, 1.3f);
            event.getPlayer().displayClientMessage(Component.literal("§f§lYOUR SHOVEL HAS EVOLVED TO LEVEL " + currentLevel + "!"), true);
        }

        // Both components are written on every counted break, so partial progress persists.
        shovel.set(ModDataComponents.XP.get(), currentXp);
        shovel.set(ModDataComponents.LEVEL.get(), currentLevel);
    }

    @SubscribeEvent
    public static void onShovelTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();

        if (!(stack.getItem() instanceof ShovelItem)) return;

        int level = stack.getOrDefault(ModDataComponents.LEVEL.get(), 0);
        int xp = stack.getOrDefault(ModDataComponents.XP.get(), 0);

        int maxLevel = 15;
        // Must match the threshold in onBlockBreak so the shown goal is the one that triggers the
        // level-up.
        int requiredXp = (level + 1) * 50;

        List<Component> tooltip = event.getToolTip();
        tooltip.add(Component.literal("§6Level: §e" + level + (level >= maxLevel ? " §c(MAX)" : "")));

        if (level < maxLevel) {
            tooltip.add(Component.literal("§bXP: §f" + xp + " / " + requiredXp));
            String focus = "§7Focus: ";
            // The focus names what the next level grants; Overclocking covers levels 10 to 12,
            // whose next levels raise Efficiency to 6-8.
            if (level < 5) focus += "§fEfficiency";
            else if (level < 10) focus += "§9Unbreaking";
            else if (level < 13) focus += "§bOverclocking";
            else if (level == 13) focus += "§dMending";
            else focus += "§6Ultimate Digger";
            tooltip.add(Component.literal(focus));
        }
    }
}
