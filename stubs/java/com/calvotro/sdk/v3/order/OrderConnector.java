package com.calvotro.sdk.v3.order;

import android.accounts.Account;
import android.content.Context;

/**
 * Stand-in for the payment platform SDK's OrderConnector (platform SDK, not on any registry): the
 * platform is not on this device, so orders can be neither made nor read.
 */
public class OrderConnector {

    public OrderConnector(Context context, Account account, Object listener) {
    }

    public void connect() {
    }

    public void disconnect() {
    }

    public Order createOrder(Order order) {
        throw new IllegalStateException("payment platform not available on this device");
    }

    public Order getOrder(String orderId) {
        throw new IllegalStateException("payment platform not available on this device");
    }
}
