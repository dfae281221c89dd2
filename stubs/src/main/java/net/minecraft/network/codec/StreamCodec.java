// Stand-in for Minecraft's StreamCodec: the host syncs data components with it; nothing here syncs.
package net.minecraft.network.codec;

public interface StreamCodec<B, V> {
}
