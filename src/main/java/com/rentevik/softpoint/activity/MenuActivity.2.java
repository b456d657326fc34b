package com.rentevik.softpoint.activity;
import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import com.rentevik.softpoint.common.CashPaymentListener;
import com.rentevik.softpoint.common.OnItemClickListener;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.common.network.OnSplitDialogListener;
import com.rentevik.softpoint.fragment.ProgressFragment;
import com.rentevik.softpoint.pojo.OrderHistoryTicketItemNew;
import com.rentevik.softpoint.pojo.QuickShow;
import com.rentevik.softpoint.pojo.menu.MenusPojo;
import com.rentevik.softpoint.pojo.menu.ModifierDetailPojo;
import com.rentevik.softpoint.pojo.menu.TaxesPojo;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {
    static final String TAG = MenuActivity.class.getSimpleName();

    /**
     * Static, so the value is shared by every MenuActivity instance and outlives any single one
     * until it is reset.
     */
    public static String selectedComboSeat = "";
    private static boolean showComboDialog = true;

    /**
     * Static and shared across instances. Contents stay after the activity is destroyed unless
     * they are cleared.
     */
    public static ArrayList<TaxesPojo> taxes = new ArrayList<>();

    public String printType;


    public ArrayList<QuickShow> mAdjustmentList;
    public ArrayList<QuickShow> mAdjustmentList2;
    public ArrayList<QuickShow> mSurchargeList;
    public ArrayList<QuickShow> mDisplayList;

    public ArrayList<String> mDisplayOrderTypeList;

    public ArrayList<String> mDisplayTableList;
    public ArrayList<String> mDisplayTableUrls;

    private static long DISCONNECT_TIMEOUT = 0;
    /**
     * 2,400,000 ms = 40 × 60 × 1000, which is 40 minutes.
     */
    private static long REFRESH_TIMER = 2400000; // 40Min

    private static String sLogTag = "ChitLog";

    public ArrayList<String> mRPMenuGroup;
    public ArrayList<String> mRPMenuGroupId;
    //Discount amount for NAB
    public Double nabDiscountAmount;
    public String seatPrint;
    public String splitPrint;
    public String edtDate;
    public boolean payClickable;

    private boolean goTipsPressed;

    public boolean goReceiptPressed;
    public boolean isClosedCheck;
    public boolean isCashPayment;
    private boolean btnPayCashPressed;
    public boolean goPayment;
    private boolean goTerminal1;

    private boolean forceRefresh;
    public boolean changeAmount;

    private boolean changeDisplayType;

    boolean sideCounter;
    boolean comboCounter;
    boolean doubleCounter;
    boolean sizeChanged;
    private boolean isModifierOpen;
    public boolean isRoomCharge;
    public boolean isUpdatedRecently;
    public boolean firstTimeNewOrder;
    public boolean isFirstTime;
    private boolean isFirstTimeDetail;
    public boolean firstTime;
    private boolean flagPreview;
    boolean isLoadingTicketDetail;
    private boolean isDefaultTempAdded;
    private boolean isDefaultComboAdded;
    private boolean isDefaultSidesAdded;

    public String clientFirstName;
    public String first_name;
    public String clientLastName;
    public String last_name;
    public String status;
    public String estimateTime;
    public ArrayList<String> seatOrSplitPrints;
    // New Order Variables
    public String newOrderClient;
    public String newOrderPhone;
    public String newOrderEmail;
    public String newOrderAddress;
    public String newOrderAddress2;
    public String newOrderCity;
    public String newOrderState;
    public String newOrderZip;
    public String newOrderFirstName;
    public String newOrderLastName;
    public ArrayList<String> articleTypes;
    public String newArticleType;
    private String log1;
    private String log2;
    private String log3;
    private String log10;
    public String log12;
    private String log13;
    private String log9;

    public String openedAt;
    public String closedAt;
    public String client;

    public String embeddedTableId;
    public String tableId;
    public String percentageCover;
    public String type_of_order;
    public String original_order_type;


    private String currentFilter;
    /**
     * Fixed rank order for ModifierSpecialComparator. Arrays.asList gives a fixed-size list, so
     * entries can be replaced but not added or removed.
     */
    private static List<String> modifierSpecials = Arrays.asList("W", "H1", "H2");
    String sizeFractional;
    String selectedFractional;

    public String sourceOfBusiness;
    public String clientName;

    public String seat, perc, split, cover;
    public int toppingCount;
    public int sidesCount;
    public int doubleCount;
    public int comboCount;
    public int sidesMax;
    public int doubleMax;
    public int comboMax;
    public int selectedItem;
    public int modSelection;
    public int selectedClientIndex;
    public int selectedRoomIntex;
    public int selectedReceivableIndex;
    public int splitBy;
    public int modifierCountGroup;
    public int group_maxAllowed;
    public int group_minAllowed;
    public double maxTipAdjust;
    public double jB;
    private long mLastClickTime;

    public String clientRoomNumber;
    public StringBuilder adult, child;
    private DecimalFormat df;
    ProgressFragment progressFragmentProcess;

    private Handler handlerB;
    private Runnable runnableB;
    private Dialog itemAddDialog;
    private Dialog quickPointDialog;
    private Dialog quickPointDialog1;

    public String displayTypeKey;

    private boolean showPayment;
    private boolean showTerminal1;
    boolean sMode;
    private List<OrderHistoryTicketItemNew> orderHistoryTicketCopy;
    public int totalCover;
    private OnSplitDialogListener onSplitDialogListener;
    Handler mDialogInteractionHandler;
    private String keyword;
    Handler searchHandler;
    Runnable searchRunnable;
    List<MenusPojo> menuList;
    ArrayList<String> employeeIdList;
    ArrayList<String> employeeNamesList;
    Dialog paymentDialog;
    public double ticketTotal;
    public double amountToPay;

    private Handler mCallbackSetupDrawer;
    Long set2;
    Long set3;
    Long set4;
    Long set;
    Long se1t;
    public String ticket_id_tb;
    private boolean isMenuReset;
    String mCurrentGroup;
    public Long millisecondsCUrrent;
    public ArrayList<Long> times;
    private Handler disconnectHandler;
    private Runnable disconnectCallback;
    Thread t;
    boolean isChangeDueDialog;

    public CashPaymentListener paymentListener;
    private OnItemClickListener itemClickListener;


    private String refundAction, cancelPayType, cancelIntPaymentID, cancelTransactionNo, cancelPaymentID,
            cancelAmount, cancelPAXPaymentID;
    List<String> modifierTypes;
    private ModifierTypeComparator modifierTypeComparator;
    private ModifierSpecialComparator modifierSpecialComparator;
    private String pay_response;
    protected String logID;



    boolean isContinueBottonClick;
    public String mCurrentFireOrder;

    private ArrayList<String> fireOrders;

    public boolean printVoidChits;
    long lasttime;
    String barcode;
    String tipPaymentId;
    boolean isTip;
    /**
     * Static flag, so it keeps its value across activity recreation within the same process.
     */
    static boolean wasJustMenuStart=false;



    /**
     * Orders modifiers by the position of their special code in modifierSpecials, matched
     * case-insensitively after upper-casing: "W" before "H1" before "H2". A code not in the list
     * gets index -1, so it sorts ahead of every listed code. If either special is null or empty
     * the pair compares as equal, which makes the ordering non-transitive when empty and non-empty
     * specials are mixed. List.sort is stable, so items that tie keep their incoming order.
     */
    class ModifierSpecialComparator implements Comparator<ModifierDetailPojo> {

        @Override
        public int compare(ModifierDetailPojo o1, ModifierDetailPojo o2) {
            int result = 0;
            if(!TextUtils.isEmpty(o1.getSpecial()) && !TextUtils.isEmpty(o2.getSpecial())) {
                // Integer.compare is used rather than subtracting indexes. The -1 from indexOf
                // still orders correctly and cannot overflow.
                result = Integer.compare(modifierSpecials.indexOf(o1.getSpecial().toUpperCase()), modifierSpecials.indexOf(o2.getSpecial().toUpperCase()));
            }
            return result;
        }
    }

    /**
     * Orders modifiers by the position of their upper-cased type in modifierTypes on the enclosing
     * activity. That list must be set before sorting, and its entries must be upper case or
     * nothing will match. Unmatched types get -1 and come first. A null or empty type on either
     * side makes the pair compare as equal.
     */
    class ModifierTypeComparator implements Comparator<ModifierDetailPojo> {

        @Override
        public int compare(ModifierDetailPojo o1, ModifierDetailPojo o2) {
            int result = 0;
            if(!TextUtils.isEmpty(o1.getType()) && !TextUtils.isEmpty(o2.getType())) {
                // The list is read at compare time rather than copied when the comparator is
                // built, so changing modifierTypes changes later sorts.
                result = Integer.compare(MenuActivity.this.modifierTypes.indexOf(o1.getType().toUpperCase()), MenuActivity.this.modifierTypes.indexOf(o2.getType().toUpperCase()));
            }
            return result;
        }
    }

}
