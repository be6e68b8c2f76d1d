package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft's ServerPlayerEntity (class_3222): a name, an offline-mode UUID, a 36-slot
 * inventory and a connection. Messages print as "[to NAME] text" and are kept in chat.
 */
public class class_3222 {
    private final String name;
    private final UUID uuid;
    private final MinecraftServer server;
    private final class_1661 inventory = new class_1661();
    private final class_5819 random = new class_5819();
    public final class_3244 field_13987 = new class_3244(this);
    public final List<String> chat = new CopyOnWriteArrayList<>();

    public class_3222(MinecraftServer server, String name) {
        this.server = server;
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public UUID method_5667() { return uuid; }

    public String method_5820() { return name; }

    public class_2561 method_5476() { return class_2561.method_43470(name); }

    public void method_64398(class_2561 message) {
        chat.add(message.plain());
        System.out.println("[to " + name + "] " + message.plain());
    }

    public class_1661 method_31548() { return inventory; }

    public boolean method_7270(class_1799 stack) { return inventory.insert(stack); }

    /**
     * Only prints the stack, whereas Minecraft spawns it as an item entity in the world.
     */
    public void method_7328(class_1799 stack, boolean retainOwnership) {
        System.out.println("[dropped near " + name + "] " + stack);
    }

    /**
     * Fixed at 0, 64, 0 here, whereas Minecraft gives the player's actual position.
     */
    public double method_23317() { return 0.0; }

    public double method_23318() { return 64.0; }

    public double method_23321() { return 0.0; }

    public class_5819 method_59922() { return random; }

    public class_3218 method_51469() { return server.method_30002(); }

    public MinecraftServer server() { return server; }
}
