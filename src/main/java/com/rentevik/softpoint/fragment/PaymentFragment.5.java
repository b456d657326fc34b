package com.rentevik.softpoint.fragment;
import android.util.Log;

import androidx.fragment.app.DialogFragment;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.activity.SoftPointBaseActivity;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.debug.debug;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

@SuppressWarnings("ALL")
public class PaymentFragment extends DialogFragment {

    private DatapointService datapointService;

    private String gcMpAmount;

    private String gcMpBalance;

    SessionManager sm;

    String TAG = PaymentFragment.class.getSimpleName();

    private boolean isCashSelected = true;

    /**
     * This is if a full payment was made in cash, if it was a partial payment
     * it will not shut off printing
     */
    private boolean wasFullAmountCash = true;

    boolean isGiftCard = false;

    final void insertPayment(String postBody) {
        Timber.d("DISCOUNTDEBUG: insert payment  called");

        // The local drawer is opened before the request is sent, and openDrawer is called again
        // once the call is built, both only for cash.
        if (null != getActivity() && isCashSelected) {
            ((MenuActivity) getActivity()).localOpenDrawer();
        }

        // A post body naming gift_certificate is treated as a gift card only outside meal plan
        // mode, which has its own balance handling below.
        if (postBody.contains("gift_certificate") && !getMenuActivity().isMealPlan) {
            isGiftCard = true;
        }
        // Query values are appended without URL encoding, so postBody must already start with "&"
        // and hold encoded parameters.
        String paymentUrl = "https://lb.pos-cloud.example:2351/APIAPPS/PosApi/v061/insert_pos_payment.php?token=";
        String queryRest = "&location_id=" + sm.getLocationId() +
                "&emp_id=" + sm.getEmployeeId() + postBody;
        String urlQuery = paymentUrl + sm.getAPIToken() + queryRest;
        // the API token is masked in the logged form of the URL
        String loggedUrl = paymentUrl + "***" + queryRest;
        debug.print("URL PAYMENT", loggedUrl);
        Log.d("TAX_DEBUG", "URL: " + loggedUrl);
        Timber.tag(TAG).v(loggedUrl);
        Call<String> call = datapointService.callDPAPI(urlQuery);

        if (null != getActivity() && isCashSelected) {
            ((MenuActivity) getActivity()).openDrawer();
        }

        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getContext());
                // Every response, success or error, closes the progress dialog before anything
                // else happens.
                if (null != getActivity() && ((SoftPointBaseActivity) getActivity()).isProgressShowing()) {
                    ((SoftPointBaseActivity) getActivity()).closeProgressDialog();
                }
                boolean printed = false;

                //This is if we make a cash entry, make it print here
                if (sm.getAutoPrint().contains("Yes") && isCashSelected){

                    Timber.d("<<<<<<<<<<<<<<<<<<<GOT AUTO PRINT SHOULD PRINT");
                    // A partial cash payment leaves wasFullAmountCash false, so the activity stays
                    // open after printing for the rest of the balance.
                    getMenuActivity().shouldCloseAfterPrint = wasFullAmountCash;
                    Timber.d("<<<<<<<<<<<<<<<<<<<<value of should close after print = " + getMenuActivity().shouldCloseAfterPrint);
                    try {
                        // Printing runs on its own thread so this callback can go on to parse the
                        // response; the try only catches a failure to start the thread, not errors
                        // inside printCashReceipt.
                        Thread t1 = new Thread(() -> getMenuActivity().printCashReceipt());
                        t1.start();
                        printed = true;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }else if (sm.getAutoPrint().contains("Yes") && isGiftCard){
                    Timber.d("<<<<<<<<<<<<<<<<<<<GOT AUTO PRINT SHOULD PRINT GIFTCARD");
                    try {
                        Thread t1 = new Thread(() -> {
                            // Gift card payments always close after printing, unlike cash, which
                            // depends on wasFullAmountCash.
                            getMenuActivity().shouldCloseAfterPrint = true;
                            getMenuActivity().printCashReceipt();
                        });
                        t1.start();
                        printed = true;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }else {
                    Timber.d("<<<<<<<<<<<<<<<<<<<GOT NO AUTO PRINT SHOULD NOT PRINT");
                }
                Timber.i("RESPONSE>>>>" + response.body());

                // A non-2xx response only logs its body; no message is shown and the dialog stays
                // open.
                if (response.isSuccessful()) {
                    Timber.d("<<<<<<<<<<<<<<<<<<<IN RESPONSE BODY AFTER PRINTING");

                    try {
                        JSONObject jObjResponse = new JSONObject(response.body());
                        Timber.d("<<<<<<<<<<<<<JSON OBJECT : " + jObjResponse);
                        // Only a ResponseCode of "0" on a non-cash payment takes this branch; a
                        // cash payment, or any other code, falls through to the else branch even
                        // when the insert succeeded.
                        if (jObjResponse.has("ResponseCode") && jObjResponse.getString("ResponseCode").equals("0")
                                && !isCashSelected) {

                            if (null != getActivity()) {
                                ((MenuActivity) getActivity()).isCashPayment = false;
                                ((MenuActivity) getActivity()).showAlertMessage(jObjResponse.getString("ResponseMessage"));

                                Timber.d("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<PRINTING2 auto print is " + sm.getAutoPrint());

                                if (sm.getAutoPrint().contains("Yes")) {
                                    // Skips the second receipt when the gift card branch above
                                    // already started a print thread for this response.
                                    if (!printed) {
                                        Timber.d("<<<<<<<<<<<<<<<<<<<GOT AUTO PRINT SHOULD PRINT 2");

                                        try {
                                            Thread t1 = new Thread(() -> getMenuActivity().printCashReceipt2());
                                            t1.start();
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                } else {
                                    Timber.d("<<<<<<<<<<<<<<<<<<<GOT NO AUTO PRINT SHOULD PRINT");
                                }
                            }
                        }
                        //so this could be a cash or other entry and it might have been a closed sale
                        else {
                            Timber.d("<<<<<<<<<<<<<<<<<<<<<<<<<<<in an else block should be triggered by a cash payment ");

                            // Once the fragment is detached there is no activity to update, so
                            // printing and dismissal are skipped.
                            if (null == getActivity()) {
                                Timber.d("<<<<<<<<<<<<<<<<<<<got a null activity");
                                return;
                            }

                            // The chained getString("closed_check") inside assumes that key
                            // exists; a response with only "change_due" throws JSONException,
                            // which the catch below swallows, so the ticket is neither reloaded
                            // nor dismissed.
                            if (jObjResponse.has("change_due") || (jObjResponse.has("closed_check") && (jObjResponse.getString("closed_check").equalsIgnoreCase("Yes")))){

                                if (((MenuActivity) getActivity()).isCashPayment) {
                                    ((MenuActivity) getActivity()).isCashPayment = false;
                                    ((MenuActivity) getActivity()).paymentListener.onPaymentCompleted("CASH");
                                    //now that check is paid, if that's the case, it should be closed
                                    if (jObjResponse.getString("closed_check").equalsIgnoreCase("Yes")) {
                                        ((MenuActivity) getActivity()).isClosedCheck = true;
                                        Timber.d("<<<<<<<<<<<<<<<<<<<<<<<<<<<set closed check true ");
                                    } else {
                                        Timber.d("<<<<<<<<<<<<<<<<<<<<<<<<<<<set closed check false");
                                        ((MenuActivity) getActivity()).isClosedCheck = false;
                                    }
                                } else {
                                    ((MenuActivity) getActivity()).showToastMessage(jObjResponse.getString("ResponseMessage"));

                                }
                            }else {
                                if (!isGiftCard) {
                                    ((MenuActivity) getActivity()).showToastMessage(jObjResponse.getString("ResponseMessage"));
                                }else{
                                    System.out.println("<<<<<<<<<<<<<<<<<<calling print cash receipt?");

                                    Thread t1 = new Thread(() -> getMenuActivity().printCashReceipt());
                                    t1.start();

                                    Timber.d("+++++++++++++should be printing giftcard");
                                    // Reset so the next payment through this fragment is not
                                    // treated as a gift card unless its post body says so.
                                    isGiftCard = false;
                                }
                            }

                            // meal plan and room charge keep track of the remaining balance
                            if (getMenuActivity().isMealPlan || getMenuActivity().isRoomCharge ) {
                                Timber.d(">>>>>>>>>>>>>>printing in is meal plan, it was yes");
                                double remBalance;

                                double existingBalance = Utils.SafeDouble(gcMpBalance);
                                double subtractedAmount = Utils.SafeDouble(gcMpAmount);

                                if (getMenuActivity().isMealPlan) {
                                    // Meal plan balance is reduced by the amount paid and floored
                                    // at zero, e.g. balance "20.00" minus amount "25.50" gives
                                    // "0.00".
                                    remBalance = Math.max(0, existingBalance - subtractedAmount);
                                }else {
                                    //this is room charge
                                    remBalance = Math.max(0, existingBalance);
                                }
                                // Stored as text with two decimals, e.g. 12.5 becomes "12.50".
                                getMenuActivity().gcRemBalance = String.format("%.2f", remBalance);
                            }

                            //so now that the payment was made, we should dismiss this and load new ticket for insertpayment
                            System.out.println(">>> Testing insert");
                            // Logs the line number of the caller two frames up on the stack.
                            Timber.tag("OrderDetails----").v(String.valueOf(Thread.currentThread().getStackTrace()[2].getLineNumber()));
                            ((MenuActivity) getActivity()).goReceiptPressed = true;
                            ((MenuActivity) getActivity()).loadTicketDetail();
                            Timber.tag("OrderDetails----").v("just called loadTicketDetail");
                            // Dismissed only after the ticket reload has been requested, so the
                            // next screen shows the updated ticket.
                            dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a network failure the dialog stays open and nothing is printed, so the
                // payment can be retried.
                if (null != getActivity()) {
                    ((SoftPointBaseActivity) getActivity()).closeProgressDialog();
                }

                if (null != getActivity()) {
                    ((MenuActivity) getActivity()).timeMarker("End", "Adjustment_Surcharge", ((MenuActivity) getActivity()).log12);
                }
            }
        });
    }

}
