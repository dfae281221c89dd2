/*
 * Mixin on class_1799 that runs after method_7950 returns and lets one per-item-type handler
 * append lines to the returned list of class_2561. Only stacks carrying the
 * ModDataComponents.LEVEL component are affected, and the first matching instanceof check picks
 * the handler; items matching none get nothing appended.
 */
package com.quarotro.evolvegear.mixin;

import com.quarotro.evolvegear.AxeHandler;
import com.quarotro.evolvegear.HoeHandler;
import com.quarotro.evolvegear.ModDataComponents;
import com.quarotro.evolvegear.PickaxeHandler;
import com.quarotro.evolvegear.ShovelHandler;
import com.quarotro.evolvegear.SwordHandler;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1794;
import net.minecraft.class_1799;
import net.minecraft.class_1810;
import net.minecraft.class_1821;
import net.minecraft.class_1829;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public abstract class ItemStackMixin {

    @Inject(method = "method_7950", at = @At("RETURN"))
    private void addEvolveGearTooltips(
            class_1792.class_9635 context,
            class_1657 player,
            class_1836 tooltipFlag,
            CallbackInfoReturnable<List<class_2561>> cir) {

        // The cast goes through Object because the compiler does not know that this mixin class is
        // applied to class_1799 at runtime.
        class_1799 stack = (class_1799) (Object) this;
        List<class_2561> tooltip = cir.getReturnValue();

        // Stacks without a LEVEL component return early and leave the list unchanged.
        if (!stack.method_57826(ModDataComponents.LEVEL)) {
            return;
        }

        class_1792 item = stack.method_7909();

        // The first matching type wins, so this order only matters for an item that is an instance
        // of several of these classes.
        if (item instanceof class_1794) {
            HoeHandler.appendTooltip(stack, tooltip);
        } else if (item instanceof class_1743) {
            AxeHandler.appendTooltip(stack, tooltip);
        } else if (item instanceof class_1810) {
            PickaxeHandler.appendTooltip(stack, tooltip);
        } else if (item instanceof class_1821) {
            ShovelHandler.appendTooltip(stack, tooltip);
        } else if (item instanceof class_1829) {
            SwordHandler.appendTooltip(stack, tooltip);
        }
    }
}
