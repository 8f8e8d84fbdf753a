/*
 * Forms the tree that Command walks. Each node holds its argument, a link to its parent and its
 * children in the order they were defined. newNode builds children during Command.define, while
 * require and action attach checks and behaviour; the package-private getters serve Command's
 * execute and tabComplete. depth ties each node to the index of its word in Arguments.
 */
package com.telvador.EpicCurrency.base.command;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.command.CommandSender;

/**
 * One argument of a command chain, with the requirements and action that belong to it.
 */
public class CommandNode<T, A extends Argument<T>> {

    private final A argument;
    private final CommandNode<?, ?> parent;
    private final int depth;
    private final List<Requirement> requirements = new ArrayList<>();
    private final List<CommandNode<?, ?>> children = new ArrayList<>();
    private Action<T> action;

    CommandNode(A argument, CommandNode<?, ?> parent) {
        this.argument = argument;
        this.parent = parent;
        // The root is depth 0, matching the command name at index 0 of Arguments.
        this.depth = parent == null ? 0 : parent.depth + 1;
    }

    public void require(Requirement requirement) {
        requirements.add(requirement);
    }

    public <V, B extends Argument<V>> void newNode(B argument, Consumer<CommandNode<V, B>> consumer) {
        CommandNode<V, B> node = new CommandNode<>(argument, this);
        children.add(node);
        // The child is added before the consumer defines it, so siblings keep their definition
        // order.
        consumer.accept(node);
    }

    public void action(Action<T> action) {
        this.action = action;
    }

    /**
     * The value of this node's argument from the words used; the first word is the command's name.
     */
    public ArgumentValue<T> getValue(Arguments arguments) {
        return argument.get(arguments.get(depth));
    }

    boolean meetsRequirements(CommandSender sender) {
        for (Requirement requirement : requirements) {
            // Stops at the first failure, so the sender gets only one refusal message; a node with
            // no requirements always passes.
            if (!requirement.check(sender)) {
                return false;
            }
        }
        return true;
    }

    CommandNode<?, ?> getChild(String word) {
        for (CommandNode<?, ?> child : children) {
            // The first matching child wins, so an argument that matches broadly, if defined ahead
            // of a sibling, hides that sibling.
            if (child.argument.hasMatch(word)) {
                return child;
            }
        }
        return null;
    }

    List<String> getCompletions() {
        List<String> completions = new ArrayList<>();
        for (CommandNode<?, ?> child : children) {
            completions.addAll(child.argument.getTabCompletions());
        }
        return completions;
    }

    Action<T> getAction() {
        return action;
    }

    String getUsage() {
        // Joins the usages from the root down; a root "pay" with children "<player>" and then
        // "<amount>" gives "pay <player> <amount>".
        return parent == null ? argument.getUsage() : parent.getUsage() + " " + argument.getUsage();
    }
}
