/*
 * Each test either runs StartServer.main in a temporary game folder, after writing a config file
 * and piping commands in as standard input, or loads the mod directly. The tests then check plant
 * heights, when chorus ages get stored, how saved chorus data survives a restart, who may clear
 * that data, and whether a config screen is offered on the client but not on the server.
 */
import static org.junit.jupiter.api.Assertions.*;

import com.garralix.infinite_plants.ChorusGrowthData;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.client.gui.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InfiniteGrowthTest {
    @TempDir
    Path game;

    /**
     * Writes the config where the loader reads it, feeds the commands as standard input, and
     * returns everything main printed.
     */
    private String start(String config, String commands) throws Exception {
        Files.writeString(Files.createDirectories(this.game.resolve("config")).resolve("infinite_growth-common.toml"), config);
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
        // 0 and 2.5 are invalid, so the defaults apply; odds of 1 stop bamboo at 12.
        assertTrue(this.start("bambooMaxHeight = 0\nbambooStopOdds = 1.0\ncactusMaxHeight = 2.5", "").contains("bamboo: 12\ncactus: 3\n"));
    }

    @Test
    void chorusStoresAgesAboveFourUpToTheMaximum() throws Exception {
        // With the default config the chorus reaches 52 blocks and stores no ages at all.
        assertTrue(this.start("", "").contains("chorus: 52 blocks, 0 stored ages"));
        // No data folder in the end means nothing was marked dirty and saved.
        assertFalse(Files.exists(this.game.resolve("world/DIM1/data")));
        // Stopping at 5 needs stored ages; each goes once its flower grows or dies.
        assertTrue(this.start("chorusMaxGrowth = 5", "").contains("chorus: 61 blocks, 0 stored ages"));
    }

    @Test
    void chorusDataKeepsItsEncodingAndOnlyOperatorsClearIt() throws Exception {
        // The mod is loaded directly here instead of through StartServer, so the test can reach
        // the data objects. Both servers share this folder, so the second one reads what the first
        // saved when it stopped.
        StandInLoader.load(this.game, Dist.DEDICATED_SERVER);
        MinecraftServer first = new MinecraftServer(this.game);
        BlockPos pos = new BlockPos(0, 0, 0);
        ChorusGrowthData end = ChorusGrowthData.get(first.end);
        end.set(pos, 261);
        end.set(pos.above(), 6);
        end.set(pos.above(), 4);
        first.stop();
        MinecraftServer server = new MinecraftServer(this.game);
        end = ChorusGrowthData.get(server.end);
        // 261 wraps to 5; an age of 4 drops the entry, which then reads as 0.
        assertEquals(List.of(5, 0), List.of(end.get(pos), end.get(pos.above())));
        // After the reload one end entry remains, so this overworld entry brings the total to two
        // across the levels, the count the operator's clear must return.
        ChorusGrowthData.get(server.overworld).set(pos, 9);
        List<String> said = new ArrayList<>();
        // Level 1 is refused and level 2 is allowed, which places the command's requirement at 2.
        CommandSourceStack player = new CommandSourceStack(server, 1, said::add), operator = new CommandSourceStack(server, 2, said::add);
        String clear = "infinite_growth clear_chorus_data";
        assertThrows(IllegalArgumentException.class, () -> server.dispatcher.execute(clear, player));
        assertEquals(2, server.dispatcher.execute(clear, operator));
        // A single new entry checks the singular wording in the second reply.
        end.set(pos, 9);
        server.dispatcher.execute(clear, operator);
        assertEquals(List.of("Cleared 2 chorus growth data entries.", "Cleared 1 chorus growth data entry."), said);
    }

    @Test
    void clientOffersTheConfigScreen() throws Exception {
        var mod = StandInLoader.load(this.game, Dist.CLIENT);
        // On the client the mod registers a factory that builds a ConfigurationScreen, and on the
        // dedicated server it registers none.
        assertInstanceOf(ConfigurationScreen.class, mod.getCustomExtension(IConfigScreenFactory.class).get().createScreen(mod, null));
        assertTrue(StandInLoader.load(this.game, Dist.DEDICATED_SERVER).getCustomExtension(IConfigScreenFactory.class).isEmpty());
    }
}
