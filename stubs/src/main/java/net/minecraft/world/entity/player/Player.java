// Stand-in for Minecraft's Player. The messages and sounds it gets are kept, for the caller to see.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * isSpectator is fixed to false and isCrouching follows only the shift flag, whereas Minecraft's
 * reads the crouching pose.
 */
public class Player extends LivingEntity {
    public final List<Component> messages = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    private boolean shiftKeyDown;

    public Player(Level level) {
        super(level);
    }

    public boolean isSpectator() {
        return false;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean isCrouching() {
        return shiftKeyDown;
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        sounds.add(sound);
    }

    public void displayClientMessage(Component message, boolean overlay) {
        messages.add(message);
    }
}
