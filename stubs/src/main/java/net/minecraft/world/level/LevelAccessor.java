// Stand-in for Minecraft's LevelAccessor: what block events hand on of a level.
package net.minecraft.world.level;

import net.minecraft.core.RegistryAccess;

public interface LevelAccessor {
    RegistryAccess registryAccess();
}
