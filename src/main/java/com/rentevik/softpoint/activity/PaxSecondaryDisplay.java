/*
 * Drives a second screen (an Android Presentation) that mirrors the order being built: a ticket
 * list with per-item modifiers and payments, running totals, a customer name and a rotating ad
 * carousel. onCreate picks one of two layouts by the exact class of the outer context. Only the
 * MenuActivity layout has the ticket list and total fields, so the update methods depend on that
 * case. The owner pushes data in through setCustomerName, updateDiscountPayment, updateOrderType
 * and updateSecondDisplayTickets; the last of these rebinds the inner ItemAdapter and recomputes
 * totals with MenuActivity's static price helpers. Ads are fetched by location through Retrofit
 * and paged by a timer.
 */
package com.rentevik.softpoint.activity;

import android.app.Presentation;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.adapters.AdsPagerAdapter;
import com.rentevik.softpoint.common.Debug;
import com.rentevik.softpoint.common.InAppTranslationHelper;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.TabletSize;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.RetrofitFactory;
import com.rentevik.softpoint.pojo.AdObject;
import com.rentevik.softpoint.pojo.PaymentModified;
import com.rentevik.softpoint.pojo.ArrayResponse;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.TicketPayments;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Presentation shown on the Display passed to the constructor. The outer context is kept in
 * mContext because onCreate branches on its class, and the adapter uses it for resources and for
 * the SessionManager lookup.
 */
class PaxSecondaryDisplay extends Presentation {
    private final static String TAG = "PaxSecondaryDisplay";
    /**
     * Created lazily in onCreate and then reused by showAds and by every nested image request that
     * showAds starts.
     */
    private DatapointService datapointService = null;
    /**
     * View types returned by getItemViewType. Every position below the ticket count is an item
     * row. The single position equal to the ticket count is the payments footer, and getItemCount
     * exposes that position only while mItemPaymentList has entries.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * Order type set through updateOrderType. The adapter compares it, ignoring case, with
     * "Table", "Fast", "to go" and "togo" to decide whether seat labels appear and which children
     * of a payment line get recoloured. It starts as an empty string rather than null, so the
     * unguarded comparisons in the item branch don't throw before the first update.
     */
    private String type_of_order = "";
    private ItemAdapter mItemAdapter;
    /**
     * deviceDensity and sMode together select tablet font sizes. Several bind branches use the
     * TabletSize constants only when sMode is true and deviceDensity is above 1; the remaining
     * branches fall back to fixed sp values.
     */
    private float deviceDensity;
    private boolean sMode;

    /**
     * Current ticket rows. This stays null until the first updateSecondDisplayTickets call, which
     * is why the adapter created in onCreate has to accept a null list.
     */
    private ArrayList<TicketItem> tickets;
    private TextView tv_subtotal, tv_discount, tv_tax, tv_total, tv_payment, tv_customerName, tv_balance;

    private ViewPager viewPager;
    private Context mContext;
    private String customerName;
    private AdsPagerAdapter adsPagerAdapter;
    private ArrayList<String> imageList;
    /**
     * Payments drawn in the footer row. While this list is empty, getItemCount leaves the footer
     * position out altogether.
     */
    private ArrayList<TicketPayments> mItemPaymentList = new ArrayList<>();
    /**
     * Payments the user has toggled on in the footer. Bind code and click code both test
     * membership with contains, so selection depends on TicketPayments equality. Because the list
     * lives on the outer instance, a selection survives rebinding and holder reuse.
     */
    private ArrayList<TicketPayments> selectedPayments = new ArrayList<>();
    /**
     * Static, so every instance of this class shares the carousel position and page count. The
     * swipe runnable wraps currentPage back to 0 once it reaches NUM_PAGES.
     */
    private static int currentPage;
    private static int NUM_PAGES;

    /**
     * Presentation needs both the outer context and the target display. The raw outer context is
     * also stored, because onCreate compares its class with MenuActivity and the adapter receives
     * it.
     */
    public PaxSecondaryDisplay(Context outerContext, Display display){
        super(outerContext, display);
        mContext = outerContext;
    }
    /**
     * Builds the views. The class test is exact, so a subclass of MenuActivity gets the default
     * layout. The adapter and the total TextViews are assigned only in the MenuActivity branch;
     * with the default layout they stay null and only the ad pager is set up. The pager lookup
     * runs for both layouts, so both must contain R.id.pagerAds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(mContext.getClass() == MenuActivity.class){
            setContentView(R.layout.activity_menu_second_screen);
            RecyclerView itemsView = findViewById(R.id.items);
            // The layout manager takes the RecyclerView's own context, which is the Presentation's
            // display context, so rows inflate with that display's metrics.
            itemsView.setLayoutManager(new LinearLayoutManager(itemsView.getContext()));

            // tickets is still null on the first show, so the adapter starts with no rows.
            // getItemCount returns 0 until updateTickets supplies a list, provided no footer
            // payments exist.
            mItemAdapter = new ItemAdapter(tickets, mContext);
            itemsView.setAdapter(mItemAdapter);
            tv_subtotal = findViewById(R.id.tv_subtotal);
            tv_discount = findViewById(R.id.tv_discount);
            tv_tax = findViewById(R.id.tv_tax);
            tv_total = findViewById(R.id.tv_total);
            tv_payment = findViewById(R.id.tv_payment);
            tv_balance = findViewById(R.id.tv_balance);
            tv_customerName = findViewById(R.id.txtCustomerName);

            // A name stored by an earlier setCustomerName call is reapplied when the views are
            // rebuilt. An empty or null name is skipped, so the layout's default text stays.
            if(customerName != null && !customerName.isEmpty()){
                tv_customerName.setText(customerName);
            }
        }else{
            setContentView(R.layout.activity_second_screen_default);
        }
        if (datapointService == null)
            datapointService = RetrofitFactory.getInstance().create(DatapointService.class);
        // A fresh list is made on each onCreate. showAds appends to it, and on any failure it adds
        // a single null entry so the pager still has one page.
        imageList = new ArrayList<>();
        viewPager = (ViewPager)findViewById(R.id.pagerAds);
        showAds();


    }
    /**
     * Stores the name and writes it straight into tv_customerName. That view is assigned only
     * after onCreate has run with a MenuActivity context. The stored copy is what onCreate applies
     * if the views are rebuilt.
     */
    public void setCustomerName(String customerName){
        System.out.println(">>>>>>>>>>>>>>>CUSTOMER NAME SET CALLED WITH " + customerName);
        this.customerName = customerName;
        tv_customerName.setText(this.customerName);
        System.out.println(">>>>>>>>>>>>>>>CUSTOMER NAME SET IN CLASS = " + this.customerName);

    }

    /**
     * Writes the discount and payment text exactly as given. updateSecondDisplayTickets reads
     * tv_discount back as a number, so calling this first makes the next totals refresh include
     * the new discount.
     */
    public void updateDiscountPayment(String discountString, String paymentString){
        tv_discount.setText(discountString);
        tv_payment.setText(paymentString);
    }
    //updates the ticket list and the totals on the secondary screen
    public void updateSecondDisplayTickets(ArrayList<TicketItem> newTickets) {
        //update tickets
        tickets = newTickets;
        // Replaces the adapter's list and rebinds every row, then recomputes the totals from the
        // same list. The list object is shared with the adapter, not copied, so later changes made
        // through clearList affect what the adapter holds too.
        mItemAdapter.updateTickets(tickets);
        //update subtotal, tax and total by parsing through tickets again


        float subtotal = 0;
        // Per ticket row, the subtotal adds MenuActivity.calculateTotals with that row's quantity
        // and the tax adds MenuActivity.calculateTax. Example: rows totalling 10.00 and 5.50 with
        // taxes 0.80 and 0.44, and tv_discount showing "2.00", give subtotal 13.50, tax 1.24 and
        // total 14.74.
        float taxTotal = 0;

        TicketItem ticket;
        // Each entry goes through the MenuActivity helpers, including seat headers, payment lines
        // and placeholder rows; what each of them contributes depends on those helpers.
        for (int i =0; i<tickets.size(); i++) {
            ticket = tickets.get(i);
            subtotal += MenuActivity.calculateTotals(ticket, ticket.getQuantity());
            taxTotal += MenuActivity.calculateTax(ticket);

        }
        // The discount comes from the text currently shown in tv_discount, not from a stored
        // number. It reduces only the subtotal, and tax stays computed on the undiscounted rows.
        // An empty field leaves the subtotal unchanged.
        if (!TextUtils.isEmpty(tv_discount.getText())) {
            subtotal = subtotal - Utils.parseFloat(tv_discount.getText().toString());
        }

        Timber.tag("26315 subtota").v(String.valueOf(subtotal));
        // Locale.US keeps a dot as the decimal separator whatever the device locale. Balance is
        // written with the same value as total, so no payments are subtracted here.
        tv_subtotal.setText("" + String.format(java.util.Locale.US,"%.2f", subtotal));
        tv_total.setText("" + String.format(Locale.US, "%.2f", subtotal + taxTotal));
        tv_balance.setText("" + String.format(Locale.US, "%.2f", subtotal + taxTotal));
        tv_tax.setText("" + String.format(Locale.US, "%.2f", taxTotal));
    }
    /**
     * Empties the shared ticket list in place. No adapter notification is sent, so the screen
     * changes only when a later update rebinds the rows.
     */
    public void clearList(){
        this.tickets.clear();
    }

    /**
     * Makes the pager visible and fills it. With a network connection, it asks the service for ads
     * at the session's location. On response code 1 it builds one image URL per ad, fires one
     * request per URL whose result is only logged, sets the pager adapter, and starts a timer that
     * advances one page every 3 seconds. No network, a failed call, another code or a null body
     * all give the pager a one-entry list holding null.
     */
    private void showAds(){
        viewPager.setVisibility(View.VISIBLE);
        if(SoftPointApplication.haveNetworkConnection()) {
            // Under Retrofit's default Android setup, enqueue callbacks arrive on the main thread.
            // That is why the pager is set directly inside them and why the Handler below binds to
            // that thread.
            datapointService.getAdsByLocation(SoftPointApplication.getSessionManager().getLocationId()).enqueue(new Callback<ArrayResponse<AdObject>>() {
                @Override
                public void onResponse(Call<ArrayResponse<AdObject>> call, Response<ArrayResponse<AdObject>> response) {
                    // Records the call timing through Utils before the body is examined, for both
                    // the success and the fallback paths.
                    Utils.getResponseTime(response, PaxSecondaryDisplay.this.getContext());
                    ArrayResponse responseData = response.body();

                    // A response code of 1 is treated as success. Any other code, or a missing
                    // body, falls through to the single null-entry fallback.
                    if (responseData != null && responseData.getResponseCode() == 1) {
                        try {
                            // Each ad's image file name is appended to a fixed base address.
                            // Entries go into imageList in server order, which becomes the page
                            // order. A failure part-way leaves the entries added so far in the
                            // list.
                            for (int i = 0; i < responseData.getData().size(); i++) {

                                    imageList.add("https://ads.example:2351/images/" + ((AdObject) responseData.getData().get(i)).getImage());

                            }
                            // Each URL gets a separate request. The response body is neither
                            // stored nor passed to the pager adapter; it is only logged. finalI
                            // captures the loop index for the log lines because the callbacks run
                            // after the loop has finished.
                            for(int i = 0; i < imageList.size(); i++){
                                final int finalI = i;
                                final String imageUrl = imageList.get(i);
                                Timber.d("7777777777 image url for loop " + i + " is " + imageUrl);

                                datapointService.getImages(imageUrl).enqueue(new Callback<String>() {
                                    @Override
                                    public void onResponse(Call<String> call, Response<String> response) {
                                        Utils.getResponseTime(response, PaxSecondaryDisplay.this.getContext());

                                        if(response.isSuccessful()){
                                            Timber.d("7777777777 got SUCCESS in looped call from second screen loop " + finalI);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<String> call, Throwable t) {
                                        Timber.d("7777777777 got FAILURE in looped call from second screen loop " + finalI);
                                    }
                                });
                            }




                            // The adapter is built after the URL loop, so it sees every URL.
                            // NUM_PAGES is set from the same size for the swipe runnable; with
                            // zero ads it is 0 and the pager has no pages.
                            adsPagerAdapter = new AdsPagerAdapter(getContext(), imageList);
                            viewPager.setAdapter(adsPagerAdapter);
                            NUM_PAGES = imageList.size();

                            // Created on the callback's thread, so runnables posted to it run
                            // there. Timer threads must not touch the ViewPager directly, and this
                            // hop moves each page change onto the view's thread.
                            final Handler handler = new Handler();
                            final Runnable Update = new Runnable() {
                                public void run() {
                                    // The counter wraps before the pager moves. With 3 pages,
                                    // currentPage goes 0, 1, 2 and then resets to 0 at 3, so
                                    // setCurrentItem sees 0, 1, 2, 0 and so on. The post-increment
                                    // shows the current value and stores the next one.
                                    if (currentPage == NUM_PAGES) {
                                        currentPage = 0;
                                    }
                                    viewPager.setCurrentItem(currentPage++, true);
                                }
                            };

                            // The first tick comes after 3000 ms, and later ticks follow every
                            // 3000 ms. Each tick only posts Update to the handler and does no view
                            // work on the timer thread.
                            Timer swipeTimer = new Timer();
                            swipeTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    handler.post(Update);
                                }
                            }, 3000, 3000);
                        } catch (Exception e) {
                            // Any exception while building the list or the pager is logged. The
                            // pager keeps whatever adapter it had before, and the "db done" log
                            // line still runs afterwards.
                            e.printStackTrace();
                            Log.i("TestingAds", "db failed");
                        }
                        Log.i("TestingAds", "db done");
                    }else{
                        // Fallback: a single null entry gives AdsPagerAdapter one page to show.
                        // How a null URL is drawn is left to that adapter.
                        imageList.add(null);
                        adsPagerAdapter = new AdsPagerAdapter(getContext(), imageList);
                        viewPager.setAdapter(adsPagerAdapter);
                    }
                }

                @Override
                public void onFailure(Call<ArrayResponse<AdObject>> call, Throwable t) {
                    // A network failure takes the same single-null fallback as a bad response code
                    // or a missing body.
                    Log.i("TestingAds", "Failed call:" + t);
                    imageList.add(null);
                    adsPagerAdapter = new AdsPagerAdapter(getContext(), imageList);
                    viewPager.setAdapter(adsPagerAdapter);
                }
                // Checks a URL with a HEAD request and returns true only for HTTP 200. Redirects
                // are turned off globally through the static setter, so a 3xx answer counts as
                // invalid. Any exception returns false, including no network and the exception
                // Android raises for network access on the main thread.
                public boolean isValidUrl(String URLName)
                {
                    try {
                        HttpURLConnection.setFollowRedirects(false);
                        HttpURLConnection con = (HttpURLConnection) new URL(URLName).openConnection();
                        con.setRequestMethod("HEAD");
                        return (con.getResponseCode() == HttpURLConnection.HTTP_OK);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        return false;
                    }
                }
            });
        }else{
            // Without a network connection, the request is skipped and the single-null fallback
            // page is shown right away.
            imageList.add(null);
            adsPagerAdapter = new AdsPagerAdapter(getContext(), imageList);
            viewPager.setAdapter(adsPagerAdapter);
        }

    }

    /**
     * Stores the order type for later binds only. Rows already on screen keep their seat display
     * until the adapter rebinds, for example after updateSecondDisplayTickets.
     */
    public void updateOrderType(String type_of_order) {
        this.type_of_order = type_of_order;
    }


    /**
     * RecyclerView adapter for the ticket list. It draws one row per TicketItem, in one of several
     * row kinds chosen by the item's fields, plus an optional last footer row listing
     * mItemPaymentList. Rows are built largely in code by adding child views, so each bind clears
     * its dynamic containers before filling them.
     */
    private class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The ticket list being shown. After updateTickets it is the same object as the outer
         * tickets field.
         */
        public ArrayList<TicketItem> dataAry;
        /**
         * Sum of the rows' display quantities, shown in the ticket header. It only accumulates, so
         * it has to be zeroed before each recount.
         */
        private int itemCount = 0;

        /**
         * Items in this list are drawn as red strips with all content hidden. Matching uses
         * contains, so it depends on TicketItem equality.
         */
        private List<TicketItem> itemsPendingRemoval;
        private final Context context;
        /**
         * Session settings read during binding: business type (Restaurant or Retail), whether
         * cancelling payments is allowed ("No" hides the icon), and manager status.
         */
        private final SessionManager sm;

        /**
         * Starts from the given list, which may be null, and counts its items at once. The context
         * is both the source of colours and strings and the key for SessionManager.getInstance.
         */
        public ItemAdapter(ArrayList<TicketItem> ticketItems, Context activity) {
            this.dataAry = ticketItems;
            this.itemsPendingRemoval = new ArrayList<>();
            context = activity;
            sm = SessionManager.getInstance(activity);
            updateItemCount();
        }

        /**
         * Adds each row's display quantity to itemCount and rewrites the header after every row,
         * so the last write holds the full sum. Example: quantities "2", null and "1" give 3, and
         * the header reads "Ticket - 3 ITEMS". A null or empty list leaves the header untouched.
         * Integer.parseInt throws NumberFormatException on a fractional or non-numeric quantity,
         * and the exception reaches the caller.
         */
        public void updateItemCount() {
            if (dataAry != null) {
                for (int i = 0; i < dataAry.size(); i++) {
                    String quantity = dataAry.get(i).getDisplay_Qty();
                    if (quantity != null) {
                        int purchased = Integer.parseInt(quantity);
                        itemCount += purchased;
                    }
                    Timber.d("COUNT IS " + itemCount);
                    // The header view belongs to the Presentation's layout, not to a row, so it is
                    // looked up through the outer instance. It exists only in the MenuActivity
                    // layout.
                    TextView txtTicket = PaxSecondaryDisplay.this.findViewById(R.id.txtTicketNum);
                    txtTicket.setText("Ticket - " + itemCount + " ITEMS");
                }
            }
        }

        /**
         * Swaps in the new list, recounts from zero (updateItemCount only adds), then redraws
         * every row. notifyDataSetChanged is used because the whole list may differ in length and
         * content.
         */
        public void updateTickets(final ArrayList<TicketItem> items) {
            this.dataAry = items;
            this.itemCount = 0;
            updateItemCount();
            notifyDataSetChanged();
        }


        /**
         * Footer rows inflate tickets_payment and item rows inflate item_row_second_screen. Any
         * other view type returns null, which cannot happen while getItemViewType returns only
         * these two.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh = null;
            if (viewType == TYPE_FOOTER) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tickets_payment, parent, false);
                return new FooterViewHolder(v);
            } else if (viewType == TYPE_ITEM) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_second_screen, parent, false);
                vh = new ItemViewHolder(v);
            }
            return vh;
        }

        /**
         * The position one past the last ticket is the footer. getItemCount exposes that position
         * only when footer payments exist.
         */
        @Override
        public int getItemViewType(int position) {
            if (isPositionFooter(position)) {
                return TYPE_FOOTER;
            }
            return TYPE_ITEM;
        }

        private boolean isPositionFooter(int position) {
            return position == dataAry.size();
        }

        /**
         * Binds one row. Item rows take the first matching case: pending removal, empty
         * placeholder, seat header, payment line, and finally a regular item with modifiers.
         * Holders are reused, so each branch sets the visibility of the children it may hide and
         * clears dynamic containers before adding to them. The footer rebuilds one line per footer
         * payment. Exceptions are swallowed, so a failing row keeps whatever partial state it
         * reached.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {

            String non_cash_adj_tml;

            try {

                // Reads the holder's current adapter position instead of the pos argument; every
                // lookup below uses this value.
                final int position = holder.getAdapterPosition();

                if (holder instanceof ItemViewHolder) {
                    try {

                        TicketItem ticketItem = dataAry.get(position);
                        Timber.i("PRINTING TICKET ITEM:\n" + ticketItem.toString());

                        if (ticketItem!=null) {

                            ItemViewHolder itemHolder = (ItemViewHolder) holder;
                            // Tablet fonts apply when sMode is on, density is above 1 and the
                            // model name does not start with "Ar". Otherwise, screens 1024 or
                            // narrower by MenuActivity.getScreenWidth get sizes 13, 13 and 10, and
                            // wider screens keep the layout's sizes.
                            if(PaxSecondaryDisplay.this.sMode && PaxSecondaryDisplay.this.deviceDensity > 1 && !Build.MODEL.startsWith("Ar")){
                                itemHolder.nameView.setTextSize(TabletSize.SMALL_MENUACTIVITY_TICKET_FONT_SIZE);
                                itemHolder.priceView.setTextSize(TabletSize.SMALL_MENUACTIVITY_TICKET_PRICE_FONT_SIZE);
                                itemHolder.txtSeat.setTextSize(TabletSize.SMALL_MENUACTIVITY_TICKET_SEAT_FONT_SIZE);
                            }else if(MenuActivity.getScreenWidth() <= 1024){
                                itemHolder.nameView.setTextSize(13);
                                itemHolder.priceView.setTextSize(13);
                                itemHolder.txtSeat.setTextSize(10);
                            }


                            // Gift card rows are hidden and collapsed to height 0. Every other row
                            // is made visible again with the container params saved in the holder
                            // constructor, which undoes a collapse left on a reused holder.
                            if (dataAry.get(position).getItem_name() != null && dataAry.get(position).getItem_name().equalsIgnoreCase("giftCard")) {
                                ((ItemViewHolder) holder).container.setVisibility(View.GONE);
                                ((ItemViewHolder) holder).container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                            } else {
                                ((ItemViewHolder) holder).container.setVisibility(View.VISIBLE);
                                ((ItemViewHolder) holder).container.setLayoutParams(((ItemViewHolder) holder).containerParams);
                            }

                            // Checked first, so a pending-removal item shows as a red strip even
                            // if it is also a seat header or carries a payment.
                            if (itemsPendingRemoval.contains(ticketItem)) {
                                Timber.tag("POSTIONGOOD 1").v(String.valueOf(position));

                                holder.itemView.setBackgroundColor(Color.RED);
                                itemHolder.countView.setVisibility(View.GONE);
                                itemHolder.nameView.setVisibility(View.GONE);
                                itemHolder.priceView.setVisibility(View.GONE);
                                itemHolder.modView.setVisibility(View.GONE);
                                itemHolder.section.setVisibility(View.GONE);
                                itemHolder.txtSeatHeader.setVisibility(View.GONE);
                                itemHolder.txtPrice.setVisibility(View.GONE);
                                itemHolder.layoutPayment.setVisibility(View.GONE);
                                itemHolder.txtSeat.setVisibility(View.GONE);
                                itemHolder.layoutPayment.removeAllViews();

                            } else if (!ticketItem.isSeatHeader() && ticketItem.getTicketPayments() == null && TextUtils.isEmpty(ticketItem.getItem_name()) && TextUtils.isEmpty(ticketItem.getMenu_item_id())) {
                                // Empty row: keeps its space but shows nothing
                                Timber.tag("POSTIONGOOD 2").v(String.valueOf(position));

                                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.bg_ticket_2));
                                itemHolder.countView.setVisibility(View.INVISIBLE);
                                itemHolder.nameView.setVisibility(View.INVISIBLE);
                                itemHolder.priceView.setVisibility(View.INVISIBLE);
                                itemHolder.txtSeatHeader.setVisibility(View.GONE);
                                itemHolder.txtPrice.setVisibility(View.GONE);
                                itemHolder.txtSeat.setVisibility(View.GONE);
                                itemHolder.layoutPayment.setVisibility(View.GONE);
                                itemHolder.layoutPayment.removeAllViews();
                                if (ticketItem.isShowSection()) {
                                    itemHolder.section.setVisibility(View.VISIBLE);
                                } else {
                                    itemHolder.section.setVisibility(View.GONE);
                                }
                                itemHolder.modView.setVisibility(View.GONE);
                                itemHolder.modView.removeAllViews();
                            } else if (ticketItem.isSeatHeader()) {
                                // Seat header rows show only the seat label and the seat's amount
                                // due. The container background follows the item's selected flag,
                                // and every item child is hidden and emptied.
                                Timber.tag("POSTIONGOOD 3").v(String.valueOf(position));

                                Timber.tag(TAG).v("SeatHeader: Vanish");
                                itemHolder.txtSeatHeader.setVisibility(View.VISIBLE);
                                itemHolder.txtSeatHeader.setText(ticketItem.getSeatNum());
                                itemHolder.txtPrice.setVisibility(View.VISIBLE);
                                itemHolder.txtPrice.setText(ticketItem.getAmount_due());
                                Timber.tag(TAG).v("SeatHeader: Visible");
                                if (dataAry.get(position).isSelected()) {
                                    ((ItemViewHolder) holder).container.setBackgroundColor(context.getResources().getColor(R.color.bg_ticket_selected));
                                    Timber.tag(TAG).v("SeatHeader: Color 1");
                                } else {
                                    ((ItemViewHolder) holder).container.setBackgroundColor(context.getResources().getColor(R.color.bg_ticket_2));
                                    Timber.tag(TAG).v("SeatHeader: Color 2");
                                }
                                itemHolder.countView.setVisibility(View.GONE);
                                itemHolder.nameView.setVisibility(View.GONE);
                                itemHolder.priceView.setVisibility(View.GONE);
                                itemHolder.txtSeat.setVisibility(View.GONE);
                                itemHolder.section.setVisibility(View.GONE);
                                itemHolder.modView.setVisibility(View.GONE);
                                itemHolder.modView.removeAllViews();
                                itemHolder.layoutPayment.setVisibility(View.GONE);
                                itemHolder.layoutPayment.removeAllViews();
                                Timber.tag(TAG).v("SeatHeader: End");
                            } else if (ticketItem.getTicketPayments() != null) {
                                // A payment line inside the item list is rebuilt on each bind. It
                                // is a RelativeLayout holding the tender text on the start side
                                // and a horizontal strip aligned to the end (optional seat label,
                                // amount, icon). The two view ids let the tender text sit START_OF
                                // the strip, so a long name cannot run under the amount.
                                Timber.tag("POSTIONGOOD 4").v(String.valueOf(position));

                                TicketPayments ticketPayments = null;
                                TextView tender_type;
                                ImageView x_button;
                                RelativeLayout rl_parent;
                                LinearLayout mLayoutPaymentButton;

                                Timber.tag("PriceDebug").d("Payment type: " + ticketItem.getTicketPayments().getType());
                                itemHolder.layoutPayment.setVisibility(View.VISIBLE);
                                itemHolder.layoutPayment.removeAllViews();
                                itemHolder.txtSeatHeader.setVisibility(View.GONE);
                                itemHolder.txtPrice.setVisibility(View.GONE);
                                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.bg_ticket_2));
                                itemHolder.countView.setVisibility(View.GONE);
                                itemHolder.nameView.setVisibility(View.GONE);
                                itemHolder.priceView.setVisibility(View.GONE);
                                itemHolder.txtSeat.setVisibility(View.GONE);
                                itemHolder.section.setVisibility(View.GONE);
                                itemHolder.modView.setVisibility(View.GONE);
                                itemHolder.modView.removeAllViews();


                                // The payment object read here is also the tag set on the line and
                                // the key checked against selectedPayments.
                                ticketPayments = ticketItem.getTicketPayments();


                                rl_parent = new RelativeLayout(context);

                                final LinearLayout.LayoutParams rl_params;
                                // A plain payment gets a fixed 40 dp height. With payment
                                // modifiers, the line wraps its content so the modifier lines
                                // added below fit.
                                if (ticketPayments.getPaymentModifieds() == null || ticketPayments.getPaymentModifieds().size() == 0) {
                                    rl_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dpToPx(context, 40));
                                } else {

                                    rl_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                                }
                                rl_parent.setLayoutParams(rl_params);

                                tender_type = new TextView(context);
                                final RelativeLayout.LayoutParams tip_leftParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                                tip_leftParams.addRule(RelativeLayout.CENTER_VERTICAL);
                                tip_leftParams.addRule(RelativeLayout.START_OF, R.id.layoutPaymentButtons);
                                tender_type.setId(R.id.layoutPaymentType);
                                tender_type.setLayoutParams(tip_leftParams);
                                tender_type.setPadding(Utils.dpToPx(context, 5), 0, Utils.dpToPx(context, 5), 0);

                                tender_type.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

                                // Label precedence is transaction number, then client name, then
                                // the tender name alone. Example: tender "Cash" with number "12"
                                // shows "Cash #12". With no number but a client first name, it
                                // shows the tender, a dash, and the first and last names.
                                if (!TextUtils.isEmpty(ticketPayments.getTransactionNo())) {
                                    tender_type.setText(ticketPayments.getTender_type_name() + " #" + ticketPayments.getTransactionNo());
                                } else {
                                    if (!TextUtils.isEmpty(ticketPayments.getClient_first_name())) {
                                        tender_type.setText(ticketPayments.getTender_type_name() + " - " + ticketPayments.getClient_first_name() + " " + ticketPayments.getClient_last_name());
                                    } else {
                                        tender_type.setText(ticketPayments.getTender_type_name());
                                    }
                                }

                                tender_type.setGravity(Gravity.CENTER_VERTICAL);
                                tender_type.setTextColor(context.getResources().getColor(R.color.gray));
                                // Single-line text keeps the label from wrapping over the
                                // fixed-height line.
                                tender_type.setSingleLine(true);
                                rl_parent.addView(tender_type);

                                mLayoutPaymentButton = new LinearLayout(context);
                                final RelativeLayout.LayoutParams mLayoutParamsPaymentButton = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                mLayoutParamsPaymentButton.addRule(RelativeLayout.CENTER_VERTICAL);
                                mLayoutParamsPaymentButton.addRule(RelativeLayout.ALIGN_PARENT_END);
                                mLayoutPaymentButton.setLayoutParams(mLayoutParamsPaymentButton);
                                mLayoutPaymentButton.setGravity(Gravity.CENTER_VERTICAL);
                                mLayoutPaymentButton.setOrientation(LinearLayout.HORIZONTAL);
                                mLayoutPaymentButton.setId(R.id.layoutPaymentButtons);
                                rl_parent.addView(mLayoutPaymentButton);


                                // Adds a seat label for Restaurant businesses with a non-null
                                // order type. Seat "99" shows the msg_seat_all string; any other
                                // value is appended to msg_seat_sapce. When this label is added it
                                // becomes child 0 of the strip and the amount becomes child 1,
                                // which the selection colouring below relies on.
                                if (sm.getSoftPointType().equalsIgnoreCase("Restaurant") && PaxSecondaryDisplay.this.type_of_order != null && (PaxSecondaryDisplay.this.type_of_order.equalsIgnoreCase("Table") || !PaxSecondaryDisplay.this.type_of_order.equalsIgnoreCase("Fast") || !PaxSecondaryDisplay.this.type_of_order.equalsIgnoreCase("to go") || !PaxSecondaryDisplay.this.type_of_order.equalsIgnoreCase("togo"))) {
                                    TextView tv_SeatNum = new TextView(context);
                                    LinearLayout.LayoutParams mLayoutParamsSeatNum;
                                    mLayoutParamsSeatNum = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    mLayoutParamsSeatNum.rightMargin = Utils.dpToPx(context, 5);
                                    tv_SeatNum.setLayoutParams(mLayoutParamsSeatNum);
                                    tv_SeatNum.setGravity(Gravity.CENTER_VERTICAL);
                                    tv_SeatNum.setPadding(0, 0, 0, 0);
                                    tv_SeatNum.setTextColor(context.getResources().getColor(R.color.gray));

                                    if (!TextUtils.isEmpty(ticketPayments.getSeat()) && (ticketPayments.getSeat().equals("99"))) {
                                        tv_SeatNum.setText(context.getString(R.string.msg_seat_all));
                                    } else {
                                        tv_SeatNum.setText(context.getString(R.string.msg_seat_sapce) + ticketPayments.getSeat());
                                    }
                                    mLayoutPaymentButton.addView(tv_SeatNum);
                                }
                                int margin = Utils.dpToPx(context, 8);
                                final TextView tip = new TextView(context);
                                final LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                tipParams.leftMargin = Utils.dpToPx(context, 10);
                                tip.setLayoutParams(tipParams);
                                tip.setTextSize( TypedValue.COMPLEX_UNIT_SP, 19 );
                                tip.setGravity(Gravity.END);
                                tip.setSingleLine();
                                tip.setPadding(margin, 0, 0, 0 );

                                // Amounts that already start with "(" are shown as given. Others
                                // are parsed and shown with two decimals, wrapped in parentheses
                                // except for the SURCHARGE and Gratuity tender types and the
                                // Purchase Gift Card tender. A parse failure leaves 0, so
                                // unparseable text shows "(0.00)". Example: "12.5" on a cash
                                // tender shows "(12.50)".
                                String mPaid = ticketPayments.getPaid();
                                if (mPaid.trim().startsWith("(")) {
                                    tip.setText(mPaid);
                                } else {
                                    double mDoubleValue = 0;
                                    try {
                                        mDoubleValue = Utils.parseDouble(mPaid);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    String doubleString = String.format(Locale.US, "%.2f", mDoubleValue);
                                    Timber.tag("Check  ").e("*********** string" + doubleString);
                                    int index = doubleString.indexOf(".");
                                    int length = doubleString.length() - 2;
                                    if (index == length && length > 0) {
                                        doubleString = doubleString + "0";
                                    }
                                    if (!ticketPayments.getOmnivore_tender_type().equalsIgnoreCase("SURCHARGE") && (!ticketPayments.getOmnivore_tender_type().equalsIgnoreCase("Gratuity")) && (!ticketPayments.getTender_type_name().equalsIgnoreCase("Purchase Gift Card"))) {
                                        tip.setText(String.format(Locale.US, "(%s)", doubleString));
                                    } else {
                                        tip.setText(doubleString);
                                    }
                                }

                                mLayoutPaymentButton.addView(tip);
                                tip.setTextColor(context.getResources().getColor(R.color.gray));

                                x_button = new ImageView(context);
                                final LinearLayout.LayoutParams x_buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                final int x_button_Margin = Utils.dpToPx(context, 5);
                                x_buttonParams.setMargins(Utils.dpToPx(context, 4), x_button_Margin, margin, x_button_Margin);
                                x_button.setLayoutParams(x_buttonParams);
                                // For Retail, the icon is always the minus icon and is disabled
                                // for credit card tenders. For other business types, credit card
                                // tenders get the transfer icon and the rest get the minus icon.
                                if (sm.getSoftPointType().equalsIgnoreCase("Retail")) {
                                    if ((ticketPayments.getOmnivore_tender_type()).equalsIgnoreCase("Credit Card")) {
                                        x_button.setEnabled(false);
                                    }
                                    x_button.setBackgroundResource(R.drawable.minus_b);
                                } else {
                                    if ((ticketPayments.getOmnivore_tender_type()).equalsIgnoreCase("Credit Card")) {
                                        x_button.setBackgroundResource(R.drawable.ic_transfer);
                                    } else {
                                        x_button.setBackgroundResource(R.drawable.minus_b);
                                    }
                                }
                                mLayoutPaymentButton.addView(x_button);

                                // Odd positions get bg_detail_header and even positions get
                                // bg_ticket_2, alternating the payment lines. The selection check
                                // further down overrides this colour.
                                if (position % 2 != 0) {
                                    rl_parent.setBackgroundColor(context.getResources().getColor(R.color.bg_detail_header));
                                } else {
                                    rl_parent.setBackgroundColor(context.getResources().getColor(R.color.bg_ticket_2));
                                }

                                // An inactive payment, or a session with payment cancelling set to
                                // "No", hides the icon. The amount then takes a 10 dp end margin
                                // to keep it off the edge. Either check alone is enough.
                                if (!ticketPayments.getStatus().equalsIgnoreCase("Active")) {
                                    x_button.setVisibility(View.GONE);
                                    tipParams.rightMargin = Utils.dpToPx(context, 10);
                                    tip.setLayoutParams(tipParams);
                                }

                                if (sm.getCancelPayment().equalsIgnoreCase("No")) {
                                    x_button.setVisibility(View.GONE);
                                    tipParams.rightMargin = Utils.dpToPx(context, 10);
                                    tip.setLayoutParams(tipParams);
                                }

                                try {
                                    // With modifiers, the tender text loses its vertical centring
                                    // so it sits at the top. A layout placed BELOW it and START_OF
                                    // the strip lists one name and price line per modifier, and
                                    // each line splits its width 0.8 to 1.2 of a weight sum of 2.
                                    // Errors here are caught, so the payment line itself still
                                    // shows.
                                    if (ticketPayments.getPaymentModifieds() != null && ticketPayments.getPaymentModifieds().size() != 0) {
                                        RelativeLayout.LayoutParams myParams = (RelativeLayout.LayoutParams) tender_type.getLayoutParams();
                                        myParams.removeRule(RelativeLayout.CENTER_VERTICAL);
                                        tender_type.setLayoutParams(myParams);
                                        LinearLayout myLayout = new LinearLayout(context);
                                        final RelativeLayout.LayoutParams myParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                        myParams1.setMargins(0, Utils.dpToPx(context, 4), 5, 2);
                                        myParams1.addRule(RelativeLayout.BELOW, R.id.layoutPaymentType);
                                        myParams1.addRule(RelativeLayout.START_OF, R.id.layoutPaymentButtons);
                                        myLayout.setLayoutParams(myParams1);

                                        ArrayList<PaymentModified> mods = ticketPayments.getPaymentModifieds();
                                        LinearLayout mll;
                                        TextView leftTv;
                                        for (int k = 0; k < mods.size(); k++) {
                                            PaymentModified mod = mods.get(k);
                                            mll = new LinearLayout(context);
                                            LinearLayout.LayoutParams surchargeContainerLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            surchargeContainerLayout.setMargins(15, 2, 5, 2);
                                            mll.setLayoutParams(surchargeContainerLayout);
                                            mll.setGravity(Gravity.CENTER_VERTICAL);
                                            mll.setWeightSum(2f);
                                            mll.setOrientation(LinearLayout.HORIZONTAL);

                                            final LinearLayout.LayoutParams leftTvparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, .8f);
                                            leftTv = new TextView(context);
                                            leftTv.setLayoutParams(leftTvparams);
                                            leftTv.setTextColor(context.getResources().getColor(R.color.gray));
                                            leftTv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                            leftTv.setPadding(5, 0, 0, 0);
                                            leftTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                            leftTv.setText(mod.getName());
                                            TextView rightTv;
                                            final LinearLayout.LayoutParams rightTvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.2f);
                                            rightTv = new TextView(context);
                                            rightTv.setLayoutParams(rightTvParams);
                                            rightTv.setTextColor(context.getResources().getColor(R.color.gray));
                                            rightTv.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                            rightTv.setPadding(15, 0, 5, 0);
                                            rightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                            rightTv.setText(mod.getPrice());


                                            mll.addView(leftTv);
                                            mll.addView(rightTv);
                                            myLayout.addView(mll);
                                        }

                                        rl_parent.addView(myLayout);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Selection colouring runs after the line is attached and reaches
                                // children by index. Child 0 of the line is the tender text and
                                // child 1 is the strip, whose child 0 is the seat label when one
                                // was added and otherwise the amount. Only Table orders also
                                // recolour strip child 1.
                                itemHolder.layoutPayment.addView(rl_parent);
                                if (selectedPayments.contains(ticketPayments)) {
                                    rl_parent.setBackgroundColor(context.getResources().getColor(R.color.bg_ticket_selected));

                                    tender_type = (TextView) rl_parent.getChildAt(0);
                                    tender_type.setTextColor(Color.WHITE);
                                    mLayoutPaymentButton = (LinearLayout) rl_parent.getChildAt(1);
                                    ((TextView) mLayoutPaymentButton.getChildAt(0)).setTextColor(Color.WHITE);
                                    if (PaxSecondaryDisplay.this.type_of_order != null && PaxSecondaryDisplay.this.type_of_order.equalsIgnoreCase("Table")) {
                                        ((TextView) mLayoutPaymentButton.getChildAt(1)).setTextColor(Color.WHITE);
                                    }


                                } else {
                                    rl_parent.setBackgroundColor(context.getResources().getColor(R.color.bg_ticket_2));

                                    tender_type = (TextView) rl_parent.getChildAt(0);
                                    tender_type.setTextColor(context.getResources().getColor(R.color.gray));
                                    mLayoutPaymentButton = (LinearLayout) rl_parent.getChildAt(1);
                                    ((TextView) mLayoutPaymentButton.getChildAt(0)).setTextColor(context.getResources().getColor(R.color.gray));
                                    if (PaxSecondaryDisplay.this.type_of_order != null && PaxSecondaryDisplay.this.type_of_order.equalsIgnoreCase("Table")) {
                                        ((TextView) mLayoutPaymentButton.getChildAt(1)).setTextColor(context.getResources().getColor(R.color.gray));
                                    }

                                }
                                // The tag carries the payment so it can be recovered from the view
                                // later.
                                rl_parent.setTag(ticketPayments);

                            } else {
                                // Regular item row. The item view background is set red here, and
                                // the inner container's colour is decided in the colour block
                                // below. Count, name, price and seat are made visible before the
                                // seat rules may hide the seat again.
                                Timber.tag("POSTIONGOOD 5").v(String.valueOf(position));

                                itemHolder.layoutPayment.setVisibility(View.VISIBLE);
                                itemHolder.layoutPayment.removeAllViews();
                                holder.itemView.setBackgroundColor(Color.RED);
                                itemHolder.countView.setVisibility(View.VISIBLE);
                                itemHolder.nameView.setVisibility(View.VISIBLE);
                                itemHolder.priceView.setVisibility(View.VISIBLE);
                                itemHolder.txtSeat.setVisibility(View.VISIBLE);
                                itemHolder.txtSeatHeader.setVisibility(View.GONE);
                                itemHolder.txtPrice.setVisibility(View.GONE);

                                // The 20 sp price size applies only when tablet mode is off and
                                // density is at most 1.
                                if (!PaxSecondaryDisplay.this.sMode && PaxSecondaryDisplay.this.deviceDensity <= 1) {
                                    itemHolder.priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                                }
                                itemHolder.priceView.setTextColor(Color.BLACK);

                                if (ticketItem.isShowSection()) {
                                    itemHolder.section.setVisibility(View.VISIBLE);
                                } else {
                                    itemHolder.section.setVisibility(View.GONE);
                                }

                                // The seat label comes from getSeat when present, otherwise from
                                // getSeats. "99" in either shows the msg_seat_all string, any
                                // other value is appended to msg_seat_sapce, and with neither the
                                // seat view is hidden.
                                boolean seatEmpty = TextUtils.isEmpty(ticketItem.getSeat());
                                if (!seatEmpty && (PaxSecondaryDisplay.this.type_of_order.equalsIgnoreCase("Table") || (!PaxSecondaryDisplay.this.type_of_order.equalsIgnoreCase("Fast") || (!PaxSecondaryDisplay.this.type_of_order.equalsIgnoreCase("to go") || !PaxSecondaryDisplay.this.type_of_order.equalsIgnoreCase("togo"))))) {
                                    if (ticketItem.getSeat().equalsIgnoreCase("99")) {
                                        itemHolder.txtSeat.setText(context.getString(R.string.msg_seat_all));
                                    } else {
                                        itemHolder.txtSeat.setText(context.getString(R.string.msg_seat_sapce) + ticketItem.getSeat());
                                    }

                                } else {
                                    boolean seatEmpty1 = TextUtils.isEmpty(ticketItem.getSeats());
                                    if (!seatEmpty1 && (PaxSecondaryDisplay.this.type_of_order.equalsIgnoreCase("Table") || (!PaxSecondaryDisplay.this.type_of_order.equalsIgnoreCase("Fast") || (!PaxSecondaryDisplay.this.type_of_order.equalsIgnoreCase("to go") || !PaxSecondaryDisplay.this.type_of_order.equalsIgnoreCase("togo"))))) {
                                        if (ticketItem.getSeats().equalsIgnoreCase("99")) {
                                            itemHolder.txtSeat.setText(context.getString(R.string.msg_seat_all));
                                        } else {
                                            itemHolder.txtSeat.setText(context.getString(R.string.msg_seat_sapce) + ticketItem.getSeats());
                                        }
                                    } else {
                                        itemHolder.txtSeat.setVisibility(View.GONE);
                                    }
                                }

                                // Quantity precedence is the fraction string, then the display
                                // quantity, then the raw quantity.
                                if (!TextUtils.isEmpty(dataAry.get(position).getQuantity_fraction())) {
                                    itemHolder.countView.setText(dataAry.get(position).getQuantity_fraction());
                                } else if (!TextUtils.isEmpty(dataAry.get(position).getDisplay_Qty())) {
                                    itemHolder.countView.setText(dataAry.get(position).getDisplay_Qty());
                                } else {
                                    itemHolder.countView.setText(dataAry.get(position).getQuantity());
                                }

                                // Retail rows append the item number after the name, separated by
                                // a space.
                                if (sm.getSoftPointType().equalsIgnoreCase("Retail")) {
                                    itemHolder.nameView.setText(dataAry.get(position).getItem_name() + " " + dataAry.get(position).getItem_Number());
                                } else {
                                    itemHolder.nameView.setText(dataAry.get(position).getItem_name());
                                }

                                // Price precedence is an explicit price, then item_total, then
                                // price_per_unit times quantity, with a missing unit price read as
                                // "0". Example: unit "2.50" and quantity "3" show "7.50".
                                // Integer.valueOf throws on a non-integer quantity; the outer
                                // catch swallows it and leaves the row partly bound.
                                if (!TextUtils.isEmpty(dataAry.get(position).getPrice())) {
                                    float price = Utils.parseFloat(dataAry.get(position).getPrice());
                                    Timber.tag("MODDEBUG").v("1" + String.valueOf(price));
                                    itemHolder.priceView.setText(String.format(Locale.US, "%.2f", price));
                                } else {
                                    if (TextUtils.isEmpty(dataAry.get(position).getItem_total())) {
                                        String price = dataAry.get(position).getPrice_per_unit();
                                        if (price == null) {
                                            price = "0";
                                        }
                                        float totalPrice = Utils.parseFloat(price) * Integer.valueOf(dataAry.get(position).getQuantity());
                                        Timber.tag("MODDEBUG").v("2" + String.valueOf(totalPrice));
                                        itemHolder.priceView.setText(String.format(Locale.US, "%.2f", totalPrice));
                                    } else {
                                        float itemTotal = Utils.parseFloat(dataAry.get(position).getItem_total());
                                        Timber.tag("MODDEBUG").v("3" + String.valueOf(itemTotal));
                                        itemHolder.priceView.setText(String.format(Locale.US, "%.2f", itemTotal));
                                    }
                                }
                                // Modifiers, technician name and comment
                                try {

                                    // The modifier area opens when there are modifiers, a comment,
                                    // or a technician name other than empty or a single space. It
                                    // is cleared first so a reused holder doesn't keep old lines.
                                    // Lines are added in order: technician, each modifier, then
                                    // the comment. Any exception, including JSON errors, hides the
                                    // whole area through the catch below.
                                    if (dataAry.get(position).getItem_modified() != null || !TextUtils.isEmpty(dataAry.get(position).getItem_comment()) || (!TextUtils.isEmpty(dataAry.get(position).getTechnicianName()) && !dataAry.get(position).getTechnicianName().equals(" "))) {
                                        itemHolder.modView.setVisibility(View.VISIBLE);
                                        itemHolder.modView.removeAllViews();
                                        if (!TextUtils.isEmpty(dataAry.get(position).getTechnicianName()) && !dataAry.get(position).getTechnicianName().equals(" ")) {
                                            LinearLayout.LayoutParams containerTechName = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                                            containerTechName.setMargins(15, 2, 5, 2);
                                            TextView TvTechName;
                                            TvTechName = new TextView(context);
                                            TvTechName.setLayoutParams(containerTechName);
                                            TvTechName.setTextColor(context.getResources().getColor(R.color.gray));
                                            TvTechName.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                            TvTechName.setPadding(10, 0, 0, 0);
                                            TvTechName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                                            TvTechName.setText(dataAry.get(position).getTechnicianName());
                                            itemHolder.modView.addView(TvTechName);
                                        }

                                        if (dataAry.get(position).getItem_modified() != null) {

                                            LinearLayout llMods;
                                            LinearLayout llNameAndPrice;
                                            TextView TvPriceModifier;
                                            TextView TvNameModifier;
                                            Timber.tag("MODDEBUG").v("MODIFIER: " + dataAry.get(position).getItem_modified().length());
                                            // item_modified holds a JSON array string. Each object
                                            // becomes one line: llMods holds llNameAndPrice
                                            // (quantity, then name), then the price, then an
                                            // optional void button. The colour block below walks
                                            // this exact nesting by child index.
                                            JSONArray modifiers = new JSONArray(dataAry.get(position).getItem_modified());
                                            for (int iterator = 0; iterator < modifiers.length(); iterator++) {
                                                Timber.tag("MODDEBUG").v("MOD: " + iterator);
                                                Timber.tag("MODDEBUG").v("In loop looking at modifier item " + dataAry.get(position).getItem_modified());

                                                JSONObject row = modifiers.getJSONObject(iterator);
                                                Timber.tag("JSON OBJECT").v(row.toString());
                                                llMods = new LinearLayout(context);
                                                LinearLayout.LayoutParams surchargeContainerLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                surchargeContainerLayout.setMargins(15, 2, 5, 2);
                                                llMods.setLayoutParams(surchargeContainerLayout);
                                                llMods.setGravity(Gravity.CENTER_VERTICAL);
                                                llMods.setOrientation(LinearLayout.HORIZONTAL);

                                                LinearLayout.LayoutParams containerNameAndPrice = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.9f);
                                                llNameAndPrice = new LinearLayout(context);
                                                llNameAndPrice.setOrientation(LinearLayout.HORIZONTAL);
                                                llNameAndPrice.setLayoutParams(containerNameAndPrice);

                                                // The quantity column has a fixed 50 dp width so
                                                // names line up across modifier lines whatever their
                                                // quantity text.
                                                final LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(Utils.dpToPx(context, 50), ViewGroup.LayoutParams.WRAP_CONTENT);
                                                TextView TvQuantityModifier;
                                                TvQuantityModifier = new TextView(context);
                                                TvQuantityModifier.setLayoutParams(containerLayoutParams);
                                                TvQuantityModifier.setTextColor(context.getResources().getColor(R.color.gray));
                                                TvQuantityModifier.setGravity(Gravity.CENTER);
                                                TvQuantityModifier.setPadding(5, 0, 0, 0);
                                                if (PaxSecondaryDisplay.this.sMode && PaxSecondaryDisplay.this.deviceDensity > 1) {
                                                    if(Build.MODEL.startsWith("AR")) {
                                                        TvQuantityModifier.setTextSize(TabletSize.ARIES_MEUNUACTIVITY_TICKET_FONT_SIZE);
                                                    }else {
                                                        TvQuantityModifier.setTextSize(TabletSize.SMALL_MENUACTIVITY_TICKET_MODS_FONT_SIZE);
                                                    }
                                                } else {
                                                    TvQuantityModifier.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                                                }

                                                // Quantity column rules, first match wins. Allergen
                                                // (by type or type2), temperature, a type2 of SIZE,
                                                // or a name containing "SIZE -" get a blank. Next
                                                // come quantity_fraction, then quantity. A type of
                                                // Weight or Glass shows "-", and anything else hides
                                                // the column. optString returns "" for a missing
                                                // key, so these tests don't throw on absent fields.
                                                if ((!TextUtils.isEmpty(row.optString("type")) && row.getString("type").equalsIgnoreCase("ALLERGEN")) || (!TextUtils.isEmpty(row.optString("type2")) && row.getString("type2").equalsIgnoreCase("ALLERGEN"))) {
                                                    TvQuantityModifier.setText(" ");
                                                } else if ((!TextUtils.isEmpty(row.optString("type")) && row.getString("type").equalsIgnoreCase("TEMPERATURE")) || (!TextUtils.isEmpty(row.optString("type2")) && row.getString("type2").equalsIgnoreCase("TEMPERATURE")) || (!TextUtils.isEmpty(row.optString("type2")) && row.getString("type2").equalsIgnoreCase("SIZE")) || (row.optString("name", "").contains("SIZE -"))) {
                                                    TvQuantityModifier.setText(" ");
                                                } else if (!TextUtils.isEmpty(row.optString("quantity_fraction"))) {
                                                    TvQuantityModifier.setText(row.getString("quantity_fraction"));
                                                } else if (!TextUtils.isEmpty(row.optString("quantity"))) {
                                                    TvQuantityModifier.setText(row.getString("quantity"));
                                                } else if (!TextUtils.isEmpty(row.optString("type"))) {
                                                    if (row.getString("type").equalsIgnoreCase("Weight") || row.getString("type").equalsIgnoreCase("Glass")) {
                                                        TvQuantityModifier.setText("-");
                                                    } else {
                                                        TvQuantityModifier.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    TvQuantityModifier.setVisibility(View.GONE);
                                                }

                                                LinearLayout.LayoutParams tvMod = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                                TvNameModifier = new TextView(context);
                                                TvNameModifier.setLayoutParams(tvMod);

                                                // Allergen or voided modifiers are red, unless the
                                                // parent item's is_void is set to anything other
                                                // than "no", in which case the name is gray. Java's
                                                // && binds tighter than ||, so each type test pairs
                                                // with its own emptiness check.
                                                if (!TextUtils.isEmpty(row.optString("type")) && row.getString("type").equalsIgnoreCase("ALLERGEN") || (!TextUtils.isEmpty(row.optString("type2")) && row.getString("type2").equalsIgnoreCase("ALLERGEN")) || row.has("is_void") && row.getString("is_void").equalsIgnoreCase("yes")) {
                                                    if (dataAry.get(position).getIs_void() != null && !dataAry.get(position).getIs_void().equalsIgnoreCase("no")) {
                                                        TvNameModifier.setTextColor(context.getResources().getColor(R.color.gray));
                                                    } else {
                                                        TvQuantityModifier.setTextColor(Color.RED);
                                                        TvNameModifier.setTextColor(Color.RED);
                                                    }
                                                } else {
                                                    TvNameModifier.setTextColor(context.getResources().getColor(R.color.gray));
                                                }
                                                TvNameModifier.setGravity(Gravity.CENTER_VERTICAL);
                                                TvNameModifier.setPadding(5, 0, 0, 0);
                                                if (PaxSecondaryDisplay.this.sMode && PaxSecondaryDisplay.this.deviceDensity > 1) {
                                                    if(Build.MODEL.startsWith("Ar")){
                                                        Timber.i("****************************************************hitting aries block here");
                                                        TvNameModifier.setTextSize(TabletSize.ARIES_MEUNUACTIVITY_TICKET_FONT_SIZE);
                                                    }else{
                                                        TvNameModifier.setTextSize(TabletSize.SMALL_MENUACTIVITY_TICKET_MODS_FONT_SIZE);
                                                    }
                                                } else {
                                                    if (Build.MODEL.startsWith("Ar")) {
                                                        Timber.i("****************************************************hitting aries block here");
                                                        TvNameModifier.setTextSize(TabletSize.ARIES_MEUNUACTIVITY_TICKET_FONT_SIZE);
                                                    } else {
                                                        TvNameModifier.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                                    }
                                                }
                                                // special_instruction, when present and non-empty,
                                                // replaces the modifier name.
                                                if (TextUtils.isEmpty(row.optString("special_instruction"))) {
                                                    TvNameModifier.setText(row.getString("name"));
                                                } else {
                                                    TvNameModifier.setText(row.getString("special_instruction"));
                                                }


                                                // Quantity is added before the name; the colour
                                                // block later reads them back as children 0 and 1.
                                                llNameAndPrice.addView(TvQuantityModifier);
                                                llNameAndPrice.addView(TvNameModifier);

                                                LinearLayout.LayoutParams pricingParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.1f);
                                                TvPriceModifier = new TextView(context);
                                                TvPriceModifier.setLayoutParams(pricingParams);
                                                TvPriceModifier.setTextColor(context.getResources().getColor(R.color.gray));
                                                TvPriceModifier.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                                TvPriceModifier.setPadding(0, 0, 5, 0);
                                                if (PaxSecondaryDisplay.this.sMode && PaxSecondaryDisplay.this.deviceDensity > 1) {
                                                    if(Build.MODEL.startsWith("Ar")){
                                                        TvPriceModifier.setTextSize(TabletSize.ARIES_MEUNUACTIVITY_TICKET_FONT_SIZE);
                                                    }else{
                                                        TvPriceModifier.setTextSize(TabletSize.SMALL_MENUACTIVITY_TICKET_MODS_FONT_SIZE);
                                                    }
                                                } else {
                                                    if(Build.MODEL.startsWith("Ar")) {
                                                        TvPriceModifier.setTextSize(TabletSize.ARIES_MEUNUACTIVITY_TICKET_FONT_SIZE);
                                                    }else {
                                                        TvPriceModifier.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                                    }
                                                }
                                                // The price key is price_per_unit when the object
                                                // has it, and price otherwise.
                                                String price_string = "price";
                                                if (row.has("price_per_unit")) {
                                                    price_string = "price_per_unit";
                                                }
                                                Timber.tag("MODDEBUG").v("price string found price per unit");
                                                Timber.tag("MODDEBUG").v("Setting price string to " + price_string);
                                                // Allergens show a blank price. Values starting with
                                                // "(" or containing a space are shown raw. Otherwise
                                                // the number gets two decimals, in parentheses when
                                                // the parent item is not "New" and the modifier type
                                                // is not "Modifier". Example: an old item's modifier
                                                // with type "Topping" and price "1.5" shows
                                                // "(1.50)", and a new item's shows "1.50". A row
                                                // with no price key shows an empty price.
                                                if ((!TextUtils.isEmpty(row.optString("type")) && row.getString("type").equalsIgnoreCase("ALLERGEN")) || (!TextUtils.isEmpty(row.optString("type2")) && row.getString("type2").equalsIgnoreCase("ALLERGEN"))) {
                                                    TvPriceModifier.setText(" ");
                                                } else if (row.has(price_string)) {
                                                    if (!row.getString(price_string).equalsIgnoreCase("0.00") || !row.getString(price_string).equalsIgnoreCase("0")) {
                                                        if (row.getString(price_string).startsWith("(")) {
                                                            Timber.tag("HEREEE 1").v("HERE");
                                                            TvPriceModifier.setText(row.getString(price_string));
                                                        } else if (row.getString(price_string).contains(" ")) {
                                                            Timber.tag("HEREEE 2").v("HERE");
                                                            TvPriceModifier.setText(row.getString(price_string));
                                                        } else {
                                                            try {
                                                                double mDoub = Utils.parseDouble(row.getString(price_string));
                                                                if (!ticketItem.getNew_item().equalsIgnoreCase("New") && !row.getString("type").equalsIgnoreCase("Modifier")) {
                                                                    Timber.tag("HEREEE 4").v("HERE");
                                                                    TvPriceModifier.setText(String.format(Locale.US, "(%.2f)", mDoub));
                                                                } else {
                                                                    Timber.tag("HEREEE 3").v("HERE");
                                                                    TvPriceModifier.setText(String.format(Locale.US, "%.2f", mDoub));
                                                                }

                                                            } catch (Exception e) {
                                                                // Reached when parsing fails, or when the row has no
                                                                // "type" key and getString throws. The retry parses
                                                                // again and, if it succeeds, always shows the
                                                                // bracketed form. Example: price "1.5" without a
                                                                // type on an old item lands here and shows "(1.50)".
                                                                // If the retry fails too, the price stays empty.
                                                                try {
                                                                    double mDoub = Utils.parseDouble(row.getString(price_string));
                                                                    Timber.tag("HEREEE 5").v("HERE");
                                                                    TvPriceModifier.setText(String.format(Locale.US, "(%.2f)", mDoub));
                                                                } catch (Exception ignore) {
                                                                }

                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    } else {
                                                        Timber.tag("HEREEE 6").v("HERE");
                                                        TvPriceModifier.setText("");
                                                    }
                                                } else {
                                                    Timber.tag("HEREEE 6").v("HERE");
                                                    TvPriceModifier.setText("");
                                                }

                                                llMods.addView(llNameAndPrice);
                                                llMods.addView(TvPriceModifier);

                                                // Void items strike through every modifier line. The
                                                // flags are copied from the item's own name and
                                                // price views with the strike flag added.
                                                if (dataAry.get(position).getIs_void() != null && safeString(dataAry.get(position).getIs_void()).equalsIgnoreCase("Yes")) {
                                                    TvNameModifier.setPaintFlags(itemHolder.nameView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                                    TvPriceModifier.setPaintFlags(itemHolder.priceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                                }
                                                //void buttons here
                                                {
                                                    // These sizes replace those set when the views were
                                                    // created, so this block decides the final modifier
                                                    // font sizes in sp.
                                                    if (PaxSecondaryDisplay.this.sMode && PaxSecondaryDisplay.this.deviceDensity > 1 && !Build.MODEL.startsWith("Ar")) {
                                                        TvNameModifier.setTextSize(TypedValue.COMPLEX_UNIT_SP, TabletSize.SMALL_MENUACTIVITY_TICKET_MODS_FONT_SIZE);
                                                        TvPriceModifier.setTextSize(TypedValue.COMPLEX_UNIT_SP, TabletSize.SMALL_MENUACTIVITY_TICKET_MODS_FONT_SIZE);
                                                    } else {
                                                        if (Build.MODEL.startsWith("Ar")) {
                                                            TvNameModifier.setTextSize(TypedValue.COMPLEX_UNIT_SP, TabletSize.ARIES_MEUNUACTIVITY_TICKET_FONT_SIZE);
                                                            TvPriceModifier.setTextSize(TypedValue.COMPLEX_UNIT_SP, TabletSize.ARIES_MEUNUACTIVITY_TICKET_PRICE_FONT_SIZE);
                                                        } else {
                                                            TvNameModifier.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                                                            TvPriceModifier.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                                                        }
                                                    }
                                                    Timber.tag(TAG).v("is manger " + sm.getManager().equalsIgnoreCase("yes"));
                                                    // Manager sessions on old, non-void items get a void
                                                    // button at the end of each modifier line. Old,
                                                    // not-void parent items also get red modifier name
                                                    // and price text here.
                                                    if (dataAry.get(position).getNew_item().equalsIgnoreCase("old") && (sm.getManager().equalsIgnoreCase("yes") && !safeString(dataAry.get(position).getIs_void()).equalsIgnoreCase("Yes"))) {
                                                        // The value is discarded, but getString throws when
                                                        // the modifier has no "id". The outer catch then
                                                        // hides the whole modifier area.
                                                        row.getString("id");
                                                        final LinearLayout.LayoutParams imageBtnLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                                        ImageButton x_btn = new ImageButton(context);
                                                        x_btn.setLayoutParams(imageBtnLayout);
                                                        x_btn.setImageResource(R.drawable.minus_b);
                                                        x_btn.setBackground(null);
                                                        x_btn.setCropToPadding(true);

                                                        if (dataAry.get(position).getIs_void() != null && dataAry.get(position).getIs_void().equalsIgnoreCase("no")) {
                                                            TvNameModifier.setTextColor(context.getResources().getColor(R.color.red));
                                                            TvPriceModifier.setTextColor(context.getResources().getColor(R.color.red));
                                                        }

                                                        //For retail or allergen mods the image button stays invisible
                                                        boolean isRetailType = sm.getSoftPointType().equalsIgnoreCase("Retail");
                                                        // Retail businesses and allergen modifiers get the
                                                        // button INVISIBLE rather than GONE, so it still
                                                        // takes space and the prices line up with lines that
                                                        // show it. Tablet mode pads it 25, 2, 15, 2 with
                                                        // CENTER_INSIDE scaling.
                                                        if (isRetailType || row.optString("type", "").equalsIgnoreCase("ALLERGEN") || (row.optString("type2", "").equalsIgnoreCase("ALLERGEN"))) {
                                                            x_btn.setVisibility(View.INVISIBLE);
                                                            if (PaxSecondaryDisplay.this.sMode && PaxSecondaryDisplay.this.deviceDensity > 1) {
                                                                x_btn.setPadding(25, 2, 15, 2);
                                                                x_btn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                                            } else {
                                                                x_btn.setPadding(0, 0, 0, 0);
                                                            }
                                                        } else {
                                                            if (PaxSecondaryDisplay.this.sMode && PaxSecondaryDisplay.this.deviceDensity > 1) {
                                                                x_btn.setPadding(25, 2, 15, 2);
                                                                x_btn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                                            } else {
                                                                x_btn.setPadding(x_btn.getPaddingLeft(), 2, x_btn.getPaddingRight(), 2);
                                                            }
                                                        }

                                                        // Lines with a button get start and end margins of
                                                        // 25 px and 2 px; lines without one get a 55 px end
                                                        // margin instead (else branch below).
                                                        LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) llMods.getLayoutParams();
                                                        mParams.setMargins(25, 0, 2, 0);


                                                        // A modifier that is already voided is struck
                                                        // through and its button hidden, but the button
                                                        // still takes space. Red text is kept when the
                                                        // parent item's is_void is "no".
                                                        if (row.optString("is_void") != null && (!row.optString("is_void").equalsIgnoreCase("") && row.optString("is_void").equalsIgnoreCase("yes"))) {

                                                            TvNameModifier.setPaintFlags(itemHolder.nameView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                                            TvPriceModifier.setPaintFlags(itemHolder.priceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                                            x_btn.setLayoutParams(imageBtnLayout);
                                                            x_btn.setImageResource(R.drawable.minus_b);
                                                            x_btn.setBackground(null);
                                                            x_btn.setCropToPadding(true);
                                                            x_btn.setVisibility(View.INVISIBLE);
                                                            if (PaxSecondaryDisplay.this.sMode && PaxSecondaryDisplay.this.deviceDensity > 1) {
                                                                x_btn.setPadding(25, 2, 15, 2);
                                                                x_btn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                                            } else {
                                                                x_btn.setPadding(0, 0, 0, 0);
                                                            }

                                                            if (dataAry.get(position).getIs_void() != null && dataAry.get(position).getIs_void().equalsIgnoreCase("no")) {
                                                                TvNameModifier.setTextColor(context.getResources().getColor(R.color.red));
                                                                TvPriceModifier.setTextColor(context.getResources().getColor(R.color.red));
                                                            }
                                                        }
                                                        llMods.addView(x_btn);
                                                    } else {
                                                        LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) llMods.getLayoutParams();
                                                        mParams.setMarginEnd(55);
                                                    }

                                                }
                                                itemHolder.modView.addView(llMods);
                                            }
                                        }
                                        // The comment line is added last, after all modifier
                                        // lines, with the same 12 sp gray style as modifier names.
                                        if (!TextUtils.isEmpty(dataAry.get(position).getItem_comment())) {
                                            LinearLayout.LayoutParams containerParamsComment = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                                            containerParamsComment.setMargins(15, 2, 5, 2);
                                            TextView TvComment;
                                            TvComment = new TextView(context);
                                            TvComment.setLayoutParams(containerParamsComment);
                                            TvComment.setTextColor(context.getResources().getColor(R.color.gray));
                                            TvComment.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                            TvComment.setPadding(5, 0, 0, 0);
                                            TvComment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                            TvComment.setText(dataAry.get(position).getItem_comment());
                                            itemHolder.modView.addView(TvComment);
                                        }
                                    } else {
                                        itemHolder.modView.setVisibility(View.GONE);
                                        itemHolder.modView.removeAllViews();
                                    }

                                } catch (Exception e) {
                                    itemHolder.modView.setVisibility(View.GONE);
                                    e.printStackTrace();
                                }

                                // Row colours for selected, void and regular items
                                try {
                                    // Selected rows and void rows use white text. Void rows
                                    // rewrite name and price as struck-through HTML with a "(Void)
                                    // " prefix. Selected rows that are not void re-parse their
                                    // current text as HTML and take the selected background. API
                                    // 24 (N) and later use the fromHtml overload with a mode flag.
                                    if (dataAry.get(position).isSelected() || safeString(dataAry.get(position).getIs_void()).equalsIgnoreCase("Yes")) {

                                        if (safeString(dataAry.get(position).getIs_void()).equalsIgnoreCase("Yes")) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                itemHolder.nameView.setText(Html.fromHtml("<strike>" + "(Void) " + dataAry.get(position).getItem_name() + "</strike>", Html.FROM_HTML_MODE_LEGACY));
                                                itemHolder.priceView.setText(Html.fromHtml("<strike>" + itemHolder.priceView.getText().toString() + "</strike>", Html.FROM_HTML_MODE_LEGACY));
                                            } else {
                                                itemHolder.nameView.setText(Html.fromHtml("<strike>" + "(Void) " + dataAry.get(position).getItem_name() + "</strike>"));
                                                itemHolder.priceView.setText(Html.fromHtml("<strike>" + itemHolder.priceView.getText().toString() + "</strike>"));
                                            }

                                        } else {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                itemHolder.nameView.setText(Html.fromHtml(itemHolder.nameView.getText().toString(), Html.FROM_HTML_MODE_LEGACY));
                                                itemHolder.priceView.setText(Html.fromHtml(itemHolder.priceView.getText().toString(), Html.FROM_HTML_MODE_LEGACY));

                                            } else {
                                                itemHolder.nameView.setText(Html.fromHtml(itemHolder.nameView.getText().toString()));
                                                itemHolder.priceView.setText(Html.fromHtml(itemHolder.priceView.getText().toString()));
                                            }
                                            ((ItemViewHolder) holder).container.setBackgroundColor(context.getResources().getColor(R.color.bg_ticket_selected));
                                        }

                                        itemHolder.nameView.setTextColor(Color.WHITE);
                                        itemHolder.priceView.setTextColor(Color.WHITE);
                                        itemHolder.txtSeat.setTextColor(Color.WHITE);
                                        // Walks the modifier area. Direct TextViews are the
                                        // technician and comment lines; any other child is taken
                                        // as a modifier line, whose first child holds quantity and
                                        // name and whose second child is the price. A name that is
                                        // already red stays red.
                                        if (itemHolder.modView.getChildCount() > 0) {
                                            for (int nodeIndex = 0; nodeIndex < itemHolder.modView.getChildCount(); nodeIndex++) {
                                                if (itemHolder.modView.getChildAt(nodeIndex) instanceof TextView) {
                                                    TextView node = (TextView) itemHolder.modView.getChildAt(nodeIndex);
                                                    node.setTextColor(Color.WHITE);
                                                } else {
                                                    LinearLayout mainHolder = (LinearLayout) itemHolder.modView.getChildAt(nodeIndex);
                                                    LinearLayout subHolder = (LinearLayout) mainHolder.getChildAt(0);
                                                    TextView node = (TextView) subHolder.getChildAt(0);
                                                    node.setTextColor(Color.WHITE);
                                                    TextView node1 = (TextView) subHolder.getChildAt(1);
                                                    if (node1.getCurrentTextColor() != Color.RED) {
                                                        node1.setTextColor(Color.WHITE);
                                                    }
                                                    TextView node2 = (TextView) mainHolder.getChildAt(1);
                                                    node2.setTextColor(Color.WHITE);
                                                }
                                            }
                                        }
                                    } else {

                                        // Rows that are neither selected nor void get black item
                                        // text and gray modifier text; modifier names and prices
                                        // already red are left red.
                                        itemHolder.nameView.setTextColor(Color.BLACK);
                                        itemHolder.priceView.setTextColor(Color.BLACK);
                                        itemHolder.txtSeat.setTextColor(Color.BLACK);
                                        if (itemHolder.modView.getChildCount() > 0) {
                                            for (int nodeIndex = 0; nodeIndex < itemHolder.modView.getChildCount(); nodeIndex++) {
                                                if (itemHolder.modView.getChildAt(nodeIndex) instanceof TextView) {
                                                    TextView node = (TextView) itemHolder.modView.getChildAt(nodeIndex);
                                                    node.setTextColor(context.getResources().getColor(R.color.gray));
                                                } else {
                                                    LinearLayout mainHolder = (LinearLayout) itemHolder.modView.getChildAt(nodeIndex);
                                                    LinearLayout subHolder = (LinearLayout) mainHolder.getChildAt(0);
                                                    TextView node = (TextView) subHolder.getChildAt(0);
                                                    node.setTextColor(context.getResources().getColor(R.color.gray));
                                                    TextView node1 = (TextView) subHolder.getChildAt(1);
                                                    if (node1.getCurrentTextColor() != Color.RED) {
                                                        node1.setTextColor(context.getResources().getColor(R.color.gray));
                                                    }
                                                    TextView node2 = (TextView) mainHolder.getChildAt(1);
                                                    if (node2.getCurrentTextColor() != Color.RED) {
                                                        node2.setTextColor(context.getResources().getColor(R.color.gray));
                                                    }

                                                }
                                            }
                                        }

                                        // Old items alternate by position, with color_light_blue
                                        // on even positions and a fixed ARGB constant on odd ones.
                                        // Any other new_item value takes another fixed constant.
                                        // This comparison is case-sensitive.
                                        if (dataAry.get(position).getNew_item().equals("old")) {

                                            if (position % 2 == 0) {
                                                ((ItemViewHolder) holder).container.setBackgroundColor(getResources().getColor(R.color.color_light_blue));
                                            } else {
                                                ((ItemViewHolder) holder).container.setBackgroundColor(0xFFC1DEF0);
                                            }

                                        } else {
                                            ((ItemViewHolder) holder).container.setBackgroundColor(0xFFffa500);

                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    } catch (Exception e) {
                    }

                } else if (holder instanceof FooterViewHolder) {
                    // Footer: rebuilds one line for each payment in mItemPaymentList, each
                    // followed by a non-cash adjustment line when one applies. The container is
                    // cleared first so rebinding doesn't duplicate lines.
                    FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                    ImageView x_button;

                    TextView tone, tv_SeatNum;
                    LinearLayout mLayoutPaymentButton;

                    footerViewHolder.layoutContainer.removeAllViews();

                    for (int i = 0; i < mItemPaymentList.size(); i++) {
                        TicketPayments ticketPayments = mItemPaymentList.get(i);
                        ticketPayments.getOmnivore_tender_type().equalsIgnoreCase("CHECK");

                        final RelativeLayout rl_parent = new RelativeLayout(context);

                        final LinearLayout.LayoutParams rl_params;
                        // Plain payments get a fixed 40 dp height, and payments with modifiers
                        // wrap their content, as in the in-list payment line.
                        if (ticketPayments.getPaymentModifieds() == null || ticketPayments.getPaymentModifieds().size() == 0) {
                            rl_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dpToPx(context, 40));
                        } else {

                            rl_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                        }
                        rl_parent.setLayoutParams(rl_params);

                        // Unlike the in-list payment line, the footer tender text has no
                        // CENTER_VERTICAL rule, and its size follows tablet mode.
                        tone = new TextView(context);

                        final RelativeLayout.LayoutParams tv_Params = new RelativeLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        tv_Params.addRule(RelativeLayout.START_OF, R.id.layoutPaymentButtons);
                        tone.setId(R.id.layoutPaymentType);
                        tone.setLayoutParams(tv_Params);
                        tone.setPadding(Utils.dpToPx(context, 5), 0, Utils.dpToPx(context, 5), 0);
                        if (PaxSecondaryDisplay.this.sMode && PaxSecondaryDisplay.this.deviceDensity > 1) {
                            tone.setTextSize(TypedValue.COMPLEX_UNIT_SP, TabletSize.SMALL_MENUACTIVITY_TICKET_FONT_SIZE);
                        } else {
                            tone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                        }
                        // A tender name with a translation resource is replaced by the localised
                        // string. An id of 0 means there is none, and the raw name stays.
                        String tender_type = ticketPayments.getTender_type_name();
                        int tender_type_id = InAppTranslationHelper.getTicketTypeResourceid(tender_type);
                        if (tender_type_id != 0) {
                            tender_type = context.getResources().getString(tender_type_id);
                        }
                        // A client name is shown when either part is non-empty. If tender, dash
                        // and name together exceed 25 characters, the text gets a 60 dp tall box
                        // and the name part is scaled to 0.9 in tablet mode or 0.75 otherwise.
                        // Example: a 4-letter tender plus " - " plus a 20-character name makes 27
                        // characters, so it is scaled. The span starts right after the tender
                        // name, so it covers the dash too.
                        if ((ticketPayments.getClient_first_name() != null && !ticketPayments.getClient_first_name().equalsIgnoreCase("")) || (ticketPayments.getClient_last_name() != null && !ticketPayments.getClient_last_name().equalsIgnoreCase(""))) {
                            String mName = tender_type + " - " + ticketPayments.getClient_first_name() + " " + ticketPayments.getClient_last_name();
                            if (mName.length() > 25) {
                                LinearLayout.LayoutParams container = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dpToPx(context, 60));
                                tone.setLayoutParams(container);
                                tone.setPadding(10, 5, 10, 5);

                                SpannableString span = new SpannableString(tender_type + " - " + ticketPayments.getClient_first_name() + " " + ticketPayments.getClient_last_name());
                                if (PaxSecondaryDisplay.this.sMode && PaxSecondaryDisplay.this.deviceDensity > 1) {
                                    span.setSpan(new RelativeSizeSpan(0.9f), tender_type.length(), (tender_type + " - "
                                            + ticketPayments.getClient_first_name() + " "
                                            + ticketPayments.getClient_last_name()).length(), 0);
                                } else {
                                    span.setSpan(new RelativeSizeSpan(0.75f), tender_type.length(), (tender_type + " - "
                                            + ticketPayments.getClient_first_name() + " "
                                            + ticketPayments.getClient_last_name()).length(), 0);
                                }
                                tone.setText(span);

                            } else {
                                tone.setText(tender_type + " - " + ticketPayments.getClient_first_name() + " " + ticketPayments.getClient_last_name());
                            }

                            tone.setGravity(Gravity.CENTER_VERTICAL);
                            tone.setTextColor(context.getResources().getColor(R.color.gray));

                            rl_parent.addView(tone);
                        } else {
                            tone.setText(tender_type);
                            tone.setGravity(Gravity.CENTER_VERTICAL);
                            tone.setTextColor(context.getResources().getColor(R.color.gray));
                            rl_parent.addView(tone);
                        }


                        // The strip is added after the tender text, so the tender text is child 0
                        // of the line and the strip is child 1. The click handler relies on that
                        // order.
                        mLayoutPaymentButton = new LinearLayout(context);
                        final RelativeLayout.LayoutParams mLayoutParamsPaymentButton = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        mLayoutParamsPaymentButton.addRule(RelativeLayout.ALIGN_PARENT_END);
                        mLayoutPaymentButton.setLayoutParams(mLayoutParamsPaymentButton);
                        mLayoutPaymentButton.setGravity(Gravity.CENTER_VERTICAL);
                        mLayoutPaymentButton.setOrientation(LinearLayout.HORIZONTAL);
                        mLayoutPaymentButton.setId(R.id.layoutPaymentButtons);
                        rl_parent.addView(mLayoutPaymentButton);

                        // Footer seat labels appear only for Restaurant businesses on Table
                        // orders. Here the amount is strip child 1 exactly when a seat label
                        // exists, which matches the Table-only recolouring in the click handler.
                        if (sm.getSoftPointType().equalsIgnoreCase("Restaurant") && (PaxSecondaryDisplay.this.type_of_order != null && PaxSecondaryDisplay.this.type_of_order.equalsIgnoreCase("Table"))) {
                            tv_SeatNum = new TextView(context);
                            LinearLayout.LayoutParams mLayoutParamsSeatNum;
                            mLayoutParamsSeatNum = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            mLayoutParamsSeatNum.rightMargin = Utils.dpToPx(context, 5);
                            tv_SeatNum.setLayoutParams(mLayoutParamsSeatNum);
                            tv_SeatNum.setGravity(Gravity.CENTER_VERTICAL);
                            tv_SeatNum.setPadding(0, 0, 0, 0);
                            tv_SeatNum.setTextColor(context.getResources().getColor(R.color.gray));

                            if (!TextUtils.isEmpty(ticketPayments.getSeat()) && (ticketPayments.getSeat().equals("99"))) {
                                tv_SeatNum.setText(context.getString(R.string.msg_seat_all));
                            } else {
                                tv_SeatNum.setText(context.getString(R.string.msg_seat_sapce) + ticketPayments.getSeat());
                            }
                            mLayoutPaymentButton.addView(tv_SeatNum);

                        }
                        int margin = Utils.dpToPx(context, 8);
                        final TextView tip = new TextView(context);
                        final LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        tipParams.leftMargin = Utils.dpToPx(context, 10);
                        tip.setLayoutParams(tipParams);
                        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                        tip.setGravity(Gravity.END);
                        tip.setPadding(margin, 0, 0, 0);
                        tip.setTextColor(context.getResources().getColor(R.color.gray));
                        mLayoutPaymentButton.addView(tip);
                        x_button = new ImageView(context);
                        final LinearLayout.LayoutParams x_buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        final int x_button_Margin = Utils.dpToPx(context, 5);
                        x_buttonParams.setMargins(Utils.dpToPx(context, 4), x_button_Margin, margin, x_button_Margin);
                        x_button.setLayoutParams(x_buttonParams);

                        // Icon choice and enabling follow the same business-type and credit card
                        // rules as the in-list payment line.
                        if (sm.getSoftPointType().equalsIgnoreCase("Retail")) {
                            if ((ticketPayments.getOmnivore_tender_type()).equalsIgnoreCase("Credit Card")) {
                                x_button.setEnabled(false);
                                Timber.tag(TAG).v("Button Disabled");
                            }

                            x_button.setBackgroundResource(R.drawable.minus_b);

                        } else {

                            //For Omnivore Payments
                            if (ticketPayments.getOmnivore_tender_type().equalsIgnoreCase("Credit Card")) {
                                x_button.setBackgroundResource(R.drawable.ic_transfer);
                            } else {
                                x_button.setBackgroundResource(R.drawable.minus_b);

                            }

                        }
                        mLayoutPaymentButton.addView(x_button);

                        // Amount formatting follows the in-list payment line: raw if it starts
                        // with "(", otherwise two decimals, parenthesised except for SURCHARGE,
                        // Gratuity and Purchase Gift Card.
                        String mPaid = ticketPayments.getPaid();
                        if (mPaid.trim().startsWith("(")) {
                            tip.setText(mPaid);
                        } else {
                            double mDoubleValue = 0;
                            try {
                                mDoubleValue = Utils.parseDouble(mPaid);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String doubleString = String.format(Locale.US, "%.2f", mDoubleValue);
                            Timber.tag("Check  ").e("*********** string" + doubleString);
                            int index = doubleString.indexOf(".");
                            int length = doubleString.length() - 2;
                            if (index == length && length > 0) {
                                doubleString = doubleString + "0";
                            }
                            if (!ticketPayments.getOmnivore_tender_type().equalsIgnoreCase("SURCHARGE") && (!ticketPayments.getOmnivore_tender_type().equalsIgnoreCase("Gratuity")) && (!ticketPayments.getTender_type_name().equalsIgnoreCase("Purchase Gift Card"))) {
                                tip.setText("(" + doubleString + ")");
                            } else {
                                tip.setText(doubleString);
                            }
                        }


                        // Uses the footer's adapter position, so every line in the footer gets the
                        // same background parity. The selected colour set on click overrides it.
                        if ((position % 2) != 0) {
                            rl_parent.setBackgroundColor(context.getResources().getColor(R.color.bg_detail_header));
                        } else {
                            rl_parent.setBackgroundColor(context.getResources().getColor(R.color.bg_ticket_2));
                        }


                        // An inactive payment or a session with cancelling set to "No" hides the
                        // icon and gives the amount a 10 dp end margin.
                        if (!ticketPayments.getStatus().equalsIgnoreCase("Active")) {
                            x_button.setVisibility(View.GONE);
                            tipParams.rightMargin = Utils.dpToPx(context, 10);
                            tip.setLayoutParams(tipParams);
                        }

                        if (sm.getCancelPayment().equalsIgnoreCase("No")) {
                            x_button.setVisibility(View.GONE);
                            tipParams.rightMargin = Utils.dpToPx(context, 10);
                            tip.setLayoutParams(tipParams);
                        }

                        // Footer modifier lines stack vertically, 10 dp below the tender text.
                        // They get 40 dp end padding while the icon is visible, so prices don't
                        // sit under it.
                        try {
                            if (ticketPayments.getPaymentModifieds() != null && ticketPayments.getPaymentModifieds().size() != 0) {
                                RelativeLayout.LayoutParams myParams = (RelativeLayout.LayoutParams) tone.getLayoutParams();
                                myParams.removeRule(RelativeLayout.CENTER_VERTICAL);
                                tone.setLayoutParams(myParams);
                                LinearLayout myLayout = new LinearLayout(context);
                                final RelativeLayout.LayoutParams myParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                myParams1.setMargins(0, Utils.dpToPx(context, 10), 5, 2);
                                myParams1.addRule(RelativeLayout.BELOW, R.id.layoutPaymentType);
                                myLayout.setLayoutParams(myParams1);
                                myLayout.setOrientation(LinearLayout.VERTICAL);
                                if (x_button.getVisibility() == View.VISIBLE) {
                                    myLayout.setPadding(0, 0, Utils.dpToPx(context, 40), 0);
                                }

                                ArrayList<PaymentModified> mods = ticketPayments.getPaymentModifieds();
                                LinearLayout mll;
                                TextView leftTv;
                                for (int k = 0; k < mods.size(); k++) {
                                    PaymentModified mod = mods.get(k);
                                    mll = new LinearLayout(context);
                                    LinearLayout.LayoutParams surchargeContainerLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    surchargeContainerLayout.setMargins(15, 2, 5, 2);
                                    mll.setLayoutParams(surchargeContainerLayout);
                                    mll.setWeightSum(2f);
                                    mll.setGravity(Gravity.CENTER_VERTICAL);
                                    mll.setOrientation(LinearLayout.HORIZONTAL);

                                    final LinearLayout.LayoutParams leftTvparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, .8f);
                                    leftTv = new TextView(context);
                                    leftTv.setLayoutParams(leftTvparams);
                                    leftTv.setTextColor(context.getResources().getColor(R.color.gray));
                                    leftTv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                                    leftTv.setPadding(5, 0, 0, 0);
                                    leftTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                    // Leading whitespace is stripped from modifier names in the
                                    // footer only; the in-list payment line shows names as given.
                                    leftTv.setText(mod.getName().replaceAll("^\\s+", "")); // Strip whitespace from start
                                    TextView rightTv;
                                    final LinearLayout.LayoutParams rightTvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.2f);
                                    rightTv = new TextView(context);
                                    rightTv.setLayoutParams(rightTvParams);
                                    rightTv.setTextColor(context.getResources().getColor(R.color.gray));
                                    rightTv.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                                    rightTv.setPadding(15, 0, 5, 0);
                                    rightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                    rightTv.setText(mod.getPrice());

                                    mll.addView(leftTv);
                                    mll.addView(rightTv);
                                    myLayout.addView(mll);
                                }
                                rl_parent.addView(myLayout);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The payment is stored as the tag and read back in the click handler,
                        // which needs it to update selectedPayments.
                        footerViewHolder.layoutContainer.addView(rl_parent);
                        rl_parent.setTag(ticketPayments);
                        // Tapping toggles the payment in selectedPayments and recolours this line
                        // in place, for Restaurant businesses only; other business types ignore
                        // taps. Because the state lives in selectedPayments, an in-list payment
                        // line rebound later shows the same selection.
                        rl_parent.setOnClickListener(view -> {
                            TicketPayments payment = (TicketPayments) rl_parent.getTag();
                            if (sm.getSoftPointType().equalsIgnoreCase("Restaurant")) {
                                if (PaxSecondaryDisplay.this.selectedPayments.contains(payment)) {
                                    selectedPayments.remove(payment);
                                    rl_parent.setBackgroundColor(context.getResources().getColor(R.color.bg_ticket_2));
                                    ((TextView) (rl_parent.getChildAt(0))).setTextColor(context.getResources().getColor(R.color.gray));

                                    LinearLayout viewGroup = ((LinearLayout) rl_parent.getChildAt(1));
                                    ((TextView) viewGroup.getChildAt(0)).setTextColor(context.getResources().getColor(R.color.gray));

                                    if (PaxSecondaryDisplay.this.type_of_order != null && PaxSecondaryDisplay.this.type_of_order.equalsIgnoreCase("Table")) {
                                        ((TextView) viewGroup.getChildAt(1)).setTextColor(context.getResources().getColor(R.color.gray));
                                    }

                                } else {
                                    selectedPayments.add(payment);
                                    rl_parent.setBackgroundColor(context.getResources().getColor(R.color.bg_ticket_selected));
                                    ((TextView) (rl_parent.getChildAt(0))).setTextColor(Color.WHITE);

                                    LinearLayout viewGroup1 = ((LinearLayout) rl_parent.getChildAt(1));
                                    ((TextView) viewGroup1.getChildAt(0)).setTextColor(Color.WHITE);

                                    if (PaxSecondaryDisplay.this.type_of_order != null && PaxSecondaryDisplay.this.type_of_order.equalsIgnoreCase("Table")) {
                                        ((TextView) viewGroup1.getChildAt(1)).setTextColor(Color.WHITE);
                                    }

                                }
                            }
                        });

                        // A non-cash adjustment line follows its payment unless the amount is
                        // null, empty, "0.00" or "0". Other spellings of zero, such as "0.0",
                        // still add a line.
                        if ((ticketPayments.getNon_cash_adj() != null)) {
                            non_cash_adj_tml = ticketPayments.getNon_cash_adj();
                            if (!(non_cash_adj_tml.equalsIgnoreCase("") || non_cash_adj_tml.equalsIgnoreCase("0.00") || non_cash_adj_tml.equalsIgnoreCase("0"))) {
                                RelativeLayout rl_layout = AddSurCharge(ticketPayments);
                                footerViewHolder.layoutContainer.addView(rl_layout);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception ends the bind silently and leaves the row partly built.
                e.toString();
            }
        }

        /**
         * Builds a payment-style line labelled "Non Cash Adjust" for the payment's non-cash
         * adjustment amount. It reuses the payment's seat, tender type, status and the session's
         * cancel setting for the seat label, the icon and its visibility. The caller adds the line
         * to the footer. It gets no tag and no click handler, so it cannot be selected.
         */
        private RelativeLayout AddSurCharge(TicketPayments ticketPayments) {
            RelativeLayout rl_parent;
            TextView tone;
            TextView tip;
            ImageView x_button;
            LinearLayout mLayoutPaymentButton;
            TextView tv_SeatNum;

            rl_parent = new RelativeLayout(context);
            final LinearLayout.LayoutParams rl_params;
            // The height rule matches the payment lines, although no modifier lines are drawn in
            // this row.
            if (ticketPayments.getPaymentModifieds() == null || ticketPayments.getPaymentModifieds().size() == 0) {
                rl_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dpToPx(context, 40));
            } else {

                rl_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            rl_parent.setLayoutParams(rl_params);

            tone = new TextView(context);

            final RelativeLayout.LayoutParams tv_Params = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);


            tv_Params.addRule(RelativeLayout.CENTER_VERTICAL);
            tv_Params.addRule(RelativeLayout.START_OF, R.id.layoutPaymentButtons);
            tone.setId(R.id.layoutPaymentType);
            tone.setLayoutParams(tv_Params);
            tone.setPadding(Utils.dpToPx(context, 5), 0, Utils.dpToPx(context, 5), 0);

            tone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

            tone.setText("Non Cash Adjust");
            tone.setGravity(Gravity.CENTER_VERTICAL);
            tone.setTextColor(context.getResources().getColor(R.color.gray));
            tone.setSingleLine(true);
            rl_parent.addView(tone);

            mLayoutPaymentButton = new LinearLayout(context);
            final RelativeLayout.LayoutParams mLayoutParamsPaymentButton = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mLayoutParamsPaymentButton.addRule(RelativeLayout.CENTER_VERTICAL);
            mLayoutParamsPaymentButton.addRule(RelativeLayout.ALIGN_PARENT_END);
            mLayoutPaymentButton.setLayoutParams(mLayoutParamsPaymentButton);
            mLayoutPaymentButton.setGravity(Gravity.CENTER_VERTICAL);
            mLayoutPaymentButton.setOrientation(LinearLayout.HORIZONTAL);
            mLayoutPaymentButton.setId(R.id.layoutPaymentButtons);
            rl_parent.addView(mLayoutPaymentButton);


            // The seat label follows the footer rule: Restaurant businesses on Table orders only.
            if (sm.getSoftPointType().equalsIgnoreCase("Restaurant") && (PaxSecondaryDisplay.this.type_of_order != null && PaxSecondaryDisplay.this.type_of_order.equalsIgnoreCase("Table"))) {
                tv_SeatNum = new TextView(context);
                LinearLayout.LayoutParams mLayoutParamsSeatNum;
                mLayoutParamsSeatNum = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mLayoutParamsSeatNum.rightMargin = Utils.dpToPx(context, 5);
                tv_SeatNum.setLayoutParams(mLayoutParamsSeatNum);
                tv_SeatNum.setGravity(Gravity.CENTER_VERTICAL);
                tv_SeatNum.setPadding(0, 0, 0, 0);
                tv_SeatNum.setTextColor(context.getResources().getColor(R.color.gray));
                if (!TextUtils.isEmpty(ticketPayments.getSeat()) && (ticketPayments.getSeat().equals("99"))) {
                    tv_SeatNum.setText(context.getString(R.string.msg_seat_all));
                } else {
                    tv_SeatNum.setText(context.getString(R.string.msg_seat_sapce) + ticketPayments.getSeat());
                }
                mLayoutPaymentButton.addView(tv_SeatNum);
            }
            int margin = Utils.dpToPx(context, 8);
            tip = new TextView(context);
            final LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tipParams.leftMargin = Utils.dpToPx(context, 10);
            tip.setLayoutParams(tipParams);
            tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tip.setGravity(Gravity.END);
            tip.setPadding(margin, 0, 0, 0);
            tip.setTextColor(context.getResources().getColor(R.color.gray));
            mLayoutPaymentButton.addView(tip);

            x_button = new ImageView(context);
            final LinearLayout.LayoutParams x_buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            final int x_button_Margin = Utils.dpToPx(context, 5);
            x_buttonParams.setMargins(Utils.dpToPx(context, 4), x_button_Margin, margin, x_button_Margin);
            x_button.setLayoutParams(x_buttonParams);
            if (sm.getSoftPointType().equalsIgnoreCase("Retail")) {
                if ((ticketPayments.getOmnivore_tender_type()).equalsIgnoreCase("Credit Card")) {
                    x_button.setEnabled(false);
                    Timber.tag(TAG).v("Button Disabled");
                }
                x_button.setBackgroundResource(R.drawable.minus_b);
            } else {
                if ((ticketPayments.getOmnivore_tender_type()).equalsIgnoreCase("Credit Card")) {
                    x_button.setBackgroundResource(R.drawable.ic_transfer);
                } else {
                    x_button.setBackgroundResource(R.drawable.minus_b);
                }
            }
            mLayoutPaymentButton.addView(x_button);

            // The amount is the adjustment rather than the paid value. Parenthesising still
            // follows the payment's tender type, so SURCHARGE, Gratuity and Purchase Gift Card
            // stay without brackets. Example: "1.5" on a cash payment shows "(1.50)".
            String mPaid = ticketPayments.getNon_cash_adj();
            if (mPaid.trim().startsWith("(")) {
                tip.setText(mPaid);
            } else {
                double mDoubleValue = 0;
                try {
                    mDoubleValue = Utils.parseDouble(mPaid);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String doubleString = String.format(Locale.US, "%.2f", mDoubleValue);
                Timber.tag("Check  ").e("*********** string" + doubleString);
                int index = doubleString.indexOf(".");
                int length = doubleString.length() - 2;
                if (index == length && length > 0) {
                    doubleString = doubleString + "0";
                }
                if (!ticketPayments.getOmnivore_tender_type().equalsIgnoreCase("SURCHARGE") && (!ticketPayments.getOmnivore_tender_type().equalsIgnoreCase("Gratuity")) && (!ticketPayments.getTender_type_name().equalsIgnoreCase("Purchase Gift Card"))) {
                    tip.setText(String.format(Locale.US, "(%s)", doubleString));
                } else {
                    tip.setText(doubleString);
                }
            }

            // Same hiding rules as the payment lines: inactive status or cancelling set to "No"
            // removes the icon and widens the amount's end margin.
            if (!ticketPayments.getStatus().equalsIgnoreCase("Active")) {
                x_button.setVisibility(View.GONE);
                tipParams.rightMargin = Utils.dpToPx(context, 10);
                tip.setLayoutParams(tipParams);
            }

            if (sm.getCancelPayment().equalsIgnoreCase("No")) {
                x_button.setVisibility(View.GONE);
                tipParams.rightMargin = Utils.dpToPx(context, 10);
                tip.setLayoutParams(tipParams);
            }

            return rl_parent;

        }

        /**
         * Counts one extra position for the footer while footer payments exist. Otherwise it
         * returns the ticket count, or 0 for a null list.
         */
        @Override
        public int getItemCount() {
            if (PaxSecondaryDisplay.this.mItemPaymentList.size() > 0) {
                return dataAry.size() + 1;
            } else if (dataAry != null) {
                return dataAry.size();
            } else {
                return 0;
            }
        }

        /**
         * Null-safe helper for the is_void comparisons; it turns null into the empty string.
         */
        protected String safeString(String str) {
            return safeString(str, "");
        }

        /**
         * Returns str when it is non-null, otherwise defaultVal, or "" when defaultVal is null
         * too.
         */
        String safeString(String str, String defaultVal) {
            if (null == str) {
                return defaultVal == null ? "" : defaultVal;
            } else {
                return str;
            }
        }

        /**
         * Holds the views of item_row_second_screen. Every item row kind in onBindViewHolder uses
         * this one holder type and toggles which children show.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {

            protected TextView countView;
            protected TextView nameView;
            protected TextView priceView;
            protected TextView txtSeat;
            protected TextView txtSeatHeader;
            protected TextView txtPrice;
            protected LinearLayout container;
            protected ViewGroup.LayoutParams containerParams;
            protected LinearLayout modView;
            protected LinearLayout layoutPayment;
            private View section;

            public ItemViewHolder(View v) {
                super(v);

                Debug.debug("ItemViewHolder", "Checkpoint");
                container = v.findViewById(R.id.container);
                // Saved at creation so that a gift card row, which swaps in zero-height params,
                // can be restored when the holder is reused for another item.
                containerParams = container.getLayoutParams();
                nameView = v.findViewById(R.id.name);
                countView = v.findViewById(R.id.count);
                priceView = v.findViewById(R.id.price);
                modView = v.findViewById(R.id.mods);
                section = v.findViewById(R.id.section);
                txtSeatHeader = v.findViewById(R.id.txtSeatHeader);
                txtPrice = v.findViewById(R.id.txtPrice);
                layoutPayment = v.findViewById(R.id.layoutPayment);
                txtSeat = v.findViewById(R.id.seat);
            }

        }

        /**
         * Holds the footer's container, which onBindViewHolder empties and refills with one line
         * per payment, plus adjustment lines.
         */
        class FooterViewHolder extends RecyclerView.ViewHolder {

            LinearLayout layoutContainer;

            public FooterViewHolder(View v) {
                super(v);

                Debug.debug("FooterViewHolder", "Checkpoint");
                layoutContainer = v.findViewById(R.id.container);
            }


        }
    }

}
