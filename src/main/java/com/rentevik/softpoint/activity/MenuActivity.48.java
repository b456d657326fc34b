package com.rentevik.softpoint.activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.CountOnHand;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.fragment.GlassFragment;
import com.rentevik.softpoint.fragment.OpenPriceFragment;
import com.rentevik.softpoint.fragment.WeightFragment;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.menu.GroupsPojo;
import com.rentevik.softpoint.pojo.menu.ItemsPojo;
import com.rentevik.softpoint.pojo.menu.MenusPojo;
import com.rentevik.softpoint.widget.InteractiveDialog;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {
    static final String TAG;

    SessionManager sm;
    public boolean quantityFlag;
    public boolean amountFlag;
    private boolean itemAddedValidation;
    public String softpointType;
    public int sidesMax, doubleMax, comboMax;
    public String split;
    public CountOnHand countingOnHand;

    @BindView(R.id.txtTicket)
    public TextView txtTicket;
    @BindView(R.id.txtCartItem)
    public TextView txtCartItem;
    public String original_order_type;
    private String date;
    public boolean firstTime;
    String tax;
    public ArrayList<TicketItem> mTicketList;
    private String amount;
    PaxSecondaryDisplay secondaryDisplay;
    public boolean payClickable;
    public String type_of_order;
    @BindView(R.id.btnOptions)
    public Button btnOption;
    public int selectedItem;
    private MenusPojo mMenuListDrinks;
    public String orderType;
    public String comboFlag;
    public static String selectedComboSeat;
    public boolean isCombo;
    public ItemAdapter mItemAdapter;
    @BindView(R.id.items)
    public RecyclerView mItemView;
    public int mSelectedRow;
    public int mSelectedMenuRow;
    Handler mDialogInteractionHandler;
    public MenuItemAdapter mMenuAdapter;

    public class MenuItemAdapter extends RecyclerView.Adapter<MenuItemAdapter.MenuViewHolder> implements Filterable {
        public List<ItemsPojo> categoryMenuItemList;
        private long itemClickTime;

        public class MenuViewHolder extends RecyclerView.ViewHolder {

            private void addItem(final int position) {
                // While a combo is active, the combo label is written onto the catalogue entry
                // itself, so it stays on later taps of the same entry.
                if (!comboFlag.equalsIgnoreCase("none") &&
                        isCombo) {
                    Timber.e("ADDITEMDEBUG caught a combo 2");
                    categoryMenuItemList.get(position).setComboLabel(comboFlag);
                }
                // The keyboard is hidden first so the dialogs below are not covered.
                View currentFocus = getCurrentFocus();
                if (currentFocus != null) {
                    hideKeyboard(currentFocus.getWindowToken());
                }
                // Status "86" marks the item unavailable. It returns before the count on hand is
                // changed.
                if (!TextUtils.isEmpty(categoryMenuItemList.get(position).getStatus()) && categoryMenuItemList.get(position).getStatus().equals("86")) {
                    Toast.makeText(MenuActivity.this, getString(R.string.msg_irem_is_currently_unavailible), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Timber.d("++++++calling discount count on hand 1");
                    // The local count on hand is lowered here, before the double-tap guard and
                    // before any limit or group check below, so one unit is taken for every tap on
                    // an available item, including taps that are rejected later. Only the open
                    // price dialog's dismiss listener gives it back.
                    countingOnHand.DiscountLocalCountOnHand(categoryMenuItemList.get(position).getMenu_item_id(), true, false, mMenuAdapter);
                }
                // itemClickTime holds the earliest time the next tap may go through. Until then
                // taps return here, after the count on hand has already been lowered above.
                if (itemClickTime > System.currentTimeMillis()) {
                    return;
                }

                // Restaurant items ignore further taps for a short while
                if (softpointType.equalsIgnoreCase("Restaurant"))
                    itemClickTime = System.currentTimeMillis() + 1500;
                else
                    itemClickTime = System.currentTimeMillis();

                Timber.d("++++++calling discount count on hand 3");

                boolean itemAdded = false;
                if (softpointType.equalsIgnoreCase("Retail")) {
                    try {
                        if (!TextUtils.isEmpty(categoryMenuItemList.get(position).getTicket_details().getTicket_avail_closed())) {
                            String[] date = categoryMenuItemList.get(position).getTicket_details().getTicket_avail_closed().split(",");
                            Calendar calendar = Calendar.getInstance();
                            // Closed dates are a comma-separated list in "MMM dd yyyy" form,
                            // parsed with the default locale. Each entry is trimmed before
                            // parsing.
                            SimpleDateFormat formatter = new SimpleDateFormat("MMM dd yyyy");

                            for (String dayClosed : date) {
                                Calendar c1 = Calendar.getInstance();
                                Date d = formatter.parse(dayClosed.trim());
                                c1.setTimeInMillis(d.getTime());

                                // A closed date matches today when the year and day-of-year are
                                // equal, so the time of day in the parsed value does not matter.
                                if (calendar.get(Calendar.YEAR) == c1.get(Calendar.YEAR) &&
                                        calendar.get(Calendar.DAY_OF_YEAR) == c1.get(Calendar.DAY_OF_YEAR)) {
                                    Toast.makeText(MenuActivity.this, "This item is not available today.", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }

                        // itemQty is the total quantity of this menu item already on the ticket,
                        // summed over all lines and both new and old ones. Empty quantities are
                        // skipped.
                        int itemQty = 0;
                        for (int j = 0; j < mTicketList.size(); j++) {
                            TicketItem checkoutItem = mTicketList.get(j);
                            if (checkoutItem.getMenu_item_id().equals(categoryMenuItemList.get(position).getMenu_item_id())) {
                                if (!TextUtils.isEmpty(checkoutItem.getQuantity()))
                                    itemQty += Utils.parseInt(checkoutItem.getQuantity());
                            }
                        }
                        // The add is blocked only when the quantity already on the ticket is
                        // greater than the maximum. For example, with a maximum of "3", existing
                        // lines totalling 3 still allow the tap, and 4 block it. An empty maximum
                        // means no limit.
                        if (!TextUtils.isEmpty(categoryMenuItemList.get(position).getMax_quantity()) &&
                                itemQty > Utils.parseInt(categoryMenuItemList.get(position).getMax_quantity())) {
                            Toast.makeText(MenuActivity.this, "You can only add up to " + categoryMenuItemList.get(position).getMax_quantity() + " " + categoryMenuItemList.get(position).getName() + " .", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        boolean valid = false;

                        // This finds the tapped item's menu and group in the global menu. Only the
                        // first matching menu and group are examined, because each loop breaks
                        // once its id matches.
                        for (MenusPojo menusPojo : Utils.getMenu().getMenus()) {
                            if (menusPojo.getId().equals(categoryMenuItemList.get(position).getMenu_id())) {
                                for (GroupsPojo pojo : menusPojo.getGroups()) {
                                    if (pojo.getId().equals(categoryMenuItemList.get(position).getGroup_id())) {
                                        // For a one-item-per-ticket group, a ticket line conflicts
                                        // when it has a name and a real quantity (not empty and
                                        // not "-"), belongs to this category list, and is either a
                                        // different item or an already sent ("old") line.
                                        if (pojo.getOne_item_per_ticket().equalsIgnoreCase("Yes")) {
                                            for (TicketItem item : mTicketList) {
                                                if (item.getItem_name() != null && !TextUtils.isEmpty(item.getQuantity()) && !item.getQuantity().equals("-")) {
                                                    if (!item.getMenu_item_id().equals(categoryMenuItemList.get(position).getMenu_item_id()) || item.getNew_item().equalsIgnoreCase("old")) {
                                                        for (ItemsPojo idk : categoryMenuItemList) {
                                                            if (idk.getMenu_item_id().equals(item.getMenu_item_id())) {
                                                                valid = true;
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                                // The check runs after every ticket line, and valid
                                                // is never cleared. Once any line conflicts, the tap
                                                // stops at that line.
                                                if (valid) {
                                                    // Sent lines cannot be swapped, so only a message is
                                                    // shown. A new line may be replaced after
                                                    // confirmation.
                                                    if (item.getNew_item().equalsIgnoreCase("old")) {
                                                        showAlertMessage(getString(R.string.msg_this_menu_group_configured));
                                                    } else {
                                                        new AlertDialog.Builder(MenuActivity.this, R.style.AlertStyle)
                                                                .setMessage(getString(R.string.msg_this_menu_group_configured_2))
                                                                .setPositiveButton(getString(R.string.msg_yes_lower), (dialogInterface, i) -> {
                                                                    // After the conflicting line is removed, the click
                                                                    // is performed again so this item is added without a
                                                                    // further conflict from that line.
                                                                    mTicketList.remove(item);
                                                                    itemView.performClick();
                                                                    dialogInterface.dismiss();

                                                                }).setNegativeButton(getString(R.string.msg_no_lower), (dialogInterface, i) -> {
                                                            dialogInterface.dismiss();
                                                        }).show();
                                                    }
                                                    // The tap ends here whether or not the dialog is
                                                    // confirmed. The add happens only through the
                                                    // repeated click.
                                                    return;
                                                }
                                            }
                                        }
                                        break;
                                    }
                                }
                                break;
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (categoryMenuItemList.get(position).isOpen_price()) {
                        // The open price dialog starts in amount entry, not quantity entry.
                        quantityFlag = false;
                        amountFlag = true;
                        OpenPriceFragment dialog = new OpenPriceFragment(categoryMenuItemList.get(position));
                        FragmentManager manager = getSupportFragmentManager();
                        // An earlier dialog under the same tag is removed first, so a repeated tap
                        // does not stack two copies.
                        Fragment frag = manager.findFragmentByTag("fragment_open_price");
                        if (frag != null) {
                            manager.beginTransaction().remove(frag).commit();
                        }
                        dialog.show(manager, "fragment_open_price");
                    } else {
                        // The last matching new line on the ticket gets its quantity raised
                        TicketItem checkForAddons = null;
                        for (int i = 0; i < mTicketList.size(); i++) {
                            if (mTicketList.get(i).getItem_name().equals(categoryMenuItemList.get(position).getName())) {
                                if (mTicketList.get(i).getNew_item().equals("new")) {
                                    // The stored unit price is compared as a string with the
                                    // catalogue price. A line created from a price string is
                                    // formatted with two decimals, so the two match only when the
                                    // catalogue string already has that form.
                                    if (mTicketList.get(i).getPrice_per_unit().equals(categoryMenuItemList.get(position).getPrice())) {
                                        if (TextUtils.isEmpty(mTicketList.get(i).getTicetItemShowTime())) {
                                            if (categoryMenuItemList.get(position).getTicket_details() == null) {
                                                checkForAddons = mTicketList.get(i);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (checkForAddons == null) {
                            // A tapped item goes through the first check that applies, in this
                            // order: memberships, then showtimes, then a required technician, then
                            // a plain add.
                            if (categoryMenuItemList.get(position).getMembership() != null && categoryMenuItemList.get(position).getMembership().size() > 0) {
                                Timber.tag("MEMBERSHIP").v("PATH 2");
                                showMembershipDialog(categoryMenuItemList.get(position), "1");
                            } else if (categoryMenuItemList.get(position).getTicket_details() != null && categoryMenuItemList.get(position).getTicket_details().getShowtime() != null) {

                                // ticket_part_of names the menu item whose date and showtime this
                                // item shares. If that item is already on the ticket, its values
                                // are copied and no showtime picker is shown.
                                String showtimePartOf = categoryMenuItemList.get(position).getTicket_details().getTicket_part_of();
                                boolean isQuickTimeOutUsed = false;
                                String selectedShowTime = "";
                                String selectedDate = "";

                                if (!TextUtils.isEmpty(showtimePartOf)) {

                                    // Reuse the date and showtime of the ticket this item belongs to
                                    for (int x = 0; x < mTicketList.size(); x++) {
                                        if (mTicketList.get(x).getMenu_item_id().equals(showtimePartOf)) {
                                            if (mTicketList.get(x).getNew_item().equals("old")) {
                                                try {
                                                    // For a sent line, the date and showtime are read
                                                    // from item_modified. That is a JSON array whose
                                                    // second-to-last entry holds the date and whose last
                                                    // entry holds the showtime, each under "name". If
                                                    // parsing fails, both stay empty but the item is
                                                    // still added.
                                                    JSONArray itemModJSONArray = new JSONArray(mTicketList.get(x).getItem_modified());
                                                    JSONObject object = itemModJSONArray.getJSONObject(itemModJSONArray.length() - 2);
                                                    selectedDate = object.getString("name");
                                                    JSONObject secondObject = itemModJSONArray.getJSONObject(itemModJSONArray.length() - 1);
                                                    selectedShowTime = secondObject.getString("name");
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                // An unsent line still carries its showtime and date
                                                // directly.
                                                selectedShowTime = mTicketList.get(x).getTicetItemShowTime();
                                                selectedDate = mTicketList.get(x).getTicketDate();
                                            }
                                            isQuickTimeOutUsed = true;
                                            break;
                                        }
                                    }
                                    // If the parent item is not on the ticket, the normal showtime
                                    // picker is used.
                                    if (!isQuickTimeOutUsed) {
                                        getShowTimes(categoryMenuItemList.get(position), false, "1");
                                    } else {
                                        TicketItem item = new TicketItem();
                                        item.setItem_name(categoryMenuItemList.get(position).getName());
                                        item.setMenu_item_id(categoryMenuItemList.get(position).getMenu_item_id());
                                        float value = 0;
                                        // A missing price becomes 0. The price is stored with US
                                        // formatting and two decimals, so 4.5 becomes "4.50".
                                        if (categoryMenuItemList.get(position).getPrice() != null) {
                                            value = Utils.parseFloat(categoryMenuItemList.get(position).getPrice());
                                        }
                                        Timber.tag("PriceCheck").v("" + value);
                                        Timber.tag("MODDEBUG").v("setting price per unit 21");
                                        item.setPrice_per_unit(String.format(Locale.US, "%.2f", value));
                                        item.setQuantity("1");
                                        item.setNew_item("new");
                                        item.setModifiers(categoryMenuItemList.get(position).getModifiers());
                                        item.setArticle_type(categoryMenuItemList.get(position).getArticle_type());
                                        item.setAllergen(categoryMenuItemList.get(position).getAllergen());
                                        item.setCustom(categoryMenuItemList.get(position).getCustom());
                                        item.setSideLimit(categoryMenuItemList.get(position).getSides_limit());
                                        item.setToppings_max(categoryMenuItemList.get(position).getToppings_max());
                                        item.setMax_quantity(categoryMenuItemList.get(position).getMax_quantity());
                                        item.setTicket(categoryMenuItemList.get(position).getTicket());
                                        item.setMenu_id(categoryMenuItemList.get(position).getMenu_id());
                                        item.setSelectedMenu(mSelectedMenuRow);
                                        item.setSelectedCategory(mSelectedRow);
                                        item.setTicetItemShowTime(selectedShowTime);
                                        item.setTicketDate(selectedDate);
                                        Timber.tag("DDD25901").v("HERE");
                                        Timber.e("ADDITEMDEBUG here 8");
                                        mTicketList.add(item);
                                        payClickable = true;
                                        Timber.tag("SENDBTN").v("26911");
                                        Timber.d("989898 enable buttons 14");
                                        enableButtons();
                                    }

                                } else {
                                    getShowTimes(categoryMenuItemList.get(position), false, "1");
                                }

                            } else if (categoryMenuItemList.get(position).getRequire_technician().equalsIgnoreCase("Yes")) {
                                getTechnician(categoryMenuItemList.get(position));
                            } else {
                                TicketItem item = new TicketItem();
                                item.setItem_name(categoryMenuItemList.get(position).getName());
                                item.setMenu_item_id(categoryMenuItemList.get(position).getMenu_item_id());
                                float value = 0;
                                if (categoryMenuItemList.get(position).getPrice() != null) {
                                    value = Utils.parseFloat(categoryMenuItemList.get(position).getPrice());
                                }
                                Timber.tag("MODDEBUG").v("setting price per unit 22");

                                item.setPrice_per_unit(String.format(Locale.US, "%.2f", value));
                                Timber.tag("PriceCheck2").v("" + value);
                                item.setQuantity("1");
                                item.setNew_item("new");
                                item.setModifiers(categoryMenuItemList.get(position).getModifiers());
                                item.setArticle_type(categoryMenuItemList.get(position).getArticle_type());
                                item.setAllergen(categoryMenuItemList.get(position).getAllergen());
                                item.setCustom(categoryMenuItemList.get(position).getCustom());
                                item.setSideLimit(categoryMenuItemList.get(position).getSides_limit());
                                item.setToppings_max(categoryMenuItemList.get(position).getToppings_max());
                                item.setMax_quantity(categoryMenuItemList.get(position).getMax_quantity());
                                item.setTicket(categoryMenuItemList.get(position).getTicket());
                                item.setMenu_id(categoryMenuItemList.get(position).getMenu_id());
                                item.setSelectedMenu(mSelectedMenuRow);
                                item.setSelectedCategory(mSelectedRow);
                                Timber.tag("DDD25930").v("HERE");
                                Timber.e("ADDITEMDEBUG here 9");
                                mTicketList.add(item);

                                // Included items with showtimes ask for a time, others are added free of charge
                                if (categoryMenuItemList.get(position).getTicket_details() != null) {
                                    if (!TextUtils.isEmpty(categoryMenuItemList.get(position).getTicket_details().getTicket_includes_other1_item_id())) {
                                        boolean isOtherItemUsed = false;
                                        ItemsPojo otherItem = null;
                                        String otherItemID = categoryMenuItemList.get(position).getTicket_details().getTicket_includes_other1_item_id();
                                        // Only the current category list is searched. The loop
                                        // stops at the first id match even when that entry has no
                                        // showtime.
                                        for (int i = 0; i < categoryMenuItemList.size(); i++) {
                                            if (otherItemID.equals(categoryMenuItemList.get(i).getMenu_item_id())) {
                                                if (categoryMenuItemList.get(i).getTicket_details() != null && categoryMenuItemList.get(i).getTicket_details().getShowtime() != null) {
                                                    isOtherItemUsed = true;
                                                    otherItem = categoryMenuItemList.get(i);
                                                }
                                                break;
                                            }
                                        }
                                        if (isOtherItemUsed) {
                                            selectedItem = position;
                                            getShowTimes(otherItem, true, "1");
                                        } else {
                                            TicketItem item1 = new TicketItem();
                                            item1.setItem_name(categoryMenuItemList.get(position).getTicket_details().getTicket_includes_other1_name());
                                            item1.setMenu_item_id(categoryMenuItemList.get(position).getTicket_details().getTicket_includes_other1_item_id());
                                            // An included line costs 0.00 and shows "-" as its
                                            // quantity. Its parent id links it to the item that
                                            // brought it in.
                                            item1.setPrice_per_unit("0.00");
                                            item1.setDisplay_Qty("-");
                                            item1.setQuantity("1");
                                            item1.setNew_item("new");
                                            item1.setParentId(categoryMenuItemList.get(position).getMenu_item_id());
                                            item1.setModifiers(categoryMenuItemList.get(position).getModifiers());
                                            item1.setArticle_type(categoryMenuItemList.get(position).getArticle_type());
                                            item1.setAllergen(categoryMenuItemList.get(position).getAllergen());
                                            item1.setCustom(categoryMenuItemList.get(position).getCustom());
                                            item1.setSideLimit(categoryMenuItemList.get(position).getSides_limit());
                                            item1.setToppings_max(categoryMenuItemList.get(position).getToppings_max());
                                            item1.setMax_quantity(categoryMenuItemList.get(position).getMax_quantity());
                                            item1.setTicket(categoryMenuItemList.get(position).getTicket());
                                            item1.setMenu_id(categoryMenuItemList.get(position).getMenu_id());
                                            Timber.tag("DDD25966").v("HERE");
                                            Timber.e("ADDITEMDEBUG here 10");
                                            mTicketList.add(item1);
                                        }
                                    }
                                }


                                if (categoryMenuItemList.get(position).getTicket_details() != null) {
                                    if (!TextUtils.isEmpty(categoryMenuItemList.get(position).getTicket_details().getTicket_includes_other2_item_id())) {
                                        boolean isOtherItemUsed = false;
                                        ItemsPojo otherItem = null;
                                        String otherItemID = categoryMenuItemList.get(position).getTicket_details().getTicket_includes_other2_item_id();
                                        for (int i = 0; i < categoryMenuItemList.size(); i++) {
                                            if (otherItemID.equals(categoryMenuItemList.get(i).getMenu_item_id())) {
                                                if (categoryMenuItemList.get(i).getTicket_details() != null && categoryMenuItemList.get(i).getTicket_details().getShowtime() != null) {
                                                    isOtherItemUsed = true;
                                                    otherItem = categoryMenuItemList.get(i);
                                                }
                                                break;
                                            }
                                        }

                                        if (isOtherItemUsed) {
                                            selectedItem = position;
                                            getShowTimes(otherItem, true, "1");
                                        } else {
                                            // This second included line does not copy the side
                                            // limit, toppings maximum, maximum quantity or ticket
                                            // flag from the parent, unlike the first and third.
                                            TicketItem item1 = new TicketItem();
                                            item1.setItem_name(categoryMenuItemList.get(position).getTicket_details().getTicket_includes_other2_name());
                                            item1.setMenu_item_id(categoryMenuItemList.get(position).getTicket_details().getTicket_includes_other2_item_id());
                                            item1.setPrice_per_unit("0.00");
                                            item1.setDisplay_Qty("-");
                                            item1.setQuantity("1");
                                            item1.setNew_item("new");
                                            item1.setModifiers(categoryMenuItemList.get(position).getModifiers());
                                            item1.setArticle_type(categoryMenuItemList.get(position).getArticle_type());
                                            item1.setAllergen(categoryMenuItemList.get(position).getAllergen());
                                            item1.setCustom(categoryMenuItemList.get(position).getCustom());
                                            item1.setParentId(categoryMenuItemList.get(position).getMenu_item_id());
                                            item1.setMenu_id(categoryMenuItemList.get(position).getMenu_id());
                                            Timber.tag("DDD26000").v("HERE");
                                            Timber.e("ADDITEMDEBUG here 11");
                                            mTicketList.add(item1);
                                        }
                                    }
                                }
                                if (categoryMenuItemList.get(position).getTicket_details() != null && !TextUtils.isEmpty(categoryMenuItemList.get(position).getTicket_details().getTicket_includes_other3_item_id())) {
                                    boolean isOtherItemUsed = false;
                                    ItemsPojo otherItem = null;
                                    String otherItemID = categoryMenuItemList.get(position).getTicket_details().getTicket_includes_other3_item_id();
                                    for (int i = 0; i < categoryMenuItemList.size(); i++) {
                                        if (otherItemID.equals(categoryMenuItemList.get(i).getMenu_item_id())) {
                                            if (categoryMenuItemList.get(i).getTicket_details() != null && categoryMenuItemList.get(i).getTicket_details().getShowtime() != null) {
                                                isOtherItemUsed = true;
                                                otherItem = categoryMenuItemList.get(i);
                                            }
                                            break;
                                        }
                                    }
                                    if (isOtherItemUsed) {
                                        selectedItem = position;
                                        getShowTimes(otherItem, true, "1");
                                    } else {
                                        TicketItem item1 = new TicketItem();
                                        item1.setItem_name(categoryMenuItemList.get(position).getTicket_details().getTicket_includes_other3_name());
                                        item1.setMenu_item_id(categoryMenuItemList.get(position).getTicket_details().getTicket_includes_other3_item_id());
                                        item1.setPrice_per_unit("0.00");
                                        item1.setDisplay_Qty("-");
                                        item1.setQuantity("1");
                                        item1.setNew_item("new");
                                        item1.setModifiers(categoryMenuItemList.get(position).getModifiers());
                                        item1.setArticle_type(categoryMenuItemList.get(position).getArticle_type());
                                        item1.setAllergen(categoryMenuItemList.get(position).getAllergen());
                                        item1.setCustom(categoryMenuItemList.get(position).getCustom());
                                        item1.setSideLimit(categoryMenuItemList.get(position).getSides_limit());
                                        item1.setToppings_max(categoryMenuItemList.get(position).getToppings_max());
                                        item1.setMax_quantity(categoryMenuItemList.get(position).getMax_quantity());
                                        item1.setTicket(categoryMenuItemList.get(position).getTicket());
                                        item1.setParentId(categoryMenuItemList.get(position).getMenu_item_id());
                                        item1.setMenu_id(categoryMenuItemList.get(position).getMenu_id());
                                        Timber.tag("DDD26038").v("HERE");
                                        Timber.e("ADDITEMDEBUG here 13");
                                        mTicketList.add(item1);
                                    }
                                }

                                // The ticket count includes lines that are not seat headers, have
                                // a real quantity (not empty and not "-"), and have the ticket
                                // flag "Yes". Each qualifying line counts once, whatever its
                                // quantity.
                                int ticketCount = 0;
                                for (int i = 0; i < mTicketList.size(); i++) {
                                    if (!mTicketList.get(i).isSeatHeader()) {
                                        if (!TextUtils.isEmpty(mTicketList.get(i).getQuantity()) && !mTicketList.get(i).getQuantity().equals("-")) {
                                            if (!TextUtils.isEmpty(mTicketList.get(i).getTicket()) && mTicketList.get(i).getTicket().equalsIgnoreCase("Yes")) {
                                                ticketCount++;
                                            }
                                        }
                                    }
                                }
                                txtTicket.setText(getString(R.string.msg_ticket_space) + ticketCount);
                                payClickable = true;
                                Timber.tag("SENDBTN").v("27059");
                                Timber.d("989898 enable buttons 15");
                                enableButtons();
                                Timber.d("789789 calling set total 7");
                                setTotal();
                            }
                        } else {
                            // A matching line is bumped by one in place instead of adding a new
                            // line. For example, "2" becomes "3". The quantity must be an integer
                            // string here.
                            checkForAddons.setQuantity(String.valueOf(Integer.valueOf(checkForAddons.getQuantity()) + 1));
                            Timber.d("789789 calling set total 8");
                            setTotal();
                            Timber.d("+++++ just set txtTax 8 orig value: " + tax + " formatted value: " + "");
                            // Only the changed row is redrawn, found by object identity in
                            // dataAry.
                            mItemAdapter.notifyItemChanged(mItemAdapter.dataAry.indexOf(checkForAddons));
                            if (secondaryDisplay != null)
                                secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);
                        }
                    }

                } else if (softpointType.equalsIgnoreCase("Restaurant")) {

                    try {
                        int itemQty = 0;
                        for (int j = 0; j < mTicketList.size(); j++) {
                            TicketItem checkoutItem = mTicketList.get(j);
                            String menuId = checkoutItem.getMenu_item_id();
                            if (checkoutItem.getMenu_item_id().equals(categoryMenuItemList.get(position).getMenu_item_id())) {
                                if (!TextUtils.isEmpty(checkoutItem.getQuantity()))
                                    itemQty += Utils.parseInt(checkoutItem.getQuantity());
                            }
                        }
                        if (!TextUtils.isEmpty(categoryMenuItemList.get(position).getMax_quantity()) &&
                                itemQty > Utils.parseInt(categoryMenuItemList.get(position).getMax_quantity())) {
                            Toast.makeText(MenuActivity.this, "You can only add up to " + categoryMenuItemList.get(position).getMax_quantity() + " " + categoryMenuItemList.get(position).getName() + " .", Toast.LENGTH_LONG).show();
                            return;
                        }
                        boolean valid = false;

                        for (MenusPojo menusPojo : Utils.getMenu().getMenus()) {
                            if (menusPojo.getId().equals(categoryMenuItemList.get(position).getMenu_id())) {
                                for (GroupsPojo pojo : menusPojo.getGroups()) {
                                    if (pojo.getId().equals(categoryMenuItemList.get(position).getGroup_id())) {
                                        if (pojo.getOne_item_per_ticket().equalsIgnoreCase("Yes")) {
                                            for (TicketItem item : mTicketList) {
                                                if (item.getItem_name() != null && !TextUtils.isEmpty(item.getQuantity()) && !item.getQuantity().equals("-")) {
                                                    if (!item.getMenu_item_id().equals(categoryMenuItemList.get(position).getMenu_item_id()) || item.getNew_item().equalsIgnoreCase("old")) {
                                                        for (ItemsPojo idk : categoryMenuItemList) {
                                                            if (idk.getMenu_item_id().equals(item.getMenu_item_id())) {
                                                                valid = true;
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                                if (valid) {
                                                    if (item.getNew_item().equalsIgnoreCase("old")) {
                                                        showAlertMessage(getString(R.string.msg_this_menu_group_configured));
                                                    } else {
                                                        new AlertDialog.Builder(MenuActivity.this, R.style.AlertStyle)
                                                                .setMessage(getString(R.string.msg_this_menu_group_configured_2))
                                                                .setPositiveButton(getString(R.string.msg_yes_lower), (dialogInterface, i) -> {
                                                                    mTicketList.remove(item);
                                                                    itemView.performClick();
                                                                    dialogInterface.dismiss();

                                                                }).setNegativeButton(getString(R.string.msg_no_lower), (dialogInterface, i) -> {
                                                            dialogInterface.dismiss();
                                                        }).show();
                                                    }
                                                    return;
                                                }
                                            }
                                        }
                                        break;
                                    }
                                }
                                break;
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Timber.tag("ITSGOINGHERE").v("000");
                    /** Glass Weight and open item **/
                    if (categoryMenuItemList.get(position).getGlass_price() != null &&
                            categoryMenuItemList.get(position).getGlass_price().getEnable() != null &&
                            categoryMenuItemList.get(position).getGlass_price().getEnable().equalsIgnoreCase("Yes")) {
                        Timber.tag("ITSGOINGHERE").v("0");
                        // The glass and weight dialogs receive the dialog interaction handler.
                        // They add the item themselves, so itemAdded stays false on these paths.
                        GlassFragment dialog = new GlassFragment(categoryMenuItemList.get(position), mDialogInteractionHandler);
                        FragmentManager manager = getSupportFragmentManager();
                        Fragment frag = manager.findFragmentByTag("fragment_glass");
                        if (frag != null) {
                            manager.beginTransaction().remove(frag).commit();
                        }
                        dialog.show(manager, "fragment_glass");
                    } else if (!TextUtils.isEmpty(categoryMenuItemList.get(position).getWeight()) && categoryMenuItemList.get(position).getWeight().equalsIgnoreCase("Yes")) {
                        Timber.tag("ITSGOINGHERE").v("1");
                        WeightFragment dialog = new WeightFragment(categoryMenuItemList.get(position), mDialogInteractionHandler);
                        FragmentManager manager = getSupportFragmentManager();
                        Fragment frag = manager.findFragmentByTag("fragment_weight");
                        if (frag != null) {
                            manager.beginTransaction().remove(frag).commit();
                        }
                        dialog.show(manager, "fragment_weight");
                    } else if (categoryMenuItemList.get(position).isOpen_price()) {
                        Timber.tag("ITSGOINGHERE").v("2");
                        quantityFlag = false;
                        amountFlag = true;
                        Dialog openPriceDialog = new InteractiveDialog(MenuActivity.this, mDialogInteractionHandler);
                        openPriceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        openPriceDialog.setContentView(R.layout.custom_price_layout);
                        openPriceDialog.setCancelable(true);
                        // Closing without adding gives the count on hand back
                        openPriceDialog.setOnDismissListener(dialogInterface -> {
                            // itemAddedValidation is set to true by the pay button before its
                            // checks run. A dismiss after pay clears the flag and keeps the count
                            // taken. A cancel without pay gives it back by passing false for the
                            // add flag.
                            if (!itemAddedValidation) {
                                countingOnHand.DiscountLocalCountOnHand(categoryMenuItemList.get(position).getMenu_item_id(), itemAddedValidation, false, mMenuAdapter);
                            } else
                                itemAddedValidation = false;
                        });

                        EditText etxtName = openPriceDialog.findViewById(R.id.name);
                        etxtName.setText(categoryMenuItemList.get(position).getName());
                        EditText etxtAmount = openPriceDialog.findViewById(R.id.amount);
                        etxtAmount.setText(String.format("$%.2f", Utils.parseDouble(categoryMenuItemList.get(position).getPrice())));
                        EditText etxtQty = openPriceDialog.findViewById(R.id.edtQuantity);

                        etxtAmount.requestFocus();

                        etxtQty.setText("1");
                        etxtAmount.setBackgroundResource(R.drawable.apptheme_textfield_activated_holo_light_orange);
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(etxtAmount.getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(etxtQty.getWindowToken(), 0);
                        TextView onePriceBtn = openPriceDialog.findViewById(R.id.anti_theft_t9_key_1);
                        TextView twoPriceBtn = openPriceDialog.findViewById(R.id.anti_theft_t9_key_2);
                        TextView threePriceBtn = openPriceDialog.findViewById(R.id.anti_theft_t9_key_3);
                        TextView fourPriceBtn = openPriceDialog.findViewById(R.id.anti_theft_t9_key_4);
                        TextView fivePriceBtn = openPriceDialog.findViewById(R.id.anti_theft_t9_key_5);
                        TextView sixPriceBtn = openPriceDialog.findViewById(R.id.anti_theft_t9_key_6);
                        TextView sevenPriceBtn = openPriceDialog.findViewById(R.id.anti_theft_t9_key_7);
                        TextView eightPriceBtn = openPriceDialog.findViewById(R.id.anti_theft_t9_key_8);
                        TextView ninePriceBtn = openPriceDialog.findViewById(R.id.anti_theft_t9_key_9);
                        TextView zeroPriceBtn = openPriceDialog.findViewById(R.id.anti_theft_t9_key_0);
                        TextView backSpace = openPriceDialog.findViewById(R.id.anti_theft_t9_key_backspace);
                        LinearLayout backSpaceLayout = openPriceDialog.findViewById(R.id.back_space);

                        firstTime = true;

                        onePriceBtn.setOnClickListener(v -> {
                            // firstTime makes the first digit key press replace the prefilled item
                            // price with "$0.00", so typing starts from zero cents and not from
                            // the catalogue price. It is shared by all ten keys and reset each
                            // time this dialog is built.
                            if (firstTime && amountFlag) {
                                etxtAmount.setText("$0.00");
                                firstTime = false;
                            }

                            // amountFlag is checked before quantityFlag, so while both are set,
                            // digits go to the amount field. This path sets amountFlag true and
                            // quantityFlag false.
                            if (amountFlag) {
                                etxtAmount.append("1");
                            } else if (quantityFlag) {
                                etxtQty.append("1");
                            }
                        });

                        twoPriceBtn.setOnClickListener(v -> {
                            if (firstTime && amountFlag) {
                                etxtAmount.setText("$0.00");
                                firstTime = false;
                            }
                            if (amountFlag) {
                                etxtAmount.append("2");
                            } else if (quantityFlag) {
                                etxtQty.append("2");
                            }
                        });

                        threePriceBtn.setOnClickListener(v -> {
                            if (firstTime && amountFlag) {
                                etxtAmount.setText("$0.00");
                                firstTime = false;
                            }
                            if (amountFlag) {
                                etxtAmount.append("3");
                            } else if (quantityFlag) {
                                etxtQty.append("3");
                            }
                        });

                        fourPriceBtn.setOnClickListener(v -> {
                            if (firstTime && amountFlag) {
                                etxtAmount.setText("$0.00");
                                firstTime = false;
                            }
                            if (amountFlag) {
                                etxtAmount.append("4");
                            } else if (quantityFlag) {
                                etxtQty.append("4");
                            }
                        });

                        fivePriceBtn.setOnClickListener(v -> {
                            if (firstTime && amountFlag) {
                                etxtAmount.setText("$0.00");
                                firstTime = false;
                            }
                            if (amountFlag) {
                                etxtAmount.append("5");
                            } else if (quantityFlag) {
                                etxtQty.append("5");
                            }
                        });

                        sixPriceBtn.setOnClickListener(v -> {
                            if (firstTime && amountFlag) {
                                etxtAmount.setText("$0.00");
                                firstTime = false;
                            }
                            if (amountFlag) {
                                etxtAmount.append("6");
                            } else if (quantityFlag) {
                                etxtQty.append("6");
                            }
                        });

                        sevenPriceBtn.setOnClickListener(v -> {
                            if (firstTime && amountFlag) {
                                etxtAmount.setText("$0.00");
                                firstTime = false;
                            }
                            if (amountFlag) {
                                etxtAmount.append("7");
                            } else if (quantityFlag) {
                                etxtQty.append("7");
                            }
                        });

                        eightPriceBtn.setOnClickListener(v -> {
                            if (firstTime && amountFlag) {
                                etxtAmount.setText("$0.00");
                                firstTime = false;
                            }
                            if (amountFlag) {
                                etxtAmount.append("8");
                            } else if (quantityFlag) {
                                etxtQty.append("8");
                            }
                        });

                        ninePriceBtn.setOnClickListener(v -> {
                            if (firstTime && amountFlag) {
                                etxtAmount.setText("$0.00");
                                firstTime = false;
                            }
                            if (amountFlag) {
                                etxtAmount.append("9");
                            } else if (quantityFlag) {
                                etxtQty.append("9");
                            }
                        });

                        zeroPriceBtn.setOnClickListener(v -> {
                            if (firstTime && amountFlag) {
                                etxtAmount.setText("$0.00");
                                firstTime = false;
                            }
                            if (amountFlag) {
                                etxtAmount.append("0");
                            } else if (quantityFlag) {
                                etxtQty.append("0");
                            }
                        });

                        // The key and the surrounding layout both delete the last character of
                        // whichever field is active. In the amount field the watcher then
                        // reformats what is left. For example, deleting from "$12.34" leaves
                        // "$12.3", which becomes 123 cents, shown as "$1.23".
                        backSpace.setOnClickListener(view1 -> {
                            if (amountFlag) {
                                String prev_txt = etxtAmount.getText().toString();
                                if (prev_txt.length() > 0) {
                                    etxtAmount.setText(new StringBuilder(prev_txt).deleteCharAt(prev_txt.length() - 1).toString());
                                }
                            } else if (quantityFlag) {
                                String prev_txt = etxtQty.getText().toString();
                                if (prev_txt.length() > 0) {
                                    etxtQty.setText(new StringBuilder(prev_txt).deleteCharAt(prev_txt.length() - 1).toString());
                                }
                            }
                        });


                        backSpaceLayout.setOnClickListener(view -> {
                            if (amountFlag) {
                                String prev_txt = etxtAmount.getText().toString();
                                if (prev_txt.length() > 0) {
                                    etxtAmount.setText(new StringBuilder(prev_txt).deleteCharAt(prev_txt.length() - 1).toString());
                                }
                            } else if (quantityFlag) {
                                String prev_txt = etxtQty.getText().toString();
                                if (prev_txt.length() > 0) {
                                    etxtQty.setText(new StringBuilder(prev_txt).deleteCharAt(prev_txt.length() - 1).toString());
                                }
                            }
                        });

                        // Keeps the amount formatted as currency with two decimals
                        etxtAmount.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // The listener is removed while the text is rewritten, because
                                // setText and append would fire onTextChanged again and loop.
                                etxtAmount.removeTextChangedListener(this);

                                // The "#.00" pattern with US symbols always gives two decimals and
                                // no leading zero. For example, 0.5 is shown as ".50", so the
                                // field reads "$.50".
                                DecimalFormat decimalFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                                String price = s.toString();
                                // The currency symbol and every dot are stripped, so the digits
                                // are read as cents and moved two places. For example, after
                                // typing 4 on "$1.23" the text is "$1.234", the digits are "1234",
                                // 1234 / 100 = 12.34, and the field shows "$12.34".
                                price = price.replace(sm.getSymbol(), "");
                                price = price.replace(".", "");
                                double cents;
                                // A lone "." would leave nothing to parse once the dot is removed,
                                // so it counts as zero cents.
                                if (s.toString().equals(".")) {
                                    cents = 0.0 / 100;
                                } else {
                                    cents = Utils.parseDouble(price) / 100;
                                }

                                etxtAmount.setText("");
                                etxtAmount.append(sm.getSymbol() + decimalFormat.format(cents));
                                etxtAmount.addTextChangedListener(this);
                            }

                            @Override
                            public void beforeTextChanged(CharSequence s, int start,
                                                          int count, int after) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });

                        Button btnPay = openPriceDialog.findViewById(R.id.pay);

                        btnPay.setOnClickListener(view -> {
                            Timber.tag("QUICKTABLEPATH").v("28002");
                            itemAddedValidation = true;
                            if (etxtAmount.getText().toString().equals("")) {
                                Toast.makeText(MenuActivity.this, getString(R.string.msg_please_enter_price), Toast.LENGTH_SHORT).show();
                            } else {
                                // Only an empty quantity or exactly "0" is rejected here. Any
                                // other text is stored as the quantity string as typed.
                                if (TextUtils.isEmpty(etxtQty.getText().toString()) || etxtQty.getText().toString().equals("0")) {
                                    Toast.makeText(MenuActivity.this, getString(R.string.msg_please_enter_valid_quantity), Toast.LENGTH_SHORT).show();
                                } else {
                                    sidesMax = Utils.parseInt(categoryMenuItemList.get(position).getSides());
                                    doubleMax = Utils.parseInt(categoryMenuItemList.get(position).getDouble_());
                                    comboMax = Utils.parseInt(categoryMenuItemList.get(position).getCombo());

                                    TicketItem item = new TicketItem();
                                    item.setItem_name(categoryMenuItemList.get(position).getName());
                                    item.setMenu_item_id(categoryMenuItemList.get(position).getMenu_item_id());
                                    item.setOpenPrice(categoryMenuItemList.get(position).isOpen_price());
                                    String price = etxtAmount.getText().toString();
                                    // The price is read back from the formatted field by removing
                                    // the session currency symbol, then stored with two decimals
                                    // using US formatting.
                                    float value = Utils.parseFloat(price.replace(sm.getSymbol(), ""));
                                    Timber.tag("MODDEBUG").v("setting price per unit 23");
                                    item.setPrice_per_unit(String.format(Locale.US, "%.2f", value));
                                    item.setQuantity(etxtQty.getText().toString());
                                    item.setNew_item("new");
                                    item.setModifiers(categoryMenuItemList.get(position).getModifiers());
                                    item.setArticle_type(categoryMenuItemList.get(position).getArticle_type());
                                    item.setAllergen(categoryMenuItemList.get(position).getAllergen());
                                    item.setCustom(categoryMenuItemList.get(position).getCustom());
                                    item.setSideLimit(categoryMenuItemList.get(position).getSides_limit());
                                    item.setToppings_max(categoryMenuItemList.get(position).getToppings_max());
                                    item.setMax_quantity(categoryMenuItemList.get(position).getMax_quantity());
                                    item.setTicket(categoryMenuItemList.get(position).getTicket());
                                    item.setMenu_id(categoryMenuItemList.get(position).getMenu_id());
                                    item.setSides(0);
                                    item.setDouble(0);
                                    item.setCombo(0);
                                    item.setSidesCount(sidesMax);
                                    item.setDoubleCount(doubleMax);
                                    item.setComboCount(comboMax);
                                    item.setSidesReq(categoryMenuItemList.get(position).getSides_required());
                                    item.setDoubleReq(categoryMenuItemList.get(position).getDouble_required());
                                    item.setComboReq(categoryMenuItemList.get(position).getCombo_required());
                                    Timber.tag("ORDERDEBUG").v("SETTING MOD LIST 15");
                                    item.setModifier_list("");
                                    item.setModifier_qty("");
                                    item.setMod_price("0");
                                    item.setFire_item_priority(categoryMenuItemList.get(position).getFire_item_priority());
                                    item.setGlass_price(categoryMenuItemList.get(position).getGlass_price());
                                    item.setTax1(categoryMenuItemList.get(position).getTax1());
                                    item.setTax2(categoryMenuItemList.get(position).getTax2());
                                    item.setTaxable(categoryMenuItemList.get(position).getTaxable());
                                    // Every existing ticket line is deselected so that only the
                                    // new line is selected.
                                    for (int i = 0; i < mTicketList.size(); i++) {
                                        mTicketList.get(i).setSelected(false);
                                    }
                                    item.setSelected(true);
                                    Timber.tag("DDD26978").v("HERE");
                                    Timber.e("ADDITEMDEBUG here 15");
                                    mTicketList.add(item);

                                    // These fields are set after the item is added to the list.
                                    // This works only because the list holds the same object.
                                    item.setModifiers_use_defaults(categoryMenuItemList.get(position).getModifiers_use_defaults());

                                    item.setRequire_temperature(categoryMenuItemList.get(position).getRequire_temperature());

                                    addAllergenIfRequired(item, categoryMenuItemList.get(position));

                                    btnOption.setEnabled(true);
                                    btnOption.setTextColor(getResources().getColor(R.color.white));
                                    btnOption.setBackgroundColor(getResources().getColor(R.color.orange));
                                    if (softpointType.equalsIgnoreCase("Restaurant"))
                                        btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_options, 0, 0);
                                    else
                                        btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel, 0, 0);

                                    int ticketCount = 0;
                                    for (int i = 0; i < mTicketList.size(); i++) {
                                        if (!mTicketList.get(i).isSeatHeader()) {
                                            if (!TextUtils.isEmpty(mTicketList.get(i).getQuantity()) && !mTicketList.get(i).getQuantity().equals("-")) {
                                                if (!TextUtils.isEmpty(mTicketList.get(i).getTicket()) && mTicketList.get(i).getTicket().equalsIgnoreCase("Yes")) {
                                                    ticketCount++;
                                                }
                                            }
                                        }
                                    }

                                    txtTicket.setText(getString(R.string.msg_ticket_space) + ticketCount);
                                    payClickable = true;
                                    Timber.tag("SENDBTN").v("28049");
                                    Timber.d("989898 enable buttons 16");
                                    enableButtons();

                                    if ((sm.getFireOrder().equalsIgnoreCase("Yes") ||
                                            sm.getSeatRequired().equalsIgnoreCase("Yes")) &&
                                            !TextUtils.isEmpty(orderType) && orderType.equalsIgnoreCase("Table")) {
                                        if (item.getNew_item().equalsIgnoreCase("New")) {
                                            item.setSelected(true);
                                            mItemAdapter.notifyDataSetChanged();
                                            if (secondaryDisplay != null)
                                                secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);
                                            if (sm.getFireOrder().equalsIgnoreCase("Yes")) {
                                                showFireOrderDialog(true, categoryMenuItemList.get(position).getFire_item_priority());
                                            }
                                        } else {
                                            mItemAdapter.notifyDataSetChanged();
                                            if (secondaryDisplay != null)
                                                secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);
                                        }
                                    } else {
                                        mItemAdapter.notifyDataSetChanged();
                                        if (secondaryDisplay != null)
                                            secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);
                                    }
                                    mItemView.scrollToPosition(mItemAdapter.dataAry.size() - 1);

                                    Timber.d("789789 calling set total 10");
                                    setTotal();

                                    // The dismiss runs after the ticket is updated, and its
                                    // failure is ignored so the follow-up dialogs below still
                                    // open. Dismissing triggers the listener above with
                                    // itemAddedValidation set to true, so no count is given back.
                                    try {
                                        openPriceDialog.dismiss();
                                    } catch (Exception e) {

                                    }

                                    // Items that need no modifiers and no temperature go straight
                                    // to seat selection on table orders when seats are required.
                                    // Otherwise the modifier dialog opens for the last line in the
                                    // adapter, which this pay step has just appended.
                                    if (!categoryMenuItemList.get(position).getRequire_mod().equalsIgnoreCase("yes") && (TextUtils.isEmpty(categoryMenuItemList.get(position).getRequire_temperature()) || !categoryMenuItemList.get(position).getRequire_temperature().equalsIgnoreCase("yes"))) {
                                        if (sm.getSeatRequired().equalsIgnoreCase("Yes") && softpointType.equalsIgnoreCase("Restaurant") &&
                                                ((!TextUtils.isEmpty(orderType) && orderType.equalsIgnoreCase("Table")) ||
                                                        (!TextUtils.isEmpty(original_order_type) && original_order_type.equalsIgnoreCase("Table")))) {
                                            Timber.tag("26968 TEST").v("=================");
                                            openSeatDialog(true);
                                        }
                                    } else {
                                        // This relies on dataAry ending with the item added just
                                        // above.
                                        TicketItem item2 = mItemAdapter.dataAry.get(
                                                mItemAdapter.dataAry.size() - 1);
                                        Timber.tag("27057 items").v(categoryMenuItemList.get(position).getPrice());
                                        Timber.d("GLOBALMODS about to open modifierdialog 3");
                                        openModifierDialog(categoryMenuItemList.get(position), item2, false, true);
                                    }
                                }
                            }
                        });


                        openPriceDialog.show();
                        // The soft input mode is set after show(), so the on-screen keyboard stays
                        // hidden while the custom keypad is in use.
                        openPriceDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    } else {
                        // Items needing modifiers or a temperature are added through the modifier
                        // dialog, so itemAdded stays false and the fire or seat step below is
                        // skipped.
                        if (categoryMenuItemList.get(position).getRequire_mod().equalsIgnoreCase("yes") || (!TextUtils.isEmpty(categoryMenuItemList.get(position).getRequire_temperature()) && categoryMenuItemList.get(position).getRequire_temperature().equalsIgnoreCase("yes"))) { //open modifiers dialog
                            Timber.tag("ITSGOINGHERE").v("3");
                            Timber.d("GLOBALMODS about to open modifierdialog 4");
                            Timber.tag("27073 items").v(categoryMenuItemList.get(position).getPrice());
                            openModifierDialog(
                                    categoryMenuItemList.get(position), null, false);
                        } else {
                            Timber.tag("ITSGOINGHERE").v("4");
                            Timber.tag("ITSGOINGHERE").v("NULL YES");
                            // Side, double and combo limits are parsed into activity fields that
                            // later modifier screens read. Unparsable values depend on
                            // Utils.parseInt.
                            sidesMax = Utils.parseInt(categoryMenuItemList.get(position).getSides());
                            doubleMax = Utils.parseInt(categoryMenuItemList.get(position).getDouble_());
                            comboMax = Utils.parseInt(categoryMenuItemList.get(position).getCombo());

                            TicketItem item = new TicketItem();
                            item.setItem_name(categoryMenuItemList.get(position).getName());
                            item.setMenu_item_id(categoryMenuItemList.get(position).getMenu_item_id());
                            float value = 0;
                            if (categoryMenuItemList.get(position).getPrice() != null) {
                                value = Utils.parseFloat(categoryMenuItemList.get(position).getPrice());
                            }
                            Timber.tag("MODDEBUG").v("setting price per unit 24");
                            item.setPrice_per_unit(String.format(Locale.US, "%.2f", value));
                            item.setQuantity("1");
                            item.setNew_item("new");
                            item.setSides(0);
                            item.setDouble(0);
                            item.setCombo(0);
                            item.setSidesCount(sidesMax);
                            item.setDoubleCount(doubleMax);
                            item.setComboCount(comboMax);
                            item.setSidesReq(categoryMenuItemList.get(position).getSides_required());
                            item.setDoubleReq(categoryMenuItemList.get(position).getDouble_required());
                            item.setComboReq(categoryMenuItemList.get(position).getCombo_required());
                            item.setModifiers(categoryMenuItemList.get(position).getModifiers());
                            item.setArticle_type(categoryMenuItemList.get(position).getArticle_type());
                            item.setAllergen(categoryMenuItemList.get(position).getAllergen());
                            item.setCustom(categoryMenuItemList.get(position).getCustom());
                            item.setSideLimit(categoryMenuItemList.get(position).getSides_limit());
                            item.setToppings_max(categoryMenuItemList.get(position).getToppings_max());
                            item.setMax_quantity(categoryMenuItemList.get(position).getMax_quantity());
                            item.setTicket(categoryMenuItemList.get(position).getTicket());
                            item.setMenu_id(categoryMenuItemList.get(position).getMenu_id());
                            Timber.tag("ORDERDEBUG").v("SETTING MOD LIST 16");
                            item.setModifier_list("");
                            item.setModifier_qty("");
                            item.setMod_price("0");
                            item.setSelectedMenu(mSelectedMenuRow);
                            item.setSelectedCategory(mSelectedRow);
                            item.setModifiers_use_defaults(categoryMenuItemList.get(position).getModifiers_use_defaults());
                            item.setRequire_temperature(categoryMenuItemList.get(position).getRequire_temperature());
                            item.setFire_item_priority(categoryMenuItemList.get(position).getFire_item_priority());
                            item.setGlass_price(categoryMenuItemList.get(position).getGlass_price());
                            item.setTax1(categoryMenuItemList.get(position).getTax1());
                            item.setTax2(categoryMenuItemList.get(position).getTax2());
                            item.setTaxable(categoryMenuItemList.get(position).getTaxable());
                            for (int i = 0; i < mTicketList.size(); i++) {

                            }
                            item.setSelected(true);

                            Timber.e("ADDITEMDEBUG here 16.1 " + "selected seat is " + selectedComboSeat + "item vars to check:  " + item.toString());
                            // The combo seat is compared by reference, so only the exact empty
                            // string literal counts as no seat.
                            if (selectedComboSeat != "" && isCombo) {
                                item.setSeat(String.valueOf(selectedComboSeat));
                                item.setSeats(String.valueOf(selectedComboSeat));
                            }
                            Timber.tag("DDD27098").v("HERE");
                            Timber.e("ADDITEMDEBUG here 16");
                            mTicketList.add(item);

                            if (secondaryDisplay != null)
                                secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);

                            int ticketCount = 0;
                            for (int i = 0; i < mTicketList.size(); i++) {
                                if (!mTicketList.get(i).isSeatHeader()) {
                                    if (!TextUtils.isEmpty(mTicketList.get(i).getQuantity()) && !mTicketList.get(i).getQuantity().equals("-")) {
                                        if (!TextUtils.isEmpty(mTicketList.get(i).getTicket()) && mTicketList.get(i).getTicket()
                                                .equalsIgnoreCase("Yes")) {
                                            ticketCount++;
                                        }
                                    }
                                }
                            }
                            txtTicket.setText(getString(R.string.msg_ticket_space) + ticketCount);
                            payClickable = true;
                            addAllergenIfRequired(item, categoryMenuItemList.get(position));
                            if (type_of_order == null) {
                                Timber.tag("ITSGOINGHERE").v("NULLLLLLLLL");
                            }

                            Timber.d("989898 enable buttons 17");
                            enableButtons();
                            Timber.d("789789 calling set total 9");
                            setTotal();
                            // itemAdded is set only on this plain restaurant path. It gates the
                            // fire, seat and tap-guard reset below.
                            itemAdded = true;
                        }

                    }
                } else {
                    // Types other than Retail or Restaurant skip availability, limit and group
                    // checks and always add one plain line.
                    sidesMax = Utils.parseInt(categoryMenuItemList.get(position).getSides());
                    doubleMax = Utils.parseInt(categoryMenuItemList.get(position).getDouble_());
                    comboMax = Utils.parseInt(categoryMenuItemList.get(position).getCombo());

                    TicketItem item = new TicketItem();
                    item.setItem_name(categoryMenuItemList.get(position).getName());
                    item.setMenu_item_id(categoryMenuItemList.get(position).getMenu_item_id());
                    float value = 0;
                    if (categoryMenuItemList.get(position).getPrice() != null) {
                        value = Utils.parseFloat(categoryMenuItemList.get(position).getPrice());
                    }
                    Timber.tag("MODDEBUG").v("setting price per unit 25");
                    item.setPrice_per_unit(String.format(Locale.US, "%.2f", value));
                    item.setQuantity("1");
                    item.setNew_item("new");
                    item.setSidesCount(sidesMax);
                    item.setDoubleCount(doubleMax);
                    item.setComboCount(comboMax);
                    item.setModifiers(categoryMenuItemList.get(position).getModifiers());
                    item.setArticle_type(categoryMenuItemList.get(position).getArticle_type());
                    item.setAllergen(categoryMenuItemList.get(position).getAllergen());
                    item.setCustom(categoryMenuItemList.get(position).getCustom());
                    item.setSideLimit(categoryMenuItemList.get(position).getSides_limit());
                    item.setToppings_max(categoryMenuItemList.get(position).getToppings_max());
                    item.setMax_quantity(categoryMenuItemList.get(position).getMax_quantity());
                    item.setTicket(categoryMenuItemList.get(position).getTicket());
                    item.setMenu_id(categoryMenuItemList.get(position).getMenu_id());

                    Timber.tag("DDD27143").v("HERE");
                    Timber.e("ADDITEMDEBUG here 17");
                    mTicketList.add(item);

                    int ticketCount = 0;
                    for (int i = 0; i < mTicketList.size(); i++) {
                        if (!mTicketList.get(i).isSeatHeader()) {
                            if (!TextUtils.isEmpty(mTicketList.get(i).getQuantity()) && !mTicketList.get(i).getQuantity().equals("-")) {
                                if (!TextUtils.isEmpty(mTicketList.get(i).getTicket()) && mTicketList.get(i).getTicket()
                                        .equalsIgnoreCase("Yes")) {
                                    ticketCount++;
                                }
                            }
                        }
                    }
                    txtTicket.setText(getString(R.string.msg_ticket_space) + ticketCount);
                    payClickable = true;
                    Timber.tag("SENDBTN").v("28205");
                    Timber.d("989898 enable buttons 18");
                    enableButtons();
                }


                Timber.d(">>>>>>>>>>>>>>>>>>>>>>>>should be updating main screen list here");
                // This assumes the new line is last in dataAry. On paths that only open a dialog,
                // the existing last row is redrawn instead.
                mItemAdapter.notifyItemChanged(mItemAdapter.dataAry.size() - 1);
                if (secondaryDisplay != null)
                    secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);

                mItemView.scrollToPosition(mItemAdapter.dataAry.size() - 1);


                Timber.tag(TAG).v("*** Seat Data: " + itemAdded + " " + categoryMenuItemList.get(position).isOpen_price());
                Timber.tag("QUICKTABLEPATH").v("28246");
                // A plain item added to a table order goes on to fire or seat selection
                if (itemAdded && softpointType.equalsIgnoreCase("Restaurant")
                        && ((!TextUtils.isEmpty(orderType) && orderType.equalsIgnoreCase("Table"))
                        || (!TextUtils.isEmpty(original_order_type) && original_order_type.equalsIgnoreCase("Table")))) {
                    // For table orders, whether set now or originally, fire ordering takes
                    // precedence over seat selection. The tap guard is cleared only when neither
                    // applies.
                    if (sm.getFireOrder().equalsIgnoreCase("Yes")) {
                        showFireOrderDialog(true, categoryMenuItemList.get(position).getFire_item_priority());
                    } else if (sm.getSeatRequired().equalsIgnoreCase("Yes")) {
                        Timber.tag("27103 TEST").v("=================");
                        // The seat dialog is skipped while a combo with a loaded drinks menu is in
                        // progress.
                        if (!isCombo || mMenuListDrinks == null || mMenuListDrinks.getGroups() == null) {
                            // The catalogue position minus one is used as a row index into
                            // dataAry. It only selects a ticket row when both lists line up.
                            if (position > 0) {
                                mItemAdapter.dataAry.get(position - 1).setSelected(true);
                            }
                            openSeatDialog(false);
                        }
                    } else {
                        // Clearing the guard lets the next tap through at once after a complete
                        // add.
                        itemClickTime = 0;
                    }
                } else if (itemAdded) {
                    itemClickTime = 0;
                }

                // The cart badge adds up the quantities of new lines only. A "-" or other
                // non-number is counted as whatever Utils.parseInt returns.
                if (txtCartItem != null) {
                    int count = 0;
                    for (TicketItem item : mTicketList) {
                        if (item.getNew_item().equals("new"))
                            count += Utils.parseInt(item.getQuantity());
                    }
                    txtCartItem.setText(count + "");
                }

                // The option button stays enabled while any unsent line exists, which covers the
                // paths above that did not enable it.
                if (softpointType.equalsIgnoreCase("Restaurant")) {
                    Timber.tag(TAG).d("addItem: DPPOS");
                    boolean isNewFound = false;
                    for (TicketItem orderItem : mTicketList) {
                        if (!TextUtils.isEmpty(orderItem.getNew_item()) && orderItem.getNew_item().equals("new")) {
                            isNewFound = true;
                            break;
                        }
                    }
                    if (isNewFound) {
                        btnOption.setEnabled(true);
                        btnOption.setTextColor(getResources().getColor(R.color.white));
                        btnOption.setBackgroundColor(getResources().getColor(R.color.orange));
                        if (softpointType.equalsIgnoreCase("Restaurant"))
                            btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_options, 0, 0);
                        else
                            btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel, 0, 0);
                    }
                }

            }
        }
    }
}
