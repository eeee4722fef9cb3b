// Minecraft stand-in, not its code.
package net.minecraft.world.level.block;

/**
 * CHORUS_PLANT is a plain Block here.
 */
public class Blocks {
    public static final Block AIR = new Block(), DIRT = new Block(), END_STONE = new Block(), BAMBOO = new BambooStalkBlock(),
            CACTUS = new CactusBlock(), SUGAR_CANE = new SugarCaneBlock(), CHORUS_PLANT = new Block(),
            CHORUS_FLOWER = new ChorusFlowerBlock(CHORUS_PLANT);
}
