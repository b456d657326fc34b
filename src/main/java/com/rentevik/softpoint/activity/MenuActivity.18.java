package com.rentevik.softpoint.activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.Debug;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.fragment.SurchargeFragment;
import com.rentevik.softpoint.payment.PAXDevicePaymentActivity;
import com.rentevik.softpoint.pojo.QuickShow;
import com.rentevik.softpoint.pojo.TicketItem;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {

    static final String TAG;

    String grand_total;
    @BindView(R.id.tv_total)
    public TextView txtTotal;
    @BindView(R.id.tv_balance)
    public TextView tv_balance;
    String sub_total, tax;
    public ArrayList<TicketItem> mTicketList;
    SessionManager sm;

    public ItemAdapter mItemAdapter;
    public boolean payClickable;

    public boolean isSeatView, isPurchaseGiftCard;
    public SharedPreferences displayTypePrefs;
    public String displayTypeKey;

    private boolean goTipsPressed;
    private boolean btnPayCashPressed;
    public boolean goPayment;
    private boolean goTerminal1;
    public boolean isFirstTime;
    private boolean isDefaultComboAdded, isDefaultSidesAdded;
    @BindView(R.id.back_text)
    public TextView backText;

    public String addedItems;

    private String table, ticketNum;
    public String mTicket, mUniqueId;

    boolean sendQuickPoint, isTapPoint, isCashPoint;
    public ArrayList<QuickShow> mOrderTypeList;
    public String orderType, cover, tableName, split, softpointType;
    public double amountToPay;
    private String orderId;

    private JSONObject order;
    public int splitBy;

    public boolean showNewOrder;

    private boolean showPayment;
    private boolean showTerminal1;

    Handler mDialogInteractionHandler;

    public String ticket_id_tb;
    boolean isContinueBottonClick;


    /*
     *
     * build the order items json and either create the order or start the payment flow
     *
     * OR disable the payment buttons if there is no connection to the internet
     *
     * */
    public synchronized void saveOrder() {
        // A zero balance stops the save before any state changes. Gift card purchases are exempt
        // because they may be paid at a zero ticket balance.
        if (Utils.parseDouble(tv_balance.getText().toString()) == 0 && !isPurchaseGiftCard) {
            Toast.makeText(this, "Payment cannot be made with a $0.00 amount", Toast.LENGTH_SHORT).show();
            return;
        }
        Timber.d("****************************save order called");
        System.out.println("**********************manufacturer and session : " + Build.MANUFACTURER + " " + getSessionManager().getManufacturer());
        // With no network the buttons are disabled and nothing is sent. Terminal 1 payments
        // continue offline, because the PAX branch further down falls back to store and forward.
        if (!haveNetworkConnection()&&!goTerminal1) {
            Timber.d("===========saving order offline");
            showNewOrder = false;
            disableButtons();
            disablePayment();
            return;
        }
        showNewOrder = false;
        setTriggeredTime(new Date());
        disableButtons();
        Timber.tag("SAVE STARTED").v("_______________________________________");
        isFirstTime = true;
        goTipsPressed = false;
        btnPayCashPressed = false;
        Boolean result = true;
        if (softpointType.equalsIgnoreCase("Restaurant")) {
            Timber.tag("CHECK 111").v("CHECK 1");
            for (TicketItem item : mTicketList) {
                if (!TextUtils.isEmpty(item.getNew_item()) && item.getNew_item().equalsIgnoreCase("new")) {
                    if (item.getSideReq() != null && item.getSideReq().equalsIgnoreCase("yes") && item.getSides() == 0 && !isDefaultSidesAdded) {
                        result = false;
                        item.getItem_name();
                        break;
                    } else if (item.getComboReq() != null && item.getComboReq().equalsIgnoreCase("yes") && item.getCombo() == 0 && !isDefaultComboAdded) {
                        result = false;
                        item.getItem_name();
                        break;
                    } else if (item.getDoubleReq() != null && item.getDoubleReq().equalsIgnoreCase("yes") && item.getDouble() == 0) {
                        result = false;
                        item.getItem_name();
                        break;
                    }
                }
            }
        }

        Timber.d("*************SPLIT INFO " + split + " splitby " + splitBy + " isseatview? " + isSeatView);

        Timber.tag("CHECK 222").v("CHECK 2");
        Timber.tag("ORDERDEBUG").v("STARTING TO CREATE ORDER ITEMS WITH STRING BUILDER...");
        StringBuilder itemsBuilder = new StringBuilder();
        itemsBuilder.append("[");
        for (int i = 0; i < mTicketList.size(); i++) {
            // Only items marked "new" go into the payload, matched exactly. Items already on the
            // order are skipped.
            if (!TextUtils.isEmpty(mTicketList.get(i).getNew_item())) {
                if (mTicketList.get(i).getNew_item().equals("new")) {
                    Timber.tag("CHECK 333").v("CHECK 3");
                    if (softpointType.equalsIgnoreCase("Retail")) {
                        // retail items with quantity above one are sent as separate single items
                        if (Integer.valueOf(mTicketList.get(i).getQuantity()) > 1 && !mTicketList.get(i).isOpenPrice()) {
                            for (int j = 0; j < Utils.parseInt(mTicketList.get(i).getQuantity()); j++) {
                                itemsBuilder.append("{")
                                        .append("\"id\":\"")
                                        .append(mTicketList.get(i).getMenu_item_id()).append("\"")
                                        .append(",\"name\":\"")
                                        .append(mTicketList.get(i).getItem_comment()).append("\"")
                                        .append(",\"quantity\":\"")
                                        .append("1").append("\"")
                                        .append(",\"mods\":\"")
                                        .append(mTicketList.get(i).getModifier_list()).append("\"")
                                        .append(",\"price\":\"")
                                        .append(mTicketList.get(i).getPrice_per_unit()).append("\"")
                                        .append(",\"membership_adults\":\"")
                                        .append(mTicketList.get(i).getAdult()).append("\"")
                                        .append(", \"membership_childs\":\"")
                                        .append(mTicketList.get(i).getChild()).append("\"")
                                        .append(",\"ticketDate\":\"")
                                        .append(mTicketList.get(i).getTicketDate()).append("\"")
                                        .append(", \"TicetItemShowTime\":\"")
                                        .append(mTicketList.get(i).getTicetItemShowTime()).append("\"")
                                        .append(", \"technician_id\":\"")
                                        .append(mTicketList.get(i).getTechnicianId()).append("\"")
                                        .append(", \"menu_id\":\"")
                                        .append(mTicketList.get(i).getMenu_id()).append("\"")
                                        .append("}");
                                // This comma only separates the expanded copies of one item. The
                                // separator between ticket items is added after the item is built.
                                if ((j + 1) != Utils.parseInt(mTicketList.get(i).getQuantity())) {
                                    itemsBuilder.append(",");
                                }
                            }
                        } else {
                            itemsBuilder.append("{")
                                    .append("\"id\":\"")
                                    .append(mTicketList.get(i).getMenu_item_id()).append("\"")
                                    .append(",\"name\":\"")
                                    .append(mTicketList.get(i).getItem_comment()).append("\"")
                                    .append(",\"quantity\":\"")
                                    .append(mTicketList.get(i).getQuantity()).append("\"")
                                    .append(",\"mods\":\"")
                                    .append(mTicketList.get(i).getModifier_list()).append("\"")
                                    .append(",\"price\":\"")
                                    .append(mTicketList.get(i).getPrice_per_unit()).append("\"")
                                    .append(",\"membership_adults\":\"")
                                    .append(mTicketList.get(i).getAdult()).append("\"")
                                    .append(", \"membership_childs\":\"")
                                    .append(mTicketList.get(i).getChild()).append("\"")
                                    .append(",\"ticketDate\":\"")
                                    .append(mTicketList.get(i).getTicketDate()).append("\"")
                                    .append(", \"TicetItemShowTime\":\"")
                                    .append(mTicketList.get(i).getTicetItemShowTime()).append("\"")
                                    .append(", \"technician_id\":\"")
                                    .append(mTicketList.get(i).getTechnicianId()).append("\"")
                                    .append(", \"menu_id\":\"")
                                    .append(mTicketList.get(i).getMenu_id()).append("\"")
                                    .append("}");
                        }
                        Timber.tag(TAG).v("ITEM !!!");
                    } else {
                        String getFire = "";
                        // checkedId 0, 1 and 2 map to First, Second and Last fire order. Any other
                        // value leaves fire_order empty.
                        switch (mTicketList.get(i).getCheckedId()) {
                            case 0:
                                getFire = "First";
                                break;
                            case 1:
                                getFire = "Second";
                                break;
                            case 2:
                                getFire = "Last";
                                break;
                        }

                        String getGlassStatus = "No";
                        if(mTicketList.get(i).isGlassPrice()){
                            getGlassStatus = "Yes";
                        }

                        String calculatedOriginalAmount = "";

                        // For weighed items the sent price is price_per_unit divided by weight,
                        // with two decimals in US format. For example, 12.00 at weight 1.5 gives
                        // "8.00". Repeat items send their stored original amount, and all others
                        // send price_per_unit.
                        if (!TextUtils.isEmpty(mTicketList.get(i).getWeight())) {
                            Double calculatedWeight = Utils.parseDouble(mTicketList.get(i).getWeight());
                            Double calculatedPrice = Utils.parseDouble(mTicketList.get(i).getPrice_per_unit()) / calculatedWeight;
                            calculatedOriginalAmount = String.format(Locale.US, "%.2f", calculatedPrice);
                        }else if (mTicketList.get(i).getRepeat()) {
                            Timber.d("+++++++++++++++++++++++++++++++++ item repeat is true "  + mTicketList.get(i).toString() + " original amount is " + mTicketList.get(i).getOriginal_amount());
                            calculatedOriginalAmount = mTicketList.get(i).getOriginal_amount();
                        } else {
                            Timber.d("+++++++++++++++++++++++++++++++++ item repeat is false " + mTicketList.get(i).toString() + " original amount is " + mTicketList.get(i).getOriginal_amount());
                            calculatedOriginalAmount = mTicketList.get(i).getPrice_per_unit();
                        }

                        String modSpecialString = "";
                        // The literal text "null" is stripped before parsing, so a stored "null"
                        // becomes an empty string.
                        if(mTicketList.get(i).getItem_modified()!=null){
                            modSpecialString = mTicketList.get(i).getItem_modified();
                            modSpecialString = modSpecialString.replace("null", "");
                        }

                        StringBuilder modSpecialStringBuilder = new StringBuilder();

                        // Only the name field of each special modifier is kept, joined by commas.
                        // If parsing fails, for example on an empty string, mod_special is sent
                        // empty and the item is still added.
                        try {
                            JSONArray arrSpecial = new JSONArray(modSpecialString);
                            for(int k = 0; k < arrSpecial.length(); k++){
                                modSpecialStringBuilder.append(arrSpecial.getJSONObject(k).getString("name"));
                                if(k+1<arrSpecial.length()){modSpecialStringBuilder.append(",");}
                            }
                        } catch (Exception e){
                            e.toString();
                        }

                        Timber.tag("ORDERDEBUG").v("GETTING ITEM MODS, THEY ARE..." + mTicketList.get(i).getItem_modified());

                        // Both branches build the same object. Quantity is sent as is here, not
                        // expanded as it is for retail.
                        if (Integer.valueOf(mTicketList.get(i).getQuantity()) > 1) {
                            Timber.tag("ORDERDEBUG").v("appending to string builder, quantity was over 1");
                            itemsBuilder.append("{")
                                    .append("\"id\":\"")
                                    .append(mTicketList.get(i).getMenu_item_id()).append("\"")
                                    .append(",\"name\":\"")
                                    .append(mTicketList.get(i).getItem_comment()).append("\"")
                                    .append(",\"quantity\":\"")
                                    .append(mTicketList.get(i).getQuantity()).append("\"")
                                    .append(",\"mods\":\"")
                                    .append(mTicketList.get(i).getModifier_list()).append("\"")
                                    .append(",\"mod_qty\":\"")
                                    .append(mTicketList.get(i).getModifier_qty()).append("\"")
                                    .append(",\"mod_price\":\"")
                                    .append(mTicketList.get(i).getMod_price()).append("\"")
                                    .append(",\"mod_special\":\"")
                                    .append(modSpecialStringBuilder.toString()).append("\"")
                                    .append(",\"modifier_section\":\"")
                                    .append(mTicketList.get(i).getMod_section()).append("\"")
                                    .append(",\"price\":\"")
                                    .append(calculatedOriginalAmount).append("\"")
                                    .append(",\"seat\":\"")
                                    .append(mTicketList.get(i).getSeats() == null ? "1" : mTicketList.get(i).getSeats()).append("\"")
                                    .append(",\"weight\":\"")
                                    .append(mTicketList.get(i).getWeight() == null ? "" :mTicketList.get(i).getWeight()).append("\"")
                                    .append(",\"fire_order\":\"")
                                    .append(getFire).append("\"")
                                    .append(", \"menu_id\":\"")
                                    .append(mTicketList.get(i).getMenu_id()).append("\"")
                                    .append(", \"glass_price\":\"")
                                    .append(getGlassStatus).append("\"")
                                    .append(",\"drink_sold\":\"")
                                    .append(mTicketList.get(i).getGlass_id()).append("\"")
                                    .append("}");
                        } else {
                            Timber.tag("ORDERDEBUG").v("appending to string builder, quantity was NOT over 1");
                            itemsBuilder.append("{")
                                    .append("\"id\":\"")
                                    .append(mTicketList.get(i).getMenu_item_id()).append("\"")
                                    .append(",\"name\":\"")
                                    .append(mTicketList.get(i).getItem_comment()).append("\"")
                                    .append(",\"quantity\":\"")
                                    .append(mTicketList.get(i).getQuantity()).append("\"")
                                    .append(",\"mods\":\"")
                                    .append(mTicketList.get(i).getModifier_list()).append("\"")
                                    .append(",\"mod_qty\":\"")
                                    .append(mTicketList.get(i).getModifier_qty()).append("\"")
                                    .append(",\"mod_price\":\"")
                                    .append(mTicketList.get(i).getMod_price()).append("\"")
                                    .append(",\"mod_special\":\"")
                                    .append(modSpecialStringBuilder.toString()).append("\"")
                                    .append(",\"modifier_section\":\"")
                                    .append(mTicketList.get(i).getMod_section()).append("\"")
                                    .append(",\"price\":\"")
                                    .append(calculatedOriginalAmount).append("\"")
                                    .append(",\"seat\":\"")
                                    .append(mTicketList.get(i).getSeats() == null ? "1" : mTicketList.get(i).getSeats()).append("\"")
                                    .append(",\"weight\":\"")
                                    .append(mTicketList.get(i).getWeight() == null ? "" :mTicketList.get(i).getWeight()).append("\"")
                                    .append(",\"fire_order\":\"")
                                    .append(getFire).append("\"")
                                    .append(", \"menu_id\":\"")
                                    .append(mTicketList.get(i).getMenu_id()).append("\"")
                                    .append(", \"glass_price\":\"")
                                    .append(getGlassStatus).append("\"")
                                    .append(",\"drink_sold\":\"")
                                    .append(mTicketList.get(i).getGlass_id()).append("\"")
                                    .append("}");
                        }
                    }
                    // The comma is added whenever this is not the last list entry. A later entry
                    // may not be new, so a trailing comma can remain, and it is removed after the
                    // loop.
                    if ((i + 1) != mTicketList.size()) {
                        itemsBuilder.append(",");
                    }
                }
            }
        }
        // This drops a trailing comma left when the last list entries were not new items, so the
        // array stays parseable.
        if (itemsBuilder.toString().endsWith(",")) {
            itemsBuilder = new StringBuilder(itemsBuilder.substring(0, itemsBuilder.length() - 1));
        }
        itemsBuilder.append("]");
        Timber.tag(TAG).v("items 2>> " + payClickable + " " + mTicketList.size() + " "  + itemsBuilder);
        // Every occurrence of the text "null" is removed, not only null values. Null fields become
        // empty strings, and any name containing that text is changed too.
        addedItems = itemsBuilder.toString().replace("null", "");

        Timber.tag("ORDERDEBUG").d(" added items string is \n " + addedItems);


        // An empty ticket still goes through this path so an order can be created or paid.
        if (payClickable || mTicketList.size() == 0) {
            if (backText.getText().toString().contains(getString(R.string.msg_new_contains)) && !softpointType.equalsIgnoreCase("Retail")) {
                Timber.tag("CHECK 444").v("CHECK 4");
                if (mOrderTypeList.size() == 1 && mOrderTypeList.get(0).getName().equalsIgnoreCase("FAST") && softpointType.equalsIgnoreCase("Restaurant")) {
                    Timber.tag(TAG).v("Oddball 1");
                    // An addedItems value of "[]" means there is nothing new to send. In that case
                    // one of the payment flows starts. Otherwise the order is created first.
                    if (goPayment && addedItems.equals("[]")) {
                        Timber.tag(TAG).v("Oddball 2");
                        if (sm.getUpselling().equalsIgnoreCase("yes")) {
                            checkForSuggestion(null);
                        } else {
                            showPaymentDialog();
                        }
                    } else if (goTerminal1 && addedItems.equals("[]")) {
                        showTerminal1 = false;
                        Debug.debug("TERM 1", "Checkpoint 1");
                        Timber.tag("MAXPAY3").d("TEST1");
                        System.out.println("**********************manufacturer and session : " + Build.MANUFACTURER + " " + getSessionManager().getManufacturer());
                        if (Build.MANUFACTURER.equals("PAX") && getSessionManager().getManufacturer().equals("PAX")) {
                            Timber.d( "*********hit term 1 should do some logic 1");
                            boolean seatHeaderFound = false;
                            boolean isSelected = false;
                            // The first selected regular item resets amountToPay to zero, and each
                            // item then adds (item_total + tax1 + tax2) * quantity. For example,
                            // total 10 with taxes 0.5 and 0.3 at quantity 2 gives 21.6. A selected
                            // seat header instead sets amountToPay to its amount_due.
                            for(int i = 0; i < mItemAdapter.dataAry.size(); i++){
                                TicketItem item = mItemAdapter.dataAry.get(i);
                                if(item.isSelected()&&!item.isSeatHeader() && !item.getQuantity().equalsIgnoreCase("null")){
                                    if(!seatHeaderFound) {
                                        amountToPay = 0.0;
                                        seatHeaderFound = true;
                                    }
                                    amountToPay += Utils.parseDouble(item.getItem_total())
                                            * Integer.parseInt(item.getQuantity())
                                            + (Utils.parseDouble(item.getTax1_amount())
                                            + Utils.parseDouble(item.getTax2_amount()))
                                            * Integer.parseInt(item.getQuantity());
                                    isSelected = true;
                                }else if(item.isSelected()&&item.getQuantity().equalsIgnoreCase("null")){
                                    if(item.getSeatNum()!=null){
                                        amountToPay = Utils.parseDouble(item.getAmount_due());
                                        Timber.d( "**************was a seat header, total from that header is " + amountToPay);
                                        seatHeaderFound = true;
                                        continue;
                                    }
                                }

                            }
                            Intent surchargeIntent = new Intent();
                            surchargeIntent.putExtra("ticket_id", ticket_id_tb);
                            // The selected amount is used only if something was selected.
                            // Otherwise the whole balance is charged.
                            if(isSelected){
                                surchargeIntent.putExtra("amount", amountToPay);
                            } else {
                                surchargeIntent.putExtra("amount", Utils.parseDouble((String) tv_balance.getText()));
                            }
                            surchargeIntent.putExtra("tip", 0.0);
                            surchargeIntent.putExtra("type", "CARD");
                            surchargeIntent.putExtra("mUniqueId", mUniqueId);
                            surchargeIntent.putExtra("total", txtTotal.getText());
                            surchargeIntent.putExtra("type_exec", "PAXSP");
                            surchargeIntent.putExtra("ticket", ticketNum);
                            surchargeIntent.putExtra("orderId", orderId);
                            // On models whose name starts with "A" and with tips set to Before,
                            // the tip screen runs first and this activity finishes.
                            if(Build.MODEL.startsWith("A")&&getSessionManager().getTips().equalsIgnoreCase("Before")) {
                                Intent intent = new Intent(MenuActivity.this, TipActivity.class);
                                intent.putExtra("actualAmount", tv_balance.getText());
                                intent.putExtra("orderAmount", tv_balance.getText());
                                intent.putExtra("grand_total", grand_total);
                                intent.putExtra("total", txtTotal.getText());
                                intent.putExtra("orderId", "");
                                intent.putExtra("uniqueId", mUniqueId);
                                intent.putExtra("taxAmount", tax);
                                intent.putExtra("subAmount", sub_total);
                                intent.putExtra("ticket", ticketNum);
                                intent.putExtra("ticket_id", ticket_id_tb);
                                intent.putExtra("table", table);
                                intent.putExtra("type_exec", "PAXSP");
                                intent.putExtra("type", "CARD");
                                startActivity(intent);
                                Timber.i("Finish 3");
                                finish();
                            } else if (getSessionManager().getSurcharge().equalsIgnoreCase("InApp") && goTerminal1 && Build.MANUFACTURER.equalsIgnoreCase("PAX")) {
                                SurchargeFragment surFrag = new SurchargeFragment(surchargeIntent, mDialogInteractionHandler);
                                FragmentManager fm = getSupportFragmentManager();
                                // Any existing dialog with the same tag is removed first, so only
                                // one surcharge dialog is shown.
                                Fragment prev = fm.findFragmentByTag("surcharge_dialog");
                                if (prev != null) {
                                    fm.beginTransaction().remove(prev).commitAllowingStateLoss();
                                }
                                surFrag.show(fm, "surcharge_dialog");
                            } else {
                                Timber.d( "*****************hitting pax device payment activity");
                                Intent launch = new Intent(MenuActivity.this, PAXDevicePaymentActivity.class);
                                launch.putExtras(surchargeIntent);
                                startActivity(launch);
                            }

                            // The disconnect timer stops once a payment screen has been started.
                            stopDisconnectTimer();
                        } else {
                            Timber.d( "***********hitting initiate payment");
                            initiatePayment(Utils.parseDouble((String) tv_balance.getText()), 0.0);
                        }
                    } else if (sendQuickPoint && !goTerminal1 && addedItems.equals("[]")) {
                        Timber.d("******************QUICKPOINT DEBUG HIT BLOCK 1");
                        try {
                            if (sm.getUpselling().equalsIgnoreCase("yes")) {
                                checkForSuggestion(null);
                            } else {
                                terminalProgress();
                            }
                        } catch (Exception e) {
                            Timber.tag(TAG).d(e.toString());
                        }
                        // The flag is cleared before sending, so a repeated save does not start a
                        // second QuickPoint payment.
                        sendQuickPoint = false;
                        sendQuickPointPayment(mUniqueId, mUniqueId);
                    } else if (isTapPoint && addedItems.equals("[]")) {
                        // Each one-shot flag is cleared before its flow starts, so the flow runs
                        // once per request.
                        isTapPoint = false;
                        startTapPoint();
                    } else if (isCashPoint && addedItems.equals("[]")) {
                        isCashPoint = false;
                        startCashPoint();
                    } else {
                        Timber.tag(TAG).v("Oddball 3");
                        // The single FAST order type is used as the order type for the new order.
                        createOrder(mOrderTypeList.get(0).getName(), "", "", cover, "");
                        Timber.tag("CHECK121").v("TEST");
                    }
                } else {
                    Timber.tag(TAG).v("Oddball 4");
                    createOrder(orderType, "", tableName, cover, "");
                    Timber.tag("CHECK122").v("TEST");
                }
            } else {
                Timber.tag("CHECK 5").v("CHECK 5");
                if (goPayment && addedItems.equals("[]")) {
                    Timber.tag("CHECK 6").v("CHECK 6");
                    showPayment = false;
                    if (sm.getUpselling().equalsIgnoreCase("yes")) {
                        // If upselling is on, a save that follows the continue button skips the
                        // suggestion and only resets the flag.
                        if(!isContinueBottonClick) {
                            checkForSuggestion(null);
                        } else {
                            isContinueBottonClick=false;
                        }
                    } else {
                        Timber.d("+++++++QUICKPOINT DEBUG HIT BLOCK 2");
                        // The payment dialog opens 500 ms later, on the main looper of the thread
                        // that calls saveOrder.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showPaymentDialog();
                            }
                        }, 500);
                    }
                } else if (goTerminal1 && addedItems.equals("[]")) {
                    showTerminal1 = false;
                    Debug.debug("TERM 1", "Checkpoint 2");
                    if(Build.MANUFACTURER.equals("PAX")&&getSessionManager().getManufacturer().equals("PAX")) {
                        showTerminal1 = true;
                            Timber.d("********************in pax block terminal 1 is true and added items is empty");
                            // The runnable reads the adapter selection and the balance when it
                            // runs, 500 ms after this call, not at the moment of saving.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Timber.d("*********hit term 1 should do some logic 2 runnable");
                                    ArrayList<String> splitsList = new ArrayList<>();
                                    ArrayList<String> splitsListTotals = new ArrayList<>();
                                    boolean seatHeaderFound = false;
                                    boolean isSelected = false;
                                    String selectedSeat = "";
                                    String selectedSeatAmount = "";
                                    boolean isSelectedBySeat = false;
                                    int counterForArrays = 0;
                                    boolean isSelectedBySplit = false;
                                    for (int i = 0; i < mItemAdapter.dataAry.size(); i++) {
                                        TicketItem item = mItemAdapter.dataAry.get(i);
                                        Timber.d("********ticket item selected = %s", item.toString());
                                        if (item.isSelected() && !item.isSeatHeader() && !item.getQuantity().equalsIgnoreCase("null")) {
                                            Timber.d("***********************CAUGHT AN ITEM");
                                            if (!seatHeaderFound) {
                                                amountToPay = 0.0;
                                                Timber.d("****************set amount to pay to %s", amountToPay);
                                                seatHeaderFound = true;
                                            }
                                            isSelected = true;
                                        } else if (item.isSelected() && item.getSeatNum() != null) {
                                            // A seat header's seatNum is expected to hold a space.
                                            // The second token is taken as the seat or split id,
                                            // and a value without a space throws.
                                            selectedSeat = item.getSeatNum().split(" ")[1];
                                            selectedSeatAmount = item.getAmount_due();
                                            Timber.d("++++++++++++++CAUGHT A SEAT TITLE for seat " + selectedSeat + " for total " + item.getAmount_due() + " " + counterForArrays + "is split " + isSeatView + "\n seat header item is " + item.toString());
                                            if (!isSeatView) {
                                                Timber.d("+++++++++++++++ NOT SEAT VIEW");
                                                splitsList.add(selectedSeat);
                                                splitsListTotals.add(selectedSeatAmount);
                                                isSelectedBySeat = false;
                                                isSelectedBySplit = true;
                                            } else {
                                                splitsListTotals.add(selectedSeatAmount);
                                                splitsList.add(selectedSeat);
                                                isSelectedBySeat = true;
                                                isSelectedBySplit = false;
                                            }
                                            if (!splitsList.isEmpty() && !splitsListTotals.isEmpty()) {
                                                Timber.d("+++++++AFTER CATCHING HEADER, IS BY SPLIT = " + isSelectedBySplit + " added to arrays " + splitsList.get(counterForArrays) + " and totals " + splitsListTotals.get(counterForArrays) + " and count is " + counterForArrays);
                                            }
                                            // The first selected header sets the amount, and later
                                            // headers add their amount_due. For example, headers
                                            // of 12.50 and 8.00 give 20.50.
                                            if (counterForArrays >= 1) {
                                                Timber.d("++++++++count " + counterForArrays + " was greater than or equal to one, add to total");
                                                amountToPay += Utils.parseDouble(item.getAmount_due());
                                            } else {
                                                Timber.d("++++++++count " + counterForArrays + "was less than one, set total");
                                                amountToPay = Utils.parseDouble(item.getAmount_due());
                                            }
                                            counterForArrays++;
                                            Timber.d("+++++++was a seat header, total from that header is " + amountToPay);
                                            isSelected = true;
                                            seatHeaderFound = true;
                                        }
                                        Timber.d("******************is item " + item.getItem_name() + " selected? " + item.isSelected());
                                        // Unless the selection is by seat, selected entries add
                                        // (item_total + taxes) * quantity, but only when all four
                                        // values are non-null.
                                        if (!isSelectedBySeat && item.isSelected()) {
                                            if (item.getItem_total() != null && item.getQuantity() != null && item.getTax1_amount() != null && item.getTax2_amount() != null) {
                                                amountToPay += Utils.parseDouble(item.getItem_total())
                                                        * Integer.parseInt(item.getQuantity())
                                                        + (Utils.parseDouble(item.getTax1_amount())
                                                        + Utils.parseDouble(item.getTax2_amount()))
                                                        * Integer.parseInt(item.getQuantity());
                                            }
                                        }
                                        Timber.d("****************set amount to pay to %s", amountToPay);
                                    }
                                    Intent surchargeIntent = new Intent();
                                    surchargeIntent.putExtra("ticket_id", ticket_id_tb);
                                    Timber.d("**********************is selected " + isSelected + " is by seat " + isSelectedBySeat);
                                    if (isSelected) {
                                        Timber.d("****************amount to pay going to intent %s", amountToPay);
                                        surchargeIntent.putExtra("amount", amountToPay);
                                        if (!splitsList.isEmpty()) {
                                            StringBuilder sb = new StringBuilder();
                                            // The seat or split ids are joined with commas and no
                                            // trailing separator, for example "1,3". The totals
                                            // below are joined the same way, in the same order.
                                            int lastIndex = splitsList.size();
                                            for (int k = 0; k < splitsList.size(); k++) {
                                                if (k == lastIndex - 1) {
                                                    sb.append(splitsList.get(k));
                                                } else {
                                                    sb.append(splitsList.get(k) + ",");
                                                }
                                            }
                                            Timber.d("+++++2 strings to send are for splits " + sb.toString());
                                            surchargeIntent.putExtra("splitsList", sb.toString());
                                        }
                                        if (!splitsListTotals.isEmpty()) {
                                            StringBuilder sbTotals = new StringBuilder();
                                            int lastIndex = splitsListTotals.size();
                                            for (int k = 0; k < splitsListTotals.size(); k++) {
                                                if (k == lastIndex - 1) {
                                                    sbTotals.append(splitsListTotals.get(k));
                                                } else {
                                                    sbTotals.append(splitsListTotals.get(k) + ",");
                                                }
                                            }
                                            Timber.d("+++++2 strings to send are for totals " + sbTotals.toString());
                                            surchargeIntent.putExtra("splitsListTotals", sbTotals.toString());
                                        }
                                    }
                                    if (isSelectedBySeat) {
                                        Timber.d("*******adding seat to intent " + selectedSeat);
                                        Timber.d("Paymentcheck*********** putting in payment seat with intent " + selectedSeat);
                                        surchargeIntent.putExtra("paymentSeat", selectedSeat);
                                    } else if (isSelectedBySplit) {
                                        Timber.d("Paymentcheck*********** putting in payment seat as PAYMENTSPLIT with intent " + selectedSeat);
                                        surchargeIntent.putExtra("paymentSplit", selectedSeat);
                                        sm.saveSplit(selectedSeat);
                                    } else {
                                        Timber.d("******shouldnt be here if item selected");
                                        surchargeIntent.putExtra("amount", Utils.parseDouble((String) tv_balance.getText()));

                                    }
                                    surchargeIntent.putExtra("tip", 0.0);
                                    surchargeIntent.putExtra("type", "CARD");
                                    surchargeIntent.putExtra("mUniqueId", mUniqueId);
                                    surchargeIntent.putExtra("total", txtTotal.getText());
                                    surchargeIntent.putExtra("type_exec", "PAXSP");
                                    surchargeIntent.putExtra("ticket", ticketNum);
                                    surchargeIntent.putExtra("orderId", orderId);

                                    // paying less than the balance means this is not the final payment
                                    if(amountToPay<Double.parseDouble(tv_balance.getText().toString())){
                                        String displayType = displayTypePrefs.getString(displayTypeKey, "None");
                                        Timber.e("RECEIPTFLOW ---> caught a non final payment: amount to pay is " + amountToPay + " and balance is " + Double.parseDouble(tv_balance.getText().toString()) + "Order type: " + orderType +" Display type key " + displayType + "ticket vals? mUniqueId:  "  + mUniqueId + " ticketNum: " + ticketNum+ " mTicket: " + mTicket + " : ");
                                        Timber.e("RECEIPTFLOW ---> caught order \n" + order.toString());
                                        Timber.e("RECEIPTFLOW ---> split? \n : " + selectedSeatAmount + " : " + splitBy);
                                        if(splitBy!=-1) {
                                            surchargeIntent.putExtra("percentage_covers",1.0/splitBy );
                                            Timber.e("RECEIPTFLOW -> just put percentage_covers to " +1.0/splitBy);
                                        }
                                        surchargeIntent.putExtra("final", false);
                                    } else {
                                        surchargeIntent.putExtra("final", true);
                                    }
                                    surchargeIntent.putExtra("order_display_type", displayTypePrefs.getString(displayTypeKey, "None"));
                                    surchargeIntent.putExtra("ticketNum", mTicket);
                                    surchargeIntent.putExtra("mUniqueId", mUniqueId);
                                    // amountToPay is cleared once it is in the intent, so the next
                                    // payment starts from zero.
                                    amountToPay = 0.0;
                                    if (Build.MODEL.startsWith("A") && getSessionManager().getTips().equalsIgnoreCase("Before")) {
                                        Timber.d("Paymentcheck*********** in intent block with no paymentseat");
                                        Intent intent = new Intent(MenuActivity.this, TipActivity.class);
                                        intent.putExtra("actualAmount", tv_balance.getText());
                                        intent.putExtra("orderAmount", tv_balance.getText());
                                        intent.putExtra("grand_total", grand_total);
                                        intent.putExtra("total", txtTotal.getText());
                                        intent.putExtra("orderId", "");
                                        intent.putExtra("uniqueId", mUniqueId);
                                        intent.putExtra("taxAmount", tax);
                                        intent.putExtra("subAmount", sub_total);
                                        intent.putExtra("ticket", ticketNum);
                                        intent.putExtra("ticket_id", ticket_id_tb);
                                        intent.putExtra("table", table);
                                        intent.putExtra("type_exec", "PAXSP");
                                        intent.putExtra("type", "CARD");
                                        intent.putExtra("offline", haveNetworkConnection());
                                        startActivity(intent);
                                    } else if (getSessionManager().getSurcharge().equalsIgnoreCase("InApp") && goTerminal1 && Build.MANUFACTURER.equalsIgnoreCase("PAX") && haveNetworkConnection()) {
                                        Timber.e("RECEIPTFLOW -->  surcharge fragment being called, passing through data intent");
                                        SurchargeFragment surFrag = new SurchargeFragment(surchargeIntent, mDialogInteractionHandler);
                                        FragmentManager fm = getSupportFragmentManager();
                                        Fragment prev = fm.findFragmentByTag("surcharge_dialog");
                                        if (prev != null) {
                                            fm.beginTransaction().remove(prev).commitAllowingStateLoss();
                                        }
                                        surFrag.show(fm, "surcharge_dialog");
                                    } else {
                                        Timber.d("********** have network connection is " + haveNetworkConnection());
                                        // Without a network the card payment goes to the store and
                                        // forward screen instead of the online PAX payment.
                                        if (haveNetworkConnection()) {
                                            Timber.d("*************Starting pax device payment activity");
                                            Intent launch = new Intent(MenuActivity.this, PAXDevicePaymentActivity.class);
                                            launch.putExtras(surchargeIntent);
                                            Timber.d("Paymentcheck*********** calling pax payment activity");
                                            startActivity(launch);
                                        } else {
                                            Timber.d("============starting pax store and forward activity");
                                            Intent launch = new Intent(MenuActivity.this, PaxStoreAndForwardActivity.class);
                                            launch.putExtras(surchargeIntent);
                                            startActivity(launch);
                                        }
                                    }

                                    stopDisconnectTimer();
                                }
                            }, 500);
                    } else {
                        Timber.d("Paymentcheck*********** else block....shouldnt be here");
                        initiatePayment(Utils.parseDouble((String) tv_balance.getText()), 0.0);
                    }
                } else if (sendQuickPoint && !goTerminal1 && addedItems.equals("[]")) {
                    try {
                        if (sm.getUpselling().equalsIgnoreCase("yes")) {
                            if(isContinueBottonClick) {
                                isContinueBottonClick=false;
                                sendQuickPoint = false;
                                sendQuickPointPayment(mUniqueId, mUniqueId);
                            }
                            else
                                checkForSuggestion(null);
                        } else {
                            terminalProgress();
                            sendQuickPoint = false;
                            sendQuickPointPayment(mUniqueId, mUniqueId);
                        }
                    } catch (Exception e) {
                        Timber.tag(TAG).d(e.toString());
                    }
                } else if (isTapPoint && addedItems.equals("[]")) {
                    isTapPoint = false;
                    startTapPoint();
                } else if (isCashPoint && addedItems.equals("[]")) {
                    isCashPoint = false;
                    startCashPoint();
                } else {
                    Timber.tag("CHECK 7").v("CHECK 7");
                    // On the non-FAST path, the order is created with empty type, table and cover
                    // arguments.
                    createOrder("", "", "", "", "");
                    Timber.tag("CHECK123").v("TEST");
                }
            }
        } else {
            Timber.tag(TAG).v("unclickable");
        }

        Timber.tag("SAVE END").v("_______________________________________");
    }
}
