// Replacement for Brigadier's CommandDispatcher: parses a command line through literal and argument nodes and runs the matching command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    /**
     * Unlike Brigadier, which merges same-named literals, this stub keeps each registered root
     * separately, and the first match wins.
     */
    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    /**
     * Each space-separated word must match a child of the last node that the source may see; a
     * node whose requirement fails is hidden. The last node reached must have a command.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> children = roots;
        ArgumentBuilder<S, ?> node = null;
        // Unlike Brigadier, words are split on spaces only, so quoted or multi-word arguments are
        // not read.
        for (String word : input.strip().split(" +")) {
            CommandSyntaxException error = null;
            node = null;
            for (ArgumentBuilder<S, ?> child : children) {
                if (!child.getRequirement().test(source)) {
                    continue;
                }
                try {
                    if (child.matches(word, arguments)) {
                        node = child;
                        break;
                    }
                } catch (CommandSyntaxException exception) {
                    error = exception;
                }
            }
            if (node == null) {
                throw error != null ? error : new CommandSyntaxException("Unknown or incomplete command");
            }
            children = node.getArguments();
        }
        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command");
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
