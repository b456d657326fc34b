/*
 * Shows a dialog of price buttons for a menu item sold by the glass: one for the item's regular
 * price and one for each entry of its glass price list, with glass prices reduced by a percentage
 * promotion when the current day and time fall inside the item's promotion window. Tapping a price
 * dismisses the dialog and builds a TicketItem from the menu item. That item is added to the host
 * MenuActivity's ticket list unless modifiers are required. The handler then turns on the
 * activity's order and payment buttons and recomputes the ticket count, subtotal, tax and total
 * shown there. getFixedPrice and checkDayAvailable supply the promotional price for the glass
 * buttons, both when labels are built and again at tap time. The host must be a MenuActivity,
 * since every handler casts the context to it. Closing or cancelling without a choice calls the
 * activity's DiscountLocalCountOnHand for the item instead.
 */
package com.rentevik.softpoint.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.menu.GlassPricesPojo;
import com.rentevik.softpoint.pojo.menu.ItemsPojo;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Holds the menu item to price and builds its buttons once in onCreateView; every result goes into
 * MenuActivity fields and views rather than back to a caller.
 */
public class GlassFragment extends DialogFragment {

    private Handler mDialogInteractionHandler;
    /**
     * Menu item whose prices are offered; every click handler and onCancel read it, and it is null
     * when the framework re-creates the dialog through the empty constructor.
     */
    private ItemsPojo itemsPojo;
	/**
	 * Set in onCreateView before any button exists, then read by the click handlers for the store
	 * type and the fire-order and seat-required settings.
	 */
	private SessionManager sessionManager;

    /**
     * The handler is kept but is not read anywhere in this class.
     */
    public GlassFragment(ItemsPojo item, Handler glassInteractionHandler) {
        mDialogInteractionHandler = glassInteractionHandler;
        itemsPojo = item;
    }

    /**
     * Used by the framework when it re-creates the dialog after a rotation or process death; the
     * item is then unset, so the dialog closes and the user taps the item again.
     */
    public GlassFragment() {
    }

    /**
     * The title feature is requested before the layout is inflated and returned, since a window
     * feature has to be set before the dialog's content view is installed. With no item, the
     * dialog dismisses itself and returns no view, so init never runs on a null item.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (itemsPojo == null) {
            dismiss();
            return null;
        }
        View rootView = inflater.inflate(R.layout.dialog_glass_price, container, false);
	    sessionManager = SessionManager.getInstance(getContext());

        init(rootView);

        return rootView;
    }

    /**
     * Backing out with the back key or an outside touch makes the same DiscountLocalCountOnHand
     * call with two false flags as the close button. Choosing a price goes through dismiss()
     * rather than cancel, so it does not reach this method.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        getMenuActivity().DiscountLocalCountOnHand(itemsPojo.getMenu_item_id(), false, false);
    }

    /**
     * Parses the text as a double and prints it with two decimals in US format, so "7.5" becomes
     * "7.50" and "12" becomes "12.00"; text that is not a number throws NumberFormatException.
     */
    private String formatForCurrency(String amount) {
        Double money = Double.valueOf(amount);
        return String.format(Locale.US,"%.2f", money);
    }

    /**
     * Adds the regular-price button first and then one button per glass price in list order to
     * layoutPrices, then wires the close button. An empty price list leaves only the regular
     * button.
     */
    private void init(View rootView) {

	    LinearLayout layoutPrices = rootView.findViewById(R.id.layoutPrices);

        List<GlassPricesPojo> priceslist = itemsPojo.getGlass_price().getPrices();

        // One LayoutParams object, 200 dp wide with a 10 dp bottom margin, is shared by every
        // button in the column.
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(Utils.dpToPx(getContext(), 200), LinearLayout.LayoutParams.WRAP_CONTENT);
        lParams.bottomMargin = Utils.dpToPx(getContext(), 10);

        Button buttonMain = new Button(getContext());
        buttonMain.setLayoutParams(lParams);
        buttonMain.setPadding(Utils.dpToPx(getContext(), 10), 0, Utils.dpToPx(getContext(), 10), 0);
        buttonMain.setBackgroundResource(R.drawable.btn_glass_selector);
        buttonMain.setTextColor(Color.BLACK);
        buttonMain.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        buttonMain.setAllCaps(false);
        buttonMain.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // This second setPadding call replaces the dp-based one above, leaving 20 pixels on the
        // left and none elsewhere; the same pair appears for each glass button.
        buttonMain.setPadding(20, 0, 0, 0);

        // A formatted amount of exactly four characters, one dollar digit such as 7.50, gets one
        // leading space so it lines up with five-character amounts such as 12.50 in the
        // left-aligned text. The amount is followed by the upper-cased regular label.
        String priceText = formatForCurrency(itemsPojo.getPrice()).length() == 4 ? " " : "";
        priceText +=formatForCurrency(itemsPojo.getPrice()) + " " + getString(R.string.regular).toUpperCase();
        buttonMain.setText(priceText);

        // The tag keeps the raw item price string, which the click handler parses with
        // Utils.parseFloat; unlike the glass buttons, no promotion is applied to this price.
        buttonMain.setTag(itemsPojo.getPrice());
        buttonMain.setOnClickListener(v -> {

            String strPrice = v.getTag().toString();

            dismiss();

            // A value that is not an integer, such as "No", counts as 0. The activity-wide maxima
            // are set here and then copied into the new item as its counts.
            getMenuActivity().sidesMax = Utils.parseInt(itemsPojo.getSides());
            getMenuActivity().doubleMax = Utils.parseInt(itemsPojo.getDouble_());
            getMenuActivity().comboMax = Utils.parseInt(itemsPojo.getCombo());

            // The new ticket item copies identity, tax, allergen, limit and priority fields from
            // the menu item. Its sides, double and combo selections start at 0, while their counts
            // take the maxima just parsed.
            TicketItem item = new TicketItem();

            item.setItem_name(itemsPojo.getName());
            item.setMenu_item_id(itemsPojo.getMenu_item_id());

            float dPrice = Utils.parseFloat(strPrice);

            // The price per unit is stored with two decimals, so a tag of "9" becomes "9.00".
            item.setPrice_per_unit(String.format(Locale.US, "%.2f", dPrice));
            item.setQuantity("1");
            item.setNew_item("new");
            item.setModifiers(itemsPojo.getModifiers());
            item.setArticle_type(itemsPojo.getArticle_type());
            item.setAllergen(itemsPojo.getAllergen());
            item.setCustom(itemsPojo.getCustom());

            item.setSideLimit(itemsPojo.getSides_limit());
            item.setToppings_max(itemsPojo.getToppings_max());
            item.setMax_quantity(itemsPojo.getMax_quantity());

            item.setTicket(itemsPojo.getTicket());
            item.setMenu_id(itemsPojo.getMenu_id());

            item.setSides(0);
            item.setDouble(0);
            item.setCombo(0);

            item.setSidesCount(getMenuActivity().sidesMax);
            item.setDoubleCount(getMenuActivity().doubleMax);
            item.setComboCount(getMenuActivity().comboMax);

            item.setSidesReq(itemsPojo.getSides_required());
            item.setDoubleReq(itemsPojo.getDouble_required());
            item.setComboReq(itemsPojo.getCombo_required());

            Timber.tag("ORDERDEBUG").v("SETTING MOD LIST 17");
            item.setModifier_list("");
            item.setModifier_qty("");
            item.setMod_price("0");

            item.setFire_item_priority(itemsPojo.getFire_item_priority());
            // Marks the item as glass priced with an empty glass id, which is how the regular
            // price differs from the glass choices, whose id comes from the chosen price entry.
            item.setGlass_price(itemsPojo.getGlass_price());
            item.setGlassPrice(true);
            item.setTax1(itemsPojo.getTax1());
            item.setTax2(itemsPojo.getTax2());
            item.setTaxable(itemsPojo.getTaxable());
            item.setGlass_id("");

            // Clears the selection on every existing ticket item so the new item is the one
            // selected.
            for(int p = 0; p< getMenuActivity().mTicketList.size(); p++) {
                getMenuActivity().mTicketList.get(p).setSelected(false);
            }

            item.setSelected(true);

            // With modifiers required, the item is not added to the ticket here, and the modifier
            // dialog opened at the end of this handler receives the menu item and null in its
            // place. Every other item is appended to the end of the ticket list.
            if(!itemsPojo.getRequire_mod().equalsIgnoreCase("yes")) {
                Log.v("DDD26199", "HERE");
                getMenuActivity().mTicketList.add(item);
            }

            item.setModifiers_use_defaults(itemsPojo.getModifiers_use_defaults());
            item.setRequire_temperature(itemsPojo.getRequire_temperature());

	        try {
		        ItemsPojo itemsPojoClone = (ItemsPojo)itemsPojo.clone();
		        itemsPojoClone.setDisplayPrice(String.format(Locale.US, "%.2f", dPrice));
	        } catch (Exception ignored) {}

	        getMenuActivity().addAllergenIfRequired(item, itemsPojo);

            Log.v("SENDBTN", "27205");
            // Enables the option, send, send-and-new, both quick-point and tap-point buttons with
            // white text, orange for the option button and green for the rest.
            getMenuActivity().btnOption.setEnabled(true);
            getMenuActivity().btnOption.setTextColor(getResources().getColor(R.color.white));
            getMenuActivity().btnOption.setBackgroundColor(getResources().getColor(R.color.orange));

		    // The option button's icon depends on the session's store type: one icon when it is
		    // "Restaurant" in any letter case, another for every other type.
		    if (sessionManager.getSoftPointType().equalsIgnoreCase("Restaurant"))
			    getMenuActivity().btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_options, 0, 0);
		    else
			    getMenuActivity().btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel, 0, 0);

            getMenuActivity().btnSend.setEnabled(true);
            getMenuActivity().btnSend.setTextColor(getResources().getColor(R.color.white));
            getMenuActivity().btnSend.setBackgroundColor(getResources().getColor(R.color.green));
            getMenuActivity().btnSend.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_send, 0, 0);

            getMenuActivity().btnSendAndNew.setEnabled(true);
            getMenuActivity().btnSendAndNew.setTextColor(getResources().getColor(R.color.white));
            getMenuActivity().btnSendAndNew.setBackgroundColor(getResources().getColor(R.color.green));
            getMenuActivity().btnSendAndNew.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_send, 0, 0);

            getMenuActivity().btnQuickPoint1.setEnabled(true);
            getMenuActivity().btnQuickPoint1.setTextColor(getResources().getColor(R.color.white));
            getMenuActivity().btnQuickPoint1.setBackgroundColor(getResources().getColor(R.color.green));

		    // The first quick-point icon depends on the device manufacturer and model strings: a
		    // match on any of the four listed values picks the card-insert icon, anything else the
		    // terminal icon.
		    if (Build.MANUFACTURER.equals("PAX") || Build.MODEL.equals("E800") || Build.MODEL.equals("E700") || Build.MODEL.equals("E500")) {
			    getMenuActivity().btnQuickPoint1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.q20_card_insert, 0, 0);
		    } else {
			    getMenuActivity().btnQuickPoint1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_terminal, 0, 0);
		    }

            getMenuActivity().btnQuickPoint2.setEnabled(true);
            getMenuActivity().btnQuickPoint2.setTextColor(getResources().getColor(R.color.white));
            getMenuActivity().btnQuickPoint2.setBackgroundColor(getResources().getColor(R.color.green));
		    getMenuActivity().btnQuickPoint2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_term_2, 0, 0);

            getMenuActivity().btnTapPoint.setEnabled(true);
            getMenuActivity().btnTapPoint.setTextColor(getResources().getColor(R.color.white));
            getMenuActivity().btnTapPoint.setBackgroundColor(getResources().getColor(R.color.green));
		    getMenuActivity().btnTapPoint.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_tappoint, 0, 0);

            // Counts ticket items that are not seat headers, have a quantity other than empty or
            // "-", and are flagged "Yes" for the ticket. For example, two such drinks plus a seat
            // header and a "No" item give 2.
            int ticket_count = 0;

            for(int ctr=0;ctr<getMenuActivity().mTicketList.size();ctr++) {
                if ((getMenuActivity().mTicketList.get(ctr).isSeatHeader())==false &&
                        !TextUtils.isEmpty(getMenuActivity().mTicketList.get(ctr).getQuantity()) &&
                        !getMenuActivity().mTicketList.get(ctr).getQuantity().equals("-") &&
                        !TextUtils.isEmpty(getMenuActivity().mTicketList.get(ctr).getTicket()) &&
                        getMenuActivity().mTicketList.get(ctr).getTicket().equalsIgnoreCase("Yes")) ticket_count ++;
            }

            getMenuActivity().txtTicket.setText(getString(R.string.msg_ticket_space)+ticket_count);

            getMenuActivity().payClickable = true;

            // In this regular-price path enableButtons runs for "fast" and "Delivery" orders; the
            // glass-price handler calls it for "fast" only.
            if(getMenuActivity().type_of_order.equalsIgnoreCase("fast") || getMenuActivity().type_of_order.equalsIgnoreCase("Delivery")) {
                Log.v("SENDBTN", "27262");
                getMenuActivity().enableButtons();
            }

            // The extra step applies only when fire ordering or seat requirement is on and either
            // the current or the original order type is "Table". Every path refreshes the item
            // adapter, and only the fire-order setting opens showFireOrderDialog with the item's
            // priority.
            if((sessionManager.getFireOrder().equalsIgnoreCase("Yes") || sessionManager.getSeatRequired().equalsIgnoreCase("Yes")) && (!TextUtils.isEmpty(getMenuActivity().orderType) && getMenuActivity().orderType.equalsIgnoreCase("Table") || (!TextUtils.isEmpty(getMenuActivity().original_order_type) && getMenuActivity().original_order_type.equalsIgnoreCase("Table")))) {
                if(item.getNew_item().equalsIgnoreCase("New")) {
                    item.setSelected(true);
                    getMenuActivity().mItemAdapter.notifyDataSetChanged();
                    getMenuActivity().updateItemsAdapter();
                    if(sessionManager.getFireOrder().equalsIgnoreCase("Yes")) {
                        getMenuActivity().showFireOrderDialog(true, item.getFire_item_priority());
                    } else if(sessionManager.getSeatRequired().equalsIgnoreCase("Yes")) {
                        Log.v("26187 TEST", "=================");

                    }
                } else {
                    getMenuActivity().mItemAdapter.notifyDataSetChanged();
                    getMenuActivity().updateItemsAdapter();
                }
            } else {
                getMenuActivity().mItemAdapter.notifyDataSetChanged();
                getMenuActivity().updateItemsAdapter();
            }

            // Scrolls the item list to the last row of the adapter's data.
            getMenuActivity().mItemView.scrollToPosition(getMenuActivity().mItemAdapter.dataAry.size() -1);

            // Both totals are rebuilt from the full ticket list rather than added to earlier
            // values. For example, items of 10.00 and 6.00 with 1.28 tax and a discount of 2 give
            // a subtotal of 14.00 and a total and balance of 15.28.
            float totalAmount = 0;
            float totalTax = 0;

            for (TicketItem ticketItem : getMenuActivity().mTicketList) {
                totalAmount += getMenuActivity().calculateTotals(ticketItem, ticketItem.getQuantity());
            }

            for (TicketItem ticketItem : getMenuActivity().mTicketList) {
                totalTax += getMenuActivity().calculateTax(ticketItem);	//this is without subtracting the discount
            }

            if (!TextUtils.isEmpty(getMenuActivity().tv_discount.getText())) {
                // The discount text must be a plain number; anything else, such as a currency
                // sign, makes Float.parseFloat throw NumberFormatException.
                Float discount = Float.parseFloat(getMenuActivity().tv_discount.getText().toString());
                totalAmount -= discount;
            }

            Log.v("26315 subtota", String.valueOf(totalAmount));
            double total = (double) (totalAmount + totalTax);
            Log.v("26315 subtotal+tax", String.valueOf((float) total));

            // Subtotal, total, balance and tax are shown with two decimals in US format, and the
            // balance is set equal to the new total.
            getMenuActivity().txtSubTotal.setText("" + String.format(Locale.US, "%.2f", totalAmount));
            getMenuActivity().txtTotal.setText("" + String.format(Locale.US, "%.2f", total));

            getMenuActivity().tv_balance.setText("" + String.format(Locale.US, "%.2f", total));

            getMenuActivity().txtTax.setText("" + String.format(Locale.US, "%.2f", (float) totalTax));

            // The modifier dialog opens when modifiers are required or the item's temperature
            // setting is "yes"; an item that needs only a temperature is already on the ticket
            // when the dialog opens.
            if (itemsPojo.getRequire_mod().equalsIgnoreCase("yes") || (!TextUtils.isEmpty(itemsPojo.getRequire_temperature()) && itemsPojo.getRequire_temperature().equalsIgnoreCase("yes"))) {

                Log.v("26291 items", itemsPojo.getPrice());
                getMenuActivity().openModifierDialog(itemsPojo, null, false);
            }
        });

        layoutPrices.addView(buttonMain);

        // Each glass price entry gets its own button and click handler, which capture that entry's
        // pricePojo for the glass id and the modifier record.
        for (int i=0; i<priceslist.size(); i++) {

            GlassPricesPojo pricePojo = priceslist.get(i);

            Button button = new Button(getContext());
            button.setLayoutParams(lParams);
            button.setPadding(Utils.dpToPx(getContext(), 10), 0, Utils.dpToPx(getContext(), 10), 0);
            button.setBackgroundResource(R.drawable.btn_glass_selector);
            button.setTextColor(Color.BLACK);
            button.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            button.setPadding(20, 0, 0, 0);
            button.setAllCaps(false);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

            // The label shows the promotional price for the current time, padded the same way as
            // the regular button, followed by the upper-cased entry name.
            String buttonText = formatForCurrency(getFixedPrice(itemsPojo, pricePojo.getValue())).length() == 4 ? " " : "";
			buttonText +=formatForCurrency(getFixedPrice(itemsPojo, pricePojo.getValue())) + " " + pricePojo.getName().toUpperCase();
            button.setText(buttonText);
            // The tag holds the raw list value, and the handler reapplies getFixedPrice at tap
            // time. The promotion is therefore judged by the clock at the tap, which can give a
            // price other than the one shown if the window opens or closes meanwhile.
            button.setTag(pricePojo.getValue());

            button.setOnClickListener(v -> {

                String strPrice = getFixedPrice(itemsPojo, v.getTag().toString());

                dismiss();

                getMenuActivity().sidesMax = Utils.parseInt(itemsPojo.getSides());
                getMenuActivity().doubleMax = Utils.parseInt(itemsPojo.getDouble_());
                getMenuActivity().comboMax = Utils.parseInt(itemsPojo.getCombo());

                TicketItem item = new TicketItem();

                item.setItem_name(itemsPojo.getName());
                item.setMenu_item_id(itemsPojo.getMenu_item_id());

	            // The string from getFixedPrice already has two decimals and is stored unchanged
	            // as the price per unit, for example "6.00" after a 25 percent promotion on
	            // "8.00".
	            float dPrice = Utils.parseFloat(strPrice);

                item.setPrice_per_unit(strPrice);
                item.setQuantity("1");
                item.setNew_item("new");
                item.setModifiers(itemsPojo.getModifiers());
                item.setArticle_type(itemsPojo.getArticle_type());
                item.setAllergen(itemsPojo.getAllergen());
                item.setCustom(itemsPojo.getCustom());

                item.setSideLimit(itemsPojo.getSides_limit());
                item.setToppings_max(itemsPojo.getToppings_max());
                item.setMax_quantity(itemsPojo.getMax_quantity());

                item.setTicket(itemsPojo.getTicket());
                item.setMenu_id(itemsPojo.getMenu_id());

                item.setSides(0);
                item.setDouble(0);
                item.setCombo(0);

                item.setSidesCount(getMenuActivity().sidesMax);
                item.setDoubleCount(getMenuActivity().doubleMax);
                item.setComboCount(getMenuActivity().comboMax);

                item.setSidesReq(itemsPojo.getSides_required());
                item.setDoubleReq(itemsPojo.getDouble_required());
                item.setComboReq(itemsPojo.getCombo_required());

                Timber.tag("ORDERDEBUG").v("SETTING MOD LIST 18");
                item.setModifier_list("");
                item.setModifier_qty("");
                item.setMod_price("0");
                item.setTax1(itemsPojo.getTax1());
                item.setTax2(itemsPojo.getTax2());
                item.setTaxable(itemsPojo.getTaxable());
                item.setFire_item_priority(itemsPojo.getFire_item_priority());
                item.setGlass_price(itemsPojo.getGlass_price());

                List<GlassPricesPojo> testList = itemsPojo.getGlass_price().getPrices();
                for(int a=0; a<testList.size(); a++) {
                    Log.v("price check 55555", testList.get(a).getValue());
                }
                Log.v("price check 26264", String.valueOf(itemsPojo.getGlass_price()));

                item.setGlassPrice(true);
                // Unlike the regular path, the glass id is taken from the chosen price entry.
                item.setGlass_id(pricePojo.getId());

                for(int m=0; m< getMenuActivity().mTicketList.size(); m++) {
                    getMenuActivity().mTicketList.get(m).setSelected(false);
                }

                item.setSelected(true);

                // Records the chosen glass size as a one-element JSON array in modifier form, with
                // its id, name, type "Glass", the price charged and taxable "no". An exception
                // from put leaves the array empty, and the array's text is stored as
                // item_modified.
                JSONArray modArray = new JSONArray();
                JSONObject modInfo = new JSONObject();

                try {
                    modInfo.put("id", pricePojo.getId());
                    modInfo.put("name", pricePojo.getName());
                    modInfo.put("type", "Glass");
                    modInfo.put("price", strPrice);
                    modInfo.put("taxable", "no");
                    modArray.put(modInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                item.setItem_modified(modArray.toString());

                // Same rule as the regular path: a menu item requiring modifiers is not appended
                // here, and the modifier dialog at the end receives this item and true instead of
                // null and false.
                if(!itemsPojo.getRequire_mod().equalsIgnoreCase("yes")) {
                    Log.v("DDD26348", "HERE");
                    getMenuActivity().mTicketList.add(item);
                }

                item.setModifiers_use_defaults(itemsPojo.getModifiers_use_defaults());
                item.setRequire_temperature(itemsPojo.getRequire_temperature());

	            try {
		            ItemsPojo itemsPojoClone = (ItemsPojo)itemsPojo.clone();
		            itemsPojoClone.setDisplayPrice(String.format(Locale.US, "%.2f", dPrice));
	            } catch (Exception ignored) {}

	            getMenuActivity().addAllergenIfRequired(item, itemsPojo);

                getMenuActivity().btnOption.setEnabled(true);
                getMenuActivity().btnOption.setTextColor(getResources().getColor(R.color.white));
                getMenuActivity().btnOption.setBackgroundColor(getResources().getColor(R.color.orange));

	            if (sessionManager.getSoftPointType().equalsIgnoreCase("Restaurant"))
		            getMenuActivity().btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_options, 0, 0);
	            else
		            getMenuActivity().btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel, 0, 0);

                Log.v("SENDBTN", "27374");
                getMenuActivity().btnSend.setEnabled(true);
                getMenuActivity().btnSend.setTextColor(getResources().getColor(R.color.white));
                getMenuActivity().btnSend.setBackgroundColor(getResources().getColor(R.color.green));
                getMenuActivity().btnSend.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_send, 0, 0);

                getMenuActivity().btnSendAndNew.setEnabled(true);
                getMenuActivity().btnSendAndNew.setTextColor(getResources().getColor(R.color.white));
                getMenuActivity().btnSendAndNew.setBackgroundColor(getResources().getColor(R.color.green));
                getMenuActivity().btnSendAndNew.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_send, 0, 0);

                getMenuActivity().btnQuickPoint1.setEnabled(true);
                getMenuActivity().btnQuickPoint1.setTextColor(getResources().getColor(R.color.white));
                getMenuActivity().btnQuickPoint1.setBackgroundColor(getResources().getColor(R.color.green));

	            if (Build.MANUFACTURER.equals("PAX") || Build.MODEL.equals("E800") || Build.MODEL.equals("E700") || Build.MODEL.equals("E500")) {
		            getMenuActivity().btnQuickPoint1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.q20_card_insert, 0, 0);
	            } else {
		            getMenuActivity().btnQuickPoint1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_terminal, 0, 0);
	            }

                getMenuActivity().btnQuickPoint2.setEnabled(true);
                getMenuActivity().btnQuickPoint2.setTextColor(getResources().getColor(R.color.white));
                getMenuActivity().btnQuickPoint2.setBackgroundColor(getResources().getColor(R.color.green));
		        getMenuActivity().btnQuickPoint2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_term_2, 0, 0);

                getMenuActivity().btnTapPoint.setEnabled(true);
                getMenuActivity().btnTapPoint.setTextColor(getResources().getColor(R.color.white));
                getMenuActivity().btnTapPoint.setBackgroundColor(getResources().getColor(R.color.green));
		        getMenuActivity().btnTapPoint.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_tappoint, 0, 0);

                int ticket_count = 0;

                for(int ctr=0;ctr<getMenuActivity().mTicketList.size();ctr++) {
                    if ((getMenuActivity().mTicketList.get(ctr).isSeatHeader())==false &&
                            !TextUtils.isEmpty(getMenuActivity().mTicketList.get(ctr).getQuantity()) &&
                            !getMenuActivity().mTicketList.get(ctr).getQuantity().equals("-") &&
                            !TextUtils.isEmpty(getMenuActivity().mTicketList.get(ctr).getTicket()) &&
                            getMenuActivity().mTicketList.get(ctr).getTicket().equalsIgnoreCase("Yes")) ticket_count ++;
                }

                getMenuActivity().txtTicket.setText(getString(R.string.msg_ticket_space)+ ticket_count);

                getMenuActivity().payClickable = true;

                if(getMenuActivity().type_of_order.equalsIgnoreCase("fast")) {
                    Log.v("SENDBTN", "27423");
                    getMenuActivity().enableButtons();
                }

                if((sessionManager.getFireOrder().equalsIgnoreCase("Yes") || sessionManager.getSeatRequired().equalsIgnoreCase("Yes")) && (!TextUtils.isEmpty(getMenuActivity().orderType) && getMenuActivity().orderType.equalsIgnoreCase("Table") || (!TextUtils.isEmpty(getMenuActivity().original_order_type) && getMenuActivity().original_order_type.equalsIgnoreCase("Table")))) {
                    if(item.getNew_item().equalsIgnoreCase("New")) {
                        item.setSelected(true);
                        getMenuActivity().mItemAdapter.notifyDataSetChanged();
                        getMenuActivity().updateItemsAdapter();
                        if(sessionManager.getFireOrder().equalsIgnoreCase("Yes")) {
                            getMenuActivity().showFireOrderDialog(true, item.getFire_item_priority());
                        } else if(sessionManager.getSeatRequired().equalsIgnoreCase("Yes")) {
                            Log.v("26329 TEST", "=================");

                        }
                    } else {
                        getMenuActivity().mItemAdapter.notifyDataSetChanged();
                        getMenuActivity().updateItemsAdapter();
                    }
                } else {
                    getMenuActivity().mItemAdapter.notifyDataSetChanged();
                    getMenuActivity().updateItemsAdapter();
                }

                getMenuActivity().mItemView.scrollToPosition(getMenuActivity().mItemAdapter.dataAry.size() -1);

                // The discount shown in tv_discount is taken off the subtotal only, as in the
                // regular-price path. Tax stays based on the undiscounted amounts.
                float totalAmount = 0;
                float totalTax = 0;

                for (TicketItem ticketItem : getMenuActivity().mTicketList) {
                    totalAmount += getMenuActivity().calculateTotals(ticketItem, ticketItem.getQuantity());
                }

                for (TicketItem ticketItem : getMenuActivity().mTicketList) {
                    totalTax += getMenuActivity().calculateTax(ticketItem);	//this is without subtracting the discount
                }

                if (!TextUtils.isEmpty(getMenuActivity().tv_discount.getText())) {
                    Float discount = Float.parseFloat(getMenuActivity().tv_discount.getText().toString());
                    totalAmount -= discount;
                }

                Log.v("26315 subtota", String.valueOf(totalAmount));
                double total = (double) (totalAmount + totalTax);
                Log.v("26315 subtotal+tax", String.valueOf((float) total));

                getMenuActivity().txtSubTotal.setText("" + String.format(Locale.US, "%.2f", totalAmount));
                getMenuActivity().txtTotal.setText("" + String.format(Locale.US, "%.2f", total));

                getMenuActivity().tv_balance.setText("" + String.format(Locale.US, "%.2f", total));

                getMenuActivity().txtTax.setText("" + String.format(Locale.US, "%.2f", (float) totalTax));

                // The modifier dialog receives the built glass item, which already carries its
                // glass id and item_modified record, along with the flag true.
                if (itemsPojo.getRequire_mod().equalsIgnoreCase("yes") || (!TextUtils.isEmpty(itemsPojo.getRequire_temperature()) && itemsPojo.getRequire_temperature().equalsIgnoreCase("yes"))) {
                    Log.v("26437 items", itemsPojo.getPrice());
                    getMenuActivity().openModifierDialog(itemsPojo, item, true);
                }
            });

            layoutPrices.addView(button);
        }

        // Closing without a choice makes the same activity call as onCancel and then dismisses.
        rootView.findViewById(R.id.btnClose).setOnClickListener(v->  {
            getMenuActivity().DiscountLocalCountOnHand(itemsPojo.getMenu_item_id(), false, false);
            dismiss();
        });
    }

    /**
     * Every activity access casts the fragment's context, so a host other than MenuActivity throws
     * ClassCastException, and calls made after the fragment is detached get a null context.
     */
    private MenuActivity getMenuActivity() { return (MenuActivity) getContext(); }

    /**
     * Applies a promotion only when the item's promotion flag is "yes", its type is "Percentage"
     * and checkDayAvailable accepts the current day and time; "Break", any other type or an empty
     * type leaves the price unchanged. For example, "8.00" with a percentage of "25" gives 8.00 -
     * 8.00 × 0.25 = "6.00". The result is always reformatted to two decimals.
     */
    private String getFixedPrice(ItemsPojo item, String price) {
        if(item.getPromotion().equalsIgnoreCase("yes")) {
            if(!TextUtils.isEmpty(item.getPromotion_type())){
                switch (item.getPromotion_type()) {
                    case "Percentage":
                        // Both values are parsed before the day check, so a non-numeric price or
                        // percentage throws NumberFormatException even outside the promotion
                        // window.
                        float dPrice = Float.valueOf(price);
                        float dPercentage = Float.valueOf(item.getPromotion_percentage())*0.01f;
                        if(checkDayAvailable(item)) {
                            // The float difference may carry extra digits, such as 4.491 from
                            // "4.99" at 10 percent, which the final format rounds to "4.49".
                            price = String.valueOf(dPrice - (dPrice * dPercentage));
                        }
                        break;

                    case "Break":
                        break;

                }
            }
        }
        return String.format(Locale.US,"%.2f", Double.valueOf(price));
    }

    /**
     * Returns true only when the current English day name appears in promotion_dow and the present
     * time lies strictly between the start and end times placed on today's date; otherwise it
     * returns false.
     */
    private boolean checkDayAvailable(ItemsPojo item) {

        Calendar calendar = Calendar.getInstance();
        String currentDay = "";
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY: currentDay = "Monday"; break;
            case Calendar.TUESDAY: currentDay = "Tuesday"; break;
            case Calendar.WEDNESDAY: currentDay = "Wednesday"; break;
            case Calendar.THURSDAY: currentDay = "Thursday"; break;
            case Calendar.FRIDAY: currentDay = "Friday"; break;
            case Calendar.SATURDAY: currentDay = "Saturday"; break;
            case Calendar.SUNDAY: currentDay = "Sunday"; break;
        }

        // This is a substring test, so a list such as "Monday,Friday" matches on both days.
        if(item.getPromotion_dow().contains(currentDay)) {

            String promotionStartTime = item.getPromotion_starttime();
            String promotionEndTime = item.getPromotion_endtime();

            // Times must be "HH:mm:ss" with three colon-separated parts, or the split indexing
            // throws ArrayIndexOutOfBoundsException. Milliseconds are left as they were at the
            // moment each Calendar was made.
            Calendar startTime = Calendar.getInstance();
            startTime.set(Calendar.HOUR_OF_DAY, Utils.parseInt(promotionStartTime.split(":")[0]));
            startTime.set(Calendar.MINUTE, Utils.parseInt(promotionStartTime.split(":")[1]));
            startTime.set(Calendar.SECOND, Utils.parseInt(promotionStartTime.split(":")[2]));

            Calendar endTime = Calendar.getInstance();
            endTime.set(Calendar.HOUR_OF_DAY, Utils.parseInt(promotionEndTime.split(":")[0]));
            endTime.set(Calendar.MINUTE, Utils.parseInt(promotionEndTime.split(":")[1]));
            endTime.set(Calendar.SECOND, Utils.parseInt(promotionEndTime.split(":")[2]));

            // Both bounds sit on today's date, so a window whose end is earlier than its start,
            // such as 22:00:00 to 02:00:00, never matches. A time exactly equal to a bound is also
            // outside.
            if(calendar.getTimeInMillis() > startTime.getTimeInMillis() && calendar.getTimeInMillis() < endTime.getTimeInMillis() ) {
                System.out.println("<<< Promotion "+promotionStartTime+"; "+promotionEndTime+" "+item.getPromotion_type());

                // Both branches return true; the percentage-or-fixed test only chooses which line
                // is printed.
                if(!Utils.safeString(item.getPromotion_type()).equalsIgnoreCase("fixed") && !(Utils.parseFloat(item.getPromotion_amount()) > 0)) {
                    System.out.println("<<< Promotion PERCENT "+item.getPromotion_percentage());
                    return true;
                }else{
                    System.out.println("<<< Promotion FIXED "+item.getPromotion_amount());
                    return true;
                }
            }
        }else{
            return false;
        }


        return false;
    }

}
