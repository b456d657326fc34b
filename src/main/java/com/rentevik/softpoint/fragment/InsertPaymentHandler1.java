/*
 * Same payment forwarding as the other InsertPaymentHandler classes, differing only in the debug
 * log text.
 */
package com.rentevik.softpoint.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Sends a payment through PaymentFragment, adding the manager id from
 * msg.obj.
 */
class InsertPaymentHandler1 extends Handler {
    final PaymentFragment callback;
    final String url;

    InsertPaymentHandler1(PaymentFragment paymentFragment3, String url) {
        this.callback = paymentFragment3;
        this.url = url;
    }

    @Override
    public void handleMessage(Message msg) {
        Log.d("TAX_DEBUG", "init: 3346 " + url);
        // The url is logged first, without the id; a null msg.obj throws here before insertPayment
        // runs.
        callback.insertPayment(url + "&manager_id=" + msg.obj.toString());
    }
}
