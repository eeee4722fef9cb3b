// Brigadier stand-in, not its code.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) { this.root.then(command); }
    public int execute(String input, S source) { return this.root.run(java.util.List.of(input.trim().split(" +")), source); }
}
