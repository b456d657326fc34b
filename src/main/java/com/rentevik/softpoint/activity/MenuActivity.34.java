package com.rentevik.softpoint.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.CountOnHand;
import com.rentevik.softpoint.common.OnItemClickListener;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.common.sql.room.SoftPointDatabase;
import com.rentevik.softpoint.common.sql.room.entities.Ticket;
import com.rentevik.softpoint.fragment.DiscountFragment;
import com.rentevik.softpoint.fragment.GiftCardFragment;
import com.rentevik.softpoint.fragment.ProgressFragment;
import com.rentevik.softpoint.pojo.QuickShow;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.menu.GlobalModifiersCategoryPojo;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements
        LocationListenerExtendo {

	static final String TAG;

    public String mTicketId;
	public String mUniqueId;
	private String mOpenedAt;

	public boolean isFireOrderPressed ,printVoidChits;
    public boolean goPayment, goReceiptPressed;
    public boolean isPurchaseGiftCard;

	public String empForTicket;
	public ArrayList<TicketItem> mTicketList;
	public ItemAdapter mItemAdapter;
	public MenuItemAdapter mMenuAdapter;
	public ArrayList<QuickShow> mTableList;
	public ArrayList<QuickShow> mOrderTypeList;
	public String order_type, estimateTime;
	public HashMap<String, String> map;
	String response;
	public String newOrderPhone, newOrderEmail, newOrderAddress,
			newOrderAddress2, newOrderCity, newOrderState, newOrderZip ;
	public int selectedClientIndex;
	public String client;
	public String addedItems;

	Map<String, GlobalModifiersCategoryPojo> global_modifiers;
	public CountOnHand countingOnHand;
	private String globalMenuId, globalMenuItemId;
	public String softpointType;
	public String globaNewClient;
	public String tableId;
	@BindView(R.id.btnOptions)
	public Button btnOption;
	@BindView(R.id.btnDiscounts)
	public Button btnDiscount;
	public String clientFirstName, clientLastName;
	DatapointService datapointService;
	SessionManager sm;

	@BindView(R.id.progressDetail)
	ProgressBar progressDetail;

	ProgressFragment progressFragmentProcess;
	PaxSecondaryDisplay secondaryDisplay;
	
	private boolean goTipsPressed, goTerminal1, changeDisplayType, btnPayCashPressed;

	boolean sendAndClose,sendAndNew;

	private GiftCardFragment giftcardFragment;
	private Ticket currentOfflineTicket;
	private String table;

	Handler mDialogInteractionHandler;
    private OnItemClickListener itemClickListener;

	/**
	 * Returns whether global_modifiers has a category for this article type. Bar, Liquor, Wine and
	 * Beer share "Bar", and Retail and Other share "Other". Null or empty returns false.
	 */
	final boolean containsArticle(String articleType) {
		if (articleType == null || articleType.isEmpty())
			return false;

		if (articleType.equalsIgnoreCase("Food"))
			return global_modifiers.containsKey("Food");

		else if (articleType.equalsIgnoreCase("Bar")
				|| articleType.equalsIgnoreCase("Liquor")
				|| articleType.equalsIgnoreCase("Wine")
				|| articleType.equalsIgnoreCase("Beer"))
			return global_modifiers.containsKey("Bar");

		else if (articleType.equalsIgnoreCase("Beverage"))
			return global_modifiers.containsKey("Beverage");

		else if (articleType.equalsIgnoreCase("Retail")
				|| articleType.equalsIgnoreCase("Other"))
			return global_modifiers.containsKey("Other");

		else if (articleType.equalsIgnoreCase("Dessert"))
			return global_modifiers.containsKey("Dessert");

		else
			return global_modifiers.containsKey(articleType);
	}

	/**
	 * Maps an article type to the same global modifier key used by containsArticle. Unknown types
	 * are returned unchanged. Throws on null.
	 */
	final String getArticleTypes(String articleType) {
		if (articleType.equalsIgnoreCase("Food"))
			return "Food";

		else if (articleType.equalsIgnoreCase("Bar")
				|| articleType.equalsIgnoreCase("Liquor")
				|| articleType.equalsIgnoreCase("Wine")
				|| articleType.equalsIgnoreCase("Beer"))
			return "Bar";

		else if (articleType.equalsIgnoreCase("Beverage"))
			return "Beverage";

		else if (articleType.equalsIgnoreCase("Retail")
				|| articleType.equalsIgnoreCase("Other"))
			return "Other";

		else if (articleType.equalsIgnoreCase("Dessert"))
			return "Dessert";

		else
			return articleType;
	}

    //show the discount dialog
    private void showDiscountDialog(){
        Timber.d("DISCOUNTDEBUG" +" --->  going to show the discount dialog....." );
        DiscountFragment discountDialog = new DiscountFragment(mDialogInteractionHandler);
        discountDialog.setItemClickListener(itemClickListener);
        final FragmentManager fm = getSupportFragmentManager();
        // Any earlier discount dialog is removed first, so only one is attached under this tag.
        Fragment prev = fm.findFragmentByTag("fragment_discount");
        if (prev != null) {
            fm.beginTransaction().remove(prev).commit();
        }

        discountDialog.show(fm, "fragment_discount");
    }

	public void subItem(String itemID, String quantity, String itemUniqueID,
			final int position) {
        Timber.tag("PriceDebug").d("subItem()");
        if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		Call<String> call = datapointService.posRemoveItem(
				sm.getAPIToken(), "",
				sm.getLocationId(), itemID, quantity,
				sm.getpin(), sm.getEmployeeId(),
				sm.getTermialID());
		call.enqueue(new Callback<String>() {

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				syncTicketDetail(true);
			}

			@Override
			public void onResponse(Call<String> call, final Response<String> response) {
				Utils.getResponseTime(response, getApplicationContext());
				if (response.isSuccessful()) {
                    closeProgressDialog();
					isFireOrderPressed = true;
					printVoidChits = true;
					printChits();
                    try {
                        JSONObject jObject = new JSONObject(response.body());
                        String aJsonString = jObject.getString("ResponseMessage");
                        Toast.makeText(MenuActivity.this, aJsonString, Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Timber.tag("OrderDetails----").v(String.valueOf((Thread.currentThread().getStackTrace()[2].getLineNumber())));
					syncTicketDetail(true);
				}
			}

		});
	}

	/**
	 * Creates an order at the POS System.
	 * 
	 * @param order
	 *            The order type name
	 * @param revenue
	 *            The revenue center
	 * @param table
	 *            The table name
	 * @param guest
	 * 			  Number of guests
	 * @param name
	 *            The ticket name
	 */
	public void createOrder(String order, String revenue,
							String table, String guest,
							String name) {

		order_type = order;

		// If the create ticket pop-up has not been filled out then go back
		if (order == null) {
			try {

				closeProgressDialog();
				if (dialog.isShowing())
					dialog.dismiss();

			} catch (Exception e) {

			} // swallow it, the dialog isn't open

			return;
		}
		this.table = table;

		// Mark the start of timer to create the ticket
		timeMarker("Start", "Create_Ticket", "1");

		switch (softpointType) {
		case "Retail":
			// The table name is swapped for its id when a match is found. With no match, the name
			// itself is kept and sent as the table.
			for (int i = 0; i < mTableList.size(); i++) {
				if (mTableList.get(i).getName().equals(table)) {
					table = mTableList.get(i).getId();
					break;
				}
			}
			break;
		case "Restaurant":

			// Outside TABLE orders the table is cleared, so the tableId fallback below decides
			// which table is sent.
			if (!TextUtils.isEmpty(order_type)
					&& order_type.equalsIgnoreCase("TABLE"))
				for (int i = 0; i < mTableList.size(); i++) {
					if (mTableList.get(i).getName().equals(table)) {
						table = mTableList.get(i).getId();
						break;
					}
				}
			else
				table = "";

			// The order type name is swapped for its id, which the "3" and "4" checks below
			// compare against.
			for (int i = 0; i < mOrderTypeList.size(); i++) {
				if (mOrderTypeList.get(i).getName().equals(order_type)) {
					order_type = mOrderTypeList.get(i).getId();
					break;
				}
			}
			break;

		}
		String encodedName = URLEncoder.encode(name);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

		showProgressDialogFragment(getString(R.string.msg_saving_order));

		if (haveNetworkConnection()) {

			// These fields are encoded in place, so every later call to createOrder encodes the
			// stored ticket id and opened-at time again on top of the earlier encoding.
			if (mTicketId != null) {
				mTicketId = URLEncoder.encode(mTicketId);
			}
			if (mOpenedAt != null) {
				mOpenedAt = URLEncoder.encode(mOpenedAt);
			}
			if (order_type != null && !order_type.isEmpty())
				order_type = URLEncoder.encode(order_type);


			// Throws NullPointerException when revenue or guest is null, since only emptiness is
			// checked here.
			if (!revenue.isEmpty())
				revenue = URLEncoder.encode(revenue);

			if (!guest.isEmpty())
				guest = URLEncoder.encode(guest);

			// The name was already encoded once above, so a non-empty name reaches the server
			// encoded twice: a space becomes "+" and then "%2B".
			if (!encodedName.isEmpty())
				encodedName = URLEncoder.encode(encodedName);

			Timber.d("++++++++should order_type as a number here --> " + order_type + " and time is  -> " + estimateTime);

			Map<String, String> map = new HashMap<>();
			map.put("token", sm.getAPIToken());
			map.put("employee_id", URLEncoder.encode(empForTicket));

			// When a client id is set, the client field is sent empty and client_id carries the
			// value.
			if (client != null && !client.trim().equalsIgnoreCase("")) {
				map.put("client", "");
			} else if (clientFirstName != null && clientLastName != null) {
				map.put("client", clientFirstName + " " + clientLastName);
			}

			Timber.tag("insert_pos_t").d(globaNewClient);

			map.put("itemList", addedItems);

			// The plain ticket name is sent only when both client names are null or empty.
			// Otherwise first_name and last_name are sent in its place.
			if ((clientFirstName == null || clientFirstName.equalsIgnoreCase(""))
					&& (clientLastName == null || clientLastName.equalsIgnoreCase("")))
				map.put("name", encodedName);
			else {
				if (client != null && !client.trim().equalsIgnoreCase(""))
					map.put("first_name", clientFirstName);
				else
					map.put("first_name", clientFirstName);
				map.put("last_name", clientLastName);
			}
			
			if (!TextUtils.isEmpty(mTicketId))
				map.put("sales_id", mTicketId);

			map.put("revenue_center", revenue);

			// The resolved table wins over tableId. When tableId is used instead, the order type
			// is forced to "1" and the chosen one is ignored.
			if(!TextUtils.isEmpty(table))
			{
				map.put("table", table);
				map.put("order_type", order_type);
			}

			else if(!TextUtils.isEmpty(tableId)){
				map.put("table", tableId);
				map.put("order_type", "1");
			}
			else
			{
				map.put("table", "");
				map.put("order_type", order_type);
			}

			map.put("guest_count", guest);
			map.put("merchant_id", sm.getMerchantId());
			map.put("location_id", sm.getLocationId());
			map.put("itemList", addedItems);

			map.put("client_id", client);
			map.put("phone", newOrderPhone);
			map.put("email", newOrderEmail);
			map.put("address", newOrderAddress);
			map.put("deliveryState", newOrderState);
			map.put("address2", newOrderAddress2);
			map.put("city", newOrderCity);
			map.put("terminal_id", sm.getTermialID());
			map.put("state", sm.getStateID());
			map.put("zipcode", newOrderZip);

			// The API token is left out of the logged request
			Map<String, String> loggedMap = new HashMap<>(map);
			loggedMap.remove("token");
			// Drops the first character and the last two of the map's toString (for "{a=1, b=2}"
			// that leaves "a=1, b="), then turns ", " into "&" and removes every space. Any key or
			// value that holds a comma, space or colon is changed too, so this string is only for
			// the log line and is never sent.
			String formatedString = loggedMap.toString().substring(1, loggedMap.toString().length() - 2).replace(",", "&").replace(" ", "").replace(":", "=");

			Log.d("200 ok","https://lb.pos-cloud.example:2351/APIAPPS/POS/v060/insert_pos_ticket.php?"+formatedString);

			// Order type "3" sends delivery_time and "4" sends togo_time. Every other type sends
			// an empty estimate_time.
			if (!TextUtils.isEmpty(order_type)
					&& order_type.equalsIgnoreCase("3"))
				map.put("delivery_time", estimateTime);
			else if (!TextUtils.isEmpty(order_type)
					&& order_type.equalsIgnoreCase("4"))
			{
				Timber.d("++++++++should catch togo order here --> " + order_type);
				map.put("togo_time", estimateTime);
			}
			else
				map.put("estimate_time", "");

			Call<String> call = getDatapointService().insertPOSTicket(map);

			// The adapter refresh and the secondary display update are posted to the UI thread,
			// ahead of the network response.
			runOnUiThread(() -> {
				mItemAdapter.notifyDataSetChanged();
				if(secondaryDisplay!=null) secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);
			});

			call.enqueue(new Callback<String>() {

				@Override
				public void onFailure(Call<String> call, Throwable t) {
					closeProgressDialog();
				}

				@Override
				public void onResponse(Call<String> call, final Response<String> response) {
					Utils.getResponseTime(response, getApplicationContext());
					if (response.isSuccessful()) {
						if (globalMenuId != null && globalMenuItemId != null) {
							countingOnHand.LoadCountOnHand(globalMenuId, globalMenuItemId, mMenuAdapter);
						}

						try {
							JSONObject jObject = new JSONObject(response.body());

							// A ResponseCode of "0" means the server refused the ticket. The
							// buttons come back on and the flow stops before any navigation.
							if (jObject.has("ResponseCode") && (jObject.getString("ResponseCode").equals("0"))) {
								// The ticket was not created
								runOnUiThread(() -> {
									closeProgressDialog();
									Timber.d("989898 enable buttons 11");
									enableButtons();
									try {
										Toast.makeText(MenuActivity.this, jObject.getString("ResponseMessage"), Toast.LENGTH_LONG).show();
									} catch (Exception e) {
										//irrelevant
									}
								});
								return;
							} else {

								// order_id is stored both as the ticket id and as the unique id.
								// If parsing fails, the flow below still runs with the previous
								// ids.
								mTicketId = jObject.getString("order_id");
								sm.saveTicket(mTicketId);
								mUniqueId = jObject.getString("order_id");
							}

						} catch (Exception e) {
							e.printStackTrace();
						}

						Timber.tag("APICALL2:").d("TEST");

						// The tips flow only reloads the ticket, and every other flag below is
						// skipped.
						if(goTipsPressed){
							getTicket();
							return;
						}

						// The ticket list is cleared and Discount and Options are disabled before
						// reloading the ticket. The Options icon depends on softpointType.
						if ((goReceiptPressed) || (goPayment) ||(sendAndNew)	|| (changeDisplayType) || (goTerminal1)) {
							Timber.tag("APICALL21:").d("TEST");

							mTicketList.clear();

							btnDiscount.setEnabled(false);
							btnDiscount.setTextColor(getResources().getColor(
									R.color.light_gray));
							btnDiscount.setBackgroundColor(getResources().getColor(
									R.color.gray_pressed));
							btnDiscount
									.setCompoundDrawablesRelativeWithIntrinsicBounds(
											0, R.drawable.ic_discount_disabled, 0,
											0);

							if (softpointType.equalsIgnoreCase("Restaurant")) {

								btnOption.setEnabled(false);
								btnOption.setTextColor(getResources()
										.getColor(R.color.light_gray));
								btnOption.setBackgroundColor(getResources().getColor(
										R.color.gray_pressed));
								btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(
										0, R.drawable.ic_options_disabled, 0,
										0);

							} else {

								btnOption.setEnabled(false);
								btnOption.setTextColor(getResources()
										.getColor(R.color.light_gray));
								btnOption.setBackgroundColor(getResources().getColor(
										R.color.gray_pressed));
								btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(
										0, R.drawable.ic_cancel_disabled, 0,
										0);
							}

							Timber.tag("OrderDetails----").v(String.valueOf((Thread.currentThread().getStackTrace()[2].getLineNumber())));
							// Payment and terminal flows sync the ticket detail with false, while
							// the other flags only reload it.
							if ((goPayment) || (goTerminal1)) {
								Timber.tag(TAG).d("-----------syncticketstart------------");
								syncTicketDetail(false);
								Timber.tag("APICALL22:").d("TEST");
								Timber.tag(TAG).d("-----------syncticketend------------");
							} else {
								loadTicketDetail();
								Timber.tag("APICALL23:").d("TEST");
							}
						} else if (btnPayCashPressed) {
							moveToNext = true;
							Intent intent = new Intent(MenuActivity.this, ReceiptActivity.class);
							intent.putExtra("orderSave", true);
							intent.putExtra("paycash", true);
							startActivity(intent);
							Timber.i("Finish 21");
							finish();
						} else if (sendAndClose) {
							progressFragmentProcess.show(getSupportFragmentManager(), "processingDialog");
							sendAndClose();
							Timber.tag("APICALL24:").d("TEST");
						}

						// The progress dialog is closed unless a payment or terminal flow is
						// running, since those leave it open. It can be closed twice when neither
						// flag is set.
						if (!goPayment) {
							closeProgressDialog();
							Timber.tag("APICALL25:").d("TEST");
						}
				
						if (!goTerminal1) {
							closeProgressDialog();
							Timber.tag("APICALL26:").d("TEST");
						}

						// A new or selected client is submitted only after the ticket exists. A
						// gift card purchase runs only when no client is pending.
						if ((selectedClientIndex != -1)	|| (!TextUtils.isEmpty(clientFirstName))) {

							// If it's a new client we add it after
							// create ticket call finishes.
							submitClient(null);
						} else if (isPurchaseGiftCard && giftcardFragment != null && giftcardFragment.isVisible()){
							isPurchaseGiftCard = false;
							giftcardFragment.purchaseGiftcard(mTicketId);
						}

                    }
                }
            });

		} else {

			closeProgressDialog();

		}
		
	}

	private void sendAndClose() {
		getTicket();
	}

	/**
	 * Prefers the unique id over the ticket id. Offline, the ticket is read from the local
	 * database instead.
	 */
	private void getTicket() {

		if (haveNetworkConnection()) {
			progressDetail.setVisibility(View.VISIBLE);
			Call<String> call;

			if (!TextUtils.isEmpty(mUniqueId)) {
				call = datapointService.getPosTicketDetail(sm.getAPIToken(), sm.getLocationId(),
						sm.getMerchantId(), mUniqueId, "", sm.getTermialID(), sm.getpin());

			} else {
				call = datapointService.getPosTicketDetail(sm.getAPIToken(), sm.getLocationId(),
						sm.getMerchantId(), mTicketId, "", sm.getTermialID(), sm.getpin());
			}

			call.enqueue(new Callback<String>() {

				@Override
				public void onFailure(Call<String> call, Throwable t) {
					closeProgressDialog();
				}

				@Override
				public void onResponse(Call<String> call, final Response<String> response) {
					progressDetail.setVisibility(View.GONE);
					syncTicketDetail(true);
					closeProgressDialog();
				}

			});
		} else {

			currentOfflineTicket = getTicketFromDatabase();
			createOrderPostExecute();

		}

	}

	private Ticket getTicketFromDatabase() {
		Timber.tag("SAF").d("============getting ticket from database from method with uniqueId ");
		Timber.tag("SAF").d("============getting ticket from database from method with sm " + sm.getOfflineTicketId());

		Ticket fetchedTicket = SoftPointDatabase.getDatabase().ticketsDao().getTicket(getIntent().getStringExtra("offlineIdForRoom"));

		Timber.tag("SAF").d("============got ticket from database : " + fetchedTicket);


		// Falls back to the intent extra whose key is the session's offline ticket id. May still
		// return null.
		if(fetchedTicket == null){
			Timber.tag("SAF").d("should be getting with the session manager..");
			fetchedTicket = SoftPointDatabase.getDatabase().ticketsDao().getTicket(getIntent().getStringExtra(sm.getOfflineTicketId()));
			Timber.tag("SAF").d("============got ticket from database sm: " + fetchedTicket);
		}
		return fetchedTicket;
	}

}
