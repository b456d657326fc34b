package com.rentevik.softpoint.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.common.sql.room.entities.Ticket;
import com.rentevik.softpoint.fragment.TicketAllergenFragment;
import com.rentevik.softpoint.pojo.OrderHistoryTicketItemNew;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.menu.GroupsPojo;
import com.rentevik.softpoint.pojo.menu.ItemsPojo;
import com.rentevik.softpoint.pojo.menu.MenusPojo;
import com.rentevik.softpoint.pojo.menu.ModifierDetailPojo;
import com.rentevik.softpoint.pojo.menu.ModifiersPojo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {

    static final String TAG;
    public int mSelectedRow;
    public int mSelectedMenuRow;
    public ItemAdapter mItemAdapter;
    public ArrayList<TicketItem> mTicketList;
    @BindView(R.id.tv_subtotal)
    public TextView txtSubTotal;
    @BindView(R.id.tv_balance)
    public TextView tv_balance;
    @BindView(R.id.tv_total)
    public TextView txtTotal;
    public String mUniqueId;
    public int sidesMax;
    public int doubleMax;
    public int comboMax;
    PaxSecondaryDisplay secondaryDisplay;
    @BindView(R.id.btnAllergens)
    ImageButton btnAllergens;
    public String client_allergen;
    public List<String> client_allergen_included;
    public List<String> client_allergen_excluded;
    private List<OrderHistoryTicketItemNew> orderHistoryTicketCopy;
    private TicketItem newItem;
    private Ticket currentOfflineTicket;

    /**
     * Null means no stored ticket; the screen keeps its current totals and currentOfflineTicket
     * keeps its previous value.
     */
    private void setTicketValuesOffline(Ticket dataBaseTicket) {
        Timber.tag("SAF").d("database ticket is " + dataBaseTicket);
        if(dataBaseTicket == null) {
            return;
        }
        Timber.tag("SAF").d("database ticket should be populating screen now...");
        currentOfflineTicket = dataBaseTicket;
        // The stored totals are shown as they are, without recomputing them from the ticket items.
        txtTotal.setText(dataBaseTicket.getGrand_total());
        txtSubTotal.setText(dataBaseTicket.getSub_total());
        tv_balance.setText(dataBaseTicket.getDue());
    }

    /**
     * The list is kept and then replayed onto mTicketList at once, so the caller must pass it in
     * ticket order: each item first, followed directly by its modifier rows.
     */
    public void setOrderHistoryTicketCopy(List<OrderHistoryTicketItemNew> ticketItems) {
        this.orderHistoryTicketCopy = ticketItems;
        loadOrderHistory();
    }

    /**
     * Rebuilds ticket rows from order history by matching each history entry against the menu
     * currently held in Utils, then recomputes and shows the totals.
     */
    private void loadOrderHistory() {
        JSONArray modArray;
        // Flattens every group of every menu into one list, so a menu_item_id is looked up across
        // all menus; the first match wins.
        List<ItemsPojo> itemsPojoList = new ArrayList<>();
        for (MenusPojo menu : Utils.getMenu().getMenus()) {
            for (GroupsPojo group : menu.getGroups()) {
                itemsPojoList.addAll(group.getItems());
            }
        }

        boolean nextItem;
        // This total covers the modifiers of all items together and is added once to the subtotal
        // at the end, not per item.
        float modifierItemTotal = 0.0f;
        for (int i = 0; i < orderHistoryTicketCopy.size(); i++) {
            // Modifier rows are never turned into ticket rows themselves; they are consumed
            // through the parent item that comes before them.
            if (!orderHistoryTicketCopy.get(i).getIsModifier()) {
                List<String> mod_id = new ArrayList<>();
                List<String> mod_quantity = new ArrayList<>();
                List<String> mod_special = new ArrayList<>();
                Timber.tag(TAG).d("loadOrderHistory: -- " + mod_id.size());
                if (orderHistoryTicketCopy.get(i).getHasModifier()) {
                    // Collects the run of modifier rows right after this item and stops at the
                    // first non-modifier, which belongs to the next item.
                    for (int j = i + 1; j < orderHistoryTicketCopy.size(); j++) {
                        if (orderHistoryTicketCopy.get(j).getIsModifier()) {
                            mod_id.add(orderHistoryTicketCopy.get(j).getId());
                            mod_quantity.add(orderHistoryTicketCopy.get(j).getQuantity());
                            mod_special.add(orderHistoryTicketCopy.get(j).getSpecial());
                        } else {
                            break;
                        }
                    }
                }

                // An item whose id is not in the menu is dropped without a row, and its modifiers
                // are dropped with it.
                for (ItemsPojo itemsPojo : itemsPojoList) {
                    if (itemsPojo.getMenu_item_id().equals(orderHistoryTicketCopy.get(i).getId())) {
                        newItem = new TicketItem();
                        newItem.setItem_name(itemsPojo.getName());
                        newItem.setMenu_item_id(itemsPojo.getMenu_item_id());
                        newItem.setQuantity(orderHistoryTicketCopy.get(i).getQuantity());
                        newItem.setNew_item("new");
                        newItem.setPrice(itemsPojo.getOrigPrice());
                        Timber.tag("MODDEBUG").v("setting price per unit 1");
                        newItem.setPrice_per_unit(itemsPojo.getOrigPrice());
                        newItem.setArticle_type(itemsPojo.getArticle_type());
                        newItem.setAllergen(itemsPojo.getAllergen());
                        newItem.setCustom(itemsPojo.getCustom());
                        newItem.setSideLimit(itemsPojo.getSides_limit());
                        newItem.setToppings_max(itemsPojo.getToppings_max());
                        newItem.setMax_quantity(itemsPojo.getMax_quantity());
                        newItem.setTicket(itemsPojo.getTicket());
                        // Every replayed item gets the menu and category that are selected now,
                        // not the ones it was ordered from.
                        newItem.setSelectedMenu(mSelectedMenuRow);
                        newItem.setSelectedCategory(mSelectedRow);
                        newItem.setMenu_id(itemsPojo.getMenu_id());
                        newItem.setModifiers(itemsPojo.getModifiers());
                        // Side, double and combo counts start at zero, with the activity's current
                        // maxima as limits.
                        newItem.setSides(0);
                        newItem.setDouble(0);
                        newItem.setCombo(0);
                        newItem.setSidesCount(sidesMax);
                        newItem.setDoubleCount(doubleMax);
                        newItem.setComboCount(comboMax);
                        newItem.setSidesReq(itemsPojo.getSides_required());
                        newItem.setDoubleReq(itemsPojo.getDouble_required());
                        newItem.setComboReq(itemsPojo.getCombo_required());

                        modArray = new JSONArray();
                        // Modifiers are only rebuilt when the history has some and the menu item
                        // still defines modifier groups; otherwise an empty JSON array is stored.
                        if (mod_id.size() > 0 && itemsPojo.getModifiers() != null && itemsPojo.getModifiers().size() > 0) {
                            Timber.tag(TAG).d("loadOrderHistory: 11111 - ");
                            int count = 0;
                            nextItem = false;
                            // For each history modifier id, every detail of every group is
                            // searched; count tracks matches so the scan can stop early once all
                            // ids are found.
                            for (int m = 0; m < mod_id.size(); m++) {
                                for (ModifiersPojo modifiers : itemsPojo.getModifiers()) {
                                    if (modifiers.getDetail() != null && modifiers.getDetail().size() > 0) {
                                        for (ModifierDetailPojo modDetail : modifiers.getDetail()) {
                                            Timber.tag(TAG).d("loadOrderHistory: " + mod_id.toString());
                                            Timber.tag(TAG).d("loadOrderHistory: " + mod_special.toString());
                                            if (mod_id.get(m).equals(modDetail.getId())) {
                                                Timber.tag(TAG).d("loadOrderHistory: modDetail getId() - " + modDetail.getId());
                                                Timber.tag(TAG).d("loadOrderHistory: modDetail.getSpecial() - " + modDetail.getSpecial());
                                                try {
                                                    JSONObject modData = new JSONObject();
                                                    modData.put("id", itemsPojo.getMenu_item_id());
                                                    modData.put("mod_id", modDetail.getId());
                                                    // The name gets a portion prefix when a special is
                                                    // set, for example "H1 - " in front of the modifier
                                                    // name.
                                                    modData.put("name", (TextUtils.isEmpty(mod_special.get(m)) ? "" : mod_special.get(m) + " - ") + modDetail.getModifier());
                                                    // An empty quantity counts as one.
                                                    modData.put("quantity", TextUtils.isEmpty(mod_quantity.get(m)) ? "1" : mod_quantity.get(m));
                                                    // A size-specific price takes precedence over the
                                                    // base price.
                                                    if (modDetail.getSize_price() != null) {
                                                        modData.put("price", modDetail.getSize_price());
                                                    } else {
                                                        modData.put("price", modDetail.getPrice());
                                                    }
                                                    modData.put("type", modDetail.getType());
                                                    // A missing unit price is treated as 0.00, and then
                                                    // no portion division is applied.
                                                    String modPriceItem = TextUtils.isEmpty(modDetail.getPrice_per_unit()) ? "0.00" : modDetail.getPrice_per_unit();
                                                    // For example a unit price of 3.00 becomes 1.50 for
                                                    // H1 or H2 and 0.75 for Q1 to Q4; any other special
                                                    // keeps the full price.
                                                    if (!TextUtils.isEmpty(mod_special.get(m)) && !TextUtils.isEmpty(modDetail.getPrice_per_unit())) {
                                                        // Half and quarter portions are priced proportionally
                                                        switch (mod_special.get(m)) {
                                                            case "H1":
                                                            case "H2":
                                                                // This uses the device locale, while the later
                                                                // formatting forces Locale.US.
                                                                modPriceItem = String.format("%.2f", Utils.parseDouble(modPriceItem) / 2);
                                                                break;
                                                            case "Q1":
                                                            case "Q2":
                                                            case "Q3":
                                                            case "Q4":
                                                                modPriceItem = String.format("%.2f", Utils.parseDouble(modPriceItem) / 4);
                                                                break;
                                                        }
                                                    }
                                                    modData.put("price_per_unit", modPriceItem);
                                                    modData.put("special", mod_special.get(m));
                                                    modData.put("included", modDetail.getIncluded());
                                                    modData.put("taxable", modDetail.getTaxable());

                                                    // The amount added here is quantity times the
                                                    // possibly divided unit price, e.g. 2 × 0.75 = 1.50.
                                                    modifierItemTotal = modifierItemTotal + (Utils.parseFloat(modData.getString("quantity"))
                                                            * Utils.parseFloat(modData.getString("price_per_unit")));
                                                    modArray.put(modData);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                                count++;

                                                Timber.tag(TAG).d("loadOrderHistory: foundMods - " + count);
                                                // Once every history modifier id has matched,
                                                // nextItem ends the inner loops.
                                                if (count == mod_id.size()) {
                                                    Timber.tag(TAG).d("loadOrderHistory: nextItem - true");
                                                    nextItem = true;
                                                }
                                            }
                                            if (nextItem) {
                                                break;
                                            }
                                        }
                                    }
                                    if (nextItem) {
                                        break;
                                    }
                                }
                            }
                        }
                        Timber.tag(TAG).d("loadOrderHistory: " + modArray.toString());
                        newItem.setItem_modified(modArray.toString());
                        // The following builders turn the modifier array into parallel
                        // comma-separated lists; a position in one list matches the same position
                        // in the others.
                        StringBuilder m_listB = new StringBuilder();
                        StringBuilder quantity = new StringBuilder();
                        StringBuilder price = new StringBuilder();
                        StringBuilder mod_spec = new StringBuilder();
                        StringBuilder mod_section = new StringBuilder();
                        for (int m = 0; m < modArray.length(); m++) {
                            try {
                                JSONObject jsonObject = modArray.getJSONObject(m);
                                Timber.d("GLOBALMOD88 - " + jsonObject);

                                // Entries with an empty quantity are left out of all lists.
                                if (!TextUtils.isEmpty(jsonObject.getString("quantity"))) {

                                    if (m_listB.toString().equals("")) {
                                        m_listB = new StringBuilder(jsonObject.getString("mod_id"));
                                    } else {
                                        m_listB.append(",").append(jsonObject.getString("mod_id"));
                                    }

                                    if (quantity.toString().equals("")) {
                                        quantity = new StringBuilder(jsonObject.getString("quantity"));
                                    } else {
                                        quantity.append(",").append(jsonObject.getString("quantity"));
                                    }

                                    if (price.toString().equals("")) {
                                        Double number = Utils.parseDouble(jsonObject.getString("price_per_unit"));
                                        // Locale.US keeps a dot as the decimal separator, so the
                                        // commas between list entries stay unambiguous.
                                        String answer = String.format(Locale.US, "%.2f", number);
                                        price = new StringBuilder(answer);
                                    } else {
                                        Double number = Utils.parseDouble(jsonObject.getString("price_per_unit"));
                                        price.append(",").append(String.format(Locale.US, "%.2f", number));
                                    }

                                    // When the first special is empty a lone "," holds its place,
                                    // and the next special is appended directly after it; for
                                    // specials "" and "H1" the result is ",H1".
                                    if (mod_section.toString().equals("")) {
                                        if (!TextUtils.isEmpty(jsonObject.getString("special"))) {
                                            mod_section = new StringBuilder(jsonObject.getString("special"));
                                        } else {
                                            mod_section = new StringBuilder(",");
                                        }
                                    } else if (mod_section.toString().equals(",")) {
                                        mod_section.append(jsonObject.getString("special"));
                                    } else {
                                        mod_section.append(",").append(jsonObject.getString("special"));
                                    }

                                    // This appends nothing, so the mod_spec list stays empty.
                                    mod_spec.append("");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A broken entry stops the loop, and the lists keep only the
                                // entries built before it.
                                break;
                            }
                        }
                        Timber.tag(TAG).d("loadOrderHistory: m_listB - " + m_listB.toString());
                        Timber.tag(TAG).d("loadOrderHistory: quantity - " + quantity.toString());
                        Timber.tag(TAG).d("loadOrderHistory: price - " + price.toString());
                        Timber.tag(TAG).d("loadOrderHistory: mod_spec - " + mod_spec.toString());
                        Timber.tag(TAG).d("loadOrderHistory: mod_section - " + mod_section.toString());
                        Timber.tag("ORDERDEBUG").v("SETTING MOD LIST 3");
                        newItem.setModifier_list(m_listB.toString());
                        newItem.setModifier_qty(quantity.toString());
                        newItem.setMod_price(price.toString());
                        newItem.setMod_special(mod_spec.toString());
                        newItem.setMod_section(mod_section.toString());
                        Timber.e("ADDITEMDEBUG here 19");
                        mTicketList.add(newItem);
                        // Only the first menu match for an id is used.
                        break;
                    }
                }
            }
        }
        // The adapter and, when present, the secondary display are refreshed before the totals are
        // recomputed.
        mItemAdapter.notifyDataSetChanged();
        if (secondaryDisplay != null) {
            secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);
        }

        // The subtotal covers every row in mTicketList, including rows that were there before this
        // replay, while the modifier part covers only the replayed modifiers.
        double subTotal = 0.0;
        for (TicketItem ticketItem : mTicketList) {
            // Rows with no name, an empty quantity or the quantity "-" do not count.
            if (ticketItem.getItem_name() != null && !TextUtils.isEmpty(ticketItem.getQuantity()) && !ticketItem.getQuantity().equals("-")) {
                // For example a unit price of 4.50 with quantity 2 adds 9.00.
                subTotal = subTotal + (Utils.parseFloat(ticketItem.getPrice_per_unit()) * Utils.parseInt(ticketItem.getQuantity()));
            }
        }
        subTotal = subTotal + modifierItemTotal;

        Timber.d("@@@@@@@@@@@@@@@@@@ setting balance 2");
        Timber.tag("3331 subtotal").v(String.valueOf(subTotal));
        // Subtotal, total and balance all show the same value, because no tax or payment is
        // applied here.
        txtSubTotal.setText("" + String.format(Locale.US, "%.2f", subTotal));
        txtTotal.setText("" + String.format(Locale.US, "%.2f", subTotal));
        tv_balance.setText("" + String.format(Locale.US, "%.2f", subTotal));
        Timber.d("989898 enable buttons 3");
        enableButtons();
    }
    /**
     * Any allergen dialog already shown is removed first, so only one stays under the tag.
     */
    private synchronized void showTicketAllergensDialog() {
        Timber.tag(TAG).v("Show Ticket Allergens Dialog");

        TicketAllergenFragment editNameDialogFragment = new TicketAllergenFragment();
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag("fragment_allergen");
        if (fragment != null) {
            fm.beginTransaction().remove(fragment).commit();
        }
        editNameDialogFragment.show(fm, "fragment_allergen");
    }

    /**
     * Splits the client allergen string into allergens found on the menu and allergens not found
     * there, and sets client_allergen for display.
     */
    public void setClientAllergens(String allergens) {

        client_allergen_included = new ArrayList<>();
        client_allergen_excluded = new ArrayList<>();
        if (!TextUtils.isEmpty(allergens)) {
            btnAllergens.setVisibility(View.VISIBLE);
            btnAllergens.setOnClickListener(v -> showTicketAllergensDialog());

            List<String> client_allergys = new ArrayList<>();
            if (allergens.contains(",")) {
                // The split drops spaces around commas, so "nuts , milk" gives "nuts" and "milk".
                client_allergys = Arrays.asList(allergens.trim().split("\\s*,\\s*"));
            } else {
                client_allergys.add(allergens);
            }

            for (String client_allergy : client_allergys) {
                // The match is case-sensitive here, unlike the match in setAllergensButtonColor.
                if (Utils.mAllMenuAllergens.contains(client_allergy)) {
                    client_allergen_included.add(client_allergy);
                } else {
                    client_allergen_excluded.add(client_allergy);
                }
            }

            if (client_allergen_included.size() > 0) {
                Collections.sort(client_allergen_included);
                // The included allergens are sorted and joined with ", ", e.g. "milk, nuts".
                client_allergen = Arrays.toString(client_allergen_included.toArray()).replace("[", "").replace("]", "");
            } else {
                // When none of the client allergens are on the menu, the raw input string is kept.
                client_allergen = allergens;
            }
        } else {
            // An empty or null input clears the allergen text and hides the button.
            client_allergen = "";
            if (btnAllergens.getVisibility() == View.VISIBLE)
                btnAllergens.setVisibility(View.GONE);
        }
    }


    /**
     * The button is shown without a filter when any client allergen matches a menu allergen
     * ignoring case; otherwise it is tinted white.
     */
    public void setAllergensButtonColor() {
        if (!TextUtils.isEmpty(client_allergen)) {
            List<String> client_allergys = new ArrayList<>();
            if (client_allergen.contains(",")) {
                client_allergys = Arrays.asList(client_allergen.trim().split("\\s*,\\s*"));
            } else {
                client_allergys.add(client_allergen);
            }

            for (String allerge : Utils.mAllMenuAllergens) {
                for (String client_allergy : client_allergys) {
                    if (allerge.equalsIgnoreCase(client_allergy)) {
                        btnAllergens.clearColorFilter();
                        return;
                    }
                }
            }
        }
        btnAllergens.setColorFilter(getResources().getColor(R.color.white));
    }

    public Button quickPointBtnOk;

    public Button quickPointBtnCancel;

    public ImageView quickPointImg;

    public TextView quickPointText;

    private LinearLayout quickPointDialogLayoutProgress;
    private LinearLayout quickPointDialoglayoutPaymentFailed;
    private LinearLayout quickPointDialoglayoutPaymentSuccess;
    private ProgressBar quickPointDialogprogressBar;
    private boolean successPayment;
    private Dialog quickPointDialog;
    /**
     * Method to show an ongoing Quick Point payment progress
     */
    protected void terminalProgress() {
        Timber.tag("terminalProgress").v("terminalProgress");
        try{
            quickPointDialog = new Dialog(this);
            quickPointDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            quickPointDialog.setOnShowListener(dialog -> {

            });
            quickPointDialog.setContentView(R.layout.dialog_quickpoint_notify);
            quickPointDialogLayoutProgress = quickPointDialog.findViewById(R.id.layout);
            quickPointDialoglayoutPaymentFailed=quickPointDialog.findViewById(R.id.layoutPaymentFailed);
            quickPointDialoglayoutPaymentFailed.setVisibility(View.GONE);

            quickPointDialoglayoutPaymentSuccess=quickPointDialog.findViewById(R.id.layoutPaymentSuccess);
            quickPointDialoglayoutPaymentSuccess.setVisibility(View.GONE);

            quickPointDialogprogressBar = quickPointDialog.findViewById(R.id.progressBar);

            quickPointImg = quickPointDialog.findViewById(R.id.quick_point_ticket_image);
            quickPointBtnOk = quickPointDialog.findViewById(R.id.quick_point_ticket_btnOk);
            quickPointBtnCancel = quickPointDialog.findViewById(R.id.quick_point_ticket_btnCancel);
            quickPointText = quickPointDialog.findViewById(R.id.quick_point_ticket_text_start);
            quickPointText.setText(R.string.msg_direct_costumer_payment);

            quickPointImg.setVisibility(View.GONE);
            quickPointDialog.setCanceledOnTouchOutside(false);

            quickPointDialog.show();
            // OK starts disabled and greyed out and is enabled only in the success callback below.
            quickPointBtnOk.setEnabled(false);
            quickPointBtnOk.setTextColor(getResources().getColor(R.color.light_gray));
            quickPointBtnOk.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            quickPointBtnOk.setOnClickListener(v -> {
                quickPointDialog.hide();
                // The current step is read from the dialog text, so each message text here drives
                // the flow.
                if (quickPointText.getText().equals(R.string.msg_direct_costumer_payment)) {
                    quickPointText.setText("Waiting for the payment.");
                    quickPointBtnCancel.setVisibility(View.GONE);
                    quickPointDialog.show();
                }else if(quickPointText.getText().equals("Payment Failure") || quickPointText.getText().equals("timeout")){
                    quickPointDialog.hide();
                    Timber.d("989898 enable buttons 1");
                    enableButtons();
                }else {
                    quickPointDialog.hide();
                    // The handler runs on the main looper, so the callback can update the dialog
                    // views directly.
                    showCloseTicketDialog(new Handler(Looper.getMainLooper()){
                        @Override
                        public void handleMessage(@NonNull Message msg) {
                            quickPointDialog.show();
                            quickPointBtnOk.setEnabled(true);
                            quickPointBtnOk.setTextColor(getResources().getColor(R.color.green_600));
                            quickPointBtnOk.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                            quickPointDialogprogressBar.setVisibility(View.GONE);
                            quickPointImg.setVisibility(View.VISIBLE);
                            quickPointText.setText(R.string.msg_payment_succeeded);
                            quickPointBtnOk.setText(R.string.message_ok);
                            quickPointBtnCancel.setVisibility(View.GONE);
                            // This flag decides what happens when the dialog is dismissed.
                            successPayment = true;

                        }
                    });
                }
            });

            // Cancel only dismisses; the dismiss listener then decides what follows.
            quickPointBtnCancel.setOnClickListener(v -> quickPointDialog.dismiss());

            // After a successful payment the activity returns to MainActivity and finishes; in
            // every other case dismissing sends the Quick Point payment request with mUniqueId.
            quickPointDialog.setOnDismissListener(dialog -> {
                if (successPayment){
                    hideKeyboard(this);

                    Intent intent = new Intent(MenuActivity.this, MainActivity.class);
                    // REORDER_TO_FRONT brings an existing MainActivity forward instead of creating
                    // another one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("quick_ticket", "");
                    intent.putExtra("stopQSR", true);
                    intent.putExtra("extra_option", 100);
                    startActivity(intent);
                    Timber.i("Finish 1");
                    finish();
                }else {
                    sendQuickPointPayment(mUniqueId,mUniqueId,true);
                }
            });
        }catch (Exception e){

        }

    }
}
