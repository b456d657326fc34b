package com.rentevik.softpoint.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import com.google.gson.Gson;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.fragment.PrintBarcodeFragment;
import com.rentevik.softpoint.pojo.ItemModifier;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.menu.GroupsPojo;
import com.rentevik.softpoint.pojo.menu.ItemsPojo;
import com.rentevik.softpoint.pojo.menu.MenuResponsePojo;
import com.rentevik.softpoint.pojo.menu.MenusPojo;
import com.rentevik.softpoint.pojo.menu.PrintersPojo;
import com.rentevik.softpoint.pojo.menu.TaxesPojo;
import com.rentevik.softpoint.pojo.network.PriceCheck;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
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

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {

    DatapointService datapointService;
    String response;
    private ArrayList<PriceCheck> priceCheckList;
    private String edgeDiscount;
    public static ArrayList<TaxesPojo> taxes;
    public boolean NABEdgeFlag;
    public String NABOrder_subtotal, NABTax, NABTotal, NABGrandTotal, NABBalance, NABCashBalance, NABCardBalance;
    double existingDiscountForEdge;
    public String softpointType, mUniqueId;
    SessionManager sm;
    public HashMap<String, String> map;
    public ArrayList<TicketItem> mTicketList;
    public ArrayList<PrintersPojo> printers;
    public ArrayList<String> articleTypes;
    public Double nabDiscountAmount;
    Thread t;
    PaxSecondaryDisplay secondaryDisplay;
    @BindView(R.id.tv_subtotal)
    public TextView txtSubTotal;
    @BindView(R.id.tv_tax)
    public TextView txtTax;
    @BindView(R.id.tv_total)
    public TextView txtTotal;
    @BindView(R.id.tv_discount)
    public TextView tv_discount;
    @BindView(R.id.tv_balance)
    public TextView tv_balance;
    @BindView(R.id.tv_balance_cash)
    public TextView txtBalanceCash;
    @BindView(R.id.layout_surcharge)
    public LinearLayout layout_surcharge;

    @BindView(R.id.layout_balance)
    public LinearLayout layout_balance;
    @BindView(R.id.labelBalance)
    TextView labelBalance;

    /**
     * Switches the totals panel between NAB Edge and regular mode, then requests a server price
     * check for the current sale. The response fills priceCheckList and the NAB totals and updates
     * the discount and balance views. The type sent is "NAB Edge" only when NABEdgeFlag is set;
     * otherwise it stays empty.
     */
    final void loadPriceCheck() {
        String terminalType = "";
        if (NABEdgeFlag) {
            Timber.e("PAYMENT: nabedge 1 should be setting card balance and surcharge view visible");
            layout_surcharge.setVisibility(View.VISIBLE);
            layout_balance.setBackgroundColor(getResources().getColor(R.color.darker_row));
            labelBalance.setText(getString(R.string.label_card_balance));
            terminalType = "NAB Edge";
        } else {
            Timber.e("PAYMENT: nabedge 2 should be setting regular balance surcharge view gone");
            layout_surcharge.setVisibility(View.GONE);
            layout_balance.setBackgroundColor(getResources().getColor(R.color.bg_ticket_2));
            labelBalance.setText(getString(R.string.label_balance));
        }

        Map<String, String> map = new HashMap<>();
        map.put("sales_id", safeString(mUniqueId));
        map.put("type", terminalType);//terminal type (empty for regular terminal and 'NAB Edge' for NAB edge)
        map.put("terminal_id", sm.getTermialID());
        map.put("token", sm.getAPIToken());
        map.put("location_id", sm.getLocationId());
        map.put("device_type", "None");
        map.put("device_id", sm.getDeviceId());
        map.put("application", getApplicationContext().getPackageName());
        map.put("app_version", "6.1.01");

        datapointService.getPriceCheck(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getApplicationContext());
                if (response.isSuccessful()) {

                    try {
                        // Removes the literal backslash-r-backslash-n text in the body before
                        // parsing. It does not remove actual line breaks.
                        JSONObject object = new JSONObject(response.body().replace("\\r\\n", ""));
                        //create object with json in the form of responseMessage object
                        object = new JSONObject(object.get("ResponseMessage").toString());
                        // from response message object create the order_item object
                        JSONArray orderItems = new JSONArray(object.get("order_item").toString());

                        //check integrity of array
                        if (orderItems.length() > 0) {

                            //reuse the existing price list or create a new one
                            if (priceCheckList != null) {
                                //clear existing data
                                priceCheckList.clear();
                            }
                            else {
                                priceCheckList = new ArrayList<PriceCheck>();
                            }
                            // Each order_item entry becomes one PriceCheck, in server order. A
                            // missing key throws JSONException, and the rest of the update is then
                            // skipped.
                            int orderItemArrayIndex = 0;

                            // for every item in order_Item create an object and add it to the priceCheckList arrayList
                            for (; orderItems.length() > orderItemArrayIndex; orderItemArrayIndex++) {
                                JSONObject temp = new JSONObject(orderItems.get(orderItemArrayIndex).toString());
                                PriceCheck priceCheck = new PriceCheck(temp.getString("omnivore_tickets_items_id"),
                                        temp.getString("original_amount"),
                                        temp.getString("price_per_unit"),
                                        temp.getString("item_total"),
                                        temp.getString("tax1_amount"),
                                        temp.getString("tax2_amount"));
                                priceCheckList.add(priceCheck);
                            }
                                // Locale.US symbols force '.' as the separator whatever the device
                                // locale. A minimum of two fraction digits turns 3 into "3.00".
                                // HALF_EVEN rounds ties to the even last digit.
                                DecimalFormat dec = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                dec.setMinimumFractionDigits( 2 );
                                dec.setRoundingMode(RoundingMode.HALF_EVEN);
                                String format;

                                // This is called before the NAB totals below are copied from the
                                // response.
                                loadTicketDetail();
                                    //copy the non-empty totals from the response
                                if (object.get("order_subtotal").toString() != null
                                        && !object.get("order_subtotal").toString().equalsIgnoreCase(""))
                                    NABOrder_subtotal = object.get("order_subtotal").toString();
                                if (object.get("tax").toString() != null
                                        && !object.get("tax").toString().equalsIgnoreCase(""))
                                    NABTax = object.get("tax").toString();
                                if (object.get("total").toString() != null
                                        && !object.get("total").toString().equalsIgnoreCase(""))
                                    NABTotal = object.get("total").toString();
                                if (object.get("grand_total").toString() != null
                                        && !object.get("grand_total").toString().equalsIgnoreCase(""))
                                    NABGrandTotal = object.get("grand_total").toString();
                                if (object.get("due").toString() != null
                                        && !object.get("due").toString().equalsIgnoreCase(""))
                                        NABBalance = object.get("due").toString();
                                if (object.get("card_balance").toString() != null
                                        && !object.get("card_balance").toString().equalsIgnoreCase(""))
                                    NABCardBalance = object.get("card_balance").toString();
                                if (object.get("cash_balance").toString() != null
                                        && !object.get("cash_balance").toString().equalsIgnoreCase(""))
                                    NABCashBalance = object.get("cash_balance").toString();
                                // nabDiscountAmount is replaced only in NAB Edge mode. In regular
                                // mode it keeps its earlier value, which the subtraction below
                                // then uses.
                                if (object.get("edge_discount").toString() != null
                                        && !object.get("edge_discount").toString().equalsIgnoreCase(""))
                                    if (NABEdgeFlag == true)
                                        nabDiscountAmount = Double.parseDouble(object.get("edge_discount").toString());

                                //add discount
                                Double existingDiscount = existingDiscountForEdge;

                                // Edge mode adds the NAB discount to the existing discount, and
                                // regular mode subtracts it. Either way nabDiscountAmount must be
                                // non-null here, or unboxing throws.
                                if (NABEdgeFlag == true) {
                                    existingDiscount = existingDiscount + nabDiscountAmount;
                                    Timber.d("&&&&&& NAB DISCOUNT ADDED, EXISITING DISCOUNT NOW " + existingDiscount);
                                } else {
                                    existingDiscount = existingDiscount - nabDiscountAmount;
                                }
                                // The balance is the server "due" minus nabDiscountAmount. For
                                // example, a due of 20.00 and a discount of 1.50 gives 18.5, which
                                // is formatted as "18.50". This needs NABBalance set, either now
                                // or by an earlier response.
                                Double newTotal = Double.parseDouble(NABBalance) - nabDiscountAmount;
                                NABBalance  = dec.format(newTotal);
                                //format with a '.' decimal separator
                                format = dec.format(existingDiscount);
                                // set certain numbers to 0
                                if (format.equals("0.0") || format.equals("0.01") || format.equals("0.02")) {
                                    format = "0.00";
                                }
                                Timber.d("&&&&&&&&&&&&& setting tv_discount 6 with amount " + format);
                                // setTotal later parses this text and subtracts it from the
                                // subtotal, so it must stay a plain '.' decimal number.
                                tv_discount.setText(format);
                                edgeDiscount = format;
                            }

                                // This runs even when order_item is empty, so it then acts on the
                                // NABBalance left from an earlier call. It pads a three-character
                                // amount to two decimals, for example "1.5" becomes "1.50".
                                if (NABBalance.length()==3){
                                    NABBalance = NABBalance + "0";
                                }
                                txtBalanceCash.setText(NABCashBalance);
                                txtBalanceCash.setVisibility(View.VISIBLE);
                                tv_balance.setText(NABCardBalance);
                    }//end try
                    catch (JSONException ef) {
                        ef.toString();
                    }
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                t.toString();
            }
        });
    }
    /**
     * Calls the overload with a null argument.
     */
    public void doSync() {
        doSync(null);
    }

        /**
         * Gives a menu item a new barcode, but only when no item in any menu already has that
         * barcode, compared case-insensitively. When Utils.getMenu() returns null, nothing is
         * done.
         */
        private void saveNewBarcode(String code, ItemsPojo pojo) {
        MenuResponsePojo menuList = Utils.getMenu();
        Boolean free = true;
        if (menuList != null) {
            List<MenusPojo> menus = menuList.getMenus();

            for (MenusPojo menu : menus) {
                for (GroupsPojo group : menu.getGroups()) {
                    for (ItemsPojo item : group.getItems()) {
                        if (code.equalsIgnoreCase(item.getBarcode())) {
                            free = false;
                        }
                    }
                }
            }
            if (!free) {
                Toast.makeText(this, "Barcode code is already in use.", Toast.LENGTH_SHORT).show();
                return;
            }

            // The barcode is set on pojo before the check that the item exists in the menu. If the
            // item is not found, the method returns and the menu is not saved or sent.
            pojo.setBarcode(code);

            Boolean hasItem = false;
            for (MenusPojo menu : menus) {
                for (GroupsPojo group : menu.getGroups()) {
                    for (ItemsPojo item : group.getItems()) {
                        if (pojo.getMenu_item_id().equalsIgnoreCase(item.getMenu_item_id())) {
                            hasItem = true;
                        }
                    }
                }
            }
            if (!hasItem) {
                return;
            }

            // The menu is saved on a background thread. A nested thread then rereads it and
            // refills the printer, article type and tax lists.
            new Thread(() -> {
                Utils.setMenu(new Gson().toJson(menuList).toString(), this);
                new Thread(() -> {
                    Timber.tag("Time: onCreate Values: ").d(Calendar.getInstance().getTime().toString());

                    if (Utils.getMenu() != null && softpointType.equalsIgnoreCase("Restaurant")) {
                        if (Utils.getMenu().getPrinters() != null && Utils.getMenu().getPrinters().size() > 0)
                            printers.addAll(Utils.getMenu().getPrinters());
                        // Placeholders are inserted at index 0 so they appear first, and only for
                        // the "Restaurant" type. Each run prepends another placeholder to lists
                        // that already hold entries.
                        PrintersPojo printer = new PrintersPojo("Select Printer");
                        printers.add(0, printer);


                        if (Utils.getMenu().getArticle_types() != null && Utils.getMenu().getArticle_types().size() > 0)
                            articleTypes.addAll(Utils.getMenu().getArticle_types());

                        articleTypes.add(0, "Select Article Type");

                        if (Utils.getMenu().getTaxes() != null && Utils.getMenu().getTaxes().size() > 0) {
                            taxes.addAll(Utils.getMenu().getTaxes());
                        }

                        TaxesPojo taxesPojo = new TaxesPojo("Please Select Tax Code");
                        taxes.add(0, taxesPojo);

                    }

                    Timber.tag("Time: onCreate Values: ").d(Calendar.getInstance().getTime().toString());
                }).start();
            }).start();

            // The server update is queued right away and does not wait for the local save threads.
            // The two may finish in either order.
            getDatapointService().updateBarcode(
                    sm.getAPIToken(), sm.getTermialID(), sm.getMerchantId(),
                    "None", "SoftPoint Android", "6.1.01", sm.getEmployeeId(), sm.getDeviceId(),
                    sm.getLocationId(),
                    pojo.getMenu_item_id(), code).enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                            Utils.getResponseTime(response, getApplicationContext());
                            response.isSuccessful();
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            t.toString();
                        }
                    }
            );

        }

    }

    /**
     * Shows the barcode print dialog. Any dialog already shown under the same tag is removed
     * first, so only one stays on screen.
     */
    private void printBarcode(ItemsPojo itemsPojo) {

        PrintBarcodeFragment fragment = new PrintBarcodeFragment(itemsPojo, sm);

        String tag = "fragment_print_barcode";
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment lastFragment = fragmentManager.findFragmentByTag(tag);
        if (lastFragment != null)
            fragmentManager.beginTransaction().remove(lastFragment).commit();

        fragment.show(fragmentManager, tag);
    }

    /**
     * The secondary display is optional, so nothing is pushed when it is null.
     */
    public void updateItemsAdapter() {

        if (secondaryDisplay != null)
            secondaryDisplay.updateSecondDisplayTickets(mTicketList);
    }


    /**
     * Recomputes subtotal, tax and balance from mTicketList and writes them to the views.
     */
    public void setTotal() {

        float subtotal = 0.00F;
        float totalTax = 0.00F;
        double total = 0.00;
        Log.d("PRICE<><>", "price: " + subtotal);
        Timber.d("789789 item list is " + mTicketList.toString());
        // Item tax includes modifier tax and is then multiplied by quantity. For example, a unit
        // tax of 0.80 plus a modifier tax of 0.20 at quantity 2 adds 2.00 to totalTax.
        for (TicketItem item : mTicketList) {
            Log.d("PRICE<><>1", "price: " + subtotal);
            Timber.d("CALCPRICE --- > 11");
            subtotal += calculateTotals(item, item.getQuantity());
            Log.d("PRICE<><>2", "price: " + subtotal);
            //calculate tax for each item
            float itemTax = 0.00F;
            Log.d("PRICE<><>3", "tax: " + itemTax);
            Timber.d("789789 item price is " + subtotal);
            itemTax += calculateTax(item);
            Log.d("PRICE<><>31", "tax: " + itemTax);
            Timber.d("789789 item tax is " + itemTax);
            if (!TextUtils.isEmpty(item.getItem_modified())) {
                Log.d("PRICE<><>32", "price: " + subtotal);
                Log.d("PRICE<><>20", "tax: " + itemTax);
                //calculate tax for item modifiers (by parsing json to a object)
                itemTax += this.calculateModifierTax(item, new Gson().fromJson(item.getItem_modified(), ItemModifier[].class));
            }
            Log.d("PRICE<><>21", "tax: " + itemTax);
            //multiply item and modifier tax by the quantity
            itemTax *= Utils.parseInt(item.getQuantity());
            Log.d("PRICE<><>22", "tax: " + itemTax);
            totalTax += itemTax;
            Log.d("PRICE<><>23", "tax: " + itemTax);
        }
        Log.d("PRICE<><>33", "price: " + subtotal);

        // The discount is taken from the subtotal before tax is added. Tax is computed per item
        // and is not reduced by the discount.
        if (!TextUtils.isEmpty(tv_discount.getText())) {
            Timber.d("&&&&&&&&&&&&& setting tv_discount using discount to change price 4");
            subtotal -= Utils.parseFloat(tv_discount.getText().toString());
        }

        Log.d("PRICE<><>", "price: " + subtotal);
        Timber.d("@@@@@@@@@@@@@@@@@@ setting balance 1");
        Timber.tag("26315 subtota").v(String.valueOf(subtotal));
        // Locale.US keeps '.' as the decimal separator in the displayed amounts.
        txtSubTotal.setText("" + String.format(Locale.US, "%.2f", subtotal));
        // In NAB Edge mode txtTotal is left unchanged here, while the subtotal, balance and tax
        // views are always updated.
        if (!NABEdgeFlag) {
            Timber.d("789789 setting total 12.1 (PRICE , TAX) " + subtotal + " , " + totalTax);
            txtTotal.setText("" + String.format(Locale.US, "%.2f", subtotal + totalTax));
        }
        // The balance is the discounted subtotal plus total tax. For example, a subtotal of 10.00,
        // a discount of 1.00 and tax of 0.90 give 9.90.
        total = subtotal + totalTax;
        tv_balance.setText("" + String.format(Locale.US, "%.2f", total));
        Timber.d("789789 setting  total then tax 12.2 (PRICE , TAX) " + subtotal + " , " + totalTax);
        txtTax.setText("" + String.format(Locale.US, "%.2f", totalTax));
    }

}
