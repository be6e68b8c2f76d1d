/*
 * Keeps a short per-player log of transaction descriptions, each stamped with the time of day, in
 * a static map keyed by UUID string and saved as JSON in the world save folder. record appends and
 * trims in memory only, showHistory prints a player's log to them, and save writes the whole map.
 * load must run first to set the file path.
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

public class TransactionHistoryManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Map<String, List<String>> history = new HashMap<>();
    /**
     * This is the cap per player. record drops older entries, so a longer list loaded from the
     * file stays long until that player's next record.
     */
    private static final int MAX_HISTORY_SIZE = 10;
    private static Path savePath;
    /**
     * Stamps hold only the hour, minute and second in the JVM's default time zone, so entries from
     * different days can't be told apart by their stamp.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("HH:mm:ss");

    public static void load(MinecraftServer server) {
        savePath = server.method_27050(class_5218.field_24188).resolve("velratra_history.json");
        history.clear();

        if (Files.exists(savePath)) {
            try {
                String json = Files.readString(savePath);
                Map<String, List<String>> loaded = GSON.fromJson(json, new TypeToken<Map<String, List<String>>>() {}.getType());
                if (loaded != null) history.putAll(loaded);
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
            Files.writeString(savePath, GSON.toJson(history));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void record(UUID playerUuid, String description) {
        String timestamp = DATE_FORMAT.format(new Date());
        String entry = "[" + timestamp + "] " + description;
        
        List<String> list = history.computeIfAbsent(playerUuid.toString(), k -> new ArrayList<>());
        list.add(entry);
        
        // The oldest entry goes first: with 10 entries, adding an 11th removes index 0, the
        // earliest, and leaves the newest 10.
        while (list.size() > MAX_HISTORY_SIZE) {
            list.remove(0);
        }
    }

    public static void showHistory(class_3222 player) {
        String uuidStr = player.method_5667().toString();
        List<String> list = history.get(uuidStr);

        if (list == null || list.isEmpty()) {
            player.method_64398(class_2561.method_43470("§cYou have no recent transactions."));
            return;
        }

        player.method_64398(class_2561.method_43470("§6=== Recent KPC Transactions ==="));
        // Entries print oldest first because record appends each new one at the end.
        for (String entry : list) {
            player.method_64398(class_2561.method_43470("§e" + entry));
        }
    }
}
