/*
 * Runs the server side of an in-game currency and shop. It registers the network payloads and
 * their receivers, loads and saves the currency, stock, offline-notification and history stores
 * over the server's life, and registers the /kpc command tree. Client buy and sell packets are
 * queued onto the server with execute and go through handleBuy or handleSell: resolve an entry by
 * category ordinal and index, check trade limits and funds, move items and money, record the trade
 * and answer with a TxResult code. Player-to-player requests live only in pendingRequests, written
 * by /kpc request and consumed by handleAccept or handleDecline. Each balance change made here
 * saves the currency and history stores straight away.
 */
package com.velratra;

import com.velratra.currency.CurrencyManager;
import com.velratra.currency.OfflineNotificationManager;
import com.velratra.currency.TransactionHistoryManager;
import com.velratra.network.Payloads;
import com.velratra.shop.ShopCategory;
import com.velratra.shop.ShopData;
import com.velratra.shop.ShopEntry;
import com.velratra.shop.StockManager;
import com.mojang.brigadier.arguments.DoubleArgumentType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2767;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public class VelraTraMod implements ModInitializer {

    /**
     * Outer key is the UUID of the player being asked to pay, inner key the requester's UUID,
     * value the amount already rounded to two decimals. A second request from the same requester
     * to the same target replaces the earlier amount rather than adding to it. The map is held
     * only in memory and none of the save calls in the stopping hook touch it.
     */
    private static final Map<UUID, Map<UUID, Double>> pendingRequests = new HashMap<>();

    /**
     * Payload types are registered before the receivers and sends below, so every receiver and
     * every send refers to a type that is already known. The rest only registers callbacks; no
     * stored data is read until SERVER_STARTED fires.
     */
    @Override
    public void onInitialize() {
        // Register C2S payloads
        PayloadTypeRegistry.playC2S().register(Payloads.RequestBalance.TYPE, Payloads.RequestBalance.CODEC);
        PayloadTypeRegistry.playC2S().register(Payloads.RequestStock.TYPE, Payloads.RequestStock.CODEC);
        PayloadTypeRegistry.playC2S().register(Payloads.Buy.TYPE, Payloads.Buy.CODEC);
        PayloadTypeRegistry.playC2S().register(Payloads.Sell.TYPE, Payloads.Sell.CODEC);

        // Register S2C payloads
        PayloadTypeRegistry.playS2C().register(Payloads.BalanceSync.TYPE, Payloads.BalanceSync.CODEC);
        PayloadTypeRegistry.playS2C().register(Payloads.StockSync.TYPE, Payloads.StockSync.CODEC);
        PayloadTypeRegistry.playS2C().register(Payloads.TxResult.TYPE, Payloads.TxResult.CODEC);
        PayloadTypeRegistry.playS2C().register(Payloads.OpenShop.TYPE, Payloads.OpenShop.CODEC);

        // Receivers
        ServerPlayNetworking.registerGlobalReceiver(Payloads.RequestBalance.TYPE, (packet, ctx) -> {
            MinecraftServer srv = ctx.server();
            class_3222 p = ctx.player();
            // Replies with the caller's balance only; nothing is changed, so repeated requests are
            // harmless.
            srv.execute(() -> ServerPlayNetworking.send(p, new Payloads.BalanceSync(CurrencyManager.getBalance(p.method_5667()))));
        });

        ServerPlayNetworking.registerGlobalReceiver(Payloads.RequestStock.TYPE, (packet, ctx) -> {
            MinecraftServer srv = ctx.server();
            class_3222 p = ctx.player();
            srv.execute(() -> {
                // The client names the item by the string form of its registry identifier, so the
                // lookup below compares against that same string form for each entry's item.
                String itemId = packet.itemId();
                ShopEntry match = null;
                // Linear scan in getAll() order; the first entry whose item matches wins, and if
                // none matches no reply is sent at all.
                for (ShopEntry e : ShopData.getAll()) {
                    if (class_7923.field_41178.method_10221(e.item()).toString().equals(itemId)) { match = e; break; }
                }
                if (match != null) {
                    // The boolean picks the side: true for bought, false for sold, the same
                    // convention canTrade and recordTrade use.
                    int bought = StockManager.getTradedCount(srv, p, match, true);
                    int sold   = StockManager.getTradedCount(srv, p, match, false);
                    ServerPlayNetworking.send(p, new Payloads.StockSync(itemId, bought, sold));
                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(Payloads.Buy.TYPE, (packet, ctx) -> {
            MinecraftServer srv = ctx.server();
            class_3222 p = ctx.player();
            // Buy and sell work is queued with srv.execute, so handleBuy and handleSell run as
            // server tasks.
            srv.execute(() -> handleBuy(srv, p, packet));
        });

        ServerPlayNetworking.registerGlobalReceiver(Payloads.Sell.TYPE, (packet, ctx) -> {
            MinecraftServer srv = ctx.server();
            class_3222 p = ctx.player();
            srv.execute(() -> handleSell(srv, p, packet));
        });

        // Server lifecycle
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            // Stores are loaded in this order, and CurrencyManager.initScoreboard is called only
            // after CurrencyManager.load has run.
            CurrencyManager.load(server);
            StockManager.load(server);
            CurrencyManager.initScoreboard(server);
            OfflineNotificationManager.load(server);
            TransactionHistoryManager.load(server);
        });

        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            // Saves the same four stores that were loaded at start; pendingRequests is not among
            // them.
            CurrencyManager.save(server);
            StockManager.save(server);
            OfflineNotificationManager.save(server);
            TransactionHistoryManager.save(server);
        });

        // checkRestock is called at the end of every server tick, so any work added to it runs
        // every tick.
        ServerTickEvents.END_SERVER_TICK.register(StockManager::checkRestock);

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // The join work is queued rather than run inline, and the player is read from the
            // handler inside the queued task.
            server.execute(() -> {
                class_3222 player = handler.field_14140;
                ServerPlayNetworking.send(player, new Payloads.BalanceSync(CurrencyManager.getBalance(player.method_5667())));
                CurrencyManager.syncScoreboard(player);
                // The day number is the value from method_8532 divided by 24000 with integer
                // division, floored at zero; for example 50000 gives day 2 and a negative value
                // gives day 0. handleBuy and handleSell compute it the same way.
                long day = Math.max(0L, server.method_30002().method_8532() / 24000L);
                for (String line : ShopData.getMarketReportLines(day)) {
                    player.method_64398(class_2561.method_43470(line));
                }
                // Deliver any queued offline notifications
                OfflineNotificationManager.checkAndDeliver(server, player);

                // Sync the scoreboard again after one second if the player is still online
                new Thread(() -> {
                    // Only the wait runs on the new thread; the sync itself is queued back with
                    // server.execute. The lookup by UUID skips the sync when the player has left
                    // during that second, and an interrupt simply skips it.
                    try {
                        Thread.sleep(1000);
                        server.execute(() -> {
                            if (server.method_3760().method_14602(player.method_5667()) != null) {
                                CurrencyManager.syncScoreboard(player);
                            }
                        });
                    } catch (InterruptedException ignored) {
                    }
                }).start();
            });
        });

        // /kpc commands
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // Tree: balance, shop, history, pay <player> <amount>, request <player> <amount>,
            // request accept|decline <player>, and the shorter accept|decline <player>. Both
            // accept routes and both decline routes call the same handleAccept and handleDecline.
            // Each executor returns 1 on success and 0 on a refused action.
            dispatcher.register(
                    class_2170.method_9247("kpc")
                            .then(class_2170.method_9247("balance")
                                    .executes(context -> {
                                        class_3222 player = context.getSource().method_9207();
                                        double balance = CurrencyManager.getBalance(player.method_5667());
                                        // Besides printing the balance, the command pushes it to
                                        // the scoreboard, so running it also refreshes that
                                        // display.
                                        CurrencyManager.syncScoreboard(player);
                                        player.method_64398(class_2561.method_43470("§6Your current balance is: §e" + CurrencyManager.formatPrice(balance)));
                                        return 1;
                                    })
                            )
                            .then(class_2170.method_9247("shop")
                                    .executes(context -> {
                                        class_3222 player = context.getSource().method_9207();
                                        // Opening the shop is left to the client; the server sends
                                        // a single shared payload instance and keeps no state for
                                        // it.
                                        ServerPlayNetworking.send(player, Payloads.OpenShop.INSTANCE);
                                        return 1;
                                    })
                            )
                            .then(class_2170.method_9247("history")
                                    .executes(context -> {
                                        class_3222 player = context.getSource().method_9207();
                                        // History is shown from TransactionHistoryManager's stored
                                        // entries for this player.
                                        TransactionHistoryManager.showHistory(player);
                                        return 1;
                                    })
                            )
                            .then(class_2170.method_9247("pay")
                                    .then(class_2170.method_9244("player", class_2186.method_9305())
                                            .then(class_2170.method_9244("amount", DoubleArgumentType.doubleArg(0.01, 1000000))
                                                    .executes(context -> {
                                                        class_3222 source = context.getSource().method_9207();
                                                        class_3222 target = class_2186.method_9315(context, "player");
                                                        // The argument type already limits the amount to
                                                        // 0.01 through 1000000, so zero and negative
                                                        // payments are refused by the parser before this
                                                        // code runs.
                                                        double amount = DoubleArgumentType.getDouble(context, "amount");
                                                        
                                                        // Rounds to two decimals, e.g. 3.14159 becomes
                                                        // 314.159, rounds to 314, then 3.14. The rounded
                                                        // value is what is moved, recorded and shown.
                                                        amount = Math.round(amount * 100.0) / 100.0;

                                                        // Compared by UUID, so the same player cannot be
                                                        // both sides of the transfer.
                                                        if (source.method_5667().equals(target.method_5667())) {
                                                            context.getSource().method_9213(class_2561.method_43470("§cYou cannot pay yourself!"));
                                                            return 0;
                                                        }

                                                        // Money is added to the target only when deduct
                                                        // returns true; when it returns false neither
                                                        // balance changes and only the error message is
                                                        // sent.
                                                        if (CurrencyManager.deduct(source.method_5667(), amount)) {
                                                            CurrencyManager.add(target.method_5667(), amount);
                                                            // The currency store is saved before the history
                                                            // store, both straight after the transfer.
                                                            CurrencyManager.save(context.getSource().method_9211());

                                                            TransactionHistoryManager.record(source.method_5667(), "Paid " + amount + " KPC to " + target.method_5820());
                                                            TransactionHistoryManager.record(target.method_5667(), "Received " + amount + " KPC from " + source.method_5820());
                                                            TransactionHistoryManager.save(context.getSource().method_9211());

                                                            // Both players get a BalanceSync so each client
                                                            // shows its new balance without asking.
                                                            ServerPlayNetworking.send(source, new Payloads.BalanceSync(CurrencyManager.getBalance(source.method_5667())));
                                                            ServerPlayNetworking.send(target, new Payloads.BalanceSync(CurrencyManager.getBalance(target.method_5667())));

                                                            source.method_64398(class_2561.method_43470("§aYou paid " + amount + " KPC to " + target.method_5820()));
                                                            target.method_64398(class_2561.method_43470("§aYou received " + amount + " KPC from " + source.method_5820()));
                                                            return 1;
                                                        } else {
                                                            context.getSource().method_9213(class_2561.method_43470("§cInsufficient funds!"));
                                                            return 0;
                                                        }
                                                    })
                                            )
                                    )
                            )
                            .then(class_2170.method_9247("request")
                                    .then(class_2170.method_9244("player", class_2186.method_9305())
                                            .then(class_2170.method_9244("amount", DoubleArgumentType.doubleArg(0.01, 1000000))
                                                    .executes(context -> {
                                                        class_3222 requester = context.getSource().method_9207();
                                                        class_3222 target = class_2186.method_9315(context, "player");
                                                        double amount = DoubleArgumentType.getDouble(context, "amount");
                                                        
                                                        // Same two-decimal rounding as pay; the stored
                                                        // request keeps the rounded amount.
                                                        amount = Math.round(amount * 100.0) / 100.0;

                                                        // Asking yourself is refused before anything is
                                                        // stored in pendingRequests.
                                                        if (requester.method_5667().equals(target.method_5667())) {
                                                            context.getSource().method_9213(class_2561.method_43470("§cYou cannot request money from yourself!"));
                                                            return 0;
                                                        }

                                                        // The request is filed under the target, because
                                                        // accept and decline are run by the target and look
                                                        // it up by their own UUID.
                                                        pendingRequests.computeIfAbsent(target.method_5667(), k -> new HashMap<>())
                                                                .put(requester.method_5667(), amount);

                                                        requester.method_64398(class_2561.method_43470("§aYou requested " + amount + " KPC from " + target.method_5820()));
                                                        // The message names the requester in both suggested
                                                        // commands, matching the player argument those
                                                        // commands expect.
                                                        target.method_64398(class_2561.method_43470("§6" + requester.method_5820() + " has requested §e" + amount + " KPC §6from you. Type §a/kpc accept " + requester.method_5820() + " §6to pay or §c/kpc decline " + requester.method_5820() + " §6to decline."));
                                                        return 1;
                                                    })
                                            )
                                    )
                                    .then(class_2170.method_9247("accept")
                                            .then(class_2170.method_9244("player", class_2186.method_9305())
                                                    .executes(context -> {
                                                        class_3222 target = context.getSource().method_9207();
                                                        class_3222 requester = class_2186.method_9315(context, "player");

                                                        // The player running the command is the one who
                                                        // pays; the named player is the requester who
                                                        // receives.
                                                        return handleAccept(context.getSource(), target, requester);
                                                    })
                                            )
                                    )
                                    .then(class_2170.method_9247("decline")
                                            .then(class_2170.method_9244("player", class_2186.method_9305())
                                                    .executes(context -> {
                                                        class_3222 target = context.getSource().method_9207();
                                                        class_3222 requester = class_2186.method_9315(context, "player");

                                                        return handleDecline(context.getSource(), target, requester);
                                                    })
                                            )
                                    )
                            )
                            .then(class_2170.method_9247("accept")
                                    .then(class_2170.method_9244("player", class_2186.method_9305())
                                            .executes(context -> {
                                                class_3222 target = context.getSource().method_9207();
                                                class_3222 requester = class_2186.method_9315(context, "player");

                                                return handleAccept(context.getSource(), target, requester);
                                            })
                                    )
                            )
                            .then(class_2170.method_9247("decline")
                                    .then(class_2170.method_9244("player", class_2186.method_9305())
                                            .executes(context -> {
                                                class_3222 target = context.getSource().method_9207();
                                                class_3222 requester = class_2186.method_9315(context, "player");

                                                return handleDecline(context.getSource(), target, requester);
                                            })
                                    )
                            )
            );
        });
    }

    // ── Buy handler ──────────────────────────────────────────
    private static void handleBuy(MinecraftServer srv, class_3222 p, Payloads.Buy pkt) {
        // An out-of-range category or index yields null and the handler returns without sending
        // any TxResult.
        ShopEntry entry = resolve(pkt.category(), pkt.itemIndex());
        if (entry == null) return;
        // Result codes sent by this handler: 3 when the entry cannot be bought, 5 when
        // StockManager refuses the trade, 1 when deduct fails, 0 on success.
        if (!entry.canBuy()) { respond(p, 3); return; }

        // The quantity is clamped before any check, so limits, price and items all use the same 1
        // to 999 value.
        int qty = clamp(pkt.quantity());
        if (!StockManager.canTrade(srv, p, entry, true, qty)) { respond(p, 5); return; }

        long day = Math.max(0L, srv.method_30002().method_8532() / 24000L);
        double activePrice = ShopData.getActiveBuyPrice(entry, day);
        // Total cost is rounded once after multiplying, e.g. price 2.5 for 3 items gives 7.5.
        double cost = Math.round(activePrice * qty * 100.0) / 100.0;

        // Money is taken before any item is created, so a failed deduct leaves the inventory and
        // stock untouched.
        if (!CurrencyManager.deduct(p.method_5667(), cost)) { respond(p, 1); return; }

        // Give items (split into stacks of the item's max stack size)
        int remaining = qty;
        // Items are handed out in pieces no larger than the item's max stack, e.g. 130 with a max
        // of 64 gives 64, 64, then 2.
        int maxStack = entry.item().method_7882();
        while (remaining > 0) {
            int give = Math.min(remaining, maxStack);
            remaining -= give;
            class_1799 stack = new class_1799(entry.item(), give);
            // When the first call returns false for a stack, that stack is passed to method_7328
            // instead, so the bought amount is not reduced for a full inventory.
            if (!p.method_7270(stack)) p.method_7328(stack, false);
        }

        // The trade is recorded with the clamped quantity only after payment and delivery have
        // both happened.
        StockManager.recordTrade(srv, p, entry, true, qty);
        CurrencyManager.save(srv);

        TransactionHistoryManager.record(p.method_5667(), "Bought " + qty + "x " + entry.displayName() + " for " + cost + " KPC");
        TransactionHistoryManager.save(srv);

        playSuccessFeedback(p);
        respond(p, 0);
    }

    // ── Sell handler ─────────────────────────────────────────
    private static void handleSell(MinecraftServer srv, class_3222 p, Payloads.Sell pkt) {
        ShopEntry entry = resolve(pkt.category(), pkt.itemIndex());
        if (entry == null) return;
        // Result codes sent by this handler: 4 when the entry cannot be sold, 5 when StockManager
        // refuses, 2 when the player holds too few items, 0 on success.
        if (!entry.canSell()) { respond(p, 4); return; }

        int qty = clamp(pkt.quantity());
        if (!StockManager.canTrade(srv, p, entry, false, qty)) {
            respond(p, 5);
            return;
        }


        // First pass only counts matching items across every inventory slot, so nothing is removed
        // unless the total covers the quantity.
        class_1661 inv = p.method_31548();
        int size = inv.method_5439();
        int have = 0;
        for (int i = 0; i < size; i++) {
            class_1799 s = inv.method_5438(i);
            // Items are matched by identity with the entry's item alone; any other stack data is
            // not compared.
            if (s.method_7909() == entry.item()) have += s.method_7947();
        }
        if (have < qty) { respond(p, 2); return; }

        // Second pass takes from slots in index order until the quantity is met, e.g. 10 needed
        // from slots holding 4 and 64 takes 4, then 6.
        int toRemove = qty;
        for (int i = 0; i < size && toRemove > 0; i++) {
            class_1799 s = inv.method_5438(i);
            if (s.method_7909() == entry.item()) {
                int take = Math.min(s.method_7947(), toRemove);
                s.method_7934(take);
                toRemove -= take;
            }
        }


        // The sell price uses the same day number as buying, computed after the items have already
        // been removed.
        long day = Math.max(0L, srv.method_30002().method_8532() / 24000L);
        double activeSellPrice = ShopData.getActiveSellPrice(entry, day);
        // Revenue is rounded to two decimals after multiplying, the same way as the buy cost.
        double revenue = Math.round(activeSellPrice * qty * 100.0) / 100.0;

        // Payment, trade record and save happen only after the items are gone, so a refused sell
        // never pays out.
        CurrencyManager.add(p.method_5667(), revenue);
        StockManager.recordTrade(srv, p, entry, false, qty);
        CurrencyManager.save(srv);

        TransactionHistoryManager.record(p.method_5667(), "Sold " + qty + "x " + entry.displayName() + " for " + revenue + " KPC");
        TransactionHistoryManager.save(srv);

        playSuccessFeedback(p);
        respond(p, 0);
    }

    // ── Helpers ──────────────────────────────────────────────
    private static ShopEntry resolve(int catOrdinal, int itemIndex) {
        // The category index is the enum's declaration order, so reordering ShopCategory constants
        // changes which category a client index points to.
        ShopCategory[] cats = ShopCategory.values();
        if (catOrdinal < 0 || catOrdinal >= cats.length) return null;
        List<ShopEntry> items = ShopData.getByCategory(cats[catOrdinal]);
        // The item index is a position in getByCategory's list; both bounds checks return null
        // rather than throwing.
        if (itemIndex < 0 || itemIndex >= items.size()) return null;
        return items.get(itemIndex);
    }

    /**
     * Keeps quantity between 1 and 999, e.g. 0 or -5 gives 1, 1500 gives 999, 64 stays 64.
     */
    private static int clamp(int qty) {
        return Math.max(1, Math.min(qty, 999));
    }

    /**
     * Every TxResult carries the player's current balance along with the code, so the client
     * balance is refreshed on failures too.
     */
    private static void respond(class_3222 p, int code) {
        ServerPlayNetworking.send(p, new Payloads.TxResult(code, CurrencyManager.getBalance(p.method_5667())));
    }

    /**
     * The pending amount is removed before paying so it cannot be accepted twice; if deduct fails
     * it is put back with the same amount so the target can try again later.
     */
    private static int handleAccept(class_2168 sourceStack, class_3222 target, class_3222 requester) {
        Map<UUID, Double> targetRequests = pendingRequests.get(target.method_5667());
        if (targetRequests != null && targetRequests.containsKey(requester.method_5667())) {
            double amount = targetRequests.remove(requester.method_5667());

            // As with pay, the requester is credited only when deduct returns true, and both
            // stores are saved after a successful payment.
            if (CurrencyManager.deduct(target.method_5667(), amount)) {
                CurrencyManager.add(requester.method_5667(), amount);
                CurrencyManager.save(sourceStack.method_9211());

                TransactionHistoryManager.record(target.method_5667(), "Accepted request and paid " + amount + " KPC to " + requester.method_5820());
                TransactionHistoryManager.record(requester.method_5667(), "Request accepted. Received " + amount + " KPC from " + target.method_5820());
                TransactionHistoryManager.save(sourceStack.method_9211());

                ServerPlayNetworking.send(target, new Payloads.BalanceSync(CurrencyManager.getBalance(target.method_5667())));
                ServerPlayNetworking.send(requester, new Payloads.BalanceSync(CurrencyManager.getBalance(requester.method_5667())));

                target.method_64398(class_2561.method_43470("§aYou accepted the request and paid " + amount + " KPC to " + requester.method_5820()));
                requester.method_64398(class_2561.method_43470("§a" + target.method_5820() + " accepted your request and paid you " + amount + " KPC"));
                return 1;
            } else {
                sourceStack.method_9213(class_2561.method_43470("§cInsufficient funds to pay " + amount + " KPC!"));
                targetRequests.put(requester.method_5667(), amount);
                return 0;
            }
        } else {
            // Reached when the target has no map yet or has no entry from this requester,
            // including after an earlier accept or decline.
            sourceStack.method_9213(class_2561.method_43470("§cNo pending request found from " + requester.method_5820()));
            return 0;
        }
    }

    /**
     * Declining removes the request and moves no money; both players are told the declined amount.
     */
    private static int handleDecline(class_2168 sourceStack, class_3222 target, class_3222 requester) {
        Map<UUID, Double> targetRequests = pendingRequests.get(target.method_5667());
        if (targetRequests != null && targetRequests.containsKey(requester.method_5667())) {
            double amount = targetRequests.remove(requester.method_5667());

            target.method_64398(class_2561.method_43470("§cYou declined the request from " + requester.method_5820() + " for " + amount + " KPC"));
            requester.method_64398(class_2561.method_43470("§c" + target.method_5820() + " declined your request for " + amount + " KPC"));
            return 1;
        } else {
            sourceStack.method_9213(class_2561.method_43470("§cNo pending request found from " + requester.method_5820()));
            return 0;
        }
    }

    /**
     * Sends a packet built from the player's x, y, z and a value from the player's random source
     * over this player's own connection, then calls method_65096 on the player's world one block
     * above the player with a count of 10 and 0.5 on each axis.
     */
    private static void playSuccessFeedback(class_3222 p) {
        p.field_13987.method_14364(new class_2767(
                class_7923.field_41172.method_47983(class_3417.field_14627),
                class_3419.field_15248, p.method_23317(), p.method_23318(), p.method_23321(), 1.0f, 1.0f, p.method_59922().method_43055()));
        p.method_51469().method_65096(class_2398.field_11211, p.method_23317(), p.method_23318() + 1.0, p.method_23321(),
                10, 0.5, 0.5, 0.5, 0.05);
    }
}
