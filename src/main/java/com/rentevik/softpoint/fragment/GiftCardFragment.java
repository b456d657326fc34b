/*
 * Sells a gift card from a dialog. It fetches a card number from the server into the number field,
 * loads the session's stored "Gift Certificate" payment types into the activity's giftList, and
 * offers start and end dates, defaulting to today and one year later, plus an amount. On submit it
 * checks the dates, finds the payment id named "purchase gift card", and then either flags the
 * host MenuActivity and calls its saveOrder (when no ticket id exists) or builds a query string
 * and posts the payment. A successful payment reply reloads the activity's ticket and closes the
 * dialog. State such as mTicketId, client and giftList lives on MenuActivity.
 */
package com.rentevik.softpoint.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.activity.SoftPointBaseActivity;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.SingleClickListener;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.RetrofitFactory;
import com.rentevik.softpoint.pojo.QuickShow;
import com.rentevik.softpoint.pojo.menu.ItemsPojo;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class GiftCardFragment extends DialogFragment {

    /**
     * Client id sent as client_id in the payment. It is filled from the selected client in
     * onViewCreated, or from the activity's client field in purchaseGiftcard when it is still
     * empty.
     */
    String clientRoomChargeId = "";
    /**
     * Holds the matched payment type id. It is rebuilt on every submit click and read later when
     * the payment parameters are built, so a payment depends on a prior click having set it.
     */
    StringBuilder id = new StringBuilder();
    TextView txtGiftCardStartDate, txtGiftCardEndDate, edtGiftCardPurchaseNumber;
    EditText edtPurchasePaymentAmount;
    Button btnSubmitPurchaseGift;
    private DatapointService datapointService;
    private SessionManager sessionManager;
    /**
     * Always two decimals with a dot separator (US symbols), whatever the device locale; "#.00"
     * prints no leading zero, so 0.05 formats as ".05".
     */
    private DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Set by insertPayment when the parameters carry gift_certificate; the response handler uses
     * it to skip one toast and resets it there.
     */
    boolean isGiftCard = false;
    /**
     * Optional; receives an empty message (what = 0) each time the dialog window is touched.
     */
    private Handler mDialogInteractionHandler;

    ItemsPojo item;

    Context context;

    /**
     * getMenuActivity casts the fragment's attached context, not the context stored here.
     */
    public GiftCardFragment(Handler mDialogInteractionHandler, ItemsPojo item, Context context) {

        this.context = context;

        this.mDialogInteractionHandler = mDialogInteractionHandler;

        this.item = item;

    }

    /**
     * Used by the framework when it recreates the dialog; the handler and item are then unset.
     */
    public GiftCardFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A window feature has to be requested before the dialog's content is set, so this runs
        // before the layout is inflated and returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_purchase_giftcard, container, false);
        // Services are created here, before init and before onViewCreated, which reads
        // sessionManager and calls getGiftCertificate.
        sessionManager = SessionManager.getInstance(getContext());
        datapointService = RetrofitFactory.getInstance().create(DatapointService.class);
        init(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is attached in onResume, when the dialog window exists; returning false
        // lets each touch carry on to normal handling.
        getDialog().getWindow().getDecorView().setOnTouchListener((view, motionEvent) -> {
            if (mDialogInteractionHandler != null)
                mDialogInteractionHandler.sendEmptyMessage(0);
            return false;
        });
    }

    /**
     * A fixed, already URL-encoded item list value. saveOrder puts it under itemList after
     * addedItems, so the map ends up holding this value.
     */
    private static String EMPTY_ITEMLIST = "%5B%7B%22id%22%3A%2246109%22%2C%22name%22" +
            "%3A%22%22%2C%22quantity%22%3A%221%22%2C%22mods%22" +
            "%3A%22%22%2C%22mod_qty%22%3A%22%22%2C%22mod_price%22" +
            "%3A%220%22%2C%22mod_special%22%3A%22%22%2C%22modifier_section%22" +
            "%3A%22%22%2C%22price%22%3A%220.00%22%2C%22seat%22%3A%221" +
            "%22%2C%22weight%22%3A%22%22%2C%22fire_order%22%3A%22First%22%2C%20%22menu_id%22%3A%22890%22%2C%20%22glass_price%22" +
            "%3A%22No%22%2C%22drink_sold%22" +
            "%3A%22%22%7D%5D";

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps only the "Gift Certificate" array of the stored payment response, as QuickShow
        // objects on the activity. If the JSON is malformed or lacks that key, the exception is
        // printed and giftList keeps its previous value.
        try {
            Type listType;
            listType = new TypeToken<List<QuickShow>>() {
            }.getType();
            Gson gson = new Gson();
            JSONObject jo = new JSONObject(sessionManager.getPaymentResponse());
            JSONArray ja = jo.getJSONArray("Gift Certificate");
            ((MenuActivity) getActivity()).giftList = gson.fromJson(ja.toString(), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // -1 means no client is selected; clientRoomChargeId then stays empty and is resolved at
        // submit time.
        if (getMenuActivity().selectedClientIndex != -1)
            clientRoomChargeId = getMenuActivity().clients.get(getMenuActivity().selectedClientIndex).getClient_id();

        // The pickers below split this text on "/" and rely on the exact month/day/year order
        // written here.
        SimpleDateFormat sf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

        txtGiftCardStartDate.setText(sf.format(new Date()));

        Calendar oneYear = Calendar.getInstance();
        // The end date gets the same month and day in the following year.
        oneYear.set(Calendar.YEAR, oneYear.get(Calendar.YEAR) + 1);
        txtGiftCardEndDate.setText(sf.format(oneYear.getTime()));

        txtGiftCardStartDate.setOnClickListener(v -> {
            // Seeds the picker from the field's current text. DatePickerDialog months are 0-based,
            // hence the -1: a month part of "07" opens the picker on index 6.
            String[] date = txtGiftCardStartDate.getText().toString().split("/");
            int varMonth = (Integer.parseInt(date[0]) - 1);
            int varDate = Integer.parseInt(date[1]);
            int varYear = Integer.parseInt(date[2]);
            DatePickerDialog dialog = new DatePickerDialog(getContext(), (datePicker, year, monthOfYear, dayOfMonth) -> {
                // Turns the picker's 0-based month back into a 1-based one and zero-pads month and
                // day to keep MM/dd/yyyy: month index 8 and day 5 become "09/05/" followed by the
                // year.
                int varMonth1 = monthOfYear + 1;
                String formattedMonth = (varMonth1 < 10) ? "0" + varMonth1 : String.valueOf(varMonth1);
                String formattedDay = (dayOfMonth < 10) ? "0" + dayOfMonth : String.valueOf(dayOfMonth);

                txtGiftCardStartDate.setText((formattedMonth + "/" + formattedDay + "/" + year));
                txtGiftCardStartDate.refreshDrawableState();
            }, varYear, varMonth, varDate);
            dialog.show();
        });

        // Same picker flow as the start date, applied to the end field.
        txtGiftCardEndDate.setOnClickListener(v -> {
            String[] date = txtGiftCardEndDate.getText().toString().split("/");
            int varMonth = (Integer.parseInt(date[0]) - 1);
            int varDate = Integer.parseInt(date[1]);
            int varYear = Integer.parseInt(date[2]);
            DatePickerDialog dialog = new DatePickerDialog(getContext(), (datePicker, year, monthOfYear, dayOfMonth) -> {
                int varMonth1 = monthOfYear + 1;
                String formattedMonth = (varMonth1 < 10) ? "0" + varMonth1 : String.valueOf(varMonth1);
                String formattedDay = (dayOfMonth < 10) ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
                txtGiftCardEndDate.setText((formattedMonth + "/" +
                        formattedDay + "/" + year));
                txtGiftCardEndDate.refreshDrawableState();
            }, varYear, varMonth, varDate);
            dialog.show();
        });


        // Fills the card number field asynchronously; the button coloring below reads that field.
        getGiftCertificate(edtGiftCardPurchaseNumber);

        edtPurchasePaymentAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button turns orange only while both the amount and the card number have
                // text; otherwise it is gray with black text.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(edtGiftCardPurchaseNumber.getText())) {
                    btnSubmitPurchaseGift.setTextColor(getResources().getColor(R.color.white));
                    btnSubmitPurchaseGift.setBackgroundColor(getResources().getColor(R.color.orange));
                } else {
                    btnSubmitPurchaseGift.setTextColor(Color.BLACK);
                    btnSubmitPurchaseGift.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                }

                // Empty text skips reformatting, so clearing the field leaves it empty instead of
                // writing ".00".
                if (TextUtils.isEmpty(s)) // if there is deletion
                    return;

                edtPurchasePaymentAmount.removeTextChangedListener(this); // remove before editing the string

                // The input is treated as cents: all dots are removed and the digits are divided
                // by 100. Typing 1, 2, 5 shows ".01", then ".012" → 12 → ".12", then ".125" → 125
                // → "1.25".
                String removeDot = s.toString().replace(".", "");

                // A lone "." would be empty once the dot is removed, so it counts as zero.
                Double inputval = ((s.toString().equals("."))) ? 0 : Utils.parseDouble(removeDot);

                Double convertedval = (inputval / 100); // convert it back to a double again

                edtPurchasePaymentAmount.setText(""); // remove the former string before appending
                edtPurchasePaymentAmount.append(df.format(convertedval));
                edtPurchasePaymentAmount.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        btnSubmitPurchaseGift.setOnClickListener(new SingleClickListener() {
            @Override
            public void onClicked(View v) {
                // With no client chosen, the activity is asked to submit a client with null, and
                // the rest of this click still runs in the same pass.
                if (clientRoomChargeId == null || clientRoomChargeId.equalsIgnoreCase("")) {
                    getMenuActivity().submitClient(null);
                    Timber.d("GIFTCARDDONTWORK   sleeping a thread??");
                }

                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
                    Date startDate = simpleDateFormat.parse(txtGiftCardStartDate.getText().toString());
                    Date endDate = simpleDateFormat.parse(txtGiftCardEndDate.getText().toString());
                    // A start after the end aborts with an alert; equal dates pass.
                    if (startDate.after(endDate)) {
                        ((MenuActivity) getActivity()).showAlertMessage(getString(R.string.msg_error_date));
                        return;
                    }
                } catch (ParseException e) {
                    e.toString();
                    // Text that does not parse shows the same date error as a short toast and
                    // aborts.
                    Toast.makeText(getMenuActivity(), getString(R.string.msg_error_date), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Takes the first payment type whose name is "purchase gift card", ignoring case.
                // A null giftList or no match leaves id empty.
                id = new StringBuilder();
                if (((MenuActivity) getActivity()).giftList != null) {
                    for (QuickShow giftID : ((MenuActivity) getActivity()).giftList) {
                        if (giftID.getName().equalsIgnoreCase("purchase gift card")) {
                            id.append(giftID.getId());
                            break;
                        }
                    }
                }

                // Checks run in order: payment type, then amount, then ticket. Without a ticket id
                // the activity is flagged with isPurchaseGiftCard and asked to save the order
                // rather than paying here.
                if (TextUtils.isEmpty(id.toString())) {
                    Toast.makeText(getContext(), getString(R.string.msg_please_select_payment_type), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(edtPurchasePaymentAmount.getText())) {
                    Toast.makeText(getContext(), getString(R.string.msg_please_enter_amount), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(getMenuActivity().mTicketId)) {

                    getMenuActivity().isPurchaseGiftCard = true;
                    getMenuActivity().saveOrder();
                } else {
                    Timber.d("GIFTCARDDONTWORK   made it to purchase giftcard");
                    // With an existing ticket, the payment goes against the activity's mUniqueId,
                    // not mTicketId.
                    purchaseGiftcard(((MenuActivity) getActivity()).mUniqueId);
                }
            }
        });
    }

    /**
     * Builds the payment query fragment and posts it. It reads id, the amount, both dates and the
     * card number, so it needs the views bound and a submit click that set id.
     */
    public void purchaseGiftcard(String order_id) {
        Timber.d("GIFTCARDDONTWORK   made it to purchase giftcard ITS BEEN CALLED BRO");
        //check roomcharge / client id
        if (clientRoomChargeId == null || clientRoomChargeId.equalsIgnoreCase("")) {
            // Falls back to the activity's client when none was picked from the list.
            clientRoomChargeId = getMenuActivity().client;
        }
        Timber.d("GIFTCARDDONTWORK   trying to get a value of " + edtPurchasePaymentAmount.getText().toString());
        // Each field value is URL-encoded; seat is fixed at 99 and manager approval at "no", and
        // tmok carries the current time in milliseconds.
        String url = "&created_on=PosApp+Android&tmok=" + new Date().getTime() + "&order_id=" + encodeParam(order_id) +
                "&payment_id=" + encodeParam(id.toString()) + "&seat=99&client_id=" + encodeParam(clientRoomChargeId) +
                "&items_taxexempt=&notes=&gratuity=&payment_amount=" + encodeParam(edtPurchasePaymentAmount.getText().toString()) +
                "&gc_start_date=" + encodeParam(txtGiftCardStartDate.getText().toString()) + "&gc_end_date=" +
                encodeParam(txtGiftCardEndDate.getText().toString()) + "&gift_certificate=" +
                encodeParam(edtGiftCardPurchaseNumber.getText().toString()) + "&requires_manager_approval=no&terminal_id=" + sessionManager.getTermialID();
        insertPayment(url);
    }

    /**
     * Null becomes an empty parameter value. UTF-8 is always supported, so the checked exception
     * is rethrown unchecked.
     */
    private static String encodeParam(String value) {
        if (value == null) return "";
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Binds the views that the listeners use; this has to run before onViewCreated touches them.
     * Cancel only dismisses, with no network call.
     */
    private void init(View view) {
        Button btnCancel = view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(v -> dismiss());
        txtGiftCardStartDate = view.findViewById(R.id.txtGiftCardStartDate);
        txtGiftCardEndDate = view.findViewById(R.id.txtGiftCardEndDate);
        edtGiftCardPurchaseNumber = view.findViewById(R.id.edtGiftCardNumPurchase);
        edtPurchasePaymentAmount = view.findViewById(R.id.edtPurchasePaymentAmount);
        btnSubmitPurchaseGift = view.findViewById(R.id.btnSubmitPurchaseGift);

    }

    /**
     * getContext() returns null once the fragment is detached, so this returns null then; the
     * network callbacks check for that before use.
     */
    private MenuActivity getMenuActivity() {
        return (MenuActivity) getContext();
    }

    /**
     * Shows a progress dialog, then requests a card number for this location and terminal.
     * ResponseCode "1" puts ResponseMessage into the given field, and any other code shows it as a
     * long toast. A failure only closes the progress dialog.
     */
    private void getGiftCertificate(final TextView editText) {
        ((SoftPointBaseActivity) getActivity()).showProgressDialogFragment(getString(R.string.msg_getting_gift_certificate));
        datapointService.getLocationGC(sessionManager.getAPIToken(), sessionManager.getLocationId(), sessionManager.getTermialID()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getContext());
                // Closed only while attached, since the activity may be gone by the time the reply
                // arrives.
                if (getActivity() != null)
                    ((SoftPointBaseActivity) getActivity()).closeProgressDialog();
                if (response.isSuccessful()) {
                    try {
                        JSONObject object = new JSONObject(response.body());
                        if (object.getString("ResponseCode").equals("1")) {
                            editText.setText(object.getString("ResponseMessage"));
                        } else {
                            Toast.makeText(getContext(), object.getString("ResponseMessage"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (getActivity() != null)
                    ((SoftPointBaseActivity) getActivity()).closeProgressDialog();
            }
        });
    }

    private void insertPayment(String params) {
        getMenuActivity().showProgressDialogFragment("Purchasing Gift Card...");
        // Every call from this class includes gift_certificate, so the flag is set on each payment
        // made here.
        if (params.contains("gift_certificate")) isGiftCard = true;
        // Session token, location and employee form the start of the query, and params is appended
        // after them.
        String url = "https://pos-cloud.example:2351/APIAPPS/pos/v061/insert_pos_payment.php?token=" +
                sessionManager.getAPIToken() + "&location_id=" + sessionManager.getLocationId() +
                "&emp_id=" + sessionManager.getEmployeeId() + params;

        datapointService.callDPAPI(url).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getContext());
                if (getMenuActivity() != null)
                    if (getMenuActivity().isProgressShowing())
                        getMenuActivity().closeProgressDialog();

                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        // ResponseCode "0" is handled as a refusal: the message is shown as an
                        // alert, the dialog stays open and the ticket is not reloaded.
                        if (jsonObject.has("ResponseCode") && jsonObject.getString("ResponseCode").equals("0")) {
                            if (getActivity() != null) {
                                ((MenuActivity) getActivity()).isCashPayment = false;

                                ((MenuActivity) getActivity()).showAlertMessage(jsonObject.getString("ResponseMessage"));
                            }

                        } else {
                            // Any other code counts as success, but the activity must still be
                            // attached to be updated.
                            if (getActivity() == null) return;
                            // A change_due key or a closed_check of "Yes" means the check is
                            // settled. After a cash payment the payment listener is notified and a
                            // closed check is recorded; otherwise the message is shown as a toast.
                            if (jsonObject.has("change_due") || (jsonObject.has("closed_check") && (jsonObject.getString("closed_check")).equalsIgnoreCase("Yes"))) {
                                // if the last payment method was cash
                                if (((MenuActivity) getActivity()).isCashPayment) {
                                    ((MenuActivity) getActivity()).isCashPayment = false;

                                    ((MenuActivity) getActivity()).paymentListener.onPaymentCompleted("CASH");

                                    // And the check is closed
                                    if (jsonObject.optString("closed_check").equalsIgnoreCase("Yes"))
                                        ((MenuActivity) getActivity()).isClosedCheck = true;
                                } else {
                                    ((MenuActivity) getActivity()).showToastMessage(jsonObject.getString("ResponseMessage"));
                                }
                            } else {
                                // For a gift card payment the toast is skipped once and the flag
                                // is reset.
                                if (!isGiftCard)
                                    ((MenuActivity) getActivity()).showToastMessage(jsonObject.getString("ResponseMessage"));
                                else
                                    isGiftCard = false;
                            }

                            ((MenuActivity) getActivity()).goReceiptPressed = false;

                            ((MenuActivity) getActivity()).mTicketList.clear();

                            ((MenuActivity) getActivity()).loadTicketDetail();
                            // The dialog closes only on this success path, after the ticket list
                            // is cleared and reloaded.
                            dismiss();
                        }
                    } catch (JSONException e) {
                        // JSON and other errors are printed; the progress dialog is already
                        // closed, but this dialog stays open.
                        e.printStackTrace();
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a network failure the progress dialog closes and a timing marker is recorded;
                // the dialog itself stays open.
                if (getMenuActivity() != null)
                    if (getMenuActivity().isProgressShowing())
                        getMenuActivity().closeProgressDialog();
                if (getActivity() != null)
                    ((MenuActivity) getActivity()).timeMarker("End", "Adjustment_Surcharge", ((MenuActivity) getActivity()).log12);
            }
        });
    }

    /**
     * Creates a ticket of order type 2 from client data held by the activity and stores the
     * returned order_id as mTicketId. It then posts the gift card payment against mUniqueId with
     * the same parameters purchaseGiftcard builds.
     */
    private void saveOrder(){
        String ORDER_TYPE = "2";


        Map<String, String> body = new HashMap<>();
        body.put("token", sessionManager.getAPIToken());
        body.put("employee_id", URLEncoder.encode(getMenuActivity().empForTicket));
        // The client name comes from globaNewClient when client is non-blank, otherwise from first
        // and last name when neither is null.
        if (getMenuActivity().client != null && !(getMenuActivity().client.trim().equalsIgnoreCase("")))
            body.put("client", getMenuActivity().globaNewClient);
        else if (getMenuActivity().clientFirstName != null && getMenuActivity().clientLastName != null)
            body.put("client", getMenuActivity().clientFirstName + " " + getMenuActivity().clientLastName);

        Timber.tag("insert_pos_t").d(getMenuActivity().globaNewClient);

        body.put("itemList", getMenuActivity().addedItems);

        // Names are sent when either one is non-empty, and both branches put the same first_name
        // value.
        if ((getMenuActivity().clientFirstName != null && !getMenuActivity().clientFirstName.equalsIgnoreCase("")) || (getMenuActivity().clientLastName != null && !getMenuActivity().clientLastName.equalsIgnoreCase(""))) {
            if (getMenuActivity().client != null && !getMenuActivity().client.trim().equalsIgnoreCase(""))
                body.put("first_name", getMenuActivity().clientFirstName);
            else
                body.put("first_name", getMenuActivity().clientFirstName);
            body.put("last_name", getMenuActivity().clientLastName);
        }
        if (!TextUtils.isEmpty(getMenuActivity().mTicketId))
            body.put("sales_id", getMenuActivity().mTicketId);

        body.put("order_type", ORDER_TYPE);
        body.put("guest_count", "0");

        body.put("merchant_id", sessionManager.getMerchantId());
        body.put("location_id", sessionManager.getLocationId());
        body.put("itemList", EMPTY_ITEMLIST);

        body.put("client_id", getMenuActivity().client);
        body.put("phone", getMenuActivity().newOrderPhone);
        body.put("email", getMenuActivity().newOrderEmail);
        body.put("address", getMenuActivity().newOrderAddress);
        body.put("address2", getMenuActivity().newOrderAddress2);
        body.put("city", getMenuActivity().newOrderCity);

        body.put("terminal_id", sessionManager.getTermialID());
        body.put("state", sessionManager.getStateID());
        body.put("zipcode", getMenuActivity().newOrderZip);

        // Order type 4 sends togo_time, type 3 sends no time field, and any other type sends an
        // empty estimate_time.
        if (!TextUtils.isEmpty(getMenuActivity().order_type) && getMenuActivity().order_type.equalsIgnoreCase("3")) {
            // order type 3 sends no time field
        } else if (!TextUtils.isEmpty(getMenuActivity().order_type) && getMenuActivity().order_type.equalsIgnoreCase("4")) {
            body.put("togo_time", getMenuActivity().estimateTime);
        } else {
            body.put("estimate_time", "");
        }

        getMenuActivity().getDatapointService().insertPOSTicket(body).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getContext());
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        // A missing order_id throws here, so the error is swallowed and no payment
                        // is sent.
                        getMenuActivity().mTicketId = jsonObject.getString("order_id");

                        sessionManager.saveTicket(getMenuActivity().mTicketId);
                        getMenuActivity().closeProgressDialog();
                        getMenuActivity().enableButtons();



                        //PAY IT!!
                        String url = "&created_on=PosApp+Android&tmok=" + new Date().getTime() + "&order_id=" + encodeParam(((MenuActivity) getActivity()).mUniqueId) +
                                "&payment_id=" + encodeParam(id.toString()) + "&seat=99&client_id=" + encodeParam(clientRoomChargeId) +
                                "&items_taxexempt=&notes=&gratuity=&payment_amount=" + encodeParam(edtPurchasePaymentAmount.getText().toString()) +
                                "&gc_start_date=" + encodeParam(txtGiftCardStartDate.getText().toString()) + "&gc_end_date=" +
                                encodeParam(txtGiftCardEndDate.getText().toString()) + "&gift_certificate=" +
                                encodeParam(edtGiftCardPurchaseNumber.getText().toString()) + "&requires_manager_approval=no&terminal_id=" + sessionManager.getTermialID();
                        insertPayment(url);

                    } catch (JSONException e) {
                        e.toString();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                t.toString();
                t.toString();
            }
        });
    }


}
