/*
 * Checks that the arguments are triples of action, tool and count, loads the mod, then plays each
 * triple against one server-side level and a player that prints every sound and message it
 * receives. Breaks and sneaks post a break event in a fresh 3x3 of ripe crops and count the
 * neighbours that turned to air; kills post a death event with the player as killer. At the end,
 * each tool that was used prints its tooltip, gathered from a posted tooltip event, and its
 * enchantments.
 */
package com.quarotro.evolvegear.example;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import com.quarotro.evolvegear.EvolveGear;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.javafmlmod.FMLModContainer;

/**
 * Does the host's part for a short run: loads the mod through the stand-in, makes a server-side
 * level with one player in it, and plays the actions given as triples ACTION TOOL COUNT.
 */
public class Main {
    /**
     * Sneak is a break made while crouching; both take the block branch below.
     */
    private static final List<String> ACTIONS = List.of("break", "sneak", "kill");
    private static final Map<String, Supplier<Item>> TOOLS = Map.of("axe", AxeItem::new, "pickaxe", PickaxeItem::new,
            "shovel", ShovelItem::new, "hoe", HoeItem::new, "sword", SwordItem::new);

    public static void main(String[] args) throws Exception {
        if (!valid(args)) {
            System.err.println("usage: (break|sneak|kill) (axe|pickaxe|shovel|hoe|sword) COUNT [...]");
            // Exits before the mod is loaded or any event is posted.
            System.exit(2);
        }
        FMLModContainer.load(EvolveGear.class);
        Level level = new Level(false);
        CropBlock wheat = (CropBlock) Blocks.WHEAT;
        // Prints each sound and message as it arrives, in place of the lists the Player class
        // keeps.
        Player player = new Player(level) {
            @Override
            public void playSound(SoundEvent sound, float volume, float pitch) {
                System.out.println("sound: " + sound.location() + " (pitch " + pitch + ")");
            }

            @Override
            public void displayClientMessage(Component message, boolean overlay) {
                System.out.println("message: " + shown(message));
            }
        };

        // One stack of each tool for the whole run, so XP carries from one triple to the next.
        Map<String, ItemStack> stacks = new LinkedHashMap<>();
        // Advanced by 3 before each break, so the boxes centred at x = 3, 6, 9 and so on touch but
        // never share a block.
        int x = 0;
        for (int i = 0; i < args.length; i += 3) {
            String action = args[i];
            // The first use of a tool name makes its stack, and later triples reuse it.
            player.setItemInHand(InteractionHand.MAIN_HAND, stacks.computeIfAbsent(args[i + 1], tool -> new ItemStack(TOOLS.get(tool).get())));
            // Only sneak crouches; break and kill clear the flag.
            player.setShiftKeyDown(action.equals("sneak"));
            int destroyed = 0;
            // A count of zero or less posts nothing.
            for (int n = Integer.parseInt(args[i + 2]); n > 0; n--) {
                if (action.equals("kill")) {
                    MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(new LivingEntity(level), new DamageSource(player)));
                    continue;
                }
                // Each break is at a new position, in a 3x3 of ripe crops with one stone among them.
                BlockPos pos = new BlockPos(x += 3, 64, 0);
                List<BlockPos> box = BlockPos.betweenClosedStream(pos.offset(-1, 0, -1), pos.offset(1, 0, 1)).toList();
                box.forEach(p -> level.setBlockAndUpdate(p, wheat.getStateForAge(wheat.getMaxAge())));
                // In the stream's order the first position is the corner (x - 1, 64, -1).
                level.setBlockAndUpdate(box.get(0), Blocks.STONE.defaultBlockState());
                // The event goes out while the centre still holds its crop; destroyBlock then
                // clears it, as the game would.
                MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, level.getBlockState(pos), player));
                level.destroyBlock(pos, false, player);
                // Counts neighbours turned to air, at most eight; the centre is left out because
                // destroyBlock always clears it.
                destroyed += (int) box.stream().filter(p -> !p.equals(pos) && level.getBlockState(p).getBlock() == Blocks.AIR).count();
            }
            // Kill triples print no summary; their effects show only as sounds and messages.
            if (!action.equals("kill")) {
                System.out.println(action + " " + args[i + 1] + " " + args[i + 2] + ": " + destroyed + " blocks around the broken ones destroyed");
            }
        }

        // Runs after all triples, in the order the tools were first used.
        stacks.forEach((tool, stack) -> {
            List<Component> tooltip = new ArrayList<>();
            MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, tooltip));
            System.out.println(tool + " tooltip:");
            tooltip.forEach(line -> System.out.println("  " + shown(line)));
            System.out.println(tool + " enchantments:");
            stack.getEnchantments().forEach((enchantment, power) -> System.out.println("  " + enchantment.getRegisteredName() + " " + power));
        });
    }

    private static boolean valid(String[] args) {
        // No arguments pass, since 0 % 3 is 0 and the loop never runs; the mod then loads and
        // nothing is printed.
        if (args.length % 3 != 0) return false;
        for (int i = 0; i < args.length; i += 3) {
            if (!ACTIONS.contains(args[i]) || !TOOLS.containsKey(args[i + 1])) return false;
            try {
                // Only checks that the count fits an int, so "3000000000" fails.
                Integer.parseInt(args[i + 2]);
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return true;
    }

    /** The text as the game shows it, without its formatting codes. */
    private static String shown(Component text) {
        return text.getString().replaceAll("§.", "");
    }
}
