/*
 * Handles the reply to sending a ticket from the menu screen. On an HTTP success it stores the raw
 * body and reads the Sale or Order object into MenuActivity fields and the session manager. For
 * send-and-new, send-and-close or receipt flows, it also prints chits. Whatever happened before,
 * it then re-submits any held client, refreshes ticket info if flagged, and either opens the close
 * ticket dialog or runs createOrderPostExecute. apiRunning is the state shared between this step
 * and the chit print callback, and it decides which of the two return handlers the close ticket
 * dialog gets.
 */
package com.rentevik.softpoint.activity;

import android.text.TextUtils;

import com.rentevik.softpoint.common.Utils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

class SentTicketDetailCallback implements Callback<String> {
    /**
     * Every parsed value is written into this activity's fields and session manager, and both
     * return handlers reach the activity through it.
     */
    final MenuActivity menuActivity;
    /**
     * Set only when chit printing starts, so the close ticket dialog is not opened a second time
     * at the end.
     */
    boolean apiRunning = false;

    SentTicketDetailCallback(final MenuActivity menuActivity) {
        this.menuActivity = menuActivity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Reads the created order, prints the chits, and then either goes into the close ticket flow or finishes the order
        Utils.getResponseTime(response, menuActivity.getApplicationContext());
        // A null response skips all parsing but still reaches the client and close steps below.
        if (response != null) {
            if (response.isSuccessful()) {

                try {
                    // The raw body goes onto the activity before any parsing, so it is there even
                    // if the parse fails; a null body makes the trim below throw into the outer
                    // catch, which skips saving and falls through to the client step.
                    menuActivity.response = response.body();
                    // The body may have text before the JSON; everything up to and including the
                    // first ">" is skipped. Without a ">", indexOf gives -1 and the whole body is
                    // parsed.
                    JSONObject jsonObjectSalesDetails = new JSONObject(response.body().substring(response.body().indexOf(">") + 1));

                    try {
                        String ticket = "";

                        // For any other softpointType, ticket stays empty and parsing it throws,
                        // which skips the rest of this block.
                        switch (menuActivity.softpointType) {
                            case "Retail":
                                ticket = jsonObjectSalesDetails.getString("Sale");


                                break;


                            case "Restaurant":
                                ticket = jsonObjectSalesDetails.getString("Order");


                                break;

                        }
                        // getString returns the nested value as text (an object gives its JSON
                        // text), which is parsed again here as its own object.
                        jsonObjectSalesDetails = new JSONObject(ticket);

                        // getString throws on any missing key and ends this block at that key:
                        // fields set before it stay set, and everything after it, including chit
                        // printing, is skipped.
                        menuActivity.mUniqueId = jsonObjectSalesDetails.getString("omnivore_tickets_id");
                        menuActivity.sm.saveTicket(jsonObjectSalesDetails.getString("ticket_id"));
                        menuActivity.sm.saveTicketNumber(jsonObjectSalesDetails.getString("ticket_number"));
                        // mTicketId holds the ticket number, the same text saved to the session on
                        // the line above.
                        menuActivity.mTicketId = jsonObjectSalesDetails.getString("ticket_number");
                        menuActivity.sm.saveOpen(jsonObjectSalesDetails.getString("opened_at"));
                        menuActivity.sm.saveOrderDate(jsonObjectSalesDetails.getString("opened_at"));
                        menuActivity.tax = jsonObjectSalesDetails.getString("tax");
                        menuActivity.sub_total = jsonObjectSalesDetails.getString("sub_total");
                        menuActivity.sm.saveTable(jsonObjectSalesDetails.getString("embedded_table_id"));
                        // total is taken from due, while grand_total comes from its own key.
                        menuActivity.total = jsonObjectSalesDetails.getString("due");
                        menuActivity.grand_total = jsonObjectSalesDetails.getString("grand_total");
                        // Parsed again from the body, with the same ">" trim, to read client
                        // fields from the Order or Sale object.
                        JSONObject jsonObject = new JSONObject(response.body().substring(response.body().indexOf(">") + 1));
                        // Order is checked first, so a body holding both uses Order, and a body
                        // holding neither throws.
                        if (jsonObject.has("Order")) {
                            jsonObjectSalesDetails = jsonObject.getJSONObject("Order");
                        } else {
                            jsonObjectSalesDetails = jsonObject.getJSONObject("Sale");
                        }

                        // optString gives an empty string when client is absent, unlike the
                        // getString calls above.
                        menuActivity.client = jsonObjectSalesDetails.optString("client");
                        // The client name is stored only when both first and last names are
                        // present.
                        if (!TextUtils.isEmpty(jsonObjectSalesDetails.optString("client_first_name"))
                                && !TextUtils.isEmpty(jsonObjectSalesDetails.optString("client_last_name"))) {
                            // When either name is missing, the names held from before are kept,
                            // not cleared.
                            menuActivity.clientFirstName = jsonObjectSalesDetails.optString("client_first_name");
                            menuActivity.clientLastName = jsonObjectSalesDetails.optString("client_last_name");
                        }
                        Timber.tag("ChitPrinting").d("Returned client : " + menuActivity.client + " " + menuActivity.clientFirstName + " " + menuActivity.clientLastName);
                        // A literal "null" text counts as no allergen.
                        if (!TextUtils.isEmpty(jsonObjectSalesDetails.optString("allergen")) && !jsonObjectSalesDetails.optString("allergen").equalsIgnoreCase("null")) {
                            Timber.tag(MenuActivity.TAG).d("onResponse: " + jsonObjectSalesDetails.optString("allergen"));
                            menuActivity.setClientAllergens(jsonObjectSalesDetails.optString("allergen"));
                        }
                        // The button colour is updated whether or not an allergen was set.
                        menuActivity.setAllergensButtonColor();
                        menuActivity.gcMealPlanBalance = jsonObjectSalesDetails.optString("gc_balance");
                        menuActivity.gcMealPlanNumber = jsonObjectSalesDetails.optString("gc_number");
                        // Absent gift card and meal plan keys fall back to empty text, false and
                        // "No" respectively.
                        menuActivity.gc_available = jsonObjectSalesDetails.optBoolean("gc_available", false);
                        menuActivity.mealplan = jsonObjectSalesDetails.optString("mealplan", "No");
                        menuActivity.mMenuAdapter.notifyDataSetChanged();
                        if (menuActivity.sendAndNew || menuActivity.sendAndClose || menuActivity.goReceiptPressed) {
                            // Set before printChits, so the close step after this block knows that
                            // the print callback owns the close ticket dialog.
                            apiRunning = true;
                            menuActivity.progressFragmentProcess.dismiss();
                            Timber.tag("ChitPrinting").v("Starting Chit Print");
                            // The close ticket dialog opens only after chits finish printing.
                            menuActivity.printChits(() -> {
                                // sendAndClose is read when printing completes, not when it
                                // starts.
                                if (menuActivity.sendAndClose) {
                                    menuActivity.showCloseTicketDialog(new SentTicketChitsReturnHandler(this));
                                }
                            });
                            Timber.tag("ChitPrinting").v("Done Chit Print");
                        }
                    } catch (Exception e) {
                        // Reading the ticket failed; the raw response is still saved below
                    }
                    // Saves the ticket response even if reading it above failed
                    menuActivity.sm.saveTicketResponse(response.body());
                } catch (Exception e) {
                }

            }
        }
        // Runs for every response, including failed or null ones, using the client state held at
        // that time.
        if (menuActivity.selectedClientIndex != -1 || !TextUtils.isEmpty(menuActivity.clientFirstName)) {
            // A selectedClientIndex of -1 together with an empty first name counts as no client,
            // and submitClient is then skipped.
            menuActivity.submitClient(null, true);
        }
        if (menuActivity.localTicketInfo) {
            // Cleared before updateTicketInfo runs, so each setting of the flag leads to at most
            // one update from here.
            menuActivity.localTicketInfo = false;
            menuActivity.updateTicketInfo();
        }
        // Without chit printing, the close ticket dialog opens here; when printing ran, the print
        // callback opens it instead.
        if (menuActivity.sendAndClose && !apiRunning) {

            menuActivity.showCloseTicketDialog(new SentTicketNoChitsReturnHandler(this));
        } else if (!menuActivity.sendAndClose) {
            // When sendAndClose is set and printing ran, neither branch runs, so
            // createOrderPostExecute is not called from this method in that case.
            menuActivity.createOrderPostExecute();
        }
    }


    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A transport failure skips all ticket reading and client updates and only runs the
        // post-execute step.
        menuActivity.createOrderPostExecute();
    }
}
