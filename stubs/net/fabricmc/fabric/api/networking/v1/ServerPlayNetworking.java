package net.fabricmc.fabric.api.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Fabric API's ServerPlayNetworking. Payloads go through their registered codecs: one
 * sent to a player is printed, kept on the player's connection and handed to the client connected
 * as that player; one received from a player reaches the receiver registered for its id on the
 * server thread.
 */
public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new ConcurrentHashMap<>();

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        MinecraftServer server();

        class_3222 player();
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    public static void send(class_3222 player, class_8710 payload) {
        class_8710 received = PayloadTypeRegistry.playS2C().transfer(payload);
        System.out.println("[payload to " + player.method_5820() + "] " + received);
        player.field_13987.payloads.add(received);
        if (player.field_13987.client != null) player.field_13987.client.accept(received);
    }

    /** A payload that the player's client sends to the server. */
    @SuppressWarnings("unchecked")
    public static void receive(class_3222 player, class_8710 payload) {
        player.server().execute(() -> {
            class_8710 received = PayloadTypeRegistry.playC2S().transfer(payload);
            PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(received.method_56479());
            if (handler == null) return;
            handler.receive(received, new Context() {
                @Override public MinecraftServer server() { return player.server(); }
                @Override public class_3222 player() { return player; }
            });
        });
    }
}
