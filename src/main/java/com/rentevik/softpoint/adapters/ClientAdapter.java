/*
 * Renders a list of clients as selectable rows showing photo, name, contact, last visit, birthday,
 * meal plan or gift card balance, loyalty reward and an allergen button. One selection is held in
 * focusedItem and lastHolder and is shared by row taps, history and allergen taps, and D-pad
 * up/down keys, which repaint rows through setHolderSelected and setHolderUnselected. Taps also
 * report to the OnItemClickListener and post an empty message to the Handler. A history tap
 * fetches the client's recent orders from DatapointService in the background, parses them with
 * Gson and opens OrderHistoryFragment as a dialog. The Context must be a MenuActivity, because the
 * constructor and the network path cast it to reach the session, service, progress dialog and
 * fragment manager.
 */
package com.rentevik.softpoint.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.common.OnItemClickListener;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.fragment.OrderHistoryFragment;
import com.rentevik.softpoint.pojo.Client;
import com.rentevik.softpoint.pojo.OrderHistoryTicket;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ClientAdapter extends RecyclerView.Adapter<ClientAdapter.ViewHolder> {

    /**
     * Scratch holder used once in the constructor to resolve the theme's selectableItemBackground;
     * only its resourceId is kept, in mBackground.
     */
    private final TypedValue mTypedValue = new TypedValue();
    private int mBackground;
    /**
     * Held by reference and read directly by getItemCount and onBindViewHolder, so code that
     * changes this list must also notify the adapter.
     */
    public ArrayList<Client> clients;
    private Context mContext;
    private OnItemClickListener itemClickListener;

    /**
     * Adapter position of the selected row, or -1 when no row is selected; from -1 a D-pad down
     * press moves to position 0.
     */
    private int focusedItem = -1;
    private Handler handler;
    /**
     * Holder last painted as selected, so the next selection can repaint it gray before painting
     * the new one.
     */
    ViewHolder lastHolder;
    /**
     * When not empty, client names are drawn at text size 15; it must not be null because binding
     * calls equalsIgnoreCase on it.
     */
    private String room_number = "";

    private DatapointService datapointService;
    private SessionManager sessionManager;
    private String TAG = "ClientAdapter";
    /**
     * Result of the latest successful history fetch, replaced on each fetch and read by
     * showOrderHistoryDialog.
     */
    private ArrayList<OrderHistoryTicket> orderHistoryTickets;
    private final String NUM_ORDERS = "5"; // total number of order history to request for each client

    /**
     * Casting the context to MenuActivity throws ClassCastException for any other context type.
     */
    public ClientAdapter(ArrayList<Client> clients, Handler handler, Context context, OnItemClickListener itemClickListener, String room_number) {
        this.clients = clients;
        this.mContext = context;
        this.itemClickListener = itemClickListener;
        // Passing true resolves references, so resourceId names the drawable that
        // onCreateViewHolder applies as each row's background.
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, mTypedValue, true);
        mBackground = mTypedValue.resourceId;
        this.handler = handler;
        this.sessionManager = ((MenuActivity) mContext).getSessionManager();
        this.datapointService = ((MenuActivity) mContext).getDatapointService();
        this.room_number = room_number;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The listener sits on the RecyclerView itself and consumes only key-down events for D-pad
        // up and down; other keys and key-up events return false.
        recyclerView.setOnKeyListener((v, keyCode, event) -> {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        return tryMoveSelection(lm, 1);
                    case KeyEvent.KEYCODE_DPAD_UP:
                        return tryMoveSelection(lm, -1);
                }
            }
            return false;
        });
    }

    /**
     * Returns false without changing anything when the target is out of range; for example, with
     * five rows and focusedItem 4, direction 1 gives 5, so the key is not consumed. Unlike taps,
     * it does not call the item listener or the handler and does not update lastHolder.
     */
    private boolean tryMoveSelection(RecyclerView.LayoutManager lm, int direction) {
        int tryFocusItem = focusedItem + direction;

        // If still within valid bounds, move the selection, notify to redraw, and scroll
        if (tryFocusItem >= 0 && tryFocusItem < getItemCount()) {
            // Both the old and the new position are rebound, and onBindViewHolder repaints each
            // from its comparison with focusedItem.
            notifyItemChanged(focusedItem);
            focusedItem = tryFocusItem;
            notifyItemChanged(focusedItem);
            // Scrolls so the newly selected row is in view.
            lm.scrollToPosition(focusedItem);
            return true;
        }

        return false;
    }

    /**
     * Selected look: white text, the gray tint cleared from the history icon, and the selected
     * color on itemView.
     */
    private void setHolderSelected(ViewHolder viewHolder) {
        viewHolder.txtClientName.setTextColor(Color.WHITE);
        viewHolder.txtClientEmail.setTextColor(Color.WHITE);
        viewHolder.txtLoyaltyBalance.setTextColor(Color.WHITE);
        viewHolder.txtLoyalty.setTextColor(Color.WHITE);
        viewHolder.txtLastVisit.setTextColor(Color.WHITE);
        viewHolder.imgHistory.clearColorFilter();
        viewHolder.txtBirthday.setTextColor(Color.WHITE);
        viewHolder.txtMealPlanBalance.setTextColor(Color.WHITE);
        viewHolder.txtGiftCardBalance.setTextColor(Color.WHITE);
        viewHolder.txtMealPlanTitle.setTextColor(Color.WHITE);

        // Replaces the selectable background that onCreateViewHolder set on itemView.
        viewHolder.itemView.setBackgroundColor(mContext.getResources().getColor(
                R.color.bg_ticket_selected));
    }

    /**
     * Unselected look: gray text and icon tint, plus a striped background chosen by the parity of
     * the position.
     */
    private void setHolderUnselected(ViewHolder viewHolder, int position) {
        viewHolder.txtClientName.setTextColor(mContext.getResources().getColor(
                R.color.gray));
        viewHolder.txtClientEmail.setTextColor(mContext.getResources().getColor(
                R.color.gray));
        viewHolder.txtLoyaltyBalance.setTextColor(mContext.getResources().getColor(
                R.color.gray));
        viewHolder.txtLoyalty.setTextColor(mContext.getResources().getColor(
                R.color.gray));
        viewHolder.txtLastVisit.setTextColor(mContext.getResources().getColor(
                R.color.gray));
        viewHolder.imgHistory.setColorFilter(mContext.getResources().getColor(
                R.color.gray));
        viewHolder.txtBirthday.setTextColor(mContext.getResources().getColor(
                R.color.gray));
        viewHolder.txtMealPlanBalance.setTextColor(mContext.getResources().getColor(
                R.color.gray));
        viewHolder.txtGiftCardBalance.setTextColor(mContext.getResources().getColor(
                R.color.gray));
        viewHolder.txtMealPlanTitle.setTextColor(mContext.getResources().getColor(
                R.color.gray));

        // Odd positions get bg_detail_header and even positions get bg_ticket_2; for example,
        // position 3 is odd and gets bg_detail_header.
        if (position % 2 != 0) {
            viewHolder.mLienarLayout.setBackgroundColor(mContext.getResources().getColor(
                    R.color.bg_detail_header));
        } else {
            viewHolder.mLienarLayout.setBackgroundColor(mContext.getResources().getColor(
                    R.color.bg_ticket_2));
        }
    }

    @Override
    public ClientAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_client, parent, false);
        // Gives every new row the theme's selectable background resolved in the constructor.
        view.setBackgroundResource(mBackground);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ClientAdapter.ViewHolder holder, final int position) {

        // The position parameter is captured by the click lambdas below, which use it to set
        // focusedItem.
        final Client client = clients.get(position);

        // Only image loading is wrapped, so an IllegalArgumentException from Glide is logged and
        // binding of the text fields continues.
        try {
            // A null or empty image URL shows the placeholder directly, without starting a Glide
            // load.
            if (TextUtils.isEmpty(client.getClient_image())) {
                holder.imgClient.setImageDrawable(ContextCompat.getDrawable(mContext.getApplicationContext(), R.drawable.placeholder));
            } else {

                // The placeholder shows during loading and on error; DiskCacheStrategy.ALL caches
                // both the fetched data and the transformed image on disk.
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.placeholder);
                requestOptions.error(R.drawable.placeholder);
                requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);

                Glide.with(mContext)
                        .applyDefaultRequestOptions(requestOptions)
                        .load(client.getClient_image())
                        .into(holder.imgClient);
            }
        } catch (IllegalArgumentException e) {
            Log.e("Glide error", e.getMessage());
        }

        // Name shows as last name, comma, first name, for example "Smith, Anna".
        holder.txtClientName.setText(client.getClient_last_name() + ", " + client.getClient_first_name());
        if (!room_number.equalsIgnoreCase("")) {
            holder.txtClientName.setTextSize(15);
        }
        // The contact line is hidden only when phone and email are both empty; otherwise a phone
        // number comes first, with the email on a second line when both are present and neither is
        // the text "null".
        if (TextUtils.isEmpty(client.getClient_email()) &&
                TextUtils.isEmpty(client.getClient_phone())) {
            holder.txtClientEmail.setVisibility(View.GONE);
        } else {
            holder.txtClientEmail.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(client.getClient_phone()) && !client.getClient_phone().equalsIgnoreCase("null")) {
                if (!TextUtils.isEmpty(client.getClient_email()) && !client.getClient_email().equalsIgnoreCase("null")) {
                    holder.txtClientEmail.setText(client.getClient_phone() + "\n" + client.getClient_email());
                } else {
                    holder.txtClientEmail.setText(client.getClient_phone());
                }
            } else {
                holder.txtClientEmail.setText(client.getClient_email());
            }
        }

        // The isTablet resource boolean selects between the phone and tablet formats.
        if (!mContext.getResources().getBoolean(R.bool.isTablet)) {
            // For Phone...
            if (!TextUtils.isEmpty(client.getLast_visted())) {
                // Keeps only the text before the first space, so a value holding a date and a time
                // shows just the date part.
                holder.txtLastVisit.setText(client.getLast_visted().split(" ")[0]);
            } else {
                holder.txtLastVisit.setText("");
            }

            // On phones, empty values are written as empty text so a recycled row does not keep
            // the previous client's value.
            if (!TextUtils.isEmpty(client.getDate_of_birth())) {
                holder.txtBirthday.setText(client.getDate_of_birth());
            } else {
                holder.txtBirthday.setText("");
            }
        } else {
            // For Tablet....
            if (!TextUtils.isEmpty(client.getLast_visted())) {
                // On tablets, each value is prefixed with its label string and a line break.
                holder.txtLastVisit.setText(mContext.getString(R.string.msg_last_visited) + "\n" + client.getLast_visted().split(" ")[0]);
            }

            // The text "N/A" counts as no birthday, and the birthday view is hidden.
            if (!TextUtils.isEmpty(client.getDate_of_birth()) && !client.getDate_of_birth().equals("N/A")) {
                holder.txtBirthday.setText(mContext.getString(R.string.msg_birthday) + "\n" + client.getDate_of_birth());
                holder.txtBirthday.setVisibility(View.VISIBLE);
            } else {
                holder.txtBirthday.setVisibility(View.GONE);
            }
        }

        // Selects this row like a row tap does: repaints the previous holder, records this holder
        // and position, notifies the listener with code 102 and posts message 0, then starts the
        // history fetch.
        holder.imgHistory.setOnClickListener(view -> {

            if (lastHolder != null) {
                setHolderUnselected(lastHolder, focusedItem);
            }
            lastHolder = holder;
            focusedItem = position;
            itemClickListener.onItemClick(position, 102);
            handler.sendEmptyMessage(0);
            setHolderSelected(holder);
            getClientOrderHistory(client.getClient_id());
        });

        // The history button shows only for clients with a last visit value.
        if (TextUtils.isEmpty(client.getLast_visted())) {
            holder.imgHistory.setVisibility(View.GONE);
        } else {
            holder.imgHistory.setVisibility(View.VISIBLE);
        }

        // Meal plan wins: it needs mealplan equal to "Yes" in any case and a non-empty balance
        // that is not the exact text "0.00"; for example, "yes" with balance "12.50" shows
        // "$12.50". Otherwise the gift card check applies the same balance test, and if neither
        // matches the row is hidden.
        if (client.getMealplan() != null && client.getMealplan().equalsIgnoreCase("Yes") &&
                client.getGc_balance() != null && !TextUtils.isEmpty(client.getGc_balance())
                && !client.getGc_balance().equals("0.00")) {
            holder.txtMealPlanBalance.setText("$" + client.getGc_balance());
            holder.layoutMealPlanBalance.setVisibility(View.VISIBLE);
        } else if (client.isGc_available() && client.getGc_balance() != null && !TextUtils.isEmpty(client.getGc_balance())
                && !client.getGc_balance().equals("0.00")) {
            // The gift card case reuses the meal plan row and sets its title text to the gift card
            // label.
            holder.txtMealPlanTitle.setText("Gift Card:");
            holder.txtMealPlanBalance.setText("$" + client.getGc_balance());
            holder.layoutMealPlanBalance.setVisibility(View.VISIBLE);
        } else {
            holder.layoutMealPlanBalance.setVisibility(View.GONE);
        }

        // The loyalty row is only shown or hidden when the session's loyalty setting equals "yes"
        // in any case; getLoyalty must not return null here.
        if (sessionManager.getLoyalty().equalsIgnoreCase("yes")) {
            if (client.getLoyalty_total_reward() != null &&
                    !client.getLoyalty_total_reward().equalsIgnoreCase("")) {
                holder.layoutLoyalty.setVisibility(View.VISIBLE);
                holder.txtLoyaltyBalance.setText(client.getLoyalty_total_reward());
            } else {
                holder.layoutLoyalty.setVisibility(View.GONE);
            }
        }

        // The allergen button shows only when the client has allergen text, and its dialog lists
        // the allergens.
        if (!TextUtils.isEmpty(client.getAllergen())) {
            holder.layoutAllergen.setVisibility(View.VISIBLE);
            holder.imgAllergen.setOnClickListener(view -> {
                if (lastHolder != null) {
                    setHolderUnselected(lastHolder, focusedItem);
                }
                lastHolder = holder;
                focusedItem = position;
                itemClickListener.onItemClick(position, 102);

                handler.sendEmptyMessage(0);
                setHolderSelected(holder);
                // Comma-separated text is split, each part trimmed and duplicates dropped; text
                // without a comma is added as one untrimmed entry.
                List<String> allergens = new ArrayList<>();

                if (client.getAllergen().contains(",")) {
                    String[] strings = client.getAllergen().split(",");
                    for (String s1 : strings) {
                        if(!allergens.contains(s1.trim())){
                            allergens.add(s1.trim());
                        }
                    }
                } else {
                    allergens.add(client.getAllergen());
                }

                // Natural String order is case-sensitive, so capitalized entries sort before
                // lowercase ones. For example, "nuts, egg,nuts" becomes egg then nuts, each on its
                // own line after a bullet and a tab.
                Collections.sort(allergens);
                String allergenStr = "";
                for (String s : allergens) {
                    if (!TextUtils.isEmpty(allergenStr)) {
                        allergenStr += "\n";
                    }
                    allergenStr += "\u2022" + "\t" + s;
                }
                // A TextView built in code serves as a bold, centered custom dialog title.
                TextView msg = new TextView(mContext);
                msg.setText("Allergies");
                msg.setPadding(0, 10, 0, 0);
                msg.setGravity(Gravity.CENTER);
                msg.setTextColor(Color.BLACK);
                msg.setTypeface(null, Typeface.BOLD);
                msg.setTextSize(20);

                // The dialog uses the AlertStyle theme and only has an OK button, which dismisses
                // it.
                new AlertDialog.Builder(mContext, R.style.AlertStyle)
                        .setCustomTitle(msg)
                        .setMessage(allergenStr)
                        .setPositiveButton("OK", ((dialogInterface, i) -> {
                            dialogInterface.dismiss();
                        }))
                        .show();
            });
        } else {
            holder.layoutAllergen.setVisibility(View.GONE);
        }

        // Paints each bound row from focusedItem, so recycled holders show the current selection
        // state.
        if (focusedItem == position) {

            setHolderSelected(holder);
        } else {

            setHolderUnselected(holder, position);
        }

        // Tapping the selected row clears the selection, reporting -1 to the listener and posting
        // message 1. Tapping any other row moves the selection, reporting its position and posting
        // message 0.
        holder.itemView.setOnClickListener(view -> {
            if (focusedItem == position) {
                setHolderUnselected(holder, position);
                focusedItem = -1;
                itemClickListener.onItemClick(-1, 102);
                handler.sendEmptyMessage(1);
            } else {

                if (lastHolder != null) {
                    setHolderUnselected(lastHolder, focusedItem);
                }

                lastHolder = holder;
                focusedItem = position;
                itemClickListener.onItemClick(position, 102);
                handler.sendEmptyMessage(0);

                setHolderSelected(holder);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Count follows the shared clients list directly.
        return clients.size();
    }

    // gets client order history
    private void getClientOrderHistory(String client_id) {
        ((MenuActivity) mContext).showProgressDialogFragment(mContext.getString(R.string.msg_getting_order_history));
        // A progress dialog is shown before the request, which sends the session API token,
        // location id, client id and NUM_ORDERS and runs asynchronously through enqueue. Each
        // callback path closes the progress dialog.
        datapointService.getClientOrderHistory(sessionManager.getAPIToken(),
                        sessionManager.getLocationId(), client_id, NUM_ORDERS)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Response time is recorded for every response, including unsuccessful
                        // HTTP ones.
                        Utils.getResponseTime(response, mContext);

                        ((MenuActivity) mContext).closeProgressDialog();
                        // An unsuccessful HTTP status only closes the progress dialog; nothing
                        // else is shown.
                        if (response.isSuccessful()) {
                            Timber.tag(TAG).d("onResponse: getClientOrderHistory");
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());

                                // A ResponseCode of "0" is treated as a server-side message and
                                // shown as a toast. Any other body must hold an "order" array, and
                                // a missing key throws and is caught below, so no dialog opens.
                                if (jsonObject.has("ResponseCode") && jsonObject.getString("ResponseCode").equals("0")) {
                                    Toast.makeText(mContext, jsonObject.getString("ResponseMessage"), Toast.LENGTH_SHORT).show();
                                } else {
                                    JSONArray jsonArray = jsonObject.getJSONArray("order");
                                    Type type = new TypeToken<ArrayList<OrderHistoryTicket>>() {
                                    }.getType();
                                    // Gson maps each array element into an OrderHistoryTicket and
                                    // replaces the previous result before the dialog is opened.
                                    orderHistoryTickets = new Gson().fromJson(jsonArray.toString(), type);
                                    showOrderHistoryDialog();
                                }
                            } catch (Exception e) {
                                // Any parsing failure is only printed, and no dialog is shown.
                                e.printStackTrace();
                            }
                        }
                    }

                    // On network failure the progress dialog is closed with no message to the
                    // user.
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        ((MenuActivity) mContext).closeProgressDialog();
                    }
                });
    }

    // open Order History dialog
    private void showOrderHistoryDialog() {
        // Passes the parsed tickets and the order count to the fragment, and removes any fragment
        // already holding the same tag before showing the new one.
        OrderHistoryFragment orderHistoryFragment = OrderHistoryFragment.newInstance(orderHistoryTickets, NUM_ORDERS);
        FragmentManager fm = ((MenuActivity) mContext).getSupportFragmentManager();
        Fragment prev = fm.findFragmentByTag("order_history_dialog");
        if (prev != null) {
            fm.beginTransaction().remove(prev).commit();
        }
        orderHistoryFragment.show(fm, "order_history_dialog");
    }

    /**
     * Looks up each row's child views once when a row is inflated, so binding does not search the
     * view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtClientName, txtClientEmail, txtLastVisit;
        private ImageView imgHistory;
        private TextView txtBirthday;
        private ImageView imgClient;
        private LinearLayout mLienarLayout;
        private TextView txtMealPlanBalance, txtGiftCardBalance, txtLoyaltyBalance;
        private TextView txtLoyalty;
        private TextView txtMealPlanTitle;
        private LinearLayout layoutMealPlanBalance, layoutGiftCard;
        private ImageView imgAllergen;
        private LinearLayout layoutAllergen, layoutLoyalty;

        public ViewHolder(View itemView) {
            super(itemView);

            txtClientName = itemView.findViewById(R.id.txtClientName);
            txtClientEmail = itemView.findViewById(R.id.txtClientEmail);
            txtLastVisit = itemView.findViewById(R.id.txtLastVisit);
            imgHistory = itemView.findViewById(R.id.imgHistory);
            txtBirthday = itemView.findViewById(R.id.txtBirthday);
            imgClient = itemView.findViewById(R.id.imgClient);
            // The striped unselected background is applied to this rootLayout view, not to
            // itemView.
            mLienarLayout = itemView.findViewById(R.id.rootLayout);
            txtMealPlanBalance = itemView.findViewById(R.id.txtMealPlanBalance);
            txtGiftCardBalance = itemView.findViewById(R.id.txtGiftCardBalance);
            txtLoyaltyBalance = itemView.findViewById(R.id.txtLoyaltyBalance);
            txtLoyalty = itemView.findViewById(R.id.txtLoyalty);
            txtMealPlanTitle = itemView.findViewById(R.id.txtMealPlanTitle);
            layoutMealPlanBalance = itemView.findViewById(R.id.layoutMealPlanBalance);
            layoutGiftCard = itemView.findViewById(R.id.layoutGiftCard);
            imgAllergen = itemView.findViewById(R.id.imgAllergen);
            layoutAllergen = itemView.findViewById(R.id.layoutAllergen);
            layoutLoyalty = itemView.findViewById(R.id.layoutLoyalty);
        }

        @Override
        public String toString() {
            // Appends a space and a quote to the default holder description.
            return super.toString() + " '";
        }
    }
}
