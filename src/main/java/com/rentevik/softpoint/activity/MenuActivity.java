package com.rentevik.softpoint.activity;

import POSAPI.POSInterfaceAPI;

import POSSDK.POSSDK_2;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.Display;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.adapters.AdjSurAdapter;
import com.rentevik.softpoint.adapters.AdjustmentAdapter;
import com.rentevik.softpoint.adapters.DiscountAdapter;
import com.rentevik.softpoint.adapters.TabletTicketListAdapter;
import com.rentevik.softpoint.adapters.UpsellingAdapter;
import com.rentevik.softpoint.common.CashManagement;
import com.rentevik.softpoint.common.CountOnHand;
import com.rentevik.softpoint.common.RecyclerViewMargin;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.common.sql.DataBaseHandler;
import com.rentevik.softpoint.common.sql.room.entities.Employees;
import com.rentevik.softpoint.common.sql.room.entities.Ticket;
import com.rentevik.softpoint.common.sql.room.entities.TicketDetail;
import com.rentevik.softpoint.fragment.GiftCardFragment;
import com.rentevik.softpoint.fragment.NewTicketFragment;
import com.rentevik.softpoint.pojo.CashierToAssign;
import com.rentevik.softpoint.pojo.Client;
import com.rentevik.softpoint.pojo.Combo;
import com.rentevik.softpoint.pojo.CompanyReceivable;
import com.rentevik.softpoint.pojo.CompanyRoom;
import com.rentevik.softpoint.pojo.Employee;
import com.rentevik.softpoint.pojo.NewEmployeePojo;
import com.rentevik.softpoint.pojo.PunchPosition;
import com.rentevik.softpoint.pojo.QuickShow;
import com.rentevik.softpoint.pojo.ShowTime;
import com.rentevik.softpoint.pojo.Technician;
import com.rentevik.softpoint.pojo.Terminal;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.TicketPayments;
import com.rentevik.softpoint.pojo.menu.GlobalModifiersCategoryPojo;
import com.rentevik.softpoint.pojo.menu.GroupsPojo;
import com.rentevik.softpoint.pojo.menu.ItemsPojo;
import com.rentevik.softpoint.pojo.menu.MenusPojo;
import com.rentevik.softpoint.pojo.menu.ModifierDetailPojo;
import com.rentevik.softpoint.pojo.menu.PrintersPojo;
import com.rentevik.softpoint.pojo.menu.TaxesPojo;
import com.rentevik.softpoint.pojo.network.PriceCheck;
import com.rentevik.softpoint.printers.PrinterListener;
import com.starmicronics.starmgsio.Scale;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/**
 * Activity holding the state of the ticket and menu screen. It also receives location callbacks
 * through LocationListenerExtendo.
 */
public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {

    /**
     * View-type constants for item rows and the footer row. They must differ from each other so a
     * view type maps back to exactly one layout.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * This list is static, so every instance of the activity shares it. It keeps its value across
     * activity recreation until the process ends or it is reassigned.
     */
    public static ArrayList<TaxesPojo> taxes;
    /**
     * This is static as well, so a combo seat chosen in one instance can still be seen by the
     * next.
     */
    public static String selectedComboSeat;
    /**
     * Adapter identifiers, numbered 101 to 106. Each value must stay distinct from the others so a
     * single int can tell the adapters apart.
     */
    public static final int ADAPTER_ADJSUR = 101;
    public static final int ADAPTER_CLIENT = 102;
    public static final int ADAPTER_COMPANY_RECEIVABLE = 103;
    public static final int ADAPTER_COMPANY_ROOM = 104;
    public static final int ADAPTER_TABLE = 105;
    public static final int ADAPTER_ADJUSTMENT = 106;
    public boolean isTableView;
    public boolean isSeatView;
    private Ticket currentOfflineTicket;
    public Button quickPointBtnOk1;
    public Button quickPointBtnCancel1;
    public Button quickPointBtnOk;
    public Button quickPointBtnCancel;
    public Button mAdjSurSubmitBtn;
    public TextView quickPointText1;
    public ImageView quickPointImg1;
    public TextView quickPointText;
    public ImageView quickPointImg;
    public Scale mScale;
    public String scaleMacAddress;
    public boolean scaleConnected;
    public String scaleWeight;
    public Button receivedAmount;
    public EditText mEditCashAmount;
    public EditText mEditCashReceived;
    public Button btnCashSubmit;
    public TextWatcher discountWatcher;
    public ArrayList<QuickShow> interfaceList;
    private boolean isHistory;
    public String gcRemBalance;
    public boolean localTicketInfo;
    public String cpStatus;
    public String clientAddress;
    public String clientCity;
    public String clientState;
    public String clientZipCode;
    public String clientCountry;
    public String visual_status;
    @BindView(R.id.txtCartItem)
    public TextView txtCartItem;
    @BindView(R.id.menu)
    RecyclerView mMenuView;
    @BindView(R.id.items)
    public RecyclerView mItemView;
    public EditText customAount;
    private String pickup_info;
    public String mealplan;
    /**
     * This field starts as false, so the screen is not closed after printing unless it is set.
     */
    public boolean shouldCloseAfterPrint = false;
    public ImageView imageV;
    public String mUniqueId;
    @BindView(R.id.WebViewPrintMenu)
    public WebView wv;
    public String demographic;
    public String comboFlag;
    private List<GroupsPojo> mDisplayCategoryListCombo;
    public ArrayList<CompanyRoom> companyRooms;
    public ArrayList<CompanyReceivable> companyReceivables;
    public String orderType;
    public String tableName;
    LinearLayout layoutSize;
    public ArrayList<TicketItem> mTicketList;
    public ArrayList<LinearLayout> layoutInputs;
    RecyclerView cats;
    @BindView(R.id.bottomLayout)
    RelativeLayout bottomLayout;
    @BindView(R.id.recyclerview2)
    protected RecyclerView mRecyclerViewTicketPayment;
    private CategoryAdapter mCategoryAdapter;
    public TicketPaymentsRecyclerViewAdapter paymentsRecyclerViewAdapter;
    private MenuListAdapter mMenuListAdapter;
    private RecyclerView mMenuListAdapterCombo;
    public ItemAdapter mItemAdapter;
    public MenuItemAdapter mMenuAdapter;
    private MenusPojo mMenuListMain;
    private MenusPojo mMenuListSides;
    private MenusPojo mMenuListDrinks;
    public ArrayList<Client> clients;
    public AdjSurAdapter mAdjSurAdapter;
    public AdjustmentAdapter mAdjustmentAdapter;
    public EditText edtAdjustmentPercentage;
    @BindView(R.id.recyclerTicketList)
    public RecyclerView recyclerTicketList;
    public TabletTicketListAdapter ticketListAdapter;
    public WebView mWebViewPrint;
    public EditText tempEdit;
    public TextView tempView;
    public String gcMealPlanBalance;
    public String gcMealPlanNumber;
    public boolean gc_available;
    public boolean isPurchaseGiftCard;
    public boolean tempIsQuick;
    public boolean isMealPlan;
    String grand_total;
    String sub_total;
    String tax;
    String total;
    private DataBaseHandler dataBaseHandler;
    private Combo combo;
    @BindView(R.id.btnEdge)
    ImageButton btnEdge;
    ImageButton btnListS;
    ImageButton btnGridS;
    ImageButton btnSplitS;
    ImageButton btnFireS;
    ImageButton btnPrintS;
    ImageButton btnTicketS;
    ImageButton btnDrawerS;
    ImageButton btnAltMenuS;
    ImageButton btnAllergensS;
    ImageButton btnInfoS;
    ImageButton btnRefreshS;
    RecyclerView listModItem;
    ImageButton btnChitS;
    RadioButton btnTogo;
    RadioButton btnDelivery;
    RadioButton btnFast;
    RadioButton btnTable;
    ImageView btnAddS;
    AppCompatCheckBox checkBox1;
    AppCompatCheckBox checkBox2;
    AppCompatCheckBox checkBox3;
    AppCompatCheckBox checkBox4;
    CompoundButton.OnCheckedChangeListener check1ChangeListener;
    CompoundButton.OnCheckedChangeListener check2ChangeListener;
    CompoundButton.OnCheckedChangeListener check3ChangeListener;
    CompoundButton.OnCheckedChangeListener check4ChangeListener;
    @BindView(R.id.tv_total)
    public TextView txtTotal;
    @BindView(R.id.tv_surcharge)
    public TextView txtSurcharge;
    @BindView(R.id.tv_discount)
    public TextView tv_discount;
    @BindView(R.id.tv_payment)
    public TextView txtPayments;
    @BindView(R.id.linear_layout)
    LinearLayout topLayout;
    @BindView(R.id.tv_subtotal)
    public TextView txtSubTotal;
    @BindView(R.id.tv_balance)
    public TextView tv_balance;
    @BindView(R.id.tv_tax)
    public TextView txtTax;
    @BindView(R.id.btnDiscounts)
    public Button btnDiscount;
    @BindView(R.id.btnTerminal1)
    public Button btnQuickPoint1;
    @BindView(R.id.btnTerminal2)
    public Button btnQuickPoint2;
    @BindView(R.id.btnTapPoint)
    public Button btnTapPoint;
    @BindView(R.id.btnSendAndNew)
    public Button btnSendAndNew;
    @BindView(R.id.btnSend)
    public Button btnSend;
    @BindView(R.id.btnOptions)
    public Button btnOption;
    @BindView(R.id.add)
    ImageView addSome;
    @BindView(R.id.labelTotal)
    TextView labelTotal;
    @BindView(R.id.labelPayment)
    TextView labelPayment;
    @BindView(R.id.labelBalance)
    TextView labelBalance;
    @BindView(R.id.labelSurcharge)
    public TextView labelSurcharge;
    @BindView(R.id.labelTax)
    TextView labelTax;
    @BindView(R.id.labelDiscount)
    TextView labelDiscount;
    @BindView(R.id.labelSubTotal)
    TextView labelSubTotal;
    @BindView(R.id.menu_employee_name)
    TextView empName;
    @BindView(R.id.txtTicket)
    public TextView txtTicket;
    @BindView(R.id.txtEmployee)
    public TextView txtEmployeeName;
    @BindView(R.id.itemCount)
    TextView itemCountView;
    @BindView(R.id.category)
    RecyclerView mCategoryView;
    @BindView(R.id.menu_list)
    RecyclerView mMenuListView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.progress_bar_container)
    RelativeLayout mProgressLayout;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.action_layout)
    LinearLayout customBack;
    public TextView textView17;
    @BindView(R.id.back_text)
    public TextView backText;
    @BindView(R.id.layoutRight)
    RelativeLayout layoutRight;
    @BindView(R.id.layout_surcharge)
    public LinearLayout layout_surcharge;
    @BindView(R.id.layout_balance)
    public LinearLayout layout_balance;
    @BindView(R.id.pos_category)
    LinearLayout layoutPosCategory;
    @BindView(R.id.pos_menu)
    LinearLayout layoutPosMenu;
    @BindView(R.id.cartButton)
    ImageButton imgCart;
    @BindView(R.id.imgClient)
    ImageView imgProfile;
    @BindView(R.id.btnInfo)
    ImageButton resendChitButton;
    @BindView(R.id.refreshButton)
    ImageButton refreshButton;
    @BindView(R.id.layoutMenuItems)
    LinearLayout layoutMenuItems;
    @BindView(R.id.linearLayout)
    LinearLayout layoutButtons;
    @BindView(R.id.btnGrid)
    ImageButton btnGrid;
    @BindView(R.id.btnList)
    ImageButton btnList;
    @BindView(R.id.btnFireOrder)
    ImageButton btnFireOrder;
    public boolean isFireOrderPressed;
    @BindView(R.id.btnSplit)
    ImageButton btnSplit;
    @BindView(R.id.btnAllergens)
    ImageButton btnAllergens;
    @BindView(R.id.btnPrint)
    ImageButton btnPrint;
    @BindView(R.id.layoutBtnPrint)
    LinearLayout layoutBtnPrint;
    @BindView(R.id.btnPayment)
    Button btnPayment;
    @BindView(R.id.btnBarcode)
    ImageButton btnBarcode;
    @BindView(R.id.btnAltMenu)
    ImageButton btnAltMenu;
    @BindView(R.id.copyrightText)
    TextView mTvCopyright;
    @BindView(R.id.btnTicketView)
    ImageButton btnTicketView;
    @BindView(R.id.txtVersion)
    TextView txtVersion;
    @BindView(R.id.txtTableNum)
    TextView txtTableNum;
    @BindView(R.id.txtNoResult)
    TextView txtNoResult;
    @BindView(R.id.txtPickupInfo)
    TextView txtPickupInfo;
    @BindView(R.id.txtTicketNum)
    TextView txtTicketNum;
    @BindView(R.id.btnCreditCard)
    Button btnCreditCard;
    @BindView(R.id.label_total_cash)
    public TextView labelTotalCash;
    @BindView(R.id.txtPickupTime)
    TextView txtPickupTime;
    @BindView(R.id.imgDrawer)
    ImageButton btnDrawer;
    @BindView(R.id.progressDetail)
    ProgressBar progressDetail;
    @BindView(R.id.progressSearch)
    ProgressBar progressSearch;
    public int itemTotalQty;
    @BindView(R.id.txtStatus)
    TextView txtStatus;
    @BindView(R.id.txtAuthStatus)
    TextView txtAuthStatus;
    GridView gridGlobalModifier;
    RecyclerView globalGroup;
    RecyclerView defaultMenuRecycler;
    /*****Modifier Widgets***/
    GridView mModifierView;
    public String client_allergen;
    public List<String> client_allergen_included;
    public List<String> client_allergen_excluded;
    ModifierGlobalAdapter mModifierGlobalAdapter;

    ModifierAdapter mModifierAdapter;
    public DiscountAdapter discountAdapter;
    public ArrayList<NewEmployeePojo> orderList;
    public String clientEmail;
    public String clientPhone;
    public String clientLastVisited;
    public ArrayList<QuickShow> gratuityList;
    public ArrayList<QuickShow> receivableList;
    public ArrayList<QuickShow> checkList;
    public ArrayList<QuickShow> cashList;
    public ArrayList<QuickShow> giftList;
    public ArrayList<QuickShow> mOrderTypeList;
    public ArrayList<QuickShow> mRevenueCenterList;
    public ArrayList<QuickShow> mTableList;
    public ArrayList<QuickShow> mRPMenu;
    public boolean canSplitToNewTickets;
    boolean sendAndNew;
    boolean sendAndClose;

    /* quick point variables*/
    boolean sendQuickPoint;
    private String whenAmI;
    private String logCatch;
    public String fire_order_status;
    public String sales_id;
    @BindView(R.id.tv_balance_cash)
    public TextView txtBalanceCash;

    @BindView(R.id.resendChitButton)
    ImageButton btnInfo;
    private boolean isGalleryView, isGrid, isList;

    private long last_edit;

    public SharedPreferences displayTypePrefs;
    private int columnPrefs;

    public DisplayManager displayManager;
    /**
     * This array is null until it is assigned. Callers must check it before indexing into it.
     */
    public Display[] presentationDisplays;

    private boolean isUpsellingVisible;
    private UpsellingAdapter upsellingAdapter;
    private LinearLayout quickPointDialogLayoutProgress;
    private ProgressBar quickPointDialogprogressBar, quickPointDialogprogressBar1;

    private LinearLayout quickPointDialoglayoutPaymentSuccess, quickPointDialoglayoutPaymentFailed, quickPointDialoglayoutPaymentSuccess1, quickPointDialoglayoutPaymentFailed1;

    private String customerNameForSecondScreen;
    public ImageView imageView2;
    private float deviceDensity;
    /**
     * Request code for an activity result. It has the same value as ADAPTER_ADJSUR, so only
     * context tells the two apart.
     */
    private static final int REQUEST_EXADIGM = 101;
    DatapointService datapointService;
    /**
     * Both printer handles start out null, so any code using them has to cope with a null handle.
     */
    private POSInterfaceAPI usb = null;
    private POSSDK_2 pos_usb = null;
    private Object printSpinner;
    /**
     * This is a boxed Boolean, so it defaults to null rather than false. Unboxing it before
     * assignment throws a NullPointerException.
     */
    public Boolean isTipsAfterCompleteReceipt;
    private ArrayList<PriceCheck> priceCheckList;
    public String order_type;
    PaxSecondaryDisplay secondaryDisplay;


    public ArrayList<PrintersPojo> printers;

    /**
     * This field is static final with no initializer here, so it must be assigned exactly once in
     * a static initializer before the class is used.
     */
    static final String TAG;


    /**
     * This is a boxed Boolean with a null default, so it needs a null check before any unboxing.
     */
    private Boolean wasDuplicate;


    public PrinterListener multiPrintListener;
    public PrinterListener menuPrintListener;
    Terminal terminal;

    TicketDetail mTicketDetail;
    Handler modifierHandler;


    private boolean isOlOTicket;

    String paxTipActivity;
    private ArrayList<ArrayList<TicketItem>> listOfComboItems;
    /**
     * This Handler is static, so it is shared across instances and outlives any single activity.
     */
    static Handler handler;
    public ShowTime showTime;

    public String selectedPaymentClientID;
    public int printerType;
    public int qtyTotal;

    private ArrayList<Technician> technician;

    private ArrayList<PunchPosition> positions;

    private String edgeDiscount;

    private ArrayList<TicketPayments> refundTicketPayments;
    private boolean transferProgress;

    public ArrayList<ShowTime.Time> showTimes;
    public boolean NABEdgeFlag;
    public String NABOrder_subtotal, NABTax, NABTotal, NABGrandTotal, NABDue, NABBalance, NABCashBalance, NABCardBalance;
    public String splitFlag, splitReceivePayment;
    int loyaltyTPtotalReward;

    private boolean isRoomPrinted;


    private Dialog dialogColumns;

    private ArrayList<String> percentList;
    private ArrayList<String> percentTotalList;

    public ArrayList<Employee> employees;

    private Employees mDatabaseEmployees;

    public String empForTicket;

    public boolean isClientAvailable;
    public boolean globalTranferItemFlag;

    private boolean isCountDownAvailable;
    private boolean successPayment;

    private String ticketNum;

    private boolean itemAddedValidation;
    public String globaNewClient;

    public boolean isPaymentTransfer;

    boolean isTapPoint;
    boolean isCashPoint;

    public String addedItems;
    double existingDiscountForEdge;

    public HashMap<String, String> map2;
    public HashMap<String, String> map;

    Map<String, GlobalModifiersCategoryPojo> global_modifiers;

    public String newItemName;
    public String newItemDesc;
    public double newItemPrice;
    public String newItemOpenPrice;
    private TicketItem newItem;
    public String newItemMenuId;
    public String newItemMenuGroup;
    public String newCatName;
    public String newCatDesc;
    public String newCatPrior;
    public String newPrinter;
    public String newTax;
    public String newTaxableOption;


    public boolean isCombo;
    boolean wasSplitPressed;

    private List<GroupsPojo> mCategoryList;
    private List<GroupsPojo> mDisplayCategoryList;
    private HashMap<String, List<GroupsPojo>> mGroups;
    private HashMap<String, List<ItemsPojo>> mItems;
    private List<MenusPojo> mMenuList;
    private List<ItemsPojo> mMenuItemList;
    private List<ItemsPojo> mDisplayMenuItemList;
    private String mDefaultMenus;

    GlobalModifiersCategoryPojo globalModObj;
    ModifierSelectedAdapter modifierSelectedAdapter;
    private List<ModifierDetailPojo> mModifierList;
    List<ModifierDetailPojo> mDisplayModifierList, tempModList, tempDefaultModList;
    List<ModifierDetailPojo> itemGlobalModifiers;
    List<ModifierDetailPojo> mModifierGroupList, mDisplayModifierGroupList;
    ModifierDetailPojo mSelectedIncludedMod;

    public int mSelectedRow;
    public int mSelectedMenuRow;

    public EditText guestCounty;
    public String guestCount;
    private EditText guestCountEditText;
    public ArrayList<TicketPayments> selectedPayments;
    public ArrayList<TicketPayments> mItemPaymentList;
    public TicketPayments currentPayment;

    /* mealplan variables*/
    private String orderId, transactionNo, orderAmount, amount, empId;
    public String clientGiftCardNumber;
    public String clientGiftCardBalance;

    private JSONObject order;

    public String invoice_notes;

    public boolean showPrintingSpinner;


    public String fromOptionsPaymentTransferAmount;

    String maxToppings;
    boolean isIncludedSelected;
    private boolean mshowDialogB;
    boolean isTerminal;
    public String itemStringList;
    /**
     * Both selection counters start at zero.
     */
    private int selected_default_mods = 0, selected_mods = 0;
    private int mod_free_charge;
    public boolean loyaltyFlag;
    private boolean isComboFiltered;
    private Dialog comboDialog;

    /**
     * Substitute mode is off by default.
     */
    boolean isSubstituteMode = false;


    public EditText edtWeight;

    private CashManagement cashManagement;
    private int countOnHand;
    public CountOnHand countingOnHand;
    public String mEmployee;
    public String mEmployeeID;

    /**
     * Request code for an activity result from the camera capture request.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 1888;
    /**
     * These timing values are static but not final. They are shared by all instances and can be
     * changed at runtime.
     */
    private static long DISCONNECT_TIMEOUT;

    private static long REFRESH_TIMER;
    private static String sLogTag;
    private Dialog changeDueDialog;

    private ArrayAdapter<String> tableAdapter;
    public ArrayAdapter<String> spinnerAdapter;
    public ArrayAdapter<String> spinnerAdapter2;
    public Spinner staticSpinner;
    public Spinner staticSpinner2;

    private long lastClickMillis;
    /**
     * This flag is static and starts as false. It is shared by every instance of the activity.
     */
    static boolean wasJustMenuStart = false;
    private static List<String> modifierSpecials;

    /**
     * These flags are static, so their values carry over between activity instances.
     */
    private static boolean wasJustDrink, showComboDialog;
    /**
     * This field starts as true, unlike the other flags in the class, which default to false.
     */
    public boolean wasFullCashFastPost = true;

    private String globalMenuItemId;
    private String globalMenuId;
    public TextWatcher amountWatcher;
    public boolean amountFlag;
    private String exact;

    public TextWatcher watcherAdjustmentPercentage;
    public TextWatcher watcherGratuityAmount;
    public TextWatcher watcherPercentage;

    public boolean quantityFlag;


    private NewTicketFragment newTicketFragment;
    private GiftCardFragment giftcardFragment;

    boolean isPrintTicketsAfter, isMultiPrintComplete;

    private int buttonId;
    private ArrayList<CashierToAssign> cashierAssigned;
    private ArrayList<CashierToAssign> cashierToAssign;
    public boolean changed;
    private String date;
    private RecyclerViewMargin decoration;
    private String mOpenedAt;
    public String mTicket;
    public String mTicketId;
    String response;
    public boolean showNewOrder;
    SessionManager sm;
    public String softpointType;
    private String table;
}
