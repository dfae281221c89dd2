// Stand-in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /**
     * A class gets the events that its static @SubscribeEvent methods take, an object those that
     * its instance methods take. A target already registered is left as it is.
     */
    void register(Object target);

    void post(Event event);
}
