// Stand-in for Forge's mod loading, the host's part that the example and the tests share.
package net.minecraftforge.fml.javafmlmod;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegisterEvent;

public class FMLModContainer {
    /**
     * Constructs the @Mod class with its own mod bus in place, fires registration on that bus, and
     * registers on the game bus each class in its classes folder that is an
     * {@code @Mod.EventBusSubscriber} of the same mod id.
     */
    public static void load(Class<?> modClass) throws Exception {
        IEventBus modEventBus = new EventBus();
        FMLJavaModLoadingContext.current = new FMLJavaModLoadingContext(modEventBus);
        try {
            modClass.getConstructor().newInstance();
        } finally {
            FMLJavaModLoadingContext.current = null;
        }
        modEventBus.post(new RegisterEvent());

        String modid = modClass.getAnnotation(Mod.class).value();
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString();
                if (!name.endsWith(".class")) continue;
                Class<?> type = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, modClass.getClassLoader());
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && subscriber.modid().equals(modid)) MinecraftForge.EVENT_BUS.register(type);
            }
        }
    }
}
