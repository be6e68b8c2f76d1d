package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command, on which server. */
public class class_2168 {
    private final MinecraftServer server;
    private final class_3222 player;

    public class_2168(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.player = player;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public MinecraftServer method_9211() { return server; }

    /**
     * Minecraft colours the error red and sends it to the source's output, but this stub passes it
     * to the player unchanged or prints it.
     */
    public void method_9213(class_2561 message) {
        if (player != null) player.method_64398(message);
        else System.out.println("[error] " + message.plain());
    }
}
