package com.rentevik.softpoint.activity;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.Debug;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.common.sql.room.SoftPointDatabase;
import com.rentevik.softpoint.common.sql.room.entities.TicketDetail;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {
    static final String TAG = MenuActivity.class.getSimpleName();
    @BindView(R.id.btnEdge)
    ImageButton btnEdge;
    @BindView(R.id.btnFireOrder)
    ImageButton btnFireOrder;
    public MenuItemAdapter mMenuAdapter;
    public ItemAdapter mItemAdapter;
    @BindView(R.id.progressDetail)
    ProgressBar progressDetail;
    TicketDetail mTicketDetail;
    public String mTicketId;
    public String mUniqueId;
    public String status;
    public String first_name;
    public String last_name;
    public String client;
    boolean isCashPoint;
    boolean sendQuickPoint;
    public String ticket_id_tb;
    public String gcMealPlanBalance;
    public String gcMealPlanNumber;
    public boolean gc_available;
    public String mealplan;
    public String fire_order_status;
    int loyaltyTPtotalReward;
    boolean isTapPoint;
    String response;
    SessionManager sm;
    DatapointService datapointService;
    PaxSecondaryDisplay secondaryDisplay;
    // start time of the ticket details request, used to log how long it took
    Long se1t;
    public String clientFirstName;
    public String clientLastName;
    boolean isLoadingTicketDetail;

    public void syncOrderDetails(boolean ticketExist) {
        Timber.tag("Testing123").i("syncing order");
        // The progress dialog is only shown when none is already up and no ticket exists yet; an
        // open dialog is dismissed first so two are not stacked.
        if (!isProgressShowing()) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (!ticketExist) {
                progressDetail.setVisibility(View.VISIBLE);
                if (isProgressShowing())
                    setProgressDialogMessage(getString(R.string.msg_getting_ticket_details));
                else
                    showProgressDialogFragment(getString(R.string.msg_getting_ticket_details));
            }
        }
        Timber.tag("CLICKED HERE").v("1111111111111");
        if (mTicketId != null) {
            if (haveNetworkConnection()) {
                Call<String> call;
                // A non-empty unique id takes precedence over the ticket id as the lookup key; the
                // ticket id is used only when the unique id is null or empty.
                if (!TextUtils.isEmpty(mUniqueId))
                    call = datapointService.getPosTicketDetail(sm.getAPIToken(),
                            sm.getLocationId(), "", mUniqueId, "", sm.getTermialID(), sm.getpin());
                else
                    call = datapointService.getPosTicketDetail(sm.getAPIToken(),
                            sm.getLocationId(), "", mTicketId, "", sm.getTermialID(), sm.getpin());

                // Start time for the elapsed-time log written when the response arrives.
                se1t = System.currentTimeMillis();
                Timber.tag("TIMEC table 1").v("--------------------- ticket details started" + "---------------------");
                // Refreshes the current items and the secondary display before the request so they
                // reflect local state while waiting.
                mItemAdapter.notifyDataSetChanged();
                if (secondaryDisplay != null)
                    secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);

                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        Utils.getResponseTime(response, getApplicationContext());
                        Timber.tag("TIMEC ticket details 2").v("--------------- ticket details took " + (System.currentTimeMillis() - se1t) + " Milliseconds ------- " + "get_pos_ticket_details" + " --------");
                        String omnivoreticketID = "";
                        if (response.isSuccessful()) {
                            // The Edge button only appears for an existing, not-closed ticket when
                            // the surcharge mode is "NAB Edge"; it is never hidden here.
                            if (sm.getSurcharge().equalsIgnoreCase("NAB Edge") && mUniqueId != null && !mUniqueId.equalsIgnoreCase("") && status != null && !status.equalsIgnoreCase(getString(R.string.status_closed))) {
                                btnEdge.setVisibility(View.VISIBLE);
                            }
                            Debug.debug("Finalize 1", "Checkpoint");
                            String body = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                JSONObject Order = null;
                                // The payload wraps the ticket either as "Order" or as "Sale"; if
                                // neither key exists getJSONObject throws and the rest of the
                                // parsing is skipped.
                                if (jsonObject.has("Order"))
                                    Order = jsonObject.getJSONObject("Order");
                                else
                                    Order = jsonObject.getJSONObject("Sale");
                                client = Order.optString("client");
                                // Names are taken only when both are present; otherwise last names
                                // are cleared but the first names keep their earlier values.
                                if (TextUtils.isEmpty(Order.optString("client_first_name")) || TextUtils.isEmpty(Order.optString("client_last_name"))) {
                                    clientLastName = "";
                                    last_name = "";
                                } else {
                                    clientFirstName = Order.optString("client_first_name");
                                    first_name = Order.optString("client_first_name");
                                    clientLastName = Order.optString("client_last_name");
                                    last_name = Order.optString("client_last_name");
                                }

                                if (Order.has("fire_order_status")) {
                                    fire_order_status = Order.optString("fire_order_status");
                                    // A "last" status means the final course was fired, so the
                                    // fire button is disabled and greyed out; it is never
                                    // re-enabled here.
                                    if (fire_order_status.equalsIgnoreCase("last")) {
                                        btnFireOrder.setEnabled(false);
                                        btnFireOrder.setColorFilter(ContextCompat.getColor(MenuActivity.this, R.color.light_gray), PorterDuff.Mode.MULTIPLY);
                                    }
                                }
                                // The raw body is parsed for display and then cached locally for
                                // the current unique id.
                                prepareOrderDetail(body, true);
                                saveOrderDetail(body);

                                // The server can send the text "null", so that is treated the same
                                // as an empty value.
                                if (!TextUtils.isEmpty(Order.optString("allergen")) && !Order.optString("allergen").equalsIgnoreCase("null")) {
                                    Timber.tag(TAG).d("onResponse: " + Order.optString("allergen"));
                                    setClientAllergens(Order.optString("allergen"));
                                }
                                setAllergensButtonColor();
                                // optString never returns null, so only the literal string "null"
                                // falls back to "0.0"; a missing key yields an empty balance.
                                if (Order.optString("gc_balance") != null && !Order.optString("gc_balance").equalsIgnoreCase("null")) {
                                    gcMealPlanBalance = Order.optString("gc_balance");
                                } else
                                    gcMealPlanBalance = "0.0";
                                gcMealPlanNumber = Order.optString("gc_number");
                                // Guards against a missing, empty or literal "null" value before
                                // parsing; a non-numeric string would still make Integer.valueOf
                                // throw.
                                if (Order.has("loyalty_tabpoint_total_reward") && Order.get("loyalty_tabpoint_total_reward") != null && !Order.get("loyalty_tabpoint_total_reward").toString().equalsIgnoreCase("") && !Order.get("loyalty_tabpoint_total_reward").toString().equalsIgnoreCase("null"))
                                    loyaltyTPtotalReward = Integer.valueOf(Order.optString("loyalty_tabpoint_total_reward"));
                                gc_available = Order.optBoolean("gc_available", false);
                                mealplan = Order.optString("mealplan", "No");
                                mMenuAdapter.notifyDataSetChanged();
                                ticket_id_tb = Order.optString("ticket_id");
                                omnivoreticketID = Order.optString("omnivore_tickets_id");
                                Timber.d("SPLITLISTDEBUG --> parsed ticket id 1");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Timber.tag("CALLBACKAPI12").d("TEST");
                        }
                        // Runs whether or not the response succeeded or parsed, so the loading
                        // state is always cleared before any follow-up payment flow starts.
                        getOrderPostExecute();
                        isLoadingTicketDetail = false;
                        // Only one pending flow runs per response, checked in the order
                        // QuickPoint, TapPoint, CashPoint; each flag is reset only on the branch
                        // that starts its flow, so with upselling on it stays set.
                        if (sendQuickPoint) {
                            if (sm.getUpselling().equalsIgnoreCase("yes"))
                                checkForSuggestion(null);
                            else {
                                try {
                                    terminalProgress();
                                } catch (Exception e) {
                                    Timber.tag(TAG).d(e.toString());
                                }
                                // Cleared before sending so a later ticket refresh does not send
                                // the QuickPoint payment a second time.
                                sendQuickPoint = false;
                                // omnivoreticketID stays empty when the response failed or did not
                                // parse.
                                sendQuickPointPayment(mUniqueId, omnivoreticketID);
                            }
                        } else if (isTapPoint) {
                            if (sm.getUpselling().equalsIgnoreCase("yes"))
                                checkForSuggestion(null);
                            else {
                                isTapPoint = false;
                                startTapPoint();
                            }
                        } else if (isCashPoint) {
                            isCashPoint = false;
                            startCashPoint();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A network failure ends loading without starting any pending payment
                        // flow; its flag stays set.
                        getOrderPostExecute();
                        isLoadingTicketDetail = false;
                    }
                });
            } else {
                getOrderPostExecute();
                isLoadingTicketDetail = false;
            }
        } else {
            Timber.tag("yeshere2424").v("HERE");
            getOrderPostExecute();
            isLoadingTicketDetail = false;
        }
    }

    /**
     * Stores the raw response for the current unique id: updates the row already held in
     * mTicketDetail, otherwise saves a new row.
     */
    private void saveOrderDetail(String response) {

        if (mTicketDetail != null) {
            mTicketDetail.setTicket_detail(response);
            SoftPointDatabase.getDatabase().ticketDetailDao().update(mTicketDetail);

        } else {
            // This local shadows the field, so the field stays null after a save; the next call
            // takes this branch again and saves a fresh row instead of updating.
            TicketDetail mTicketDetail = new TicketDetail();
            mTicketDetail.setUnique_id(mUniqueId);
            mTicketDetail.setTicket_detail(response);
            SoftPointDatabase.getDatabase().ticketDetailDao().save(mTicketDetail);

        }
    }
}
