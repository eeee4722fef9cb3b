/*
 * Mod entry point that builds and registers a common config whose bounded values the growth mixins
 * read. It also adds an operator command that empties the stored chorus ages in every loaded
 * level, and on the client it registers a generated configuration screen. The config holders are
 * static, so the mixins reach them directly through this class.
 */
package com.garralix.infinite_plants;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@Mod("infinite_growth")
public class InfiniteGrowth {
    // Define mod id in a common place for everything to reference
    public static final String MODID = "infinite_growth";
    /**
     * Read through get() each time the mixins run, so the current loaded config value applies.
     */
    public static final ModConfigSpec.ConfigValue<Integer> CACTUS_MAX_HEIGHT;
    public static final ModConfigSpec.ConfigValue<Integer> BAMBOO_MAX_HEIGHT;
    public static final ModConfigSpec.ConfigValue<Double> BAMBOO_STOP_ODDS;
    public static final ModConfigSpec.ConfigValue<Double> CHORUS_BRANCH_CHANCE;
    public static final ModConfigSpec.ConfigValue<Integer> CHORUS_MAX_GROWTH;
    public static final ModConfigSpec.ConfigValue<Integer> SUGAR_CANE_MAX_HEIGHT;
    public static final ModConfigSpec CONFIG_SPEC;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        // Each entry gives a file comment, a translation key for the screen label, a default
        // supplier and a validator that decides whether a loaded value is accepted.
        CACTUS_MAX_HEIGHT = builder
                .comment("Maximum height a cactus can naturally grow to | Range: 1 ~ 256.")
                .translation("infinite_growth.configuration.cactusMaxHeight")
                .define(List.of("cactusMaxHeight"), () -> 3, InfiniteGrowth::isHeightInRange, Integer.class);

        BAMBOO_MAX_HEIGHT = builder
                .comment("Maximum height that Bamboo can naturally grow to | Range: 1 ~ 256.")
                .translation("infinite_growth.configuration.bambooMaxHeight")
                .define(List.of("bambooMaxHeight"), () -> 16, InfiniteGrowth::isHeightInRange, Integer.class);

        // Bamboo's mixin narrows this double to float to replace the literal stop chance.
        BAMBOO_STOP_ODDS = builder
                .comment("The Percent chance for Bamboo to stop growing, calculated each block above 11 height. Vanilla is 0.25 | Range: 0 - 1.0")
                .translation("infinite_growth.configuration.bambooStopOdds")
                .define(List.of("bambooStopOdds"), () -> 0.25D, InfiniteGrowth::isDoubleInRange, Double.class);

        // Ages above 4 do not fit the flower's block state, so reaching them relies on
        // ChorusGrowthData.
        CHORUS_MAX_GROWTH = builder
                .comment("Maximum chorus flower branch age. Vanilla is 4 | Range: 1 ~ 256.")
                .translation("infinite_growth.configuration.chorusMaxGrowth")
                .define(List.of("chorusMaxGrowth"), () -> 4, InfiniteGrowth::isHeightInRange, Integer.class);

        // Only consulted when the flower is not rooted; rooted flowers always try between one and
        // four branches.
        CHORUS_BRANCH_CHANCE = builder
                .comment("Chance an unrooted chorus flower attempts horizontal branches after failing to grow upward. Vanilla is 0.75 | Range: 0.0 ~ 1.0.")
                .translation("infinite_growth.configuration.chorusBranchChance")
                .define(List.of("chorusBranchChance"), () -> 0.75D, InfiniteGrowth::isDoubleInRange, Double.class);

        SUGAR_CANE_MAX_HEIGHT = builder
                .comment("Maximum height sugar cane can naturally grow to | Range: 1 ~ 256.")
                .translation("infinite_growth.configuration.sugarCaneMaxHeight")
                .define(List.of("sugarCaneMaxHeight"), () -> 3, InfiniteGrowth::isHeightInRange, Integer.class);

        // Must run after every define call; the finals are all assigned here, before the
        // constructor registers the spec.
        CONFIG_SPEC = builder.build();
    }

    public InfiniteGrowth(IEventBus modEventBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.COMMON, CONFIG_SPEC);
        NeoForge.EVENT_BUS.addListener(InfiniteGrowth::registerCommands);

        // The client-only screen references sit in a nested class that is loaded only on this
        // branch, so a dedicated server never resolves them.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ClientConfigScreen.register(modContainer);
        }
    }

    private static void registerCommands(RegisterCommandsEvent event) {
        // Registers the command as the mod id followed by clear_chorus_data, usable only by
        // sources with permission level 2 or above.
        event.getDispatcher().register(Commands.literal(MODID)
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("clear_chorus_data")
                        .executes(context -> clearChorusData(context.getSource()))));
    }

    /**
     * Uses getExisting so that levels with no chorus data are skipped instead of getting new empty
     * data; the summed count is also the command's result.
     */
    private static int clearChorusData(CommandSourceStack source) {
        int removed = 0;
        for (ServerLevel level : source.getServer().getAllLevels()) {
            ChorusGrowthData data = ChorusGrowthData.getExisting(level);
            if (data != null) {
                removed += data.clear();
            }
        }

        // The lambda below cannot capture removed because it is reassigned, so the sum is copied
        // into a local that is never changed.
        int removedCount = removed;
        // Example: 1 gives "Cleared 1 chorus growth data entry.", and 0 or 3 use "entries.";
        // passing true also lets the feedback be logged to other operators.
        source.sendSuccess(() -> Component.literal("Cleared " + removedCount + " chorus growth data "
                + (removedCount == 1 ? "entry." : "entries.")), true);
        return removed;
    }

    private static boolean isHeightInRange(Object value) {
        // The pattern match rejects any value that is not an Integer before the 1 to 256 bounds
        // are checked.
        return value instanceof Integer height && height >= 1 && height <= 256;
    }

    private static boolean isDoubleInRange(Object value) {
        // A value that is not a Double instance fails even when it lies within 0 to 1.
        return value instanceof Double chance && chance >= 0.0D && chance <= 1.0D;
    }

    private static final class ClientConfigScreen {
        private static void register(ModContainer modContainer) {
            modContainer.registerExtensionPoint(IConfigScreenFactory.class,
                    (container, parent) -> new ConfigurationScreen(container, parent));
        }
    }
}
