// Stand-in for Forge's RegisterEvent: the host fires it on each mod bus so that entries are created.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
}
