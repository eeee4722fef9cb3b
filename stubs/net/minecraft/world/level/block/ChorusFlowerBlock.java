// Minecraft stand-in, not its code: the state's value is the age, 5 when dead.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Its growth tick has an empty body, unlike Minecraft's, where a flower below age 5 grows upward
 * or sideways, or dies.
 */
public class ChorusFlowerBlock extends Block {
    public static final String AGE = "age";
    private final Block plant;

    public ChorusFlowerBlock(Block plant) { this.plant = plant; }
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, net.minecraft.util.RandomSource random) {}
    private void placeGrownFlower(Level level, BlockPos pos, int age) { level.setBlock(pos, new BlockState(this, age), UPDATE_CLIENTS); }
    private void placeDeadFlower(Level level, BlockPos pos) { this.placeGrownFlower(level, pos, 5); }

    public void randomTick(ServerLevel level, BlockPos pos) {
        if (level.getBlockState(pos).getValue(AGE) < 5) this.randomTick(level.getBlockState(pos), level, pos, level.random);
    }

    private static boolean allNeighborsEmpty(LevelReader level, BlockPos pos, Direction excludingSide) {
        for (Direction side : Direction.values()) {
            if (side.y == 0 && side != excludingSide && !level.isEmptyBlock(pos.relative(side))) return false;
        }
        return true;
    }
}
