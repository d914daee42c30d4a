// Stand-in for brigadier's CommandDispatcher: merges registered trees, parses a line token by token, runs it
// and gives suggestions for its last, partly typed token. A node whose requirement the source fails is not there for it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) { merge(roots, command); }

    private void merge(List<ArgumentBuilder<S, ?>> nodes, ArgumentBuilder<S, ?> node) {
        for (ArgumentBuilder<S, ?> existing : nodes) {
            if (key(existing).equals(key(node))) {
                if (node.getCommand() != null) existing.executes(node.getCommand());
                node.getArguments().forEach(child -> merge(existing.getArguments(), child));
                return;
            }
        }
        nodes.add(node);
    }

    private static String key(ArgumentBuilder<?, ?> node) {
        return node instanceof LiteralArgumentBuilder<?> literal ? "literal " + literal.getLiteral() : "argument " + ((RequiredArgumentBuilder<?, ?>) node).getName();
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        // Brigadier reads the line with a StringReader; this stub splits it at runs of spaces, so
        // no argument here can hold a space.
        ArgumentBuilder<S, ?> node = walk(input.trim().split(" +"), source, arguments);
        if (node.getCommand() == null) throw new CommandSyntaxException(() -> "Unknown or incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    @SuppressWarnings("unchecked")
    public List<String> getCompletionSuggestions(String input, S source) {
        String[] tokens = input.split(" ", -1);
        String last = tokens[tokens.length - 1];
        Map<String, Object> arguments = new HashMap<>();
        List<String> result = new ArrayList<>();
        try {
            List<ArgumentBuilder<S, ?>> nodes = tokens.length == 1 ? roots : walk(Arrays.copyOf(tokens, tokens.length - 1), source, arguments).getArguments();
            for (ArgumentBuilder<S, ?> node : nodes) {
                if (!node.getRequirement().test(source)) continue;
                // Literals are matched case-sensitively here, while brigadier compares lowercased
                // text when suggesting literals.
                if (node instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().startsWith(last)) {
                    result.add(literal.getLiteral());
                } else if (node instanceof RequiredArgumentBuilder<?, ?> argument && argument.getSuggestionsProvider() != null) {
                    result.addAll(((SuggestionProvider<S>) argument.getSuggestionsProvider()).getSuggestions(new CommandContext<>(source, arguments), new SuggestionsBuilder(last)).join().getList());
                }
            }
        } catch (CommandSyntaxException e) { return List.of(); }
        return result;
    }

    private ArgumentBuilder<S, ?> walk(String[] tokens, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        List<ArgumentBuilder<S, ?>> nodes = roots;
        ArgumentBuilder<S, ?> node = null;
        for (String token : tokens) {
            node = match(nodes, token, source, arguments);
            nodes = node.getArguments();
        }
        if (node == null) throw new CommandSyntaxException(() -> "Unknown command");
        return node;
    }

    private ArgumentBuilder<S, ?> match(List<ArgumentBuilder<S, ?>> nodes, String token, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        CommandSyntaxException failure = new CommandSyntaxException(() -> "Unknown or incorrect argument: " + token);
        // The first node in registration order that accepts the token wins here; brigadier tries a
        // matching literal ahead of any argument and parses the other branches too.
        for (ArgumentBuilder<S, ?> node : nodes) {
            if (!node.getRequirement().test(source)) continue;
            if (node instanceof LiteralArgumentBuilder<?> literal) {
                if (literal.getLiteral().equals(token)) return node;
            } else if (node instanceof RequiredArgumentBuilder<?, ?> argument) {
                try {
                    arguments.put(argument.getName(), argument.getType().parse(token));
                    return node;
                } catch (CommandSyntaxException e) { failure = e; }
            }
        }
        throw failure;
    }
}
