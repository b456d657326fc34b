/*
 * Lets the user void some or all units of one ticket row in MenuActivity's cart, typing the count
 * on an on-screen digit pad while the system keyboard stays hidden. The Void button takes one of
 * two paths, picked by isNew. The new-item path edits the row taken from the activity adapter's
 * list, subtracts amounts from the activity's helpers off the subtotal, total, balance and tax
 * labels, and removes or shortens the row. The other path sends the void through the activity's
 * subItem and edits the list handed to the constructor. Both paths write straight into the
 * activity's labels, adapter list and Discount/Option buttons, so the dialog must be hosted by
 * MenuActivity and built with the three-argument constructor.
 */
package com.rentevik.softpoint.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.pojo.ItemModifier;
import com.rentevik.softpoint.pojo.TicketDetail;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.menu.ItemsPojo;
import com.rentevik.softpoint.pojo.menu.ModifierDetailPojo;
import com.rentevik.softpoint.pojo.menu.ModifiersPojo;

import java.util.ArrayList;
import java.util.Locale;

import timber.log.Timber;

/**
 * Modal void dialog whose state is fixed at construction: the row index, which path the Void
 * button takes, and the cart list used by the non-new path.
 */
public class VoidQuantityFragment extends DialogFragment {

    /**
     * Row index used both on the activity adapter's list and on dataAry, so both must hold the
     * tapped row at this index when the dialog opens.
     */
    private int position;
    /**
     * True sends the Void button down the path that recomputes totals locally; false sends it down
     * the path that calls the activity's subItem.
     */
    private boolean isNew = false;
    /**
     * Same list object the caller passed in, not a copy, so removing or editing rows here changes
     * the caller's list. Null means the framework rebuilt the dialog through the no-argument
     * constructor.
     */
    private ArrayList<TicketItem> dataAry;

    /**
     * Stores the arguments only; nothing is read until onCreateView runs init.
     */
    public VoidQuantityFragment(int selected, boolean isFromNew, ArrayList<TicketItem> list) {

        this.position = selected;
        isNew = isFromNew;
        dataAry = list;
    }

    /**
     * Used by the framework when it recreates the dialog after a rotation or process death; the
     * list is then unset, so the dialog closes and the user opens it again.
     */
    public VoidQuantityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Asked for before the view is returned and placed in the dialog, so the dialog shows no
        // title bar above the layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // attachToRoot is false because the DialogFragment adds the returned view to its own
        // window.
        View root = inflater.inflate(R.layout.layout_void_quantity, container, false);
        // A dialog rebuilt without data closes itself and returns the bare layout, with no
        // listeners, instead of reading rows that are not there.
        if (dataAry == null) {
            dismiss();
            return root;
        }
        // init needs both the dialog and a MenuActivity context, and both exist by this point.
        init(root);
        return root;
    }

    /**
     * Asks the input method service to hide the soft keyboard tied to the given window token, with
     * no extra flags.
     */
    public void hideKeyboard(IBinder windowToken) {
        // getContext is read on each call, so this only works while the fragment is attached.
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
    }

    private void init(View v) {

        // Taken once from the activity adapter's list. The Void lambda keeps this object, so later
        // changes to the list do not change which row the new-item path edits.
        TicketItem item = getMenuActivity().mItemAdapter.dataAry.get(position);

        ((EditText) v.findViewById(R.id.name)).setText(item.getItem_name());
        final EditText edtQuantityToVoid = v.findViewById(R.id.edtQuantityToVoid);
        final EditText edtQuantity = v.findViewById(R.id.edtQuantity);
        // Quantity is stored as a string. This field shows the current count and is the upper
        // bound checked when Void is pressed.
        edtQuantity.setText(item.getQuantity());

        // Focus and the orange activated background mark the void-count field as the one the
        // keypad writes into.
        edtQuantityToVoid.requestFocus();
        edtQuantityToVoid.setBackgroundResource(R.drawable.apptheme_textfield_activated_holo_light_orange);
        // Hides any keyboard for both fields. The soft input mode set at the end of init keeps it
        // hidden once the dialog window gains focus.
        hideKeyboard(edtQuantityToVoid.getWindowToken());
        hideKeyboard(edtQuantity.getWindowToken());

        // Digit keys of the on-screen pad. Nothing else writes into the void-count field.
        TextView t9Key1 = v.findViewById(R.id.anti_theft_t9_key_1);
        TextView t9Key2 = v.findViewById(R.id.anti_theft_t9_key_2);
        TextView t9Key3 = v.findViewById(R.id.anti_theft_t9_key_3);
        TextView t9Key4 = v.findViewById(R.id.anti_theft_t9_key_4);
        TextView t9Key5 = v.findViewById(R.id.anti_theft_t9_key_5);
        TextView t9Key6 = v.findViewById(R.id.anti_theft_t9_key_6);
        TextView t9Key7 = v.findViewById(R.id.anti_theft_t9_key_7);
        TextView t9Key8 = v.findViewById(R.id.anti_theft_t9_key_8);
        TextView t9Key9 = v.findViewById(R.id.anti_theft_t9_key_9);
        TextView t9Key0 = v.findViewById(R.id.anti_theft_t9_key_0);
        TextView t9KeyBackspace = v.findViewById(R.id.anti_theft_t9_key_backspace);
        LinearLayout backSpaceLayout = v.findViewById(R.id.back_space);
        // Each key appends its digit at the end, so the count builds left to right: pressing 1
        // then 2 gives "12". Nothing limits the length.
        t9Key1.setOnClickListener(v1 -> edtQuantityToVoid.append("1"));
        t9Key2.setOnClickListener(v12 -> edtQuantityToVoid.append("2"));
        t9Key3.setOnClickListener(v13 -> edtQuantityToVoid.append("3"));
        t9Key4.setOnClickListener(v14 -> edtQuantityToVoid.append("4"));
        t9Key5.setOnClickListener(v15 -> edtQuantityToVoid.append("5"));
        t9Key6.setOnClickListener(v16 -> edtQuantityToVoid.append("6"));
        t9Key7.setOnClickListener(v17 -> edtQuantityToVoid.append("7"));
        t9Key8.setOnClickListener(v18 -> edtQuantityToVoid.append("8"));
        t9Key9.setOnClickListener(v19 -> edtQuantityToVoid.append("9"));
        t9Key0.setOnClickListener(v110 -> edtQuantityToVoid.append("0"));
        // Drops the last character: "12" becomes "1". An empty field is left as it is, so
        // deleteCharAt is never called with index -1.
        t9KeyBackspace.setOnClickListener(view -> {
            String inputValue = edtQuantityToVoid.getText().toString();
            if (inputValue.length() > 0) {
                StringBuilder stringBuilder = new StringBuilder(inputValue);
                edtQuantityToVoid.setText(stringBuilder.deleteCharAt(inputValue.length() - 1).toString());
            }

        });
        // The layout around the backspace key does the same thing, so a tap anywhere in that area
        // deletes one digit.
        backSpaceLayout.setOnClickListener(view -> {
            String inputValue = edtQuantityToVoid.getText().toString();
            if (inputValue.length() > 0) {
                StringBuilder stringBuilder = new StringBuilder(inputValue);
                edtQuantityToVoid.setText(stringBuilder.deleteCharAt(inputValue.length() - 1).toString());
            }

        });

        ((Button) v.findViewById(R.id.btnVoid)).setOnClickListener(v1 -> {

            // New-item path: the dialog stays open for an empty count or one larger than the row's
            // quantity. Otherwise it updates the labels, edits the row and closes.
            if (isNew) {
                // Amounts computed below and written back to the activity's labels as two-decimal
                // text.
                float subTotal1 = 0;
                float itemTotal = 0;
                float newTax = 0;

                // The row captured in init, not re-read from the list, so the index and the object
                // can point to different rows if the list changed in between.
                TicketItem selectedItem = item;
                // An empty entry shows a toast and returns without calling dismiss, so the user
                // can type again.
                if (edtQuantityToVoid != null && edtQuantityToVoid.getText().toString().equals("")) {
                    Toast.makeText(getContext(), getString(R.string.msg_please_enter_valid_quantity), Toast.LENGTH_SHORT).show();
                } else {
                    // Compares the entry with the quantity shown in the dialog: quantity 3 with
                    // entry 5 shows a toast and leaves the dialog open, while entry 3 goes on.
                    if (Utils.SafeInt(edtQuantityToVoid.getText().toString()) > Utils.SafeInt(edtQuantity.getText().toString())) {
                        Toast.makeText(getContext(), getString(R.string.msg_valid_quantity_to_void), Toast.LENGTH_SHORT).show();
                    } else {

                        // Only a row whose flag is exactly "new" (case-sensitive) is changed. Any
                        // other row falls through to the refresh and dismiss with no label or list
                        // edits.
                        if (selectedItem.getNew_item().equals("new")) {
                            Timber.tag("PriceDebug").d("Removing new item");
                            // Integer.valueOf throws NumberFormatException unless the stored
                            // quantity is a plain integer string.
                            int quantity = Integer.valueOf(selectedItem.getQuantity());
                            // Quantity 4 with entry 4 takes the whole-line branch. Quantity 4 with
                            // entry 1 takes the partial branch and leaves quantity 3. A quantity
                            // of 1 always takes the whole-line branch.
                            if (quantity == 1 ||
                                    (quantity - Utils.SafeInt(edtQuantityToVoid.getText().toString())) == 0) {

                                // The whole line is voided: update totals and drop it from the cart
                                itemTotal = getMenuActivity().calculateTotals(selectedItem, edtQuantityToVoid.getText().toString());
                                // The labels are parsed with Float.valueOf, so they must hold
                                // plain numbers. Writing them back with Locale.US "%.2f" keeps a
                                // '.' decimal point, so the next void can parse them again
                                // whatever the device locale.
                                subTotal1 = getMenuActivity().preciseSubstraction(Float.valueOf(getMenuActivity().txtSubTotal.getText().toString()), itemTotal);

                                // Total and balance lose the item amount here and its tax just
                                // below, while the subtotal loses only the item amount. For
                                // example, subtotal 20.00, total 21.60, item 10.00 and tax 0.80
                                // give subtotal 10.00 and total 10.80.
                                float t = (float) getMenuActivity().preciseSubstraction(Float.valueOf(getMenuActivity().txtTotal.getText().toString()), itemTotal);
                                float balance = (float) getMenuActivity().preciseSubstraction(Float.valueOf(getMenuActivity().tv_balance.getText().toString()), itemTotal);
                                // Item tax from the activity, plus modifier tax when the row holds
                                // modifier JSON. That JSON is parsed with Gson into an
                                // ItemModifier array before it is passed along.
                                float totalTax = getMenuActivity().calculateTax(selectedItem);
                                if (!TextUtils.isEmpty(selectedItem.getItem_modified())) {
                                    ItemModifier[] modifierAry = new Gson().fromJson(selectedItem.getItem_modified(), ItemModifier[].class);
                                    totalTax += getMenuActivity().calculateModifierTax(selectedItem, modifierAry);
                                }

                                t = (float) getMenuActivity().preciseSubstraction(t, totalTax);

                                balance = (float) getMenuActivity().preciseSubstraction(balance, totalTax);

                                // The new tax is the label value minus this item's tax. An empty
                                // tax label makes the new value equal to the item's tax.
                                if (!TextUtils.isEmpty(getMenuActivity().txtTax.getText().toString())) {
                                    float totalTax2 = Float.valueOf(getMenuActivity().txtTax.getText().toString());
                                    newTax = totalTax2 - totalTax;
                                } else {
                                    newTax = totalTax;
                                }

                                getMenuActivity().txtSubTotal.setText(String.format(Locale.US,"%.2f", subTotal1));
                                getMenuActivity().txtTotal.setText(String.format(Locale.US,"%.2f", t));
                                getMenuActivity().tv_balance.setText(""+String.format(Locale.US,"%.2f", balance));
                                getMenuActivity().txtTax.setText(""+String.format(Locale.US,"%.2f", newTax));
                                // Hands the voided count, the menu item id and the menu adapter to
                                // countingOnHand, so the on-hand count and the menu adapter are
                                // updated together.
                                getMenuActivity().countingOnHand.AddLocalCountOnHand(selectedItem.getMenu_item_id(), Utils.SafeInt(edtQuantityToVoid.getText().toString()), getMenuActivity().mMenuAdapter);

                                // Retail only: before the row itself goes, up to three included
                                // rows tied to its catalog item are removed, one for each
                                // included-item id set in its ticket details.
                                if (getMenuActivity().softpointType.equalsIgnoreCase("Retail")) {
                                    ItemsPojo selectedItemsPojo = getMenuActivity().getCategoryItem(selectedItem);
                                    if (selectedItemsPojo != null) {
                                        TicketDetail ticketDetail = selectedItemsPojo.getTicket_details();
                                        if (ticketDetail != null && !TextUtils.isEmpty(ticketDetail.getTicket_includes_other1_item_id())) {
                                            // The scan starts just after the voided row, so
                                            // included rows must follow their parent. A row
                                            // matches when it has a menu item id, shows "-" as
                                            // display quantity and has the parent's menu item id
                                            // as parentId. break removes at most one row per
                                            // included id.
                                            for (int x = (position + 1); x < getMenuActivity().mItemAdapter.dataAry.size(); x++) {
                                                if (!TextUtils.isEmpty(getMenuActivity().mItemAdapter.dataAry.get(x).getMenu_item_id()) &&
                                                        !TextUtils.isEmpty(getMenuActivity().mItemAdapter.dataAry.get(x).getDisplay_Qty()) &&
                                                        getMenuActivity().mItemAdapter.dataAry.get(x).getDisplay_Qty().trim().equals("-")) {
                                                    if (getMenuActivity().mItemAdapter.dataAry.get(x).getParentId().equals(selectedItemsPojo.getMenu_item_id())) {
                                                        getMenuActivity().mItemAdapter.dataAry.remove(getMenuActivity().mItemAdapter.dataAry.get(x));
                                                        break;
                                                    }
                                                }
                                            }
                                        }

                                        // Same scan for the second included-item id, run again
                                        // from just after the voided row because the first removal
                                        // shifted later rows.
                                        if (ticketDetail != null && !TextUtils.isEmpty(ticketDetail.getTicket_includes_other2_item_id())) {
                                            for (int x = (position + 1); x < getMenuActivity().mItemAdapter.dataAry.size(); x++) {
                                                if (!TextUtils.isEmpty(getMenuActivity().mItemAdapter.dataAry.get(x).getMenu_item_id()) &&
                                                        !TextUtils.isEmpty(getMenuActivity().mItemAdapter.dataAry.get(x).getDisplay_Qty()) &&
                                                        getMenuActivity().mItemAdapter.dataAry.get(x).getDisplay_Qty().trim().equals("-")) {
                                                    if (getMenuActivity().mItemAdapter.dataAry.get(x).getParentId().equals(selectedItemsPojo.getMenu_item_id())) {
                                                        getMenuActivity().mItemAdapter.dataAry.remove(getMenuActivity().mItemAdapter.dataAry.get(x));
                                                        break;
                                                    }
                                                }
                                            }
                                        }

                                        // Same scan for the third included-item id.
                                        if (ticketDetail != null && !TextUtils.isEmpty(ticketDetail.getTicket_includes_other3_item_id())) {
                                            for (int x = (position + 1); x < getMenuActivity().mItemAdapter.dataAry.size(); x++) {
                                                if (!TextUtils.isEmpty(getMenuActivity().mItemAdapter.dataAry.get(x).getMenu_item_id()) &&
                                                        !TextUtils.isEmpty(getMenuActivity().mItemAdapter.dataAry.get(x).getDisplay_Qty()) &&
                                                        getMenuActivity().mItemAdapter.dataAry.get(x).getDisplay_Qty().trim().equals("-")) {
                                                    if (getMenuActivity().mItemAdapter.dataAry.get(x).getParentId().equals(selectedItemsPojo.getMenu_item_id())) {
                                                        getMenuActivity().mItemAdapter.dataAry.remove(getMenuActivity().mItemAdapter.dataAry.get(x));
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Removed by object rather than by index. The scans above only
                                    // remove rows after position, so the voided row keeps its
                                    // index either way.
                                    getMenuActivity().mItemAdapter.dataAry.remove(selectedItem);
                                } else {
                                    // Non-retail rows have no included rows, so removing by index
                                    // is enough.
                                    getMenuActivity().mItemAdapter.dataAry.remove(position);
                                }

                                // Announces one removal at position. The full refresh at the end
                                // of this branch also redraws any included rows taken out above.
                                getMenuActivity().mItemAdapter.notifyItemRemoved(position);
                                if (getMenuActivity().txtCartItem != null) {
                                    // The cart-count label drops by the whole entered count. The
                                    // partial branch below lowers it by one instead.
                                    int totalItems = Utils.parseInt(getMenuActivity().txtCartItem.getText().toString());
                                    totalItems = totalItems - (Utils.SafeInt(edtQuantityToVoid.getText().toString()));
                                    getMenuActivity().txtCartItem.setText("" + totalItems);
                                }

                                // Counts rows still marked selected. Any selection enables
                                // Discount and Option in white on orange, and none greys both out.
                                // Option shows the options icon for Restaurant and the cancel icon
                                // for other types.
                                boolean isPosition = false;
                                int forRetailCount = 0;
                                for (int i = 0; i < getMenuActivity().mItemAdapter.dataAry.size(); i++) {
                                    if (getMenuActivity().mItemAdapter.dataAry.get(i).isSelected()) {
                                        isPosition = true;
                                        forRetailCount += 1;
                                    }
                                }
                                if (isPosition) {
                                    getMenuActivity().btnDiscount.setEnabled(true);
                                    getMenuActivity().btnDiscount.setTextColor(getResources().getColor(R.color.white));
                                    getMenuActivity().btnDiscount.setBackgroundColor(getResources().getColor(R.color.orange));
                                    getMenuActivity().btnDiscount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_discount, 0, 0);

                                    getMenuActivity().btnOption.setEnabled(true);
                                    getMenuActivity().btnOption.setTextColor(getResources().getColor(R.color.white));
                                    getMenuActivity().btnOption.setBackgroundColor(getResources().getColor(R.color.orange));
                                    if (getMenuActivity().softpointType.equalsIgnoreCase("Restaurant")) {
                                        getMenuActivity().btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_options, 0, 0);
                                    } else {
                                        getMenuActivity().btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel, 0, 0);
                                    }
                                } else {
                                    getMenuActivity().btnDiscount.setEnabled(false);
                                    getMenuActivity().btnDiscount.setTextColor(getResources().getColor(R.color.light_gray));
                                    getMenuActivity().btnDiscount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                                    getMenuActivity().btnDiscount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_discount_disabled, 0, 0);

                                    getMenuActivity().btnOption.setEnabled(false);
                                    getMenuActivity().btnOption.setTextColor(getResources().getColor(R.color.light_gray));
                                    getMenuActivity().btnOption.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                                    if (getMenuActivity().softpointType.equalsIgnoreCase("Restaurant")) {
                                        getMenuActivity().btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_options_disabled, 0, 0);
                                    } else {
                                        getMenuActivity().btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel_disabled, 0, 0);
                                    }
                                }

                                // Retail overrides the Option button set just above: it is enabled
                                // only when exactly one row is selected. Two selected rows leave
                                // Discount enabled and Option disabled.
                                if (getMenuActivity().softpointType.equalsIgnoreCase("Retail")) {
                                    if (isPosition && forRetailCount == 1) {
                                        getMenuActivity().btnOption.setEnabled(true);
                                        getMenuActivity().btnOption.setTextColor(getResources().getColor(R.color.white));
                                        getMenuActivity().btnOption.setBackgroundColor(getResources().getColor(R.color.orange));
                                        getMenuActivity().btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel, 0, 0);
                                    } else {
                                        getMenuActivity().btnOption.setEnabled(false);
                                        getMenuActivity().btnOption.setTextColor(getResources().getColor(R.color.light_gray));
                                        getMenuActivity().btnOption.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                                        getMenuActivity().btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel_disabled, 0, 0);
                                    }
                                } else {

                                    // With two rows left, the list is cleared only if no row has
                                    // a menu item id.
                                    if (getMenuActivity().mItemAdapter.dataAry.size() == 2) {

                                        // AND over every row: two rows with empty ids are cleared,
                                        // but if either row has an id both are kept.
                                        boolean isClear = true;
                                        for (int x = 0; x < getMenuActivity().mItemAdapter.dataAry.size(); x++) {

                                            isClear = isClear && TextUtils.isEmpty(getMenuActivity().mItemAdapter.dataAry.get(x).getMenu_item_id());
                                        }
                                        if (isClear) getMenuActivity().mItemAdapter.dataAry.clear();
                                    } else {
                                        // With any other row count, a single row without a menu
                                        // item id is removed. If there are none, or more than one,
                                        // no row is removed.
                                        int emptyCount = 0;
                                        for (int m = 0; m < getMenuActivity().mItemAdapter.dataAry.size(); m++) {

                                            if (TextUtils.isEmpty(getMenuActivity().mItemAdapter.dataAry.get(m).getMenu_item_id()))
                                                emptyCount += 1;
                                        }

                                        if (emptyCount == 1) {
                                            for (int m = 0; m < getMenuActivity().mItemAdapter.dataAry.size(); m++) {

                                                if (TextUtils.isEmpty(getMenuActivity().mItemAdapter.dataAry.get(m).getMenu_item_id())) {
                                                    getMenuActivity().mItemAdapter.dataAry.remove(m);
                                                    break;
                                                }
                                            }

                                        }
                                    }
                                }

                                // Resets section flags on rows flagged "New" (any case). checkedId
                                // holds the previous such row's id and starts at 0. For new rows
                                // at indexes 0, 1 and 2 with ids 5, 5 and 7: index 0 is skipped
                                // because it has no previous row, index 1 is cleared, and at index
                                // 2 row 1 becomes true and row 2 false.
                                int checkedId = 0;
                                for (int x = 0; x < getMenuActivity().mItemAdapter.dataAry.size(); x++) {

                                    TicketItem ticketItem = getMenuActivity().mItemAdapter.dataAry.get(x);

                                    if (!TextUtils.isEmpty(ticketItem.getNew_item())
                                            && ticketItem.getNew_item().equalsIgnoreCase("New")) {
                                        int id = ticketItem.getCheckedId();
                                        if (checkedId != id) {
                                            // The row just before a change of checkedId gets its
                                            // section shown, and that row need not itself be a new
                                            // row.
                                            if (x > 0) {
                                                getMenuActivity().mItemAdapter.dataAry.get(x - 1).setShowSection(true);
                                                getMenuActivity().mItemAdapter.dataAry.get(x).setShowSection(false);
                                            }

                                        } else {
                                            getMenuActivity().mItemAdapter.dataAry.get(x).setShowSection(false);
                                        }
                                        checkedId = id;
                                    }

                                }
                                // Full refresh, because rows may have been removed, cleared or
                                // re-flagged anywhere in the list.
                                getMenuActivity().mItemAdapter.notifyDataSetChanged();
                            } else {
                                // Only part of the quantity is voided: reduce it and update totals
                                selectedItem.setQuantity(String.valueOf(quantity - Utils.SafeInt(edtQuantityToVoid.getText().toString())));
                                // The cart-count label drops by exactly one here, whatever count
                                // was entered.
                                if (getMenuActivity().txtCartItem != null) {
                                    int totalItems = Utils.parseInt(getMenuActivity().txtCartItem.getText().toString());
                                    totalItems = totalItems - 1;
                                    getMenuActivity().txtCartItem.setText("" + totalItems);
                                }

                                // Tells countingOnHand about this row with both flags false and
                                // the menu adapter.
                                getMenuActivity().countingOnHand.DiscountLocalCountOnHand(selectedItem.getMenu_item_id(), false, false, getMenuActivity().mMenuAdapter);
                                // By this point the row already holds its reduced quantity, so
                                // calculateTotals and calculateTax both see the updated row.
                                itemTotal = getMenuActivity().calculateTotals(selectedItem, edtQuantityToVoid.getText().toString());
                                subTotal1 = getMenuActivity().preciseSubstraction(Float.valueOf(getMenuActivity().txtSubTotal.getText().toString()), itemTotal);

                                // Same arithmetic as the whole-line branch: total and balance lose
                                // the item amount and then its tax, and the subtotal loses only
                                // the item amount.
                                float t = (float) getMenuActivity().preciseSubstraction(Float.valueOf(getMenuActivity().txtTotal.getText().toString()), itemTotal);
                                float balance = (float) getMenuActivity().preciseSubstraction(Float.valueOf(getMenuActivity().tv_balance.getText().toString()), itemTotal);
                                float totalTax = getMenuActivity().calculateTax(selectedItem);
                                if (!TextUtils.isEmpty(selectedItem.getItem_modified())) {
                                    ItemModifier[] modifierAry = new Gson().fromJson(selectedItem.getItem_modified(), ItemModifier[].class);
                                    totalTax += getMenuActivity().calculateModifierTax(selectedItem, modifierAry);
                                }

                                t = (float) getMenuActivity().preciseSubstraction(t, totalTax);

                                balance = (float) getMenuActivity().preciseSubstraction(balance, totalTax);

                                // The tax label again becomes its old value minus this item's tax,
                                // or just the item's tax when the label is empty.
                                if (!TextUtils.isEmpty(getMenuActivity().txtTax.getText().toString())) {
                                    float totalTax2 = Float.valueOf(getMenuActivity().txtTax.getText().toString());
                                    newTax = totalTax2 - totalTax;
                                } else {
                                    newTax = totalTax;
                                }

                                getMenuActivity().txtSubTotal.setText(String.format(Locale.US,"%.2f", subTotal1));
                                getMenuActivity().txtTotal.setText(String.format(Locale.US,"%.2f", t));
                                getMenuActivity().tv_balance.setText(""+String.format(Locale.US,"%.2f", balance));
                                getMenuActivity().txtTax.setText(""+String.format(Locale.US,"%.2f", newTax));
                            }
                            // Redraws the row with its new quantity, or again after the whole-line
                            // removal.
                            getMenuActivity().mItemAdapter.notifyDataSetChanged();

                        }

                        // Reached only after both entry checks pass, whether or not the row was
                        // flagged "new".
                        dismiss();
                    }
                }
            } else {
                // Non-new path: the void goes through the activity's subItem, and the totals and
                // rows are changed here on dataAry.
                Timber.tag("PriceDebug").d("Removing non-new item");
                // A Retail row whose quantity text is "-" is voided one unit at a time, with its
                // own line id sent as both the item and the parent id.
                if (getMenuActivity().softpointType.equalsIgnoreCase("Retail") &&
                        dataAry.get(position).getQuantity().equals("-")) {

                    getMenuActivity().subItem(dataAry.get(position).getOmnivore_tickets_items_id(),
                            "1",
                            dataAry.get(position).getOmnivore_tickets_items_id(),
                            position);

                    // Each discount attached to that row through a "discount" modifier is removed
                    // as well, by detail id and ticket id.
                    for (ModifiersPojo modifiersPojo : dataAry.get(position).getModifiers()) {
                        if (modifiersPojo.getType().equalsIgnoreCase("discount")) {
                            for (ModifierDetailPojo modPojo : modifiersPojo.getDetail()) {
                                getMenuActivity().removeItemDiscount(modPojo.getId(), dataAry.get(position).getTicket_id());
                            }
                        }
                    }

                } else {
                    System.out.println("!!! Remove Item 2");
                    // An empty entry counts as 1. Any other text must be a plain integer, or
                    // Integer.valueOf throws.
                    int value = 1;
                    if (!edtQuantityToVoid.getText().toString().equalsIgnoreCase("")) {
                        value = Integer.valueOf(edtQuantityToVoid.getText().toString());
                    }
                    String currentValues = "";
                    // For more than one unit, when the row holds at least that many, the first
                    // value ids are taken from the comma-separated item list, each followed by a
                    // comma: list "a,b,c" with value 2 gives "a,b,".
                    if (value > 1) {
                        if (dataAry.get(position).getQuantity() != null
                                && !dataAry.get(position).getQuantity().equalsIgnoreCase("")) {
                            if (Integer.valueOf(dataAry.get(position).getQuantity()).intValue() >= value) {
                                String[] values = dataAry.get(position).getItemList().split(",");
                                for (int i = 0; i < value; i++) {
                                    currentValues += values[i];
                                    if (i < value) currentValues += ",";
                                }
                            } else {
                                // When the entered count is larger than the row's quantity, the
                                // row's single line id is sent instead.
                                currentValues = dataAry.get(position).getOmnivore_tickets_items_id();
                            }
                        } else {
                            // A row with no quantity text sends an empty id list.
                            currentValues = "";
                        }
                    } else {
                        currentValues = dataAry.get(position).getOmnivore_tickets_items_id();
                    }

                    // Restaurant sends the id list built above. Other types send the row's menu
                    // item id. Both also pass the count, the row's line id and its position.
                    if (getMenuActivity().softpointType.equalsIgnoreCase("Restaurant")) {
                        getMenuActivity().subItem(currentValues, "" + value, dataAry.get(position).getOmnivore_tickets_items_id(), position);
                    } else {
                        getMenuActivity().subItem(dataAry.get(position).getMenu_item_id(), "" + value, dataAry.get(position).getOmnivore_tickets_items_id(), position);
                    }

                    // Totals are computed for the entered count, and that many units' tax1 and
                    // tax2 amounts are taken off the total and tax labels.
                    float itemTotal = getMenuActivity().calculateTotals(dataAry.get(position), "" + value);
                    // Plain float subtraction here, without the activity's preciseSubstraction
                    // helper used on the new-item path.
                    float subTotal = Float.valueOf(getMenuActivity().txtSubTotal.getText().toString()) - itemTotal;
                    getMenuActivity().txtSubTotal.setText(String.format(Locale.US,"%.2f", subTotal));
                    float totalTax = 0;
                    if (!TextUtils.isEmpty(dataAry.get(position).getTax1_amount())) {
                        totalTax += Utils.parseDouble(dataAry.get(position).getTax1_amount()) * value;
                    }
                    if (!TextUtils.isEmpty(dataAry.get(position).getTax2_amount())) {
                        totalTax += Utils.parseDouble(dataAry.get(position).getTax2_amount()) * value;
                    }

                    // Item amount plus tax is what comes off the total and the balance. For
                    // example, item 6.00 and tax1 0.30 with value 2 take 6.60 off the total, 6.00
                    // off the subtotal and 0.60 off the tax.
                    itemTotal = itemTotal + totalTax;
                    float total = Float.valueOf(getMenuActivity().txtTotal.getText().toString()) - itemTotal;
                    float tax = 0;
                    getMenuActivity().txtTotal.setText(String.format(Locale.US,"%.2f", total));
                    // Balance is reduced from its own previous value, as on the new-item path.
                    getMenuActivity().tv_balance.setText("" + String.format(Locale.US,"%.2f", Float.valueOf(getMenuActivity().tv_balance.getText().toString()) - itemTotal));
                    // Tax label minus the removed tax, or just the removed tax when the label is
                    // empty.
                    if (!TextUtils.isEmpty(getMenuActivity().txtTax.getText().toString())) {
                        float totalTax2 = Float.valueOf(getMenuActivity().txtTax.getText().toString());
                        tax = totalTax2 - totalTax;
                    } else {
                        tax = totalTax;
                    }

                    getMenuActivity().txtTax.setText(String.format(Locale.US,"%.2f", tax));

                    // A single-unit void removes the row itself. Larger counts keep the row with a
                    // smaller quantity.
                    if (value == 1) {

                        Timber.tag("ContentValues").d("position to remove : " + position);
                        // Removes from the constructor's list. The adapter is then told about the
                        // removal and the shifted range, so later rows rebind to their new
                        // positions.
                        dataAry.remove(position);
                        getMenuActivity().mItemAdapter.notifyItemRemoved(position);
                        getMenuActivity().mItemAdapter.notifyItemRangeChanged(position, dataAry.size());
                        // Same button rule as the new-item path: any selected row enables Discount
                        // and Option, and none disables them.
                        boolean isPosition = false;
                        int forRetailCount = 0;
                        for (int i = 0; i < dataAry.size(); i++) {
                            if (dataAry.get(i).isSelected()) {
                                isPosition = true;
                                forRetailCount += 1;
                            }
                        }
                        if (isPosition) {
                            getMenuActivity().btnDiscount.setEnabled(true);
                            getMenuActivity().btnDiscount.setTextColor(getResources().getColor(R.color.white));
                            getMenuActivity().btnDiscount.setBackgroundColor(getResources().getColor(R.color.orange));
                            getMenuActivity().btnDiscount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_discount, 0, 0);

                            getMenuActivity().btnOption.setEnabled(true);
                            getMenuActivity().btnOption.setTextColor(getResources().getColor(R.color.white));
                            getMenuActivity().btnOption.setBackgroundColor(getResources().getColor(R.color.orange));
                            if (getMenuActivity().softpointType.equalsIgnoreCase("Restaurant")) {
                                getMenuActivity().btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_options, 0, 0);
                            } else {
                                getMenuActivity().btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel, 0, 0);
                            }
                        } else {
                            getMenuActivity().btnDiscount.setEnabled(false);
                            getMenuActivity().btnDiscount.setTextColor(getResources().getColor(R.color.light_gray));
                            getMenuActivity().btnDiscount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                            getMenuActivity().btnDiscount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_discount_disabled, 0, 0);

                            getMenuActivity().btnOption.setEnabled(false);
                            getMenuActivity().btnOption.setTextColor(getResources().getColor(R.color.light_gray));
                            getMenuActivity().btnOption.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                            if (getMenuActivity().softpointType.equalsIgnoreCase("Restaurant")) {
                                getMenuActivity().btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_options_disabled, 0, 0);
                            } else {
                                getMenuActivity().btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel_disabled, 0, 0);
                            }
                        }

                        // Retail again enables Option only for exactly one selected row, here with
                        // the extra icon instead of the cancel icon used on the new-item path.
                        if (getMenuActivity().softpointType.equalsIgnoreCase("Retail")) {
                            if (isPosition && forRetailCount == 1) {
                                getMenuActivity().btnOption.setEnabled(true);
                                getMenuActivity().btnOption.setTextColor(getResources().getColor(R.color.white));
                                getMenuActivity().btnOption.setBackgroundColor(getResources().getColor(R.color.orange));
                                getMenuActivity().btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_extra, 0, 0);
                            } else {
                                getMenuActivity().btnOption.setEnabled(false);
                                getMenuActivity().btnOption.setTextColor(getResources().getColor(R.color.light_gray));
                                getMenuActivity().btnOption.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                                getMenuActivity().btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_extra_disabled, 0, 0);
                            }
                        }
                    } else {
                        // For larger values, the row's quantity is reduced from the previous
                        // quantity by the entered count.
                        dataAry.get(position).setQuantity(String.valueOf(Utils.SafeInt(dataAry.get(position).getQuantity()) - value));
                    }
                    // Closes after a multi-unit or non-Retail void.
                    dismiss();
                }
            }
        });
        // Keeps the system keyboard hidden whenever the dialog window takes focus, so the digit
        // pad stays the only way to enter a count.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Cast of the host context. Every label, button, list and helper used above is read through
     * it, so a host other than MenuActivity fails with ClassCastException.
     */
    private MenuActivity getMenuActivity() {
        return ((MenuActivity) getContext());
    }
}
