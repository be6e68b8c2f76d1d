/*
 * Queues chat messages for players by UUID string, stores the queue in a JSON file in the world
 * save folder, and sends a player's whole queue when checkAndDeliver runs for them. load sets the
 * save path and must come first, or save has no effect. addNotification changes only memory, so a
 * new message reaches disk at the next save or delivery.
 */
package com.velratra.currency;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

public class OfflineNotificationManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Each list keeps messages in the order they were added, and they are sent in that order.
     */
    private static final Map<String, List<String>> pendingNotifications = new HashMap<>();
    private static Path savePath;

    public static void load(MinecraftServer server) {
        savePath = server.method_27050(class_5218.field_24188).resolve("velratra_offline_notifications.json");
        // Cleared first so messages from a previously loaded world do not carry over. A corrupt file
        // leaves nothing pending.
        pendingNotifications.clear();

        if (Files.exists(savePath)) {
            try {
                String json = Files.readString(savePath);
                Map<String, List<String>> loaded = GSON.fromJson(json, new TypeToken<Map<String, List<String>>>() {}.getType());
                if (loaded != null) pendingNotifications.putAll(loaded);
            } catch (JsonParseException corrupt) {
                // A corrupt file cannot be read back, so this starts empty.
            } catch (IOException e) {
                // The file is left as it is: an empty start would overwrite it on the next save.
                throw new UncheckedIOException(e);
            }
        }
    }

    public static void save(MinecraftServer server) {
        if (savePath == null) return;
        try {
            Files.createDirectories(savePath.getParent());
            Files.writeString(savePath, GSON.toJson(pendingNotifications));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void addNotification(UUID playerUuid, String message) {
        pendingNotifications.computeIfAbsent(playerUuid.toString(), k -> new ArrayList<>()).add(message);
    }

    public static void checkAndDeliver(MinecraftServer server, class_3222 player) {
        String uuidStr = player.method_5667().toString();
        // Removing the list before sending means each message is delivered once; a second call for
        // the same player finds nothing.
        List<String> messages = pendingNotifications.remove(uuidStr);

        // An empty list is still removed, but it produces no chat output and no save.
        if (messages != null && !messages.isEmpty()) {
            player.method_64398(class_2561.method_43470("§6=== Pending KPC Notifications ==="));
            for (String msg : messages) {
                player.method_64398(class_2561.method_43470("§e- " + msg));
            }

            // Saving right after delivery keeps a restart from resending the removed messages;
            // with a null server, the file keeps them until the next save.
            if (server != null) {
                save(server);
            }
        }
    }
}
