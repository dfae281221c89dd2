/*
 * Registers two integer data components, xp and level, under the mod's id; each is saved with a
 * codec that rejects negative values and synced over the network as a variable-length int.
 */
package com.quarotro.evolvegear;

import java.util.function.UnaryOperator;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.util.ExtraCodecs;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModDataComponents {
    /**
     * The RegistryObjects below resolve only after this register has run during mod loading.
     */
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENT_TYPES =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, EvolveGear.MODID);

    /**
     * A saved negative value fails to decode because of the non-negative codec.
     */
    public static final RegistryObject<DataComponentType<Integer>> XP =
            DATA_COMPONENT_TYPES.register("xp", () -> register(builder -> builder
                    .persistent(ExtraCodecs.NON_NEGATIVE_INT)
                    .networkSynchronized(ByteBufCodecs.VAR_INT)));

    public static final RegistryObject<DataComponentType<Integer>> LEVEL =
            DATA_COMPONENT_TYPES.register("level", () -> register(builder -> builder
                    .persistent(ExtraCodecs.NON_NEGATIVE_INT)
                    .networkSynchronized(ByteBufCodecs.VAR_INT)));

    /**
     * Applies the caller's settings to a fresh builder and builds it; T is inferred from the
     * field's declared type.
     */
    private static <T> DataComponentType<T> register(UnaryOperator<DataComponentType.Builder<T>> builder) {
        return builder.apply(DataComponentType.builder()).build();
    }
}
