package com.rentevik.softpoint.activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pax.poslink.peripheries.POSLinkPrinter;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.adapters.UpsellingAdapter;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.common.network.RetrofitFactory;
import com.rentevik.softpoint.pojo.CashierResponse;
import com.rentevik.softpoint.pojo.CashierToAssign;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.menu.GroupsPojo;
import com.rentevik.softpoint.pojo.menu.ItemsPojo;
import com.rentevik.softpoint.pojo.menu.MenusPojo;
import com.rentevik.softpoint.widget.InteractiveDialog;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements com.rentevik.softpoint.common.network.LocationListenerExtendo {

    boolean sendQuickPoint;

    private boolean isUpsellingVisible;
    boolean isTapPoint;
    boolean isCashPoint;

    public ItemAdapter mItemAdapter;
    @BindView(R.id.back_text)
    public TextView backText;
    boolean isTerminal;
    public ArrayList<TicketItem> mTicketList;
    private List<GroupsPojo> mDisplayCategoryList;
    private List<MenusPojo> mMenuList;
    String response;
    @BindView(R.id.btnSend)
    public Button btnSend;
    public int mSelectedMenuRow;
    public int mSelectedRow;
    public String mUniqueId;
    public String type_of_order;
    PaxSecondaryDisplay secondaryDisplay;
    DatapointService datapointService;
    SessionManager sm;
    Handler mDialogInteractionHandler;
    private ArrayList<CashierToAssign> cashierToAssign;
    private ArrayList<CashierToAssign> cashierAssigned;
    boolean isContinueBottonClick;
    private UpsellingAdapter upsellingAdapter;

    public interface UpsellingListener {
        void removeItem(ItemsPojo item);

        boolean checkIfModRequired(ItemsPojo item);

    }

    /**
     * Asks the server for cashiers filtered by isAssigned ("yes" or "no") and updates the Cash
     * Management drawer submenu to match. onComplete runs after any successfully parsed reply, but
     * not on network failure, a non-successful HTTP reply or a JSON parse error.
     */
    public void getCashiersAssigned(final String isAssigned, final Runnable onComplete) {
        if (datapointService == null) {
            datapointService = RetrofitFactory.getInstance().create(DatapointService.class);
        }
        datapointService.getCashiersAvailable(sm.getToken(), sm.getLocationId(), isAssigned).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                Utils.getResponseTime(response, getApplicationContext());
                if (response != null) {
                    if (response.isSuccessful()) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // Cashier data is read only when the reply has a ResponseMessage other
                            // than the "no cashiers found" text and a ResponseCode other than "0".
                            // Any other reply hides the submenu group that matches isAssigned.
                            if (object.has("ResponseMessage") && !object.getString("ResponseMessage").equalsIgnoreCase("Fail. No cashiers found.")
                                    &&  !object.getString("ResponseCode").equalsIgnoreCase("0")) {
                                CashierResponse cashierResponse = new Gson().fromJson(response.body(), CashierResponse.class);
                                if(cashierResponse!= null && cashierResponse.cashiers != null && cashierResponse.cashiers.size() > 0) {
                                    if(isAssigned.equalsIgnoreCase("no")) {
                                        // Only the list matching isAssigned is rebuilt. The other
                                        // list keeps its value from an earlier call, so the
                                        // manager branch below combines results from both the
                                        // "yes" and "no" requests.
                                        cashierAssigned = new ArrayList();
                                    }
                                    if(isAssigned.equalsIgnoreCase("yes")) {
                                        cashierToAssign = new ArrayList();
                                    }
                                    // A non-manager sees only their own entry. The first cashier
                                    // whose id matches the employee id picks the submenu state,
                                    // runs onComplete and returns at once, so onComplete runs only
                                    // once on this path.
                                    if (sm.getManager().equalsIgnoreCase("no")) {
                                        for(CashierToAssign cashier: cashierResponse.cashiers) {
                                            if(cashier.id.equalsIgnoreCase(sm.getEmployeeId())) {
                                                if(isAssigned.equalsIgnoreCase("no")) {
                                                    cashierAssigned.add(cashier);
                                                    changeCashManegementMenu(false, true, true, true);
                                                }  else {
                                                    cashierToAssign.add(cashier);
                                                    changeCashManegementMenu(true, false, false, false);
                                                }
                                                if (onComplete != null) {
                                                    onComplete.run();
                                                }
                                                return;
                                            }
                                        }
                                        // Reached when the list has no cashier matching this
                                        // employee. If no assign candidates are known either,
                                        // Assign Drawer is shown and the other three entries are
                                        // removed.
                                        if(cashierToAssign == null || cashierToAssign.size() == 0) {
                                            changeCashManegementMenu(true, false, false, false);
                                        }
                                    } else if (sm.getManager().equalsIgnoreCase("yes")) {
                                        for(CashierToAssign cashier: cashierResponse.cashiers) {
                                            if(isAssigned.equalsIgnoreCase("no")) {
                                                cashierAssigned.add(cashier);
                                            }  else {
                                                cashierToAssign.add(cashier);
                                            }
                                        }
                                        // A manager gets Assign Drawer when any cashiers are left
                                        // to assign. A null argument leaves that group untouched,
                                        // so the two calls below update separate parts of the
                                        // submenu.
                                        if(cashierToAssign != null && cashierToAssign.size()  > 0) {
                                            changeCashManegementMenu(true, null, null, null);
                                        } else {
                                            changeCashManegementMenu(false, null, null, null);
                                        }
                                        // Drop, Paid Out and Cash Out are shown together whenever
                                        // any cashier is already assigned.
                                        if(cashierAssigned != null && cashierAssigned.size()  > 0) {
                                            changeCashManegementMenu(null, true, true, true);
                                        } else {
                                            changeCashManegementMenu(null, false, false, false);
                                        }
                                    }
                                 }
                            } else if(isAssigned.equalsIgnoreCase("yes")){
                                changeCashManegementMenu(false, null, null, null);
                            } else if(isAssigned.equalsIgnoreCase("no")){
                                changeCashManegementMenu(null, false, false, false);
                            }
                            if (onComplete != null) {
                                onComplete.run();
                            }
                        } catch (JSONException e) {
                            e.toString();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.d("cash_management", "connection failed");
            }
        });
    }

    /**
     * Each argument has three states: null leaves its entry as it is, true makes sure it is
     * present, and false makes sure it is absent. Runs on the UI thread because callers reach it
     * from network callbacks.
     */
    public void changeCashManegementMenu(Boolean assign, Boolean drop, Boolean paid, Boolean cashout) {
        runOnUiThread(() -> {
            // Every non-null entry is removed first, so a true value re-adds it in the fixed order
            // below, not wherever it used to sit.
            if (assign != null) {
                if (verifySubMenu(getString(R.string.menu_title_cash_management), getString(R.string.menu_title_assign_drawer)))
                    removeSubMenu(getString(R.string.menu_title_cash_management), getString(R.string.menu_title_assign_drawer));
            }
            if (drop != null) {
                if (verifySubMenu(getString(R.string.menu_title_cash_management), getString(R.string.menu_title_drop_cash)))
                    removeSubMenu(getString(R.string.menu_title_cash_management), getString(R.string.menu_title_drop_cash));
            }
            if (paid != null) {
                if (verifySubMenu(getString(R.string.menu_title_cash_management), getString(R.string.menu_title_paid_out)))
                    removeSubMenu(getString(R.string.menu_title_cash_management), getString(R.string.menu_title_paid_out));
            }
            if (cashout != null) {
                if (verifySubMenu(getString(R.string.menu_title_cash_management), getString(R.string.menu_title_cash_out_drawer)))
                    removeSubMenu(getString(R.string.menu_title_cash_management), getString(R.string.menu_title_cash_out_drawer));
            }
            if (assign != null && assign) {
                if (!verifySubMenu(getString(R.string.menu_title_cash_management),
                        getString(R.string.menu_title_assign_drawer)))
                    addSubMenu(getString(R.string.menu_title_cash_management),
                            getString(R.string.menu_title_assign_drawer), "");
            } else if (assign != null && !assign) {
                if (verifySubMenu(getString(R.string.menu_title_cash_management), getString(R.string.menu_title_assign_drawer))) {
                    removeSubMenu(getString(R.string.menu_title_cash_management), getString(R.string.menu_title_assign_drawer));
                }
            }
            if (drop != null && drop) {
                if (!verifySubMenu(getString(R.string.menu_title_cash_management),
                        getString(R.string.menu_title_drop_cash))) {
                    // The third argument to addSubMenu names the entry to place this one after.
                    // That gives the order Assign Drawer, Drop Cash, Paid Out, Cash Out, so
                    // entries must be added in this sequence for each anchor to already exist.
                    addSubMenu(getString(R.string.menu_title_cash_management),
                            getString(R.string.menu_title_drop_cash), getString(R.string.menu_title_assign_drawer));
                }
            } else if (drop != null && !drop) {
                if (verifySubMenu(getString(R.string.menu_title_cash_management), getString(R.string.menu_title_drop_cash))) {
                    removeSubMenu(getString(R.string.menu_title_cash_management), getString(R.string.menu_title_drop_cash));
                }
            }
            if (paid != null && paid) {
                if (!verifySubMenu(getString(R.string.menu_title_cash_management),
                        getString(R.string.menu_title_paid_out)))
                    addSubMenu(getString(R.string.menu_title_cash_management),
                            getString(R.string.menu_title_paid_out), getString(R.string.menu_title_drop_cash));
            } else if (paid != null && !paid) {
                if (verifySubMenu(getString(R.string.menu_title_cash_management), getString(R.string.menu_title_paid_out))) {
                    removeSubMenu(getString(R.string.menu_title_cash_management), getString(R.string.menu_title_paid_out));
                }
            }
            if (cashout != null && cashout) {
                if (!verifySubMenu(getString(R.string.menu_title_cash_management),
                        getString(R.string.menu_title_cash_out_drawer)))
                    addSubMenu(getString(R.string.menu_title_cash_management),
                            getString(R.string.menu_title_cash_out_drawer), getString(R.string.menu_title_paid_out));
            } else if (cashout != null && !cashout) {
                if (verifySubMenu(getString(R.string.menu_title_cash_management), getString(R.string.menu_title_cash_out_drawer))) {
                    removeSubMenu(getString(R.string.menu_title_cash_management), getString(R.string.menu_title_cash_out_drawer));
                }
            }
            // The adapter is notified only when the drawer list has been created.
            if (mExpandableListAdapter != null && mExpandableListView != null) {
                mExpandableListAdapter.notifyDataSetChanged();
            }
        });
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Returns true if the currently selected menu and category contain an item of the given combo
     * type. Items come from the Delivery, To Go or default map according to the order type, keyed
     * by menu id joined with category id. A missing map entry or a bad index is caught and gives
     * false.
     */
    private boolean getItemTypeAvalability(String type) {
        try {
            MenusPojo selectedMenu = mMenuList.get(mSelectedMenuRow);
            List<ItemsPojo> mItemList1;
            if (type_of_order != null && type_of_order.equalsIgnoreCase("Delivery")) {
                mItemList1 = Utils.mDeliveryItemMap.get(selectedMenu.getId()+mDisplayCategoryList.get(mSelectedRow).getId());
            }else if(type_of_order != null && (type_of_order.equalsIgnoreCase("to go") || type_of_order.equalsIgnoreCase("togo"))){
                mItemList1 = Utils.mTogoItemMap.get(selectedMenu.getId()+mDisplayCategoryList.get(mSelectedRow).getId());
            }else {
                mItemList1 = Utils.mItemMap.get ( selectedMenu.getId ( ) + mDisplayCategoryList.get ( mSelectedRow ).getId() );
            }
            for (ItemsPojo item : mItemList1){
                if(item.getCombo_type().equalsIgnoreCase(type)){
                    return true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Renders the view at its natural unconstrained size into a bitmap for printing. The bitmap
     * width comes from the printer kind, not from the view, so content wider than that is clipped.
     */
    public Bitmap createBitmapFromView(@NonNull View view){
        Timber.tag("PRINT").i("Starting bitmap");
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = null;
        if(SoftPointApplication.getSessionManager().getAppPrinting().equalsIgnoreCase("Network")){
            // Network printing uses a fixed 330 px width.
            bitmap = Bitmap.createBitmap(330, view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        }else {
            // These PAX models use the width recommended for that model by the POSLink printer.
            // Any other device uses 350 px.
            if (Build.MODEL.equals("E500") || Build.MODEL.equals("E700") || Build.MODEL.equals("E800")) {
                bitmap = Bitmap.createBitmap(POSLinkPrinter.RecommendWidth.MODEL_MAP_RECOMMEND_WIDTH.get(Build.MODEL), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            } else {
                bitmap = Bitmap.createBitmap(350, view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            }
        }
        Timber.tag("PRINT").i("Drawing Bitmap");
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        Timber.tag("PRINT").i("Returning bitmap");
        return bitmap;
    }

    /**
     * Blocking download that must run off the main thread. An I/O error returns null, and
     * undecodable data also ends up as null from BitmapFactory.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            return myBitmap;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Fetches upselling suggestions for the current ticket. When there are any, the upselling
     * dialog takes over and callback runs later from that dialog. Otherwise callback runs and
     * payment continues right away.
     */
    private void checkForSuggestion(final Runnable callback) {
        showProgressDialogFragment(getString(R.string.msg_get_suggestion));
        getDatapointService().getSuggestions(mUniqueId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                Utils.getResponseTime(response, getApplicationContext());
                    closeProgressDialog();
                try {
                    JSONObject object = new JSONObject(response.body());
                    // Payment continuation differs by path. On a success with no results, or a
                    // non-1 code, it goes to terminal payment or the payment dialog. Only the
                    // parse-error path also checks the QuickPoint, TapPoint and CashPoint flags.
                    // Each flag is cleared before it is used so the same payment does not start
                    // twice.
                    if(object.getInt("ResponseCode") == 1) {
                        JSONObject msg = object.getJSONObject("ResponseMessage");
                        JSONArray resultArr = msg.getJSONArray("result");
                        if(resultArr.length() > 0) {
                            showUpselling(resultArr, callback);
                        } else {
                            if (callback != null) {
                                callback.run();
                            }
                            if (isTerminal) {
                                isTerminal = false;
                                terminalProgress();
                                sendQuickPoint = false;
                                sendQuickPointPayment(mUniqueId, mUniqueId);
                            } else {
                                showPaymentDialog();
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.run();
                        }
                        if (isTerminal) {
                            isTerminal = false;
                            terminalProgress();
                            sendQuickPoint = false;
                            sendQuickPointPayment(mUniqueId, mUniqueId);
                        } else {
                            showPaymentDialog();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.run();
                    }
                    if (isTerminal) {
                        isTerminal = false;
                        terminalProgress();
                        sendQuickPoint = false;
                        sendQuickPointPayment(mUniqueId, mUniqueId);
                    } else if (sendQuickPoint) {
                        sendQuickPoint = false;
                        sendQuickPointPayment(mUniqueId, mUniqueId);
                    } else if (isTapPoint) {
                        isTapPoint = false;
                        startTapPoint();
                    } else if (isCashPoint) {
                        isCashPoint = false;
                        startCashPoint();
                    } else {
                        showPaymentDialog();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                closeProgressDialog();
                if (callback != null) {
                    callback.run();
                }
            }
        });
    }

    /**
     * Shows a modal upselling grid with three columns. Both the skip action and Continue either
     * run callback or, when it is null, resend the ticket through btnSend.
     */
    private void showUpselling(JSONArray items, final Runnable callback) {
        final Dialog upsellingDialog = new InteractiveDialog(this, mDialogInteractionHandler);
        upsellingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        upsellingDialog.setContentView(R.layout.dialog_upselling);
        upsellingDialog.setCancelable(false);

        upsellingDialog.findViewById(R.id.action_layout).setOnClickListener(view -> {
            upsellingDialog.dismiss();
            if (callback != null) {
                callback.run();
            }
        });
        RecyclerView recyclerView = (RecyclerView) upsellingDialog.findViewById(R.id.listItems);
        final int noOfCols = 3;
        recyclerView.setLayoutManager(new GridLayoutManager(this, noOfCols));
        Type type = new TypeToken<List<ItemsPojo>>() {
            }.getType();
        ArrayList<ItemsPojo> upsellingProducts = new Gson().fromJson(items.toString(), type);

        UpsellingListener upsellingListener = new UpsellingListener() {
            @Override
            public void removeItem(ItemsPojo item) {
                // Removes the first ticket line still marked "New" whose menu item id matches,
                // then refreshes the list and the secondary display. Matching is case-insensitive,
                // so lines added by Continue as "new" also match.
                for (int i = 0; i < mTicketList.size(); i++) {
                    TicketItem ticketItem = mTicketList.get(i);
                    if (!TextUtils.isEmpty(ticketItem.getNew_item()) && ticketItem.getNew_item().equalsIgnoreCase("New")) {
                        if (!TextUtils.isEmpty(ticketItem.getMenu_item_id()) && ticketItem.getMenu_item_id().equalsIgnoreCase(item.getMenu_item_id())) {
                            mTicketList.remove(i);
                            mItemAdapter.notifyDataSetChanged();
                            if (secondaryDisplay != null)
                                secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);
                            // When there is no callback, the ticket is resent at once to reflect
                            // the removal.
                            if (callback == null) {
                                btnSend.callOnClick();
                            }
                            break;
                        }
                    }
                }
            }

            @Override
            public boolean checkIfModRequired(ItemsPojo item) {
                if (!TextUtils.isEmpty(item.getRequire_mod()) && item.getRequire_mod().equalsIgnoreCase("yes")){
                    Timber.d("GLOBALMODS about to open modifierdialog 5");
                    openModifierDialog(item, null, false);
                    return true;
                }
                return false;
            }
        };
        upsellingAdapter = new UpsellingAdapter(upsellingProducts, this, upsellingListener);
        recyclerView.setAdapter(upsellingAdapter);
        Button btnContinue = (Button) upsellingDialog.findViewById(R.id.btnContinue);
        btnContinue.setOnClickListener(view -> {
            isContinueBottonClick = true;
            ArrayList<ItemsPojo> selectedItems = upsellingAdapter.getDataset();
            // Each selected suggestion becomes a new ticket line with quantity 1 priced from
            // getPriceTwo. Lines are added without checking for an existing line for the same
            // item.
            for (int i = 0; i < selectedItems.size(); i++) {
                ItemsPojo item = selectedItems.get(i);
                if (item.getIsSelected()) {
                    TicketItem ticketItem = new TicketItem();
                    ticketItem.setNew_item("new");
                    ticketItem.setMenu_item_id(item.getMenu_item_id());
                    ticketItem.setItem_name(item.getName());
                    Timber.tag("MODDEBUG").v("setting price per unit 26");
                    ticketItem.setPrice_per_unit(item.getPriceTwo());
                    ticketItem.setQuantity("1");
                    Timber.e("ADDITEMDEBUG here 18");
                    mTicketList.add(ticketItem);
                }
            }
            if (callback != null) {
                callback.run();
            } else {
                btnSend.callOnClick();
            }
            // Dismissal is delayed 500 ms after the continue action starts. The dismiss listener
            // delays the secondary-display cleanup by another 500 ms.
            new Handler().postDelayed(() -> upsellingDialog.dismiss(), 500);
        });
        isUpsellingVisible = true;
        upsellingDialog.show();
        upsellingDialog.setOnDismissListener(dialog -> {
            isUpsellingVisible = false;
            new Handler().postDelayed(() -> {
                if (secondaryDisplay != null) {
                    secondaryDisplay.removeUpellingView();
                }
            }, 500);
        });
        // On phones the layout is resized only at these listed densities. At any other density the
        // dialog keeps its default size. On tablets the size is set to 90% of the screen width and
        // full height in either orientation. Because of integer division the width is truncated
        // first, for example 1080 / 10 * 9 = 972.
        if (!getResources().getBoolean(R.bool.isTablet)) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int densityDpi = displayMetrics.densityDpi;
            if (densityDpi == 240 || densityDpi == 320 || densityDpi == 480) {
                upsellingDialog.getWindow().setLayout(getScreenWidth() / 10 * 9, getScreenHeight());
            } else if (densityDpi == 560 || densityDpi == 640) {
                upsellingDialog.getWindow().setLayout(getScreenWidth() / 10 * 9, getScreenHeight());
            }
        }else{
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width =  displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;

            // A square screen matches neither branch and keeps the default size.
            if(width > height){
                upsellingDialog.getWindow().setLayout(getScreenWidth() / 10 * 9, getScreenHeight());
            }else if(height > width){
                upsellingDialog.getWindow().setLayout(getScreenWidth() / 10 * 9, getScreenHeight());
            }
        }
    }

    /**
     * Applies only when the location requires food and the back text shows a new ticket. Food and
     * Dessert lines are counted against Liquor, Beer, Bar and Wine lines. Lines are counted
     * regardless of quantity, and other article types are ignored.
     */
    private boolean requiredFood(){

        if(sm.getRequireFood().equalsIgnoreCase("yes") && backText.getText().toString().contains(getString(R.string.msg_new_contains))) {
            int foodItems = 0;
            int drinkItems = 0;
            for (int i = 0; i < mTicketList.size(); i++) {
                if(!TextUtils.isEmpty(mTicketList.get(i).getArticle_type())) {
                    if (mTicketList.get(i).getArticle_type().equalsIgnoreCase("Food") || mTicketList.get(i).getArticle_type().equalsIgnoreCase("Dessert")) {
                        foodItems += 1;
                    } else if(mTicketList.get(i).getArticle_type().equalsIgnoreCase("Liquor") || mTicketList.get(i).getArticle_type().equalsIgnoreCase("Beer") ||
                            mTicketList.get(i).getArticle_type().equalsIgnoreCase("Bar") || mTicketList.get(i).getArticle_type().equalsIgnoreCase("Wine")){
                        drinkItems += 1;
                    }
                }
            }
            // Blocks sending and shows the prompt only when drink lines outnumber food lines, so
            // equal counts pass.
            if(foodItems < drinkItems) {
                showRequireFoodDialog();
                return true;
            }
        }
        return false;
    }
}
