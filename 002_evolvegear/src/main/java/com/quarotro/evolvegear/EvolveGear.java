/*
 * Mod entry point: its constructor registers ModDataComponents.DATA_COMPONENT_TYPES on the mod
 * event bus, which provides the LEVEL and XP components that every tool handler reads and writes.
 */
package com.quarotro.evolvegear;

import com.mojang.logging.LogUtils;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(EvolveGear.MODID)
public class EvolveGear {
    /**
     * The same id is used by each handler's EventBusSubscriber annotation.
     */
    public static final String MODID = "evolvegear";
    private static final Logger LOGGER = LogUtils.getLogger();

    public EvolveGear() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        LOGGER.info("EVOLVE GEAR: Initializing Version 1.0.6...");

        ModDataComponents.DATA_COMPONENT_TYPES.register(modEventBus);

        LOGGER.info("EVOLVE GEAR: Ready to evolve!");
    }
}
