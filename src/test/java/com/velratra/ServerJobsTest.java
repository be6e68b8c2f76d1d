/*
 * Tests that start a Host on a temporary world folder, join Alice and Bob, and drive the mod
 * through chat commands, client payloads, direct server calls and ticks. They then check chat
 * lines, balances, inventory slots, scoreboard entries and the payloads sent back. Helpers that
 * act call host.settle before they return, so the assertions that follow see the results. Balances
 * are read from CurrencyManager by the id that method_5667 gives, and replies are found by
 * scanning the payloads recorded on field_13987 from the newest back.
 */
package com.velratra;

import static org.junit.jupiter.api.Assertions.*;

import com.velratra.currency.CurrencyManager;
import com.velratra.currency.OfflineNotificationManager;
import com.velratra.network.Payloads;
import com.velratra.shop.ShopData;
import com.velratra.shop.ShopEntry;

import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_266;
import net.minecraft.class_3222;
import net.minecraft.class_8646;
import net.minecraft.class_8710;
import net.minecraft.class_9014;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** Jobs 1-13 through VelraTraMod as the stand-in host joins it. */
class ServerJobsTest {
    /**
     * JUnit makes a fresh folder for every test, so each one starts without store files; the
     * restart tests point a second Host at the same folder.
     */
    @TempDir Path world;
    Host host;
    class_3222 alice, bob;

    @BeforeEach
    void start() throws Exception {
        host = new Host(world);
        alice = host.join("Alice");
        bob = host.join("Bob");
    }

    /**
     * Stops whatever Host the field holds at the end, which is why the restart tests assign each
     * new Host to it.
     */
    @AfterEach
    void stop() { host.server.stop(); }

    void run(class_3222 p, String command) {
        host.server.command(p, command);
        host.settle();
    }

    /**
     * Money is added inside host.server.call, while balance() reads CurrencyManager straight from
     * the test thread.
     */
    void give(class_3222 p, double amount) { host.server.call(() -> CurrencyManager.add(p.method_5667(), amount)); }

    double balance(class_3222 p) { return CurrencyManager.getBalance(p.method_5667()); }

    /**
     * Throws IndexOutOfBoundsException when the player has no chat lines yet.
     */
    static String last(class_3222 p) { return p.chat.get(p.chat.size() - 1); }

    @SuppressWarnings("unchecked")
    static <T> T lastPayload(class_3222 p, Class<T> type) {
        List<class_8710> sent = p.field_13987.payloads;
        // Walks back from the newest payload and returns null when none has the type, so a caller
        // such as txCode fails with a NullPointerException if no reply came.
        for (int i = sent.size() - 1; i >= 0; i--) if (type.isInstance(sent.get(i))) return (T) sent.get(i);
        return null;
    }

    /** A Buy or Sell of the named entry, sent as the shop screen sends it, by Alice's client. */
    void trade(boolean buy, String name, int qty) {
        // Buy and Sell carry a category ordinal plus an index inside getByCategory, not an index
        // into getAll, so the entry's position is looked up within its own category.
        ShopEntry e = ShopData.getAll().stream().filter(x -> x.displayName().equals(name)).findFirst().orElseThrow();
        int idx = ShopData.getByCategory(e.category()).indexOf(e);
        ClientPlayNetworking.send(buy ? new Payloads.Buy(e.category().ordinal(), idx, qty) : new Payloads.Sell(e.category().ordinal(), idx, qty));
        host.settle();
    }

    /**
     * Codes these tests expect: 0 for a done trade, 2 when fewer items are held than sold, 3 for
     * buying an entry with buy price 0, 4 for selling one with sell price 0, 5 past the daily
     * limit, and 1 for a Beacon bought with 700 left.
     */
    int txCode() { return lastPayload(alice, Payloads.TxResult.class).code(); }

    int count(class_3222 p, int slot) { return p.method_31548().method_5438(slot).method_7947(); }

    class_9014 score(class_3222 p) {
        // Reads the objective in display slot field_45157 and the player's entry in it, keyed by
        // the name that method_5820 returns.
        class_266 objective = host.server.method_3845().method_1189(class_8646.field_45157);
        return host.server.method_3845().scores(objective).get(p.method_5820());
    }

    @Test
    void storesLoadOnStartAndSaveOnStop() throws Exception {
        assertEquals("§6§lKPC Balance", host.server.method_3845().method_1189(class_8646.field_45157).displayName().getString());
        give(alice, 20);
        run(alice, "/kpc pay Bob 5");
        alice.method_7270(new class_1799(class_1802.field_8583, 3));
        trade(false, "Oak Log", 3);
        host.server.call(() -> OfflineNotificationManager.addNotification(bob.method_5667(), "Carol paid you"));
        // This stop must leave all four stores on disk; the Host built next on the same folder
        // reads them back.
        host.server.stop();
        for (String store : List.of("balances", "stocks", "offline_notifications", "history"))
            assertTrue(Files.exists(world.resolve("velratra_" + store + ".json")), store);

        host = new Host(world);
        class_3222 bob2 = host.join("Bob");
        assertEquals(List.of("=== Pending KPC Notifications ===", "- Carol paid you"), bob2.chat.subList(bob2.chat.size() - 2, bob2.chat.size()));
        assertEquals(5.0, balance(bob2));
        // Alice is not online yet, so her balance is loaded without a join: 20 given − 5 paid to
        // Bob + 3 Oak Logs sold for 3 = 18.
        assertEquals(18.0, CurrencyManager.getBalance(alice.method_5667()));
        run(bob2, "/kpc history");
        assertTrue(last(bob2).endsWith("Received 5.0 KPC from Alice"), last(bob2));
        class_3222 alice2 = host.join("Alice");
        // receive feeds the payload in as if alice2's client had sent it; the 3 logs sold before
        // the restart still count in soldToday.
        ServerPlayNetworking.receive(alice2, new Payloads.RequestStock("minecraft:oak_log"));
        host.settle();
        assertEquals(3, lastPayload(alice2, Payloads.StockSync.class).soldToday());
        // Once the notification has been delivered on Bob's join, it is gone from the saved file.
        assertFalse(Files.readString(world.resolve("velratra_offline_notifications.json")).contains("Carol"));
    }

    @Test
    void corruptStoresStartEmptyAndAnUnreadableBalanceFileStopsTheStart() throws Exception {
        host.server.stop();
        // Both files are cut off mid-object, so they cannot be parsed; the restarted Host still
        // starts, with an empty history.
        Files.writeString(world.resolve("velratra_stocks.json"), "{\n  \"lastRestockDay\": 3,\n  \"tradedCounts\": {");
        Files.writeString(world.resolve("velratra_history.json"), "{\n  \"x\": [");
        host = new Host(world);
        class_3222 alice2 = host.join("Alice");
        run(alice2, "/kpc history");
        assertTrue(last(alice2).endsWith("You have no recent transactions."), last(alice2));
        host.server.stop();

        Path balances = world.resolve("velratra_balances.json");
        Files.delete(balances);
        Files.createDirectory(balances);
        // A directory where the balances file should be makes the Host constructor throw
        // IllegalStateException wrapping an UncheckedIOException.
        assertInstanceOf(UncheckedIOException.class, assertThrows(IllegalStateException.class, () -> new Host(world)).getCause());
        Files.delete(balances);
        // The failed constructor assigned nothing, so without this line stop() would act on the
        // Host already stopped above.
        host = new Host(world);
    }

    @Test
    void balanceShowsAndRefreshesSidebar() {
        give(alice, 12.5);
        // Puts a wrong value in Alice's score, so the checks below show that /kpc balance rewrote
        // it.
        host.server.call(() -> score(alice).method_55410(-1));
        run(alice, "/kpc balance");
        assertEquals("Your current balance is: 12.50 KPC", last(alice));
        // The score holds the balance rounded, 12.5 → 13, while the number format carries the
        // exact text; format(0) still gives 12.50.
        assertEquals(13, score(alice).score);
        assertEquals("12.50 KPC", score(alice).numberFormat.format(0).getString());
    }

    @Test
    void payMovesMoneyAndRefusesSelfPoorAndTinyAmounts() {
        give(alice, 20);
        // The amount is rounded to cents before it moves: 12.345 → 12.35, leaving Alice 20 − 12.35
        // = 7.65.
        run(alice, "/kpc pay Bob 12.345");
        assertEquals(7.65, balance(alice), 1e-9);
        assertEquals(12.35, balance(bob), 1e-9);
        assertEquals("You paid 12.35 KPC to Bob", last(alice));
        assertEquals("You received 12.35 KPC from Alice", last(bob));
        assertEquals(12.35, lastPayload(bob, Payloads.BalanceSync.class).balance(), 1e-9);
        assertEquals(7.65, lastPayload(alice, Payloads.BalanceSync.class).balance(), 1e-9);
        run(bob, "/kpc history");
        assertTrue(last(bob).endsWith("Received 12.35 KPC from Alice"));

        run(alice, "/kpc pay Alice 1");
        assertEquals("You cannot pay yourself!", last(alice));
        // 8 is more than Alice's 7.65, and 0.001 is refused with a message naming 0.01; refusals
        // leave both balances as they were.
        run(alice, "/kpc pay Bob 8");
        assertEquals("Insufficient funds!", last(alice));
        run(alice, "/kpc pay Bob 0.001");
        assertTrue(last(alice).contains("0.01"), last(alice));
        assertEquals(7.65, balance(alice), 1e-9);
        assertEquals(12.35, balance(bob), 1e-9);
    }

    @Test
    void requestIsStoredReplacedAndPaidOnAccept() {
        give(bob, 10);
        run(alice, "/kpc request Bob 3");
        assertEquals("You requested 3.0 KPC from Bob", last(alice));
        assertTrue(last(bob).startsWith("Alice has requested 3.0 KPC from you."));
        // A second request from the same player replaces the first, so Bob pays 7 rather than 3 or
        // 10, keeping 10 − 7 = 3.
        run(alice, "/kpc request Bob 7");
        run(bob, "/kpc accept Alice");
        assertEquals(3.0, balance(bob));
        assertEquals(7.0, balance(alice));
        assertEquals("Bob accepted your request and paid you 7.0 KPC", last(alice));
        // Accepting removes the request, so a second accept finds nothing.
        run(bob, "/kpc accept Alice");
        assertEquals("No pending request found from Alice", last(bob));
        run(alice, "/kpc request Alice 1");
        assertEquals("You cannot request money from yourself!", last(alice));
    }

    @Test
    void acceptWithTooLittleMoneyKeepsTheRequest() {
        run(alice, "/kpc request Bob 5");
        // "request accept" and plain "accept" reach the same action; with 0 KPC the payment is
        // refused but the request is kept, and after 5 KPC arrive the same request is paid.
        run(bob, "/kpc request accept Alice");
        assertEquals("Insufficient funds to pay 5.0 KPC!", last(bob));
        give(bob, 5);
        run(bob, "/kpc request accept Alice");
        assertEquals("You accepted the request and paid 5.0 KPC to Alice", last(bob));
        assertEquals(5.0, balance(alice));
    }

    @Test
    void declineDropsTheRequest() {
        give(bob, 5);
        run(alice, "/kpc request Bob 5");
        run(bob, "/kpc request decline Alice");
        assertEquals("Bob declined your request for 5.0 KPC", last(alice));
        // Decline also has two forms; a declined request cannot be accepted later, and Bob's 5 KPC
        // stay untouched.
        run(alice, "/kpc request Bob 4");
        run(bob, "/kpc decline Alice");
        assertEquals("You declined the request from Alice for 4.0 KPC", last(bob));
        run(bob, "/kpc accept Alice");
        assertEquals("No pending request found from Alice", last(bob));
        assertEquals(5.0, balance(bob));
    }

    @Test
    void historyKeepsTheLastTen() {
        run(alice, "/kpc history");
        assertEquals("You have no recent transactions.", last(alice));
        give(alice, 11);
        // Eleven payments are made, but history prints a header and only the ten newest, 11 lines
        // in all.
        for (int i = 1; i <= 11; i++) run(alice, "/kpc pay Bob 1");
        alice.chat.clear();
        run(alice, "/kpc history");
        assertEquals(11, alice.chat.size());
        assertEquals("=== Recent KPC Transactions ===", alice.chat.get(0));
        assertTrue(alice.chat.stream().skip(1).allMatch(l -> l.endsWith("Paid 1.0 KPC to Bob")));
    }

    @Test
    void shopCommandSendsOpenShop() {
        run(bob, "/kpc shop");
        // assertSame shows the payload is the shared INSTANCE, not a new object.
        assertSame(Payloads.OpenShop.INSTANCE, lastPayload(bob, Payloads.OpenShop.class));
    }

    @Test
    void joinSyncsReportsAndSyncsAgainASecondLater() throws Exception {
        // A joining player gets a BalanceSync of 0 and the day-0 market report in chat; each § and
        // the character after it are stripped from the report line before comparing.
        assertEquals(0.0, lastPayload(alice, Payloads.BalanceSync.class).balance());
        List<String> report = ShopData.getMarketReportLines(0);
        assertEquals(report.get(0).replaceAll("§.", ""), alice.chat.get(0));
        assertEquals(report.size(), alice.chat.size());
        assertEquals(0, score(alice).score);
        host.server.call(() -> score(bob).method_55410(99));
        // After 1.5 s and a settle, the later join sync has overwritten the 99 set above with
        // Bob's balance of 0.
        Thread.sleep(1500);
        host.settle();
        assertEquals(0, score(bob).score);
    }

    @Test
    void newDayClearsCountsAndAnnouncesSales() {
        // 24000 gives day 1 and 48000 day 2; the tick after each change runs the day change.
        host.server.method_30002().setTimeOfDay(24000);
        host.server.tick();
        give(alice, 100);
        trade(true, "Oak Log", 10);
        host.server.method_30002().setTimeOfDay(48000);
        host.server.tick();
        ShopData.Sale first = ShopData.getSalesForDay(2, ShopData.getAll().size()).get(0);
        for (class_3222 p : List.of(alice, bob)) {
            assertTrue(last(p).startsWith("[Shop] Daily stock limits restocked for Day 2! Today's sales: "), last(p));
            assertTrue(last(p).contains(ShopData.getAll().get(first.itemIndex).displayName()));
        }
        ClientPlayNetworking.send(new Payloads.RequestStock("minecraft:oak_log"));
        host.settle();
        // The 10 logs bought on day 1 no longer count after the day 2 restock.
        assertEquals(new Payloads.StockSync("minecraft:oak_log", 0, 0), lastPayload(alice, Payloads.StockSync.class));
    }

    @Test
    void buyTakesMoneyGivesStacksAndRefuses() {
        give(alice, 1000);
        trade(true, "Oak Log", 150);
        assertEquals(0, txCode());
        // 150 logs at 2 each cost 300, so 1000 → 700, and they land as stacks of 64, 64 and 22 in
        // slots 0 to 2.
        assertEquals(700.0, balance(alice));
        assertEquals(List.of(64, 64, 22), List.of(count(alice, 0), count(alice, 1), count(alice, 2)));
        // 150 + 999 passes Oak Log's daily limit of 512, the tier for buy price 2, giving code 5.
        trade(true, "Oak Log", 999);
        assertEquals(5, txCode());
        trade(true, "Budding Amethyst", 1);
        assertEquals(3, txCode());
        trade(true, "Beacon", 1);
        assertEquals(1, txCode());
        // A refused trade still reports the current balance in newBalance.
        assertEquals(700.0, lastPayload(alice, Payloads.TxResult.class).newBalance());
        int replies = alice.field_13987.payloads.size();
        // Category 99 and index 100000 are both out of range; such requests get no reply at all,
        // so the payload count is unchanged.
        ClientPlayNetworking.send(new Payloads.Buy(99, 0, 1));
        ClientPlayNetworking.send(new Payloads.Buy(0, 100000, 1));
        host.settle();
        assertEquals(replies, alice.field_13987.payloads.size());
    }

    @Test
    void buyDropsWhatDoesNotFit() {
        give(alice, 1000);
        // 35 full stacks leave only slot 35 free: 64 logs go there, the other 86 do not fit, and
        // all 150 are still paid for.
        alice.method_7270(new class_1799(class_1802.field_8279, 35 * 64));
        trade(true, "Oak Log", 150);
        assertEquals(0, txCode());
        assertEquals(64, count(alice, 35));
        assertEquals(700.0, balance(alice));
    }

    @Test
    void sellTakesLowestSlotsFirstAndRefuses() {
        // The slots end as 64 logs in slot 0, 1 other item in slot 1 and 10 logs in slot 2;
        // selling 70 takes all 64 from slot 0 and 6 from slot 2, leaving 4 and skipping slot 1.
        alice.method_7270(new class_1799(class_1802.field_8583, 64));
        alice.method_7270(new class_1799(class_1802.field_8279, 1));
        alice.method_7270(new class_1799(class_1802.field_8583, 10));
        assertEquals(10, count(alice, 2));
        trade(false, "Oak Log", 70);
        assertEquals(0, txCode());
        assertEquals(List.of(0, 1, 4), List.of(count(alice, 0), count(alice, 1), count(alice, 2)));
        assertEquals(70.0, balance(alice));
        // Only 4 logs are left, so selling 5 gives code 2.
        trade(false, "Oak Log", 5);
        assertEquals(2, txCode());
        trade(false, "Pufferfish", 1);
        assertEquals(4, txCode());
        alice.method_7270(new class_1799(class_1802.field_8583, 999));
        // 70 already sold plus 999 passes the 512 limit, so nothing sells and the balance stays
        // 70.
        trade(false, "Oak Log", 999);
        assertEquals(5, txCode());
        assertEquals(70.0, balance(alice));
    }

    @Test
    void balanceAndStockRequestsAreAnswered() {
        give(alice, 50);
        trade(true, "Oak Log", 4);
        ClientPlayNetworking.send(Payloads.RequestBalance.INSTANCE);
        ClientPlayNetworking.send(new Payloads.RequestStock("minecraft:oak_log"));
        host.settle();
        // 4 logs at 2 cost 8, so 50 → 42, and the reply's two counts are 4 and −4.
        assertEquals(42.0, lastPayload(alice, Payloads.BalanceSync.class).balance());
        assertEquals(new Payloads.StockSync("minecraft:oak_log", 4, -4), lastPayload(alice, Payloads.StockSync.class));
        int replies = alice.field_13987.payloads.size();
        // An id with no catalog entry gets no reply.
        ClientPlayNetworking.send(new Payloads.RequestStock("minecraft:nothing"));
        host.settle();
        assertEquals(replies, alice.field_13987.payloads.size());
    }
}
