/*
 * Holds a null-tolerant JSON string reader and the listener interfaces used to hand back payment
 * request results.
 */
package com.rentevik.softpoint.common;

import org.json.JSONObject;

public final class PaymentUtil {

    private PaymentUtil() {}

    /**
     * isNull is true both for a missing key and for a JSON null, so {"a":null} gives "" instead of
     * the text "null" that optString alone would return.
     */
    public static String jsonOptString(JSONObject json, String key) {
        return json.isNull(key) ? "" : json.optString(key);
    }

    public interface RequestResponseListener {
        void onReturn();
    }

    public interface PendingPaymentListener {
        void onReturn(String message, String txnId, String amount);
        void onError();
    }

    /**
     * onUnderPaid carries the amount actually paid with the GL code and ticket type, apart from
     * the normal and error returns.
     */
    public interface WebhookPaymentListener {
        void onReturn(String paidAmount, String message);
        void onUnderPaid(String paidAmount, String glCode, String ticketType);
        void onError(String message);
    }
}
