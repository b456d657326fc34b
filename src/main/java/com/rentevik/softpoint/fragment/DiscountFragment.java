/*
 * Builds and runs a dialog for applying a discount or tax exemption to the ticket items the user
 * has selected in the hosting MenuActivity. It copies each selected item, works out its base price
 * including modifiers and earlier discounts, and lists the copies. The user picks an adjustment
 * from a grid or a code spinner and types a percentage or an amount. Two text watchers, stored on
 * the activity, keep each item's discounted price in step with that input. Submit turns the items
 * into an indexed discounts query string, passes it through a manager check where the session
 * requires one, and sends it. A response that is not an error closes the dialog and reloads the
 * ticket.
 */
package com.rentevik.softpoint.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.activity.SoftPointBaseActivity;
import com.rentevik.softpoint.adapters.AdjustmentAdapter;
import com.rentevik.softpoint.adapters.DiscountAdapter;
import com.rentevik.softpoint.adapters.DiscountItemsAdapter;
import com.rentevik.softpoint.common.OnItemClickListener;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.RetrofitFactory;
import com.rentevik.softpoint.pojo.ItemModifier;
import com.rentevik.softpoint.pojo.QuickShow;
import com.rentevik.softpoint.pojo.TicketItem;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Reads and writes much shared state on MenuActivity: the selected items, the adjustment lists and
 * adapters, and the watcher fields. It only works while attached to that activity.
 */
public class DiscountFragment extends DialogFragment {

    /**
     * Set only by the handler constructor, so an instance made with the no-argument constructor
     * holds null here.
     */
    private Handler mDialogInteractionHandler;

    /**
     * Both this and datapointService are assigned in onCreateView before init runs, so the
     * listeners built in init and insertDiscount can rely on them being set.
     */
    private SessionManager sessionManager;
    private OnItemClickListener itemClickListener;
    private DatapointService datapointService;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The framework uses this no-argument constructor when it recreates the dialog, and that path
     * leaves the handler field null.
     */
    public DiscountFragment() {
    }

    public DiscountFragment(Handler handler) {
        mDialogInteractionHandler = handler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is shown, so this call
        // comes before inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_discount, container, false);
        sessionManager = SessionManager.getInstance(getContext());
        datapointService = RetrofitFactory.getInstance().create(DatapointService.class);
        init(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sizing runs in onResume rather than onCreateView, because the dialog window is not laid
        // out yet at creation time and a layout set then would not stick.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        float density = displayMetrics.density;
        int widthDp = (int) (width / density);
        int heightDp = (int) (height / density);

        // Only a landscape display whose smaller side is at least 600 dp gets a custom width.
        // Portrait and smaller screens keep the dialog's default size.
        if (width > height) {
            float smallestScreenWidth = Math.min(widthDp, heightDp);

            if (smallestScreenWidth >= 720) {
                // The activity's screen width is divided before it is multiplied, so the result is
                // truncated first. For example, 1925 px becomes 192 * 8 = 1536 px, which is
                // roughly 80 percent. The height follows the content.
                getDialog().getWindow().setLayout(getMenuActivity().getScreenWidth() / 10 * 8, WindowManager.LayoutParams.WRAP_CONTENT);
            } else if (smallestScreenWidth >= 600) {
                getDialog().getWindow().setLayout(getMenuActivity().getScreenWidth() / 10 * 8, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Called from the IME Done handlers of both edit fields, with the field's window token.
     */
    public void hideKeyboard(IBinder binder) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binder, 0);
    }

    /**
     * Wires up every view and listener in the dialog. The order matters: items are copied and
     * priced first, then both adapters are built, then the spinners and watchers that read those
     * adapters are attached.
     */
    private void init(View view) {

        final Button btnSubmitDiscount = view.findViewById(R.id.btnSubmitDiscount);
        // Holds clones rather than the activity's own items, so price and quantity edits made here
        // stay off the ticket shown behind the dialog.
        ArrayList<TicketItem> listData = new ArrayList<>();
        for (TicketItem item : getMenuActivity().mItemAdapter.dataAry) {
            if (item.isSelected()) {

                try {
                    Timber.d("++++++++oringinal item is " + item + " and its list is " + item.getItemList());
                    TicketItem newData = (TicketItem) item.clone();

                    Timber.d("+++++++cloned Item is " + newData + " its list is " + newData.getItemList());
                    listData.add(newData);
                    // Overwritten on each selected item, so after the loop the activity holds the
                    // item list of the last selected item.
                    getMenuActivity().itemStringList = item.getItemList();
                    // The quantity to discount comes from the first non-empty of fractional
                    // quantity, display quantity and plain quantity.
                    if (!TextUtils.isEmpty(newData.getQuantity_fraction())) {
                        newData.setDiscountQty(newData.getQuantity_fraction());
                    } else if (!TextUtils.isEmpty(newData.getDisplay_Qty())) {
                        newData.setDiscountQty(newData.getDisplay_Qty());
                    } else {
                        newData.setDiscountQty(newData.getQuantity());
                    }

                    float totalAmountTxt = 0;

                    // This branch runs when item_total is an empty string. The base is then
                    // rebuilt from unit price times quantity. Integer.valueOf rejects a fractional
                    // quantity such as "1.5", and the outer catch then absorbs the error, leaving
                    // the clone in the list without prices set.
                    if (newData.getItem_total() != null && TextUtils.isEmpty(newData.getItem_total()) && newData.getQuantity() != null) {
                        float qtyStr = Utils.parseFloat(newData.getPrice_per_unit());
                        totalAmountTxt = qtyStr * Integer.valueOf(newData.getQuantity());

                        try {
                            String details = newData.getItem_modified();
                            // The modifier JSON is walked entry by entry. A missing key or
                            // unparsable JSON throws to the catch below, which stops the walk and
                            // keeps whatever total has been built so far.
                            JSONArray itemModifiedArray = new JSONArray(details);

                            for (int i = 0; i < itemModifiedArray.length(); i++) {

                                JSONObject itemModifiedObj = itemModifiedArray.getJSONObject(i);

                                // The negated test sends a Modifier entry with a non-zero price
                                // and a non-empty quantity to the else branch, where its price is
                                // added. Any other entry with a non-zero price is subtracted only
                                // when its type is Discount.
                                if (!(itemModifiedObj.getString("quantity") != null && !itemModifiedObj.getString("price").equalsIgnoreCase("0.00") && !TextUtils.isEmpty(itemModifiedObj.getString("quantity")) && itemModifiedObj.getString("type").equals("Modifier"))) {

                                    if (!itemModifiedObj.getString("price").equalsIgnoreCase("0.00")) {
                                        if (itemModifiedObj.getString("type").equals("Discount")) {

                                            try {
                                                // Parentheses are stripped so that an amount shown
                                                // as "(2.00)" parses as 2.00. For example, a base of
                                                // 10.00 with a 1.50 modifier and a "(2.00)" discount
                                                // ends at 9.50.
                                                totalAmountTxt -= Utils.parseFloat(itemModifiedObj.getString("original_amount").replace("(", "").replace(")", ""));
                                            } catch (Exception es) {
                                                es.printStackTrace();
                                            }

                                        }
                                    }
                                } else {


                                    try {
                                        totalAmountTxt += Utils.parseFloat(itemModifiedObj.getString("price").replace("(", "").replace(")", ""));
                                    } catch (Exception es) {
                                        es.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                        }

                    } else {

                        // When item_total is present it is used as the base as is, and the same
                        // modifier and discount adjustments are applied on top of it.
                        totalAmountTxt = Utils.parseFloat(newData.getItem_total());

                        try {
                            String details = newData.getItem_modified();
                            JSONArray itemModifiedArray = new JSONArray(details);

                            for (int i = 0; i < itemModifiedArray.length(); i++) {

                                JSONObject itemModifiedObj = itemModifiedArray.getJSONObject(i);

                                // Same rule as the branch above: Modifier entries add their price,
                                // Discount entries subtract their original_amount, and zero-price
                                // entries are skipped.
                                if (!(itemModifiedObj.getString("quantity") != null && !itemModifiedObj.getString("price").equalsIgnoreCase("0.00") && !TextUtils.isEmpty(itemModifiedObj.getString("quantity")) && itemModifiedObj.getString("type").equals("Modifier"))) {

                                    if (!itemModifiedObj.getString("price").equalsIgnoreCase("0.00")) {
                                        if (itemModifiedObj.getString("type").equals("Discount")) {
                                            try {
                                                totalAmountTxt -= Utils.parseFloat(itemModifiedObj.getString("original_amount").replace("(", "").replace(")", ""));
                                            } catch (Exception es) {
                                                es.printStackTrace();
                                            }

                                        }
                                    }
                                } else {

                                    try {
                                        totalAmountTxt += Utils.parseFloat(itemModifiedObj.getString("price").replace("(", "").replace(")", ""));
                                    } catch (Exception es) {
                                        es.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }

                    // Original and discounted prices start equal. The watchers later lower only
                    // the discounted price, and setDiscountPrice restores both.
                    newData.setOriginalPrice(String.format(Locale.US, "%.2f", totalAmountTxt));
                    newData.setDiscountedPrice(String.format(Locale.US, "%.2f", totalAmountTxt));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        RecyclerView discountListView = view.findViewById(R.id.discount_list);
        discountListView.setLayoutManager(new LinearLayoutManager(getContext()));
        TextView txtTotalDiscount = view.findViewById(R.id.txtTotalDiscount);
        // The item adapter gets the total TextView so it can show the discount summary itself when
        // showDiscounts is called later.
        DiscountItemsAdapter discountItemsAdapter = new DiscountItemsAdapter(listData, getContext(), txtTotalDiscount);
        discountListView.setAdapter(discountItemsAdapter);

        // Drops an item whose ticket item id equals the id of the item just before it. Only
        // adjacent repeats are caught, so the ids A, A, B, A leave A, B, A.
        ArrayList<TicketItem> filteredList = new ArrayList<>();
        String prevID = "";
        for (int i = 0; i < listData.size(); i++) {

            TicketItem item = listData.get(i);
            String currentID = item.getOmnivore_tickets_items_id();
            if (prevID != null && prevID.equals(currentID)) {

                filteredList.add(item);
            }
            prevID = currentID;
        }
        listData.removeAll(filteredList);

        // The watchers and setDiscountPrice iterate this adapter's data, so price updates apply to
        // the de-duplicated list.
        getMenuActivity().discountAdapter = new DiscountAdapter(listData, getContext());

        final EditText edtDiscountPercentage = view.findViewById(R.id.edtDiscountPercentage);
        final EditText edtDiscountAmount = view.findViewById(R.id.edtDiscountAmount);
        Spinner spinnerCode = view.findViewById(R.id.spinnerCode);
        // The code spinner shows mAdjustmentList, while the grid below shows mAdjustmentList2.
        // Handlers index both lists by the same position.
        ArrayAdapter<QuickShow> timingAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, getMenuActivity().mAdjustmentList);
        timingAdapter.setDropDownViewResource(R.layout.spinner_item_menu);
        spinnerCode.setAdapter(timingAdapter);

        // These positions drive the logic. Position 0 is the placeholder, 1 is percentage and 2 is
        // fixed, and later code compares getSelectedItemPosition against 1 and 2.
        final String[] discountTypes = new String[]{
                getString(R.string.msg_select_discount_type),
                getString(R.string.msg_select_discount_percentage),
                getString(R.string.msg_select_discount_fixed)};

        Spinner spinnerType = view.findViewById(R.id.spinnerType);
        ArrayAdapter<String> timingAdapter1 = new ArrayAdapter<>(getContext(), R.layout.spinner_item, discountTypes);
        timingAdapter1.setDropDownViewResource(R.layout.spinner_item_menu);
        spinnerType.setAdapter(timingAdapter1);


        GridView gridView = view.findViewById(R.id.gvDiscounts);
        // The grid's click listener gets this fragment together with the fields, the type spinner,
        // the cloned items and the item adapter.
        getMenuActivity().mAdjustmentAdapter = new AdjustmentAdapter(getMenuActivity().mAdjustmentList2, getContext(), new DiscountItemClickListener(this, edtDiscountAmount, edtDiscountPercentage, listData,
                spinnerType, discountItemsAdapter));
        gridView.setAdapter(getMenuActivity().mAdjustmentAdapter);

        spinnerCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // A fixed code with an amount prefills the amount field, and a percentage code
                // with an amount prefills the percentage field. Either setText fires the matching
                // watcher, which recalculates prices at once.
                if (getMenuActivity().mAdjustmentList.get(i).getAmount() != null &&
                        getMenuActivity().mAdjustmentList.get(i).getType().equalsIgnoreCase(getString(R.string.msg_select_discount_fixed)) &&
                        !TextUtils.isEmpty(getMenuActivity().mAdjustmentList.get(i).getAmount())) {
                    edtDiscountAmount.setText(getMenuActivity().mAdjustmentList.get(i).getAmount());
                } else if (getMenuActivity().mAdjustmentList.get(i).getType().equalsIgnoreCase(getString(R.string.msg_select_discount_percentage)) &&
                        !TextUtils.isEmpty(getMenuActivity().mAdjustmentList.get(i).getAmount())) {

                    edtDiscountPercentage.setText(getMenuActivity().mAdjustmentList.get(i).getAmount());
                }

                // Tax exemption sums tax1 plus tax2 over the items not already exempt ("N"). For
                // example, 0.80 + 0.40 on one item and 0.50 on another gives 1.70. Then the amount
                // field and type spinner are locked so the user cannot change the value.
                if (getMenuActivity().mAdjustmentList.get(i).getName().equalsIgnoreCase(getString(R.string.label_tax_exempt))) {

                    Double taxExemptTotal = 0.0;
                    for (int j = 0; j < listData.size(); j++) {
                        TicketItem modelData = listData.get(j);
                        if (modelData.getIs_taxexempt().equalsIgnoreCase("N")) {
                            Double tax1 = Utils.parseDouble(modelData.getTax1_amount());
                            Double tax2 = Utils.parseDouble(modelData.getTax2_amount());
                            taxExemptTotal = taxExemptTotal + (tax1 + tax2);
                        }
                    }
                    edtDiscountAmount.setText(String.format(Locale.US, "%.2f", taxExemptTotal));
                    edtDiscountAmount.setEnabled(false);
                    spinnerType.setEnabled(false);
                } else {
                    edtDiscountAmount.setEnabled(true);
                    spinnerType.setEnabled(true);
                }

                // Syncs the type spinner with the code's type: fixed selects 2, any other
                // non-empty type selects 1, and no type selects the placeholder at 0.
                if (getMenuActivity().mAdjustmentList.get(i).getType() != null && !TextUtils.isEmpty(getMenuActivity().mAdjustmentList.get(i).getType())) {
                    if (getMenuActivity().mAdjustmentList.get(i).getType().equalsIgnoreCase(getString(R.string.msg_select_discount_fixed))) {
                        spinnerType.setSelection(2);
                    } else {
                        spinnerType.setSelection(1);
                    }
                } else {
                    spinnerType.setSelection(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        AdapterView.OnItemSelectedListener spinnerTypeListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int position, long id) {
                // Only the percentage choice shows the percentage input. The placeholder and fixed
                // both show the amount input.
                if (discountTypes[position].equals(getString(R.string.msg_select_discount_percentage))) {
                    view.findViewById(R.id.layoutDiscountPercentage).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.layoutAmount).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.layoutDiscountPercentage).setVisibility(View.GONE);
                    view.findViewById(R.id.layoutAmount).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        };
        spinnerType.setOnItemSelectedListener(spinnerTypeListener);

        // These final copies let the lambdas and anonymous classes below capture the local values.
        ArrayList<TicketItem> finalListData = listData;
        Spinner finalSpinnerType = spinnerType;
        DiscountItemsAdapter finalDiscountItemsAdapter = discountItemsAdapter;

        // Stored on the activity so the amount watcher can detach and reattach it by reference
        // when it clears the percentage field, and the reverse.
        getMenuActivity().discountWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Double discount_value = Utils.parseDouble(edtDiscountPercentage.getText().toString());
                // Submit is enabled only while the percentage parses to a value above zero.
                if (edtDiscountPercentage.getText().toString() != null && !TextUtils.isEmpty(edtDiscountPercentage.getText().toString()) && discount_value > 0) {

                    btnSubmitDiscount.setEnabled(true);
                    btnSubmitDiscount.setTextColor(getResources().getColor(R.color.white));
                    btnSubmitDiscount.setBackgroundColor(getResources().getColor(R.color.orange));
                } else {
                    btnSubmitDiscount.setEnabled(false);
                    btnSubmitDiscount.setTextColor(getResources().getColor(R.color.light_gray));
                    btnSubmitDiscount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                }

                // An empty or zero percentage resets every item to its undiscounted price. The
                // amount field is then cleared with its watcher detached, so clearing it does not
                // run the amount logic back into this watcher.
                if (TextUtils.isEmpty(s) || Utils.parseDouble(edtDiscountPercentage.getText().toString()) == 0) {
                    setDiscountPrice();
                    edtDiscountAmount.removeTextChangedListener(getMenuActivity().amountWatcher);
                    edtDiscountAmount.setText("");
                    edtDiscountAmount.addTextChangedListener(getMenuActivity().amountWatcher);
                } else {

                    double discount = Utils.parseDouble(edtDiscountPercentage.getText().toString());
                    // Typing above 100 rewrites the field to "100". That setText fires this
                    // watcher again with 100, which does the recalculation, while this outer call
                    // skips it because its value still fails the <= 100 test.
                    if (discount > 100) {

                        edtDiscountPercentage.setText("100");
                        edtDiscountPercentage.setSelection(edtDiscountPercentage.getText().toString().length());
                    }

                    if (discount <= 100) {


                        for (int i = 0; i < getMenuActivity().discountAdapter.getDataAry().size(); i++) {

                            TicketItem modelData = getMenuActivity().discountAdapter.getDataAry().get(i);

                            // Items with a quantity of "0" keep their current discounted price.
                            // Every other item gets original minus original * pct / 100, floored
                            // at zero. For example, 20.00 at 15 percent becomes 17.00.
                            if (!modelData.getQuantity().equalsIgnoreCase("0")) {

                                String orig = modelData.getOriginalPrice();
                                if (orig == null) orig = "0";
                                Double amount = Utils.parseDouble(orig);
                                Double disAmount = (amount * discount) / 100;
                                Double finalAmount = amount - disAmount;
                                if (finalAmount < 0) {
                                    finalAmount = 0.0;
                                }
                                modelData.setDiscountedPrice(String.format(Locale.US, "%.2f", finalAmount));

                            }
                        }

                        // Only the first selected adjustment that is a percentage type, or any
                        // selected one while the spinner is on percentage, updates the adapter's
                        // summary.
                        for (QuickShow item_temp : getMenuActivity().mAdjustmentList2) {
                            if (item_temp.getSelected() && (item_temp.getType().equalsIgnoreCase(getString(R.string.msg_select_discount_percentage)) || (finalSpinnerType.getSelectedItemPosition() == 1))) {
                                finalDiscountItemsAdapter.showDiscounts(item_temp.getName(), getString(R.string.msg_select_discount_percentage), discount);
                                break;
                            }
                        }


                        getMenuActivity().discountAdapter.notifyDataSetChanged();
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }

        };

        // Treats the typed digits as cents. All dots are removed and the number is divided by 100,
        // so appending 5 to "1.00" gives "1.005", which becomes 1005 and then 10.05. The field is
        // then rewritten as "10.05".
        getMenuActivity().amountWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                String orig1 = s.toString().replace(".", "");
                // A lone "." would leave an empty string after the dots are removed, so it is
                // mapped to zero here.
                Double amount1 = s.toString().equals(".") ? 0 : Utils.parseDouble(orig1);

                Double discount1 = amount1 / 100;
                // A blank or zero amount restores undiscounted prices and clears the percentage
                // field, with that field's watcher detached around the change.
                if (TextUtils.isEmpty(s) || Utils.parseDouble(s.toString()) == 0) {
                    setDiscountPrice();
                    edtDiscountPercentage.removeTextChangedListener(getMenuActivity().discountWatcher);
                    edtDiscountPercentage.setText("");
                    edtDiscountPercentage.addTextChangedListener(getMenuActivity().discountWatcher);

                } else {

                    for (int i = 0; i < getMenuActivity().discountAdapter.getDataAry().size(); i++) {

                        TicketItem modelData = getMenuActivity().discountAdapter.getDataAry().get(i);

                        // Each item with a non-zero quantity gets original minus the amount,
                        // floored at zero. For example, 12.00 minus 10.05 is 1.95, and 5.00 minus
                        // 10.05 is 0.00. The submit state set here follows whichever item comes
                        // last.
                        if (!modelData.getQuantity().equalsIgnoreCase("0")) {

                            String orig = modelData.getOriginalPrice();
                            if (orig == null) orig = "0";
                            Double disAmount = Utils.parseDouble(orig) - discount1;
                            if (disAmount < 0) {
                                disAmount = 0.0;
                            }
                            modelData.setDiscountedPrice(String.format(Locale.US, "%.2f", disAmount));

                            btnSubmitDiscount.setEnabled(true);
                            btnSubmitDiscount.setTextColor(getResources().getColor(R.color.white));
                            btnSubmitDiscount.setBackgroundColor(getResources().getColor(R.color.orange));
                        } else {
                            btnSubmitDiscount.setEnabled(false);
                            btnSubmitDiscount.setTextColor(getResources().getColor(R.color.light_gray));
                            btnSubmitDiscount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                        }
                    }

                    // Mirrors the percentage watcher: the first selected fixed-type adjustment, or
                    // any selected one while the spinner is on fixed, updates the summary.
                    for (QuickShow item_temp : getMenuActivity().mAdjustmentList2) {

                        if (item_temp.getSelected() && (item_temp.getType().equalsIgnoreCase(getString(R.string.msg_select_discount_fixed)) || (finalSpinnerType.getSelectedItemPosition() == 2))) {
                            finalDiscountItemsAdapter.showDiscounts(item_temp.getName(), getString(R.string.msg_select_discount_fixed), discount1);
                            break;
                        }
                    }

                    getMenuActivity().discountAdapter.notifyDataSetChanged();
                }

                if (!TextUtils.isEmpty(s)) {
                    // This watcher is detached while it rewrites its own field, because otherwise
                    // the setText and append calls would re-enter onTextChanged without end.
                    edtDiscountAmount.removeTextChangedListener(this);

                    edtDiscountAmount.setText("");
                    // Append, rather than setText with the value, leaves the cursor at the end, so
                    // the next digit typed moves the cents along again.
                    edtDiscountAmount.append(new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(discount1));
                    edtDiscountAmount.addTextChangedListener(this);
                    // The final submit state depends on the rewritten text: anything other than an
                    // empty field or "0.00" enables the button, which overrides the per-item state
                    // set in the loop.
                    if (!TextUtils.isEmpty(edtDiscountAmount.getText().toString()) && !edtDiscountAmount.getText().toString().equals("0.00")) {

                        btnSubmitDiscount.setEnabled(true);
                        btnSubmitDiscount.setTextColor(getResources().getColor(R.color.white));
                        btnSubmitDiscount.setBackgroundColor(getResources().getColor(R.color.orange));
                    } else {
                        btnSubmitDiscount.setEnabled(false);
                        btnSubmitDiscount.setTextColor(getResources().getColor(R.color.light_gray));
                        btnSubmitDiscount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }

        };
        edtDiscountAmount.addTextChangedListener(getMenuActivity().amountWatcher);
        edtDiscountPercentage.addTextChangedListener(getMenuActivity().discountWatcher);


        // Makes the field focusable and opens the keyboard on the first tap if it was not
        // focusable. Every tap then moves the cursor to the end, which the cents-style entry
        // depends on.
        edtDiscountAmount.setOnClickListener(view1 -> {

            if (!edtDiscountAmount.isFocusable()) {
                edtDiscountAmount.setFocusable(true);
                edtDiscountAmount.setFocusableInTouchMode(true);
                edtDiscountAmount.requestFocus();

                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edtDiscountAmount, 0);
            }
            edtDiscountAmount.setSelection(edtDiscountAmount.getText().toString().length());
        });

        // Done hides the keyboard and consumes the action. Any other action falls through to the
        // default handling.
        edtDiscountAmount.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {

                hideKeyboard(edtDiscountAmount.getWindowToken());
                return true;
            }

            return false;
        });

        edtDiscountPercentage.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {

                hideKeyboard(edtDiscountPercentage.getWindowToken());
                return true;
            }

            return false;
        });

        ArrayList<TicketItem> finalListData1 = listData;
        btnSubmitDiscount.setOnClickListener(v -> {

            Timber.d("DISCOUNTDEBUG --> submit clicked");
            // The first checks only require the field matching the chosen type to be non-empty. An
            // empty field shows a toast and sends nothing.
            if ((discountTypes[finalSpinnerType.getSelectedItemPosition()].equals(getString(R.string.msg_select_discount_fixed)) &&
                    TextUtils.isEmpty(edtDiscountAmount.getText().toString()))) {
                Toast.makeText(getContext(), getString(R.string.msg_please_enter_discount_amount), Toast.LENGTH_SHORT).show();
            } else if (discountTypes[finalSpinnerType.getSelectedItemPosition()].equals(getString(R.string.msg_select_discount_percentage)) &&
                    TextUtils.isEmpty(edtDiscountPercentage.getText().toString())) {
                Toast.makeText(getContext(), getString(R.string.msg_please_enter_percentage), Toast.LENGTH_SHORT).show();
            } else {
                // If more than one adjustment were marked selected, the last one in the list would
                // win. Returning when none is selected means a submit with no chosen adjustment
                // does nothing.
                QuickShow item_temp_selected = null;
                for (QuickShow item_temp : getMenuActivity().mAdjustmentList2) {
                    if (item_temp.getSelected()) {
                        item_temp_selected = item_temp;
                    }
                }
                if (item_temp_selected == null) return;
                Timber.d("DISCOUNTDEBUG --> submit clicked got here 1");
                QuickShow finalItem_temp_selected = item_temp_selected;
                StringBuilder qryStrDiscount = new StringBuilder();

                // indexPosition numbers each discount entry across all items, so that every unit
                // sent gets its own discounts[n] slot.
                int indexPosition = 0;
                for (int i = 0; i < finalListData1.size(); i++) {
                    TicketItem modelData = finalListData1.get(i);
                    Timber.d("+++++item is " + modelData + "list " + modelData.getItemList());
                    // For tax exemption, every unit gets its own entry carrying the item's full
                    // tax1 + tax2. For example, taxes of 0.80 and 0.40 with quantity 2 and item
                    // list "11,12" give 1.20 for id 11 at index 0 and 1.20 for id 12 at index 1.
                    if (finalItem_temp_selected.getName().equalsIgnoreCase(getString(R.string.label_tax_exempt))) {
                        Double tax1 = Utils.parseDouble(modelData.getTax1_amount());
                        Double tax2 = Utils.parseDouble(modelData.getTax2_amount());
                        Double taxTotal = tax1 + tax2;

                        int qty2 = Utils.SafeInt(modelData.getDiscountQty());
                        // The comma-separated item list holds one id per unit. Without a list, the
                        // single ticket item id stands in as the only id.
                        String itemList = modelData.getItemList() != null ? modelData.getItemList() : modelData.getOmnivore_tickets_items_id();
                        String[] arr = itemList.split(",");
                        // The loop runs by the discount quantity, not by the length of the id
                        // array, and pairs the j-th unit with the j-th id.
                        for (int j = 0; j < qty2; j++) {
                            if (sessionManager.getSoftPointType().equalsIgnoreCase("Restaurant")) {

                                qryStrDiscount.append("&discounts[").append(indexPosition).append("]").append("[item_id]=").append(arr[j]);
                            } else if (sessionManager.getSoftPointType().equalsIgnoreCase("Retail")) {
                                qryStrDiscount.append("&discounts[").append(indexPosition).append("]").append("[item_id]=").append(arr[j]);
                            }

                            qryStrDiscount.append("&discounts[").append(indexPosition).append("]").append("[discount_value]=").append(String.format(Locale.US, "%.2f", taxTotal));
                            qryStrDiscount.append("&discounts[").append(indexPosition).append("]").append("[quantity]=").append("1");

                            indexPosition++;
                        }
                    } else {
                        Timber.d("DISCOUNTDEBUG --> submit clicked got here 2");
                        // For Restaurant, ids in the item list get a discount entry in turn, up to
                        // the discount quantity. A quantity of -1 includes every id in the list.
                        if (sessionManager.getSoftPointType().equalsIgnoreCase("Restaurant")) {

                            Timber.d("DISCOUNTDEBUG --> submit clicked got here 2.1");
                            Timber.d("DISCOUNTDEBUG --> item list is " + modelData.getItemList() + " item is " + modelData.toString());
                            int qty2 = Utils.SafeInt(modelData.getDiscountQty());

                            // Writes the fallback id back into the cloned item, so a later submit
                            // on the same clone finds the list already set.
                            if(modelData.getItemList() == null) {
                                modelData.setItemList(modelData.getOmnivore_tickets_items_id());
                            }

                            if (modelData.getItemList() != null) {

                                Timber.d("DISCOUNTDEBUG --> submit clicked got here 2.2");
                                String itemList = modelData.getItemList();

                                String[] arr = itemList.split(",");
                                Timber.d("DISCOUNTDEBUG --> submit clicked got here 2.2 arr size is " + arr.length);
                                for (int idDiscount = 0; idDiscount < arr.length; idDiscount++) {
                                    Timber.d("DISCOUNTDEBUG --> submit clicked got here 2.21 in the array loop item is " + arr[idDiscount]);
                                    Double modifierTotal = 0.000d;
                                    //check quantity before
                                    if (qty2 >= (idDiscount + 1) || qty2 == -1) {

                                        Timber.d("DISCOUNTDEBUG --> submit clicked got here 2.211 in the array loop FIRST CATCH item is " + arr[idDiscount]);
                                        qryStrDiscount.append("&discounts[").append(indexPosition).append("]").append("[item_id]=").append(arr[idDiscount]);
                                        // The base for this unit starts from the item's price
                                        // field. Each branch below falls back to values derived
                                        // from the unit price when that field is null.
                                        String orig = modelData.getPrice();
                                        // For a percentage, a missing price falls back to the unit
                                        // price, and the modifier net is collected here and added
                                        // to the base later. Discount-type modifiers count
                                        // negative and all others count positive, regardless of
                                        // letter case.
                                        if (finalItem_temp_selected.getType().equals(getString(R.string.msg_select_discount_percentage)) || (finalSpinnerType.getSelectedItemPosition() == 1)) {
                                            if (orig == null) {
                                                orig = "" + Utils.parseDouble(modelData.getPrice_per_unit());

                                                Gson gson = new Gson();
                                                ItemModifier[] itemModified = gson.fromJson(modelData.getItem_modified(), ItemModifier[].class);
                                                if (itemModified != null) {
                                                    if (itemModified.length > 0) {


                                                        for (ItemModifier modifier : itemModified) {

                                                            if ("discount".equalsIgnoreCase(modifier.getType())) {
                                                                modifierTotal = modifierTotal - Utils.SafeDouble(modifier.getPrice());
                                                            } else {
                                                                modifierTotal = modifierTotal + Utils.SafeDouble(modifier.getPrice());
                                                            }
                                                        }
                                                    }
                                                }

                                            }

                                        } else {
                                            Timber.d("DISCOUNTDEBUG --> submit clicked got here 3");
                                            // For a fixed amount, a missing price falls back to
                                            // unit price times quantity. That result is the cap
                                            // the fixed value is checked against.
                                            if (orig == null) {
                                                orig = "" + Utils.parseDouble(modelData.getPrice_per_unit()) * Utils.parseDouble(modelData.getQuantity());
                                            }
                                            String discAmount = edtDiscountAmount.getText().toString();
                                            Timber.d("DISCOUNTDEBUG --> submit clicked got here 3.01 discAmount = " + discAmount + " and orig " + orig);
                                            if(discAmount.isEmpty()){
                                                Timber.d("DISCOUNTDEBUG --> submit clicked got here 3.1");

                                                discAmount = ""+Utils.parseDouble(modelData.getPrice_per_unit()) * ((double) getMenuActivity().qtyTotal)/ Utils.parseDouble(edtDiscountPercentage.getText().toString());
                                            }

                                            if(Utils.parseDouble(orig) < Utils.parseDouble(discAmount)){

                                                Timber.d("DISCOUNTDEBUG --> submit clicked got here 3.2 discount found to be more than amount");
                                                qryStrDiscount.append("&discounts[").append(indexPosition).append("]").append("[discount_value]=").append(orig);
                                                qryStrDiscount.append("&discounts[").append(indexPosition).append("]").append("[quantity]=").append("1");
                                            } else {
                                                Timber.d("DISCOUNTDEBUG --> submit clicked got here 3.3 discount found to be less than amount");
                                                qryStrDiscount.append("&discounts[").append(indexPosition).append("]").append("[discount_value]=").append(edtDiscountAmount.getText().toString());
                                                qryStrDiscount.append("&discounts[").append(indexPosition).append("]").append("[quantity]=").append("1");
                                            }

                                        }

                                        Timber.d("DISCOUNTDEBUG --> submit clicked got here 4");
                                        String price = "";
                                        // The value used here is the fixed amount, capped at the base, reformatted to
                                        // two decimals. For a percentage, it is the base plus the
                                        // modifier net, times the percentage. For example, (10.00
                                        // + 2.00) at 25 percent gives 3.00.
                                        if(discountTypes[finalSpinnerType.getSelectedItemPosition()].equals(getString(R.string.msg_select_discount_fixed)) &&
                                                !TextUtils.isEmpty(edtDiscountAmount.getText().toString())){
                                            // For example, an amount of 15.00 against a base of
                                            // 12.00 sends 12.00, and 5 against 12.00 sends 5.00.
                                            price = String.format(Locale.US, "%.2f", Math.min(Double.valueOf(edtDiscountAmount.getText().toString()), Utils.parseDouble(orig)));
                                            Timber.d("DISCOUNTDEBUG --> submit clicked got here 4.1 orig = "+price);
                                        } else if(discountTypes[finalSpinnerType.getSelectedItemPosition()].equals(getString(R.string.msg_select_discount_percentage))
                                        && !TextUtils.isEmpty(edtDiscountPercentage.getText().toString())){

                                            Timber.d("DISCOUNTDEBUG --> submit clicked got here 4.2");
                                            // Double.valueOf throws on a null or unparsable base.
                                            // Unlike Utils.parseDouble, nothing here catches that
                                            // error.
                                            Double orginalDouble = Double.valueOf(orig);
                                            Double disDouble = Double.valueOf(Utils.parseDouble(edtDiscountPercentage.getText().toString()));
                                            disDouble = disDouble * 0.01;
                                            orginalDouble = orginalDouble + modifierTotal;
                                            Double disca = orginalDouble * disDouble;
                                            price = String.format(Locale.US, "%.2f", disca);
                                        } else{
                                            // This branch runs when the chosen type's field is
                                            // empty or the placeholder type is selected. The whole
                                            // submit returns here, so none of the discounts built
                                            // so far is sent.
                                            Timber.d("DISCOUNTDEBUG --> submit clicked got here 4.3");
                                            if (discountTypes[finalSpinnerType.getSelectedItemPosition()].equals(getString(R.string.msg_select_discount_fixed))) {
                                                Timber.d("DISCOUNTDEBUG --> submit clicked got here 4.4");
                                                Toast.makeText(getContext(), getString(R.string.label_add_discount_amount), Toast.LENGTH_LONG).show();
                                            } else if (discountTypes[finalSpinnerType.getSelectedItemPosition()].equals(getString(R.string.msg_select_discount_percentage))) {
                                                Timber.d("DISCOUNTDEBUG --> submit clicked got here 4.4");
                                                Toast.makeText(getContext(), getString(R.string.label_add_discount_percentage), Toast.LENGTH_LONG).show();
                                            } else {
                                                Timber.d("DISCOUNTDEBUG --> submit clicked got here 4.5");
                                                Toast.makeText(getContext(), getString(R.string.label_select_discount), Toast.LENGTH_LONG).show();
                                            }
                                            return;
                                        }

                                        qryStrDiscount.append("&discounts[").append(indexPosition).append("]").append("[discount_value]=").append(price);
                                        qryStrDiscount.append("&discounts[").append(indexPosition).append("]").append("[quantity]=").append("1");
                                        Timber.d("DISCOUNTDEBUG --> submit clicked got here AT THE END!!! "+qryStrDiscount.toString());
                                        // Only units that passed the quantity check advance the
                                        // index, so the entries sent stay numbered without gaps.
                                        indexPosition++;
                                    }

                                }
                            }
                        } else if (sessionManager.getSoftPointType().equalsIgnoreCase("Retail")) {

                            // Retail items send only their item id, indexed by list position
                            // rather than by indexPosition.
                            qryStrDiscount.append("&discounts[").append(i).append("]").append("[item_id]=").append(modelData.getOmnivore_tickets_items_id());
                        }
                    }
                }

                // The query is built from the session's token, location, employee and terminal,
                // plus the activity's order id. The selected adjustment's id is sent as
                // payment_id, and the discount entries go between those parameters.
                String url = "https://lb.pos-cloud.example:2351/APIAPPS/PosApp/v061/insert_pos_items_discount.php?" +
                        "token=" + sessionManager.getAPIToken() +
                        "&location_id=" + sessionManager.getLocationId() +
                        "&emp_id=" + sessionManager.getEmployeeId() +
                        "&order_id=" + getMenuActivity().mUniqueId +
                        "&payment_id=" + item_temp_selected.getId() +
                        qryStrDiscount.toString() +
                        "&terminal_id=" + sessionManager.getTermialID();

                // The token is replaced with *** before the URL reaches the log.
                Timber.tag("PriceDebug").d("Discount url: " + url.replace("token=" + sessionManager.getAPIToken(), "token=***"));

                // When the session has no discount right and requires a manager, the request is
                // sent only from the grant callback of the manager dialog. Otherwise it is sent at
                // once.
                if (sessionManager.getDiscount().equalsIgnoreCase("No") && sessionManager.getManagerReqDiscount().equalsIgnoreCase("Yes")) {

                    // Open manager access dialog
                    getMenuActivity().showManagerAccessDialog(true, false, new ManagerAccessListener() {
                        @Override
                        public void grantAccess(String tmpphoneNo, String pwd, boolean bytmppin) {

                            insertDiscount(url);
                        }
                    });
                } else {

                    insertDiscount(url);
                }
            }
        });
    }

    /**
     * Handles a tap on grid position i: it makes that adjustment the only selected one, prefills
     * and locks fields the way the code spinner does, and syncs the type spinner. It reads
     * mAdjustmentList and mAdjustmentList2 at the same index, so the two lists must line up by
     * position.
     */
    public void onAdjustmentClicked(EditText edtDiscountAmount, EditText edtDiscountPercentage,
                                    ArrayList<TicketItem> itemData, Spinner spinnerType,
                                    DiscountItemsAdapter discountItemsAdapter, int i, int finalisdiscount) {

        // Returns before touching anything if the activity has no grid list yet.
        if (getMenuActivity().mAdjustmentList2 == null) return;
        for (QuickShow item_temp : getMenuActivity().mAdjustmentList2) {
            item_temp.setSelected(false);
        }

        // Every entry was cleared just above, so this toggle always leaves position i selected.
        // Tapping an already selected tile does not deselect it.
        getMenuActivity().mAdjustmentList2.get(i).setSelected(!getMenuActivity().mAdjustmentList2.get(i).getSelected());
        getMenuActivity().mAdjustmentAdapter.notifyDataSetChanged();

        // These setText calls fire the matching watcher, so the price recalculation follows
        // straight from the prefill.
        if (getMenuActivity().mAdjustmentList.get(i).getAmount() != null &&
                getMenuActivity().mAdjustmentList.get(i).getType().equalsIgnoreCase(getString(R.string.msg_select_discount_fixed)) &&
                !TextUtils.isEmpty(getMenuActivity().mAdjustmentList.get(i).getAmount())) {
            edtDiscountAmount.setText(getMenuActivity().mAdjustmentList.get(i).getAmount());
        } else if (getMenuActivity().mAdjustmentList.get(i).getType().equalsIgnoreCase(getString(R.string.msg_select_discount_percentage)) &&
                !TextUtils.isEmpty(getMenuActivity().mAdjustmentList.get(i).getAmount())) {

            edtDiscountPercentage.setText(getMenuActivity().mAdjustmentList.get(i).getAmount());
        }

        // Same tax exemption rule as the code spinner: sum tax1 + tax2 over items with
        // is_taxexempt "N", show the sum as a fixed amount, and lock the amount field and type
        // spinner.
        if (getMenuActivity().mAdjustmentList.get(i).getName().equalsIgnoreCase(getString(R.string.label_tax_exempt))) {

            Double taxExemptTotal = 0.0;
            for (int j = 0; j < itemData.size(); j++) {
                TicketItem modelData = itemData.get(j);
                if (modelData.getIs_taxexempt().equalsIgnoreCase("N")) {
                    Double tax1 = Utils.parseDouble(modelData.getTax1_amount());
                    Double tax2 = Utils.parseDouble(modelData.getTax2_amount());
                    taxExemptTotal = taxExemptTotal + (tax1 + tax2);
                }
            }
            edtDiscountAmount.setText(String.format(Locale.US, "%.2f", taxExemptTotal));
            edtDiscountAmount.setEnabled(false);
            spinnerType.setEnabled(false);
        } else {
            edtDiscountAmount.setEnabled(true);
            spinnerType.setEnabled(true);
        }

        QuickShow newItemCell = getMenuActivity().mAdjustmentList.get(i);
        // The summary is shown only for an adjustment with a positive preset amount. An empty
        // amount counts as zero and skips it.
        double discValue = TextUtils.isEmpty(newItemCell.getAmount()) ? 0 : Utils.SafeDouble(newItemCell.getAmount());
        if (discValue > 0) {
            discountItemsAdapter.showDiscounts(newItemCell.getName(), newItemCell.getType(), Utils.SafeDouble(newItemCell.getAmount()));
        }

        // Sets type spinner positions 2, 1 or 0 by the same rule as the code spinner. This also
        // switches the visible input through the type listener.
        if (getMenuActivity().mAdjustmentList.get(i).getType() != null && !TextUtils.isEmpty(getMenuActivity().mAdjustmentList.get(i).getType())) {
            if (getMenuActivity().mAdjustmentList.get(i).getType().equalsIgnoreCase(getString(R.string.msg_select_discount_fixed))) {
                Timber.d("DISCOUNTDEBUG --> CLICKING ON DISCOUNT GOT HERE 1 SETTING SELECTION TO 2?");
                spinnerType.setSelection(2);

            } else {
                Timber.d("DISCOUNTDEBUG --> CLICKING ON DISCOUNT GOT HERE 2 SETTING SELECTION TO 1?");
                spinnerType.setSelection(1);

            }
        } else {
            Timber.d("DISCOUNTDEBUG --> CLICKING ON DISCOUNT GOT HERE 3 SETTING SELECTION TO 3?");
            spinnerType.setSelection(0);

        }
    }

    /**
     * Casts the fragment's context, so the fragment must be attached to a MenuActivity. While
     * detached, getContext returns null, and callers that dereference the result fail.
     */
    private MenuActivity getMenuActivity(){
        return ((MenuActivity) getContext());
    }

    /**
     * Rebuilds every listed item's original price from its own data and makes the discounted price
     * equal to it again. The watchers call it when their field becomes blank or zero.
     */
    private void setDiscountPrice() {

        Timber.d("DISCOUNTDEBUG --> set discount price called");
        for (int i = 0; i < getMenuActivity().discountAdapter.getDataAry().size(); i++) {
            TicketItem modelData = getMenuActivity().discountAdapter.getDataAry().get(i);
            // The quantity is read as a float, so a fractional quantity is kept as it is when
            // the total is rebuilt from the unit price.
            if (TextUtils.isEmpty(modelData.getItem_total())) {
                float parseFloat = Utils.parseFloat(modelData.getPrice_per_unit());
                float totalAmountTxt = parseFloat * Utils.parseFloat(modelData.getQuantity());
                Timber.d("DISCOUNTDEBUG --> set discount price in loop item total was not empty, price = " + totalAmountTxt);
                try {
                    String details = modelData.getItem_modified();
                    JSONArray itemModifiedArray = new JSONArray(details);
                    Timber.d("DISCOUNTDEBUG --> set discount price in loop got past item get modified array conversion?");
                    for (int j = 0; j < itemModifiedArray.length(); j++) {

                        JSONObject itemModifiedObj = itemModifiedArray.getJSONObject(j);

                        // Modifier entries with a non-zero price and a quantity are added. In this
                        // empty-total branch, a Discount entry subtracts its price field, whereas
                        // the branch below subtracts original_amount.
                        if (!(!itemModifiedObj.getString("price").equalsIgnoreCase("0.00") && !TextUtils.isEmpty(itemModifiedObj.getString("quantity")) && itemModifiedObj.getString("type").equals("Modifier"))) {

                            if (!itemModifiedObj.getString("price").equalsIgnoreCase("0.00")) {
                                if (itemModifiedObj.getString("type").equals("Discount")) {
                                    try {
                                        totalAmountTxt -= Utils.parseFloat(itemModifiedObj.getString("price").replace("(", "").replace(")", ""));
                                    } catch (Exception es) {
                                        es.printStackTrace();
                                    }

                                }
                            }
                        } else {

                            try {
                                totalAmountTxt += Utils.parseFloat(itemModifiedObj.getString("price").replace("(", "").replace(")", ""));
                            } catch (Exception es) {
                                es.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {

                    Timber.d("DISCOUNTDEBUG --> set discount price in loop DID NOT get past item get modified array conversion? missed the entire calculation because of it");
                    e.printStackTrace();
                }

                // Prices are set after the try, so an item whose modifier JSON fails to parse
                // still gets its unit price times quantity.
                modelData.setOriginalPrice(String.format(Locale.US, "%.2f", totalAmountTxt));
                modelData.setDiscountedPrice(String.format(Locale.US, "%.2f", totalAmountTxt));
                Timber.d("DISCOUNTDEBUG --> set discount price in loop got here 123? going to set prices to "+String.format(Locale.US, "%.2f", totalAmountTxt).toString());
            } else {
                // A stored item total is the starting base, and the modifier JSON adjusts it the
                // same way init does.
                float totalAmountTxt = Utils.parseFloat(modelData.getItem_total());
                try {
                    Timber.d("DISCOUNTDEBUG --> set discount price in another try block 1");
                    String details = modelData.getItem_modified();
                    JSONArray itemModifiedArray = new JSONArray(details);
                    Timber.d("DISCOUNTDEBUG --> set discount price in another try block 1.2 got past json array parse");
                    for (int j = 0; j < itemModifiedArray.length(); j++) {

                        Timber.d("DISCOUNTDEBUG --> set discount price in another try block 1.2 got into loop");
                        JSONObject itemModifiedObj = itemModifiedArray.getJSONObject(j);
                        Timber.d("DISCOUNTDEBUG --> set discount price in another try block 1.2 got into loop PAST json parsing....");

                        if (!(!itemModifiedObj.getString("price").equalsIgnoreCase("0.00") && !TextUtils.isEmpty(itemModifiedObj.getString("quantity")) && itemModifiedObj.getString("type").equals("Modifier"))) {

                            if (!itemModifiedObj.getString("price").equalsIgnoreCase("0.00")) {
                                if (itemModifiedObj.getString("type").equals("Discount")) {

                                    try {
                                        totalAmountTxt -= Utils.parseFloat(itemModifiedObj.getString("original_amount").replace("(", "").replace(")", ""));
                                    } catch (Exception es) {
                                        es.printStackTrace();
                                    }

                                }
                            }
                        } else {


                            try {
                                totalAmountTxt += Utils.parseFloat(itemModifiedObj.getString("price").replace("(", "").replace(")", ""));
                            } catch (Exception es) {
                                es.printStackTrace();
                            }
                        }
                    }
                    // If the JSON walk throws partway, this write is skipped. The write after the
                    // catch still stores the running total, so the item never keeps a stale
                    // discounted price.
                    modelData.setOriginalPrice(String.format(Locale.US, "%.2f", totalAmountTxt));
                    modelData.setDiscountedPrice(String.format(Locale.US, "%.2f", totalAmountTxt));
                    Timber.d("DISCOUNTDEBUG --> set discount price in loop got here 223? going to set prices to "+String.format(Locale.US, "%.2f", totalAmountTxt).toString());
                } catch (Exception e) {
                    Timber.d("DISCOUNTDEBUG --> set discount price in another try block 1.2 failed json parse, no error handling ");
                    e.printStackTrace();
                }

                modelData.setOriginalPrice(String.format(Locale.US, "%.2f", totalAmountTxt));
                modelData.setDiscountedPrice(String.format(Locale.US, "%.2f", totalAmountTxt));
                Timber.d("DISCOUNTDEBUG --> set discount price OUT OF LOOP 223.2? going to set prices to "+String.format(Locale.US, "%.2f", totalAmountTxt).toString());
            }
        }

        // One refresh after the loop redraws all reset prices at once.
        getMenuActivity().discountAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the built request through the Retrofit service with a progress dialog showing. It runs
     * asynchronously, and the activity is checked before each UI step because the dialog may be
     * gone by the time the callback runs.
     */
    final void insertDiscount(String url) {

        if (getActivity() != null) {
            ((SoftPointBaseActivity) getActivity()).showProgressDialogFragment(getString(R.string.msg_submit_discount));
        }
        datapointService.callDPAPI(url).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // The response time is recorded before the progress dialog closes or the body is
                // read, whatever the response's status.
                Utils.getResponseTime(response, getContext());
                if (getActivity() != null) {
                    ((SoftPointBaseActivity) getActivity()).closeProgressDialog();
                }
                // A response that is not successful only closes the progress dialog, which leaves
                // the discount dialog open with no message. A body that fails to parse as JSON is
                // only printed.
                if (response.isSuccessful()) {

                    JSONObject respObj;
                    try {
                        respObj = new JSONObject(response.body());
                        if (getActivity() != null) {

                            // A ResponseCode of "0" is treated as an error: its message is shown
                            // in an alert and the dialog stays open so the user can adjust and
                            // retry.
                            if (respObj.getString("ResponseCode").equals("0")) {
                                Timber.d("DISCOUNTDEBUG --> got a code 0, showing error message");
                                getMenuActivity().showAlertMessage(respObj.getString("ResponseMessage"));
                            } else {

                                Toast.makeText(getContext(), respObj.getString("ResponseMessage"), Toast.LENGTH_LONG).show();

                                // Any other code counts as applied, so the dialog closes and the
                                // ticket detail reloads to show the server's updated totals.
                                dismiss();
                                // Index 2 of the stack trace is this callback's own frame, so the
                                // log tag records the line it was called from.
                                Timber.tag("OrderDetails----").d(String.valueOf(Thread.currentThread().getStackTrace()[2].getLineNumber()));
                                getMenuActivity().loadTicketDetail();

                                // The activity's discount button is disabled after a discount is
                                // applied. In Retail mode the option button is disabled as well.
                                getMenuActivity().btnDiscount.setEnabled(false);
                                getMenuActivity().btnDiscount.setTextColor(getResources().getColor(R.color.light_gray));
                                getMenuActivity().btnDiscount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                                getMenuActivity().btnDiscount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_discount_disabled, 0, 0);
                                if (sessionManager.getSoftPointType().equalsIgnoreCase("Retail")) {

                                    getMenuActivity().btnOption.setEnabled(false);
                                    getMenuActivity().btnOption.setTextColor(getResources().getColor(R.color.light_gray));
                                    getMenuActivity().btnOption.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                                    getMenuActivity().btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel_disabled, 0, 0);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                // A network failure closes the progress dialog and records an end time marker on
                // the activity. No message is shown to the user.
                if (getActivity() != null) {
                    ((SoftPointBaseActivity) getActivity()).closeProgressDialog();
                    getMenuActivity().timeMarker("End", "Adjustment_Surcharge", getMenuActivity().log12);
                }
            }
        });
    }
}
