import static org.junit.jupiter.api.Assertions.*;

import com.garralix.infinite_plants.ChorusGrowthData;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.client.gui.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InfiniteGrowthTest {
    @TempDir
    Path game;

    // What the start example prints on the game folder with this config file and these commands.
    private String start(String config, String commands) throws Exception {
        Files.createDirectories(this.game.resolve("config"));
        Files.writeString(this.game.resolve("config/infinite_growth-common.toml"), config);
        System.setIn(new ByteArrayInputStream(commands.getBytes()));
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        StartServer.main(new String[] {this.game.toString()});
        System.setOut(out);
        return printed.toString();
    }

    @Test
    void plantsGrowToTheConfiguredHeights() throws Exception {
        assertTrue(this.start("bambooMaxHeight = 24\nbambooStopOdds = 0.0\ncactusMaxHeight = 5\nsugarCaneMaxHeight = 7", "")
                .contains("bamboo: 24\ncactus: 5\nsugar_cane: 7\n"));
        // 0 is out of range and 2.5 no integer, so both give the default; odds of 1 stop bamboo at 12.
        assertTrue(this.start("bambooMaxHeight = 0\nbambooStopOdds = 1.0\ncactusMaxHeight = 2.5", "").contains("bamboo: 12\ncactus: 3\n"));
    }

    @Test
    void chorusStoresAgesAboveFourUpToTheMaximum() throws Exception {
        assertTrue(this.start("", "").contains(" 0 stored ages, highest 0\n"));
        assertFalse(Files.exists(this.game.resolve("world/DIM1/data")));
        Matcher grown = Pattern.compile(" (\\d+) stored ages, highest [5-8]\n").matcher(this.start("chorusMaxGrowth = 8", ""));
        assertTrue(grown.find());
        assertTrue(this.start("", "infinite_growth clear_chorus_data").contains("Cleared " + grown.group(1) + " chorus growth data entries.\n"));
    }

    @Test
    void chorusDataKeepsItsEncodingAndOnlyOperatorsClearIt() throws Exception {
        CompoundTag unequal = new CompoundTag();
        unequal.putLongArray("positions", new long[] {new BlockPos(0, 0, 0).asLong(), new BlockPos(0, 1, 0).asLong()});
        unequal.putByteArray("ages", new byte[] {3});
        try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(Files.createDirectories(this.game.resolve("DIM1/data")).resolve("infinite_growth_chorus_growth")))) {
            out.writeObject(unequal);
        }
        StandInLoader.load(this.game, Dist.DEDICATED_SERVER);
        MinecraftServer server = new MinecraftServer(this.game);
        ChorusGrowthData end = ChorusGrowthData.getExisting(server.end);
        BlockPos a = new BlockPos(0, 0, 0), b = a.above();
        // Arrays of unequal length load their pairs; 261 wraps to 5; an age of 4 drops the entry, read as 0.
        assertEquals(List.of(8, 0, 1), List.of(end.get(a), end.get(b), end.size()));
        end.set(b, 261);
        end.set(a, 4);
        assertEquals(List.of(0, 5, 1), List.of(end.get(a), end.get(b), end.size()));

        ChorusGrowthData.get(server.overworld).set(a, 9);
        List<String> said = new ArrayList<>();
        String clear = "infinite_growth clear_chorus_data";
        assertThrows(IllegalArgumentException.class, () -> server.dispatcher.execute(clear, new CommandSourceStack(server, 1, said::add)));
        assertEquals(2, server.dispatcher.execute(clear, new CommandSourceStack(server, 2, said::add)));
        end.set(a, 9);
        server.dispatcher.execute(clear, new CommandSourceStack(server, 2, said::add));
        assertEquals(List.of("Cleared 2 chorus growth data entries.", "Cleared 1 chorus growth data entry."), said);
    }

    @Test
    void clientOffersTheConfigScreen() throws Exception {
        ModContainer mod = StandInLoader.load(this.game, Dist.CLIENT);
        assertSame(mod, ((ConfigurationScreen) mod.getCustomExtension(IConfigScreenFactory.class).get().createScreen(mod, null)).mod);
        assertTrue(StandInLoader.load(this.game, Dist.DEDICATED_SERVER).getCustomExtension(IConfigScreenFactory.class).isEmpty());
    }
}
