package com.rentevik.softpoint.common;

import androidx.annotation.NonNull;

/**
 * Listener for cash payment callback
 */
public interface CashPaymentListener {
    /**
     * Called with the amount as entered.
     */
    void onPaymentCompleted(@NonNull String enteredAmount);

    void onError(@NonNull String error);
}
