package com.rentevik.softpoint.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.Debug;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.fragment.UpsellFragment;
import com.rentevik.softpoint.pojo.QuickShow;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.widget.InteractiveDialog;
import java.util.ArrayList;
import java.util.Calendar;

import timber.log.Timber;

/**
 * Order screen that builds a ticket, sends it through the terminal, card or send buttons, and asks
 * for order type, table and guest count when a new ticket is opened.
 */
public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {
    static final String
            TAG;

    public boolean isFirstTime;

    SessionManager sm;

    @BindView(R.id.back_text)
    public TextView backText;

    public ArrayList<QuickShow> mOrderTypeList;
    public ArrayList<QuickShow> mTableList;
    public ArrayList<String> mDisplayOrderTypeList;
    public ArrayList<String> mDisplayTableList;
    public ArrayList<TicketItem> mTicketList;

    RadioButton btnTable, btnFast, btnTogo, btnDelivery;

    @BindView(R.id.tv_total)
    public TextView txtTotal;
    @BindView(R.id.tv_balance)
    public TextView tv_balance;

    @BindView(R.id.btnSend)
    public
    Button btnSend;

    public String addedItems;
    public boolean isTableView;
    public boolean isSeatView;

    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.progressSearch)
    ProgressBar progressSearch;

    private EditText guestCountEditText;
    boolean sendAndNew;
    boolean sendAndClose;
    private ArrayAdapter<String> tableAdapter;
    public String softpointType;
    boolean sendQuickPoint;
    public boolean loyaltyFlag;

    int loyaltyTPtotalReward;
    boolean isTerminal;

    public boolean goReceiptPressed;

    private int buttonId;

    boolean isContinueBottonClick;

    public boolean canSplitToNewTickets;

    private long mLastClickTime;

    public boolean payClickable;
    private boolean goTipsPressed;
    private boolean btnPayCashPressed;
    private boolean goTerminal1;
    private boolean showTerminal1;
    Handler mDialogInteractionHandler;

    public int splitBy;

    @OnClick(R.id.btnTerminal1)
    void onClickTerminal1(View view) {


        // Loyalty is offered instead of payment only when loyalty is not "no", the customer's
        // reward total has reached the redeem quantity and loyaltyFlag is set. The redeem quantity
        // must be an integer string, or Integer.valueOf throws NumberFormatException before any
        // payment step runs.
        if (!sm.getLoyalty().equalsIgnoreCase("no") && loyaltyTPtotalReward >= Integer.valueOf(sm.getLoyaltyRedeemQty()) && loyaltyFlag) {
            final Button btnShow = findViewById(R.id.btnTerminal1);
            openLoyalty(btnShow);
        } else {
            isContinueBottonClick = false;
            // PAX devices take their own path with a zero-amount check and different send flags
            // from other devices.
            if (Build.MANUFACTURER.equals("PAX")) {
                Debug.debug("TERMINAL1 PAX", "Checkpoint");
                Timber.d("*****************terminal 1 clicked in pax block");
                // A payment is refused only when both the total and the balance read "0.00"; if
                // either one is non-zero the order is saved.
                if (txtTotal.getText().equals("0.00") && tv_balance.getText().equals("0.00")) {
                    Debug.debug("TERMINAL 1 PAX", "0.00");
                    Toast.makeText(this, "Payment can not be made with 0.00 amount", Toast.LENGTH_LONG).show();


                } else {
                    Timber.d("*****************terminal 1 clicked in pax block else");
                    Debug.debug("TERMINAL 1 PAX", "PASS");

                    // A zero mLastClickTime means no earlier click, so the first press always
                    // passes. After that, presses within 1000 ms of the last accepted one are
                    // dropped, e.g. a press at 1500 ms after one at 1000 ms is ignored.
                    if (mLastClickTime != 0L)
                        if ((Calendar.getInstance().getTimeInMillis() - mLastClickTime) < 1000L)
                            return; // ignore repeated clicks within one second

                    // The time is stamped before saveOrder so that a second tap during the save is
                    // caught by the check above.
                    mLastClickTime = Calendar.getInstance().getTimeInMillis();
                    // These flags are set before saveOrder because the save step reads them to
                    // decide where to go once the order is stored.
                    showTerminal1 = true;
                    goTerminal1 = true;
                    goReceiptPressed = true;
                    sendAndClose = false;
                    isTerminal = true;

                    saveOrder();

                }

            } else {
                Debug.debug("TERMINAL 1 NO PAX", "CHECKPOINT");
                if (mLastClickTime != 0L) {

                    if ((Calendar.getInstance().getTimeInMillis() - mLastClickTime) < 1000L) {

                        return; // ignore repeated clicks within one second
                    }
                }
                mLastClickTime = Calendar.getInstance().getTimeInMillis();
                // Retail sends and starts a new sale, while other types send and close the ticket.
                if (sm.getSoftPointType().equalsIgnoreCase("Retail")) {
                    sendAndNew = true;
                    sendAndClose = false;
                } else {
                    sendAndNew = false;
                    sendAndClose = true;
                }
                sendQuickPoint = true;
                // buttonId records which button started the save so the later step can tell
                // terminal 1 from terminal 2.
                buttonId = R.id.btnTerminal1;
                goReceiptPressed = true;
                isTerminal = true;
                saveOrder();
            }
        }

    }


    @OnClick(R.id.btnTerminal2)
    void onClickTerminal2(View view) {

        if (!sm.getLoyalty().equalsIgnoreCase("no") && loyaltyTPtotalReward >= Integer.valueOf(sm.getLoyaltyRedeemQty()) && loyaltyFlag) {
            final Button btnShow = findViewById(R.id.btnTerminal2);
            openLoyalty(btnShow);
        } else {
            // loyaltyFlag is cleared here so the loyalty prompt is not offered again for this
            // payment.
            loyaltyFlag = false;
            if (mLastClickTime != 0L)
                if ((Calendar.getInstance().getTimeInMillis() - mLastClickTime) < 1000L)
                    return; // ignore repeated clicks within one second
            mLastClickTime = Calendar.getInstance().getTimeInMillis();
            // Only sendAndNew is set for non-Retail types; sendAndClose keeps whatever value it
            // had before.
            if (sm.getSoftPointType().equalsIgnoreCase("Retail")) {
                sendAndNew = true;
                sendAndClose = false;
            } else {
                sendAndNew = false;
            }
            sendQuickPoint = true;
            // Both terminal-1 flags are cleared so a save started earlier from terminal 1 does not
            // send this order down the terminal-1 path.
            showTerminal1 = false;
            goTerminal1 = false;
            isTerminal = true;
            goReceiptPressed = true;
            buttonId = R.id.btnTerminal2;

            isTerminal = true;
            saveOrder();
        }

    }

    /**
     * Returns true only when both upsell bounds are set and the current location time falls
     * outside them. If either bound is empty, upsell is never treated as closed.
     */
    private boolean isUpsellTimeClosed() {
        String startTime = getSessionManager().getUpsellTimeStart();
        String endTime = getSessionManager().getUpsellTimeEnd();
        Timber.d("UPSELL TIMES start: " + startTime + " end: " + endTime);


        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {

            // time part of the location date time
            String nowTime = sm.getLocationDateTime();
            // The location date-time must contain a space with the time after it, e.g. "X
            // 14:30:00" gives "14:30:00". With no space, index 1 throws
            // ArrayIndexOutOfBoundsException.
            nowTime = nowTime.split(" ")[1];
            return !Utils.isInTimeFrame(nowTime, startTime, endTime);
        }

        return false;
    }

    /**
     * Shows the upsell fragment at the given width. When it reports back with what == 0, the order
     * is saved; any other message value does nothing.
     */
    private void showUpsellDialog(int width, final int which) {
        Timber.tag(TAG).d("Upsell Width:" + width);
        UpsellFragment upsellDialog = UpsellFragment.newInstance(width);
        FragmentManager fm = getSupportFragmentManager();
        upsellDialog.setCallback(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    // The send button saves with whatever send flags are already set. Any other
                    // button first sets the Retail or non-Retail send flags.
                    if (which == R.id.btnSend) {
                        MenuActivity.this.goReceiptPressed = true;
                        saveOrder();

                    } else {
                        if (sm.getSoftPointType().equalsIgnoreCase("Retail")) {
                            sendAndNew = true;
                            sendAndClose = false;
                        } else {
                            sendAndNew = false;
                            sendAndClose = true;

                        }
                        MenuActivity.this.goReceiptPressed = true;
                        saveOrder();
                    }

                }
            }
        });
        upsellDialog.show(fm, "upsell_dialog");
    }

    boolean sMode;

    /**
     * Card payment. For a Restaurant, every new item must have its required side, combo and double
     * before anything is sent. The new items are then turned into a JSON array, and the code
     * either reuses the ticket, creates the order directly or asks for order details in a dialog.
     */
    private void onCreditCardClick() {

        String item = "";
        String menu = "";

        // Both flags are cleared so a cash or receipt press made earlier cannot steer this card
        // flow.
        btnPayCashPressed = false;
        goReceiptPressed = false;

        boolean isOdered = true;
        // Only Restaurant checks the requirements. Checks run in the order Side, Combo, Double,
        // and the first new item that is missing one stops the loop, so the toast names only that
        // item.
        if (softpointType.equalsIgnoreCase("Restaurant")) {
            for (final TicketItem ticketItem : mTicketList) {

                // Items already on the ticket are skipped; only lines marked "new" are checked.
                if (ticketItem.getNew_item().equalsIgnoreCase("new")) {
                    if (ticketItem.getSideReq().equalsIgnoreCase("yes") &&
                            ticketItem.getSides() == 0) {

                        menu = "Side";
                        isOdered = false;
                        item = ticketItem.getItem_name();
                        break;
                    } else if (ticketItem.getComboReq().equalsIgnoreCase("yes") &&
                            ticketItem.getCombo() == 0) {
                        menu = "Combo";
                        isOdered = false;
                        item = ticketItem.getItem_name();
                        break;
                    } else if (ticketItem.getDoubleReq().equalsIgnoreCase("yes") &&
                            ticketItem.getDouble() == 0) {
                        menu = "Double";
                        isOdered = false;
                        item = ticketItem.getItem_name();
                        break;
                    }

                }
            }
        }


        if (!isOdered) {
            Toast.makeText(this, item + getString(R.string.msg_requieres_a) + menu,
                    Toast.LENGTH_LONG).show();
        } else {
            goTipsPressed = true;

            StringBuilder array = new StringBuilder();

            array.append("[");
            // Only new lines are written. Each becomes an object whose fields are all strings,
            // with the item comment used as "name". An order with no new lines gives "[]".
            for (int i = 0; i < mTicketList.size(); i++) {
                if (mTicketList.get(i).getNew_item().equals("new")) {


                    if (Integer.valueOf(mTicketList.get(i).getQuantity()) > 1) {
                        array.append("{\"id\":\"")
                                .append(mTicketList.get(i).getMenu_item_id())
                                .append("\",\"name\":\"")
                                .append(mTicketList.get(i).getItem_comment())
                                .append("\",\"quantity\":\"")
                                .append(mTicketList.get(i).getQuantity())
                                .append("\",\"mods\":\"")
                                .append(mTicketList.get(i).getModifier_list())
                                .append("\",\"price\":\"")
                                .append(mTicketList.get(i).getPrice_per_unit())
                                .append("\"}");

                    } else {

                        array.append("{\"id\":\"")
                                .append(mTicketList.get(i).getMenu_item_id())
                                .append("\",\"name\":\"")
                                .append(mTicketList.get(i).getItem_comment())
                                .append("\",\"quantity\":\"")
                                .append(mTicketList.get(i).getQuantity())
                                .append("\",\"mods\":\"")
                                .append(mTicketList.get(i).getModifier_list())
                                .append("\",\"price\":\"")
                                .append(mTicketList.get(i).getPrice_per_unit())
                                .append("\"}");

                    }

                    if ((i + 1) != mTicketList.size()) {
                        array.append(",");
                    }
                }
            }
            array.append("]");
            Timber.tag(TAG).v("items 1>> " + array);
            addedItems = array.toString();

            Timber.tag("CHOOSETABLEPATH").v("1");
            // When payClickable is false, the order is neither created nor fetched here.
            if (payClickable) {
                Timber.tag("CHOOSETABLEPATH").v("2");
                // A ticket is still new when the back label contains the new-ticket text. Retail
                // never takes this dialog branch.
                if (backText.getText().toString().contains(getString(R.string.msg_new_contains))
                        && !softpointType
                        .equalsIgnoreCase("Retail")) {
                    Timber.tag("CHOOSETABLEPATH").v("3");
                    // A Restaurant whose only order type is FAST skips the dialog and creates the
                    // order as FAST with no table and a guest count of "0".
                    if (mOrderTypeList.size() == 1
                            && mOrderTypeList.get(0)
                            .getName().equalsIgnoreCase("FAST")
                            && softpointType
                            .equalsIgnoreCase("Restaurant")) {
                        Timber.tag("CHOOSETABLEPATH").v("4");
                        // "[]" means nothing new was added, so the existing ticket is fetched
                        // instead of creating an order.
                        if (addedItems.equals("[]")) {
                            Timber.tag("CHOOSETABLEPATH").v("5");

                            getTicket();
                        } else {
                            Timber.tag("CHOOSETABLEPATH").v("6");

                            createOrder(mOrderTypeList.get(0).getName(), "", "", "0", "");

                        }


                    } else {

                        debug("CHECK", "NEW TICKET DISPLAY");
                        Timber.tag("CHOOSETABLEPATH").v("7");
                        // isFirstTime makes the radio listener skip its first change event, so the
                        // guest count is not overwritten when the dialog first sets up.
                        isFirstTime = true;
                        final Dialog dialog = new InteractiveDialog(this, R.style.Cust_Dialog, mDialogInteractionHandler);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.new_ticket_display);
                        dialog.setCancelable(true);

                        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                            }
                        });


                        final TextView tv = dialog.findViewById(R.id.title);
                        final Spinner revenueSpinner = dialog.findViewById(R.id.revenue_spinner);
                        final Spinner tableSpinner = dialog.findViewById(R.id.table_spinner);
                        guestCountEditText = dialog.findViewById(R.id.guestC_text);
                        final EditText nameText = dialog.findViewById(R.id.name_text);
                        final RadioGroup radioGroup = dialog.findViewById(R.id.orderGroup);
                        btnTable = dialog.findViewById(R.id.btnTable);
                        btnFast = dialog.findViewById(R.id.btnFast);
                        btnDelivery = dialog.findViewById(R.id.btnDelivery);
                        btnTogo = dialog.findViewById(R.id.btnTogo);
                        debug("SEGMENT", "RADIO");

                        // In sMode the order-type buttons are shrunk to 20 by 20.
                        if (sMode) {
                            resizeRadioButton(btnTable, 20, 20, "linear");
                            resizeRadioButton(btnFast, 20, 20, "linear");
                            resizeRadioButton(btnDelivery, 20, 20, "linear");
                            resizeRadioButton(btnTogo, 20, 20, "linear");


                        }
                        final LinearLayout rlRevenue = dialog.findViewById(R.id.layoutRevenueSpinner);
                        final LinearLayout rlTable = dialog.findViewById(R.id.layoutTableSpinner);

                        final Button button = dialog.findViewById(R.id.finish_ticket);
                        switch (softpointType) {
                            case "Retail":

                                radioGroup.setVisibility(View.GONE);
                                rlRevenue.setVisibility(View.GONE);
                                tv.setText(getString(R.string.msg_new_sale));
                                // The display list always starts with a placeholder at position 0,
                                // so real tables begin at index 1 and a selection of 0 means
                                // nothing is chosen.
                                mDisplayTableList.clear();
                                mDisplayTableList.add("Select A Table");
                                for (int p = 0; p < mTableList.size(); p++) {
                                    mDisplayTableList.add(mTableList.get(p).getName());
                                }
                                tableAdapter = new ArrayAdapter<>(
                                        this, R.layout.spinner_item, mDisplayTableList);
                                tableAdapter
                                        .setDropDownViewResource(R.layout.spinner_item_menu);


                                tableSpinner.setAdapter(tableAdapter);

                                // A size of 2 means the placeholder plus exactly one table, and
                                // that table is chosen automatically.
                                if (mDisplayTableList.size() == 2) {
                                    tableSpinner.setSelection(1);
                                } else {
                                    if (mDisplayTableList.contains(sm.getDefaultTable()) && !sm.getDefaultTable().equals("")) {
                                        tableSpinner.setSelection(mDisplayTableList.indexOf(sm.getDefaultTable()) + 1);
                                    } else {
                                        tableSpinner.setSelection(0);
                                    }
                                }
                                break;
                            case "Restaurant":
                                rlRevenue.setVisibility(View.GONE);
                                tv.setText(getString(R.string.msg_new_order));
                                nameText.setVisibility(View.GONE);


                                mDisplayOrderTypeList.clear();
                                mDisplayTableList.clear();
                                mDisplayOrderTypeList.add("Select An Order Type");
                                mDisplayTableList.add("Select A Table");
                                for (int t = 0; t < mOrderTypeList.size(); t++) {
                                    mDisplayOrderTypeList.add(mOrderTypeList.get(t).getName());
                                }
                                for (int i = 0; i < mTableList.size(); i++) {
                                    mDisplayTableList.add(mTableList.get(i).getName());
                                }
                                ArrayAdapter<String> orderListAdapter = new ArrayAdapter<>(
                                        this, R.layout.spinner_item,
                                        mDisplayOrderTypeList);
                                orderListAdapter
                                        .setDropDownViewResource(R.layout.spinner_item_menu);

                                tableAdapter = new ArrayAdapter<>(
                                        this, R.layout.spinner_item, mDisplayTableList);
                                tableAdapter
                                        .setDropDownViewResource(R.layout.spinner_item_menu);

                                // An order-type button is shown only when its type appears in the
                                // list; the button's tag is later passed as the order type.
                                for (int u = 0; u < mDisplayOrderTypeList.size(); u++) {
                                    if (mDisplayOrderTypeList.get(u).equalsIgnoreCase("Table")) {
                                        btnTable.setVisibility(View.VISIBLE);
                                    }
                                    if (mDisplayOrderTypeList.get(u).equalsIgnoreCase("Fast")) {
                                        btnFast.setVisibility(View.VISIBLE);
                                    }
                                    if (mDisplayOrderTypeList.get(u).equalsIgnoreCase("Delivery")) {
                                        btnDelivery.setVisibility(View.VISIBLE);
                                    }
                                    if (mDisplayOrderTypeList.get(u).equalsIgnoreCase("TO GO")) {
                                        btnTogo.setVisibility(View.VISIBLE);
                                    }
                                }

                                tableSpinner.setAdapter(tableAdapter);
                                if (mDisplayTableList.size() == 2) {
                                    tableSpinner.setSelection(1);
                                } else {
                                    if (mDisplayTableList.contains(sm.getDefaultTable()) && !sm.getDefaultTable().equals("")) {
                                        tableSpinner.setSelection(mDisplayTableList.indexOf(sm.getDefaultTable()) + 1);
                                    } else {
                                        tableSpinner.setSelection(0);
                                    }
                                }

                                break;
                        }
                        radioGroup
                                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(RadioGroup group, int checkedId) {

                                        if (softpointType
                                                .equalsIgnoreCase("Restaurant")) {
                                            // Only the Table order type asks for a table and makes
                                            // the guest count clickable.
                                            if (checkedId != R.id.btnTable) {
                                                guestCountEditText.setClickable(false);
                                                rlTable.setVisibility(View.GONE);
                                            } else {
                                                guestCountEditText.setClickable(true);
                                                rlTable.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        // After the first event, switching order type resets the
                                        // guest count: "2" for Table and "1" for anything else.
                                        if (!isFirstTime) {
                                            if (checkedId == R.id.btnTable) {
                                                guestCountEditText.setText("2");
                                            } else {
                                                guestCountEditText.setText("1");
                                            }
                                        } else {
                                            isFirstTime = false;
                                        }

                                    }
                                });
                        revenueSpinner
                                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(
                                            AdapterView<?> parent, View view,
                                            int position, long id) {

                                    }

                                    @Override
                                    public void onNothingSelected(
                                            AdapterView<?> parent) {

                                    }
                                });
                        button.setOnClickListener(v -> {
                            Timber.tag("DONE BUTT PATH")
                                    .v("HER 1E");
                            // Checks run in this order: order type, then revenue center, then
                            // table. isShown skips the check for any control that is hidden, such
                            // as the radio group in Retail and the revenue spinner in both types.
                            if (radioGroup.getCheckedRadioButtonId() == -1 && radioGroup.isShown()) {
                                Timber.tag("DONE BUTT PATH")
                                        .v("HERE 2");

                                final Dialog alert = new InteractiveDialog(this, R.style.Cust_Dialog, mDialogInteractionHandler);
                                alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                alert.setContentView(R.layout.custom_alert_dialog);
                                alert.setCancelable(false);
                                final TextView alertText = alert
                                        .findViewById(R.id.alert_text);
                                final Button btn = alert
                                        .findViewById(R.id.alert_button);
                                alertText.setText(getString(R.string.msg_no_order_type_has_been_selected));
                                btn.setOnClickListener(view -> {
                                    try {
                                        alert.dismiss();
                                    } catch (Exception e) {
                                    }
                                });
                                try {
                                    alert.show();
                                } catch (Exception e) {
                                }
                            } else if (revenueSpinner.getSelectedItemPosition() == 0
                                    && revenueSpinner.isShown()) {
                                Timber.tag("DONE BUTT PATH")
                                        .v("HERE 3");

                                final Dialog alert = new InteractiveDialog(this, R.style.Cust_Dialog, mDialogInteractionHandler);
                                alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                alert.setContentView(R.layout.custom_alert_dialog);
                                alert.setCancelable(false);
                                final TextView alertText = alert
                                        .findViewById(R.id.alert_text);
                                final Button btn = alert
                                        .findViewById(R.id.alert_button);
                                alertText.setText(getString(R.string.msg_no_revenue_center_has_been_seleceted));
                                btn.setOnClickListener(view -> {
                                    try {
                                        alert.dismiss();
                                    } catch (Exception e) {
                                    }
                                });
                                try {
                                    alert.show();
                                } catch (Exception e) {
                                }
                            } else if (tableSpinner.getSelectedItemPosition() == 0
                                    && tableSpinner.isShown()) {
                                Timber.tag("DONE BUTT PATH")
                                        .v("HERE 4");

                                final Dialog alert = new InteractiveDialog(this, R.style.Cust_Dialog, mDialogInteractionHandler);
                                alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                alert.setContentView(R.layout.custom_alert_dialog);
                                alert.setCancelable(false);
                                final TextView alertText = alert
                                        .findViewById(R.id.alert_text);
                                final Button btn = alert
                                        .findViewById(R.id.alert_button);
                                alertText.setText(getString(R.string.msg_no_table_has_been_selected));
                                btn.setOnClickListener(view -> {
                                    try {
                                        alert.dismiss();
                                    } catch (Exception e) {
                                    }
                                });
                                try {
                                    alert.show();
                                } catch (Exception e) {
                                }
                            } else {
                                Timber.tag("DONE BUTT PATH")
                                        .v("HERE 5");
                                switch (softpointType) {
                                    case "Restaurant":
                                        Timber.tag("DONE BUTT PATH").v("HERE YESSSS");
                                        // The checked radio button's tag, not its label, is sent
                                        // as the order type.
                                        final View radioButton = dialog.findViewById(radioGroup.getCheckedRadioButtonId());
                                        final String t = radioButton.getTag().toString();
                                        createOrder(t, "", tableSpinner.getSelectedItem().toString(), guestCountEditText.getText().toString(), "");
                                        break;
                                    case "Retail":
                                        Timber.tag("DONE BUTT PATH").v("HERE 7");
                                        // Retail sends no order type and passes the customer name
                                        // typed in the dialog.
                                        createOrder("", "",
                                                tableSpinner.getSelectedItem().toString(), guestCountEditText.getText().toString(),
                                                nameText.getText().toString());
                                        break;
                                }
                                // The dialog closes only after a valid selection has created the
                                // order; on a failed check it stays open behind the alert.
                                try {
                                    dialog.dismiss();
                                } catch (Exception e) {
                                }
                            }
                        });

                        try {
                            // The dialog is not shown while the activity is finishing, which
                            // avoids a window leak.
                            if (!isFinishing()) {
                                dialog.show();
                            }
                            // On phones the dialog width is fixed at 650 px, and the height wraps
                            // its content.
                            if (!getResources().getBoolean(R.bool.isTablet)) {
                                dialog.getWindow().setLayout(650, WindowManager.LayoutParams.WRAP_CONTENT);

                            }
                        } catch (Exception e) {
                        }
                    }
                } else {


                    // When the ticket is no longer new, the order is created with no order type or
                    // table unless there is nothing new to send.
                    if (addedItems.equals("[]")) {
                        getTicket();
                    } else {
                        createOrder("", "", "", "", "");
                    }
                }
            }
        }
    }

    private long last_edit;
    private String keyword;


    /**
     * Each edit records the time and keyword for the search. A non-empty keyword shows the
     * progress bar and removes the field's icon; clearing the field leaves both as they are.
     */
    @OnTextChanged(R.id.edtSearch)
    void onTextChange(Editable editable) {
        last_edit = System.currentTimeMillis();
        keyword = editable.toString();

        if (keyword.length() > 0) {
            progressSearch.setVisibility(View.VISIBLE);
            edtSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Returns the ticket to the table view with seat view off and splitBy -1. Both syncs run
     * before splitting is allowed again and before the display is refreshed.
     */
    private void resetTicketToTableView(){
        isSeatView = false;
        splitBy = -1;
        isTableView=true;
        syncTicketDetail(true);
        syncOrderDetails(true);
        canSplitToNewTickets=true;
        updateDisplayType();
    }



}
