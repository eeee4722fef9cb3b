import com.garralix.infinite_plants.ChorusGrowthData;
import java.io.*;
import java.nio.file.Path;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.*;

public class StartServer {
    public static void main(String[] args) throws Exception {
        // The game folder comes from the first argument, else "run". The world lives in its
        // "world" subfolder.
        Path game = Path.of(args.length > 0 ? args[0] : "run");
        // Loading comes before any server or block class is used, so the mixins can rewrite those
        // classes as they load.
        net.neoforged.fml.loading.StandInLoader.load(game, net.neoforged.api.distmarker.Dist.DEDICATED_SERVER);
        MinecraftServer server = new MinecraftServer(game.resolve("world"));
        Block[] plants = {Blocks.BAMBOO, Blocks.CACTUS, Blocks.SUGAR_CANE, Blocks.CHORUS_FLOWER};
        // Indexes 0 to 2 put a plant in the overworld on dirt, and index 3 puts the chorus flower
        // in the end on end stone.
        for (int i = 0; i < 4; i++) {
            ServerLevel level = i < 3 ? server.overworld : server.end;
            level.setBlock(new BlockPos(i, 63, 0), (i < 3 ? Blocks.DIRT : Blocks.END_STONE).defaultBlockState(), 2);
            level.setBlock(new BlockPos(i, 64, 0), plants[i].defaultBlockState(), 2);
        }
        // A column grows one block a round at most, so 256 rounds reach any setting.
        for (int round = 0; round < 256; round++) {
            server.overworld.tickBlocks();
            server.end.tickBlocks();
        }

        for (int i = 0; i < 3; i++) {
            int height = 0;
            while (server.overworld.getBlockState(new BlockPos(i, 64 + height, 0)).is(plants[i])) height++;
            System.out.println(new String[] {"bamboo", "cactus", "sugar_cane"}[i] + ": " + height);
        }
        ChorusGrowthData data = ChorusGrowthData.getExisting(server.end);
        // A null from getExisting means no chorus data exists, so a fresh, empty object reports
        // zero entries.
        data = data == null ? new ChorusGrowthData() : data;
        int highest = 0;
        // The save holds each age less 5, unsigned.
        for (byte age : data.save(new net.minecraft.nbt.CompoundTag(), null).getByteArray("ages")) highest = Math.max(highest, Byte.toUnsignedInt(age) + 5);
        // One block in the end is the end stone, so the map size less one counts the chorus
        // blocks.
        System.out.println("chorus: " + (server.end.blocks.size() - 1) + " blocks, " + data.size() + " stored ages, highest " + highest);

        CommandSourceStack console = new CommandSourceStack(server, 4, System.out::println);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            System.out.println("> " + line);
            try {
                server.dispatcher.execute(line, console);
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage() + ": " + line);
            }
        }
        // Stopping writes each level's dirty saved data, so stored chorus ages persist in the
        // world folder.
        server.stop();
    }
}
