// Minecraft stand-in, not its code: it saves each CompoundTag Java-serialized.
package net.minecraft.world.level.storage;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * A file that fails to read throws IllegalStateException here, where Minecraft logs the error and
 * treats the data as absent.
 */
public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Path folder;

    public DimensionDataStorage(Path folder) { this.folder = folder; }

    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        if (this.get(factory, name) == null) this.cache.put(name, factory.constructor().get());
        return this.get(factory, name);
    }

    public <T extends SavedData> T get(SavedData.Factory<T> factory, String name) {
        if (!this.cache.containsKey(name) && Files.exists(this.folder.resolve(name))) {
            try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(this.folder.resolve(name)))) {
                this.cache.put(name, factory.deserializer().apply((CompoundTag) in.readObject(), null));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return (T) this.cache.get(name);
    }

    public void save() throws IOException {
        for (String name : this.cache.keySet()) {
            SavedData data = this.cache.get(name);
            if (data.isDirty()) {
                try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(Files.createDirectories(this.folder).resolve(name)))) {
                    out.writeObject(data.save(new CompoundTag(), null));
                }
                data.setDirty(false);
            }
        }
    }
}
