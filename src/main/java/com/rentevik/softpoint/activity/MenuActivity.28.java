package com.rentevik.softpoint.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.common.InAppTranslationHelper;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {
    static final String TAG;
    public String demographic="", invoice_notes="", sourceOfBusiness;

    private String date;
    public String mEmployee, mEmployeeID;
    @BindView(R.id.back_text)
    public TextView backText;
    @BindView(R.id.btnPrint)
    ImageButton btnPrint;
    @Nullable
    @BindView(R.id.tv_payment)
    public TextView txtPayments;
    @Nullable
    @BindView(R.id.btnEdge)
    ImageButton btnEdge;
    @Nullable
    @BindView(R.id.txtStatus)
    TextView txtStatus;
    @Nullable
    @BindView(R.id.btnTicketView)
    ImageButton btnTicketView;
    @BindView(R.id.imgClient)
    ImageView imgProfile;
    @BindView(R.id.btnSplit)
    ImageButton btnSplit;
    @Nullable
    @BindView(R.id.labelSurcharge)
    public TextView labelSurcharge;
    @Nullable
    @BindView(R.id.tv_tax)
    public TextView txtTax;
    @Nullable
    @BindView(R.id.tv_surcharge)
    public TextView txtSurcharge;
    @Nullable
    @BindView(R.id.tv_subtotal)
    public TextView txtSubTotal;
    @Nullable
    @BindView(R.id.tv_total)
    public TextView txtTotal;
    @BindView(R.id.txtTicket)
    public TextView txtTicket;
    @Nullable
    @BindView(R.id.txtEmployee)
    public TextView txtEmployeeName;
    private Dialog changeDueDialog;
    private boolean isOlOTicket;
    private boolean isHistory;
    private boolean isMenuReset;
    public String mTicket;
    public String mUniqueId;
    public MenuItemAdapter mMenuAdapter;
    @BindView(R.id.layout_surcharge)
    public LinearLayout layout_surcharge;
    @Nullable
    @BindView(R.id.layout_balance)
    public LinearLayout layout_balance;
    public String clientPhone;
    public String guestCount;

    @BindView(R.id.txtTableNum)
    TextView txtTableNum;
    @BindView(R.id.txtTicketNum)
    TextView txtTicketNum;
    @BindView(R.id.txtPickupTime)
    TextView txtPickupTime;
    @BindView(R.id.txtPickupInfo)
    TextView txtPickupInfo;
    @BindView(R.id.txtAuthStatus)
    TextView txtAuthStatus;

    public String visual_status;

    private String orderAmount;
    @Nullable
    @BindView(R.id.tv_balance)
    public TextView tv_balance;
    @Nullable
    @BindView(R.id.tv_discount)
    public TextView tv_discount;
    private String edgeDiscount;

    public String NABOrder_subtotal, NABTax, NABTotal, NABGrandTotal;
    public boolean isUpdatedRecently;

    PaxSecondaryDisplay secondaryDisplay;

    public String status;
    public String estimateTime;
    public String newOrderPhone;
    public String newOrderAddress;
    public String newOrderAddress2;
    public String newOrderCity;
    public String newOrderZip;
    public String newOrderFirstName;
    public String newOrderLastName;

    public String openedAt;
    public String closedAt;
    SessionManager sm;
    public String client;
    public String embeddedTableId;
    public String type_of_order;
    public String original_order_type;

    public String clientName;
    private String pickup_info;

    public boolean localTicketInfo;

    public String split;
    public String tableName, cover;
    public int selectedClientIndex;

    public double maxTipAdjust;

    public String clientFirstName="";
    public String clientLastName="";

    public String clientRoomNumber;
    public String softpointType;
    Long set;

    public boolean NABEdgeFlag;

    /**
     * Applies a ticket JSON from the server to the ticket screen and ticket fields. Everything
     * runs on the UI thread, because it touches views. A JSONException in the first block skips
     * the rest of that block only. The client-name fallback, pickup time, header and status steps
     * below still run.
     */
    private void hideTheLayout(final JSONObject jsonObject) {

        // Views are updated inside runOnUiThread, so this method may be called from a network
        // callback thread.
        runOnUiThread(() -> {
            try {
                if (jsonObject.getString("surcharge") != null && !jsonObject.getString("surcharge").equalsIgnoreCase("")) {

                    Timber.e("PAYMENT: going to hit show surchargerow with value " + Double.valueOf(jsonObject.getString("surcharge")));
                    showSurchargeRow(Double.valueOf(jsonObject.getString("surcharge")));
                }

                if (softpointType.equalsIgnoreCase("Restaurant"))
                    btnSplit.setVisibility(View.VISIBLE);

                mUniqueId = jsonObject.getString("omnivore_tickets_id");

                Timber.tag("TAG").e("mUniqueId>>" + mUniqueId);

                // isUpdatedRecently is a one-shot flag. When set, it skips resubmitting the client
                // once and is then cleared, so the next refresh resubmits again.
                if (!isUpdatedRecently) {
                    // A client is resubmitted when one was picked from the list (index other than
                    // -1) or a first name was typed.
                    if ((selectedClientIndex != -1) || !TextUtils.isEmpty(clientFirstName)) {
                        submitClient(null);
                    }
                } else {
                    isUpdatedRecently = false;
                }

                // localTicketInfo is also one-shot. Locally edited ticket info is pushed to the
                // server instead of taking guest_count from this response.
                if (localTicketInfo) {
                    localTicketInfo = false;
                    updateTicketInfo();
                } else {
                    guestCount = jsonObject.optString("guest_count");
                }
                double order_subtotal = Utils.parseDouble(jsonObject.getString("sub_total"));
                double surcharge = Utils.parseDouble(jsonObject.getString("surcharge"));
                String order_subtotal1 = String.format(Locale.US, "%.2f", order_subtotal);
                if (order_subtotal1.length() == 3) {
                    // Under the "NAB Edge" surcharge mode, a precomputed NAB subtotal wins over
                    // the server value whenever it is non-empty.
                    if (sm.getSurcharge().equalsIgnoreCase("NAB Edge") && !NABOrder_subtotal.equalsIgnoreCase("")) {
                        txtSubTotal.setText(NABOrder_subtotal);
                    } else {
                        txtSubTotal.setText(order_subtotal1 + "0");
                    }
                } else {
                    if (sm.getSurcharge().equalsIgnoreCase("NAB Edge") && !NABOrder_subtotal.equalsIgnoreCase("")) {
                        txtSubTotal.setText(NABOrder_subtotal);
                    } else {
                        txtSubTotal.setText("" + order_subtotal1);
                    }
                }

                // Surcharge rows are only made visible here when the surcharge is above zero. A
                // zero surcharge leaves their visibility as it was.
                if (surcharge > 0) {
                    layout_surcharge.setVisibility(View.VISIBLE);
                    layout_balance.setBackgroundColor(getResources().getColor(R.color.darker_row));
                    if (surcharge > 0) {
                        String surcharge1 = String.format(Locale.US, "%.2f", surcharge);

                        if (surcharge1.length() == 3) {
                            txtSurcharge.setText(surcharge1 + "0");
                        } else {
                            txtSurcharge.setText("" + surcharge1);
                        }
                    } else {
                        txtSurcharge.setVisibility(View.GONE);
                        labelSurcharge.setVisibility(View.GONE);
                    }
                }

                // Double's string form has at least one decimal digit. A value like 12.5 gives
                // "12.5", where the dot is second from the end, so a "0" is appended to show
                // "12.50". Longer fractions such as 12.345 are formatted to "12.35".
                String order_tax = Utils.parseDouble(jsonObject.getString("tax")) + "";
                int counts = order_tax.indexOf(".");
                if (sm.getSurcharge().equalsIgnoreCase("NAB Edge") && !NABTax.equalsIgnoreCase("")) {
                    Timber.d("789789 setting tax 4");
                    txtTax.setText(NABTax);
                } else {
                    if (counts == order_tax.length() - 2) {
                        Timber.d("789789 setting tax 3");
                        txtTax.setText(order_tax + "0");
                    } else {
                        Timber.d("789789 setting tax 2");
                        txtTax.setText("" + String.format(Locale.US, "%.2f", Utils.parseDouble(order_tax)));
                    }
                }

                // The ticket count is shown only outside Restaurant mode, and only when it is
                // present, non-null and not "0".
                if ((!softpointType.equalsIgnoreCase("Restaurant")) && ((!TextUtils.isEmpty(jsonObject.optString("ticketCount"))) && (!jsonObject.getString("ticketCount").equals("0") && !(jsonObject.isNull("ticketCount"))))) {

                    txtTicket.setVisibility(View.VISIBLE);
                    txtTicket.setText(getString(R.string.msg_ticket_space) + jsonObject.getString("ticketCount"));
                } else {
                    txtTicket.setVisibility(View.GONE);
                }

                if (!jsonObject.isNull("source_of_business") && (!TextUtils.isEmpty(jsonObject.optString("source_of_business")))) {
                    sourceOfBusiness = jsonObject.getString("source_of_business");
                }

                if (!jsonObject.isNull("non_cash_adj") && !TextUtils.isEmpty(jsonObject.optString("non_cash_adj"))) {


                    jsonObject.getString("non_cash_adj");

                }
                // This uses the same padding as tax: "40.5" becomes "40.50". Unlike tax, values
                // with more than one decimal digit are shown unchanged.
                String total = Utils.parseDouble(jsonObject.getString("grand_total")) + "";
                int count = total.indexOf(".");
                // The NAB total replaces the server total only when NABEdgeFlag is also set.
                if (sm.getSurcharge().equalsIgnoreCase("NAB Edge") && !NABTotal.equalsIgnoreCase("") && NABEdgeFlag) {
                    txtTotal.setText(NABTotal);
                } else {
                    if (count == total.length() - 2) {
                        txtTotal.setText(total + "0");
                    } else {
                        txtTotal.setText("" + total);
                    }
                }


                if (!TextUtils.isEmpty(jsonObject.optString("demographic")) && !jsonObject.isNull("demographic"))
                    demographic = jsonObject.getString("demographic");


                if (!TextUtils.isEmpty(jsonObject.optString("invoice_notes")) && !jsonObject.isNull("invoice_notes"))
                    invoice_notes = jsonObject.getString("invoice_notes");

                try {

                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.placeholder)
                            .error(R.drawable.placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    // Placeholder is used both while loading and on error, and also when no
                    // client_image is sent.
                    if (!TextUtils.isEmpty(jsonObject.optString("client_image"))) {
                        Glide
                                .with(SoftPointApplication.getStaticContext())
                                .applyDefaultRequestOptions(options)
                                .load(jsonObject.getString("client_image"))
                                .into(imgProfile);

                    } else {
                        Glide
                                .with(SoftPointApplication.getStaticContext())
                                .applyDefaultRequestOptions(options)
                                .load(R.drawable.placeholder)
                                .into(imgProfile);
                    }


                } catch (Exception e) {

                    Timber.tag("MenuError").d(e, "Fix me");
                    // Returning here leaves the whole runnable. Every later step is skipped:
                    // discount, balance, status, header and closed-ticket navigation.
                    return;
                }

                if (!TextUtils.isEmpty(jsonObject.optString("embedded_table_id"))) {
                    embeddedTableId = jsonObject.getString("embedded_table_id");
                }
                if (!TextUtils.isEmpty(jsonObject.optString("type_of_order"))) {
                    type_of_order = jsonObject.getString("type_of_order");
                    // original_order_type keeps the server value even if type_of_order is changed
                    // later.
                    original_order_type = jsonObject.getString("type_of_order");

                    // A Delivery order clears isMenuReset before resetting the menu items.
                    if (type_of_order.equalsIgnoreCase("Delivery")) {
                        isMenuReset = false;
                        resetItems();
                    } else if (type_of_order.equalsIgnoreCase("Togo")) {

                    } else if (type_of_order.equalsIgnoreCase("To go")) {

                    }

                    if (secondaryDisplay != null) {

                        secondaryDisplay.updateOrderType(type_of_order);
                    }
                }

                // embedded_discounts is required; a missing key throws and skips the rest of this
                // block.
                String discount = jsonObject.getString("embedded_discounts");

                if (TextUtils.isEmpty(discount)) {
                    tv_discount.setText("0.00");
                } else {
                    // "#.##" with a minimum of two fraction digits renders 5 as "5.00" and 3.456
                    // as "3.46". Formatting uses US symbols, so a dot is shown regardless of
                    // device locale.
                    DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                    df.setMinimumFractionDigits(2);
                    // A locally held Edge discount is shown instead of the server discount only
                    // when it is non-empty, not negative and not zero.
                    if (!TextUtils.isEmpty(edgeDiscount)
                            && (!edgeDiscount.contains("-") && !edgeDiscount.equals("0.00") && !edgeDiscount.equals("0.0"))) {
                        tv_discount.setText(edgeDiscount);
                    } else {
                        tv_discount.setText(df.format(Utils.parseDouble(discount)));
                    }
                }

                String due = jsonObject.getString("due");

                if (TextUtils.isEmpty(due)) {
                    tv_balance.setText("0.00");
                    // With no due amount, the tip cap starts at zero.
                    maxTipAdjust = 0.00;
                } else {
                    Timber.tag("PriceDebug").d("Setting balance with due amount: " + due);
                    DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                    df.setMinimumFractionDigits(2);
                    // With NABEdgeFlag set, the balance label is left unchanged and the total is
                    // overwritten with the NAB grand total instead.
                    if (!NABEdgeFlag)
                        tv_balance.setText(df.format(Utils.parseDouble(due)));
                    else
                        txtTotal.setText(df.format(Utils.parseDouble(NABGrandTotal)));

                    maxTipAdjust = Utils.parseDouble(due);
                }

                // This reads the balance back from the label text, so it depends on the label
                // holding a plain number such as "0.00". A zero balance disables the ticket
                // buttons.
                if (Float.valueOf(tv_balance.getText().toString()).floatValue() == 0.0f) {
                    disableButtons();
                }

                String payment = jsonObject.getString("payment");
                if (TextUtils.isEmpty(payment))
                    txtPayments.setText("0.00");
                else {
                    DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                    df.setMinimumFractionDigits(2);
                    txtPayments.setText(df.format(Utils.parseDouble(payment)));
                }

                // The secondary display gets the same discount and payment strings the screen
                // shows.
                if (secondaryDisplay != null)
                    secondaryDisplay.updateDiscountPayment(tv_discount.getText().toString(), txtPayments.getText().toString());

                // The server may send the name as JSON null, a single space, or the literal text
                // "null" or "null null". All of these count as no client.
                if (jsonObject.isNull("client_name")) {
                    txtEmployeeName.setText(R.string.msg_no_client);
                } else if (jsonObject.get("client_name").toString().equalsIgnoreCase(" ")) {
                    txtEmployeeName.setText(R.string.msg_no_client);
                } else if (jsonObject.get("client_name").toString().equalsIgnoreCase("null") || jsonObject.get("client_name").toString().equalsIgnoreCase("null null")) {
                    txtEmployeeName.setText(R.string.msg_no_client);
                } else {
                    // Any literal "null" inside the name is stripped, and "+" is used as a word
                    // separator.
                    clientName = jsonObject.optString("client_name").replace("null", "");
                    if (clientName != null && clientName.length() > 0) {
                        // The name is written to the label only when a local first and last name
                        // are both known. Otherwise the label keeps its earlier text.
                        if (!clientName.equalsIgnoreCase("+") && !TextUtils.isEmpty(clientFirstName) && !TextUtils.isEmpty(clientLastName)) {

                            txtEmployeeName.setText(clientName.replace("+", " "));

                        }
                    }

                    if (secondaryDisplay != null)
                        secondaryDisplay.setCustomerName(clientName.replace("+", " "));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Only a processed value of "Pre_Auth" shows the pre-authorized badge.
            String pending_processed_type = jsonObject.optString("processed", "");
            if (!TextUtils.isEmpty(pending_processed_type) && pending_processed_type.equalsIgnoreCase("Pre_Auth")) {
                txtAuthStatus.setVisibility(View.VISIBLE);
                txtAuthStatus.setText("Pre Authorized");
            } else {
                txtAuthStatus.setVisibility(View.GONE);
            }


            // Fallback when client_name gave nothing: build "First Last" from the separate fields.
            // Any part containing "null" shows the no-client text.
            if (TextUtils.isEmpty(clientName)) {
                String firstName = jsonObject.optString("client_first_name", "");
                String lastName = jsonObject.optString("client_last_name", "");
                if (!TextUtils.isEmpty(firstName)) {
                    firstName = firstName + " ";
                }
                String name = firstName + lastName;

                if (!TextUtils.isEmpty(name) && !name.equalsIgnoreCase("null") &&
                        (!name.equalsIgnoreCase("null null")) && !name.contains("null")) {
                    Timber.d("+++++setting employee name to " + name);
                    txtEmployeeName.setText(name);

                    if (secondaryDisplay != null)
                        secondaryDisplay.setCustomerName(name);
                } else {
                    txtEmployeeName.setText(R.string.msg_no_client);
                }
            }

            if (jsonObject.has("client_phone") && !jsonObject.isNull("client_phone") && !jsonObject.optString("client_phone").equalsIgnoreCase(""))
                clientPhone = jsonObject.optString("client_phone");

            if (jsonObject.has("pickup_time")) {
                if (jsonObject.optString("pickup_time") != null) {
                    if (!jsonObject.optString("pickup_time").equalsIgnoreCase(""))
                        jsonObject.optString("pickup_time");
                }

            }

            if (jsonObject.has("pickup_info")) {
                if (jsonObject.optString("pickup_info") != null) {
                    if (!jsonObject.optString("pickup_info").equalsIgnoreCase(""))
                        pickup_info = jsonObject.optString("pickup_info");
                }
            }

            // Delivery and Togo orders show a formatted time. Other order types use the server's
            // free-text pickup time.
            if (type_of_order.equalsIgnoreCase("DELIVERY") || type_of_order.equalsIgnoreCase("TOGO")) {
                SimpleDateFormat serverSourceFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

                SimpleDateFormat serverTimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                try {
                    Date togoTime;
                    if (type_of_order.equalsIgnoreCase("DELIVERY")) {
                        // The server sends "HH:mm:ss". For example, "14:30:00" is displayed as
                        // "02:30 PM" in the device locale. On a parse failure the time line is
                        // left as it was.
                        togoTime = serverTimeFormat.parse(jsonObject.optString("delivery_time"));
                    } else {
                        togoTime = serverTimeFormat.parse(jsonObject.optString("togo_time"));
                    }
                    SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                    txtPickupTime.setVisibility(View.VISIBLE);

                    if (type_of_order.equalsIgnoreCase("DELIVERY"))
                        txtPickupTime.setText("Delivery: " + timeFormat.format(togoTime));
                    else
                        txtPickupTime.setText("Pickup: " + timeFormat.format(togoTime));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                String pickupTimeText = jsonObject.optString("pickup_time_text");
                // Curbside details are shown only when pickup_time_text is present. pickup_info
                // keeps its previous value when this response has none.
                if (!TextUtils.isEmpty(pickupTimeText)) {
                    txtPickupTime.setVisibility(View.VISIBLE);
                    txtPickupInfo.setVisibility(View.VISIBLE);

                    txtPickupTime.setText(pickupTimeText);
                    txtPickupInfo.setText("Curbside Pickup: " + pickup_info);
                }
            }

            try {
                if (!jsonObject.isNull("client_allergens")) {

                    setClientAllergens(jsonObject.optString("client_allergens"));
                    // The adapter is refreshed so menu rows reflect the client's allergens.
                    mMenuAdapter.notifyDataSetChanged();

                }
                String ticketId = jsonObject.getString("ticket_id");
                // The header is set only for "Restaurant" and "Retail" types. Restaurant appends
                // the table name with "+" removed.
                switch (softpointType) {
                    case "Restaurant":
                        if (!TextUtils.isEmpty(jsonObject.optString("embedded_table_name"))) {
                            backText.setText(getString(R.string.msg_ticket_number) + ticketId
                                    + " | " + jsonObject.getString("embedded_table_name").replace("+", ""));
                        } else {
                            backText.setText(getString(R.string.msg_ticket_number) + ticketId);
                        }
                        break;
                    case "Retail":
                        backText.setText(getString(R.string.msg_ticket_number) + ticketId);
                        break;
                }

                // The client name is appended after the ticket number, with "+" turned into
                // spaces.
                if (!TextUtils.isEmpty(clientName) && !clientName.equalsIgnoreCase("+")) {
                    backText.append(" - " + clientName.trim().replace("+", " "));
                }

                mTicket = ticketId;
                Timber.tag("txtTicketNum2").v(ticketId);
                // embedded_table_name is required here; a missing key throws and skips the rest of
                // this block.
                tableName = jsonObject.getString("embedded_table_name");

                if (tableName == null || tableName.equalsIgnoreCase("null") || tableName.isEmpty()) {
                    Timber.tag("txtTicketNum").v("7.");
                    txtTicketNum.setText("#" + ticketId);
                } else {
                    Timber.tag("txtTicketNum").v("6. ticket id is " + ticketId);
                    txtTicketNum.setText("#" + ticketId);

                }
                Timber.tag("tableName 1").v(tableName);
                cover = jsonObject.getString("guest_count");
                jsonObject.getString("guest_count");
                String daily_account_number = jsonObject.optString("daily_account_number");

                mEmployee = jsonObject.getString("enbedded_employee_check_name");
                mEmployeeID = jsonObject.optString("enbedded_employee_id");

                Timber.tag("String Client ").v("14736");
                String dueAmount;
                if (!jsonObject.isNull("opened_at")) {
                    openedAt = jsonObject.optString("opened_at");
                }
                if (!jsonObject.isNull("closed_at")) {
                    closedAt = jsonObject.optString("closed_at");
                }
                if (!jsonObject.isNull("client")) {
                    client = jsonObject.optString("client");
                }
                dueAmount = jsonObject.getString("due");
                status = jsonObject.getString("status");

                // A status with a known translation is shown localized. A resource id of 0 means
                // no translation, and the raw text is shown.
                int resourceId = InAppTranslationHelper.getStatusResourceId(status);
                if (resourceId != 0) {
                    status = getResources().getString(resourceId);
                }

                SpannableString spannableString = new SpannableString(status);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)), 0, spannableString.length(), 0);

                // Colour is chosen from the raw server status: red for pending tip or cancelled,
                // orange otherwise.
                if (jsonObject.getString("status").equalsIgnoreCase(getString(R.string.status_pending_tip)) ||
                        jsonObject.getString("status").equalsIgnoreCase(getString(R.string.status_cancelled))) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, spannableString.length(), 0);
                }

                // status is set back to the raw server value, so later checks compare untranslated
                // text. The label still shows the localized text.
                status = jsonObject.getString("status");

                txtStatus.setText(spannableString);
                visual_status = jsonObject.optString("visual_status");

                if (txtStatus.getText().toString().equalsIgnoreCase(getString(R.string.status_closed))) {
                    if (dueAmount.equals("0.00")) {
                    }
                }
                // These label checks compare against localized resource strings. Any status other
                // than closed or cancelled counts as open. Open tickets get the print icon, and
                // closed ones get the receipt icon.
                if (!txtStatus.getText().toString().equalsIgnoreCase(getString(R.string.status_closed)) &&
                        !txtStatus.getText().toString().equalsIgnoreCase(getString(R.string.status_cancelled))) {
                    // Order is not closed
                    if (softpointType.equalsIgnoreCase("Restaurant")) {
                        // The ticket view button is never shown when the session type is Retail,
                        // even for a Restaurant ticket.
                        if (!sm.getSoftPointType().equalsIgnoreCase("Retail"))
                            btnTicketView.setVisibility(View.VISIBLE);
                    }
                    btnPrint.setImageResource(R.mipmap.ic_print);
                } else {
                    // Order is closed

                    if (softpointType.equalsIgnoreCase("Restaurant")) {
                        if (!sm.getSoftPointType().equalsIgnoreCase("Retail"))
                            btnTicketView.setVisibility(View.VISIBLE);
                    }
                    btnPrint.setImageResource(R.drawable.ic_receipt);
                }

                if (sm.getSurcharge().equalsIgnoreCase("NAB Edge")) {
                    // The Edge button needs the omnivore ticket id read earlier in this method.
                    if (mUniqueId != null && !mUniqueId.equalsIgnoreCase("")) {
                        btnEdge.setVisibility(View.VISIBLE);
                    }
                }

                if (softpointType.equalsIgnoreCase("Restaurant")) {
                    // Only Table, Fast, "to go" and "togo" orders keep the ticket view button.
                    if (type_of_order.equalsIgnoreCase("Table") ||
                            type_of_order.equalsIgnoreCase("Fast") ||
                            type_of_order.equalsIgnoreCase("to go") ||
                            type_of_order.equalsIgnoreCase("togo")) {
                    } else {
                        btnTicketView.setVisibility(View.GONE);
                    }

                    // Delivery fields overwrite earlier values only when present, so blank fields
                    // keep what was entered before.
                    if (!TextUtils.isEmpty(jsonObject.optString("delivery_address"))) {
                        newOrderAddress = jsonObject.getString("delivery_address");
                    }
                    if (!TextUtils.isEmpty(jsonObject.optString("delivery_address2"))) {
                        newOrderAddress2 = jsonObject.getString("delivery_address2");
                    }
                    if (!TextUtils.isEmpty(jsonObject.optString("delivery_city"))) {
                        newOrderCity = jsonObject.getString("delivery_city");
                    }
                    if (!TextUtils.isEmpty(jsonObject.optString("delivery_zip"))) {
                        newOrderZip = jsonObject.getString("delivery_zip");
                    }
                    if (!TextUtils.isEmpty(jsonObject.optString("client_first_name"))) {
                        newOrderFirstName = jsonObject.getString("client_first_name");
                    }
                    if (!TextUtils.isEmpty(jsonObject.optString("client_last_name"))) {
                        newOrderLastName = jsonObject.getString("client_last_name");
                    }
                    if (!TextUtils.isEmpty(jsonObject.optString("togo_phone"))) {
                        newOrderPhone = jsonObject.getString("togo_phone");
                    }
                    if (!TextUtils.isEmpty(jsonObject.optString("delivery_time"))) {
                        try {
                            estimateTime = jsonObject.getString("delivery_time");
                            Calendar calendar = Calendar.getInstance();
                            // delivery_time is read as "HH:mm" on today's date. For example,
                            // "18:05" becomes "06:05 PM". If parsing fails, estimateTime keeps the
                            // raw server text.
                            calendar.set(Calendar.HOUR_OF_DAY, Utils.parseInt(estimateTime.split(":")[0]));
                            calendar.set(Calendar.MINUTE, Utils.parseInt(estimateTime.split(":")[1]));


                            estimateTime = new SimpleDateFormat("hh:mm a", Locale.US).format(calendar.getTime());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (!jsonObject.isNull("roomnumber")) {
                    clientRoomNumber = jsonObject.optString("roomnumber");
                }
                if (!TextUtils.isEmpty(jsonObject.optString("embedded_table_name"))) {
                    Timber.tag("txtTableNum").v(jsonObject.getString("embedded_table_name") + " setting txtTableNum 1");

                    txtTableNum.setText(" | " + jsonObject.getString("embedded_table_name") + ", Covers " + cover);

                } else {
                    Timber.tag("txtTableNum").v(jsonObject.getString("embedded_table_name") + " setting txtTableNum 2");
                    // The covers text is set only when the guest count is not the literal "null".
                    if ((!cover.equalsIgnoreCase("null")) && (cover != null))
                        txtTableNum.setText(" | " + getString(R.string.msg_covers) + " " + cover);
                }
                // dueAmount is padded the same way as the total: "12.5" becomes "12.50".
                int ordercount = dueAmount.indexOf(".");

                // The tip adjustment is capped at the amount due.
                if (ordercount == dueAmount.length() - 2) {
                    orderAmount = dueAmount + "0";
                    // maxTipAdjust already holds the due amount from above. Adding due again and
                    // then capping leaves it equal to the due amount. For example, due 12.5 gives
                    // 12.5 + 12.5 = 25, which is capped to 12.5.
                    maxTipAdjust = maxTipAdjust + Utils.parseDouble(orderAmount);
                    if (maxTipAdjust > Utils.parseDouble(orderAmount)) {
                        maxTipAdjust = Utils.parseDouble(orderAmount);
                    }
                } else {
                    orderAmount = dueAmount;
                    maxTipAdjust = maxTipAdjust + Utils.parseDouble(orderAmount);
                    if (maxTipAdjust > Utils.parseDouble(orderAmount)) {
                        maxTipAdjust = Utils.parseDouble(orderAmount);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Closed tickets leave this screen, except OLO or history views, or while the
            // change-due dialog is open. That keeps the dialog on screen for the cashier.
            if (!isOlOTicket && !isHistory && status.equalsIgnoreCase(getString(R.string.status_closed))) {
                if (changeDueDialog != null && changeDueDialog.isShowing()) {

                } else {
                    // Both branches of this check need NewCheck set to "yes", so the fast-posting
                    // setting alone does not decide it.
                    if (((sm.getRetailFastPosting().equalsIgnoreCase("Yes")
                            && sm.getRetailFastPostingNewCheck().equalsIgnoreCase("yes"))
                            || (sm.getRetailFastPosting().equalsIgnoreCase("No")
                            && sm.getRetailFastPostingNewCheck().equalsIgnoreCase("yes")))) {
                        if (!isFinishing()) {
                            Timber.d("987987 fast post check 1");
                            // moveToNext is set before starting the new screen.
                            moveToNext = true;
                            // A fresh, empty ticket screen is opened with blank ticket extras and
                            // option 100, and this one is finished. The isFinishing check prevents
                            // a second launch while the activity is already closing.
                            Intent intent = new Intent(MenuActivity.this, MenuActivity.class);
                            intent.putExtra("ticketNum", "");
                            intent.putExtra("ticketID", "");
                            intent.putExtra("openedAt", "");
                            intent.putExtra("employee", sm.getLoginEmployee());
                            intent.putExtra("extra_option", 100);
                            startActivity(intent);
                            Timber.i("Finish 19");
                            finish();
                        }
                    } else {
                        moveToNext = true;
                        Timber.tag(TAG).d("TESTACTIVTY1");
                        MenuActivity.hideKeyboard(MenuActivity.this);
                        Intent intent = new Intent(MenuActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        intent.putExtra("quick_ticket", "");
                        intent.putExtra("stopQSR", true);
                        intent.putExtra("extra_option", 100);
                        Timber.i("Finish 20");
                        Timber.i("++++++++++ABOUT TO DETERMINE WHETHER OR NOT TO SHOW SPINNER++++++++");
                    }
                }
            }

        });
    }

}
