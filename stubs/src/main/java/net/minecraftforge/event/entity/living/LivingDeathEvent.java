// Stand-in for Forge's LivingDeathEvent: posted when the entity dies from the source's blow.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public class LivingDeathEvent extends Event {
    private final DamageSource source;

    public LivingDeathEvent(LivingEntity entity, DamageSource source) {
        this.source = source;
    }

    public DamageSource getSource() {
        return source;
    }
}
