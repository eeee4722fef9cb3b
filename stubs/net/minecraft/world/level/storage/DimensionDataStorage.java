// Minecraft stand-in, not its code: each SavedData is a Java-serialized CompoundTag in data/<name>.
package net.minecraft.world.level.storage;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Path folder;

    public DimensionDataStorage(Path folder) { this.folder = folder; }

    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        T data = this.get(factory, name);
        if (data == null) this.cache.put(name, data = factory.constructor().get());
        return data;
    }

    // Null when the data is neither in memory nor on disk.
    public <T extends SavedData> T get(SavedData.Factory<T> factory, String name) {
        Path file = this.folder.resolve(name);
        if (!this.cache.containsKey(name) && Files.exists(file)) {
            try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
                this.cache.put(name, factory.deserializer().apply((CompoundTag) in.readObject(), null));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return (T) this.cache.get(name);
    }

    public void save() throws IOException {
        for (String name : this.cache.keySet()) {
            if (this.cache.get(name).isDirty()) {
                try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(Files.createDirectories(this.folder).resolve(name)))) {
                    out.writeObject(this.cache.get(name).save(new CompoundTag(), null));
                }
                this.cache.get(name).setDirty(false);
            }
        }
    }
}
