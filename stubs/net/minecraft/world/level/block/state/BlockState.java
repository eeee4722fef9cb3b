// Minecraft stand-in, not its code: a block and its one property.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.*;
import net.neoforged.neoforge.common.util.TriState;

public record BlockState(Block block, int value) {
    /**
     * Ignores the name, unlike Minecraft, which throws for a property the state lacks.
     */
    public int getValue(String property) { return this.value; }
    public boolean is(Block block) { return this.block == block; }
    public boolean isAir() { return this.is(Blocks.AIR); }
    public TriState canSustainPlant(Object level, Object pos, Object facing, BlockState plant) { return TriState.DEFAULT; }
}
