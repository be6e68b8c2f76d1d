package net.minecraft;

/** Stand-in for Minecraft's ClientPlayerEntity (class_746): the client's view of its server player, whose inventory it shows. */
public class class_746 {
    private final class_3222 serverPlayer;

    public class_746(class_3222 serverPlayer) { this.serverPlayer = serverPlayer; }

    public class_1661 method_31548() { return serverPlayer.method_31548(); }

    public class_3222 serverPlayer() { return serverPlayer; }
}
