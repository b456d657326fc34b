/*
 * Handles the tap that commits a loyalty redeem. It closes the dialog and subtracts the stored
 * redeem quantity from the activity's running reward total. It then posts the redeem as a payment
 * on the current order through datapointService. The query is built from session values (token,
 * location, employee, terminal, redeem code and amount) plus the order's mUniqueId and the client
 * id. LoyaltyRedeemCallback receives the reply and finishes the flow with this listener's dialog
 * and button.
 */
package com.rentevik.softpoint.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import java.util.Date;

import retrofit2.Call;

import timber.log.Timber;

/**
 * @Description On Loyalty Commit
 * Redeems the Loyalty points via api
 */
class LoyaltyRedeemClickListener implements View.OnClickListener {
    final MenuActivity menuActivity;
    final Dialog loyaltyDialog;
    final Button button;

    LoyaltyRedeemClickListener(final MenuActivity menuActivity, final Dialog loyaltyDialog, final Button button) {
        this.menuActivity = menuActivity;
        this.loyaltyDialog = loyaltyDialog;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        loyaltyDialog.dismiss();
        // The flag and the reward deduction happen before the request goes out, so they stay in
        // place if the request later fails.
        menuActivity.loyaltyFlag = true;
        // Throws NumberFormatException when the stored redeem quantity is not an integer, before
        // any request is sent.
        menuActivity.loyaltyTPtotalReward  -= Integer.valueOf(menuActivity.sm.getLoyaltyRedeemQty());
        // created_on and tmok are built here, so each click sends a new timestamp in milliseconds.
        String insert_loyalty_payment_url =  "https://lb.pos-api.example:2351/APIAPPS/PosApp/v061/insert_pos_payment.php?token=" + menuActivity.sm.getAPIToken()
                        + "&location_id=" + menuActivity.sm.getLocationId()
                        + "&emp_id=" + menuActivity.sm.getEmployeeId()
                        + "&created_on=PosApp+Android"
                        + "&tmok=" + new Date().getTime()
                        + "&order_id=" + menuActivity.mUniqueId
                        + "&payment_id=" + menuActivity.sm.getLoyaltyRedeemCode()
                        + "&client_id=" + menuActivity.client
                        + "&items_taxexempt="
                        + "&notes="
                        + "&payment_amount=" + menuActivity.sm.getLoyaltyRedeemAmount()
                        + "&requires_manager_approval=no" +
                        "&terminal_id=" + menuActivity.sm.getTermialID();
        Runnable r = () -> {
            Timber.tag(MenuActivity.TAG).d("Manager Pin request failure");
        };
        // Runs right away on the calling thread; enqueue returns at once and the result arrives in
        // the callback.
        Runnable request = (Runnable) () -> {
            Call<String> call = menuActivity.datapointService.callDPAPI(insert_loyalty_payment_url);
            // The callback gets this listener, which is how it reaches menuActivity, and also the
            // dialog, which it dismisses again on success.
            call.enqueue(new LoyaltyRedeemCallback(this, loyaltyDialog, button));
        };
        request.run();

    }
}
