// NeoForge stand-in, not its code: RegisterCommandsEvent is its only event.
package net.neoforged.bus.api;

import java.util.*;
import java.util.function.Consumer;

public class IEventBus {
    private final List<Consumer> listeners = new ArrayList<>();

    public <T> void addListener(Consumer<T> listener) { this.listeners.add(listener); }
    public void post(Object event) { this.listeners.forEach(listener -> listener.accept(event)); }
}
