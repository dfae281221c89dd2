// Stand-in for Mojang's Codec: the host saves data components with it; nothing here saves.
package com.mojang.serialization;

public interface Codec<A> {
}
