/*
 * Lets the cashier pick how the customer gets a receipt (none, print, email or text), then leaves
 * for the menu or main screen. onCreate opens the USB printer links, reads intent extras, greys
 * out disabled options and, on auto-print with tips after, prints behind a covering view. Option
 * buttons only record the choice in receiptOption and sendReceipt; Done acts on it through
 * ReceiptFormat, the DatapointService or the TextReceipt task. Email and text bracket their work
 * with time markers whose replies pass through log1 and log2; a missing Clover merchant id starts
 * MerchantId. moveToNext tells onPause whether a navigation is under way.
 */
package com.rentevik.softpoint.activity;

import POSAPI.POSInterfaceAPI;
import POSAPI.POSUSBAPI;

import POSSDK.POSSDK_2;

import android.accounts.Account;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.usb.UsbManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.clover.sdk.util.CloverAccount;
import com.clover.sdk.util.CloverAuth;
import com.pax.poslink.peripheries.POSLinkPrinter;
import com.dravalor.port.android.USBPort;
import com.dravalor.port.android.USBPortConnection;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.common.ConnectionInfo;
import com.rentevik.softpoint.common.PrinterHelper;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.RetrofitFactory;
import com.rentevik.softpoint.fragment.ProgressFragment;
import com.rentevik.softpoint.printers.PrinterListener;
import com.rentevik.softpoint.printers.format.receipt.ReceiptFormat;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Pattern;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * The inherited helpers getSessionManager, showProgressDialogFragment, closeProgressDialog,
 * haveNetworkConnection and the overridden timeMarker are used throughout.
 */
public class ReceiptOptionActivity extends SoftPointBaseActivity {

    /**
     * Created with the instance and shown only on the auto-print tips-after path in onCreate; the
     * printer callbacks or endAutoPrintWait dismiss it.
     */
    ProgressFragment progressFragmentProcess = new ProgressFragment().setMessage("Printing...");

    private static final Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile(
            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                    "\\@" +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                    "(" +
                    "\\." +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
                    ")+"
    );

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btnNoReceipt)
    Button btnNone;
    @BindView(R.id.btnEmail)
    Button btnEmail;
    @BindView(R.id.btnText)
    Button btnText;
    @BindView(R.id.btnPrint)
    Button btnPrint;

    @BindView(R.id.btnDone)
    Button btnDone;
    @BindView(R.id.opt_in)
    CheckBox optInCheck;
    /**
     * One input serves both email and phone; the Email and Text buttons swap its hint and input
     * type, and Done reads its text.
     */
    @BindView(R.id.editEmailOrPhone)
    EditText editTextEmailOrPhone;

    /**
     * Current choice: "NONE", "PRINT", "EMAIL" or "TEXT" from the buttons, or "AUTO" from
     * onCreate's auto-print block. Done maps only the first four to actions, so with "AUTO" it
     * sends nothing and just navigates.
     */
    private String receiptOption = "NONE";
    /**
     * Checked by Done before an email or text is sent; the email and text selections set it to
     * true.
     */
    private boolean receiptReady = true;
    /**
     * Gate for the text path at Done: true after choosing Text or after the keyboard action with a
     * text option or a valid email; false after None, after choosing or clearing Email, and once
     * Done accepts an email.
     */
    private boolean sendReceipt = true;

    private InputMethodManager imm;
    private SessionManager sessionManager;
    ConstraintLayout hideScreen;
    private DatapointService datapointService;
    String displayType = "";
    /**
     * Fetched in onResume while power-on reads "No", then given to CloverAuth.authenticate in the
     * MerchantId task.
     */
    private Account mAccount = null;
    /**
     * Passed by the email callbacks to emailReceiptPostExecute; the MerchantId task writes a local
     * of the same name and saves its result to the session, not to this field.
     */
    private String merchantId = null;
    /**
     * Keeps the once-a-second timer alive: runnable calls afficher only while this is true. Set
     * when the MerchantId dialog opens, cleared on time-out, on a saved merchant id and when
     * TextReceipt finishes.
     */
    private boolean mshowDialog = false;
    private Boolean wasTipPaid = false;
    /*
        For Displaying Dialog
        ------------------------*/
    private Dialog dialog;
    /**
     * Built on the thread that creates the activity, so runnable is posted to and run on the UI
     * thread.
     */
    private Handler handler = new Handler();
    /**
     * Static, so the count is shared by every instance of this activity and carries into a new
     * instance unless a reset point (time-out, backToMainPage, MerchantId success, TextReceipt
     * completion) ran first.
     */
    private static int elapsedSeconds = 0;
    /**
     * Views inside the MerchantId progress dialog; null until that dialog is first built, which is
     * why afficher and TextReceipt check them.
     */
    private TextView mStatus, mStatusTimer;
    /**
     * Each run calls afficher, which posts this runnable again 1000 ms later, so the chain stops
     * when mshowDialog goes false or handler.removeCallbacks drops the pending post.
     */
    private Runnable runnable = () ->
    {
        if (mshowDialog) {
            afficher();
        }
    };


    /**
     * Extra "uniqueId"; printReceipt prints the refund receipt keyed by it instead of by the order
     * id.
     */
    private String uniqueId;

    @BindView(R.id.location_image)
    ImageView mImage;

    @BindView(R.id.billAmount)
    TextView locationName;

    private String mOrderId;
    /**
     * True once a navigation away from this screen is under way; onPause marks power-on "Yes" only
     * while it is false.
     */
    private boolean moveToNext;
    /**
     * Extra "isRefund": switches printReceipt from the sale receipt to the receipt keyed by
     * uniqueId.
     */
    private boolean isRefund;
    /**
     * Extra "final": when true, leaving goes to MainActivity; otherwise to MenuActivity with the
     * open ticket's details.
     */
    private boolean mFinalPayment = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moveToNext = false;
        setContentView(R.layout.activity_receipt_options);
        ButterKnife.bind(this);

        // Covering view shown while auto-printing with tips after; endAutoPrintWait hides it again
        // when a print fails.
        hideScreen = findViewById(R.id.cl_hide_tips_after);

        // Up to 10 connection attempts on USB device index 0, stopping at the first non-null
        // result; the connection field starts null, so at least one attempt is made. If the third
        // attempt succeeds, counter ends at 3 and the loop exits.
        UsbManager manager = (UsbManager) getSystemService(Context.USB_SERVICE);
        USBPort usbPort = new USBPort(manager, this);
        int counter = 0;
        while (counter < 10 && connection == null) {
            connection = usbPort.connect_device(0);
            counter++;
        }
        // Stored in the shared ConnectionInfo only when an attempt succeeded; after 10 null
        // results nothing is stored.
        if (connection != null)
            ConnectionInfo.getInstance().setConnection(connection);

        // setSupportActionBar must run first, or getSupportActionBar would return null for the
        // title and logo calls.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.msg_how_would_like_receipt));
        getSupportActionBar().setLogo(R.mipmap.softpoint_tab_two);

        imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);

        // Setting status and navigation bar colours needs API 21, so older devices keep the theme
        // colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        sessionManager = getSessionManager();
        sessionManager.getCashPrint().equals("Yes");

        // Retrofit client for the email receipt and the time-marker calls.
        datapointService = RetrofitFactory.getInstance().create(DatapointService.class);
        Timber.e("RECEIPTFLOW, got this for split "+getIntent().getDoubleExtra("percentage_covers",0.0));
        // When getIsClover is anything but "no" this stays true, so onPause leaves power-on alone;
        // the branch below sets it back to false whether or not the USB device opens.
        moveToNext = true;

        if (sessionManager.getIsClover().equalsIgnoreCase("no")) {

            // pos_usb is created only when OpenDevice returns PrinterHelper.POS_SUCCESS, which is
            // what onDestroy checks before closing the device.
            usb = new POSUSBAPI(ReceiptOptionActivity.this);
            if (usb.OpenDevice() != PrinterHelper.POS_SUCCESS) {
                moveToNext = false;
            } else {
                pos_usb = new POSSDK_2(usb);
                moveToNext = false;
            }
        }


        Log.d("intent URI", getIntent().toUri(0));


        // Receipt WebView handed to ReceiptFormat for every print below; both WebViews decode text
        // as UTF-8.
        wv = (WebView) findViewById(R.id.webView1);
        wv.getSettings().setDefaultTextEncodingName("utf-8");
        ((WebView) findViewById(R.id.webViewB)).getSettings().setDefaultTextEncodingName("utf-8");


        isRefund = getIntent().getBooleanExtra("isRefund", false);
        /*
        displayType section
         */
        displayType = getIntent().getStringExtra("order_display_type");

        // mOrderId keys the sale receipt, the text receipt and the email request; wasTipPaid
        // chooses between the two auto-print paths.
        mOrderId = getIntent().getStringExtra("orderId");
        mFinalPayment = getIntent().getBooleanExtra("final", false);
        wasTipPaid = getIntent().getBooleanExtra("wasTipPaid", false);
        boolean test = getIntent().getBooleanExtra("cashPayment", false);
        boolean test2 = getIntent().getBooleanExtra("tipAdjust", false);
        // Extra "tipAdjustBtn" forces the auto-print block below even when the auto-print setting
        // lacks "Yes".
        boolean test3 = getIntent().getBooleanExtra("tipAdjustBtn", false);
        String transNo = getIntent().getStringExtra("transactionNo");

        String transactionCode = getIntent().getStringExtra("paymentId");

        uniqueId = getIntent().getStringExtra("uniqueId");

        displayType = getIntent().getStringExtra("order_display_type");
        Timber.e("RECEIPTFLOW---> oncreate displaytype: " + displayType + " uniqueId " + uniqueId);

        Timber.i(">>>>>>>>>>>>>>>>>>>>>MORDERID = " + mOrderId + " TRANSACTION NO " + transNo + " UNIQUEID "+uniqueId);

        // Auto-print runs when the setting contains "Yes" or tipAdjustBtn is set, but only tips
        // "After" prints here; either way receiptOption ends as "AUTO", replacing the "NONE" set
        // inside printReceiptsTipsAfter.
        if (sessionManager.getAutoPrint().contains("Yes") || test3) {

            if (sessionManager.getTips().equals("After")) {

                hideScreen.setVisibility(View.VISIBLE);

                // Shown before the print threads start, so their success or error callbacks have a
                // showing dialog to dismiss.
                progressFragmentProcess.show(getSupportFragmentManager(), "processingDialog");

                printReceiptsTipsAfter((wasTipPaid));

            } else {
                Timber.d("====================caught tips after");
            }

            receiptOption = "AUTO";
        }

        // Input and opt-in stay hidden until Email or Text is chosen.
        editTextEmailOrPhone.setVisibility(View.INVISIBLE);
        sessionManager.getTipAdd();

        Timber.i("testing data %s %s %s", sessionManager.getOptionPrint().equals("No"), sessionManager.getOptionEmail().equals("No"), sessionManager.getOptionText().equals("No"));


        // Options the location turns off are greyed and disabled; the click handler checks the
        // email and text settings again and answers with a toast.
        if (sessionManager.getOptionPrint().equals("No")) {
            btnPrint.setClickable(false);
            btnPrint.setEnabled(false);
            btnPrint.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            btnPrint.setTextColor(getResources().getColor(R.color.light_gray));
        }

        if (sessionManager.getOptionEmail().equals("No")) {
            btnEmail.setClickable(false);
            btnEmail.setEnabled(false);
            btnEmail.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            btnEmail.setTextColor(getResources().getColor(R.color.light_gray));
        }

        if (sessionManager.getOptionText().equals("No")) {
            btnText.setClickable(false);
            btnText.setEnabled(false);
            btnText.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            btnText.setTextColor(getResources().getColor(R.color.light_gray));
        }

        optInCheck.setVisibility(View.INVISIBLE);

        imm.showSoftInput(editTextEmailOrPhone, 0);

        // "No Image" shows the location name as text; any other value is given to Glide as the
        // logo source.
        if (sessionManager.getLogo().equals("No Image")) {
            locationName.setText(sessionManager.getLocationName());
            locationName.setVisibility(View.VISIBLE);
            mImage.setVisibility(View.GONE);
        } else {
            Glide.with(this).load(sessionManager.getLogo()).into(mImage);
            locationName.setVisibility(View.GONE);
        }

        // Only action id 6 is handled: it hides the keyboard and may arm sendReceipt; other ids
        // return false so the field's default handling runs.
        editTextEmailOrPhone.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;

            if (actionId == 6) {

                imm.hideSoftInputFromWindow(editTextEmailOrPhone.getApplicationWindowToken(), 0);
                if (receiptOption.equals("EMAIL")) {

                    // A valid email sets sendReceipt; an invalid one only shows a toast and leaves
                    // the flag as it was. A text option sets the flag with no check on the number.
                    if (EMAIL_ADDRESS_PATTERN.matcher(editTextEmailOrPhone.getText()).matches()) {

                        sendReceipt = true;
                    } else {

                        Toast.makeText(ReceiptOptionActivity.this, getString(R.string.msg_please_select_valid_adrres), Toast.LENGTH_SHORT).show();
                    }

                } else if (receiptOption.equals("TEXT")) {

                    sendReceipt = true;
                }

                handled = true;
            }

            return handled;
        });


    }

    /**
     * One handler for all five buttons: None, Email, Print and Text only record the choice and
     * highlight their button, while Done performs it and leaves the screen.
     */
    @OnClick({R.id.btnPrint, R.id.btnText, R.id.btnEmail, R.id.btnNoReceipt, R.id.btnDone})
    public void onViewClicker(View v) {
        Timber.i("CLICK");
        switch (v.getId()) {

            case R.id.btnNoReceipt:

                // Clears sendReceipt so a later Done sends nothing; receiptReady is left as it is.
                receiptOption = "NONE";
                sendReceipt = false;
                editTextEmailOrPhone.setVisibility(View.INVISIBLE);
                optInCheck.setVisibility(View.INVISIBLE);
                btnNone.setSelected(true);
                btnEmail.setSelected(false);
                btnText.setSelected(false);
                btnPrint.setSelected(false);
                btnPrint.setTextColor(Color.BLACK);
                btnEmail.setTextColor(Color.BLACK);
                btnText.setTextColor(Color.BLACK);
                btnNone.setTextColor(Color.WHITE);
                break;


            case R.id.btnEmail:

                // A second tap on a selected Email button clears the choice back to "NONE" and
                // hides the input, but does not highlight None.
                if (btnEmail.isSelected()) {

                    btnEmail.setSelected(false);
                    btnEmail.setTextColor(Color.BLACK);
                    receiptOption = "NONE";
                    receiptReady = true;
                    sendReceipt = false;
                    editTextEmailOrPhone.setVisibility(View.INVISIBLE);
                    optInCheck.setVisibility(View.INVISIBLE);
                    imm.hideSoftInputFromWindow(editTextEmailOrPhone.getWindowToken(), 0);
                } else {

                    if (sessionManager.getOptionEmail().equals("No")) {
                        Toast.makeText(ReceiptOptionActivity.this, getString(R.string.msg_location_not_configured), Toast.LENGTH_SHORT).show();
                    } else {

                        // sendReceipt goes false because Done decides an email send by the pattern
                        // check, not by this flag.
                        receiptOption = "EMAIL";
                        editTextEmailOrPhone.setVisibility(View.VISIBLE);
                        optInCheck.setVisibility(View.VISIBLE);
                        editTextEmailOrPhone.setHint("Enter A Valid Email");
                        editTextEmailOrPhone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                        editTextEmailOrPhone.requestFocus();
                        imm.showSoftInput(editTextEmailOrPhone, 0);
                        btnEmail.setSelected(true);
                        btnPrint.setSelected(false);
                        btnText.setSelected(false);
                        btnNone.setSelected(false);
                        btnNone.setTextColor(Color.BLACK);
                        btnEmail.setTextColor(Color.WHITE);
                        btnPrint.setTextColor(Color.BLACK);
                        btnText.setTextColor(Color.BLACK);
                        // Done turns orange once an option needing input is chosen.
                        btnDone.setBackgroundColor(getResources().getColor(R.color.color_bright_orange));
                        btnDone.setTextColor(Color.WHITE);
                        receiptReady = true;
                        sendReceipt = false;
                    }
                }
                break;
            case R.id.btnPrint:

                // Only records the choice; printing starts when Done is pressed, and receiptReady
                // and sendReceipt are untouched.
                receiptOption = "PRINT";
                editTextEmailOrPhone.setVisibility(View.INVISIBLE);
                optInCheck.setVisibility(View.INVISIBLE);
                btnPrint.setSelected(true);
                btnEmail.setSelected(false);
                btnText.setSelected(false);
                btnNone.setSelected(false);
                btnNone.setTextColor(Color.BLACK);
                btnPrint.setTextColor(Color.WHITE);
                btnEmail.setTextColor(Color.BLACK);
                btnText.setTextColor(Color.BLACK);
                Timber.i("Print button");
                break;
            case R.id.btnText:


                if (sessionManager.getOptionText().equals("No")) {
                    Toast.makeText(ReceiptOptionActivity.this, getString(R.string.msg_location_not_configured), Toast.LENGTH_SHORT).show();
                } else {
                    receiptOption = "TEXT";
                    editTextEmailOrPhone.setVisibility(View.VISIBLE);
                    // The opt-in box is removed from layout (GONE) for text, unlike the INVISIBLE
                    // used elsewhere, and the field switches to a phone keypad.
                    optInCheck.setVisibility(View.GONE);
                    editTextEmailOrPhone.setHint("Enter A Valid Phone");
                    editTextEmailOrPhone.setInputType(InputType.TYPE_CLASS_PHONE);
                    editTextEmailOrPhone.requestFocus();
                    imm.showSoftInput(editTextEmailOrPhone, 0);
                    btnText.setSelected(true);
                    btnEmail.setSelected(false);
                    btnPrint.setSelected(false);
                    btnNone.setSelected(false);
                    btnNone.setTextColor(Color.BLACK);
                    btnText.setTextColor(Color.WHITE);
                    btnEmail.setTextColor(Color.BLACK);
                    btnPrint.setTextColor(Color.BLACK);
                    btnDone.setBackgroundColor(getResources().getColor(R.color.color_bright_orange));
                    btnDone.setTextColor(Color.WHITE);
                    receiptReady = true;
                    // TEXT sends from Done as after the keyboard "done" action, which sets
                    // sendReceipt to true with no format check too.
                    sendReceipt = true;
                }
                break;

            case R.id.btnDone:
                // This first switch copies receiptOption into test only for the four known
                // options; any other value, such as "AUTO", leaves test empty, no case below
                // matches, and only the navigation at the end runs.
                String test = "";
                Timber.tag("TEXTRECEIPT").d("option is " + receiptOption);
                switch (receiptOption) {

                    case "NONE":
                        test = "NONE";
                        break;

                    case "PRINT":
                        test = "PRINT";
                        break;

                    case "EMAIL":
                        test = "EMAIL";
                        break;

                    case "TEXT":
                        test = "TEXT";
                        break;
                }

                switch (test) {
                    case "NONE":

                        break;

                    case "PRINT":

                        // Prints the customer copy (isMerchant false) on a worker thread, then
                        // navigates at once without waiting for the printer.
                        printReceipt(false);
                        break;

                    case "EMAIL":

                        // The address is checked at Done as well, since Email can be chosen and
                        // Done pressed without the keyboard action ever running. An invalid
                        // address shows a toast and returns, keeping the screen open; a valid one
                        // leads to emailReceipt, because receiptOption equals "EMAIL" on this
                        // path.
                        if (EMAIL_ADDRESS_PATTERN.matcher(editTextEmailOrPhone.getText()).matches()) {

                            sendReceipt = false;

                            if (receiptReady) {

                                switch (receiptOption) {

                                    case "EMAIL":
                                        emailReceipt();

                                        break;
                                    case "TEXT":
                                        Toast.makeText(this, getString(R.string.msg_please_enter_valid_phone_receipt), Toast.LENGTH_SHORT).show();
                                        break;
                                }
                            } else {
                                Toast.makeText(ReceiptOptionActivity.this, getString(R.string.msg_please_select_a_receipt), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(ReceiptOptionActivity.this, getString(R.string.msg_please_select_valid_adrres), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        break;
                    case "TEXT":
                        Timber.tag("TEXTRECEIPT").d("should be texting with (receiptReady) true / (sendReceipt) false?   " +
                                receiptOption + "/" + sendReceipt);
                        // With sendReceipt set, TextReceipt sends the text and this returns; the
                        // task's onPostExecute navigates. Without it, the method logs and falls
                        // through to navigate with nothing sent.
                        if (receiptReady) {

                            if (sendReceipt) {

                                Timber.d(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>text receipt firing");
                                Toast.makeText(this, getString(R.string.msg_send_text), Toast.LENGTH_SHORT).show();
                                new TextReceipt(mOrderId).execute();
                                return;
                            } else {

                                Log.i(ReceiptOptionActivity.class.getSimpleName(), "This was called step one");
                            }

                        } else {
                            Toast.makeText(ReceiptOptionActivity.this, getString(R.string.msg_please_select_a_receipt), Toast.LENGTH_SHORT).show();
                        }
                        break;
                }

                // Navigation runs right after an email send is queued, whether or not the request
                // has finished, so the email callbacks may then run after finish(). A queued text
                // receipt and an invalid email return before this point.
                if (mFinalPayment) {
                    // Final payment returns to MainActivity; otherwise MenuActivity reopens with
                    // the current ticket's number, id, open time, unique id, employee, display
                    // type and split percentage.
                    backToMainPage();
                } else {
                    // Set before startActivity so onPause, which runs as this screen leaves, does
                    // not mark power-on.
                    moveToNext = true;
                    Timber.e("RECEIPTFLOW ---> Back to menu 2");
                    Intent mainPage = new Intent(this, MenuActivity.class);
                    mainPage.putExtra("ticketNum", sessionManager.getTicketNumber());
                    mainPage.putExtra("ticketID", sessionManager.getTicket());
                    mainPage.putExtra("openedAt", sessionManager.getOpen());
                    mainPage.putExtra("mUniqueId", getIntent().getStringExtra("uniqueId"));
                    mainPage.putExtra("employee", sessionManager.getLoginEmployee());
                    mainPage.putExtra("order_display_type", getIntent().getStringExtra("order_display_type"));
                    mainPage.putExtra("percentage_covers", getIntent().getDoubleExtra("percentage_covers", 0));
                    mainPage.putExtra("extra_option", 100);
                    startActivity(mainPage);
                    finish();
                }

                break;
        }

    }

    /********************************************************************************/
    //                                       PRINT
    /*******************************************************************************/

    private WebView wv;
    /**
     * USB printer connection from onCreate's connect loop, also handed to ConnectionInfo.
     */
    private USBPortConnection connection;
    /**
     * Created only when OpenDevice succeeds; onDestroy uses it as the sign that usb must be
     * closed.
     */
    private POSSDK_2 pos_usb;

    private POSInterfaceAPI usb;
    /**
     * Slot ("1" or "2") from the latest Start time marker; the Start reply is stored in log1 or
     * log2 according to it.
     */
    private String logCatch;


    private void printReceipt(Boolean isMerchant) {
        showProgressDialogFragment(getString(R.string.msg_creating_receipt));

        // Read on the UI thread before the worker starts; the thread itself only calls
        // ReceiptFormat.
        boolean areTipsAfter = sessionManager.getTips().equalsIgnoreCase("after");
        new Thread(() -> {

            Timber.d("CALLING FOR SALE RECEIPT 1");
            Timber.e("RECEIPTFLOW --> going to print this for order " + mOrderId);
            // Refunds print the receipt keyed by uniqueId with an empty third argument; sales
            // print by mOrderId with the merchant or customer choice and the tips mode. Neither
            // call gets a listener, so nothing here learns whether the print worked.
            if (!isRefund) {

                ReceiptFormat.printSaleReceipt(mOrderId, wv, isMerchant, areTipsAfter, null);
            } else {

                ReceiptFormat.printReceipt(uniqueId,wv,"",null);
            }
        }).start();
        // Runs right after the thread starts, so the dialog closes without waiting for the print.
        closeProgressDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The account is looked up only while power-on reads "No", and once found it is kept for
        // later resumes.
        if (sessionManager.getPowerOn().equals("No")) {

            if (mAccount == null) {

                mAccount = CloverAccount.getAccount(this);
            }
        }


    }

    @Override
    protected void onPause() {
        super.onPause();

        // Leaving with no navigation in progress, including the non-Clover start state, records
        // power-on as "Yes", which also stops onResume from fetching the account afterwards.
        if (!moveToNext) {
            sessionManager.savePowerOn("Yes");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // pos_usb is non-null only when OpenDevice succeeded, so the device is closed only when it
        // was opened.
        if (pos_usb != null) {
            usb.CloseDevice();
        }
    }

    /**
     * Ticks the dialog timer once a second; after 120 ticks shows a server time-out alert.
     */
    private void afficher() {


        // The label shows the count before it is increased, so the first tick shows 0. The 120th
        // tick shows 119, raises the count to 120 and ends the chain instead of posting again,
        // about two minutes after the dialog opened.
        if (mStatusTimer != null)
            mStatusTimer.setText("" + elapsedSeconds);

        elapsedSeconds++;
        if (elapsedSeconds >= 120) {

            // Stops the chain, clears the flag and resets the shared count before replacing the
            // progress dialog; dismiss is wrapped because the dialog field may be null or already
            // detached.
            handler.removeCallbacks(runnable);
            mshowDialog = false;
            elapsedSeconds = 0;
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
            // A local dialog that hides the field of the same name; not cancelable, so its button,
            // which opens PinPadPageActivity and finishes this screen, is the way out.
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_alert_dialog);
            dialog.setCancelable(false);
            TextView mVersionText = dialog.findViewById(R.id.alert_text);
            mVersionText.setText(getString(R.string.msg_server_time_out));
            Button mBtn = dialog.findViewById(R.id.alert_button);
            mBtn.setOnClickListener(view -> {
                try {
                    dialog.dismiss();
                    Intent startIntent = new Intent(ReceiptOptionActivity.this, PinPadPageActivity.class);
                    startActivity(startIntent);

                    finish();
                } catch (Exception ignored) {

                }

            });

            try {
                if (!dialog.isShowing())
                    dialog.show();

            } catch (Exception ignored) {

            }


        } else {


            // Below 120 the next tick is posted one second later.
            handler.postDelayed(runnable, 1000);
        }


    }

    /**
     * Sets moveToNext first so onPause leaves power-on alone, then stops the timer and resets the
     * shared count before finishing.
     */
    private void backToMainPage() {
        Timber.i("Moving to main page");

        moveToNext = true;
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        handler.removeCallbacks(runnable);
        elapsedSeconds = 0;
        finish();
    }

    private void emailReceipt() {

        // Start marker with slot "2": its reply is stored in log2, which emailReceiptPostExecute
        // sends with the End marker.
        timeMarker("Start", "Email_Receipt", "2");
        // A local that hides the uniqueId field; both come from the same "uniqueId" extra.
        String uniqueId = getIntent().getStringExtra("uniqueId");
        String emailAddress = editTextEmailOrPhone.getText().toString();
        Call<String> call = null;

        // Shown before the request is sent; the server's answer is never reported to the cashier.
        Toast.makeText(this, getString(R.string.msg_email_receipt_will_sent), Toast.LENGTH_LONG).show();
        // A checked opt-in sends "1" as the third argument and an unchecked one an empty string;
        // the other arguments are the same.
        if (optInCheck.isChecked()) {

            call = datapointService.emailReceipt(emailAddress, uniqueId, "1", mOrderId, "ip", "recopt");
        } else {

            call = datapointService.emailReceipt(emailAddress, uniqueId, "", mOrderId, "ip", "recopt");
        }

        // Success and failure both end in emailReceiptPostExecute with the merchantId field, so
        // the follow-up does not depend on the server's answer; the response body is only printed.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getApplicationContext());
                System.out.println(response.body());
                emailReceiptPostExecute(merchantId);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                System.out.println(t.getMessage());
                emailReceiptPostExecute(merchantId);
            }
        });


    }

    private void emailReceiptPostExecute(String result) {

        // When the session is Clover and the merchant id passed in is null or empty, the
        // MerchantId task starts instead and no End marker is sent.
        if (sessionManager.getIsClover().equals("Yes") && (result == null || TextUtils.isEmpty(result))) {
            showToastMessage(getString(R.string.msg_merchant_id_not_available));
            new MerchantId().execute();
            return;
        }

        // With a network the End marker is sent with log2; without one an alert is shown and the
        // End marker is still attempted. log2 holds this send's Start reply only if it arrived
        // before this point; otherwise it keeps its earlier value.
        if (haveNetworkConnection()) {

            timeMarker("End", "Email_Receipt", log2);
        } else {
            // Not cancelable; its button opens PinPadPageActivity and finishes this screen. show
            // is skipped when the activity is already finishing, as it is once Done has navigated.
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_alert_dialog);
            dialog.setCancelable(false);
            TextView mVersionText = dialog.findViewById(R.id.alert_text);
            mVersionText.setText(getString(R.string.msg_softpoint_temporarily_unable_msg));
            Button mBtn = dialog.findViewById(R.id.alert_button);
            mBtn.setOnClickListener(view -> {
                try {
                    dialog.dismiss();
                    Intent startIntent = new Intent(ReceiptOptionActivity.this, PinPadPageActivity.class);
                    startActivity(startIntent);

                    finish();
                } catch (Exception ignored) {

                }

            });
            try {
                if (!this.isFinishing())
                    dialog.show();
            } catch (Exception ignored) {

            }

            timeMarker("End", "Email_Receipt", log2);
        }

    }

    /**
     * Arguments of the latest timeMarker call, read again by its response callback.
     */
    private String whenAmI, whereAmI, exact;

    @Override
    protected void timeMarker(String whenAmI, String atPoint, String exact) {

        // Shared fields, not locals: the callback reads whenAmI and logCatch when the reply
        // arrives, so another timeMarker call made before then decides where that body goes. For
        // example, a Start for slot "1" quickly followed by an End leaves whenAmI at "End", and
        // the Start's reply is not stored.
        this.whenAmI = whenAmI;
        this.whereAmI = atPoint;
        if (whenAmI.equals("End")) {
            // End keeps its third argument as exact, the id sent to the server; Start keeps it as
            // logCatch, the slot for the reply.
            this.exact = exact;
        } else if (this.whenAmI.equals("Start")) {
            this.logCatch = exact;
        }

        Call<String> responseCall;

        // Start sends location, phase, point, API token, device id and terminal id; End sends the
        // same first four and exact in place of the device id. The first four and exact are
        // URL-encoded; device and terminal ids go as they are.
        if (this.whenAmI.equals("Start")) {
            responseCall = datapointService.updateTimeMakerStart(URLEncoder.encode(sessionManager.getLocationId()),
                    URLEncoder.encode(this.whenAmI),
                    URLEncoder.encode(atPoint),
                    URLEncoder.encode(sessionManager.getAPIToken()), sessionManager.getDeviceId(), sessionManager.getTermialID());
        } else {
            responseCall = datapointService.updateTimeMakerEnd(URLEncoder.encode(sessionManager.getLocationId()),
                    URLEncoder.encode(this.whenAmI),
                    URLEncoder.encode(atPoint),
                    URLEncoder.encode(sessionManager.getAPIToken()),
                    URLEncoder.encode(this.exact), sessionManager.getTermialID());
        }


        responseCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getApplicationContext());

                System.out.println(response.body());

                // Only successful non-End replies are kept: slot "1" fills log1 for the text
                // receipt and slot "2" fills log2 for the email receipt and merchant id lookup.
                if (response.isSuccessful()) {
                    if (!whenAmI.equals("End")) {
                        switch (logCatch) {
                            case "1":
                                log1 = response.body();
                                break;
                            case "2":
                                log2 = response.body();
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                String url = call.request().url().toString();
                Log.d(SplashActivity.class.getSimpleName(), t.getMessage());
            }
        });
    }

    /**
     * Posts to the UI thread so the background parts of the tasks below can show toasts.
     */
    private void showToastMessage(final String message) {

        runOnUiThread(() -> Toast.makeText(ReceiptOptionActivity.this, message, Toast.LENGTH_SHORT).show());
    }

    /**
     * Finds and caches the merchant id that Clover text receipts need: it shows a timed progress
     * dialog, authenticates through CloverAuth, asks the backend for the id, registers the token
     * and saves the result to the session.
     */
    private class MerchantId extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Start marker with slot "2", the same slot as the email receipt, so its reply also
            // lands in log2.
            timeMarker("Start", "Merchant_ID", "2");
            // Kept in the shared dialog field so afficher, onPostExecute and TextReceipt can
            // dismiss it.
            dialog = new Dialog(ReceiptOptionActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_progress_dialog);
            dialog.setCancelable(true);

            mStatus = dialog.findViewById(R.id.status_text);
            mStatusTimer = dialog.findViewById(R.id.progress_text);
            Button mStartBtn = dialog.findViewById(R.id.cancel_btn);
            // Cancel closes only the dialog; mshowDialog stays true, so the timer keeps ticking
            // toward the time-out alert.
            mStartBtn.setOnClickListener(view2 -> {
                try {
                    dialog.dismiss();
                } catch (Exception ignored) {

                }
            });
            mStatus.setText(getString(R.string.msg_obtainig_merchant_id));

            // A fresh dialog is not showing yet, so this branch runs; the flag is set before
            // runnable.run so the first tick happens now and schedules the next.
            if (!dialog.isShowing()) {

                mshowDialog = true;
                try {
                    if (!ReceiptOptionActivity.this.isFinishing())
                        dialog.show();

                } catch (Exception ignored) {

                }

                runnable.run();
            }

        }

        @Override
        protected final String doInBackground(Void... urls) {

            // Empty means no id: returned when there is no network or the session is not Clover.
            String merchantId = "";

            try {
                if (!haveNetworkConnection()) {
                    SpannableString ss = new SpannableString(getString(R.string.msg_softpoint_unable_connect_your_network));
                    ss.setSpan(new ForegroundColorSpan(Color.WHITE), 0, ss.length(), 0);
                    Toast.makeText(ReceiptOptionActivity.this, ss, Toast.LENGTH_SHORT).show();
                    return merchantId;
                }


                // Get Auth Token
                String auth_token = null;
                // Success marks the session as Clover and any exception as not Clover, so this
                // call also sets the flag the rest of the screen reads.
                try {
                    auth_token = CloverAuth.authenticate(ReceiptOptionActivity.this, mAccount).authToken;
                    sessionManager.saveIsClover("Yes");
                } catch (Exception ex) {

                    sessionManager.saveIsClover("No");
                }


                if (!sessionManager.getIsClover().equals("Yes")) {
                    return merchantId;
                }

                // An id already in the session is returned with no network call.
                if ((sessionManager.getMerchantId().isEmpty() || sessionManager.getMerchantId().equals(""))) {

                    String urlstr;
                    try {
                        // If building the query throws, for example on a null auth_token, the task
                        // returns "No-Merchant".
                        urlstr = "https://lb.pos-backend.example:2351//api/cloverapps/v061/dp_verify_merchant.php?access_token=" + URLEncoder.encode(auth_token) + "&token=" + URLEncoder.encode(sessionManager.getAPIToken());
                        // Query carries access tokens, so only the endpoint is logged
                        System.out.println("urlstr>>" + urlstr.substring(0, urlstr.indexOf('?')));
                    } catch (Exception e) {
                        merchantId = sessionManager.getMerchantId();
                        return "No-Merchant";
                    }
                    HttpURLConnection connection = null;
                    try {
                        // The body is read line by line and joined without line breaks before JSON
                        // parsing; a missing "merchantId" key throws and lands in the catch below.
                        connection = (HttpURLConnection) new URL(urlstr).openConnection();
                        InputStream in = connection.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                        StringBuilder responseStrBuilder = new StringBuilder();

                        String inputStr;
                        while ((inputStr = reader.readLine()) != null)
                            responseStrBuilder.append(inputStr);

                        JSONObject merchantIdResponse = new JSONObject(responseStrBuilder.toString());
                        merchantId = merchantIdResponse.getString("merchantId");

                        String urlstr2;
                        // With an id, a second request registers the token for that merchant; its
                        // body is read and ignored and its errors are only printed, so the id is
                        // returned whether or not it succeeds.
                        if (merchantId != null && !TextUtils.isEmpty(merchantId)) {
                            try {
                                connection.disconnect();
                                urlstr2 = "https://lb.pos-backend.example:2351//api/cloverapps/v061/update_clover_token.php?merchant_id=" + URLEncoder.encode(merchantId) + "&access_token=" + URLEncoder.encode(auth_token) + "&token=" + URLEncoder.encode(sessionManager.getAPIToken());
                                System.out.println("updateURL>> " + urlstr2.substring(0, urlstr2.indexOf('?')));
                                connection = (HttpURLConnection) new URL(urlstr2).openConnection();
                                InputStream in2 = connection.getInputStream();
                                BufferedReader reader2 = new BufferedReader(new InputStreamReader(in2));
                                StringBuilder res = new StringBuilder();

                                while ((inputStr = reader2.readLine()) != null)
                                    res.append(inputStr);

                            } catch (Exception ignored) {
                                ignored.printStackTrace();
                            } finally {
                                connection.disconnect();
                            }


                            return merchantId;
                        } else {
                            try {
                                connection.disconnect();
                            } catch (Exception ignored) {
                            }
                            // An empty id from the backend is reported as "No-Merchant".
                            return "No-Merchant";
                        }

                    } catch (Exception e) {
                        // Any connection, read or JSON error shows two toasts and gives
                        // "No-Merchant"; disconnect is wrapped because connection is still null
                        // when openConnection failed.
                        showToastMessage("MerchantId: verify merchant error: " + e.getMessage());
                        e.printStackTrace();
                        showToastMessage(getString(R.string.msg_sofpoint_unable_to_connect_network));
                        try {
                            connection.disconnect();
                        } catch (Exception ignored) {
                        }
                        return "No-Merchant";
                    } finally {
                        // Disconnects again on every exit; a repeated disconnect or a null
                        // connection is swallowed.
                        try {
                            connection.disconnect();
                        } catch (Exception ignored) {
                        }
                    }
                } else {
                    return sessionManager.getMerchantId();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return merchantId;
        }

        @Override
        protected final void onPostExecute(String result) {

            // Clover with an empty result keeps the dialog and timer running and only shows a
            // toast. Any other result is saved, including "No-Merchant", which is non-empty and is
            // then returned from the session on later runs without asking the backend.
            if (sessionManager.getIsClover().equals("Yes") && (result == null || TextUtils.isEmpty(result))) {
                showToastMessage(getString(R.string.msg_encountered_problem_in_fetching));
                return;
            }

            showToastMessage(getString(R.string.msg_merchant_id_available));
            sessionManager.saveMerchantId(result);
            // The timer is stopped and the shared count reset only after a result has been saved.
            handler.removeCallbacks(runnable);
            mshowDialog = false;

            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

            elapsedSeconds = 0;
        }
        /*
         _____END MERCHANT ID ________________________
       */
    }

    /**
     * Sends the receipt as a text message through an HTTP GET and then navigates; its result is
     * the merchant id used, null when a Clover session has none, which sends the flow to
     * MerchantId.
     */
    class TextReceipt extends AsyncTask<Void, Void, String> {

        String orderId;
        String mPhone;

        public TextReceipt(String orderNumber) {

            orderId = orderNumber;
            // The phone number is read once here on the UI thread, so later edits do not change
            // what is sent.
            mPhone = editTextEmailOrPhone.getText().toString();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Start marker with slot "1", whose reply fills log1 for the End marker in
            // onPostExecute.
            timeMarker("Start", "Text_Receipt", "1");

            // mStatus exists only after a MerchantId dialog was built, so on a first send there is
            // no status to update.
            if (mStatus != null) {

                mStatus.setText(getString(R.string.msg_sending_receipt));
                Timber.d(">>>>>>>>>>>>>>>sending receipt");
            }
        }

        @Override
        protected String doInBackground(Void... voids) {


            String merchantId = null;
            String getOrder = "";

            // Clover sessions need a saved merchant id: without one the task returns null at once
            // with no request. Non-Clover sessions omit merchant_id and also return null, but
            // onPostExecute treats null as a problem only when the session is Clover.
            if (sessionManager.getIsClover().equals("Yes")) {
                if (sessionManager.getMerchantId() == null || TextUtils.isEmpty(sessionManager.getMerchantId())) {
                    return null;
                } else {
                    merchantId = sessionManager.getMerchantId();
                    // Only the phone number is URL-encoded; the other values go into the query as
                    // stored.
                    getOrder = "https://lb.pos-backend.example:2351/DPS/version/061/api/dp_text_order_receipt.php?merchant_id=" + sessionManager.getMerchantId() + "&location_id=" + sessionManager.getLocationId() + "&phone=" + URLEncoder.encode(mPhone) + "&order_id=" + orderId + "&token=" + sessionManager.getAPIToken() + "&terminal_id=" + sessionManager.getTermialID();
                }

            } else {

                getOrder = "https://lb.pos-backend.example:2351/DPS/version/061/api/dp_text_order_receipt.php?location_id=" + sessionManager.getLocationId() + "&phone=" + URLEncoder.encode(mPhone) + "&order_id=" + orderId + "&token=" + sessionManager.getAPIToken() + "&terminal_id=" + sessionManager.getTermialID();
            }

            // Query carries the API token, so only the endpoint is logged
            System.out.println("textURL>> " + getOrder.substring(0, getOrder.indexOf('?')));
            HttpURLConnection con = null;
            // The reply is read fully and discarded, and errors are only printed, so a failed
            // request still reaches onPostExecute with the merchant id and navigates the same way
            // as a successful one.
            try {
                con = (HttpURLConnection) new URL(getOrder).openConnection();

                java.io.InputStream in = con.getInputStream();

                BufferedReader reader = new BufferedReader(new InputStreamReader(in));

                StringBuilder responseStrBuilder = new StringBuilder();

                String inputStr;


                while ((inputStr = reader.readLine()) != null)
                    responseStrBuilder.append(inputStr);


            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (con != null)
                    con.disconnect();
            }
            return merchantId;
        }

        @Override
        protected void onPostExecute(String s) {
            // The timer and any MerchantId dialog are cleared first, whatever the outcome.
            handler.removeCallbacks(runnable);
            mshowDialog = false;
            elapsedSeconds = 0;

            try {
                dialog.dismiss();
            } catch (Exception ignored) {

            }
            super.onPostExecute(s);

            // A Clover session without a merchant id starts MerchantId and stays on this screen;
            // pressing Done again retries the text once the id is saved.
            if (sessionManager.getIsClover().equals("Yes") && (s == null || TextUtils.isEmpty(s))) {
                showToastMessage(getString(R.string.msg_merchant_id_not_available));
                new MerchantId().execute();
                return;
            }
            if (haveNetworkConnection()) {
                // The End marker carries log1, the reply to the Start marker sent in onPreExecute,
                // if it has arrived.
                timeMarker("End", "Text_Receipt", log1);


                if (mFinalPayment) {

                    Timber.e("RECEIPTFLOW ---> TIPS BEFORE GOT HERE 1");
                    Timber.e("RECEIPTFLOW --> back to menu 4");
                    // True when RetailFastPostingNewCheck is "yes" and RetailFastPosting is "Yes"
                    // or "No", case ignored: MenuActivity opens with empty ticket fields for a new
                    // check. Any other combination goes to MainActivity with an empty
                    // quick_ticket.
                    if ((sessionManager.getRetailFastPosting().equalsIgnoreCase("Yes") && sessionManager.getRetailFastPostingNewCheck().equalsIgnoreCase("yes")) || (sessionManager.getRetailFastPosting().equalsIgnoreCase("No") && sessionManager.getRetailFastPostingNewCheck().equalsIgnoreCase("yes"))) {

                        moveToNext = true;

                        Intent mainPage = new Intent(ReceiptOptionActivity.this, MenuActivity.class);
                        mainPage.putExtra("ticketNum", "");
                        mainPage.putExtra("ticketID", "");
                        mainPage.putExtra("openedAt", "");
                        mainPage.putExtra("employee", sessionManager.getLoginEmployee());
                        mainPage.putExtra("percentage_covers", getIntent().getDoubleExtra("percentage_covers", 0));
                        mainPage.putExtra("extra_option", 100);
                        startActivity(mainPage);
                        handler.removeCallbacks(runnable);
                        elapsedSeconds = 0;
                        finish();

                    } else {
                        Timber.e("RECEIPTFLOW ---> TIPS BEFORE GOT HERE 2");
                        Timber.i("Main move 5");
                        moveToNext = true;
                        Intent intent = new Intent(ReceiptOptionActivity.this, MainActivity.class);
                        intent.putExtra("quick_ticket", "");
                        startActivity(intent);
                        handler.removeCallbacks(runnable);
                        elapsedSeconds = 0;
                        finish();
                    }

                } else {
                    Timber.e("RECEIPTFLOW ---> TIPS BEFORE GOT HERE 3");

                    handler.removeCallbacks(runnable);
                    elapsedSeconds = 0;

                    moveToNext = true;
                    Timber.e("RECEIPTFLOW --> back to menu 5");
                    // Not final: MenuActivity reopens on the current ticket with the same extras
                    // as Done's own navigation.
                    Intent mainPage = new Intent(ReceiptOptionActivity.this, MenuActivity.class);
                    mainPage.putExtra("ticketNum", sessionManager.getTicketNumber());
                    mainPage.putExtra("ticketID", sessionManager.getTicket());
                    mainPage.putExtra("openedAt", sessionManager.getOpen());
                    mainPage.putExtra("mUniqueId", getIntent().getStringExtra("uniqueId"));
                    mainPage.putExtra("employee", sessionManager.getLoginEmployee());
                    mainPage.putExtra("order_display_type", getIntent().getStringExtra("order_display_type"));
                    mainPage.putExtra("percentage_covers", getIntent().getDoubleExtra("percentage_covers", 0));
                    mainPage.putExtra("extra_option", 100);
                    startActivity(mainPage);
                    finish();


                }

            } else {

                // Without a network the alert text comes from Utils.SOFTPOINT_ERR_MESSAGE and its
                // button leads to PinPadPageActivity; the End marker is still sent afterwards.
                Dialog dialog = new Dialog(ReceiptOptionActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.custom_alert_dialog);
                dialog.setCancelable(false);
                TextView mVersionText = dialog.findViewById(R.id.alert_text);
                mVersionText.setText(Utils.SOFTPOINT_ERR_MESSAGE);
                Button mBtn = dialog.findViewById(R.id.alert_button);
                mBtn.setOnClickListener(view -> {
                    try {
                        dialog.dismiss();

                        Intent startIntent = new Intent(ReceiptOptionActivity.this, PinPadPageActivity.class);
                        startActivity(startIntent);

                        finish();
                    } catch (Exception ignored) {

                    }

                });
                try {
                    if (!ReceiptOptionActivity.this.isFinishing())
                        dialog.show();
                } catch (Exception ignored) {

                }

                timeMarker("End", "Text_Receipt", log1);
            }
        }
    }


    /**
     * Renders a view to a bitmap whose width depends on the printer: 330 for network printing, 450
     * on the three models listed, 350 otherwise. The view is measured with no size limits and laid
     * out at its natural size, so the height follows its content and anything wider than the
     * chosen width is cut off. A view measuring zero high makes Bitmap.createBitmap throw.
     */
    private Bitmap createBitmapFromView(View view) {
        Timber.tag("PRINT").i("Starting bitmap");
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bmp = null;
        if (SoftPointApplication.getSessionManager().getAppPrinting().equalsIgnoreCase("Network")) {
            bmp = Bitmap.createBitmap(330, view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        } else {
            if (Build.MODEL.equals("E500") || Build.MODEL.equals("E700") || Build.MODEL.equals("E800")) {
               POSLinkPrinter.RecommendWidth.MODEL_MAP_RECOMMEND_WIDTH.get(Build.MODEL);
                bmp = Bitmap.createBitmap(450, view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            } else {
                bmp = Bitmap.createBitmap(350, view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            }
        }
        Timber.tag("PRINT").i("Drawing Bitmap");
        Canvas canvas = new Canvas(bmp);
        view.draw(canvas);
        Timber.tag("PRINT").i("Returning bitmap");
        return bmp;
    }

    /**
     * Auto-print path for tips-after. When the tip is unpaid, the merchant copy prints first and
     * the customer copy runs only from that print's onSuccess, so the two never interleave on the
     * printer. When the tip is paid, only one copy with isMerchant true and areTipsAfter false is
     * printed. On a failed print the progress dialog and the covering view are removed, and
     * moveToNext is not set.
     */
    private void printReceiptsTipsAfter(boolean isPaid) {


        // Runs the None handler so the buttons show None selected; onCreate sets receiptOption to
        // "AUTO" right after this method returns.
        btnNone.callOnClick();
        Timber.d("==========================printing receipts for tips after order id is " + mOrderId + " transaction number " + getIntent().getStringExtra("transactionNo"));
        // The only caller runs this under tips "After", so this is true there.
        boolean areTipsAfter = sessionManager.getTips().equalsIgnoreCase("after");
        if (!isPaid) {
            Timber.e("RECEIPTFLOW hitting tip was not paid, is final payment? " + mFinalPayment);
            // Never started: its run() is called directly from the merchant copy's onSuccess, so
            // the customer copy prints on whatever thread delivers that callback.
            Thread second = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Customer copy (isMerchant false).
                    ReceiptFormat.printSaleReceipt(mOrderId, wv, false, areTipsAfter, new PrinterListener() {
                        @Override
                        public void onSuccess(String message) {

                            progressFragmentProcess.dismiss();

                            moveToNext = true;
                            // Final payment opens MainActivity without calling finish, so this
                            // screen stays in the back stack; otherwise MenuActivity opens with
                            // the ticket extras but no extra_option, and this screen finishes.
                            if (mFinalPayment) {

                                Intent homePage = new Intent(ReceiptOptionActivity.this, MainActivity.class);
                                startActivity(homePage);

                            } else {
                                Timber.e("RECEIPTFLOW --> back to menu 6");
                                Intent mainPage = new Intent(ReceiptOptionActivity.this, MenuActivity.class);
                                mainPage.putExtra("ticketNum", sessionManager.getTicketNumber());
                                mainPage.putExtra("ticketID", sessionManager.getTicket());
                                mainPage.putExtra("openedAt", sessionManager.getOpen());
                                mainPage.putExtra("mUniqueId", getIntent().getStringExtra("uniqueId"));
                                mainPage.putExtra("employee", sessionManager.getLoginEmployee());
                                mainPage.putExtra("order_display_type", getIntent().getStringExtra("order_display_type"));
                                mainPage.putExtra("percentage_covers", getIntent().getDoubleExtra("percentage_covers", 0));
                                startActivity(mainPage);
                                finish();

                            }
                        }

                        @Override
                        public void onError(int errorCode, String message) {
                            // A failed customer copy uncovers the option buttons for a manual
                            // choice.
                            endAutoPrintWait();
                        }

                        @Override
                        public void onReceiptPrintComplete(String message) {
                        }
                    });
                }
            });

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Merchant copy, printed first.
                    ReceiptFormat.printSaleReceipt(mOrderId, wv, true, areTipsAfter, new PrinterListener() {
                        @Override
                        public void onSuccess(String message) {

                            second.run();

                        }

                        @Override
                        public void onError(int errorCode, String message) {
                            endAutoPrintWait();
                        }

                        @Override
                        public void onReceiptPrintComplete(String message) {
                        }
                    });
                }
            }).start();

        } else {

            Timber.e("RECEIPTFLOW hitting tip was paid");

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Tip paid: one merchant copy with areTipsAfter false.
                    ReceiptFormat.printSaleReceipt(mOrderId, wv, true, false, new PrinterListener() {
                        @Override
                        public void onSuccess(String message) {

                            // On success only the progress is dismissed and moveToNext set; the
                            // covering view stays and no navigation happens here.
                            progressFragmentProcess.dismiss();

                            moveToNext = true;

                        }

                        @Override
                        public void onError(int errorCode, String message) {
                            endAutoPrintWait();
                        }

                        @Override
                        public void onReceiptPrintComplete(String message) {
                        }
                    });
                }
            }).start();

        }

    }

    /**
     * Posted to the UI thread because it is called from printer callbacks started on worker
     * threads; hiding the cover lets the cashier see the option buttons again.
     */
    private void endAutoPrintWait() {
        runOnUiThread(() -> {
            progressFragmentProcess.dismiss();
            hideScreen.setVisibility(View.GONE);
        });
    }

    /**
     * Replies to the Start markers: log1 for the text receipt, log2 for the email receipt and
     * merchant id lookup. Each starts empty, and that is what an End marker sends if its Start
     * reply has not come back.
     */
    private String log1 = "", log2 = "";
}
