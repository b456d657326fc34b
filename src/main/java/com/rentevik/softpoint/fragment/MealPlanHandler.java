/*
 * Shows the result of a meal-plan client lookup in the payment screen's fields. PaymentFragment
 * builds it with the fields to fill, and handleMessage reacts to each message. A message with what
 * 1 carries a Client: it fills the balance field and the name fields, stores the client's gc
 * number on MenuActivity and sets the fragment's isMealPlanSelected flag. Any other message only
 * clears the balance field.
 */
package com.rentevik.softpoint.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;

import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.pojo.Client;

/**
 * Holds the three fields that handleMessage writes into and the fragment whose activity and
 * selection flag it updates.
 */
class MealPlanHandler extends Handler {
    final EditText edtMealPlanBalance;
    final EditText edtMealPlanClient;
    final EditText edtMealPlanClientLastName;
    final PaymentFragment paymentFragment;

    MealPlanHandler(PaymentFragment paymentFragment, EditText edtMealPlanBalance, EditText edtMealPlanClient, EditText edtMealPlanClientLastName) {
        this.paymentFragment = paymentFragment;
        this.edtMealPlanBalance = edtMealPlanBalance;
        this.edtMealPlanClient = edtMealPlanClient;
        this.edtMealPlanClientLastName = edtMealPlanClientLastName;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            Client client = (Client) msg.obj;
            // The balance field shows the client's gc balance only when the meal-plan amount is
            // non-empty; otherwise it shows 0.00.
            if (!TextUtils.isEmpty(client.getMealplan_amount())) {
                this.edtMealPlanBalance.setText(client.getGc_balance());
            } else {
                this.edtMealPlanBalance.setText("0.00");
            }
            ((MenuActivity) paymentFragment.getActivity()).gcMealPlanNumber = client.getGc_number();
            // Builds "first last (id)" from whichever parts are non-empty, so that the space test
            // below can decide how the name fields are filled.
            String sbr = "";
            if (!TextUtils.isEmpty(client.getClient_first_name())) {
                sbr = sbr + client.getClient_first_name();
            }
            if (!TextUtils.isEmpty(client.getClient_last_name())) {
                sbr = sbr + " " + client.getClient_last_name();
            }
            if (!TextUtils.isEmpty(client.getClient_id())) {
                sbr = sbr + " (" + client.getClient_id() + ")";
            }
            // Every successful lookup marks the meal plan as selected.
            paymentFragment.isMealPlanSelected = true;
            // A space appears when a last name or an id is present. For example, first name "Ann"
            // with id "7" gives "Ann (7)", so only "Ann" goes into the client field and the
            // last-name field is left unchanged. A first name alone has no space and goes in whole
            // at the end.
            if (sbr.contains(" ")) {
                this.edtMealPlanClient.setText(client.getClient_first_name());
                if (client.getClient_first_name() != null && !client.getClient_first_name().equalsIgnoreCase("")) {
                    this.edtMealPlanClient.setText(client.getClient_first_name());
                }
                if (client.getClient_last_name() != null && !client.getClient_last_name().equalsIgnoreCase("")) {
                    this.edtMealPlanClientLastName.setText(client.getClient_last_name());
                    return;
                }
                return;
            }
            this.edtMealPlanClient.setText(sbr);
            return;
        }
        // Any message other than what 1 only clears the balance field and leaves the names and the
        // selection flag as they are.
        this.edtMealPlanBalance.setText("");
    }
}
