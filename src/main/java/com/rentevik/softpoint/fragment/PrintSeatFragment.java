/*
 * Shows a dialog that lists the tickets as seat buttons, three per row, and lets the user pick
 * single seats or the All button before starting a print through the hosting MenuActivity.
 * Selection is kept only in each button's selected flag, and each button's tag holds its
 * TicketItem. init builds the grid and wires the Cancel, All and Print buttons, while
 * handlePrintSeatClick keeps All and Print in step as seats are toggled. On Print the click reads
 * the selection and writes print settings such as printType and perc into MenuActivity fields. It
 * then hands a seat list to one of the activity's print methods on a new thread and dismisses the
 * dialog.
 */
package com.rentevik.softpoint.fragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.RetrofitFactory;
import com.rentevik.softpoint.pojo.TicketItem;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import timber.log.Timber;

public class PrintSeatFragment extends DialogFragment {
    /**
     * Tickets to show; one seat button is built per entry, in list order.
     */
    private ArrayList<TicketItem> items;
    ProgressDialog printSpinner;
    private Handler mDialogInteractionHandler;
    private SessionManager sessionManager;
    private DatapointService datapointService;
    ArrayList<String> percentList = new ArrayList<String>();
    /**
     * Gets MenuActivity's current perc appended on each Print made while All is selected.
     */
    ArrayList<String> percentTotalList = new ArrayList<String>();
    /**
     * Seat labels handed to MenuActivity's print methods; the print threads read this same list
     * after the dialog has been dismissed.
     */
    ArrayList<String> seats = new ArrayList<String>();

    /**
     * The items and handler are held only in fields, so a fragment recreated by the system through
     * the no-argument constructor has neither; it then closes, and the user opens it again.
     */
    public PrintSeatFragment(ArrayList<TicketItem> items, Handler mDialogInteractionHandler) {
        super();

        this.mDialogInteractionHandler = mDialogInteractionHandler;
        this.items = items;
    }

    public PrintSeatFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Drops the dialog title bar; this has to happen before the layout is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_seat_print, container, false);
        // The session and network service are looked up before the null check, so they are set
        // even on the early-dismiss path.
        sessionManager = SessionManager.getInstance(getContext());
        datapointService = RetrofitFactory.getInstance()
                .create(DatapointService.class);
        if (items == null) {
            dismiss();
            return v;
        }

        init(v);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every touch on the dialog window sends an empty message with what 0 to the handler
        // passed in, if there is one; returning false lets the touch be handled as usual.
        getDialog().getWindow().getDecorView().setOnTouchListener((v, m) -> {
            if (mDialogInteractionHandler != null)
                mDialogInteractionHandler.sendEmptyMessage(0);
            return false;
        });
        DisplayMetrics metrics = new DisplayMetrics();
        getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        float density = metrics.density;

        // Width depends on orientation and the smallest side in dp. Landscape at 720 dp or more
        // takes 70% of the screen width, landscape from 600 to 719 dp gets a fixed 1000 px, and
        // portrait gets 700 px; smaller landscape and square screens keep the layout's own width.
        // For example, 1920x1200 px at density 1.5 is 1280x800 dp, so the smallest side is 800 and
        // the width becomes 1344 px.
        if (width > height) {
            float minDimens = Math.min(width / density, height / density);

            if (minDimens >= 720) {
                Timber.tag("WIDTH 1").v("PPPPPPPP");
                getDialog().getWindow().setLayout((int) (width * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
            } else if (minDimens >= 600) {
                Timber.tag("WIDTH 2").v("PPPPPPPP");
                getDialog().getWindow().setLayout(1000, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else if (height > width) {
            getDialog().getWindow().setLayout(700, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Wires Cancel, All and Print, then builds the seat grid from items; it needs items to be
     * non-null and the host to be a MenuActivity.
     */
    private void init(View v) {
        Button btnCancel = (Button) v.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener((c) -> dismiss());
        Button btnPrint = (Button) v.findViewById(R.id.btnPrint);
        final LinearLayout layoutSeats = (LinearLayout) v.findViewById(R.id.layoutSeats);
        Button btnAll = (Button) v.findViewById(R.id.btnAll);

        // All seat buttons share this 200x50 dp size, with a 4 dp gap on the right.
        final LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(Utils.dpToPx(getContext(), 200), Utils.dpToPx(getContext(), 50));
        buttonParams.rightMargin = Utils.dpToPx(getContext(), 4);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // This first row is only a placeholder: the loop below replaces it at index 0 before any
        // button is added, and it is never attached to layoutSeats.
        LinearLayout ll = new LinearLayout(getContext());
        params.bottomMargin = Utils.dpToPx(getContext(), 10);
        ll.setLayoutParams(params);
        ll.setOrientation(LinearLayout.HORIZONTAL);

        // Toggling All clears the split flag and deselects every seat button, so All and single
        // seats are not left selected together. Print is shown orange only when this click leaves
        // All selected.
        btnAll.setOnClickListener(also -> {
            getMenuActivity().splitFlag = "";

            boolean selected = btnAll.isSelected();
            if (!selected) {
                btnAll.setBackgroundColor(getResources().getColor(R.color.orange));
                btnAll.setTextColor(Color.WHITE);
                btnAll.setSelected(true);
            } else {
                btnAll.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                btnAll.setTextColor(Color.BLACK);
                btnAll.setSelected(false);
            }

            // Assumes layoutSeats holds only the row layouts built below, and each row holds only
            // seat buttons; any other child would fail the casts.
            for (int i = 0; i < layoutSeats.getChildCount(); i++) {
                LinearLayout linearLayout = (LinearLayout) layoutSeats.getChildAt(i);
                int childCount = linearLayout.getChildCount();

                for (int k = 0; k < childCount; k++) {
                    Button b = (Button) linearLayout.getChildAt(k);
                    b.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                    b.setTextColor(Color.BLACK);
                    b.setSelected(false);
                }
            }
            if (!selected) {
                btnPrint.setBackgroundColor(getResources().getColor(R.color.orange));
                btnPrint.setTextColor(Color.WHITE);
            } else {
                btnPrint.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                btnPrint.setTextColor(getResources().getColor(R.color.light_gray));
            }
        });

        // A new row starts at indexes 0, 3, 6 and so on, so 7 tickets give rows of 3, 3 and 1.
        for (int i = 1; i <= items.size(); i++) {
            int index = i - 1;
            if ((index) % 3 == 0) {
                ll = new LinearLayout(getContext());
                ll.setOrientation(LinearLayout.HORIZONTAL);
                params.bottomMargin = Utils.dpToPx(getContext(), 10);
                ll.setLayoutParams(params);
                layoutSeats.addView(ll);
            }

            TicketItem item = items.get(index);

            Button b = new Button(getContext());
            b.setLayoutParams(buttonParams);
            b.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            b.setTextColor(Color.BLACK);
            b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            b.setText(item.getSeatNum() + " - $" + item.getAmount_due());
            // The tag carries the TicketItem so the Print click can read it back from a selected
            // button.
            b.setTag(item);
            ll.addView(b);


            b.setOnClickListener(new PrintSeatClickListener(this, layoutSeats, b, btnAll, btnPrint));
        }

            btnPrint.setOnClickListener(c2 -> {
                // The activity is captured before dismiss because the print threads run after the
                // fragment is gone, while getMenuActivity goes through getContext.
                MenuActivity menuActivity = getMenuActivity();
                boolean isEveryTicketNotSelected = false;

                // With All selected, printType is set to the seat or split key for the current
                // view, that view's seat or split value (and perc) is cleared, and the key is
                // recorded in seatOrSplitPrints.
                if (btnAll.isSelected()) {
                    Log.d("TEST", "Print here1");
                    if(getMenuActivity().isSeatView){
                        getMenuActivity().printType = "&seat=";
                        getMenuActivity().seat = "";
                        getMenuActivity().seatOrSplitPrints.add(getMenuActivity().printType);
                    } else {
                        getMenuActivity().printType = "&split=";
                        getMenuActivity().split = "";
                        getMenuActivity().perc = "";
                        getMenuActivity().seatOrSplitPrints.add(getMenuActivity().printType);
                    }

                    String split = getMenuActivity().split;
                    percentTotalList.add(getMenuActivity().perc);
                    String mUniqueId = getMenuActivity().mUniqueId;
                    WebView mWebViewPrint = getMenuActivity().mWebViewPrint;

                    new Thread(() -> {
                        Timber.d(">>>>>>>>>>>>>>>>>>PRINTING BY SPLIT");
                        // The list is reset to a single entry, an empty string, before
                        // printSplitAllReceipt reads it.
                        seats.clear();
                        seats.add("");
                        menuActivity.printSplitAllReceipt(seats);
                    }).start();
                    dismiss();
                } else {
                    // Without All, each selected button's ticket is collected and its seat label
                    // is appended to seats, scanning rows top to bottom and buttons left to right.
                    boolean isSeatView = getMenuActivity().isSeatView;
                    ArrayList<TicketItem> selectedTickets = new ArrayList<>();
                    LinearLayout parent;
                    Button self;
                    TicketItem postItem;
                    String seat;
                    AtomicInteger printCount = new AtomicInteger();

                    Log.d("TEST", "Print here2");

                    // collect the seats of the selected tickets
                    for (int i = 0; i < layoutSeats.getChildCount(); i++) {
                        parent = (LinearLayout) layoutSeats.getChildAt(i);

                        for (int k = 0; k < parent.getChildCount(); k++) {
                            self = (Button) parent.getChildAt(k);
                            // Counts every button visited, selected or not, so it ends at the
                            // number of tickets shown; the non-seat-view branch passes that total
                            // on.
                            printCount.getAndIncrement();
                            if (self.isSelected()) {
                                postItem = (TicketItem) self.getTag();
                                // Keeps the text after the last space of the seat number, so "Seat
                                // 12" gives "12"; with no space, lastIndexOf returns -1 and the
                                // whole string is kept.
                                seat = postItem.getSeatNum().substring(postItem.getSeatNum().lastIndexOf(" ") + 1);
                                selectedTickets.add(postItem);
                                seats.add(seat);
                            }
                        }
                    }
                    // if there is an override percentage cover use that, but only when splitBy is 0
                    String percentage = !TextUtils.isEmpty(getMenuActivity().percentageCover) && getMenuActivity().splitBy == 0 ? getMenuActivity().percentageCover :
                            String.format(Locale.US, "%.2f", (float) (1.0 / getMenuActivity().splitBy));
                    String split = getMenuActivity().split;
                    // Stores the percentage chosen above: either the cover override or 1/splitBy
                    // to two decimals, so splitBy 4 gives "0.25" and splitBy 3 gives "0.33".
                    getMenuActivity().perc = percentage;
                    // printType is not set in this branch, so the key recorded is whatever
                    // MenuActivity already holds.
                    getMenuActivity().seatOrSplitPrints.add(getMenuActivity().printType);
                    String mUniqueId = getMenuActivity().mUniqueId;
                    WebView mWebViewPrint = getMenuActivity().mWebViewPrint;
                    String perc = getMenuActivity().perc;

                    // Seat view sends only the seat list; otherwise the ticket total from
                    // printCount goes along as a string, such as "5" for five tickets.
                    if(isSeatView){
                        Timber.d(">>>>>>>>>>>>>>>>>PRINTING IS SEAT VIEW TRUE INDIVIDUAL SEATS");
                        new Thread(() -> menuActivity.printSplitReceiptsNotSeatView(seats)).start();
                        dismiss();
                    } else {
                        Timber.d(">>>>>>>>>>>>>>>>>>PRINTING IS SEAT VIEW FALSE INDIVIDUAL TICKETS");
                        // A snapshot of the total, taken before the thread starts.
                        final int tempCount = printCount.get();
                        new Thread(()->{
                            Timber.d(">>>>>>>>PRINTING WITH SPLIT AND PERC: " +" menu activity split: " + split + "menu activity perc: " + perc + "with seats " + seats.size());
                            menuActivity.printSplitReceiptsSeatView(String.valueOf(tempCount),seats);
                            printCount.set(0);
                        }).start();

                        dismiss();
                    }
            }
            getMenuActivity().seatOrSplitPrints.size();
        });
    }

    /**
     * Toggles one seat button and keeps All and Print consistent. Selecting a seat deselects All
     * and lights Print, while deselecting a seat greys Print only when no other seat in the grid
     * is still selected. Every call also sets MenuActivity's split flag to "split".
     */
    public void handlePrintSeatClick(LinearLayout layoutSeats, Button b, Button btnAll, Button btnPrint, View cc) {
        String mUniqueId = getMenuActivity().mUniqueId;
        getMenuActivity().splitFlag = "split";
        boolean selected = b.isSelected();
        int count = layoutSeats.getChildCount();

        if (!selected) {
            btnAll.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            btnAll.setTextColor(Color.BLACK);
            btnAll.setSelected(false);
            b.setBackgroundColor(getResources().getColor(R.color.orange));
            b.setTextColor(Color.WHITE);
            b.setSelected(true);
        } else {
            b.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            b.setTextColor(Color.BLACK);
            b.setSelected(false);
        }
        if (selected) {
            selected = false;

            // The break leaves only the inner row loop; the outer loop keeps scanning, which
            // cannot change the result once selected is true.
            for (int j = 0; j < count; j++) {
                LinearLayout parent = (LinearLayout) layoutSeats.getChildAt(j);
                int childs = parent.getChildCount();
                Button temp;
                for (int k = 0; k < childs; k++) {
                    temp = (Button) parent.getChildAt(k);
                    if (temp.isSelected()) {
                        selected = true;
                        break;
                    }
                }
            }

            if (!selected) {
                btnPrint.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                btnPrint.setTextColor(getResources().getColor(R.color.light_gray));
            }
        } else {
            btnPrint.setBackgroundColor(getResources().getColor(R.color.orange));
            btnPrint.setTextColor(Color.WHITE);
        }
    }

    /**
     * Casts the context, so the host must be a MenuActivity; after detach getContext returns null,
     * and so does this.
     */
    private MenuActivity getMenuActivity() {
        return (MenuActivity) getContext();
    }
}
