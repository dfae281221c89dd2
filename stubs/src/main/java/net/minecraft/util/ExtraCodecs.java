// Stand-in for Minecraft's ExtraCodecs.
package net.minecraft.util;

import com.mojang.serialization.Codec;

public class ExtraCodecs {
    public static final Codec<Integer> NON_NEGATIVE_INT = new Codec<>() {
    };
}
