/*
 * Draws and drives a client-side shop screen: a centred fixed-size panel with category tabs, a
 * search box, a five-row item list, a preview of the selected entry, quantity controls and Buy and
 * Sell buttons. filteredItems builds the current list from the search query, the selected tab, or
 * the current day's sales, and both selIdx and scroll index that list, so a change of tab or query
 * resets them. Selecting a row zeroes the daily counters in ClientShopState and sends a stock
 * request. Buy and Sell map the selection back to a position inside its category and send a
 * payload. Each frame the render code recomputes layout, prices and discounts for the day, and
 * reads the balance, counters and last result from ClientShopState.
 */
package com.velratra.client;

import com.velratra.network.Payloads;
import com.velratra.shop.ShopCategory;
import com.velratra.shop.ShopData;
import com.velratra.shop.ShopEntry;
import com.velratra.shop.StockManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7923;
import org.lwjgl.glfw.GLFW;

/**
 * KPC economy shop screen: title bar with balance, category tabs, search bar,
 * scrollable item list, selected-item preview, quantity controls and Buy / Sell buttons.
 */
@Environment(EnvType.CLIENT)
public class ShopScreen extends class_437 {

    // ─── Dimensions ──────────────────────────────────────────
    private static final int W        = 340;
    /**
     * The panel is 340 by 272 pixels, and every drawn rectangle and widget position is an offset
     * from its top-left corner, so changing W also moves everything placed at px + W.
     */
    private static final int H        = 272;
    private static final int TOP_H    = 22;   // title bar height
    private static final int TAB_H    = 20;   // category tabs height

    /**
     * Rows are 22 pixels tall and five are shown, so the list area is 110 pixels high; the click
     * hit test, the scroll limit and the pagination markers all derive from these two values.
     */
    private static final int ITEM_H   = 22;
    private static final int VISIBLE  = 5;    // visible item rows

    // ─── Offsets from the panel top ──────────────────────────
    private static final int ITEMS_OFFSET = 81;   // first item row
    /**
     * The list starts at py + 81, and with 110 pixels of rows plus a 2-pixel border its box ends
     * at py + 193, just above this panel at py + 195; the quantity row at py + 219 and Buy/Sell at
     * py + 241 are placed relative to this offset.
     */
    private static final int BOTT_OFFSET  = 195;  // preview / action panel
    
    // ─── Palette ─────────────────────────────────────────────
    private static final int C_PANEL      = 0xFFC6C6C6;  // Gray background
    private static final int C_PANEL_MID  = 0xFF8B8B8B;  // Mid stroke
    private static final int C_DARK       = 0xFF373737;  // Dark stroke
    private static final int C_LIGHT      = 0xFFDEDEDE;  // Light stroke
    private static final int C_INSET      = 0xFF555555;  // Dark gray for insets
    
    private static final int C_TXT_DRK    = 0xFF404040;  // Soft black
    private static final int C_TXT_WHT    = 0xFFFFFFFF;  // Pure white
    private static final int C_BUY        = 0xFF55DD55;  // Green
    private static final int C_SELL       = 0xFFFF5555;  // Bright red
    private static final int C_TXT_GRAY   = 0xFFAAAAAA;  // Soft gray
    
    /**
     * The selected fill takes precedence over the hover fill, so a row is never painted with both.
     */
    private static final int C_SEL        = 0xFF00497A;  // Selection blue
    private static final int C_HOV        = 0xFF1B5E8A;  // Hover blue

    // ─── State ───────────────────────────────────────────────
    private ShopCategory selCat  = ShopCategory.BLOCKS;
    /**
     * selIdx indexes the list that filteredItems returns at the time of use, not a category list;
     * -1 means no selection, and every reader bounds-checks it because that list can change under
     * it.
     */
    private int      selIdx  = -1;
    /**
     * scroll is the index of the first visible row; the wheel handler keeps it within 0..size-5,
     * and render clamps it again if the list has shrunk.
     */
    private int      scroll  = 0;
    /**
     * The step buttons keep qty between 1 and 999, but the Max buttons can set it to 0, which
     * trySend then refuses.
     */
    private int      qty     = 1;
    /**
     * Lets the blur pass run once per render call; render clears it before drawing.
     */
    private boolean  bgDrawn = false;
    /**
     * The query is kept outside the widget so a rebuilt widget can be refilled with it.
     */
    private String   searchText = "";
    private class_342 searchBox;

    public ShopScreen() {
        super(class_2561.method_43470("KPC Shop"));
    }

    // ─── Geometry helpers ─────────────────────────────────────
    private int px() { return (this.field_22789 - W) / 2; }
    /**
     * px() and py() are recomputed on every call, so the layout follows size changes: with
     * field_22789 at 854, px is (854 - 340) / 2 = 257.
     */
    private int py() { return (this.field_22790 - H) / 2; }

    /**
     * The list is rebuilt on every call: a non-empty query searches all entries regardless of tab,
     * the SALES tab lists the day's sale items, and any other tab lists its category.
     */
    private List<ShopEntry> filteredItems() {
        // Case is ignored by lower-casing both the trimmed query and each display name; a query of
        // only spaces counts as empty.
        String q = searchText.trim().toLowerCase();
        List<ShopEntry> base;
        
        if (q.isEmpty()) {
            // On the SALES tab the day is the value from field_1687.method_8532() divided by 24000
            // and floored at 0, so 50000 gives day 2; without field_22787 or field_1687 the day is
            // 0.
            if (selCat == ShopCategory.SALES) {
                // Get current server day
                long day = (this.field_22787 != null && this.field_22787.field_1687 != null) ? 
                        Math.max(0, this.field_22787.field_1687.method_8532() / 24000L) : 0;
                
                List<ShopData.Sale> sales = ShopData.getSalesForDay(day, ShopData.getAll().size());
                base = new ArrayList<>();
                for (var s : sales) {
                    // Sale indices outside 0..size-1 are skipped instead of causing an index
                    // error.
                    if (s.itemIndex >= 0 && s.itemIndex < ShopData.getAll().size()) {
                        base.add(ShopData.getAll().get(s.itemIndex));
                    }
                }
            } else {
                base = ShopData.getByCategory(selCat);
            }
        } else {
            // Substring matching means "iron" finds every entry whose name contains it, across all
            // categories, in getAll order.
            base = ShopData.getAll().stream()
                .filter(e -> e.displayName().toLowerCase().contains(q))
                .collect(Collectors.toList());
        }
        return base;
    }

    // ─── Init ─────────────────────────────────────────────────

    @Override
    protected void method_25426() {
        // Positions are recomputed from the current centre each time this layout method runs.
        int px   = px(); 
        int py   = py();
        int bottY= py + BOTT_OFFSET;

        // Native close button in title bar
        this.method_37063(class_4185.method_46430(class_2561.method_43470("✕"), btn -> this.method_25419())
            .method_46434(px + W - 20, py + 3, 16, 16).method_46431());

        // Search bar
        searchBox = new class_342(
                this.field_22793, px + 5, py + 48, W - 10, 18, class_2561.method_43470("Search"));
        searchBox.method_47404(class_2561.method_43470("Search items..."));
        searchBox.method_1880(50); // Max length
        searchBox.method_1852(searchText); // Keeps the query when init runs again
        // Any edit resets the scroll to the top and clears the selection, because the old row
        // index would point at a different entry in the newly filtered list.
        searchBox.method_1863(s -> {
            searchText = s;
            scroll = 0;
            selIdx = -1;
        });
        this.method_37063(searchBox);

        // Quantity row (native buttons for interactivity)
        int qRow = bottY + 24; // py + 219
        // The step buttons clamp at both ends: -100 from 40 gives 1, and +100 from 950 gives 999.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("-100"), b -> qty = Math.max(1, qty - 100)).method_46434(px + 60,  qRow, 28, 16).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("-10"),  b -> qty = Math.max(1, qty - 10)).method_46434(px + 90,  qRow, 24, 16).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("-1"),   b -> qty = Math.max(1, qty - 1)).method_46434(px + 116, qRow, 20, 16).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("+1"),   b -> qty = Math.min(999, qty + 1)).method_46434(px + 180, qRow, 20, 16).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("+10"),  b -> qty = Math.min(999, qty + 10)).method_46434(px + 202, qRow, 24, 16).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("+100"), b -> qty = Math.min(999, qty + 100)).method_46434(px + 228, qRow, 28, 16).method_46431());
        // Max Buy / Max Sell buttons (clamp to allowed quantity)
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Max B"), b -> setMaxQuantity(true)).method_46434(px + 260, qRow, 32, 16).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Max S"), b -> setMaxQuantity(false)).method_46434(px + 294, qRow, 32, 16).method_46431());

        // Buy / Sell buttons
        int btnRow = bottY + 46; // py + 241
        // Both buttons act on the current selection through trySend; the § codes colour the
        // labels.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("§aBuy"),  b -> trySend(true)).method_46434(px + 8,   btnRow, 70, 18).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("§cSell"), b -> trySend(false)).method_46434(px + 82,  btnRow, 70, 18).method_46431());

        // Request initial balance
        ClientPlayNetworking.send(Payloads.RequestBalance.INSTANCE);
    }

    // ─── Actions ──────────────────────────────────────────────

    private void trySend(boolean buy) {
        // A zero quantity, which the Max buttons can produce, sends nothing.
        if (qty <= 0) return;
        var items = filteredItems();
        if (selIdx < 0 || selIdx >= items.size()) return;
        var e = items.get(selIdx);
        // Payloads address an item by category ordinal and position within that category, so an
        // entry picked from a search or sales list is looked up again in its own category; if it
        // is not found there, nothing is sent, and with equal duplicates indexOf yields the first.
        int realIdx = ShopData.getByCategory(e.category()).indexOf(e);
        if (realIdx < 0) return;

        // The flag picks the action, and the entry must allow it; a Buy on an entry that cannot be
        // bought is silently ignored.
        if (buy && e.canBuy())
            ClientPlayNetworking.send(new Payloads.Buy(e.category().ordinal(), realIdx, qty));
        if (!buy && e.canSell())
            ClientPlayNetworking.send(new Payloads.Sell(e.category().ordinal(), realIdx, qty));
    }

    /** Selects the item at the given list index and requests its stock. */
    public void selectItem(int idx) {
        // Out-of-range indices, such as a click on an empty row below a short list, change nothing
        // and send nothing.
        var items = filteredItems();
        if (idx >= 0 && idx < items.size()) { 
            selIdx = idx; 
            qty = 1; 
            
            // Request stock from server
            ShopEntry e = items.get(idx);
            String itemId = class_7923.field_41178.method_10221(e.item()).toString();
            // The registry id string names the item in the stock request, and the bought and sold
            // counters are zeroed so figures for the previous item are not shown for this one.
            ClientShopState.selectedItemId = itemId;
            ClientShopState.boughtToday = 0;
            ClientShopState.soldToday = 0;
            ClientPlayNetworking.send(new Payloads.RequestStock(itemId));
        }
    }

    /** Re-request stock for the currently selected item. */
    public void requestSelectedStock() {
        // Sends only the stock request and leaves quantity and the day counters untouched, unlike
        // selectItem.
        if (selIdx >= 0) {
            var items = filteredItems();
            if (selIdx < items.size()) {
                ShopEntry e = items.get(selIdx);
                String itemId = class_7923.field_41178.method_10221(e.item()).toString();
                ClientPlayNetworking.send(new Payloads.RequestStock(itemId));
            }
        }
    }

    /**
     * Sets qty to the largest amount allowed by the daily limit and by the balance or the
     * inventory, capped at 999; unlike the step buttons it can set 0.
     */
    private void setMaxQuantity(boolean buy) {
        var items = filteredItems();
        if (selIdx < 0 || selIdx >= items.size()) return;
        var e = items.get(selIdx);
        
        int limit = StockManager.getDailyLimit(e);
        if (buy) {
            // Buy example: a limit of 64 with 10 already bought leaves 54; a balance of 100 at an
            // active price of 3.5 affords floor(28.57) = 28, so qty becomes 28.
            int remainingStock = Math.max(0, limit - ClientShopState.boughtToday);
            // The base buy price, not the sale price, decides whether buying is possible at all.
            if (e.buyPrice() <= 0) { qty = 0; return; }
            
            // Get current server day
            long day = (this.field_22787 != null && this.field_22787.field_1687 != null) ? 
                    Math.max(0, this.field_22787.field_1687.method_8532() / 24000L) : 0;
                    
            double activePrice = ShopData.getActiveBuyPrice(e, day);
            
            // A non-positive active price yields 0 affordable units rather than a division by
            // zero.
            long maxAfford = activePrice > 0 ? (long)(ClientShopState.balance / activePrice) : 0;
            qty = (int)Math.min(999, Math.min(remainingStock, maxAfford));
            if (qty < 0) qty = 0;
        } else {
            int remainingStock = Math.max(0, limit - ClientShopState.soldToday);
            if (!e.canSell()) { qty = 0; return; }
            // Counts matching items across every inventory slot; with no player the count stays 0.
            int have = 0;
            if (this.field_22787 != null && this.field_22787.field_1724 != null) {
                var inv = this.field_22787.field_1724.method_31548();
                int size = inv.method_5439();
                for (int i = 0; i < size; i++) {
                    var s = inv.method_5438(i);
                    // Stacks match by item alone, so 64 in one slot and 12 in another give 76, and
                    // a limit leaving 54 then makes qty 54.
                    if (s.method_7909() == e.item()) have += s.method_7947();
                }
            }
            qty = Math.min(999, Math.min(remainingStock, have));
            if (qty < 0) qty = 0;
        }
    }

    /**
     * A double click goes straight to default handling with no tab or row checks.
     */
    @Override
    public boolean method_25402(class_11909 event, boolean doubled) {
        if (doubled) return super.method_25402(event, doubled);

        double mx = event.comp_4798();
        double my = event.comp_4799();
        
        // Tab click handling
        int px = px(); int py = py();
        // Tabs are tested before the list, and the strip starts one pixel under the title bar and
        // is 20 pixels tall.
        int tabY = py + TOP_H + 1;
        if (my >= tabY && my < tabY + TAB_H) {
            int numCats = ShopCategory.values().length;
            // Tabs share the inner 332 pixels equally, with a one-pixel gap after each: with 6
            // categories tabW is 55 and tabs start every 56 pixels, so relX 60 selects tab 1,
            // while relX 55 falls in the gap and falls through.
            int tabW = (W - 8) / numCats;
            int relX = (int)(mx - (px + 4));
            if (relX >= 0) {
                int i = relX / (tabW + 1);
                if (i < numCats && (relX % (tabW + 1)) < tabW) {
                    // Switching tabs clears the search box text, scroll, selection and quantity,
                    // so indices start again on the new list.
                    selCat = ShopCategory.values()[i];
                    if (searchBox != null) {
                        searchBox.method_1852("");
                    }
                    scroll = 0;
                    selIdx = -1;
                    qty = 1;
                    return true;
                }
            }
        }

        // Item list click handling
        int itemsTopY = py + ITEMS_OFFSET;
        // Any click in the five-row area is consumed even when selectItem rejects it; for example,
        // relY 50 with scroll 3 gives row 2 and index 5.
        if (mx >= px + 4 && mx < px + W - 4) {
            int relY = (int)(my - itemsTopY);
            if (relY >= 0 && relY < VISIBLE * ITEM_H) {
                int rel = relY / ITEM_H;
                int idx = rel + scroll;
                selectItem(idx);
                return true;
            }
        }

        return super.method_25402(event, doubled);
    }

    @Override
    public boolean method_25401(double mx, double my, double horizontal, double delta) {
        // Scrolling works anywhere on the screen: a negative delta moves down one row at a time up
        // to size - 5 (12 items allow 0..7), and any other delta moves up, stopping at 0.
        int max = Math.max(0, filteredItems().size() - VISIBLE);
        scroll  = delta < 0 ? Math.min(scroll + 1, max) : Math.max(scroll - 1, 0);
        return true;
    }

    @Override
    public boolean method_25404(class_11908 input) {
        // Search focused? Only eat ESC if search is active
        if (searchBox != null && searchBox.method_25370()) {
            // While the search box has focus, Escape only removes focus instead of closing the
            // screen, and every other key goes to default handling, so the shop key does not close
            // the screen while typing.
            if (input.comp_4795() == GLFW.GLFW_KEY_ESCAPE) {
                searchBox.method_25365(false);
                return true;
            }
            return super.method_25404(input);
        }
        // Toggle shop
        if (VelraTraClient.shopKey.method_1417(input)) { this.method_25419(); return true; }
        return super.method_25404(input);
    }

    // ─── Render ───────────────────────────────────────────────

    @Override
    public void method_25420(class_332 g, int mx, int my, float delta) {
        // Only the first call after render clears bgDrawn draws the blur; any further call before
        // the next reset is skipped.
        if (!bgDrawn) {
            this.method_57735(g); // blur pass
            bgDrawn = true;
        }
    }

    @Override
    public void method_25394(class_332 g, int mx, int my, float delta) {
        // Clearing the flag and then calling the background puts one blur pass under the panel at
        // the start of each render.
        bgDrawn = false;
        method_25420(g, mx, my, delta);

        int px = px();
        int py = py();

        // ── Main panel ───────────────────────────────────────
        int numCats = ShopCategory.values().length;
        // Uses the same tab formula as the click handler; the two must stay in step, or clicks
        // will miss the drawn tabs.
        int tabW = (W - 8) / numCats;
        int tabY = py + TOP_H + 1;

        // Outer stroke
        g.method_25294(px - 1, py - 1, px + W + 1, py + H + 1, C_DARK);
        g.method_25294(px, py, px + W, py + H, C_PANEL);
        g.method_25294(px, py, px + W, py + 1, C_LIGHT); // Top-left light highlight
        g.method_25294(px, py, px + 1, py + H, C_LIGHT);
        g.method_25294(px, py + H - 1, px + W, py + H, C_DARK); // Bottom-right dark shadow
        g.method_25294(px + W - 1, py, px + W, py + H, C_DARK);

        // ─ Title bar ─ (insets look)
        g.method_25294(px + 2, py + 2, px + W - 2, py + TOP_H - 2, C_INSET);
        g.method_25294(px + 2, py + 2, px + W - 2, py + 3, C_PANEL_MID); // Inner top shadow
        g.method_51433(this.field_22793, "KPC Shop", px + 8, py + 7, C_TXT_WHT, true);
        // Balance
        String bal = String.format(Locale.US, "%.2f KPC", ClientShopState.balance);
        // The balance is right-aligned 24 pixels from the panel edge so it clears the close button
        // at px + W - 20.
        g.method_51433(this.field_22793, bal, px + W - this.field_22793.method_1727(bal) - 24, py + 7, C_BUY, true);

        // ─ Tab bar ─
        g.method_25294(px + 1, py + TOP_H, px + W - 1, py + TOP_H + 1, C_DARK); // Divider under title bar

        g.method_25294(px + 2, tabY, px + W - 2, tabY + TAB_H, C_PANEL_MID);
        for (int i = 0; i < numCats; i++) {
            ShopCategory cat = ShopCategory.values()[i];
            int tx = px + 4 + i * (tabW + 1);
            boolean sel = cat == selCat;
            boolean hov = mx >= tx && mx < tx + tabW && my >= tabY && my < tabY + TAB_H;
            g.method_25294(tx, tabY, tx + tabW, tabY + TAB_H, sel ? C_PANEL : (hov ? C_TXT_GRAY : C_PANEL_MID));
            if (sel) {
                g.method_25294(tx, tabY, tx + tabW, tabY + 1, C_LIGHT); // Active tab border
                g.method_25294(tx, tabY, tx + 1, tabY + TAB_H, C_LIGHT);
                g.method_25294(tx + tabW - 1, tabY, tx + tabW, tabY + TAB_H, C_PANEL_MID);
            } else {
                g.method_25294(tx, tabY + TAB_H - 1, tx + tabW, tabY + TAB_H, C_DARK);
            }
            // Labels are centred in their tab; a label wider than tabW starts to the left of the
            // tab.
            int lx = tx + (tabW - this.field_22793.method_1727(cat.label)) / 2;
            g.method_51433(this.field_22793, cat.label, lx, tabY + (TAB_H - 8) / 2, 
                (sel || hov) ? C_TXT_DRK : C_TXT_WHT, false);
        }

        // ─ Search Bar ─
        g.method_25294(px + 3, py + 46, px + W - 3, py + 68, C_DARK);
        g.method_25294(px + 4, py + 47, px + W - 4, py + 67, C_PANEL_MID);
        g.method_51433(this.field_22793, "▸", px + 6, py + 52, C_TXT_GRAY, false);

        // ─ Column headers ─ (inside dark box)
        int listBoxTop = py + 69;
        int itemsTopY  = py + ITEMS_OFFSET; // listBoxTop + 12
        // With these offsets listBoxBot is py + 81 + 110 + 2 = py + 193.
        int listBoxBot = itemsTopY + VISIBLE * ITEM_H + 2;
        
        g.method_25294(px + 3, listBoxTop, px + W - 3, listBoxBot, C_DARK); 
        g.method_25294(px + 4, listBoxTop + 1, px + W - 4, listBoxBot - 1, C_PANEL_MID);
        
        g.method_51433(this.field_22793, "Item",  px + 28,  listBoxTop + 3, C_TXT_GRAY, false);
        g.method_51433(this.field_22793, "Buy", px + 188, listBoxTop + 3, C_TXT_GRAY, false);
        g.method_51433(this.field_22793, "Sell",px + 262, listBoxTop + 3, C_TXT_GRAY, false);
        g.method_25294(px + 4, listBoxTop + 12, px + W - 4, listBoxTop + 13, C_INSET);

        // ─ Item rows ─
        List<ShopEntry> items = filteredItems();
        
        // Fix scroll if out of bounds
        int maxScroll = Math.max(0, items.size() - VISIBLE);
        // The list can be shorter than when scroll was set, for example after a query change, so
        // the offset is clamped before any rows are drawn.
        if (scroll > maxScroll) scroll = maxScroll;

        for (int i = 0; i < VISIBLE; i++) {
            int idx = i + scroll;
            // Stops early when fewer than five entries remain below the offset.
            if (idx >= items.size()) break;
            
            var e  = items.get(idx);
            int rowY = itemsTopY + i * ITEM_H;
            
            // Separator line between items
            if (i > 0) {
                g.method_25294(px + 5, rowY, px + W - 5, rowY + 1, C_INSET);
            }

            boolean hov = mx >= px + 4 && mx < px + W - 4 && my >= rowY && my < rowY + ITEM_H;

            // Row Fill: Selection = Selected Blue, Hover = Hover Blue
            if (idx == selIdx) {
                g.method_25294(px + 4, rowY, px + W - 4, rowY + ITEM_H, C_SEL);
            } else if (hov) {
                g.method_25294(px + 4, rowY, px + W - 4, rowY + ITEM_H, C_HOV);
            }

            // Item icon with background inset
            g.method_25294(px + 6, rowY + 3, px + 23, rowY + 20, C_DARK);
            g.method_25294(px + 6, rowY + 3, px + 22, rowY + 19, C_INSET);
            g.method_51427(new class_1799(e.item()), px + 6, rowY + 3);
            
            // Current sale evaluation
            long day = (this.field_22787 != null && this.field_22787.field_1687 != null) ? 
                    Math.max(0, this.field_22787.field_1687.method_8532() / 24000L) : 0;
            // Active prices include any sale for the day, which each row derives with the same day
            // formula as filteredItems.
            double buyPrice = ShopData.getActiveBuyPrice(e, day);
            double sellPrice = ShopData.getActiveSellPrice(e, day);
            double discount = ShopData.getDiscountPercentage(e, day);
            
            // Shorter name limit on discounted rows leaves room for the badge
            int maxNameLen = discount > 0 ? 14 : 20;
            String name = e.displayName().length() > maxNameLen 
                ? e.displayName().substring(0, maxNameLen - 2) + "…"
                : e.displayName();
            g.method_51433(this.field_22793, name, px + 28, rowY + 7, C_TXT_WHT, false);

            // Discount badge visual
            if (discount > 0) {
                // A discount of 0.35 becomes the badge -35%, which ends at px + 184, four pixels
                // before the Buy column.
                int discPct = (int)Math.round(discount * 100);
                String badgeText = "-" + discPct + "%";
                int badgeW = this.field_22793.method_1727(badgeText) + 4;
                int badgeX = px + 184 - badgeW; // Right-aligned before Buy column
                int badgeY = rowY + 5;
                
                // Faster pulse for discounts of 70% or more
                int badgeBg;
                // pulse runs from 0 to 1 along a sine: at 70% or more, red stays at 255 and green
                // swings between 20 and 180, one cycle about every 0.94 seconds; otherwise red is
                // 0 and green swings between 100 and 180, about every 1.57 seconds.
                if (discount >= 0.70) {
                    float pulse = (float)(Math.sin(System.currentTimeMillis() / 150.0) * 0.5 + 0.5);
                    int r = (int)(255 * pulse + 255 * (1 - pulse));
                    int green = (int)(180 * pulse + 20 * (1 - pulse));
                    badgeBg = 0xFF000000 | (r << 16) | (green << 8); // Red <-> Orange
                } else {
                    float pulse = (float)(Math.sin(System.currentTimeMillis() / 250.0) * 0.5 + 0.5);
                    int green = (int)(180 * pulse + 100 * (1 - pulse));
                    badgeBg = 0xFF000000 | (green << 8); // Dark Green <-> Bright Green
                }
                                
                g.method_25294(badgeX, badgeY, badgeX + badgeW, badgeY + 11, badgeBg);
                g.method_51433(this.field_22793, badgeText, badgeX + 2, badgeY + 2, C_TXT_WHT, false);
            }

            // Entries that cannot be bought or sold show a grey dash in that column.
            g.method_51433(this.field_22793, e.canBuy() ? formatPrice(buyPrice) : "—", px + 188, rowY + 7,
                           e.canBuy() ? C_BUY : C_TXT_GRAY, false);
            g.method_51433(this.field_22793, e.canSell()? formatPrice(sellPrice) : "—", px + 262, rowY + 7,
                           e.canSell()? C_SELL : C_TXT_GRAY, false);
        }

        // Pagination info (if needed)
        if (scroll > 0)  g.method_51433(this.field_22793, "▲ " + scroll, px + W - 44, itemsTopY + 3, C_TXT_GRAY, false);
        // With 12 items and scroll 3, the markers read ▲ 3 and ▼ 4.
        int more = items.size() - VISIBLE - scroll;
        if (more > 0)    g.method_51433(this.field_22793, "▼ " + more, px + W - 44, itemsTopY + VISIBLE * ITEM_H - 10, C_TXT_GRAY, false);
        if (items.isEmpty()) g.method_51433(this.field_22793, "No items found.", px + 28, itemsTopY + 20, C_TXT_GRAY, false);

        // ── List box bottom edge (insets) ──────────────────
        g.method_25294(px + 1, listBoxBot, px + W - 1, listBoxBot + 1, C_DARK);
        g.method_25294(px + 1, listBoxBot + 1, px + W - 1, listBoxBot + 2, C_LIGHT);

        // ── Preview / Action panel ─────────
        int bY = py + BOTT_OFFSET;

        // The preview needs a selection that is still inside the current list; otherwise a prompt
        // is shown.
        if (selIdx >= 0 && selIdx < items.size()) {
            ShopEntry sel = items.get(selIdx);
            
            // Item info section
            g.method_25294(px + 4, bY + 3, px + 21, bY + 20, C_DARK);
            g.method_25294(px + 4, bY + 3, px + 20, bY + 19, C_INSET);
            g.method_51427(new class_1799(sel.item()), px + 5, bY + 3);
            g.method_51433(this.field_22793, sel.displayName(), px + 27, bY + 3, C_TXT_DRK, false);
            
            // Stock info
            int limit = StockManager.getDailyLimit(sel);
            // Remaining limits are the daily limit minus the ClientShopState counters, shown as
            // computed.
            int remBuy = limit - ClientShopState.boughtToday;
            int remSell = limit - ClientShopState.soldToday;
            String stockStr = "Limit left: " + remBuy + " Buy / " + remSell + " Sell";
            g.method_51433(this.field_22793, stockStr, px + 27, bY + 12, C_TXT_GRAY, false);

            // Prices section
            long day = (this.field_22787 != null && this.field_22787.field_1687 != null) ? 
                    Math.max(0, this.field_22787.field_1687.method_8532() / 24000L) : 0;
            double buyPrice = ShopData.getActiveBuyPrice(sel, day);
            // The same discount value decides whether both the buy line and the sell line show a
            // struck-out base price.
            double discount = ShopData.getDiscountPercentage(sel, day);
            
            if (sel.canBuy()) {
                if (discount > 0) {
                    g.method_51433(this.field_22793, "Buy: ", px + 140, bY + 3, C_TXT_DRK, false);
                    int startX = px + 140 + this.field_22793.method_1727("Buy: ");
                    String origStr = formatPriceRaw(sel.buyPrice());
                    
                    // Original price (greyed out + Strikeout)
                    g.method_51433(this.field_22793, origStr, startX, bY + 3, C_TXT_GRAY, false);
                    int origW = this.field_22793.method_1727(origStr);
                    // A one-pixel red line across the middle of the text strikes out the base
                    // price.
                    g.method_25294(startX - 1, bY + 7, startX + origW + 1, bY + 8, 0xFFFF2222); 
                    
                    // New price (pulses for discounts of 70% or more)
                    int newX = startX + origW + 6;
                    int priceColor = 0xFF007A00;
                    // At 70% or more the new price pulses on the faster cycle, with red from 0 to
                    // 180 and green from 100 to 120.
                    if (discount >= 0.70) {
                        float pulse = (float)(Math.sin(System.currentTimeMillis() / 150.0) * 0.5 + 0.5);
                        int r = (int)(180 * pulse);
                        int green = (int)(120 * pulse + 100 * (1 - pulse));
                        priceColor = 0xFF000000 | (r << 16) | (green << 8);
                    }
                    g.method_51433(this.field_22793, formatPrice(buyPrice), newX, bY + 3, priceColor, false);
                } else {
                    g.method_51433(this.field_22793, "Buy: " + formatPrice(buyPrice), px + 140, bY + 3, 0xFF007A00, false);
                }
            }
            if (sel.canSell()) {
                double sellPrice = ShopData.getActiveSellPrice(sel, day);
                if (discount > 0) {
                    g.method_51433(this.field_22793, "Sell: ", px + 260, bY + 3, C_TXT_DRK, false);
                    int startX = px + 260 + this.field_22793.method_1727("Sell: ");
                    String origStr = formatPriceRaw(sel.sellPrice());
                    
                    // Original price
                    g.method_51433(this.field_22793, origStr, startX, bY + 3, C_TXT_GRAY, false);
                    int origW = this.field_22793.method_1727(origStr);
                    g.method_25294(startX - 1, bY + 7, startX + origW + 1, bY + 8, 0xFFFF2222); 
                    
                    // New price
                    int newX = startX + origW + 6;
                    g.method_51433(this.field_22793, formatPrice(sellPrice), newX, bY + 3, 0xFF7A0000, false); // Dark red for sell
                } else {
                    g.method_51433(this.field_22793, "Sell: " + formatPrice(sellPrice), px + 260, bY + 3, 0xFF7A0000, false);
                }
            }
        } else {
            g.method_51433(this.field_22793, "Click an item to select it", px + 8, bY + 7, C_TXT_DRK, false);
        }

        g.method_25294(px + 4, bY + 20, px + W - 4, bY + 21, C_INSET); // Divider above qty

        // Quantity label and field (insets look)
        g.method_51433(this.field_22793, "Quantity:", px + 8, bY + 28, C_TXT_DRK, false);
        
        // Large framed quantity display
        g.method_25294(px + 140, bY + 24, px + 176, bY + 40, C_DARK);
        g.method_25294(px + 141, bY + 25, px + 175, bY + 39, 0xFF000000); // Deeply inset
        String qtyStr = String.valueOf(qty);
        // The number is centred in the 36-pixel frame between the -1 and +1 buttons.
        g.method_51433(this.field_22793, qtyStr, px + 140 + (36 - this.field_22793.method_1727(qtyStr)) / 2, bY + 28, C_TXT_WHT, true);

        g.method_25294(px + 4, bY + 42, px + W - 4, bY + 43, C_INSET); // Divider above result

        // Action result (prominent)
        long elapsed = System.currentTimeMillis() - ClientShopState.lastResultAt;
        // A result stays visible for 3 seconds after lastResultAt; a negative lastCode hides it.
        if (ClientShopState.lastCode >= 0 && elapsed < 3000) {
            int col = ClientShopState.resultIsOk() ? 0xFF55FF55 : 0xFFFF5555;
            g.method_51433(this.field_22793, ClientShopState.resultMessage(), px + 160, bY + 51, col, true);
        }

        // Current day
        if (this.field_22787 != null && this.field_22787.field_1687 != null) {
            // Uses the same day formula as the list and is right-aligned 10 pixels from the panel
            // edge.
            long day = Math.max(0, this.field_22787.field_1687.method_8532() / 24000L);
            String dayStr = "Day " + day;
            g.method_51433(this.field_22793, dayStr, px + W - this.field_22793.method_1727(dayStr) - 10, bY + 51, C_TXT_GRAY, false);
        }

        // Render search box and other native widgets
        super.method_25394(g, mx, my, delta);
    }

    @Override public boolean method_25421() { return false; }

    /** Formats a price with the KPC suffix. */
    public static String formatPrice(double price) {
        // Whole values print without decimals and others with two: 5.0 gives 5 KPC, and 2.5 gives
        // 2.50 KPC; Locale.US keeps the dot as the separator.
        if (price == (long) price) {
            return String.format(Locale.US, "%d KPC", (long) price);
        } else {
            return String.format(Locale.US, "%.2f KPC", price);
        }
    }
    
    /**
     * Follows the same rules without the suffix, and is used for the struck-out base price after
     * the Buy: and Sell: labels.
     */
    public static String formatPriceRaw(double price) {
        if (price == (long) price) {
            return String.format(Locale.US, "%d", (long) price);
        } else {
            return String.format(Locale.US, "%.2f", price);
        }
    }
}
