// Stand-in for Minecraft's Registry: the entries of one kind, by key.
package net.minecraft.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;

/**
 * Entries are only the constructor's keys, holding no values, unlike Minecraft's registries.
 */
public class Registry<T> {
    private final Map<ResourceKey<T>, Holder.Reference<T>> entries = new HashMap<>();

    public Registry(List<ResourceKey<T>> keys) {
        keys.forEach(key -> entries.put(key, new Holder.Reference<>(key)));
    }

    public Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
        Holder.Reference<T> entry = entries.get(key);
        if (entry == null) throw new IllegalStateException("Missing key in registry: " + key);
        return entry;
    }
}
