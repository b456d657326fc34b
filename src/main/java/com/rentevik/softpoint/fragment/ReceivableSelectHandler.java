/*
 * Reacts to row selection in the receivable list: what 0 copies the selected company into the form
 * and may highlight the submit button, what 1 clears the form and greys the button.
 */
package com.rentevik.softpoint.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.pojo.CompanyReceivable;

class ReceivableSelectHandler extends Handler {
    final ReceivableResponseCallback callback;
    ReceivableSelectHandler(ReceivableResponseCallback accountsCallback) {
        callback = accountsCallback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // Reads the row at MenuActivity.selectedReceivableIndex, which must already be a
                // valid index; it is -1 just after a new list loads.
                CompanyReceivable account = ((MenuActivity) callback.fragment.getActivity()).companyReceivables.get(((MenuActivity) callback.fragment.getActivity()).selectedReceivableIndex);
                callback.edtCompanyName.setText(account.getName());
                callback.edtCompanyAccount.setText(account.getCompanyId());
                callback.edtCompanyPhone.setText(account.getPhone());
                // The button turns orange only when an amount is already typed, so a selection
                // without an amount leaves its colors unchanged.
                if (!TextUtils.isEmpty(callback.edtAmountReceivable.getText())) {
                    callback.btnSubmitReceivable.setBackgroundColor(callback.fragment.getResources().getColor(R.color.orange));
                    callback.btnSubmitReceivable.setTextColor(android.graphics.Color.WHITE);
                }
                break;
            case 1:
                // Clearing leaves the amount field as typed; other what values fall through with
                // no change.
                callback.edtCompanyName.setText("");
                callback.edtCompanyAccount.setText("");
                callback.edtCompanyPhone.setText("");
                callback.btnSubmitReceivable.setTextColor(android.graphics.Color.BLACK);
                callback.btnSubmitReceivable.setBackgroundColor(callback.fragment.getResources().getColor(R.color.gray_pressed));
                break;
        }
    }
}
