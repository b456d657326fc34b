package com.rentevik.softpoint.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.CountOnHand;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.menu.GlobalModifiersCategoryPojo;
import com.rentevik.softpoint.pojo.menu.ItemsPojo;
import com.rentevik.softpoint.pojo.menu.ModifierDetailPojo;
import com.rentevik.softpoint.pojo.menu.PrintersPojo;
import com.rentevik.softpoint.printers.PrinterListener;
import com.rentevik.softpoint.printers.format.receipt.ReceiptFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {

    public WebView mWebViewPrint;

    List<ModifierDetailPojo> tempModList;

    private ModifierTypeComparator modifierTypeComparator;
    private ModifierSpecialComparator modifierSpecialComparator;

    public boolean showPrintingSpinner;
    public CountOnHand countingOnHand;
    private int countOnHand;

    public MenuItemAdapter mMenuAdapter;

    /**
     * Returns the item's original price with today's promotion applied, as a two-decimal string.
     * The price is read from getOrigPrice, but only when getPrice is non-null; otherwise the base
     * stays 0.
     */
    private String getPromotionalPrice(ItemsPojo categoryMenuItem) {
        float item_price = 0;

        String day_of_week = "";
        if (categoryMenuItem.getPrice() != null) {
            item_price = Utils.parseFloat(categoryMenuItem.getOrigPrice());
        }

        Calendar c = Calendar.getInstance();
        int day_week = c.get(Calendar.DAY_OF_WEEK);
        switch (day_week) {
            case 1:
                day_of_week = "Sunday";
                break;
            case 2:
                day_of_week = "Monday";
                break;
            case 3:
                day_of_week = "Tuesday";
                break;
            case 4:
                day_of_week = "Wednesday";
                break;
            case 5:
                day_of_week = "Thursday";
                break;
            case 6:
                day_of_week = "Friday";
                break;
            case 7:
                day_of_week = "Saturday";
                break;
        }

        //check if the promotion applies today and we are still in promotion time
        if (categoryMenuItem.getPromotion_dow().contains(day_of_week) || day_of_week.contains(categoryMenuItem.getPromotion_dow())) {

            String mytime = categoryMenuItem.getPromotion_starttime();
            String mystop = categoryMenuItem.getPromotion_endtime();

            Calendar promotiontime = Calendar.getInstance();
            // Start and end times must be "HH:mm:ss"; a missing part makes split(":")[n] throw
            // ArrayIndexOutOfBoundsException. Only the time fields are set, so both bounds fall on
            // today's date.
            promotiontime.set(Calendar.HOUR_OF_DAY, Utils.parseInt(mytime.split(":")[0]));
            promotiontime.set(Calendar.MINUTE, Utils.parseInt(mytime.split(":")[1]));
            promotiontime.set(Calendar.SECOND, Utils.parseInt(mytime.split(":")[2]));

            Calendar promotionend = Calendar.getInstance();
            promotionend.set(Calendar.HOUR_OF_DAY, Utils.parseInt(mystop.split(":")[0]));
            promotionend.set(Calendar.MINUTE, Utils.parseInt(mystop.split(":")[1]));
            promotionend.set(Calendar.SECOND, Utils.parseInt(mystop.split(":")[2]));

            // Both bounds are exclusive, so the exact start or end second gets no promotion. A
            // window whose end is earlier than its start never matches, so windows cannot cross
            // midnight.
            if (c.getTimeInMillis() > promotiontime.getTimeInMillis() && c.getTimeInMillis() < promotionend.getTimeInMillis()) {
                System.out.println("<<< Promotion " + mytime + "; " + mystop + " " + categoryMenuItem.getPromotion_type());
                // A positive promotion_amount takes the fixed path even when the type is not
                // "fixed". Example: orig price 10.00 with amount 2.50 gives 7.50.
                if (Utils.safeString(categoryMenuItem.getPromotion_type()).equalsIgnoreCase("fixed") ||
                        Utils.parseFloat(categoryMenuItem.getPromotion_amount()) > 0) {
                    System.out.println("<<< Promotion FIXED " + categoryMenuItem.getPromotion_amount());

                    item_price = item_price - Utils.parseFloat(categoryMenuItem.getPromotion_amount());
                } else {
                    System.out.println("<<< Promotion PERCENT " + categoryMenuItem.getPromotion_percentage());

                    // Percent path, example: 10.00 with percentage 15 gives 10.00 - 0.15 * 10.00 =
                    // 8.50.
                    item_price = (float) (item_price - ((Utils.parseFloat(categoryMenuItem.getPromotion_percentage()) / 100.0) * (item_price)));
                }
            }

            // A fixed amount larger than the price is clamped here so the price is never shown
            // negative.
            if (item_price < 0) {
                item_price = 0;
            }
        }

        double price = item_price;

        // Locale.US keeps '.' as the decimal separator whatever the device locale is. Example: 8.5
        // is formatted as "8.50".
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return df.format(price);

    }

    /**
     * For a new item, price = price_per_unit * modifiedQuantity, plus each modifier's
     * price_per_unit * its own quantity; the modifiers are not multiplied by the item quantity.
     * For an "old" item, the stored item total plus non-void modifier prices is multiplied by
     * modifiedQuantity as a whole. Example, new item: 4.00 * 2 + one modifier 0.50 * 1 = 8.50.
     */
    public static float calculateTotals(TicketItem item, String modifiedQuantity) {

        float price = 0.00f;

        if (TextUtils.isEmpty(item.getNew_item()) || !item.getNew_item().equalsIgnoreCase("old")) {

            // A null name, an empty quantity, or the quantity "-" leaves the price at 0.
            if (item.getItem_name() != null && !TextUtils.isEmpty(item.getQuantity()) && !item.getQuantity().equals("-")) {

                Log.d("PRICE<><>notold before", "calculateTotals: price: " + price);
                Log.d("PRICE<><>notold before", "calculateTotals: quantity: " + Utils.parseInt(modifiedQuantity));
                Log.d("PRICE<><>notold before", "calculateTotals: quantitybyitem: " + Utils.parseInt(item.getQuantity()));
                Log.d("PRICE<><>notold before", "calculateTotals: price_per_item: " + item.getPrice_per_unit());
                price = Utils.parseFloat(item.getPrice_per_unit()) * Utils.parseInt(modifiedQuantity);
                Log.d("PRICE<><>notold after", "calculateTotals: price: " + price);
                //get mods
                try {
                    if (item.getItem_modified() != null) {
                        // If the JSON is malformed, the exception is only printed. Any price
                        // already added before the failing entry is kept.
                        JSONArray jsonArray = new JSONArray(item.getItem_modified());
                        for (int u = 0; u < jsonArray.length(); u++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(u);
                            if (jsonObject1.has("price_per_unit")) {
                                if (!TextUtils.isEmpty(jsonObject1.getString("price_per_unit"))) {
                                    price = price + (Utils.parseFloat(jsonObject1.getString("price_per_unit")) * Utils.parseInt(jsonObject1.getString("quantity")));
                                    Log.d("PRICE<><>haspriceperunit", "calculateTotals: price: " + price);
                                }
                            }
                        }
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

        } else {
            price = Utils.parseFloat(item.getItem_total());
            Log.d("PRICE<><>old", "calculateTotals: price: " + price);
            //go through old item and add mods
            try {
                if (item.getItem_modified() != null) {
                    JSONArray jsonArray = new JSONArray(item.getItem_modified());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        // getString throws when "price" or "is_void" is absent. That ends the
                        // loop, and the quantity multiplication below is skipped as well.
                        if (!TextUtils.isEmpty(jsonObject2.getString("price")) &&
                                !jsonObject2.getString("is_void").equalsIgnoreCase("yes")) {
                            price = price + (Utils.parseFloat(jsonObject2.getString("price")) * Utils.parseInt(jsonObject2.getString("quantity")));
                            Log.d("PRICE<><>injson", "calculateTotals: price: " + price);
                        }
                    }
                }

                String quantity = modifiedQuantity;
                // When modifiedQuantity is null or empty, the old-item total is returned without
                // any quantity multiplication.
                if (quantity != null && !quantity.equalsIgnoreCase("")) {
                    //multiply by quantity
                    price = price * Utils.parseFloat(quantity);
                }
                Log.d("PRICE<><>notnull", "calculateTotals: price: " + price);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return price;

    }

    /**
     * Builds at most one type name per non-empty global group, in a fixed order from SIZE to
     * DIVIDE. The name comes from the first modifier of each group.
     */
    final List<String> getGlobalModTypes(GlobalModifiersCategoryPojo globalCategory) {
        List<String> tempList = new ArrayList<>();
        if (globalCategory.getSIZE() != null && globalCategory.getSIZE().size() > 0)
            tempList.add(globalCategory.getSIZE().get(0).getType());
        if (globalCategory.getCOMBO() != null && globalCategory.getCOMBO().size() > 0)
            tempList.add(globalCategory.getCOMBO().get(0).getType());
        if (globalCategory.getTEMPERATURE() != null && globalCategory.getTEMPERATURE().size() > 0)
            tempList.add(globalCategory.getTEMPERATURE().get(0).getType());
        if (globalCategory.getPREPARATION() != null && globalCategory.getPREPARATION().size() > 0)
            tempList.add(globalCategory.getPREPARATION().get(0).getType());
        if (globalCategory.getTOPPINGS() != null && globalCategory.getTOPPINGS().size() > 0)
            tempList.add(globalCategory.getTOPPINGS().get(0).getType());
        if (globalCategory.getEXTRA() != null && globalCategory.getEXTRA().size() > 0)
            tempList.add(globalCategory.getEXTRA().get(0).getType());
        if (globalCategory.getSIDES() != null && globalCategory.getSIDES().size() > 0)
            tempList.add(globalCategory.getSIDES().get(0).getType());
        if (globalCategory.getDIVIDE() != null && globalCategory.getDIVIDE().size() > 0)
            tempList.add(globalCategory.getDIVIDE().get(0).getType());
        return tempList;
    }

    /**
     * The type is matched case-insensitively. An unknown type returns an empty list. A null group
     * for a known type throws NullPointerException in addAll, unlike getAllGlobalMods, which skips
     * null groups.
     */
    final List<ModifierDetailPojo> getAllGlobalModsOfType(GlobalModifiersCategoryPojo globalCategory, String type) {
        List<ModifierDetailPojo> tempList = new ArrayList<>();
        switch (type.toUpperCase()) {
            case "SIZE":
                tempList.addAll(globalCategory.getSIZE());
                break;
            case "COMBO":
                tempList.addAll(globalCategory.getCOMBO());
                break;
            case "TEMPERATURE":
                tempList.addAll(globalCategory.getTEMPERATURE());
                break;
            case "PREPARATION":
                tempList.addAll(globalCategory.getPREPARATION());
                break;
            case "TOPPINGS":
                tempList.addAll(globalCategory.getTOPPINGS());
                break;
            case "EXTRA":
                tempList.addAll(globalCategory.getEXTRA());
                break;
            case "SIDES":
                tempList.addAll(globalCategory.getSIDES());
                break;
            case "DIVIDE":
                tempList.addAll(globalCategory.getDIVIDE());
                break;
        }
        return tempList;
    }

    private List<ModifierDetailPojo> getAllGlobalMods(GlobalModifiersCategoryPojo globalCategory) {
        List<ModifierDetailPojo> tempList = new ArrayList<>();
        if (globalCategory.getSIDES() != null)
            tempList.addAll(globalCategory.getSIDES());
        if (globalCategory.getPREPARATION() != null)
            tempList.addAll(globalCategory.getPREPARATION());
        if (globalCategory.getTEMPERATURE() != null)
            tempList.addAll(globalCategory.getTEMPERATURE());
        if (globalCategory.getEXTRA() != null)
            tempList.addAll(globalCategory.getEXTRA());
        if (globalCategory.getDIVIDE() != null)
            tempList.addAll(globalCategory.getDIVIDE());
        if (globalCategory.getSIZE() != null)
            tempList.addAll(globalCategory.getSIZE());
        if (globalCategory.getTOPPINGS() != null)
            tempList.addAll(globalCategory.getTOPPINGS());
        if (globalCategory.getCOMBO() != null)
            tempList.addAll(globalCategory.getCOMBO());

        return tempList;
    }

    /**
     * Both sorts are stable, so after the second pass the list is ordered by type, and items of
     * the same type keep the special order from the first pass. Swapping the two calls would
     * reverse which key takes priority.
     */
    private void sortTempModList() {
        Collections.sort(tempModList, this.modifierSpecialComparator);
        Collections.sort(tempModList, this.modifierTypeComparator);
    }

    /**
     * Wires up a numeric keypad that accepts up to 4 digits, so the highest count is 9999 and
     * Integer.valueOf cannot overflow. The count is saved only when it is greater than zero;
     * "0000" just closes the dialog.
     */
    private void GetNumericResult(Dialog d, String menu_group_id, String item_id, String menu_id) {

        countOnHand = 0;
        StringBuilder builder = new StringBuilder();
        TextView textView = d.findViewById(R.id.dialog_resultCountText);
        TextView key_0 = d.findViewById(R.id.count_key_0);
        TextView key_1 = d.findViewById(R.id.count_key_1);
        TextView key_2 = d.findViewById(R.id.count_key_2);
        TextView key_3 = d.findViewById(R.id.count_key_3);
        TextView key_4 = d.findViewById(R.id.count_key_4);
        TextView key_5 = d.findViewById(R.id.count_key_5);
        TextView key_6 = d.findViewById(R.id.count_key_6);
        TextView key_7 = d.findViewById(R.id.count_key_7);
        TextView key_8 = d.findViewById(R.id.count_key_8);
        TextView key_9 = d.findViewById(R.id.count_key_9);
        TextView key_backspace = d.findViewById(R.id.count_key_backspace);

        Button submit = d.findViewById(R.id.count_submit);

        key_0.setOnClickListener(v -> {
            // The 4-digit cap is checked on every key press. Any digit, including a leading zero,
            // enables submit.
            if (builder.toString().length() < 4) {
                builder.append("0");
                textView.setText(builder.toString());

                Submit(submit, true);

            }
        });
        key_1.setOnClickListener(v -> {
            if (builder.toString().length() < 4) {
                builder.append("1");
                textView.setText(builder.toString());

                Submit(submit, true);
            }
        });
        key_2.setOnClickListener(v -> {
            if (builder.toString().length() < 4) {
                builder.append("2");
                textView.setText(builder.toString());

                Submit(submit, true);
            }
        });
        key_3.setOnClickListener(v -> {
            if (builder.toString().length() < 4) {
                builder.append("3");
                textView.setText(builder.toString());

                Submit(submit, true);

            }
        });
        key_4.setOnClickListener(v -> {
            if (builder.toString().length() < 4) {
                builder.append("4");
                textView.setText(builder.toString());

                Submit(submit, true);

            }
        });
        key_5.setOnClickListener(v -> {
            if (builder.toString().length() < 4) {
                builder.append("5");
                textView.setText(builder.toString());

                Submit(submit, true);

            }
        });
        key_6.setOnClickListener(v -> {
            if (builder.toString().length() < 4) {
                builder.append("6");
                textView.setText(builder.toString());

                Submit(submit, true);

            }
        });
        key_7.setOnClickListener(v -> {
            if (builder.toString().length() < 4) {
                builder.append("7");
                textView.setText(builder.toString());

                Submit(submit, true);

            }
        });
        key_8.setOnClickListener(v -> {
            if (builder.toString().length() < 4) {
                builder.append("8");
                textView.setText(builder.toString());

                Submit(submit, true);

            }
        });
        key_9.setOnClickListener(v -> {
            if (builder.toString().length() < 4) {
                builder.append("9");
                textView.setText(builder.toString());

                Submit(submit, true);

            }
        });
        key_backspace.setOnClickListener(v -> {
            // When the field is empty, or the last digit is deleted, the prompt label comes back
            // and submit is disabled.
            if (builder.toString().length() == 0) {
                textView.setText(getResources().getString(R.string.label_enter_count_on_hand));

                Submit(submit, false);
            } else {
                builder.deleteCharAt(builder.toString().length() - 1);

                if (builder.toString().length() == 0) {
                    textView.setText(getResources().getString(R.string.label_enter_count_on_hand));

                    Submit(submit, false);
                } else {
                    textView.setText(builder.toString());
                }
            }
        });

        submit.setOnClickListener(view -> {
            // With nothing typed, a click does nothing and the dialog stays open.
            if (builder.toString().length() > 0) {
                Timber.d("++++++++adding this string to increase count on hand " + builder.toString());
                countOnHand = Integer.valueOf(builder.toString());
                Timber.d("++++++++adding this string to increase count on hand converted to int " + countOnHand);
                if (countOnHand > 0) {
                countingOnHand.SaveCountOnHand(menu_group_id, item_id, builder.toString(), menu_id, mMenuAdapter);
                }
                d.dismiss();
            }
        });
    }

    /**
     * Enables or disables the submit button, and switches its colours to match.
     */
    private void Submit(Button submit, boolean res) {
        if (res) {
            submit.setEnabled(true);
            submit.setBackgroundColor(getResources().getColor(R.color.orange));
            submit.setTextColor(getResources().getColor(R.color.white));
        } else {
            submit.setEnabled(false);
            submit.setTextColor(getResources().getColor(R.color.gray));
            submit.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
        }
    }

    /**
     * Hands the change over to countingOnHand together with the adapter.
     */
    public void DiscountLocalCountOnHand(String itemId, boolean added, boolean sendToNull) {
        Timber.d("++++++calling discount count on hand 4 means you have to track down the calls to discountlocalcountonhand");
        countingOnHand.DiscountLocalCountOnHand(itemId, added, sendToNull,mMenuAdapter);

    }

    public PrinterListener multiPrintListener;
    boolean isMultiPrintComplete;

    public ArrayList<PrintersPojo> getPrinters() {
        return printers;
    }

    public ArrayList<PrintersPojo> printers;

    /**
     * Printing runs on a new background thread. isMultiPrintComplete is set only when
     * printSplitReceipts returns normally. If an exception is thrown, the flag stays false and the
     * error is only logged.
     */
    private void PrintingThread(ArrayList<String> ticketIDs){
        isMultiPrintComplete = false;
        Thread t = new Thread(() -> {
            try {
                Timber.d(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>PRINTING ARRAY OF RECEIPTS NEED LISTENER HERE");
                showPrintingSpinner();
                Timber.d("PRINT CALLS printing 10");
                ReceiptFormat.printSplitReceipts(ticketIDs, mWebViewPrint,multiPrintListener,0);

                isMultiPrintComplete = true;

            } catch (Exception e) {
                e.printStackTrace();
                Timber.tag("split_print").d(e.toString());
            }
        });

        t.start();

    }

}
