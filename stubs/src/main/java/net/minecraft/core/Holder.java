// Stand-in for Minecraft's Holder: a registered entry.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

/**
 * Holds only the key and no value in this stub, unlike Minecraft's Holder.Reference.
 */
public interface Holder<T> {
    String getRegisteredName();

    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;

        Reference(ResourceKey<T> key) {
            this.key = key;
        }

        @Override
        public String getRegisteredName() {
            return key.location();
        }
    }
}
