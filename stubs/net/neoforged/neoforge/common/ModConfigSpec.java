// NeoForge stand-in, not its code.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import java.util.*;
import java.util.function.*;

/**
 * Comments and translation keys are dropped, and get returns null before any load, where NeoForge
 * throws.
 */
public class ModConfigSpec {
    protected final List<Consumer<UnmodifiableConfig>> loaders = new ArrayList<>();

    public void acceptConfig(UnmodifiableConfig config) { this.loaders.forEach(loader -> loader.accept(config)); }

    public static class Builder extends ModConfigSpec {
        public Builder comment(String comment) { return this; }
        public Builder translation(String key) { return this; }
        public ModConfigSpec build() { return this; }

        public <T> ConfigValue<T> define(List<String> path, Supplier<T> defaultSupplier, Predicate<Object> validator, Class<?> clazz) {
            ConfigValue<T> value = new ConfigValue<>();
            this.loaders.add(config -> value.value = validator.test(config.get(path)) ? config.get(path) : defaultSupplier.get());
            return value;
        }
    }

    public static class ConfigValue<T> {
        private T value;

        public T get() { return this.value; }
    }
}
