/*
 * Keeps, for each level, the chorus flower ages above 4 that the block state cannot hold, keyed by
 * packed block position. Ages are stored as one byte each, offset by 5, and are saved to and
 * loaded from two parallel arrays. The chorus flower mixin reads through getExisting and writes
 * through get and set, and the clear command empties it.
 */
package com.garralix.infinite_plants;

import it.unimi.dsi.fastutil.longs.Long2ByteMap;
import it.unimi.dsi.fastutil.longs.Long2ByteOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectIterator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class ChorusGrowthData extends SavedData {
    private static final String NAME = "infinite_growth_chorus_growth";
    /**
     * Returned by the map for absent keys, so an absent position is told apart from a stored byte
     * 0, which means age 5.
     */
    private static final byte MISSING_AGE = -1;
    private static final Factory<ChorusGrowthData> FACTORY =
            new Factory<>(ChorusGrowthData::new, ChorusGrowthData::load);

    /**
     * Keys come from BlockPos.asLong; values are the age minus 5, read back unsigned, so ages 5
     * through 259 round-trip.
     */
    private final Long2ByteOpenHashMap ages = new Long2ByteOpenHashMap();

    public ChorusGrowthData() {
        this.ages.defaultReturnValue(MISSING_AGE);
    }

    public static ChorusGrowthData get(ServerLevel level) {
        // Creates and registers an empty instance on first use, unlike getExisting, which returns
        // null when none exists so that readers do not create save data.
        return level.getDataStorage().computeIfAbsent(FACTORY, NAME);
    }

    public static ChorusGrowthData getExisting(ServerLevel level) {
        return level.getDataStorage().get(FACTORY, NAME);
    }

    private static ChorusGrowthData load(CompoundTag tag, HolderLookup.Provider registries) {
        ChorusGrowthData data = new ChorusGrowthData();
        long[] positions = tag.getLongArray("positions");
        byte[] ages = tag.getByteArray("ages");

        // Entries are paired by index, and if one array is longer its extra entries are dropped.
        for (int i = 0; i < positions.length && i < ages.length; i++) {
            data.ages.put(positions[i], ages[i]);
        }

        return data;
    }

    public int get(BlockPos pos) {
        byte storedAge = this.ages.get(pos.asLong());
        // Example: stored byte 0 gives 5, byte 251 gives 256, and an absent position gives 0.
        return storedAge == MISSING_AGE ? 0 : Byte.toUnsignedInt(storedAge) + 5;
    }

    public void set(BlockPos pos, int age) {
        // Ages up to 4 need no entry, so setting one deletes any entry left for that position.
        if (age <= 4) {
            this.remove(pos);
            return;
        }

        long key = pos.asLong();
        byte storedAge = (byte) (age - 5);
        byte oldAge = this.ages.put(key, storedAge);

        // put returns the old byte or MISSING_AGE, so only a new key or a changed age marks the
        // data dirty.
        if (oldAge != storedAge) {
            this.setDirty();
        }
    }

    public void remove(BlockPos pos) {
        // Marks dirty only when an entry was actually there.
        if (this.ages.remove(pos.asLong()) != MISSING_AGE) {
            this.setDirty();
        }
    }

    /**
     * Returns how many entries it dropped, which the clear command adds up across levels.
     */
    public int clear() {
        int removed = this.ages.size();
        if (removed > 0) {
            this.ages.clear();
            this.setDirty();
        }
        return removed;
    }

    public int size() {
        return this.ages.size();
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        long[] positions = new long[this.ages.size()];
        byte[] ages = new byte[this.ages.size()];
        int i = 0;

        // i advances with the iterator, so both arrays fill in the same order that load pairs them
        // by.
        for (ObjectIterator<Long2ByteMap.Entry> iterator = this.ages.long2ByteEntrySet().iterator(); iterator.hasNext(); i++) {
            Long2ByteMap.Entry entry = iterator.next();
            positions[i] = entry.getLongKey();
            ages[i] = entry.getByteValue();
        }

        tag.putLongArray("positions", positions);
        tag.putByteArray("ages", ages);
        return tag;
    }
}
