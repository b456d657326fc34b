/*
 * Builds Android Intents that carry basket and payment messages: each public method serializes its
 * model to a JSON string with one shared Gson and hands it to sendIntent, which sets the common
 * action plus a message-type extra and a data extra. The Intents are only built and returned;
 * starting them is up to the caller. getDiscountAppliedIntent differs, returning an Intent with
 * only the data extra and no action or type.
 */
package com.BravoRio.models.intents;

import android.app.Activity;
import android.content.Intent;

import com.BravoRio.models.transaction.DiscountAccept;
import com.BravoRio.models.transaction.DiscountApplied;
import com.BravoRio.models.transaction.PaymentRequest;
import com.BravoRio.models.transaction.Transaction;
import com.BravoRio.models.transaction.TransactionItem;
import com.google.gson.Gson;

public class CallIntent {

    /**
     * Every request built through sendIntent shares this one action, so the receiver tells
     * messages apart by the MESSAGE_TYPE extra.
     */
    public static final String INTENT_ACTION_REQUEST = "paymentintegrationsinc.paymentintegration";
    public static final String INTENT_EXTRA_MESSAGE_TYPE = "MESSAGE_TYPE";
    public static final String INTENT_EXTRA_MESSAGE_DATA = "MESSAGE_DATA";
    public static final String REQUEST_TYPE_STARTBASKET   = "TRIGGER_START_BASKET";
    public static final String REQUEST_TYPE_ADDBASKETITEM = "TRIGGER_ADD_BASKET_ITEM";
    public static final String REQUEST_TYPE_APPLYDISCOUNT = "TRIGGER_APPLY_DISCOUNT";
    public static final String REQUEST_TYPE_COMPLETE_BASKET = "TRIGGER_BASKET_COMPLETED";
    public static final String REQUEST_TYPE_PAYMENTREQUEST  = "TRIGGER_PAYMENT_REQUEST";


    public final int START_BASKET_REQUEST_CODE      = 100001;
    public final int ADD_BASKET_REQUESTCODE         = 10004;
    public final int COMPLETE_BASKET_REQUEST_CODE   = 10003;
    public final int PAYMENT_REQUEST_CODE           = 10002;

    /**
     * One Gson instance serves every method here.
     */
    private Gson gson               = new Gson();
    private Activity activity       = null;

    public CallIntent(final Activity activity) {
        this.activity = activity;
    }

    public Intent getPaymentRequestIntent(PaymentRequest paymentRequest){
        return sendIntent(INTENT_ACTION_REQUEST,REQUEST_TYPE_PAYMENTREQUEST,gson.toJson(paymentRequest));
    }

    public Intent getStartBasketIntent(Transaction transaction){
        return sendIntent(INTENT_ACTION_REQUEST,REQUEST_TYPE_STARTBASKET,gson.toJson(transaction));
    }

    public Intent getAddBasketIntent(TransactionItem item){
        return sendIntent(INTENT_ACTION_REQUEST,REQUEST_TYPE_ADDBASKETITEM,gson.toJson(item));
    }

    public Intent getCompleteBasketIntent(Transaction transaction){
        return sendIntent(INTENT_ACTION_REQUEST,REQUEST_TYPE_COMPLETE_BASKET,gson.toJson(transaction));
    }

    /**
     * Takes a DiscountAccept, serializes it as is, and tags it as an apply-discount request.
     */
    public Intent getApplyDiscountIntent(DiscountAccept discountApplied){
        return sendIntent(INTENT_ACTION_REQUEST,REQUEST_TYPE_APPLYDISCOUNT, gson.toJson(discountApplied));
    }

    public Intent getDiscountAppliedIntent(DiscountApplied discountApplied){
        // No action or message type is set, so this Intent only carries the JSON and cannot be
        // resolved by action.
        Intent intent = new Intent();
        intent.putExtra(INTENT_EXTRA_MESSAGE_DATA, gson.toJson(discountApplied));
        return intent;
    }

    private Intent sendIntent(final String ACTION, final String REQUEST_TYPE, final String MESSAGE) {
        Intent intent       = new Intent(ACTION);
        intent.putExtra(INTENT_EXTRA_MESSAGE_TYPE,REQUEST_TYPE);
        intent.putExtra(INTENT_EXTRA_MESSAGE_DATA,MESSAGE);
        return intent;
    }
}
