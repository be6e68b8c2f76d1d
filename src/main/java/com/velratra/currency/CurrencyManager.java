/*
 * Keeps each player's KPC balance in a static map keyed by UUID string, saves it as a JSON file in
 * the world save folder, and mirrors it to a sidebar scoreboard objective. load must run first,
 * because it sets the save path and the server that save and the scoreboard sync depend on; until
 * then both return without effect. add and deduct change the map and then push the new value to
 * the player's score if that player is online.
 */
package com.velratra.currency;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_274;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.class_8646;
import net.minecraft.class_9014;
import net.minecraft.class_9021;
import net.minecraft.server.MinecraftServer;

public class CurrencyManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final double DEFAULT_BALANCE = 0.0;

    /**
     * Keys are UUID strings so Gson can write the map as a JSON object. A player gets an entry
     * only after a first add or a successful deduct.
     */
    private static final Map<String, Double> balances = new HashMap<>();
    private static Path savePath;
    private static MinecraftServer mcServer;

    public static void load(MinecraftServer server) {
        mcServer = server;
        savePath = server.method_27050(class_5218.field_24188).resolve("velratra_balances.json");
        // Cleared first so balances from a previously loaded world do not carry over. A file that
        // cannot be read stops the load instead of leaving every balance at DEFAULT_BALANCE.
        balances.clear();

        if (Files.exists(savePath)) {
            try {
                String json = Files.readString(savePath);
                Map<String, Double> loaded = GSON.fromJson(json, new TypeToken<Map<String, Double>>() {}.getType());
                if (loaded != null) balances.putAll(loaded);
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
            // The whole map is rewritten on each call; a failed write is printed and otherwise
            // ignored.
            Files.writeString(savePath, GSON.toJson(balances));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static double getBalance(UUID uuid) {
        return balances.getOrDefault(uuid.toString(), DEFAULT_BALANCE);
    }

    public static void add(UUID uuid, double amount) {
        // There is no sign or balance check here: a negative amount lowers the balance and can
        // take it below zero.
        balances.put(uuid.toString(), getBalance(uuid) + amount);
        syncScoreboard(uuid);
    }

    public static boolean deduct(UUID uuid, double amount) {
        double current = getBalance(uuid);
        // An exact match is allowed: a balance of 5 and an amount of 5 leave 0 and return true,
        // while an amount of 5.01 returns false and changes nothing.
        if (current < amount) return false;
        balances.put(uuid.toString(), current - amount);
        syncScoreboard(uuid);
        return true;
    }

    public static void syncScoreboard(UUID uuid) {
        if (mcServer == null) return;
        // Only online players are found here; an offline player's balance still changes, but their
        // score is left as it was.
        class_3222 player = mcServer.method_3760().method_14602(uuid);
        if (player != null) updateScoreboard(mcServer, player, getBalance(uuid));
    }

    public static void syncScoreboard(class_3222 player) {
        if (mcServer == null || player == null) return;
        updateScoreboard(mcServer, player, getBalance(player.method_5667()));
    }

    public static String formatPrice(double price) {
        // Whole values drop the decimals and all others round to two places: 12.0 gives "12 KPC"
        // and 3.456 gives "3.46 KPC".
        if (price == Math.floor(price)) {
            return String.format("%.0f KPC", price);
        }
        return String.format("%.2f KPC", price);
    }

    public static void initScoreboard(MinecraftServer server) {
        try {
            class_269 scoreboard = server.method_3845();
            class_266 objective = scoreboard.method_1170("kpc_balance");
            
            if (objective == null) {
                // The objective is created only when none with that name exists, so repeated calls
                // reuse the one already on the scoreboard.
                objective = scoreboard.method_1168("kpc_balance", class_274.field_1468,
                        class_2561.method_43470("§6§lKPC Balance"),
                        class_274.class_275.field_1472, true, null);
            }
            
            // Set as sidebar display
            if (scoreboard.method_1189(class_8646.field_45157) != objective) {
                scoreboard.method_1158(class_8646.field_45157, objective);
            }
        } catch (Exception e) {
            // Any scoreboard error is printed and swallowed, so the caller continues.
            e.printStackTrace();
        }
    }

    private static void updateScoreboard(MinecraftServer server, class_3222 player, double balance) {
        try {
            class_269 scoreboard = server.method_3845();
            class_266 objective = scoreboard.method_1170("kpc_balance");
            
            // Repeats the lookup, creation and sidebar steps of initScoreboard, so a score can be
            // written even if initScoreboard never ran.
            if (objective == null) {
                objective = scoreboard.method_1168("kpc_balance", class_274.field_1468,
                        class_2561.method_43470("§6§lKPC Balance"),
                        class_274.class_275.field_1472, true, null);
            }
            
            // Ensure sidebar display
            if (scoreboard.method_1189(class_8646.field_45157) != objective) {
                scoreboard.method_1158(class_8646.field_45157, objective);
            }
            
            class_9014 score = scoreboard.method_1180(player, objective);
            // The score is a rounded whole number, while the display text keeps the decimals: a
            // balance of 12.5 stores 13 and shows "12.50 KPC".
            score.method_55410((int) Math.round(balance));
            score.method_55411(player.method_5476());
            score.method_55412(new class_9021(class_2561.method_43470(formatPrice(balance))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
