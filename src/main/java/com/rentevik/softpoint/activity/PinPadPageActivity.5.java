package com.rentevik.softpoint.activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationListener;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.XmlParser;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.RetrofitFactory;
import com.rentevik.softpoint.databinding.ActivityPinPadPageBinding;
import com.rentevik.softpoint.pojo.NewEmployeePojo;
import com.rentevik.softpoint.pojo.OrderPojo;
import com.rentevik.softpoint.pojo.PunchPosition;
import com.rentevik.softpoint.printers.MultiPrintListener;
import com.rentevik.softpoint.printers.format.chit.ChitFormat;
import com.rentevik.softpoint.printers.format.receipt.ReceiptFormat;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class PinPadPageActivity extends SoftPointBaseActivity implements LocationListener {

    String exact;
    String logCatch;
    ActivityPinPadPageBinding binding;

    private SessionManager sm;
    private static final String TAG = PinPadPageActivity.class.getSimpleName();
    private ArrayList<PunchPosition> positions = new ArrayList<>();
    private double jB = 0.0;
    /**
     * Locale.US symbols keep the decimal separator a dot whatever the device locale; "#.##" shows
     * at most two decimals, so 2.5 prints as "2.5".
     */
    private final DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

    private DatapointService datapointService;
    private String last_position = "";

    private String log1 = "", log2 = "", log3 = "";
    private long start;

    Handler handlerB = new Handler();
    /**
     * The runnable shows the dialog only while mShowDialogB is still true when it runs.
     */
    Runnable runnableB = new Runnable() {
        public void run() {
            if (mShowDialogB) {
                afficherB();
            }
        }
    };

    private boolean mShowDialogB;

    private boolean isSilent = false;

    @Override
    protected void syncMenus(Handler callback) {
        Timber.d(">>>>>>>>>>syncmenus called");
        try {
            Call<String> call;
            // Clover devices send the stored merchant id; other devices send an empty merchant id
            // with the same token, location and terminal.
            if (sm.getIsClover().equals("Yes")) {
                // Only "Retail" and "Restaurant" types pick a menu request; any other type leaves
                // the call null.
                switch (sm.getSoftPointType()) {
                    case "Retail":
                        call = datapointService.getRPMenuItems(sm.getMerchantId(),
                                sm.getAPIToken(),
                                sm.getLocationId()
                                , sm.getTermialID(), "");
                        break;
                    case "Restaurant":
                        call = datapointService.getPOSMenuItems(sm.getMerchantId(),
                                sm.getAPIToken(),
                                sm.getLocationId()
                                , sm.getTermialID(), "");
                        break;
                    default:
                        call = null;
                        break;
                }
            } else {
                switch (sm.getSoftPointType()) {
                    case "Retail":
                        call = datapointService.getRPMenuItems("",
                                sm.getAPIToken(),
                                sm.getLocationId()
                                , sm.getTermialID(), "");
                        break;
                    case "Restaurant":
                        call = datapointService.getPOSMenuItems("",
                                sm.getAPIToken(),
                                sm.getLocationId()
                                , sm.getTermialID(), "");
                        break;
                    default:
                        call = null;
                        break;
                }
            }
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Utils.getResponseTime(response, getApplicationContext());
                    if (response.isSuccessful()) {
                        // Saving the menu body is moved to a background thread so file writes do
                        // not run on the main thread.
                        new Thread(() -> XmlParser.saveMenuToFileSystem(PinPadPageActivity.this, response.body())).start();
                    } else {
                        // A failed HTTP status only shows a warning; the progress dialog is closed
                        // only in onFailure.
                        Toast.makeText(PinPadPageActivity.this, R.string.msg_warmup_menu_item_failed, Toast.LENGTH_LONG)
                                .show();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    closeProgressDialog();
                    Toast.makeText(PinPadPageActivity.this, R.string.msg_warmup_menu_item_failed, Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void parseMenuItems() {
        new Thread(() -> {
            // The flag is set before the check, so the condition below passes whenever no parse is
            // already running, even if the menu list is not empty.
            Utils.shouldParse = true;
            if (!Utils.isParseRunning) {
                if (Utils.mMenuList.size() == 0 || Utils.shouldParse) {
                    Utils.insertMenuItems(this);
                    Utils.parseMenus(this);
                }
            }
            // UI work is posted back to the main thread once parsing on the worker thread is done.
            runOnUiThread(() -> {
                // The merchant id is cleared after every parse, whether or not the parse actually
                // ran.
                sm.saveMerchantId("");
                // Stopping the pending dialog runnable here keeps afficherB from firing after
                // parsing has finished.
                mShowDialogB = false;
                handlerB.removeCallbacks(runnableB);
                if (haveNetworkConnection()) {
                    // The formatted amount is not stored; jB is reset to zero right after either
                    // branch.
                    double dAmount = 0.0 + jB;
                    df.format(dAmount);
                } else {
                    // The no-network message is suppressed while isSilent is set.
                    if (!isSilent)
                        Toast.makeText(this, getString(R.string.msg_unable_conect_network), Toast.LENGTH_LONG).show();
                }
                jB = 0.0;
                // Parsing completes, let's close warmup dialog
                try {
                    Timber.d(">>>>>>>>>>closing progress from sync of menus");
                    closeProgressDialog();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }).start();
    }

    @Override
    protected void timeMarker(final String whenAmI, String where, final String which) {
        // The marker is skipped entirely when shouldCallTimeMarker rejects this combination.
        if (!shouldCallTimeMarker(whenAmI, where, which)) return;
        exact = "";
        logCatch = "";
        // For "End" the value is sent as the exact field; for "Start" it is kept in logCatch to
        // pick which log slot stores the reply.
        if (whenAmI.equals("End")) {
            exact = which;
        } else if (whenAmI.equals("Start")) {
            logCatch = which;
        }
        try {
            String timerUrl;
            // The start request carries the device id, while any other position carries the exact
            // value instead.
            if (whenAmI.equals("Start")) {
                timerUrl = "https://lb.cloud-pos.example:2351/APIAPPS/PosApp/v061/update_time_marker.php?location_id="
                        + URLEncoder.encode(sm.getLocationId()) + "&position=" + URLEncoder.encode(whenAmI) + "&where=" + URLEncoder.encode(where)
                        + "&token=" + URLEncoder.encode(sm.getAPIToken()) + "&device=" + sm.getDeviceId() + "&terminal_id=" + sm.getTermialID();
            } else {
                timerUrl = "https://lb.cloud-pos.example:2351/APIAPPS/PosApp/v061/update_time_marker.php?location_id="
                        + URLEncoder.encode(sm.getLocationId()) + "&position=" + URLEncoder.encode(whenAmI) + "&where=" + URLEncoder.encode(where)
                        + "&token=" + URLEncoder.encode(sm.getAPIToken()) + "&exact=" + URLEncoder.encode(exact) + "&terminal_id=" + sm.getTermialID();
            }
            Timber.tag("LoginDebug").v("timerUrl>> %s", timerUrl);
            getDatapointService().callDPAPI(timerUrl).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Utils.getResponseTime(response, getApplicationContext());
                    // Replies to "End" markers are only logged; other replies fill log1, log2 or
                    // log3 when logCatch is "1", "2" or "3".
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
                        }
                    }
                    Timber.tag("LoginDebug").v("responce>> %s", response.body());
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    private void hideShowPunchButton(final ImageView btnPunch) {
        btnPunch.setVisibility(View.GONE);
    }

    public void getOnlineTickets() {
        Timber.e("CHITTYPRINTY getOnlineTickets called from the pin pad page activity");
        // The service is created on first use when it has not been set up yet.
        if (datapointService == null)
            datapointService = RetrofitFactory.getInstance().create(DatapointService.class);
        if (haveNetworkConnection()) {
            // The list is filled inside the response callback, which runs after this method has
            // returned.
            ArrayList<OrderPojo> mainOrderInfoList = new ArrayList<>();
            // Only online tickets for this location, PIN and terminal are requested; the unused
            // filters are sent as empty strings.
            datapointService.getPosTickets("", sm.getAPIToken(), sm.getLocationId(), sm.getpin(), "","", "","","", sm.getTermialID(),"Online").enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Utils.getResponseTime(response, getApplicationContext());
                    Utils.getResponseTime(response, getApplicationContext());
                    Timber.tag("TicketDebug").v(response.body());
                    if (response.isSuccessful()) {
                        try {
                            String htmlResponse = response.body();
                            // The body is taken to be markup followed by JSON, so everything up to
                            // and including the first '>' is dropped before parsing; with no '>'
                            // the index is -1 and the whole body is parsed.
                            int lastIndex = htmlResponse.indexOf(">");
                            String jsonString = htmlResponse.substring(lastIndex + 1);

                            // Convert JSON string to JSON object
                            JSONObject jsonObject = new JSONObject(jsonString);

                            // Extract "elements" array
                            JSONArray elementsArray = jsonObject.getJSONArray("elements");

                            // Convert JSON array to ArrayList<NewEmployeePojo>
                            Gson gson = new Gson();
                            ArrayList<NewEmployeePojo> itemList = gson.fromJson(elementsArray.toString(), new TypeToken<List<NewEmployeePojo>>() {
                            }.getType());

                            // Each parsed element is copied field by field into an OrderPojo; the
                            // order table comes from the embedded table name and the employee from
                            // the embedded first name.
                            for (int i = 0; i < itemList.size(); i++) {
                                OrderPojo order_info = new OrderPojo();

                                order_info.setOrderState(itemList.get(i).getStatus());
                                order_info.setOrderUniqueId(itemList.get(i).getOmnivore_tickets_id());
                                order_info.setOrderAmount(itemList.get(i).getDue());
                                order_info.setOpened_at(itemList.get(i).getOpened_at());
                                order_info.setOrderTable(itemList.get(i).getEmbedded_table_name());
                                order_info.setOrderTax(itemList.get(i).getTax());
                                order_info.setOrderSubtotal(itemList.get(i).getSub_total());
                                order_info.setGrandTotal(itemList.get(i).getGrand_total());
                                order_info.setPrint_status(itemList.get(i).getPrint_status());
                                order_info.setOrderTime(itemList.get(i).getOpened_at());
                                order_info.setOrderTicket(itemList.get(i).getTicket_id());
                                order_info.setOrderEmployee(itemList.get(i).getEnbedded_employee_first_name());
                                order_info.setOrderTicketNumber(itemList.get(i).getTicket_number());
                                order_info.setOrder_display_type(itemList.get(i).getOrder_display_type());
                                order_info.setPercentage_covers(itemList.get(i).getPercentage_covers());
                                order_info.setEmployee_id(itemList.get(i).getEmployee_id());
                                order_info.setAssigned_server(itemList.get(i).getAssigned_server());
                                order_info.setOnline(itemList.get(i).getOnline());
                                order_info.setClient_name(itemList.get(i).getClient_name());
                                order_info.setClient_phone(itemList.get(i).getClient_phone());
                                order_info.setPickup_info(itemList.get(i).getPickup_info());
                                order_info.setPickup_time(itemList.get(i).getPickup_time());
                                order_info.setRfid(itemList.get(i).getRfid());
                                order_info.setTransactionNos(itemList.get(i).getTransactionNos());
                                mainOrderInfoList.add(order_info);
                            }
                            // A single-thread scheduler keeps the delayed chit jobs in order and
                            // off the callback thread.
                            ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
                            if(sm.getOloKitchenPrinting().equalsIgnoreCase("kitchen chits")) {
                                for (int i = 0; i < itemList.size(); i++) {
                                    NewEmployeePojo item = itemList.get(i);

                                    Timber.e("CHITTYPRINTY: is this thing printed" + item.getPrint_status());
                                    // An online order is queued only the first time its id is
                                    // seen; adding it to onlineOrderIds below keeps later polls
                                    // from printing it again.
                                    if (MainActivity.onlineOrderIds != null && !MainActivity.onlineOrderIds.contains(item.getOrderUniqueId()) && item.getOnline().equalsIgnoreCase("yes")) {
                                        // Receipts are queued only when the close-out receipt
                                        // setting is anything other than "No", and only for
                                        // tickets whose print status is true; that status is then
                                        // set to false on the parsed item.
                                        if(!sm.getCloseOutReceipt().equalsIgnoreCase("No")) {
                                            if (item.getPrint_status()) {
                                                MainActivity.toPrintReceipt.put(i, item.getOrderUniqueId());
                                                item.setPrint_status(false);
                                            }
                                        }
                                        // The chit map is keyed by the ticket's index in this
                                        // response, which also sets the print delay scheduled
                                        // below.
                                        MainActivity.toPrintChit.put(i, item.getOrderUniqueId());
                                        MainActivity.onlineOrderIds.add(item.getOrderUniqueId());
                                    }

                                }

                                Timber.e("CHITTYPRINTY getOnlineTickets called from the pin pad page activity chits | receipts size " + MainActivity.toPrintChit.size() + " | " + MainActivity.toPrintReceipt.size());

                                if (!MainActivity.toPrintChit.isEmpty()) {
                                    for (Integer index : MainActivity.toPrintChit.keySet()) {
                                        String ticketId = MainActivity.toPrintChit.get(index);

                                        // Delay each print job
                                        executor.schedule(() -> {
                                            ChitFormat.printChits(ticketId, false, "");
                                        }, index * 100, TimeUnit.MILLISECONDS); // Use milliseconds for delay
                                    }
                                }

                                ArrayList<String> allTicketIds = new ArrayList<>();
                                for (Integer index : MainActivity.toPrintReceipt.keySet()) {
                                    allTicketIds.add(MainActivity.toPrintReceipt.get(index));
                                }

                                MultiPrintListener listener = new MultiPrintListener() {
                                    @Override
                                    public void showSpinner() {

                                    }

                                    @Override
                                    public void onAllComplete() {

                                    }
                                };

                                if (!allTicketIds.isEmpty()) {
                                    Timber.e("OFFLINEPRINTING getOnlineTickets called from the pin pad page going to print receipts sized  " + allTicketIds.size());

                                    // Grouped receipt printing runs on its own thread so the
                                    // response callback is not held up by the printer.
                                    new Thread(() -> {
                                        ReceiptFormat.printReceiptsAsGroup(allTicketIds, binding.WebViewPrint, listener);
                                    }).start();

                                }
                            }
                            // Both print queues are cleared after every successful response,
                            // whether or not kitchen chit printing ran, so entries never carry
                            // over to the next poll.
                            MainActivity.toPrintChit.clear();
                            MainActivity.toPrintReceipt.clear();


                            Timber.e("CHITTYPRINTY getOnlineTickets called from the pin pad page made it past printing execution ");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Timber.tag(TAG).v("onFailure LoadLastOrder\n " +
                                    "---------------- t.getMessage() can be null and crash app ----------------------------------\n" +
                                    "--------------------------------------------------------------"
                    );

                }
            });

        }
    }

    private void openPunchDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be cancelled with back or an outside tap; only close or submit dismiss
        // it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_camera);

        final Spinner spinner = dialog.findViewById(R.id.spinnerPosition);

        // With no positions the spinner row is hidden, so the submit action has no selected item.
        if (positions != null && positions.size() != 0) {
            ArrayAdapter<PunchPosition> adapter = new ArrayAdapter<>(this, R.layout.spinner_item, positions);
            adapter.setDropDownViewResource(R.layout.spinner_item_menu);
            spinner.setAdapter(adapter);
        } else {
            dialog.findViewById(R.id.layoutSpinner).setVisibility(View.GONE);
        }

        TextView dialog_title = dialog.findViewById(R.id.dialog_title);
        dialog_title.setText(getString(R.string.label_submit_punch));

        dialog.findViewById(R.id.dialog_img).setVisibility(View.GONE);
        dialog.findViewById(R.id.btn_dialog_close).setOnClickListener((View v) -> dialog.dismiss());

        dialog.findViewById(R.id.btn_dialog_submit).setOnClickListener(v -> {
            // The dialog is dismissed before the punch is submitted, so it closes even if
            // submission fails.
            dialog.dismiss();
            // With no selection toString fails, and the stored last position is then reset to an
            // empty string.
            try {
                Timber.tag(TAG).v("*** POS %s", spinner.getSelectedItem().toString());
                sm.saveLastPunchPosition(spinner.getSelectedItem().toString());
                last_position = spinner.getSelectedItem().toString();
            } catch (Exception e) {
                sm.saveLastPunchPosition("");
            }
            // A negative selected position means nothing is chosen, so the punch is submitted with
            // no position id.
            if (spinner.getSelectedItemPosition() >= 0) {
                submitPunch(null, positions.get(spinner.getSelectedItemPosition()).getId());
            } else {
                submitPunch(null, null);
            }
        });
        dialog.show();
    }

}
