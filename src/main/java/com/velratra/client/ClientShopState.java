/*
 * Holds the client's copy of shop state in static fields that network receivers write and the shop
 * screen reads, and turns the last transaction code into a message.
 */
package com.velratra.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** Client-side state cache: balance, selection, daily counters, last tx result. */
@Environment(EnvType.CLIENT)
public class ClientShopState {
    public static double balance = 0.0;
    public static String selectedItemId = "";
    public static int boughtToday = 0;
    public static int soldToday = 0;

    /**
     * -1 means no result yet: resultMessage gives an empty string and resultIsOk gives false until
     * a transaction result sets a code.
     */
    public static int lastCode = -1;
    public static long lastResultAt = 0L;

    public static String resultMessage() {
        return switch (lastCode) {
            case 0 -> "Transaction successful!";
            case 1 -> "Not enough KPC!";
            case 2 -> "Not enough of that item!";
            case 3 -> "This item can't be bought!";
            case 4 -> "This item can't be sold!";
            case 5 -> "Daily limit reached!";
            default -> "";
        };
    }

    public static boolean resultIsOk() {
        return lastCode == 0;
    }
}
