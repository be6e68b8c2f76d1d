package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Part of a small working replacement for Brigadier, written from the mod's calls: a number within min..max. */
public class DoubleArgumentType implements ArgumentType<Double> {
    private final double minimum;
    private final double maximum;

    private DoubleArgumentType(double minimum, double maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public static DoubleArgumentType doubleArg(double min, double max) { return new DoubleArgumentType(min, max); }

    public static double getDouble(CommandContext<?> context, String name) { return context.getArgument(name, Double.class); }

    @Override
    public Double parse(String word) throws CommandSyntaxException {
        double value;
        try {
            // Brigadier reads only digits, '.' and '-'; this stub gives the whole word to
            // Double.parseDouble, so 1e3 or NaN also pass.
            value = Double.parseDouble(word);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Expected a number, found " + word);
        }
        if (value < minimum) throw new CommandSyntaxException("The number must not be less than " + minimum + ", found " + word);
        if (value > maximum) throw new CommandSyntaxException("The number must not be more than " + maximum + ", found " + word);
        return value;
    }
}
