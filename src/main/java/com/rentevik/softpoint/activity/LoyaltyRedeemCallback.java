/*
 * Finishes a loyalty redeem request. On an HTTP success it works out the amount still due and may
 * start a receipt print. It then sets loyaltyFlag, dismisses the loyalty dialog and schedules the
 * ticket sync. When nothing is left to pay and auto-print is on, the sync runs one second later
 * through LoyaltyRedeemSyncRunnable. Otherwise the price check and sync run at once, and
 * LoyaltyRedeemResultsRunnable opens the loyalty results 1.5 seconds later. A non-success status
 * or a network failure does none of this.
 */
package com.rentevik.softpoint.activity;

import android.app.Dialog;
import android.os.Handler;
import android.widget.Button;

import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.printers.format.receipt.ReceiptFormat;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

class LoyaltyRedeemCallback implements Callback<String> {
    final LoyaltyRedeemClickListener clickListener;
    final Dialog loyaltyDialog;
    /**
     * This button is only passed on to openLoyaltyResults, and this class never changes it.
     */
    final Button button;

    LoyaltyRedeemCallback(final LoyaltyRedeemClickListener clickListener, final Dialog loyaltyDialog, final Button button) {
        this.clickListener = clickListener;
        this.loyaltyDialog = loyaltyDialog;
        this.button = button;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        Utils.getResponseTime(response, clickListener.menuActivity.getApplicationContext());
        if (response.isSuccessful()) {
            // Stays 0 when the body fails to parse or ResponseCode is not 1, so those cases also
            // take the zero-total branch below.
            double total = 0;
            try {
                JSONObject object = new JSONObject(response.body());
                int response_code = object.getInt("ResponseCode");
                if (response_code == 1) {
                    // Remaining due after the redeem, for example a 12.50 total minus a 12.50
                    // redeem amount gives 0.
                    total = Utils.SafeDouble(clickListener.menuActivity.txtTotal.getText().toString()) - Utils.SafeDouble(clickListener.menuActivity.sm.getLoyaltyRedeemAmount());
                    // The auto-print setting is matched with contains, so any value that contains
                    // "Yes" turns printing on.
                    if (total <= 0 && clickListener.menuActivity.sm.getAutoPrint().contains("Yes")) {
                        try {
                            // Printing runs on a separate thread so the network callback does not
                            // block on the printer.
                            Thread t = new Thread(() -> {
                                clickListener.menuActivity.showPrintingSpinner();
                                Timber.d("PRINT CALLS printing 11");
                                // The lambda reads mUniqueId, mWebViewPrint and multiPrintListener
                                // when the thread runs, not when the response arrived.
                                ReceiptFormat.printReceipt(clickListener.menuActivity.mUniqueId, clickListener.menuActivity.mWebViewPrint, "", clickListener.menuActivity.multiPrintListener);
                            });
                            t.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Set for every successful HTTP response, whatever the ResponseCode was.
            clickListener.menuActivity.loyaltyFlag = true;
            loyaltyDialog.dismiss();

            // Same condition as the print above, so the price check and sync are delayed while a
            // receipt may be printing.
            if (total <= 0 && clickListener.menuActivity.sm.getAutoPrint().contains("Yes")) {
                // Retrofit on Android delivers enqueue callbacks on the main thread, so new
                // Handler() binds to the main looper and the delayed sync runs there.
                new Handler().postDelayed(new LoyaltyRedeemSyncRunnable(this), 1000);
            } else {
                if (clickListener.menuActivity.NABEdgeFlag) {
                    clickListener.menuActivity.loadPriceCheck();
                }
                clickListener.menuActivity.syncTicketDetail(false);
                // This branch prints nothing. The sync starts now, and the results screen opens
                // 1.5 seconds later on top of it.
                new Handler().postDelayed(new LoyaltyRedeemResultsRunnable(this), 1500);
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
    }
}
