// Stand-in for NeoForge's NeoForge: the game event bus (the launcher sets a new one at each start).
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.EventBus;
import net.neoforged.bus.api.IEventBus;

public final class NeoForge {
    public static IEventBus EVENT_BUS = new EventBus();

    private NeoForge() {
    }
}
