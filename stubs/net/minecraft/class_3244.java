package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244): one player's connection. It keeps
 * the payloads sent to the player and hands them to the client connected as that player, if any.
 */
public class class_3244 {
    public final class_3222 field_14140;
    public final List<class_8710> payloads = new CopyOnWriteArrayList<>();
    public volatile Consumer<class_8710> client;

    class_3244(class_3222 player) { this.field_14140 = player; }

    /** Sends a vanilla packet; the stand-in host has no sound or world to show it in. */
    public void method_14364(Object packet) {
    }
}
