/*
 * Shows a dialog that divides one ticket's items among columns, where each column is a prospective
 * split ticket and column 0 is the original ticket. newInstance stores the items, the order JSON
 * and a fill-by-seats flag as arguments. onCreateView reads them, builds the first column and,
 * when filling by seats, one column per guest, then places each item into a column after layout.
 * The user selects rows and moves them with ItemTouchListener, or shares them through
 * openShareDialog; both recount how many columns hold each item. Done either hands a seat-keyed
 * map to the listener or sends each non-empty extra column to the server through a splitCheck
 * chain driven by nextSplit, whose created ticket IDs reach onPrint in onDismiss. listOfSplitItems
 * and splitViews are parallel lists indexed by column and are shared by all of these paths.
 */
package com.rentevik.softpoint.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.activity.SoftPointBaseActivity;
import com.rentevik.softpoint.common.Debug;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.OnSplitDialogListener;
import com.rentevik.softpoint.common.network.RetrofitFactory;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.widget.SplitLinearLayout;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class SplitFragment extends DialogFragment {

    /**
     * One item list per column, in the same order as splitViews. Each entry is the same list
     * object that column's adapter renders, so changing either one changes both.
     */
    private ArrayList<ArrayList<TicketItem>> listOfSplitItems = new ArrayList<>();

    /**
     * Items passed in the arguments. They are read once, in the post() block of onCreateView, to
     * fill the columns, and are not shown directly.
     */
    private ArrayList<TicketItem> mTicketList;

    private LinearLayout layoutColumns;
    private HorizontalScrollView scrollView;
    private ImageButton btnAdd;
    private TextView txtTitle;

    /**
     * Upper limit on the number of columns. It stays 0 when the session value is empty or "null",
     * and then the add button is hidden from the start because one column already meets the limit.
     */
    private int maximumSplit;

    private SessionManager sm;

    /**
     * Backing list of column 0. calculateTotal compares its list to this one by identity, to
     * subtract the ticket payment in the first column only.
     */
    private ArrayList<TicketItem> ticketList1 = new ArrayList<>();

    /**
     * RecyclerView of each column, indexed like listOfSplitItems. Index 0 is list1 from the
     * layout; the rest come from addColumn.
     */
    private ArrayList<RecyclerView> splitViews = new ArrayList<>();

    private JSONObject jsonOrder;
    private boolean isSeatView;

    /**
     * Column index from which splitCheck looks for the next non-empty column after a successful
     * request. It is -1 until Done starts a chain of new tickets.
     */
    private int nextSplit = -1;

    /**
     * Set through setTouchHandler and sent message 0 on each touch of the root view. It must be
     * set before the user can touch the dialog.
     */
    private Handler touchHandler;

    private SplitLinearLayout column1;
    private final String DISPLAY_PREFS = "displayTypePrefs";

    /**
     * Receives the split result, the refresh request and the printed ticket IDs. onDismiss calls
     * it unconditionally, so it must be set before the dialog closes.
     */
    private OnSplitDialogListener onSplitDialogListener;

    /**
     * Guest count from the order's "guest_count". It stays 0 when the key is missing or not an
     * integer. It sets how many columns are pre-created when filling by seats, and it is sent with
     * each split request.
     */
    private int cover = 0;

    private DatapointService datapointService;

    private TicketItemsAdapter originalItemsAdapter;

    /**
     * When true, the first column is fixed at 400 px and onCreateView leaves the window size as it
     * was.
     */
    private boolean sMode = false;
    /**
     * Server IDs of tickets made by splitCheck, with the original ticket's ID at index 0 after the
     * first success. onDismiss passes them to onPrint when there is at least one.
     */
    private ArrayList<String> ticketIDs = new ArrayList<>();

    /**
     * Casts the host context. It is only called from calculateTotal, after an instanceof check on
     * the activity.
     */
    private MenuActivity getMenuActivity() {
        return (MenuActivity) getContext();
    }

    /**
     * Stores the arguments with sMode false. The order goes in as a string because a Bundle cannot
     * hold a JSONObject; onCreateView parses it back.
     */
    public static SplitFragment newInstance(ArrayList<TicketItem> ticketItems, JSONObject orderObject, boolean defaultDisplay){
        Bundle bundle = new Bundle();
        SplitFragment fragment = new SplitFragment();
        bundle.putParcelableArrayList("ticket_list", ticketItems);
        bundle.putString("order", orderObject.toString());
        bundle.putBoolean("shouldFillBySeats", defaultDisplay);
        bundle.putBoolean("sMode", false);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the overload above, but with the caller's sMode.
     */
    public static SplitFragment newInstance(ArrayList<TicketItem> ticketItems, JSONObject orderObject, boolean defaultDisplay, boolean sMode){
        Bundle bundle = new Bundle();
        SplitFragment fragment = new SplitFragment();
        bundle.putParcelableArrayList("ticket_list", ticketItems);
        bundle.putString("order", orderObject.toString());
        bundle.putBoolean("shouldFillBySeats", defaultDisplay);
        bundle.putBoolean("sMode", sMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the whole dialog in one pass: it reads the arguments, sizes the window, wires the
     * Add, Cancel, Done and Share buttons, creates column 0 and any per-guest columns, and then
     * posts the item placement. Columns must exist before the posted block runs, because it
     * indexes splitViews and listOfSplitItems by seat number.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title is removed while the dialog has no content yet, which is when the platform
        // accepts window feature requests.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.split_dialog, container, false);
        this.setCancelable(true);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);

        // The service is used only by splitCheck.
        datapointService = RetrofitFactory.getInstance().create(DatapointService.class);


        sm=SessionManager.getInstance(getContext());

        getActivity().getSharedPreferences(DISPLAY_PREFS, Context.MODE_PRIVATE);

        // sMode is read inside the same try as the order parse, so if the order string is not
        // valid JSON, sMode stays false.
        mTicketList = getArguments().getParcelableArrayList("ticket_list");
        try {
            jsonOrder = new JSONObject(getArguments().getString("order"));
            sMode = getArguments().getBoolean("sMode");
        } catch (JSONException e) {
            e.printStackTrace();
        }



        Debug.debug("SplitFragment Smode", sMode);
        Timber.tag("SPLITDEBUG").v("mTicketList = " + new Gson().toJson(mTicketList));
        Timber.tag("SPLITDEBUG").v("order = " + new Gson().toJson(jsonOrder));

        // For example, "4" gives four guests. A missing key throws JSONException and a non-number
        // throws NumberFormatException; both are caught and leave cover at 0.
        try {
            cover = Integer.parseInt(jsonOrder.getString("guest_count"));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The session value must be empty, "null" or an integer, since Integer.parseInt here is
        // not guarded.
        if (!TextUtils.isEmpty(sm.getMaximumSplit()) && !sm.getMaximumSplit().equalsIgnoreCase("null"))
            maximumSplit = Integer.parseInt(sm.getMaximumSplit());

        txtTitle = view.findViewById(R.id.title);

        txtTitle.setText(getString(R.string.label_split_by_seat));


        layoutColumns = view.findViewById(R.id.layoutColumns);
        scrollView = view.findViewById(R.id.scrollView);
        column1 = view.findViewById(R.id.column1);

        // Window sizing uses the whole display from Resources.getSystem. For example, a 1200 px
        // wide display gives a 1080 px wide, full-height window; 1600 px gives 1120 px at full
        // height; 2560 px gives 1792 px wide at 90% of the height. onResume may resize the window
        // again.
        WindowManager.LayoutParams wmlp = getDialog().getWindow().getAttributes();
        if(sMode) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) column1.getLayoutParams();
            layoutParams.width = 400;
            column1.setLayoutParams(layoutParams);
            // In sMode the attributes are written back unchanged, so only the first column's width
            // differs.
            getDialog().getWindow().setAttributes(wmlp);

        } else {
            if(getScreenWidth() <= 1250) {
                wmlp.width = (int) ((getScreenWidth() * .9));
                wmlp.height = getScreenHeight();

            } else if (getScreenWidth() <= 1920){
                wmlp.width = (int) ((getScreenWidth() * .7));
                wmlp.height = getScreenHeight();
            } else {
                wmlp.width = (int)(getScreenWidth() * .7);
                wmlp.height = (int)(getScreenHeight() * .9);
            }
            getDialog().getWindow().setAttributes(wmlp);
        }

        final TextView txtTotal1 = (TextView) view.findViewById(R.id.txtTotal1);

        // The label starts from the order's "due". If "due" is missing, the layout's text stays.
        // Later calculateTotal calls on column 0 overwrite it with the computed sum.
        try {
            Timber.d("SPLITDEBUG: MADE IT HERE " + jsonOrder.getString("due"));
            txtTotal1.setText("Total: " + jsonOrder.getString("due"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        btnAdd = view.findViewById(R.id.btnAdd);
        // Adds columns until their count reaches maximumSplit, then hides the button. For example,
        // with a limit of 4 and 3 columns, a click adds the fourth column and hides the button.
        btnAdd.setOnClickListener(v -> {
            if (splitViews.size() < maximumSplit) {
                addColumn();
                if (splitViews.size() >= maximumSplit)
                    btnAdd.setVisibility(View.GONE);

            } else {
                btnAdd.setVisibility(View.GONE);
            }

        });

        view.findViewById(R.id.btnCancel).setOnClickListener(v -> dismiss());
        // Done does nothing more than close when every column after the first is empty. Otherwise
        // it asks whether to keep the existing ticket, and the wording depends on whether any
        // extra column holds a shared item.
        view.findViewById(R.id.btnDone).setOnClickListener(v -> {
            Timber.tag("SplitFragment").d(""+listOfSplitItems.size());

            boolean shouldDismiss = true;
            nextSplit = -1;

            // Column 0 is skipped because its items stay on the original ticket. One non-empty
            // extra column is enough to require the prompt.
            for (int i = 1; i < listOfSplitItems.size(); i++) {

                TicketItemsAdapter adapter = (TicketItemsAdapter) splitViews.get(i).getAdapter();
                String itemIdsWithSpace = getItemIDs(adapter.items);
                Timber.d("SPLITNEWDEBUG --> in loop (adapter) ==  " + i + " items ids: " + itemIdsWithSpace);
                if(!TextUtils.isEmpty(itemIdsWithSpace)) {
                    shouldDismiss=false;
                    break;

                }

            }

            if(!shouldDismiss) {

                boolean foundSplit=false;

                // An item counts as shared when its total_split is above 1. That happens when it
                // was placed in several columns or recounted after a move or share.
                for (int i = 1; i < listOfSplitItems.size(); i++) {

                    TicketItemsAdapter adapter2 = (TicketItemsAdapter) splitViews.get(i).getAdapter();

                    for (int j=0;j<adapter2.items.size();j++) {

                        if (adapter2.items.get(j).getTotal_split()>1) {
                            foundSplit=true;
                            break;
                        }
                    }

                    if(foundSplit) {
                        break;
                    }

                }

                String msg="";
                String  positiveText="";
                String  negativeText="";
                // With shared items the prompt is yes/no. Otherwise it offers "existing ticket"
                // against "new tickets". The negative branch tells the two prompts apart by its
                // own label.
                if(foundSplit) {
                    msg=getString(R.string.msg_keep_ticket);
                    positiveText=getString(R.string.label_yes);
                    negativeText=getString(R.string.label_no);
                } else {
                    msg=getString(R.string.msg_keep_ticket_create_new_ticket);
                    positiveText=getString(R.string.msg_existing_ticket);
                    negativeText=getString(R.string.msg_new_tickets);
                }

                // A final copy lets the negative-button lambda compare its label against label_no.
                final String finalNegativeText1 = negativeText;
                new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertStyle))
                        .setMessage(msg)
                        .setPositiveButton(positiveText, (dialog, which) -> {
                            // Keeping the existing ticket groups every row of every column,
                            // including column 0, by its split_seats string. For example, rows
                            // with "1,2" share one list and rows with "3" another. A row whose
                            // split_seats is null goes under the null key. The map and the column
                            // count go to onSplit after this dialog is dismissed.
                            dialog.dismiss();
                            // Group the split items by the seats they were split across
                            Map<String, List<TicketItem>> splitsMap = new HashMap<>();

                            for (int i = 0; i < listOfSplitItems.size(); i++) {

                                ArrayList<TicketItem> items = listOfSplitItems.get(i);

                                for (TicketItem item : items) {

                                    // The same item object placed in several columns is added once
                                    // per column that holds it, so one list can contain it more
                                    // than once.
                                    List<TicketItem> splitItems = splitsMap.get(item.getSplit_seats());

                                    if (splitItems == null) {
                                        splitItems = new ArrayList<>();
                                        splitsMap.put(item.getSplit_seats(), splitItems);
                                    }

                                    splitItems.add(item);
                                }
                            }

                            dismiss();
                            onSplitDialogListener.onSplit(splitsMap, listOfSplitItems.size());


                        })
                        .setNegativeButton(negativeText, (dialog, which) -> {
                            // "No" on the shared-items prompt only closes the prompt; the split
                            // dialog stays open. "New tickets" starts the server chain with the
                            // first non-empty extra column.
                            dialog.dismiss();

                            if (finalNegativeText1.equalsIgnoreCase(getString(R.string.label_no))) {
                                return;


                            } else {
                                // Start splitting from the first extra ticket that has items
                                for (int i = 1; i < listOfSplitItems.size(); i++) {
                                    TicketItemsAdapter adapter = (TicketItemsAdapter) splitViews.get(i).getAdapter();
                                    String itemIdsWithSpace = getItemIDs(adapter.items);
                                    Timber.d("SPLITNEWDEBUG ---> setting item ids from adapter" + i + " to::: "+itemIdsWithSpace);
                                    if(!TextUtils.isEmpty(itemIdsWithSpace)) {
                                        // nextSplit points just past the column being sent, so the
                                        // splitCheck callback resumes the scan from there.
                                        nextSplit = i + 1;
                                        Timber.d("SPLITNEWDEBUG next split just set to " + nextSplit);
                                        splitCheck(itemIdsWithSpace);
                                        break;

                                    }
                                }
                            }

                        }).show();


            } else {
                dismiss();
            }
        });

        // Sharing needs at least one selected row in any column and at least two columns to share
        // between.
        view.findViewById(R.id.btnShare).setOnClickListener(v -> {
            //Open up pop up which will display total number of split tickets
            boolean itemSelected = false;

            for (int i = 0; i < splitViews.size(); i++) {
                TicketItemsAdapter adapter = (TicketItemsAdapter) splitViews.get(i).getAdapter();
                if (adapter.selectedItems.size() > 0) {
                    itemSelected = true;
                    break;
                }
            }

            if(!itemSelected) {
                Toast.makeText(getContext(), getString(R.string.msg_select_item), Toast.LENGTH_SHORT).show();
            }

            else if (splitViews.size() == 1) {
                Toast.makeText(getContext(), getString(R.string.msg_add_one_ticket), Toast.LENGTH_SHORT).show();
            } else {
                openShareDialog();
            }
        });

        LinearLayoutManager layoutManager;

        layoutManager = new LinearLayoutManager(getContext());

        RecyclerView listOfItems = view.findViewById(R.id.list1);
        listOfItems.setLayoutManager(layoutManager);

        // Column 0's adapter writes its total into txtTotal1 and renders ticketList1, which is
        // also registered as entry 0 of listOfSplitItems.
        originalItemsAdapter  = new TicketItemsAdapter(ticketList1, txtTotal1);
        listOfItems.setAdapter(originalItemsAdapter);
        listOfSplitItems.add(ticketList1);
        splitViews.add(listOfItems);
        // This handler moves the selected rows of every other column into list1 when it handles a
        // message.
        column1.setHandler(new ItemTouchListener(listOfItems));

        // When filling by seats, cover minus one columns are added so there is one column per
        // guest. For example, cover 4 adds 3, giving 4 columns. A cover of 0 or 1 adds none. These
        // additions are not limited by maximumSplit.
        final boolean defaultDisplay = getArguments().getBoolean("shouldFillBySeats", false);
        if (defaultDisplay) {

            for (int i = 0; i < cover - 1; i++) {
                addColumn(); // add column for each guest
            }
        }

        // Runs after the view is attached. Each row is handled one of three ways: as a seat
        // header, as an item following a header, or as an item placed by its own seat field when
        // no header has been seen.
        view.post(() -> {

            // seatNum is not reset per row, so a row that does not set it uses the value left by
            // the previous header or item.
            int seatNum = -1;

            for (int i = 0; i < mTicketList.size(); i++) {
                TicketItem item = mTicketList.get(i);


                // Headers set the seat for the rows that follow: "Seat 3" gives 3 and "Split 2"
                // gives 2, with whitespace removed. Once a header appears, isSeatView stays true
                // for the rest of the list.
                if (item.isSeatHeader()) {
                    isSeatView = true;

                    Timber.tag("ticketItem").v(new Gson().toJson(item));
                    if(item.getSeatNum().contains("Seat")) {
                        seatNum = Integer.parseInt(item.getSeatNum().replace("Seat ",""));
                    } else if(item.getSeatNum().contains("Split")) {
                        String split = item.getSeatNum().replace("Split","");
                        split = split.replaceAll("\\s+","");
                        Timber.tag("SPLITTER1").v(split);
                        seatNum = Integer.parseInt(split);
                    }
                } else if (isSeatView) {

                    // When the item's seat contains a comma, count is the number of entries in
                    // getSeats(); otherwise count is 99, which makes the share one over the column
                    // count. For example, with 3 columns a single-seat item shows "1/3".
                    int count;

                    if (item.getSeat().contains(",")) {
                        count = item.getSeats().split(",").length;
                    } else {
                        count = 99;
                    }

                    if (count == 99) {
                        item.setSplit_quantity("1" + "/" + listOfSplitItems.size());
                    } else {
                        item.setSplit_quantity("1" + "/" + count);
                    }

                    // A header seat within the column count selects its column, so seat 3 goes to
                    // index 2. A higher seat sends the row to column 0 as "1" on seat "1". For
                    // example, seat 5 with 3 columns lands in column 0.
                    if(listOfSplitItems.size() >= seatNum) {
                        listOfSplitItems.get(seatNum - 1).add(item);
                        splitViews.get(seatNum - 1).getAdapter().notifyDataSetChanged();
                        ((TicketItemsAdapter) splitViews.get(seatNum - 1).getAdapter()).calculateTotal();
                    } else {

                        item.setSplit_quantity("1");
                        item.setSplit_seats("1");
                        listOfSplitItems.get(0).add(item);
                        splitViews.get(0).getAdapter().notifyDataSetChanged();
                        ((TicketItemsAdapter) splitViews.get(0).getAdapter()).calculateTotal();
                    }
                } else {
                    // true once an item with several seats has been put into each of its seats
                    boolean placedBySeats = false;

                    // Own-seat placement only applies when filling by seats and the item has a
                    // seat value.
                    if (defaultDisplay && !TextUtils.isEmpty(item.getSeat())) {

                        // A multi-seat item such as "1,3" adds the same object to each listed
                        // column that exists. Its share uses every listed seat, while split_seats
                        // records only the columns it was placed in. With 2 columns, "1,3" goes to
                        // column 1 only, shows "1/2" and gets split_seats "1".
                        if(item.getSeat().contains(",")) {

                            String[] multipleSeats = item.getSeat().split(",");

                            StringBuilder seatsBuilder = new StringBuilder();

                            for(String seat : multipleSeats) {
                                seatNum = Integer.parseInt(seat);
                                if(listOfSplitItems.size() >= seatNum) {

                                    item.setSplit_quantity("1/"+multipleSeats.length);
                                    listOfSplitItems.get(seatNum -1).add(item);
                                    splitViews.get(seatNum -1).getAdapter().notifyDataSetChanged();
                                    ((TicketItemsAdapter) splitViews.get(seatNum - 1).getAdapter()).calculateTotal();

                                    if(TextUtils.isEmpty(seatsBuilder.toString())) {
                                        seatsBuilder.append("").append(seatNum);
                                    } else {
                                        seatsBuilder.append(",").append(seatNum);
                                    }
                                }
                            }

                            item.setSplit_seats(seatsBuilder.toString());
                            placedBySeats = true;

                        } else {

                            // The seat must be an integer here, and it drives the placement below.
                            seatNum = Integer.parseInt(item.getSeat());
                        }



                    }

                    if (!placedBySeats) {
                        Timber.tag("ticketITem real").v(item.getItem_name() + " " + item.getPrice());
                        Timber.tag("seat").v(String.valueOf(seatNum));

                        // Seats 2 up to the column count go straight to their column. Seat 1 and
                        // seats out of range fall through to the cases below.
                        if (listOfSplitItems.size() >= seatNum && seatNum > 1) {
                            item.setSplit_seats(""+seatNum);
                            listOfSplitItems.get(seatNum - 1).add(item);
                            splitViews.get(seatNum - 1).getAdapter().notifyDataSetChanged();
                            ((TicketItemsAdapter) splitViews.get(seatNum - 1).getAdapter()).calculateTotal();


                        } else {



                            // Seat 99 when filling by seats puts the item into every column. With
                            // 3 columns it gets share "1/3", total_split 3 and split_seats
                            // "1,2,3", so calculateTotal shows a third of its cost in each column.
                            // A cover of 1 shows "1" instead.
                            if (seatNum == 99 && defaultDisplay) {

                                if(cover == 1) {
                                    item.setSplit_quantity("1");
                                } else {
                                    item.setSplit_quantity("1/" + listOfSplitItems.size());
                                }


                                StringBuilder builder = new StringBuilder();

                                item.setTotal_split(listOfSplitItems.size());
                                for (int smaller = 0; smaller < listOfSplitItems.size(); smaller++) {
                                    listOfSplitItems.get(smaller).add(item);
                                    splitViews.get(smaller).getAdapter().notifyDataSetChanged();
                                    ((TicketItemsAdapter) splitViews.get(smaller).getAdapter()).calculateTotal();

                                    if(TextUtils.isEmpty(builder.toString())) {
                                        builder.append("").append(smaller + 1);
                                    } else {
                                        builder.append(",").append(smaller+1);
                                    }
                                }

                                item.setSplit_seats(builder.toString());


                            } else {

                                // Everything else goes to column 0 with one row per unit of
                                // quantity. For example, quantity "3" adds the same object three
                                // times. A quantity that is not an integer throws from
                                // Integer.valueOf.
                                item.setSplit_quantity("1");
                                item.setSplit_seats("1");

                                // One entry per unit of quantity
                                if(item.getQuantity() != null && !item.getQuantity().equalsIgnoreCase("")) {
                                    int qty = Integer.valueOf(item.getQuantity());

                                    for (int i1 = 0; i1 < qty; i1++) {

                                        listOfSplitItems.get(0).add(item);
                                    }

                                } else {
                                    listOfSplitItems.get(0).add(item);
                                }

                                splitViews.get(0).getAdapter().notifyDataSetChanged();
                                ((TicketItemsAdapter) splitViews.get(0).getAdapter()).calculateTotal();

                            }
                        }
                    }
                }
            }
        });


        // Hides the add button when the pre-created columns already reach the limit, or when the
        // limit is 0.
        if (splitViews.size() >= maximumSplit) {
            btnAdd.setVisibility(View.GONE);
        }

        // Returning false leaves the touch unconsumed, so child views still receive it after the
        // handler is signalled.
        view.setOnTouchListener((v, event) -> {
            touchHandler.sendEmptyMessage(0);
            return false;
        });
        return view;
    }

    /**
     * The root view's minimum size is the activity display size in pixels, so the content can fill
     * the window set in onCreateView or onResume.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // make the view at least as large as the display
        int dialogHeight = displayMetrics.heightPixels;
        int dialogWidth = displayMetrics.widthPixels;
        view.setMinimumHeight(dialogHeight);
        view.setMinimumWidth(dialogWidth);

    }

    /**
     * Creates one more empty column and registers its list and RecyclerView at the same new index
     * of the two parallel lists. It then labels, inserts and scrolls to the column.
     */
    private void addColumn() {
        View layout = getLayoutInflater().inflate(R.layout.layout_split_column, layoutColumns, false);
        SplitLinearLayout column = layout.findViewById(R.id.column);
        LinearLayout linearLayout = layout.findViewById(R.id.layout);
        TextView txtTotal = layout.findViewById(R.id.txtTotal);
        TextView txtTicket = layout.findViewById(R.id.txtTicket);
        RecyclerView listOfItems = layout.findViewById(R.id.list);
        LinearLayoutManager layoutManager = null;
        // A fresh ID per list is needed because every inflated column uses R.id.list, and
        // ItemTouchListener tells the target from the sources only by view ID.
        listOfItems.setId(View.generateViewId());
        layoutManager = new LinearLayoutManager(getContext());
        listOfItems.setLayoutManager(layoutManager);

        ArrayList<TicketItem> ticketList = new ArrayList<>();
        listOfSplitItems.add(ticketList);
        TicketItemsAdapter adapter = new TicketItemsAdapter(ticketList, txtTotal);
        listOfItems.setAdapter(adapter);
        splitViews.add(listOfItems);
        column.setHandler(new ItemTouchListener(listOfItems));

        // The label number is the new column count, padded to two digits: the third column reads
        // "03" and the twelfth "12".
        String number = splitViews.size() < 10 ? "0" + splitViews.size() : String.valueOf(splitViews.size());
        txtTicket.setText(getString(R.string.msg_ticket_label) + " " + number);
        // Inserting before the current last child keeps that child at the end of the row.
        int index = layoutColumns.getChildCount() - 1;
        layoutColumns.addView(linearLayout, index);
        //scroll to end of columns
        layoutColumns.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself after the first layout pass. It then scrolls to the
                // full row width, so the new column is in view.
                layoutColumns.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scrollView.scrollTo(layoutColumns.getWidth(), 0);
            }
        });

        // At the limit the add button is only tinted gray here; hiding it is done by its click
        // handler.
        if (splitViews.size() == maximumSplit) {
            btnAdd.setColorFilter(Color.GRAY);
        }
    }


    /**
     * Renders one column. items is the column's list shared with listOfSplitItems, selectedItems
     * holds the adapter positions of selected rows, and txtTotal is the column's total label
     * written by calculateTotal. As an inner class, it uses the fragment's context and resources,
     * so it must only be used while the fragment is attached.
     */
    public class TicketItemsAdapter extends RecyclerView.Adapter<TicketItemsAdapter.ViewHolder> {
        private final TypedValue mTypedValue = new TypedValue();
        private int mBackground;

        private ArrayList<TicketItem> items;
        ArrayList<Integer> selectedItems = new ArrayList<>();

        private TextView txtTotal;

        /**
         * The selectable background is resolved once and applied to every row this adapter
         * inflates.
         */
        protected TicketItemsAdapter(ArrayList<TicketItem> list, TextView txtTotal) {
            items = list;
            getContext().getTheme().resolveAttribute(R.attr.selectableItemBackground, mTypedValue, true);
            mBackground = mTypedValue.resourceId;
            this.txtTotal = txtTotal;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket, parent, false);
            view.setBackgroundResource(mBackground);
            return new ViewHolder(view);
        }

        /**
         * Binds name, price, quantity, modifiers, comment and selection colours. It also installs
         * the click handler that toggles this position in selectedItems.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            TicketItem item = items.get(position);
            holder.txtItemName.setText(item.getItem_name());

            // The unit price has two decimals. When the item has a seat, it is divided by the
            // number of split_seats entries: 12.00 with "1,2,3" shows 4.00. Any parse failure is
            // swallowed and leaves the price text from an earlier binding.
            try {
                float unitPrice = Float.valueOf(item.getPrice_per_unit());
                float quantity = Float.valueOf(item.getQuantity());
                String val = String.format("%.02f", unitPrice);
                if(item.getSeat() != null && !item.getSeat().equalsIgnoreCase("")) {
                    String[] ss = item.getSplit_seats().split(",");

                    if(ss != null && ss.length > 0) {
                        double newTotal = Double.valueOf(val) / ss.length;
                        String val2 = String.format("%.02f", newTotal);
                        holder.txtPriceItem.setText("$ "+val2);
                    } else {
                        holder.txtPriceItem.setText("$ " + val);
                    }
                }
                else {
                    holder.txtPriceItem.setText("$ " + val);
                }

            } catch (Exception e) {

            }

            // A quantity_fraction of "1" shows the whole quantity, and any other fraction is shown
            // as is. Without a fraction, the split share such as "1/2" is preferred over the plain
            // quantity.
            if (item.getQuantity_fraction() != null) {
                if (item.getQuantity_fraction().equalsIgnoreCase("1")) {
                    holder.txtQuantItem.setText(item.getQuantity());
                } else {
                    holder.txtQuantItem.setText(item.getQuantity_fraction());
                }
            } else {
                if (item.getSplit_quantity() != null)
                    holder.txtQuantItem.setText(item.getSplit_quantity());
                else
                    holder.txtQuantItem.setText(item.getQuantity());
            }

            // The modifier area is emptied and rebuilt on each bind, so a recycled holder does not
            // keep the rows of another item.
            try {
                if (items.get(position).getItem_modified() != null || !TextUtils.isEmpty(items.get(position).getItem_comment())) {
                    holder.modView.setVisibility(View.VISIBLE);
                    holder.modView.removeAllViews();

                    if (items.get(position).getItem_modified() != null) {
                        JSONArray array = new JSONArray(item.getItem_modified());

                        for (int j = 0; j < array.length(); j++) {
                            JSONObject obj = array.getJSONObject(j);
                            // Each modifier row is a horizontal layout holding a qty+name group
                            // (weight 0.7) and a price (weight 1.3). The selection colouring below
                            // reaches these by child index, so this child order must stay.
                            LinearLayout layout = new LinearLayout(getContext());
                            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params1.setMargins(0, 2, 5, 2);
                            layout.setLayoutParams(params1);
                            layout.setGravity(Gravity.CENTER_VERTICAL);
                            layout.setOrientation(LinearLayout.HORIZONTAL);

                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.7f);
                                LinearLayout layout1 = new LinearLayout(getContext());
                                layout1.setOrientation(LinearLayout.HORIZONTAL);
                                layout1.setLayoutParams(params);


                                LinearLayout.LayoutParams paramsQty = new LinearLayout.LayoutParams(Utils.dpToPx(getContext(), 40), LinearLayout.LayoutParams.WRAP_CONTENT);
                                TextView qtyFract = new TextView(getContext());
                                qtyFract.setLayoutParams(paramsQty);
                                qtyFract.setTextColor(getResources().getColor(R.color.gray));
                                qtyFract.setGravity(Gravity.CENTER);
                                qtyFract.setPadding(5, 0, 0, 0);
                                qtyFract.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);


                                // The quantity cell stays blank for allergen, temperature and size
                                // modifiers. Otherwise it shows the fraction, then the quantity,
                                // then "-" for Weight or Glass types, and is hidden when none
                                // apply.
                                if ((!TextUtils.isEmpty(obj.optString("type")) && obj.getString("type").equalsIgnoreCase("ALLERGEN")) || (!TextUtils.isEmpty(obj.optString("type2")) && obj.getString("type2").equalsIgnoreCase("ALLERGEN")) || (!TextUtils.isEmpty(obj.optString("type")) && obj.getString("type").equalsIgnoreCase("TEMPERATURE")) || (!TextUtils.isEmpty(obj.optString("type2")) && obj.getString("type2").equalsIgnoreCase("TEMPERATURE")) || (!TextUtils.isEmpty(obj.optString("type2")) && obj.getString("type2").equalsIgnoreCase("SIZE"))  || (obj.optString("name", "").contains("SIZE -"))) {
                                    qtyFract.setText(" ");
                                } else if (!TextUtils.isEmpty(obj.optString("quantity_fraction"))) {
                                    qtyFract.setText(obj.getString("quantity_fraction"));
                                } else if (!TextUtils.isEmpty(obj.optString("quantity"))) {
                                    qtyFract.setText(obj.getString("quantity"));
                                } else if (!TextUtils.isEmpty(obj.optString("type")) && (obj.getString("type").equalsIgnoreCase("Weight") || obj.getString("type").equalsIgnoreCase("Glass"))) {
                                    qtyFract.setText("-");
                                } else {
                                    qtyFract.setVisibility(View.GONE);
                                }

                                LinearLayout.LayoutParams paramsName = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                TextView name = new TextView(getContext());
                                name.setLayoutParams(paramsName);

                                if ((!TextUtils.isEmpty(obj.optString("type"))
                                        && obj.getString("type").equalsIgnoreCase("ALLERGEN"))
                                        || (!TextUtils.isEmpty(obj.optString("type2")) && obj.getString("type2").equalsIgnoreCase("ALLERGEN")))
                                    name.setTextColor(Color.RED);
                                else
                                    name.setTextColor(getResources().getColor(R.color.gray));
                                // Allergen names are red. The selection colouring checks for red
                                // before recolouring, so they stay red when selected.
                                name.setGravity(Gravity.CENTER_VERTICAL);
                                name.setPadding(5, 0, 0, 0);
                                name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                                // A special instruction replaces the modifier name.
                                if (!TextUtils.isEmpty(obj.optString("special_instruction"))) {
                                    name.setText(obj.getString("special_instruction"));
                                } else {
                                    name.setText(obj.getString("name"));
                                }

                                layout1.addView(qtyFract);
                                layout1.addView(name);

                                LinearLayout.LayoutParams paramsPrice = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.3f);
                                TextView price = new TextView(getContext());
                                price.setLayoutParams(paramsPrice);
                                price.setTextColor(getResources().getColor(R.color.gray));
                                price.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
                                price.setPadding(0, 0, 5, 0);
                                price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);


                                // price_per_unit is preferred when present; otherwise the "price"
                                // key is used.
                                String key = obj.has("price_per_unit") ? "price_per_unit" : "price";

                                // Allergen modifiers show no price
                                if ((!TextUtils.isEmpty(obj.optString("type"))
                                        && obj.getString("type").equalsIgnoreCase("ALLERGEN"))
                                        || (!TextUtils.isEmpty(obj.optString("type2")) && obj.getString("type2").equalsIgnoreCase("ALLERGEN")))
                                    price.setText(" ");
                                else if (!obj.has(key) || (obj.getString(key).equalsIgnoreCase("0.00") || obj.getString(key).equalsIgnoreCase("0"))) {
                                    Timber.tag("HEREEE 6").v("HERE");
                                    price.setText("");
                                } else  {
                                    if(obj.getString(key).startsWith("(")) {
                                        Timber.tag("HEREEE 1").v("HERE");
                                        price.setText(obj.getString(key));
                                    } else {

                                        if(obj.getString(key).contains(" ")) {
                                            Timber.tag("HEREEE 2").v("HERE");
                                            price.setText(obj.getString(key));
                                        } else {


                                            try {
                                                Double numb = Utils.parseDouble(obj.getString(key));
                                                if (item.getNew_item().equalsIgnoreCase("New") || obj.getString("type") .equalsIgnoreCase("Modifier")) {
                                                    Timber.tag("HEREEE 3").v("HERE");
                                                    price.setText(String.format(Locale.US, "%.2f",numb));
                                                } else {
                                                    Timber.tag("HEREEE 4").v("HERE");
                                                    price.setText(String.format(Locale.US, "(%.2f)",numb));
                                                }
                                            } catch (Exception e) {

                                                try {
                                                    Double numb = Utils.parseDouble(obj.getString(key));
                                                    Timber.tag("HEREEE 5").v("HERE");
                                                    price.setText(String.format(Locale.US, "(%.2f)", numb));
                                                } catch (Exception e1) {

                                                }

                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }

                                layout.addView(layout1);
                                layout.addView(price);

                                // Both text sizes are raised to 15sp after the row is built,
                                // overriding the 12sp set above.
                                name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                                price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

                                holder.modView.addView(layout);
                        }
                    }
                    // The item comment is added as a bare TextView after the modifier rows. The
                    // selection colouring tells it apart with instanceof TextView.
                    if (!TextUtils.isEmpty(items.get(position).getItem_comment())) {
                        LinearLayout.LayoutParams paramsNote = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
                        paramsNote.setMargins(15, 2, 5, 2);
                        TextView notes = new TextView(getContext());
                        notes.setLayoutParams(paramsNote);
                        notes.setTextColor(getResources().getColor(R.color.gray));
                        notes.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        notes.setPadding(5, 0, 0, 0);
                        notes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                        notes.setText(items.get(position).getItem_comment());
                        holder.modView.addView(notes);
                    }
                } else {
                    holder.modView.setVisibility(View.GONE);
                    holder.modView.removeAllViews();
                }
            } catch (Exception e) {
                // A JSON error hides the whole modifier area, along with any rows already added to
                // it.
                holder.modView.setVisibility(View.GONE);
                e.printStackTrace();
            }

            // Selected rows get white text on the selected background, except red allergen names.
            // Unselected rows are gray, with stripes by parity: odd positions use bg_detail_header
            // and even positions use bg_ticket_2.
            if (selectedItems.contains(position)) {
                holder.txtItemName.setTextColor(Color.WHITE);
                holder.mLienarLayout.setBackgroundColor(getResources().getColor(R.color.bg_ticket_selected));
                if (holder.modView.getChildCount() > 0) {

                    for (int mod = 0; mod < holder.modView.getChildCount(); mod++) {

                        if (holder.modView.getChildAt(mod) instanceof TextView) {
                            ((TextView) holder.modView.getChildAt(mod)).setTextColor(Color.WHITE);
                        } else {
                            LinearLayout lin1 = (LinearLayout) holder.modView.getChildAt(mod);
                            LinearLayout lin2 = (LinearLayout) lin1.getChildAt(0);
                            TextView txtQty = (TextView) lin2.getChildAt(0);

                            txtQty.setTextColor(Color.WHITE);
                            TextView txtName = (TextView) lin2.getChildAt(1);
                            if(txtName.getCurrentTextColor() != Color.RED)
                                txtName.setTextColor(Color.WHITE);
                            ((TextView) lin1.getChildAt(1)).setTextColor(Color.WHITE);
                        }
                    }
                 }

            } else {
                holder.txtItemName.setTextColor(getResources().getColor(R.color.gray));

                if(position % 2 != 0) {
                    holder.mLienarLayout.setBackgroundColor(getResources().getColor(R.color.bg_detail_header));
                } else {
                    holder.mLienarLayout.setBackgroundColor(getResources().getColor(R.color.bg_ticket_2));
                }

                if (holder.modView.getChildCount() > 0) {
                    for (int mod = 0; mod < holder.modView.getChildCount(); mod++) {

                        if (holder.modView.getChildAt(mod) instanceof TextView) {

                            ((TextView) holder.modView.getChildAt(mod)).setTextColor(getResources().getColor(R.color.gray));

                        } else {
                            LinearLayout lin1 = (LinearLayout) holder.modView.getChildAt(mod);
                            LinearLayout lin2 = (LinearLayout) lin1.getChildAt(0);
                            TextView txtQty = (TextView) lin2.getChildAt(0);

                            txtQty.setTextColor(getResources().getColor(R.color.gray));
                            TextView txtName = (TextView) lin2.getChildAt(1);
                            if(txtName.getCurrentTextColor() != Color.RED)
                                txtName.setTextColor(getResources().getColor(R.color.gray));
                            ((TextView) lin1.getChildAt(1)).setTextColor(getResources().getColor(R.color.gray));
                        }
                    }
                }
            }

            // A click toggles this position in selectedItems, and notifyItemChanged rebinds the
            // row to apply the colours. The cast to Integer makes remove drop the value rather
            // than the entry at that index. Because positions are stored, any code that removes
            // rows from items must clear selectedItems.
            holder.mLienarLayout.setTag(position);
            holder.mLienarLayout.setOnClickListener(v -> {
                if (selectedItems.contains(position)) {
                    notifyItemChanged(position);
                    for (int s : selectedItems) {
                        if (s == position) {
                            selectedItems.remove((Integer) s);
                            break;
                        }
                    }
                } else {
                    notifyItemChanged(position);
                    selectedItems.add(position);
                    notifyItemChanged(position);
                }
            });
        }


        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Returns the adapter's own list, the same object held in listOfSplitItems.
         */
        public ArrayList<TicketItem> getList() {
            return items;
        }

        /**
         * Callers pass back the same list they got from getList, which keeps the link with
         * listOfSplitItems. This method does not notify the view, so callers do.
         */
        public void updateList(ArrayList<TicketItem> list) {
            items = list;
            calculateTotal();
        }

        /**
         * Sums each row's (item_total + tax1 + tax2 + modifier total) / total_split and subtracts
         * payments. For example, item_total 10, tax1 0.80, tax2 0, no modifiers and total_split 2
         * give 5.40. The three amounts are parsed with Double.parseDouble and must be numeric
         * strings.
         */
        public void calculateTotal() {
            double totalValue = 0.0;
            double payment=0.0;
            for (int i = 0; i < items.size(); i++) {
                TicketItem item = items.get(i);

                Timber.tag("SplitFragment").d(item.getOmnivore_tickets_items_id() + " " + item.getItem_total());

                double itemTotal = Double.parseDouble(item.getItem_total());
                double tax1 = Double.parseDouble(item.getTax1_amount());
                double tax2 = Double.parseDouble(item.getTax2_amount());

                double modTotal=0;
                try {
                    //calc the modTotal based on new item v. old item
                    if((!TextUtils.isEmpty(item.getNew_item()) && item.getNew_item().equalsIgnoreCase("old"))) {
                        // Old items already carry modifier totals in "price", so these are added
                        // as they are.
                        JSONObject obj;
                        JSONArray array;
                        if(item.getItem_modified() != null) {
                            array = new JSONArray(item.getItem_modified());
                            for (int j = 0; j < array.length(); j++) {
                                obj = array.getJSONObject(j);

                                if (!TextUtils.isEmpty(obj.getString("price")))
                                    modTotal += Utils.parseFloat(obj.getString("price"));

                            }
                        }
                    } else if( item.getItem_modified() != null) {
                    // New items multiply each modifier's price_per_unit by its quantity and the
                    // item quantity: 0.50 × 2 × 3 adds 3.00. A missing key throws JSONException,
                    // which stops that item's modifier sum at what was added so far.
                    JSONArray array = new JSONArray(item.getItem_modified());


                        JSONObject obj;
                        for (int j = 0; j < array.length(); j++) {
                            obj = array.getJSONObject(j);

                            if (!TextUtils.isEmpty(obj.getString("price_per_unit")))
                            {
                                float qty=Utils.parseFloat(obj.getString("price_per_unit")) * Integer.parseInt(obj.getString("quantity")) * Integer.parseInt(item.getQuantity());
                                modTotal += qty;
                            }
                        }
                    }
                    } catch (JSONException e) {
                e.printStackTrace();
                }

                itemTotal = itemTotal + tax1 + tax2 + modTotal;

                try {
                    if (item.getSeat() != null  && !item.getSeat().equalsIgnoreCase("")) {
                        String[] ss = item.getSeat().split(",");


                    }
                } catch (Exception e) {
                }

                // An item shared over n columns contributes one nth of its cost to each column
                // that holds it.
                totalValue+=itemTotal / item.getTotal_split();


                // The ticket's payment stays on the original ticket, so it is subtracted once, in
                // the first column only. Example: two items and a 5.00 payment take 5.00 off it.
                if (getActivity() instanceof MenuActivity) {
                    // The payment is read from the MenuActivity's payments label text, not from
                    // the item data.
                    if (i == 0 && items == ticketList1 && !getMenuActivity().txtPayments.getText().toString().isEmpty()) {
                        payment = Utils.parseDouble(getMenuActivity().txtPayments.getText().toString());
                        Timber.e("SPLITDEBUG: payments double is " + payment);
                        totalValue -= payment;
                    }
                } else if (item.getTicketPayments() != null && !item.getTicketPayments().getAmount().isEmpty()) {
                    // Outside MenuActivity, each row that has a ticket payment amount subtracts
                    // that amount from this column's total.
                    Timber.e("SPLITDEBUG: payments double 2  is " + payment);
                    payment = Utils.parseDouble(item.getTicketPayments().getAmount());
                    totalValue -= payment;
                }

            }
                // Locale.US keeps the decimal point a dot on every device locale.
                txtTotal.setText("Total: " +  String.format(Locale.US, "%.2f",totalValue));
        }

        /**
         * Holds the fixed row views. modView is the container that onBindViewHolder rebuilds for
         * modifiers and the comment.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView txtItemName;
            private TextView txtQuantItem;
            private TextView txtPriceItem;
            private LinearLayout mLienarLayout;
            private LinearLayout modView;

            public ViewHolder(View view) {
                super(view);
                txtItemName = view.findViewById(R.id.name);
                txtQuantItem = view.findViewById(R.id.quantity_item);
                txtPriceItem = view.findViewById(R.id.price_item);
                mLienarLayout = (LinearLayout) view.findViewById(R.id.rootLayout);
                modView = (LinearLayout) itemView.findViewById(R.id.mods);
            }

            @Override
            public String toString() {
                return super.toString() + " '";
            }
        }
    }

    /**
     * Joins the item IDs in list order with commas: IDs 11, 12 and 12 give "11,12,12". An empty
     * list gives "", which Done and splitCheck treat as an empty column.
     */
    private String getItemIDs(ArrayList<TicketItem> itemTickets) {
        Timber.d("SPLITNEWDEBUG ---> get item ids called with value size: "+ itemTickets.size() + " it is " + itemTickets.toString());


        StringBuilder itemIds = new StringBuilder();

        for (int i = 0; i < itemTickets.size(); i++) {

            Timber.d("SPLITNEWDEBUG ---> get item ids LOOP COUNT: "+ i);

                if (i == 0) {
                    itemIds.append(itemTickets.get(i).getOmnivore_tickets_items_id());
                } else {
                    itemIds.append(",");
                    itemIds.append(itemTickets.get(i).getOmnivore_tickets_items_id());
                }
        }

        return itemIds.toString();
    }

    /**
     * One handler per column, bound to that column's RecyclerView. On any message it moves the
     * selected rows of every other column into the target, then recounts the shares of all items.
     * It is created in onCreateView, so it uses the main thread's looper and runs on the UI
     * thread.
     */
    public class ItemTouchListener extends Handler {

        RecyclerView target;

        public ItemTouchListener(RecyclerView view) {
            target = view;
        }

        @Override
        public void handleMessage(Message msg) {

            boolean itemDropped=false;

            // A shared item cannot go back onto the first ticket, so such a drop is refused before
            // anything moves.
            if (target.getId() == R.id.list1) {
                // The target is skipped, and a selected row whose share is not "1" in any other
                // column cancels the whole move.
                for (RecyclerView rv : splitViews) {
                    if (rv.getId() == target.getId()) {
                        continue;
                    }
                    TicketItemsAdapter adapter = (TicketItemsAdapter) rv.getAdapter();
                    for (int pos : adapter.selectedItems) {
                        String splitQuantity = adapter.getList().get(pos).getSplit_quantity();
                        if (!TextUtils.isEmpty(splitQuantity) && !splitQuantity.equals("1")) {
                            return;
                        }
                    }
                }
            }

            // Columns are compared by view ID, which is why addColumn gives each list a unique
            // one.
            for (int i = 0; i < splitViews.size(); i++) {
                RecyclerView rv = splitViews.get(i);
                if (rv.getId() != target.getId()) {
                    TicketItemsAdapter adapterSource = (TicketItemsAdapter) rv.getAdapter();

                    ArrayList<TicketItem> items1 = adapterSource.getList();

                    TicketItemsAdapter adapterTarget = (TicketItemsAdapter) target.getAdapter();

                    ArrayList<TicketItem> items2 = adapterTarget.getList();

                    // Each selected row is appended to the target. Positions index the source list
                    // as it was before any removal below.
                    for (int j = 0; j < adapterSource.selectedItems.size(); j++) {
                        TicketItem currentItem = items1.get(adapterSource.selectedItems.get(j));

                        boolean itemExists = false;

                        for (int k = 0; k < items2.size(); k++) {
                            TicketItem finalItem = items2.get(k);

                            if (currentItem.getOmnivore_tickets_items_id().equals(finalItem.getOmnivore_tickets_items_id())) {
                                itemExists = true;
                            }
                        }

                            if (!TextUtils.isEmpty(currentItem.getSplit_quantity()) && !currentItem.getSplit_quantity().equals("1")) {
                                // a shared item can't be dropped back onto the first ticket
                                if(target.getId() == R.id.list1) {

                                    // A shared item cannot go back onto the first ticket.
                                    // Such drops are refused before anything moves, so this
                                    // return is not reached.
                                    return;
                                }
                                   items2.add(currentItem);
                            } else {
                                    items2.add(currentItem);
                            }


                    }

                    // The recount below runs only when at least one source column had a selection.
                    if(adapterSource.selectedItems.size() >0 ) {
                        itemDropped = true;
                    }

                    // updateList recalculates the target total right away; the recount below
                    // recalculates it again with the new shares.
                    adapterTarget.updateList(items2);
                    adapterTarget.notifyDataSetChanged();

                    ArrayList<Integer> sourceSelected = adapterSource.selectedItems;

                    // Indices are removed from the highest down so the lower ones still point at
                    // the right rows. For example, selected [4, 1] is sorted to [1, 4], and 4 is
                    // removed before 1.
                    for (int m=adapterSource.selectedItems.size()-1;m>-1;m--) {
                        Collections.sort(sourceSelected);
                        int idx=(int)sourceSelected.get(m);
                        items1.remove(idx);
                    }

                    // The source's selection is cleared because its positions no longer match the
                    // shortened list.
                    adapterSource.selectedItems.clear();
                    Timber.tag("UPDATE4HERE").v("2");

                    adapterSource.updateList(items1);
                    adapterSource.notifyDataSetChanged();

                }
            }

            if(itemDropped){

                // After a drop, each item's share is worked out again from the number of columns
                // that hold it. Its seat becomes the last column that holds it.
                Map<String, Integer> splitsMap = new HashMap<>();
                // Holds the number of the last column seen for each item ID.
                Map<String, String> splitsMap2 = new HashMap<>();

                // For an item in columns 1 and 3, the count is 2 and split_seats is "3". An item
                // twice in column 1 and once in column 2 also counts 2, with split_seats "2".
                for (int i = 0; i < listOfSplitItems.size(); i++) {

                    ArrayList<TicketItem> items = listOfSplitItems.get(i);

                    for (TicketItem item : items) {

                        // Further rows of an item in the same column are more units of it, not
                        // more shares, so only the columns holding it are counted.
                        if (splitsMap.containsKey(item.getOmnivore_tickets_items_id())) {

                            if (!splitsMap2.get(item.getOmnivore_tickets_items_id()).equals("" + (i + 1))) {
                                int count = splitsMap.get(item.getOmnivore_tickets_items_id());
                                count++;
                                splitsMap.put(item.getOmnivore_tickets_items_id(), count);
                            }

                        } else {
                            splitsMap.put(item.getOmnivore_tickets_items_id(), 1);
                        }

                        splitsMap2.put(item.getOmnivore_tickets_items_id(), "" + (i + 1));
                    }
                }
                for (int i = 0; i < listOfSplitItems.size(); i++) {

                    ArrayList<TicketItem> items = listOfSplitItems.get(i);

                    for (int j = 0; j < items.size(); j++) {

                        TicketItem item = items.get(j);

                        // Every row gets its item's share, total_split and seat. Then each column
                        // is refreshed and its total recomputed.
                        int count = splitsMap.get(item.getOmnivore_tickets_items_id());
                        item.setSplit_quantity(count > 1 ? "1/" + count : "1");
                        item.setTotal_split(count);

                        item.setSplit_seats(splitsMap2.get(item.getOmnivore_tickets_items_id()));

                    }

                    TicketItemsAdapter adapterTarget = (TicketItemsAdapter) splitViews.get(i).getAdapter();
                    adapterTarget.notifyDataSetChanged();
                    adapterTarget.calculateTotal();


                }
            }
        }


    }

    /**
     * Must be called before the dialog can close, since onDismiss uses the listener without
     * checking it.
     */
    public void setOnSplitDialogListener(OnSplitDialogListener onSplitDialogListener) {
        this.onSplitDialogListener = onSplitDialogListener;
    }


    /**
     * Must be called before the user can touch the dialog; the root view's touch listener uses it
     * without checking it.
     */
    public void setTouchHandler(Handler handler) {
        this.touchHandler = handler;
    }

    /**
     * Lists one toggleable entry per column, tagged with its index. Enter copies the selected rows
     * of the first column that has a selection into each chosen column. It moves them out of the
     * source unless the source itself was chosen, and then recounts shares across all columns.
     */
    private void openShareDialog() {

        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.split_share_dialog);
        dialog.setCancelable(true);

        Button btnEnter = dialog.findViewById(R.id.btnEnter);
        LinearLayout layoutTickets = dialog.findViewById(R.id.layoutTickets);
        for (int i = 0; i < listOfSplitItems.size(); i++) {
            TicketItemsAdapter adapter = (TicketItemsAdapter) splitViews.get(i).getAdapter();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView txtTicket = new TextView(getContext());
            txtTicket.setLayoutParams(params);
            int padding = (int) Utils.convertDpToPixel(5, getContext());
            txtTicket.setPadding(padding, padding, padding, padding);
            txtTicket.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.bg_ticket_text_selector));


            // Stripes alternate by column index: odd indices use bg_ticket_selector_1 and even
            // ones bg_ticket_selector_2.
            if (i % 2 != 0) {
                txtTicket.setBackgroundResource(R.drawable.bg_ticket_selector_1);
            } else {
                txtTicket.setBackgroundResource((R.drawable.bg_ticket_selector_2));
            }

            txtTicket.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            txtTicket.setText("Ticket #" + (i + 1));
            txtTicket.setTag(i);
            // Enter is enabled, with its active colours, only while at least one entry is chosen.
            txtTicket.setOnClickListener(v -> {
                txtTicket.setSelected(!txtTicket.isSelected());
                boolean selected = false;
                for (int k = 0; k < layoutTickets.getChildCount(); k++) {
                    if (((TextView) layoutTickets.getChildAt(k)).isSelected()) {
                        selected = true;
                        break;
                    }
                }

                if (!selected) {
                    btnEnter.setEnabled(false);
                    btnEnter.setTextColor(getResources().getColor(R.color.light_gray));
                    btnEnter.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                } else {
                    btnEnter.setEnabled(true);
                    btnEnter.setTextColor(Color.WHITE);
                    btnEnter.setBackgroundColor(getResources().getColor(R.color.color_bright_orange));
                }
            });


            layoutTickets.addView(txtTicket);
        }

        btnEnter.setOnClickListener(v -> {
            // Only the first column with a selection is used. With rows selected in columns 2 and
            // 3, only column 2's rows are shared. If no column has a selection, adapterSrc ends as
            // the last column's adapter and the list is empty.
            ArrayList<TicketItem> list = new ArrayList<>();
            int indexSrc = 0;
            TicketItemsAdapter adapterSrc = null;
            for (int sv = 0; sv < splitViews.size(); sv++) {
                adapterSrc = (TicketItemsAdapter) splitViews.get(sv).getAdapter();
                for (int s = 0; s < adapterSrc.selectedItems.size(); s++) {
                    list.add(adapterSrc.items.get(adapterSrc.selectedItems.get(s)));
                }
                if (list.size() > 0) {
                    indexSrc = sv;
                    break;
                }
            }

            Map<String, Integer> splitsMap = new HashMap<>();
            Map<String, String> splitsMap2 = new HashMap<>();
            boolean hasChanges = false;
            for (int i = 0; i < layoutTickets.getChildCount(); i++) {
                TextView txt = (TextView) layoutTickets.getChildAt(i);
                if (txt.isSelected()) {
                    int indexTag = (int) txt.getTag();
                    ArrayList<TicketItem> listDest = listOfSplitItems.get(indexTag);
                    for (int k = 0; k < list.size(); k++) {
                        TicketItem itemSrc = list.get(k);
                        boolean itemExists = false;
                        // A row is added only when the chosen column has no row with the same item
                        // ID, so repeated sharing does not duplicate it.
                        for (int a = 0; a < listDest.size(); a++) {
                            TicketItem itemDest = listDest.get(a);
                            if (itemSrc.getOmnivore_tickets_items_id().equals(itemDest.getOmnivore_tickets_items_id())) {
                                itemExists = true;
                            }
                        }
                        if (!itemExists) {
                            listDest.add(itemSrc);
                        }
                    }
                    TicketItemsAdapter adapterDest = (TicketItemsAdapter) splitViews.get((int) txt.getTag()).getAdapter();
                    adapterDest.notifyDataSetChanged();

                    adapterDest.calculateTotal();

                    hasChanges = true;
                }
            }

            // If the source column was among those chosen, its rows stay and become shared.
            // Otherwise they are removed from the source, which moves them.
            if (hasChanges && adapterSrc != null) {
                boolean selectedItem = false;
                for (int k = 0; k < layoutTickets.getChildCount(); k++) {
                    if (((TextView) layoutTickets.getChildAt(k)).isSelected()) {
                        if (k == indexSrc) {
                            selectedItem = true;
                            break;
                        }
                    }
                }

                // The source selection is cleared in both cases, because its positions may no
                // longer match the list.
                adapterSrc.selectedItems.clear();
                if (!selectedItem) {
                    adapterSrc.items.removeAll(list);
                    adapterSrc.notifyDataSetChanged();
                    adapterSrc.calculateTotal();
                }

                list.clear();

                // Unlike ItemTouchListener, every row counts here, and split_seats lists all
                // columns that hold the item. An item in columns 1 and 3 counts 2 and gets "1,3";
                // a column holding an item twice adds 2 to its count.
                for (int drop=0; drop < listOfSplitItems.size(); drop++) {
                    ArrayList<TicketItem> items = listOfSplitItems.get(drop);


                    for (int j = 0; j < items.size(); j++) {
                        TicketItem item = items.get(j);
                        if (splitsMap.containsKey(item.getOmnivore_tickets_items_id())) {

                            int count = splitsMap.get(item.getOmnivore_tickets_items_id());
                            count++;
                            splitsMap.put(item.getOmnivore_tickets_items_id(), count);
                            splitsMap2.put(item.getOmnivore_tickets_items_id(), splitsMap2.get(item.getOmnivore_tickets_items_id()) + "," + (drop + 1));

                        } else {
                            splitsMap.put(item.getOmnivore_tickets_items_id(), 1);
                            splitsMap2.put(item.getOmnivore_tickets_items_id(), "" + (drop + 1));
                        }
                    }
                }

                // A count of 1 resets the share to "1" and total_split to 1, which undoes an
                // earlier split for items now held in one place.
                for (int l = 0; l < listOfSplitItems.size(); l++){

                    ArrayList<TicketItem> items = listOfSplitItems.get(l);

                    for (int j = 0; j < items.size(); j++) {

                        TicketItem item = items.get(j);

                        if (splitsMap.containsKey(item.getOmnivore_tickets_items_id()) && splitsMap.get(item.getOmnivore_tickets_items_id()) != 1) {
                            //split item
                            item.setSplit_quantity( "1" + "/" + splitsMap.get(item.getOmnivore_tickets_items_id()));
                            item.setTotal_split(splitsMap.get(item.getOmnivore_tickets_items_id()));
                        } else {
                            item.setSplit_quantity("1");
                            item.setTotal_split(1);
                        }


                        item.setSplit_seats( splitsMap2.get(item.getOmnivore_tickets_items_id()));


                    }

                    TicketItemsAdapter adapterTarget = (TicketItemsAdapter) splitViews.get(l).getAdapter();
                    adapterTarget.notifyDataSetChanged();
                    adapterTarget.calculateTotal();


                }
            }

            // The dialog closes whether or not any column was chosen.
            dialog.dismiss();
        });
        dialog.findViewById(R.id.btnClear).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }


    /**
     * Created ticket IDs go to onPrint before the listener's own dismiss, with the original
     * ticket's ID first, as placed by splitCheck.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if(ticketIDs.size() > 0) {
            Timber.d(">>>>>>>>>>>>>>>>>>>>ondismiss split fragment called, about to call onprint with ticketids");
            onSplitDialogListener.onPrint(ticketIDs);
        }

        onSplitDialogListener.dismiss();

    }

    /**
     * Both helpers measure the whole system display, not this window. onCreateView uses them for
     * the first sizing.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * In landscape the window is set to 90% of each dimension of the activity display: 1920×1080
     * becomes 1728×972. In portrait the size from onCreateView stays. The window is centred in
     * both cases.
     */
    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width =  displaymetrics .widthPixels;
        int height =  displaymetrics .heightPixels;
        float density = displaymetrics.density;

        if (width > height) {

            if(width <= 1250) {
                window.setLayout((int) (width * 0.9), (int) (height*.9));
            } else {

                float dp = Math.min(width / density, height / density);

                if(dp >= 720) {
                    window.setLayout((int) (width * 0.9), (int) (height*.9));
                } else {
                    window.setLayout((int) (width * 0.9), (int) (height*.9));
                }
            }
        }

        window.setGravity(Gravity.CENTER);
    }

    /**
     * Sends one column's item IDs to the server as a new split ticket. On success it moves on to
     * the next non-empty column from nextSplit; when none are left it refreshes and closes. On a
     * failure the user is told, and if some tickets were already made it refreshes and closes.
     */
    private void splitCheck(String ids) {

        // Progress is shown only when it is not already up, so the chained calls share one
        // progress dialog.
        Timber.d("SPLITNEWDEBUG --- > itemIds string is "+ids);
        if((getActivity() != null) && !((SoftPointBaseActivity)getActivity()).isProgressShowing())
            ((SoftPointBaseActivity) getActivity()).showProgressDialogFragment("Splitting...");

        if ((getActivity() != null) && (((SoftPointBaseActivity)getActivity()).haveNetworkConnection())) {

            try {
                // The original ticket's ID is captured for the response handler, which puts it at
                // the front of ticketIDs.
                final String temp = jsonOrder.getString("omnivore_tickets_id");

                URLEncoder.encode(sm.getAPIToken());
                sm.getLocationId();
                sm.getpin();
                jsonOrder.getString("omnivore_tickets_id");

                // Sends the URL-encoded API token, location, pin, original ticket ID, the column's
                // comma-joined item IDs, the column count, the guest count and the terminal ID.
                // The one-argument URLEncoder.encode uses the platform default charset.
                datapointService.insertPOSSplitTicket(URLEncoder.encode(sm.getAPIToken()), sm.getLocationId(), sm.getpin(), jsonOrder.getString("omnivore_tickets_id"), ids, String.valueOf(listOfSplitItems.size()), String.valueOf(cover), sm.getTermialID()).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {

                        Utils.getResponseTime(response, getContext());

                        // The body must be JSON whose "Order" value is itself a JSON string
                        // holding the new ticket's ID. After an original T and new tickets N1 and
                        // N2, ticketIDs reads [T, N1, N2]. A parse failure is logged, and the
                        // chain still continues.
                        if (response.isSuccessful()) {

                            String data = null;
                            try {
                                data = response.body();
                                System.out.println("<>!<> data: " + data);
                                JSONObject mainObject = new JSONObject(data);
                                JSONObject uniqueKey = new JSONObject(mainObject.getString("Order"));


                                ticketIDs.add(uniqueKey.getString("omnivore_tickets_id"));
                                System.out.println("<>!<> PRINT Ticket SPLIT " + uniqueKey.getString("omnivore_tickets_id"));
                                System.out.println("<>!<> Ticket: " + temp);
                                System.out.println("<>!<> Ticket: " + uniqueKey.getString("omnivore_tickets_id"));


                                if(!ticketIDs.contains(temp)) {
                                    ticketIDs.add(0, temp);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Continue with the next ticket that has items
                            int nextInterval = nextSplit;
                            // The scan resumes at nextSplit, and the recursive call returns at
                            // once, so refresh and dismiss run only after the last non-empty
                            // column. For example, with four columns where indices 1 and 3 hold
                            // items, Done sends index 1 with nextSplit 2. This scan sends index 3
                            // with nextSplit 4, and the next scan finds nothing and closes.
                            for (int i = nextInterval; i < listOfSplitItems.size(); i++) {

                                RecyclerView recyclerView = splitViews.get(i);
                                TicketItemsAdapter adapter = (TicketItemsAdapter) recyclerView.getAdapter();
                                String itemIds = getItemIDs(adapter.items);
                                Timber.d("SPLITNEWDEBUG ---> setting item ids 2 to::: " + itemIds);

                                if(!TextUtils.isEmpty(itemIds)) {
                                    nextSplit = i+1;

                                    Timber.d("SPLITNEWDEBUG ---> setting next split 2 to " + nextSplit);

                                    splitCheck(itemIds);
                                    return;
                                }
                            }

                        } else if (getContext() != null) {
                            // A non-successful HTTP response also falls through to the refresh and
                            // dismiss below, even when no ticket was made.
                            Toast.makeText(getContext(), "Unable to split ticket", Toast.LENGTH_SHORT).show();
                        }

                        if (getActivity() != null)
                            ((SoftPointBaseActivity) getActivity()).closeProgressDialog();

                        onSplitDialogListener.refresh();

                        dismiss();

                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // When no ticket has been made yet, the dialog stays open so the user can
                        // press Done again.
                        System.out.println(t.getMessage());
                        if (getActivity() != null)
                        ((SoftPointBaseActivity)getActivity()).closeProgressDialog();
                        if (getContext() != null)
                            Toast.makeText(getContext(), "Unable to split ticket", Toast.LENGTH_SHORT).show();
                        // Tickets already made are kept for printing, and the dialog closes so
                        // their columns cannot be sent again.
                        if (ticketIDs.size() > 0) {
                            onSplitDialogListener.refresh();
                            dismiss();
                        }
                    }
                });
            } catch (JSONException e) {
                // An order without "omnivore_tickets_id" sends nothing; only the progress dialog
                // is closed.
                e.printStackTrace();
                if (getActivity() != null)
                ((SoftPointBaseActivity)getActivity()).closeProgressDialog();
            }

        } else {
            // Without a network connection nothing is sent and the split dialog stays open with
            // its columns unchanged.
            if (getActivity() != null)
            ((SoftPointBaseActivity)getActivity()).closeProgressDialog();
        }
    }
}
