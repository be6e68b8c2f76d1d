package net.fabricmc.fabric.api.client.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_8710;

/**
 * Stand-in for Fabric API's ClientPlayNetworking: sends go to the server as the client's player;
 * payloads from the server reach the receiver registered for their id on the client thread.
 */
public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new ConcurrentHashMap<>();

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_310 client();
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    /** Sends to the server; dropped while the client is in no world. */
    public static void send(class_8710 payload) {
        class_310 client = class_310.getInstance();
        if (client != null && client.field_1724 != null) ServerPlayNetworking.receive(client.field_1724.serverPlayer(), payload);
    }

    /** A payload from the server for this client. */
    @SuppressWarnings("unchecked")
    public static void receive(class_310 client, class_8710 payload) {
        client.execute(() -> {
            PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479());
            if (handler != null) handler.receive(payload, () -> client);
        });
    }
}
