package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Part of a small working replacement for Brigadier, written from the mod's calls: reads one typed word as a value. */
public interface ArgumentType<T> {
    T parse(String word) throws CommandSyntaxException;
}
