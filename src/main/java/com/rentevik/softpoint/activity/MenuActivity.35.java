package com.rentevik.softpoint.activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.usb.UsbDevice;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import com.citizen.sdk.ESCPOSPrinter;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.ConnectionInfo;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.pojo.TicketItem;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {
  static final String TAG;
  private static String sLogTag;
  String grand_total;
  SessionManager sm;
  DatapointService datapointService;
  public String mUniqueId;
  boolean sendAndNew;
  boolean sendAndClose;
  public String softpointType;
  PaxSecondaryDisplay secondaryDisplay;
  String response;
  String sub_total;
  String tax;
  String total;
  private String ticketNum;
  private String date;
  private String table;
  private String amount;
  private String orderId;
  private String empId;
  private String transactionNo;
  @BindView(R.id.txtTicket) public TextView txtTicket;
  public ArrayList<TicketItem> mTicketList;

  private boolean goTipsPressed;
  public boolean goReceiptPressed;
  private boolean btnPayCashPressed;

  private String log1;
  private String log3;
  private String log9;
  private String log13;

  public ItemAdapter mItemAdapter;

  public String mTicketId;

  /**
   * Runs after the create-ticket request returns. A null response means the ticket was not
   * created, so only a toast is shown. A JSON body with ResponseCode 0 is treated as a server
   * rejection: its message is shown and nothing else runs, including chit printing.
   */
  final void createOrderPostExecute() {
    closeProgressDialog();
    if (response != null) {
      try {
        JSONObject jsonObject = new JSONObject(response);
        if (jsonObject.has("ResponseCode") && jsonObject.optInt("ResponseCode") == 0) {
          Toast.makeText(this, jsonObject.optString("ResponseMessage"), Toast.LENGTH_LONG).show();

          return;
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }

      // The connection is checked again after the call returns. The ticket is saved and the flow
      // advances only while online. Offline, the user is sent back to the PIN pad.
      if (haveNetworkConnection()) {
        sm.saveTicketResponse(response);
        // This counts lines that will show on the ticket. Seat headers, lines with an empty
        // quantity, a "-" quantity, or a ticket flag other than "Yes" are skipped. For example,
        // three items flagged Yes plus one seat header give a count of 3.
        int chkTick = 0;
        for (int j = 0; j < mTicketList.size(); j++) {
          if (!mTicketList.get(j).isSeatHeader()) {
            if (!TextUtils.isEmpty(mTicketList.get(j).getQuantity())
                && (mTicketList.get(j).getTicket().equalsIgnoreCase("Yes"))) {
              if (!mTicketList.get(j).getQuantity().equals("-")) {
                if (!TextUtils.isEmpty(mTicketList.get(j).getTicket())) {
                  chkTick++;
                }
              }
            }
          }
        }

        txtTicket.setText(getString(R.string.msg_ticket_space) + chkTick);
        timeMarker("End", "Create_Ticket", log1);

        // The pressed flags are checked in order: tips, then receipt, then pay cash. Only the
        // first one that is set decides the next screen.
        if (goTipsPressed) {
          moveToNext = true;
          // With tips set to "Before", the tip screen is opened first, so the local list is
          // cleared and the second display is refreshed to empty. Any other tip setting goes
          // straight to the pending-payment insert.
          if (sm.getTips().equals("Before")) {
            if (mTicketList != null) {
              mTicketList.clear();
              mItemAdapter.notifyDataSetChanged();
              if (secondaryDisplay != null) {
                secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);
              }
            }

            Timber.e("RECEIPTFLOW going to set final payment to true?");
            Intent mIntent = new Intent(MenuActivity.this, TipActivity.class);
            mIntent.putExtra("actualAmount", total);
            mIntent.putExtra("orderAmount", total);
            mIntent.putExtra("grand_total", grand_total);
            mIntent.putExtra("orderId", "");
            mIntent.putExtra("uniqueId", mUniqueId);
            mIntent.putExtra("taxAmount", tax);
            mIntent.putExtra("subAmount", sub_total);
            mIntent.putExtra("ticket", sm.getTicketNumber());
            mIntent.putExtra("date", sm.getOrderDate());
            mIntent.putExtra("split", "no");
            mIntent.putExtra("table", table);
            // The orderId extra is left empty here. "final" tells the tip screen that this is the
            // last payment step.
            mIntent.putExtra("final", true);
            startActivity(mIntent);
          } else {
            sendInsertAPI(total, grand_total, mUniqueId, tax, sub_total, sm.getTicketNumber(),
                sm.getOrderDate(), table);
          }
        } else if (goReceiptPressed) {
          // moveToNext is set before every navigation away from this screen, so other code can
          // tell a planned move from the user leaving.
          moveToNext = true;
          Intent mIntent = new Intent(MenuActivity.this, ReceiptActivity.class);
          mIntent.putExtra("orderSave", true);
          startActivity(mIntent);
          Timber.i("Finish 25");
          finish();
        } else if (btnPayCashPressed) {
          moveToNext = true;
          Intent mIntent = new Intent(MenuActivity.this, ReceiptActivity.class);
          mIntent.putExtra("orderSave", true);
          mIntent.putExtra("paycash", true);
          startActivity(mIntent);
          Timber.i("Finish 26");
          finish();
        }
      } else {
        final Dialog dialog = new Dialog(MenuActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_alert_dialog);
        dialog.setCancelable(false);
        TextView txt = dialog.findViewById(R.id.alert_text);
        txt.setText(Utils.SOFTPOINT_ERR_MESSAGE);
        Button dialogButton = dialog.findViewById(R.id.alert_button);
        dialogButton.setOnClickListener(view -> {
          try {
            dialog.dismiss();
            Intent mIntent = new Intent(MenuActivity.this, PinPadPageActivity.class);
            startActivity(mIntent);
            Timber.i("Finish 27");
            finish();
          } catch (Exception e) {
          }
        });
        try {
          if (!isFinishing()) dialog.show();
        } catch (Exception ignored) {
        }

        // The timing marker is closed on the offline path too, so every Start has a matching End.
        timeMarker("End", "Create_Ticket", log1);
      }

      // Chits are printed after the navigation branch, even when finish() has already been called,
      // and even in the offline case. The server-rejection path returns early, so it never prints.
      if (sendAndNew || sendAndClose || goReceiptPressed) {
        Timber.tag(sLogTag).v("Starting Chit Print 2");
        Log.d("print_chits_2", "sendAndNew = " + sendAndNew + " sendAndClose = " + sendAndClose + " goReceiptPressed = " + goReceiptPressed);
        printChits();
      }
    } else {
      Toast.makeText(this, getString(R.string.msg_problem_creating_ticket),
          Toast.LENGTH_LONG).show();
    }
  }

  /**
   * Asks the server to retry a payment for the given print job. Clover terminals send the merchant
   * id; all others send an empty merchant id.
   */
  private void retryAnyPayment(String printJobID) {
    timeMarker("Start", "Retry_Payment", "9");
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
    showProgressDialogFragment(getString(R.string.msg_resending_payment));
    Call<String> call;
    if (sm.getIsClover().equalsIgnoreCase("yes")) {
      call = datapointService.retryPayment(sm.getAPIToken(), sm.getMerchantId(), sm.getLocationId(), printJobID);
    } else {
      call = datapointService.retryPayment(sm.getAPIToken(), "", sm.getLocationId(), printJobID);
    }
    call.enqueue(new Callback<String>() {
      @Override
      public void onResponse(Call<String> call, Response<String> response2) {
        Utils.getResponseTime(response2, getApplicationContext());
        // A response that is not successful falls through silently. The progress dialog stays open
        // and the timing marker is not closed.
        if (response2.isSuccessful()) {
          try {
            JSONObject jsonObject = new JSONObject(response2.body());
            Toast.makeText(MenuActivity.this,
                jsonObject.getString("ResponseMessage"), Toast.LENGTH_LONG).show();
          } catch (JSONException e) {
            e.printStackTrace();
          }
          // The progress dialog is closed only after the toast has been shown. On success while
          // online, the ticket is reloaded to show the retried payment.
          closeProgressDialog();
          if (haveNetworkConnection()) {
            Timber.tag("OrderDetails----").v(String.valueOf(Thread.currentThread().getStackTrace()[2].getLineNumber()));
            loadTicketDetail();
            timeMarker("End", "Retry_Payment", log9);
          } else {
            final Dialog dialog = new Dialog(MenuActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_alert_dialog);
            dialog.setCancelable(false);
            TextView txt = dialog.findViewById(R.id.alert_text);
            txt.setText(Utils.SOFTPOINT_ERR_MESSAGE);
            Button dialogButton = dialog.findViewById(R.id.alert_button);
            dialogButton.setOnClickListener(view -> {
              try {
                dialog.dismiss();
                final Intent mIntent = new Intent(MenuActivity.this, PinPadPageActivity.class);
                startActivity(mIntent);
                Timber.i("Finish 28");
                finish();
              } catch (Exception e) {
              }
            });
            try {
              if (!isFinishing()) dialog.show();
            } catch (Exception ignored) {
            }
            timeMarker("End", "Retry_Payment", log9);
          }
        }
      }

      @Override
      public void onFailure(Call<String> call, Throwable t) {
        closeProgressDialog();

        if (haveNetworkConnection()) {

          Timber.tag("OrderDetails----").v(String.valueOf(Thread.currentThread().getStackTrace()[2].getLineNumber()));
          loadTicketDetail();

          timeMarker("End", "Retry_Payment", log9);
        } else {
          final Dialog dialog = new Dialog(MenuActivity.this);
          dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
          dialog.setContentView(R.layout.custom_alert_dialog);
          dialog.setCancelable(false);
          TextView txt = dialog.findViewById(R.id.alert_text);
          txt.setText(Utils.SOFTPOINT_ERR_MESSAGE);
          Button dialogButton = dialog.findViewById(R.id.alert_button);
          dialogButton.setOnClickListener(view -> {
            try {
              dialog.dismiss();
              Intent mIntent = new Intent(MenuActivity.this, PinPadPageActivity.class);
              startActivity(mIntent);
              Timber.i("Finish 29");
              finish();
            } catch (Exception e) {
            }
          });
          try {
            if (!isFinishing()) dialog.show();
          } catch (Exception ignored) {
          }

          timeMarker("End", "Retry_Payment", log9);
        }
      }
    });
  }

  /**
   * Removes a cash payment from the order. When isPartial is true, the partial endpoint is called
   * with the "partial" mode and the amount. Otherwise the whole payment is removed. isPartial is a
   * Boolean object, so passing null would throw when it is unboxed.
   */
  private void cancelCashPayment(String orderID, String total, Boolean isPartial) {
    Timber.d("<<<<<<<<<cancel cash payment called for " + total);

    Timber.tag("PriceDebug").d("cencelCashPayment()");
    timeMarker("Start", "Refund_Payment", "13");
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
    showProgressDialogFragment(getString(R.string.msg_refunding_payment));
    Call<String> call;
    if (isPartial) {
      Timber.tag("PriceDebug").v("should be calling the cash remove partial call");
      call = datapointService.posRemovePaymentCash(sm.getAPIToken(), "",
          sm.getLocationId(), orderID, mUniqueId, sm.getpin(), sm.getTermialID(), "partial", total
      );
    } else {
      Timber.tag("PriceDebug").v("should be calling the cash remove partial call");
      call = datapointService.posRemovePayment(sm.getAPIToken(), "",
          sm.getLocationId(), orderID, mUniqueId, sm.getpin(), sm.getTermialID());
    }
    call.enqueue(new Callback<String>() {
      @Override
      public void onResponse(Call<String> call, Response<String> response) {
        Utils.getResponseTime(response, getApplicationContext());
        if (response.isSuccessful()) {
          closeProgressDialog();
          if (haveNetworkConnection()) {
            try {
              // This check is always true here, because the outer branch already checked
              // isSuccessful.
              if (response.isSuccessful()) {

                JSONObject jsonObject = new JSONObject(response.body());
                Toast.makeText(MenuActivity.this, jsonObject.getString("ResponseMessage"),
                    Toast.LENGTH_SHORT).show();
              }
            } catch (Exception e) {
              e.printStackTrace();
            }

            // On every model except rk3288, the code tries a Citizen printer connection first if
            // no shared or local connection exists. A non-zero result from connect means no drawer
            // was reached, and the user is told so. The drawer open is still attempted afterwards.
            if (!Build.MODEL.equalsIgnoreCase("rk3288")) {
              if (ConnectionInfo.getInstance().getConnection() == null || connection == null) {
                ESCPOSPrinter printer = new ESCPOSPrinter();
                printer.setContext(MenuActivity.this);
                // Type 3 is passed to the Citizen SDK with no explicit USB device.
                int result = printer.connect(3, (UsbDevice) null);
                System.out.println("%%% Print connect result " + result);
                if (result != 0) {
                  showToastMessage(getString(R.string.msg_no_cash_drawer_found));
                }
              }
            }
            openCashDrawer();

            Timber.tag("OrderDetails----").v(String.valueOf(Thread.currentThread().getStackTrace()[2].getLineNumber()));
            loadTicketDetail();

            timeMarker("End", "Refund_Payment", log13);
          } else {
            final Dialog dialog = new Dialog(MenuActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_alert_dialog);
            dialog.setCancelable(false);
            TextView txt = dialog.findViewById(R.id.alert_text);
            txt.setText(Utils.SOFTPOINT_ERR_MESSAGE);
            Button dialogButton = dialog.findViewById(R.id.alert_button);
            dialogButton.setOnClickListener(view -> {
              try {
                dialog.dismiss();
                Intent mIntent = new Intent(MenuActivity.this, PinPadPageActivity.class);
                startActivity(mIntent);
                Timber.i("Finish 30");
                finish();
              } catch (Exception e) {
              }
            });
            try {
              if (!isFinishing()) dialog.show();
            } catch (Exception ignored) {
            }

            timeMarker("End", "Refund_Payment", log13);
          }
        }
      }
      @Override
      public void onFailure(Call<String> call, Throwable t) {
        closeProgressDialog();

        timeMarker("End", "Refund_Payment", log13);
      }
    });
  }

  /**
   * The values are copied into fields first because sendInsertPostExecute reads them after the
   * asynchronous call returns. Offline, nothing is sent and the progress dialog stays up.
   */
  private void sendInsertAPI(String total, String actual_total, String uid, String tax_amount,
                             String sub_total, String ticket, String date, String table) {
    amount = total;
    mUniqueId = uid;
    tax = tax_amount;
    this.sub_total = sub_total;
    ticketNum = ticket;
    this.date = date;
    this.table = table;
    timeMarker("Start", "Pending_Payment", "3");
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
    showProgressDialogFragment(getString(R.string.msg_procesing_payment_pending));
    if (haveNetworkConnection()) {
      Call<String> call = null;

      // The Clover flag must equal "Yes" exactly here, unlike the case-insensitive check used for
      // retries. Clover endpoints also take the merchant id.
      if (sm.getIsClover().equals("Yes")) {
        // Only "Retail" and "Restaurant" set a call. Any other type leaves call as null, and
        // enqueue would then throw. softpointType must also not be null, or the switch throws.
        switch (softpointType) {
          case "Retail":
            // Every value taken from the session is URL-encoded before it is passed. The amount
            // goes in as both the total and the actual amount. The status is always "Pending".
            call = datapointService.insertDPRPCloverPayment(
                URLEncoder.encode(sm.getMerchantId()),
                URLEncoder.encode(sm.getLocationId()), "00", "", "", "", "", "Pending",
                "DPRP", URLEncoder.encode(sm.getTicket()), "",
                URLEncoder.encode(sm.getpin()), "", "", "", URLEncoder.encode(amount),
                URLEncoder.encode(amount), "", "", "", URLEncoder.encode(sm.getOrderDate()),
                URLEncoder.encode(sm.getAPIToken()), "DPRP",
                URLEncoder.encode(sm.getpin()), URLEncoder.encode("6.1.01"), sm.getTermialID());
            break;
          case "Restaurant":
            call = datapointService.insertDPPOSCloverPayment(
                URLEncoder.encode(sm.getMerchantId()),
                URLEncoder.encode(sm.getLocationId()), "00", "", "", "", "", "Pending",
                "DPPOS", URLEncoder.encode(sm.getTicket()), "",
                URLEncoder.encode(sm.getpin()), "", "", "", URLEncoder.encode(amount),
                URLEncoder.encode(amount), "", "", "", URLEncoder.encode(sm.getOrderDate()),
                URLEncoder.encode(sm.getAPIToken()), "DPPOS",
                URLEncoder.encode(sm.getpin()), URLEncoder.encode("6.1.01"), sm.getTermialID());
            break;
        }
      } else {
        switch (softpointType) {
          case "Retail":
            call = datapointService.insertDPRPPayment(
                URLEncoder.encode(sm.getLocationId()), "00", "", "", "", "Pending",
                "DPRP", URLEncoder.encode(sm.getTicket()), "",
                URLEncoder.encode(sm.getpin()), "", "", "", URLEncoder.encode(amount),
                URLEncoder.encode(amount), "", "", "", URLEncoder.encode(sm.getOrderDate()),
                URLEncoder.encode(sm.getAPIToken()), "DPRP",
                URLEncoder.encode(sm.getpin()), URLEncoder.encode("6.1.01"), sm.getTermialID());
            break;
          case "Restaurant":
            call = datapointService.insertDPPOSPayment(
                URLEncoder.encode(sm.getLocationId()), "00", "", "", "", "Pending",
                "DPPOS", URLEncoder.encode(sm.getTicket()), "",
                URLEncoder.encode(sm.getpin()), "", "", "", URLEncoder.encode(amount),
                URLEncoder.encode(amount), "", "", "", URLEncoder.encode(sm.getOrderDate()),
                URLEncoder.encode(sm.getAPIToken()), "DPPOS",
                URLEncoder.encode(sm.getpin()), URLEncoder.encode("6.1.01"), sm.getTermialID());
            break;
        }
      }
      Timber.tag(TAG).v("Insert Payment url: " + "");

      // Both outcomes go on to the post step. If the response was unsuccessful or could not be
      // parsed, orderId, transactionNo and empId keep their earlier values, which may be null or
      // left over from a previous call.
      call.enqueue(new Callback<String>() {
        @Override
        public void onResponse(Call<String> call, Response<String> response) {
          Utils.getResponseTime(response, getApplicationContext());
          if (response.isSuccessful()) {
            try {
              JSONObject jsonObject = new JSONObject(response.body());
              // The getString calls run in order, so a missing key stops the later fields from
              // being set.
              orderId = jsonObject.getString("clover_order_id");
              transactionNo = jsonObject.getString("transactionNo");
              empId = jsonObject.getString("emp_id");
            } catch (Exception e) {
            }
          }
          sendInsertPostExecute();
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
          sendInsertPostExecute();
        }
      });

    }
  }

  private void sendInsertPostExecute() {

    closeProgressDialog();
    if (haveNetworkConnection()) {
      timeMarker("End", "Pending_Payment", log3);
      moveToNext = true;
      // The device manufacturer decides the payment path. Clover opens PaymentActivity and
      // finishes this screen. "exadigm" starts an external pay app and waits for result code 101.
      // Any other manufacturer only shows a toast.
      if (sm.getManufacturer().equals("Clover")) {
        Intent mIntent = new Intent(MenuActivity.this, PaymentActivity.class);
        mIntent.putExtra("actualAmount", amount);
        mIntent.putExtra("orderAmount", amount);
        mIntent.putExtra("orderId", orderId);
        mIntent.putExtra("uniqueId", mUniqueId);
        mIntent.putExtra("taxAmount", tax);
        mIntent.putExtra("subAmount", sub_total);
        mIntent.putExtra("ticket", ticketNum);
        mIntent.putExtra("date", date);
        mIntent.putExtra("table", table);
        mIntent.putExtra("final", true);
        mIntent.putExtra("transactionNo", transactionNo);
        mIntent.putExtra("empId", empId);
        startActivity(mIntent);
        Timber.i("Finish 31");
        finish();
      } else if (sm.getManufacturer().equalsIgnoreCase("exadigm")) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.PAY_APP");
        // If no activity handles the PAY_APP action, the flow stops here. moveToNext has already
        // been set to true at this point.
        if (!isAvailable(this, intent)) {
          Toast.makeText(this, "Processor unavailable.", Toast.LENGTH_SHORT).show();
          return;
        }
        JSONObject mainJ = new JSONObject();
        JSONObject actionObj = new JSONObject();
        JSONObject paymentObj = new JSONObject();
        try {
          actionObj.put("user_id", "");
          actionObj.put("password", "");
          actionObj.put("processor", "TSYS");
          // These fields configure the external processor: no amount prompt and no payment
          // selector, but a signature and a receipt. The tip is fixed at "0", and the amount is
          // the string value sent in the insert.
          actionObj.put("amount", false);
          actionObj.put("payment_selector", false);
          actionObj.put("signature", true);
          actionObj.put("receipt", true);
          actionObj.put("camera", false);
          paymentObj.put("type", "Sale");
          paymentObj.put("ticket_Id", mTicketId);
          paymentObj.put("employee_id", sm.getEmployeeId());
          paymentObj.put("amount", amount);
          paymentObj.put("tip_amount", "0");
          mainJ.put("action", actionObj);
          mainJ.put("payment", paymentObj);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        Timber.tag("Quinn").d(mainJ.toString());
        intent.putExtra("Input", mainJ.toString());
        startActivityForResult(intent, 101);
      } else {
        Toast.makeText(MenuActivity.this, getString(R.string.msg_payment_processor_not),
            Toast.LENGTH_LONG).show();
      }
    } else {
      final Dialog dialog = new Dialog(MenuActivity.this);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setContentView(R.layout.custom_alert_dialog);
      dialog.setCancelable(false);
      TextView txt = dialog.findViewById(R.id.alert_text);
      txt.setText(Utils.SOFTPOINT_ERR_MESSAGE);
      Button dialogButton = dialog.findViewById(R.id.alert_button);
      dialogButton.setOnClickListener(view -> {
        try {
          dialog.dismiss();
          Intent mIntent = new Intent(MenuActivity.this, PinPadPageActivity.class);
          startActivity(mIntent);
          Timber.i("Finish 32");
          finish();
        } catch (Exception e) {
        }
      });
      try {
        if (!isFinishing()) dialog.show();
      } catch (Exception ignored) {
      }

      timeMarker("End", "Pending_Payment", log3);
    }
  }


  /**
   * Returns true when at least one activity can handle the intent under its default category.
   */
  public boolean isAvailable(Context ctx, Intent intent) {
    final PackageManager mgr = ctx.getPackageManager();
    List<ResolveInfo> list =
        mgr.queryIntentActivities(intent,
            PackageManager.MATCH_DEFAULT_ONLY);
    return list.size() > 0;
  }



  /**
   * Starts the camera and has it write the photo to temp.jpg in the external storage root, shared
   * through this app's FileProvider authority. The result comes back with request code 1888. The
   * provider must be set up to cover that path, or getUriForFile throws.
   */
  public void captureImage() {
    moveToNext = true;
    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

    File root = Environment.getExternalStorageDirectory();

    File printDir = new File(root + File.separator + "temp.jpg");

    Uri photoURI = FileProvider.getUriForFile(MenuActivity.this,
        getPackageName() + ".android.fileprovider",
        printDir);

    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

    startActivityForResult(cameraIntent, 1888);

    Timber.tag("Avery").e("Genius");
  }

}
