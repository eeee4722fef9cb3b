// NeoForge stand-in, not its code.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import java.nio.file.Path;
import java.util.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final Map<ModConfig.Type, ModConfigSpec> configs = new HashMap<>();
    private final Map<Class<?>, Object> extensions = new HashMap<>();

    public ModContainer(String modId) { this.modId = modId; }
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) { this.configs.put(type, spec); }
    public <T> void registerExtensionPoint(Class<T> point, T extension) { this.extensions.put(point, extension); }
    public <T> Optional<T> getCustomExtension(Class<T> point) { return Optional.ofNullable(point.cast(this.extensions.get(point))); }

    // Reads <gameDir>/config/<modid>-<type>.toml into each spec, again at each call as NeoForge does
    // when the file changes; a missing file gives every default.
    public void loadConfigs(Path gameDir) {
        this.configs.forEach((type, spec) -> spec.acceptConfig(new com.electronwill.nightconfig.toml.TomlParser().parse(
                gameDir.resolve("config/" + this.modId + "-" + type.name().toLowerCase() + ".toml"), FileNotFoundAction.READ_NOTHING)));
    }
}
