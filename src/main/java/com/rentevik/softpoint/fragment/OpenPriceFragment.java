/*
 * Shows a dialog where the operator enters a price and a quantity for an open-price menu item,
 * using an on-screen digit pad, and then adds the item to the hosting MenuActivity's ticket list.
 * The dialog keeps its input mode and progress in public fields of that activity (amountFlag,
 * quantityFlag, firstTime), and it updates the activity's mTicketList, ticket label, buttons,
 * adapter and total. Digit and backspace keys edit whichever field the flags select. A text
 * watcher on the price field turns its digits into cents. Pay checks the input, then either merges
 * into a matching ticket line or adds a new one, recounts the ticket lines, refreshes the activity
 * and closes.
 */
package com.rentevik.softpoint.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.menu.ItemsPojo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import timber.log.Timber;

public class OpenPriceFragment extends DialogFragment {

    /**
     * The menu item being priced. It is null when the framework recreates the dialog through the
     * no-argument constructor, and onCreateView then closes the dialog.
     */
    private ItemsPojo itemsPojo;

    /**
     * The item is held only in this field and not in the fragment arguments, so it does not
     * survive recreation.
     */
    public OpenPriceFragment(ItemsPojo itemsPojo) {
        this.itemsPojo = itemsPojo;
    }

    /**
     * Used by the framework when it recreates the dialog after a rotation or process death; the
     * item is then unset, so the dialog closes and the user opens it again.
     */
    public OpenPriceFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Removing the title has to be requested before the dialog's content is set, and
        // onCreateView runs before that happens.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.custom_price_layout, container, false);
        // Without an item, the view is returned unwired, so no listener can touch a null item
        // before the dismissal takes effect.
        if (itemsPojo == null) {
            dismiss();
            return view;
        }

        init(view);
        return view;
    }

    /**
     * Needs an attached fragment, because it reads the input method service from getContext().
     */
    public void hideKeyboard(IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(windowToken, 0);
    }

    private void init(View view) {
        final EditText edtName = view.findViewById(R.id.name);
        edtName.setText(itemsPojo.getName());
        final EditText myPrice = view.findViewById(R.id.amount);
        // The watcher is attached further down, so this "$"-prefixed price stays as written until
        // the first key press replaces it.
        myPrice.setText("$" + itemsPojo.getPrice());
        final EditText quantityText = view.findViewById(R.id.edtQuantity);
        myPrice.requestFocus();

        myPrice.setBackgroundResource(R.drawable.apptheme_textfield_activated_holo_light_orange);
        // The keyboard is also kept hidden by the soft input mode set at the end of init, which
        // leaves the digit pad as the only input.
        hideKeyboard(myPrice.getWindowToken());
        hideKeyboard(quantityText.getWindowToken());

        TextView tvt9Key1 = view.findViewById(R.id.anti_theft_t9_key_1);
        TextView tvt9Key2 = view.findViewById(R.id.anti_theft_t9_key_2);
        TextView tvt9Key3 = view.findViewById(R.id.anti_theft_t9_key_3);
        TextView tvt9Key4 = view.findViewById(R.id.anti_theft_t9_key_4);
        TextView tvt9Key5 = view.findViewById(R.id.anti_theft_t9_key_5);
        TextView tvt9Key6 = view.findViewById(R.id.anti_theft_t9_key_6);
        TextView tvt9Key7 = view.findViewById(R.id.anti_theft_t9_key_7);
        TextView tvt9Key8 = view.findViewById(R.id.anti_theft_t9_key_8);
        TextView tvt9Key9 = view.findViewById(R.id.anti_theft_t9_key_9);
        TextView tvt9Key0 = view.findViewById(R.id.anti_theft_t9_key_0);
        TextView tvt9KeyBackspace = view.findViewById(R.id.anti_theft_t9_key_backspace);
        LinearLayout backSpaceButton = view.findViewById(R.id.back_space);

        // For items limited to one unit, quantity entry is switched off in the activity and the
        // quantity is fixed at "1", so digits can only reach the price.
        if (itemsPojo.getMax_quantity().equalsIgnoreCase("1")) {
            getMenuActivity().quantityFlag = false;
            quantityText.setText("1");
        }

        // Makes the first digit typed in amount mode discard the prefilled price instead of
        // appending to it.
        getMenuActivity().firstTime = true;

        // Each of the ten digit keys follows this pattern, and amount mode wins when both flags
        // are set. Trace for a first press of "1" with price "$12.50": setText("$0.00") is
        // reformatted by the watcher to "0.00", appending "1" gives "0.001", and the watcher turns
        // that into "0.01". A following "5" gives "0.015", which becomes "0.15".
        tvt9Key1.setOnClickListener(v -> {
            if (getMenuActivity().firstTime && getMenuActivity().amountFlag) {
                myPrice.setText("$0.00");
                getMenuActivity().firstTime = false;
            }
            if (getMenuActivity().amountFlag == true) {
                myPrice.append("1");
            } else if (getMenuActivity().quantityFlag == true) {
                quantityText.append("1");
            }
        });

        tvt9Key2.setOnClickListener(v -> {
            if (getMenuActivity().firstTime && getMenuActivity().amountFlag) {
                myPrice.setText("$0.00");
                getMenuActivity().firstTime = false;
            }
            if (getMenuActivity().amountFlag == true) {
                myPrice.append("2");
            } else if (getMenuActivity().quantityFlag == true) {
                quantityText.append("2");
            }
        });

        tvt9Key3.setOnClickListener(v -> {
            if (getMenuActivity().firstTime && getMenuActivity().amountFlag) {
                myPrice.setText("$0.00");
                getMenuActivity().firstTime = false;
            }
            if (getMenuActivity().amountFlag == true) {
                myPrice.append("3");
            } else if (getMenuActivity().quantityFlag == true) {
                quantityText.append("3");
            }
        });
        tvt9Key4.setOnClickListener(v -> {
            if (getMenuActivity().firstTime && getMenuActivity().amountFlag) {
                myPrice.setText("$0.00");
                getMenuActivity().firstTime = false;
            }
            if (getMenuActivity().amountFlag == true) {
                myPrice.append("4");
            } else if (getMenuActivity().quantityFlag == true) {
                quantityText.append("4");
            }
        });

        tvt9Key5.setOnClickListener(v -> {
            if (getMenuActivity().firstTime && getMenuActivity().amountFlag) {
                myPrice.setText("$0.00");
                getMenuActivity().firstTime = false;
            }
            if (getMenuActivity().amountFlag == true) {
                myPrice.append("5");
            } else if (getMenuActivity().quantityFlag == true) {
                quantityText.append("5");
            }
        });

        tvt9Key6.setOnClickListener(v -> {
            if (getMenuActivity().firstTime && getMenuActivity().amountFlag) {
                myPrice.setText("$0.00");
                getMenuActivity().firstTime = false;
            }
            if (getMenuActivity().amountFlag == true) {
                myPrice.append("6");
            } else if (getMenuActivity().quantityFlag == true) {
                quantityText.append("6");
            }
        });

        tvt9Key7.setOnClickListener(v -> {
            if (getMenuActivity().firstTime && getMenuActivity().amountFlag) {
                myPrice.setText("$0.00");
                getMenuActivity().firstTime = false;
            }
            if (getMenuActivity().amountFlag == true) {
                myPrice.append("7");
            } else if (getMenuActivity().quantityFlag == true) {
                quantityText.append("7");
            }
        });

        tvt9Key8.setOnClickListener(v -> {
            if (getMenuActivity().firstTime && getMenuActivity().amountFlag) {
                myPrice.setText("$0.00");
                getMenuActivity().firstTime = false;
            }
            if (getMenuActivity().amountFlag == true) {
                myPrice.append("8");
            } else if (getMenuActivity().quantityFlag == true) {
                quantityText.append("8");
            }
        });

        tvt9Key9.setOnClickListener(v -> {
            if (getMenuActivity().firstTime && getMenuActivity().amountFlag) {
                myPrice.setText("$0.00");
                getMenuActivity().firstTime = false;
            }
            if (getMenuActivity().amountFlag == true) {
                myPrice.append("9");
            } else if (getMenuActivity().quantityFlag == true) {
                quantityText.append("9");
            }
        });

        tvt9Key0.setOnClickListener(v -> {
            if (getMenuActivity().firstTime && getMenuActivity().amountFlag) {
                myPrice.setText("$0.00");
                getMenuActivity().firstTime = false;
            }
            if (getMenuActivity().amountFlag == true) {
                myPrice.append("0");
            } else if (getMenuActivity().quantityFlag == true) {
                quantityText.append("0");
            }
        });

        // Removes the last character of the active field. On the price, the watcher shifts the
        // digits right, so "0.15" becomes "0.1", which is reformatted as "0.01", dropping the last
        // cent digit.
        tvt9KeyBackspace.setOnClickListener(v -> {

            if (getMenuActivity().amountFlag == true) {
                String amount = myPrice.getText().toString();
                if (amount.length() > 0) {
                    myPrice.setText(new StringBuilder(amount).deleteCharAt(amount.length() - 1).toString());
                }
            } else if (getMenuActivity().quantityFlag == true) {
                String quantityTxt = quantityText.getText().toString();
                if (quantityTxt.length() > 0) {
                    quantityText.setText(new StringBuilder(quantityTxt).deleteCharAt(quantityTxt.length() - 1).toString());
                }
            }

        });

        // A second backspace control with the same behaviour as the backspace key above.
        backSpaceButton.setOnClickListener(v -> {
            if (getMenuActivity().amountFlag == true) {
                String amount = myPrice.getText().toString();
                if (amount.length() > 0) {
                    myPrice.setText(new StringBuilder(amount).deleteCharAt(amount.length() - 1).toString());
                }
            } else if (getMenuActivity().quantityFlag == true) {
                String quantityTxt = quantityText.getText().toString();
                if (quantityTxt.length() > 0) {
                    quantityText.setText(new StringBuilder(quantityTxt).deleteCharAt(quantityTxt.length() - 1).toString());
                }
            }
        });

        myPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The listener is removed while the text is rewritten, because setText and append
                // would otherwise call onTextChanged again and recurse. It is added back once the
                // text is final.
                myPrice.removeTextChangedListener(this);
                // Locale.US makes "." the decimal separator on every device, which the "."
                // stripping on the next pass depends on.
                DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                // Digits are treated as cents: strip "$" and "." and shift two places
                String value = s.toString().replace("$", "").replace(".", "");
                // A field holding only "." counts as zero. Any other text is read as a whole
                // number of cents, so "4.505" becomes 4505, which gives 45.05.
                double price = s.toString().equals(".") ? 0 : Utils.parseDouble(value);
                double ans = price / 100;
                myPrice.setText("");
                // The result never carries a "$". Only the prefilled text has one, which is why
                // later code strips "$" before parsing or comparing.
                myPrice.append(format.format(ans));
                myPrice.addTextChangedListener(this);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        Button btnPay = view.findViewById(R.id.pay);
        btnPay.setOnClickListener(v -> {

            if (myPrice != null && myPrice.getText().toString().equals("")) {
                Toast.makeText(getContext(), getString(R.string.msg_please_enter_price), Toast.LENGTH_SHORT).show();
            } else if (!TextUtils.isEmpty(quantityText.getText().toString()) && !quantityText.getText().toString().equals("0")) {
                TicketItem ticketItem = null;
                // Looks for an existing line to merge into. It must have the same name, be marked
                // "new", have the same unit price as the field and no show time, and the item's
                // ticket details must be present with an empty included-item id. The loop does not
                // break, so the last matching line wins. New lines store their price with two
                // decimals, so a field showing "4.50" matches a stored "4.50".
                for (int z = 0; z < getMenuActivity().mTicketList.size(); z++) {
                    // The unit price is compared against the field text without its "$" prefix.
                    if (getMenuActivity().mTicketList.get(z).getItem_name().equals(itemsPojo.getName()) && getMenuActivity().mTicketList.get(z).getNew_item().equals("new")
                            && getMenuActivity().mTicketList.get(z).getPrice_per_unit().equals(myPrice.getText().toString().replace("$", ""))
                            && TextUtils.isEmpty(getMenuActivity().mTicketList.get(z).getTicetItemShowTime()) && itemsPojo.getTicket_details() != null && TextUtils.isEmpty(itemsPojo.getTicket_details().getTicket_includes_other1_item_id())) {
                        ticketItem = getMenuActivity().mTicketList.get(z);
                    }
                }
                /*No same item found so add new*/
                if (ticketItem == null) {
                    // No line matched, so a new one is built from the menu item's fields, with the
                    // typed price as the unit price and the typed quantity.
                    TicketItem item = new TicketItem();
                    item.setItem_name(itemsPojo.getName());
                    item.setMenu_item_id(itemsPojo.getMenu_item_id());
                    float open_item_price = Utils.parseFloat(myPrice.getText().toString().replace("$", ""));
                    // Formatted with Locale.US and two decimals, which keeps later matches on the
                    // price text consistent, for example 4.5 is stored as "4.50".
                    item.setPrice_per_unit(String.format(Locale.US, "%.2f", open_item_price));

                    item.setQuantity(quantityText.getText().toString());
                    item.setNew_item("new");
                    item.setModifiers(itemsPojo.getModifiers());
                    item.setArticle_type(itemsPojo.getArticle_type());
                    item.setAllergen(itemsPojo.getAllergen());
                    item.setCustom(itemsPojo.getCustom());
                    item.setSideLimit(itemsPojo.getSides_limit());
                    item.setToppings_max(itemsPojo.getToppings_max());
                    item.setTicket(itemsPojo.getTicket());
                    item.setMenu_id(itemsPojo.getMenu_id());
                    item.setMax_quantity(itemsPojo.getMax_quantity());
                    item.setTax1(itemsPojo.getTax1());
                    item.setTax2(itemsPojo.getTax2());
                    item.setTaxable(itemsPojo.getTaxable());
                    getMenuActivity().mTicketList.add(item);
                    // The menu item's display price is set to the newly entered price.
                    itemsPojo.setDisplayPrice(String.format(Locale.US, "%.2f", open_item_price));
                    item.setOpenPrice(true);
                } else {
                    // Merging adds the quantities as integers, so an existing "2" plus a typed "3"
                    // gives "5". Non-numeric text on either side throws NumberFormatException.
                    ticketItem.setQuantity(String.valueOf(Integer.valueOf(ticketItem.getQuantity()) + Integer.parseInt(quantityText.getText().toString())));
                    float open_item_price = Utils.parseFloat(myPrice.getText().toString().replace("$", ""));
                    itemsPojo.setDisplayPrice(String.format(Locale.US, "%.2f", open_item_price));
                }

                // Counts ticket lines, not units. A line counts only if it is not a seat header,
                // has a quantity other than "-", and its ticket value is "Yes" in any letter case.
                int ticketCount = 0;

                for (int i = 0; i < getMenuActivity().mTicketList.size(); i++) {
                    if (!getMenuActivity().mTicketList.get(i).isSeatHeader()) {
                        if (!TextUtils.isEmpty(getMenuActivity().mTicketList.get(i).getQuantity())) {
                            if (!getMenuActivity().mTicketList.get(i).getQuantity().equals("-")) {
                                if (!TextUtils.isEmpty(getMenuActivity().mTicketList.get(i).getTicket())) {
                                    if (getMenuActivity().mTicketList.get(i).getTicket() != null) {
                                        if (getMenuActivity().mTicketList.get(i).getTicket().equalsIgnoreCase("Yes")) {
                                            ticketCount = ticketCount + 1;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // The ticket label shows the label string followed by the count, for example a
                // count of 2 is appended as "2".
                getMenuActivity().txtTicket.setText(getString(R.string.msg_ticket_space) + ticketCount);

                // The list is already updated at this point, so the enabled buttons, the adapter
                // refresh and the recomputed total all reflect the new or merged line before the
                // dialog closes.
                getMenuActivity().payClickable = true;
                // Logs a fixed marker at verbose level under the "SENDBTN" tag.
                Timber.tag("SENDBTN").v("3270");
                getMenuActivity().enableButtons();
                getMenuActivity().mItemAdapter.notifyDataSetChanged();
                getMenuActivity().setTotal();
                dismiss();
            } else {
                // Shown when a price is present but the quantity is empty or "0". The dialog stays
                // open so the operator can correct it.
                Toast.makeText(getContext(), getString(R.string.msg_please_enter_valid_quantity), Toast.LENGTH_SHORT).show();
            }


        });

        // Keeps the system keyboard hidden while the dialog is shown, so entry goes through the
        // digit pad.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }


    /**
     * Assumes the dialog is hosted by MenuActivity. Any other host makes this cast throw, and a
     * detached fragment has no context to cast.
     */
    private MenuActivity getMenuActivity() {
        return ((MenuActivity) getContext());
    }

}
