/*
 * Tests that press keys, click at fixed screen points and type into the open screen through Host's
 * client. They then check which screen is open (field_1755), the values in ClientShopState and the
 * Oak Logs Alice carries. Clicks land by coordinates alone, so the constants here and the literal
 * points in each test must follow any change to the shop layout.
 */
package com.velratra.client;

import static org.junit.jupiter.api.Assertions.*;

import com.velratra.currency.CurrencyManager;
import com.velratra.network.Payloads;
import com.velratra.shop.ShopData;
import com.velratra.shop.ShopEntry;

import java.nio.file.Path;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** Jobs 8 and 15-17 through VelraTraClient and ShopScreen as the stand-in host joins them (GUI 400 x 300, panel at 30, 14). */
class ClientJobsTest {
    /**
     * List rows are 22 apart, as ROW0 + 22 and ROW0 + 44 pick the second and third rows; on
     * ACTION_ROW, x 60 buys and x 140 sells.
     */
    static final int ROW0 = 105, QTY_ROW = 240, ACTION_ROW = 262;
    @TempDir Path world;
    Host host;
    class_3222 alice;

    @BeforeEach
    void start() throws Exception {
        host = new Host(world);
        alice = host.join("Alice");
    }

    @AfterEach
    void stop() { host.server.stop(); }

    /**
     * One client tick after the press lets the screen act on it, and settle lets any payload it
     * sends get its reply.
     */
    void key(int code) {
        host.client.pressKey(code);
        host.client.tick();
        host.settle();
    }

    void openShop() {
        // 66 is the GLFW code for B; 256, used below, is Escape.
        key(66);
        assertInstanceOf(ShopScreen.class, host.client.field_1755);
    }

    int carried() {
        int n = 0;
        // Counts field_8583, the item of the first catalog entry, Oak Log, over the 36 main slots.
        for (int i = 0; i < 36; i++) if (alice.method_31548().method_5438(i).method_7909() == class_1802.field_8583) n += alice.method_31548().method_5438(i).method_7947();
        return n;
    }

    /**
     * Keeps the namespace, e.g. minecraft:oak_log, as selectedItemId does.
     */
    static String id(ShopEntry e) { return class_7923.field_41178.method_10221(e.item()).toString(); }

    @Test
    void keyBTogglesTheShopUnlessSearchHasFocus() {
        openShop();
        key(66);
        assertNull(host.client.field_1755);
        openShop();
        // Once the search field at 100, 70 has focus, B does not close the screen; Escape then
        // leaves the screen open, and a later B closes it.
        host.click(100, 70);
        key(66);
        key(256);
        assertInstanceOf(ShopScreen.class, host.client.field_1755);
        key(66);
        assertNull(host.client.field_1755);
    }

    @Test
    void shopCommandOpensTheScreenOnce() {
        host.server.command(alice, "/kpc shop");
        host.settle();
        var screen = host.client.field_1755;
        assertInstanceOf(ShopScreen.class, screen);
        // A second /kpc shop keeps the same screen object; the point 358, 25 closes it.
        host.server.command(alice, "/kpc shop");
        host.settle();
        assertSame(screen, host.client.field_1755);
        host.click(358, 25);
        assertNull(host.client.field_1755);
    }

    @Test
    void receiversUpdateTheShownState() {
        host.server.call(() -> ServerPlayNetworking.send(alice, new Payloads.BalanceSync(42)));
        host.settle();
        assertEquals(42.0, ClientShopState.balance);
        openShop();
        host.click(100, ROW0);
        assertEquals("minecraft:oak_log", ClientShopState.selectedItemId);
        // The birch log StockSync is ignored because oak log is selected; only the matching one
        // sets the counts.
        host.server.call(() -> ServerPlayNetworking.send(alice, new Payloads.StockSync("minecraft:birch_log", 9, 9)));
        host.server.call(() -> ServerPlayNetworking.send(alice, new Payloads.StockSync("minecraft:oak_log", 7, 3)));
        host.settle();
        assertEquals(7, ClientShopState.boughtToday);
        assertEquals(3, ClientShopState.soldToday);
        // A TxResult sets the balance from its second value and shows the message for code 2;
        // afterwards the last payload Alice received is a new StockSync for the selected item,
        // with nothing traded yet.
        host.server.call(() -> ServerPlayNetworking.send(alice, new Payloads.TxResult(2, 5)));
        host.settle();
        assertEquals(5.0, ClientShopState.balance);
        assertEquals("Not enough of that item!", ClientShopState.resultMessage());
        assertEquals(new Payloads.StockSync("minecraft:oak_log", 0, 0), alice.field_13987.payloads.get(alice.field_13987.payloads.size() - 1));
    }

    @Test
    void buyAndSellFromTheScreen() {
        host.server.call(() -> CurrencyManager.add(alice.method_5667(), 100));
        openShop();
        host.click(50, 45);
        host.click(100, ROW0);
        // The quantity picked at x 244 buys 11 logs for 22, so 100 → 78; after the pick at x 306
        // the next buy takes 39 more, the 78 left divided by 2; x 340 then sells all 50 at 1 each.
        host.click(244, QTY_ROW);
        host.click(60, ACTION_ROW);
        assertEquals(11, carried());
        assertEquals(78.0, ClientShopState.balance);
        assertEquals("Transaction successful!", ClientShopState.resultMessage());
        assertEquals(11, ClientShopState.boughtToday);
        host.click(306, QTY_ROW);
        host.click(60, ACTION_ROW);
        assertEquals(50, carried());
        assertEquals(0.0, ClientShopState.balance);
        host.click(340, QTY_ROW);
        host.click(140, ACTION_ROW);
        assertEquals(0, carried());
        assertEquals(50.0, ClientShopState.balance);
        // With no logs left, the sell using the quantity set at 272 and 104 is refused with code
        // 2, and the balance stays 50.
        host.click(272, QTY_ROW);
        host.click(104, QTY_ROW);
        host.click(140, ACTION_ROW);
        assertEquals(50.0, ClientShopState.balance);
        assertEquals(2, ClientShopState.lastCode);
    }

    @Test
    void searchScrollAndSalesTabChooseTheListedItems() {
        openShop();
        // Scrolling by −1 moves the list one row, so ROW0 now holds the second catalog entry,
        // Birch Log.
        host.client.field_1755.method_25401(0, 0, 0, -1);
        host.click(100, ROW0);
        assertEquals("minecraft:birch_log", ClientShopState.selectedItemId);
        host.click(100, 70);
        // The search is typed in capitals, but matching ignores case; ROW0 + 22 is then the second
        // entry whose name contains diamond.
        for (char c : "DIAMOND".toCharArray()) host.client.field_1755.charTyped(c);
        host.click(100, ROW0 + 22);
        ShopEntry second = ShopData.getAll().stream().filter(e -> e.displayName().toLowerCase().contains("diamond")).skip(1).findFirst().orElseThrow();
        assertEquals(id(second), ClientShopState.selectedItemId);
        // Day 5 is set without a tick; the tab at 330, 45 lists that day's sales in order, so ROW0
        // + 44 is the third.
        host.server.method_30002().setTimeOfDay(24000 * 5);
        host.click(330, 45);
        host.click(100, ROW0 + 44);
        ShopEntry sale = ShopData.getAll().get(ShopData.getSalesForDay(5, ShopData.getAll().size()).get(2).itemIndex);
        assertEquals(id(sale), ClientShopState.selectedItemId);
    }
}
