package com.rentevik.softpoint.activity;

import android.Manifest;
import android.accounts.Account;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dravalor.port.android.USBPortConnection;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.CustomExpandableListAdapter;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.sql.room.SoftPointDatabase;
import com.rentevik.softpoint.common.sql.room.entities.Employees;
import com.rentevik.softpoint.fragment.AskClaimTipFragment;
import com.rentevik.softpoint.fragment.ClaimTipsFragment;
import com.rentevik.softpoint.fragment.ManagerPinFragment;
import com.rentevik.softpoint.pojo.PunchPosition;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.printers.IPrinter;
import com.rentevik.softpoint.printers.PrinterFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Base of the screens with the navigation drawer. Subclasses fill mExpandableListTitle and
 * mExpandableListData, call setUpDrawer and dispatch the picked entry in their showLayout.
 */
public abstract class SoftPointDrawerActivity extends SoftPointBaseActivity {
    private static final String TAG = "SoftPointDrawer";

    DrawerLayout drawer;
    ExpandableListView mExpandableListView;
    protected CustomExpandableListAdapter mExpandableListAdapter;
    protected List<String> mExpandableListTitle;
    protected Map<String, List<String>> mExpandableListData;

    // Set before leaving the screen on purpose, so onPause does not take it for the app going away
    public boolean moveToNext = false;
    // A punch waits for the camera permission (request code 1)
    protected boolean isPunch = false;
    protected USBPortConnection connection;
    protected Account mAccount;

    /**
     * May run on a worker thread; the list is wired on the UI thread and handler then gets
     * message 0.
     */
    protected void setUpDrawer(final Handler handler) {
        runOnUiThread(() -> {
            mExpandableListAdapter = new CustomExpandableListAdapter(this, mExpandableListTitle, mExpandableListData);
            mExpandableListView.setAdapter(mExpandableListAdapter);
            // Returning false lets the list expand or collapse the group itself; returning true
            // consumes the click.
            mExpandableListView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
                // Groups with entries only expand; the others are entries themselves
                if (mExpandableListAdapter.getChildrenCount(groupPosition) > 0)
                    return false;
                // Child position -1 marks the group itself as the selected entry.
                mExpandableListAdapter.setSelection(groupPosition, -1);
                mExpandableListAdapter.notifyDataSetChanged();
                showLayout(mExpandableListTitle.get(groupPosition));
                return true;
            });
            mExpandableListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
                mExpandableListAdapter.setSelection(groupPosition, childPosition);
                mExpandableListAdapter.notifyDataSetChanged();
                showLayout((String) mExpandableListAdapter.getChild(groupPosition, childPosition));
                return true;
            });
            // handler may be null when the caller needs no signal.
            if (handler != null)
                handler.sendEmptyMessage(0);
        });
    }

    /**
     * Called with the title of the picked drawer entry; subclasses act on it after this closes the
     * drawer.
     */
    protected void showLayout(String title) {
        Timber.tag(TAG).d("showLayout: %s", title);
        if (drawer != null)
            drawer.closeDrawers();
    }

    // Screens without their own menu parse (the ticket list, receipts, reports) re-parse the menus and return to the PIN pad
    @Override
    protected void parseMenuItems() {
        MainActivity.parseMenusAndLogOut(this);
    }

    /**
     * False when there is no data yet, the group is unknown, or the item is not in it.
     */
    public boolean verifySubMenu(String group, String item) {
        List<String> items = mExpandableListData == null ? null : mExpandableListData.get(group);
        return items != null && items.contains(item);
    }

    /**
     * Adds item to the group's entries right after the entry named after, or first when after is
     * not there.
     */
    public void addSubMenu(String group, String item, String after) {
        // The group's list is copied before the change, so the list the map held is never altered
        // in place. A missing group starts empty.
        List<String> items = mExpandableListData.get(group) == null ? new ArrayList<>() : new ArrayList<>(mExpandableListData.get(group));
        // indexOf gives -1 for a missing after, so the item goes to index 0. Example: [A, B] with
        // after A gives [A, item, B]. An item already present is added again.
        items.add(items.indexOf(after) + 1, item);
        mExpandableListData.put(group, items);
    }

    public void removeSubMenu(String group, String item) {
        if (mExpandableListData.get(group) == null)
            return;
        List<String> items = new ArrayList<>(mExpandableListData.get(group));
        // Removes only the first match. An absent item leaves the copy equal to the old list.
        items.remove(item);
        mExpandableListData.put(group, items);
    }

    // Opens the cash drawer on the terminal's default printer: the pulse is a print job of its own
    public void openDrawer() {
        // Printer I/O runs off the UI thread. showToastMessage posts to the UI thread, so it can
        // be called from here.
        new Thread(() -> {
            try {
                IPrinter printer = PrinterFactory.getDefaultPrinter();
                printer.connect(null);
                printer.openCashdrawer(null);
                printer.disconnect();
            } catch (Exception e) {
                // Any exception, including no reachable printer, ends in the no-cash-drawer
                // message.
                Timber.tag(TAG).w(e, "Open drawer failed");
                showToastMessage(getString(R.string.msg_no_cash_drawer_found));
            }
        }).start();
    }

    // Test network printers: the logo, scaled to 580 by 580 off the UI thread, on each printer of the location
    public void testPrinters() {
        showSnackBar(getString(R.string.msg_printing_test));
        new Thread(() -> {
            // Decoded and scaled once, then shared by every printer.
            Bitmap logo = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.logo), 580, 580, true);
            for (IPrinter printer : PrinterFactory.getPrinters()) {
                try {
                    // A printer that does not connect is skipped. An exception on one is logged
                    // and the loop goes on to the next.
                    if (printer.connect(null)) {
                        printer.printBitmap(logo, null);
                        printer.cutPaper(null);
                        printer.disconnect();
                    }
                } catch (Exception e) {
                    Timber.tag(TAG).w(e, "Test print failed on %s", printer);
                }
            }
        }).start();
    }

    /**
     * Shows the sync progress dialog and runs the settings, menu and menu group sync; parseMenuItems
     * of the subclass finishes it.
     */
    public void doSync(Handler handler) {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable: the user cannot close the progress while the sync runs.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_progress_sync);
        // This sync does not fetch employees, so their progress row is hidden.
        dialog.findViewById(R.id.syncEmployees).setVisibility(View.GONE);
        dialog.show();
        connectTest(handler);
    }

    // Refreshes the employee list kept in Room for the ticket dialogs
    protected void doEmployeeSync() {
        SessionManager sm = getSessionManager();
        showProgressDialogFragment(getString(R.string.msg_getting_employees));
        getDatapointService().getPosEmployee(sm.getAPIToken(), sm.getLocationId(), sm.getTermialID()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getApplicationContext());
                closeProgressDialog();
                // An unsuccessful or empty reply leaves the stored employees as they are.
                if (!response.isSuccessful() || response.body() == null)
                    return;
                try {
                    // The table is emptied before the error check, so an error reply also leaves
                    // no employees stored.
                    SoftPointDatabase.getDatabase().employeesDao().deleteAll();
                    // A body with ResponseCode is an error reply, as in MenuActivity.getEmployees
                    if (response.body().contains("ResponseCode")) {
                        showToastMessage(new JSONObject(response.body()).getString("ResponseMessage"));
                        return;
                    }
                    Employees employees = new Employees();
                    employees.setEmployee_detail(response.body());
                    // The whole reply body goes into one row as text.
                    SoftPointDatabase.getDatabase().employeesDao().save(employees);
                } catch (Exception e) {
                    Timber.tag(TAG).e(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                closeProgressDialog();
                showToastMessage(getString(R.string.msg_cannot_connect_to_server));
            }
        });
    }

    /**
     * Asks the server whether the employee is on shift and offers to punch in or out.
     */
    protected void getPunchStatus() {
        SessionManager sm = getSessionManager();
        // Retail locations ask with type RP, all others with POS.
        String type = sm.getSoftPointType().equals("Retail") ? "RP" : "POS";
        showProgressDialogFragment(getString(R.string.msg_processing_request));
        getDatapointService().getPunchStatus(sm.getAPIToken(), sm.getLocationId(), sm.getEmployeeId(), type, sm.getTermialID()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getApplicationContext());
                closeProgressDialog();
                try {
                    // A null or non-JSON body throws here and is only logged, with no message to
                    // the user.
                    JSONObject json = new JSONObject(response.body());
                    if (!json.getString("ResponseCode").equals("1")) {
                        showToastMessage(json.getString("ResponseMessage"));
                        return;
                    }
                    // "In" means the employee still has to punch in, as at login
                    String status = json.getString("punch_status");
                    // Saved before the dialog, so the status is kept even when the user answers
                    // no.
                    sm.savePunchStatus(status);
                    new AlertDialog.Builder(SoftPointDrawerActivity.this, R.style.AlertStyle)
                            .setCancelable(false)
                            .setMessage(getString(status.equalsIgnoreCase("In") ? R.string.msg_you_are_not_currently_punched_in : R.string.msg_would_like_punch_out))
                            .setPositiveButton(getString(R.string.msg_yes_lower), (di, which) -> {
                                di.dismiss();
                                Runnable punch = () -> {
                                    // A photo is taken only when the location's setting is Yes, in
                                    // any letter case.
                                    if (sm.getPunchRequirePicture().equalsIgnoreCase("Yes"))
                                        punchWithPicture();
                                    else
                                        openPunchDialog();
                                };
                                // Where the location claims tips, punching out first takes the declaration submitPunch sends
                                sm.saveClaimDecleration("");
                                if (status.equalsIgnoreCase("In") || !sm.getClaimTips().equalsIgnoreCase("Yes")) {
                                    punch.run();
                                    return;
                                }
                                // Here punch is not run directly: ClaimTipsFragment gets it as its
                                // onSuccess.
                                new AskClaimTipFragment(() -> {
                                    ClaimTipsFragment claimTips = new ClaimTipsFragment();
                                    // The shift's sales from the punch status: a declaration other than 10 % of them needs a manager
                                    if (json.has("total_sales")) claimTips.setTotalSales("Sales", "$" + json.optString("total_sales"));
                                    claimTips.setOnSuccess(punch);
                                    claimTips.show(getSupportFragmentManager(), "fragment_claim_tips");
                                }).show(getSupportFragmentManager(), "fragment_ask_claim_tip");
                            })
                            .setNegativeButton(getString(R.string.msg_no_lower), (di, which) -> di.dismiss())
                            .show();
                } catch (Exception e) {
                    Timber.tag(TAG).e(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                closeProgressDialog();
                showToastMessage(getString(R.string.msg_cannot_connect_to_server));
            }
        });
    }

    // Without the camera permissions the request (code 1) is answered in onRequestPermissionsResult
    private void punchWithPicture() {
        // All three are asked for in one request with code 1.
        if (checkPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1)) {
            takePicture();
        } else {
            isPunch = true;
        }
    }

    // True when all are granted; otherwise asks for them, answered in onRequestPermissionsResult
    public boolean checkPermission(String[] permissions, int requestCode) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // The permission dialog pauses this screen; moveToNext keeps onPause from treating
                // that as the app going away.
                moveToNext = true;
                // The whole array is requested, not only the permission found missing.
                ActivityCompat.requestPermissions(this, permissions, requestCode);
                return false;
            }
        }
        // An empty array counts as all granted.
        return true;
    }

    // The photo comes back to onActivityResult with request code 1889
    protected void takePicture() {
        // The camera app pauses this screen, as the permission dialog does.
        moveToNext = true;
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // On PAX devices the intent goes out bare. Elsewhere these extras ask for the front
        // camera, and a camera app that does not know them ignores them.
        if (!Build.MANUFACTURER.equalsIgnoreCase("PAX")) {
            cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            cameraIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
            cameraIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
            cameraIntent.putExtra("return-data", true);
        }
        // With no EXTRA_OUTPUT, ACTION_IMAGE_CAPTURE returns only a small bitmap in the result's
        // data extra.
        startActivityForResult(cameraIntent, 1889);
    }

    // Punch without a photo: pick the position and submit
    protected void openPunchDialog() {
        // positions may be null when nothing usable is stored; the submit handler allows for that.
        List<PunchPosition> positions = new Gson().fromJson(getSessionManager().getPunchPosition(), new TypeToken<List<PunchPosition>>() {
        }.getType());
        final Dialog punchDialog = createPunchDialog(positions);
        final Spinner spinner = punchDialog.findViewById(R.id.spinnerPosition);
        punchDialog.findViewById(R.id.btn_dialog_submit).setOnClickListener(v -> {
            punchDialog.dismiss();
            // Nothing selected gives -1. Then, or without positions, the punch goes out with an
            // empty position id.
            if (positions != null && spinner.getSelectedItemPosition() >= 0) {
                getSessionManager().saveLastPunchPosition(spinner.getSelectedItem().toString());
                // The id is taken from positions at the spinner's index, so this assumes the
                // spinner lists positions in that same order.
                submitPunch(null, positions.get(spinner.getSelectedItemPosition()).getId());
            } else {
                submitPunch(null, "");
            }
        });
        punchDialog.show();
    }

    // punchImage is the base64 photo, or null when the location needs none
    protected void submitPunch(String punchImage, String positionID) {
        showProgressDialogFragment(getString(R.string.msg_submit_punch));
        Map<String, String> punches = new HashMap<>();
        // Without a photo the map stays empty and no image field is sent.
        if (punchImage != null)
            punches.put("image", punchImage);
        // The declaration is the one set by the tip claim, or the empty one getPunchStatus stored.
        getDatapointService().insertPunch(getSessionManager().getEmployeeId(), positionID, getSessionManager().getClaimDecleration(), punches).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getApplicationContext());
                closeProgressDialog();
                try {
                    // The server's message is shown for success and refusal alike.
                    showToastMessage(new JSONObject(response.body()).getString("ResponseMessage"));
                } catch (Exception e) {
                    Timber.tag(TAG).e(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                closeProgressDialog();
                showToastMessage(getString(R.string.msg_cannot_connect_to_server));
            }
        });
    }

    // Manager PIN check; onSuccess runs once the server accepts the PIN, onFail when it is closed
    public void createManagerPinFragment(Runnable onSuccess, Runnable onFail) {
        ManagerPinFragment managerPinFragment = new ManagerPinFragment();
        managerPinFragment.setOnSuccess(onSuccess);
        managerPinFragment.setOnFail(onFail);
        managerPinFragment.show(getSupportFragmentManager(), "fragment_manager_pin");
    }

    public void showToastMessage(final String message) {
        // Posts to the UI thread, so worker threads and callbacks can call it.
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }

    // Reports need an access right the employee lacks
    protected void showPrintAccessDialog(int ticketState) {
        showAlertMessage(getString(R.string.msg_user_does_not_have_access_perform), null);
    }

    protected void dismissProgressDialog() {
        closeProgressDialog();
    }

    protected void hideProgressDialogFragment() {
        closeProgressDialog();
    }

    protected boolean isItemInArray(String item, String[] array) {
        return Arrays.asList(array).contains(item);
    }

    /**
     * An item whose id shares an order line with other ids (a split done earlier) comes back as one
     * share of that line for the split dialog.
     */
    protected ArrayList<TicketItem> splitItemsUpForFragment(TicketItem item, ArrayList<String> ids) {
        ArrayList<TicketItem> items = new ArrayList<>();
        try {
            // A clone, so the caller's item keeps its own split fields.
            TicketItem share = (TicketItem) item.clone();
            // Only one share is returned whatever the number of ids. Example: 3 ids give
            // total_split 3 and split_quantity 1/3; 0 or 1 id leaves the copy as it was.
            if (ids.size() > 1) {
                share.setTotal_split(ids.size());
                share.setSplit_quantity("1/" + ids.size());
            }
            items.add(share);
        } catch (CloneNotSupportedException e) {
            // Without a clone the original item is returned with no split fields set.
            items.add(item);
        }
        return items;
    }
}
