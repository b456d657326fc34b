package com.rentevik.softpoint.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.CountOnHand;
import com.rentevik.softpoint.common.Debug;
import com.rentevik.softpoint.common.InAppTranslationHelper;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.TabletSize;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.fragment.VoidQuantityFragment;
import com.rentevik.softpoint.pojo.ItemModifier;
import com.rentevik.softpoint.pojo.PaymentModified;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.TicketPayments;
import com.rentevik.softpoint.pojo.menu.GroupsPojo;
import com.rentevik.softpoint.pojo.menu.ItemsPojo;
import com.rentevik.softpoint.pojo.menu.MenusPojo;
import com.rentevik.softpoint.pojo.menu.ModifiersPojo;
import com.rentevik.softpoint.widget.InteractiveDialog;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {
    static final String TAG;
    public TicketPayments currentPayment;
    public boolean isSeatView;
    public ArrayList<TicketItem> mTicketList;
    public ArrayList<TicketPayments> mItemPaymentList;
    public ArrayList<TicketPayments> selectedPayments;
    public ItemAdapter mItemAdapter;
    public MenuItemAdapter mMenuAdapter;
    public boolean payClickable;
    @BindView(R.id.txtCartItem)
    public TextView txtCartItem;
    @BindView(R.id.btnOptions)
    public Button btnOption;
    @BindView(R.id.btnDiscounts)
    public Button btnDiscount;
    @BindView(R.id.txtTicket)
    public TextView txtTicket;
    @BindView(R.id.tv_subtotal)
    public TextView txtSubTotal;
    @BindView(R.id.tv_tax)
    public TextView txtTax;
    @BindView(R.id.tv_surcharge)
    public TextView txtSurcharge;
    @BindView(R.id.tv_total)
    public TextView txtTotal;
    @BindView(R.id.tv_balance)
    public TextView tv_balance;
    public int mSelectedRow;
    public int mSelectedMenuRow;
    public String type_of_order;
    public String split;
    public int splitBy;
    public String softpointType;
    public CountOnHand countingOnHand;
    PaxSecondaryDisplay secondaryDisplay;
    SessionManager sm;
    @BindView(R.id.txtStatus)
    TextView txtStatus;
    boolean sMode;
    Handler mDialogInteractionHandler;
    private DecimalFormat df;
    private ArrayList<TicketPayments> refundTicketPayments;
    private float deviceDensity;
    private JSONObject order;
    private boolean isCountDownAvailable;
    private String orderId;
    private String date;
    private String amount;
    private String refundAction;
    private String cancelTransactionNo;
    private String cancelPaymentID;
    private String cancelAmount;

    /**
     * Adapter for the ticket list. Each row is one of five kinds: a row pending removal, an empty
     * spacer, a seat header, a payment row or a regular item. The FooterViewHolder lists
     * mItemPaymentList instead. Rows are recycled, so every branch has to reset each view it does
     * not use.
     */
    public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Maps a ticket item to the task that removes it for good. The delete button runs the
         * stored task, so an item in itemsPendingRemoval is expected to have an entry here, or the
         * get returns null.
         */
        private HashMap<TicketItem, Runnable> pendingRunnables = new HashMap<>();
        public ArrayList<TicketItem> dataAry;
        /**
         * Items marked for removal but not yet deleted. They draw as a red row with only Undo and
         * Delete showing.
         */
        private List<TicketItem> itemsPendingRemoval;

        /**
         * Holds the container that the footer fills with one row per ticket payment on each bind.
         */
        class FooterViewHolder extends RecyclerView.ViewHolder {
            LinearLayout layoutContainer;

            public FooterViewHolder(View itemView) {
                super(itemView);
                Debug.debug("FooterViewHolder", "Checkpoint");
                layoutContainer = (LinearLayout) itemView.findViewById(R.id.container);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
            try {
                // The position is read from the holder instead of the pos argument so that the
                // click lambdas below capture the adapter's current position for this binding;
                // every later lookup in dataAry and mTicketList uses this value.
                final int position = viewHolder.getAdapterPosition();
                if (viewHolder instanceof ItemViewHolder) {
                    Timber.d("+++++++++++++++holder is itemviewholder!!!");
                    TicketItem item = dataAry.get(position);
                    Timber.tag("PRICE CHECK ------").v("test herer workddssd");
                    if (item != null) {
                        Timber.d("+++++++++++++++ticket item was not null!!!");
                        final ItemViewHolder holder = (ItemViewHolder) viewHolder;

                        // Adjust text size for small tablets
                        if (sMode && deviceDensity > 1 && !(Build.MODEL.startsWith("Ar"))) {
                            holder.nameView.setTextSize(TabletSize.SMALL_MENUACTIVITY_TICKET_FONT_SIZE);
                            holder.priceView.setTextSize(TabletSize.SMALL_MENUACTIVITY_TICKET_PRICE_FONT_SIZE);
                            holder.txtSeat.setTextSize(TabletSize.SMALL_MENUACTIVITY_TICKET_SEAT_FONT_SIZE);
                        } else if (getScreenWidth() <= 1024) {
                            holder.nameView.setTextSize(13);
                            holder.priceView.setTextSize(13);
                            holder.txtSeat.setTextSize(10);
                        }
                        // Hide the gift card discount row
                        if (dataAry.get(position).getItem_name() != null && dataAry.get(position).getItem_name().equalsIgnoreCase("giftCard")) {
                            holder.container.setVisibility(View.GONE);
                            holder.container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
                        }
                        // This VISIBLE is overridden at once by the modifier check below. The
                        // open-modifiers button shows only when the item has at least one
                        // modifier.
                        holder.openMBtn.setVisibility(View.VISIBLE);
                        List<ModifiersPojo> modifiers = item.getModifiers();
                        if (modifiers != null && !modifiers.isEmpty()) {
                            holder.openMBtn.setVisibility(View.VISIBLE);
                        } else {
                            holder.openMBtn.setVisibility(View.INVISIBLE);
                        }
                        Timber.tag("PRICE CHECK ------").v("workddssd - - " + holder.openMBtn.getVisibility());

                        // Removal state is checked first, so a pending row shows Undo/Delete
                        // whatever kind of row it would otherwise be.
                        boolean dd = itemsPendingRemoval.contains(item);

                        if (dd) {
                            Timber.tag("PriceDebug").d("+++++++++++++++GOING TO SET THIS SHIT INVISIBLE BRUH!!!");
                            Timber.tag("POSTIONGOOD 1").v(String.valueOf(position));
                            holder.itemView.setBackgroundColor(Color.RED);
                            holder.countView.setVisibility(View.GONE);
                            holder.nameView.setVisibility(View.GONE);
                            holder.priceView.setVisibility(View.GONE);
                            holder.modView.setVisibility(View.GONE);
                            holder.openMBtn.setVisibility(View.INVISIBLE);
                            holder.subBtn.setVisibility(View.GONE);
                            holder.section.setVisibility(View.GONE);
                            holder.txtSeatHeader.setVisibility(View.GONE);
                            holder.txtPrice.setVisibility(View.GONE);
                            holder.layoutPayment.setVisibility(View.GONE);
                            holder.txtSeat.setVisibility(View.GONE);
                            // Payment subviews are built at runtime into layoutPayment, so a
                            // recycled holder has to drop them here or a stale payment would show
                            // through.
                            holder.layoutPayment.removeAllViews();
                            holder.btnUndo.setVisibility(View.VISIBLE);
                            // Undo drops both the pending task and the pending mark. A full rebind
                            // is needed because this row's views were hidden above and only a
                            // normal bind restores them.
                            holder.btnUndo.setOnClickListener(v -> {
                                // user wants to undo the removal, let's cancel the pending task
                                pendingRunnables.remove(item);
                                itemsPendingRemoval.remove(item);
                                // this will rebind the row in "normal" state
                                notifyDataSetChanged();
                            });
                            holder.btnDelete.setVisibility(View.VISIBLE);
                            // Runs the stored removal task, then adjusts the visible totals by
                            // hand instead of recomputing them.
                            holder.btnDelete.setOnClickListener(v -> {
                                Runnable pendingRemovalRunnable = pendingRunnables.get(item);
                                pendingRemovalRunnable.run();
                                //update item count
                                if (txtCartItem != null && item.getNew_item().equals("new")) {
                                    int num = Utils.parseInt(txtCartItem.getText().toString()) - Utils.parseInt(item.getQuantity());
                                    txtCartItem.setText("" + num);
                                }

                                Timber.d("@@@@@@@@@@@@@@@@@@ setting balance 6");
                                Timber.d("CALCPRICE ---> 3");

                                // Subtracts the item's line value from the shown subtotal, then
                                // writes the same figure to subtotal, total and balance. Tax is
                                // not recomputed here. Float.valueOf throws if the subtotal text
                                // is not numeric.
                                float subtotal = Float.valueOf(txtSubTotal.getText().toString()) - MenuActivity.calculateTotals(item, item.getQuantity());
                                txtSubTotal.setText(String.format(Locale.US, "%.2f", subtotal));
                                txtTotal.setText(String.format(Locale.US, "%.2f", subtotal));
                                tv_balance.setText("" + String.format(Locale.US, "%.2f", subtotal));
                            });
                        } else if (!item.isSeatHeader() && item.getTicketPayments() == null
                                && TextUtils.isEmpty(item.getItem_name()) && TextUtils.isEmpty(item.getMenu_item_id())) {
                            // Empty row
                            Timber.tag("POSTIONGOOD 2").v(String.valueOf(position));
                            holder.itemView.setBackgroundColor(getResources().getColor(R.color.bg_ticket_2));
                            holder.countView.setVisibility(View.INVISIBLE);
                            holder.nameView.setVisibility(View.INVISIBLE);
                            holder.priceView.setVisibility(View.INVISIBLE);
                            holder.openMBtn.setVisibility(View.INVISIBLE);
                            holder.subBtn.setVisibility(View.INVISIBLE);
                            holder.btnUndo.setVisibility(View.INVISIBLE);
                            // Listeners are cleared along with visibility because a recycled
                            // holder may still carry the Undo/Delete handlers of a pending-removal
                            // row.
                            holder.btnUndo.setOnClickListener(null);
                            holder.btnDelete.setVisibility(View.INVISIBLE);
                            holder.btnDelete.setOnClickListener(null);
                            holder.txtSeatHeader.setVisibility(View.GONE);
                            holder.txtPrice.setVisibility(View.GONE);
                            holder.txtSeat.setVisibility(View.GONE);
                            holder.layoutPayment.setVisibility(View.GONE);
                            holder.layoutPayment.removeAllViews();
                            if (item.isShowSection()) {
                                holder.section.setVisibility(View.VISIBLE);
                            } else {
                                holder.section.setVisibility(View.GONE);
                            }
                            holder.modView.setVisibility(View.GONE);
                            holder.modView.removeAllViews();
                        } else if (item.isSeatHeader()) {
                            Timber.tag("POSTIONGOOD 3").v(String.valueOf(position));
                            Timber.tag(TAG).v("SeatHeader: Vanish");
                            // Seat Header
                            holder.txtSeatHeader.setVisibility(View.VISIBLE);
                            holder.txtSeatHeader.setText(item.getSeatNum());
                            holder.txtPrice.setVisibility(View.VISIBLE);
                            holder.txtPrice.setText(item.getAmount_due());
                            Timber.tag(TAG).v("SeatHeader: Visible");

                            if (dataAry.get(position).isSelected()) {
                                holder.container.setBackgroundColor(getResources().getColor(R.color.bg_ticket_selected));
                                Timber.tag(TAG).v("SeatHeader: Color 1");
                            } else {
                                holder.container.setBackgroundColor(getResources().getColor(R.color.bg_ticket_2));
                                Timber.tag(TAG).v("SeatHeader: Color 2");
                            }
                            holder.countView.setVisibility(View.GONE);
                            holder.nameView.setVisibility(View.GONE);
                            holder.openMBtn.setVisibility(View.INVISIBLE);
                            holder.priceView.setVisibility(View.GONE);
                            holder.txtSeat.setVisibility(View.GONE);
                            holder.subBtn.setVisibility(View.GONE);
                            holder.btnUndo.setVisibility(View.GONE);
                            holder.btnUndo.setOnClickListener(null);
                            holder.btnDelete.setVisibility(View.GONE);
                            holder.btnDelete.setOnClickListener(null);
                            holder.section.setVisibility(View.GONE);
                            holder.modView.setVisibility(View.GONE);
                            holder.modView.removeAllViews();
                            holder.layoutPayment.setVisibility(View.GONE);
                            holder.layoutPayment.removeAllViews();
                            Timber.tag(TAG).v("SeatHeader: End");
                        } else if (item.getTicketPayments() != null) {
                            Timber.tag("POSTIONGOOD 4").v(String.valueOf(position));
                            Timber.tag("PriceDebug").d("+++++++++++++++++Payment type: " + item.getTicketPayments().getType() + " Ticket payments object " + item.getTicketPayments().toString());
                            holder.layoutPayment.setVisibility(View.VISIBLE);
                            holder.layoutPayment.removeAllViews();
                            Timber.tag("PriceDebug").d("+++++++++++++++++Just set layoutpayment to visible: ");
                            holder.txtSeatHeader.setVisibility(View.GONE);
                            holder.txtPrice.setVisibility(View.GONE);
                            holder.itemView.setBackgroundColor(getResources().getColor(R.color.bg_ticket_2));
                            holder.countView.setVisibility(View.GONE);
                            holder.nameView.setVisibility(View.GONE);
                            holder.priceView.setVisibility(View.GONE);
                            holder.openMBtn.setVisibility(View.GONE);
                            holder.subBtn.setVisibility(View.GONE);
                            holder.txtSeat.setVisibility(View.GONE);
                            holder.btnUndo.setVisibility(View.GONE);
                            holder.btnUndo.setOnClickListener(null);
                            holder.btnDelete.setVisibility(View.GONE);
                            holder.btnDelete.setOnClickListener(null);
                            holder.section.setVisibility(View.GONE);
                            holder.modView.setVisibility(View.GONE);
                            holder.modView.removeAllViews();
                            TextView txtName;
                            ImageView imgView;
                            TextView txtPrice;
                            TextView txtSeat;
                            TicketPayments ticketpayments = item.getTicketPayments();
                            // The last payment row bound becomes currentPayment. Since binding
                            // order follows scrolling, code that reads currentPayment should not
                            // rely on it matching a row the user touched, unless a handler sets it
                            // first.
                            MenuActivity.this.currentPayment = ticketpayments;
                            Boolean refundTicketExist = false;

                            // refundTicketPayments keeps one entry per tender type name. A second
                            // payment with the same tender name is not added.
                            for (int i = 0; i < refundTicketPayments.size(); i++) {
                                if (refundTicketPayments.get(i).getTender_type_name().equals(ticketpayments.getTender_type_name())) {
                                    refundTicketExist = true;
                                }
                            }
                            if (!refundTicketExist) {
                                refundTicketPayments.add(ticketpayments);
                            }
                            RelativeLayout layout = new RelativeLayout(MenuActivity.this);
                            LinearLayout.LayoutParams layout_params;
                            // Payments that carry modifiers wrap their content so the modifier
                            // lines fit. Plain payments use a fixed 40dp row.
                            if (ticketpayments.getPaymentModifieds() != null && ticketpayments.getPaymentModifieds().size() != 0) {
                                Timber.tag("PriceDebug").d("++++++++++++++++++++++++++++TICKETPAYMENTMODIFIEDS ARE NOT NULL");
                                layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            } else {
                                Timber.tag("PriceDebug").d("++++++++++++++++++++++++++++TICKETPAYMENTMODIFIEDS ARE NULL");
                                layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dpToPx(MenuActivity.this, 40));
                            }

                            layout.setLayoutParams(layout_params);

                            txtName = new TextView(MenuActivity.this);
                            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            params1.addRule(RelativeLayout.CENTER_VERTICAL);
                            // The name ends where the button strip starts, so long names do not
                            // run under the amount. The strip needs the id layoutPaymentButtons
                            // set below, which is resolved at layout time.
                            params1.addRule(RelativeLayout.START_OF, R.id.layoutPaymentButtons);
                            txtName.setId(R.id.layoutPaymentType);
                            txtName.setLayoutParams(params1);
                            txtName.setGravity(Gravity.CENTER_VERTICAL);
                            txtName.setPadding(Utils.dpToPx(MenuActivity.this, 5), 0, Utils.dpToPx(MenuActivity.this, 5), 0);
                            txtName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                            Timber.d("=========================================================================================Right before setting name text for payment");
                            Timber.d("******************ticket payments nulls? " + ticketpayments.getClient_first_name() + " " + ticketpayments.getClient_last_name() + " transno" + ticketpayments.getTransactionNo() + " refunded? " + ticketpayments.getTender_type_name());
                            // The name text always starts with the tender type. The client name is
                            // appended on a second line only when there is no usable transaction
                            // number and both name parts are present and not the literal string
                            // "null".
                            if (!TextUtils.isEmpty(ticketpayments.getTransactionNo()) && !ticketpayments.getTransactionNo().equalsIgnoreCase("null") && ticketpayments.getTransactionNo() != null) {
                                Timber.d("+++++++ setting txt name 1 to " + ticketpayments.getTender_type_name() + " #" + ticketpayments.getTransactionNo());
                                txtName.setText(ticketpayments.getTender_type_name());
                            } else if (!TextUtils.isEmpty(ticketpayments.getClient_first_name()) && !ticketpayments.getClient_first_name().equalsIgnoreCase("null") && ticketpayments.getClient_first_name() != null && ticketpayments.getClient_last_name() != null && !ticketpayments.getClient_last_name().equalsIgnoreCase("null")) {
                                Timber.d("+++++++ setting txt name 2 to " + ticketpayments.getTender_type_name() + " - " + ticketpayments.getClient_first_name() + " " + ticketpayments.getClient_last_name());
                                txtName.setText(ticketpayments.getTender_type_name() + "\n" + ticketpayments.getClient_first_name() + " " + ticketpayments.getClient_last_name());
                            } else {
                                Timber.d("+++++++ setting txt name 3 to " + ticketpayments.getTender_type_name());
                                txtName.setText(ticketpayments.getTender_type_name());
                            }
                            txtName.setGravity(Gravity.CENTER_VERTICAL);
                            // Any tender name containing "REFUNDED" (case-sensitive) is drawn in
                            // red.
                            if (ticketpayments.getTender_type_name().contains("REFUNDED")) {
                                txtName.setTextColor(getResources().getColor(R.color.red));
                            } else {
                                txtName.setTextColor(getResources().getColor(R.color.gray));
                            }
                            txtName.setSingleLine(true);
                            layout.addView(txtName);
                            Timber.tag("PriceDebug").d("+++++++++++++++layout just added txtName: " + txtName.getText().toString());

                            LinearLayout layoutButtons = new LinearLayout(MenuActivity.this);
                            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            params2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            params2.addRule(RelativeLayout.ALIGN_PARENT_END);
                            layoutButtons.setLayoutParams(params2);
                            layoutButtons.setGravity(Gravity.CENTER_VERTICAL);
                            layoutButtons.setOrientation(LinearLayout.HORIZONTAL);
                            layoutButtons.setId(R.id.layoutPaymentButtons);
                            layoutButtons.setVisibility(View.VISIBLE);
                            layout.addView(layoutButtons);

                            txtSeat = new TextView(MenuActivity.this);
                            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params3.rightMargin = Utils.dpToPx(MenuActivity.this, 5);
                            txtSeat.setLayoutParams(params3);
                            txtSeat.setGravity(Gravity.END | Gravity.TOP);
                            txtSeat.setPadding(15, 0, 5, 0);
                            txtSeat.setTextColor(getResources().getColor(R.color.gray));

                            boolean isRestaurant = softpointType.equalsIgnoreCase("Restaurant");
                            // Because of the OR of negated tests, this holds for any order type
                            // other than one that is all of "Fast", "to go" and "togo" at once. In
                            // practice every non-null type shows the seat for restaurants. The
                            // seat value "99" means all seats.
                            if (isRestaurant && type_of_order != null
                                    && (type_of_order.equalsIgnoreCase("Table")
                                    || !type_of_order.equalsIgnoreCase("Fast")
                                    || !type_of_order.equalsIgnoreCase("to go")
                                    || !type_of_order.equalsIgnoreCase("togo"))) {
                                if (!TextUtils.isEmpty(ticketpayments.getSeat()) && ticketpayments.getSeat().equals("99")) {
                                    txtSeat.setText(getString(R.string.msg_seat_all));
                                } else {
                                    txtSeat.setText(getString(R.string.msg_seat_sapce) + ticketpayments.getSeat());
                                }
                                layoutButtons.addView(txtSeat);
                                Timber.tag("PriceDebug").d("++++++++++++txtSeat is " + txtSeat.getText().toString());
                            }
                            int imgBtnPadding = Utils.dpToPx(MenuActivity.this, 8);
                            txtPrice = new TextView(MenuActivity.this);
                            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            buttonParams.leftMargin = Utils.dpToPx(MenuActivity.this, 10);
                            txtPrice.setLayoutParams(buttonParams);
                            txtPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                            txtPrice.setGravity(Gravity.END);
                            txtPrice.setSingleLine();
                            txtPrice.setPadding(imgBtnPadding, 0, 0, 0);

                            String paid = ticketpayments.getPaid();
                            String amount = ticketpayments.getAmount();
                            Timber.tag("PriceDebug").d(">>>>>>>>>>>>>>>>>>>>>>>>>paid is " + paid);
                            // A paid value already in parentheses is shown as given. Otherwise it
                            // is parsed and reformatted; a parse failure leaves 0.00.
                            if (paid.trim().startsWith("(")) {
                                txtPrice.setText(paid);
                            } else {
                                double itemPaid = 0.0d;
                                double amountPaid = 0.0d;
                                try {
                                    itemPaid = Utils.parseDouble(paid);
                                    amountPaid = Utils.parseDouble(amount);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                String strItemPaid = String.format(Locale.US, "%.2f", itemPaid);
                                String strItemAmount = String.format(Locale.US, "%.2f", amountPaid);
                                Timber.tag("PriceDebug").e("*********** string" + strItemPaid);
                                // After %.2f there are always two decimals, so this only appends a
                                // 0 when the dot is second to last. Example: "5.0" would become
                                // "5.00".
                                if (strItemPaid.indexOf(".") == strItemPaid.length() - 2 && strItemPaid.length() - 2 > 0) {
                                    strItemPaid += "0";
                                }
                                // Surcharge, gratuity and gift card purchases add to the ticket,
                                // so their amount shows plainly. Other tenders show the paid value
                                // in parentheses as a deduction, for example "(12.50)".
                                if (ticketpayments.getOmnivore_tender_type().equalsIgnoreCase("SURCHARGE")
                                        || ticketpayments.getOmnivore_tender_type().equalsIgnoreCase("Gratuity")
                                        || ticketpayments.getTender_type_name().equalsIgnoreCase("Purchase Gift Card")) {
                                    txtPrice.setText(strItemAmount);
                                } else {
                                    txtPrice.setText(String.format(Locale.US, "(%s)", strItemPaid));
                                }
                            }
                            Timber.tag("PriceDebug").d("++++++++should be adding layout to view....1");
                            layoutButtons.addView(txtPrice);
                            txtPrice.setTextColor(getResources().getColor(R.color.gray));

                            // Cancel payment button
                            imgView = new ImageView(MenuActivity.this);
                            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            int imgPadding = Utils.dpToPx(MenuActivity.this, 5);
                            imgParams.setMargins(Utils.dpToPx(MenuActivity.this, 4), imgPadding, imgBtnPadding, imgPadding);
                            imgView.setLayoutParams(imgParams);
                            // In Retail, the cancel image for a credit card payment is disabled,
                            // though it still shows.
                            if (softpointType.equalsIgnoreCase("Retail")) {
                                if (ticketpayments.getOmnivore_tender_type().equalsIgnoreCase("Credit Card")) {
                                    imgView.setEnabled(false);
                                }
                                imgView.setBackgroundResource(R.drawable.minus_b);
                            } else {
                                imgView.setBackgroundResource(R.drawable.minus_b);
                            }

                            layoutButtons.addView(imgView);
                            // Rows alternate between two background colours by adapter position.
                            if (position % 2 != 0) {
                                layout.setBackgroundColor(getResources().getColor(R.color.bg_detail_header));
                            } else {
                                layout.setBackgroundColor(getResources().getColor(R.color.bg_ticket_2));
                            }

                            // " Pending Tip" is added only when the ticket status is "pending tip"
                            // and this payment's ip status contains "PENDING TIP".
                            if (txtStatus.getText().toString().equalsIgnoreCase("pending tip") && ticketpayments.getIp_status() != null) {
                                if (ticketpayments.getIp_status().contains("PENDING TIP")) {
                                    txtPrice.append(" Pending Tip");
                                } else {
                                    txtPrice.append("");
                                }
                            }

                            Timber.tag("PriceDebug").d("before tips stuff, ticket payments is " + ticketpayments);
                            // The cancel button is hidden for payments that are not Active, or
                            // when the session has cancel-payment turned off. The price then takes
                            // a 10dp end margin in place of the button.
                            if (!ticketpayments.getStatus().equalsIgnoreCase("Active")) {
                                Timber.tag("PriceDebug").d("+++++++++status did not equal active.... setting cancel to gone");
                                imgView.setVisibility(View.GONE);
                                buttonParams.rightMargin = Utils.dpToPx(MenuActivity.this, 10);
                                txtPrice.setLayoutParams(buttonParams);
                            }

                            if (sm.getCancelPayment().equalsIgnoreCase("No")) {
                                imgView.setVisibility(View.GONE);
                                buttonParams.rightMargin = Utils.dpToPx(MenuActivity.this, 10);
                                txtPrice.setLayoutParams(buttonParams);
                            }

                            String tipStr;
                            Timber.d("+++++++++about to get tip stuff from ticketpayments....");
                            // When a tip is present, the refund figure is the payment amount plus
                            // the sum of all modifier prices. Example: amount 20.00 with modifiers
                            // 3.00 and 1.50 gives "24.50". An empty tipStr later means "use the
                            // plain amount". parseDouble throws on a non-numeric amount or price.
                            if (ticketpayments.getTip() != null && !ticketpayments.getTip().isEmpty()) {
                                Timber.tag("PriceDebug").d("+++++++++getting tip stuff from ticketpayments....1a going to parse object\n" + ticketpayments.toString());
                                Timber.tag("PriceDebug").d("+++++++++getting tip stuff from ticketpayments....1 going to parse amount which is " + ticketpayments.getAmount());
                                Double tip = 0.0;
                                Double payAmount = Double.parseDouble(ticketpayments.getAmount());
                                Timber.d("+++++++++getting tip stuff from ticketpayments....2");
                                for (PaymentModified mod : ticketpayments.getPaymentModifieds()) {
                                    Timber.tag("PriceDebug").d("+++++++++getting tip stuff from ticketpayments....3, mod is " + mod.toString());
                                    Timber.tag("PriceDebug").d("+++++++++getting tip stuff from ticketpayments....3 mod price is " + mod.getPrice() + " tip is " + tip);
                                    tip += Double.parseDouble(mod.getPrice());
                                    Timber.tag("PriceDebug").d("+++++++++getting tip stuff from ticketpayments....4 tip after adding is " + tip);
                                }
                                Timber.tag("PriceDebug").d("+++++++++getting tip stuff from ticketpayments....4");
                                Double totalAmount = payAmount + tip;
                                tipStr = String.format(Locale.US, "%.2f", totalAmount);
                                Timber.tag("PriceDebug").d("+++++++++getting tip stuff from ticketpayments....5 amount added is " + tipStr);
                            } else {
                                tipStr = "";
                            }
                            Timber.d("+++++++++after tip stuff, setting amount");
                            String finalTipStr = tipStr;
                            // Full-refund flow shared by several branches of the cancel click: it
                            // confirms, then calls removeApiPayment with refund flag "yes".
                            Runnable r = () -> {
                                String amountToRefund = finalTipStr;

                                Timber.tag("FULLREFUND").v("full refund 1 triggered ");
                                Timber.d("+++++++ticketpayments amount : " + ticketpayments.getAmount() + " and tip : " + ticketpayments.getTip() + " paid " + ticketpayments.getPaid());
                                if (amountToRefund.equals("")) {
                                    amountToRefund = ticketpayments.getAmount();
                                }

                                // Leave the surcharge out of the refund unless it is to be included
                                if (!txtSurcharge.getText().toString().isEmpty() &&
                                        !sm.getSurchargeRefund().equalsIgnoreCase("Include")) {
                                    Double surchargePrice = Double.parseDouble(txtSurcharge.getText().toString());
                                    Double newAmount = Double.parseDouble(amountToRefund) - surchargePrice;
                                    amountToRefund = df.format(newAmount);
                                }
                                Timber.d(">>>>>>>>>>>>>>>>>>>>>hitting builder 2");
                                String finalAmount = amountToRefund;
                                new AlertDialog.Builder(MenuActivity.this, R.style.AlertStyle)
                                        .setMessage("Would you like to refund transaction #" + ticketpayments.getTransactionNo() + " for $" + amountToRefund + "?")
                                        .setPositiveButton("Ok", (dialog, which) -> {
                                            dialog.dismiss();
                                            refundAction = ticketpayments.getRefundAction();
                                            currentPayment = ticketpayments;
                                            removeApiPayment(orderId, finalAmount, null, "yes", ticketpayments);
                                        })
                                        .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss()).show();
                            };
                            imgView.setOnClickListener(v -> {
                                Timber.d("+++++TICKET PAYMENT ABOUT TO BE REMOVED " + ticketpayments.toString() + "\nits seat= " + ticketpayments.getSeat() + "\n its splits = " + ticketpayments.getSplit() + "\n its payment details = " + ticketpayments.getSeat_payment_details());
                                // These tender types are cancelled locally through
                                // cancelCashPayment with no card refund. The order of the checks
                                // matters because each one ends the chain.
                                if (ticketpayments.getOmnivore_tender_type().equalsIgnoreCase("Cash")
                                        || ticketpayments.getOmnivore_tender_type().equalsIgnoreCase("Adjustments")
                                        || ticketpayments.getOmnivore_tender_type().equalsIgnoreCase("SURCHARGE")
                                        || ticketpayments.getOmnivore_tender_type().equalsIgnoreCase("Gift Certificate")
                                        || ticketpayments.getOmnivore_tender_type().equalsIgnoreCase("Gratuity")
                                        || ticketpayments.getOmnivore_tender_type().equalsIgnoreCase("Check")
                                        || ticketpayments.getOmnivore_tender_type().equalsIgnoreCase("RMGHG - Guest")
                                        || ticketpayments.getOmnivore_tender_type().equalsIgnoreCase("RMGHG - Resident")
                                        || ticketpayments.getOmnivore_tender_type().equalsIgnoreCase("Receivables")
                                ) {
                                    Timber.tag("PriceDebug").d("cancelCashPayment()");
                                    Timber.d(">>>>>>>>>about to call cancel cash payment 2");
                                    cancelCashPayment(ticketpayments.getOmnivore_tickets_payments_id(), ticketpayments.getAmount(), false);
                                } else if (softpointType.equalsIgnoreCase("Restaurant")
                                        && ticketpayments.getOmnivore_tender_type().equalsIgnoreCase("Credit Card")
                                        && ticketpayments.getCanRefund().equalsIgnoreCase("no")) {
                                    Timber.tag("PriceDebug").d("getOpenTickets()");
                                    Timber.d("+++++++++after tip crap, in credit card block");
                                    getOpenTickets(new Handler() {
                                        @Override
                                        public void handleMessage(Message msg) {
                                            currentPayment = ticketpayments;
                                            getTicket();
                                        }
                                    });
                                } else if ((sm.getManufacturer().equals("PAX") && !ticketpayments.getCanPartialRefund().equalsIgnoreCase("yes"))
                                        || (sm.getManufacturer().equals("Ingenico") && !ticketpayments.getCanPartialRefund().equalsIgnoreCase("yes"))) {
                                    Timber.tag("PriceDebug").d("openRefundDialog()");
                                    Timber.tag("PriceDebug").d("+++++++need to step over this ");
                                    r.run();
                                } else if (!TextUtils.isEmpty(ticketpayments.getRefundType()) && ticketpayments.getRefundType().equalsIgnoreCase("api")
                                        && !safeString(ticketpayments.getTender_type_name()).equalsIgnoreCase("CASH")) {
                                    if (safeString(ticketpayments.getCanPartialRefund()).equalsIgnoreCase("Yes")) {
                                        Timber.tag("PriceDebug").d("++++++++++++++++++++++++++++++++there was partial refund abilitiy");
                                        String[] items = {"Full Refund", "Partial Refund"};
                                        // The creation time and the current time are split into
                                        // date and time parts here, but none of those parts is
                                        // used by the dialog. split assumes the format "yyyy-MM-dd
                                        // HH:mm:ss" and fails on a value without a space.
                                        String generateDate = ticketpayments.getCreated_datetime();
                                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        Date date = new Date();
                                        String newDate = dateFormat.format(date);
                                        String[] gendate = generateDate.split(" ");
                                        String[] newdate = newDate.split(" ");
                                        String[] date1 = gendate[0].toString().split("-");
                                        String[] date2 = newdate[0].toString().split("-");
                                        String[] time1 = gendate[1].toString().split(":");
                                        String[] time2 = newdate[1].toString().split(":");
                                        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> the dates are from ticket: " + generateDate + " from system now : " + newDate);
                                        new AlertDialog.Builder(MenuActivity.this, R.style.AlertStyle)
                                                .setTitle("Please Select")
                                                .setItems(items, (dialog, which) -> {
                                                    dialog.dismiss();
                                                    if (which == 0) {
                                                        r.run();
                                                    } else if (which == 1) {
                                                        currentPayment = ticketpayments;
                                                        refundAction = currentPayment.getRefundAction();
                                                        Timber.tag("PARTIALDEBUG").v("call 1 with " + currentPayment + " ticket payments " + ticketpayments);
                                                        partialRefund(ticketpayments);
                                                    }
                                                }).show();
                                    } else {
                                        r.run();
                                    }
                                }
                            });
                            Timber.tag("PriceDebug").d("+++++++++BEFORE try block to get the modifieds");
                            try {
                                Timber.d("+++++++++in try block to get the modifieds");
                                if (ticketpayments.getPaymentModifieds() != null && ticketpayments.getPaymentModifieds().size() != 0) {
                                    Timber.tag("PriceDebug").d("+++++++++++++++++getmodified was not null and size was greater than 0 ");
                                    // Modifiers go below the payment name, so it no longer centers vertically
                                    RelativeLayout.LayoutParams nameViewParams = (RelativeLayout.LayoutParams) txtName.getLayoutParams();
                                    nameViewParams.removeRule(RelativeLayout.CENTER_VERTICAL);
                                    txtName.setLayoutParams(nameViewParams);

                                    LinearLayout layoutMod = new LinearLayout(MenuActivity.this);
                                    RelativeLayout.LayoutParams layoutModParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    layoutModParams.setMargins(0, Utils.dpToPx(MenuActivity.this, 4), 5, 2);
                                    // Modifier lines sit below the name (the id layoutPaymentType)
                                    // and stop at the button strip.
                                    layoutModParams.addRule(RelativeLayout.BELOW, R.id.layoutPaymentType);
                                    layoutModParams.addRule(RelativeLayout.START_OF, R.id.layoutPaymentButtons);
                                    layoutMod.setLayoutParams(layoutModParams);
                                    layoutMod.setOrientation(LinearLayout.VERTICAL);

                                    ArrayList<PaymentModified> predArrayList = ticketpayments.getPaymentModifieds();
                                    for (int a = 0; a < predArrayList.size(); a++) {
                                        PaymentModified modPair = predArrayList.get(a);
                                        Timber.tag("PriceDebug").d("+++++++++++ in payment modifiers loop: " + a + " mod is " + modPair.toString());
                                        LinearLayout tempLayout = new LinearLayout(MenuActivity.this);

                                        LinearLayout.LayoutParams tempParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        tempParams.setMargins(15, 2, 5, 2);
                                        tempLayout.setLayoutParams(tempParams);
                                        tempLayout.setGravity(Gravity.CENTER_VERTICAL);
                                        // The name and price weights 0.8 and 1.2 add up to this
                                        // weight sum of 2.
                                        tempLayout.setWeightSum(2);
                                        tempLayout.setOrientation(LinearLayout.HORIZONTAL);

                                        LinearLayout.LayoutParams temp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f);
                                        TextView txtView1 = new TextView(MenuActivity.this);
                                        Timber.tag("PriceDebug").d("+++++++++++ in payment modifiers loop: textview object number is " + txtView1);
                                        txtView1.setLayoutParams(temp);
                                        txtView1.setTextColor(getResources().getColor(R.color.gray));
                                        txtView1.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                        txtView1.setPadding(5, 0, 0, 0);
                                        txtView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                        Timber.tag("PriceDebug").d("+++++++++++ in payment modifiers loop: setting txtView1 text to " + modPair.getName());
                                        txtView1.setText(modPair.getName());

                                        temp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.2f);
                                        TextView txtView2 = new TextView(MenuActivity.this);
                                        txtView2.setLayoutParams(temp);
                                        txtView2.setTextColor(getResources().getColor(R.color.gray));
                                        txtView2.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                        txtView2.setPadding(15, 0, 5, 0);
                                        txtView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                        txtView2.setText(modPair.getPrice());

                                        Timber.tag("PriceDebug").d("+++++++++++ in payment modifiers loop: about to add txtview");
                                        tempLayout.addView(txtView1);
                                        tempLayout.addView(txtView2);

                                        layoutMod.addView(tempLayout);
                                        Timber.tag("PriceDebug").d("layout1 size " + tempLayout.getChildCount() + " layoutMod size " + layoutMod.getChildCount());
                                    }
                                    Timber.tag("PriceDebug").d("+++++++++++ finshed loop should be adding mod, mod layout size is " + layoutMod.getChildCount());

                                    layout.addView(layoutMod);
                                } else {
                                    Timber.tag("PriceDebug").d("+++++++++in try block to get the modifieds ELSE BLOCK");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            holder.layoutPayment.addView(layout);
                            Timber.tag("PriceDebug").d("+++++++++++ after loop itemViewHolder adding layoutpayment adding view  " + layout.getChildCount());
                            // Selection colours depend on child order: child 0 is the name, child
                            // 1 is the button strip. Inside the strip, child 0 is the seat when
                            // one was added, otherwise the price. Child 1 is styled only for Table
                            // orders. Changing the order in which views are added breaks these
                            // casts.
                            if (selectedPayments.contains(ticketpayments)) {
                                layout.setBackgroundColor(getResources().getColor(R.color.bg_ticket_selected));
                                ((TextView) layout.getChildAt(0)).setTextColor(Color.WHITE);
                                LinearLayout innerLayout = (LinearLayout) layout.getChildAt(1);
                                ((TextView) innerLayout.getChildAt(0)).setTextColor(Color.WHITE);
                                if (type_of_order != null && type_of_order.equalsIgnoreCase("Table")) {
                                    ((TextView) innerLayout.getChildAt(1)).setTextColor(Color.WHITE);
                                }
                            } else {
                                layout.setBackgroundColor(getResources().getColor(R.color.bg_ticket_2));
                                ((TextView) layout.getChildAt(0)).setTextColor(getResources().getColor(R.color.gray));
                                LinearLayout innerLayout = (LinearLayout) layout.getChildAt(1);
                                ((TextView) innerLayout.getChildAt(0)).setTextColor(getResources().getColor(R.color.gray));
                                if (type_of_order != null && type_of_order.equalsIgnoreCase("Table")) {
                                    ((TextView) innerLayout.getChildAt(1)).setTextColor(getResources().getColor(R.color.gray));
                                }
                            }
                            // The payment is stored as the tag so the click handlers read the
                            // payment of this view even after currentPayment changes.
                            layout.setTag(ticketpayments);
                            layout.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View view) {
                                    TicketPayments payment = (TicketPayments) layout.getTag();
                                    // Long press starts a tip adjustment only for restaurants
                                    // whose tips are taken "after". Returning false lets a normal
                                    // click follow.
                                    if (softpointType.equalsIgnoreCase("Restaurant") && sm.getTips().equalsIgnoreCase("after")) {
                                        Timber.d(">>>>>>> payment is " + payment + " \n Current Payment: " + currentPayment);
                                        startTipAdjust(payment);
                                    }
                                    return false;
                                }
                            });
                            layout.setOnClickListener(v -> {
                                Timber.d(">>>>>>>>>>>>trying to get this item clicklistner...");
                                TicketPayments ticketpayment = (TicketPayments) layout.getTag();
                                if (softpointType.equalsIgnoreCase("Restaurant")) {
                                    if (selectedPayments.contains(ticketpayment)) {
                                        selectedPayments.remove(ticketpayment);
                                        layout.setBackgroundColor(getResources().getColor(R.color.bg_ticket_2));
                                        ((TextView) layout.getChildAt(0)).setTextColor(getResources().getColor(R.color.gray));
                                        LinearLayout innerLayout = (LinearLayout) layout.getChildAt(1);
                                        ((TextView) innerLayout.getChildAt(0)).setTextColor(getResources().getColor(R.color.gray));
                                        if (type_of_order != null && type_of_order.equalsIgnoreCase("Table")) {
                                            ((TextView) innerLayout.getChildAt(1)).setTextColor(getResources().getColor(R.color.gray));
                                        }
                                        // One payment can appear on several seat rows. All rows
                                        // with the same payment id are unselected together so the
                                        // selection stays consistent.
                                        if (softpointType.equalsIgnoreCase("Restaurant")) {
                                            // Unselect every row that shows this payment
                                            for (int i2 = 0; i2 < dataAry.size(); i2++) {
                                                if (dataAry.get(i2).getTicketPayments() != null) {
                                                    TicketPayments rowPayment = dataAry.get(i2).getTicketPayments();
                                                    if (rowPayment.getOmnivore_tickets_payments_id().equals(ticketpayment.getOmnivore_tickets_payments_id())) {
                                                        dataAry.get(i2).setSelected(false);
                                                        selectedPayments.remove(rowPayment);
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        selectedPayments.add(ticketpayment);
                                        Timber.d(">>>>>>> got a second click on payment");
                                        layout.setBackgroundColor(getResources().getColor(R.color.bg_ticket_selected));
                                        ((TextView) layout.getChildAt(0)).setTextColor(Color.WHITE);
                                        LinearLayout innerLayout = (LinearLayout) layout.getChildAt(1);
                                        ((TextView) innerLayout.getChildAt(0)).setTextColor(Color.WHITE);
                                        if (type_of_order != null && type_of_order.equalsIgnoreCase("Table")) {
                                            ((TextView) innerLayout.getChildAt(1)).setTextColor(Color.WHITE);
                                        }
                                        if (softpointType.equalsIgnoreCase("Restaurant")) {
                                            Timber.d("++++++++++DO WE EVEN GET HERE???????");
                                            // Select every row that shows this payment and clear seat headers
                                            for (int i2 = 0; i2 < dataAry.size(); i2++) {
                                                if (dataAry.get(i2).isSeatHeader()) {
                                                    dataAry.get(i2).setSelected(false);
                                                }
                                                if (dataAry.get(i2).getTicketPayments() != null) {
                                                    TicketPayments rowPayment = dataAry.get(i2).getTicketPayments();
                                                    if (rowPayment.getOmnivore_tickets_payments_id().equals(ticketpayment.getOmnivore_tickets_payments_id())) {
                                                        dataAry.get(i2).setSelected(true);
                                                        selectedPayments.add(rowPayment);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    notifyDataSetChanged();
                                    // The Options button is enabled exactly when at least one
                                    // payment is selected. Restaurant and Retail use different
                                    // icons.
                                    if (selectedPayments.size() > 0) {
                                        Timber.d(">>>>>>>>>>enabling button for payment selected");
                                        btnOption.setEnabled(true);
                                        btnOption.setTextColor(getResources().getColor(R.color.white));
                                        btnOption.setBackgroundColor(getResources().getColor(R.color.orange));
                                        if (softpointType.equalsIgnoreCase("Restaurant")) {
                                            btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_options, 0, 0);
                                        } else {
                                            btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel, 0, 0);
                                        }
                                    } else {
                                        btnOption.setEnabled(false);
                                        btnOption.setTextColor(getResources().getColor(R.color.light_gray));
                                        btnOption.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                                        if (softpointType.equalsIgnoreCase("Restaurant")) {
                                            btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_options_disabled, 0, 0);
                                        } else {
                                            btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel_disabled, 0, 0);
                                        }
                                    }
                                }
                            });
                        } else {
                            // Regular ticket item
                            Timber.tag("POSTIONGOOD 5").v(String.valueOf(position));
                            Timber.tag("PRICEDEBUG").v(String.valueOf(position));
                            holder.layoutPayment.setVisibility(View.VISIBLE);
                            holder.layoutPayment.removeAllViews();
                            holder.itemView.setBackgroundColor(Color.RED);
                            holder.countView.setVisibility(View.VISIBLE);
                            holder.nameView.setVisibility(View.VISIBLE);
                            holder.priceView.setVisibility(View.VISIBLE);
                            holder.txtSeat.setVisibility(View.VISIBLE);
                            holder.subBtn.setVisibility(View.VISIBLE);
                            holder.btnUndo.setVisibility(View.GONE);
                            holder.btnUndo.setOnClickListener(null);
                            holder.btnDelete.setVisibility(View.GONE);
                            holder.btnDelete.setOnClickListener(null);
                            holder.txtSeatHeader.setVisibility(View.GONE);
                            holder.txtPrice.setVisibility(View.GONE);
                            // A 20sp price applies only on large, low-density screens.
                            if (!sMode && deviceDensity <= 1) {
                                holder.priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                            }
                            holder.priceView.setTextColor(Color.BLACK);
                            if (item.isShowSection()) {
                                holder.section.setVisibility(View.VISIBLE);
                            } else {
                                holder.section.setVisibility(View.GONE);
                            }
                            // Same seat condition as for payment rows. getSeat wins over getSeats,
                            // and "99" reads as all seats. type_of_order must be non-null here.
                            if (!TextUtils.isEmpty(item.getSeat())
                                    && (type_of_order.equalsIgnoreCase("Table")
                                    || !type_of_order.equalsIgnoreCase("Fast")
                                    || !type_of_order.equalsIgnoreCase("to go")
                                    || !type_of_order.equalsIgnoreCase("togo"))) {
                                if (item.getSeat().equalsIgnoreCase("99")) {
                                    holder.txtSeat.setText(getString(R.string.msg_seat_all));
                                } else {
                                    holder.txtSeat.setText(getString(R.string.msg_seat_sapce) + item.getSeat());
                                }
                            } else if (!TextUtils.isEmpty(item.getSeats())
                                    && (type_of_order.equalsIgnoreCase("Table")
                                    || !type_of_order.equalsIgnoreCase("Fast")
                                    || !type_of_order.equalsIgnoreCase("to go")
                                    || !type_of_order.equalsIgnoreCase("togo"))) {
                                if (item.getSeats().equalsIgnoreCase("99")) {
                                    holder.txtSeat.setText(getString(R.string.msg_seat_all));
                                } else {
                                    holder.txtSeat.setText(getString(R.string.msg_seat_sapce) + item.getSeats());
                                }
                            } else {
                                holder.txtSeat.setVisibility(View.GONE);
                            }
                            // The void button shows for unsent items, or whenever cancelling is
                            // allowed, but never for an item already voided.
                            if ((dataAry.get(position).getNew_item().equals("new") || !sm.getCancelPayment().equalsIgnoreCase("No"))
                                    && !safeString(dataAry.get(position).getIs_void()).equalsIgnoreCase("Yes")) {
                                holder.subBtn.setVisibility(View.VISIBLE);
                            } else {
                                holder.subBtn.setVisibility(View.GONE);
                            }
                            // Count shown by preference: the fractional quantity, then the display
                            // quantity, then the raw quantity.
                            if (!TextUtils.isEmpty(dataAry.get(position).getQuantity_fraction())) {
                                holder.countView.setText(dataAry.get(position).getQuantity_fraction());
                            } else if (!TextUtils.isEmpty(dataAry.get(position).getDisplay_Qty())) {
                                holder.countView.setText(dataAry.get(position).getDisplay_Qty());
                            } else {
                                holder.countView.setText(dataAry.get(position).getQuantity());
                            }
                            if (softpointType.equalsIgnoreCase("Retail")) {
                                Timber.tag("MODDEBUG").d("123123 setting nameview 1");
                                holder.nameView.setText(dataAry.get(position).getItem_name() + " " + dataAry.get(position).getItem_Number());
                            } else {
                                Timber.tag("MODDEBUG").d("123123 setting nameview 1b " + dataAry.get(position).getItem_name());
                                holder.nameView.setText(dataAry.get(position).getItem_name());
                            }
                            // Price shown by preference: the explicit price, then price per unit
                            // times quantity when no item total exists, then the item total. The
                            // final else is reached only when the total is empty, which it cannot
                            // be after the two tests before it. Integer.valueOf throws on a
                            // fractional or empty quantity.
                            if (!TextUtils.isEmpty(dataAry.get(position).getPrice())) {
                                Timber.tag("MODDEBUG").d("JSON OBJECT: setting the item price of " + dataAry.get(position).getItem_name() + " to " + dataAry.get(position).getPrice());
                                Timber.tag("MODDEBUG").d("JSON OBJECT: other price vars side limit: " + dataAry.get(position).getSideLimit() + " \nmodifiers: " + dataAry.get(position).getModifiers());
                                float price = Utils.parseFloat(dataAry.get(position).getPrice());
                                Timber.tag("price 21863 locatio").v(String.valueOf(price));
                                holder.priceView.setText(String.format(Locale.US, "%.2f", price));
                            } else if (TextUtils.isEmpty(dataAry.get(position).getItem_total())) {
                                String pricePerUnit = dataAry.get(position).getPrice_per_unit();
                                Timber.tag("MODDEBUG").d("JSON OBJECT: 2 setting the item price of " + dataAry.get(position).getItem_name() + " to " + dataAry.get(position).getPrice());
                                Timber.tag("MODDEBUG").d("JSON OBJECT: 2 other price vars side limit: " + dataAry.get(position).getSideLimit() + " \nmodifiers: " + dataAry.get(position).getModifiers());
                                float price = Utils.parseFloat(pricePerUnit == null ? "0" : pricePerUnit) * Integer.valueOf(dataAry.get(position).getQuantity()).intValue();
                                Timber.tag("MODDEBUG").v(String.valueOf(price));
                                holder.priceView.setText(String.format(Locale.US, "%.2f", price));
                            } else if (!TextUtils.isEmpty(dataAry.get(position).getItem_total())) {
                                float price = Utils.parseFloat(dataAry.get(position).getItem_total());
                                Timber.tag("MODDEBUG").v(String.valueOf(price));
                                holder.priceView.setText(String.format(Locale.US, "%.2f", price));
                            } else {
                                Timber.tag("MODDEBUG").d("JSON OBJECT: 3 setting the item price of " + dataAry.get(position).getItem_name() + " to " + dataAry.get(position).getPrice() + " other prices: " + dataAry.get(position).getDiscountedPrice() + " " + String.valueOf(dataAry.get(position)));
                                Timber.tag("MODDEBUG").d("JSON OBJECT: 3 other price vars side limit: " + dataAry.get(position).getSideLimit() + " \nmodifiers: " + dataAry.get(position).getModifiers());
                                float price = Utils.parseFloat(dataAry.get(position).getItem_total());
                                Timber.tag("MODDEBUG").v(String.valueOf(price));
                                holder.priceView.setText(String.format(Locale.US, "%.2f", price));
                            }

                            // Modifiers, technician and comment lines below the item
                            try {
                                String itemModified = mTicketList.get(position).getItem_modified();
                                // The modifier area is hidden when there are no modifiers, no
                                // comment, and no technician name (a single space counts as none).
                                if (itemModified == null
                                        && TextUtils.isEmpty(mTicketList.get(position).getItem_comment())
                                        && (TextUtils.isEmpty(mTicketList.get(position).getTechnicianName())
                                        || mTicketList.get(position).getTechnicianName().equals(" "))) {
                                    holder.modView.setVisibility(View.GONE);
                                    holder.modView.removeAllViews();
                                } else {
                                    holder.modView.setVisibility(View.VISIBLE);
                                    holder.modView.removeAllViews();
                                    Timber.tag("MODDEBUG").v("IN STUPID TRY BLOCK SECTION 1");
                                    if (!TextUtils.isEmpty(mTicketList.get(position).getTechnicianName())
                                            && !mTicketList.get(position).getTechnicianName().equals(" ")) {
                                        LinearLayout.LayoutParams techParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                                        techParams.setMargins(15, 2, 5, 2);
                                        TextView txtTechnician = new TextView(MenuActivity.this);
                                        txtTechnician.setLayoutParams(techParams);
                                        txtTechnician.setTextColor(getResources().getColor(R.color.gray));
                                        txtTechnician.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                        txtTechnician.setPadding(10, 0, 0, 0);
                                        txtTechnician.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                                        txtTechnician.setText(mTicketList.get(position).getTechnicianName());
                                        holder.modView.addView(txtTechnician);
                                    }
                                    if (mTicketList.get(position).getItem_modified() != null) {
                                        Timber.tag("MODDEBUG").v("MODIFIER: " + mTicketList.get(position).getItem_modified().length());
                                        Timber.tag("MODDEBUG").v("MODIFIER2: " + mTicketList.get(position).getItem_modified());
                                        // item_modified holds a JSON array of modifier objects.
                                        // Each one becomes a row: quantity and name on the start
                                        // side, then the price, and for managers a remove button.
                                        JSONArray array = new JSONArray(mTicketList.get(position).getItem_modified());
                                        for (int i = 0; i < array.length(); i++) {
                                            Timber.tag(TAG).v("MOD: " + i);
                                            JSONObject jsonObject = array.getJSONObject(i);
                                            Timber.tag("MODDEBUG").v(jsonObject.toString());
                                            Timber.d("777777777777777777" + jsonObject);
                                            Timber.d("777777777777777777" + jsonObject.toString());
                                            Timber.tag("MODDEBUG").v("GOT JSON OBJECT THIS IS WHERE WE ARE NOT PROPERLY GETTING THE VALUES?");
                                            LinearLayout modRow = new LinearLayout(MenuActivity.this);
                                            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                            rowParams.setMargins(15, 2, 5, 2);
                                            modRow.setLayoutParams(rowParams);
                                            modRow.setGravity(Gravity.CENTER_VERTICAL);
                                            modRow.setOrientation(LinearLayout.HORIZONTAL);
                                            LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.9f);
                                            LinearLayout leftLayout = new LinearLayout(MenuActivity.this);
                                            leftLayout.setOrientation(LinearLayout.HORIZONTAL);
                                            leftLayout.setLayoutParams(leftParams);
                                            LinearLayout.LayoutParams qtyParams = new LinearLayout.LayoutParams(Utils.dpToPx(MenuActivity.this, 50), LinearLayout.LayoutParams.WRAP_CONTENT);
                                            TextView txtModQty = new TextView(MenuActivity.this);
                                            txtModQty.setLayoutParams(qtyParams);
                                            txtModQty.setTextColor(getResources().getColor(R.color.gray));
                                            txtModQty.setGravity(Gravity.CENTER);
                                            txtModQty.setPadding(5, 0, 0, 0);
                                            if (sMode && deviceDensity > 1) {
                                                if (Build.MODEL.startsWith("AR")) {
                                                    txtModQty.setTextSize(TabletSize.ARIES_MEUNUACTIVITY_TICKET_FONT_SIZE);
                                                } else {
                                                    txtModQty.setTextSize(TabletSize.SMALL_MENUACTIVITY_TICKET_MODS_FONT_SIZE);
                                                }
                                            } else {
                                                txtModQty.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                                            }
                                            // Allergen, temperature and size modifiers show a
                                            // blank quantity. Otherwise the order is the
                                            // fractional quantity, the quantity, and "-" for
                                            // Weight or Glass; with none of these the quantity
                                            // view is removed.
                                            if ((!TextUtils.isEmpty(jsonObject.optString("type")) && jsonObject.getString("type").equalsIgnoreCase("ALLERGEN"))
                                                    || (!TextUtils.isEmpty(jsonObject.optString("type2")) && jsonObject.getString("type2").equalsIgnoreCase("ALLERGEN"))
                                                    || (!TextUtils.isEmpty(jsonObject.optString("type")) && jsonObject.getString("type").equalsIgnoreCase("TEMPERATURE"))
                                                    || (!TextUtils.isEmpty(jsonObject.optString("type2")) && jsonObject.getString("type2").equalsIgnoreCase("TEMPERATURE"))
                                                    || (!TextUtils.isEmpty(jsonObject.optString("type2")) && jsonObject.getString("type2").equalsIgnoreCase("SIZE"))
                                                    || jsonObject.optString("name", "").contains("SIZE -")) {
                                                txtModQty.setText(" ");
                                            } else if (!TextUtils.isEmpty(jsonObject.optString("quantity_fraction"))) {
                                                txtModQty.setText(jsonObject.getString("quantity_fraction"));
                                            } else if (!TextUtils.isEmpty(jsonObject.optString("quantity"))) {
                                                txtModQty.setText(jsonObject.getString("quantity"));
                                            } else if (!TextUtils.isEmpty(jsonObject.optString("type"))
                                                    && (jsonObject.getString("type").equalsIgnoreCase("Weight")
                                                    || jsonObject.getString("type").equalsIgnoreCase("Glass"))) {
                                                txtModQty.setText("-");
                                            } else {
                                                txtModQty.setVisibility(View.GONE);
                                            }

                                            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                            TextView txtModName = new TextView(MenuActivity.this);
                                            txtModName.setLayoutParams(nameParams);
                                            // A modifier is gray unless it is an allergen or
                                            // voided. Those are red unless the parent item is
                                            // known to be not voided. The red colour set here is
                                            // used later as a marker to keep the colour when the
                                            // row is restyled.
                                            if ((TextUtils.isEmpty(jsonObject.optString("type")) || !jsonObject.getString("type").equalsIgnoreCase("ALLERGEN"))
                                                    && (TextUtils.isEmpty(jsonObject.optString("type2")) || !jsonObject.getString("type2").equalsIgnoreCase("ALLERGEN"))
                                                    && (!jsonObject.has("is_void") || !jsonObject.getString("is_void").equalsIgnoreCase("yes"))) {
                                                txtModName.setTextColor(getResources().getColor(R.color.gray));
                                            } else if (mTicketList.get(position).getIs_void() != null
                                                    && !mTicketList.get(position).getIs_void().equalsIgnoreCase("yes")) {
                                                txtModName.setTextColor(getResources().getColor(R.color.gray));
                                            } else {
                                                txtModQty.setTextColor(Color.RED);
                                                txtModName.setTextColor(Color.RED);
                                            }
                                            txtModName.setGravity(Gravity.CENTER_VERTICAL);
                                            txtModName.setPadding(5, 0, 0, 0);
                                            if (sMode && deviceDensity > 1 && !Build.MODEL.startsWith("Ar")) {
                                                txtModName.setTextSize(TabletSize.SMALL_MENUACTIVITY_TICKET_MODS_FONT_SIZE);
                                            } else if (Build.MODEL.startsWith("Ar")) {
                                                Timber.i("****************************************************hitting aries block here");
                                                txtModName.setTextSize(TabletSize.ARIES_MEUNUACTIVITY_TICKET_FONT_SIZE);
                                            } else {
                                                txtModName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                            }
                                            if (!TextUtils.isEmpty(jsonObject.optString("special_instruction"))) {
                                                txtModName.setText(jsonObject.getString("special_instruction"));
                                            } else if (!TextUtils.isEmpty(jsonObject.getString("name"))) {
                                                txtModName.setText(jsonObject.getString("name"));
                                            } else if (!TextUtils.isEmpty(jsonObject.getString("item_comment"))) {
                                                txtModName.setText(jsonObject.getString("item_comment"));
                                            }
                                            leftLayout.addView(txtModQty);
                                            leftLayout.addView(txtModName);
                                            LinearLayout.LayoutParams priceParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.1f);
                                            TextView txtModPrice = new TextView(MenuActivity.this);
                                            txtModPrice.setLayoutParams(priceParams);
                                            txtModPrice.setTextColor(getResources().getColor(R.color.gray));
                                            txtModPrice.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                            txtModPrice.setPadding(0, 0, 5, 0);
                                            if (sMode && deviceDensity > 1 && !Build.MODEL.startsWith("Ar")) {
                                                txtModPrice.setTextSize(TabletSize.SMALL_MENUACTIVITY_TICKET_MODS_FONT_SIZE);
                                            } else if (Build.MODEL.startsWith("Ar")) {
                                                txtModPrice.setTextSize(TabletSize.ARIES_MEUNUACTIVITY_TICKET_FONT_SIZE);
                                            } else {
                                                txtModPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                            }
                                            // Pick which price field of the modifier to show
                                            String priceKey;
                                            if (jsonObject.has("size_price")) {
                                                Timber.tag("MODDEBUG").v("setting price string to price size");
                                                priceKey = "size_price";
                                            } else if (jsonObject.has("price_per_unit") && !jsonObject.toString().contains("SIZE")) {
                                                Timber.tag("MODDEBUG").v("setting price string to per unit");
                                                priceKey = "price_per_unit";
                                            } else if (jsonObject.has("price_per_unit") && jsonObject.has("price") && jsonObject.toString().contains("SIZE")) {
                                                Timber.tag("MODDEBUG").v("HIT PIZZA SIZE PRICING ISSUE BLOCK");
                                                Double modPrice = Double.parseDouble(jsonObject.getString("price"));
                                                if (Double.valueOf(Double.parseDouble(jsonObject.getString("price_per_unit"))) > modPrice) {
                                                    priceKey = "price_per_unit";
                                                } else {
                                                    priceKey = "price";
                                                }
                                            } else {
                                                Timber.tag("MODDEBUG").v("setting price string to price");
                                                priceKey = "price";
                                            }
                                            Timber.tag("MODDEBUG").d("MODIFIER2: price string " + priceKey);
                                            if ((!TextUtils.isEmpty(jsonObject.optString("type")) && jsonObject.getString("type").equalsIgnoreCase("ALLERGEN"))
                                                    || (!TextUtils.isEmpty(jsonObject.optString("type2")) && jsonObject.getString("type2").equalsIgnoreCase("ALLERGEN"))) {
                                                txtModPrice.setText(" ");
                                                Timber.tag("MODDEBUG").v("111111111111111111");
                                            } else if (jsonObject.has(priceKey)
                                                    && !(jsonObject.getString(priceKey).equalsIgnoreCase("0.00") && jsonObject.getString(priceKey).equalsIgnoreCase("0"))) {
                                                // Values already in parentheses, or containing a
                                                // space, are shown as given.
                                                if (jsonObject.getString(priceKey).startsWith("(")) {
                                                    Timber.tag("HEREEE 1").v("HERE");
                                                    txtModPrice.setText(jsonObject.getString(priceKey));
                                                    Timber.tag("MODDEBUG").v("22222222222222");
                                                } else if (jsonObject.getString(priceKey).contains(" ")) {
                                                    Timber.tag("HEREEE 2").v("HERE");
                                                    txtModPrice.setText(jsonObject.getString(priceKey));
                                                    Timber.tag("MODDEBUG").v("3333333333333333333333333");
                                                } else {
                                                    Timber.tag("MODDEBUG").v("4444444444444444444");
                                                    try {
                                                        Double modPrice = Utils.parseDouble(jsonObject.getString(priceKey));
                                                        Timber.tag("MODDEBUG").v("IN STUPID TRY BLOCK SECTION 11");
                                                        // Sent items show non-Modifier entries such as
                                                        // discounts in parentheses, as deductions. If
                                                        // parsing or the "type" lookup throws, a second
                                                        // attempt shows the value in parentheses or leaves
                                                        // the price blank.
                                                        if (!item.getNew_item().equalsIgnoreCase("New") && !jsonObject.getString("type").equalsIgnoreCase("Modifier")) {
                                                            Timber.tag("MODDEBUG").v("IN STUPID TRY BLOCK SECTION 11.n");
                                                            Timber.tag("HEREEE 4").v("HERE");
                                                            txtModPrice.setText(String.format(Locale.US, "(%.2f)", modPrice));
                                                        } else {
                                                            Timber.tag("HEREEE 3").v("HERE");
                                                            Timber.tag("HEREEE 3").v("object: " + jsonObject);
                                                            Timber.tag("MODDEBUG").v("IN STUPID TRY BLOCK SECTION 11.x price to " + modPrice);
                                                            txtModPrice.setText(String.format(Locale.US, "%.2f", modPrice));
                                                        }
                                                    } catch (Exception e) {
                                                        try {
                                                            Double modPrice = Utils.parseDouble(jsonObject.getString(priceKey));
                                                            Timber.tag("HEREEE 5").v("HERE");
                                                            txtModPrice.setText(String.format(Locale.US, "(%.2f)", modPrice));
                                                        } catch (Exception ignored) {
                                                        }
                                                        e.printStackTrace();
                                                    }
                                                }
                                            } else {
                                                Timber.tag("HEREEE 6").v("HERE");
                                                Timber.tag("HEREEE 6").v("object: " + jsonObject);
                                                Timber.tag("MODDEBUG").v("object: " + jsonObject);
                                                // This Gson conversion is used only for logging. The
                                                // price stays blank.
                                                TicketItem convertedItem = new Gson().fromJson(String.valueOf(jsonObject), TicketItem.class);
                                                Timber.tag("HEREEE 6").v("object fields as converted to TicketItem: name:" + convertedItem.getItem_name() + "\nmodifiers: " + convertedItem.getModifiers() + "\nprice: " + convertedItem.getPrice() + "\nside limit: " + convertedItem.getSideLimit() + "\nmax qty: " + convertedItem.getMax_quantity() + "\nsides: " + convertedItem.getSides() + "\nmod qty: " + convertedItem.getModifier_qty() + "\nmod special: " + convertedItem.getMod_special() + "\ncustom: " + convertedItem.getCustom());
                                                txtModPrice.setText("");
                                            }
                                            modRow.addView(leftLayout);
                                            modRow.addView(txtModPrice);
                                            if (safeString(dataAry.get(position).getIs_void()).equalsIgnoreCase("Yes")) {
                                                txtModName.setPaintFlags(holder.nameView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                                txtModPrice.setPaintFlags(holder.priceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                            }
                                            // These sizes override the sizes set earlier in this
                                            // loop, now in SP units.
                                            if (sMode && deviceDensity > 1 && !Build.MODEL.startsWith("Ar")) {
                                                txtModName.setTextSize(TypedValue.COMPLEX_UNIT_SP, TabletSize.SMALL_MENUACTIVITY_TICKET_MODS_FONT_SIZE);
                                                txtModPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, TabletSize.SMALL_MENUACTIVITY_TICKET_MODS_FONT_SIZE);
                                            } else if (Build.MODEL.startsWith("Ar")) {
                                                txtModName.setTextSize(TypedValue.COMPLEX_UNIT_SP, TabletSize.ARIES_MEUNUACTIVITY_TICKET_FONT_SIZE);
                                                txtModPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, TabletSize.ARIES_MEUNUACTIVITY_TICKET_PRICE_FONT_SIZE);
                                            } else {
                                                txtModName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                                                txtModPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                                            }
                                            Timber.tag(TAG).v("is manger " + sm.getManager().equalsIgnoreCase("yes"));
                                            // Managers get a remove button for each modifier on
                                            // items already sent and not voided. The button stays
                                            // in place but is invisible for Retail, allergens and
                                            // voided modifiers, so rows keep their alignment.
                                            if (mTicketList.get(position).getNew_item().equalsIgnoreCase("old")
                                                    && sm.getManager().equalsIgnoreCase("yes")
                                                    && !safeString(dataAry.get(position).getIs_void()).equalsIgnoreCase("Yes")) {
                                                // Managers can remove modifiers and discounts from sent items
                                                String modifierId = jsonObject.getString("id");
                                                LinearLayout.LayoutParams removeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                                ImageButton btnRemove = new ImageButton(MenuActivity.this);
                                                btnRemove.setLayoutParams(removeParams);
                                                btnRemove.setImageResource(R.drawable.minus_b);
                                                btnRemove.setBackground(null);
                                                btnRemove.setCropToPadding(true);
                                                if (mTicketList.get(position).getIs_void() != null && mTicketList.get(position).getIs_void().equalsIgnoreCase("yes")) {
                                                    txtModName.setTextColor(getResources().getColor(R.color.red));
                                                    txtModPrice.setTextColor(getResources().getColor(R.color.red));
                                                }
                                                if (!softpointType.equalsIgnoreCase("Retail")
                                                        && !jsonObject.optString("type", "").equalsIgnoreCase("ALLERGEN")
                                                        && !jsonObject.optString("type2", "").equalsIgnoreCase("ALLERGEN")) {
                                                    if (sMode && deviceDensity > 1) {
                                                        btnRemove.setPadding(25, 2, 15, 2);
                                                        btnRemove.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                                    } else {
                                                        btnRemove.setPadding(btnRemove.getPaddingLeft(), 2, btnRemove.getPaddingRight(), 2);
                                                    }
                                                } else {
                                                    btnRemove.setVisibility(View.INVISIBLE);
                                                    if (sMode && deviceDensity > 1) {
                                                        btnRemove.setPadding(25, 2, 15, 2);
                                                        btnRemove.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                                    } else {
                                                        btnRemove.setPadding(0, 0, 0, 0);
                                                    }
                                                }
                                                // "type" must exist here or the whole modifier block
                                                // fails. Discounts go through removeItemDiscount and
                                                // other modifiers through removeItemModifiers.
                                                boolean isDiscount = jsonObject.getString("type").equalsIgnoreCase("discount");
                                                btnRemove.setOnClickListener(v -> {
                                                    if (isDiscount) {
                                                        Timber.tag(TAG).v("MODIFIER DISCOUNT");
                                                        removeItemDiscount(modifierId, mTicketList.get(position).getTicket_id());
                                                    } else {
                                                        Timber.tag(TAG).v("MODIFIER REMOVAL" + modifierId + " " + mTicketList.get(position).getTicket_id());
                                                        removeItemModifiers(modifierId, mTicketList.get(position).getTicket_id(), mTicketList.get(position).getItemList());
                                                    }
                                                });
                                                ((LinearLayout.LayoutParams) modRow.getLayoutParams()).setMargins(25, 0, 2, 0);
                                                if (jsonObject.optString("is_void") != null
                                                        && !jsonObject.optString("is_void").equalsIgnoreCase("")
                                                        && jsonObject.optString("is_void").equalsIgnoreCase("yes")) {
                                                    txtModName.setPaintFlags(holder.nameView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                                    txtModPrice.setPaintFlags(holder.priceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                                    btnRemove.setLayoutParams(removeParams);
                                                    btnRemove.setImageResource(R.drawable.minus_b);
                                                    btnRemove.setBackground(null);
                                                    btnRemove.setCropToPadding(true);
                                                    btnRemove.setVisibility(View.INVISIBLE);
                                                    if (sMode && deviceDensity > 1) {
                                                        btnRemove.setPadding(25, 2, 15, 2);
                                                        btnRemove.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                                    } else {
                                                        btnRemove.setPadding(0, 0, 0, 0);
                                                    }
                                                    if (mTicketList.get(position).getIs_void() != null && mTicketList.get(position).getIs_void().equalsIgnoreCase("yes")) {
                                                        txtModName.setTextColor(getResources().getColor(R.color.red));
                                                        txtModPrice.setTextColor(getResources().getColor(R.color.red));
                                                    }
                                                }
                                                modRow.addView(btnRemove);
                                            } else {
                                                ((LinearLayout.LayoutParams) modRow.getLayoutParams()).setMarginEnd(55);
                                            }
                                            holder.modView.addView(modRow);
                                        }
                                    }
                                    if (!TextUtils.isEmpty(mTicketList.get(position).getItem_comment())) {
                                        LinearLayout.LayoutParams commentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                                        commentParams.setMargins(15, 2, 5, 2);
                                        TextView txtComment = new TextView(MenuActivity.this);
                                        txtComment.setLayoutParams(commentParams);
                                        txtComment.setTextColor(getResources().getColor(R.color.gray));
                                        txtComment.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                        txtComment.setPadding(5, 0, 0, 0);
                                        txtComment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                        txtComment.setText(mTicketList.get(position).getItem_comment());
                                        holder.modView.addView(txtComment);
                                    }
                                }
                            } catch (Exception e) {
                                holder.modView.setVisibility(View.GONE);
                                e.printStackTrace();
                            }

                            // Row colors for the selected, void and normal states
                            boolean selected = dataAry.get(position).isSelected();
                            if (!selected && !safeString(dataAry.get(position).getIs_void()).equalsIgnoreCase("Yes")) {
                                holder.nameView.setTextColor(Color.BLACK);
                                holder.priceView.setTextColor(Color.BLACK);
                                holder.txtSeat.setTextColor(Color.BLACK);
                                if (holder.modView.getChildCount() > 0) {
                                    for (int i = 0; i < holder.modView.getChildCount(); i++) {
                                        if (holder.modView.getChildAt(i) instanceof TextView) {
                                            ((TextView) holder.modView.getChildAt(i)).setTextColor(getResources().getColor(R.color.gray));
                                        } else {
                                            LinearLayout modRow = (LinearLayout) holder.modView.getChildAt(i);
                                            LinearLayout leftLayout = (LinearLayout) modRow.getChildAt(0);
                                            ((TextView) leftLayout.getChildAt(0)).setTextColor(getResources().getColor(R.color.gray));
                                            TextView txtModName = (TextView) leftLayout.getChildAt(1);
                                            if (txtModName.getCurrentTextColor() != Color.RED) {
                                                txtModName.setTextColor(getResources().getColor(R.color.gray));
                                            }
                                            TextView txtModPrice = (TextView) modRow.getChildAt(1);
                                            if (txtModPrice.getCurrentTextColor() != Color.RED) {
                                                txtModPrice.setTextColor(getResources().getColor(R.color.gray));
                                            }
                                        }
                                    }
                                }
                                // Unselected rows: sent items alternate light blue with a fixed
                                // ARGB colour; unsent items use another fixed colour.
                                if (dataAry.get(position).getNew_item().equals("old")) {
                                    if (position % 2 == 0) {
                                        holder.container.setBackgroundColor(getResources().getColor(R.color.color_light_blue));
                                    } else {
                                        holder.container.setBackgroundColor(-4071696);
                                    }
                                } else {
                                    holder.container.setBackgroundColor(-23296);
                                }
                            } else {
                                // A voided item is struck through with the prefix "(Void)".
                                // Selected items are passed through Html.fromHtml again, which
                                // drops existing markup such as the strike.
                                if (safeString(dataAry.get(position).getIs_void()).equalsIgnoreCase("Yes")) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        Timber.d("123123 setting nameview 3");
                                        holder.nameView.setText(Html.fromHtml("<strike>(Void) " + dataAry.get(position).getItem_name() + "</strike>", Html.FROM_HTML_MODE_LEGACY));
                                        holder.priceView.setText(Html.fromHtml("<strike>" + holder.priceView.getText().toString() + "</strike>", Html.FROM_HTML_MODE_LEGACY));
                                    } else {
                                        Timber.d("123123 setting nameview 4");
                                        holder.nameView.setText(Html.fromHtml("<strike>(Void) " + dataAry.get(position).getItem_name() + "</strike>"));
                                        holder.priceView.setText(Html.fromHtml("<strike>" + holder.priceView.getText().toString() + "</strike>"));
                                    }
                                    holder.nameView.setTextColor(Color.WHITE);
                                    holder.priceView.setTextColor(Color.WHITE);
                                    holder.txtSeat.setTextColor(Color.WHITE);
                                } else {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        Timber.d("123123 setting nameview 5");
                                        holder.nameView.setText(Html.fromHtml(holder.nameView.getText().toString(), Html.FROM_HTML_MODE_LEGACY));
                                        holder.priceView.setText(Html.fromHtml(holder.priceView.getText().toString(), Html.FROM_HTML_MODE_LEGACY));
                                    } else {
                                        Timber.d("123123 setting nameview 6");
                                        holder.nameView.setText(Html.fromHtml(holder.nameView.getText().toString()));
                                        holder.priceView.setText(Html.fromHtml(holder.priceView.getText().toString()));
                                    }
                                    holder.container.setBackgroundColor(getResources().getColor(R.color.bg_ticket_selected));
                                    holder.nameView.setTextColor(Color.WHITE);
                                    holder.priceView.setTextColor(Color.WHITE);
                                    holder.txtSeat.setTextColor(Color.WHITE);
                                }
                                if (holder.modView.getChildCount() > 0) {
                                    for (int i = 0; i < holder.modView.getChildCount(); i++) {
                                        if (holder.modView.getChildAt(i) instanceof TextView) {
                                            ((TextView) holder.modView.getChildAt(i)).setTextColor(Color.WHITE);
                                        } else {
                                            LinearLayout modRow = (LinearLayout) holder.modView.getChildAt(i);
                                            LinearLayout leftLayout = (LinearLayout) modRow.getChildAt(0);
                                            ((TextView) leftLayout.getChildAt(0)).setTextColor(Color.WHITE);
                                            TextView txtModName = (TextView) leftLayout.getChildAt(1);
                                            if (txtModName.getCurrentTextColor() != Color.RED) {
                                                txtModName.setTextColor(Color.WHITE);
                                            }
                                            ((TextView) modRow.getChildAt(1)).setTextColor(Color.WHITE);
                                        }
                                    }
                                }
                            }
                            if (softpointType.equalsIgnoreCase("Retail")) {
                                holder.openMBtn.setVisibility(View.GONE);
                            }
                        }

                        Timber.tag("PRICE CHECK ------").v("workddssd - - " + holder.openMBtn.getVisibility());
                        // The modifier button forwards to the row click so both act the same.
                        holder.openMBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                holder.itemView.performClick();
                            }
                        });
                        // Long press opens the void-quantity sheet. An existing copy is removed
                        // first so only one is ever shown.
                        holder.subBtn.setOnLongClickListener(v -> {
                            if (dataAry != null && dataAry.size() > 0) {
                                int holderPosition = holder.getAdapterPosition();
                                boolean isNew = dataAry.get(holderPosition).getNew_item().equals("new");
                                VoidQuantityFragment fragment = new VoidQuantityFragment(holderPosition, isNew, dataAry);
                                FragmentManager supportFragmentManager = getSupportFragmentManager();
                                Fragment existingFragment = supportFragmentManager.findFragmentByTag("fragment_void_quantity");
                                if (existingFragment != null) {
                                    supportFragmentManager.beginTransaction().remove(existingFragment).commit();
                                }
                                fragment.show(supportFragmentManager, "fragment_void_quantity");
                            }
                            return true;
                        });
                        // The position is read again when the user confirms, so the item removed
                        // is the one now in that row.
                        holder.subBtn.setOnClickListener(v -> {
                            DialogInterface.OnClickListener voidListener = (dialog, which) -> {
                                dialog.dismiss();
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    remove(holder.getAdapterPosition());
                                }
                            };
                            new AlertDialog.Builder(MenuActivity.this, R.style.AlertStyle)
                                    .setMessage(getString(R.string.label_void_item))
                                    .setPositiveButton(getString(R.string.label_yes), voidListener)
                                    .setNegativeButton(getString(R.string.label_no), voidListener).show();
                        });
                        holder.countView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (dataAry != null && dataAry.size() > 0) {
                                    // Total quantity of this menu item on the ticket
                                    int totalQuantity = 0;
                                    for (TicketItem ticketItem : dataAry) {
                                        if (ticketItem != null && ticketItem.getMenu_item_id() != null
                                                && ticketItem.getMenu_item_id().equals(dataAry.get(position).getMenu_item_id())
                                                && !TextUtils.isEmpty(ticketItem.getQuantity())) {
                                            totalQuantity += Utils.parseInt(ticketItem.getQuantity());
                                        }
                                    }
                                    if (!TextUtils.isEmpty(dataAry.get(position).getMax_quantity())
                                            && totalQuantity > Utils.parseInt(dataAry.get(position).getMax_quantity())) {
                                        Toast.makeText(MenuActivity.this, "You can only add up to " + dataAry.get(position).getMax_quantity() + " items.", Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // A tap on an unsent item with a non-zero display quantity
                                    // adds one unit directly unless the quantity popup is set to
                                    // "Yes". Otherwise the keypad dialog is shown.
                                    if (dataAry.get(position).getNew_item().equals("new")
                                            && Utils.parseInt(dataAry.get(position).getDisplay_Qty()) != 0) {
                                        if (!sm.getQuanPop().equals("Yes")) {
                                            TicketItem ticketItem = null;
                                            ItemsPojo pojo = null;
                                            boolean found = false;
                                            for (MenusPojo menusPojo : Utils.getMenu().getMenus()) {
                                                Iterator<GroupsPojo> iterator = menusPojo.getGroups().iterator();
                                                while (iterator.hasNext()) {
                                                    for (ItemsPojo itemsPojo : iterator.next().getItems()) {
                                                        // The menu item ids are compared with == as
                                                        // references, so a match depends on both sides being
                                                        // the same object.
                                                        if (itemsPojo.getMenu_item_id() == dataAry.get(position).getMenu_item_id()) {
                                                            pojo = itemsPojo;
                                                            found = true;
                                                            break;
                                                        }
                                                    }
                                                    if (found) {
                                                        break;
                                                    }
                                                }
                                                if (found) {
                                                    break;
                                                }
                                            }
                                            for (int i4 = 0; i4 < mTicketList.size(); i4++) {
                                                try {
                                                    // Finds the ticket line to increase: the same name,
                                                    // unsent, and a price equal to the menu or
                                                    // promotional price, with no showtime, at this same
                                                    // position. Any open-price line seen is also taken,
                                                    // and the last one wins. A null pojo throws here and
                                                    // is logged.
                                                    if (mTicketList.get(i4).getItem_name().equals(pojo.getName())
                                                            && mTicketList.get(i4).getNew_item().equals("new")
                                                            && mTicketList.get(i4).getPrice_per_unit() != null
                                                            && (mTicketList.get(i4).getPrice_per_unit().equals(pojo.getPrice())
                                                            || pojo.getPromotion().equalsIgnoreCase("Yes")
                                                            && mTicketList.get(i4).getPrice_per_unit().equals(getPromotionalPrice(pojo)))
                                                            && TextUtils.isEmpty(mTicketList.get(i4).getTicetItemShowTime())
                                                            && pojo.getTicket_details() == null
                                                            && position == i4) {
                                                        ticketItem = mTicketList.get(i4);
                                                        break;
                                                    }
                                                    if (mTicketList.get(i4).isOpenPrice()) {
                                                        ticketItem = mTicketList.get(i4);
                                                    }
                                                } catch (Exception e) {
                                                    String error = e.toString();
                                                    Timber.tag("item_error").d(error);
                                                }
                                            }
                                            // With no line to increase, the order is membership,
                                            // then showtimes, then technician. Otherwise a new
                                            // line of quantity 1 is added, along with up to three
                                            // included items.
                                            if (ticketItem == null) {
                                                if (pojo != null && pojo.getMembership() != null && pojo.getMembership().size() > 0) {
                                                    showMembershipDialog(pojo, "1");
                                                } else if (pojo != null && pojo.getTicket_details() != null && pojo.getTicket_details().getShowtime() != null) {
                                                    getShowTimes(pojo, false, "1");
                                                } else if (pojo == null || pojo.getRequire_technician() != null) {
                                                    if (pojo != null && pojo.getRequire_technician().equalsIgnoreCase("Yes")) {
                                                        getTechnician(pojo);
                                                    } else if (pojo != null) {
                                                        ticketItem = new TicketItem();
                                                        ticketItem.setItem_name(pojo.getName());
                                                        ticketItem.setMenu_item_id(pojo.getMenu_item_id());
                                                        ticketItem.setQuantity("1");
                                                        ticketItem.setNew_item("new");
                                                        ticketItem.setOpenPrice(pojo.isOpen_price());
                                                        ticketItem.setModifiers(pojo.getModifiers());
                                                        ticketItem.setArticle_type(pojo.getArticle_type());
                                                        ticketItem.setAllergen(pojo.getAllergen());
                                                        ticketItem.setCustom(pojo.getCustom());
                                                        ticketItem.setSideLimit(pojo.getSides_limit());
                                                        ticketItem.setToppings_max(pojo.getToppings_max());
                                                        ticketItem.setMax_quantity(pojo.getMax_quantity());
                                                        ticketItem.setTicket(pojo.getTicket());
                                                        ticketItem.setSelectedMenu(mSelectedMenuRow);
                                                        ticketItem.setSelectedCategory(mSelectedRow);
                                                        ticketItem.setMenu_id(pojo.getMenu_id());
                                                        Timber.tag("DDD24619").v("HERE");
                                                        Timber.e("ADDITEMDEBUG here 4");
                                                        mTicketList.add(ticketItem);
                                                        // Items that come included with the ticket
                                                        if (pojo.getTicket_details() != null && !TextUtils.isEmpty(pojo.getTicket_details().getTicket_includes_other1_item_id())) {
                                                            ticketItem = new TicketItem();
                                                            ticketItem.setItem_name(pojo.getTicket_details().getTicket_includes_other1_name());
                                                            ticketItem.setMenu_item_id(pojo.getTicket_details().getTicket_includes_other1_item_id());
                                                            ticketItem.setPrice_per_unit("0.00");
                                                            ticketItem.setDisplay_Qty("-");
                                                            ticketItem.setQuantity("1");
                                                            ticketItem.setNew_item("new");
                                                            ticketItem.setParentId(pojo.getMenu_item_id());
                                                            ticketItem.setModifiers(pojo.getModifiers());
                                                            ticketItem.setArticle_type(pojo.getArticle_type());
                                                            ticketItem.setAllergen(pojo.getAllergen());
                                                            ticketItem.setCustom(pojo.getCustom());
                                                            ticketItem.setSideLimit(pojo.getSides_limit());
                                                            ticketItem.setToppings_max(pojo.getToppings_max());
                                                            ticketItem.setMax_quantity(pojo.getMax_quantity());
                                                            ticketItem.setTicket(pojo.getTicket());
                                                            ticketItem.setMenu_id(pojo.getMenu_id());
                                                            for (int i4 = 0; i4 < dataAry.size(); i4++) {
                                                                TicketItem existing = dataAry.get(i4);
                                                                if (!TextUtils.isEmpty(existing.getNew_item()) && existing.getNew_item().equalsIgnoreCase("new")
                                                                        && existing.getMenu_item_id().equals(ticketItem.getMenu_item_id())) {
                                                                    ticketItem.setTicketDate(existing.getTicketDate());
                                                                    ticketItem.setTicetItemShowTime(existing.getTicetItemShowTime());
                                                                    break;
                                                                }
                                                            }
                                                            Timber.tag("DDD24041").v("HERE");
                                                            Timber.e("ADDITEMDEBUG here 5");
                                                            mTicketList.add(ticketItem);
                                                        }
                                                        if (pojo.getTicket_details() != null && !TextUtils.isEmpty(pojo.getTicket_details().getTicket_includes_other2_item_id())) {
                                                            ticketItem = new TicketItem();
                                                            ticketItem.setItem_name(pojo.getTicket_details().getTicket_includes_other2_name());
                                                            ticketItem.setMenu_item_id(pojo.getTicket_details().getTicket_includes_other2_item_id());
                                                            ticketItem.setPrice_per_unit("0.00");
                                                            ticketItem.setDisplay_Qty("-");
                                                            ticketItem.setQuantity("1");
                                                            ticketItem.setNew_item("new");
                                                            ticketItem.setModifiers(pojo.getModifiers());
                                                            ticketItem.setParentId(pojo.getMenu_item_id());
                                                            ticketItem.setArticle_type(pojo.getArticle_type());
                                                            ticketItem.setAllergen(pojo.getAllergen());
                                                            ticketItem.setCustom(pojo.getCustom());
                                                            ticketItem.setSideLimit(pojo.getSides_limit());
                                                            ticketItem.setToppings_max(pojo.getToppings_max());
                                                            ticketItem.setMax_quantity(pojo.getMax_quantity());
                                                            ticketItem.setTicket(pojo.getTicket());
                                                            ticketItem.setMenu_id(pojo.getMenu_id());
                                                            for (int i4 = 0; i4 < dataAry.size(); i4++) {
                                                                TicketItem existing = dataAry.get(i4);
                                                                if (!TextUtils.isEmpty(existing.getNew_item()) && existing.getNew_item().equalsIgnoreCase("new")
                                                                        && existing.getMenu_item_id().equals(ticketItem.getMenu_item_id())) {
                                                                    ticketItem.setTicketDate(existing.getTicketDate());
                                                                    ticketItem.setTicetItemShowTime(existing.getTicetItemShowTime());
                                                                    break;
                                                                }
                                                            }
                                                            Timber.tag("DDD24070").v("HERE");
                                                            Timber.e("ADDITEMDEBUG here 6");
                                                            mTicketList.add(ticketItem);
                                                        }
                                                        if (pojo.getTicket_details() != null && !TextUtils.isEmpty(pojo.getTicket_details().getTicket_includes_other3_item_id())) {
                                                            ticketItem = new TicketItem();
                                                            ticketItem.setItem_name(pojo.getTicket_details().getTicket_includes_other3_name());
                                                            ticketItem.setMenu_item_id(pojo.getTicket_details().getTicket_includes_other3_item_id());
                                                            ticketItem.setPrice_per_unit("0.00");
                                                            ticketItem.setDisplay_Qty("-");
                                                            ticketItem.setQuantity("1");
                                                            ticketItem.setNew_item("new");
                                                            ticketItem.setModifiers(pojo.getModifiers());
                                                            ticketItem.setParentId(pojo.getMenu_item_id());
                                                            ticketItem.setArticle_type(pojo.getArticle_type());
                                                            ticketItem.setAllergen(pojo.getAllergen());
                                                            ticketItem.setCustom(pojo.getCustom());
                                                            ticketItem.setSideLimit(pojo.getSides_limit());
                                                            ticketItem.setToppings_max(pojo.getToppings_max());
                                                            ticketItem.setMax_quantity(pojo.getMax_quantity());
                                                            ticketItem.setTicket(pojo.getTicket());
                                                            ticketItem.setMenu_id(pojo.getMenu_id());
                                                            for (int i4 = 0; i4 < dataAry.size(); i4++) {
                                                                TicketItem existing = dataAry.get(i4);
                                                                if (!TextUtils.isEmpty(existing.getNew_item()) && existing.getNew_item().equalsIgnoreCase("new")
                                                                        && existing.getMenu_item_id().equals(ticketItem.getMenu_item_id())) {
                                                                    ticketItem.setTicketDate(existing.getTicketDate());
                                                                    ticketItem.setTicetItemShowTime(existing.getTicetItemShowTime());
                                                                    break;
                                                                }
                                                            }
                                                            Timber.tag("DDD24099").v("HERE");
                                                            Timber.e("ADDITEMDEBUG here 7");
                                                            mTicketList.add(ticketItem);
                                                        }
                                                        // The ticket badge counts non-header lines flagged
                                                        // as tickets, leaving out the "-" included lines.
                                                        int ticketCount = 0;
                                                        for (int i5 = 0; i5 < mTicketList.size(); i5++) {
                                                            if (!mTicketList.get(i5).isSeatHeader()
                                                                    && !TextUtils.isEmpty(mTicketList.get(i5).getQuantity())
                                                                    && !mTicketList.get(i5).getQuantity().equals("-")
                                                                    && !TextUtils.isEmpty(mTicketList.get(i5).getTicket())
                                                                    && mTicketList.get(i5).getTicket().equalsIgnoreCase("Yes")) {
                                                                ticketCount++;
                                                            }
                                                        }
                                                        txtTicket.setText(getString(R.string.msg_ticket_space) + ticketCount);
                                                        payClickable = true;
                                                        Timber.tag("SENDBTN").v("25063");
                                                        Timber.d("989898 enable buttons 13");
                                                        enableButtons();
                                                    }
                                                }
                                            } else {
                                                int countOnHand = countingOnHand.GetCountOnHand(dataAry.get(position).getMenu_item_id());
                                                boolean itemStatus = countingOnHand.GetItemStatus(dataAry.get(position).getMenu_item_id());
                                                int quantity = Integer.valueOf(ticketItem.getQuantity());
                                                // Precedence is (countdown and none on hand) or item
                                                // unavailable. Either one blocks the increase.
                                                if (isCountDownAvailable && countOnHand <= 0 || !itemStatus) {
                                                    Toast.makeText(MenuActivity.this, getResources().getString(R.string.label_items_not_available), Toast.LENGTH_SHORT).show();
                                                } else {
                                                    ticketItem.setQuantity(String.valueOf(quantity + 1));
                                                    Timber.d("++++++calling discount count on hand 2");
                                                    countingOnHand.DiscountLocalCountOnHand(pojo.getMenu_item_id(), true, false, mMenuAdapter);
                                                }
                                            }
                                            if (txtCartItem != null) {
                                                int cartCount = Utils.parseInt(txtCartItem.getText().toString()) + 1;
                                                txtCartItem.setText("" + cartCount);
                                            }
                                            // The totals are raised by hand by one unit of this
                                            // row plus its tax and modifier tax. Example: subtotal
                                            // 10.00, a unit of 2.50 and tax 0.20 give subtotal
                                            // 12.50 and total 12.70.
                                            if (ticketItem != null) {
                                                float currentTax = Utils.parseFloat(txtTax.getText().toString());
                                                Timber.d("CALCPRICE --- > 9");
                                                float subtotal = Float.valueOf(txtSubTotal.getText().toString()) + MenuActivity.calculateTotals(dataAry.get(position), "1");
                                                float tax = currentTax + MenuActivity.calculateTax(dataAry.get(position));
                                                if (!TextUtils.isEmpty(dataAry.get(position).getItem_modified())) {
                                                    tax += calculateModifierTax(dataAry.get(position), new Gson().fromJson(dataAry.get(position).getItem_modified(), ItemModifier[].class));
                                                }
                                                Timber.d("@@@@@@@@@@@@@@@@@@ setting balance 11");
                                                txtSubTotal.setText("" + String.format(Locale.US, "%.2f", subtotal));
                                                float total = subtotal + tax;
                                                txtTotal.setText("" + String.format(Locale.US, "%.2f", total));
                                                tv_balance.setText("" + String.format(Locale.US, "%.2f", total));
                                                Timber.d("789789 setting tax 13");
                                                txtTax.setText("" + String.format(Locale.US, "%.2f", tax));
                                                Timber.d("+++++ just set txtTax 10 orig value: " + tax + " formatted value: ");
                                            }
                                            notifyDataSetChanged();
                                            return;
                                        }
                                        // Quantity keypad dialog
                                        final Dialog dialog = new InteractiveDialog(MenuActivity.this, mDialogInteractionHandler);
                                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialog.setContentView(R.layout.custom_price_layout);
                                        dialog.setCancelable(true);
                                        ((TextView) dialog.findViewById(R.id.menu_popup_title)).setText("Modify Quantity");
                                        EditText txtItemName = (EditText) dialog.findViewById(R.id.name);
                                        if (softpointType.equalsIgnoreCase("Retail")) {
                                            txtItemName.setText(dataAry.get(position).getItem_name() + " " + dataAry.get(position).getItem_Number());
                                        } else {
                                            txtItemName.setText(dataAry.get(position).getItem_name());
                                        }
                                        final EditText myPrice = (EditText) dialog.findViewById(R.id.amount);
                                        myPrice.setHint(R.string.label_quantity);
                                        myPrice.setText(dataAry.get(position).getQuantity());
                                        myPrice.addTextChangedListener(new TextWatcher() {
                                            @Override
                                            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                                                // The watcher detaches itself before setText so it
                                                // does not fire again. It keeps at most the last
                                                // digit: two or more characters drop the first one,
                                                // so "35" becomes "5".
                                                myPrice.removeTextChangedListener(this);
                                                if (charSequence.length() >= 2) {
                                                    myPrice.setText(charSequence.toString().substring(1));
                                                } else {
                                                    myPrice.setText(charSequence);
                                                }
                                            }

                                            @Override
                                            public void afterTextChanged(Editable editable) {
                                            }

                                            @Override
                                            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                                            }
                                        });
                                        myPrice.requestFocus();
                                        TextView key1 = (TextView) dialog.findViewById(R.id.anti_theft_t9_key_1);
                                        TextView key2 = (TextView) dialog.findViewById(R.id.anti_theft_t9_key_2);
                                        TextView key3 = (TextView) dialog.findViewById(R.id.anti_theft_t9_key_3);
                                        TextView key4 = (TextView) dialog.findViewById(R.id.anti_theft_t9_key_4);
                                        TextView key5 = (TextView) dialog.findViewById(R.id.anti_theft_t9_key_5);
                                        TextView key6 = (TextView) dialog.findViewById(R.id.anti_theft_t9_key_6);
                                        TextView key7 = (TextView) dialog.findViewById(R.id.anti_theft_t9_key_7);
                                        TextView key8 = (TextView) dialog.findViewById(R.id.anti_theft_t9_key_8);
                                        TextView key9 = (TextView) dialog.findViewById(R.id.anti_theft_t9_key_9);
                                        TextView key0 = (TextView) dialog.findViewById(R.id.anti_theft_t9_key_0);
                                        TextView keyBackspace = (TextView) dialog.findViewById(R.id.anti_theft_t9_key_backspace);
                                        LinearLayout backSpace = (LinearLayout) dialog.findViewById(R.id.back_space);
                                        key1.setOnClickListener(v -> myPrice.append("1"));
                                        key2.setOnClickListener(v -> myPrice.append("2"));
                                        key3.setOnClickListener(v -> myPrice.append("3"));
                                        key4.setOnClickListener(v -> myPrice.append("4"));
                                        key5.setOnClickListener(v -> myPrice.append("5"));
                                        key6.setOnClickListener(v -> myPrice.append("6"));
                                        key7.setOnClickListener(v -> myPrice.append("7"));
                                        key8.setOnClickListener(v -> myPrice.append("8"));
                                        key9.setOnClickListener(v -> myPrice.append("9"));
                                        key0.setOnClickListener(v -> myPrice.append("0"));
                                        keyBackspace.setOnClickListener(v -> {
                                            String text = myPrice.getText().toString();
                                            if (text.length() > 0) {
                                                myPrice.setText(new StringBuilder(text).deleteCharAt(text.length() - 1).toString());
                                            }
                                        });
                                        backSpace.setOnClickListener(v -> {
                                            String text = myPrice.getText().toString();
                                            if (text.length() > 0) {
                                                myPrice.setText(new StringBuilder(text).deleteCharAt(text.length() - 1).toString());
                                            }
                                        });
                                        ((Button) dialog.findViewById(R.id.pay)).setOnClickListener(v -> {
                                            Log.d("MOD_DEBUG", "ONCLICK");
                                            // A new quantity above max_quantity is rejected. With
                                            // countdown on, it is also rejected when it is more
                                            // than the current quantity plus the count on hand.
                                            int countOnHand = countingOnHand.GetCountOnHand(dataAry.get(position).getMenu_item_id());
                                            int newQuantity;
                                            if (myPrice.getText() != null && myPrice.getText().length() > 0) {
                                                newQuantity = Integer.valueOf(myPrice.getText().toString());
                                            } else {
                                                newQuantity = 0;
                                            }
                                            if (!myPrice.getText().toString().equals("") && Utils.parseDouble(myPrice.getText().toString()) != 0.0) {
                                                if (newQuantity > Utils.parseInt(dataAry.get(position).getMax_quantity())) {
                                                    Toast.makeText(MenuActivity.this, "You can only add up to " + dataAry.get(position).getMax_quantity() + " items.", Toast.LENGTH_LONG).show();
                                                } else if (isCountDownAvailable && Utils.parseInt(dataAry.get(position).getQuantity()) + countOnHand < newQuantity) {
                                                    Toast.makeText(MenuActivity.this, getResources().getString(R.string.label_amount_items) + " " + (countOnHand + Utils.parseInt(dataAry.get(position).getQuantity())), Toast.LENGTH_SHORT).show();
                                                } else {
                                                    // Give back the old quantity, then take the new one
                                                    countingOnHand.AddLocalCountOnHand(dataAry.get(position).getMenu_item_id(), Utils.parseInt(dataAry.get(position).getQuantity()), mMenuAdapter);
                                                    countingOnHand.AddLocalCountOnHand(dataAry.get(position).getMenu_item_id(), 0 - newQuantity, mMenuAdapter);
                                                    dataAry.get(position).setQuantity(String.valueOf(newQuantity));
                                                    notifyDataSetChanged();
                                                    try {
                                                        dialog.dismiss();
                                                    } catch (Exception ignored) {
                                                    }
                                                    int ticketCount = 0;
                                                    for (int i9 = 0; i9 < mTicketList.size(); i9++) {
                                                        if (!mTicketList.get(i9).isSeatHeader()
                                                                && !TextUtils.isEmpty(mTicketList.get(i9).getQuantity())
                                                                && !mTicketList.get(i9).getQuantity().equals("-")
                                                                && !TextUtils.isEmpty(mTicketList.get(i9).getTicket())
                                                                && mTicketList.get(i9).getTicket().equalsIgnoreCase("Yes")) {
                                                            ticketCount++;
                                                        }
                                                    }
                                                    txtTicket.setText(getString(R.string.msg_ticket_space) + ticketCount);
                                                    payClickable = true;
                                                    Timber.tag("SENDBTN").v("3683");
                                                    Timber.d("989898 enable buttons 12");
                                                    enableButtons();
                                                    mItemAdapter.notifyDataSetChanged();
                                                    if (secondaryDisplay != null) {
                                                        secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);
                                                    }
                                                    Timber.d("789789 calling set total 6");
                                                    setTotal();
                                                    try {
                                                        dialog.dismiss();
                                                    } catch (Exception ignored) {
                                                    }
                                                }
                                            } else {
                                                Toast.makeText(MenuActivity.this, getString(R.string.msg_please_enter_quantity), Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                        try {
                                            dialog.show();
                                        } catch (Exception ignored) {
                                        }
                                        // The keypad replaces the soft keyboard, so the keyboard
                                        // is kept hidden.
                                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                                    }
                                }
                            }
                        });
                        holder.itemView.setOnClickListener(v -> {
                            Timber.d(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>existing holder click listener 1");
                            // Voided rows ignore taps.
                            if (dataAry != null && dataAry.size() > 0 && position > -1
                                    && !safeString(dataAry.get(position).getIs_void()).equalsIgnoreCase("Yes")) {
                                View currentFocus = getCurrentFocus();
                                if (currentFocus != null) {
                                    hideKeyboard(currentFocus.getWindowToken());
                                }
                                // Retail toggles selection only for items already sent.
                                if (softpointType.equalsIgnoreCase("Retail") && !dataAry.get(position).getNew_item().equals("new")) {
                                    if (dataAry.get(position).isSelected()) {
                                        dataAry.get(position).setSelected(false);
                                        notifyDataSetChanged();
                                    } else {
                                        dataAry.get(position).setSelected(true);
                                        notifyDataSetChanged();
                                    }
                                } else if (softpointType.equalsIgnoreCase("Restaurant")) {
                                    Timber.d("SPLITSELECTIONDEBUG: got here 1");
                                    if (dataAry.get(position).isSelected()) {
                                        dataAry.get(position).setSelected(false);
                                        // In seat view or a split, one sent item appears once per
                                        // seat or split. All copies share the tickets-items id, so
                                        // they are toggled together.
                                        if ((isSeatView || splitBy != -1)
                                                && !TextUtils.isEmpty(dataAry.get(position).getNew_item())
                                                && dataAry.get(position).getNew_item().equalsIgnoreCase("old")) {
                                            // Unselect every split/seat copy of this item
                                            String ticketsItemsId = dataAry.get(position).getOmnivore_tickets_items_id();
                                            for (int i3 = 0; i3 < dataAry.size(); i3++) {
                                                if (!TextUtils.isEmpty(dataAry.get(i3).getOmnivore_tickets_items_id())
                                                        && dataAry.get(i3).getOmnivore_tickets_items_id().equals(ticketsItemsId)) {
                                                    dataAry.get(i3).setSelected(false);
                                                }
                                            }
                                        }
                                        notifyDataSetChanged();
                                    } else {
                                        Timber.d("SPLITSELECTIONDEBUG: got here 2");
                                        dataAry.get(position).setSelected(true);
                                        if (isSeatView || splitBy != -1) {
                                            if (!TextUtils.isEmpty(dataAry.get(position).getNew_item())
                                                    && dataAry.get(position).getNew_item().equalsIgnoreCase("old")) {
                                                // Select every split/seat copy of this item and clear the seat headers around them
                                                String ticketsItemsId = dataAry.get(position).getOmnivore_tickets_items_id();
                                                for (int i3 = 0; i3 < dataAry.size(); i3++) {
                                                    if (!TextUtils.isEmpty(dataAry.get(i3).getOmnivore_tickets_items_id())
                                                            && dataAry.get(i3).getOmnivore_tickets_items_id().equals(ticketsItemsId)) {
                                                        Timber.d("SPLITSELECTIONDEBUG: got here 3");
                                                        dataAry.get(i3).setSelected(true);
                                                        // Selecting an item clears the nearest seat header
                                                        // above it. If the copy is a header, the rows under
                                                        // it are cleared. Headers and items are never
                                                        // selected together.
                                                        if (!dataAry.get(i3).isSeatHeader()) {
                                                            for (int i4 = i3 - 1; i4 >= 0; i4--) {
                                                                if (dataAry.get(i4).isSeatHeader()) {
                                                                    dataAry.get(i4).setSelected(false);
                                                                    break;
                                                                }
                                                            }
                                                        } else {
                                                            for (int i4 = i3 + 1; i4 < dataAry.size() && !dataAry.get(i4).isSeatHeader(); i4++) {
                                                                dataAry.get(i4).setSelected(false);
                                                            }
                                                        }
                                                    }
                                                }
                                            } else if (dataAry.get(position).isSeatHeader()) {
                                                for (int i3 = 0; i3 < dataAry.size(); i3++) {
                                                    if (!dataAry.get(i3).isSeatHeader()) {
                                                        dataAry.get(i3).setSelected(false);
                                                    }
                                                    if (dataAry.get(i3).getTicketPayments() != null) {
                                                        selectedPayments.remove(dataAry.get(i3).getTicketPayments());
                                                    }
                                                }
                                            } else {
                                                for (int i3 = 0; i3 < dataAry.size(); i3++) {
                                                    if (dataAry.get(i3).isSeatHeader()) {
                                                        dataAry.get(i3).setSelected(false);
                                                    }
                                                }
                                            }
                                        }
                                        notifyDataSetChanged();
                                    }
                                }
                                // Recomputes the button states from the current selection. New
                                // items or a selected header disable Discount.
                                ArrayList<TicketItem> list = new ArrayList<>();
                                boolean hasSelection = false;
                                boolean headerSelected = false;
                                int selectedCount = 0;
                                boolean newSelected = false;
                                for (int i7 = 0; i7 < dataAry.size(); i7++) {
                                    if (dataAry.get(i7).isSelected()) {
                                        list.add(dataAry.get(i7));
                                        selectedCount++;
                                        if (!TextUtils.isEmpty(dataAry.get(i7).getNew_item())
                                                && dataAry.get(i7).getNew_item().equalsIgnoreCase("New")) {
                                            hasSelection = true;
                                            newSelected = true;
                                        } else {
                                            hasSelection = true;
                                        }
                                    }
                                    if (dataAry.get(i7).isSelected() && dataAry.get(i7).isSeatHeader()) {
                                        headerSelected = true;
                                    }
                                }
                                if (hasSelection) {
                                    if (!headerSelected && !newSelected) {
                                        // With several items selected, Discount is enabled only
                                        // when the balance is positive.
                                        if (list.size() > 1) {
                                            Timber.d("DISCOUNTDEBUG: got here");
                                            if (tv_balance.getText() != null
                                                    && !tv_balance.getText().toString().equalsIgnoreCase("")
                                                    && Double.parseDouble(tv_balance.getText().toString()) != 0.0
                                                    && Utils.SafeDouble(tv_balance.getText().toString()) > 0.0) {
                                                btnDiscount.setEnabled(true);
                                                btnDiscount.setTextColor(getResources().getColor(R.color.white));
                                                btnDiscount.setBackgroundColor(getResources().getColor(R.color.orange));
                                                btnDiscount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_discount, 0, 0);
                                            }
                                        } else {
                                            Double discountTotal = 0.0;
                                            Timber.d("DISCOUNTDEBUG: got here 2");
                                            // For a single item, Discount is enabled if its total
                                            // is above the sum of its existing discounts, whose
                                            // prices are stored in parentheses. Example: a total
                                            // of 10.00 and "(3.00)" gives 10 > 3.
                                            for (TicketItem selectedItem : list) {
                                                if (selectedItem.getItem_modified() != null && !selectedItem.getItem_modified().equalsIgnoreCase("")) {
                                                    for (ItemModifier modifier : new Gson().fromJson(selectedItem.getItem_modified(), ItemModifier[].class)) {
                                                        if (modifier.getType().equalsIgnoreCase("discount")) {
                                                            discountTotal = discountTotal + Utils.SafeDouble(modifier.getPrice().replace("(", "").replace(")", ""));
                                                        }
                                                    }
                                                    if (Utils.SafeDouble(selectedItem.getItem_total()) > discountTotal) {
                                                        btnDiscount.setEnabled(true);
                                                        btnDiscount.setTextColor(getResources().getColor(R.color.white));
                                                        btnDiscount.setBackgroundColor(getResources().getColor(R.color.orange));
                                                        btnDiscount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_discount, 0, 0);
                                                    }
                                                    continue;
                                                }
                                                Timber.d("DISCOUNTDEBUG: got here 3");
                                                double itemTotal = Utils.SafeDouble(selectedItem.getItem_total());
                                                Timber.d("DISCOUNTDEBUG --> got here 3 item total is " + itemTotal);
                                                if (itemTotal > 0.0 && Double.parseDouble(tv_balance.getText().toString()) != 0.0) {
                                                    btnDiscount.setEnabled(true);
                                                    btnDiscount.setTextColor(getResources().getColor(R.color.white));
                                                    btnDiscount.setBackgroundColor(getResources().getColor(R.color.orange));
                                                    btnDiscount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_discount, 0, 0);
                                                }
                                            }
                                        }
                                    } else {
                                        btnDiscount.setEnabled(false);
                                        btnDiscount.setTextColor(getResources().getColor(R.color.light_gray));
                                        btnDiscount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                                        btnDiscount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_discount_disabled, 0, 0);
                                    }
                                    if (softpointType.equalsIgnoreCase("Restaurant") && !headerSelected) {
                                        btnOption.setEnabled(true);
                                        btnOption.setTextColor(getResources().getColor(R.color.white));
                                        btnOption.setBackgroundColor(getResources().getColor(R.color.orange));
                                        btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_options, 0, 0);
                                    } else {
                                        btnOption.setEnabled(false);
                                        btnOption.setTextColor(getResources().getColor(R.color.light_gray));
                                        btnOption.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                                        if (softpointType.equalsIgnoreCase("Restaurant")) {
                                            btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_options_disabled, 0, 0);
                                        } else {
                                            btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel_disabled, 0, 0);
                                        }
                                    }
                                } else {
                                    btnDiscount.setEnabled(false);
                                    btnDiscount.setTextColor(getResources().getColor(R.color.light_gray));
                                    btnDiscount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                                    btnDiscount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_discount_disabled, 0, 0);
                                    btnOption.setEnabled(false);
                                    btnOption.setTextColor(getResources().getColor(R.color.light_gray));
                                    btnOption.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                                    if (softpointType.equalsIgnoreCase("Restaurant")) {
                                        btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_options_disabled, 0, 0);
                                    } else {
                                        btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel_disabled, 0, 0);
                                    }
                                }
                                // In Retail, Options applies only when exactly one row is
                                // selected.
                                if (softpointType.equalsIgnoreCase("Retail")) {
                                    if (hasSelection && selectedCount == 1) {
                                        btnOption.setEnabled(true);
                                        btnOption.setTextColor(getResources().getColor(R.color.white));
                                        btnOption.setBackgroundColor(getResources().getColor(R.color.orange));
                                        btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_extra, 0, 0);
                                    } else {
                                        btnOption.setEnabled(false);
                                        btnOption.setTextColor(getResources().getColor(R.color.light_gray));
                                        btnOption.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                                        btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_extra_disabled, 0, 0);
                                    }
                                }
                            }
                        });
                    }
                    Timber.d("+++++++++++++++ticket item was NULL!!!" + item.toString());
                } else if (viewHolder instanceof FooterViewHolder) {
                    Timber.d("+++++++++++++++holder is footerviewholder!!!");
                    FooterViewHolder holder = (FooterViewHolder) viewHolder;
                    holder.layoutContainer.removeAllViews();

                    // One row per ticket payment
                    for (int i = 0; i < mItemPaymentList.size(); i++) {
                        TicketPayments ticketpayments = mItemPaymentList.get(i);
                        Timber.d("+++++++++++++++holder is footerviewholder!!! in loop payments is " + ticketpayments);
                        currentPayment = ticketpayments;
                        holder.layoutContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Timber.d(">>>>>>>>got the view click for " + currentPayment);
                            }
                        });

                        ticketpayments.getOmnivore_tender_type().equalsIgnoreCase("CHECK");

                        RelativeLayout layout = new RelativeLayout(MenuActivity.this);
                        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                        TextView tempText = new TextView(MenuActivity.this);
                        RelativeLayout.LayoutParams temp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        tempText.setId(R.id.layoutPaymentType);
                        tempText.setLayoutParams(temp);
                        tempText.setPadding(Utils.dpToPx(MenuActivity.this, 5), 0, Utils.dpToPx(MenuActivity.this, 5), 0);
                        if (sMode && deviceDensity > 1) {
                            tempText.setTextSize(TypedValue.COMPLEX_UNIT_SP, TabletSize.SMALL_MENUACTIVITY_TICKET_FONT_SIZE);
                        } else {
                            tempText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                        }

                        String str = ticketpayments.getTender_type_name();
                        // A resource id of 0 means there is no translation, so the raw tender name
                        // is kept.
                        int resourceId = InAppTranslationHelper.getTicketTypeResourceid(str);
                        if (resourceId != 0) {
                            str = getResources().getString(resourceId);
                        }
                        if ((ticketpayments.getClient_first_name() == null || ticketpayments.getClient_first_name().equalsIgnoreCase("")) && (ticketpayments.getClient_last_name() == null || ticketpayments.getClient_last_name().equalsIgnoreCase(""))) {
                            Timber.d("+++++++ setting txt name 56 to " + str);
                            tempText.setText(str);
                        } else if ((str + " - " + ticketpayments.getClient_first_name() + " " + ticketpayments.getClient_last_name()).length() > 25) {
                            tempText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dpToPx(MenuActivity.this, 60)));
                            tempText.setPadding(10, 5, 10, 5);
                            SpannableString spannableString = new SpannableString(str + " - " + ticketpayments.getClient_first_name() + " " + ticketpayments.getClient_last_name());
                            if (sMode && deviceDensity > 1) {
                                spannableString.setSpan(new RelativeSizeSpan(0.9f), str.length(), (str + " - " + ticketpayments.getClient_first_name() + " " + ticketpayments.getClient_last_name()).length(), 0);
                            } else {
                                spannableString.setSpan(new RelativeSizeSpan(0.55f), str.length(), (str + " - " + ticketpayments.getClient_first_name() + " " + ticketpayments.getClient_last_name()).length(), 0);
                                Timber.d("+++++++ setting txt name 54 to " + spannableString);
                                tempText.setText(spannableString);
                            }
                        } else {
                            Timber.d("+++++++ setting txt name 55 to " + str + " - " + ticketpayments.getClient_first_name() + " " + ticketpayments.getClient_last_name());
                            tempText.setText(str + " - " + ticketpayments.getClient_first_name() + " " + ticketpayments.getClient_last_name());
                        }

                        //set ip status
                        Timber.d("====================setting ticket text? " + ticketpayments.toString());
                        // The ip status is appended on a new line, and the row becomes wrap-sized.
                        if (ticketpayments.getIp_status() != null) {
                            Timber.d("====================caught tip text needing view? ");
                            tempText.append("\n" + ticketpayments.getIp_status());
                            layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT));
                        }

                        currentPayment = ticketpayments;
                        tempText.setGravity(Gravity.CENTER_VERTICAL);
                        tempText.setTextColor(getResources().getColor(R.color.gray));
                        layout.addView(tempText, 0);

                        LinearLayout layoutButtons = new LinearLayout(MenuActivity.this);
                        RelativeLayout.LayoutParams btnLayout = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        btnLayout.addRule(RelativeLayout.ALIGN_PARENT_END);
                        layoutButtons.setLayoutParams(btnLayout);
                        layoutButtons.setGravity(Gravity.CENTER_VERTICAL);
                        layoutButtons.setOrientation(LinearLayout.HORIZONTAL);
                        layoutButtons.setId(R.id.layoutPaymentButtons);
                        layout.addView(layoutButtons, 1);
                        // The name ends at the button strip, as in the item rows.
                        temp.addRule(RelativeLayout.START_OF, layoutButtons.getId());
                        tempText.setLayoutParams(temp);
                        TextView txtSeat = new TextView(MenuActivity.this);
                        LinearLayout.LayoutParams tempSeatParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        tempSeatParams.rightMargin = Utils.dpToPx(MenuActivity.this, 5);
                        txtSeat.setLayoutParams(tempSeatParams);
                        txtSeat.setGravity(Gravity.CENTER_VERTICAL);
                        txtSeat.setPadding(0, 0, 0, 0);
                        txtSeat.setTextColor(getResources().getColor(R.color.gray));

                        boolean isRestaurant = softpointType.equalsIgnoreCase("Restaurant");
                        if (isRestaurant && type_of_order != null && type_of_order.equalsIgnoreCase("Table")) {
                            if (!TextUtils.isEmpty(ticketpayments.getSeat()) && ticketpayments.getSeat().equals("99")) {
                                txtSeat.setText(getString(R.string.msg_seat_all));
                            } else {
                                txtSeat.setText(getString(R.string.msg_seat_sapce) + ticketpayments.getSeat());
                            }
                            layoutButtons.addView(txtSeat);
                        }

                        int imgBtnPadding = Utils.dpToPx(MenuActivity.this, 8);
                        TextView txtName = new TextView(MenuActivity.this);
                        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        nameParams.leftMargin = Utils.dpToPx(MenuActivity.this, 10);
                        txtName.setLayoutParams(nameParams);
                        txtName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                        txtName.setGravity(Gravity.END);
                        txtName.setPadding(imgBtnPadding, 0, 0, 0);
                        txtName.setTextColor(getResources().getColor(R.color.gray));
                        layoutButtons.addView(txtName);

                        // Cancel payment button
                        ImageView imgView = new ImageView(MenuActivity.this);
                        imgView.setTag("" + i);
                        LinearLayout.LayoutParams imgParams =
                                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        int imgPadding = Utils.dpToPx(MenuActivity.this, 5);
                        imgParams.setMargins(Utils.dpToPx(MenuActivity.this, 4), imgPadding, imgBtnPadding, imgPadding);
                        imgView.setLayoutParams(imgParams);

                        if (softpointType.equalsIgnoreCase("Retail")) {
                            if (ticketpayments.getOmnivore_tender_type().equalsIgnoreCase("Credit Card")) {
                                imgView.setEnabled(false);
                                Timber.tag(TAG).v("Button Disabled");
                            }
                            imgView.setBackgroundResource(R.drawable.minus_b);
                        } else {
                            if (ticketpayments.getOmnivore_tender_type().equalsIgnoreCase("Credit Card")) {
                                imgView.setBackgroundResource(R.drawable.minus_b);
                            } else {
                                imgView.setBackgroundResource(R.drawable.minus_b);
                            }
                        }

                        layoutButtons.addView(imgView);

                        String paid = ticketpayments.getPaid();
                        if (paid.trim().startsWith("(")) {
                            Timber.d("***********started with a ( " + paid);
                            txtName.setText(paid);
                        } else {
                            Timber.d("***********started not with a (" + paid);
                            double itemPaid = 0.0d;
                            try {
                                itemPaid = Utils.parseDouble(paid);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String strItemPaid = String.format(Locale.US, "%.2f", itemPaid);
                            Timber.tag("Check  ").e("*********** string" + strItemPaid);
                            if (strItemPaid.indexOf(".") == strItemPaid.length() - 2 && strItemPaid.length() - 2 > 0) {
                                strItemPaid += "0";
                            }
                            if (!ticketpayments.getOmnivore_tender_type().equalsIgnoreCase("SURCHARGE")
                                    && !ticketpayments.getOmnivore_tender_type().equalsIgnoreCase("Gratuity")
                                    && !ticketpayments.getTender_type_name().equalsIgnoreCase("Purchase Gift Card")) {
                                Timber.d("***********setting text 2 string " + strItemPaid);
                                txtName.setText("(" + strItemPaid + ")");
                            } else {
                                Timber.d("***********setting text 1 string " + strItemPaid);
                                txtName.setText(strItemPaid);
                            }
                        }

                        if (position % 2 != 0) {
                            layout.setBackgroundColor(getResources().getColor(R.color.bg_detail_header));
                        } else {
                            layout.setBackgroundColor(getResources().getColor(R.color.bg_ticket_2));
                        }
                        if (!ticketpayments.getStatus().equalsIgnoreCase("Active")) {
                            imgView.setVisibility(View.GONE);
                            nameParams.rightMargin = Utils.dpToPx(MenuActivity.this, 10);
                            txtName.setLayoutParams(nameParams);
                        }

                        // The footer also hides the cancel button when offline.
                        if (sm.getCancelPayment().equalsIgnoreCase("No") || !haveNetworkConnection()) {
                            imgView.setVisibility(View.GONE);
                            nameParams.rightMargin = Utils.dpToPx(MenuActivity.this, 10);
                            txtName.setLayoutParams(nameParams);
                        }
                        Timber.d("++++++++++++++++++++++++++++++about to set onclick");
                        imgView.setOnClickListener(v -> {
                            Boolean isPartial = false;
                            Timber.d("paymentcheck img cancel clicked");
                            if (softpointType.equalsIgnoreCase("Restaurant")
                                    && ticketpayments.getOmnivore_tender_type() != null &&
                                    ticketpayments.getOmnivore_tender_type().equalsIgnoreCase("Credit Card")) {
                                imgView.setBackgroundResource(R.drawable.minus_b);
                                imgView.setVisibility(View.VISIBLE);
                            } else {
                                imgView.setImageResource(R.drawable.minus_b_white);
                                imgView.setVisibility(View.VISIBLE);
                            }
                            Timber.d("++++++++++++++++++++++++++++++++++++++++can partial = " + ticketpayments.getCanPartialRefund() + " type " + ticketpayments.getRefundType());
                            Timber.tag("PriceDebug").d("cancel payment clicked %s", sm.getManufacturer());

                            // These tenders are cancelled locally. The rest read the refund type
                            // from the order JSON, which is only logged.
                            if (ticketpayments.getOmnivore_tender_type() != null &&
                                    (ticketpayments.getOmnivore_tender_type().equalsIgnoreCase("Cash") ||
                                            ticketpayments.getOmnivore_tender_type().equalsIgnoreCase("Adjustments") ||
                                            ticketpayments.getOmnivore_tender_type().equalsIgnoreCase("SURCHARGE") ||
                                            ticketpayments.getOmnivore_tender_type().equalsIgnoreCase("Gift Certificate") ||
                                            ticketpayments.getOmnivore_tender_type().equalsIgnoreCase("Gratuity") ||
                                            ticketpayments.getOmnivore_tender_type().equalsIgnoreCase("Receivables") ||
                                            ticketpayments.getOmnivore_tender_type().equalsIgnoreCase("Discount") ||
                                            ticketpayments.getOmnivore_tender_type().equalsIgnoreCase("Rebates") ||
                                            ticketpayments.getOmnivore_tender_type().equalsIgnoreCase("General Discount") ||
                                            ticketpayments.getOmnivore_tender_type().equalsIgnoreCase("Check") ||
                                            ticketpayments.getOmnivore_tender_type().equalsIgnoreCase("Tax Exempt"))) {
                                Timber.d(">>>>>>>>>about to call cancel cash payment 3");
                                cancelCashPayment(ticketpayments.getOmnivore_tickets_payments_id(), ticketpayments.getAmount(), isPartial);
                            } else {
                                String refType;
                                try {
                                    refType = order.getString("refundType");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    refType = "";
                                }
                                Timber.d(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>can partial 11 = " + ticketpayments.getCanPartialRefund() + " type " + ticketpayments.getRefundType() + " refType Var = " + refType);
                                Runnable r = () -> {
                                    Timber.tag("FULLREFUND").v("full refund 4 triggered " + sm.getSurchargeRefund());
                                    refundAction = ticketpayments.getRefundAction();
                                    String amount = ticketpayments.getAmount();
                                    if (!txtSurcharge.getText().toString().isEmpty() && !sm.getSurchargeRefund().equalsIgnoreCase("Include")) {
                                        Timber.tag("FULLREFUND").v("got into include block amount is " + amount);
                                        Double surchargeAmount = Double.parseDouble(txtSurcharge.getText().toString());
                                        Double newAmount = Double.parseDouble(amount) - surchargeAmount;
                                        amount = df.format(newAmount);
                                        Timber.tag("FULLREFUND").v("newAmount is " + newAmount + " amount is " + amount);
                                    }
                                    Timber.tag("FULLREFUND").v("final amount now " + amount);
                                    Timber.d(">>>>>>>>>>>>>>>>>>>>>hitting builder 3");
                                    String finalAmount = amount;
                                    new AlertDialog.Builder(MenuActivity.this, R.style.AlertStyle)
                                            .setMessage("Would you like to refund transaction #" + ticketpayments.getTransactionNo() + " for $" + amount + "?")
                                            .setPositiveButton("Ok", (dialog, which) -> {
                                                dialog.dismiss();
                                                removeApiPayment(orderId, finalAmount, null, "yes", ticketpayments);
                                            })
                                            .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss()).show();
                                };
                                if (safeString(ticketpayments.getTender_type_name()).equalsIgnoreCase("CASH")) {
                                    if (!ticketpayments.getCanRefund().equalsIgnoreCase("no")) {
                                        Timber.d("<<<<<<<<<<<should cancel a cash payment 4");
                                        cancelCashPayment(ticketpayments.getOmnivore_tickets_payments_id(), ticketpayments.getAmount(), isPartial);
                                    }
                                } else if (!TextUtils.isEmpty(ticketpayments.getRefundType()) && ticketpayments.getRefundType().equalsIgnoreCase("api")
                                        && !safeString(ticketpayments.getTender_type_name()).equalsIgnoreCase("CASH")) {
                                    Timber.d("++++++++++++++++++++++++++++++++there was a refund type that was api next should look for partial");
                                    if (safeString(ticketpayments.getCanPartialRefund()).equalsIgnoreCase("Yes")) {
                                        Timber.d("++++++++++++++++++++++++++++++++there was partial refund abilitiy");
                                        String[] items = {"Full Refund", "Partial Refund"};
                                        String generateDate = ticketpayments.getCreated_datetime();
                                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        Date date = new Date();
                                        String newDate = dateFormat.format(date);
                                        String[] gendate = generateDate.split(" ");
                                        String[] newdate = newDate.split(" ");
                                        String[] date1 = gendate[0].toString().split("-");
                                        String[] date2 = newdate[0].toString().split("-");
                                        String[] time1 = gendate[1].toString().split(":");
                                        String[] time2 = newdate[1].toString().split(":");
                                        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> the dates are from ticket: " + generateDate + " from system now : " + newDate);
                                        new AlertDialog.Builder(MenuActivity.this, R.style.AlertStyle)
                                                .setTitle("Please Select")
                                                .setItems(items, (dialog, which) -> {
                                                    dialog.dismiss();
                                                    if (which == 0) {
                                                        r.run();
                                                    } else if (which == 1) {
                                                        currentPayment = ticketpayments;
                                                        refundAction = currentPayment.getRefundAction();
                                                        Timber.tag("PARTIALDEBUG").v("call 2 with current payment " + currentPayment + " ticket payments " + ticketpayments);
                                                        partialRefund(ticketpayments);
                                                    }
                                                }).show();
                                    } else {
                                        r.run();
                                    }
                                } else if (!Build.MANUFACTURER.equals("PAX") && !sm.getManufacturer().equals("Ingenico")) {
                                    if (softpointType.equalsIgnoreCase("Restaurant")
                                            && ticketpayments.getOmnivore_tender_type() != null
                                            && ticketpayments.getOmnivore_tender_type().equalsIgnoreCase("Credit Card")) {
                                        Timber.d("++++++++++going to open payment transfer dialog");
                                        getOpenTickets(new Handler() {
                                            @Override
                                            public void handleMessage(Message msg) {
                                                currentPayment = ticketpayments;
                                                getTicket();
                                            }
                                        });
                                    } else if (sm.getManufacturer().equals("PAX") || sm.getManufacturer().equals("Ingenico")) {
                                        Timber.d("++++++++opend refund not wanted 4");
                                        r.run();
                                    }
                                } else {
                                    Timber.d(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>PARTIAL REFUND CHECK = " + ticketpayments.getCanPartialRefund());
                                    if (safeString(ticketpayments.getCanPartialRefund()).equalsIgnoreCase("Yes")) {
                                        Timber.d("++++++++opend refund not wanted 2");
                                        String[] items = {"Full Refund", "Partial Refund"};
                                        new AlertDialog.Builder(MenuActivity.this, R.style.AlertStyle)
                                                .setTitle("Please Select")
                                                .setItems(items, (dialog, which) -> {
                                                    dialog.dismiss();
                                                    if (which == 0) {
                                                        r.run();
                                                    } else if (which == 1) {
                                                        currentPayment = ticketpayments;
                                                        cancelAmount = currentPayment.getAmount();
                                                        cancelPaymentID = currentPayment.getOmnivore_tickets_payments_id();
                                                        cancelAmount = currentPayment.getAmount();
                                                        cancelTransactionNo = currentPayment.getTransactionNo();
                                                        Timber.tag("PARTIALDEBUG").v("call 3 with current payment " + currentPayment + " ticket payments " + ticketpayments);
                                                        partialRefund(ticketpayments);
                                                    }
                                                }).show();
                                    } else {
                                        Timber.d("++++++++opend refund not wanted 3");
                                        r.run();
                                    }
                                }
                            }
                        });
                        try {
                            if (ticketpayments.getPaymentModifieds() != null && ticketpayments.getPaymentModifieds().size() != 0) {
                                // Modifiers go below the payment name, so it no longer centers vertically
                                RelativeLayout.LayoutParams nameViewParams = (RelativeLayout.LayoutParams) tempText.getLayoutParams();
                                nameViewParams.removeRule(RelativeLayout.CENTER_VERTICAL);
                                tempText.setLayoutParams(nameViewParams);

                                LinearLayout layoutMod = new LinearLayout(MenuActivity.this);
                                RelativeLayout.LayoutParams layoutLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                layoutLayout.setMargins(0, Utils.dpToPx(MenuActivity.this, 10), 5, 2);
                                layoutLayout.addRule(RelativeLayout.BELOW, R.id.layoutPaymentType);
                                layoutMod.setLayoutParams(layoutLayout);
                                layoutMod.setOrientation(LinearLayout.VERTICAL);

                                // The modifier lines leave 40dp of padding so they clear a visible
                                // cancel button.
                                if (imgView.getVisibility() == View.VISIBLE) {
                                    layoutMod.setPadding(0, 0, Utils.dpToPx(MenuActivity.this, 40), 0);
                                }

                                ArrayList<PaymentModified> predArrayList = ticketpayments.getPaymentModifieds();
                                for (int a = 0; a < predArrayList.size(); a++) {
                                    PaymentModified modPair = predArrayList.get(a);
                                    LinearLayout tempLayout = new LinearLayout(MenuActivity.this);

                                    LinearLayout.LayoutParams tParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    tParams.setMargins(15, 2, 5, 2);
                                    tempLayout.setLayoutParams(tParams);
                                    tempLayout.setWeightSum(2);
                                    tempLayout.setGravity(Gravity.CENTER_VERTICAL);
                                    tempLayout.setOrientation(LinearLayout.HORIZONTAL);

                                    LinearLayout.LayoutParams modNameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f);
                                    TextView txtView1 = new TextView(MenuActivity.this);
                                    txtView1.setLayoutParams(modNameParams);
                                    txtView1.setTextColor(getResources().getColor(R.color.gray));
                                    txtView1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                    txtView1.setPadding(5, 0, 0, 0);
                                    txtView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                    txtView1.setText(modPair.getName().replaceAll("^\\s+", ""));

                                    LinearLayout.LayoutParams modPriceParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.2f);
                                    TextView txtView2 = new TextView(MenuActivity.this);
                                    txtView2.setLayoutParams(modPriceParams);
                                    txtView2.setTextColor(getResources().getColor(R.color.gray));
                                    txtView2.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                                    txtView2.setPadding(15, 0, 5, 0);
                                    txtView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                    txtView2.setText(modPair.getPrice());

                                    tempLayout.addView(txtView1);
                                    tempLayout.addView(txtView2);

                                    layoutMod.addView(tempLayout);
                                }

                                layout.addView(layoutMod);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        holder.layoutContainer.addView(layout);
                        layout.setTag(ticketpayments);
                        // Offline footers get no click or long-press handling.
                        if (haveNetworkConnection()) {
                            layout.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View view) {
                                    TicketPayments payment = (TicketPayments) layout.getTag();
                                    if (softpointType.equalsIgnoreCase("Restaurant")
                                            && sm.getTips().equalsIgnoreCase("after")
                                            && txtStatus.getText().toString().equalsIgnoreCase("pending tip")) {
                                        Timber.d(">>>>>>> payment is " + payment + " \n Current Payment: " + currentPayment);
                                        startTipAdjust(payment);
                                    }
                                    return false;
                                }
                            });
                            layout.setOnClickListener(v -> {
                                Timber.d(">>>>>>>>this is the one?");
                                TicketPayments ticketpayment = (TicketPayments) layout.getTag();
                                if (softpointType.equalsIgnoreCase("Restaurant")) {
                                    if (selectedPayments.contains(ticketpayment)) {
                                        selectedPayments.remove(ticketpayment);
                                        layout.setBackgroundColor(getResources().getColor(R.color.bg_ticket_2));
                                        ((TextView) layout.getChildAt(0)).setTextColor(getResources().getColor(R.color.gray));
                                        LinearLayout innerLayout = (LinearLayout) layout.getChildAt(1);
                                        ((TextView) innerLayout.getChildAt(0)).setTextColor(getResources().getColor(R.color.gray));
                                        if (type_of_order != null && type_of_order.equalsIgnoreCase("Table")) {
                                            ((TextView) innerLayout.getChildAt(1)).setTextColor(getResources().getColor(R.color.gray));
                                        }
                                    } else {
                                        selectedPayments.add(ticketpayment);
                                        layout.setBackgroundColor(getResources().getColor(R.color.bg_ticket_selected));
                                        ((TextView) layout.getChildAt(0)).setTextColor(Color.WHITE);
                                        LinearLayout innerLayout = (LinearLayout) layout.getChildAt(1);
                                        ((TextView) innerLayout.getChildAt(0)).setTextColor(Color.WHITE);
                                        if (type_of_order != null && type_of_order.equalsIgnoreCase("Table")) {
                                            ((TextView) innerLayout.getChildAt(1)).setTextColor(Color.WHITE);
                                        }
                                    }
                                    if (selectedPayments.size() > 0) {
                                        btnOption.setEnabled(true);
                                        btnOption.setTextColor(getResources().getColor(R.color.white));
                                        btnOption.setBackgroundColor(getResources().getColor(R.color.orange));
                                        if (softpointType.equalsIgnoreCase("Restaurant")) {
                                            btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_options, 0, 0);
                                        } else {
                                            btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel, 0, 0);
                                        }
                                    } else {
                                        btnOption.setEnabled(false);
                                        btnOption.setTextColor(getResources().getColor(R.color.light_gray));
                                        btnOption.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                                        if (softpointType.equalsIgnoreCase("Restaurant")) {
                                            btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_options_disabled, 0, 0);
                                        } else {
                                            btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel_disabled, 0, 0);
                                        }
                                    }
                                }
                            });
                        }
                        // A non-zero, non-cash adjustment adds a surcharge row under the payment.
                        if (ticketpayments.getNon_cash_adj() != null && !ticketpayments.getNon_cash_adj().equalsIgnoreCase("") && !ticketpayments.getNon_cash_adj().equalsIgnoreCase("0.00") && !ticketpayments.getNon_cash_adj().equalsIgnoreCase("0")) {
                            holder.layoutContainer.addView(AddSurCharge(ticketpayments));
                        }
                    }
                }
            } catch (Exception e) {
                String error = e.toString();
            }
        }
    }
}
