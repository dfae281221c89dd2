/*
 * Client-only Fabric entry point; its initializer is empty, so client startup adds nothing here.
 */
package com.quarotro.evolvegear.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class EvolvegearClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
    }

}
