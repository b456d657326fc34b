/*
 * Shows a dialog of numbered seat check boxes plus an ALL box, sized to the guest count of the
 * hosting MenuActivity, and writes the chosen seats onto the selected ticket items. init builds
 * the boxes in rows and wires listeners that keep ALL and the single seats apart and switch the
 * Submit button on or off. It then pre-checks seats taken from the host's item or payment
 * selection. Submit turns the checked boxes into a comma-separated seat string and stores it on
 * the selected items. It then either sends the seats to the server through two Retrofit calls or,
 * for new items or a ticket without an id, keeps them only in memory. Close and cancel remove a
 * freshly added item that still has no seats when seats are required, and the host activity's
 * lists, buttons and selection are read and changed directly throughout.
 */
package com.rentevik.softpoint.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.DialogFragment;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.activity.SoftPointBaseActivity;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.RetrofitFactory;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.TicketPayments;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Each seat box carries its number as a string tag and the ALL box carries "ALL"; the listeners
 * and the submit handler find boxes by walking the rows of layoutCheckBox and reading these tags.
 */
public class SeatFragment extends DialogFragment {
    private String TAG = SeatFragment.class.getSimpleName();
    /**
     * Created in onCreateView from the shared Retrofit instance and used only by the submit
     * handler's two server calls.
     */
    private DatapointService datapointService;
    /**
     * Receives an empty message with what 0 on each touch of the dialog window; it is null when
     * the no-argument constructor was used, which onResume checks before sending.
     */
    private Handler mDialogInteractionHandler;
    /**
     * Assigned in onCreateView, so onCancel and the click handlers rely on the view having been
     * created; it supplies the API token, location, terminal, seat-required flag and venue type.
     */
    SessionManager sm;

    /*
        newItemAdded = its flag to check whether to continue functionality
        IF A NEW ITEM IS ADDED BUT SEATS ARE NOT ASSIGNED AND CANCEL CLICKED THEN REMOVE THE NEW ITEM FROM LIST.
        WE ALSO ADDED CHECK THAT WILL GET ALL THE SELECTED SEATS FROM NEW ADDED ITEM AND CHECKED ALL THE SEATS WITH FLAG
        NEW IF ANY ITEM
    */
    private boolean newItemAdded;

    /**
     * Both arguments live only in fields, so the dialog must always be created through this
     * constructor. Android re-creates fragments through the no-argument constructor, so a restored
     * instance has newItemAdded false and no handler.
     */
    public SeatFragment(boolean newItemAdded,Handler dialogInteractionHandler) {
        this.newItemAdded = newItemAdded;
        mDialogInteractionHandler = dialogInteractionHandler;
    }

    public SeatFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content view is set, which the
        // dialog fragment does after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_seat, container, false);
        sm = SessionManager.getInstance(getContext());
        datapointService = RetrofitFactory.getInstance().create(DatapointService.class);
        // init runs last so that sm and datapointService are ready before any listener can fire,
        // including the immediate auto-submit for a single guest at the end of init.
        init(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The listener returns false so the touch still gets the window's normal handling; the
        // handler is only told that the user touched the dialog.
        getDialog().getWindow().getDecorView().setOnTouchListener((v, event) -> {
            if (mDialogInteractionHandler != null)
                mDialogInteractionHandler.sendEmptyMessage(0);
            return false;
        });
        // The metrics are in raw pixels, with density as the scale from dp to pixels.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        float dpWidth = displayMetrics.density;
        // Only the landscape and portrait cases resize. When width equals height, or in landscape
        // with a shorter side under 600 dp, the window keeps the dialog theme's size.
        if (width > height) {
            // w is the shorter screen side in dp. For example, 1920x1200 px at density 2 gives
            // min(960, 600) = 600, which takes the second branch; setLayout then gets 800 raw
            // pixels, not dp.
            float w = Math.min(width / dpWidth, height / dpWidth);
            if (w >= 720) {
                getDialog().getWindow().setLayout(800, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else if (w >= 600) {
                getDialog().getWindow().setLayout(800, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else if (height > width) {
            // Portrait uses a fixed width of 700 raw pixels, and the height wraps the content.
            getDialog().getWindow().setLayout(700, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }

    /**
     * Builds the seat grid, attaches every listener and pre-checks stored seats; it is called once
     * per view from onCreateView.
     */
    private void init(View view) {
        Button btnSubmit = view.findViewById(R.id.btnSubmit);
        LinearLayout layoutCheckBox = view.findViewById(R.id.layoutCheckBox);

        // guestCount comes from the host's guestCount for a ticket with an id and from cover
        // otherwise. A null or non-numeric string throws NumberFormatException, which leaves
        // guestCount at 0, so only the ALL box is built.
        int guestCount = 0;
        try {
            if (getMenuActivity().mTicketId != null) {
                guestCount = Integer.parseInt(getMenuActivity().guestCount);
            } else {
                guestCount = Integer.parseInt(getMenuActivity().cover);
            }
        }catch (NumberFormatException e){

        }


        // Counts the selected items marked "old", in any case, whose seats field is empty, and
        // keeps the last one found. Only a count of exactly 1 is used below, to pre-check boxes
        // from that item's seat field.
        TicketItem ticketItem = null;
        int newItemCount = 0;
        for (int x = 0; x < getMenuActivity().mItemAdapter.dataAry.size(); x++) {
            TicketItem temp = getMenuActivity().mItemAdapter.dataAry.get(x);
            if (!TextUtils.isEmpty(temp.getNew_item()) && temp.getNew_item().equalsIgnoreCase("old") &&
                    TextUtils.isEmpty(temp.getSeats()) && temp.isSelected()) {
                newItemCount++;
                ticketItem = temp;
            }
        }

        // mLayout spaces the boxes 8 dp apart within a row. mCompLayout gives each row a 10 dp
        // bottom margin and is one shared object reused for every row.
        LinearLayout.LayoutParams mLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayout.leftMargin = Utils.dpToPx(getContext(), 8);
        LinearLayout.LayoutParams mCompLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(getContext());
        mCompLayout.bottomMargin = Utils.dpToPx(getContext(), 10);
        linearLayout.setLayoutParams(mCompLayout);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // y is declared outside the loop because its value after the loop, guestCount + 1, decides
        // below whether the last row is closed before the ALL box is added.
        int y = 1;
        for (; y <= guestCount; y++) {
            AppCompatCheckBox checkBox = new AppCompatCheckBox(getContext());
            checkBox.setLayoutParams(mLayout);
            // Only seats 1 to 25 get a numbered selector. A box past 25 keeps the default check
            // box drawable but still gets its number tag.
            switch (y) {
                case 1:
                    checkBox.setButtonDrawable(R.drawable.ic_1_selector);
                    break;
                case 2:
                    checkBox.setButtonDrawable(R.drawable.ic_2_selector);
                    break;
                case 3:
                    checkBox.setButtonDrawable(R.drawable.ic_3_selector);
                    break;
                case 4:
                    checkBox.setButtonDrawable(R.drawable.ic_4_selector);
                    break;
                case 5:
                    checkBox.setButtonDrawable(R.drawable.ic_5_selector);
                    break;
                case 6:
                    checkBox.setButtonDrawable(R.drawable.ic_6_selector);
                    break;
                case 7:
                    checkBox.setButtonDrawable(R.drawable.ic_7_selector);
                    break;
                case 8:
                    checkBox.setButtonDrawable(R.drawable.ic_8_selector);
                    break;
                case 9:
                    checkBox.setButtonDrawable(R.drawable.ic_9_selector);
                    break;
                case 10:
                    checkBox.setButtonDrawable(R.drawable.ic_10_selector);
                    break;
                case 11:
                    checkBox.setButtonDrawable(R.drawable.ic_11_selector);
                    break;
                case 12:
                    checkBox.setButtonDrawable(R.drawable.ic_12_selector);
                    break;
                case 13:
                    checkBox.setButtonDrawable(R.drawable.ic_13_selector);
                    break;
                case 14:
                    checkBox.setButtonDrawable(R.drawable.ic_14_selector);
                    break;
                case 15:
                    checkBox.setButtonDrawable(R.drawable.ic_15_selector);
                    break;
                case 16:
                    checkBox.setButtonDrawable(R.drawable.ic_16_selector);
                    break;
                case 17:
                    checkBox.setButtonDrawable(R.drawable.ic_17_selector);
                    break;
                case 18:
                    checkBox.setButtonDrawable(R.drawable.ic_18_selector);
                    break;
                case 19:
                    checkBox.setButtonDrawable(R.drawable.ic_19_selector);
                    break;
                case 20:
                    checkBox.setButtonDrawable(R.drawable.ic_20_selector);
                    break;
                case 21:
                    checkBox.setButtonDrawable(R.drawable.ic_21_selector);
                    break;
                case 22:
                    checkBox.setButtonDrawable(R.drawable.ic_22_selector);
                    break;
                case 23:
                    checkBox.setButtonDrawable(R.drawable.ic_23_selector);
                    break;
                case 24:
                    checkBox.setButtonDrawable(R.drawable.ic_24_selector);
                    break;
                case 25:
                    checkBox.setButtonDrawable(R.drawable.ic_25_selector);
                    break;
            }
            checkBox.setGravity(Gravity.CENTER_VERTICAL);
            checkBox.setTextColor(Color.WHITE);
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            // The tag is the seat number as text. Submit writes these tags into the seat string,
            // and the pre-check code compares them against stored seat values.
            checkBox.setTag("" + y);
            linearLayout.addView(checkBox);
            // Seat box listener: checking a seat unchecks ALL, and if that leaves no seat
            // unchecked it turns ALL on and every seat off. Unchecking a seat disables Submit only
            // when no box at all remains checked, and every setChecked call here fires the other
            // boxes' listeners in turn.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {

                int childCount = layoutCheckBox.getChildCount();
                boolean isSeatSelected = false;
                if (isChecked) {
                    isSeatSelected = true;
                    for (int i = 0; i < childCount; i++) {
                        LinearLayout child = (LinearLayout) layoutCheckBox.getChildAt(i);
                        int childrens = child.getChildCount();
                        for (int j = 0; j < childrens; j++) {
                            AppCompatCheckBox checkChild = (AppCompatCheckBox) child.getChildAt(j);
                            // There is only one ALL box, so the break ends the search in the
                            // current row; the outer loop still visits the rows after it.
                            if (checkChild.getTag().toString().equals("ALL")) {
                                checkChild.setChecked(false);
                                break;
                            }
                        }
                    }
                    // when every single seat is checked, switch to the "ALL" box instead
                    boolean checksAll = true;
                    for (int i = 0; i < childCount; i++) {
                        LinearLayout child = (LinearLayout) layoutCheckBox.getChildAt(i);
                        int childrens = child.getChildCount();
                        for (int j = 0; j < childrens; j++) {
                            AppCompatCheckBox checkChild = (AppCompatCheckBox) child.getChildAt(j);
                            // The break leaves only the current row. checksAll is already false by
                            // then, so the later rows cannot set it back to true.
                            if (!checkChild.isChecked() && !checkChild.getTag().toString().equals("ALL")) {
                                checksAll = false;
                                break;
                            }
                        }
                    }

                    // Seats are turned off in row order before ALL, which is the last box, is
                    // turned on. The last seat's listener may briefly disable Submit, and the ALL
                    // listener enables it again. For example, with 3 guests, checking 1, 2 and
                    // then 3 ends with only ALL checked.
                    if (checksAll) {
                        for (int i = 0; i < childCount; i++) {
                            LinearLayout child = (LinearLayout) layoutCheckBox.getChildAt(i);
                            int childrens = child.getChildCount();
                            for (int j = 0; j < childrens; j++) {
                                AppCompatCheckBox checkChild = (AppCompatCheckBox) child.getChildAt(j);
                                if (checkChild.getTag().toString().equals("ALL")) {
                                    checkChild.setChecked(true);
                                }else{
                                    checkChild.setChecked(false);
                                }
                            }
                        }
                    }

                }
                // isSeatSelected is true only when the changed box was just checked. Otherwise the
                // whole grid is scanned, and Submit is disabled only if no box, ALL included, is
                // checked.
                if (isSeatSelected) {
                    btnSubmit.setEnabled(true);
                    btnSubmit.setBackgroundColor(getResources().getColor(R.color.orange));
                    btnSubmit.setTextColor(Color.WHITE);
                } else {
                    for (int i = 0; i < childCount; i++) {
                        LinearLayout child = (LinearLayout) layoutCheckBox.getChildAt(i);
                        int childrens = child.getChildCount();
                        for (int j = 0; j < childrens; j++) {
                            AppCompatCheckBox checkChild = (AppCompatCheckBox) child.getChildAt(j);
                            if (checkChild.isChecked()) {
                                isSeatSelected = true;
                                break;
                            }
                        }
                    }
                    if (!isSeatSelected) {
                        btnSubmit.setEnabled(false);
                        btnSubmit.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                        btnSubmit.setTextColor(getResources().getColor(R.color.light_gray));
                    }
                }
            });
            // Every 8th seat closes the current row and starts a new one with the same shared row
            // params, so a row holds at most 8 seats.
            if (y % 8 == 0) {
                layoutCheckBox.addView(linearLayout);
                linearLayout = new LinearLayout(getContext());
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                mCompLayout.bottomMargin = Utils.dpToPx(getContext(), 10);
                linearLayout.setLayoutParams(mCompLayout);
            }
        }
        // After the loop y is guestCount + 1. When that is a multiple of 8 (guestCount 7, 15 or
        // 23), the row is closed here, so the ALL box starts a row of its own. With guestCount 8
        // the loop already closed the row, so ALL also sits alone.
        if (y % 8 == 0) {
            layoutCheckBox.addView(linearLayout);
            linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            mCompLayout.bottomMargin = Utils.dpToPx(getContext(), 10);
            linearLayout.setLayoutParams(mCompLayout);
        }

        // The ALL box uses the seat boxes' spacing and is found everywhere by its "ALL" tag;
        // submit records it as seat "99".
        AppCompatCheckBox checkBoxAll = new AppCompatCheckBox(getContext());
        checkBoxAll.setLayoutParams(mLayout);
        checkBoxAll.setGravity(Gravity.CENTER_VERTICAL);
        checkBoxAll.setTextColor(Color.WHITE);
        checkBoxAll.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        checkBoxAll.setButtonDrawable(R.drawable.ic_all_selector);
        checkBoxAll.setTag("ALL");
        // Checking ALL unchecks every seat box, which fires each seat's listener with isChecked
        // false. Unchecking ALL disables Submit only if no box is left checked.
        checkBoxAll.setOnCheckedChangeListener((buttonView, isChecked) -> {

            int childCount = layoutCheckBox.getChildCount();
            boolean isSeatSelected = false;
            if (isChecked) {
                isSeatSelected = true;
                for (int i = 0; i < childCount; i++) {
                    LinearLayout child = (LinearLayout) layoutCheckBox.getChildAt(i);
                    int childrens = child.getChildCount();
                    for (int j = 0; j < childrens; j++) {
                        AppCompatCheckBox check = (AppCompatCheckBox) child.getChildAt(j);
                        if (!check.getTag().toString().equals("ALL")) {
                            check.setChecked(false);
                        }
                    }
                }
            }
            if (isSeatSelected) {
                btnSubmit.setEnabled(true);
                btnSubmit.setBackgroundColor(getResources().getColor(R.color.orange));
                btnSubmit.setTextColor(Color.WHITE);
            } else {
                for (int i = 0; i < childCount; i++) {
                    LinearLayout child = (LinearLayout) layoutCheckBox.getChildAt(i);
                    int childrens = child.getChildCount();
                    for (int j = 0; j < childrens; j++) {
                        AppCompatCheckBox check = (AppCompatCheckBox) child.getChildAt(j);
                        if (check.isChecked()) {
                            isSeatSelected = true;
                            break;
                        }
                    }
                }
                if (!isSeatSelected) {
                    btnSubmit.setEnabled(false);
                    btnSubmit.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                    btnSubmit.setTextColor(getResources().getColor(R.color.light_gray));
                }
            }
        });
        // The ALL box always goes in the last row, and that row is added to the grid here even
        // when it holds only ALL.
        linearLayout.addView(checkBoxAll);
        layoutCheckBox.addView(linearLayout);

        // Pre-checks boxes from the single seatless "old" item found above. Its seat field is
        // split on commas, and each box is checked when its tag equals one part, with "99"
        // checking ALL; for example "2,4" checks seats 2 and 4. Each setChecked runs the
        // listeners, so checking ALL this way clears the seats.
        if (newItemCount == 1) {
            for (int i = 0; i < layoutCheckBox.getChildCount(); i++) {
                LinearLayout child = (LinearLayout) layoutCheckBox.getChildAt(i);
                int childrens = child.getChildCount();
                for (int j = 0; j < childrens; j++) {
                    AppCompatCheckBox check = (AppCompatCheckBox) child.getChildAt(j);
                    // ticketItem is not null here, because a count of 1 means the scan assigned
                    // it.
                    if (!TextUtils.isEmpty(ticketItem.getSeat())) {
                        String[] seats = ticketItem.getSeat().split(",");
                        for (String seat : seats) {
                            if (check.getTag().toString().equals(seat)) {
                                check.setChecked(true);
                                break;
                            } else if (check.getTag().toString().equals("ALL") && seat.equals("99")) {
                                check.setChecked(true);
                                break;
                            }
                        }
                    }
                }
            }
        }


        // With exactly one selected payment and no seatless "old" item, the box matching that
        // payment's seat is checked, or ALL when the seat is "99". The break leaves only the
        // current row's loop.
        if (getMenuActivity().selectedPayments.size() == 1 && newItemCount == 0) {
            for (int i = 0; i < layoutCheckBox.getChildCount(); i++) {
                LinearLayout child = (LinearLayout) layoutCheckBox.getChildAt(i);
                int childrens = child.getChildCount();
                for (int j = 0; j < childrens; j++) {
                    AppCompatCheckBox check = (AppCompatCheckBox) child.getChildAt(j);
                    if (check.getTag().toString().equals(getMenuActivity().selectedPayments.get(0).getSeat())) {
                        check.setChecked(true);
                        break;
                    } else if (check.getTag().toString().equals("ALL") && getMenuActivity().selectedPayments.get(0).getSeat().equals("99")) {
                        check.setChecked(true);
                        break;
                    }
                }
            }
        }

        /*
            if no new item was just added, pre-check the seats of the single selected item flagged "New"
        */
        if (!newItemAdded) {
            // newTicketItem is used only when exactly one matching item was counted, so it is not
            // null where it is read.
            TicketItem newTicketItem = null;
            int newItemCheck = 0;
            for (TicketItem temp : getMenuActivity().mItemAdapter.dataAry) {
                if (!TextUtils.isEmpty(temp.getNew_item()) && temp.isSelected() && temp.getNew_item().equalsIgnoreCase("New")) {
                    newItemCheck++;
                    newTicketItem = temp;
                }
            }

            if (newItemCheck == 1) {
                String seats = newTicketItem.getSeats();
                if (!TextUtils.isEmpty(seats)) {
                    // Each seat value is compared, ignoring case, against the tag of every box,
                    // and "99" selects the ALL box. A value with no matching tag checks nothing.
                    for (String seat : seats.split(",")) {
                        int lvChild = layoutCheckBox.getChildCount();
                        for (int p = 0; p < lvChild; p++) {
                            LinearLayout childView = (LinearLayout) layoutCheckBox.getChildAt(p);
                            int iLvChild = childView.getChildCount();
                            for (int q = 0; q < iLvChild; q++) {
                                AppCompatCheckBox check = (AppCompatCheckBox) childView.getChildAt(q);
                                if (check.getTag().toString().equalsIgnoreCase(seat)) {
                                    check.setChecked(true);
                                    break;
                                } else if (check.getTag().toString().equalsIgnoreCase("All") && seat.equals("99")) {
                                    check.setChecked(true);
                                    break;
                                }

                            }
                        }
                    }
                }
            }

        }

        // guestCount is reassigned inside the try block, so it is not effectively final and the
        // lambda cannot capture it; this copy can be captured.
        int guests = guestCount;
        // Submit handler: it builds the seat string and writes it onto the selected items. It then
        // decides from the item prices whether the host's buttons are enabled, and either calls
        // the server or finishes locally.
        btnSubmit.setOnClickListener(v -> {
            Timber.d("ADDITEMDEBUG ---> button clicked"+"");
            StringBuilder seats = new StringBuilder();
            int childCount = layoutCheckBox.getChildCount();
            // A single guest always submits seat "1" without reading the boxes, which lets the
            // auto-submit at the end of init work before anything is checked.
            if(guests==1){
                Timber.d("ADDITEMDEBUG ---> button clicked got here 1"+"");
                seats.append("1").append(",");
            }else {
                Timber.d("ADDITEMDEBUG ---> button clicked got here 2"+"");
                // If ALL is checked, the seat string becomes just "99,", and the single seats are
                // skipped below.
                for (int i = 0; i < childCount; i++) {
                    Timber.d("ADDITEMDEBUG ---> button clicked got here 3"+"");
                    LinearLayout child = (LinearLayout) layoutCheckBox.getChildAt(i);
                    int childrens = child.getChildCount();
                    for (int j = 0; j < childrens; j++) {
                        Timber.d("ADDITEMDEBUG ---> button clicked got here 4"+"");
                        AppCompatCheckBox p = (AppCompatCheckBox) child.getChildAt(j);
                        if (p.isChecked()) {
                            if (p.getTag().toString().equalsIgnoreCase("ALL")) {
                                seats.append("99").append(",");
                                break;
                            }
                        }
                    }
                }
            }
            Timber.d("ADDITEMDEBUG ---> button clicked got here 5"+"");

            // Otherwise the tag of every checked box is appended in grid order, so checking seat 5
            // and then seat 2 gives "2,5,".
            if(guests != 1 && !seats.toString().contains("99")) {
                Timber.d("ADDITEMDEBUG ---> button clicked got here 6 seats not 99"+"");
                for (int i = 0; i < childCount; i++) {
                    Timber.d("ADDITEMDEBUG ---> button clicked got here 7"+"");
                    LinearLayout child = (LinearLayout) layoutCheckBox.getChildAt(i);
                    int childrens = child.getChildCount();
                    for (int j = 0; j < childrens; j++) {

                        AppCompatCheckBox p = (AppCompatCheckBox) child.getChildAt(j);
                        if (p.isChecked()) {
                            seats.append(p.getTag().toString()).append(",");
                        }
                    }
                }
            }
            Timber.d("ADDITEMDEBUG ---> button clicked got here 8"+"");

            StringBuilder item_ids = new StringBuilder();

            Timber.tag("SENDBTNsize").v(String.valueOf(getMenuActivity().mItemAdapter.dataAry.size()));

            String check_payment_id = "";
            String check_added_item = "";

            // price sums price per unit times quantity over every item, selected or not. The
            // quantity goes through Integer.parseInt, so a quantity that is not an integer throws
            // here.
            float price=0;
            boolean selectedNewItem = false;
            for (TicketItem p : getMenuActivity().mItemAdapter.dataAry) {

                if (p.getPrice_per_unit()!=null && p.getQuantity()!=null) {
                    price = price+Utils.parseFloat(p.getPrice_per_unit())* Integer.parseInt(p.getQuantity());
                    Timber.tag("SENDBTNprice").v(String.valueOf(price));
                }

                if (p.isSelected()) {
                    Timber.d("ADDITEMDEBUG ---> button clicked got here 10"+"");

                    // When the dialog was opened for a newly added item, each selected item is
                    // deselected as its seat is written.
                    if(newItemAdded){
                        p.setSelected(false);
                    }
                    if (!TextUtils.isEmpty(p.getNew_item())) {
                        Timber.e("ADDITEMDEBUG vars to check for combo : getCombo"+p.getCombo()+" comboreq " + p.getCombo_req()+" combo count "+p.getComboCount()+"is combo "+getMenuActivity().isCombo);
                        // The trailing comma is cut off before storing, so seats must hold at
                        // least one entry at this point; "2,5," is stored as "2,5". New items keep
                        // the value in the seats field and the others in the seat field, and both
                        // also write it to MenuActivity's static selectedComboSeat.
                        if (p.getNew_item().equalsIgnoreCase("New")) {
                            Timber.d("ADDITEMDEBUG ---> button clicked got here 11"+"");
                            MenuActivity.selectedComboSeat = seats.toString().substring(0, seats.toString().length() - 1);
                            p.setSeats(seats.toString().substring(0, seats.toString().length() - 1));
                            selectedNewItem = true;
                        } else {
                            MenuActivity.selectedComboSeat = seats.toString().substring(0, seats.toString().length() - 1);
                            p.setSeat(seats.toString().substring(0, seats.toString().length() - 1));
                        }

                        // A new item is identified by its menu item id and any other item by its
                        // ticket item id.
                        String item_id;
                        if (p.getNew_item().equalsIgnoreCase("New")) {
                            item_id = p.getMenu_item_id();
                        } else {
                            item_id = p.getOmnivore_tickets_items_id();
                        }

                        // An id is appended only if it differs from the previous selected item's
                        // id. Consecutive duplicates are therefore sent once, but an id repeated
                        // further apart is sent again; for ids A, A, B, A the list is "A,B,A,".
                        if (check_added_item != null) {
                            if (!check_added_item.equals(item_id)) {
                                if (p.getNew_item().equalsIgnoreCase("New")) {
                                    item_ids.append(p.getMenu_item_id()).append(",");
                                }else {
                                    item_ids.append(p.getOmnivore_tickets_items_id()).append(",");
                                }
                            }
                        }
                        check_added_item = item_id;
                    }
                }
            }

            Timber.d("ADDITEMDEBUG ---> button clicked got here 11"+"");


            // The host's buttons are enabled when the summed price over all items is nonzero and
            // disabled when it is 0.
            if(price!=0){
                Timber.tag("SENDBTN").v("5465");
                getMenuActivity().enableButtons();
            }else{
                Timber.tag("SENDBTN FAIL").v("5465");
                getMenuActivity().disableButtons();
            }


            // d sums calculateTotals over the host's ticket list and has the discount text
            // subtracted. subTotal is derived from d and the discount and is used only in the log
            // line. A discount text that is not a float makes parseFloat throw.
            float d = 0;
            float subTotal=0;

            for(TicketItem i:getMenuActivity().mTicketList){
                float temp = getMenuActivity().calculateTotals(i, i.getQuantity());
                d = d+temp;
            }

            if(!TextUtils.isEmpty(getMenuActivity().tv_discount.getText())){
                d = d - Float.parseFloat(getMenuActivity().tv_discount.getText().toString());
            }

            if(!TextUtils.isEmpty(getMenuActivity().tv_discount.getText())){
                subTotal = d - Float.parseFloat(getMenuActivity().tv_discount.getText().toString());
            }else{
                subTotal = d;
            }
            Timber.tag("26315 subtota").v(String.valueOf(subTotal));

            // Both id strings stay null when no selected item had a new-item marker; otherwise the
            // trailing comma is removed from each.
            String seats_ids = null;
            String payment_ids = null;
            if (!TextUtils.isEmpty(item_ids.toString())) {
                payment_ids = item_ids.toString().substring(0, item_ids.toString().length() - 1);
                seats_ids = seats.toString().substring(0, seats.toString().length() - 1);
            }

            // The server is updated only for a ticket that already has an id and only when no
            // selected item is new. Otherwise the seats stay on the in-memory items, and the else
            // branch closes the dialog.
            if (getMenuActivity().mTicketId != null && !selectedNewItem) {

                // Payment seats are sent first when payments are selected. Payment ids are
                // compared only against the previous id, like the item ids, and templist keeps its
                // trailing comma until the call cuts it off.
                if (getMenuActivity().selectedPayments.size() > 0) {
                    ((SoftPointBaseActivity) getActivity()).showProgressDialogFragment(getString(R.string.msg_updating_seats));
                    StringBuilder templist = new StringBuilder();
                    for (TicketPayments temp : getMenuActivity().selectedPayments) {
                        String ids = temp.getOmnivore_tickets_payments_id();
                        if (!check_payment_id.equals(ids)) {
                            templist.append(temp.getOmnivore_tickets_payments_id()).append(",");
                        }
                        check_payment_id = ids;
                    }
                    seats_ids = seats.toString().substring(0, seats.toString().length() - 1);
                    // The call is asynchronous, and the item call below may be started before this
                    // one answers, so the two responses can arrive in either order.
                    datapointService.updatePaymentSeat(sm.getAPIToken(), seats_ids, getMenuActivity().mUniqueId, templist.toString().substring(0, templist.toString().length() - 1), sm.getLocationId(), sm.getTermialID())
                            .enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, Response<String> response) {
                                    Utils.getResponseTime(response,getContext());
                                    ((SoftPointBaseActivity) getActivity()).closeProgressDialog();
                                    if (response.isSuccessful()) {
                                        try {
                                            JSONObject obj = new JSONObject(response.body());
                                            // A ResponseCode of "0" is treated as a refusal: its
                                            // message is shown as an alert and the dialog stays
                                            // open. Any other code counts as success.
                                            if (obj.getString("ResponseCode").equals("0")) {
                                                getMenuActivity().showAlertMessage(obj.getString("ResponseMessage"));

                                            } else {
                                                // On success the new seat string is copied onto each
                                                // selected payment before the selection is cleared.
                                                // Then the dialog is dismissed, the ticket is
                                                // reloaded and the discount and option buttons are
                                                // greyed out.
                                                for (TicketPayments ticketPayments : getMenuActivity().selectedPayments) {
                                                    ticketPayments.setSeat(seats.toString().substring(0, seats.toString().length() - 1));
                                                }
                                                getMenuActivity().mItemAdapter.notifyDataSetChanged();
                                                getMenuActivity().selectedPayments.clear();
                                                Toast.makeText(getContext(), obj.getString("ResponseMessage"), Toast.LENGTH_LONG).show();
                                                dismiss();
                                                // Logs the line number of the caller, taken from the
                                                // current thread's stack trace.
                                                Timber.tag("OrderDetails----").v(String.valueOf(Thread.currentThread().getStackTrace()[2].getLineNumber()));
                                                getMenuActivity().loadTicketDetail();

                                                getMenuActivity().btnDiscount.setEnabled(false);
                                                getMenuActivity().btnDiscount.setTextColor(getResources().getColor(R.color.light_gray));
                                                getMenuActivity().btnDiscount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                                                getMenuActivity().btnDiscount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_discount_disabled, 0, 0);

                                                getMenuActivity().btnOption.setEnabled(false);
                                                getMenuActivity().btnOption.setTextColor(getResources().getColor(R.color.light_gray));
                                                getMenuActivity().btnOption.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                                                // The disabled option icon depends on the venue type
                                                // stored in the session: "Restaurant" gets the
                                                // options icon, and any other type gets the cancel
                                                // icon.
                                                if (sm.getSoftPointType().equalsIgnoreCase("Restaurant")) {
                                                    getMenuActivity().btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_options_disabled, 0, 0);
                                                } else {
                                                    getMenuActivity().btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel_disabled, 0, 0);
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<String> call, Throwable t) {
                                    ((SoftPointBaseActivity) getActivity()).closeProgressDialog();
                                    // On a transport failure the progress dialog is closed and the
                                    // dialog stays open, with no message shown to the user.
                                    getMenuActivity().timeMarker("End","Adjustment_Surcharge",getMenuActivity().log12);
                                }
                            });
                }

                // With no item ids, only the payment call, if any, is made.
                if (TextUtils.isEmpty(item_ids.toString()))
                    return;
                ((SoftPointBaseActivity) getActivity()).showProgressDialogFragment(getString(R.string.msg_updating_seats));
                datapointService.updateItemSeat(sm.getAPIToken(), seats_ids, getMenuActivity().mUniqueId, payment_ids, sm.getLocationId(), sm.getTermialID()).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        Utils.getResponseTime(response,getContext());
                        // The payment callback may already have closed the progress dialog, so it
                        // is closed here only if it is still showing.
                        if (((SoftPointBaseActivity) getActivity()).isProgressShowing())
                            ((SoftPointBaseActivity) getActivity()).closeProgressDialog();
                        if (response.isSuccessful()) {
                            try {
                                JSONObject obj = new JSONObject(response.body());
                                if (obj.getString("ResponseCode").equals("0")) {
                                    getMenuActivity().showAlertMessage(obj.getString("ResponseMessage"));
                                } else {
                                    Toast.makeText(getContext(), obj.getString("ResponseMessage"), Toast.LENGTH_LONG).show();
                                    dismiss();
                                    Timber.tag("OrderDetails----").v(String.valueOf(Thread.currentThread().getStackTrace()[2].getLineNumber()));
                                    getMenuActivity().loadTicketDetail();

                                    // After a successful item update, the selected "Old" items are
                                    // deselected so the next action starts from an empty
                                    // selection.
                                    for (int i = 0; i < getMenuActivity().mItemAdapter.dataAry.size(); i++) {
                                        TicketItem temp = getMenuActivity().mItemAdapter.dataAry.get(i);
                                        if (!TextUtils.isEmpty(temp.getNew_item()) && temp.getNew_item().equalsIgnoreCase("Old") && temp.isSelected()) {
                                            temp.setSelected(false);
                                        }
                                    }
                                    getMenuActivity().mItemAdapter.notifyDataSetChanged();

                                    getMenuActivity().btnDiscount.setEnabled(false);
                                    getMenuActivity().btnDiscount.setTextColor(getResources().getColor(R.color.light_gray));
                                    getMenuActivity().btnDiscount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                                    getMenuActivity().btnDiscount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_discount_disabled, 0, 0);

                                    getMenuActivity().btnOption.setEnabled(false);
                                    getMenuActivity().btnOption.setTextColor(getResources().getColor(R.color.light_gray));
                                    getMenuActivity().btnOption.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                                    if (sm.getSoftPointType().equalsIgnoreCase("Restaurant")) {
                                        getMenuActivity().btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_options_disabled, 0, 0);
                                    } else {
                                        getMenuActivity().btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel_disabled, 0, 0);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        ((SoftPointBaseActivity) getActivity()).closeProgressDialog();
                        getMenuActivity().timeMarker("End","Adjustment_Surcharge",getMenuActivity().log12);
                    }
                });
            }else {
                // Local path: every item in the ticket list is deselected, the discount and option
                // buttons are greyed out and the list is refreshed. The seat values were already
                // written onto the items above.
                for (int i = 0; i < getMenuActivity().mTicketList.size(); i++) {
                    TicketItem temp = getMenuActivity().mTicketList.get(i);
                    temp.setSelected(false);
                }

                getMenuActivity().btnDiscount.setEnabled(false);
                getMenuActivity().btnDiscount.setTextColor(getResources().getColor(R.color.light_gray));
                getMenuActivity().btnDiscount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                getMenuActivity().btnDiscount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_discount_disabled, 0, 0);

                getMenuActivity().btnOption.setEnabled(false);
                getMenuActivity().btnOption.setTextColor(getResources().getColor(R.color.light_gray));
                getMenuActivity().btnOption.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                if (sm.getSoftPointType().equalsIgnoreCase("Restaurant")) {
                    getMenuActivity().btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_options_disabled, 0, 0);
                } else {
                    getMenuActivity().btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel_disabled, 0, 0);
                }
                getMenuActivity().mItemAdapter.notifyDataSetChanged();
                dismiss();
            }

        });

        // dismiss does not trigger onCancel, so the close button repeats the cancel cleanup itself
        // and also recomputes the total.
        view.findViewById(R.id.btnClose).setOnClickListener(v -> {
            dismiss();

            if(newItemAdded) {
                // Only when seats are required does closing without a choice remove the first
                // "New" item that still has no seats. The break limits the index-based removal to
                // that single item.
                if (sm.getSeatRequired().equalsIgnoreCase("Yes")) {
                    for (int i = 0; i < getMenuActivity().mItemAdapter.dataAry.size(); i++) {
                        TicketItem temp = getMenuActivity().mItemAdapter.dataAry.get(i);
                        if (!TextUtils.isEmpty(temp.getNew_item()) && temp.getNew_item().equalsIgnoreCase("New") && TextUtils.isEmpty(temp.getSeats())) {
                            getMenuActivity().mItemAdapter.dataAry.remove(i);
                            break;
                        }
                    }
                }
            }

            // If exactly two items remain and any of them has a new-item marker but no menu item
            // id, the whole list is cleared.
            if (getMenuActivity().mItemAdapter.dataAry.size() == 2) {
                boolean isChecked = false;
                for (int i = 0; i < getMenuActivity().mItemAdapter.dataAry.size(); i++) {
                    TicketItem temp = getMenuActivity().mItemAdapter.dataAry.get(i);
                    if (!TextUtils.isEmpty(temp.getNew_item()) && TextUtils.isEmpty(temp.getMenu_item_id())) {
                        isChecked = true;
                    }
                }
                if (isChecked) {
                    getMenuActivity().mItemAdapter.dataAry.clear();
                }
            }
            getMenuActivity().mItemAdapter.notifyDataSetChanged();
            getMenuActivity().setTotal();
        });


        /*
            if there is only one guest then no need to ask from user
        */
        if (guestCount == 1) {
            // callOnClick runs the submit handler synchronously while init is still building the
            // view. A single guest therefore never sees a choice, and the dialog is dismissed or
            // the server call is started at once.
            Timber.tag("SeatSelect").d("No Need to select for 1 guest");
            btnSubmit.callOnClick();
        }
    }

    /**
     * Runs when the dialog is cancelled, for example by the back key or a touch outside, but not
     * after dismiss. It removes a seatless new item when seats are required and clears the
     * leftover two-item list, as the close button does.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (newItemAdded) {
            if (sm.getSeatRequired().equalsIgnoreCase("Yes")) {
                for (int i = 0; i < getMenuActivity().mItemAdapter.dataAry.size(); i++) {
                    TicketItem temp = getMenuActivity().mItemAdapter.dataAry.get(i);
                    if (!TextUtils.isEmpty(temp.getNew_item()) && temp.getNew_item().equalsIgnoreCase("New") && TextUtils.isEmpty(temp.getSeats())) {
                        getMenuActivity().mItemAdapter.dataAry.remove(i);
                        // Removing the last item leaves nothing to act on, so all of the host's
                        // buttons are disabled.
                        if(getMenuActivity().mItemAdapter.dataAry.size()==0)
                            getMenuActivity().disableAllButtons();
                        break;
                    }
                }
            }
        }

        // Unlike the close button, cancel does not recompute the total after changing the list.
        if (getMenuActivity().mItemAdapter.dataAry.size() == 2) {
            boolean isChecked = false;
            for (int i = 0; i < getMenuActivity().mItemAdapter.dataAry.size(); i++) {
                TicketItem temp = getMenuActivity().mItemAdapter.dataAry.get(i);
                if (!TextUtils.isEmpty(temp.getNew_item()) && TextUtils.isEmpty(temp.getMenu_item_id())) {
                    isChecked = true;
                }
            }
            if (isChecked) {
                getMenuActivity().mItemAdapter.dataAry.clear();
            }
        }
        getMenuActivity().mItemAdapter.notifyDataSetChanged();
    }

    /**
     * The host context is cast to MenuActivity, so showing this dialog from any other activity
     * throws ClassCastException on first use. While the fragment is detached, getContext returns
     * null, and so does this method.
     */
    final MenuActivity getMenuActivity() {
        return (MenuActivity) getContext();
    }
}
