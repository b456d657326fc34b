/*
 * Lets a customer choose how to get the receipt for the order passed in the intent's orderId
 * extra: printed, emailed or texted. Each option button records receiptOption and arms the Done
 * button. Done then runs PrintTicketAsync, which fetches a token and the formatted receipt HTML
 * off the main thread, looks up a printer when printing, and on the main thread either starts
 * EmailReceipt or TextReceipt, or renders the HTML offscreen and prints it as a bitmap. While a
 * task runs, a progress dialog shows a seconds counter driven by handler, runnable and afficher,
 * which swaps in a timeout alert after 120 ticks. When the session's auto-print setting contains
 * Yes, AutoPrintTicketAsync runs at creation and closes the activity when it finishes.
 */
package com.rentevik.softpoint.common;

import android.accounts.Account;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.clover.sdk.util.CloverAccount;
import com.clover.sdk.v1.BindingException;
import com.clover.sdk.v1.ClientException;
import com.clover.sdk.v1.ServiceException;
import com.clover.sdk.v1.printer.Printer;
import com.clover.sdk.v1.printer.PrinterConnector;
import com.clover.sdk.v1.printer.job.ImagePrintJob;
import com.clover.sdk.v1.printer.job.PrintJob;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.SoftPointBaseActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Pattern;

public class ReceiptOptionActivity extends SoftPointBaseActivity {

	/**
	 * Email Pattern regular expression
	 */
	public static final Pattern EMAIL_ADDRESS_PATTERN =
			Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");

	private EditText editTextEmailOrPhone;

	private TextView locationName;

	private Button btnEmail;

	private Button btnText;

	private Toolbar toolbar;

	private Button btnPrint;

	private Button btnDone;

	private WebView wv;

	private String mOrderId;

	/**
	 * Holds NONE, AUTO, EMAIL, TEXT or PRINT. PrintTicketAsync compares these exact strings, so a
	 * misspelled value falls into its default branch and nothing is sent.
	 */
	private String receiptOption = "NONE";

	/**
	 * Only true is ever assigned in this class, so Done always takes the branch that checks
	 * sendReceipt.
	 */
	private Boolean receiptReady = true;

	/**
	 * Set to false only when the keyboard's Done action finds text that fails
	 * EMAIL_ADDRESS_PATTERN. Any option button, or a later valid email, sets it back to true.
	 * While it is false, Done shows a prompt instead of starting PrintTicketAsync.
	 */
	private Boolean sendReceipt = true;

	/**
	 * Written by the background tasks on a worker thread and read by printRun on the main thread.
	 * Stays null when no printer list came back or the list was empty.
	 */
	private Printer prn;

	private Account account;

	/**
	 * Posted 3000 ms after the receipt HTML is loaded into wv, so the WebView has time to render
	 * before it is captured. The image is printed at maximum width to prn under account.
	 */
	private Runnable printRun = new Runnable() {

		public void run() {

			Bitmap bitmap = createBitmapFromView(wv);
			PrintJob job = new ImagePrintJob.Builder().bitmap(bitmap).maxWidth().build();
			job.print(ReceiptOptionActivity.this, account, prn);

		}
	};

	private TextView mStatusTimer;

	/**
	 * Copied from the checkbox on the main thread in EmailReceipt.onPreExecute, so the background
	 * request can read it without touching the view.
	 */
	private Boolean optIn;

	private CheckBox optInCheck;

	private ImageView mImage;

	private SessionManager sm;

	/**
	 * Static, so every instance of this activity shares one count. Each path that stops the timer
	 * loop also resets it to 0.
	 */
	static int elapsedSeconds = 0;
	/**
	 * runnable calls afficher only while this is true. Clearing it and removing pending callbacks
	 * together stop the loop.
	 */
	boolean mshowDialog = false;
	Handler handler = new Handler();
	Runnable runnable = () -> {

		if (mshowDialog)
			afficher();

	};

	/**
	 * The progress dialog of the most recently started task. afficher, the cancel buttons and
	 * onPostExecute all dismiss it through this field.
	 */
	Dialog dialog;
	/**
	 * One tick per call: it shows the count, increments it, and reposts runnable one second later.
	 * When the count reaches 120 it instead stops the loop and shows the timeout alert. Started at
	 * 0 by onPreExecute, the alert appears on the 120th call, about two minutes after the progress
	 * dialog opened.
	 */
	public void afficher() {
		if (mStatusTimer != null)
			mStatusTimer.setText("" + elapsedSeconds);

		elapsedSeconds++;

		if (elapsedSeconds >= 120) {
			// Removing the callback, clearing the flag and resetting the count together leave the
			// loop ready to restart from 0 for the next task.
			handler.removeCallbacks(runnable);
			mshowDialog = false;
			elapsedSeconds = 0;
			try {
				dialog.dismiss();
			} catch (Exception e) {}


			// A local dialog, separate from the dismissed progress dialog held in the field.
			final Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			dialog.setContentView(R.layout.custom_alert_dialog);
			dialog.setCancelable(false);

			TextView text = (TextView) dialog.findViewById(R.id.alert_text);
			text.setText("Server timed out in returning information. Please try again.");

			Button cancelBtn = (Button) dialog.findViewById(R.id.alert_button);

			cancelBtn.setOnClickListener(view -> {
				try {
					dialog.dismiss();
					switch (sm.getSoftPointType()) {
						case "Retail":
							break;
						case "Restaurant":
							break;
					}
					// The alert's only button closes the whole activity, not just the alert.
					finish();
				} catch (Exception e) {}
			});

			try {
				dialog.show();
			} catch (Exception e) {}
		}else{
			handler.postDelayed(runnable, 1000);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_receipt_options);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("\tHow Would You Like Your Receipt?");
		getSupportActionBar().setLogo(R.mipmap.softpoint_tab_two);
		// Open up the keyboard
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		sm = getSessionManager();
		// The order id handed to every background task and placed unencoded in the receipt request
		// queries.
		mOrderId = getIntent().getStringExtra("orderId");
		// Uses contains, so any setting text that includes Yes starts the automatic print before
		// any button is shown.
		if (sm.getAutoPrint().contains("Yes")) {
			receiptOption = "AUTO";
			new AutoPrintTicketAsync(mOrderId).execute();
		}

		// Created in code and never added to a layout here. It serves only as an offscreen
		// renderer that createBitmapFromView draws into a bitmap.
		wv = new WebView(this);

		editTextEmailOrPhone = findViewById(R.id.editEmailOrPhone);
		// INVISIBLE keeps the field's space in the layout until email or text is chosen.
		editTextEmailOrPhone.setVisibility(View.INVISIBLE);

		btnPrint = findViewById(R.id.btnPrint);
		btnEmail = findViewById(R.id.btnEmail);
		btnText = findViewById(R.id.btnText);
		btnDone = findViewById(R.id.btnDone);
		optInCheck = findViewById(R.id.opt_in);

		optInCheck.setVisibility(View.INVISIBLE);

		imm.showSoftInput(editTextEmailOrPhone, 0);

		mImage = (ImageView) findViewById(R.id.location_image);
		locationName = (TextView) findViewById(R.id.billAmount);
		locationName.setText(sm.getLocationName());

		// getLogo holds either the marker No Image or a file path that is decoded with
		// BitmapFactory.
		if(sm.getLogo().equals("No Image")){
			// no logo to display
			locationName.setText(sm.getLocationName());
			locationName.setVisibility(View.VISIBLE);
			mImage.setVisibility(View.GONE);
		}else {
			// found a logo, display it in the imageview
			Bitmap logo = BitmapFactory.decodeFile(sm.getLogo());
			mImage.setImageBitmap(logo);
			locationName.setVisibility(View.GONE);
		}

		// Starts the fetch-and-send flow with whatever option was last chosen. If no option was
		// chosen, receiptOption stays NONE and the activity simply finishes after the fetch.
		btnDone.setOnClickListener(v -> {
			if(receiptReady){
				if(sendReceipt){
					new PrintTicketAsync(mOrderId).execute();
				}else{
					switch(receiptOption){
						case "EMAIL":
							Toast.makeText(ReceiptOptionActivity.this, "Please enter a valid email to send receipt.", Toast.LENGTH_SHORT).show();
							break;
						case "TEXT":
							Toast.makeText(ReceiptOptionActivity.this, "Please enter a valid phone number to send receipt.", Toast.LENGTH_SHORT).show();
							break;
					}
				}
			}else{
				// Only the Retail and Restaurant session types close the activity. Any other type
				// leaves it open.
				switch(sm.getSoftPointType()){
					case "Retail":
						handler.removeCallbacks(runnable);
						elapsedSeconds = 0;
						finish();
						break;
					case "Restaurant":
						handler.removeCallbacks(runnable);
						elapsedSeconds = 0;
						finish();
						break;
				}
			}
		});

		// Each option button first checks its location setting for No. Otherwise it records the
		// option, shows or hides the input, marks itself selected and highlights Done. It also
		// resets sendReceipt to true, even after a rejected email.
		btnEmail.setOnClickListener(v -> {
			if(sm.getOptionEmail().equals("No")){
				Toast.makeText(ReceiptOptionActivity.this, "Your Location is Not Configured to Email Receipts", Toast.LENGTH_SHORT).show();
			}else{
				receiptOption = "EMAIL";
				// email option
				editTextEmailOrPhone.setVisibility(View.VISIBLE);
				optInCheck.setVisibility(View.VISIBLE);
				editTextEmailOrPhone.setHint("Enter A Valid Email");
				// The email variation gives the customer an address-friendly keyboard. The text
				// itself is checked only by the editor action below.
				editTextEmailOrPhone.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
				editTextEmailOrPhone.requestFocus();
				btnEmail.setSelected(true);
				btnPrint.setSelected(false);
				btnText.setSelected(false);
				btnEmail.setTextColor(Color.WHITE);
				btnPrint.setTextColor(Color.BLACK);
				btnText.setTextColor(Color.BLACK);
				btnDone.setBackgroundColor(getResources().getColor(R.color.color_bright_orange));
				btnDone.setTextColor(Color.WHITE);
				receiptReady = true;
				sendReceipt = true;
			}
		});

		btnText.setOnClickListener(v -> {
			if(sm.getOptionText().equals("No")){
				Toast.makeText(ReceiptOptionActivity.this, "Your Location is Not Configured to Text Receipts", Toast.LENGTH_SHORT).show();
			}else{
				receiptOption = "TEXT";
				// text option
				editTextEmailOrPhone.setVisibility(View.VISIBLE);
				// GONE rather than INVISIBLE, because only the email request sends an opt-in flag.
				optInCheck.setVisibility(View.GONE);
				editTextEmailOrPhone.setHint("Enter A Valid Phone");
				editTextEmailOrPhone.setInputType(InputType.TYPE_CLASS_PHONE);
				editTextEmailOrPhone.requestFocus();
				btnText.setSelected(true);
				btnEmail.setSelected(false);
				btnPrint.setSelected(false);
				btnText.setTextColor(Color.WHITE);
				btnEmail.setTextColor(Color.BLACK);
				btnPrint.setTextColor(Color.BLACK);
				btnDone.setBackgroundColor(getResources().getColor(R.color.color_bright_orange));
				btnDone.setTextColor(Color.WHITE);
				receiptReady = true;
				sendReceipt = true;
			}
		});

		btnPrint.setOnClickListener(v -> {
			if(sm.getOptionPrint().equals("No")){
				Toast.makeText(ReceiptOptionActivity.this, "Your Location is Not Configured to Print Receipts", Toast.LENGTH_SHORT).show();
			}else{
				receiptOption = "PRINT";
				// print option
				editTextEmailOrPhone.setVisibility(View.INVISIBLE);
				optInCheck.setVisibility(View.INVISIBLE);
				btnPrint.setSelected(true);
				btnEmail.setSelected(false);
				btnText.setSelected(false);
				btnPrint.setTextColor(Color.WHITE);
				btnEmail.setTextColor(Color.BLACK);
				btnText.setTextColor(Color.BLACK);
				btnDone.setBackgroundColor(getResources().getColor(R.color.color_bright_orange));
				btnDone.setTextColor(Color.WHITE);
				receiptReady = true;
				sendReceipt = true;
			}
		});

		// Validation runs only on the keyboard's Done action. Tapping the screen's Done button
		// without it sends whatever is in the field, because the option button already set
		// sendReceipt to true.
		editTextEmailOrPhone.setOnEditorActionListener((v, actionId, event) -> {
			if(actionId == EditorInfo.IME_ACTION_DONE) {
				// close keyboard
				imm.hideSoftInputFromWindow(editTextEmailOrPhone.getApplicationWindowToken(), 0);
				if(receiptOption.equals("EMAIL")){
					// matches() tests the whole field, so surrounding spaces make an address fail.
					if (EMAIL_ADDRESS_PATTERN.matcher(editTextEmailOrPhone.getText()).matches()) {
						sendReceipt = true;
					}else{
						sendReceipt = false;
						Toast.makeText(ReceiptOptionActivity.this, "Please enter a valid email address.", Toast.LENGTH_SHORT).show();
					}
				}else{
					// Phone numbers are not checked. Any text is accepted once the keyboard action
					// fires.
					if(receiptOption.equals("TEXT")){
						sendReceipt = true;
					}
				}
				// Returning true consumes the action, so the keyboard does not apply its default
				// handling as well.
				return true;
			}
			return false;
		});
	} // end onCreate


	/**
	 * Called from printRun on the main thread. Bitmap.createBitmap throws if the measured height
	 * is 0, so wv must hold rendered content by then.
	 */
	public Bitmap createBitmapFromView(View view) {

		//Measure the view without constraints and lay it out at its measured size;
		//the bitmap is 350 pixels wide and as tall as the measured view

		int width = 350;

		int measuredWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int measuredHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

		//Cause the view to re-layout
		view.measure(measuredWidth, measuredHeight);
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

		//Create a bitmap backed Canvas to draw the view into
		Bitmap b = Bitmap.createBitmap(width, view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);

		//Now that the view is laid out and we have a canvas, ask the view to draw itself into the canvas
		view.draw(c);

		return b;
	}

	/**
	 * Drives the Done flow. It shows the progress dialog, fetches a token and then the formatted
	 * receipt for mTicket, looks up a printer when receiptOption needs one, and dispatches on
	 * receiptOption once back on the main thread.
	 */
	class PrintTicketAsync extends AsyncTask<Void, Void, Void> {

		String mTicket;
		TextView mStatus;
		TextView mStatusTimer;
		Boolean printCustomer = true;
		String html = "";
		String htmlUrl = "";

		public PrintTicketAsync(String ticket) {
			super();
			mTicket = ticket;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Stored in the activity's field so afficher and onPostExecute can dismiss this
			// dialog.
			dialog = new Dialog(ReceiptOptionActivity.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			dialog.setContentView(R.layout.custom_progress_dialog);
			dialog.setCancelable(false);

			mStatus = (TextView) dialog.findViewById(R.id.status_text);
			mStatusTimer = (TextView) dialog.findViewById(R.id.progress_text);

			Button cancelBtn = (Button) dialog.findViewById(R.id.cancel_btn);

			// Cancel only stops the timer and closes the dialog. The task keeps running, and
			// onPostExecute still sends and finishes.
			cancelBtn.setOnClickListener(v -> {
				try {
					mshowDialog = false;
					handler.removeCallbacks(runnable);
					elapsedSeconds = 0;
					dialog.dismiss();
				} catch (Exception e) {}
			});

			mStatus.setText("Printing Receipt...");

			try {
				// Shows the dialog and starts the timer only while the activity is not finishing.
				// Calling runnable directly gives the first tick at 0 immediately.
				if (!isFinishing()) {
					mshowDialog = true;
					dialog.show();
					runnable.run();
				}
			} catch (Exception e) {}

		}

		@Override
		protected Void doInBackground(Void... args) {
			URL reportURL;

			// get token
			String token = "";
			HttpURLConnection urlConnection = null;
			try {
				URL tokenURL = new URL("https://lb.receipts.example:2351//api2/generatetoken.php");
				urlConnection = (HttpURLConnection) tokenURL.openConnection();
				InputStream in = urlConnection.getInputStream();
				BufferedReader r = new BufferedReader(new InputStreamReader(in));
				StringBuilder total = new StringBuilder();
				String line;
				// Lines are joined without separators, so the token is the whole response body
				// with its line breaks removed.
				while ((line = r.readLine()) != null) {
					total.append(line);
				}
				token = total.toString();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				urlConnection.disconnect();
			}

			// Process the ticket data, getting the receipt and formatting it
			String receiptUrl = "https://lb.receipts.example:2351//api/cloverapps/v061/dp_format_order_receipt.php?merchant_id=" +
					sm.getMerchantId() + "&order_id=" + mTicket + "&token=" + token;
			try {
				// If this request fails, html keeps its initial value and the print path loads
				// that into wv.
				reportURL = new URL(receiptUrl);
				urlConnection = (HttpURLConnection) reportURL.openConnection();
				InputStream in = urlConnection.getInputStream();
				BufferedReader r = new BufferedReader(new InputStreamReader(in));
				StringBuilder total = new StringBuilder();
				String line;
				while ((line = r.readLine()) != null) {
					total.append(line);
				}
				html = total.toString();
				htmlUrl = receiptUrl;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				urlConnection.disconnect();
			}
			// Only options other than EMAIL, TEXT and NONE reach the printer lookup. The account
			// and printer service calls run here, on the worker thread.
			if (receiptOption.contains("EMAIL") || receiptOption.contains("TEXT") || receiptOption.contains("NONE")) {
				// skip this if the customer decided to email or text or none, there is no printing involved
			}else{
				// RECEIPT OPTIONS:  PRINT
				account = CloverAccount.getAccount(ReceiptOptionActivity.this);
				// make list of printers
				PrinterConnector pc = new PrinterConnector(ReceiptOptionActivity.this, account, null);
				List<Printer> printers = null;
				try {
					printers = pc.getPrinters();
				} catch (RemoteException e) {
					e.printStackTrace();
				} catch (ClientException e) {
					e.printStackTrace();
				} catch (ServiceException e) {
					e.printStackTrace();
				} catch (BindingException e) {
					e.printStackTrace();
				}
				// get the printer
				prn = null;
				try {
					// Takes the first printer returned. A null or empty list throws here, the
					// exception is caught, and prn stays null.
					prn = printers.get(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			super.onPostExecute(unused);
			try {
				mshowDialog = false;
				handler.removeCallbacks(runnable);
				elapsedSeconds = 0;
				dialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.e("check Ticket ", mTicket);

			// Runs on the main thread, so it can start the next task, load wv and post printRun.
			switch (receiptOption) {
				case "EMAIL":
					// send the email
					EmailReceipt emailReceipt = new EmailReceipt(mTicket);
					emailReceipt.execute();

					// The activity finishes right after the send starts. EmailReceipt has already
					// copied the order id and address, so its request does not depend on the
					// closed screen.
					switch(sm.getSoftPointType()){
						case "Retail":
							handler.removeCallbacks(runnable);
							elapsedSeconds = 0;
							finish();
							break;
						case "Restaurant":
							handler.removeCallbacks(runnable);
							elapsedSeconds = 0;
							finish();
							break;
					}
					break;

				case "TEXT":
					TextReceipt textReceipt = new TextReceipt(mTicket);
					textReceipt.execute();

					switch(sm.getSoftPointType()){
						case "Retail":
							handler.removeCallbacks(runnable);
							elapsedSeconds = 0;
							finish();
							break;
						case "Restaurant":
							handler.removeCallbacks(runnable);
							elapsedSeconds = 0;
							finish();
							break;
					}
					break;

				case "PRINT":
					// print the ticket once the page has had time to load
					wv.loadData(html,"text/html",null);
					handler.postDelayed(printRun, 3000);
					switch(sm.getSoftPointType()){
						case "Retail":
							handler.removeCallbacks(runnable);
							elapsedSeconds = 0;
							finish();
							break;
						case "Restaurant":
							handler.removeCallbacks(runnable);
							elapsedSeconds = 0;
							finish();
							break;
					}
					break;

				case "NONE":
					// finish the activity and go back
					switch(sm.getSoftPointType()){
						case "Retail":
							handler.removeCallbacks(runnable);
							elapsedSeconds = 0;
							finish();
							break;
						case "Restaurant":
							handler.removeCallbacks(runnable);
							elapsedSeconds = 0;
							finish();
							break;
					}
					break;

				// Reached by AUTO, which is set only by the auto-print path.
				default:
					// do nothing

			}
		}
	}

	/**
	 * Sends the receipt by email. The address is captured at construction and the opt-in at
	 * onPreExecute; doInBackground then fetches a fresh token and calls the email request, reading
	 * and discarding the response.
	 */
	class EmailReceipt extends AsyncTask<Void, Void, Void> {
		String orderId;
		String mEmail;

		public EmailReceipt(String order) {
			super();
			orderId = order;
			mEmail = editTextEmailOrPhone.getText().toString();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			optIn = optInCheck.isChecked();
		}

		@Override
		protected Void doInBackground(Void... args) {
			URL reportURL;

			// get token
			String token = "";
			HttpURLConnection urlConnection = null;
			try {
				URL tokenURL = new URL("https://lb.receipts.example:2351//api2/generatetoken.php");
				urlConnection = (HttpURLConnection) tokenURL.openConnection();
				InputStream in = urlConnection.getInputStream();
				BufferedReader r = new BufferedReader(new InputStreamReader(in));
				StringBuilder total = new StringBuilder();
				String line;
				while ((line = r.readLine()) != null) {
					total.append(line);
				}
				token = total.toString();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				urlConnection.disconnect();
			}

			String emailUrl;
			// opt_in=1 is appended only when the checkbox was ticked. Otherwise the parameter is
			// left out entirely.
			if(optIn){
				emailUrl = "https://lb.receipts.example:2351//api/cloverapps/v061/dp_email_order_receipt.php?merchant_id=" +
						sm.getMerchantId() + "&email=" + URLEncoder.encode(mEmail) + "&order_id=" + orderId + "&token=" + token + "&opt_in=1";
			}else{
				emailUrl = "https://lb.receipts.example:2351//api/cloverapps/v061/dp_email_order_receipt.php?merchant_id=" +
						sm.getMerchantId() + "&email=" + URLEncoder.encode(mEmail) + "&order_id=" + orderId + "&token=" + token;
			}
			// code to email receipt here
			try {
				reportURL = new URL(emailUrl);
				InputStream in = ((HttpURLConnection) reportURL.openConnection()).getInputStream();
				BufferedReader r = new BufferedReader(new InputStreamReader(in));
				StringBuilder total = new StringBuilder();
				String line;
				while ((line = r.readLine()) != null) {
					total.append(line);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				urlConnection.disconnect();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			super.onPostExecute(unused);
		}

	}

	/**
	 * Sends the receipt by text message. The phone text is captured at construction;
	 * doInBackground then fetches a fresh token and calls the text request, reading and discarding
	 * the response.
	 */
	class TextReceipt extends AsyncTask<Void, Void, Void> {
		String orderId;
		String mPhone;

		public TextReceipt(String order) {
			super();
			orderId = order;
			mPhone = editTextEmailOrPhone.getText().toString();
		}

		@Override
		protected Void doInBackground(Void... args) {
			URL reportURL;

			// get token
			String token = "";
			HttpURLConnection urlConnection = null;
			try {
				URL tokenURL = new URL("https://lb.receipts.example:2351//api2/generatetoken.php");
				urlConnection = (HttpURLConnection) tokenURL.openConnection();
				InputStream in = urlConnection.getInputStream();
				BufferedReader r = new BufferedReader(new InputStreamReader(in));
				StringBuilder total = new StringBuilder();
				String line;
				while ((line = r.readLine()) != null) {
					total.append(line);
				}
				token = total.toString();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				urlConnection.disconnect();
			}

			// The phone is URL-encoded, so spaces or a leading + survive the query string.
			String textUrl = "https://lb.receipts.example:2351//api/cloverapps/v061/dp_text_order_receipt.php?merchant_id=" + sm.getMerchantId() +
					"&phone=" + URLEncoder.encode(mPhone) + "&order_id=" + orderId + "&token=" + token;

			// code to text receipt here
			try {
				reportURL = new URL(textUrl);
				urlConnection = (HttpURLConnection) reportURL.openConnection();
				InputStream in = urlConnection.getInputStream();
				BufferedReader r = new BufferedReader(new InputStreamReader(in));
				StringBuilder total = new StringBuilder();
				String line;
				while ((line = r.readLine()) != null) {
					total.append(line);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				urlConnection.disconnect();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			super.onPostExecute(unused);
		}

	}

	/**
	 * Repeats the token, receipt and printer fetches of PrintTicketAsync for every option, with a
	 * cancelable dialog. Its onPostExecute only dismisses the dialog and finishes; it never loads
	 * html or posts printRun.
	 */
	class AutoPrintTicketAsync extends AsyncTask<Void, Void, Void> {

		String mTicket;
		TextView mStatus;
		TextView mStatusTimer;
		Boolean printCustomer = true;
		String html = "";
		String htmlUrl = "";

		public AutoPrintTicketAsync(String ticket) {
			super();
			mTicket = ticket;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new Dialog(ReceiptOptionActivity.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			dialog.setContentView(R.layout.custom_progress_dialog);
			// Cancelable, unlike PrintTicketAsync, so the back key can also close this dialog.
			dialog.setCancelable(true);

			mStatus = (TextView) dialog.findViewById(R.id.status_text);
			mStatusTimer = (TextView) dialog.findViewById(R.id.progress_text);

			Button cancelBtn = (Button) dialog.findViewById(R.id.cancel_btn);

			cancelBtn.setOnClickListener(v -> {
				try {
					mshowDialog = false;
					handler.removeCallbacks(runnable);
					elapsedSeconds = 0;
					dialog.dismiss();
				} catch (Exception e) {}
			});

			mStatus.setText("Printing Receipt...");

			try {
				if (!isFinishing()) {
					mshowDialog = true;
					dialog.show();
					runnable.run();
				}
			} catch (Exception e) {}
		}

		@Override
		protected Void doInBackground(Void... args) {
			URL reportURL;
			// get token
			String token = "";
			HttpURLConnection urlConnection = null;
			try {
				URL tokenURL = new URL("https://lb.receipts.example:2351//api2/generatetoken.php");
				urlConnection = (HttpURLConnection) tokenURL.openConnection();
				InputStream in = urlConnection.getInputStream();
				BufferedReader r = new BufferedReader(new InputStreamReader(in));
				StringBuilder total = new StringBuilder();
				String line;
				while ((line = r.readLine()) != null) {
					total.append(line);
				}
				token = total.toString();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				urlConnection.disconnect();
			}
			// Process the ticket data, getting the receipt and formatting it
			String receiptUrl = "https://lb.receipts.example:2351//api/cloverapps/v061/dp_format_order_receipt.php?merchant_id=" +
					sm.getMerchantId() + "&order_id=" + mTicket + "&token=" + token;
			try {
				reportURL = new URL(receiptUrl);
				urlConnection = (HttpURLConnection) reportURL.openConnection();
				InputStream in = urlConnection.getInputStream();
				BufferedReader r = new BufferedReader(new InputStreamReader(in));
				StringBuilder total = new StringBuilder();
				String line;
				while ((line = r.readLine()) != null) {
					total.append(line);
				}
				html = total.toString();
				htmlUrl = receiptUrl;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				urlConnection.disconnect();
			}
			// Unlike PrintTicketAsync, the printer lookup here does not depend on receiptOption.
			account = CloverAccount.getAccount(ReceiptOptionActivity.this);
			// make list of printers
			PrinterConnector pc = new PrinterConnector(ReceiptOptionActivity.this, account, null);
			List<Printer> printers = null;
			try {
				printers = pc.getPrinters();
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (ClientException e) {
				e.printStackTrace();
			} catch (ServiceException e) {
				e.printStackTrace();
			} catch (BindingException e) {
				e.printStackTrace();
			}
			// get the printer
			prn = null;
			try {
				prn = printers.get(0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			super.onPostExecute(unused);
			try {
				mshowDialog = false;
				handler.removeCallbacks(runnable);
				elapsedSeconds = 0;
				dialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// As in the other branches, only Retail and Restaurant close the activity once the
			// auto-print fetch completes.
			switch(sm.getSoftPointType()){
				case "Retail":
					handler.removeCallbacks(runnable);
					elapsedSeconds = 0;
					finish();
					break;
				case "Restaurant":
					handler.removeCallbacks(runnable);
					elapsedSeconds = 0;
					finish();
					break;
			}
		}
	}

}// end the main class
