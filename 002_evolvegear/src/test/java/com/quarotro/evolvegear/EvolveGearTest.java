/*
 * Loads EvolveGear before each test and drives it only by posting block-break, death and tooltip
 * events on MinecraftForge.EVENT_BUS. Each test then checks what changed: the held stack's LEVEL
 * and XP data components and its enchantments, the messages and sounds the player recorded, and
 * which blocks remain in the level. hold puts a stack with a chosen level and XP into the hand of
 * whatever player the field holds at that moment, and breakBlock and kill read that field when
 * they run. Each tool's whole progression is written as one grant string for assertLevels and one
 * focus list for assertTooltips.
 */
package com.quarotro.evolvegear;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.javafmlmod.FMLModContainer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Loads the mod as the host does and posts the game's events on the game bus. */
class EvolveGearTest {
    private static final BlockPos ORIGIN = new BlockPos(0, 64, 0);
    /**
     * Letter codes of the grant strings in assertLevels, each followed by the level its
     * enchantment should reach.
     */
    private static final Map<String, ResourceKey<Enchantment>> CODES = Map.of("E", Enchantments.EFFICIENCY,
            "S", Enchantments.SHARPNESS, "U", Enchantments.UNBREAKING, "M", Enchantments.MENDING,
            "F", Enchantments.FORTUNE, "L", Enchantments.LOOTING, "A", Enchantments.FIRE_ASPECT);

    /**
     * Server side, because a client-side level is one of the cases where nothing may change.
     */
    private final Level level = new Level(false);
    /**
     * Not final: tests swap it to change who breaks or kills, and the helpers and lambdas read it
     * when they run, not when they were made.
     */
    private Player player = new Player(level);

    @BeforeEach
    void loadMod() throws Exception {
        FMLModContainer.load(EvolveGear.class);
    }

    @Test
    void axeLevelsByBreaks() {
        // Axe: 50 XP per level step, 1 XP per break, and fifteen grants, so the cap is 15.
        assertLevels(AxeItem::new, "AXE", 50, 1, this::breakBlock, "E1 E2 E3 E4 E5 S1 S2 S3 S4 S5 U1 U2 U3 M1 U5");
    }

    @Test
    void pickaxeLevelsByBreaksPastFourteen() {
        // Twenty grants cap the pickaxe at 20, and levels 15 to 20 raise Efficiency from 6 to 11.
        assertLevels(PickaxeItem::new, "PICKAXE", 50, 1, this::breakBlock, "E1 E2 E3 E4 E5 F1 F2 F3 F4 F5 U1 U2 U3 M1 E6 E7 E8 E9 E10 E11");
    }

    @Test
    void shovelLevelsByBreaks() {
        assertLevels(ShovelItem::new, "SHOVEL", 50, 1, this::breakBlock, "E1 E2 E3 E4 E5 U1 U2 U3 U4 U5 E6 E7 E8 M1 E10");
    }

    @Test
    void hoeLevelsByBreaks() {
        assertLevels(HoeItem::new, "HOE", 50, 1, this::breakBlock, "E1 E2 E3 E4 E5 F1 F2 F3 F4 F5 U1 U2 U3 M1 F5");
    }

    @Test
    void swordLevelsByKills() {
        // Swords gain 5 XP per kill and step by 100; level 14 grants Mending 1 and Fire Aspect 4
        // together.
        assertLevels(SwordItem::new, "SWORD", 100, 5, () -> kill(player), "S1 S2 S3 S4 S5 L1 L2 L3 L4 L5 A1 A2 A3 M1A4 A5");
    }

    @Test
    void tooltipShowsLevelXpAndNextGrant() {
        // With the axe's step of 50, level 5 shows "XP: 7 / 300".
        assertTooltips(AxeItem::new, 50, 15, "Efficiency|Sharpness|Unbreaking|Mending|Ultimate Woodcutter");
        assertTooltips(PickaxeItem::new, 50, 20, "Efficiency|Fortune|Unbreaking|Mending|Overclocked Efficiency");
        assertTooltips(ShovelItem::new, 50, 15, "Efficiency|Unbreaking|Overclocking|Mending|Ultimate Digger");
        assertTooltips(HoeItem::new, 50, 15, "Efficiency|Fortune|Unbreaking|Mending|Ultimate Harvest", "Ability: 3x3 Area Harvest");
        assertTooltips(SwordItem::new, 100, 15, "Sharpness|Looting|Fire Aspect|Mending|Ultimate Slayer");
        assertEquals(List.of(), tooltip(new ItemStack(new Item())));
    }

    @Test
    void maxHoeHarvestsCropsAndBushesAround() {
        // breakBlock only posts the event, so the centre block itself stays; of its eight
        // neighbours only the stone is left.
        hold(new HoeItem(), 15, 0);
        assertEquals(List.of(ORIGIN, ORIGIN.offset(1, 0, 1)), harvest(), "the centre and the stone stay");
        // 749 is one short of 15 * 50 = 750, so this break levels the hoe to 15 and harvests in
        // the same event.
        hold(new HoeItem(), 14, 749);
        assertEquals(2, harvest().size(), "the break that reaches level 15 harvests");
        // The break leaves the hoe at level 14, below the cap, so all nine blocks stand.
        hold(new HoeItem(), 14, 0);
        assertEquals(9, harvest().size(), "below level 15 nothing is harvested");
        hold(new HoeItem(), 15, 0);
        player.setShiftKeyDown(true);
        assertEquals(9, harvest().size(), "nothing while crouching");
    }

    @Test
    void nothingForSpectatorsClientsWrongItemsOrOtherKillers() {
        Player spectator = new Player(level) {
            @Override
            public boolean isSpectator() {
                return true;
            }
        };
        Player client = new Player(new Level(true));
        for (Supplier<Item> tool : List.<Supplier<Item>>of(AxeItem::new, PickaxeItem::new, ShovelItem::new, HoeItem::new)) {
            for (Player breaker : List.of(spectator, client)) {
                player = breaker;
                // 49 XP is one break short of level 1, so any break that counted would show.
                assertUnchanged(hold(tool.get(), 0, 49), this::breakBlock);
            }
        }
        player = client;
        // 95 XP is one 5-XP kill short of 100.
        assertUnchanged(hold(new SwordItem(), 0, 95), () -> kill(client));
        player = new Player(level);
        assertUnchanged(hold(new SwordItem(), 0, 95), this::breakBlock);
        assertUnchanged(hold(new SwordItem(), 0, 95), () -> kill(new LivingEntity(level)));
        // A kill with an axe, whose XP comes from breaks.
        assertUnchanged(hold(new AxeItem(), 0, 49), () -> kill(player));
    }

    /**
     * A new stack levels once its XP reaches (level + 1) * step, each use giving gain; then each
     * level, from one XP short of it, gives its grant in grants ("M1A4": Mending 1 and Fire Aspect
     * 4), and a stack at the cap gains nothing.
     */
    private void assertLevels(Supplier<Item> tool, String name, int step, int gain, Runnable use, String grants) {
        ItemStack stack = hold(tool.get(), 0, 0);
        // With step 50 and gain 1 this runs 49 times (XP 49); for the sword, i = 5, 10 ... 95
        // gives 19 kills (XP 95).
        for (int i = gain; i < step; i += gain) use.run();
        assertEquals(List.of(0, step - gain), List.of(level(stack), xp(stack)));
        assertEquals(List.of(), player.messages);
        // This use reaches (0 + 1) * step, so the stack is at level 1 and XP reads 0 again.
        use.run();
        assertEquals(List.of(1, 0), List.of(level(stack), xp(stack)));
        assertEquals(List.of(SoundEvents.PLAYER_LEVELUP), player.sounds);

        String[] perLevel = grants.split(" ");
        for (int next = 1; next <= perLevel.length; next++) {
            // A fresh player, so messages and sounds hold only this round's.
            player = new Player(level);
            // A new stack one use short of next * step: for the axe at next = 3 that is level 2
            // with 149 XP, and one break makes 150. Being new, it ends up with only this level's
            // grant.
            stack = hold(tool.get(), next - 1, next * step - gain);
            use.run();
            assertEquals(List.of(next, 0), List.of(level(stack), xp(stack)));
            assertEquals(List.of("YOUR " + name + " HAS EVOLVED TO LEVEL " + next + "!"), player.messages.stream().map(EvolveGearTest::shown).toList());
            Map<String, Integer> expected = new HashMap<>();
            // "M1A4" yields M with 1, then A with 4.
            Matcher code = Pattern.compile("([A-Z])(\\d+)").matcher(perLevel[next - 1]);
            while (code.find()) expected.put(CODES.get(code.group(1)).location(), Integer.parseInt(code.group(2)));
            assertEquals(expected, enchantments(stack), "grant of level " + next);
        }
        // The cap equals the number of grants.
        assertUnchanged(hold(tool.get(), perLevel.length, 0), use);
    }

    /** The tooltip at a level of each focus (0, 5, 10, 13 and the last before the cap), then at the cap. */
    private void assertTooltips(Supplier<Item> tool, int step, int cap, String focuses, String... maxLines) {
        String[] names = focuses.split("\\|");
        // One level per focus name, so cap - 1 shows the fifth name.
        int[] levels = {0, 5, 10, 13, cap - 1};
        for (int i = 0; i < levels.length; i++) {
            assertEquals(List.of("Level: " + levels[i], "XP: 7 / " + (levels[i] + 1) * step, "Focus: " + names[i]),
                    tooltip(hold(tool.get(), levels[i], 7)));
        }
        // At the cap the XP and focus lines give way to the marked level and any extra lines.
        List<String> max = new ArrayList<>(List.of("Level: " + cap + " (MAX)"));
        max.addAll(List.of(maxLines));
        assertEquals(max, tooltip(hold(tool.get(), cap, 7)));
    }

    private void assertUnchanged(ItemStack stack, Runnable use) {
        int levelBefore = level(stack);
        int xpBefore = xp(stack);
        use.run();
        assertEquals(List.of(levelBefore, xpBefore), List.of(level(stack), xp(stack)));
        assertTrue(stack.getEnchantments().isEmpty());
    }

    private ItemStack hold(Item item, int level, int xp) {
        ItemStack stack = new ItemStack(item);
        // Both are set, even to 0, so level and xp read stored values.
        stack.set(ModDataComponents.LEVEL.get(), level);
        stack.set(ModDataComponents.XP.get(), xp);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    private void breakBlock() {
        // player.level() rather than the test's level, so a break by the client player carries its
        // client-side level.
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(player.level(), ORIGIN, level.getBlockState(ORIGIN), player));
    }

    private void kill(Entity killer) {
        // The killer is only the damage source's entity; the victim is always a new entity on the
        // server level.
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(new LivingEntity(level), new DamageSource(killer)));
    }

    /**
     * Breaks the centre of a 3x3 of ripe crops, with grass (a bush) at one corner and stone at another,
     * and returns the positions whose blocks still stand.
     */
    private List<BlockPos> harvest() {
        // WHEAT is declared as a plain Block; the cast reaches the age methods.
        CropBlock wheat = (CropBlock) Blocks.WHEAT;
        List<BlockPos> box = BlockPos.betweenClosedStream(ORIGIN.offset(-1, 0, -1), ORIGIN.offset(1, 0, 1)).toList();
        // Every cell is reset, since earlier harvests in the same test leave air.
        box.forEach(pos -> level.setBlockAndUpdate(pos, wheat.getStateForAge(wheat.getMaxAge())));
        level.setBlockAndUpdate(ORIGIN.offset(-1, 0, -1), Blocks.SHORT_GRASS.defaultBlockState());
        level.setBlockAndUpdate(ORIGIN.offset(1, 0, 1), Blocks.STONE.defaultBlockState());
        breakBlock();
        // Level reads air where no block was set or where one was destroyed.
        return box.stream().filter(pos -> level.getBlockState(pos).getBlock() != Blocks.AIR).toList();
    }

    private List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, lines));
        return lines.stream().map(EvolveGearTest::shown).toList();
    }

    private static Map<String, Integer> enchantments(ItemStack stack) {
        Map<String, Integer> byName = new HashMap<>();
        stack.getEnchantments().forEach((holder, power) -> byName.put(holder.getRegisteredName(), power));
        return byName;
    }

    private static int level(ItemStack stack) {
        // A stack without the component reads as 0.
        return stack.getOrDefault(ModDataComponents.LEVEL.get(), 0);
    }

    private static int xp(ItemStack stack) {
        return stack.getOrDefault(ModDataComponents.XP.get(), 0);
    }

    /** The text without its formatting codes. */
    private static String shown(Component text) {
        // "§6Level: 1" becomes "Level: 1", since each section sign goes together with the
        // character after it.
        return text.getString().replaceAll("§.", "");
    }
}
