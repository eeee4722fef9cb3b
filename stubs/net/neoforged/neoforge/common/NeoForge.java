// NeoForge stand-in, not its code.
package net.neoforged.neoforge.common;

public class NeoForge {
    public static final net.neoforged.bus.api.IEventBus EVENT_BUS = new net.neoforged.bus.api.IEventBus();
}
