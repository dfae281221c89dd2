/*
 * Levels up the sword in the main hand when its holder kills a living entity on the server, up to
 * level 15, keeping progress in the stack's LEVEL and XP data components. Kills earn 5 XP against
 * a threshold twice as steep per level as the block tools. Each level-up adds Sharpness, Looting,
 * Fire Aspect or Mending depending on the new level. The tooltip handler reads the same components
 * to show the level, the XP goal and the next focus.
 */
package com.quarotro.evolvegear;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = EvolveGear.MODID)
public class SwordHandler {

    @SubscribeEvent
    public static void onEntityKill(LivingDeathEvent event) {
        // The pattern keeps only deaths whose source entity is a player; a death with no source
        // entity or a non-player one is ignored.
        if (!(event.getSource().getEntity() instanceof Player player)) return;
        // Client-side events are skipped, so the stack changes only on the server.
        if (player.level().isClientSide()) return;

        // The sword is read from the main hand when the death event fires.
        ItemStack sword = player.getMainHandItem();
        if (!(sword.getItem() instanceof SwordItem)) return;

        // A sword that has never leveled reads as level 0 with 0 XP.
        int currentLevel = sword.getOrDefault(ModDataComponents.LEVEL.get(), 0);
        int currentXp = sword.getOrDefault(ModDataComponents.XP.get(), 0);

        // Level 15 is the cap; a maxed sword returns before any write.
        if (currentLevel >= 15) return;

        // Each kill adds 5 XP against (level + 1) * 100, so level 0 needs 20 kills, level 14 needs
        // 300 and 2400 kills in all reach 15.
        currentXp += 5;
        int requiredXp = (currentLevel + 1) * 100;

        if (currentXp >= requiredXp) {
            currentLevel++;
            currentXp = 0;
            Registry<Enchantment> registry = player.level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT);

            // Levels 1-5 give Sharpness equal to the level, 6-10 Looting 1-5, 11-13 Fire Aspect
            // 1-3, 14 Mending with Fire Aspect 4 and 15 Fire Aspect 5.
            if (currentLevel <= 5) {
                sword.enchant(registry.getOrThrow(Enchantments.SHARPNESS), currentLevel);
            } else if (currentLevel <= 10) {
                sword.enchant(registry.getOrThrow(Enchantments.LOOTING), currentLevel - 5);
            } else if (currentLevel <= 13) {
                sword.enchant(registry.getOrThrow(Enchantments.FIRE_ASPECT), currentLevel - 10);
            } else if (currentLevel == 14) {
                sword.enchant(registry.getOrThrow(Enchantments.MENDING), 1);
                sword.enchant(registry.getOrThrow(Enchantments.FIRE_ASPECT), 4);
            } else {
                sword.enchant(registry.getOrThrow(Enchantments.FIRE_ASPECT), 5);
            }

            player.playSound(SoundEvents.PLAYER_LEVELUP, 1.0f, 1.0f);
            player.displayClientMessage(Component.literal("§4§lYOUR SWORD HAS EVOLVED TO LEVEL " + currentLevel + "!"), true);
        }

        // Both components are written on every counted kill, so partial progress persists.
        sword.set(ModDataComponents.XP.get(), currentXp);
        sword.set(ModDataComponents.LEVEL.get(), currentLevel);
    }

    @SubscribeEvent
    public static void onSwordTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        if (!(stack.getItem() instanceof SwordItem)) return;

        int level = stack.getOrDefault(ModDataComponents.LEVEL.get(), 0);
        int xp = stack.getOrDefault(ModDataComponents.XP.get(), 0);
        int maxLevel = 15;
        // Uses 100 per level, not 50, to match the sword threshold in onEntityKill.
        int requiredXp = (level + 1) * 100;

        List<Component> tooltip = event.getToolTip();
        tooltip.add(Component.literal("§6Level: §e" + level + (level >= maxLevel ? " §c(MAX)" : "")));

        if (level < maxLevel) {
            tooltip.add(Component.literal("§bXP: §f" + xp + " / " + requiredXp));
            String focus = "§7Focus: ";
            // The focus names what the next level grants: level 12 shows Fire Aspect because level
            // 13 gives Fire Aspect 3.
            if (level < 5) focus += "§cSharpness";
            else if (level < 10) focus += "§6Looting";
            else if (level < 13) focus += "§eFire Aspect";
            else if (level == 13) focus += "§dMending";
            else focus += "§4Ultimate Slayer";
            tooltip.add(Component.literal(focus));
        }
    }
}
