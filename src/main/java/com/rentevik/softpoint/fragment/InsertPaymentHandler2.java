/*
 * Handler that appends the message's manager id to a fixed url and passes the result to
 * PaymentFragment.insertPayment.
 */
package com.rentevik.softpoint.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class InsertPaymentHandler2 extends Handler {
    final PaymentFragment callback;
    final String url;

    InsertPaymentHandler2(PaymentFragment paymentFragment3, String url) {
        this.callback = paymentFragment3;
        this.url = url;
    }

    @Override
    public void handleMessage(Message msg) {
        Log.d("TAX_DEBUG", "init: 3369 " + url);
        // Example: url "pay?a=1" with msg.obj 7 becomes "pay?a=1&manager_id=7".
        callback.insertPayment(url + "&manager_id=" + msg.obj.toString());
    }
}
