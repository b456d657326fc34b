/*
 * A booking dialog for a ticket menu item. The user picks a date and, unless the item is
 * date-only, a show time; submitting then appends ticket rows to the host MenuActivity's list and
 * recomputes its totals. Nearly all state is shared through the host. init reads the host's
 * showTime data to build the selectable dates, getShowTime fetches show times for a date and
 * rebuilds the host's showTimes list and the time buttons, and submit reads the checked button's
 * id as an index into that same list. Closing or cancelling instead removes the rows already added
 * for the host's selected menu item and its included child rows, and subtracts its price from the
 * totals.
 */
package com.rentevik.softpoint.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.activity.SoftPointBaseActivity;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.RetrofitFactory;
import com.rentevik.softpoint.pojo.ShowTime;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.menu.ItemsPojo;
import com.rentevik.softpoint.widget.ToggleButtonGroupTableLayout;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ShowTimeFragment extends DialogFragment {
    /**
     * Tag for the Timber log lines written by the close handler.
     */
    private String TAG = ShowTimeFragment.class.getSimpleName();

    /**
     * Supplies the API token sent with each show-time request. It is set in onCreateView, before
     * init can call getShowTime.
     */
    private SessionManager sessionManager;


    /**
     * Retrofit service used by getShowTime. It is created in onCreateView before init runs, so it
     * exists by the time init fires the first fetch.
     */
    private DatapointService datapointService;

    /**
     * When true, the submitted row becomes a zero-price child row: its display quantity is "-" and
     * its parent id is the menu item at the host's selectedItem index.
     */
    private boolean displayQty;
    /**
     * Copied as-is into the new ticket row. Submit later runs Integer.parseInt on every row's
     * quantity, so it must hold a whole number.
     */
    private String quantity;
    /**
     * Reference time in epoch milliseconds. init copies it to the host's millisecondsCUrrent, and
     * getShowTime greys out each show that starts before it.
     */
    private Long millis;

    /**
     * The item being booked. Its ticket details supply the date-only flag, the show-time query
     * string and up to three included items. It stays null after the framework recreates the
     * dialog, which makes onCreateView dismiss at once.
     */
    private ItemsPojo categoryMenuItem;

    /**
     * Only stores the arguments; nothing is read until onCreateView calls init.
     */
    public ShowTimeFragment(ItemsPojo menuItem, Long millis, boolean displayQty, String quantity, Handler mDialogInteractionHandler){
        categoryMenuItem = menuItem;
        this.millis = millis;
        this.displayQty = displayQty;
        this.quantity = quantity;
    }

    /**
     * Used by the framework when it recreates the dialog after a rotation or process death; the
     * item is then unset, so the dialog closes and the user opens it again.
     */
    public ShowTimeFragment() {
    }

    /**
     * Inflates the dialog and sets up the session and Retrofit service before init, because init
     * may call getShowTime, which uses both. When no item was passed, init is skipped, since every
     * branch of it reads the item's ticket details.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature has to be requested before the dialog's content is installed, so this
        // comes before anything else here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_showtime, container, false);

        sessionManager = SessionManager.getInstance(getContext());
        datapointService = RetrofitFactory.getInstance().create(DatapointService.class);
        // Returning the inflated view keeps the framework contract even though the dialog is
        // already closing.
        if (categoryMenuItem == null) {
            dismiss();
            return v;
        }

        init(v);

        return v;
    }


    /**
     * Builds the list of selectable dates, picks the initial date and may start a show-time fetch
     * for it. It then wires the date label, close and submit listeners, all of which read and
     * write the host's shared fields.
     */
    private void init(View v) {

        // Set before any getShowTime call below, because that call's response compares each show's
        // start time against this value.
        getMenuActivity().millisecondsCUrrent = millis;
        getMenuActivity().times.clear();
        Timber.tag("MILLIS").v(String.valueOf(millis));

        final TextView txtdate = v.findViewById(R.id.pinPad_date);

        Button btnSubmit = v.findViewById(R.id.btnSubmit);

        // The window of dates runs from now to endCalendar. Both calendars start at the current
        // device time.
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();

        // Calendar is lenient by default, so a month past December rolls into the next year. From
        // November (index 10) the month becomes 13, which resolves to February of the following
        // year; day and time of day are kept.
        endCalendar.set(Calendar.MONTH, startCalendar.get(Calendar.MONTH) + 3);

        // Every day the date picker will allow, in insertion order. The first entry also drives
        // the initial date below.
        List<Calendar> months = new LinkedList<>();
        // The US locale keeps the abbreviations in English, so they can be compared directly with
        // the server's not-available day names.
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("E", Locale.US); // the day of the week abbreviated

        // Date-only items take their allowed days straight from the server's yyyy-MM-dd list.
        // Submit is enabled at once because no show time has to be chosen.
        if(categoryMenuItem.getTicket_details().getOnlyDate().equalsIgnoreCase("Yes")){

            btnSubmit.setEnabled(true);
            btnSubmit.setTextColor(getResources().getColor(R.color.white));
            btnSubmit.setBackgroundColor(getResources().getColor(R.color.orange));

            ArrayList<String> days = getMenuActivity().showTime.getAvailable_days();

            SimpleDateFormat simpleDate_F = new SimpleDateFormat("yyyy-MM-dd");

            for (int i = 0; i < days.size(); i++) {


                Calendar calendarAvailableDay;

                try {

                    calendarAvailableDay = Calendar.getInstance();
                    // An entry that fails to parse is logged and skipped, so months can end up
                    // shorter than the server list.
                    calendarAvailableDay.setTime(simpleDate_F.parse(days.get(i)));

                    months.add(calendarAvailableDay);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {

            // Otherwise every day from now through endCalendar is allowed except those whose
            // weekday abbreviation is in the not-available list. For example, ["Sun"] drops every
            // Sunday in the three-month window.
            ArrayList<String> daysOfNotAvailable = getMenuActivity().showTime.getNot_available_days();

            // The end is inclusive, and each step keeps the current time of day.
            while (startCalendar.getTimeInMillis() <= endCalendar.getTimeInMillis()) {

                Date result = startCalendar.getTime();
                String day = simpleDateformat.format(result);

                boolean dateNotAvailable = false;

                for (int i = 0; i < daysOfNotAvailable.size(); i++) {

                    if (day.equals(daysOfNotAvailable.get(i))) {
                        dateNotAvailable = true;
                        break;
                    }

                }

                if (!dateNotAvailable) {

                    Calendar dateStartCalendar;

                    // A fresh Calendar is added each time because startCalendar keeps moving.
                    // Adding startCalendar itself would leave every entry showing the last day
                    // reached.
                    dateStartCalendar = Calendar.getInstance();
                    dateStartCalendar.setTimeInMillis(startCalendar.getTimeInMillis());

                    months.add(dateStartCalendar);
                }

                // Advances by 86,400,000 ms, exactly 24 hours; this int product is far below the
                // int limit.
                startCalendar.setTimeInMillis(startCalendar.getTimeInMillis()+ (1000 * 60 * 60 * 24));
            }
        }

        // The picker takes an array, so the list is copied in order.
        Calendar[] calendars = new Calendar[months.size()];

        for(int i =0 ; i < calendars.length ; i++){
            calendars[i] = months.get(i);
        }



        ToggleButtonGroupTableLayout radioGroup =  v.findViewById(R.id.radioGroupTime);

        // The server's current date at midnight. If parsing fails, it keeps the device's current
        // time.
        Calendar currentCalendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");


        try {

            currentCalendar.setTime(dateFormat.parse(getMenuActivity().showTime.getCurrentdate()));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Show-time items: decide which day to open on and fetch its show times, then rebuild the
        // host's time list from the already loaded data.
        if(!categoryMenuItem.getTicket_details().getOnlyDate().equalsIgnoreCase("Yes")){

            // Default label, replaced below when the first allowed day is later than today or
            // today's shows are over.
            txtdate.setText(getMenuActivity().showTime.getCurrentdate());

            if(months.size()> 0) {

                // Whole days between the first allowed day and the server date, truncated by the
                // integer division. If today is allowed, the first entry is today at the current
                // clock time (for example 15 hours after midnight), which divides to 0 and takes
                // the else branch. If today is blocked, the quotient is at least 1, and show times
                // are fetched for that day.
                if (((months.get(0).getTimeInMillis() - currentCalendar.getTimeInMillis()) / (24 * 60 * 60 * 1000)) > 0) {

                        txtdate.setText(new SimpleDateFormat("yyyy-MM-dd").format(months.get(0).getTime()));

                        // The item's show-time string is a query with an empty "date=" parameter.
                        // The chosen date is inserted right after that marker.
                        String datenew = categoryMenuItem.getTicket_details().getShowtime();
                        Timber.tag("TIME33333").v(datenew);
                        datenew = datenew.replace("date=", "date=" + txtdate.getText());

                        // getShowTime sends edtDate rather than its date argument, so edtDate must
                        // be set before the call.
                        getMenuActivity().edtDate = txtdate.getText().toString();

                        getShowTime(radioGroup,datenew,categoryMenuItem,btnSubmit);

                } else {

                    // Today is the first allowed day, so check whether today's last show has
                    // already passed.
                    ArrayList<ShowTime.Time> showtimes = getMenuActivity().showTime.getShowtimes();

                    SimpleDateFormat fmt = new SimpleDateFormat("HH:mm:ss");

                    if (showtimes.size() > 0) {

                        // The last entry of the server list is taken as the day's final show.
                        String lastTime = showtimes.get(showtimes.size() - 1).getTime();

                        Calendar ShowTimeLastTimeCal = Calendar.getInstance();

                        // Times look like "h:mm AM". The hour goes into the 12-hour HOUR field and
                        // the suffix into AM_PM, on today's device date.
                        String[] date = lastTime.split(" ");
                        ShowTimeLastTimeCal.set(Calendar.HOUR, Integer.parseInt(date[0].split(":")[0]));
                        ShowTimeLastTimeCal.set(Calendar.MINUTE, Integer.parseInt(date[0].split(":")[1]));
                        ShowTimeLastTimeCal.set(Calendar.AM_PM, date[1].equalsIgnoreCase("AM") ? 0 : 1);

                        try {
                            Calendar calendarCurrentTime = Calendar.getInstance();
                            // Server time "HH:mm:ss" is set into the 24-hour field of today's
                            // date, so both calendars share a date and compare by time of day. For
                            // example, 21:10:00 against a last show of 8:30 PM moves to the next
                            // allowed day.
                            String CurrentTime = getMenuActivity().showTime.getCurrentTime();
                            String[] currentTimeSplit = CurrentTime.split(":");
                            calendarCurrentTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(currentTimeSplit[0]));
                            calendarCurrentTime.set(Calendar.MINUTE, Integer.parseInt(currentTimeSplit[1]));
                            calendarCurrentTime.set(Calendar.SECOND, Integer.parseInt(currentTimeSplit[2]));
                            if (calendarCurrentTime.getTimeInMillis() > ShowTimeLastTimeCal.getTimeInMillis()) {

                                // months.get(1) is the next allowed day. With only one allowed day
                                // this throws, and the catch below keeps today's date without a
                                // fetch.
                                txtdate.setText(new SimpleDateFormat("yyyy-MM-dd").format(months.get(1).getTime()));
                                String datenew = categoryMenuItem.getTicket_details().getShowtime();
                                datenew = datenew.replace("date=", "date=" + txtdate.getText());

                                getMenuActivity().edtDate = txtdate.getText().toString();

                                getShowTime(radioGroup,datenew,categoryMenuItem,btnSubmit);

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }

            // Rebuilds the host's times (epoch ms) and showTimes (formatted labels) from the show
            // times already loaded for the initial date.
            getMenuActivity().showTimes =  getMenuActivity().showTime.getShowtimes();

            if (getMenuActivity().showTimes != null && getMenuActivity().showTimes.size() > 0) {

                // One Calendar is reused, so each pass changes only the hour, minute and half of
                // day. All values therefore share today's date.
                Calendar c = Calendar.getInstance();
                getMenuActivity().times.clear();
                ArrayList<String>count = new ArrayList<>();
                for (int i = 0; i < getMenuActivity().showTimes.size(); i++) {

                    String[] date = getMenuActivity().showTimes.get(i).getTime().split(" ");
                    c.set(Calendar.HOUR, Integer.parseInt(date[0].split(":")[0]));
                    c.set(Calendar.MINUTE, Integer.parseInt(date[0].split(":")[1]));
                    c.set(Calendar.AM_PM, date[1].equalsIgnoreCase("AM") ? 0 : 1);

                    Timber.tag("MILLIS "+i).v(String.valueOf(c.getTimeInMillis()));

                    Timber.tag("MILLIS BLAH2").v(String.valueOf(c.getTimeInMillis()));
                    getMenuActivity().times.add(c.getTimeInMillis());
                    // Used counts are kept by position so they can be paired with their times
                    // again after the list is cleared.
                    count.add(getMenuActivity().showTimes.get(i).getUsed_count());

                }

                // Cleared and refilled from times and count in the same order. The sort afterwards
                // reorders the entries by time of day.
                getMenuActivity().showTimes.clear();

                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");

                for (int i = 0; i < getMenuActivity().times.size(); i++) {
                    // Time is an inner class, so instances are made through the host's showTime
                    // object. "hh:mm a" zero-pads the hour, so "9:05 PM" becomes "09:05 PM".
                    ShowTime.Time time = getMenuActivity().showTime.new Time(sdf.format(new Date(getMenuActivity().times.get(i))),count.get(i));
                    getMenuActivity().showTimes.add(time);
                }

                // Sorts by the parsed time of day. An entry that fails to parse compares as equal
                // and keeps its relative place.
                Collections.sort(getMenuActivity().showTimes, (r1, r2) -> {
                    try {
                        return Long.compare(sdf.parse(r1.getTime()).getTime(), sdf.parse(r2.getTime()).getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    return 0;
                });

            }

            TableRow.LayoutParams params = new TableRow.LayoutParams(
                    (int) Utils.convertDpToPixel(150.0f, getContext()), -2);

            params.setMargins(10, 10, 0, 0);

            // Time buttons are built only in getShowTime's callback, which runs after init
            // returns, so clearing here does not remove them.
            radioGroup.removeAllViews();
        } else {
            // Date-only items hide the time section. The label shows the first server day as
            // given.
            txtdate.setText(getMenuActivity().showTime.getCurrentdate());

            View layoutTime = v.findViewById(R.id.layoutTime);
            layoutTime.setVisibility(View.GONE);

            if(months.size() > 0){

                txtdate.setText(getMenuActivity().showTime.getAvailable_days().get(0));

            }

        }

        // Parses the label back into numbers. Every branch above writes it as yyyy-MM-dd, which
        // this split depends on.
        txtdate.setOnClickListener(view -> {

            // Date Select Button.

            String[] datePart = txtdate.getText().toString().split("-");

            int year = Integer.parseInt(datePart[0]);
            // The picker expects a zero-based month, so "03" becomes 2.
            int month = Integer.parseInt(datePart[1]) - 1;
            int day = Integer.parseInt(datePart[2]);

            DatePickerDialog dpd = DatePickerDialog.newInstance(
                    (view1, year1, monthOfYear, dayOfMonth) -> {

                        // Converts the picker's zero-based month back and zero-pads month and day
                        // to yyyy-MM-dd. Month index 2 and day 5 give "-03-05".
                        monthOfYear = monthOfYear+1;

                        String birthDate = year1 + "-" + (monthOfYear < 10 ? "0" + monthOfYear : monthOfYear) + "-" +(dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);

                        txtdate.setText(birthDate);

                        txtdate.refreshDrawableState();

                        // For date-only items the new date is kept only in the label, which submit
                        // reads. No fetch is made.
                        String newDate = categoryMenuItem.getTicket_details().getShowtime();
                        newDate = newDate.replace("date=", "date=" + txtdate.getText());

                        if(!categoryMenuItem.getTicket_details().getOnlyDate().equalsIgnoreCase("Yes")) {

                            getMenuActivity().edtDate = txtdate.getText().toString();
                            getShowTime(radioGroup,newDate,categoryMenuItem,btnSubmit);

                        }

                    }, year, month, day);

            // Only the allowed days collected in init can be picked, and none before today.
            dpd.show(getActivity().getSupportFragmentManager(), "datePicker");

            dpd.setSelectableDays(calendars);
            dpd.setMinDate(Calendar.getInstance());

        });

        // Close button: undoes the pending booking of the host's selected menu item, then resets
        // the host. A selectedItem of -1 means nothing is pending.
        v.findViewById(R.id.btnClose).setOnClickListener(view -> {

            if (getMenuActivity().selectedItem != -1) {

                ItemsPojo selectedItem = getMenuActivity().mMenuAdapter.categoryMenuItemList.get(getMenuActivity().selectedItem);

                // Scans backwards and stops after one removal, so only the latest new row for that
                // item goes. "New" is compared case-insensitively, so the "new" rows written by
                // submit match.
                for (int i = getMenuActivity().mItemAdapter.dataAry.size() - 1; i >= 0; i--) {

                    TicketItem ticketItem = getMenuActivity().mItemAdapter.dataAry.get(i);

                    if (ticketItem.getNew_item().equalsIgnoreCase("New") && ticketItem.getMenu_item_id().equalsIgnoreCase(selectedItem.getMenu_item_id())) {
                        if (i < getMenuActivity().mItemAdapter.dataAry.size()) {
                            getMenuActivity().mItemAdapter.dataAry.remove(i);
                            getMenuActivity().mItemAdapter.notifyDataSetChanged();
                            Timber.tag(TAG).v("Item ???"+selectedItem.getName());
                            break;
                        }
                    }
                }

                // An included item's child row is removed only when that item is not the one this
                // dialog books and the row's parent id names the selected item. Child rows of
                // other bookings stay.
                if (selectedItem.getTicket_details() != null &&  !TextUtils.isEmpty(selectedItem.getTicket_details().getTicket_includes_other1_item_id())) {

                    if (!categoryMenuItem.getMenu_item_id().equals(selectedItem.getTicket_details().getTicket_includes_other1_item_id())) {

                        for (int i = getMenuActivity().mItemAdapter.dataAry.size() - 1; i >= 0; i--) {

                            TicketItem ticketItem = getMenuActivity().mItemAdapter.dataAry.get(i);

                            if (ticketItem.getNew_item().equalsIgnoreCase("New") && !TextUtils.isEmpty(ticketItem.getDisplay_Qty()) && ticketItem.getMenu_item_id().equals(selectedItem.getTicket_details().getTicket_includes_other1_item_id())) {

                                if (!TextUtils.isEmpty(ticketItem.getParentId()) && ticketItem.getParentId().equals(selectedItem.getMenu_item_id())) {

                                    getMenuActivity().mItemAdapter.dataAry.remove(i);
                                    getMenuActivity().mItemAdapter.notifyDataSetChanged();

                                    break;
                                }
                            }
                        }

                        Timber.tag(TAG).v("Item 1 ???");

                    }
                }

                if (selectedItem.getTicket_details() != null && !TextUtils.isEmpty(selectedItem.getTicket_details().getTicket_includes_other2_item_id())) {

                    if (!categoryMenuItem.getMenu_item_id().equals(selectedItem.getTicket_details().getTicket_includes_other2_item_id())) {

                        for (int i = getMenuActivity().mItemAdapter.dataAry.size() - 1; i >= 0; i--) {

                            TicketItem ticketItem = getMenuActivity().mItemAdapter.dataAry.get(i);

                            if (ticketItem.getNew_item().equalsIgnoreCase("New") && !TextUtils.isEmpty(ticketItem.getDisplay_Qty()) && ticketItem.getMenu_item_id().equals(selectedItem.getTicket_details().getTicket_includes_other2_item_id())) {

                                if (!TextUtils.isEmpty(ticketItem.getParentId()) && ticketItem.getParentId().equals(selectedItem.getMenu_item_id())) {

                                    getMenuActivity().mItemAdapter.dataAry.remove(i);
                                    getMenuActivity().mItemAdapter.notifyDataSetChanged();

                                    break;
                                }

                            }
                        }

                        Timber.tag(TAG).v("Item 2 ???");

                    }
                }

                if (selectedItem.getTicket_details() != null && !TextUtils.isEmpty(selectedItem.getTicket_details().getTicket_includes_other3_item_id())) {

                    if (!categoryMenuItem.getMenu_item_id().equals(selectedItem.getTicket_details().getTicket_includes_other3_item_id())) {

                        // Unlike the two loops above, this one scans forward, so the first
                        // matching row is removed rather than the last.
                        for (int i = 0; i < getMenuActivity().mItemAdapter.dataAry.size(); i++) {

                            TicketItem ticketItem = getMenuActivity().mItemAdapter.dataAry.get(i);

                            if (ticketItem.getNew_item().equalsIgnoreCase("New") && !TextUtils.isEmpty(ticketItem.getDisplay_Qty()) && ticketItem.getMenu_item_id().equals(selectedItem.getTicket_details().getTicket_includes_other3_item_id())) {

                                if (!TextUtils.isEmpty(ticketItem.getParentId()) && ticketItem.getParentId().equals(selectedItem.getMenu_item_id())) {

                                    getMenuActivity().mItemAdapter.dataAry.remove(i);
                                    getMenuActivity().mItemAdapter.notifyDataSetChanged();

                                    break;
                                }

                            }
                        }

                        Timber.tag(TAG).v("Item 3 ???");

                    }
                }

                Timber.tag("15585 subtotal").v(String.valueOf(Utils.parseDouble(getMenuActivity().txtSubTotal.getText().toString()) - Utils.parseDouble(selectedItem.getPrice())));
                // Subtracts the selected item's price from the subtotal, total and balance, each
                // shown with two decimals. For example, 45.00 minus 12.50 shows 32.50.
                getMenuActivity().txtSubTotal.setText("" + String.format(Locale.US, "%.2f", Utils.parseDouble(getMenuActivity().txtSubTotal.getText().toString()) - Utils.parseDouble(selectedItem.getPrice())));
                getMenuActivity().txtTotal.setText("" + String.format(Locale.US, "%.2f", Utils.parseDouble(getMenuActivity().txtTotal.getText().toString()) - Utils.parseDouble(selectedItem.getPrice())));
                getMenuActivity().tv_balance.setText("" + String.format(Locale.US, "%.2f", Utils.parseDouble(getMenuActivity().tv_balance.getText().toString()) - Utils.parseDouble(selectedItem.getPrice())));
            }

            // Reset so a later dialog or cancel does not act on this index again.
            getMenuActivity().selectedItem = -1;

            // The ticket label falls back to the host's own running quantity.
            getMenuActivity().txtTicket.setText(getString(R.string.msg_ticket_space) + getMenuActivity().itemTotalQty);

            getMenuActivity().disableButtons();
            Timber.tag("SENDBTN").v("16424");
            getMenuActivity(). enableButtons();

            dismiss();
        });

        // Submit: checks that a time is chosen, builds the ticket row and its included rows, and
        // recomputes every total on the host.
        v.findViewById(R.id.btnSubmit).setOnClickListener(view -> {

            if(!categoryMenuItem.getTicket_details().getOnlyDate().equalsIgnoreCase("Yes")){

                // -1 means no button is checked. Started shows are disabled, so a checked id is
                // always one of the enabled buttons.
                if(radioGroup.getCheckedRadioButtonId() == -1){
                    Toast.makeText(getContext(), getString(R.string.msg_select_a_showtime),Toast.LENGTH_SHORT).show();
                    return;
                }

            }

            dismiss();

            TicketItem ticketItem = new TicketItem();
            ticketItem.setItem_name(categoryMenuItem.getName());
            ticketItem.setMenu_item_id(categoryMenuItem.getMenu_item_id());
            // Price falls back to getPriceTwo only when getPrice is null. The value is stored as
            // text with two decimals.
            float price = 0.00f;

            // A scanned item never shown in the grid has no display price: its own price is used.
            if(categoryMenuItem.getPrice()!=null) {
                price = Utils.parseFloat(categoryMenuItem.getPrice());
            } else {
                price = Utils.parseFloat(categoryMenuItem.getPriceTwo());
            }
            ticketItem.setOpenPrice(categoryMenuItem.isOpen_price());
            ticketItem.setPrice_per_unit(String.format(Locale.US, "%.2f", price));
            ticketItem.setQuantity(quantity);
            // Lowercase "new" is what the cart count below matches exactly.
            ticketItem.setNew_item("new");
            ticketItem.setTicketDate(txtdate.getText().toString());

            if(!categoryMenuItem.getTicket_details().getOnlyDate().equalsIgnoreCase("Yes")) {
                // The checked id is an index into showTimes, because enabled buttons use their
                // position as their id.
                ticketItem.setTicetItemShowTime(getMenuActivity().showTimes.get(radioGroup.getCheckedRadioButtonId()).getTime());
            } else {
                ticketItem.setTicetItemShowTime("");
            }



            ticketItem.setSelectedMenu(getMenuActivity().mSelectedMenuRow);
            ticketItem.setSelectedCategory(getMenuActivity().mSelectedRow);
            Timber.tag("DDD15586").v("HERE");
            // Added before the displayQty changes below. Those changes still show in the list,
            // since it holds this same object.
            getMenuActivity().mTicketList.add(ticketItem);

            // A child row costs nothing, and its "-" quantity keeps it out of the ticket count.
            if (displayQty) {
                ticketItem.setDisplay_Qty("-");
                ticketItem.setPrice_per_unit("0.00");
                if (getMenuActivity().selectedItem != -1) {
                    ticketItem.setParentId(getMenuActivity().mMenuAdapter.categoryMenuItemList.get(getMenuActivity().selectedItem).getMenu_item_id());
                }
            }

            // Each included item becomes a free row with quantity 1, sharing the ticket's date and
            // show time.
            if(!TextUtils.isEmpty(categoryMenuItem.getTicket_details().getTicket_includes_other1_item_id())){

                TicketItem other1 = new TicketItem();

                other1.setItem_name(categoryMenuItem.getTicket_details().getTicket_includes_other1_name());
                other1.setMenu_item_id(categoryMenuItem.getTicket_details().getTicket_includes_other1_item_id());
                other1.setPrice_per_unit("0.00");
                other1.setQuantity("1");
                other1.setNew_item("new");
                other1.setTicketDate(txtdate.getText().toString());
                other1.setTicetItemShowTime(getMenuActivity().showTimes.get(radioGroup.getCheckedRadioButtonId()).getTime());

                Timber.tag("DDD15605").v("HERE");
                getMenuActivity().mTicketList.add(other1);
            }

            if(!TextUtils.isEmpty(categoryMenuItem.getTicket_details().getTicket_includes_other2_item_id())){

                TicketItem other2 = new TicketItem();

                other2.setItem_name(categoryMenuItem.getTicket_details().getTicket_includes_other2_name());
                other2.setMenu_item_id(categoryMenuItem.getTicket_details().getTicket_includes_other2_item_id());
                other2.setPrice_per_unit("0.00");
                other2.setQuantity("1");
                other2.setNew_item("new");
                other2.setTicketDate(txtdate.getText().toString());
                other2.setTicetItemShowTime(getMenuActivity().showTimes.get(radioGroup.getCheckedRadioButtonId()).getTime());

                Timber.tag("DDD15618").v("HERE");
                getMenuActivity().mTicketList.add(other2);
            }

            if(!TextUtils.isEmpty(categoryMenuItem.getTicket_details().getTicket_includes_other3_item_id())){

                TicketItem other3 = new TicketItem();

                other3.setItem_name(categoryMenuItem.getTicket_details().getTicket_includes_other3_name());
                other3.setMenu_item_id(categoryMenuItem.getTicket_details().getTicket_includes_other3_item_id());
                other3.setPrice_per_unit("0.00");
                other3.setQuantity("1");
                other3.setNew_item("new");
                other3.setTicketDate(txtdate.getText().toString());
                other3.setTicetItemShowTime(getMenuActivity().showTimes.get(radioGroup.getCheckedRadioButtonId()).getTime());

                Timber.tag("DDD15631").v("HERE");
                getMenuActivity().mTicketList.add(other3);
            }

            // Reset before counting so the close and cancel paths see no pending item.
            getMenuActivity().selectedItem = -1;


            // Counts only rows that are not seat headers, have a quantity other than "-", and have
            // a ticket flag of "Yes", compared case-insensitively.
            int totalCount = 0;
            for (int i = 0; i < getMenuActivity().mTicketList.size(); i++) {

                if(!getMenuActivity().mTicketList.get(i).isSeatHeader()) {
                    if (!TextUtils.isEmpty(getMenuActivity().mTicketList.get(i).getQuantity()) && !getMenuActivity().mTicketList.get(i).getQuantity().equals("-")) {
                        if (!TextUtils.isEmpty(getMenuActivity().mTicketList.get(i).getTicket())) {

                            if (getMenuActivity().mTicketList.get(i).getTicket().equalsIgnoreCase("Yes")) {

                                totalCount++;

                            }
                        }

                    }
                }

            }
            getMenuActivity().txtTicket.setText(getString(R.string.msg_ticket_space) + totalCount);

            getMenuActivity().payClickable = true;
            Timber.tag("SENDBTN").v("16513");
            getMenuActivity().enableButtons();

            getMenuActivity().mItemAdapter.notifyDataSetChanged();

            if (getMenuActivity().txtCartItem != null) {

                // Sums the quantities of rows marked exactly "new". A ticket of quantity 2 with
                // one included item gives 3.
                int cartItemTotal = 0;

                for (TicketItem item : getMenuActivity().mTicketList) {

                    if (item.getNew_item().equals("new")) {
                        cartItemTotal += Integer.parseInt(item.getQuantity());
                    }
                }

                getMenuActivity().txtCartItem.setText("" + cartItemTotal);
            }

            // Recomputed from every row, so any earlier subtraction by close or cancel is replaced
            // by a fresh sum. Rows of 2 × 15.00 and 1 × 0.00 give 30.00.
            float total = 0f;

            for (TicketItem item : getMenuActivity().mTicketList) {

                total = total + (Utils.parseFloat(item.getPrice_per_unit())) * Integer.parseInt(item.getQuantity());

            }

            Timber.tag("15698 subtota").v(String.valueOf(total));

            getMenuActivity().txtSubTotal.setText("" + String.format(Locale.US, "%.2f", total));
            getMenuActivity().txtTotal.setText("" + String.format(Locale.US, "%.2f", total));
            getMenuActivity().tv_balance.setText("" + String.format(Locale.US, "%.2f", total));

        });
    }

    /**
     * Runs when the dialog is cancelled, for example by the back key or an outside touch.
     * dismiss() from the buttons does not call it, which is why the close button repeats this
     * cleanup itself.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        if (getMenuActivity().selectedItem != -1) {

            ItemsPojo selectedItem = getMenuActivity().mMenuAdapter.categoryMenuItemList.get(getMenuActivity().selectedItem);

            for (int i = getMenuActivity().mItemAdapter.dataAry.size() - 1; i >= 0; i--) {

                TicketItem ticketItem = getMenuActivity().mItemAdapter.dataAry.get(i);

                // Same rule as the close button: remove only the latest new row of the selected
                // item.
                if (ticketItem.getNew_item().equalsIgnoreCase("New") && ticketItem.getMenu_item_id().equalsIgnoreCase(selectedItem.getMenu_item_id())) {

                    getMenuActivity().mItemAdapter.dataAry.remove(i);
                    getMenuActivity().mItemAdapter.notifyDataSetChanged();

                    break;
                }

            }

            if (selectedItem.getTicket_details() != null &&  !TextUtils.isEmpty(selectedItem.getTicket_details().getTicket_includes_other1_item_id())) {

                if (!categoryMenuItem.getMenu_item_id().equals(selectedItem.getTicket_details().getTicket_includes_other1_item_id())) {

                    for (int i = getMenuActivity().mItemAdapter.dataAry.size() - 1; i >= 0; i--) {

                        TicketItem ticketItem = getMenuActivity().mItemAdapter.dataAry.get(i);

                        if (ticketItem.getNew_item().equalsIgnoreCase("New") && !TextUtils.isEmpty(ticketItem.getDisplay_Qty()) && ticketItem.getMenu_item_id().equals(selectedItem.getTicket_details().getTicket_includes_other1_item_id())) {

                            if (!TextUtils.isEmpty(ticketItem.getParentId()) && ticketItem.getParentId().equals(selectedItem.getMenu_item_id())) {

                                getMenuActivity().mItemAdapter.dataAry.remove(i);
                                getMenuActivity().mItemAdapter.notifyDataSetChanged();

                                break;
                            }
                        }
                    }

                }
            }

            if (selectedItem.getTicket_details() != null && !TextUtils.isEmpty(selectedItem.getTicket_details().getTicket_includes_other2_item_id())) {

                if (!categoryMenuItem.getMenu_item_id().equals(selectedItem.getTicket_details().getTicket_includes_other2_item_id())) {

                    for (int i = getMenuActivity().mItemAdapter.dataAry.size() - 1; i >= 0; i--) {

                        TicketItem ticketItem = getMenuActivity().mItemAdapter.dataAry.get(i);

                        if (ticketItem.getNew_item().equalsIgnoreCase("New") && !TextUtils.isEmpty(ticketItem.getDisplay_Qty()) && ticketItem.getMenu_item_id().equals(selectedItem.getTicket_details().getTicket_includes_other2_item_id())) {

                            if (!TextUtils.isEmpty(ticketItem.getParentId()) && ticketItem.getParentId().equals(selectedItem.getMenu_item_id())) {

                                getMenuActivity().mItemAdapter.dataAry.remove(i);
                                getMenuActivity().mItemAdapter.notifyDataSetChanged();

                                break;
                            }

                        }
                    }

                }
            }

            if (selectedItem.getTicket_details() != null && !TextUtils.isEmpty(selectedItem.getTicket_details().getTicket_includes_other3_item_id())) {

                if (!categoryMenuItem.getMenu_item_id().equals(selectedItem.getTicket_details().getTicket_includes_other3_item_id())) {

                    // Here the scan runs backwards, so the latest matching child row is removed.
                    for (int i = getMenuActivity().mItemAdapter.dataAry.size() - 1; i >= 0; i--) {

                        TicketItem ticketItem = getMenuActivity().mItemAdapter.dataAry.get(i);

                        if (ticketItem.getNew_item().equalsIgnoreCase("New") && !TextUtils.isEmpty(ticketItem.getDisplay_Qty()) && ticketItem.getMenu_item_id().equals(selectedItem.getTicket_details().getTicket_includes_other3_item_id())) {

                            if (!TextUtils.isEmpty(ticketItem.getParentId()) && ticketItem.getParentId().equals(selectedItem.getMenu_item_id())) {

                                getMenuActivity().mItemAdapter.dataAry.remove(i);
                                getMenuActivity().mItemAdapter.notifyDataSetChanged();

                                break;
                            }

                        }
                    }

                }
            }

            // Same three-label subtraction as the close button.
            Timber.tag("15760 subtota").v(String.valueOf(Utils.parseDouble(getMenuActivity().txtSubTotal.getText().toString()) - Utils.parseDouble(selectedItem.getPrice())));
            getMenuActivity().txtSubTotal.setText("" + String.format(Locale.US, "%.2f", Utils.parseDouble(getMenuActivity().txtSubTotal.getText().toString()) - Utils.parseDouble(selectedItem.getPrice())));
            getMenuActivity().txtTotal.setText("" + String.format(Locale.US, "%.2f", Utils.parseDouble(getMenuActivity().txtTotal.getText().toString()) - Utils.parseDouble(selectedItem.getPrice())));
            getMenuActivity().tv_balance.setText("" + String.format(Locale.US, "%.2f", Utils.parseDouble(getMenuActivity().tv_balance.getText().toString()) - Utils.parseDouble(selectedItem.getPrice())));

        }

        // Restores the host to its no-pending-item state, just as the close button does.
        getMenuActivity().selectedItem = -1;
        getMenuActivity().txtTicket.setText(getString(R.string.msg_ticket_space) + getMenuActivity().itemTotalQty);
        getMenuActivity().disableButtons();
        Timber.tag("SENDBTN").v("16601");
        getMenuActivity().enableButtons();
    }

    /**
     * Fetches show times for one date and replaces the host's showTime, showTimes and the time
     * buttons. The date argument must be a query string holding "date=" followed later by
     * "&token".
     */
    private void getShowTime(ToggleButtonGroupTableLayout radioGroup,String date,ItemsPojo categoryMenuItem,Button btnSubmit) {

        // Takes the text between the two markers, so "a=1&date=D&token=T" gives "D". If either
        // marker is missing, substring throws.
        String datesubstring = date.substring(date.indexOf("date=") + 5, date.indexOf("&token"));
        Timber.tag("datesubstring").v(datesubstring);
        ArrayList<Long> timeList = new ArrayList<>();
        ((SoftPointBaseActivity) getActivity()).showProgressDialogFragment(getString(R.string.msg_getting_showtimes));
        Timber.tag("TIMEEEEE").v(date);


        String url="https://lb.example:2351/APIAPPS/Service/v061/"+date;
        Timber.tag(TAG).v(url);

        // The request carries the host's edtDate and the session token. The date argument only
        // supplies datesubstring.
        datapointService.getShowTime(getMenuActivity().edtDate,sessionManager.getAPIToken()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                Utils.getResponseTime(response,getContext());
                ((SoftPointBaseActivity) getActivity()).closeProgressDialog();

                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    // A body containing "ResponseCode" is treated as an error reply and its
                    // ResponseMessage is shown. Any other body is parsed as ShowTime.
                    if (response.body().contains("ResponseCode")) {

                        try {

                            JSONObject jsonObject = new JSONObject(response.body());
                            Toast.makeText(getContext(), jsonObject.getString("ResponseMessage"),Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {

                        // Any exception below, such as a time in another format, stops the rebuild
                        // silently and leaves the buttons partly built or unchanged.
                        try {

                            Timber.tag("RESPONSE").v(response.body());
                            // From here on, the host's showTime holds the data for the fetched
                            // date.
                            getMenuActivity().showTime = gson.fromJson(response.body(), ShowTime.class);

                            if (getMenuActivity().showTime != null) {

                                    getMenuActivity().showTimes = getMenuActivity().showTime.getShowtimes();

                                if (getMenuActivity().showTimes != null && getMenuActivity().showTimes.size() > 0) {

                                    Calendar calTW = Calendar.getInstance();

                                    ArrayList<Long> timeStringList = new ArrayList<>();
                                    ArrayList<String>count = new ArrayList<>();

                                    for (int i = 0; i < getMenuActivity().showTimes.size(); i++) {

                                        String time = getMenuActivity().showTimes.get(i).getTime();
                                        String[] date = time.split(" ");
                                        // "% 12" maps hour 12 to 0, so "12:15 PM" becomes 12:15 in
                                        // the afternoon and "12:15 AM" becomes 00:15.
                                        calTW.set(Calendar.HOUR, Integer.parseInt(date[0].split(":")[0]) % 12);
                                        calTW.set(Calendar.MINUTE, Integer.parseInt(date[0].split(":")[1]));
                                        calTW.set(Calendar.AM_PM, date[1].equalsIgnoreCase("AM") ? 0 : 1);

                                        timeStringList.add(calTW.getTimeInMillis());
                                        count.add(getMenuActivity().showTimes.get(i).getUsed_count());

                                        // The full date-time used for the started check:
                                        // datesubstring "D" plus "7:30 PM" parses as 19:30 on that
                                        // day in the device time zone.
                                        String dateString = datesubstring + " " + time;
                                        Date d = new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.US).parse(dateString);
                                        timeList.add(d.getTime());

                                    }

                                    // Same rebuild as in init, but the labels use the US locale.
                                    getMenuActivity().showTimes.clear();

                                    SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.US);

                                    for (int i = 0; i < timeStringList.size(); i++) {
                                        ShowTime.Time time = getMenuActivity().showTime.new Time(sdf.format(new Date(timeStringList.get(i))),count.get(i));
                                        getMenuActivity().showTimes.add(time);
                                    }

                                    Collections.sort(getMenuActivity().showTimes, (r1, r2) -> {
                                        try {
                                            return Long.compare(sdf.parse(r1.getTime()).getTime(), sdf.parse(r2.getTime()).getTime());
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        return 0;
                                    });
                                    // Sorted separately. Both lists hold one day's times ordered
                                    // by time of day, so position i in timeList matches entry i of
                                    // showTimes, which the button loop relies on.
                                    Collections.sort(timeList);


                                }

                                TableRow.LayoutParams params = new TableRow.LayoutParams(
                                        (int) Utils.convertDpToPixel(150.0f, getContext()), -2);

                                params.setMargins(10, 10, 0, 0);

                                // Removes the buttons of any previously fetched date before adding
                                // the new ones.
                                radioGroup.removeAllViews();

                                Button button;
                                TableRow row = null;

                                for (int i = 0; i < getMenuActivity().showTimes.size(); i++) {

                                    // Two buttons per row, with a new TableRow at each even index.
                                    // Five show times give three rows, the last holding one
                                    // button.
                                    if (i % 2 == 0) {
                                        row = new TableRow(getContext());

                                        TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.
                                                LayoutParams.MATCH_PARENT,
                                                TableRow.LayoutParams.WRAP_CONTENT);
                                        row.setLayoutParams(lp);
                                        row.setGravity(17);

                                        radioGroup.addView(row);
                                    }

                                    button = new Button(getContext());
                                    button.setLayoutParams(params);

                                    Timber.tag("MILLIS CURRENT SLAS").v(String.valueOf(getMenuActivity().millisecondsCUrrent));
                                    Timber.tag("MILLIS TIMES SLAS").v(String.valueOf(timeList.get(i)));

                                    // A show whose start is before the reference time is labelled
                                    // "Started!" and cannot be picked. Its id is offset by 10000 so
                                    // it never equals an index into showTimes.
                                    if(getMenuActivity().millisecondsCUrrent > timeList.get(i)){

                                        Timber.tag("IS GREATER").v("GRETER");
                                        button.setBackgroundColor(getResources().getColor(R.color.light_gray));
                                        button.setEnabled(false);
                                        button.setId(i+10000);
                                        button.setTextColor(getResources().getColor(R.color.white));

                                        button.setText((getMenuActivity().showTimes.get(i).getTime())+" Started!");

                                    } else {
                                        Timber.tag("IS LESS THAN").v("IS LESS");
                                        button.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                                        // Enabled buttons use their position as id, which submit
                                        // uses to look up showTimes.
                                        button.setId(i);
                                        button.setTextColor(getResources().getColor(R.color.black));
                                        // The label adds the show's used count in parentheses.
                                        button.setText((getMenuActivity().showTimes.get(i).getTime())+" ("+getMenuActivity().showTimes.get(i).getUsed_count()+")");

                                    }

                                    button.setPadding(10, 8, 10, 10);
                                    button.setGravity(17);
                                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);

                                    row.addView(button);
                                }

                                // Choosing any time turns submit on. Submit still checks that a
                                // button is actually checked.
                                radioGroup.bindClickEvent(() -> {

                                    btnSubmit.setEnabled(true);
                                    btnSubmit.setTextColor(getResources().getColor(R.color.white));
                                    btnSubmit.setBackgroundColor(getResources().getColor(R.color.orange));

                                });

                            }


                        } catch (Exception ignored) {

                        }
                    }
                }

            }

            // On failure only the progress dialog is closed; the existing buttons stay as they
            // were.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ((SoftPointBaseActivity) getActivity()).closeProgressDialog();
            }
        });


    }

    /**
     * All shared state lives on the host, so this dialog must be shown from a MenuActivity. Any
     * other host throws ClassCastException at the first call.
     */
    private MenuActivity getMenuActivity() {
        return (MenuActivity) getContext();
    }
}
