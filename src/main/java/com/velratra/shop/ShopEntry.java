package com.velratra.shop;

import net.minecraft.class_1792;

/**
 * One shop listing. A price of 0 closes that direction: such an entry cannot be bought or sold.
 */
public record ShopEntry(class_1792 item, String displayName, double buyPrice, double sellPrice, ShopCategory category) {
    public boolean canBuy() { return buyPrice > 0; }
    public boolean canSell() { return sellPrice > 0; }
}
