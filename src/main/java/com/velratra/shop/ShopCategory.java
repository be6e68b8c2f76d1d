/*
 * Seven shop categories, each holding a display label set once by its constructor.
 */
package com.velratra.shop;

public enum ShopCategory {
    BLOCKS("Blocks"),
    ORES("Ores"),
    FOOD("Food"),
    NETHER("Nether"),
    TOOLS("Tools"),
    MISC("Misc"),
    SALES("Sales");

    public final String label;
    ShopCategory(String label) { this.label = label; }
}
