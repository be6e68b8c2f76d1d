/*
 * Registers the client side of the shop: a key binding that opens ShopScreen, and receivers that
 * copy server payloads into ClientShopState. Each receiver hands its work to the client thread
 * with execute before it touches state or screens. A transaction result also asks an open
 * ShopScreen to request fresh stock for its current selection.
 */
package com.velratra.client;

import com.velratra.network.Payloads;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_304;
import net.minecraft.class_437;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class VelraTraClient implements ClientModInitializer {

    public static class_304 shopKey;

    @Override
    public void onInitializeClient() {
        shopKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.velratra.open",
                GLFW.GLFW_KEY_B,
                class_304.class_11900.field_62556));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The loop runs once for each pending press in the tick. A new ShopScreen opens only
            // when no screen is already shown, so presses made while any screen is open do not
            // replace it.
            while (shopKey.method_1436()) {
                if (client.field_1755 == null) {
                    client.method_1507(new ShopScreen());
                }
            }
        });

        ClientPlayNetworking.registerGlobalReceiver(Payloads.BalanceSync.TYPE,
                (payload, ctx) -> ctx.client().execute(() -> ClientShopState.balance = payload.balance()));

        ClientPlayNetworking.registerGlobalReceiver(Payloads.StockSync.TYPE,
                (payload, ctx) -> ctx.client().execute(() -> {
                    // Stock counts for any item other than the current selection are dropped, so a
                    // late reply for a previously selected item cannot overwrite the counters now
                    // shown.
                    if (payload.itemId().equals(ClientShopState.selectedItemId)) {
                        ClientShopState.boughtToday = payload.boughtToday();
                        ClientShopState.soldToday = payload.soldToday();
                    }
                }));

        ClientPlayNetworking.registerGlobalReceiver(Payloads.TxResult.TYPE,
                (payload, ctx) -> ctx.client().execute(() -> {
                    ClientShopState.balance = payload.newBalance();
                    ClientShopState.lastCode = payload.code();
                    ClientShopState.lastResultAt = System.currentTimeMillis();

                    // Only an open ShopScreen is refreshed; if the shop is closed, the daily
                    // counters stay as they were until the next stock sync.
                    class_437 screen = ctx.client().field_1755;
                    if (screen instanceof ShopScreen shopScreen) {
                        shopScreen.requestSelectedStock();
                    }
                }));

        ClientPlayNetworking.registerGlobalReceiver(Payloads.OpenShop.TYPE,
                (payload, ctx) -> ctx.client().execute(() -> {
                    if (ctx.client().field_1755 == null) {
                        ctx.client().method_1507(new ShopScreen());
                    }
                }));
    }
}
