/*
 * Declares the mod entry point, whose constructor attaches the data component register that the
 * tool handlers read to the mod event bus.
 */
package com.quarotro.evolvegear;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(evolvegear.MODID)
public class evolvegear {
    /**
     * Both tool handlers' subscriber annotations reference this identifier.
     */
    public static final String MODID = "evolvegear";

    public evolvegear(IEventBus modEventBus) {
        
        // Register data components
        ModDataComponents.DATA_COMPONENT_TYPES.register(modEventBus); 
    }
}
