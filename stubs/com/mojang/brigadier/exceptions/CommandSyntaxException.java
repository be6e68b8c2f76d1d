package com.mojang.brigadier.exceptions;

/** Part of a small working replacement for Brigadier, written from the mod's calls: a command that cannot be parsed or run. */
public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
