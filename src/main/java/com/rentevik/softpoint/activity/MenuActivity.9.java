package com.rentevik.softpoint.activity;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import com.calvotro.sdk.util.CloverAccount;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pax.poslink.entity.ScanResult;
import com.pax.poslink.peripheries.POSLinkScanner;
import com.pax.poslink.peripheries.POSLinkScannerHw;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.OnItemClickListener;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.common.network.OnSplitDialogListener;
import com.rentevik.softpoint.common.sql.room.entities.Ticket;
import com.rentevik.softpoint.fragment.NewTicketFragment;
import com.rentevik.softpoint.fragment.SplitFragment;
import com.rentevik.softpoint.pojo.Client;
import com.rentevik.softpoint.pojo.Employee;
import com.rentevik.softpoint.pojo.QuickShow;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.menu.ItemsPojo;
import com.rentevik.softpoint.printers.PrinterListener;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {

    static final String TAG;

    boolean sMode;

    @BindView(R.id.back_text)
    public TextView backText;

    @BindView(R.id.imgClient)
    ImageView imgProfile;

    public ArrayList<String> mDisplayTableUrls;
    public ArrayList<String> mDisplayTableList;
    public ArrayList<QuickShow> mTableList;

    public ArrayList<QuickShow> mAdjustmentList;
    public ArrayList<QuickShow> mSurchargeList;
    public String seatPrint, splitPrint;
    public String embeddedTableId;
    public boolean isRoomCharge;
    private boolean isRoomPrinted;
    public boolean isTableView, isSeatView;


    public boolean isMealPlan;

    private JSONObject order;

    private OnSplitDialogListener onSplitDialogListener;
    Handler mDialogInteractionHandler;


    PaxSecondaryDisplay secondaryDisplay;

    boolean wasSplitPressed;

    private Ticket currentOfflineTicket;
    public ItemAdapter mItemAdapter;
    public PrinterListener multiPrintListener;
    private NewTicketFragment newTicketFragment;
    SessionManager sm;
    public boolean canSplitToNewTickets;
    boolean isMultiPrintComplete;
    public boolean shouldCloseAfterPrint;
    public HashMap<String, String> map;
    public ArrayList<TicketItem> mTicketList;
    public ArrayList<Client> clients;
    public ArrayList<Employee> employees;
    boolean isLoadingTicketDetail;
    public String split;
    public int splitBy;
    Handler searchHandler;
    Runnable searchRunnable;
    Thread t;
    private OnItemClickListener itemClickListener;

    public void openNewTicketDialog() {
        newTicketFragment = new NewTicketFragment(
                employees, clients, mTableList,
                getIntent().getStringExtra("tableId"), embeddedTableId, backText, mDisplayTableList, mDisplayTableUrls, imgProfile, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            switch (msg.what) {
                                // When what is 0, the client's allergens are set from msg.obj,
                                // which is passed as a string or as null. When what is 1, the
                                // allergens button colour is refreshed.
                                case 0: {
                                    if (msg.obj == null) {
                                        setClientAllergens(null);
                                    } else {
                                        setClientAllergens(msg.obj.toString());
                                    }
                                    break;
                                }
                                case 1: {
                                    setAllergensButtonColor();
                                    break;
                                }
                            }
                        }
                    }
                , mDialogInteractionHandler);


        newTicketFragment.setsMode(sMode);
        // In sMode, each ticket-type button that exists is resized to 40 by 40.
        if (sMode){

            if (newTicketFragment.getBtnTable() != null)
                resizeRadioButton(newTicketFragment.getBtnTable(), 40, 40, "linear");
                if (newTicketFragment.getBtnFast() != null)
                    resizeRadioButton(newTicketFragment.getBtnFast(), 40, 40, "linear");
                if (newTicketFragment.getBtnDelivery() != null)
                    resizeRadioButton(newTicketFragment.getBtnDelivery(), 40, 40, "linear");
                if (newTicketFragment.getBtnTogo() != null)
                    resizeRadioButton(newTicketFragment.getBtnTogo(), 40, 40, "linear");
        }


        newTicketFragment.setItemClickListener(itemClickListener);

        FragmentManager fm = getSupportFragmentManager();
        Fragment prev = fm.findFragmentByTag("new_order_dialog");
        // Any existing dialog with this tag is removed before the new one is shown, so only one
        // new-order dialog exists. commitAllowingStateLoss lets this run after the state has been
        // saved.
        if (prev != null) {
            fm.beginTransaction().remove(prev).commitAllowingStateLoss();
        }
        newTicketFragment.show(fm, "new_order_dialog");
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    private void showSplitDialog(boolean isSeat, String orderIds) {
        Timber.d("SPLITDEBUG: ++++++++show split dialog called");

        //first strip any open items out of a copy of mTicketList
        ArrayList<TicketItem> ticketListFiltered = new ArrayList<>(mTicketList);

        ArrayList<TicketItem> removeThem = new ArrayList<>();

        // The filter works on a copy, so mTicketList itself is never changed by opening the split
        // dialog.
        for(int i = 0; i < ticketListFiltered.size(); i++){
            TicketItem item = ticketListFiltered.get(i);
            // new items, non-header items without an omnivore_tickets_items_id and voided items are left out
            if (!TextUtils.isEmpty(item.getNew_item()) && !item.getNew_item().equals("old")
                    || !item.isSeatHeader() && TextUtils.isEmpty(item.getOmnivore_tickets_items_id())
                    || item.getIs_void() != null && item.getIs_void().equalsIgnoreCase("yes")) {
                removeThem.add(item);
            }

        }

        ticketListFiltered.removeAll(removeThem);

        // orderIds is a semicolon-separated list of groups, each group a comma-separated list of
        // item ids. Group "a,b;c" yields mapSeats {0:"a,b", 1:"c"}. This block runs only once per
        // split press, because wasSplitPressed is cleared at the end.
        if (wasSplitPressed && (!orderIds.isEmpty()))
        {
            StringBuilder builder = new StringBuilder();
            String[] AA = orderIds.split(";");
            Map<Integer, String> mapSeats = new HashMap<Integer, String>();
            for (int i = 0; i < AA.length; i++) {
                String[] B = AA[i].split(",");
                for (int j = 0; j < B.length; j++) {
                    builder.append(B[j]).append(",");
                }
                // Each id is rejoined with a trailing comma, and the last character is then cut
                // off. A group that is empty, such as the middle of "a;;b", leaves the builder
                // empty, so substring(0, -1) throws StringIndexOutOfBoundsException.
                mapSeats.put(i, builder.toString().substring(0, builder.toString().length() - 1));
                builder.setLength(0);
            }

            ArrayList<TicketItem> newItemsCreated = new ArrayList<>();

            for (Integer id : mapSeats.keySet()) {
                String seatString= mapSeats.get(id);
                String[] listitems=seatString.split(",");


                ArrayList<String> splitOptions = new ArrayList<>();
                Collections.addAll(splitOptions, listitems);
                ArrayList<TicketItem> itemsToRemove = new ArrayList<>();


                // Each matched item is replaced by the pieces splitItemsUpForFragment builds for
                // this group. Originals are only collected here and removed after the loop, so the
                // list is not changed while it is being indexed.
                for (int i = 0; i < ticketListFiltered.size(); i++) {
                    TicketItem ticketItem = ticketListFiltered.get(i);
                    if (isItemInArray(ticketItem.getOmnivore_tickets_items_id(), listitems)) {
                        ArrayList<TicketItem> fragItems = splitItemsUpForFragment(ticketItem, splitOptions);


                        itemsToRemove.add(ticketItem);
                        newItemsCreated.addAll(fragItems);

                    }


                }
                ticketListFiltered.removeAll(itemsToRemove);
                Timber.d("SPLITDEBUGCLONE mTicketListsize after supposedly removing the item....is " + ticketListFiltered.size());
            }


            if (!newItemsCreated.isEmpty()) {
                Timber.d("SPLITDEBUGCLONE adjusted items was not empty, sized " + newItemsCreated.size());
                // The new pieces are added only after every group has been processed. This keeps
                // one group's pieces from being matched again by a later group's ids.
                ticketListFiltered.addAll(newItemsCreated);

            }


            wasSplitPressed = false;
        }

        Timber.d("SPLITDEBUGCLONE have a modified list ready for fragment, its size is " + ticketListFiltered.size() + " its " + ticketListFiltered.toString());
        SplitFragment dialog = SplitFragment.newInstance(ticketListFiltered, order, isSeat, sMode);
        FragmentManager fm = getSupportFragmentManager();
        Fragment prev = fm.findFragmentByTag("split_dialog");
        if (prev != null) {
            fm.beginTransaction().remove(prev).commit();
        }

        dialog.setOnSplitDialogListener(onSplitDialogListener);
        dialog.setTouchHandler(mDialogInteractionHandler);
        dialog.show(fm, "split_dialog");


    }

    public void hideKeyboard(IBinder windowToken) {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(windowToken, 0);
    }

    @Override
    public void onTimeReturned(String result, ItemsPojo categoryMenuItem, boolean displayQty, String quantity) {
        Timber.tag("time return").v(result);
        // If parsing fails, millis stays 0 and is still passed on. The date must match "MM/dd/yyyy
        // HH:mm", for example "03/15/2024 14:30".
        Long millis = 0l;
        try {
            JSONObject json = new JSONObject(result);
            String time24 = json.getString("time24");
            Timber.tag("time24").v(time24);
            String localDate = json.getString("loc_datetime");
            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm");
            Date date = formatter.parse(localDate);
            millis = date.getTime();
            Timber.tag("MILLIS SSSSSSSS").v(String.valueOf(millis));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        openShowTimeDialogPostTimeCheck(millis, categoryMenuItem, displayQty, quantity);
    }


    @Override
    public void callbackUpdateList(ArrayList<TicketItem> listOfItems) {
        // The list is replaced in place rather than reassigned, so holders of the mTicketList
        // reference see the new items.
        mTicketList.clear();
        mTicketList.addAll(listOfItems);

        getOrderPostExecute();
    }

    @Override
    public void callbackGetOrderDetails() {
        loadTicketDetail();
    }

    public void loadTicketDetail() {
        Timber.tag("Testing123").i("loading ticket detail");
        isLoadingTicketDetail = true;

        if (secondaryDisplay != null) {
            secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);
        }

        // The && binds before the ||, so a meal plan always triggers a print, while a room charge
        // prints only if it has not been printed already. The flags are reset before the delayed
        // print runs, so a second call within the 800 ms delay does not schedule another print.
        if (isRoomCharge && !isRoomPrinted || isMealPlan) {
            isRoomCharge = false;
            isRoomPrinted = true;
            isMealPlan = false;

            // For Room Charge receipt/Meal Plan
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isTableView) {
                        print();

                    }
                    else {

                        Timber.d(">>>>>PRINTING FROM MENU ACTIVITY PRINTBYSEATORSPLIT");

                        if (isSeatView) {
                            if (!TextUtils.isEmpty(seatPrint)) {
                                String[] ary = seatPrint.split(",");
                                final ArrayList<String> printAry = new ArrayList<>();
                                for (int i = 0; i < ary.length; i++) {
                                    printAry.add(ary[i]);
                                }

                                // Split receipts print on a separate thread, so the delayed
                                // Runnable on the main looper does not block while printing.
                                new Thread(() -> {
                                    printSplitReceiptsNotSeatView(printAry);
                                }).start();
                            }
                        } else {
                            if (!TextUtils.isEmpty(splitPrint)) {
                                String[] ary = splitPrint.split(",");
                                final ArrayList<String> printAry = new ArrayList<>();

                                // This counts the seat-header rows in the adapter. The count is
                                // passed to the seat-view split print as the ticket number, for
                                // example 3 headers gives "3". An AtomicInteger is used so the
                                // lambda below can read it.
                                AtomicInteger ticketNumber = new AtomicInteger();

                                for (int i = 0; i < mItemAdapter.dataAry.size(); i++) {

                                    if (mItemAdapter.dataAry.get(i).isSeatHeader()) {
                                        ticketNumber.getAndIncrement();
                                    }

                                }

                                for (int i = 0; i < ary.length; i++) {
                                    printAry.add(ary[i]);
                                }

                                new Thread(() -> {
                                    printSplitReceiptsSeatView(String.valueOf(ticketNumber.get()),printAry);
                                }).start();
                            }
                            else{
                                //else, a normal ticket print
                                printBySeatOrSplit();
                            }
                        }
                    }
                }
            }, 800);
        } else {
            // The printed flag is cleared whenever no room charge or meal plan print is due. This
            // lets a later room charge print again.
            isRoomPrinted = false;
        }

        if (isTableView) {

            getOrderDetails();
            if (secondaryDisplay != null) {
                secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);
            }
        }
        else if (isSeatView) {
            getOrderDetailBySeat(null);
            if (secondaryDisplay != null) {
                secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);
            }
        } else {
            // When neither the table view nor the seat view applies and splitBy is -1, no order
            // detail is requested. The secondary display is still refreshed below.
            if (splitBy != -1) {
                getOrderDetailBySplit(null);
                if (secondaryDisplay != null) {
                    secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);
                }
            }
        }
        if (secondaryDisplay != null) {
            secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);
        }
    }

    /**
     * This follows the same view selection as loadTicketDetail, but it calls the sync variants and
     * never starts a receipt print.
     */
    final void syncTicketDetail(boolean ticketExist)
    {
        Timber.tag("Testing123").i("syncing ticket detail");
        isLoadingTicketDetail = true;
        if (isTableView) {
            syncOrderDetails(ticketExist);
            if (secondaryDisplay != null) {
                secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);
            }
        }else if (isSeatView) {
            syncOrderDetailBySeat(ticketExist);
            if (secondaryDisplay != null) {
                secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);
            }
        } else if (splitBy != -1) {
            syncOrderDetailBySplit(ticketExist);
            if (secondaryDisplay != null) {
                secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);
            }
        }
        if (secondaryDisplay != null) {
            secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // This only checks the permissions and then returns. No location data is used.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
    }

    @Override
    public void onUserInteraction() {
        Timber.tag(TAG).d("resetDisconnectTimer");
        resetDisconnectTimer();
    }

    @BindView(R.id.edtSearch)
    EditText edtSearch;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
        if (Build.MODEL.startsWith("Ar")) {
            //have to handle keycodes from scanner a little differently
                Timber.tag("ScanDebug").d("Caught a key event with aires 8 key code is " + keyCode +
                        " and keyevent is " + event.toString() + ":" + event.getAction() + ":" + event.getDisplayLabel());
                // On Build models starting with "Ar", only key code 288 is handled, by opening the
                // POSLink scanner. Every other key is consumed by returning false, without passing
                // it to super. The listener created here is never registered.
                if (keyCode == 288) {
                    try {
                        POSLinkScannerHw scannerHw = POSLinkScannerHw.getInstance(getApplicationContext());
                        scannerHw.scanOpen();
                        Timber.tag("ScanDebug").d("Scanner about to initialize new scan listener");
                        POSLinkScanner.IScanListener listener = new POSLinkScanner.IScanListener() {
                            @Override
                            public void onRead(ScanResult scanResult) {
                                Timber.tag("ScanDebug").d("ONCLICK LISTENER RETURNED RESULT " + scanResult.getContent());

                            }

                            @Override
                            public void onFinish() {
                                Timber.tag("ScanDebug").d("ONCLICK SCAN RESULT DONE");
                            }
                        };

                    } catch (Exception ex) {
                        Timber.tag("ScanDebug").e("exeption thrown grabbing scannerhw..." + ex.getLocalizedMessage());
                    }

                    return true;
                }
                return false;
            }
            else {
                Timber.tag("ScanDebug").d("hit else block...");
                // Enter in the search field runs a search instead of the default key handling.
                if (edtSearch.hasFocus()) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER: {
                            Timber.tag("ScanDebug").d("HIT SWITCH CASE WHERE EDITTEXT HAS FOCUS...KEYCODE_ENTER");
                            searchItems();
                            return true;
                        }
                        default:
                            return super.onKeyDown(keyCode, event);
                    }
                } else return super.onKeyDown(keyCode, event);
            }

        }
        catch (Throwable e){
            throw e;
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        stopDisconnectTimer();
    }

    @Override
    protected void attachBaseContext(Context base) {
        Utils.setSessionManager(base);
        String languageCode = getSessionManager().getLanguage();
        // From Android O on, the localized context that Utils.setLanguage returns is attached. On
        // older versions the base context is attached as it is, after setLanguage has been applied
        // to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            super.attachBaseContext(Utils.setLanguage(base, languageCode));
        } else {
            Utils.setLanguage(base, languageCode);
            super.attachBaseContext(base);
        }
    }


    @Override
    protected void onResume() {
        Timber.tag("SAF").d("onresume called");

        Timber.tag(TAG).d("onResume: MenuActivity.java");
        super.onResume();

        resetDisconnectTimer();

        if(secondaryDisplay!=null){
            secondaryDisplay.updateSecondDisplayTickets(mTicketList);
        }

        // The intent extras are saved to the session off the main thread. Session reads later in
        // onResume may not see these values yet.
        new Thread(() -> {

            sm.saveOrderDate(getIntent().getStringExtra("openedAt"));
            sm.saveTicket(getIntent().getStringExtra("ticketID"));
            sm.saveTicketNumber(getIntent().getStringExtra("ticketNum"));
            sm.saveTable(getIntent().getStringExtra("table"));
            sm.saveOpen(getIntent().getStringExtra("open"));
            sm.saveEmployeeName(getIntent().getStringExtra("employee"));
        }).start();

        try {
            // The search runnable is run directly at once. Any exception it throws is swallowed,
            // so onResume keeps going.
            searchRunnable.run();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The lists are cleared first. If the stored adjustments or surcharges JSON is missing or
        // malformed, both stay empty. If parsing succeeds, new list instances replace these ones.
        mAdjustmentList.clear();
        mSurchargeList.clear();

        String adjSur = sm.getAdjSur();
        try {
            JSONObject jsonObject = new JSONObject(adjSur);
            JSONArray adjustments = jsonObject.getJSONArray("adjustments");
            Type listType = new TypeToken<List<QuickShow>>() {}.getType();
            mAdjustmentList = new Gson().fromJson(adjustments.toString(), listType);

            JSONArray surcharges = jsonObject.getJSONArray("surcharges");
            mSurchargeList = new Gson().fromJson(surcharges.toString(), listType);
        } catch (Exception e) {}


        Timber.tag("MenuFinish").d("flow "+sm.getPowerOn());
        Timber.tag("MenuFinish").d("flow "+moveToNext);

        // The PowerOn value acts as a handshake with onPause. onPause writes "Yes" when the
        // activity leaves without moveToNext. This line sets "No" whenever moveToNext is false, so
        // the tickets reload below.
        if(!moveToNext){
            sm.savePowerOn("No");
        }

        if (sm.getPowerOn().equals("No")) {
            if (mAccount == null)
                mAccount = CloverAccount.getAccount(this);

            // An empty menu cache is built in the background first, and PrepareMenuTask then loads
            // the tickets. Otherwise tickets load at once, unless the new ticket dialog is
            // showing.
            if (Utils.mMenuList.size() == 0) {
                showProgressDialogFragment(getString(R.string.msg_preparing_menus));
                Timber.tag(TAG).d("onPostExecute: PrepareMenuTask");
                new PrepareMenuTask().execute();
            } else {
                if (newTicketFragment == null || !newTicketFragment.isVisible())
                    loadTickets();
            }
        } else {
            sm.savePowerOn("No");
            moveToNext = false;
        }

        // A Thread can be started only once. Once t has run and finished, isAlive is false and
        // start throws IllegalThreadStateException, which is caught here.
        if (!t.isAlive()) {
            try {
                t.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Splitting into new tickets is turned off whenever a split is active outside the seat
        // view.
        if (splitBy != -1 && !isSeatView)
        {
            Timber.d("=============split by did not equal -1");
            canSplitToNewTickets = false;
        }


        createPrintListener();

        if (currentOfflineTicket == null) {
            Timber.tag("SAF").d("null offline, getting new ticket");
            currentOfflineTicket = getTicketFromDatabase();
        }
        if (shouldCloseAfterPrint)
        {
            Timber.d("CASHPAID caught you dude");
        }

    }

    public void createPrintListener()
    {
        // The listener is created only once and then reused on later resumes.
        if (multiPrintListener == null) {
            multiPrintListener = new PrinterListener() {
                @Override
                public void onSuccess(String msg) {
                    Timber.d(">>>>>>>>>got callback in menu activity for multi print");

                    closeProgressDialog();

                    // The flag is cleared before the activity finishes, so a second callback does
                    // not start MainActivity twice.
                    if (shouldCloseAfterPrint)
                    {
                        Timber.d(">>>>>>>>>got multiPrintListener on success called with should close after print");
                        shouldCloseAfterPrint = false;
                        Intent intent = new Intent(MenuActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    else {
                        Timber.d("<<<<<<<<<<<<<<<<<<<should not close activity!!!");
                    }
                }

                @Override
                public void onError(int reason, String msg) {
                    // On error, the activity returns to MainActivity only when close-after-print
                    // was requested. Unlike onSuccess, it does not close the progress dialog.
                    if (shouldCloseAfterPrint)
                    {
                        Timber.d(">>>>>>>>>got multiPrintListener on success called with should close after print");
                        shouldCloseAfterPrint = false;
                        Intent intent = new Intent(MenuActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }

                @Override
                public void onReceiptPrintComplete(String s) {
                    //intermediate callback unused
                }
            };
        }
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A restored instance always reloads, because onResume then sees PowerOn as "No".
        sm.savePowerOn("No");
    }

    @Override
    protected void onPause() {
        Timber.tag("SAF").d("onpause called");

        super.onPause();

        // A "Yes" value records that the activity paused without moving to the next screen. The
        // next onResume then skips reloading tickets.
        if (!moveToNext) {
            sm.savePowerOn("Yes");
        }

        // Search callbacks are removed only after a multi-print has completed. Otherwise they keep
        // running while the activity is paused.
        if (isMultiPrintComplete) {
            searchHandler.removeCallbacks(searchRunnable);
        }

    }

    /**
     * Parsing runs off the main thread. The tickets load on the main thread only after the menus
     * are ready.
     */
    private class PrepareMenuTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            Utils.parseMenus(MenuActivity.this);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            closeProgressDialog();
            loadTickets();
        }
    }
}
