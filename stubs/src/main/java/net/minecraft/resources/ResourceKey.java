// Stand-in for Minecraft's ResourceKey: the name of an entry in a registry, or of a registry.
package net.minecraft.resources;

import net.minecraft.core.Registry;

public record ResourceKey<T>(String registry, String location) {
    public static <T> ResourceKey<Registry<T>> createRegistryKey(String name) {
        return new ResourceKey<>("minecraft:root", "minecraft:" + name);
    }

    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registryKey, String name) {
        return new ResourceKey<>(registryKey.location(), "minecraft:" + name);
    }
}
