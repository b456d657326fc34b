/*
 * Handler that turns each incoming message into a PaymentFragment.insertPayment call on the url
 * captured at construction.
 */
package com.rentevik.softpoint.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class InsertPaymentHandler extends Handler {
    final PaymentFragment fragment;
    final String url;

    InsertPaymentHandler(PaymentFragment paymentFragment, String url) {
        this.fragment = paymentFragment;
        this.url = url;
    }

    @Override
    public void handleMessage(Message msg) {
        Log.d("TAX_DEBUG", "init: 2673 " + url);
        // msg.obj must be non-null; its toString is joined with '&', so url should already hold a
        // query string.
        fragment.insertPayment(url + "&manager_id=" + msg.obj.toString());
    }
}
