package com.rentevik.softpoint.activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.CashManagement;
import com.rentevik.softpoint.common.CountOnHand;
import com.rentevik.softpoint.common.Debug;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.SingleClickListener;
import com.rentevik.softpoint.common.TabletSize;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.fragment.AlternateMenuFragment;
import com.rentevik.softpoint.fragment.TableLayoutMenuFragment;
import com.rentevik.softpoint.pojo.menu.MenusPojo;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {

    static final String TAG = MenuActivity.class.getSimpleName();

    //  buttons resized based on screen size
    ImageButton btnInfoS, btnTicketS, btnSplitS, btnFireS, btnDrawerS, btnChitS,
            btnRefreshS, btnPrintS, btnListS, btnGridS, btnAltMenuS, btnAllergensS;
    ImageView btnAddS;
    boolean sMode;
    private float deviceDensity;

    @BindView(R.id.btnAltMenu)
    ImageButton btnAltMenu;
    @BindView(R.id.recyclerTicketList)
    public RecyclerView recyclerTicketList;
    private CashManagement cashManagement;
    public CountOnHand countingOnHand;
    private String customerNameForSecondScreen;
    private String mDefaultMenus;
    public MenuItemAdapter mMenuAdapter;
    public WebView mWebViewPrint;
    SessionManager sm;
    boolean isPrintTicketsAfter;
    private boolean isCountDownAvailable;
    private List<MenusPojo> mMenuList;
    public String type_of_order;
    Handler mDialogInteractionHandler;

    /**
     * Resizes an EditText to h by w pixels. The cast must match the parent's real layout type, or
     * it throws ClassCastException. Any layout string other than "relative" or "linear" leaves the
     * view untouched.
     */
    final void resizeEditText(EditText edt, int h, int w, String layout) {
        if (layout.equalsIgnoreCase("relative")) {
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) edt.getLayoutParams();
            params.height = h;
            params.width = w;
            edt.setLayoutParams(params);
        } else if (layout.equalsIgnoreCase("linear")) {
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) edt.getLayoutParams();
            params.height = h;
            params.width = w;
            edt.setLayoutParams(params);
        }
    }

    /**
     * Same contract as resizeEditText: "relative" or "linear" must name the RadioButton's actual
     * parent type, and any other string does nothing.
     */
    private void resizeRadioButton(RadioButton rdoBtn, int h, int w, String layout) {
        if (layout.equalsIgnoreCase("relative")) {
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) rdoBtn.getLayoutParams();
            params.height = h;
            params.width = w;
            rdoBtn.setLayoutParams(params);
        } else if (layout.equalsIgnoreCase("linear")) {
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) rdoBtn.getLayoutParams();
            params.height = h;
            params.width = w;
            rdoBtn.setLayoutParams(params);
        }
    }

    /**
     * Sets an ImageButton to h by w pixels. On screens with density above 1.0 it also sets fixed
     * 8/5 pixel margins, drops padding and scales the icon with FIT_CENTER, so the image fills the
     * smaller box. The layout string must match the parent type, and unknown strings are ignored.
     */
    private void resizeImageButton(ImageButton imgbtnBtn, int h, int w, String layout) {
        if (layout.equalsIgnoreCase("relative")) {
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) imgbtnBtn.getLayoutParams();
            params.height = h;
            params.width = w;

            // tighter margins and no padding on higher density screens
            if (deviceDensity > 1.0f) {
                // Margins here are raw pixels, not dp, so they do not scale with density.
                params.setMargins(8, 5, 8, 5);
                imgbtnBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imgbtnBtn.setPadding(0, 0, 0, 0);
            }

            imgbtnBtn.setLayoutParams(params);
        } else if (layout.equalsIgnoreCase("linear")) {
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) imgbtnBtn.getLayoutParams();
            params.height = h;
            params.width = w;
            if (deviceDensity > 1.0f) {
                params.setMargins(8, 5, 8, 5);
                imgbtnBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imgbtnBtn.setPadding(0, 0, 0, 0);
            }
            imgbtnBtn.setLayoutParams(params);
        }


    }

    /**
     * Uses the base ViewGroup.LayoutParams, so this works under any parent without the layout-type
     * string. FIT_XY stretches the image to the exact box and may distort its aspect ratio.
     */
    private void resizeImageView(ImageView imageview, int h, int w) {
        ViewGroup.LayoutParams params = imageview.getLayoutParams();
        params.width = w;
        params.height = h;
        imageview.setLayoutParams(params);
        imageview.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    final void debug(Object x, Object y) {
        System.out.println("[DEBUG]" + "\t\t" + x + "\t" + y);
    }

    //  determines screen
    public void getScreen(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // deviceDensity must be set before any resizeImageButton call, because those calls read it
        // to decide margins and padding.
        deviceDensity = metrics.density;
        System.out.println("[SIZE]" + "\t\t" + width + "\t" + height);
        debug("WIDTH", width);
        debug("HEIGHT", height);

        //Check screen compatibility and set proper display method
        if (width == 1280 || width == 1920 && height == 1104) {

            sMode = true;

            // Only 1280x736 gets the K10 header sizes and the smaller ticket-header fonts. Every
            // other height in the 1280 branch falls through to the else.
            if (width == 1280 && height == 736) {
                Debug.debug("SMODE", "1280x736");
                setContentView(R.layout.activity_menu_1280x736);

                // update size of header section buttons
                btnInfoS = (ImageButton) findViewById(R.id.btnInfo);
                resizeImageButton(btnInfoS, TabletSize.WIDTH_SIZE_BUTTON_2_K10, TabletSize.WIDTH_SIZE_BUTTON_2_K10, "relative");
                btnTicketS = (ImageButton) findViewById(R.id.btnTicketView);
                resizeImageButton(btnTicketS, TabletSize.WIDTH_SIZE_BUTTON_2_K10, TabletSize.WIDTH_SIZE_BUTTON_2_K10, "relative");
                btnSplitS = (ImageButton) findViewById(R.id.btnSplit);
                resizeImageButton(btnSplitS, TabletSize.WIDTH_SIZE_BUTTON_2_K10, TabletSize.WIDTH_SIZE_BUTTON_2_K10, "relative");
                btnFireS = (ImageButton) findViewById(R.id.btnFireOrder);
                resizeImageButton(btnFireS, TabletSize.WIDTH_SIZE_BUTTON_2_K10, TabletSize.WIDTH_SIZE_BUTTON_2_K10, "relative");
                btnDrawerS = (ImageButton) findViewById(R.id.imgDrawer);
                resizeImageButton(btnDrawerS, TabletSize.WIDTH_SIZE_BUTTON_2_K10, TabletSize.WIDTH_SIZE_BUTTON_2_K10, "linear");
                btnChitS = (ImageButton) findViewById(R.id.resendChitButton);
                resizeImageButton(btnChitS, TabletSize.WIDTH_SIZE_BUTTON_2_K10, TabletSize.WIDTH_SIZE_BUTTON_2_K10, "linear");
                btnRefreshS = (ImageButton) findViewById(R.id.refreshButton);
                resizeImageButton(btnRefreshS, TabletSize.WIDTH_SIZE_BUTTON_2_K10, TabletSize.WIDTH_SIZE_BUTTON_2_K10, "linear");

                // update the size of list, grid and alternate menu buttons
                btnListS = (ImageButton) findViewById(R.id.btnList);
                btnGridS = (ImageButton) findViewById(R.id.btnGrid);
                btnAltMenuS = (ImageButton) findViewById(R.id.btnAltMenu);
                btnAllergensS = (ImageButton) findViewById(R.id.btnAllergens);
                btnAddS = (ImageView) findViewById(R.id.add);
                // The list, grid and alt-menu buttons use WIDTH_SIZE_BUTTON_2 rather than the K10
                // size used for the header buttons above.
                resizeImageButton(btnListS, TabletSize.WIDTH_SIZE_BUTTON_2, TabletSize.WIDTH_SIZE_BUTTON_2, "relative");
                resizeImageButton(btnGridS, TabletSize.WIDTH_SIZE_BUTTON_2, TabletSize.WIDTH_SIZE_BUTTON_2, "relative");
                resizeImageButton(btnAltMenuS, TabletSize.WIDTH_SIZE_BUTTON_2, TabletSize.WIDTH_SIZE_BUTTON_2, "relative");
                // btnDrawerS is an ImageButton, so this overrides the earlier linear resize with
                // the list-button size and FIT_XY scaling.
                resizeImageView(btnDrawerS, TabletSize.WIDTH_SIZE_BUTTON_2, TabletSize.WIDTH_SIZE_BUTTON_2);


                if (deviceDensity > 1.0f){
                    TextView txtTktNum = ((TextView) findViewById(R.id.txtTicketNum));
                    txtTktNum.setTextSize(TabletSize.SMALL_MENUACTIVITY_TICKET_HEADER_FONT_SIZE);
                    TextView txtTableNum = ((TextView) findViewById(R.id.txtTableNum));
                    txtTableNum.setTextSize(TabletSize.SMALL_MENUACTIVITY_TICKET_HEADER_FONT_SIZE);
                    TextView txtStatus = ((TextView)findViewById(R.id.txtStatus));
                    txtStatus.setTextSize(TabletSize.SMALL_MENUACTIVITY_TICKET_HEADER_FONT_SIZE);
                    TextView txtEmployee = ((TextView)findViewById(R.id.txtEmployee));
                    txtEmployee.setTextSize(TabletSize.SMALL_MENUACTIVITY_TICKET_HEADER_FONT_SIZE);
                }
            } else { // 1920x1104 or other 1280 heights

                setContentView(R.layout.activity_menu_1280x736);

                btnDrawerS = (ImageButton) findViewById(R.id.imgDrawer);
                resizeImageButton(btnDrawerS, TabletSize.WIDTH_SIZE_BUTTON_1, TabletSize.WIDTH_SIZE_BUTTON_1, "linear");
                btnChitS = (ImageButton) findViewById(R.id.resendChitButton);
                resizeImageButton(btnChitS, TabletSize.WIDTH_SIZE_BUTTON_1, TabletSize.WIDTH_SIZE_BUTTON_1, "linear");
                btnRefreshS = (ImageButton) findViewById(R.id.refreshButton);
                resizeImageButton(btnRefreshS, TabletSize.WIDTH_SIZE_BUTTON_1, TabletSize.WIDTH_SIZE_BUTTON_1, "linear");
                btnPrintS = (ImageButton) findViewById(R.id.btnPrint);
                resizeImageButton(btnPrintS, TabletSize.WIDTH_SIZE_BUTTON_1, TabletSize.WIDTH_SIZE_BUTTON_1, "linear");

                // update size of header section buttons
                setContentView(R.layout.activity_menu_1280x736);
                btnInfoS = (ImageButton) findViewById(R.id.btnInfo);
                resizeImageButton(btnInfoS, TabletSize.WIDTH_SIZE_BUTTON_1, TabletSize.WIDTH_SIZE_BUTTON_1, "relative");
                btnTicketS = (ImageButton) findViewById(R.id.btnTicketView);
                resizeImageButton(btnTicketS, TabletSize.WIDTH_SIZE_BUTTON_1, TabletSize.WIDTH_SIZE_BUTTON_1, "relative");
                btnSplitS = (ImageButton) findViewById(R.id.btnSplit);
                resizeImageButton(btnSplitS, TabletSize.WIDTH_SIZE_BUTTON_1, TabletSize.WIDTH_SIZE_BUTTON_1, "relative");
                btnFireS = (ImageButton) findViewById(R.id.btnFireOrder);
                resizeImageButton(btnFireS, TabletSize.WIDTH_SIZE_BUTTON_1, TabletSize.WIDTH_SIZE_BUTTON_1, "relative");

                // update the size of list, grid and alternate menu buttons
                btnListS = (ImageButton) findViewById(R.id.btnList);
                btnGridS = (ImageButton) findViewById(R.id.btnGrid);
                btnAltMenuS = (ImageButton) findViewById(R.id.btnAltMenu);
                btnAllergensS = (ImageButton) findViewById(R.id.btnAllergens);
                btnAddS = (ImageView) findViewById(R.id.add);
                resizeImageButton(btnListS, TabletSize.WIDTH_SIZE_BUTTON_1, TabletSize.WIDTH_SIZE_BUTTON_1, "relative");
                resizeImageButton(btnGridS, TabletSize.WIDTH_SIZE_BUTTON_1, TabletSize.WIDTH_SIZE_BUTTON_1, "relative");
                resizeImageButton(btnAltMenuS, TabletSize.WIDTH_SIZE_BUTTON_1, TabletSize.WIDTH_SIZE_BUTTON_1, "relative");
                resizeImageView(btnDrawerS, TabletSize.WIDTH_SIZE_BUTTON_1, TabletSize.WIDTH_SIZE_BUTTON_1);

            }

            // Under sMode on a dense screen, the menu and category containers take the K10 width,
            // the bottom button bar gets a smaller height, and the bottom buttons get a smaller
            // font. Any other case gets the regular container width only.
            if( sMode && deviceDensity > 1.0f){
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) findViewById(R.id.pos_menu).getLayoutParams();
                params.width = TabletSize.RECYCLER_WIDTH_SIZE_CONTAINER_K10;
                (findViewById(R.id.pos_menu)).setLayoutParams(params);

                params = (LinearLayout.LayoutParams) findViewById(R.id.pos_category).getLayoutParams();
                params.width = TabletSize.RECYCLER_WIDTH_SIZE_CONTAINER_K10;
                (findViewById(R.id.pos_category)).setLayoutParams(params);

                // The parent of R.id.linearLayout must be a RelativeLayout for this cast to
                // succeed.
                RelativeLayout.LayoutParams paramsRelative = (RelativeLayout.LayoutParams) findViewById(R.id.linearLayout).getLayoutParams();
                paramsRelative.height = TabletSize.SMALL_HEIGHT_MENUACTIVITY_LAYOUT_BUTTONS;
                (findViewById(R.id.linearLayout)).setLayoutParams(paramsRelative);

                List<Button> bottomMenuButtonsList = new ArrayList<>();
                bottomMenuButtonsList.add((Button) (findViewById(R.id.btnOptions)));
                bottomMenuButtonsList.add((Button) (findViewById(R.id.btnDiscounts)));
                bottomMenuButtonsList.add((Button) (findViewById(R.id.btnSend)));
                bottomMenuButtonsList.add((Button) (findViewById(R.id.btnSendAndNew)));
                bottomMenuButtonsList.add((Button) (findViewById(R.id.btnPayment)));
                bottomMenuButtonsList.add((Button) (findViewById(R.id.btnTerminal1)));
                bottomMenuButtonsList.add((Button) (findViewById(R.id.btnTerminal2)));
                bottomMenuButtonsList.add((Button) (findViewById(R.id.btnTapPoint)));
                // Every id in the list must resolve to a Button in the inflated layout, otherwise
                // the cast or the setTextSize call fails.
                for(Button btn : bottomMenuButtonsList){
                    btn.setTextSize(TabletSize.SMALL_MENUACTIVITY_FONT_BUTTONS);
                    btn.setPadding(0,5,0,0);
                }
            }else{
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) findViewById(R.id.pos_menu).getLayoutParams();
                params.width = TabletSize.REGULAR_RECYCLER_WIDTH_SIZE_CONTAINER;
                (findViewById(R.id.pos_menu)).setLayoutParams(params);

                params = (LinearLayout.LayoutParams) findViewById(R.id.pos_category).getLayoutParams();
                params.width = TabletSize.REGULAR_RECYCLER_WIDTH_SIZE_CONTAINER;
                (findViewById(R.id.pos_category)).setLayoutParams(params);

            }

        }else { // any width other than 1280, and not 1920x1104

            sMode = false;
            // Screens 1024 pixels wide or narrower get the compact layout. Its right panel and
            // menu are re-weighted 1.3 to 3.0 inside their LinearLayout parent, and pos_menu is
            // fixed at 100 px.
            if (width <= 1024) {
                setContentView(R.layout.activity_menu_smaller);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.3f);
                (findViewById(R.id.layoutRight)).setLayoutParams(params);

                LinearLayout.LayoutParams  paramsTabLayout = (LinearLayout.LayoutParams)(findViewById(R.id.pos_menu)).getLayoutParams();
                paramsTabLayout.width = 100;
                (findViewById(R.id.pos_menu)).setLayoutParams(paramsTabLayout);


                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 3.0f);
                (findViewById(R.id.menu)).setLayoutParams(params);
            } else {

                setContentView(R.layout.activity_menu);

            }
        }

    }


    /**
     * Builds the order screen. It reads session flags, sets up cash management and countdown
     * state, picks a layout, binds views, and wires the alternate-menu and tab-selector controls.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Debug.debug("DEVICE TYPE",Build.MANUFACTURER);
        Debug.debug("DEVICE TYPE",Build.MODEL);
        sm = getSessionManager();
        // The intent key is "printTipsAfter". It defaults to false when the extra is absent.
        isPrintTicketsAfter = getIntent().getBooleanExtra("printTipsAfter", false);
        Timber.d("CASHPRINTY ---> "+sm.getCashPrint());
        // Any JSONException, such as an empty array or a missing "position" key, is swallowed, so
        // a bad stored position never stops the screen from opening.
        try {
            JSONArray jsonArray = new JSONArray(sm.getPosition());
            jsonArray.getJSONObject(0).getString("position");
        } catch (JSONException e) {

        }
        // Cashier assignments are fetched with "no" first. Managers trigger a second fetch with
        // "yes".
        if (sm.getCashManagement().equalsIgnoreCase("yes")) {
            cashManagement = new CashManagement(getApplicationContext(), this);
            getCashiersAssigned("no", null);
            if(sm.getManager().equalsIgnoreCase("yes")) {
                getCashiersAssigned("yes", null);
            }
        }


        if (sm.getPOSMenuItemCountdown().equalsIgnoreCase("yes")) {
            isCountDownAvailable = true;
        }

        countingOnHand = new CountOnHand(isCountDownAvailable, mMenuAdapter);


        Timber.tag(TAG).d("onCreate: sessionManager under MenuActivity - " + sm.toString());
        sm =   SessionManager.getInstance(getApplicationContext());
        Timber.tag(TAG).d("onCreate: sessionManager - " + sm.getOpenMonStartTime() + ", " + sm.getOpenMonEndTime());

        Timber.tag(TAG).d("flow setting moveToNext to false");
         moveToNext = false;

        getScreen(getApplicationContext());
        setContentView(R.layout.activity_menu);


        // ButterKnife.bind must run after the final setContentView so the @BindView fields point
        // into the inflated view tree.
        ButterKnife.bind(this);

        runOnUiThread(this::onCreateFlow);

        mWebViewPrint = findViewById(R.id.WebViewPrintMenu);

        // Navigation and status bar colours exist only from API 21, so older devices keep the
        // system defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // API 21
            getWindow().setNavigationBarColor(this.getResources().getColor(R.color.colorPrimary));
            getWindow().setStatusBarColor(this.getResources().getColor(R.color.colorPrimary));
        }

        btnAltMenu = findViewById(R.id.btnAltMenu);

        // This assigns mDefaultMenus and tests it in one step. With no default menu set, the
        // alternate-menu button is hidden.
        if (TextUtils.isEmpty(mDefaultMenus  = getSessionManager().getDefaultMenu())) {
            btnAltMenu.setVisibility(View.GONE);
        }

        btnAltMenu.setOnClickListener(new SingleClickListener() {
            @Override
            public void onClicked(View v) {

                // The source list follows the order type: "Delivery" picks the delivery menus, "to
                // go" or "togo" (any case) picks the to-go menus, and anything else, including
                // null, picks the general list. The fragment receives a day-filtered version of
                // this list.
                List<MenusPojo> originalMenuList = type_of_order != null && type_of_order.equalsIgnoreCase("Delivery") ? Utils.mDeliveryMenuList :
                        type_of_order != null && (type_of_order.equalsIgnoreCase("to go") || type_of_order.equalsIgnoreCase("togo")) ?
                                Utils.mTogoMenuList :
                                Utils.mMenuList;

                AlternateMenuFragment fragment = new AlternateMenuFragment(mDialogInteractionHandler,
                        mDefaultMenus, filterMenusByDay(originalMenuList));
                // The callback treats msg.obj as the newly chosen default menu, so the sender must
                // put a non-null value there. The items are reloaded right after it is stored.
                fragment.setCallback(new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        mDefaultMenus = msg.obj.toString();
                        resetItems();
                    }
                });
                // Any existing "alt_menu_dialog" is removed before a new one is shown, so at most
                // one alternate-menu dialog is attached. commitAllowingStateLoss lets the removal
                // go through even after state has been saved.
                FragmentManager manager = getSupportFragmentManager();
                Fragment dialog = manager.findFragmentByTag("alt_menu_dialog");
                if (dialog != null) {
                    manager.beginTransaction().remove(dialog).commitAllowingStateLoss();
                }
                fragment.show(manager, "alt_menu_dialog");
            }
        });

        // The tab selector strip, with the horizontal ticket list and the new-ticket and
        // floor-layout buttons, is shown only when the session flag is "yes".
        if (sm.getTabSelectorView().equalsIgnoreCase("yes")){
            findViewById(R.id.layoutTabSelectorView).setVisibility(View.VISIBLE);
            recyclerTicketList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

            // Restarts this activity with empty ticket number, ticket id, open time and scale
            // address extras, carrying only the logged-in employee, and closes the current
            // instance.
            findViewById(R.id.btnNewTicket).setOnClickListener(view -> {
                finish();
                Intent newTicketIntent = new Intent(MenuActivity.this, MenuActivity.class);
                newTicketIntent.putExtra("ticketNum", "");
                newTicketIntent.putExtra("ticketID", "");
                newTicketIntent.putExtra("openedAt", "");
                newTicketIntent.putExtra("employee", sm.getLoginEmployee());
                newTicketIntent.putExtra("scaleMacAddress", "");
                startActivity(newTicketIntent);
                finish();
            });

            findViewById(R.id.btnFloorLayout).setOnClickListener(view -> {
                String floorplans = sm.getFloorPlans();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                Fragment prev = getSupportFragmentManager().findFragmentByTag("tableLayoutDialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                // Adding the transaction to the back stack lets Back pop the floor-layout dialog
                // like a fragment transaction.
                ft.addToBackStack(null);
                TableLayoutMenuFragment.newInstance(floorplans).show(ft, "tableLayoutDialog");

            });

            loadTicketList();
        }else {
            findViewById(R.id.layoutTabSelectorView).setVisibility(View.GONE);
        }

    }

}
