// Stand-in for Forge's DeferredRegister: entries whose suppliers run when registration fires.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DeferredRegister<T> {
    private final String modid;
    private final List<RegistryObject<? extends T>> entries = new ArrayList<>();

    private DeferredRegister(String modid) {
        this.modid = modid;
    }

    /**
     * The key is ignored in this stub, whereas Forge registers the entries into that registry.
     */
    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String modid) {
        return new DeferredRegister<>(modid);
    }

    /**
     * Duplicate names pass in this stub, whereas Forge throws on them.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> entry = new RegistryObject<>(modid + ":" + name, supplier);
        entries.add(entry);
        return entry;
    }

    /** Each supplier runs once when the host fires registration on this mod bus. */
    public void register(IEventBus modEventBus) {
        modEventBus.register(new Object() {
            @SubscribeEvent
            public void onRegister(RegisterEvent event) {
                entries.forEach(RegistryObject::create);
            }
        });
    }
}
