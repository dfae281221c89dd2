/*
 * Levels up the axe in the main hand by one XP for each block broken on the server and stores its
 * progress in the item's LEVEL and XP data components. Each new level adds an enchantment chosen
 * from the level. The tooltip handler reads the same two components to show the level, the XP goal
 * and what comes next. Both handlers are static and subscribed through the annotation, so they
 * share no state beyond the stack itself.
 */
package com.quarotro.evolvegear;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = EvolveGear.MODID)
public class AxeHandler {

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Spectators and the client side are skipped, so XP and enchantments change only on the
        // server.
        if (event.getPlayer().isSpectator() || event.getPlayer().level().isClientSide()) return;

        ItemStack axe = event.getPlayer().getMainHandItem();
        // Only the main-hand item counts; an axe in the off hand earns nothing.
        if (!(axe.getItem() instanceof AxeItem)) return;

        // A stack that has never leveled has neither component yet and reads as level 0 with 0 XP.
        int currentLevel = axe.getOrDefault(ModDataComponents.LEVEL.get(), 0);
        int currentXp = axe.getOrDefault(ModDataComponents.XP.get(), 0);

        // Level 15 is the cap: a maxed axe returns before any XP is added or any component is
        // written.
        if (currentLevel >= 15) return;

        currentXp++;
        // XP resets on each level-up, so the threshold applies per level: level 0 needs 50 breaks,
        // level 14 needs 750, and 6000 breaks in all reach level 15.
        int requiredXp = (currentLevel + 1) * 50;

        if (currentXp >= requiredXp) {
            currentLevel++;
            currentXp = 0;
            Registry<Enchantment> registry = event.getLevel().registryAccess().lookupOrThrow(Registries.ENCHANTMENT);

            // The new level picks the enchantment: levels 1-5 give Efficiency equal to the level,
            // 6-10 Sharpness 1-5 (level 7 gives Sharpness 2), 11-13 Unbreaking 1-3, 14 Mending and
            // 15 Unbreaking 5.
            if (currentLevel <= 5) {
                axe.enchant(registry.getOrThrow(Enchantments.EFFICIENCY), currentLevel);
            } else if (currentLevel <= 10) {
                axe.enchant(registry.getOrThrow(Enchantments.SHARPNESS), currentLevel - 5);
            } else if (currentLevel <= 13) {
                axe.enchant(registry.getOrThrow(Enchantments.UNBREAKING), currentLevel - 10);
            } else if (currentLevel == 14) {
                axe.enchant(registry.getOrThrow(Enchantments.MENDING), 1);
            } else {
                axe.enchant(registry.getOrThrow(Enchantments.UNBREAKING), 5);
            }

            event.getPlayer().playSound(SoundEvents.PLAYER_LEVELUP, 1.0f, 1.2f);
            event.getPlayer().displayClientMessage(Component.literal("§6§lYOUR AXE HAS EVOLVED TO LEVEL " + currentLevel + "!"), true);
        }

        // Both components are written on every counted break, not only on level-up, so partial
        // progress persists between breaks.
        axe.set(ModDataComponents.XP.get(), currentXp);
        axe.set(ModDataComponents.LEVEL.get(), currentLevel);
    }

    @SubscribeEvent
    public static void onAxeTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        if (!(stack.getItem() instanceof AxeItem)) return;

        int level = stack.getOrDefault(ModDataComponents.LEVEL.get(), 0);
        int xp = stack.getOrDefault(ModDataComponents.XP.get(), 0);
        int maxLevel = 15;
        // Mirrors the threshold in onBlockBreak; the two must change together or the shown goal
        // will not match when the level rises.
        int requiredXp = (level + 1) * 50;

        List<Component> tooltip = event.getToolTip();
        tooltip.add(Component.literal("§6Level: §e" + level + (level >= maxLevel ? " §c(MAX)" : "")));

        // The focus line names what the next level grants, so level 4 shows Efficiency because
        // level 5 gives Efficiency 5; at the cap the XP and focus lines are left out.
        if (level < maxLevel) {
            tooltip.add(Component.literal("§bXP: §f" + xp + " / " + requiredXp));
            String focus = "§7Focus: ";
            if (level < 5) focus += "§fEfficiency";
            else if (level < 10) focus += "§cSharpness";
            else if (level < 13) focus += "§9Unbreaking";
            else if (level == 13) focus += "§dMending";
            else focus += "§6Ultimate Woodcutter";
            tooltip.add(Component.literal(focus));
        }
    }
}
