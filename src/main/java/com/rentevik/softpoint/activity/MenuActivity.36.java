package com.rentevik.softpoint.activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.adapters.AdjSurAdapter;
import com.rentevik.softpoint.adapters.AdjustmentAdapter;
import com.rentevik.softpoint.common.OnMenuLoadListener;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.pojo.QuickShow;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.menu.GroupsPojo;
import com.rentevik.softpoint.pojo.menu.ItemsPojo;
import com.rentevik.softpoint.pojo.menu.MenusPojo;
import com.rentevik.softpoint.pojo.menu.ModifierDetailPojo;
import com.rentevik.softpoint.printers.PrinterFactory;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo
{
    static final String TAG = MenuActivity.class.getSimpleName();

    private boolean forceRefresh = true;

    private DecimalFormat df = new DecimalFormat("0.00");

    public boolean isSeatView = false;
    String response;
    public EditText customAount;
    public EditText edtAdjustmentPercentage;

    private String whenAmI;
    private String log9;
    public String log12;
    private String log1;
    private String log2;
    private String log3;
    private String log10;
    private String log13;

    private String exact;
    private String logCatch;

    public String newCatName;
    public String newCatDesc;
    public String newCatPrior;
    public String softpointType;

    public int splitBy=-1;

    private int selected_mods;

    public ArrayList<QuickShow> mAdjustmentList2;
    public AdjSurAdapter mAdjSurAdapter;
    public AdjustmentAdapter mAdjustmentAdapter;
    public ItemAdapter mItemAdapter;
    public MenuItemAdapter mMenuAdapter;

    @BindView(R.id.tv_payment)
    public TextView txtPayments;
    @BindView(R.id.tv_subtotal)
    public TextView txtSubTotal;

    private HashMap<String, List<GroupsPojo>> mGroups;


    List<ModifierDetailPojo> tempModList;
    List<ModifierDetailPojo> mDisplayModifierList;
    DatapointService datapointService;

    public ArrayList<QuickShow> mDisplayList;


    SessionManager sm;

    Thread t;

    /**
     * Sends a start or end time marker to the server. A "Start" call stores `what` in logCatch so
     * the reply can be routed to the matching log field. Any value other than "Start", not only
     * "End", takes the end-call branch.
     */
    @Override
    public void timeMarker(String which, String where, final String what) {
        if (!shouldCallTimeMarker(which, where, what)) return;

        whenAmI = which;


        // The end call sends `exact`, so it must be set before the request is built. If no "End"
        // has ever set it, `exact` is null and the encode call fails.
        if (which.equals("End")) {
            exact = what;
        } else if (whenAmI.equals("Start")) {
            logCatch = what;
        }

        Call<String> call = null;

        if(whenAmI.equals("Start")) {
            call = datapointService.updateTimeMakerStart(
                    URLEncoder.encode(sm.getLocationId()),
                    URLEncoder.encode(whenAmI),
                    URLEncoder.encode(where),
                    URLEncoder.encode(sm.getAPIToken()),
                    sm.getDeviceId(),
                    sm.getTermialID()
            );
        } else {
            call = datapointService.updateTimeMakerEnd(
                    URLEncoder.encode(sm.getLocationId()),
                    URLEncoder.encode(whenAmI),
                    URLEncoder.encode(where),
                    URLEncoder.encode(sm.getAPIToken()),
                    URLEncoder.encode(exact),
                    sm.getTermialID()
            );
        }

        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, MenuActivity.this.getApplicationContext());
                if (response.isSuccessful()) {
                    // Replies to end calls are not stored. Start replies go to the log field
                    // picked by logCatch, which holds the latest start value when the reply
                    // arrives rather than the value at send time.
                    if (!whenAmI.equals("End")) {
                        switch (logCatch) {
                            case "1":
                                log1 = response.body();
                                break;
                            case "2":
                                log2 = response.body();
                                break;
                            case "3":
                                log3 = response.body();
                                break;
                            case "9":
                                log9 = response.body();
                                break;
                            case "10":
                                log10 = response.body();
                                break;
                            case "12":
                                log12 = response.body();
                                break;
                            case "13":
                                log13 = response.body();
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                call.request().url().toString();
                Timber.tag("SplashActivity").d(t, "Failed");
            }
        });
    }


    /**
     * Searches every menu, group and item for the first item whose menu_item_id matches the ticket
     * item. Returns null when nothing matches.
     */
    public ItemsPojo getCategoryItem(TicketItem holder) {

        for (MenusPojo menu :
                Utils.getMenu().getMenus()) {


            for (GroupsPojo pojo :
                    menu.getGroups()) {

                for (ItemsPojo item : pojo.getItems()) {
                    if (item.getMenu_item_id() == holder.getMenu_item_id()) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    private void openCashDrawer() {
        try {

            PrinterFactory.getDefaultPrinter().openCashdrawer(null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * params[0] and params[1] are passed to the service in swapped order, so callers must keep
     * that order. When there is no network connection nothing is sent and the order is not
     * reloaded.
     */
    public void removeItemDiscount(String... params) {
        if (haveNetworkConnection()) {
            Call<String> call = datapointService.removePOSItemsDiscount(
                    sm.getAPIToken(),
                    sm.getLocationId(),
                    params[1],
                    params[0],
                    sm.getEmployeeId()
            );

            call.enqueue(new retrofit2.Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Utils.getResponseTime(response, getApplicationContext());
                    Timber.tag(TAG).v("REMOVE MODIFIER RESPONSE >> " + response.body());
                    reloadOrderDetails();
                }

                // Reloads on failure as well, so the screen shows the server's current state
                // either way.
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    reloadOrderDetails();
                }
            });
        }
    }

    /**
     * Needs at least three params: params[1] and params[0] are swapped as in removeItemDiscount,
     * and params[2] is sent last.
     */
    public void removeItemModifiers(
            String... params
    ) {
        if (haveNetworkConnection()) {
            Call<String> call = datapointService.removePOSItemsModifier(
                    sm.getAPIToken(),
                    sm.getLocationId(),
                    params[1],
                    params[0],
                    sm.getEmployeeId(),
                    params[2]
            );

            call.enqueue(new retrofit2.Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Utils.getResponseTime(response, getApplicationContext());
                    Timber.tag(TAG).v("REMOVE MODIFIER RESPONSE >> " + response.body());

                    Timber.tag("OrderDetails----").v(String.valueOf(Thread.currentThread().getStackTrace()[2].getLineNumber()));
                    loadTicketDetail();
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                    Timber.tag("OrderDetails----").v(String.valueOf(Thread.currentThread().getStackTrace()[2].getLineNumber()));
                    loadTicketDetail();
                }
            });
        }
    }

    /**
     * Closes any open dialog first so the progress dialog is not stacked on top of it. Assumes
     * softpointType has been set, because a null value throws before any request is made.
     */
    public void addCategory(){
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        showProgressDialogFragment(getString(R.string.msg_adding_cateogrty));

        Call<String> call = null;

        if (softpointType.equalsIgnoreCase("Retail"))
            call = datapointService.insertRPAddNewMenuGroup(sm.getLocationId(), newCatName, newCatDesc, newCatPrior, sm.getAPIToken(), sm.getTermialID(), sm.getEmployeeId());
        else
            call = datapointService.insertPOSAddNewMenuGroup(sm.getLocationId(), newCatName, newCatDesc, newCatPrior, sm.getAPIToken(), sm.getTermialID());

        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getApplicationContext());
                closeProgressDialog();
                try {
                    Gson gson = new Gson();
                    GroupsPojo pojoRes = gson.fromJson(response.body(), GroupsPojo.class);

                    // Adds the new group to both the activity map and the shared Utils map, but
                    // only when its menu is already a key there. A group for an unknown menu is
                    // not added to either map.
                    if (mGroups.containsKey(pojoRes.getMenu_id())) {
                        mGroups.get(pojoRes.getMenu_id()).add(pojoRes);
                    }

                    if (Utils.mGroupMap.containsKey(pojoRes.getMenu_id())) {
                        Utils.mGroupMap.get(pojoRes.getMenu_id()).add(pojoRes);
                    }
                    Timber.tag(TAG).d(response.body());



                    // Setting forceRefresh makes loadTickets fetch again instead of reusing cached
                    // tickets.
                    addNewItem(true);
                    forceRefresh = true;
                    loadTickets();


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                closeProgressDialog();
                forceRefresh = true;
                loadTickets();

            }
        });
    }

    public void loadMenuInBackground() {

        ((SoftPointApplication) getApplicationContext()).networkLoadMenuData(true, new OnMenuLoadListener() {
            @Override
            public void onSuccess() {

                // The menu update runs off the UI thread, and its onPostExecute then starts the
                // parse task. That keeps update-then-parse in order.
                new InsertMenuTaskBackground().execute();
                runOnUiThread(() -> mMenuAdapter.notifyDataSetChanged());

            }

            @Override
            public void onFailure() {
                getTablesAndOrderTypes();
            }
        });
    }



    /**
     * Selection is exclusive: every entry is cleared before the tapped one is toggled. Because of
     * that, the toggle always leaves the tapped entry selected.
     */
    private void handleDiscountItem(int position) {

        if(mAdjustmentList2 == null) return;

        for (QuickShow quickShow : mAdjustmentList2) {
            quickShow.setSelected(false);
        }

        mAdjustmentList2.get(position).setSelected(!mAdjustmentList2.get(position).getSelected());
        mAdjustmentAdapter.notifyDataSetChanged();

    }

    /**
     * Tapping the selected adjustment clears it and resets the amount to 0.00. Tapping any other
     * entry selects it alone and fills the amount from the base total computed below.
     */
    private void handleAdjSurClick(int position) {


        if (mDisplayList.get(position).getSelected() == true) {

            for (QuickShow mDisplay : mDisplayList) {
                mDisplay.setSelected(false);
            }


            Timber.d("DISCOUNTDEBUG --> IN THE HANDLEADJSURCLICK METHOD DOING NOTHING FOR SOME REASON........");
            mDisplayList.get(position).setSelected(false);
            customAount.setText("0.00");
            mAdjSurAdapter.notifyDataSetChanged();
        } else {
            for (QuickShow mDisplay : mDisplayList) {
                mDisplay.setSelected(false);
            }

            mDisplayList.get(position).setSelected(true);
            customAount.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(customAount, 0);

            Double dubsubt = 0.0;
            boolean discHasNoPackageOrDeals = false;

            // For restaurant seat or split views, the base is the sum of the selected seat
            // subtotals. When any seat is selected, the item loop below is skipped.
            if (softpointType.equalsIgnoreCase("Restaurant") && (isSeatView || splitBy != -1)) {
                Timber.d("DISCOUNTDEBUG --> IN THE HANDLEADJSURCLICK METHOD FIRST CATCH........");

                for (int i = 0; i < mItemAdapter.dataAry.size(); i++) {
                    TicketItem mHolder = mItemAdapter.dataAry.get(i);
                    // Sum the subtotals of the selected seat headers
                    if (mHolder.isSeatHeader()) {
                        if (mHolder.isSelected()) {
                            dubsubt += Utils.parseDouble(mHolder.getSubtotal());
                            discHasNoPackageOrDeals = true;
                        }
                    }
                }
            }

            //We have no seats selected
            Timber.d("DISCOUNTDEBUG --> PAST THE HANDLEADJSURCLICK METHOD FIRST CATCH........");
            boolean atLeastOneNonSeatItemIsActuallySelectedDOYOUHEARWHATIAMTRYINGTOTELL = false;

            for (int i = 0; i < mItemAdapter.dataAry.size(); i++) {
                TicketItem holder = mItemAdapter.dataAry.get(i);

                if (discHasNoPackageOrDeals == false) {
                    if (!holder.isSeatHeader()) {
                        if (holder.isSelected()) {
                            // A non-seat item adds (item total + tax1 + tax2) × quantity. For
                            // example, 4.00 with 0.30 and 0.10 tax at quantity 2 adds 8.80. A
                            // non-numeric quantity throws NumberFormatException.
                            dubsubt += Utils.parseDouble(holder.getItem_total()) * Integer.parseInt(holder.getQuantity());
                            dubsubt += (Utils.parseDouble(holder.getTax1_amount()) + Utils.parseDouble(holder.getTax2_amount())) * Integer.parseInt(holder.getQuantity());
                            atLeastOneNonSeatItemIsActuallySelectedDOYOUHEARWHATIAMTRYINGTOTELL = true;
                        }
                    }
                }
            }

            // With nothing selected, the base falls back to the displayed subtotal minus payments,
            // which is the unpaid balance.
            if (discHasNoPackageOrDeals == false && atLeastOneNonSeatItemIsActuallySelectedDOYOUHEARWHATIAMTRYINGTOTELL == false) {
                dubsubt = Utils.parseDouble(txtSubTotal.getText().toString()) - Utils.parseDouble(txtPayments.getText().toString());

            }

            Timber.tag(TAG).v("Name <><> " + mDisplayList.get(position).getName());
            Timber.tag(TAG).v("Type <><> " + mDisplayList.get(position).getType());
            Timber.tag(TAG).v("Amount <><> " + mDisplayList.get(position).getAmount());




            //If type (i.e. fixed or percent) is fixed
            if (mDisplayList.get(position).getType().equalsIgnoreCase(getString(R.string.msg_select_discount_fixed))) {

                Timber.tag(TAG).v("Setting Fixed Amount <><>");
                // if fixed amount is greater than the total, just set to subtotal total
                if (!TextUtils.isEmpty(mDisplayList.get(position).getAmount()) && Utils.parseDouble(mDisplayList.get(position).getAmount()) >  dubsubt) {
                    customAount.setText(df.format(dubsubt));
                    Timber.tag(TAG).v("Setting Fixed Amount Total <><>" + df.format(dubsubt));
                } else {
                    customAount.setText(mDisplayList.get(position).getAmount());
                    Timber.tag(TAG).v("Setting Fixed Given <><>");
                }

                if (!TextUtils.isEmpty(customAount.getText()) && (Utils.parseDouble(customAount.getText().toString()) != 0)) {
                    imm.hideSoftInputFromWindow(customAount.getWindowToken(), 0);
                    if (edtAdjustmentPercentage != null)
                        imm.hideSoftInputFromWindow(edtAdjustmentPercentage.getWindowToken(), 0);
                    customAount.clearFocus();
                }
            } else {
                Timber.tag(TAG).v("Setting Percent Amount <><>");
                // A percent amount is applied to the base. For example, 15 on 40.00 gives 6.00.
                Double alteredfactor = Utils.parseDouble(mDisplayList.get(position).getAmount()) / 100d;
                Double pct = dubsubt * alteredfactor;
                customAount.setText(df.format(pct));

                // The keyboard is hidden only when a non-zero amount was filled in, so the user
                // can type one when the computed value is zero.
                if (pct != 0) {
                    imm.hideSoftInputFromWindow(customAount.getWindowToken(), 0);
                    if (edtAdjustmentPercentage != null)
                        imm.hideSoftInputFromWindow(edtAdjustmentPercentage.getWindowToken(), 0);
                    customAount.clearFocus();
                }
            }

            // The tag carries the chosen adjustment id along with the amount field for later use.
            customAount.setTag(mDisplayList.get(position).getId());

            mAdjSurAdapter.notifyDataSetChanged();

            //if tax exempt discount
            if (mDisplayList.get(position).getName().equalsIgnoreCase(getString(R.string.label_tax_exempt))) {
                Double dubTotal = 0D;

                for (int i = 0; i < mItemAdapter.dataAry.size(); i++) {
                    TicketItem mHolder = mItemAdapter.dataAry.get(i);
                    if (!TextUtils.isEmpty(mHolder.getNew_item()) && mHolder.getNew_item().equalsIgnoreCase("old")) {

                        if (mHolder.getIs_taxexempt().equalsIgnoreCase("N")) {
                            Double tax1 = Utils.parseDouble(mHolder.getTax1_amount());
                            Double tax2 = Utils.parseDouble(mHolder.getTax2_amount());

                            dubTotal = dubTotal + (tax1 + tax2);
                        }
                    }
                }

                // Locale.US keeps the decimal point as '.', whatever the device locale is.
                customAount.setText(String.format(Locale.US, "%.2f", dubTotal));
                if (edtAdjustmentPercentage != null) {
                    edtAdjustmentPercentage.setEnabled(false);
                    edtAdjustmentPercentage.setText("100%");
                }
                customAount.setEnabled(false);
                imm.hideSoftInputFromWindow(customAount.getWindowToken(), 0);
                if (edtAdjustmentPercentage != null)
                    imm.hideSoftInputFromWindow(edtAdjustmentPercentage.getWindowToken(), 0);
            } else {
                if (edtAdjustmentPercentage != null) {
                    edtAdjustmentPercentage.setEnabled(true);
                }
                customAount.setEnabled(true);

            }
        }
    }


    private class InsertMenuTaskBackground extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            Utils.updateMenu(MenuActivity.this);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            new ParseMenuTaskBackground().execute();
        }

    }


    @Override
    protected void parseMenuItems() {

        // Setting shouldParse to true just before the check means the parse runs whenever no parse
        // is already running. The check does not stop a parse that starts at the same moment.
        Thread backgroundThread = new Thread(() -> {

            Utils.shouldParse = true;

            if(!Utils.isParseRunning && (Utils.mMenuList.size() == 0 || Utils.shouldParse)){
                Utils.insertMenuItems(this);
                Utils.parseMenus(this);
            }

            // The UI work goes back to the main thread. It assumes the dialog is still present,
            // then moves to the pin pad screen and finishes this activity.
            runOnUiThread(() -> {
                ProgressBar pbMenu = dialog.findViewById(R.id.progressMenu);
                ImageView imgMenu = dialog.findViewById(R.id.imgMenuStatus);

                pbMenu.setVisibility(View.GONE);
                imgMenu.setVisibility(View.VISIBLE);

                dialog.dismiss();

                moveToNext = true;

                Timber.tag("ServiceOrder").d("Going to PinPadPage -- 5304");
                Intent intent = new Intent(MenuActivity.this, PinPadPageActivity.class);
                // CLEAR_TOP removes activities above an existing pin pad instance instead of
                // stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                Timber.i("Finish 38");
                finish();


            });
        });

        backgroundThread.start();

    }


    /**
     * Puts the included modifiers first, sorted by name, with the others after them in their
     * original order. getIncluded must not be null here.
     */
    private void OrderAlpha() {
        List<ModifierDetailPojo> forms = new ArrayList<>();
        List<ModifierDetailPojo> forms2 = new ArrayList<>();
        for (ModifierDetailPojo mod : mDisplayModifierList) {
            if (mod.getIncluded().equalsIgnoreCase("yes")) {
                forms.add(mod);
            } else {
                forms2.add(mod);
            }
        }
        Collections.sort(forms, new Comparator<ModifierDetailPojo>() {
            @Override
            public int compare(final ModifierDetailPojo object1, final ModifierDetailPojo object2) {
                return object1.getName().compareTo(object2.getName());
            }
        });
        forms.addAll(forms2);
        mDisplayModifierList.clear();
        mDisplayModifierList.addAll(forms);

    }

    /**
     * Adds to selected_mods on top of its current value without resetting it. An included modifier
     * counts once. A matching temp modifier then adds its quantity, except a "No" special on an
     * included modifier, which takes one away. Excluded matches add max(quantity, 1).
     */
    private void setSelectedMods() {
        for (int a = 0; a < mDisplayModifierList.size(); a++) {
            ModifierDetailPojo holder = mDisplayModifierList.get(a);
            if (holder.getIncluded() != null) {
                if (holder.getIncluded().equalsIgnoreCase("Yes"))
                    selected_mods++;
            }

            for (ModifierDetailPojo mod : tempModList) {
                if (!mod.getId().equals(holder.getId()))
                    continue;
                int one = Utils.parseInt(mod.getQuantity());
                if (!TextUtils.isEmpty(holder.getIncluded()) && !holder.getIncluded().equalsIgnoreCase("No")) {

                    if (!TextUtils.isEmpty(holder.getIncluded()) && holder.getIncluded().equalsIgnoreCase("Yes")) {

                        if (!TextUtils.isEmpty(mod.getSpecial()) && mod.getSpecial().equalsIgnoreCase("No")) {
                            selected_mods = selected_mods - 1;
                        } else {
                            selected_mods += one;
                        }
                    }

                } else {
                    if (one > 1) {
                        selected_mods = selected_mods + one;
                    } else {
                        selected_mods = selected_mods + 1;
                    }
                }
                break;
            }
        }
    }

    /**
     * Splits the remaining amount dispcur across payments in order, filling each up to its own
     * amount. Example: amounts 10.0, 5.0, 8.0 with 12.0 remaining give "10.0", "2.0", "0.00".
     * Assumes paymentAmounts is at least as long as paymentIds and holds no null entries.
     */
    private String[] getApiTotalsArray(String[] paymentIds, Double[] paymentAmounts, Double dispcur) {


        int len = paymentIds.length;
        Double[] dAmounts = paymentAmounts;
        Double gratuityRemainingDouble = dispcur;
        String[] paymentAmountsString = new String[len];
        boolean finished = false;
        for (int j = 0; j < dAmounts.length; j++) {
            //If it is finished then everything else will be 0.00
            Timber.d("+++++++finished = " + finished);
            // Once the remaining amount is used up, every later payment gets "0.00".
            if (finished) {
                paymentAmountsString[j] = "0.00";
            } else {
                // Equals compares the boxed Double values, so only an exact match ends the split
                // here. Amounts off by a rounding error fall through to the greater-than or
                // less-than branches.
                if (dAmounts[j].equals(gratuityRemainingDouble)) {
                    paymentAmountsString[j] = String.valueOf(dAmounts[j]);
                    finished = true;
                } else if (dAmounts[j] > gratuityRemainingDouble) {
                    paymentAmountsString[j] = String.valueOf(gratuityRemainingDouble);
                    finished = true;
                } else if (dAmounts[j] < gratuityRemainingDouble) {
                    paymentAmountsString[j] = String.valueOf(dAmounts[j]);
                    gratuityRemainingDouble = gratuityRemainingDouble - dAmounts[j];
                } else {
                    paymentAmountsString[j] = String.valueOf(gratuityRemainingDouble);
                }
            }
        }
        return paymentAmountsString;
    }

    /**
     * Joins the ids with commas and adds no trailing comma. For example, {"4","7"} gives "4,7" and
     * an empty array gives "".
     */
    private String getStringForApi(String[] PaymentIds) {
        StringBuilder finalPayIds = new StringBuilder();
        int length = PaymentIds.length;

        for (int i = 0; i < PaymentIds.length; i++) {
            if (i == length - 1)
                finalPayIds.append(PaymentIds[i]);
            else
                finalPayIds.append(PaymentIds[i] + ",");
        }

        return finalPayIds.toString();
    }

}
