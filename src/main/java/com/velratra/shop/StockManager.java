/*
 * Counts how much of each item every player has bought and sold in the current day, caps each
 * count by a limit derived from price, and saves the counts as JSON. load must run first, since it
 * sets savePath and save does nothing without it. canTrade, recordTrade and getTradedCount each
 * call checkRestock first, so a day change clears the counts before any check or update. All state
 * is static and shared by every caller.
 */
package com.velratra.shop;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public class StockManager {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    // Day number when limits were last fully restocked
    private static long lastRestockDay = 0;
    
    // Maps: Player UUID -> Map: ItemId -> Current trades today
    // Key format: "minecraft:diamond:buy"
    private static final Map<String, Map<String, Integer>> tradedCounts = new HashMap<>();

    private static Path savePath;

    public static void load(MinecraftServer server) {
        savePath = server.method_27050(class_5218.field_24188).resolve("velratra_stocks.json");
        // State is reset before reading, so a missing file, an IOException or a corrupt file leaves
        // empty counts and day 0.
        tradedCounts.clear();
        lastRestockDay = 0;

        if (Files.exists(savePath)) {
            try {
                String json = Files.readString(savePath);
                // Gson fills StockSaveData by field name and returns null for an empty file, which
                // the check below handles.
                StockSaveData data = GSON.fromJson(json, StockSaveData.class);
                if (data != null) {
                    lastRestockDay = data.lastRestockDay;
                    if (data.tradedCounts != null) {
                        tradedCounts.putAll(data.tradedCounts);
                    }
                }
            } catch (IOException | JsonParseException ignored) {}
        }
    }

    public static void save(MinecraftServer server) {
        if (savePath == null) return;
        try {
            Files.createDirectories(savePath.getParent());
            StockSaveData data = new StockSaveData();
            data.lastRestockDay = lastRestockDay;
            // The live map is handed to Gson rather than a copy, so the file holds the counts as
            // they are at this call.
            data.tradedCounts = tradedCounts;
            Files.writeString(savePath, GSON.toJson(data));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void checkRestock(MinecraftServer server) {
        // Integer division turns the world value into a day number, e.g. 50000 / 24000 = 2, and
        // Math.max keeps it from going below 0.
        long currentDay = Math.max(0, server.method_30002().method_8532() / 24000L);
        // No announcement while lastRestockDay is 0, e.g. a fresh file moving from day 0 to day 3;
        // any other change, including a day number that went backwards, announces.
        if (lastRestockDay != 0 && currentDay != lastRestockDay) {
            // It is a new day! Reset limits.
            tradedCounts.clear();
            
            // Announce today's sales to all players
            List<ShopEntry> all = ShopData.getAll();
            List<ShopData.Sale> sales = ShopData.getSalesForDay(currentDay, all.size());
            StringBuilder sb = new StringBuilder("§e[Shop] §aDaily stock limits restocked for Day " + currentDay + "! Today's sales: ");
            for (int i = 0; i < sales.size(); i++) {
                ShopData.Sale s = sales.get(i);
                // Sale indexes outside the full entry list are skipped instead of failing.
                if (s.itemIndex >= 0 && s.itemIndex < all.size()) {
                    ShopEntry e = all.get(s.itemIndex);
                    // A discount of 0.25 rounds to 25 and is shown as (-25%).
                    int pct = (int) Math.round(s.discount * 100);
                    sb.append("§d").append(e.displayName()).append(" §e(-").append(pct).append("%)");
                    if (s.isCrazy) {
                        sb.append("§c!");
                    }
                    if (i < sales.size() - 1) sb.append("§a, ");
                }
            }
            String msg = sb.toString();
            for (class_3222 p : server.method_3760().method_14571()) {
                p.method_64398(class_2561.method_43470(msg));
            }
        }
        // Runs on every day change, including the silent first one, so the new day is recorded and
        // saved at once; when both blocks run the clear simply repeats.
        if (currentDay != lastRestockDay) {
            tradedCounts.clear(); // Always clear on a new day
            lastRestockDay = currentDay;
            save(server);
        }
    }

    public static int getDailyLimit(ShopEntry entry) {
        // Base the limit on coin value so high-tier items have tighter limits
        double price = entry.buyPrice();
        // Falls back to sellPrice when buyPrice is zero or negative; with both at 0 the price
        // stays 0 and the cap is 512.
        if (price <= 0) price = entry.sellPrice();
        
        // Tiers are upper bounds checked in order: a price of 10 gives 128, 250 gives 4, and
        // anything above 1000 gives 1.
        if (price <= 2) return 512;
        if (price <= 5) return 256;
        if (price <= 15) return 128;
        if (price <= 50) return 64;
        if (price <= 200) return 16;
        if (price <= 1000) return 4;
        return 1;
    }

    public static boolean canTrade(MinecraftServer server, class_3222 player, ShopEntry entry, boolean buy, int qty) {
        checkRestock(server);
        if (qty <= 0) return false;
        int limit = getDailyLimit(entry);
        String itemId = class_7923.field_41178.method_10221(entry.item()).toString();
        String key = itemId + (buy ? ":buy" : ":sell");
        String pUuid = player.method_5667().toString();
        
        Map<String, Integer> playerMap = tradedCounts.get(pUuid);
        int current = playerMap != null ? playerMap.getOrDefault(key, 0) : 0;
        
        // The long cast keeps current + qty from wrapping; with limit 64 and current 60, qty 4
        // passes and qty 5 fails.
        return ((long) current + qty) <= limit;
    }

    public static void recordTrade(MinecraftServer server, class_3222 player, ShopEntry entry, boolean buy, int qty) {
        checkRestock(server);
        String itemId = class_7923.field_41178.method_10221(entry.item()).toString();
        String buyKey = itemId + ":buy";
        String sellKey = itemId + ":sell";
        String pUuid = player.method_5667().toString();
        
        // Creates the player's map on the first trade; recordTrade does no limit check of its own.
        Map<String, Integer> playerMap = tradedCounts.computeIfAbsent(pUuid, k -> new HashMap<>());
        int currentBuy = playerMap.getOrDefault(buyKey, 0);
        int currentSell = playerMap.getOrDefault(sellKey, 0);
        
        // Each trade raises its own direction and lowers the opposite one, so counts can go
        // negative: after buying 10 the sell count is -10, letting 74 be sold against a cap of 64.
        if (buy) {
            playerMap.put(buyKey, currentBuy + qty);
            playerMap.put(sellKey, currentSell - qty);
        } else {
            playerMap.put(sellKey, currentSell + qty);
            playerMap.put(buyKey, currentBuy - qty);
        }
        save(server);
    }

    /**
     * Gets the amount of this item they have already bought or sold today.
     */
    public static int getTradedCount(MinecraftServer server, class_3222 player, ShopEntry entry, boolean buy) {
        checkRestock(server);
        String itemId = class_7923.field_41178.method_10221(entry.item()).toString();
        String key = itemId + (buy ? ":buy" : ":sell");
        String pUuid = player.method_5667().toString();
        
        Map<String, Integer> playerMap = tradedCounts.get(pUuid);
        // Can be negative after trades in the opposite direction, as recordTrade shows.
        return playerMap != null ? playerMap.getOrDefault(key, 0) : 0;
    }

    /**
     * Shape of the JSON file; its field names are the keys Gson reads and writes.
     */
    private static class StockSaveData {
        public long lastRestockDay;
        public Map<String, Map<String, Integer>> tradedCounts;
    }
}
