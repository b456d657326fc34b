/*
 * Carries out the receipt screen's tip and authorization dialog callbacks by writing flags and
 * fresh WebViews straight into ReceiptActivity fields, then calling the activity's print, send and
 * order methods. The printing flags are set before the print methods run, so those methods can see
 * which print is under way. noTip builds its own two-button confirmation dialog. handleDialogClose
 * hands control back to the activity's order task.
 */
package com.rentevik.softpoint.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.MyDialogListener;

/**
 * Dialog listener for receipt tip actions. Every callback except noApp first sets tippers to
 * false.
 */
class ReceiptTipDialogListener implements MyDialogListener
{

    /**
     * Every callback reads and writes this activity's fields directly, so no state of its own
     * lives in this listener.
     */
    final ReceiptActivity activity;

    ReceiptTipDialogListener(final ReceiptActivity activity)
    {
        this.activity = activity;
    }

    public void printReceipt(String amt)
    {
        activity.printingTip = true;
        activity.tippers = false;
        // A new WebView is created before each tip print, so the receipt renders into a fresh
        // view.
        activity.wvB = new WebView(activity);
        activity.printTipReceipt(amt);
    }

    @Override
    public void printAuthoReceipt(String amt) {
        activity.printingAutho = true;
        activity.tippers = false;
        // Both authorization WebViews are replaced before printAuthoReceipt runs, as the single
        // view is for tip prints.
        activity.wvC = new WebView(activity);
        activity.wvD = new WebView(activity);
        activity.printAuthoReceipt(amt);
    }

    public void noApp()
    {
        // Only shows a short toast; no flags or views change.
        Toast.makeText(activity, activity.getString(R.string.msg_dont_have_tipss_app), Toast.LENGTH_SHORT).show();
    }

    /**
     * Asks the user to confirm the calculated tip. Approve sends it with the card's last four
     * digits, and decline only closes the dialog.
     */
    public void noTip(final String calculatedTipAmount,final String lastFourDigits)
    {
        activity.tippers = false;
        activity.wvB = new WebView(activity);
        final Dialog dialog = new Dialog(activity, R.style.Cust_Dialog);
        // 1 is Window.FEATURE_NO_TITLE.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.custom_choice_dialog);
        // The dialog cannot be dismissed with back or an outside touch, so one of the two buttons
        // must be used.
        dialog.setCancelable(false);
        Button button = (Button)dialog.findViewById(R.id.approve_button);
        Button button1 = (Button)dialog.findViewById(R.id.decline_button);
        // Approve sends the tip first and dismisses afterwards; an exception from dismiss is
        // caught and ignored.
        button.setOnClickListener(view -> {
            activity.sendTipInsertAPI(calculatedTipAmount, lastFourDigits);
            try
            {
                dialog.dismiss();
            }
            catch (Exception exception6)
            {
            }

        });
        // Decline sends nothing; tippers was already cleared when the dialog was built.
        button1.setOnClickListener(view -> {
            try
            {
                dialog.dismiss();
            }
            catch (Exception exception)
            {
            }

        });
        try
        {
            // Showing a dialog over a finishing activity fails, so the dialog is skipped in that
            // case.
            if (!activity.isFinishing())
            {
                dialog.show();
            }
        }
        catch (Exception exception)
        {
        }
    }

    /**
     * Closing the dialog continues with the order task.
     */
    public void handleDialogClose(DialogInterface dialogInterface)
    {
        // tippers is cleared before orderAsyncTask starts, so the flag is already false whenever
        // that task reads it.
        activity.tippers = false;
        activity.orderAsyncTask();
    }
}
