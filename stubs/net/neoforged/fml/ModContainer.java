// NeoForge stand-in, not its code: COMMON is the only config type.
package net.neoforged.fml;

import java.nio.file.Path;
import java.util.*;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * A missing config file reads as empty and is not created, where NeoForge writes one with
 * defaults.
 */
public class ModContainer {
    private final String modId;
    private final List<ModConfigSpec> configs = new ArrayList<>();
    private final Map<Class<?>, Object> extensions = new HashMap<>();

    public ModContainer(String modId) { this.modId = modId; }
    public void registerConfig(net.neoforged.fml.config.ModConfig.Type type, ModConfigSpec spec) { this.configs.add(spec); }
    public <T> void registerExtensionPoint(Class<T> point, T extension) { this.extensions.put(point, extension); }
    public <T> Optional<T> getCustomExtension(Class<T> point) { return Optional.ofNullable((T) this.extensions.get(point)); }

    // Called again, it reloads, as NeoForge does when the file changes.
    public void loadConfigs(Path gameDir) {
        for (ModConfigSpec spec : this.configs) {
            spec.acceptConfig(new com.electronwill.nightconfig.toml.TomlParser().parse(gameDir.resolve("config/" + this.modId + "-common.toml"), com.electronwill.nightconfig.core.file.FileNotFoundAction.READ_NOTHING));
        }
    }
}
