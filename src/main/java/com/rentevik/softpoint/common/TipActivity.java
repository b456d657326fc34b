/*
 * Shows the bill amount with up to four configured percentage tip buttons plus no-tip and
 * custom-tip options, then sends a pending payment record carrying the chosen tip to a remote HTTP
 * endpoint. onCreate reads the amount from the launching intent, parses the comma-separated
 * percent list from the session manager, and wires click listeners that store the choice in
 * selectedTip and restyle the buttons through resetSelection. The proceed button turns selectedTip
 * into tipAmount and starts SendInsertApi, whose onPreExecute shows a progress dialog and starts
 * the once-a-second afficher loop through handler and runnable. Either onPostExecute or the
 * 120-tick timeout in afficher stops that loop, clears mshowDialog and elapsedSeconds, and
 * dismisses the dialog.
 */
package com.rentevik.softpoint.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.SoftPointBaseActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;

import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class TipActivity extends SoftPointBaseActivity {

	private Toolbar toolbar;
	private Button btnProceedpayment;
	private RelativeLayout btnFifteenPercent, btnEighteenPercent, btnTwentyPercent, btnThirtyPercent, btnNoTip, btnCustomTip;
	private String orderAmount, tipAmount, orderId, ticket;
	/**
	 * Holds either a percentage parsed from tips or one of the sentinels below; the proceed
	 * listener switches on it. A configured percentage of 0 equals NO_TIP and is therefore sent as
	 * an empty tip.
	 */
	private int selectedTip = -1;
	/**
	 * The sentinels are zero or negative, so they cannot collide with a positive configured
	 * percentage.
	 */
	private static final int NO_TIP = 0, CUSTOM_TIP = -2, NOT_SELECTED = -1;
	private SessionManager sm;
	private EditText editTipAmount;
	private InputMethodManager imm;
	private TextView txtBillAmount,txtFifteenAmount,txtEighteenAmount,txtTwentyAmount,txtThirtyAmount, txtInfo;
	/**
	 * Set only when the bracketed selection string is empty; then no percentage listener is
	 * attached and resetSelection skips the percentage buttons.
	 */
	private Boolean noTips = false;
	/**
	 * Starts as an empty array so the tips.length checks in onCreate and resetSelection work when
	 * no list was parsed.
	 */
	private String[] tips = {};

	/**
	 * Shared by SendInsertApi and afficher: onPreExecute assigns it, and both onPostExecute and
	 * the timeout dismiss it.
	 */
	private Dialog dialog;
	private TextView mStatus;
	private TextView mStatusTimer;
	/**
	 * Gates runnable: a callback already queued does nothing once this is false, which is how both
	 * stop paths end the ticking.
	 */
	boolean mshowDialog = false;
	/**
	 * The field is static, so the count is shared by every instance of this activity.
	 * onPostExecute and the timeout in afficher set it back to zero.
	 */
	static int elapsedSeconds=0;
	/**
	 * Created with no Looper argument, so it posts to the thread that builds the activity, the
	 * main thread, and afficher touches views from there.
	 */
	Handler handler = new Handler();
	Runnable runnable = () -> {
		if (mshowDialog) {
			afficher();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tip);

		orderAmount = getIntent().getStringExtra("amount");
		orderId = getIntent().getStringExtra("orderId");
		@SuppressWarnings("unused")
		String folio = getIntent().getStringExtra("folio");
		ticket = getIntent().getStringExtra("ticket");
		@SuppressWarnings("unused")
		String Room =getIntent().getStringExtra("room");
		@SuppressWarnings("unused")
		String Name =getIntent().getStringExtra("name");
		@SuppressWarnings("unused")
		String Customer =getIntent().getStringExtra("customer");
		@SuppressWarnings("unused")
		String Doctor =getIntent().getStringExtra("doctor");
		@SuppressWarnings("unused")
		String Reason =getIntent().getStringExtra("reason");
		@SuppressWarnings("unused")
		String Cashier =getIntent().getStringExtra("cashier");
		// Parsed from the raw extra before the padding below; a missing or non-numeric amount
		// extra throws here and the screen does not open.
		Double BillAmount = Double.parseDouble(orderAmount);

		sm = getSessionManager();

		String processed_string = sm.getSelection();
		// Drops the first and last characters, so a stored value such as "[15,18,20]" becomes
		// "15,18,20". A stored string shorter than two characters makes substring throw.
		processed_string = processed_string.substring(1, processed_string.length() - 1);

		btnFifteenPercent = findViewById(R.id.btnFifteenPercent);
		btnEighteenPercent = findViewById(R.id.btnEighteenPercent);
		btnTwentyPercent = findViewById(R.id.btnTwentyPercent);
		btnThirtyPercent = findViewById(R.id.btnThirtyPercent);
		txtInfo = findViewById(R.id.txtInfo);

		// The info text is shown only when the tip-add setting equals "Yes", ignoring case.
		if(sm.getTipAdd().equalsIgnoreCase("Yes")) {
			txtInfo.setVisibility(View.VISIBLE);
		}
		else{
			txtInfo.setVisibility(View.GONE);
		}

		if (processed_string.equals("")) {
			btnFifteenPercent.setVisibility(View.GONE);
			btnEighteenPercent.setVisibility(View.GONE);
			btnTwentyPercent.setVisibility(View.GONE);
			btnThirtyPercent.setVisibility(View.GONE);
			noTips=true;
		}else{
			// Entries go straight to Integer.parseInt, so "15,18" works but "15, 18" throws
			// because of the space. With more than four entries no case below matches and the
			// buttons keep their layout labels.
			tips = processed_string.split(",");
			// Buttons are filled by position, not by their names: the first entry labels the
			// "fifteen" button whatever its value, and each unused button is hidden. Example:
			// "10,20" with a bill of 40.00 labels the first two buttons "10%" and "$4.00", "20%"
			// and "$8.00".
			switch (tips.length) {
				case 0:
					btnFifteenPercent.setVisibility(View.GONE);
					btnEighteenPercent.setVisibility(View.GONE);
					btnTwentyPercent.setVisibility(View.GONE);
					btnThirtyPercent.setVisibility(View.GONE);
					break;
				case 1:
					((TextView) findViewById(R.id.fifteenPro)).setText(tips[0]+"%");
					txtFifteenAmount = (TextView) findViewById(R.id.fifteenProAmount);
					txtFifteenAmount.setText("$"+getPercentTip(Integer.parseInt(tips[0]), BillAmount));

					btnEighteenPercent.setVisibility(View.GONE);
					btnTwentyPercent.setVisibility(View.GONE);
					btnThirtyPercent.setVisibility(View.GONE);
					break;
				case 2:
					((TextView) findViewById(R.id.fifteenPro)).setText(tips[0]+"%");
					txtFifteenAmount = (TextView) findViewById(R.id.fifteenProAmount);
					txtFifteenAmount.setText("$"+getPercentTip(Integer.parseInt(tips[0]), BillAmount));
					((TextView) findViewById(R.id.eighteenPro)).setText(tips[1]+"%");
					txtEighteenAmount = (TextView) findViewById(R.id.eighteenProAmount);
					txtEighteenAmount.setText("$"+getPercentTip(Integer.parseInt(tips[1]), BillAmount));

					btnTwentyPercent.setVisibility(View.GONE);
					btnThirtyPercent.setVisibility(View.GONE);
					break;
				case 3:
					((TextView) findViewById(R.id.fifteenPro)).setText(tips[0]+"%");
					txtFifteenAmount = (TextView) findViewById(R.id.fifteenProAmount);
					txtFifteenAmount.setText("$"+getPercentTip(Integer.parseInt(tips[0]), BillAmount));
					((TextView) findViewById(R.id.eighteenPro)).setText(tips[1]+"%");
					txtEighteenAmount = (TextView) findViewById(R.id.eighteenProAmount);
					txtEighteenAmount.setText("$"+getPercentTip(Integer.parseInt(tips[1]), BillAmount));
					((TextView) findViewById(R.id.twentyPro)).setText(tips[2]+"%");
					txtTwentyAmount = (TextView) findViewById(R.id.twentyProAmount);
					txtTwentyAmount.setText("$"+getPercentTip(Integer.parseInt(tips[2]), BillAmount));

					btnThirtyPercent.setVisibility(View.GONE);
					break;
				case 4:
					((TextView) findViewById(R.id.fifteenPro)).setText(tips[0]+"%");
					txtFifteenAmount = (TextView) findViewById(R.id.fifteenProAmount);
					txtFifteenAmount.setText("$"+getPercentTip(Integer.parseInt(tips[0]), BillAmount));
					((TextView) findViewById(R.id.eighteenPro)).setText(tips[1]+"%");
					txtEighteenAmount = (TextView) findViewById(R.id.eighteenProAmount);
					txtEighteenAmount.setText("$"+getPercentTip(Integer.parseInt(tips[1]), BillAmount));
					((TextView) findViewById(R.id.twentyPro)).setText(tips[2]+"%");
					txtTwentyAmount = (TextView) findViewById(R.id.twentyProAmount);
					txtTwentyAmount.setText("$"+getPercentTip(Integer.parseInt(tips[2]), BillAmount));
					((TextView) findViewById(R.id.thirtyPro)).setText(tips[3]+"%");
					txtThirtyAmount = (TextView) findViewById(R.id.thirtyProAmount);
					txtThirtyAmount.setText("$"+getPercentTip(Integer.parseInt(tips[3]), BillAmount));
					break;
			}

		}
		toolbar = findViewById(R.id.toolbar);
		LinearLayout back_layout = findViewById(R.id.action_layout);

		editTipAmount = findViewById(R.id.editTipAmount);
		btnNoTip = findViewById(R.id.btnNoTip);
		btnCustomTip = findViewById(R.id.btnCustomTip);
		txtBillAmount = findViewById(R.id.billAmount);
		btnProceedpayment = findViewById(R.id.proceedPayment);

		// Pads orderAmount to two decimals. Traces: "12.5" has the dot at 2 equal to length-2,
		// giving "12.50"; "12" has no dot, giving "12.00"; "12." has the dot at length-1, giving
		// "12.00"; "12.50" is left as is. ".5" fails the scnd_ind>0 test and also stays as is.
		int frst_ind = orderAmount.indexOf(".");
		int scnd_ind = orderAmount.length()-2;

		if(frst_ind==scnd_ind && scnd_ind>0) {
			orderAmount += "0";
		}
		else if(frst_ind==-1) {
			orderAmount += ".00";
		}
		else if(frst_ind==scnd_ind+1) {
			orderAmount += "00";
		}

		TextView back_text = toolbar.findViewById(R.id.back_text);
		// Both known types label the toolbar "Ticket #" plus the ticket extra; any other type
		// keeps the layout text.
		switch (sm.getSoftPointType()) {
			case "Retail":
				back_text.setText("Ticket #" + ticket);
				break;
			case "Restaurant":
				back_text.setText("Ticket #" + ticket);
				break;
			default:
				break;
		}

		txtBillAmount.setText("$" + orderAmount);
		// Styles every visible option as unselected; the proceed button stays gray until some
		// option is clicked, though it stays clickable and a click then shows the "select tip"
		// toast.
		resetSelection();
		btnProceedpayment.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
		btnProceedpayment.setTextColor(getResources().getColor(R.color.light_gray));

		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// The type switch has empty branches, so every type simply closes the screen.
		back_layout.setOnClickListener(v -> {
			switch (sm.getSoftPointType()) {
				case "Retail":

					break;
				case "Restaurant":

					break;
				default:
					break;
			}
			TipActivity.this.finish();
		});

		// A percentage listener is attached only to a button that shows a configured entry, and
		// each click re-parses that entry into selectedTip.
		if (tips.length >= 1 && !noTips) {
			btnFifteenPercent.setOnClickListener(v -> {
				selectedTip = Integer.parseInt(tips[0]);
				// Clearing every option first keeps exactly one option highlighted after the
				// click.
				resetSelection();
				btnFifteenPercent.setBackgroundResource(R.drawable.tip_bg_selected);
				((TextView) btnFifteenPercent.getChildAt(0)).setTextColor(getResources().getColor(android.R.color.white));
				((TextView) btnFifteenPercent.getChildAt(1)).setTextColor(getResources().getColor(android.R.color.white));
				btnProceedpayment.setBackgroundColor(getResources().getColor(R.color.color_bright_orange));
				btnProceedpayment.setTextColor(Color.WHITE);
			});
		}
		if (tips.length >= 2 && !noTips) {
			btnEighteenPercent.setOnClickListener(v -> {
				selectedTip = Integer.parseInt(tips[1]);
				resetSelection();
				btnEighteenPercent.setBackgroundResource(R.drawable.tip_bg_selected);
				((TextView) btnEighteenPercent.getChildAt(0)).setTextColor(getResources().getColor(android.R.color.white));
				((TextView) btnEighteenPercent.getChildAt(1)).setTextColor(getResources().getColor(android.R.color.white));
				btnProceedpayment.setBackgroundColor(getResources().getColor(R.color.color_bright_orange));
				btnProceedpayment.setTextColor(Color.WHITE);
			});
		}
		if (tips.length >= 3 && !noTips) {
			btnTwentyPercent.setOnClickListener(v -> {
				selectedTip = Integer.parseInt(tips[2]);
				resetSelection();
				btnTwentyPercent.setBackgroundResource(R.drawable.tip_bg_selected);
				((TextView) btnTwentyPercent.getChildAt(0)).setTextColor(getResources().getColor(android.R.color.white));
				((TextView) btnTwentyPercent.getChildAt(1)).setTextColor(getResources().getColor(android.R.color.white));
				btnProceedpayment.setBackgroundColor(getResources().getColor(R.color.color_bright_orange));
				btnProceedpayment.setTextColor(Color.WHITE);
			});
		}
		if (tips.length == 4 && !noTips) {
			btnThirtyPercent.setOnClickListener(v -> {
				selectedTip = Integer.parseInt(tips[3]);
				resetSelection();
				btnThirtyPercent.setBackgroundResource(R.drawable.tip_bg_selected);
				((TextView) btnThirtyPercent.getChildAt(0)).setTextColor(getResources().getColor(android.R.color.white));
				((TextView) btnThirtyPercent.getChildAt(1)).setTextColor(getResources().getColor(android.R.color.white));
				btnProceedpayment.setBackgroundColor(getResources().getColor(R.color.color_bright_orange));
				btnProceedpayment.setTextColor(Color.WHITE);
			});
		}

		btnNoTip.setOnClickListener(view -> {
			selectedTip = NO_TIP;
			resetSelection();
			btnNoTip.setBackgroundResource(R.drawable.tip_bg_selected);
			((TextView) btnNoTip.getChildAt(0)).setTextColor(getResources().getColor(android.R.color.white));
			btnProceedpayment.setBackgroundColor(getResources().getColor(R.color.color_bright_orange));
			btnProceedpayment.setTextColor(Color.WHITE);
		});

		// Besides selecting, this focuses the amount field and forces the soft keyboard open so
		// the amount can be typed at once.
		btnCustomTip.setOnClickListener(v -> {

			selectedTip = CUSTOM_TIP;
			resetSelection();
			btnCustomTip.setBackgroundResource(R.drawable.tip_bg_selected);
			((TextView) btnCustomTip.getChildAt(0)).setTextColor(getResources().getColor(android.R.color.white));
			btnProceedpayment.setBackgroundColor(getResources().getColor(R.color.color_bright_orange));
			btnProceedpayment.setTextColor(Color.WHITE);
			editTipAmount.requestFocus();
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		});

		btnProceedpayment.setOnClickListener(view -> {

			// Reset on each click, so the NO_TIP case leaves the tip parameter empty rather than
			// "0.00".
			tipAmount = "";

			switch (selectedTip) {
				case NOT_SELECTED:
					Toast.makeText(TipActivity.this, "Please select tip", Toast.LENGTH_SHORT).show();
					return;
				case NO_TIP:
					break;
				case CUSTOM_TIP:
					// Only emptiness is checked; the typed text is sent as entered, without
					// numeric parsing or padding.
					if (editTipAmount.getText().toString().length() > 0) {
						tipAmount = editTipAmount.getText().toString();
					} else {
						Toast.makeText(TipActivity.this, "Please enter tip amount", Toast.LENGTH_SHORT).show();
						return;
					}
					break;
				default:
					// Uses the padded orderAmount; example: 20 percent of "12.50" gives "2.50".
					tipAmount = getPercentTip(selectedTip, Double.parseDouble(orderAmount));
					break;
			}
			// A fresh task is built for each click because an AsyncTask instance can execute only
			// once.
			new SendInsertApi().execute();
		});
	}


	@Override
	public void onBackPressed() {
		// The type switch below has empty branches; the activity closes either way.
		super.onBackPressed();
		switch (sm.getSoftPointType()) {
			case "Retail":

				break;
			case "Restaurant":

				break;
			default:
				break;
		}
		TipActivity.this.finish();
	}

	// Deselect all selected tips options.
	private void resetSelection() {

		// Restores the default background and black text on exactly the percentage buttons that
		// onCreate showed, chosen by tips.length. Percentage buttons have two TextView children,
		// the percent and the amount, while no-tip and custom have one.
		if (!noTips) {
			switch (tips.length) {
				case 1:
					btnFifteenPercent.setBackgroundResource(R.drawable.tip_bg);
					((TextView) btnFifteenPercent.getChildAt(0)).setTextColor(getResources().getColor(android.R.color.black));
					((TextView) btnFifteenPercent.getChildAt(1)).setTextColor(getResources().getColor(android.R.color.black));
					break;
				case 2:
					btnFifteenPercent.setBackgroundResource(R.drawable.tip_bg);
					((TextView) btnFifteenPercent.getChildAt(0)).setTextColor(getResources().getColor(android.R.color.black));
					((TextView) btnFifteenPercent.getChildAt(1)).setTextColor(getResources().getColor(android.R.color.black));
					btnEighteenPercent.setBackgroundResource(R.drawable.tip_bg);
					((TextView) btnEighteenPercent.getChildAt(0)).setTextColor(getResources().getColor(android.R.color.black));
					((TextView) btnEighteenPercent.getChildAt(1)).setTextColor(getResources().getColor(android.R.color.black));
					break;
				case 3:
					btnFifteenPercent.setBackgroundResource(R.drawable.tip_bg);
					((TextView) btnFifteenPercent.getChildAt(0)).setTextColor(getResources().getColor(android.R.color.black));
					((TextView) btnFifteenPercent.getChildAt(1)).setTextColor(getResources().getColor(android.R.color.black));
					btnEighteenPercent.setBackgroundResource(R.drawable.tip_bg);
					((TextView) btnEighteenPercent.getChildAt(0)).setTextColor(getResources().getColor(android.R.color.black));
					((TextView) btnEighteenPercent.getChildAt(1)).setTextColor(getResources().getColor(android.R.color.black));
					btnTwentyPercent.setBackgroundResource(R.drawable.tip_bg);
					((TextView) btnTwentyPercent.getChildAt(0)).setTextColor(getResources().getColor(android.R.color.black));
					((TextView) btnTwentyPercent.getChildAt(1)).setTextColor(getResources().getColor(android.R.color.black));
					break;
				case 4:
					btnFifteenPercent.setBackgroundResource(R.drawable.tip_bg);
					((TextView) btnFifteenPercent.getChildAt(0)).setTextColor(getResources().getColor(android.R.color.black));
					((TextView) btnFifteenPercent.getChildAt(1)).setTextColor(getResources().getColor(android.R.color.black));
					btnEighteenPercent.setBackgroundResource(R.drawable.tip_bg);
					((TextView) btnEighteenPercent.getChildAt(0)).setTextColor(getResources().getColor(android.R.color.black));
					((TextView) btnEighteenPercent.getChildAt(1)).setTextColor(getResources().getColor(android.R.color.black));
					btnTwentyPercent.setBackgroundResource(R.drawable.tip_bg);
					((TextView) btnTwentyPercent.getChildAt(0)).setTextColor(getResources().getColor(android.R.color.black));
					((TextView) btnTwentyPercent.getChildAt(1)).setTextColor(getResources().getColor(android.R.color.black));
					btnThirtyPercent.setBackgroundResource(R.drawable.tip_bg);
					((TextView) btnThirtyPercent.getChildAt(0)).setTextColor(getResources().getColor(android.R.color.black));
					((TextView) btnThirtyPercent.getChildAt(1)).setTextColor(getResources().getColor(android.R.color.black));
					break;
				default:
					break;
			}
		}

		// These two options exist whatever the configuration, so they are reset on every call.
		btnNoTip.setBackgroundResource(R.drawable.tip_bg);
		btnCustomTip.setBackgroundResource(R.drawable.tip_bg);
		((TextView) btnNoTip.getChildAt(0)).setTextColor(getResources().getColor(android.R.color.black));
		((TextView) btnCustomTip.getChildAt(0)).setTextColor(getResources().getColor(android.R.color.black));
	}

	/**
	 * Used both for the on-screen labels, with the double parsed before padding, and for the sent
	 * tip, with the padded string; both parse to the same number, so the shown and sent tips
	 * match.
	 */
	private String getPercentTip(int whatPercent, double billAmount) {
		// Worked example: 18 percent of 45.50 is 8.19. String.format uses the US locale, so
		// the decimal separator is a dot on every device.
		return String.format(Locale.US, "%.2f", (double) whatPercent * billAmount / 100.0);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Closes the screen on the toolbar home item, then still lets the superclass handle the
		// item.
		if (item.getItemId() == android.R.id.home) {

			TipActivity.this.finish();
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * True when any network reported by getAllNetworkInfo has a type name of Wi-Fi, mobile or
	 * Ethernet (any case) and is connected; other types are ignored. Called from doInBackground,
	 * off the main thread.
	 */
	private boolean hasNetworkConnection() {

		boolean WIFI = false;
		boolean MOBILE = false;
		boolean ETHERNET = false;
		ConnectivityManager CM = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] networkInfos = CM.getAllNetworkInfo();

		for (NetworkInfo netInfo : networkInfos) {
			if (netInfo.getTypeName().equalsIgnoreCase("WIFI"))
				if (netInfo.isConnected())
					WIFI = true;
			if (netInfo.getTypeName().equalsIgnoreCase("MOBILE"))
				if (netInfo.isConnected())
					MOBILE = true;
			if (netInfo.getTypeName().equalsIgnoreCase("ETHERNET"))
				if (netInfo.isConnected())
					ETHERNET = true;
		}
		return WIFI || MOBILE || ETHERNET;
	}


	/**
	 * One timer tick: shows the current count, then increments it. The first tick runs at once
	 * from onPreExecute and shows 0; the tick that shows 119 raises the count to 120 and triggers
	 * the timeout, so it fires about 119 seconds after the request starts.
	 */
	public void afficher() {
		if (mStatusTimer != null) {
			mStatusTimer.setText(elapsedSeconds + "");
		}
		elapsedSeconds++;
		if (elapsedSeconds >= 120) {
			// Removing pending callbacks and clearing the flag together guarantee no further tick
			// runs.
			handler.removeCallbacks(runnable);
			mshowDialog = false;
			elapsedSeconds = 0;
			try {
				// Dismissal errors, such as a null field or a detached window, are swallowed so
				// the timeout alert can still be built.
				dialog.dismiss();
			} catch (Exception ignore) {

			}
			// This alert is a local dialog separate from the shared field. The background task is
			// not cancelled, so onPostExecute may still run later, dismiss the field dialog and
			// finish or show its toast.
			final Dialog dialog = new Dialog(TipActivity.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custom_alert_dialog);
			dialog.setCancelable(false);

			TextView text = dialog.findViewById(R.id.alert_text);
			text.setText("Server timed out in returning information. Please try again.");

			Button dialogButton = dialog.findViewById(R.id.alert_button);
			// Closes the alert and the screen; the type switch has no effect.
			dialogButton.setOnClickListener(v -> {
				try {
					dialog.dismiss();
					switch (sm.getSoftPointType()) {
						case "Retail":

							break;
						case "Restaurant":

							break;
						default:
							break;
					}

					TipActivity.this.finish();
				} catch (Exception ignored) {

				}

			});
			try {
				dialog.show();
			} catch (Exception ignored) {
			}
		} else {
			// Below the limit, the next tick is queued one second later through runnable, which
			// runs only while mshowDialog is true.
			handler.postDelayed(runnable, 1000);
		}
	}

	/**
	 * Runs two GET requests in sequence, first the token endpoint and then the insert-payment
	 * endpoint, returning the insert response body or null.
	 */
	private class SendInsertApi extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// A newly built dialog is never showing yet, so the block below runs on every
			// execution.
			dialog = new Dialog(TipActivity.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custom_progress_dialog);
			dialog.setCancelable(false);

			mStatus = dialog.findViewById(R.id.status_text);
			mStatusTimer = dialog.findViewById(R.id.progress_text);
			mStatus.setText("Calling Server...");

			if (!dialog.isShowing()) {
				mshowDialog = true;
				try {
					// The dialog is not shown on a finishing activity, and show errors are
					// ignored, but the timer still starts either way.
					if (!isFinishing()) {
						dialog.show();
					}
				} catch (Exception ignored) {
				}
				// Calling run directly performs the first tick at once on the main thread;
				// afficher then keeps rescheduling itself.
				runnable.run();
			}


		}

		@Override
		protected final String doInBackground(Void... arg0) {

			// Without a connected Wi-Fi, mobile or Ethernet network, nothing is sent.
			// onPostExecute still runs and reports that nothing was sent.
			if (hasNetworkConnection()) {

				try {
					String insertPaymentUrlstr, responce;
					URL tokenurl = null;
					InputStream insertPaymentInputStream = null;
					BufferedReader in = null;
					HttpURLConnection httpConn = null;

					// Any failure of the token request is printed and ignored; the insert request
					// below goes ahead regardless.
					try {

						String tokenurlstr = "https://lb.paymenthost.example:2351//api2/generatetoken.php";

						tokenurl = new URL(tokenurlstr);
						httpConn = (HttpURLConnection) tokenurl.openConnection();
						insertPaymentInputStream = httpConn.getInputStream();
						in = new BufferedReader(new InputStreamReader(insertPaymentInputStream));

						// The token response is read to the end but its content is not used.
						String output;
						do {
							output = in.readLine();
						} while (output != null);
						System.out.println("token>> " + output);
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						if (httpConn != null) {
							httpConn.disconnect();
						}
					}

					// orderAmount was already padded in onCreate, so this normally leaves it
					// unchanged, e.g. "12.50" stays "12.50".
					String paymentAmount = orderAmount;
					int firstInd = paymentAmount.indexOf(".");
					int secondInd = paymentAmount.length()-2;

					if(firstInd==secondInd && secondInd>0) {
						paymentAmount += "0";
					}
					else if(firstInd==-1) {
						paymentAmount += ".00";
					}
					else if(firstInd==secondInd+1) {
						paymentAmount += "00";
					}

					// Stays empty for any type other than Retail or Restaurant; new URL("") then
					// throws, the outer catch prints it, and the task returns null.
					insertPaymentUrlstr="";
					// The two requests differ only in endpoint path, the type value and the
					// created_on value. The padded bill goes into both payment and amount without
					// the tip, the tip travels separately, and name repeats the room id. The
					// one-argument URLEncoder.encode uses the platform default charset.
					switch (sm.getSoftPointType()) {
						case "Retail":

							insertPaymentUrlstr = "https://lb.paymenthost.example:2351//API/CloverApps/v061/dp_ni_retail_insert_payment.php" +
									"?merchant_id=" + URLEncoder.encode(sm.getMerchantId()) +
									"&employee_id=" + URLEncoder.encode(sm.getCashier()) +
									"&device_id=" + "" + "" +
									"&location_id=" + "" +
									"&clover_order_id=" + "" +
									"&clover_payment_id=" + "" +
									"&status=Pending" +
									"&type=Retail" +
									"&ticket=" + "" +
									"&table=" + "" +
									"&server=" + "" +
									"&tip=" + URLEncoder.encode(tipAmount) +
									"&tax=" + "" +
									"&subtotal=" + "" +
									"&payment=" + URLEncoder.encode(paymentAmount) +
									"&amount=" + URLEncoder.encode(paymentAmount) +
									"&folio=" + URLEncoder.encode(sm.getFolio()) +
									"&room=" + URLEncoder.encode(sm.getRoomId()) +
									"&cashier=" + URLEncoder.encode(sm.getCashier()) +
									"&token=" + URLEncoder.encode(sm.getToken()) +
									"&created_on=SPCloverRetailPay" +
									"&name=" + URLEncoder.encode(sm.getRoomId());
							break;
						case "Restaurant":

							insertPaymentUrlstr = "https://lb.paymenthost.example:2351//API/CloverApps/v061/dp_ni_pos_insert_payment.php" +
									"?merchant_id=" + URLEncoder.encode(sm.getMerchantId()) +
									"&employee_id=" + URLEncoder.encode(sm.getCashier()) +
									"&device_id=" + "" + "" +
									"&location_id=" + "" +
									"&clover_order_id=" + "" +
									"&clover_payment_id=" + "" +
									"&status=Pending" +
									"&type=Restaurant" +
									"&ticket=" + "" +
									"&table=" + "" +
									"&server=" + "" +
									"&tip=" + URLEncoder.encode(tipAmount) +
									"&tax=" + "" +
									"&subtotal=" + "" +
									"&payment=" + URLEncoder.encode(paymentAmount) +
									"&amount=" + URLEncoder.encode(paymentAmount) +
									"&folio=" + URLEncoder.encode(sm.getFolio()) +
									"&room=" + URLEncoder.encode(sm.getRoomId()) +
									"&cashier=" + URLEncoder.encode(sm.getCashier()) +
									"&token=" + URLEncoder.encode(sm.getToken()) +
									"&created_on=SPCloverRestaurantPay" +
									"&name=" + URLEncoder.encode(sm.getRoomId());
							break;
						default:
							break;
					}

					// The session token is masked before the URL is logged.
					System.out.println("insertPaymentUrlstr>> " + insertPaymentUrlstr.replaceAll("token=[^&]*", "token=***"));

					HttpURLConnection insertPaymentCon = null;
					try {
						URL insertPaymentUrl = new URL(insertPaymentUrlstr);
						insertPaymentCon = (HttpURLConnection) insertPaymentUrl.openConnection();
						// getInputStream throws for an HTTP error status, which the outer catch
						// turns into a null result.
						insertPaymentInputStream = insertPaymentCon.getInputStream();
						in = new BufferedReader(new InputStreamReader(insertPaymentInputStream));

						StringBuilder insertPaymentResult = new StringBuilder();
						// Lines are joined with no separator, which is enough for a single JSON
						// object.
						while ((responce = in.readLine()) != null) {
							insertPaymentResult.append(responce);
						}
						System.out.println("responce>> " + responce);

						responce = insertPaymentResult.toString();
						// orderId is overwritten from a field of the JSON reply; a non-JSON reply
						// or a missing key is ignored, and the raw body is still returned, so any
						// readable reply counts as success.
						try {
							JSONObject object = new JSONObject(responce);
							orderId = object.getString("clover_order_id");
							object.getString("emp_id");
							object.getString("transactionNo");
						} catch (Exception ignored) {

						}
						return responce;
					} finally {
						if (insertPaymentCon != null) {
							insertPaymentCon.disconnect();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			// Reached when there is no qualifying network or when any step above threw.
			return null;
		}

		@Override
		protected final void onPostExecute(String result) {
			// Stops the ticker exactly as the timeout does, so a late result and the timeout leave
			// the same state.
			handler.removeCallbacks(runnable);
			mshowDialog = false;
			elapsedSeconds=0;
			try {
				dialog.dismiss();
			} catch (Exception ignore) {

			}
			switch (sm.getSoftPointType()) {
				case "Retail":

					break;
				case "Restaurant":

					break;
				default:
					break;
			}

			// Any non-null body closes the screen whatever its content; null keeps the screen open
			// with a toast so the user can press proceed again.
			if (result != null) {
				TipActivity.this.finish();
			} else {
				Toast.makeText(TipActivity.this, "Payment could not be sent. Please try again.", Toast.LENGTH_LONG).show();
			}
		}
	}
}
