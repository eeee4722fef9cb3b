// Brigadier stand-in, not its code: the tree's root.
package com.mojang.brigadier;

/**
 * Fails with IllegalArgumentException, not Brigadier's CommandSyntaxException.
 */
public class CommandDispatcher<S> extends com.mojang.brigadier.builder.LiteralArgumentBuilder<S> {
    public CommandDispatcher() { super(""); }
    public void register(com.mojang.brigadier.builder.LiteralArgumentBuilder<S> command) { this.then(command); }
    public int execute(String input, S source) { return this.run(java.util.List.of(input.trim().split(" +")), source); }
}
