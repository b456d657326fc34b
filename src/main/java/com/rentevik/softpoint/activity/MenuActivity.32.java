package com.rentevik.softpoint.activity;

import android.app.Dialog;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.adapters.EmployeeAdapter;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.GetLocationTimeTask;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.fragment.MembershipFragment;
import com.rentevik.softpoint.fragment.ShowTimeFragment;
import com.rentevik.softpoint.pojo.ShowTime;
import com.rentevik.softpoint.pojo.Technician;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.menu.ItemsPojo;
import com.rentevik.softpoint.widget.InteractiveDialog;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {

	@BindView(R.id.btnCreditCard) Button btnCreditCard;
	@BindView(R.id.btnSend) public Button btnSend;
	@BindView(R.id.btnSendAndNew) public Button btnSendAndNew;
	@BindView(R.id.btnTerminal1) public Button btnQuickPoint1;
	@BindView(R.id.btnTerminal2) public Button btnQuickPoint2;
	@BindView(R.id.txtCartItem) public TextView txtCartItem;
	@BindView(R.id.txtTicket) public TextView txtTicket;

	public int mSelectedRow;
	public int mSelectedMenuRow;

	SessionManager sm;
	DatapointService datapointService;

	public ArrayList<TicketItem> mTicketList;
	private ArrayList<Technician> technician;
	public String softpointType;

	PaxSecondaryDisplay secondaryDisplay;

	RecyclerView globalGroup;
	RecyclerView cats;
	public boolean payClickable;

	public ShowTime showTime;

	public ItemAdapter mItemAdapter;
	Handler mDialogInteractionHandler;

	String response;
	public void toggleModifierView(ItemsPojo categoryMenuItem, ImageView imgEyeMod, LinearLayout llContainer, LinearLayout llGlobalModifiers, TextView textViewLabel,View view) {
		// Items flagged custom "Yes" never switch views; the eye icon is only tinted orange.
		if(categoryMenuItem.getCustom().equalsIgnoreCase("Yes")){
			imgEyeMod.setColorFilter(getResources().getColor(R.color.orange));
			return;
		}

//		Visibility is visible - start visibility gone
		if (llContainer.getVisibility() == View.VISIBLE) {
			cats.setVisibility(View.GONE);
			llContainer.setVisibility(View.GONE);
			// The global group list may not have been built yet, so it is only toggled when
			// present.
			if(globalGroup != null)
				globalGroup.setVisibility(View.VISIBLE);
			llGlobalModifiers.setVisibility(View.VISIBLE);
			imgEyeMod.setColorFilter(getResources().getColor(R.color.orange));
			textViewLabel.setText(getString(R.string.msg_global_modifiers));
		}
//		Visibility is gone - start visible
		else {
			cats.setVisibility(View.VISIBLE);
			llContainer.setVisibility(View.VISIBLE);
			if(globalGroup != null)
				globalGroup.setVisibility(View.GONE);
			llGlobalModifiers.setVisibility(View.GONE);
			imgEyeMod.setColorFilter(null);
			textViewLabel.setText(getString(R.string.msg_modifers));
		}
	}

	/**
	 * Shows the membership dialog for the item and price; replies come back through the shared
	 * dialog handler.
	 */
	private void showMembershipDialog(ItemsPojo categoryMenuItem, String mPrice) {
		FragmentManager fm = getSupportFragmentManager();
		MembershipFragment membershipFragment = new MembershipFragment(categoryMenuItem, mPrice,mDialogInteractionHandler);
		/** Get fragment based on tag **/
		Fragment prevFragment = fm.findFragmentByTag("fragment_membership");

		// Check if the fragment already exists
		if (prevFragment != null) {
			/** Remove fragment **/
			fm.beginTransaction().remove(prevFragment).commit();
		}

		membershipFragment.show(fm, "fragment_membership");
	}

	private void getShowTimes(final ItemsPojo categoryMenuItem, final boolean hide_qty, final String mPrice) {

		// Closes any open dialog before the progress indicator, so two dialogs are not shown at
		// once.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

		showProgressDialogFragment(getString(R.string.msg_getting_showtimes));
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

		// Puts today's date into the stored query after its "date=" key, so a stored "loc=5&date="
		// becomes "loc=5&date=2024-01-31" in the form yyyy-MM-dd; a stored string without "date="
		// is sent unchanged.
		String params = categoryMenuItem.getTicket_details().getShowtime().replace("date=","date="+simpleDateFormat.format(new Date()));
		datapointService.getShowTime(params,sm.getAPIToken()).enqueue(new Callback<String>() {

			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				Utils.getResponseTime(response,getApplicationContext());
				closeProgressDialog();
				if (response.isSuccessful()) {
					Gson gson = new Gson();
					// Any body that contains "ResponseCode" is taken as a server message and only
					// its "ResponseMessage" is shown; a show-time payload that held that text
					// would never be parsed.
					if (response.body().contains("ResponseCode")) {
						try {
							JSONObject jsonObject = new JSONObject(response.body());
							Toast.makeText(MenuActivity.this,jsonObject.getString("ResponseMessage"),Toast.LENGTH_SHORT).show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						try {
							// A body that fails to parse, or parses to null, ends here with no
							// dialog and no message to the user.
							MenuActivity.this.showTime = gson.fromJson(response.body(), ShowTime.class);
							if (MenuActivity.this.showTime != null) {
								// The dialog is not opened straight away; it first goes through
								// the location-time lookup, whose listener is this activity.
								openShowTimeDialog(categoryMenuItem, hide_qty, mPrice);
							}
						} catch (Exception e) {

						}
					}
				}
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				// A network failure only hides the progress indicator; nothing is shown to the
				// user.
				closeProgressDialog();
			}
		});
	}

	/**
	 * Opens the show-time dialog for a date worked out from the location's time; an earlier one
	 * with the same tag is removed first.
	 */
	private void openShowTimeDialogPostTimeCheck(Long date, ItemsPojo categoryMenuItem,boolean hide_qty, String mPrice)
	{
		FragmentManager fm = getSupportFragmentManager();
		ShowTimeFragment showTimeFragment = new ShowTimeFragment(categoryMenuItem,date,hide_qty, mPrice, mDialogInteractionHandler);
		/** Get fragment based on tag **/
		Fragment prevFragment = fm.findFragmentByTag("fragment_showtime");

		// Check if the fragment already exists
		if (prevFragment != null) {
			/** Remove fragment **/
			fm.beginTransaction().remove(prevFragment).commit();
		}

		showTimeFragment.show(fm, "fragment_showtime");
	}

	private void openShowTimeDialog(final ItemsPojo categoryMenuItem,final boolean hide_qty, final String mPrice)  {
		// Runs asynchronously with the location id; the item, quantity flag and price travel with
		// the task so the listener can open the show-time fragment once the time is known.
		GetLocationTimeTask getLocationTimeTask = new GetLocationTimeTask(categoryMenuItem,hide_qty, mPrice);
		getLocationTimeTask.setListener(this);
		getLocationTimeTask.execute(sm.getLocationId());

	}

	/**
	 * Loads employees for this location and terminal, then lets the user pick one to attach to a
	 * new ticket row for the item.
	 */
	private void getTechnician(final ItemsPojo categoryMenuItem) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

		showProgressDialogFragment(getString(R.string.msg_getting_employees));
		datapointService.getRPTechnician(sm.getAPIToken(),sm.getLocationId(),sm.getTermialID()).enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				Utils.getResponseTime(response,getApplicationContext());
				closeProgressDialog();
				if (response.isSuccessful()) {
					Gson gson = new Gson();
					Type type = new TypeToken<List<Technician>>() {
					}.getType();
					if (response.body().contains("ResponseCode")) {
						try {
							JSONObject jsonObject = new JSONObject(response.body());
							Toast.makeText(MenuActivity.this,jsonObject.getString("ResponseMessage"),Toast.LENGTH_SHORT).show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						try {
							JSONObject jsonObject = new JSONObject(response.body());
							// A null or absent "employees" key still opens the dialog with an
							// empty list, so the "no employees" note can be shown; a non-empty
							// array opens it with the parsed list, but an empty array opens
							// nothing.
							if (!jsonObject.isNull("employees")) {
								MenuActivity.this.technician = gson.fromJson(jsonObject.getJSONArray("employees").toString(), type);
								if (MenuActivity.this.technician != null && MenuActivity.this.technician.size() > 0) {
									showEmployeeDialog(categoryMenuItem);
								}
							}else {
								MenuActivity.this.technician = new ArrayList<>();
								showEmployeeDialog(categoryMenuItem);
							}
						} catch (Exception e) {

						}
					}
				}
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				closeProgressDialog();
			}
		});
	}

	/**
	 * Builds the employee picker; the chosen employee comes back as the message object from the
	 * adapter's handler.
	 */
	private void showEmployeeDialog(final ItemsPojo categoryMenuItem) {
		final Dialog mEmployeeDialog = new InteractiveDialog(MenuActivity.this,mDialogInteractionHandler);
		mEmployeeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mEmployeeDialog.setContentView(R.layout.dialog_technician);
		mEmployeeDialog.setCancelable(true);

		final GridView gridView = mEmployeeDialog.findViewById(R.id.gridEmployees);
		gridView.setAdapter(new EmployeeAdapter(technician, MenuActivity.this, new Handler() {
			@Override
			public void handleMessage(Message message) {
				final Technician technician = (Technician) message.obj;
				TicketItem mTicketItems = new TicketItem();
				mTicketItems.setItem_name(categoryMenuItem.getName());
				mTicketItems.setMenu_item_id(categoryMenuItem.getMenu_item_id());
				float val = 0.0f;
				mTicketItems.setOpenPrice(categoryMenuItem.isOpen_price());

				if (categoryMenuItem.getPrice() != null) {
					val = Utils.parseFloat(categoryMenuItem.getPrice());
				}
				Timber.tag("MODDEBUG").v("setting price per unit 15");
				// The price is always stored with two decimals in US format, so a price of "12.5"
				// becomes "12.50" whatever the device locale; a null price is stored as "0.00".
				mTicketItems.setPrice_per_unit(String.format(Locale.US, "%.2f", val));
				// Each tap on an employee adds one new row with quantity 1 and that employee
				// attached; picking the same item again adds another row rather than raising the
				// quantity.
				mTicketItems.setQuantity("1");

				mTicketItems.setNew_item("new");
				mTicketItems.setTechnicianId(technician.getEmp_id());
				mTicketItems.setTechnicianName(technician.getName());
				// The selected menu and category rows are stored on the item so it can be traced
				// back to where it was chosen.
				mTicketItems.setSelectedMenu(mSelectedMenuRow);
				mTicketItems.setSelectedCategory(mSelectedRow);

				Timber.tag("DDD15915").v("HERE");
				Timber.e("ADDITEMDEBUG here 3");
				mTicketList.add(mTicketItems);

				Integer tickets = 0;
				for (int i = 0; i < mTicketList.size(); i++) {
					// Rows that are seat headers, or whose quantity is empty or "-", are skipped;
					// of the rest, only rows whose ticket flag is "Yes" (in any case) are counted,
					// so the label shows ticket rows, not units sold.
					if (mTicketList.get(i).isSeatHeader() || TextUtils.isEmpty(mTicketList.get(i).getQuantity())
							|| mTicketList.get(i).getQuantity().equals("-")) {
					} else {
						if (!TextUtils.isEmpty(mTicketList.get(i).getTicket())) {
							if (mTicketList.get(i).getTicket().equalsIgnoreCase("Yes")) {
								tickets++;
							}
						}
					}
				}
				txtTicket.setText(getString(R.string.msg_ticket_space) + tickets);
				payClickable = true;
				Timber.tag("SENDBTN").v("16796");
				Timber.d("989898 enable buttons 10");
				// Adding any item makes the ticket payable and turns the send and terminal buttons
				// on.
				enableButtons();
				mItemAdapter.notifyDataSetChanged();

				if (secondaryDisplay != null) {
					// The second screen is refreshed from the adapter's data, so it must be
					// notified after the list changes.
					secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);
				}

				if (txtCartItem != null) {
					int cont = 0;
					for (TicketItem mTicketItem : mTicketList) {
						// Only rows still marked "new" add to the cart count, and each adds its
						// parsed quantity, so a cart holding rows of quantity 1 and 3 shows 4.
						if (mTicketItem.getNew_item().equals("new")) {
							cont += Utils.parseInt(mTicketItem.getQuantity());
						}
					}
					txtCartItem.setText(String.valueOf(cont));
				}
				Timber.d("789789 calling set total 4");
				// The total is recomputed last, after the list and counters reflect the new row,
				// and only then is the dialog closed.
				setTotal();
				mEmployeeDialog.dismiss();
			}
		}));
		TextView txtInfo = mEmployeeDialog.findViewById(R.id.txtInfo);
		// The note shows only for an empty list, which happens when the server sent no "employees"
		// key.
		if (technician != null && technician.size() == 0) {
			txtInfo.setVisibility(View.VISIBLE);
		}
		mEmployeeDialog.show();
		if (!getResources().getBoolean(R.bool.isTablet)) {

			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			switch (metrics.densityDpi) {
				case DisplayMetrics.DENSITY_HIGH:
				case DisplayMetrics.DENSITY_XHIGH:
				case DisplayMetrics.DENSITY_XXHIGH:
					// Sizing is applied after show(), as the window layout is set once the dialog
					// is on screen; width is 90% of the screen, so a 1080 px screen gives 1080 /
					// 10 * 9 = 972 px, with full height. Densities not listed keep the layout's
					// own size.
					mEmployeeDialog.getWindow().setLayout(getScreenWidth() / 10 * 9, getScreenHeight());
					break;
				case DisplayMetrics.DENSITY_560:
				case DisplayMetrics.DENSITY_XXXHIGH:
					mEmployeeDialog.getWindow().setLayout(getScreenWidth() / 10 * 9, getScreenHeight());
					break;
			}
		} else {

			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);

			int width = metrics.widthPixels;
			int height = metrics.heightPixels;

			// A square screen, where width equals height, matches neither branch and keeps the
			// default dialog size.
			if (width > height) {
				mEmployeeDialog.getWindow().setLayout(getScreenWidth() / 10 * 9, getScreenHeight());
			} else if (height > width) {
				mEmployeeDialog.getWindow().setLayout(getScreenWidth() / 10 * 9, getScreenHeight());
			}

		}

		mEmployeeDialog.findViewById(R.id.btnClose).setOnClickListener(v -> {
			mEmployeeDialog.dismiss();
		});
	}

	/**
	 * Fills a read-only view of the ticket rules for the item; the persistent ticket must not be
	 * null, as its fields are read without checks.
	 */
	private synchronized void showTicketDetail(ItemsPojo categoryMenuItem, com.rentevik.softpoint.pojo.TicketDetail persistentTicket) {
		// Resize mode lets the dialog shrink above the keyboard instead of being covered by it.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		final Dialog mTicketDetailDialog = new InteractiveDialog(MenuActivity.this,mDialogInteractionHandler);
		mTicketDetailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mTicketDetailDialog.setContentView(R.layout.dialog_ticket_detail);
		mTicketDetailDialog.setCancelable(true);

		ImageView imageView = mTicketDetailDialog.findViewById(R.id.imageView);
		String imagePath = categoryMenuItem.getImageUrl();

		if(imageView != null) {

			// An image path of "none" loads the bundled placeholder; a null path would throw here.
			if(imagePath.equalsIgnoreCase("none")){
				System.out.println("9999999999999999 loading image 4 with "+imagePath);
				Glide.with(this).load(R.drawable.no_image).into((imageView));
			}
			else{
				RequestOptions options = new RequestOptions();
				options.placeholder(R.drawable.no_image);
				options.error(R.drawable.no_image);
				options.diskCacheStrategy(DiskCacheStrategy.ALL);
				if (!imagePath.startsWith("https://")) {
					imagePath = "https://lb.pos-cloud.example:2351//DPS/internal//get_img_server.php?url=" + imagePath;
				}
				System.out.println("9999999999999999 loading image 3 with "+imagePath);
				Glide.with(this).applyDefaultRequestOptions(options).load(imagePath).into((imageView));
			}

			// A status of "86" dims the image to alpha 150 of 255; any other status shows it fully
			// opaque.
			if (!TextUtils.isEmpty(categoryMenuItem.getStatus()) && categoryMenuItem.getStatus().equals("86")) {
				imageView.setImageAlpha(150);
			} else {
				imageView.setImageAlpha(255);
			}
		}
		TextView txtAlert = mTicketDetailDialog.findViewById(R.id.txtAlert);

		EditText edtIdRequired = mTicketDetailDialog.findViewById(R.id.edtIdRequired);
		EditText edtAgeMin = mTicketDetailDialog.findViewById(R.id.edtAgeMin);
		EditText edtAgeMax = mTicketDetailDialog.findViewById(R.id.edtAgeMax);
		EditText edtIncludeAdmission = mTicketDetailDialog.findViewById(R.id.edtIncludeAdmission);
		EditText edtInclude1 = mTicketDetailDialog.findViewById(R.id.edtInclude1);
		EditText edtInclude2 = mTicketDetailDialog.findViewById(R.id.edtInclude2);
		EditText edtInclude3 = mTicketDetailDialog.findViewById(R.id.edtInclude3);

		EditText edtCountMin = mTicketDetailDialog.findViewById(R.id.edtCountMin);
		EditText edtCountMax = mTicketDetailDialog.findViewById(R.id.edtCountMax);
		EditText edtCountsReqQuantity = mTicketDetailDialog.findViewById(R.id.edtCountsReqQuantity);
		EditText edtCountsCutoff = mTicketDetailDialog.findViewById(R.id.edtCountsCutoff);

		EditText edtValidPeriod = mTicketDetailDialog.findViewById(R.id.edtValidPeriod);
		EditText edtResvRequired = mTicketDetailDialog.findViewById(R.id.edtResvRequired);
		EditText edtCutoff = mTicketDetailDialog.findViewById(R.id.edtCutoff);

		EditText edtTimeBefore = mTicketDetailDialog.findViewById(R.id.edtTimeBefore);
		EditText edtShowTime = mTicketDetailDialog.findViewById(R.id.edtShowTime);
		EditText edtAvailableDow = mTicketDetailDialog.findViewById(R.id.edtAvailableDow);
		EditText edtAvailableDays = mTicketDetailDialog.findViewById(R.id.edtAvailableDays);
		EditText edtDaysClosed = mTicketDetailDialog.findViewById(R.id.edtDaysClosed);
		EditText edtTimeStart = mTicketDetailDialog.findViewById(R.id.edtTimeStart);
		EditText edtTimeEnd = mTicketDetailDialog.findViewById(R.id.edtTimeEnd);

		Button btnClose = mTicketDetailDialog.findViewById(R.id.btnClose);
		btnClose.setOnClickListener(v -> mTicketDetailDialog.dismiss());

		// An empty sale alert hides the alert line rather than showing blank text.
		if (TextUtils.isEmpty(persistentTicket.getTicket_alert_on_sale())) {
			txtAlert.setVisibility(View.GONE);
		} else {
			txtAlert.setText(persistentTicket.getTicket_alert_on_sale());
		}

		edtIdRequired.setText(persistentTicket.getTicket_restrict_id_required());
		edtAgeMin.setText(persistentTicket.getTicket_age_min());
		edtAgeMax.setText(persistentTicket.getTicket_age_max());
		edtIncludeAdmission.setText(persistentTicket.getTicket_includes_admission());
		edtInclude1.setText(persistentTicket.getTicket_includes_other1_name());
		edtInclude2.setText(persistentTicket.getTicket_includes_other2_name());
		edtInclude3.setText(persistentTicket.getTicket_includes_other3_name());

		edtCountMin.setText(persistentTicket.getTicket_counts_min());
		edtCountMax.setText(persistentTicket.getTicket_counts_max());
		edtCountsReqQuantity.setText(persistentTicket.getTicket_counts_req_qty());
		edtCountsCutoff.setText(persistentTicket.getTicket_counts_cutoff());

		edtValidPeriod.setText(persistentTicket.getTicket_restrict_valid_period());
		edtResvRequired.setText(persistentTicket.getTicket_restrict_resv_req());
		edtCutoff.setText(persistentTicket.getTicket_restrict_cut_off());

		edtTimeBefore.setText(persistentTicket.getTicket_avail_time_before());
		edtShowTime.setText(persistentTicket.getTicket_avai_showtime());
		edtAvailableDow.setText(persistentTicket.getTicket_avail_dow());
		edtAvailableDays.setText(persistentTicket.getTicket_avail_days());
		edtDaysClosed.setText(persistentTicket.getTicket_avail_closed());

		// Times arrive as 24-hour "HH:mm:ss" and are shown as 12-hour with AM/PM, so "14:30:00"
		// shows as "02:30 PM".
		SimpleDateFormat inputFormatter = new SimpleDateFormat("HH:mm:ss");
		SimpleDateFormat outputFormatter = new SimpleDateFormat("hh:mm a");

		// A parse failure leaves the remaining time field empty; if the start fails, the end is
		// not tried.
		try {
			if (!TextUtils.isEmpty(persistentTicket.getTicket_avail_time_start())) {
				Date date = inputFormatter.parse(persistentTicket.getTicket_avail_time_start());
				edtTimeStart.setText(outputFormatter.format(date));
			}
			if (!TextUtils.isEmpty(persistentTicket.getTicket_avail_time_end())) {
				Date date = inputFormatter.parse(persistentTicket.getTicket_avail_time_end());
				edtTimeEnd.setText(outputFormatter.format(date));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		mTicketDetailDialog.show();
		if (!getResources().getBoolean(R.bool.isTablet)) {

			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			switch (metrics.densityDpi) {
				case DisplayMetrics.DENSITY_HIGH:
				case DisplayMetrics.DENSITY_XHIGH:
				case DisplayMetrics.DENSITY_XXHIGH:
					mTicketDetailDialog.getWindow().setLayout(getScreenWidth() / 10 * 9, getScreenHeight());
					break;
				case DisplayMetrics.DENSITY_560:
				case DisplayMetrics.DENSITY_XXXHIGH:
					mTicketDetailDialog.getWindow().setLayout(getScreenWidth() / 10 * 9, getScreenHeight());
					break;
			}
		} else {

			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);

			int width = metrics.widthPixels;
			int height = metrics.heightPixels;

			if (width > height) {
				mTicketDetailDialog.getWindow().setLayout(getScreenWidth() / 10 * 9, getScreenHeight());
			} else if (height > width) {
				mTicketDetailDialog.getWindow().setLayout(getScreenWidth() / 10 * 9, getScreenHeight());
			}
		}
	}

	/**
	 * Turns the send and terminal buttons on and green; payment is then turned on or off by venue
	 * type and account rights.
	 */
	public void enableButtons() {
		Timber.tag("MenuButton").i("Enabled Buttons");
		btnSend.setEnabled(true);
		btnSend.setTextColor(getResources().getColor(R.color.white));
		btnSend.setBackgroundColor(getResources().getColor(R.color.green));
		btnSend.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_send, 0, 0);

		btnSendAndNew.setEnabled(true);
		btnSendAndNew.setTextColor(getResources().getColor(R.color.white));
		btnSendAndNew.setBackgroundColor(getResources().getColor(R.color.green));
		btnSendAndNew.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_send, 0, 0);

		btnQuickPoint1.setEnabled(true);
		btnQuickPoint1.setTextColor(getResources().getColor(R.color.white));
		btnQuickPoint1.setBackgroundColor(getResources().getColor(R.color.green));
		// PAX devices and the E800, E700 and E500 models show a card-insert icon on the first
		// terminal button.
		if(Build.MANUFACTURER.equals("PAX") || Build.MODEL.equals("E800") || Build.MODEL.equals("E700") || Build.MODEL.equals("E500")) {
			btnQuickPoint1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.q20_card_insert, 0, 0);
		}
		else
		{
			btnQuickPoint1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_terminal, 0, 0);
		}

		btnQuickPoint2.setEnabled(true);
		btnQuickPoint2.setTextColor(getResources().getColor(R.color.white));
		btnQuickPoint2.setBackgroundColor(getResources().getColor(R.color.green));
		btnQuickPoint2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_term_2, 0, 0);

		// Restaurants whose payment access is "No" have payment turned off even when the ticket
		// has items.
		if (softpointType.equalsIgnoreCase("Restaurant") &&
				sm.getAccessPOSPayment().equalsIgnoreCase("No")) {
			disablePayment();
		}else{
			enablePayment();
		}

		btnCreditCard.setEnabled(true);
		btnCreditCard.setTextColor(getResources().getColor(R.color.white));
		btnCreditCard.setBackgroundColor(getResources().getColor(R.color.orange));
		btnCreditCard.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_credit_card, 0, 0);
	}
}
