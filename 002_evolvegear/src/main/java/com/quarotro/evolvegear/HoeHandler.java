/*
 * Tracks hoe progress in the LEVEL and XP data components on the stack. Each break adds XP until
 * the threshold is reached, then enchants the hoe for its new level. Unlike the other tools,
 * reaching the cap does not end the break handler, because a maxed hoe still runs the area
 * harvest. The tooltip handler reads the same components and, at the cap, shows the harvest
 * ability in place of the XP goal.
 */
package com.quarotro.evolvegear;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Levels the main-hand hoe by one XP per block broken, up to level 15. At level 15 it also
 * harvests ripe crops and bushes around the broken block.
 */
@Mod.EventBusSubscriber(modid = EvolveGear.MODID)
public class HoeHandler {

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Spectators and the client side are skipped, so the stack and the world change only on
        // the server.
        if (event.getPlayer().isSpectator() || event.getPlayer().level().isClientSide()) return;

        ItemStack hoe = event.getPlayer().getMainHandItem();
        if (!(hoe.getItem() instanceof HoeItem)) return;

        // A hoe that has never leveled reads as level 0 with 0 XP.
        int currentLevel = hoe.getOrDefault(ModDataComponents.LEVEL.get(), 0);
        int currentXp = hoe.getOrDefault(ModDataComponents.XP.get(), 0);

        // This guards only the XP step instead of returning, so that the harvest below still runs
        // at level 15.
        if (currentLevel < 15) {
            currentXp++;
            // The threshold resets with XP on each level-up: level 0 needs 50 breaks, level 14
            // needs 750, and 6000 breaks in all reach 15.
            int requiredXp = (currentLevel + 1) * 50;

            if (currentXp >= requiredXp) {
                currentLevel++;
                currentXp = 0;
                Registry<Enchantment> registry = event.getLevel().registryAccess().lookupOrThrow(Registries.ENCHANTMENT);

                // Levels 1-5 give Efficiency equal to the level, 6-10 Fortune 1-5 (level 8 gives
                // Fortune 3), 11-13 Unbreaking 1-3, 14 Mending and 15 Fortune 5.
                if (currentLevel <= 5) {
                    hoe.enchant(registry.getOrThrow(Enchantments.EFFICIENCY), currentLevel);
                } else if (currentLevel <= 10) {
                    hoe.enchant(registry.getOrThrow(Enchantments.FORTUNE), currentLevel - 5);
                } else if (currentLevel <= 13) {
                    hoe.enchant(registry.getOrThrow(Enchantments.UNBREAKING), currentLevel - 10);
                } else if (currentLevel == 14) {
                    hoe.enchant(registry.getOrThrow(Enchantments.MENDING), 1);
                } else {
                    hoe.enchant(registry.getOrThrow(Enchantments.FORTUNE), 5);
                }

                event.getPlayer().playSound(SoundEvents.PLAYER_LEVELUP, 1.0f, 1.5f);
                event.getPlayer().displayClientMessage(Component.literal("§a§lYOUR HOE HAS EVOLVED TO LEVEL " + currentLevel + "!"), true);
            }
            // Written only below the cap; once the hoe is at 15, the stored values are no longer
            // touched.
            hoe.set(ModDataComponents.XP.get(), currentXp);
            hoe.set(ModDataComponents.LEVEL.get(), currentLevel);
        }

        // At max level, harvest crops and bushes around the broken block unless the player is sneaking
        if (currentLevel >= 15 && !event.getPlayer().isCrouching()) {
            // currentLevel already holds the updated value here, so the break that lifts the hoe
            // to 15 triggers the harvest too.
            BlockPos origin = event.getPos();
            LevelAccessor level = event.getLevel();
            // The box reaches one block each way on X and Z at the origin's height only, giving
            // the eight neighbours in that layer.
            BlockPos.betweenClosedStream(origin.offset(-1, 0, -1), origin.offset(1, 0, 1)).forEach(pos -> {
                // The origin is skipped because the event that called this handler is already
                // breaking it.
                if (pos.equals(origin)) return;
                BlockState state = level.getBlockState(pos);
                // Crops are taken only when ripe; anything else in the box, such as soil or stone,
                // is left alone.
                if (state.getBlock() instanceof CropBlock crop ? crop.isMaxAge(state) : state.getBlock() instanceof BushBlock) {
                    // Passing true makes the block drop its items, with the player given as the
                    // breaker.
                    level.destroyBlock(pos, true, event.getPlayer());
                }
            });
        }
    }

    @SubscribeEvent
    public static void onHoeTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        if (!(stack.getItem() instanceof HoeItem)) return;

        int level = stack.getOrDefault(ModDataComponents.LEVEL.get(), 0);
        int xp = stack.getOrDefault(ModDataComponents.XP.get(), 0);
        int maxLevel = 15;
        // Must match the threshold in onBlockBreak so the shown goal is the one that triggers the
        // level-up.
        int requiredXp = (level + 1) * 50;

        List<Component> tooltip = event.getToolTip();
        tooltip.add(Component.literal("§6Level: §e" + level + (level >= maxLevel ? " §c(MAX)" : "")));

        // Below the cap the focus names what the next level grants: level 9 shows Fortune because
        // level 10 gives Fortune 5.
        if (level < maxLevel) {
            tooltip.add(Component.literal("§bXP: §f" + xp + " / " + requiredXp));
            String focus = "§7Focus: ";
            if (level < 5) focus += "§fEfficiency";
            else if (level < 10) focus += "§fFortune";
            else if (level < 13) focus += "§fUnbreaking";
            else if (level == 13) focus += "§dMending";
            else focus += "§6Ultimate Harvest";
            tooltip.add(Component.literal(focus));
        } else {
            tooltip.add(Component.literal("§d§oAbility: 3x3 Area Harvest"));
        }
    }
}
