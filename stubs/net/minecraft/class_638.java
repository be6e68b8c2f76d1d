package net.minecraft;

/** Stand-in for Minecraft's ClientWorld (class_638): its time of day follows the server's overworld. */
public class class_638 {
    private final class_3218 serverWorld;

    public class_638(class_3218 serverWorld) { this.serverWorld = serverWorld; }

    public long method_8532() { return serverWorld.method_8532(); }
}
