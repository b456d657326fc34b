package com.rentevik.softpoint.activity;

import POSAPI.POSInterfaceAPI;

import POSSDK.POSSDK_2;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.CashManagement;
import com.rentevik.softpoint.common.CountOnHand;
import com.rentevik.softpoint.common.ImageUtils;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.TabletSize;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.common.sql.DataBaseHandler;
import com.rentevik.softpoint.common.sql.room.entities.Ticket;
import com.rentevik.softpoint.fragment.NewTicketFragment;
import com.rentevik.softpoint.fragment.PrintSeatFragment;
import com.rentevik.softpoint.pojo.PunchPosition;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.TicketPayments;
import com.rentevik.softpoint.pojo.menu.MenusPojo;
import com.rentevik.softpoint.pojo.menu.TaxesPojo;
import com.rentevik.softpoint.widget.InteractiveDialog;
import com.rentevik.softpoint.widget.NpaLinearLayoutManager;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo
{

    static final String TAG;
    private static long DISCONNECT_TIMEOUT;
    public static ArrayList<TaxesPojo> taxes;
    List<MenusPojo> menuList;
    @BindView(R.id.layoutMenuItems)
    LinearLayout layoutMenuItems;
    @BindView(R.id.pos_category)
    LinearLayout layoutPosCategory;
    @BindView(R.id.pos_menu)
    LinearLayout layoutPosMenu;
    @BindView(R.id.category)
    RecyclerView mCategoryView;
    @BindView(R.id.menu_list)
    RecyclerView mMenuListView;
    @BindView(R.id.menu)
    RecyclerView mMenuView;
    @BindView(R.id.btnList)
    ImageButton btnList;
    @BindView(R.id.btnGrid)
    ImageButton btnGrid;
    public CountOnHand countingOnHand;
    public MenuItemAdapter mMenuAdapter;
    public ArrayList<TicketItem> mTicketList = new ArrayList<>();

    boolean sMode;
    Handler mDialogInteractionHandler;
    private NewTicketFragment newTicketFragment;
    PaxSecondaryDisplay secondaryDisplay;
    private Ticket currentOfflineTicket;

    private CategoryAdapter mCategoryAdapter;
    private MenuListAdapter mMenuListAdapter;
    private boolean isGalleryView = true;
    private boolean isGrid;
    private boolean isList;
    private String mDefaultMenus;
    public String mTicket, status;
    public TextView textView17;
    public ImageView imageV, imageView2;
    private ArrayList<TicketPayments> refundTicketPayments;
    public String scaleMacAddress;
    private ArrayList<PunchPosition> positions;
    SessionManager sm;
    private DataBaseHandler dataBaseHandler;
    private CashManagement cashManagement;
    private POSSDK_2 pos_usb;
    private POSInterfaceAPI usb;
    private int columnPrefs;
    private Dialog dialogColumns;
    private float deviceDensity;
    public boolean isMealPlan;
    private Handler disconnectHandler;
    private Runnable disconnectCallback;


    @Override
    public void onBackPressed() {
        boolean containsNewItem = false;
        Timber.tag(TAG).d("onBackPressed: " + status + " - " + mTicket + " - " + mTicketList.size());
        // The ticket counts as open when its status is neither closed nor cancelled, or when there
        // is no ticket id yet; only then are unsent items checked before leaving.
        if ((status != null && !status.equalsIgnoreCase(getString(R.string.status_closed)) && !status.equalsIgnoreCase(getString(R.string.status_cancelled)))
                || TextUtils.isEmpty(this.mTicket)) {
            // An empty or missing item list has nothing unsent, so the close-ticket prompt is
            // shown directly.
            if (mTicketList == null || mTicketList.size() <= 0) {
                showCloseTicketDialog(new Handler() {

                    @Override
                    public void handleMessage(Message msg) {
                        goBack();
                    }
                });
                return;
            }
            for (TicketItem item : mTicketList) {
                // An item counts as new only when its new_item flag is set and differs from "old";
                // a blank flag is treated as already sent.
                if (!TextUtils.isEmpty(item.getNew_item()) && !item.getNew_item().equals("old")) {
                    containsNewItem = true;
                    break;
                }
            }
            if (containsNewItem) {
                showUnsentDialog();
                return;
            }

            showCloseTicketDialog(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    goBack();
                }
            });
            return;
        }


        // Closed or cancelled tickets skip the unsent-item check and go straight to the close
        // prompt.
        showCloseTicketDialog(new Handler() {

            @Override
            public void handleMessage(Message msg) {
                goBack();
            }
        });
    }

    public void showAlertMessage(String message) {
        if(isFinishing()) return;

        new AlertDialog.Builder(this, R.style.AlertStyle)
                .setMessage(message)
                .setPositiveButton(getString(R.string.label_ok), (di, i) -> di.dismiss())
                .show();
    }

    private void showUnsentDialog() {
        Timber.tag(TAG).d("showUnsentDialog: ");
        new AlertDialog.Builder(this, R.style.AlertStyle)
                .setMessage(getString(R.string.msg_want_leave_items_unsent))
                .setPositiveButton(getString(R.string.msg_yes_lower), (di, i) -> {
                    di.dismiss();
                    goBack();
                })
                .setNegativeButton(getString(R.string.msg_no_lower), (di, i) -> di.dismiss())
                .show();
    }

    @Override
    protected void onDestroy() {
        Timber.tag("SAF").d("destroy called");
        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>> onDestroy called");
        if (secondaryDisplay != null) {
            secondaryDisplay.clearList();
            System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>> clear list called");
            // taxes is static, so it is cleared here to avoid carrying one ticket's taxes into the
            // next activity instance.
            taxes.clear();
        }
        taxes.clear();
        if (refundTicketPayments != null)
            refundTicketPayments.clear();
        // The device is closed through usb, but the check is on pos_usb, so both are expected to
        // be set together.
        if (pos_usb != null) {
            usb.CloseDevice();
        }
        dataBaseHandler.closeDatabase();

        // Meal-plan sessions hold destruction for three seconds on the main thread, blocking the
        // UI for that long.
        if (isMealPlan) {
            Timber.d("<<<<<<<<<<<<<<<<<<<<is menu should sleep long enough to use webview");
            try {
                Thread.sleep(3000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        hidePrintingSpinner();
        currentOfflineTicket = null;
        if (cashManagement != null) {
            cashManagement = null;
        }
        if (countingOnHand != null) {
            countingOnHand = null;
        }
        if (disconnectCallback != null) {
            disconnectCallback = null;
        }

        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Request code 1 is the permission request for punching; on grant, whether a picture
            // is needed decides between takePicture, captureImage or the plain punch dialog.
            case 1:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

                    if (sm.getPunchRequirePicture().equalsIgnoreCase("yes")) {
                        if (isPunch) {
                            takePicture();
                            // isPunch is reset after one use so a later grant falls back to
                            // captureImage.
                            isPunch = false;
                        } else
                            captureImage();
                    } else openPunchDialog();


                } else {
                    // A denied or cancelled request (empty grantResults) also clears the pending
                    // punch.
                    isPunch = false;
                    Toast.makeText(this, getString(R.string.msg_please_grant_the_permission), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.tag("resultCode").e(resultCode + " - " + data);

        //Debugging barcode
        Timber.tag("ScanDebug").d("got activity result request code " + requestCode + " resultCode " + resultCode);

        if (requestCode == 1888) {
            // -1 is Activity.RESULT_OK; the captured image is read back from temp.jpg in external
            // storage rather than from the result intent.
            if (resultCode == -1) {
                File file = new File(Environment.getExternalStorageDirectory() + File.separator + "temp.jpg");
                String filePath = file.getAbsolutePath();
                Bitmap myBitmap = BitmapFactory.decodeFile(filePath);
                imageView2.setVisibility(View.INVISIBLE);
                textView17.setVisibility(View.INVISIBLE);
                imageV.setVisibility(View.VISIBLE);
                imageV.setImageBitmap(myBitmap);

            } else {
                Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {

            Toast.makeText(this, data.getStringExtra("receipt"), Toast.LENGTH_LONG).show();
            Toast.makeText(this, data.getStringExtra("testing"), Toast.LENGTH_LONG).show();


        } else if (requestCode == 1889 && resultCode == Activity.RESULT_OK) {
            Timber.d("##################camera request flow 115");
            final Dialog dialog = new InteractiveDialog(this, mDialogInteractionHandler);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_camera);
            dialog.show();

            Type positionDataType = new TypeToken<List<PunchPosition>>() {
            }.getType();

            positions = new Gson().fromJson(sm.getPunchPosition(), positionDataType);

            Spinner spinnerPosition = dialog.findViewById(R.id.spinnerPosition);

            // A missing or empty position list hides the spinner and the punch is submitted with
            // an empty position id.
            if (positions == null || positions.size() == 0) {
                dialog.findViewById(R.id.layoutSpinner).setVisibility(View.GONE);
            } else {
                ArrayAdapter<PunchPosition> dataAdapter = new ArrayAdapter<PunchPosition>(this, R.layout.spinner_item, positions);
                dataAdapter.setDropDownViewResource(R.layout.spinner_item_menu);
                spinnerPosition.setAdapter(dataAdapter);
            }

            if (!TextUtils.isEmpty(sm.getLastPunchPosition())) {
                // This loop reads positions even when it is null or empty; with a saved last
                // position and no positions it throws.
                for (int i = 0; i < positions.size(); i++) {
                    if (positions.get(i).getPosition().equalsIgnoreCase(sm.getLastPunchPosition())) {
                        spinnerPosition.setSelection(i);
                        break;
                    }
                }
            }

            // Only managers may change the position; others keep the preselected last position.
            if (!sm.getManager().equalsIgnoreCase("yes")) {
                spinnerPosition.setEnabled(false);
            }

            dialog.findViewById(R.id.btn_dialog_close).setOnClickListener(view -> dialog.dismiss());
            dialog.findViewById(R.id.btn_dialog_submit).setOnClickListener(view -> {
                dialog.dismiss();

                // The thumbnail from the camera result extras is base64-encoded when submit is
                // pressed, not when the dialog opens.
                String encodedImage = ImageUtils.encodeImageToBase64((Bitmap) data.getExtras().get("data"));

                if (positions == null || positions.size() == 0) {
                    submitPunch(encodedImage, "");
                } else {
                    submitPunch(encodedImage, positions.get(spinnerPosition.getSelectedItemPosition()).getId());
                }
            });

            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            ((ImageView) dialog.findViewById(R.id.dialog_img)).setImageBitmap(bitmap);

        } else if (requestCode == IntentIntegrator.REQUEST_CODE) {

            Timber.tag("ScanDebug").d("got integrator request code on activity result ");

            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

            // here we handle the result of the scan
            if (scanResult != null) {
                String scanContent = scanResult.getContents();
                if (!TextUtils.isEmpty(scanContent)) {
                    Timber.tag("ScanDebug").d("ScanContent: " + scanContent);
                    // The scanned item lookup is posted to the UI thread.
                    runOnUiThread(() -> {
                        Timber.tag("ScanDebug").d("calling get scanned item 2");
                        getBarcodeScannedItem(scanContent);
                    });
                } else {
                    Timber.tag(TAG).d("Scanning failed, empty value");
                    Toast.makeText(this, "Scan failed", Toast.LENGTH_LONG).show();
                }
            } else {
                Timber.tag(TAG).d("Scanning failed, scanResult is null");
                Toast.makeText(this, "Scan error", Toast.LENGTH_LONG).show();
            }
        }
        else if (requestCode == 704 && resultCode == Activity.RESULT_OK) {
            // Request code 704 returns a Places autocomplete result; the address is only applied
            // while the new-ticket fragment is visible.
            Place place = Autocomplete.getPlaceFromIntent(data);
            Log.i(TAG, "Place: " + place.getName() + ", " + place.getId());

            if (newTicketFragment != null && newTicketFragment.isVisible()) {
                if (place != null) {
                    Timber.d("Place : place was not null setting address via function with place-->"+place);
                    newTicketFragment.setAddress(place);
                } else {
                    Toast.makeText(this, "The address was not returned properly", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // This check stands apart from the chain above, so request 700 is handled whatever branch
        // ran before.
        if (requestCode == 700 && resultCode == Activity.RESULT_OK) {
            scaleMacAddress = data.getStringExtra("macAddress");
            Toast.makeText(this, "Scanner Configured", Toast.LENGTH_SHORT).show();
        } else if (requestCode == 700 && resultCode == Activity.RESULT_CANCELED) {
            Toast.makeText(this, "Could not get Scanner mac Address", Toast.LENGTH_SHORT).show();
        }
    }

    private void showSeatPrintDialog(final ArrayList<TicketItem> ticketItems) {

        PrintSeatFragment fragment = new PrintSeatFragment(ticketItems, mDialogInteractionHandler);
        FragmentManager fm = getSupportFragmentManager();
        // Any earlier seat-print fragment is removed first so two copies with the same tag never
        // stack.
        Fragment prev = fm.findFragmentByTag("fragment_seat_print");
        if (prev != null) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.remove(prev).commit();
        }
        fragment.show(fm, "fragment_seat_print");
        fragment.setCancelable(false);

    }


    /**
     * Lays out category, menu group and items side by side: groups and categories as fixed-width
     * vertical lists, items filling the rest in a grid.
     */
    private void changeViewInner() {

        btnList.setColorFilter(this.getResources().getColor(R.color.orange));
        btnGrid.setColorFilter(null);
        isGrid = false;
        isList = true;
        layoutMenuItems.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutPosMenu.getLayoutParams();
        if (sMode) {

            // Density above 1 selects the wider container size; at density 1 or less the regular
            // width is used.
            if (deviceDensity > 1) {
                lp.width = Utils.dpToPx(this, TabletSize.WIDTH_SIZE_CONTAINER_K10);
            } else {
                lp.width = Utils.dpToPx(this, TabletSize.REGULAR_RECYCLER_WIDTH_SIZE_CONTAINER);
            }
        } else {
            lp.width = Utils.dpToPx(this, 140);
        }

        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.leftMargin = 0;
        layoutPosMenu.setLayoutParams(lp);


        LinearLayout.LayoutParams lpCategory = (LinearLayout.LayoutParams) layoutPosCategory.getLayoutParams();
        if (sMode) {
            if (deviceDensity > 1) {
                lpCategory.width = Utils.dpToPx(this, TabletSize.WIDTH_SIZE_CONTAINER_K10);
            } else {
                lpCategory.width = Utils.dpToPx(this, TabletSize.REGULAR_RECYCLER_WIDTH_SIZE_CONTAINER);
            }
        } else {
            lpCategory.width = Utils.dpToPx(this, 140);
        }

        lpCategory.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lpCategory.leftMargin = Utils.dpToPx(this, 5);
        layoutPosCategory.setLayoutParams(lpCategory);

        mMenuListView.setLayoutManager(new NpaLinearLayoutManager(this));
        if (mMenuListAdapter != null) {
            mMenuListAdapter.notifyDataSetChanged();
        }

        mCategoryView.setLayoutManager(new NpaLinearLayoutManager(this));
        if (mCategoryAdapter != null) {
            mCategoryAdapter.notifyDataSetChanged();
        }

        LinearLayout.LayoutParams lpMenuView = (LinearLayout.LayoutParams) mMenuView.getLayoutParams();
        // Width 0 lets the layout weight give the item grid whatever space the two side lists
        // leave.
        lpMenuView.width = Utils.dpToPx(this, 0);
        lpMenuView.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lpMenuView.leftMargin = Utils.dpToPx(this, 5);

        mMenuView.setLayoutParams(lpMenuView);
        // With no saved column choice (0) the item grid uses one column.
        int columns = 1;
        if (columnPrefs != 0) {
            columns = columnPrefs;
        }
        mMenuView.setLayoutManager(new GridLayoutManager(this, columns));
        if (mMenuAdapter != null) {
            mMenuAdapter.notifyDataSetChanged();
        }
    }

    private void btnListClick() {
        // When already in the side-by-side view, pressing list again opens the column chooser
        // instead of re-laying out.
        if (isGalleryView) {
            dialogColumns = new Dialog(this);
            dialogColumns.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogColumns.setContentView(R.layout.dialog_column_choice);
            dialogColumns.show();
        } else {
            isGalleryView = true;
            changeViewInner();
        }
        // The current view is saved even when only the column dialog was opened.
        saveView(isGalleryView);
    }

    private void saveView(boolean isGallery) {
        try {
            JSONObject object = new JSONObject(getSessionManager().getViewType());
            // The view type is stored per employee id in one JSON object; true is saved as "Slot"
            // and false as "Gallery", so the stored name is the opposite of the flag name.
            object.put(getSessionManager().getEmployeeId(), isGallery ? "Slot" : "Gallery");
            getSessionManager().saveViewType(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String getViewType() {
        String type = "";
        try {
            JSONObject object = new JSONObject(getSessionManager().getViewType());
            // A missing entry for this employee yields an empty string; unparsable stored JSON
            // also yields empty.
            type = object.optString(getSessionManager().getEmployeeId(), "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return type;
    }

    /**
     * false lays everything out vertically: horizontal scrolling strips for groups and categories
     * above a full-width item grid.
     */
    private void changeView(boolean isGallery) {
        saveView(isGallery);
        if (isGallery) {
            isGalleryView = true;
            changeViewInner();
        } else {
            isGalleryView = false;
            isGrid = true;
            isList = false;

            //Set here grid view layout
            btnGrid.setColorFilter(this.getResources().getColor(R.color.orange));
            btnList.setColorFilter(null);
            layoutMenuItems.setOrientation(LinearLayout.VERTICAL);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutPosMenu.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.leftMargin = 0;
            layoutPosMenu.setLayoutParams(lp);

            LinearLayout.LayoutParams lpCategory = (LinearLayout.LayoutParams) layoutPosCategory.getLayoutParams();
            lpCategory.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lpCategory.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lpCategory.leftMargin = 0;
            layoutPosCategory.setLayoutParams(lpCategory);

            mMenuListView.setLayoutManager(new NpaLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            if (mMenuListAdapter != null) {
                mMenuListAdapter.notifyDataSetChanged();
            }

            mCategoryView.setLayoutManager(new NpaLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            if (mCategoryAdapter != null) {
                mCategoryAdapter.notifyDataSetChanged();
            }

            LinearLayout.LayoutParams lpMenuView = (LinearLayout.LayoutParams) mMenuView.getLayoutParams();
            lpMenuView.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lpMenuView.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lpMenuView.leftMargin = 0;
            mMenuView.setLayoutParams(lpMenuView);


            android.graphics.Point size = new android.graphics.Point();
            this.getWindowManager().getDefaultDisplay().getSize(size);
            DisplayMetrics metrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            int width = (int) metrics.widthPixels;
            int height = (int) metrics.heightPixels;
            float density = metrics.density; // Screen density
            if (width > height) {
                // The smaller side in dp decides the column count: e.g. 1920x1200 px at density
                // 1.0 gives 1200 dp, so 6 columns; at density 2.0 it gives 600 dp, so 5.
                float screenWidth = Math.min(width / density, height / density);
                if (screenWidth >= 950) {
                    mMenuView.setLayoutManager(new GridLayoutManager(this, 6));
                } else {
                    mMenuView.setLayoutManager(new GridLayoutManager(this, 5));
                }
            } else {
                mMenuView.setLayoutManager(new GridLayoutManager(this, 5));
            }

            if (mMenuAdapter != null) {
                mMenuAdapter.notifyDataSetChanged();
            }
        }
    }

    public void twoColumns(View view) {
        updateColumns(2);
    }

    public void threeColumns(View view) {
        updateColumns(3);
    }

    public void fourColumns(View view) {
        updateColumns(4);
    }

    /**
     * The chosen column count is kept in memory and persisted, then the side-by-side layout is
     * rebuilt with it.
     */
    private void updateColumns(int columns) {
        columnPrefs = columns;
        sm.saveColumnsPerGroup(columns);
        dialogColumns.hide();
        changeViewInner();
    }

    public void resetDisconnectTimer() {
        disconnectHandler.removeCallbacks(disconnectCallback);
        // A timeout of 0 disables the disconnect timer; pending callbacks are still removed first.
        if (DISCONNECT_TIMEOUT != 0)
            disconnectHandler.postDelayed(disconnectCallback, DISCONNECT_TIMEOUT);
    }

    public void stopDisconnectTimer() {
        disconnectHandler.removeCallbacks(disconnectCallback);
    }

    // Adds every given menu to menuList; when default menus are configured, returns only the menus whose id is listed
    private List<MenusPojo> checkIfDefaultMenu(List<MenusPojo> menu) {
        // The given menus are merged into menuList before any filtering, so menuList keeps every
        // menu seen, not just the defaults returned.
        for (MenusPojo pojo : menu) {
            if (!menuList.contains(pojo)) {
                menuList.add(pojo);
            }
        }
        if (!TextUtils.isEmpty(mDefaultMenus)) {
            // mDefaultMenus is a comma-separated id list, e.g. "3,7" keeps only menus with id "3"
            // or "7"; ids are not trimmed, so "3, 7" fails to match "7".
            String[] defaultMenuIds = mDefaultMenus.split(",");
            List<MenusPojo> defaultMenus = new ArrayList<>();
            for (int i = 0; i < menu.size(); i++) {
                MenusPojo pojo = menu.get(i);
                for (int j = 0; j < defaultMenuIds.length; j++) {
                    // Each menu is compared with every configured id, so an id listed twice in
                    // mDefaultMenus adds that menu twice; order follows the given menu list, not
                    // the id list.
                    if (pojo.getId().equals(defaultMenuIds[j])) {
                        defaultMenus.add(pojo);
                    }
                }
            }
            // With default ids set but none matching, this is an empty list rather than the full
            // menu.
            return defaultMenus;
        }
        return menu;
    }
}
