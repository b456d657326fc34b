package com.rentevik.softpoint.activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.Debug;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.printers.format.chit.ChitFormat;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo  {

    static final String TAG;
    public  String clientFirstName, clientLastName;
    @BindView(R.id.txtEmployee)
    public TextView txtEmployeeName;
    public String mUniqueId;
    Thread t;

    SessionManager sm;
    DatapointService datapointService;
    String response;

    /**
     * The after callback is never run here, so callers cannot rely on it for sequencing.
     */
    final void printChits(final Runnable after) {
        Debug.debug("PrintChit","Checkpoint");
        String waitingFor = "";
        // The literal string "null" in either name counts as no client, so the employee name is
        // tried instead; a null field would throw here, as would a null txtEmployeeName in the
        // branch below.
        if (!clientFirstName.equalsIgnoreCase("null") && !clientLastName.equalsIgnoreCase("null")) {
            // Either name alone is enough; when only the first name is set the result keeps a
            // trailing space, e.g. "Ann ".
            if (!TextUtils.isEmpty(clientFirstName) || !TextUtils.isEmpty(clientLastName)) {
                Timber.d("++++++++++ made it past is empty check for clientLast and clientFirstName.....? they are " + clientFirstName + " " + clientLastName);
                Timber.tag("ChitPrinting").v("Client fl " + clientFirstName + " " + clientLastName);
                if (txtEmployeeName != null) {
                    Timber.tag("ChitPrinting").v("Client en 1" + txtEmployeeName.getText());
                }
                if (!TextUtils.isEmpty(clientFirstName)) {
                    waitingFor = clientFirstName +" ";
                }
                if (!TextUtils.isEmpty(clientLastName)) {
                    waitingFor = waitingFor + clientLastName;
                }
            }
        } else if (!TextUtils.isEmpty(txtEmployeeName.getText()) && !txtEmployeeName.getText().toString().equalsIgnoreCase("null") && !txtEmployeeName.getText().toString().equalsIgnoreCase("null null")) {
            Timber.tag("ChitPrinting").v("Client en 2" + txtEmployeeName.getText());
            waitingFor = txtEmployeeName.getText().toString();
        } else  Timber.tag("ChitPrinting").v("Client none");
        // The name worked out above is not passed on; the chit is always printed with an empty
        // string and reprint set to false.
        ChitFormat.printChits(mUniqueId, false, "");
    }



    private void resendChit() {
        Runnable managerPinFailure = () -> {
             Timber.tag(TAG).d("Manager Pin request failure");
        };

        // once the manager pin is accepted, the chit is reprinted
        Runnable managerPinSuccess = () -> {

            Timber.tag(TAG).d("Manager Pin request successful");
            reprintChit();
        };

        // Reprinting is gated behind a manager PIN; on failure it is only logged and nothing is
        // printed.
        createManagerPinFragment(managerPinSuccess, managerPinFailure);
    }
    private void reprintChit()  {


        Timber.tag(TAG).d("Reprinting Chit");
        Call<String> call = datapointService.reprintTicket(sm.getAPIToken(),sm.getLocationId(), mUniqueId );
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getApplicationContext());
                // A reprint is printed locally only after the server accepts the request; an
                // unsuccessful response is silently dropped.
                if (response != null && response.isSuccessful()) {
                    String reprintTicket = response.body();

                    Timber.tag("ReprintChit").d("reprint_ticket response: " + reprintTicket);
                    Log.d("print_chits","reprintChit()");

                    // The true flag marks this print as a reprint of the same unique id.
                    ChitFormat.printChits(mUniqueId, true,"");


                } // END RESPONSE.ISSUCCESFUL

            } // END ONRESPONSE

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                Timber.tag(TAG).d(t.fillInStackTrace(), t.getMessage());


            } //end on failure
        });//end retofit callback
    }



}
