package com.rentevik.softpoint.activity;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.common.sql.room.SoftPointDatabase;
import com.rentevik.softpoint.common.sql.room.entities.Ticket;
import com.rentevik.softpoint.common.sql.room.entities.TicketDetail;
import com.rentevik.softpoint.pojo.ItemModifier;
import com.rentevik.softpoint.pojo.TicketItem;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {
    @BindView(R.id.tv_subtotal)
    public TextView txtSubTotal;
    @BindView(R.id.tv_tax)
    public TextView txtTax;
    @BindView(R.id.tv_total)
    public TextView txtTotal;
    @BindView(R.id.btnDiscounts)
    public Button btnDiscount;
    @BindView(R.id.btnOptions)
    public Button btnOption;

    public String cover;
    public ArrayList<TicketItem> mTicketList;
    public String mUniqueId;
    TicketDetail mTicketDetail;
    public String softpointType;

    /**
     * Saves the current ticket and its items to the local database, then resets the menu buttons.
     */
    private void saveTicketDetailOffline() {
        // A new detail is kept local; the field stays null so a new Ticket gets created below
        TicketDetail mTicketDetail = this.mTicketDetail;
        long unique;
        // With no detail yet, an empty row is saved first so the database-assigned id can serve as
        // the order id, ticket id and ticket number below.
        if (mTicketDetail == null) {
            mTicketDetail = new TicketDetail();
            unique = SoftPointDatabase.getDatabase().ticketDetailDao().save(mTicketDetail);
            mTicketDetail.set_id((int) unique);
            mTicketDetail.setUnique_id(String.valueOf(unique));
        } else {
            // An existing detail keeps its own id, so later saves rewrite the same order and
            // ticket instead of creating new ones.
            unique = mTicketDetail.get_id();
        }

        JSONObject ticketDet = new JSONObject();
        try {

            Timber.d("============preparing ticket detail order offline save");
            JSONObject orderObj = new JSONObject();

            // The same row id goes into both id fields, so the order stays linked to the Ticket
            // row created or updated below.
            orderObj.put("omnivore_tickets_id", String.valueOf(unique));
            orderObj.put("location_id", getSessionManager().getLocationId());
            orderObj.put("ticket_id", String.valueOf(unique));
            orderObj.put("guest_count", cover);
            orderObj.put("sub_total", txtSubTotal.getText().toString());
            orderObj.put("tax", txtTax.getText().toString());
            orderObj.put("grand_total", txtTotal.getText().toString());
            orderObj.put("type_of_order", "FAST");
            orderObj.put("due", txtTotal.getText().toString());
            SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            orderObj.put("opened_at", sfd.format(Calendar.getInstance().getTime()));
            orderObj.put("status", "OPEN");
            ticketDet.put("Order", orderObj);

            Timber.d("============preparing ticket detail items offline save");
            JSONArray itemSet = new JSONArray();
            for (int i = 0; i < mTicketList.size(); i++) {
                TicketItem newItem = mTicketList.get(i);
                JSONObject itemObj = new JSONObject();
                itemObj.put("item_name", newItem.getItem_name());
                itemObj.put("seat", newItem.getSeat());
                itemObj.put("quantity", newItem.getQuantity());
                // The per-unit price is preferred and the item total is the fallback, so
                // "item_total" here holds a unit price whenever one is set.
                String price = !TextUtils.isEmpty(newItem.getPrice_per_unit()) ? newItem.getPrice_per_unit() : newItem.getItem_total();
                itemObj.put("item_total", price);
                // The item's position in the list stands in as its menu item id, so reordering the
                // list changes these ids.
                itemObj.put("menu_item_id", String.valueOf(i));
                if (newItem.getItem_modified() != null || !TextUtils.isEmpty(newItem.getItem_comment())) {
                    if (newItem.getItem_modified() != null) {
                        JSONArray itemModifiedObj = new JSONArray(newItem.getItem_modified());
                        for (int ii = 0; ii < itemModifiedObj.length(); ii++) {
                            JSONObject mod = itemModifiedObj.getJSONObject(ii);
                            // Each modifier's "id" is copied to "mod_id" on the same object,
                            // keeping both keys; a modifier without "id" throws and ends the whole
                            // JSON build.
                            String modid = mod.getString("id");
                            mod.put("mod_id", modid);

                        }
                        itemObj.put("item_modified", itemModifiedObj);
                    }
                }
                // Tax is worked out per unit, with modifier tax added, then multiplied by
                // quantity; for example 0.50 item tax plus 0.10 modifier tax at quantity 3 gives
                // "1.80".
                float taxAmount = 0.0f;
                float itemTax = calculateTax(newItem);
                if (!TextUtils.isEmpty(newItem.getItem_modified())) {
                    Gson gson = new Gson();
                    ItemModifier[] modsAraay = gson.fromJson(newItem.getItem_modified(), ItemModifier[].class);
                    float modTax = calculateModifierTax(newItem, modsAraay);
                    itemTax += modTax;
                }

                taxAmount = taxAmount + itemTax;

                int qty = Utils.parseInt(newItem.getQuantity());
                taxAmount = taxAmount * qty;
                // Locale.US keeps a dot as the decimal separator whatever the device locale is.
                String threesf = String.format(Locale.US, "%.2f", taxAmount);
                itemObj.put("tax1_amount", threesf);
                itemObj.put("tax2_amount", "0.00");
                itemSet.put(itemObj);
            }
            ticketDet.put("Order_Item", itemSet);
            mTicketDetail.setTicket_items(itemSet.toString());

            JSONArray payments = new JSONArray();
            ticketDet.put("Order_Payments", payments);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTicketDetail.setTicket_detail(ticketDet.toString());
        Timber.d("==================saving ticket detail via dao " + mTicketDetail);
        // This is an update because the row already exists, either from earlier or from the save
        // at the top.
        SoftPointDatabase.getDatabase().ticketDetailDao().update(mTicketDetail);

        // The field, not the local copy, tells whether this is a first save; only then is a new
        // Ticket row created.
        if (this.mTicketDetail == null) {
            Timber.d("==========saving ticket to database, mTicketDetail was null");
            Ticket ticketEntity = new Ticket();
            ticketEntity.setStatus("OPEN");
            ticketEntity.setId("" + unique);
            ticketEntity.setDue(txtTotal.getText().toString());
            SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            ticketEntity.setOpened_at(sfd.format(Calendar.getInstance().getTime()));
            ticketEntity.setEmbedded_table_name("FAST");
            ticketEntity.setTax(txtTax.getText().toString());
            ticketEntity.setSub_total(txtSubTotal.getText().toString());
            ticketEntity.setGrand_total(txtTotal.getText().toString());
            ticketEntity.setTicket_id("" + unique);
            ticketEntity.setTicket_number("" + unique);
            ticketEntity.setOrder_display_type("Table");
            ticketEntity.setPercentage_covers("0");
            ticketEntity.setEmployee_id(getSessionManager().getEmployeeId());
            ticketEntity.setAssigned_server(getSessionManager().getEmployeeId());
            ticketEntity.setTransactionNos("[]");
            ticketEntity.setPin(getSessionManager().getpin());
            Timber.d("==========saving ticket to database, mTicketDetail was null object created was " + ticketEntity);


            SoftPointDatabase.getDatabase().ticketsDao().save(ticketEntity);
        } else {
            Timber.d("==========else block for saving ticket to database");
            // Only the money fields are refreshed, so status, opening time and staff stay as first
            // saved.
            Ticket ticketEntity = SoftPointDatabase.getDatabase().ticketsDao().getTicket("" + unique);

            ticketEntity.setDue(txtTotal.getText().toString());

            ticketEntity.setTax(txtTax.getText().toString());
            ticketEntity.setSub_total(txtSubTotal.getText().toString());
            ticketEntity.setGrand_total(txtTotal.getText().toString());
            Timber.d("==========saving ticket to database, mTicketDetail was null object created was " + ticketEntity);

            SoftPointDatabase.getDatabase().ticketsDao().update(ticketEntity);
        }
        // The items are cleared only after both rows are written, because the JSON above is built
        // from this list.
        mTicketList.clear();
        btnDiscount.setEnabled(false);
        btnDiscount.setTextColor(getResources().getColor(R.color.light_gray));
        btnDiscount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
        btnDiscount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_discount_disabled, 0, 0);
        // Both branches disable the options button the same way; only the icon differs by type.
        if (softpointType.equalsIgnoreCase("Restaurant")) {
            btnOption.setEnabled(false);
            btnOption.setTextColor(getResources().getColor(R.color.light_gray));
            btnOption.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_options_disabled, 0, 0);
        } else {
            btnOption.setEnabled(false);
            btnOption.setTextColor(getResources().getColor(R.color.light_gray));
            btnOption.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel_disabled, 0, 0);

        }
        // mUniqueId must be set before loadTicketDetail so that it reloads the ticket just saved.
        mUniqueId = String.valueOf(unique);
        loadTicketDetail();
    }

}
