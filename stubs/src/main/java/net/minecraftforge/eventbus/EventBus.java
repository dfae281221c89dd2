// Stand-in for Forge's EventBus: calls each subscribed method with every posted event of its type.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final Set<Object> targets = new HashSet<>();
    private final List<Consumer<Event>> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        if (!targets.add(target)) return;
        boolean isClass = target instanceof Class<?>;
        Object receiver = isClass ? null : target;
        for (Method method : (isClass ? (Class<?>) target : target.getClass()).getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(method.getModifiers()) != isClass) continue;
            Class<?> eventType = method.getParameterTypes()[0];
            method.setAccessible(true);
            listeners.add(event -> {
                if (!eventType.isInstance(event)) return;
                try {
                    method.invoke(receiver, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Listener " + method + " failed", e);
                }
            });
        }
    }

    @Override
    public void post(Event event) {
        // Listeners run in registration order, with no priorities or cancellation, unlike Forge,
        // which orders them by EventPriority and can skip cancelled events.
        listeners.forEach(listener -> listener.accept(event));
    }
}
