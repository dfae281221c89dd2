// Stand-in for Minecraft's DamageSource: what dealt a blow.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Entity entity;

    public DamageSource(Entity entity) {
        this.entity = entity;
    }

    /** The entity behind the blow, or null. */
    public Entity getEntity() {
        return entity;
    }
}
