// Brigadier stand-in, not its code.
package com.mojang.brigadier.context;

public record CommandContext<S>(S getSource) {}
