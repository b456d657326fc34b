/*
 * Collects the details of a new ticket in a dialog: order type (table, fast, to-go or delivery),
 * server, table, guest count, client name, phone and email, delivery address and estimated time.
 * onCreateView wires every view. Text watchers and handleCheckedChange decide whether the done
 * button is enabled. A finish handler checks the input and, once it passes, writes the result into
 * fields of the hosting MenuActivity. Delivery addresses are checked by getDistance, which calls
 * the delivery-details service, caches each accepted address in mDistancePojos and sets
 * isDistance, which the finish handler requires before it accepts a delivery order. The host must
 * be a MenuActivity, and mCallback must be given through the full constructor; without it the
 * dialog closes itself.
 */
package com.rentevik.softpoint.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MainActivity;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.activity.SoftPointBaseActivity;
import com.rentevik.softpoint.adapters.ClientAdapter;
import com.rentevik.softpoint.adapters.ServerAdapter;
import com.rentevik.softpoint.adapters.TableAdapter;
import com.rentevik.softpoint.common.OnItemClickListener;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.RetrofitFactory;
import com.rentevik.softpoint.pojo.Client;
import com.rentevik.softpoint.pojo.DistancePojo;
import com.rentevik.softpoint.pojo.Employee;
import com.rentevik.softpoint.pojo.QuickShow;
import com.rentevik.softpoint.widget.InteractiveDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * The dialog keeps its working state in its own views and fields and in public fields of
 * MenuActivity; closing or reopening it depends on those activity fields, which the finish path
 * writes and onCreateView reads back.
 */
public class NewTicketFragment extends DialogFragment {
    private RadioButton btnDelivery;

    private RadioButton btnTable;
    private RadioButton btnFast;
    private RadioButton btnTogo;

    /**
     * True only after getDistance has accepted the current address, or a client lookup found that
     * address in the cache with both values set. getDistance resets it to false at the start of
     * every call, so a delivery order cannot be finished while a request is still pending.
     */
    private boolean isDistance = false;

    private ArrayList<Employee> employees;
    private ArrayList<Client> clients;

    /**
     * Source for the table picker and for preselecting a table; matched by id against tableId or
     * embeddedTableId in onCreateView.
     */
    private ArrayList<QuickShow> mTableList;
    private String tableId;
    private String embeddedTableId = "";

    /**
     * Its text also acts as state: while it contains the select-table label, a Table order cannot
     * be finished and done stays disabled.
     */
    TextView txtTable;

    /**
     * The caller's view, not a copy; whether its text contains the new-ticket marker decides which
     * table id preselects the table and which title is shown in Restaurant mode.
     */
    private TextView backText;
    /**
     * The caller's list, kept by reference; in Restaurant mode it is cleared and refilled from
     * mTableList, so the caller sees the change as well.
     */
    private ArrayList<String> mDisplayTableList;
    private ArrayList<String> mDisplayTableUrls;
    private EditText txtTravel, txtDistance;
    private EditText txtAddress1, txtAddress2, txtCity, txtZip;
    private ImageView imgProfile;
    /**
     * Cover count field, also stored on MenuActivity.guestCounty; its watcher keeps one- and
     * two-character entries between 1 and 25.
     */
    private EditText guestCounty;

    private ArrayAdapter<String> tableAdapter;
    /**
     * Source of the employee name, business hours, state id, default order type and the cover
     * rule; assigned in onCreateView, so setAddress and getDistance need the view to exist first.
     */
    SessionManager sm;

    /**
     * Created in onCreateView; getDistance uses it, so address checks can only run after the view
     * is built.
     */
    private DatapointService datapointService;
    private OnItemClickListener itemClickListener;

    /**
     * Receives the allergen message and then an empty what 1 message after a client search
     * succeeds. It is null only when the no-argument constructor was used, which makes
     * onCreateView dismiss the dialog.
     */
    private Handler mCallback;
    /**
     * Built in step with mDisplayTableList, one entry per table in mTableList order, and handed to
     * TableAdapter with it.
     */
    private ArrayList<String> mOverwritePrinterTo;
    private ArrayList<String> mOverwritePrinterFrom;
    /**
     * Cache of addresses that already have a distance and travel time; lookups use contains and
     * indexOf, so a match depends on DistancePojo.equals.
     */
    private ArrayList<DistancePojo> mDistancePojos = new ArrayList<>();
    private String TAG = NewTicketFragment.class.getSimpleName();
    /**
     * Read only in onResume; when true, the window is sized to 95% of the screen in both
     * directions, so it must be set before the dialog resumes.
     */
    private boolean sMode = false;
    /**
     * Passed to every InteractiveDialog this fragment creates: the alerts and the server and table
     * pickers.
     */
    private Handler mDialogInteractionHandler;

    /**
     * Stores references to the caller's lists and views without copying them, and starts fresh
     * printer lists; a non-null mCallback here is what lets onCreateView wire the dialog.
     */
    public NewTicketFragment(ArrayList<Employee> employees, ArrayList<Client> clients,
                             ArrayList<QuickShow> mTableList, String tableId, String embeddedTableId,
                             TextView backText, ArrayList<String> mDisplayTableList, ArrayList<String> mDisplayTableUrls,
                             ImageView imgProfile, Handler mCallback, Handler mDialogInteractionHandler) {
        this.mDialogInteractionHandler = mDialogInteractionHandler;
        this.employees = employees;
        this.clients = clients;
        this.mTableList = mTableList;
        this.tableId = tableId;
        this.embeddedTableId = embeddedTableId;
        this.backText = backText;
        this.mDisplayTableList = mDisplayTableList;
        this.mDisplayTableUrls = mDisplayTableUrls;
        this.imgProfile = imgProfile;
        this.mCallback = mCallback;
        mOverwritePrinterTo = new ArrayList<>();
        mOverwritePrinterFrom = new ArrayList<>();
    }

    /**
     * Used by the framework when it recreates the dialog after a rotation or process death; the
     * callback is then unset, so the dialog closes and the user opens it again.
     */
    public NewTicketFragment() {
    }

    /**
     * The four order-type buttons are assigned in onCreateView, so these getters return null
     * before the view has been created.
     */
    public RadioButton getBtnTable() {
        return btnTable;
    }

    public RadioButton getBtnFast() {
        return btnFast;
    }

    public RadioButton getBtnDelivery() {
        return btnDelivery;
    }

    public RadioButton getBtnTogo() {
        return btnTogo;
    }

    /**
     * Only onResume reads this flag, so a change applies the next time the dialog resumes.
     */
    public void setsMode(boolean sMode) {
        this.sMode = sMode;
    }

    public boolean getsMode() {
        return this.sMode;
    }

    /**
     * ClientAdapter reads this listener when onCreateView runs, and TableAdapter reads it when the
     * table picker opens, so set it before showing the dialog.
     */
    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Order matters: watchers and the order-group listener are attached before any button is
     * checked, so the first selection already runs the listener and updates layout and done state.
     * The quick path at the end may write the order and dismiss before the view is returned.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before content is attached, so this comes before
        // anything else uses the dialog window.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.new_ticket_display, container, false);
        // Happens when the framework recreated the fragment through the no-argument constructor;
        // the inflated but unwired view is returned so creation can finish while the dialog
        // closes.
        if (mCallback == null) {
            dismiss();
            return view;
        }

        // Casts the context to MenuActivity and hands it the same guest-count view that is wired
        // below.
        getMenuActivity().guestCounty = view.findViewById(R.id.guestC_text);
        sm = SessionManager.getInstance(getContext());
        datapointService = RetrofitFactory.getInstance().create(DatapointService.class);
        // Resize mode is used only while the view is set up; the last step switches to pan mode.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        TextView title = view.findViewById(R.id.title);
        Spinner spinner = view.findViewById(R.id.revenue_spinner);
        txtTable = view.findViewById(R.id.txtTable);

        TextView txtServer = view.findViewById(R.id.server);
        // Starts with the session employee's name; the picker gets the current text as its
        // preselection argument, and its reply handler writes the message object back as text.
        txtServer.setText(sm.getEmployeeName());
        txtServer.setOnClickListener(v -> showEmployeeDialog(new Handler() {
            public void handleMessage(Message message) {
                txtServer.setText((String) message.obj);
            }
        }, txtServer.getText().toString()));

        guestCounty = view.findViewById(R.id.guestC_text);
        // The first touch makes the field focusable and asks for focus; returning false lets the
        // normal touch handling place the cursor and open the keyboard.
        guestCounty.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                guestCounty.setFocusableInTouchMode(true);
                guestCounty.setFocusable(true);
                guestCounty.requestFocus();
                return false;
            }
        });
        final Button done = view.findViewById(R.id.finish_ticket);
        LinearLayout mRevenueLayout = view.findViewById(R.id.layoutRevenueSpinner);
        LinearLayout mTableLayout = view.findViewById(R.id.layoutTableSpinner);
        RecyclerView listView = view.findViewById(R.id.listClients);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The client list gets an empty Handler and the listener as it stands now; a listener set
        // later does not reach this adapter.
        listView.setAdapter(new ClientAdapter(clients, new Handler(), getContext(), this.itemClickListener, ""));

        final RadioGroup orderGroup = view.findViewById(R.id.orderGroup);
        btnTable = view.findViewById(R.id.btnTable);
        btnFast = view.findViewById(R.id.btnFast);
        btnDelivery = view.findViewById(R.id.btnDelivery);
        btnTogo = view.findViewById(R.id.btnTogo);
        TextView txtTableHeader = view.findViewById(R.id.txtTableHeader);

        TextView txtTime = view.findViewById(R.id.txtTime);
        final EditText edtClient = view.findViewById(R.id.edtClient);
        final EditText edtClientLastName = view.findViewById(R.id.edtClientLastName);

        final EditText edtPhone = view.findViewById(R.id.edtPhone);
        final EditText edtEmail = view.findViewById(R.id.edtEmail);
        final EditText edtAddress = view.findViewById(R.id.edtAcountRoom);
        ImageButton btnSearch = view.findViewById(R.id.btnSearch);
        txtDistance = view.findViewById(R.id.txtDistance);
        txtTravel = view.findViewById(R.id.txtEstimatedTravel);
        txtAddress1 = view.findViewById(R.id.edtAddress1);
        txtAddress2 = view.findViewById(R.id.edtAddress2);
        txtCity = view.findViewById(R.id.edtCity);
        txtZip = view.findViewById(R.id.edtZip);

        // Done on the guest-count keyboard closes the keyboard and consumes the action; other
        // actions fall through to the default handling.
        guestCounty.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(guestCounty.getWindowToken());
                    return true;
                }
                return false;
            }
        });

        View.OnFocusChangeListener addressListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && !TextUtils.isEmpty(txtAddress1.getText().toString()) && !TextUtils.isEmpty(txtCity.getText().toString()) && !TextUtils.isEmpty(txtZip.getText().toString()))
                    getDistance(txtDistance, txtTravel, txtAddress1.getText().toString(),
                            txtAddress2.getText().toString(),
                            txtCity.getText().toString(),
                            sm.getStateID(),
                            txtZip.getText().toString());
            }
        };

        // The Places overlay is started on the activity with request code 704, so its result goes
        // to the activity rather than this fragment; setAddress accepts the chosen Place and fills
        // the fields.
        txtAddress1.setOnClickListener(v -> {
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG,
                    Place.Field.ADDRESS_COMPONENTS,
                    Place.Field.ADDRESS);
            Intent intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.OVERLAY, fields)
                    .build(getContext());
            getActivity().startActivityForResult(intent, 704);
        });

        txtAddress2.setOnFocusChangeListener(addressListener);
        txtCity.setOnFocusChangeListener(addressListener);
        txtZip.setOnFocusChangeListener(addressListener);

        // Done on the zip keyboard asks for a distance without the emptiness checks the focus
        // listener makes, and consumes the action.
        txtZip.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                getDistance(txtDistance, txtTravel, txtAddress1.getText().toString(),
                        txtAddress2.getText().toString(),
                        txtCity.getText().toString(),
                        sm.getStateID(),
                        txtZip.getText().toString());
                return true;
            }
            return false;
        });

        //load table list
        if (backText.getText().toString().contains(getString(R.string.msg_new_contains)) && !TextUtils.isEmpty(tableId)) {
            // Preselects the table: with the new-ticket marker in the back text and a tableId,
            // that table's name is shown; otherwise embeddedTableId is used. If no id matches, the
            // layout's text stays, which may be the select-table label.
            for (int a = 0; a < mTableList.size(); a++) {
                if (mTableList.get(a).getId().equals(tableId)) {
                    txtTable.setText(mTableList.get(a).getName());
                    break;
                }
            }
        } else {
            if (!TextUtils.isEmpty(embeddedTableId)) {
                for (int a = 0; a < mTableList.size(); a++) {
                    if (mTableList.get(a).getId().equals(embeddedTableId)) {
                        txtTable.setText(mTableList.get(a).getName());
                        break;
                    }
                }
            }
        }

        // After a pick, the text and tag become the chosen label and done is re-evaluated. A
        // placeholder label with Table checked disables done; a guest count that is neither empty
        // nor "0" enables it; in any other case done is left as it was.
        txtTable.setOnClickListener(v -> {
            showTableDialog(new Handler() {
                public void handleMessage(Message message) {
                    txtTable.setText((String) message.obj);
                    Timber.d("++++set the table to: " + (String) message.obj);
                    txtTable.setTag(message.obj);
                    txtTableHeader.setVisibility(View.VISIBLE);
                    if (txtTable.getText().toString().contains(getResources().getString(R.string.label_select_table_x)) && btnTable.isChecked()) {
                        done.setEnabled(false);
                        done.setTextColor(getResources().getColor(R.color.light_gray));
                        done.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                    } else {
                        if (!TextUtils.isEmpty(guestCounty.getText().toString()) && !guestCounty.getText().toString().equals("0")) {
                            done.setEnabled(true);
                            done.setTextColor(getResources().getColor(R.color.white));
                            done.setBackgroundColor(getResources().getColor(R.color.orange));
                        }
                    }
                }
            }, txtTable.getText().toString());
        });

        // Default estimated time: now plus the minimum scheduled prep time
        Calendar calendar = Calendar.getInstance();
        // For example, at 14:50 with a 20-minute prep time the field shows 03:10 PM in the 12-hour
        // pattern below.
        calendar.add(Calendar.MINUTE, sm.getScheduledMinimunPrepTimeMin());

        txtTime.setText(new SimpleDateFormat("hh:mm a").format(calendar.getTime()));
        // Restores the address last saved on the activity by a successful finish, so reopening the
        // dialog shows the previous entries.
        txtAddress1.setText(((MenuActivity) getActivity()).newOrderAddress);
        txtAddress2.setText(((MenuActivity) getActivity()).newOrderAddress2);
        txtCity.setText(((MenuActivity) getActivity()).newOrderCity);
        txtZip.setText(((MenuActivity) getActivity()).newOrderZip);

        // Calls the listener directly as if a field lost focus, so a restored complete address is
        // checked as soon as the dialog opens.
        addressListener.onFocusChange(null, false);

        // With a plus sign the name splits there: "Ann+Lee" gives first "Ann" and last "Lee",
        // while "Ann+" gives one part and sets nothing. Otherwise it splits on spaces: "Ann Marie
        // Lee" gives "Ann" and "Marie", and later words are dropped.
        if (getMenuActivity().clientName != null && !getMenuActivity().clientName.equalsIgnoreCase("")) {
            if (getMenuActivity().clientName.contains("+")) {
                String[] nameArray = getMenuActivity().clientName.split("\\+");
                if (nameArray.length > 1) {
                    edtClient.setText(nameArray[0].trim());//f name
                    edtClientLastName.setText(nameArray[1].trim());//l name
                }
            } else {
                String[] nameArray = getMenuActivity().clientName.split(" ");
                edtClient.setText(nameArray[0].trim());//f name

                if (nameArray.length > 1)
                    edtClientLastName.setText(nameArray[1].trim());//l name
            }

        } else {
            // Without a client name from the activity, the first and last names saved by an
            // earlier finish are restored when they are not empty.
            if (!TextUtils.isEmpty(((MenuActivity) getActivity()).newOrderFirstName))
                edtClient.setText(((MenuActivity) getActivity()).newOrderFirstName);
            if (!TextUtils.isEmpty(((MenuActivity) getActivity()).newOrderLastName))
                edtClientLastName.setText(((MenuActivity) getActivity()).newOrderLastName);
        }

        // Spaces are removed from the restored phone and email before they are shown.
        edtPhone.setText(((MenuActivity) getActivity()).newOrderPhone.replaceAll(" ", ""));
        edtEmail.setText(((MenuActivity) getActivity()).newOrderEmail.replaceAll(" ", ""));

        // A saved estimated time replaces the default computed above.
        if (!TextUtils.isEmpty(((MenuActivity) getActivity()).estimateTime))
            txtTime.setText(((MenuActivity) getActivity()).estimateTime);

        // Derives the weekday from the date part of the location date-time; the US locale makes
        // the abbreviations match the English case labels below. If parsing fails, dow stays
        // empty, neither switch matches, and the time field only shows the closed message.
        String dow = "";
        try {
            SimpleDateFormat simpleDateformat = new SimpleDateFormat("yyyy-MM-dd");
            Date d = simpleDateformat.parse(sm.getLocationDateTime().split(" ")[0]);
            simpleDateformat = new SimpleDateFormat("EE", Locale.US);
            dow = simpleDateformat.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Timber.tag(TAG).d("openNewTicketDialog: DayOfWeek " + dow);

        // Time of day is the second space-separated token of the location date-time; it is passed
        // to the weekday helper and compared with the closing time further down.
        String currentTime = sm.getLocationDateTime().split(" ")[1];

        // Each weekday is paired with the previous day's hours, for example Tue with Monday's, and
        // the helper's result replaces dow; only a result that matches a label of the next switch
        // selects opening hours.
        switch (dow) {
            case "Thu":
                dow = Utils.decrementDowAfterMidnight(dow, currentTime,
                        sm.getOpenWedStartTime(),
                        sm.getOpenWedEndTime());
                break;
            case "Fri":
                dow = Utils.decrementDowAfterMidnight(dow, currentTime,
                        sm.getOpenThuStartTime(),
                        sm.getOpenThuEndTime());
                break;
            case "Sat":
                dow = Utils.decrementDowAfterMidnight(dow, currentTime,
                        sm.getOpenFriStartTime(),
                        sm.getOpenFriEndTime());
                break;
            case "Sun":
                dow = Utils.decrementDowAfterMidnight(dow, currentTime,
                        sm.getOpenSatStartTime(),
                        sm.getOpenSatEndTime());
                break;
            case "Mon":
                dow = Utils.decrementDowAfterMidnight(dow, currentTime,
                        sm.getOpenSunStartTime(),
                        sm.getOpenSunEndTime());
                break;
            case "Tue":
                String xx = sm.getOpenMonStartTime();
                String yy = sm.getOpenMonEndTime();
                // These two values are only logged; the call below reads the same session values
                // again.
                Timber.tag(TAG).d("openNewTicketDialog: DayOfWeek - " + currentTime + "," + xx + "," + yy);
                dow = Utils.decrementDowAfterMidnight(dow, currentTime,
                        sm.getOpenMonStartTime(),
                        sm.getOpenMonEndTime());
                break;
            case "Wed":
                dow = Utils.decrementDowAfterMidnight(dow, currentTime,
                        sm.getOpenTueStartTime(),
                        sm.getOpenTueEndTime());
                break;
        }

        Timber.tag(TAG).d("openNewTicketDialog: DayOfWeek - " + dow);

        String openTime = "";
        String closeTime = "";
        // Takes the hours of the resulting day only when that day's flag equals "yes" exactly,
        // with matching case; otherwise both times stay empty.
        switch (dow) {
            case "Thu":
                if (sm.getOpenThu().equals("yes")) {
                    openTime = sm.getOpenThuStartTime();
                    closeTime = sm.getOpenThuEndTime();
                }
                break;
            case "Fri":
                Timber.tag(TAG).d("openNewTicketDialog: ------------Fri-----------");
                Timber.tag(TAG).d("openNewTicketDialog: getOpenFri " + sm.getOpenFri());
                if (sm.getOpenFri().equals("yes")) {
                    openTime = sm.getOpenFriStartTime();
                    closeTime = sm.getOpenFriEndTime();
                }
                Timber.tag(TAG).d("openNewTicketDialog: " + openTime + " " + closeTime);
                break;
            case "Sat":
                if (sm.getOpenSat().equals("yes")) {
                    openTime = sm.getOpenSatStartTime();
                    closeTime = sm.getOpenSatEndTime();
                }
                break;
            case "Sun":
                if (sm.getOpenSun().equals("yes")) {
                    openTime = sm.getOpenSunStartTime();
                    closeTime = sm.getOpenSunEndTime();
                }
                break;
            case "Mon":
                if (sm.getOpenMon().equals("yes")) {
                    openTime = sm.getOpenMonStartTime();
                    closeTime = sm.getOpenMonEndTime();
                    Timber.tag(TAG).d("openNewTicketDialog: openMon - " + openTime + " - " + closeTime);
                }
                break;
            case "Tue":
                if (sm.getOpenTue().equals("yes")) {
                    openTime = sm.getOpenTueStartTime();
                    closeTime = sm.getOpenTueEndTime();
                }
                break;
            case "Wed":
                if (sm.getOpenWed().equals("yes")) {
                    openTime = sm.getOpenWedStartTime();
                    closeTime = sm.getOpenWedEndTime();
                }
                break;
        }

        Timber.tag(TAG).d("openNewTicketDialog: getAllSessionData - " + sm.getAllSessionData());

        // Missing hours turn the time field into a closed-business message, and no picker opens.
        if (TextUtils.isEmpty(openTime) || TextUtils.isEmpty(closeTime)) {
            txtTime.setOnClickListener(v -> {
                Toast.makeText(getContext(), "The business is closed today.", Toast.LENGTH_SHORT).show();
            });
        } else {
            // Both times are read as hour and minute around the colon, so "09:30" gives 9 and 30.
            int minHour = Integer.parseInt(openTime.split(":")[0]);
            int minMin = Integer.parseInt(openTime.split(":")[1]);
            int maxHour = Integer.parseInt(closeTime.split(":")[0]);
            int maxMin = Integer.parseInt(closeTime.split(":")[1]);
            // A closing hour before the opening hour means the window crosses midnight. With open
            // 18:00 and close 02:00, a current time of 01:15 compares 115 < 200 and gives 00:00 to
            // 02:00; at 20:00 it compares 2000 and gives 18:00 to 23:59.
            if (maxHour < minHour) {
                if (Integer.parseInt(currentTime.replace(":", "")) < Integer.parseInt(closeTime.replace(":", ""))) {
                    minHour = 0;
                    minMin = 0;
                } else {
                    maxHour = 23;
                    maxMin = 59;
                }
            }
            Timber.tag(TAG).d("openNewTicketDialog: " + minHour + " " + minMin + " " + maxHour + " " + maxMin);
            // The lambda below needs effectively final copies, because the hour and minute values
            // above are reassigned.
            int finalMinHour1 = minHour;
            int finalMinMin1 = minMin;
            int finalMaxHour1 = maxHour;
            int finalMaxMin1 = maxMin;
            // The picker starts at the hour and minute read from the displayed text. The chosen
            // time is set on today's calendar and written back in the same 12-hour pattern, and
            // the limits keep choices inside the computed window.
            txtTime.setOnClickListener(v -> {
                String time = txtTime.getText().toString().split(" ")[0];
                String[] timSplit = time.split(":");
                int hour = Integer.parseInt(timSplit[0]);
                int min = Integer.parseInt(timSplit[1]);

                TimePickerDialog dialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        txtTime.setText(new SimpleDateFormat("hh:mm a").format(calendar.getTime()));
                        txtTime.refreshDrawableState();
                    }
                }, hour, min, false);
                dialog.setMaxTime(finalMaxHour1, finalMaxMin1, 0);
                dialog.setMinTime(finalMinHour1, finalMinMin1, 0);
                dialog.show(getActivity().getSupportFragmentManager(), "Estimated Wait Time");

            });
        }

        // Searches with both names, phone, an empty fourth argument, email and the account or room
        // field. The reply handler treats what 1 as carrying a Client in obj; any other value only
        // resets the profile image to the placeholder.
        btnSearch.setOnClickListener(v -> {
            ((MenuActivity) getActivity()).getClients(edtClient.getText().toString(), edtClientLastName.getText().toString(),
                    edtPhone.getText().toString(), "", edtEmail.getText().toString(), edtAddress.getText().toString(),
                    new Handler() {
                        public void handleMessage(Message message) {
                            if (message.what == 1) {
                                Client client = (Client) message.obj;
                                // The allergen message with what 0 is sent before the empty what 1
                                // message.
                                Message msg = new Message();
                                msg.obj = client.getAllergen();
                                msg.what = 0;
                                mCallback.sendMessage(msg);
                                mCallback.sendEmptyMessage(1);
                                // The meal-plan number is copied only when it is not empty, and
                                // the balance only along with a number; otherwise the activity
                                // keeps its earlier values.
                                if (!TextUtils.isEmpty(client.getGc_number())) {
                                    ((MenuActivity) getActivity()).gcMealPlanNumber = client.getGc_number();
                                    if (!TextUtils.isEmpty(client.getGc_balance())) {
                                        ((MenuActivity) getActivity()).gcMealPlanBalance = client.getGc_balance();
                                    }
                                }
                                Timber.tag("String Client ").v("13742");

                                ((MenuActivity) getActivity()).client = client.getClient_id();
                                if (!TextUtils.isEmpty(client.getClient_first_name()))
                                    edtClient.setText(client.getClient_first_name());
                                if (!TextUtils.isEmpty(client.getClient_last_name()))
                                    edtClientLastName.setText(client.getClient_last_name());
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    edtPhone.setText(client.getClient_phone());
                                    edtEmail.setText(client.getClient_email());
                                } else {
                                    edtPhone.setText(PhoneNumberUtils.formatNumber(client.getClient_phone()));
                                    edtEmail.setText(client.getClient_email());
                                }
                                // Overwrites the values set just above; parentheses and spaces are
                                // stripped from the phone, so "(555) 123-4567" becomes
                                // "555123-4567".
                                edtPhone.setText(client.getClient_phone().replaceAll("[() ]", ""));
                                edtEmail.setText(client.getClient_email());

                                // The address is filled only while the delivery fields are
                                // visible. A cached match restores distance and time and sets
                                // isDistance only when both are present; with no match, both are
                                // cleared and isDistance is false, so done triggers a new check.
                                if (txtAddress1.getVisibility() == View.VISIBLE) {
                                    txtAddress1.setText(client.getClient_address_1());
                                    txtAddress2.setText(client.getClient_address_2());
                                    txtCity.setText(client.getClient_city());
                                    txtZip.setText(client.getClient_zip());
                                    DistancePojo distancePojo = new DistancePojo(client.getClient_address_1(), client.getClient_address_2(),
                                            client.getClient_city(), sm.getStateID(), client.getClient_zip());
                                    if (mDistancePojos.contains(distancePojo)) {
                                        DistancePojo pojo = mDistancePojos.get(mDistancePojos.indexOf(distancePojo));
                                        txtTravel.setText(pojo.getTravelTime());
                                        txtDistance.setText(pojo.getDistance());
                                        isDistance = !(TextUtils.isEmpty(pojo.getTravelTime()) || TextUtils.isEmpty(pojo.getDistance()));
                                    } else {
                                        isDistance = false;
                                        txtTravel.setText("");
                                        txtDistance.setText("");
                                    }
                                }


                                int placeholder = R.drawable.placeholder;

                                // The placeholder shows while loading and on error, and the image
                                // is cached on disk in every form Glide keeps.
                                RequestOptions requestOptions = new RequestOptions();
                                requestOptions.placeholder(R.drawable.placeholder);
                                requestOptions.error(R.drawable.placeholder);
                                requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);


                                if (client != null && !TextUtils.isEmpty(client.getClient_image())) {
                                    Glide.with(getContext())
                                            .applyDefaultRequestOptions(requestOptions)
                                            .load(client.getClient_image())
                                            .into(imgProfile);
                                } else {
                                    Glide.with(getContext())
                                            .applyDefaultRequestOptions(requestOptions)
                                            .load(placeholder)
                                            .into(imgProfile);
                                }

                            } else {
                                // With no client, the profile image is reset to the placeholder.
                                Integer placeholder = R.drawable.placeholder;
                                Glide.with(getContext())
                                        .load(placeholder)
                                        .into(imgProfile);
                            }
                        }
                    }, listView);

        });

        final RadioGroup orderGroupForDone = orderGroup;
        // Checks and limits the cover count as it is typed, then recomputes done for Fast and
        // Table orders; Delivery and To-go are left to the name and phone watchers.
        guestCounty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The watcher removes itself while it rewrites the text, so its own setText calls
                // do not run it again.
                guestCounty.removeTextChangedListener(this);

                int cover = Utils.parseInt(charSequence.toString());

                // Two or more characters above 25 are capped: typing "30" shows "25". A single
                // character below 1 becomes "1". "00" is left alone, since it is two characters
                // and below the cap, so the cover stays 0 and Fast or Table keeps done disabled.
                if (charSequence.toString().length() >= 2) {

                    if (cover > 25) {
                        guestCounty.setText("25");
                        cover = 25;
                    }
                } else if (charSequence.toString().length() > 0) {
                    if (cover < 1) {
                        guestCounty.setText("1");
                        cover = 1;
                    }
                }
                // A replaced value would leave the cursor somewhere inside it, so the cursor is
                // moved to the end.
                guestCounty.setSelection(guestCounty.getText().toString().length());

                guestCounty.addTextChangedListener(this);

                // Fast needs a non-empty count above zero. Table also needs a real table instead
                // of the select-table label. The test uses the text as typed, with the limited
                // value in cover.
                if (orderGroupForDone.getCheckedRadioButtonId() == R.id.btnFast) {
                    if (TextUtils.isEmpty(charSequence.toString()) || (cover <= 0)) {
                        done.setEnabled(false);
                        done.setTextColor(getResources().getColor(R.color.light_gray));
                        done.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                    } else {

                        done.setEnabled(true);
                        done.setTextColor(getResources().getColor(R.color.white));
                        done.setBackgroundColor(getResources().getColor(R.color.orange));
                    }
                } else if (orderGroupForDone.getCheckedRadioButtonId() == R.id.btnTable) {
                    if (TextUtils.isEmpty(charSequence.toString()) || (cover <= 0) || (txtTable.getText().toString().contains(getResources().getString(R.string.label_select_table_x)))) {
                        done.setEnabled(false);
                        done.setTextColor(getResources().getColor(R.color.light_gray));
                        done.setBackgroundColor(getResources().getColor(R.color.gray_pressed));

                    } else {

                        done.setEnabled(true);
                        done.setTextColor(getResources().getColor(R.color.white));
                        done.setBackgroundColor(getResources().getColor(R.color.orange));
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        final EditText edtClientLastNameForCheck = edtClientLastName;
        final EditText edtPhoneForCheck = edtPhone;
        final RadioGroup orderGroupForText = orderGroup;
        // For Delivery and To-go, done is enabled only when first name, last name and phone are
        // all filled. The last-name and phone watchers below apply the same rule, so a change to
        // it must be made in all three.
        edtClient.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (orderGroupForText.getCheckedRadioButtonId() == R.id.btnDelivery || orderGroupForText.getCheckedRadioButtonId() == R.id.btnTogo) {
                    if (TextUtils.isEmpty(charSequence) || TextUtils.isEmpty(edtClientLastNameForCheck.getText().toString()) || TextUtils.isEmpty(edtPhoneForCheck.getText().toString())) {
                        done.setEnabled(false);
                        done.setTextColor(getResources().getColor(R.color.light_gray));
                        done.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                    } else {

                        done.setEnabled(true);
                        done.setTextColor(getResources().getColor(R.color.white));
                        done.setBackgroundColor(getResources().getColor(R.color.orange));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        final EditText edtClientForCheckLast = edtClient;
        final EditText edtPhoneForCheckLast = edtPhone;
        edtClientLastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (orderGroupForText.getCheckedRadioButtonId() == R.id.btnDelivery || orderGroupForText.getCheckedRadioButtonId() == R.id.btnTogo) {
                    if (TextUtils.isEmpty(charSequence) || TextUtils.isEmpty(edtClientForCheckLast.getText().toString()) || TextUtils.isEmpty(edtPhoneForCheckLast.getText().toString())) {
                        done.setEnabled(false);
                        done.setTextColor(getResources().getColor(R.color.light_gray));
                        done.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                    } else {
                        done.setEnabled(true);
                        done.setTextColor(getResources().getColor(R.color.white));
                        done.setBackgroundColor(getResources().getColor(R.color.orange));
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        final EditText edtClientForCheckLastPhone = edtClient;
        final EditText edtClientLastNameForCheckPhone = edtClientLastName;
        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (orderGroupForText.getCheckedRadioButtonId() == R.id.btnDelivery || orderGroupForText.getCheckedRadioButtonId() == R.id.btnTogo) {
                    if (TextUtils.isEmpty(charSequence) || TextUtils.isEmpty(edtClientLastNameForCheckPhone.getText().toString()) || TextUtils.isEmpty(edtClientForCheckLastPhone.getText().toString())) {
                        done.setEnabled(false);
                        done.setTextColor(getResources().getColor(R.color.light_gray));
                        done.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                    } else {
                        done.setEnabled(true);
                        done.setTextColor(getResources().getColor(R.color.white));
                        done.setBackgroundColor(getResources().getColor(R.color.orange));
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // On Lollipop and later, a second watcher formats the phone as a US number; it is attached
        // after the rule watcher above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            edtPhone.addTextChangedListener(new PhoneNumberFormattingTextWatcher("US"));


        final LinearLayout layoutTime = view.findViewById(R.id.layoutTime);
        final LinearLayout layoutPhone = view.findViewById(R.id.layoutPhone);
        final LinearLayout layoutDistance = view.findViewById(R.id.layoutDistance);
        final LinearLayout layoutTravel = view.findViewById(R.id.layoutTravelTime);
        final LinearLayout layoutAddress1 = view.findViewById(R.id.layoutAddress1);
        final LinearLayout layoutAddress2 = view.findViewById(R.id.layoutAddress2);
        final LinearLayout layoutCity = view.findViewById(R.id.layoutCity);
        final LinearLayout layoutZip = view.findViewById(R.id.layoutZipCode);

        final EditText edtPhoneCheck = edtPhone;
        final RadioGroup orderGroupForCheck = orderGroup;
        final EditText edtClientForOrder = edtClient;
        final EditText edtLastNameForOrder = edtClientLastName;
        // The listener receives this fragment and the views that handleCheckedChange takes. It is
        // registered before any button is checked below, so the first selection already goes
        // through it.
        orderGroup.setOnCheckedChangeListener(new NewTicketCheckedChangeListener(this, orderGroup, edtClientForOrder, edtLastNameForOrder, edtPhoneCheck, done, mTableLayout, layoutTime, layoutPhone, layoutAddress1, layoutAddress2, layoutCity, layoutZip, layoutDistance, layoutTravel));

        // Only the Restaurant type sets titles, order-type buttons and a default selection here.
        // For any other type the buttons keep their layout visibility and none is checked.
        switch (sm.getSoftPointType()) {
            case "Restaurant":
                mRevenueLayout.setVisibility(View.GONE);
                if (backText.getText().toString().contains(getString(R.string.msg_new_contains))) {
                    title.setText(getString(R.string.menu_title_new));
                } else {
                    title.setText(getString(R.string.label_ticket_details));
                }

                view.findViewById(R.id.layoutName).setVisibility(View.GONE);

                ((MenuActivity) getActivity()).mDisplayOrderTypeList.clear();
                mDisplayTableList.clear();
                mOverwritePrinterTo.clear();
                mOverwritePrinterFrom.clear();
                for (int a = 0; a < ((MenuActivity) getActivity()).mOrderTypeList.size(); a++) {
                    ((MenuActivity) getActivity()).mDisplayOrderTypeList.add(((MenuActivity) getActivity()).mOrderTypeList.get(a).getName());
                }
                for (int a = 0; a < mTableList.size(); a++) {
                    mDisplayTableList.add(mTableList.get(a).getName());
                    mDisplayTableUrls.add(mTableList.get(a).getUrl());
                    mOverwritePrinterTo.add(mTableList.get(a).getOverwrite_printer_to());
                    mOverwritePrinterFrom.add(mTableList.get(a).getOverwrite_printer_from());
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                        R.layout.spinner_item, ((MenuActivity) getActivity()).mDisplayOrderTypeList);
                adapter.setDropDownViewResource(R.layout.spinner_item_menu);

                tableAdapter = new ArrayAdapter<>(getContext(),
                        R.layout.spinner_item, mDisplayTableList);
                tableAdapter.setDropDownViewResource(R.layout.spinner_item_menu);

                // Each button appears when an order type with a matching name exists, ignoring
                // case; "TO GO" needs its space to show the To-go button.
                for (int a = 0; a < ((MenuActivity) getActivity()).mDisplayOrderTypeList.size(); a++) {
                    if (((MenuActivity) getActivity()).mDisplayOrderTypeList.get(a).equalsIgnoreCase("Table")) {
                        btnTable.setVisibility(View.VISIBLE);
                    }
                    if (((MenuActivity) getActivity()).mDisplayOrderTypeList.get(a).equalsIgnoreCase("Fast")) {
                        btnFast.setVisibility(View.VISIBLE);
                    }
                    if (((MenuActivity) getActivity()).mDisplayOrderTypeList.get(a).equalsIgnoreCase("Delivery")) {
                        btnDelivery.setVisibility(View.VISIBLE);
                    }
                    if (((MenuActivity) getActivity()).mDisplayOrderTypeList.get(a).equalsIgnoreCase("TO GO")) {
                        btnTogo.setVisibility(View.VISIBLE);
                    }
                }

                // Radio children are picked by position in the order-type list, so the layout's
                // button order must match it. With [Fast, Table] and default "Table", child 1 is
                // checked. The contains test here is case-sensitive, unlike the visibility
                // matching above.
                if (((MenuActivity) getActivity()).mDisplayOrderTypeList.size() == 1) {
                    ((RadioButton) orderGroupForCheck.getChildAt(0)).setChecked(true);
                } else {
                    if (((MenuActivity) getActivity()).mDisplayOrderTypeList.contains(sm.getDefaultOrderType())
                            && !sm.getDefaultOrderType().equals("")) {

                        ((RadioButton) orderGroupForCheck.getChildAt(((MenuActivity) getActivity()).mDisplayOrderTypeList
                                .indexOf(sm.getDefaultOrderType()))).setChecked(true);
                    } else {
                        ((RadioButton) orderGroupForCheck.getChildAt(0)).setChecked(true);
                    }
                }
                break;
        }

        // A saved type_of_order wins over the default: TABLE, Fast, TOGO or TO GO, and Delivery,
        // ignoring case. Fast is also chosen when the only order type is FAST. Without a saved
        // type, the first order type picks its button; the size check protects get(0).
        if (!TextUtils.isEmpty(((MenuActivity) getActivity()).type_of_order)) {

            if (((MenuActivity) getActivity()).type_of_order.equalsIgnoreCase("TABLE")) {
                btnTable.setChecked(true);
            } else if (((MenuActivity) getActivity()).type_of_order.equalsIgnoreCase("Fast") || (((MenuActivity) getActivity()).mDisplayOrderTypeList.size() == 1 && ((MenuActivity) getActivity()).mDisplayOrderTypeList.get(0).equalsIgnoreCase("FAST"))) {
                btnFast.setChecked(true);
            } else if (((MenuActivity) getActivity()).type_of_order.equalsIgnoreCase("TOGO") || ((MenuActivity) getActivity()).type_of_order.equalsIgnoreCase("TO GO")) {
                btnTogo.setChecked(true);
            } else if (((MenuActivity) getActivity()).type_of_order.equalsIgnoreCase("Delivery")) {
                btnDelivery.setChecked(true);
            }
        } else {
            if (((MenuActivity) getActivity()).mDisplayOrderTypeList.size() >= 1)
                if (((MenuActivity) getActivity()).mDisplayOrderTypeList.get(0).equalsIgnoreCase("TABLE"))
                    btnTable.setChecked(true);
            if (((MenuActivity) getActivity()).mDisplayOrderTypeList.size() >= 1)
                if (((MenuActivity) getActivity()).mDisplayOrderTypeList.get(0).equalsIgnoreCase("FAST"))
                    btnFast.setChecked(true);
            if (((MenuActivity) getActivity()).mDisplayOrderTypeList.size() >= 1)
                if (((MenuActivity) getActivity()).mDisplayOrderTypeList.get(0).equalsIgnoreCase("TO GO"))
                    btnTogo.setChecked(true);
            if (((MenuActivity) getActivity()).mDisplayOrderTypeList.size() >= 1)
                if (((MenuActivity) getActivity()).mDisplayOrderTypeList.get(0).equalsIgnoreCase("Delivery"))
                    btnDelivery.setChecked(true);

        }

        // Runs when done is pressed, either directly or after the cover warning. Checks go in this
        // order: an order type is chosen, the revenue spinner, a table for Table, then address,
        // city and zip for Delivery, the delivery distance, a 10-digit phone for Delivery and
        // To-go, and the cover rule; the first failure shows its message and stops.
        Handler mFinishHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {

                // Normalizes the phone: "+1 (555) 123-4567" loses spaces, dashes and parentheses
                // to become "+15551234567", then "+1" is removed to give "5551234567", ten digits.
                String phone = edtPhone.getText().toString().replace(" ", "");
                phone = phone.replace("-", "");
                phone = phone.replace("(", "");
                phone = phone.replace(")", "");
                phone = phone.replace("+1", "");
                Timber.tag("orderGroup id checked").v(orderGroupForCheck.getCheckedRadioButtonId() + "");
                Timber.tag("ID TABLE").v(R.id.btnTable + "");
                Timber.tag("ID TABLE").v(R.id.btnFast + "");
                Timber.tag("ID TABLE").v(R.id.btnTogo + "");
                // A complete delivery address without an accepted distance starts a new check.
                // That call resets isDistance, so this press ends without finishing, and done must
                // be pressed again after the reply.
                if (orderGroupForCheck.getCheckedRadioButtonId() == R.id.btnDelivery && !TextUtils.isEmpty(txtAddress1.getText().toString()) && !TextUtils.isEmpty(txtCity.getText().toString()) && !TextUtils.isEmpty(txtZip.getText().toString()) && !isDistance) {
                    getDistance(txtDistance, txtTravel, txtAddress1.getText().toString(), txtAddress2.getText().toString(), txtCity.getText().toString(), sm.getStateID(), txtZip.getText().toString());
                }
                // With no order type checked while the group is shown, a non-cancelable alert
                // opens; exceptions from showing or closing it are ignored, as in the two alerts
                // below.
                if (orderGroupForCheck.getCheckedRadioButtonId() == -1 && orderGroupForCheck.isShown()) {
                    final Dialog mAlertDialog = new InteractiveDialog(getContext(), R.style.Cust_Dialog, mDialogInteractionHandler);
                    mAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    mAlertDialog.setContentView(R.layout.custom_alert_dialog);
                    mAlertDialog.setCancelable(false);
                    TextView text = mAlertDialog.findViewById(R.id.alert_text);
                    Button okButton = mAlertDialog.findViewById(R.id.alert_button);
                    text.setText(getString(R.string.msg_no_order_type_has_been_selected));
                    okButton.setOnClickListener(view -> {
                        try {
                            mAlertDialog.dismiss();
                        } catch (Exception e) {
                        }
                    });
                    try {
                        mAlertDialog.show();
                    } catch (Exception e) {
                    }
                } else if (spinner.getSelectedItemPosition() == 0 && spinner.isShown()) {
                    final Dialog mAlertDialog = new InteractiveDialog(getContext(), R.style.Cust_Dialog, mDialogInteractionHandler);
                    mAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    mAlertDialog.setContentView(R.layout.custom_alert_dialog);
                    mAlertDialog.setCancelable(false);
                    TextView text = mAlertDialog.findViewById(R.id.alert_text);
                    Button okButton = mAlertDialog.findViewById(R.id.alert_button);
                    text.setText(getString(R.string.msg_no_revenue_center_has_been_seleceted));
                    okButton.setOnClickListener(view -> {
                        try {
                            mAlertDialog.dismiss();
                        } catch (Exception e) {

                        }
                    });
                    try {
                        mAlertDialog.show();
                    } catch (Exception e) {
                    }
                } else if ((txtTable.getText().toString().contains(getResources().getString(R.string.label_select_table_x)) && orderGroupForCheck.getCheckedRadioButtonId() == R.id.btnTable)) {
                    final Dialog mAlertDialog = new InteractiveDialog(getContext(), R.style.Cust_Dialog, mDialogInteractionHandler);
                    mAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    mAlertDialog.setContentView(R.layout.custom_alert_dialog);
                    mAlertDialog.setCancelable(false);
                    TextView text = mAlertDialog.findViewById(R.id.alert_text);
                    Button okButton = mAlertDialog.findViewById(R.id.alert_button);
                    text.setText(getString(R.string.msg_no_table_has_been_selected));
                    okButton.setOnClickListener(view -> {
                        try {
                            mAlertDialog.dismiss();
                        } catch (Exception e) {

                        }
                    });
                    try {
                        mAlertDialog.show();
                    } catch (Exception e) {
                    }
                } else if (orderGroupForCheck.getCheckedRadioButtonId() == R.id.btnDelivery && TextUtils.isEmpty(txtAddress1.getText().toString())) {
                    Toast.makeText(getContext(), getString(R.string.msg_please_enter_address), Toast.LENGTH_LONG).show();
                } else if (orderGroupForCheck.getCheckedRadioButtonId() == R.id.btnDelivery && TextUtils.isEmpty(txtCity.getText().toString())) {
                    Toast.makeText(getContext(), getString(R.string.msg_please_emter_city_1), Toast.LENGTH_LONG).show();
                } else if (orderGroupForCheck.getCheckedRadioButtonId() == R.id.btnDelivery && TextUtils.isEmpty(txtZip.getText().toString())) {
                    Toast.makeText(getContext(), getString(R.string.msg_please_enter_zip_code), Toast.LENGTH_LONG).show();
                } else if (!(orderGroupForCheck.getCheckedRadioButtonId() == R.id.btnDelivery) || isDistance) {
                    if ((TextUtils.isEmpty(phone) || phone.length() != 10) && (orderGroupForCheck.getCheckedRadioButtonId() == R.id.btnDelivery || orderGroupForCheck.getCheckedRadioButtonId() == R.id.btnTogo)) {
                        Toast.makeText(getContext(), getString(R.string.msg_please_valid_10_digit), Toast.LENGTH_LONG).show();
                    } else if ((guestCounty.getText().toString().equals("0") || TextUtils.isEmpty(guestCounty.getText())) && (sm.getRequireCover().equalsIgnoreCase("Yes") == true)) {
                        Toast.makeText(getContext(), getString(R.string.msg_user_requiered_number), Toast.LENGTH_SHORT).show();
                    } else {
                        // Only Restaurant has a finishing step; for other types a valid press
                        // leaves the dialog open and writes nothing.
                        switch (sm.getSoftPointType()) {
                            case "Restaurant":

                                ((MenuActivity) getActivity()).orderType = view.findViewById(orderGroupForCheck.getCheckedRadioButtonId()).getTag().toString();
                                ((MenuActivity) getActivity()).type_of_order = view.findViewById(orderGroupForCheck.getCheckedRadioButtonId()).getTag().toString();

                                if (view.findViewById(orderGroupForCheck.getCheckedRadioButtonId()).getTag().toString().equalsIgnoreCase("FAST")) {
                                    ((MenuActivity) getActivity()).tableName = "";
                                } else {
                                    ((MenuActivity) getActivity()).tableName = txtTable.getText().toString();
                                }


                                Timber.tag("tableName 78").v(((MenuActivity) getActivity()).tableName + " " + "type of order = " + view.findViewById(orderGroupForCheck.getCheckedRadioButtonId()).getTag().toString());
                                // The table label is split on "-". For table tickets the cover
                                // information is read from the second-to-last segment (the only
                                // one for a label without "-"), whose second word "1" forces a
                                // cover count of 1.
                                final String[] table = ((MenuActivity) getActivity()).tableName.split("-");
                                // Fast stores only the names, updates the header name when either
                                // is present, dismisses, then stores the cover and refreshes the
                                // menu. Estimated time and the saved new-order fields are not
                                // written on this path.
                                if (orderGroupForCheck.getCheckedRadioButtonId() == R.id.btnFast) {
                                    ((MenuActivity) getActivity()).tableName = "";
                                    Timber.tag("tableName 79").v(((MenuActivity) getActivity()).tableName + " " + "type of order = " + view.findViewById(orderGroupForCheck.getCheckedRadioButtonId()).getTag().toString());

                                    ((MenuActivity) getActivity()).clientFirstName = edtClientForOrder.getText().toString();
                                    ((MenuActivity) getActivity()).clientLastName = edtLastNameForOrder.getText().toString();

                                    if (!TextUtils.isEmpty(((MenuActivity) getActivity()).clientFirstName) || !TextUtils.isEmpty(((MenuActivity) getActivity()).clientLastName))
                                        ((MenuActivity) getActivity()).txtEmployeeName.setText(((MenuActivity) getActivity()).clientFirstName + " " + ((MenuActivity) getActivity()).clientLastName);
                                    dismiss();
                                    ((MenuActivity) getActivity()).cover = guestCounty.getText().toString();
                                    ((MenuActivity) getActivity()).mMenuAdapter.notifyDataSetChanged();
                                } else {
                                    ((MenuActivity) getActivity()).cover = guestCounty.getText().toString();
                                    // Table covers are at least "1". For the label "Bar-Stool
                                    // 1-Main", the segments are Bar, "Stool 1" and Main; "Stool 1"
                                    // has the second word "1", so the cover becomes 1 whatever was
                                    // typed.
                                    if (orderGroupForCheck.getCheckedRadioButtonId() == R.id.btnTable) {
                                        final String[] coverNo = table[Math.max(0, table.length - 2)].split(" ");
                                        Timber.tag("COVERS").v(coverNo[0]);
                                        if (((MenuActivity) getActivity()).cover.isEmpty() || ((MenuActivity) getActivity()).cover.equalsIgnoreCase("0")) {
                                            ((MenuActivity) getActivity()).cover = "1";
                                        }
                                        try {
                                            if (coverNo.length > 1)
                                                if (coverNo[1].equals("1"))
                                                    ((MenuActivity) getActivity()).cover = "1";
                                        } catch (ArrayIndexOutOfBoundsException e) {
                                            Timber.tag("COVERS").e("array has no second index");
                                        }
                                    }
                                    ((MenuActivity) getActivity()).estimateTime = txtTime.getText().toString();


                                    ((MenuActivity) getActivity()).newOrderClient = (edtClientForOrder.getText().toString() + " " + edtLastNameForOrder.getText().toString()).trim();
                                    ((MenuActivity) getActivity()).newOrderPhone = edtPhone.getText().toString();
                                    ((MenuActivity) getActivity()).newOrderEmail = edtEmail.getText().toString();
                                    ((MenuActivity) getActivity()).newOrderAddress = txtAddress1.getText().toString();
                                    ((MenuActivity) getActivity()).newOrderAddress2 = txtAddress2.getText().toString();
                                    ((MenuActivity) getActivity()).newOrderCity = txtCity.getText().toString();
                                    ((MenuActivity) getActivity()).newOrderZip = txtZip.getText().toString();

                                    // When the activity has these views, they are updated with the
                                    // order type and the cover.
                                    if (((MenuActivity) getActivity()).tempView != null) {
                                        ((MenuActivity) getActivity()).tempView.setText(((MenuActivity) getActivity()).orderType);
                                    }
                                    if (((MenuActivity) getActivity()).tempEdit != null) {
                                        ((MenuActivity) getActivity()).tempEdit.setText(((MenuActivity) getActivity()).cover);
                                    }

                                    ((MenuActivity) getActivity()).clientFirstName = edtClientForOrder.getText().toString();
                                    ((MenuActivity) getActivity()).clientLastName = edtLastNameForOrder.getText().toString();
                                    ((MenuActivity) getActivity()).clientPhone = edtPhone.getText().toString();

                                    if (!TextUtils.isEmpty(((MenuActivity) getActivity()).clientFirstName) || !TextUtils.isEmpty(((MenuActivity) getActivity()).clientLastName))
                                        ((MenuActivity) getActivity()).txtEmployeeName.setText(((MenuActivity) getActivity()).clientFirstName + " " + ((MenuActivity) getActivity()).clientLastName);

                                    ((MenuActivity) getActivity()).mMenuAdapter.notifyDataSetChanged();

                                    // Only Delivery and To-go orders reset the activity's items.
                                    if (orderGroupForCheck.getCheckedRadioButtonId() == R.id.btnDelivery || orderGroupForCheck.getCheckedRadioButtonId() == R.id.btnTogo) {
                                        ((MenuActivity) getActivity()).resetItems();
                                    }
                                    ((MenuActivity) getActivity()).showNewOrder = false;
                                    try {
                                        dismiss();
                                    } catch (Exception e) {
                                    }
                                }
                                break;
                        }
                    }
                }
            }


        };
        final Handler callback = mFinishHandler;
        // Saves the trimmed full name as the new-order client, and also as the global client only
        // when it is not empty. Then it either asks about too many covers or posts straight to the
        // finish handler.
        done.setOnClickListener(v -> {
            ((MenuActivity) getActivity()).newOrderClient = (edtClient.getText().toString() + " " + edtClientLastName.getText().toString()).trim();
            if (((MenuActivity) getActivity()).newOrderClient.length() > 0) {
                ((MenuActivity) getActivity()).globaNewClient = ((MenuActivity) getActivity()).newOrderClient;
            }


            // Applies only to Table orders with a real table and a count above the activity's
            // totalCover. For example, 6 covers at a table of 4 open a Yes/No question, and only
            // Yes goes on to the finish handler.
            if (!txtTable.getText().toString().contains(getResources().getString(R.string.label_select_table_x)) && orderGroupForCheck.getCheckedRadioButtonId() == R.id.btnTable && !TextUtils.isEmpty(guestCounty.getText()) && Integer.parseInt(guestCounty.getText().toString()) > ((MenuActivity) getActivity()).totalCover) {
                new AlertDialog.Builder(getContext(), R.style.AlertStyle)
                        .setMessage("This table has only " + ((MenuActivity) getActivity()).totalCover + " covers which is less then the number of covers selected. Would you like to proceed?")
                        .setPositiveButton("Yes", (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            // Sending to the handler posts a message, so the finish handler runs
                            // after this click handler returns, once the client fields and back
                            // text below are written.
                            callback.sendEmptyMessage(0);
                        }).setNegativeButton("No", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                }).show();
            } else {
                Timber.d("clientdebug: GOT HERE?????");

                callback.sendEmptyMessage(0);
            }

            ((MenuActivity) getActivity()).clientFirstName = edtClient.getText().toString();
            ((MenuActivity) getActivity()).clientLastName = edtClientLastName.getText().toString();
            ((MenuActivity) getActivity()).clientEmail = edtEmail.getText().toString();
            ((MenuActivity) getActivity()).clientPhone = edtPhone.getText().toString();

            // These writes happen on every press, even if the finish handler later rejects the
            // input or No is chosen. The back text uses the label part before the first dash, so
            // "Bar-Stool 1-Main" shows "Bar".
            if (txtTable.getText() != null) {
                if (!txtTable.getText().toString().equalsIgnoreCase("") && !txtTable.getText().toString().contains(getResources().getString(R.string.label_select_table_x))) {
                    if (txtTable.getText().toString().contains("-")) {

                        ((MenuActivity) getActivity()).backText.setText(getString(R.string.msg_new_ticket) + " | " + txtTable.getText().toString().split("-")[0]);
                    } else {
                        ((MenuActivity) getActivity()).backText.setText(getString(R.string.msg_new_ticket) + " | " + txtTable.getText());
                    }
                }
            }

        });

        // In quick mode the order is written at once from the preselected button and table,
        // without done or the finish checks, and the dialog dismisses itself while its view is
        // still being built.
        if (((MenuActivity) getActivity()).tempIsQuick) {
            ((MenuActivity) getActivity()).orderType = view.findViewById(orderGroupForCheck.getCheckedRadioButtonId()).getTag().toString();
            ((MenuActivity) getActivity()).type_of_order = view.findViewById(orderGroupForCheck.getCheckedRadioButtonId()).getTag().toString();
            ((MenuActivity) getActivity()).tableName = txtTable.getText().toString();
            final String[] table = ((MenuActivity) getActivity()).tableName.split("-");
            for (int i = 0; i < table.length; i++) {
                Timber.tag("split " + i).v(table[i]);
            }
            // Unlike the finish handler, the cover here comes from the table label rather than the
            // guest-count field: "Bar-Stool 4-Main" gives "4"; an empty cover or "0" becomes "1".
            final String[] coverNo = table[Math.max(0, table.length - 2)].split(" ");
            for (int i = 0; i < coverNo.length; i++) {
                Timber.tag("split " + i).v(coverNo[i]);
            }
            // A label without a second word, such as the empty one of a Fast order, gives no cover.
            ((MenuActivity) getActivity()).cover = coverNo.length > 1 ? coverNo[1] : "";
            if (((MenuActivity) getActivity()).cover.isEmpty() || ((MenuActivity) getActivity()).cover.equalsIgnoreCase("0")) {
                ((MenuActivity) getActivity()).cover = "1";
            }
            ((MenuActivity) getActivity()).estimateTime = txtTime.getText().toString();


            ((MenuActivity) getActivity()).newOrderClient = (edtClient.getText().toString() + " " + edtClientLastName.getText().toString()).trim();
            if (((MenuActivity) getActivity()).newOrderClient.length() > 0) {
                ((MenuActivity) getActivity()).globaNewClient = ((MenuActivity) getActivity()).newOrderClient;
            }
            ((MenuActivity) getActivity()).newOrderPhone = edtPhone.getText().toString();
            ((MenuActivity) getActivity()).newOrderEmail = edtEmail.getText().toString();
            ((MenuActivity) getActivity()).newOrderAddress = txtAddress1.getText().toString();
            ((MenuActivity) getActivity()).newOrderAddress2 = txtAddress2.getText().toString();
            ((MenuActivity) getActivity()).newOrderCity = txtCity.getText().toString();
            ((MenuActivity) getActivity()).newOrderZip = txtZip.getText().toString();

            if (((MenuActivity) getActivity()).tempView != null) {
                ((MenuActivity) getActivity()).tempView.setText(((MenuActivity) getActivity()).orderType);
            }
            if (((MenuActivity) getActivity()).tempEdit != null) {
                ((MenuActivity) getActivity()).tempEdit.setText(((MenuActivity) getActivity()).cover);
            }

            ((MenuActivity) getActivity()).clientFirstName = edtClient.getText().toString();
            ((MenuActivity) getActivity()).clientLastName = edtClientLastName.getText().toString();
            ((MenuActivity) getActivity()).clientPhone = edtPhone.getText().toString();

            // Only warns about a first name without a last name; the order is written and the
            // dialog closes anyway.
            if (!TextUtils.isEmpty(((MenuActivity) getActivity()).clientFirstName) && TextUtils.isEmpty(((MenuActivity) getActivity()).clientLastName)) {
                Toast.makeText(getContext(), getString(R.string.msg_please_enter_last_name), Toast.LENGTH_SHORT).show();
            }

            if (orderGroupForCheck.getCheckedRadioButtonId() == R.id.btnDelivery || orderGroupForCheck.getCheckedRadioButtonId() == R.id.btnTogo) {
                ((MenuActivity) getActivity()).resetItems();
            }
            ((MenuActivity) getActivity()).showNewOrder = false;
            try {
                dismiss();
            } catch (Exception e) {
            }
        }
        // Once setup is done, the soft keyboard pans the window instead of resizing it.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return view;
    }

    /**
     * Called on order-type changes with the views it updates. The group's checked id drives the
     * hints, keyboard actions and done state for Fast and Table; checkType drives done for
     * Delivery and To-go, the visible sections and the default cover.
     */
    public void handleCheckedChange(RadioGroup orderGroup, EditText edtClientForOrder, EditText edtLastNameForOrder, EditText edtPhoneCheck, Button done, LinearLayout mTableLayout, LinearLayout layoutTime, LinearLayout layoutPhone, LinearLayout layoutAddress1, LinearLayout layoutAddress2, LinearLayout layoutCity, LinearLayout layoutZip, LinearLayout layoutDistance, LinearLayout layoutTravel, RadioGroup radioGroup, int checkType) {

        // Fast and Table use the first set of hint labels, and Done on the last-name keyboard;
        // other types use the second set, a different phone hint and Next. restartInput makes the
        // keyboard pick up the changed actions.
        if (orderGroup.getCheckedRadioButtonId() == R.id.btnFast || orderGroup.getCheckedRadioButtonId() == R.id.btnTable) {

            edtClientForOrder.setHint(getString(R.string.label_client_first_name_1));
            edtLastNameForOrder.setHint(getString(R.string.label_client_last_name_1));
            edtPhoneCheck.setHint(getString(R.string.label_phone));

            edtLastNameForOrder.setImeOptions(EditorInfo.IME_ACTION_DONE);
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.restartInput(edtLastNameForOrder);

            InputMethodManager imms = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imms.restartInput(guestCounty);


        } else {
            InputMethodManager imms = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imms.restartInput(guestCounty);
            edtClientForOrder.setHint(getString(R.string.label_client_first_name));
            edtLastNameForOrder.setHint(getString(R.string.label_client_last_name));
            edtPhoneCheck.setHint(getString(R.string.label_phone_x));
            edtLastNameForOrder.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.restartInput(edtLastNameForOrder);
        }
        // To-go ends input at the phone field; Delivery moves on from the phone and asks for focus
        // there, since address fields follow.
        if (orderGroup.getCheckedRadioButtonId() == R.id.btnTogo) {
            edtPhoneCheck.setImeOptions(EditorInfo.IME_ACTION_DONE);
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.restartInput(guestCounty);
        } else {
            if (orderGroup.getCheckedRadioButtonId() == R.id.btnDelivery) {
                edtPhoneCheck.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                edtPhoneCheck.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.restartInput(guestCounty);
            }
        }

        // Selecting Fast or Table sets the activity's isFirstTime first, so the cover-default
        // block below only clears the flag for them.
        if (orderGroup.getCheckedRadioButtonId() == R.id.btnFast) {

            ((MenuActivity) getActivity()).isFirstTime = true;

            if (TextUtils.isEmpty(guestCounty.getText())) {
                done.setEnabled(false);
                done.setTextColor(getResources().getColor(R.color.light_gray));
                done.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            } else {
                done.setEnabled(true);
                done.setTextColor(getResources().getColor(R.color.white));
                done.setBackgroundColor(getResources().getColor(R.color.orange));
            }
        }
        if (orderGroup.getCheckedRadioButtonId() == R.id.btnTable) {

            ((MenuActivity) getActivity()).isFirstTime = true;

            if (TextUtils.isEmpty(guestCounty.getText()) || (txtTable.getText().toString().contains(getResources().getString(R.string.label_select_table_x)))) {
                done.setEnabled(false);
                done.setTextColor(getResources().getColor(R.color.light_gray));
                done.setBackgroundColor(getResources().getColor(R.color.gray_pressed));

            } else {

                done.setEnabled(true);
                done.setTextColor(getResources().getColor(R.color.white));
                done.setBackgroundColor(getResources().getColor(R.color.orange));
            }
        }
        // Delivery and To-go need both names to enable done here; the phone is enforced by the
        // watchers and by the finish handler.
        if (checkType == R.id.btnDelivery || checkType == R.id.btnTogo) {
            if (TextUtils.isEmpty(edtClientForOrder.getText().toString())
                    || TextUtils.isEmpty(edtLastNameForOrder.getText().toString())) {
                done.setEnabled(false);
                done.setTextColor(getResources().getColor(R.color.light_gray));
                done.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            } else {
                done.setEnabled(true);
                done.setTextColor(getResources().getColor(R.color.white));
                done.setBackgroundColor(getResources().getColor(R.color.orange));
            }
        }


        // In Restaurant mode only Table orders show the table row and make the guest count
        // clickable.
        if (sm.getSoftPointType().equalsIgnoreCase("Restaurant")) {
            if (checkType == R.id.btnTable) {
                guestCounty.setClickable(true);
                mTableLayout.setVisibility(View.VISIBLE);
            } else {
                guestCounty.setClickable(false);
                mTableLayout.setVisibility(View.GONE);
            }
        }

        // When isFirstTime is false the count is defaulted, which as written means Delivery or
        // To-go getting "1". When it is true, the flag is cleared without changing the count.
        // Either write goes through the guest-count watcher.
        if (!((MenuActivity) getActivity()).isFirstTime) {
            if (checkType == R.id.btnTable) {
                guestCounty.setText("2");
            } else {
                guestCounty.setText("1");
            }
        } else {
            ((MenuActivity) getActivity()).isFirstTime = false;
        }

        // A cover kept in the activity's tempEdit replaces any default set above.
        if (((MenuActivity) getActivity()).tempEdit != null) {
            guestCounty.setText(((MenuActivity) getActivity()).tempEdit.getText().toString());
        }

        // In Restaurant mode, To-go shows time and phone only, Delivery shows time, phone,
        // address, distance and travel time, and Fast and Table hide all of them.
        if (sm.getSoftPointType().equalsIgnoreCase("Restaurant")) {
            if (checkType == R.id.btnTogo) {
                layoutTime.setVisibility(View.VISIBLE);
                layoutPhone.setVisibility(View.VISIBLE);
                layoutAddress1.setVisibility(View.GONE);
                layoutAddress2.setVisibility(View.GONE);
                layoutCity.setVisibility(View.GONE);
                layoutZip.setVisibility(View.GONE);
                layoutDistance.setVisibility(View.GONE);
                layoutTravel.setVisibility(View.GONE);
            } else {
                layoutTime.setVisibility(View.GONE);
                layoutPhone.setVisibility(View.GONE);
                layoutDistance.setVisibility(View.GONE);
                layoutTravel.setVisibility(View.GONE);
                if (checkType == R.id.btnDelivery) {
                    layoutTime.setVisibility(View.VISIBLE);
                    layoutPhone.setVisibility(View.VISIBLE);
                    layoutAddress1.setVisibility(View.VISIBLE);
                    layoutAddress2.setVisibility(View.VISIBLE);
                    layoutCity.setVisibility(View.VISIBLE);
                    layoutZip.setVisibility(View.VISIBLE);
                    layoutDistance.setVisibility(View.VISIBLE);
                    layoutTravel.setVisibility(View.VISIBLE);
                } else {
                    layoutTime.setVisibility(View.GONE);
                    layoutPhone.setVisibility(View.GONE);
                    layoutAddress1.setVisibility(View.GONE);
                    layoutAddress2.setVisibility(View.GONE);
                    layoutCity.setVisibility(View.GONE);
                    layoutZip.setVisibility(View.GONE);
                    layoutDistance.setVisibility(View.GONE);
                    layoutTravel.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setAddress(Place place) {
        String tempAdd;
        AddressComponents addressComponents = place.getAddressComponents();
        Objects.requireNonNull(addressComponents);
        List<AddressComponent> addressComponent = addressComponents.asList();
        if (addressComponent.size() >= 2) {
            //address line 1
            if (addressComponent.get(0).getName() != null && addressComponent.get(1).getName() != null) {
                tempAdd = addressComponent.get(0).getName() + " " + addressComponent.get(1).getName();
                txtAddress1.setText(tempAdd);
            }
        }
        if (addressComponent.size() >= 4) {
            //city
            if (addressComponent.get(3).getName() != null) {
                tempAdd = addressComponent.get(3).getName();
                txtCity.setText(tempAdd);
            }
        }
        if (addressComponent.size() >= 6) {
            //state
            if (addressComponent.get(5).getName() != null) {
                tempAdd = addressComponent.get(5).getName();
                getMenuActivity().newOrderState = tempAdd;

            }
        }
        if (addressComponent.size() >= 8) {
            //zip
            if (addressComponent.get(7).getName() != null) {
                tempAdd = addressComponent.get(7).getName();
                txtZip.setText(tempAdd);
            }
        }
        if (!TextUtils.isEmpty(txtAddress1.getText().toString()) && !TextUtils.isEmpty(txtCity.getText().toString()) && !TextUtils.isEmpty(txtZip.getText().toString())) {
            getDistance(txtDistance, txtTravel, txtAddress1.getText().toString(),
                    txtAddress2.getText().toString(),
                    txtCity.getText().toString(),
                    sm.getStateID(),
                    txtZip.getText().toString());
        }
    }

    /**
     * Sizes the dialog window; any exception is ignored and leaves the earlier size.
     */
    @Override
    public void onResume() {
        super.onResume();

        Window w;
        WindowManager.LayoutParams params;
        int screenWidth, screenHeight;
        try {
            w = getDialog().getWindow();
            params = w.getAttributes();


            // sMode uses 95% of width and height; otherwise screens up to 1250 pixels wide use 90%
            // of width and full height, and wider screens keep the default here.
            if (sMode) {
                screenWidth = (int) (getMenuActivity().getScreenWidth() * 0.95);
                screenHeight = (int) (getMenuActivity().getScreenHeight() * 0.95);
                params.width = (int) screenWidth;
                params.height = (int) screenHeight;
                getDialog().getWindow().setAttributes(params);
            } else if (getMenuActivity() != null && getMenuActivity().getScreenWidth() <= 1250) {
                screenWidth = (int) (getMenuActivity().getScreenWidth() * 0.90);
                screenHeight = getMenuActivity().getScreenHeight();
                params.width = (int) screenWidth;
                params.height = screenHeight;
                getDialog().getWindow().setAttributes(params);
            }

            // On phones with a high to extra-extra-extra-high density, including 560, the width
            // becomes nine tenths of the screen. If getScreenWidth returns an int, the division
            // truncates first, so 1085 gives 972.
            if (!getResources().getBoolean(R.bool.isTablet)) {
                DisplayMetrics metrics = new DisplayMetrics();
                getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);

                if (metrics.densityDpi == DisplayMetrics.DENSITY_HIGH || metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH || metrics.densityDpi == DisplayMetrics.DENSITY_XXHIGH) {
                    getDialog().getWindow().setLayout((int) (getMenuActivity().getScreenWidth() / 10 * 9), getMenuActivity().getScreenHeight());

                } else if (metrics.densityDpi == DisplayMetrics.DENSITY_560 || metrics.densityDpi == DisplayMetrics.DENSITY_XXXHIGH) {
                    getDialog().getWindow().setLayout((int) (getMenuActivity().getScreenWidth() / 10 * 9), getMenuActivity().getScreenHeight());

                }
            } else {
                DisplayMetrics metrics = new DisplayMetrics();
                getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);

                int width = metrics.widthPixels;
                int height = metrics.heightPixels;

                float dpWidth = width / metrics.density;
                float dpHeight = height / metrics.density;

                // In landscape, the smaller dp side is compared: 1920x1200 pixels at density 2 is
                // 960x600 dp, which passes the 600 test. Below 600 dp the window is not changed
                // here, while portrait tablets are always resized.
                if (width > height) {
                    dpHeight = dpHeight < dpWidth ? dpHeight : dpWidth;

                    if (dpHeight >= 720) {
                        getDialog().getWindow().setLayout((int) (getMenuActivity().getScreenWidth() / 10 * 9), getMenuActivity().getScreenHeight());
                    } else if (dpHeight >= 600) {
                        getDialog().getWindow().setLayout((int) (getMenuActivity().getScreenWidth() / 10 * 9), getMenuActivity().getScreenHeight());
                    }
                } else if (height > width) {
                    getDialog().getWindow().setLayout((int) (getMenuActivity().getScreenWidth() / 10 * 9), getMenuActivity().getScreenHeight());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Back or an outside tap closes the keyboard when the guest count has focus and clears
     * showNewOrder. Without a tempView on the activity, it reopens MainActivity with the
     * quick-ticket extras, reordered to the front, and finishes the current activity.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (guestCounty.hasFocus()) {
            getMenuActivity().hideKeyboard(getMenuActivity());
        }
        ((MenuActivity) getActivity()).showNewOrder = false;
        if (((MenuActivity) getActivity()).tempView == null) {
            ((MenuActivity) getActivity()).moveToNext = true;
            Timber.tag(TAG).d("TESTACTIVTY4");
            Intent i = new Intent(getContext(), MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            i.putExtra("quick_ticket", "");
            i.putExtra("stopQSR", true);
            i.putExtra("extra_option", 100);

            startActivity(i);
            getActivity().finish();
        }
    }
    /**
     * Hides the keyboard using the dialog window's token, so it does not stay open after the
     * dialog closes.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getDialog().getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Opens a grid of employees with empID as the preselection. A pick stores the employee id on
     * the activity as the ticket's server, forwards the picked object to handler, and closes the
     * grid.
     */
    public void showEmployeeDialog(final Handler handler, String empID) {
        final Dialog empDialog = new InteractiveDialog(getContext(), mDialogInteractionHandler);
        empDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        empDialog.setContentView(R.layout.dialog_employees);
        empDialog.setCancelable(true);
        GridView gridView = empDialog.findViewById(R.id.gridEmployees);
        View closeButton = empDialog.findViewById(R.id.btnClose);
        closeButton.setOnClickListener(view -> empDialog.dismiss());
        ServerAdapter adapter = new ServerAdapter(employees, getContext(), empID, new Handler() {
            public void handleMessage(Message message) {
                final Employee emp = (Employee) message.obj;
                ((MenuActivity) getActivity()).empForTicket = emp.getEmp_id();
                Message msg = new Message();
                msg.obj = message.obj;
                handler.sendMessage(msg);
                empDialog.dismiss();
            }
        }, empDialog);
        gridView.setAdapter(adapter);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        empDialog.show();
        // The layout is set after show so that it applies to the created window; 80% of a
        // 1200-pixel-wide screen is 960.
        empDialog.getWindow().setLayout((int) (((float) displayMetrics.widthPixels / 100f) * 80f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void hideKeyboard(IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(windowToken, 0);
    }

    private void getDistance(final TextView txtDistance, final TextView txtTravel, String add1,
                             String add2, String city, String state, String zip) {

        // Held for the reply, which may come after the dialog is dismissed and detached.
        final SoftPointBaseActivity activity = (SoftPointBaseActivity) getActivity();
        activity.showProgressDialogFragment(getString(R.string.msg_getting_delivery_details));
        Timber.d("++++++++++get distance called with address vars \n" + add1 + "\n" + add2 + "\n" + city + "\n" + state);
        isDistance = false;
        datapointService.getDeliveryDetails(sm.getAPIToken(), sm.getLocationId(), add1 + " " + add2, city, state, zip,
                "United+States", sm.getTermialID()).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                Utils.getResponseTime(response, activity);
                activity.closeProgressDialog();
                if (response.isSuccessful()) {
                    Timber.tag(TAG).v("Setting distance 2 " + response.body());
                    // A body with both response keys is treated as a rejected address: with the
                    // found and maximum distances it shows the too-far message, otherwise the
                    // not-reasonable one. The fields and isDistance are not changed.
                    if(response.body().contains("ResponseCode") && response.body().contains("ResponseMessage")){
                        try{
                            JSONObject object = new JSONObject(response.body());
                            String msg;
                            if(object.has("distance_found") && object.has("distance_max")){
                                msg = getString(R.string.msg_destination_too_far, object.getString("distance_found"), object.getString("distance_max"));
                            }else{
                                msg = getString(R.string.msg_destination_not_reasonable);
                            }
                            Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
                        }catch(Exception e){
                            e.printStackTrace();
                        }

                    }else {
                        try {
                            isDistance = true;
                            JSONObject object = new JSONObject(response.body());
                            Timber.tag(TAG).v("Setting distance" + response.body());
                            txtDistance.setText(object.getString("distance"));
                            txtTravel.setText(object.getString("time"));
                            // An accepted reply fills the two fields and caches the address with
                            // its distance and time, so a later client lookup with the same
                            // address can skip the request.
                            DistancePojo pojo = new DistancePojo(add1, add2, city, state, zip, object.getString("distance"), object.getString("time"));

                            mDistancePojos.add(pojo);
                            Toast.makeText(getContext(), getString(R.string.msg_destination_valid), Toast.LENGTH_LONG).show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                activity.closeProgressDialog();
                Timber.d("+++++++++location distance call failed, reason: " + t.getLocalizedMessage() + "\n" + t.getCause());
            }
        });

    }

    /**
     * Opens a grid of tables built from the display names, printer lists and image URLs, with
     * tabName preselected. A pick is forwarded to handler as a string and the grid closes.
     */
    private void showTableDialog(final Handler handler, String tabName) {
        final Dialog empDialog = new InteractiveDialog(getContext(), mDialogInteractionHandler);
        empDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        empDialog.setContentView(R.layout.dialog_tables);
        empDialog.setCancelable(true);
        GridView gridView = empDialog.findViewById(R.id.gridTables);
        TableAdapter adapter = new TableAdapter(mDisplayTableList, mOverwritePrinterTo,
                mOverwritePrinterFrom, getContext(), tabName, new Handler() {
            public void handleMessage(Message message) {
                Message msg = new Message();
                msg.obj = message.obj.toString();
                handler.sendMessage(msg);
                empDialog.dismiss();
            }
        }, empDialog, mDisplayTableUrls, itemClickListener);
        View closeButton = empDialog.findViewById(R.id.btnClose);
        closeButton.setOnClickListener(view -> empDialog.dismiss());
        gridView.setAdapter(adapter);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        empDialog.show();
        empDialog.getWindow().setLayout((int) (((float) displayMetrics.widthPixels / 100f) * 80f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Casts the context, so it returns null while the fragment is detached and fails if the host
     * is not a MenuActivity.
     */
    private MenuActivity getMenuActivity() {
        return ((MenuActivity) getContext());
    }
}
