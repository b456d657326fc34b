/*
 * Handles the receivable-lookup reply for PaymentFragment: after timing the response and closing
 * the progress dialog, it either shows the server's error message or stores the parsed receivables
 * on MenuActivity and binds them to the list. The form widgets it holds are not changed here;
 * ReceivableSelectHandler, created with each adapter, reads them through this callback to fill or
 * clear the company fields when a row is picked or unpicked. MenuActivity.companyReceivables and
 * selectedReceivableIndex are the state the two share.
 */
package com.rentevik.softpoint.fragment;

import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.activity.SoftPointBaseActivity;
import com.rentevik.softpoint.adapters.CompanyReceivableAdapter;
import com.rentevik.softpoint.common.Utils;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ReceivableResponseCallback implements Callback<String> {
    final PaymentFragment fragment;
    final EditText edtCompanyName;
    final EditText edtCompanyAccount;
    final EditText edtCompanyPhone;
    final EditText edtAmountReceivable;
    final Button btnSubmitReceivable;
    final RecyclerView listReceivable;

    ReceivableResponseCallback(PaymentFragment paymentFragment, EditText edtCompanyName, EditText edtCompanyAccount, EditText edtCompanyPhone, EditText edtAmountReceivable, Button btnSubmitReceivable, RecyclerView listReceivable) {
        this.fragment = paymentFragment;
        this.edtCompanyName = edtCompanyName;
        this.edtCompanyAccount = edtCompanyAccount;
        this.edtCompanyPhone = edtCompanyPhone;
        this.edtAmountReceivable = edtAmountReceivable;
        this.btnSubmitReceivable = btnSubmitReceivable;
        this.listReceivable = listReceivable;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        Utils.getResponseTime(response, fragment.getContext());
        ((SoftPointBaseActivity) fragment.getActivity()).closeProgressDialog();
        // A non-2xx reply only gets the timing and dialog closing above; nothing on screen
        // changes.
        if (response.isSuccessful()) {
            try {
                JSONObject jsonObject = new JSONObject(response.body());
                // ResponseCode "0" marks an error here; any other code, or no ResponseCode key at
                // all, falls through to reading the result array.
                if (jsonObject.has("ResponseCode") && jsonObject.getString("ResponseCode").equals("0")) {
                    ((MenuActivity) fragment.getActivity()).showAlertMessage(jsonObject.getString("ResponseMessage"));
                } else {
                    // The selection index is reset to -1 before the list is swapped, so
                    // ReceivableSelectHandler cannot read a row of the new list by an old index.
                    Type listType = new ReceivableListType(this).getType();
                    ((MenuActivity) fragment.getActivity()).selectedReceivableIndex = -1;
                    ((MenuActivity) fragment.getActivity()).companyReceivables = new Gson().fromJson(jsonObject.getJSONArray("result").toString(), listType);
                    // For an empty or null result the previous adapter is removed from the view
                    // because the activity list was replaced.
                    if (((MenuActivity) fragment.getActivity()).companyReceivables != null && ((MenuActivity) fragment.getActivity()).companyReceivables.size() > 0) {
                        CompanyReceivableAdapter adapter = new CompanyReceivableAdapter(((MenuActivity) fragment.getActivity()).companyReceivables, new ReceivableSelectHandler(this), fragment.getContext(), fragment.itemClickListener);
                        listReceivable.setAdapter(adapter);
                    } else {
                        listReceivable.setAdapter(null);
                    }

                }
            } catch (JSONException e) {
                // A body that is not a JSON object, or lacks a result array, lands here and only
                // prints the trace, leaving the adapter as it was.
                e.printStackTrace();
            }
        }
    }

    /**
     * Network failure closes the dialog and records an end time marker against MenuActivity.log12;
     * no message is shown.
     */
    @Override
    public void onFailure(Call<String> call, Throwable t) {
        ((SoftPointBaseActivity) fragment.getActivity()).closeProgressDialog();
        ((MenuActivity) fragment.getActivity()).timeMarker("End", "Adjustment_Surcharge", ((MenuActivity) fragment.getActivity()).log12);
    }
}
