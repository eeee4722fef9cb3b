import com.garralix.infinite_plants.ChorusGrowthData;
import java.io.*;
import java.nio.file.Path;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.block.*;

// Starts the mod as a dedicated server, grows a plant of each kind and prints how far each grew, then
// runs each line of standard input as a console command.
public class StartServer {
    public static void main(String[] args) throws Exception {
        Path game = Path.of(args.length > 0 ? args[0] : "run");
        net.neoforged.fml.loading.StandInLoader.load(game, net.neoforged.api.distmarker.Dist.DEDICATED_SERVER);
        MinecraftServer server = new MinecraftServer(game.resolve("world"));
        Block[] plants = {Blocks.BAMBOO, Blocks.CACTUS, Blocks.SUGAR_CANE};
        for (int i = 0; i < 3; i++) {
            server.overworld.setBlock(new BlockPos(4 * i, 63, 0), Blocks.DIRT.defaultBlockState(), Block.UPDATE_CLIENTS);
            server.overworld.setBlock(new BlockPos(4 * i, 64, 0), plants[i].defaultBlockState(), Block.UPDATE_CLIENTS);
        }
        server.end.setBlock(new BlockPos(0, 63, 0), Blocks.END_STONE.defaultBlockState(), Block.UPDATE_CLIENTS);
        server.end.setBlock(new BlockPos(0, 64, 0), Blocks.CHORUS_FLOWER.defaultBlockState(), Block.UPDATE_CLIENTS);
        // A column grows at most one block a round, so 256 rounds reach the highest setting.
        for (int round = 0; round < 256; round++) {
            server.overworld.tickBlocks();
            server.end.tickBlocks();
        }

        String[] names = {"bamboo", "cactus", "sugar_cane"};
        for (int i = 0; i < 3; i++) {
            int height = 0;
            while (server.overworld.getBlockState(new BlockPos(4 * i, 64 + height, 0)).is(plants[i])) height++;
            System.out.println(names[i] + ": " + height);
        }
        ChorusGrowthData data = ChorusGrowthData.getExisting(server.end);
        int highest = 0;
        // Its save holds each stored age less 5, as an unsigned byte.
        for (byte age : data == null ? new byte[0] : data.save(new net.minecraft.nbt.CompoundTag(), null).getByteArray("ages")) {
            highest = Math.max(highest, Byte.toUnsignedInt(age) + 5);
        }
        System.out.println("chorus: " + (server.end.blocks.size() - 1) + " blocks, " + (data == null ? 0 : data.size()) + " stored ages, highest " + highest);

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
        server.stop();
    }
}
