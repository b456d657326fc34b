/*
 * Lets the cashier enter the weight of a sold-by-weight menu item and adds that item to the open
 * ticket on the hosting MenuActivity. The weight comes from an on-screen digit keypad or from one
 * reading of a Bluetooth LE scale, run through the scale library on a background task. A text
 * watcher on the weight field keeps it in hundredths and updates the shown price, which is weight
 * times unit price. The fragment shares its working state through public MenuActivity fields: the
 * weight field, the first-key flag, the scale address, the scale object, the connected flag and
 * the last scale reading. On submit it builds a TicketItem with the weight as a modifier, appends
 * it to the activity's ticket list and refreshes the ticket display and totals. It then either
 * opens the modifier dialog or runs allergen handling, and dismisses itself.
 */
package com.rentevik.softpoint.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.activity.ScaleStartupActivity;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.menu.ItemsPojo;
import com.starmicronics.starmgsio.ConnectionInfo;
import com.starmicronics.starmgsio.Scale;
import com.starmicronics.starmgsio.ScaleCallback;
import com.starmicronics.starmgsio.ScaleData;
import com.starmicronics.starmgsio.ScaleSetting;
import com.starmicronics.starmgsio.StarDeviceManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Dialog that must be hosted by a MenuActivity, since every UI and ticket update goes through
 * casts of its context to that class.
 */
public class WeightFragment extends DialogFragment {
    /**
     * Set in onCreateView and read on submit for the soft point type, fire-order and seat-required
     * settings.
     */
    private SessionManager sm;
    /**
     * The menu item being weighed; it is null only when the no-argument constructor was used.
     */
    private final ItemsPojo itemsPojo;

    /**
     * Only the item is kept; the handler argument is not stored.
     */
    public WeightFragment(ItemsPojo itemsPojo, Handler mDialogInteractionHandler) {
        this.itemsPojo = itemsPojo;
    }

    /**
     * Used by the framework when it recreates the dialog after a rotation or process death; the
     * item is then unset, so the dialog closes and the user opens it again.
     */
    public WeightFragment() {
        this(null, null);
    }

    /**
     * The layout is inflated before the null check, so the view can be returned even when the
     * dialog dismisses itself at once. A null item therefore never reaches init or the keypad
     * handlers.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = layoutInflater.inflate(R.layout.dialog_weight, viewGroup, false);
        sm = SessionManager.getInstance(getContext());
        if (itemsPojo == null) {
            dismiss();
            return view;
        }
        init(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The soft keyboard stays hidden on every resume because digits come from the dialog's own
        // keypad.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        getMenuActivity().DiscountLocalCountOnHand(itemsPojo.getMenu_item_id(), false, false);
    }

    /**
     * Throws ClassCastException if the fragment is attached to any other activity.
     */
    private MenuActivity getMenuActivity(){
        return ((MenuActivity) getContext());
    }

    /**
     * Binds every view of the dialog and wires the keypad, the scale button, the weight watcher
     * and the Close and Done buttons; it depends on itemsPojo being non-null.
     */
    private void init(View view) {

        EditText itemName = view.findViewById(R.id.name);
        itemName.setText(itemsPojo.getName());
        EditText edtPricePerWeight = view.findViewById(R.id.edtPricePerWeight);
        // An empty price shows as $0.00; otherwise the item price is shown with two decimals, e.g.
        // "3.5" gives "$3.50".
        edtPricePerWeight.setText("$" + String.format("%.2f", !TextUtils.isEmpty(itemsPojo.getPrice()) ?
                Float.parseFloat(itemsPojo.getPrice()) : 0.0f));

        EditText myPrice = view.findViewById(R.id.amount);

        Timber.tag("Price Amount : ").d(" - - " + itemsPojo.getPrice());
        myPrice.setText("$" + String.format("%.2f", Double.parseDouble(itemsPojo.getPrice())));

        // The weight field is stored on the activity rather than on the fragment, so the keypad,
        // the scale callback and the watcher all read and write the same EditText through
        // getMenuActivity().
        getMenuActivity().edtWeight = view.findViewById(R.id.edtWeight);

        Button btnScaleWeight = view.findViewById(R.id.btnScaleWeight);
        ProgressBar scaleProgressBar = view.findViewById(R.id.progressBarScaleWeight);

        // The field starts at zero; the watcher is not attached yet, so this text is not
        // reformatted.
        getMenuActivity().edtWeight.setText("0.00");

        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion < Build.VERSION_CODES.M && currentapiVersion > Build.VERSION_CODES.P) {
            btnScaleWeight.setVisibility(View.GONE);
        } else {
            // The saved scale address is loaded first; the scale button is shown only when an
            // address is present.
            getMenuActivity().getScaleInfo();
            if (getMenuActivity().scaleMacAddress != null) {
                btnScaleWeight.setVisibility(View.VISIBLE);
            } else {
                btnScaleWeight.setVisibility(View.GONE);
                // No scale paired yet: the pairing screen returns its address to MenuActivity (700)
                getActivity().startActivityForResult(new Intent(getContext(), ScaleStartupActivity.class), 700);
            }
        }

        // Orange underline marks the weight field as the active input.
        getMenuActivity().edtWeight.setBackgroundResource(R.drawable.apptheme_textfield_activated_holo_light_orange);

        myPrice.setText("$" + String.format("%.2f", Double.parseDouble(itemsPojo.getPrice())));

        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden for both fields so a tap on them does not cover the keypad.
        imm.hideSoftInputFromWindow(myPrice.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(getMenuActivity().edtWeight.getWindowToken(), 0);

        TextView key1 = view.findViewById(R.id.anti_theft_t9_key_1);
        TextView key2 = view.findViewById(R.id.anti_theft_t9_key_2);
        TextView key3 = view.findViewById(R.id.anti_theft_t9_key_3);
        TextView key4 = view.findViewById(R.id.anti_theft_t9_key_4);
        TextView key5 = view.findViewById(R.id.anti_theft_t9_key_5);
        TextView key6 = view.findViewById(R.id.anti_theft_t9_key_6);
        TextView key7 = view.findViewById(R.id.anti_theft_t9_key_7);
        TextView key8 = view.findViewById(R.id.anti_theft_t9_key_8);
        TextView key9 = view.findViewById(R.id.anti_theft_t9_key_9);
        TextView key0 = view.findViewById(R.id.anti_theft_t9_key_0);
        TextView backspace = view.findViewById(R.id.anti_theft_t9_key_backspace);
        LinearLayout back_space = view.findViewById(R.id.back_space);

        // The first digit press resets the field to "0.00" and clears this flag, so typed digits
        // replace any earlier value. Pressing 1 gives "0.001", which the watcher turns into
        // "0.01"; pressing 2 next gives "0.012", which becomes "0.12". Digits therefore shift in
        // from the right as hundredths.
        getMenuActivity().firstTime = true;
        // Each digit key below follows the same pattern and differs only in the digit it appends.
        key1.setOnClickListener(v -> {
            if (getMenuActivity().firstTime) {
                getMenuActivity().edtWeight.setText("0.00");
                getMenuActivity().firstTime = false;
            }
            getMenuActivity().edtWeight.append("1");
        });
        key2.setOnClickListener(v -> {
            if (getMenuActivity().firstTime) {
                getMenuActivity().edtWeight.setText("0.00");
                getMenuActivity().firstTime = false;
            }
            getMenuActivity().edtWeight.append("2");
        });
        key3.setOnClickListener(v -> {
            if (getMenuActivity().firstTime) {
                getMenuActivity().edtWeight.setText("0.00");
                getMenuActivity().firstTime = false;
            }
            getMenuActivity().edtWeight.append("3");
        });
        key4.setOnClickListener(v -> {
            if (getMenuActivity().firstTime) {
                getMenuActivity().edtWeight.setText("0.00");
                getMenuActivity().firstTime = false;
            }
            getMenuActivity().edtWeight.append("4");
        });
        key5.setOnClickListener(v -> {
            if (getMenuActivity().firstTime) {
                getMenuActivity().edtWeight.setText("0.00");
                getMenuActivity().firstTime = false;
            }
            getMenuActivity().edtWeight.append("5");
        });
        key6.setOnClickListener(v -> {
            if (getMenuActivity().firstTime) {
                getMenuActivity().edtWeight.setText("0.00");
                getMenuActivity().firstTime = false;
            }
            getMenuActivity().edtWeight.append("6");
        });
        key7.setOnClickListener(v -> {
            if (getMenuActivity().firstTime) {
                getMenuActivity().edtWeight.setText("0.00");
                getMenuActivity().firstTime = false;
            }
            getMenuActivity().edtWeight.append("7");
        });
        key8.setOnClickListener(v -> {
            if (getMenuActivity().firstTime) {
                getMenuActivity().edtWeight.setText("0.00");
                getMenuActivity().firstTime = false;
            }
            getMenuActivity().edtWeight.append("8");
        });
        key9.setOnClickListener(v -> {
            if (getMenuActivity().firstTime) {
                getMenuActivity().edtWeight.setText("0.00");
                getMenuActivity().firstTime = false;
            }
            getMenuActivity().edtWeight.append("9");
        });
        key0.setOnClickListener(v -> {
            if (getMenuActivity().firstTime) {
                getMenuActivity().edtWeight.setText("0.00");
                getMenuActivity().firstTime = false;
            }
            getMenuActivity().edtWeight.append("0");
        });
        // Removes the last character and lets the watcher reformat the result. "1.25" becomes
        // "1.2", which the watcher reads as 12 hundredths and shows as "0.12", so each press
        // shifts the value one digit right.
        backspace.setOnClickListener(v -> {
            String tmp = getMenuActivity().edtWeight.getText().toString();
            if (tmp.length() > 0) {
                StringBuilder b = new StringBuilder(tmp);
                b.deleteCharAt(tmp.length() - 1);
                tmp = b.toString();
                getMenuActivity().edtWeight.setText(tmp);
            }
        });
        // A second touch target with the same backspace behaviour as the key above.
        back_space.setOnClickListener(v -> {
            String tmp = getMenuActivity().edtWeight.getText().toString();
            if (tmp.length() > 0) {
                StringBuilder b = new StringBuilder(tmp);
                b.deleteCharAt(tmp.length() - 1);
                tmp = b.toString();
                getMenuActivity().edtWeight.setText(tmp);
            }
        });

        // Clears the weight, swaps the button for a progress bar and starts a background task that
        // connects to the saved scale; the reading arrives later through the callback.
        btnScaleWeight.setOnClickListener(v -> {
            getMenuActivity().edtWeight.setText("0.00");
            btnScaleWeight.setVisibility(View.GONE);
            scaleProgressBar.setVisibility(View.VISIBLE);
            // Only doInBackground does work; the pre- and post-execute hooks are empty.
            class scaleScan extends AsyncTask<Void, Void, Void> {

                @Override
                protected void onPreExecute() {
                }

                @Override
                protected Void doInBackground(Void... params) {
                // Receives connection, reading and setting results from the scale library for this
                // one scan.
                class ScaleCallbackImplementation extends ScaleCallback {
                    /**
                     * Holds the last formatted reading and stays null until a reading arrives.
                     */
                    public String mScaleWeight;

                    void setWeight(String value) {
                        mScaleWeight = value;
                    }

                    private String getWeight() {
                        return mScaleWeight;
                    }

                    @Override
                    public void onConnect(Scale scale, int connectionLevel) {
                        boolean showError = true;

                        switch (connectionLevel) {
                            case 100:
                                Toast.makeText(WeightFragment.this.getContext(), "Failed to connect. (Not available)", Toast.LENGTH_SHORT).show();

                                break;
                            case 101:
                                Toast.makeText(WeightFragment.this.getContext(), "Failed to connect.(Scale already connected)", Toast.LENGTH_SHORT).show();
                                getMenuActivity().scaleConnected = true;
                                break;
                            case 105:
                                Toast.makeText(WeightFragment.this.getContext(), "Failed to connect. (Timeout)", Toast.LENGTH_SHORT).show();

                                break;
                            case 106:
                                Toast.makeText(WeightFragment.this.getContext(), "Failed to connect. (Device not supported for connecting to scales)", Toast.LENGTH_SHORT).show();

                                break;
                            case 200:
                                Toast.makeText(WeightFragment.this.getContext(), "Failed to connect.(Unexpected error)", Toast.LENGTH_SHORT).show();

                                break;
                            default:
                                Toast.makeText(WeightFragment.this.getContext(), "Scan Successful", Toast.LENGTH_SHORT).show();
                                showError = false;
                                break;
                        }

                        if (showError) {
                            getMenuActivity().mScale = null;
                            WeightFragment.this.dismiss();
                        }
                    }

                    @Override
                    public void onReadScaleData(Scale scale, final ScaleData data) {
                        // A reading with ERROR status resets the field to "0.00". Any other
                        // reading is stored on the activity, shown in the field, restores the
                        // button and disconnects the scale, so each button press takes one
                        // reading.
                        ScaleData.Status error = data.getStatus();
                        if (error == ScaleData.Status.ERROR) {
                            getMenuActivity().edtWeight.setText("0.00");
                        } else {
                            // The weight is always formatted with two decimal places, which the
                            // watcher reads as hundredths. For example, 1.5 gives "1.50". Locale.US keeps
                            // a '.' separator for the watcher's parsing.
                            getMenuActivity().scaleWeight = String.format(Locale.US, "%.2f", data.getWeight());
                            // The unit is read but not used in any of the steps that follow.
                            String unit = data.getUnit().toString();
                            setWeight(getMenuActivity().scaleWeight);
                            getMenuActivity().edtWeight.setText(getMenuActivity().scaleWeight);
                            btnScaleWeight.setVisibility(View.VISIBLE);
                            scaleProgressBar.setVisibility(View.GONE);
                            getMenuActivity().mScale.disconnect();
                        }
                    }

                    @Override
                    public void onUpdateSetting(Scale scale, ScaleSetting scaleSetting, int result) {
                        if (scaleSetting == ScaleSetting.ZeroPointAdjustment) {
                            switch (result) {
                                case 102:
                                    Toast.makeText(WeightFragment.this.getContext(), "Failed. (Not Connected)", Toast.LENGTH_SHORT).show();

                                    break;
                                case 103:
                                    Toast.makeText(WeightFragment.this.getContext(), "Failed. (Request Rejected)", Toast.LENGTH_SHORT).show();

                                    break;
                                case 105:
                                    Toast.makeText(WeightFragment.this.getContext(), "Failed. (Timeout)", Toast.LENGTH_SHORT).show();

                                    break;
                                case 200:
                                    Toast.makeText(WeightFragment.this.getContext(), "Failed. (Unexpected Error)", Toast.LENGTH_SHORT).show();

                                    break;
                                default:
                                    Toast.makeText(WeightFragment.this.getContext(), "Succeeded.", Toast.LENGTH_SHORT).show();

                                    break;
                            }
                        }
                    }

                    @Override
                    public String toString() {
                        return getWeight();
                    }
                }

                ScaleCallbackImplementation scaleCallback = new ScaleCallbackImplementation();

                // A new scale object is created and connected only when the activity does not mark
                // a scale as already connected; otherwise the user is asked to retry. The toast is
                // posted to the UI thread because this code runs on the task's worker thread.
                if (getMenuActivity().scaleConnected == false) {
                    StarDeviceManager mManager = new StarDeviceManager(WeightFragment.this.getContext());
                    ConnectionInfo connectionInfo = new ConnectionInfo.Builder().setBleInfo(getMenuActivity().scaleMacAddress).build();
                    getMenuActivity().mScale = mManager.createScale(connectionInfo);
                    // The connection runs asynchronously; success, failure and readings all come
                    // back through scaleCallback.
                    getMenuActivity().mScale.connect(scaleCallback);
                } else {
                    getMenuActivity().runOnUiThread(() -> Toast.makeText(WeightFragment.this.getContext(), "Connection Timeout.Please wait a second and try again.", Toast.LENGTH_SHORT).show());
                }
                return null;
                }

                @Override
                protected void onPostExecute(Void adapter) {
                }
            }

            scaleScan task = new scaleScan();
            try {
                // A fresh task is created on each click and run on the serial executor, so scan
                // tasks from repeated clicks run one after another.
                task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            } catch (IllegalStateException e) {
                // executeOnExecutor throws IllegalStateException when the task is already running
                // or finished; the dialog then adjusts the button to match the task's status.
                Toast.makeText(getContext(), "Please reopen the scale menu. (IllegalStateException)", Toast.LENGTH_SHORT).show();
                if (task.getStatus() == AsyncTask.Status.FINISHED) {
                    btnScaleWeight.setVisibility(View.VISIBLE);
                    scaleProgressBar.setVisibility(View.GONE);
                    Toast.makeText(getContext(), task.getStatus().toString(), Toast.LENGTH_SHORT).show();
                } else if (task.getStatus() == AsyncTask.Status.RUNNING) {
                    btnScaleWeight.setVisibility(View.GONE);
                    Toast.makeText(getContext(), task.getStatus().toString(), Toast.LENGTH_SHORT).show();
                }
            }

            // executeOnExecutor marks the task RUNNING before returning, so after a normal start
            // the RUNNING branch is taken and the button stays hidden until the reading arrives.
            if (task.getStatus() == AsyncTask.Status.PENDING) {
                Toast.makeText(getContext(), "multithread pending", Toast.LENGTH_SHORT).show();
                btnScaleWeight.setVisibility(View.VISIBLE);
                try {
                    task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                } catch (IllegalStateException e) {
                    Toast.makeText(getContext(), "ISE", Toast.LENGTH_SHORT).show();
                }
            } else if (task.getStatus() == AsyncTask.Status.RUNNING) {
                btnScaleWeight.setVisibility(View.GONE);
                Toast.makeText(getContext(), "multi thread running", Toast.LENGTH_SHORT).show();
            }

            // If the task has already finished, the last reading stored on the activity is copied
            // into the field.
            if (task.getStatus() == AsyncTask.Status.FINISHED) {
                Toast.makeText(getContext(), "post multi thread", Toast.LENGTH_SHORT).show();
                btnScaleWeight.setVisibility(View.VISIBLE);
                getMenuActivity().edtWeight.setText(getMenuActivity().scaleWeight);
            }
        });

        // A scale object kept on the activity from an earlier scan is disconnected each time the
        // dialog is built, so the next scan starts with a new connection.
        if (getMenuActivity().mScale != null) {
            getMenuActivity().mScale.disconnect();
        }

        Button done = view.findViewById(R.id.btnSubmit);

        // Keeps the weight field as a two-decimal number read as hundredths and updates the shown
        // price from it.
        TextWatcher tw = new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Done is enabled on the first non-empty text; an empty field does not disable it
                // again.
                if (s.length() > 0) {
                    done.setEnabled(true);
                    done.setTextColor(getResources().getColor(R.color.white));
                    done.setBackgroundColor(getResources().getColor(R.color.orange));
                }
                // The watcher detaches itself before rewriting the field and reattaches
                // afterwards; otherwise setText and append would call it again without end.
                getMenuActivity().edtWeight.removeTextChangedListener(this);

                DecimalFormat dec = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                // The '$' and the decimal point are stripped and the digits are read as
                // hundredths. "1.505" gives "1505", which is 15.05 and is shown as "15.05". A lone
                // "." is treated as zero.
                String amount = s.toString().replace("$", "").replace(".", "");

                double parsed = 0;
                if (s.toString().equals(".")) {
                    parsed = 0;
                } else {
                    parsed = Utils.parseDouble(amount);
                }
                double value = parsed / 100;

                getMenuActivity().edtWeight.setText("");
                // The Locale.US format keeps '.' as the separator, which the stripping step and
                // the price step both rely on.
                getMenuActivity().edtWeight.append(dec.format(value));
                getMenuActivity().edtWeight.addTextChangedListener(this);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Runs after onTextChanged has rewritten the field, so it sees the formatted weight.
            // Weight 1.50 with price 4.00 gives "$6.00". If parsing fails, the price display is
            // left as it was.
            public void afterTextChanged(Editable s) {
                if (android.text.TextUtils.isEmpty(getMenuActivity().edtWeight.getText().toString()))
                    return;

                DecimalFormat dec = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                dec.setMinimumFractionDigits(2);
                try {
                    float price = Float.valueOf(getMenuActivity().edtWeight.getText().toString())
                            * Float.valueOf(String.format("%.2f", Double.parseDouble(itemsPojo.getPrice())));
                    myPrice.setText("$" + dec.format(price));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        getMenuActivity().edtWeight.addTextChangedListener(tw);

        Button btnClose = view.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(v -> {
            dismiss();
        });


        done.setOnClickListener(new View.OnClickListener() {
            // Guards against a double tap adding the item twice; this flag is never reset, so the
            // button works only once per dialog.
            private boolean clicked = false;

            @Override
            public void onClick(View v) {
                if (clicked)
                    return;
                clicked = true;

                // Side, double and combo limits come from the item as strings; one that is not an
                // integer, such as "No", counts as 0. The same values are stored on the activity
                // and copied into the ticket line.
                getMenuActivity().sidesMax = Utils.parseInt(itemsPojo.getSides());
                getMenuActivity().doubleMax = Utils.parseInt(itemsPojo.getDouble_());
                getMenuActivity().comboMax = Utils.parseInt(itemsPojo.getCombo());

                final TicketItem item = new TicketItem();
                item.setItem_name(itemsPojo.getName());
                item.setMenu_item_id(itemsPojo.getMenu_item_id());
                // The ticket line stores the weighed total as its per-unit price with quantity 1.
                // For example, "$6.00" gives price_per_unit "6.00".
                float price = Utils.parseFloat(myPrice.getText().toString().replace("$", ""));
                item.setPrice_per_unit(String.format(Locale.US, "%.2f", price));
                item.setWeight(getMenuActivity().edtWeight.getText().toString());
                item.setQuantity("1");
                item.setNew_item("new");
                item.setModifiers(itemsPojo.getModifiers());
                item.setArticle_type(itemsPojo.getArticle_type());
                item.setAllergen(itemsPojo.getAllergen());
                item.setCustom(itemsPojo.getCustom());
                item.setSideLimit(itemsPojo.getSides_limit());
                item.setToppings_max(itemsPojo.getToppings_max());
                item.setMax_quantity(itemsPojo.getMax_quantity());
                item.setTicket(itemsPojo.getTicket());
                item.setMenu_id(itemsPojo.getMenu_id());
                item.setTax1(itemsPojo.getTax1());
                item.setTax2(itemsPojo.getTax2());
                item.setTaxable(itemsPojo.getTaxable());
                // Selected sides, doubles and combos start at zero, with the counts taken from the
                // item's limits.
                item.setSides(0);
                item.setDouble(0);
                item.setCombo(0);
                item.setSidesCount(getMenuActivity().sidesMax);
                item.setDoubleCount(getMenuActivity().doubleMax);
                item.setComboCount(getMenuActivity().comboMax);
                item.setSidesReq(itemsPojo.getSides_required());
                item.setDoubleReq(itemsPojo.getDouble_required());
                item.setComboReq(itemsPojo.getCombo_required());
                Timber.tag("ORDERDEBUG").v("SETTING MOD LIST 19");
                // The new line starts with no modifier list, no modifier quantities and no
                // modifier price.
                item.setModifier_list("");
                item.setModifier_qty("");
                item.setMod_price("0");
                item.setFire_item_priority(itemsPojo.getFire_item_priority());
                item.setGlass_price(itemsPojo.getGlass_price());

                //===add default weight as a modifier =========================
                JSONArray items_modified = new JSONArray();
                JSONObject mofifier = new JSONObject();

                try {
                    mofifier.put("name", getMenuActivity().edtWeight.getText().toString() + " " + itemsPojo.getWeight_Type());
                    mofifier.put("type", "Weight");
                    mofifier.put("price", "");
                    mofifier.put("taxable", "no");
                    items_modified.put(mofifier);
                }catch (Exception e){
                    e.printStackTrace();
                }
                item.setItem_modified(items_modified.toString());


                // All existing lines are deselected so that the new line is the only selected one.
                for (int i = 0; i < getMenuActivity().mTicketList.size(); i++) {
                    getMenuActivity().mTicketList.get(i).setSelected(false);
                }

                item.setSelected(true);
                Timber.tag("DDD26648").v("HERE");
                // The item is added before the next two setters run; the list holds this same
                // object, so those values still reach the stored line.
                getMenuActivity().mTicketList.add(item);
                item.setModifiers_use_defaults(itemsPojo.getModifiers_use_defaults());
                item.setRequire_temperature(itemsPojo.getRequire_temperature());

                try {
                    // The copy gets the weighed price as its display price.
                    ItemsPojo pojo = (ItemsPojo) itemsPojo.clone();
                    pojo.setDisplayPrice(String.format(Locale.US, "%.2f", price));
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                // The option button becomes active now that the ticket has a line; its icon
                // depends on whether the soft point type is Restaurant.
                getMenuActivity().btnOption.setEnabled(true);
                getMenuActivity().btnOption.setTextColor(getResources().getColor(R.color.white));
                getMenuActivity().btnOption.setBackgroundColor(getResources().getColor(R.color.orange));
                if (sm.getSoftPointType().equalsIgnoreCase("Restaurant"))
                    getMenuActivity().btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_options, 0, 0);
                else
                    getMenuActivity().btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel, 0, 0);

                // Counts lines that are not seat headers, have a quantity that is neither empty
                // nor "-", and have ticket set to "Yes".
                int ticketCount = 0;
                for (int i = 0; i < getMenuActivity().mTicketList.size(); i++) {
                    if (!getMenuActivity().mTicketList.get(i).isSeatHeader() && !TextUtils.isEmpty(getMenuActivity().mTicketList.get(i).getQuantity()) && !getMenuActivity().mTicketList.get(i).getQuantity().equals("-") && !TextUtils.isEmpty(getMenuActivity().mTicketList.get(i).getTicket()) && getMenuActivity().mTicketList.get(i).getTicket().equalsIgnoreCase("Yes")) {
                        ticketCount++;

                    }
                }

                getMenuActivity().txtTicket.setText(getString(R.string.msg_ticket_space) + ticketCount);
                getMenuActivity().payClickable = true;
                Timber.tag("SENDBTN").v("27718");
                getMenuActivity().enableButtons();
                // Every branch refreshes the item adapter; for Table orders under fire-order or
                // seat-required settings, a line marked "new" is also set as selected again first.
                if ((sm.getFireOrder().equalsIgnoreCase("Yes") || sm.getSeatRequired().equalsIgnoreCase("Yes")) && !TextUtils.isEmpty(getMenuActivity().orderType)) {
                    if (getMenuActivity().orderType.equalsIgnoreCase("Table")) {
                        if (item.getNew_item().equalsIgnoreCase("New")) {
                            item.setSelected(true);
                            getMenuActivity().mItemAdapter.notifyDataSetChanged();
                        } else {
                            getMenuActivity().mItemAdapter.notifyDataSetChanged();
                        }
                    } else {
                        getMenuActivity().mItemAdapter.notifyDataSetChanged();
                    }
                } else {
                    getMenuActivity().mItemAdapter.notifyDataSetChanged();
                }
                // Scrolls the ticket list to its last row.
                getMenuActivity().mItemView.scrollToPosition(getMenuActivity().mItemAdapter.dataAry.size() - 1);

                // Subtotal, tax, total and balance are recomputed as after adding an item.
                getMenuActivity().setTotal();
                if (!TextUtils.isEmpty(getMenuActivity().tv_discount.getText())) {
                    float discount = Float.parseFloat(getMenuActivity().tv_discount.getText().toString());
                }
                int delay = 0;

                // If the item requires modifiers or a temperature, the modifier dialog opens for
                // the last adapter row and dismissal waits 1500 ms. Otherwise allergen handling
                // runs and the dismissal is posted with no delay.
                if (itemsPojo.getRequire_mod().equalsIgnoreCase("yes") || (!TextUtils.isEmpty(itemsPojo.getRequire_temperature()) && itemsPojo.getRequire_temperature().equalsIgnoreCase("yes"))) {
                    TicketItem object = getMenuActivity().mItemAdapter.dataAry.get(getMenuActivity().mItemAdapter.dataAry.size() - 1);
                    Timber.tag("26726 items").v(itemsPojo.getPrice());
                    getMenuActivity().openModifierDialog(itemsPojo, object, false, true);
                    delay = 1500;
                } else {
                    getMenuActivity().addAllergenIfRequired(item, itemsPojo);
                }

                // The Handler uses the main thread's looper, so the dismissal always runs after
                // this click handler has returned, even with a delay of 0.
                new Handler().postDelayed(() -> dismiss(), delay);

            }
        });
    }

}
