/*
 * Checks ShopData's catalog and day-based rules with no Host. They cover the order, names and
 * prices of listed entries, the entries added from the item registry, sales and trends picked per
 * day, active price arithmetic and StockManager's daily limit tiers. ALL and N are read once for
 * the class.
 */
package com.velratra.shop;

import static com.velratra.shop.ShopCategory.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.List;

import net.minecraft.class_1802;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

/** Job 14: the catalog and its pricing rules. */
class ShopRulesTest {
    static final List<ShopEntry> ALL = ShopData.getAll();
    static final int N = ALL.size();

    /**
     * Registry path without namespace, e.g. diamond, so byId gives null for anything not listed.
     */
    static String id(ShopEntry e) { return class_7923.field_41178.method_10221(e.item()).method_12832(); }

    static ShopEntry byId(String id) { return ALL.stream().filter(e -> id(e).equals(id)).findFirst().orElse(null); }

    static void check(ShopEntry e, String name, double buy, double sell, ShopCategory cat) {
        // List.equals compares boxed values, so int literals such as 2 match 2.0 only because
        // check's parameters are double.
        assertEquals(List.of(name, buy, sell, cat), List.of(e.displayName(), e.buyPrice(), e.sellPrice(), e.category()));
    }

    @Test
    void handWrittenEntriesComeFirstWithTheirNamesAndPrices() {
        check(ALL.get(0), "Oak Log", 2, 1, BLOCKS);
        assertSame(class_1802.field_8583, ALL.get(0).item());
        check(ALL.get(1), "Birch Log", 2, 1, BLOCKS);
        // N − 12 is the last hand-written entry; the 11 after it come from the registry pass.
        check(ALL.get(N - 12), "Ominous Bottle", 20, 10, MISC);
        check(byId("diamond"), "Diamond", 60, 40, ORES);
        ShopEntry bud = byId("budding_amethyst"), puff = byId("pufferfish");
        // Budding Amethyst has buy price 0 and Pufferfish sell price 0, so each trades one way
        // only.
        assertEquals(List.of(false, true, true, false), List.of(bud.canBuy(), bud.canSell(), puff.canBuy(), puff.canSell()));
    }

    @Test
    void aHayBlockCostsAtLeastTheNineWheatItCraftsBackInto() {
        assertTrue(byId("hay_block").buyPrice() >= 9 * byId("wheat").sellPrice());
    }

    @Test
    void registryPassAppendsTheRestWithPresetCategoriesAndPrices() {
        // Display names are built from the id with each word capitalized: heart_of_the_sea → Heart
        // Of The Sea.
        assertEquals(List.of("diamond_ore", "coal_block", "waxed_copper_block", "red_bed", "orange_wool", "white_shulker_box",
                "leaf_litter", "music_disc_cat", "netherite_upgrade_smithing_template", "heart_of_the_sea", "stick"),
                ALL.subList(N - 11, N).stream().map(ShopRulesTest::id).toList());
        check(byId("diamond_ore"), "Diamond Ore", 15, 7.5, ORES);
        check(byId("coal_block"), "Coal Block", 40, 20, BLOCKS);
        check(byId("waxed_copper_block"), "Waxed Copper Block", 50, 25, ORES);
        check(byId("red_bed"), "Red Bed", 15, 7.5, BLOCKS);
        check(byId("orange_wool"), "Orange Wool", 4, 2, BLOCKS);
        check(byId("white_shulker_box"), "White Shulker Box", 120, 80, NETHER);
        check(byId("leaf_litter"), "Leaf Litter", 0.5, 0, BLOCKS);
        assertFalse(byId("leaf_litter").canSell());
        check(byId("music_disc_cat"), "Music Disc Cat", 500, 250, MISC);
        check(byId("heart_of_the_sea"), "Heart Of The Sea", 1000, 500, MISC);
        check(byId("stick"), "Stick", 5, 2.5, MISC);
        // air, command_block and zombie_spawn_egg get no entry.
        for (String skipped : List.of("air", "command_block", "zombie_spawn_egg")) assertNull(byId(skipped), skipped);
    }

    @Test
    void salesAreFixedForADayAndNoneBeforeDayOne() {
        assertTrue(ShopData.getSalesForDay(0, N).isEmpty());
        assertTrue(ShopData.getSalesForDay(-3, N).isEmpty());
        // Asking twice for day 7 must give the same three sales, on three different items.
        List<ShopData.Sale> a = ShopData.getSalesForDay(7, N), b = ShopData.getSalesForDay(7, N);
        assertEquals(3, a.size());
        assertEquals(3, new HashSet<>(a.stream().map(s -> s.itemIndex).toList()).size());
        for (int i = 0; i < 3; i++) {
            assertEquals(List.of(a.get(i).itemIndex, a.get(i).discount), List.of(b.get(i).itemIndex, b.get(i).discount));
            // isCrazy marks discounts of 0.7 and more, with 1e-9 slack for rounding.
            assertEquals(a.get(i).discount >= 0.7 - 1e-9, a.get(i).isCrazy);
            assertEquals(a.get(i).discount, ShopData.getDiscountPercentage(ALL.get(a.get(i).itemIndex), 7));
        }
    }

    @Test
    void trendsPickThreeDifferentEntries() {
        ShopData.MarketTrends t = ShopData.getTrendsForDay(3);
        assertEquals(3, new HashSet<>(List.of(t.hotIndex, t.moderateIndex, t.coldIndex)).size());
        assertEquals(List.of(1.25, 1.15, 0.80), List.of(t.getMultiplier(t.hotIndex), t.getMultiplier(t.moderateIndex), t.getMultiplier(t.coldIndex)));
        assertEquals(4, ShopData.getMarketReportLines(3).size());
        assertTrue(ShopData.getMarketReportLines(3).get(1).contains(ALL.get(t.hotIndex).displayName()));
    }

    @Test
    void activePricesAreBaseTimesTrendTimesSaleRoundedToCents() {
        long day = 1;
        ShopData.Sale sale = null;
        ShopData.MarketTrends t = null;
        // Searches from day 1 for a sale whose item also has a trend multiplier; the loop's day++
        // runs once more after the find, hence the day-- below.
        for (; sale == null; day++) {
            t = ShopData.getTrendsForDay(day);
            for (ShopData.Sale s : ShopData.getSalesForDay(day, N)) if (t.getMultiplier(s.itemIndex) != 1.0) sale = s;
        }
        day--;
        ShopEntry e = ALL.get(sale.itemIndex);
        // For example, a hot trend of 1.25 and a discount of 0.3 give 1.25 × 0.7 = 0.875, so a buy
        // price of 2 becomes 1.75.
        double factor = t.getMultiplier(sale.itemIndex) * (1 - sale.discount);
        assertEquals(Math.round(e.buyPrice() * factor * 100) / 100.0, ShopData.getActiveBuyPrice(e, day));
        assertEquals(Math.round(e.sellPrice() * factor * 100) / 100.0, ShopData.getActiveSellPrice(e, day));
        // Its name differs from e's, and its expected prices are just its own, rounded to cents:
        // 10.006 → 10.01, 3 → 3.0.
        ShopEntry notListed = new ShopEntry(e.item(), "Copy", 10.006, 3, e.category());
        assertEquals(10.01, ShopData.getActiveBuyPrice(notListed, day));
        assertEquals(3.0, ShopData.getActiveSellPrice(notListed, day));
    }

    @Test
    void dailyLimitTiersByPriceFallingBackToTheSellPrice() {
        // Each case is buy price, sell price and limit. A positive buy price picks the tier even
        // beside a sell price of 5000; with buy price 0 the sell price is used, 30 → 64 and 1500 →
        // 1. Just above 1000 the limit drops from 4 to 1.
        double[][] cases = {{2, 0, 512}, {5, 0, 256}, {15, 0, 128}, {50, 0, 64}, {200, 0, 16}, {1000, 0, 4}, {1000.01, 0, 1},
                {1, 5000, 512}, {0, 30, 64}, {0, 1500, 1}};
        for (double[] c : cases) {
            assertEquals((int) c[2], StockManager.getDailyLimit(new ShopEntry(class_1802.field_8477, "T", c[0], c[1], MISC)), c[0] + "/" + c[1]);
        }
    }
}
