// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent PLAYER_LEVELUP = new SoundEvent("minecraft:entity.player.levelup");
}
