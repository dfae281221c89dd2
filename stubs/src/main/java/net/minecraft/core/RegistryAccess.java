// Stand-in for Minecraft's RegistryAccess: the registries of a level, by key.
package net.minecraft.core;

import java.util.Map;

import net.minecraft.resources.ResourceKey;

/**
 * Holds only the registries handed in, and Level gives it just the enchantment one.
 */
public class RegistryAccess {
    private final Map<ResourceKey<?>, Registry<?>> registries;

    public RegistryAccess(Map<ResourceKey<?>, Registry<?>> registries) {
        this.registries = registries;
    }

    @SuppressWarnings("unchecked")
    public <E> Registry<E> lookupOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        Registry<?> registry = registries.get(key);
        if (registry == null) throw new IllegalStateException("Missing registry: " + key);
        return (Registry<E>) registry;
    }
}
