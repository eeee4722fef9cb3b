// Brigadier stand-in, not its code: the builder is also the tree's node.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;
import java.util.*;
import java.util.function.*;

/**
 * Supports literal words only; leftover words or a failed requirement throw
 * IllegalArgumentException, where Brigadier throws CommandSyntaxException.
 */
public class LiteralArgumentBuilder<S> {
    private final String literal;
    private final List<LiteralArgumentBuilder<S>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private ToIntFunction<CommandContext<S>> command;

    protected LiteralArgumentBuilder(String literal) { this.literal = literal; }
    public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }
    public LiteralArgumentBuilder<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }
    public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) { this.children.add(child); return this; }
    public LiteralArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) { this.command = command; return this; }

    public int run(List<String> words, S source) {
        if (words.isEmpty() && this.command != null) return this.command.applyAsInt(new CommandContext<>(source));
        for (LiteralArgumentBuilder<S> child : this.children) {
            if (!words.isEmpty() && child.literal.equals(words.get(0)) && child.requirement.test(source)) return child.run(words.subList(1, words.size()), source);
        }
        throw new IllegalArgumentException("Unknown or incomplete command");
    }
}
