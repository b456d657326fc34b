package com.rentevik.softpoint.fragment;

import android.app.Activity;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.activity.PaymentActivity;
import com.rentevik.softpoint.adapters.AdjSurAdapter;
import com.rentevik.softpoint.common.OnItemClickListener;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.pojo.PaymentResponse;
import com.rentevik.softpoint.pojo.TicketItem;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class PaymentFragment extends DialogFragment {

  OnItemClickListener itemClickListener;
  SessionManager sm;
  String TAG = PaymentFragment.class.getSimpleName();
  boolean useTax = false;
  private boolean sMode = false;

  public void showAdjSurLayout(View view, final boolean isAdjMode) {

    hideKeyboard(view.findViewById(R.id.custom_amount).getWindowToken());

    // The display list is rebuilt from scratch. Adjustments are shown if there are any, otherwise
    // surcharges, and every button starts deselected.
    getMenuActivity().mDisplayList.clear();
    if (getMenuActivity().mAdjustmentList.size() != 0) {
      for (Integer i = 0; i < getMenuActivity().mAdjustmentList.size(); i++) {
        getMenuActivity().mAdjustmentList.get(i).setSelected(false);
      }
      getMenuActivity().mDisplayList.addAll(getMenuActivity().mAdjustmentList);
    } else {
      for (Integer i = 0; i < getMenuActivity().mSurchargeList.size(); i++) {
        getMenuActivity().mSurchargeList.get(i).setSelected(false);
      }
      getMenuActivity().mDisplayList.addAll(getMenuActivity().mSurchargeList);
    }

    GridView adjSurGridView = view.findViewById(R.id.adjsur_btns);
    getMenuActivity().mAdjSurAdapter = new AdjSurAdapter(getMenuActivity().mDisplayList, getContext(), itemClickListener);
    getMenuActivity().mAdjSurAdapter.setsMode(sMode);
    adjSurGridView.setAdapter(getMenuActivity().mAdjSurAdapter);
    // The mode then overrides that default, but only when the requested list is non-empty.
    if (isAdjMode) {
      if (getMenuActivity().mAdjustmentList.size() != 0) {
        getMenuActivity().mDisplayList.clear();
        getMenuActivity().mDisplayList.addAll(getMenuActivity().mAdjustmentList);
        getMenuActivity().mAdjSurAdapter.notifyDataSetChanged();
      }
    } else {
      if (getMenuActivity().mSurchargeList.size() != 0) {
        getMenuActivity().mDisplayList.clear();
        getMenuActivity().mDisplayList.addAll(getMenuActivity().mSurchargeList);
        getMenuActivity().mAdjSurAdapter.notifyDataSetChanged();
      }
    }


    getMenuActivity().watcherAdjustmentPercentage =
        new TextWatcher() {
          @Override
          public void onTextChanged(
              CharSequence s,
              int start,
              int before,
              int count) {
            // If the tax-exempt button is selected, the percentage field no longer drives the
            // amount. This leaves the amount field unchanged.
            for (int i = 0; i < getMenuActivity().mDisplayList.size(); i++) {

              if (getMenuActivity().mDisplayList.get(i).getSelected() && getMenuActivity().mDisplayList
                  .get(i).getName()
                  .equalsIgnoreCase(getString(R.string.label_tax_exempt))) {
                return;
              }
            }


            if (!TextUtils.isEmpty(s)) {

              double subTotal = 0.0;
              boolean isVoidSeatApplied = false;
              // For a restaurant in seat view or split mode, the base is the sum of the selected
              // seat headers. Each header's subtotal is added, along with the priced modifiers and
              // minus the priced discounts of the rows up to the next header.
              if ((sm.getSoftPointType().equalsIgnoreCase("Restaurant")) && (getMenuActivity()
                  .isSeatView || getMenuActivity().splitBy != -1)) {
                for (int i_i = 0; i_i < getMenuActivity().mItemAdapter.dataAry.size(); i_i++) {
                  TicketItem item = getMenuActivity().mItemAdapter.dataAry.get(i_i);
                  if (item.isSeatHeader()) {
                    if (item.isSelected()) {
                      subTotal += Utils.parseDouble(item.getSubtotal());
                      // Rows after a header belong to that seat until the next header, which ends
                      // the scan.
                      for (int i_j = i_i + 1; i_j < getMenuActivity().mItemAdapter.dataAry.size(); i_j++) {
                        TicketItem item1 = getMenuActivity().mItemAdapter.dataAry.get(i_j);
                        if (item1.isSeatHeader()) {
                          break;
                        }
                        Timber.d("DISCOUNTDEBUG: here 1");
                        try {
                          if (TextUtils.isEmpty(item1.getItem_total())) {
                            JSONArray jsonArray = new JSONArray(item1.getItem_modified());
                            for (int i1 = 0; i1 < jsonArray.length(); i1++) {
                              JSONObject jsonObject = jsonArray.getJSONObject(i1);
                              // Modifiers count only when priced and with a quantity. Discounts
                              // count only when priced. Other entry types are ignored.
                              if (!jsonObject.getString("price").equalsIgnoreCase("0.00") && !TextUtils.isEmpty(jsonObject.getString("quantity")) && jsonObject.getString("type").equals("Modifier")) {
                                try {
                                  float disc = Utils.parseFloat(jsonObject.getString("price"));
                                  subTotal += disc;
                                } catch (Exception ex) {
                                  ex.printStackTrace();
                                }
                              } else if ((!jsonObject.getString("price").equalsIgnoreCase("0.00")) && (jsonObject.getString("type").equals("Discount"))) {
                                try {
                                  float disc = Utils.parseFloat(jsonObject.getString("price"));
                                  subTotal -= disc;
                                  Timber.d("DISCOUNTDEBUG: here 1.1");
                                } catch (Exception ex) {
                                  ex.printStackTrace();
                                }
                              }
                            }
                          } else {
                            JSONArray jsonArray = new JSONArray(item1.getItem_modified());
                            for (int i1 = 0; i1 < jsonArray.length(); i1++) {
                              JSONObject jsonObject = jsonArray.getJSONObject(i1);
                              if (!jsonObject.getString("price").equalsIgnoreCase("0.00") && !TextUtils.isEmpty(jsonObject.getString("quantity")) && jsonObject.getString("type").equals("Modifier")) {
                                try {
                                  float disc = Utils.parseFloat(jsonObject.getString("price"));
                                  subTotal += disc;
                                  Timber.d("DISCOUNTDEBUG: here 1.2");
                                } catch (Exception ex) {
                                  ex.printStackTrace();
                                }
                              } else if ((!jsonObject.getString("price").equalsIgnoreCase("0.00")) && (jsonObject.getString("type").equals("Discount"))) {
                                try {
                                  float disc = Utils.parseFloat(jsonObject.getString("price"));
                                  subTotal -= disc;
                                } catch (Exception ex) {
                                  ex.printStackTrace();
                                }
                              }
                            }
                          }
                        } catch (Exception e) {
                          e.printStackTrace();
                        }
                      }
                      // This marks that a seat-based base was computed, so the ticket-level
                      // fallback below is not applied.
                      isVoidSeatApplied = true;
                    }
                  }
                }
              } else {
                Timber.d("DISCOUNTDEBUG: here 2");
                subTotal = Utils.parseDouble(getMenuActivity().txtSubTotal.getText().toString())
                    - Utils.parseDouble(getMenuActivity().txtPayments.getText().toString())
                    - Utils.parseDouble(getMenuActivity().tv_discount.getText().toString());
              }

              // With no selected seat, the base becomes the ticket subtotal minus payments and
              // discounts. This replaces whatever was computed above.
              if (!isVoidSeatApplied) {
                Timber.d("DISCOUNTDEBUG: here 2.1 amount is " + subTotal + " session manager include tax " + sm.getTax() + " ");
                subTotal = Utils.parseDouble(getMenuActivity().txtSubTotal.getText().toString())
                    - Utils.parseDouble(getMenuActivity().txtPayments.getText().toString())
                    - Utils.parseDouble(getMenuActivity().tv_discount.getText().toString());

                Timber.d("DISCOUNTDEBUG: here 2.1.1 amount " + subTotal + " payment response is " + sm.getPaymentResponse());

                Gson gson = new Gson();
                // The stored payment response supplies, per adjustment name, whether tax is part
                // of the base.
                PaymentResponse response = gson.fromJson(sm.getPaymentResponse(), PaymentResponse.class);

                getMenuActivity().mAdjSurAdapter.getSelectedPosition();
                String selectedAdjustment = getMenuActivity().mAdjSurAdapter.getSelectedButtonName();

                useTax = false;

                for (int i = 0; i < response.adjustments.size(); i++) {
                  PaymentResponse.Adjustment adjustment = response.adjustments.get(i);
                  // Names are matched case-insensitively after trimming. useTax becomes true if
                  // any adjustment with the selected name has include_tax "Yes".
                  if (adjustment.name.trim().toLowerCase(Locale.ROOT).equalsIgnoreCase(selectedAdjustment.trim().toLowerCase(Locale.ROOT)) && adjustment.include_tax.trim().equalsIgnoreCase("Yes")) {
                    useTax = true;
                  }
                }

                if (useTax) {
                  // The displayed tax is added only for adjustments that include tax. For example,
                  // a base of 80.00 with tax 6.40 gives 86.40.
                  subTotal += Double.parseDouble(getMenuActivity().txtTax.getText().toString());
                }

                Timber.d("DISCOUNTDEBUG: here 2.1b amount is " + subTotal);
              }

              final DecimalFormat df = new DecimalFormat("0.00");

              // Detach this watcher before rewriting the field. Otherwise setText and append would
              // call onTextChanged again and loop. It is reattached at 223 once the text is final.
              getMenuActivity().edtAdjustmentPercentage.removeTextChangedListener(this);

              String percentage = s.toString();
              Timber.d("DISCOUNTDEBUG: here 2.1.1 entry is " + percentage);

              // Both "%" and "." are stripped so the digits act like a cash-register entry. The
              // raw digits are divided by 100 to place two decimals. For example, "1.25%" followed
              // by a typed 0 gives "1.250%", which becomes "1250", then 12.50, then "12.50%".
              percentage = percentage.replace("%", "");
              percentage = percentage.replace(".", "");

              // A lone "." has no digits to parse, so it counts as zero.
              double percent =
                  s.toString().equals(".") ? 0 : Utils.parseDouble(percentage);
              Double adjustedPercentage = percent / 100;
              getMenuActivity().edtAdjustmentPercentage.setText("");
              getMenuActivity().edtAdjustmentPercentage
                  .append(df.format(adjustedPercentage) + "%");
              getMenuActivity().edtAdjustmentPercentage.addTextChangedListener(this);
              percentage =
                  getMenuActivity().edtAdjustmentPercentage.getText()
                      .toString()
                      .replace("%", "");

              double p = Utils.parseDouble(percentage);

              // Entries above 100 are clamped to "100.00%" in the field, but p keeps the larger
              // value. The amount update below is then skipped for that keystroke.
              if (p > 100) {
                getMenuActivity().edtAdjustmentPercentage.setText("100.00%");
              }

              // The cursor moves to the end so the next digit is appended after the "%" and
              // shifted in by the next pass.
              getMenuActivity().edtAdjustmentPercentage.setSelection(
                  getMenuActivity().edtAdjustmentPercentage.getText().toString().length());

              if (p <= 100) {
                // This is the amount the percentage stands for. For example, a subTotal of 80.00
                // at p = 12.5 gives 10.00, shown as "$10.00".
                double val = subTotal * p / 100;

                Timber.d("DISCOUNTDEBUG: val? is " + val);
                // The amount field's own watcher is detached so writing the derived amount does
                // not trigger amount-driven logic.
                getMenuActivity().customAount.removeTextChangedListener(textWatcher);
                getMenuActivity()
                    .customAount
                    .setText(String.format(Locale.US, "$%.2f", val));
                getMenuActivity().customAount.addTextChangedListener(textWatcher);
              }
            } else {
              getMenuActivity().customAount.removeTextChangedListener(textWatcher);
              getMenuActivity().customAount.setText("");
              getMenuActivity().customAount.addTextChangedListener(textWatcher);
            }

            boolean b = TextUtils.isEmpty(s);
          }

          @Override
          public void afterTextChanged(Editable s) {
          }

          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          }
        };

    // The amount field is bound only once, which keeps a single textWatcher attached across
    // repeated calls.
    if (getMenuActivity().customAount == null) {
      getMenuActivity().customAount = view.findViewById(R.id.custom_amount);
      getMenuActivity()
          .customAount.setOnClickListener(
              v ->
                  getMenuActivity()
                      .customAount.setSelection(
                          getMenuActivity().customAount.getText().toString().length()));
      getMenuActivity().customAount.addTextChangedListener(textWatcher);
    }

    TextInputLayout textInputLayout = view.findViewById(R.id.layoutAmount);
    textInputLayout.setHint(getString(R.string.label_amount));


    //adjustment percentage
    if (getMenuActivity().edtAdjustmentPercentage == null) {
      getMenuActivity().edtAdjustmentPercentage = view.findViewById(R.id.edtAdjustmentPercentage);
      getMenuActivity()
          .edtAdjustmentPercentage
          .setOnClickListener(
              v -> {
                getMenuActivity().edtAdjustmentPercentage.requestFocus();

                if (getMenuActivity().edtAdjustmentPercentage.getText()
                    .toString()
                    .length()
                    > 0) {
                  // The cursor is placed before the trailing "%" so typing goes into the number.
                  getMenuActivity()
                      .edtAdjustmentPercentage.setSelection(
                          getMenuActivity().edtAdjustmentPercentage.getText().toString().length()
                              - 1);
                } else {
                  getMenuActivity()
                      .edtAdjustmentPercentage.setSelection(
                          getMenuActivity().edtAdjustmentPercentage.getText().toString().length());
                }
              });
      getMenuActivity()
          .edtAdjustmentPercentage.addTextChangedListener(
              getMenuActivity().watcherAdjustmentPercentage);
    }

    getMenuActivity()
        .customAount.setOnEditorActionListener((v, actionId, event) -> {
          if (actionId == EditorInfo.IME_ACTION_DONE) {
            IBinder windowToken = getMenuActivity().customAount.getWindowToken();
            hideKeyboard(windowToken);
            return true;
          }
          return false;
        });

    getMenuActivity().edtAdjustmentPercentage.setSingleLine();
    getMenuActivity()
        .edtAdjustmentPercentage.setOnEditorActionListener((v, actionId, event) -> {
          Timber.tag(TAG).v("BUTTON CLICKED: " + actionId);
          if (actionId == EditorInfo.IME_ACTION_DONE) {
            IBinder windowToken = getMenuActivity().edtAdjustmentPercentage.getWindowToken();
            hideKeyboard(windowToken);
            return true;
          }
          return false;
        });

    // In surcharge mode, the percentage watcher is detached and the field reference is dropped.
    // This lets a later adjustment-mode call rebind it.
    if (!isAdjMode) {
      getMenuActivity()
          .edtAdjustmentPercentage.removeTextChangedListener(
              getMenuActivity().watcherAdjustmentPercentage);
      view.findViewById(R.id.layoutAdjPercentage).setVisibility(View.GONE);
      getMenuActivity().edtAdjustmentPercentage = null;
    } else {
      view.findViewById(R.id.layoutAdjPercentage).setVisibility(View.VISIBLE);
    }

    getMenuActivity().mAdjSurSubmitBtn = view.findViewById(R.id.submit);
    getMenuActivity().mAdjSurSubmitBtn.setOnClickListener(v -> {

      View view1 = mStatusView;

      if (view1.getParent() == getMenuActivity().printerCount_rl) {
        getMenuActivity().printerCount_rl.removeView(view1);
      }

      InputMethodManager imm =
          (InputMethodManager)
              getMenuActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);

      if (getMenuActivity().getCurrentFocus() != null) {
        if (imm != null) {
          imm.hideSoftInputFromWindow(
              getMenuActivity().getCurrentFocus().getWindowToken(), 0);
        }
      }

      // Nothing can be added once the amount due shows "$0.00".
      if (getMenuActivity().txtPayDue.getText().toString().equalsIgnoreCase("$0.00")) {
        Toast.makeText(getMenuActivity(), R.string.label_payment_cant_add, Toast.LENGTH_SHORT).show();
        return;
      }

      // An empty amount field blocks submission.
      if (getMenuActivity().customAount.getText().toString().isEmpty()) {
        Toast.makeText(getMenuActivity(), R.string.label_payment_cant_add_zero, Toast.LENGTH_SHORT).show();
        return;
      }

      if (isAdjMode) {
        // In adjustment mode, the percentage field must still be bound.
        if (getMenuActivity().edtAdjustmentPercentage == null) {
          Toast.makeText(getMenuActivity(), R.string.enter_valid_percentage, Toast.LENGTH_SHORT).show();
          return;
        }
      }

      if (isAdjMode) {
        String toAdd;
        String percentage = "";
        TicketItem item;
        if (!isFromSeatView) {

          // Indices below the adjustment count, or a long-press add, use the true flag for item
          // lookup. All other indices use false.
          if (getMenuActivity().mAdjSurAdapter.getSelectedPosition()
              < getMenuActivity().mAdjustmentList.size() || getMenuActivity().isAddAdjLongPress){
            item =
                getMenuActivity().mItemAdapter.getItemForPosition(
                    getMenuActivity().mAdjSurAdapter.getSelectedPosition(), true);
          } else {
            item =
                getMenuActivity().mItemAdapter.getItemForPosition(
                    getMenuActivity().mAdjSurAdapter.getSelectedPosition(), false);
          }
          toAdd = item.getDescription();

          if (getMenuActivity().mAdjustmentList.size() != 0) {
            getMenuActivity().mDisplayList.clear();
            getMenuActivity().mDisplayList.addAll(getMenuActivity().mAdjustmentList);
          } else {
            getMenuActivity().mDisplayList.clear();
            getMenuActivity().mDisplayList.addAll(getMenuActivity().mSurchargeList);
          }
          getMenuActivity().mAdjSurAdapter.notifyDataSetChanged();
        } else {
          if (getMenuActivity().mAdjSurAdapter.getSelectedPosition()
              < getMenuActivity().mAdjustmentList.size() || getMenuActivity().isAddAdjLongPress){
            item =
                getMenuActivity().mItemAdapter.getSeatPosItemForPosition(
                    getMenuActivity().mAdjSurAdapter.getSelectedPosition(), getMenuActivity().mSelectedSeatNumber, true);
          } else {
            item =
                getMenuActivity().mItemAdapter.getSeatPosItemForPosition(
                    getMenuActivity().mAdjSurAdapter.getSelectedPosition(), getMenuActivity().mSelectedSeatNumber, false);
          }
          toAdd = item.getDescription();

          if (getMenuActivity().mAdjustmentList.size() != 0) {
            getMenuActivity().mDisplayList.clear();
            getMenuActivity().mDisplayList.addAll(getMenuActivity().mAdjustmentList);
          } else {
            getMenuActivity().mDisplayList.clear();
            getMenuActivity().mDisplayList.addAll(getMenuActivity().mSurchargeList);
          }
          getMenuActivity().mAdjSurAdapter.notifyDataSetChanged();
        }

        // The field percent is converted to a fraction. For example, "12.50%" gives 0.125.
        Float percentageValue =
            ((float) (Utils.parseFloat(
                    getMenuActivity()
                        .edtAdjustmentPercentage.getText()
                        .toString()
                        .replace("%", ""))
                / 100.0));

        // Custom-percentage entries carry their fraction in the label, such as "(0.125)".
        if (toAdd.toLowerCase().contains("custompercentage")) {
          toAdd += "(" + percentageValue + ")";
        }

        adjustCount = mAdjCount;

        if (!getMenuActivity().isAdjustmentOverall) {
          if (getMenuActivity().mEditTextCount.size() == 0) {

            JSONObject addModJsonObj = new JSONObject();
            // For a per-item adjustment, a negative fraction is multiplied by the item quantity.
            // For example, -0.1 with quantity 3 gives -0.30000000000000004 as a double string.
            if (percentageValue >= 0) {
              percentage = percentageValue + "";
            } else if (percentageValue < 0) {
              percentage = percentageValue + "";
              String origItemPrice = percentage.replaceAll("[+]", "");
              try {
                double perc =
                    Utils.parseDouble(origItemPrice) * item.getQuantity().getQuantity();
                percentage = perc + "";
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
            try {
              addModJsonObj.put("percentage", percentage);
              addModJsonObj.put("item_type", "");
              addModJsonObj.put("description", "");
              // is_adjustment 1 marks an adjustment. The surcharge entries below use 2.
              addModJsonObj.put("is_adjustment", 1);
              addModJsonObj.put("restaurant_adjustment", 1);
            } catch (JSONException e) {
              e.printStackTrace();
            }
            getMenuActivity().modifiedJsonArray.add(addModJsonObj);
            getMenuActivity().mEditTextCount.add(toAdd);

            // The list label takes "+" or "-" from the sign of the fraction, while mEditTextCount
            // keeps the unsigned label.
            if (percentageValue >= 0) {
              toAdd = "+" + toAdd;
            } else {
              if (percentageValue < 0) {
                toAdd = "-" + toAdd;
              }
            }

            getMenuActivity()
                .adjust_overall_tickets.add(new AddModifierModal.AddModAdapter.Mods(toAdd, false));

            String percentgeStr = "";
            if (!TextUtils.isEmpty(percentage)) {
              percentgeStr = percentage;
            }
            percentageList.add(percentgeStr);
          } else {

            JSONObject addModJsonObj = new JSONObject();
            if (percentageValue >= 0) {
              percentage = percentageValue + "";
            } else if (percentageValue < 0) {
              percentage = percentageValue + "";
              String origItemPrice = percentage.replaceAll("[+]", "");
              try {
                double perc =
                    Utils.parseDouble(origItemPrice) * item.getQuantity().getQuantity();
                percentage = perc + "";
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
            try {
              addModJsonObj.put("percentage", percentage);
              addModJsonObj.put("item_type", "");
              addModJsonObj.put("description", "");
              addModJsonObj.put("is_adjustment", 1);
              addModJsonObj.put("restaurant_adjustment", 1);
            } catch (JSONException e) {
              e.printStackTrace();
            }
            getMenuActivity().modifiedJsonArray.add(addModJsonObj);
            getMenuActivity().mEditTextCount.add(toAdd);

            if (percentageValue >= 0) {
              toAdd = "+" + toAdd;
            } else {
              if (percentageValue < 0) {
                toAdd = "-" + toAdd;
              }
            }

            getMenuActivity()
                .adjust_overall_tickets.add(new AddModifierModal.AddModAdapter.Mods(toAdd, false));

            String percentgeStr = "";
            if (!TextUtils.isEmpty(percentage)) {
              percentgeStr = percentage;
            }
            percentageList.add(percentgeStr);
          }

        } else {

          // For an overall adjustment, a negative fraction is stored without the quantity factor.
          if (getMenuActivity().mEditTextCount.size() == 0) {

            JSONObject addModJsonObj = new JSONObject();
            if (percentageValue >= 0) {
              percentage = percentageValue + "";
            } else if (percentageValue < 0) {
              percentage = percentageValue + "";
              String origItemPrice = percentage.replaceAll("[+]", "");
              try {
                double perc =
                    Utils.parseDouble(origItemPrice);
                percentage = perc + "";
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
            try {
              addModJsonObj.put("percentage", percentage);
              addModJsonObj.put("item_type", "");
              addModJsonObj.put("description", "");
              addModJsonObj.put("is_adjustment", 1);
              addModJsonObj.put("restaurant_adjustment", 1);
            } catch (JSONException e) {
              e.printStackTrace();
            }
            getMenuActivity().modifiedJsonArray.add(addModJsonObj);
            getMenuActivity().mEditTextCount.add(toAdd);

            if (percentageValue >= 0) {
              toAdd = "+" + toAdd;
            } else {
              if (percentageValue < 0) {
                toAdd = "-" + toAdd;
              }
            }

            getMenuActivity()
                .adjust_overall_tickets.add(new AddModifierModal.AddModAdapter.Mods(toAdd, false));

            String percentgeStr = "";
            if (!TextUtils.isEmpty(percentage)) {
              percentgeStr = percentage;
            }
            percentageList.add(percentgeStr);

          } else {

            JSONObject addModJsonObj = new JSONObject();
            if (percentageValue >= 0) {
              percentage = percentageValue + "";
            } else if (percentageValue < 0) {
              percentage = percentageValue + "";
              String origItemPrice = percentage.replaceAll("[+]", "");
              try {
                double perc =
                    Utils.parseDouble(origItemPrice);
                percentage = perc + "";
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
            try {
              addModJsonObj.put("percentage", percentage);
              addModJsonObj.put("item_type", "");
              addModJsonObj.put("description", "");
              addModJsonObj.put("is_adjustment", 1);
              addModJsonObj.put("restaurant_adjustment", 1);
            } catch (JSONException e) {
              e.printStackTrace();
            }
            getMenuActivity().modifiedJsonArray.add(addModJsonObj);
            getMenuActivity().mEditTextCount.add(toAdd);

            if (percentageValue >= 0) {
              toAdd = "+" + toAdd;
            } else {
              if (percentageValue < 0) {
                toAdd = "-" + toAdd;
              }
            }

            getMenuActivity()
                .adjust_overall_tickets.add(new AddModifierModal.AddModAdapter.Mods(toAdd, false));

            String percentgeStr = "";
            if (!TextUtils.isEmpty(percentage)) {
              percentgeStr = percentage;
            }
            percentageList.add(percentgeStr);
          }
        }
      } else {
        String bufferStr = "";
        if (getMenuActivity().mAdjSurAdapter.getSelectedPosition()
                < getMenuActivity().mSurchargeList.size() || getMenuActivity().isAddSurLongPress) {

          if (isFromSeatView) {
            ArrayList<TicketItem> items = getMenuActivity().mItemAdapter
                .getSurSeatPosItemForPosition(
                    getMenuActivity().mAdjSurAdapter.getSelectedPosition(),
                    getMenuActivity().mSelectedSeatNumber, true);

            for (TicketItem item : items) {
              // bufferStr is reassigned for every item, so the final item in the list determines
              // it.
              bufferStr = Utils.getModBuffer(item.getItem_modified())
                  .replace("|", getResources().getString(R.string.add_mod_line_separator));
              if (!bufferStr.isEmpty()) {
                bufferStr += getResources().getString(R.string.add_mod_line_separator);
              }
              bufferStr += item.getDescription();
            }
          } else {
            ArrayList<TicketItem> items = getMenuActivity().mItemAdapter
                .getSurPosItemForPosition(
                    getMenuActivity().mAdjSurAdapter.getSelectedPosition(), true);

            for (TicketItem item : items) {
              bufferStr = Utils.getModBuffer(item.getItem_modified())
                  .replace("|", getResources().getString(R.string.add_mod_line_separator));
              if (!bufferStr.isEmpty()) {
                bufferStr += getResources().getString(R.string.add_mod_line_separator);
              }
              bufferStr += item.getDescription();
            }
          }

          // After a surcharge, the display returns to surcharges if there are any, otherwise
          // adjustments.
          if (getMenuActivity().mSurchargeList.size() != 0) {
            getMenuActivity().mDisplayList.clear();
            getMenuActivity().mDisplayList.addAll(getMenuActivity().mSurchargeList);
          } else {
            getMenuActivity().mDisplayList.clear();
            getMenuActivity().mDisplayList.addAll(getMenuActivity().mAdjustmentList);
          }
          getMenuActivity().mAdjSurAdapter.notifyDataSetChanged();

        } else {
          if (isFromSeatView) {

            ArrayList<TicketItem> items = getMenuActivity().mItemAdapter
                .getSurSeatPosItemForPosition(
                    getMenuActivity().mAdjSurAdapter.getSelectedPosition(),
                    getMenuActivity().mSelectedSeatNumber, false);

            for (TicketItem item : items) {
              bufferStr = Utils.getModBuffer(item.getItem_modified())
                  .replace("|", getResources().getString(R.string.add_mod_line_separator));
              if (!bufferStr.isEmpty()) {
                bufferStr += getResources().getString(R.string.add_mod_line_separator);
              }
              bufferStr += item.getDescription();
            }
          } else {
            ArrayList<TicketItem> items = getMenuActivity().mItemAdapter
                .getSurPosItemForPosition(
                    getMenuActivity().mAdjSurAdapter.getSelectedPosition(), false);

            for (TicketItem item : items) {
              bufferStr = Utils.getModBuffer(item.getItem_modified())
                  .replace("|", getResources().getString(R.string.add_mod_line_separator));
              if (!bufferStr.isEmpty()) {
                bufferStr += getResources().getString(R.string.add_mod_line_separator);
              }
              bufferStr += item.getDescription();
            }
          }

          if (getMenuActivity().mSurchargeList.size() != 0) {
            getMenuActivity().mDisplayList.clear();
            getMenuActivity().mDisplayList.addAll(getMenuActivity().mSurchargeList);
          } else {
            getMenuActivity().mDisplayList.clear();
            getMenuActivity().mDisplayList.addAll(getMenuActivity().mAdjustmentList);
          }
          getMenuActivity().mAdjSurAdapter.notifyDataSetChanged();
        }

        lastPaymentType = "surcharge";

        // A buffer that already holds "(++Surcharge" adds nothing, and no button is marked
        // selected.
        if (!bufferStr.contains("(++Surcharge")) {
          // Parentheses and "%" are stripped, and the display separator is turned back into "|"
          // below.
          String toAdd = bufferStr
              .replace("(", "")
              .replace("%", "")
              .replace(")", "")
              .trim();

          // The surcharge fraction comes from the dollar amount. For example, "$5.00" gives 0.05.
          float percentageValue = (float) (Utils.parseDouble(getMenuActivity()
              .customAount.getText()
              .toString()
              .replace("$", ""))
              / 100.0);

          toAdd =
              toAdd
                  .replace(getResources().getString(R.string.add_mod_line_separator), "|");

          if (toAdd.toLowerCase().contains("custompercentage")) {
            toAdd += "(" + percentageValue + ")";
          }

          surchargeCount = mSurCount;

          if (getMenuActivity().mEditTextCount.size() == 0) {
            String percentage = "";

            JSONObject addModJsonObj = new JSONObject();
            if (percentageValue >= 0) {
              percentage = percentageValue + "";
            } else if (percentageValue < 0) {
              // For a negative amount, the result ends up as the plain parsed dollar value, such
              // as "-5.0", not the fraction.
              percentage =
                  getResources().getString(R.string.label_minus)
                      + getMenuActivity().customAount.getText().toString().replace("$", "");
              double origItemPrice =
                  Utils.parseDouble(
                      getMenuActivity().customAount.getText().toString().replace("$", ""));

              try {
                double perc = origItemPrice;
                percentage = perc + "";
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
            try {
              addModJsonObj.put("percentage", percentage);
              addModJsonObj.put("item_type", "");
              addModJsonObj.put("description", "");
              addModJsonObj.put("is_adjustment", 2);
              addModJsonObj.put("restaurant_adjustment", 1);
            } catch (JSONException e) {
              e.printStackTrace();
            }
            getMenuActivity().modifiedJsonArray.add(addModJsonObj);
            getMenuActivity().mEditTextCount.add(toAdd);

            // The sign label is chosen by whether the stored string contains "-".
            if (!TextUtils.isEmpty(percentage) && percentage.contains("-")) {
              toAdd = getString(R.string.add_mod_minus) + toAdd;
            } else {
              toAdd = getString(R.string.add_mod_plus) + toAdd;
            }

            getMenuActivity().adjust_overall_tickets.add(
                new AddModifierModal.AddModAdapter.Mods(toAdd, false));

            String percentgeStr = "";
            if (!TextUtils.isEmpty(percentage)) {
              percentgeStr = percentage;
            }
            surchargeList.add(percentgeStr);

          } else {
            String percentage = "";

            JSONObject addModJsonObj = new JSONObject();
            if (percentageValue >= 0) {
              percentage = percentageValue + "";
            } else if (percentageValue < 0) {
              percentage =
                  getResources().getString(R.string.label_minus)
                      + getMenuActivity().customAount.getText().toString().replace("$", "");
              double origItemPrice =
                  Utils.parseDouble(
                      getMenuActivity().customAount.getText().toString().replace("$", ""));
              try {
                double perc = origItemPrice;
                percentage = perc + "";
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
            try {
              addModJsonObj.put("percentage", percentage);
              addModJsonObj.put("item_type", "");
              addModJsonObj.put("description", "");
              addModJsonObj.put("is_adjustment", 2);
              addModJsonObj.put("restaurant_adjustment", 1);
            } catch (JSONException e) {
              e.printStackTrace();
            }

            getMenuActivity().modifiedJsonArray.add(addModJsonObj);
            getMenuActivity().mEditTextCount.add(toAdd);

            if (!TextUtils.isEmpty(percentage) && percentage.contains("-")) {
              toAdd = getString(R.string.add_mod_minus) + toAdd;
            } else {
              toAdd = getString(R.string.add_mod_plus) + toAdd;
            }

            getMenuActivity().adjust_overall_tickets.add(new AddModifierModal.AddModAdapter.Mods(
                toAdd,
                false));

            String percentgeStr = "";
            if (!TextUtils.isEmpty(percentage)) {
              percentgeStr = percentage;
            }
            surchargeList.add(percentgeStr);

          }

          int adjIndex = getMenuActivity().mAdjSurAdapter.getSelectedPosition();
          // The tab index decides which button list receives the selected flag for adjIndex.
          if (mTabIndex == 0) {
            getMenuActivity().mAdjSurAdapter.surchargeButtons.get(adjIndex).setSelected(true);
          } else {
            getMenuActivity().mAdjSurAdapter.adjustmentButtons.get(adjIndex).setSelected(true);
          }
          getMenuActivity().mAdjSurAdapter.notifyDataSetChanged();
        }
      }
      // A card sale is started only in surcharge mode. Its amount is amountToConfirm with "$" and
      // "," removed, and it falls back to 0 if parsing fails.
      if (((PaymentActivity) getMenuActivity()).isSCardPayment && !isAdjMode) {
        double paymentAmt = 0;
        try {
          paymentAmt =
              Utils.parseDouble(
                  getMenuActivity()
                      .amountToConfirm.replace("$", "")
                      .replace(",", ""));
        } catch (IllegalArgumentException e) {
          e.printStackTrace();
        }

        Log.d(TAG, "executeSCardPayment: " + String.valueOf(paymentAmt));

        try {
          // Observation starts only when there is no observer or none is active, which avoids
          // starting the sale twice.
          if (!assignedAdapterLiveData.hasObservers()
              || (!assignedAdapterLiveData.hasActiveObservers())) {
            Log.d(TAG, "assignedAdapterLiveData: Observing for the first time");
            observeArgsForSafeTecCreateSale(String.valueOf(paymentAmt));
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      getMenuActivity().add_payment_layout_main.setVisibility(View.GONE);
      getMenuActivity().txtVlSignDisplay.setVisibility(View.GONE);
      getMenuActivity().signatureView.clearView();
      getMenuActivity().txtAdjustment.setText("");
      // When no receipt type is set, the surcharge receipt type is used. The printer is the guest
      // printer if set, otherwise the default printer, and -1 means none.
      if (getMenuActivity().mCatReceiptType.size() == 0) {
        lastPaymentType = "surcharge";

        if (getMenuActivity().multiReceipts) {
          getMenuActivity().customReceiptType = getResources().getString(R.string.label_payment_surcharge);
          getMenuActivity().customCommonReceipt = false;
        } else {
          getMenuActivity().customReceiptType =
              getMenuActivity().getResources().getString(R.string.label_surcharge);
        }
        getMenuActivity().defaultPrinterId = mPreferences.getInt("printer", -1);

        try {
          //Check If Guest receipt has a default printer
          getMenuActivity().defaultPrinterId = mPreferences.getInt("guest_print", -1);
          //If no guest printer is set the id is -1
          if (getMenuActivity().defaultPrinterId == -1) {
            getMenuActivity().defaultPrinterId = mPreferences.getInt("printer", -1);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      // The dialog is dismissed first, then the state is cleared. Adjustment mode clears the
      // percentage and unwatches it, while surcharge mode drops the card model and the pending
      // amount.
      mDismiss();

      if (isAdjMode) {
        getMenuActivity().edtAdjustmentPercentage.setText("");
        getMenuActivity().edtAdjustmentPercentage
            .removeTextChangedListener(getMenuActivity().watcherAdjustmentPercentage);
      } else {
        getMenuActivity().inStoreCardModel = null;
        getMenuActivity().amountToConfirm = "";
      }
      clearCustomPay();
    });
  }
}
