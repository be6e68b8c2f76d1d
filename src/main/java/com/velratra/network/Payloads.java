/*
 * Declares eight payload records, each pairing a static TYPE built from a "velratra" id with a
 * static CODEC, and each returning that same TYPE from method_56479 so an instance and its codec
 * share one id. The codec builder is picked by component count, taking one field codec and getter
 * per component and then the canonical constructor, which rebuilds the record from the decoded
 * values.
 */
package com.velratra.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Each record pairs a fixed "velratra" id with a codec that writes its fields in the order listed.
 * Reordering or retyping fields changes the encoded format, so both ends must use the same
 * definitions.
 */
public class Payloads {

    /**
     * Buy and Sell have the same three int components and the same codec layout, so only the id
     * tells them apart; swapping TYPE between them would swap the meaning of a message without any
     * decode error.
     */
    public record Buy(int category, int itemIndex, int quantity) implements class_8710 {
        public static final class_8710.class_9154<Buy> TYPE = new class_8710.class_9154<>(class_2960.method_60655("velratra", "buy"));
        /**
         * method_56436 takes three codec and getter pairs; each int component uses
         * class_9135.field_48550, and decoding hands the three values to Buy::new in the listed
         * order.
         */
        public static final class_9139<class_2540, Buy> CODEC = class_9139.method_56436(
                class_9135.field_48550, Buy::category,
                class_9135.field_48550, Buy::itemIndex,
                class_9135.field_48550, Buy::quantity,
                Buy::new
        );
        /**
         * Returns the static TYPE rather than a new one, so every instance reports the same id.
         */
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
    }

    public record Sell(int category, int itemIndex, int quantity) implements class_8710 {
        public static final class_8710.class_9154<Sell> TYPE = new class_8710.class_9154<>(class_2960.method_60655("velratra", "sell"));
        public static final class_9139<class_2540, Sell> CODEC = class_9139.method_56436(
                class_9135.field_48550, Sell::category,
                class_9135.field_48550, Sell::itemIndex,
                class_9135.field_48550, Sell::quantity,
                Sell::new
        );
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
    }

    public record BalanceSync(double balance) implements class_8710 {
        public static final class_8710.class_9154<BalanceSync> TYPE = new class_8710.class_9154<>(class_2960.method_60655("velratra", "balance_sync"));
        /**
         * With one component, method_56434 takes a single codec and getter; the double uses
         * class_9135.field_48553.
         */
        public static final class_9139<class_2540, BalanceSync> CODEC = class_9139.method_56434(
                class_9135.field_48553, BalanceSync::balance,
                BalanceSync::new
        );
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
    }

    public record TxResult(int code, double newBalance) implements class_8710 {
        public static final class_8710.class_9154<TxResult> TYPE = new class_8710.class_9154<>(class_2960.method_60655("velratra", "tx_result"));
        /**
         * Mixed types: field_48550 for the int code, then field_48553 for the double, passed as
         * two pairs to method_56435.
         */
        public static final class_9139<class_2540, TxResult> CODEC = class_9139.method_56435(
                class_9135.field_48550, TxResult::code,
                class_9135.field_48553, TxResult::newBalance,
                TxResult::new
        );
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
    }

    public record RequestBalance() implements class_8710 {
        public static final RequestBalance INSTANCE = new RequestBalance();
        public static final class_8710.class_9154<RequestBalance> TYPE = new class_8710.class_9154<>(class_2960.method_60655("velratra", "request_balance"));
        /**
         * The codec is built from INSTANCE alone, with no getters, since the record has no
         * components to write.
         */
        public static final class_9139<class_2540, RequestBalance> CODEC = class_9139.method_56431(INSTANCE);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
    }

    public record RequestStock(String itemId) implements class_8710 {
        public static final class_8710.class_9154<RequestStock> TYPE = new class_8710.class_9154<>(class_2960.method_60655("velratra", "request_stock"));
        /**
         * The String component uses class_9135.field_48554, the same codec StockSync uses for its
         * itemId.
         */
        public static final class_9139<class_2540, RequestStock> CODEC = class_9139.method_56434(
                class_9135.field_48554, RequestStock::itemId,
                RequestStock::new
        );
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
    }

    public record StockSync(String itemId, int boughtToday, int soldToday) implements class_8710 {
        public static final class_8710.class_9154<StockSync> TYPE = new class_8710.class_9154<>(class_2960.method_60655("velratra", "stock_sync"));
        /**
         * itemId is written first and the two int counts after it, so the reader takes the string
         * before the numbers.
         */
        public static final class_9139<class_2540, StockSync> CODEC = class_9139.method_56436(
                class_9135.field_48554, StockSync::itemId,
                class_9135.field_48550, StockSync::boughtToday,
                class_9135.field_48550, StockSync::soldToday,
                StockSync::new
        );
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
    }

    /**
     * Like RequestBalance, it has no components and a codec built only from its INSTANCE.
     */
    public record OpenShop() implements class_8710 {
        public static final OpenShop INSTANCE = new OpenShop();
        public static final class_8710.class_9154<OpenShop> TYPE = new class_8710.class_9154<>(class_2960.method_60655("velratra", "open_shop"));
        public static final class_9139<class_2540, OpenShop> CODEC = class_9139.method_56431(INSTANCE);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
    }
}
