package com.rentevik.softpoint.activity;

import android.app.Dialog;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.fragment.OpenPriceFragment;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.menu.ItemsPojo;
import com.rentevik.softpoint.widget.InteractiveDialog;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {
    @BindView(R.id.txtCartItem)
    public TextView txtCartItem;
    @BindView(R.id.txtTicket)
    public TextView txtTicket;
    PaxSecondaryDisplay secondaryDisplay;
    Handler mDialogInteractionHandler;
    SessionManager sm;
    @BindView(R.id.tv_subtotal)
    public TextView txtSubTotal;
    @BindView(R.id.tv_total)
    public TextView txtTotal;
    @BindView(R.id.tv_balance)
    public TextView tv_balance;
    public String softpointType;
    public int mSelectedRow;
    public int mSelectedMenuRow;
    public ItemAdapter mItemAdapter;
    public boolean payClickable;
    public int sidesMax;
    public int doubleMax;
    public int comboMax;
    public ArrayList<TicketItem> mTicketList;
    public boolean firstTime;
    public boolean quantityFlag;
    public boolean amountFlag;
    private String amount;

    /**
     * Adds the first scanned item to the ticket (or bumps the quantity of a matching new item),
     * opening the open-price dialog where needed, then refreshes the cart count and totals.
     */
    private void addBarcodeItem(final List<ItemsPojo> items) {
        Timber.tag("SCANDEBUG").v("addBarcodeItem called");
        TicketItem newItem = null;
        if (items == null || items.size() == 0) {
            return;
        }
        // Retail is checked before softpointType, so a retail session takes this branch whatever
        // softpointType holds.
        if (sm.isRetail()) {
            if (items.get(0).isOpen_price()) {
                // Both flags are set before the open-price fragment opens, so the keypad state
                // matches price entry.
                quantityFlag = false;
                amountFlag = true;
                OpenPriceFragment openPriceFragment = new OpenPriceFragment(items.get(0));
                FragmentManager fm = getSupportFragmentManager();
                // make sure the fragment isn't already showing
                Fragment soloFrag = fm.findFragmentByTag("fragment_open_price");
                if (soloFrag != null) {
                    fm.beginTransaction().remove(soloFrag).commit();
                }
                openPriceFragment.show(fm, "fragment_open_price");
            } else {
                Timber.tag("SCANDEBUG").v("in addbarcodeitem block, creating new ticket item");
                // A scan adds to an existing row only if that row has the same item name and is
                // marked "new". If several rows match, the last one in the list wins because the
                // loop never breaks.
                for (int p = 0; p < mTicketList.size(); p++) {
                    if (mTicketList.get(p).getItem_name() != null) {
                        if (mTicketList.get(p).getItem_name().equals(items.get(0).getName()) && (mTicketList.get(p).getNew_item() != null && mTicketList.get(p).getNew_item().equals("new"))) {
                            newItem = mTicketList.get(p);
                            Timber.tag("SCANDEBUG").v("in loop found item? it is " + newItem + " should equal " + mTicketList.get(p));
                        }
                    }
                }
                // Membership, showtime and technician items are handed to their own flows, and no
                // row is added here for them. The checks run in this order, so an item with both a
                // membership and a showtime gets the membership dialog.
                if (newItem == null) {
                    if (items.get(0).getMembership() != null && items.get(0).getMembership().size() > 0) {
                        showMembershipDialog(items.get(0), "1");
                    } else if (items.get(0).getTicket_details() != null && items.get(0).getTicket_details().getShowtime() != null) {
                        getShowTimes(items.get(0), false, "1");
                    } else if (items.get(0).getRequire_technician() != null && items.get(0).getRequire_technician().equalsIgnoreCase("yes")) {
                        getTechnician(items.get(0));
                    } else {
                        // The price stays 0 when the item has no price, so the row is added at
                        // 0.00 rather than skipped.
                        float mAmount = 0;
                        TicketItem newTicketItem = new TicketItem();
                        newTicketItem.setItem_name(items.get(0).getName());
                        newTicketItem.setMenu_item_id(items.get(0).getMenu_item_id());
                        if (items.get(0).getPrice() != null) {
                            mAmount = Utils.parseFloat(items.get(0).getPrice());
                        }
                        Timber.tag("MODDEBUG").v("setting price per unit 4");
                        // Locale.US keeps the decimal separator a dot whatever the device locale
                        // is, because the stored price is parsed back as a number later. For
                        // example, 3.5 is stored as "3.50".
                        newTicketItem.setPrice_per_unit(String.format(Locale.US, "%.2f", mAmount));
                        newTicketItem.setQuantity("1");
                        newTicketItem.setNew_item("new");
                        newTicketItem.setModifiers(items.get(0).getModifiers());
                        newTicketItem.setArticle_type(items.get(0).getArticle_type());
                        newTicketItem.setAllergen(items.get(0).getAllergen());
                        newTicketItem.setCustom(items.get(0).getCustom());
                        newTicketItem.setSideLimit(items.get(0).getSides_limit());
                        newTicketItem.setToppings_max(items.get(0).getToppings_max());
                        newTicketItem.setMax_quantity(items.get(0).getMax_quantity());
                        newTicketItem.setTicket(items.get(0).getTicket());
                        newTicketItem.setSelectedMenu(mSelectedMenuRow);
                        newTicketItem.setSelectedCategory(mSelectedRow);
                        newTicketItem.setMenu_id(items.get(0).getMenu_id());
                        Timber.tag("DDD3296").v("HERE");
                        Timber.e("ADDITEMDEBUG here 20");
                        mTicketList.add(newTicketItem);
                        // Each of up to three included items becomes its own row at 0.00, so it
                        // appears on the ticket without changing the subtotal. An empty item id
                        // means no included item for that slot.
                        if (items.get(0).getTicket_details() != null && !TextUtils.isEmpty(items.get(0).getTicket_details().getTicket_includes_other1_item_id())) {
                            TicketItem newTicketItem2 = new TicketItem();
                            newTicketItem2.setItem_name(items.get(0).getTicket_details().getTicket_includes_other1_name());
                            newTicketItem2.setMenu_item_id(items.get(0).getTicket_details().getTicket_includes_other1_item_id());
                            Timber.tag("MODDEBUG").v("setting price per unit 5");
                            newTicketItem2.setPrice_per_unit("0.00");
                            newTicketItem2.setQuantity("1");
                            newTicketItem2.setNew_item("new");
                            newTicketItem2.setModifiers(items.get(0).getModifiers());
                            newTicketItem2.setArticle_type(items.get(0).getArticle_type());
                            newTicketItem2.setAllergen(items.get(0).getAllergen());
                            newTicketItem2.setCustom(items.get(0).getCustom());
                            newTicketItem2.setSideLimit(items.get(0).getSides_limit());
                            newTicketItem2.setToppings_max(items.get(0).getToppings_max());
                            newTicketItem2.setMax_quantity(items.get(0).getMax_quantity());
                            newTicketItem2.setTicket(items.get(0).getTicket());
                            newTicketItem2.setMenu_id(items.get(0).getMenu_id());
                            Timber.tag("DDD3314").v("HERE");
                            Timber.e("ADDITEMDEBUG here 21");
                            mTicketList.add(newTicketItem2);
                        }
                        if (items.get(0).getTicket_details() != null && !TextUtils.isEmpty(items.get(0).getTicket_details().getTicket_includes_other2_item_id())) {
                            TicketItem newTicketItem2 = new TicketItem();
                            newTicketItem2.setItem_name(items.get(0).getTicket_details().getTicket_includes_other2_name());
                            newTicketItem2.setMenu_item_id(items.get(0).getTicket_details().getTicket_includes_other2_item_id());
                            newTicketItem2.setPrice_per_unit("0.00");
                            newTicketItem2.setQuantity("1");
                            newTicketItem2.setNew_item("new");
                            newTicketItem2.setModifiers(items.get(0).getModifiers());
                            newTicketItem2.setArticle_type(items.get(0).getArticle_type());
                            newTicketItem2.setAllergen(items.get(0).getAllergen());
                            newTicketItem2.setCustom(items.get(0).getCustom());
                            newTicketItem2.setSideLimit(items.get(0).getSides_limit());
                            newTicketItem2.setToppings_max(items.get(0).getToppings_max());
                            newTicketItem2.setMax_quantity(items.get(0).getMax_quantity());
                            newTicketItem2.setTicket(items.get(0).getTicket());
                            newTicketItem2.setMenu_id(items.get(0).getMenu_id());
                            Timber.tag("DDD3333").v("HERE");
                            Timber.e("ADDITEMDEBUG here 23");
                            mTicketList.add(newTicketItem2);
                        }
                        if (items.get(0).getTicket_details() != null && !TextUtils.isEmpty(items.get(0).getTicket_details().getTicket_includes_other3_item_id())) {
                            TicketItem newTicketItem2 = new TicketItem();
                            newTicketItem2.setItem_name(items.get(0).getTicket_details().getTicket_includes_other3_name());
                            newTicketItem2.setMenu_item_id(items.get(0).getTicket_details().getTicket_includes_other3_item_id());
                            newTicketItem2.setPrice_per_unit("0.00");
                            newTicketItem2.setQuantity("1");
                            newTicketItem2.setNew_item("new");
                            newTicketItem2.setModifiers(items.get(0).getModifiers());
                            newTicketItem2.setArticle_type(items.get(0).getArticle_type());
                            newTicketItem2.setAllergen(items.get(0).getAllergen());
                            newTicketItem2.setCustom(items.get(0).getCustom());
                            newTicketItem2.setSideLimit(items.get(0).getSides_limit());
                            newTicketItem2.setToppings_max(items.get(0).getToppings_max());
                            newTicketItem2.setMax_quantity(items.get(0).getMax_quantity());
                            newTicketItem2.setTicket(items.get(0).getTicket());
                            newTicketItem2.setMenu_id(items.get(0).getMenu_id());
                            Timber.tag("DDD3352").v("HERE");
                            Timber.e("ADDITEMDEBUG here 24");
                            mTicketList.add(newTicketItem2);
                        }
                        // This counts rows, not quantities. A ticket row with quantity "3" adds 1.
                        // Seat headers, rows with an empty or "-" quantity, and rows whose ticket
                        // flag is not "Yes" are left out.
                        int count = 0;
                        for (int p = 0; p < mTicketList.size(); p++) {
                            if (!mTicketList.get(p).isSeatHeader()) {
                                if (!TextUtils.isEmpty(mTicketList.get(p).getQuantity()) && !mTicketList.get(p).getQuantity().equals("-") && (!TextUtils.isEmpty(mTicketList.get(p).getTicket()) && mTicketList.get(p).getTicket().equalsIgnoreCase("Yes"))) {
                                    count += 1;
                                }
                            }
                        }
                        txtTicket.setText(getString(R.string.msg_ticket_space) + count);
                        payClickable = true;
                        Timber.tag("SENDBTN").v("3387");
                        Timber.d("989898 enable buttons 4");
                        enableButtons();
                        // The subtotal is the sum of price_per_unit times quantity over named rows
                        // with a real quantity. For example, 2 × 4.50 plus 1 × 0.00 gives "9.00".
                        // Subtotal, total and balance are all set to this same figure here. The
                        // setTotal call at the end of the method then recomputes them.
                        float subTotalAmount = 0;
                        for (TicketItem item : mTicketList) {
                            if (item.getItem_name() != null && !TextUtils.isEmpty(item.getQuantity()) && !item.getQuantity().equals("-")) {
                                subTotalAmount = subTotalAmount + (Utils.parseFloat(item.getPrice_per_unit()) * Utils.parseInt(item.getQuantity()));
                            }
                        }
                        Timber.d("@@@@@@@@@@@@@@@@@@ setting balance 3");
                        Timber.tag("3331 subtotal").v(String.valueOf(subTotalAmount));
                        txtSubTotal.setText("" + String.format(Locale.US, "%.2f", subTotalAmount));
                        txtTotal.setText("" + String.format(Locale.US, "%.2f", subTotalAmount));
                        tv_balance.setText("" + String.format(Locale.US, "%.2f", subTotalAmount));
                    }
                } else {
                    Timber.tag("SCANDEBUG").v("new item not null.... " + newItem.toString());
                    // Integer.valueOf requires the matching row's quantity to hold a plain integer
                    // string. For example, "2" becomes "3". Totals here are left to the shared
                    // refresh at the bottom.
                    int number = Integer.valueOf(newItem.getQuantity());
                    number += 1;
                    newItem.setQuantity(String.valueOf(number));
                }
            }
        } else if (softpointType != null && softpointType.equalsIgnoreCase("Restaurant")) {
            if (items.get(0).isOpen_price()) {
                quantityFlag = false;
                amountFlag = true;
                // The restaurant open-price path uses an in-place dialog with its own keypad
                // instead of the retail fragment.
                final Dialog dialog = new InteractiveDialog(this, mDialogInteractionHandler);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.custom_price_layout);
                dialog.setCancelable(true);
                EditText mName = dialog.findViewById(R.id.name);
                mName.setText(items.get(0).getName());
                final EditText myPrice = dialog.findViewById(R.id.amount);
                // The price field is filled before the TextWatcher below is attached, so this
                // first value is not reformatted.
                myPrice.setText(sm.getSymbol() + items.get(0).getPrice());
                final EditText edtQuantity = dialog.findViewById(R.id.edtQuantity);

                // The price field gets focus and the orange highlight because amountFlag is true
                // while this dialog opens. The system keyboard is hidden so the on-screen keypad
                // is the only input.
                myPrice.requestFocus();
                myPrice.setBackgroundResource(R.drawable.apptheme_textfield_activated_holo_light_orange);
                hideKeyboard(myPrice.getWindowToken());
                hideKeyboard(edtQuantity.getWindowToken());

                TextView t9Key1 = (TextView) dialog.findViewById(R.id.anti_theft_t9_key_1);
                TextView t9Key2 = (TextView) dialog.findViewById(R.id.anti_theft_t9_key_2);
                TextView t9Key3 = (TextView) dialog.findViewById(R.id.anti_theft_t9_key_3);
                TextView t9Key4 = (TextView) dialog.findViewById(R.id.anti_theft_t9_key_4);
                TextView t9Key5 = (TextView) dialog.findViewById(R.id.anti_theft_t9_key_5);
                TextView t9Key6 = (TextView) dialog.findViewById(R.id.anti_theft_t9_key_6);
                TextView t9Key7 = (TextView) dialog.findViewById(R.id.anti_theft_t9_key_7);
                TextView t9Key8 = (TextView) dialog.findViewById(R.id.anti_theft_t9_key_8);
                TextView t9Key9 = (TextView) dialog.findViewById(R.id.anti_theft_t9_key_9);
                TextView t9Key0 = (TextView) dialog.findViewById(R.id.anti_theft_t9_key_0);
                TextView t9Keybackspace = (TextView) dialog.findViewById(R.id.anti_theft_t9_key_backspace);
                LinearLayout backSpace = dialog.findViewById(R.id.back_space);

                // firstTime makes the first keypad press clear the prefilled price. After that,
                // digits build up from zero.
                firstTime = true;
                t9Key1.setOnClickListener(view -> {
                    // Every digit key follows the same rule. On the first press in amount mode,
                    // the field resets to "$0.00" and firstTime is cleared. The digit then goes to
                    // the price if amountFlag is set, or to the quantity if quantityFlag is set.
                    // If neither flag is set, the key does nothing.
                    if (firstTime && amountFlag) {
                        myPrice.setText("$0.00");
                        firstTime = false;
                    }
                    if (amountFlag) {
                        myPrice.append("1");
                    } else if (quantityFlag) {
                        edtQuantity.append("1");
                    }
                });
                t9Key2.setOnClickListener(view -> {
                    if (firstTime && amountFlag) {
                        myPrice.setText("$0.00");
                        firstTime = false;
                    }
                    if (amountFlag) {
                        myPrice.append("2");
                    } else if (quantityFlag) {
                        edtQuantity.append("2");
                    }
                });
                t9Key3.setOnClickListener(view -> {
                    if (firstTime && amountFlag) {
                        myPrice.setText("$0.00");
                        firstTime = false;
                    }
                    if (amountFlag) {
                        myPrice.append("3");
                    } else if (quantityFlag) {
                        edtQuantity.append("3");
                    }
                });
                t9Key4.setOnClickListener(view -> {
                    if (firstTime && amountFlag) {
                        myPrice.setText("$0.00");
                        firstTime = false;
                    }
                    if (amountFlag) {
                        myPrice.append("4");
                    } else if (quantityFlag) {
                        edtQuantity.append("4");
                    }
                });
                t9Key5.setOnClickListener(view -> {
                    if (firstTime && amountFlag) {
                        myPrice.setText("$0.00");
                        firstTime = false;
                    }
                    if (amountFlag) {
                        myPrice.append("5");
                    } else if (quantityFlag) {
                        edtQuantity.append("5");
                    }
                });
                t9Key6.setOnClickListener(view -> {
                    if (firstTime && amountFlag) {
                        myPrice.setText("$0.00");
                        firstTime = false;
                    }
                    if (amountFlag) {
                        myPrice.append("6");
                    } else if (quantityFlag) {
                        edtQuantity.append("6");
                    }
                });
                t9Key7.setOnClickListener(view -> {
                    if (firstTime && amountFlag) {
                        myPrice.setText("$0.00");
                        firstTime = false;
                    }
                    if (amountFlag) {
                        myPrice.append("7");
                    } else if (quantityFlag) {
                        edtQuantity.append("7");
                    }
                });
                t9Key8.setOnClickListener(view -> {
                    if (firstTime && amountFlag) {
                        myPrice.setText("$0.00");
                        firstTime = false;
                    }
                    if (amountFlag) {
                        myPrice.append("8");
                    } else if (quantityFlag) {
                        edtQuantity.append("8");
                    }
                });
                t9Key9.setOnClickListener(view -> {
                    if (firstTime && amountFlag) {
                        myPrice.setText("$0.00");
                        firstTime = false;
                    }
                    if (amountFlag) {
                        myPrice.append("9");
                    } else if (quantityFlag) {
                        edtQuantity.append("9");
                    }
                });
                t9Key0.setOnClickListener(view -> {
                    if (firstTime && amountFlag) {
                        myPrice.setText("$0.00");
                        firstTime = false;
                    }
                    if (amountFlag) {
                        myPrice.append("0");
                    } else if (quantityFlag) {
                        edtQuantity.append("0");
                    }
                });
                // Both backspace controls share this logic. They delete the last character of
                // whichever field is active and do nothing when that field is already empty.
                t9Keybackspace.setOnClickListener(v -> {
                    if (amountFlag) {
                        String amountdd = myPrice.getText().toString();
                        if (amountdd.length() > 0) {
                            myPrice.setText(new StringBuilder(myPrice.getText().toString())
                                    .deleteCharAt(myPrice.getText().toString().length() - 1));
                        }
                    } else if (quantityFlag) {
                        String quantity = edtQuantity.getText().toString();
                        if (quantity.length() > 0) {
                            edtQuantity.setText(new StringBuilder(edtQuantity.getText().toString())
                                    .deleteCharAt(edtQuantity.getText().toString().length() - 1));
                        }
                    }
                });
                backSpace.setOnClickListener(v -> {
                    if (amountFlag) {
                        String amountdd = myPrice.getText().toString();
                        if (amountdd.length() > 0) {
                            myPrice.setText(new StringBuilder(myPrice.getText().toString())
                                    .deleteCharAt(myPrice.getText().toString().length() - 1));
                        }
                    } else if (quantityFlag) {
                        String quantity = edtQuantity.getText().toString();
                        if (quantity.length() > 0) {
                            edtQuantity.setText(new StringBuilder(edtQuantity.getText().toString())
                                    .deleteCharAt(edtQuantity.getText().toString().length() - 1));
                        }
                    }
                });

                myPrice.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                        // The watcher removes itself before rewriting the field and re-adds itself
                        // afterwards. Without that, its own setText and append would fire it again
                        // without end.
                        myPrice.removeTextChangedListener(this);
                        // The "#.##" pattern drops trailing zeros, so 0.10 shows as "0.1". That
                        // still works because the next digit is read by digit count, not by the
                        // decimal places shown. Locale.US keeps the dot that the stripping step
                        // relies on.
                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                        // The text is read as a whole number of cents: the symbol and the dot are
                        // stripped, then the number is divided by 100. For example, "$0.1"
                        // followed by a typed 5 becomes "015", which is 15, then 0.15, shown as
                        // "$0.15".
                        String temp = cs.toString().replace(sm.getSymbol(), "").replace(".", "");
                        Double paymentAmount;
                        // A lone "." is read as zero instead of being passed to the parser.
                        if ((cs != null && cs.toString().equals(".")))
                            paymentAmount = 0.00;
                        else
                            paymentAmount = Utils.parseDouble(temp);
                        paymentAmount = paymentAmount / 100;
                        myPrice.setText("");
                        myPrice.append(sm.getSymbol() + df.format(paymentAmount));
                        myPrice.addTextChangedListener(this);

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                Button pay = (Button) dialog.findViewById(R.id.pay);
                pay.setOnClickListener(view -> {
                    // An empty price field blocks adding. A quantity that is empty or exactly "0"
                    // shows the invalid-quantity message instead.
                    if (myPrice.getText().toString().equals("")) {
                        Toast.makeText(MenuActivity.this, getString(R.string.msg_please_enter_price), Toast.LENGTH_SHORT).show();
                    } else if (!TextUtils.isEmpty(edtQuantity.getText().toString()) && !edtQuantity.getText().toString().equals("0")) {

                        TicketItem newTicketItem = new TicketItem();
                        newTicketItem.setItem_name(items.get(0).getName());
                        newTicketItem.setMenu_item_id(items.get(0).getMenu_item_id());
                        // The sides, double and combo limits come from the item. The counts
                        // already used start at 0.
                        sidesMax = Utils.parseInt(items.get(0).getSides());
                        doubleMax = Utils.parseInt(items.get(0).getDouble_());
                        comboMax = Utils.parseInt(items.get(0).getCombo());
                        float amount = 0;
                        // The price is read back from the field with the currency symbol stripped.
                        // It is stored as a two-decimal Locale.US string.
                        amount = Utils.parseFloat(myPrice.getText().toString().replace(sm.getSymbol(), ""));
                        Timber.tag("MODDEBUG").v("setting price per unit 6");
                        newTicketItem.setPrice_per_unit(String.format(Locale.US, "%.2f", amount));
                        newTicketItem.setQuantity(edtQuantity.getText().toString());
                        newTicketItem.setNew_item("new");
                        newTicketItem.setModifiers(items.get(0).getModifiers());
                        newTicketItem.setArticle_type(items.get(0).getArticle_type());
                        newTicketItem.setAllergen(items.get(0).getAllergen());
                        newTicketItem.setCustom(items.get(0).getCustom());
                        newTicketItem.setSideLimit(items.get(0).getSides_limit());
                        newTicketItem.setToppings_max(items.get(0).getToppings_max());
                        newTicketItem.setMax_quantity(items.get(0).getMax_quantity());
                        newTicketItem.setTicket(items.get(0).getTicket());
                        newTicketItem.setMenu_id(items.get(0).getMenu_id());
                        newTicketItem.setSides(0);
                        newTicketItem.setDouble(0);
                        newTicketItem.setCombo(0);
                        newTicketItem.setSidesCount(sidesMax);
                        newTicketItem.setDoubleCount(doubleMax);
                        newTicketItem.setComboCount(comboMax);
                        newTicketItem.setSidesReq(items.get(0).getSides_required());
                        newTicketItem.setDoubleReq(items.get(0).getDouble_required());
                        newTicketItem.setComboReq(items.get(0).getCombo_required());
                        Timber.tag("ORDERDEBUG").v("SETTING MOD LIST 4");
                        // Modifier fields start empty with a modifier price of "0", so totals
                        // computed before modifiers are chosen see no extra cost.
                        newTicketItem.setModifier_list("");
                        newTicketItem.setModifier_qty("");
                        newTicketItem.setMod_price("0");
                        newTicketItem.setSelectedMenu(mSelectedMenuRow);
                        newTicketItem.setSelectedCategory(mSelectedRow);
                        newTicketItem.setTax1(items.get(0).getTax1());
                        newTicketItem.setTax2(items.get(0).getTax2());
                        newTicketItem.setTaxable(items.get(0).getTaxable());
                        Timber.tag("DDD3650").v("HERE");
                        Timber.e("ADDITEMDEBUG here 25");
                        mTicketList.add(newTicketItem);
                        int count = 0;
                        for (int p = 0; p < mTicketList.size(); p++) {
                            if (!mTicketList.get(p).isSeatHeader()) {
                                if (!TextUtils.isEmpty(mTicketList.get(p).getQuantity()) && !mTicketList.get(p).getQuantity().equals("-") && (!TextUtils.isEmpty(mTicketList.get(p).getTicket()) && mTicketList.get(p).getTicket().equalsIgnoreCase("Yes"))) {
                                    count += 1;
                                }
                            }
                        }
                        txtTicket.setText(getString(R.string.msg_ticket_space) + count);
                        payClickable = true;
                        Timber.tag("SENDBTN").v("3683");
                        Timber.d("989898 enable buttons 5");
                        enableButtons();
                        // The list and any secondary display are refreshed before setTotal, so
                        // both show the new row with the new totals.
                        mItemAdapter.notifyDataSetChanged();
                        if (secondaryDisplay != null) {
                            secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);
                        }
                        Timber.d("789789 calling set total 1");
                        setTotal();
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                        }

                        // The modifier dialog opens only after the row has been added and the
                        // price dialog dismissed, so modifiers apply to a row that already exists.
                        if (items.get(0).getRequire_mod() != null && items.get(0).getRequire_mod().equalsIgnoreCase("yes")) {
                            Timber.tag("3633 items").v(items.get(0).getPrice());
                            openModifierDialog(items.get(0), null, false);
                        }

                    } else {
                        Toast.makeText(MenuActivity.this, getString(R.string.msg_please_enter_valid_quantity), Toast.LENGTH_SHORT).show();
                    }
                });
                try {
                    dialog.show();
                } catch (Exception e) {
                }
                // This setting is applied after show, once the dialog window exists, to keep the
                // soft keyboard hidden while the keypad is in use.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            } else if (items.get(0).getRequire_mod() != null && items.get(0).getRequire_mod().equalsIgnoreCase("yes")) {
                Timber.tag("3641 items").v(items.get(0).getPrice());
                openModifierDialog(items.get(0), null, false);
            } else {
                Timber.tag("SCANDEBUG").v("next step of creating item in addbarcode item");
                // check the current tickets for this item and update its number if it's there
                for (int p = 0; p < mTicketList.size(); p++) {
                    if (mTicketList.get(p).getItem_name() != null) {
                        if (mTicketList.get(p).getItem_name().equals(items.get(0).getName()) && (mTicketList.get(p).getNew_item() != null && mTicketList.get(p).getNew_item().equals("new"))) {
                            newItem = mTicketList.get(p);
                            Timber.tag("SCANDEBUG").v("in loop we created an item from ticket list");
                        }
                    }
                }
                if (newItem == null) {
                    Timber.tag("SCANDEBUG").v("item was null going to use this to create item " + items.get(0));
                    ItemsPojo blah = items.get(0);
                    String price = blah.getPrice();
                    Timber.tag("SCANDEBUG").v("after casting to item price is " + price + " item is " + blah.toString());
                    sidesMax = Utils.parseInt(items.get(0).getSides());
                    doubleMax = Utils.parseInt(items.get(0).getDouble_());
                    comboMax = Utils.parseInt(items.get(0).getCombo());
                    TicketItem newTicketItem = new TicketItem();
                    float amount = 0;

                    newTicketItem.setItem_name(items.get(0).getName());
                    newTicketItem.setMenu_item_id(items.get(0).getMenu_item_id());
                    // When the item's price is null, getPriceTwo is used instead. Both price and
                    // price_per_unit are set from the same value.
                    if (items.get(0).getPrice() != null) {
                        amount = Utils.parseFloat(items.get(0).getPrice());
                    } else {
                        amount = Utils.parseFloat(items.get(0).getPriceTwo());
                    }

                    Timber.tag("MODDEBUG").v("setting price per unit 7");
                    newTicketItem.setPrice(String.format(Locale.US, "%.2f", amount));
                    newTicketItem.setPrice_per_unit(String.format(Locale.US, "%.2f", amount));
                    newTicketItem.setQuantity("1");
                    newTicketItem.setNew_item("new");
                    newTicketItem.setSides(0);
                    newTicketItem.setDouble(0);
                    newTicketItem.setCombo(0);
                    newTicketItem.setSidesCount(sidesMax);
                    newTicketItem.setDoubleCount(doubleMax);
                    newTicketItem.setComboCount(comboMax);
                    newTicketItem.setSidesReq(items.get(0).getSides_required());
                    newTicketItem.setDoubleReq(items.get(0).getDouble_required());
                    newTicketItem.setComboReq(items.get(0).getCombo_required());
                    newTicketItem.setModifiers(items.get(0).getModifiers());
                    newTicketItem.setArticle_type(items.get(0).getArticle_type());
                    newTicketItem.setAllergen(items.get(0).getAllergen());
                    newTicketItem.setCustom(items.get(0).getCustom());
                    newTicketItem.setSideLimit(items.get(0).getSides_limit());
                    newTicketItem.setToppings_max(items.get(0).getToppings_max());
                    newTicketItem.setMax_quantity(items.get(0).getMax_quantity());
                    newTicketItem.setTicket(items.get(0).getTicket());
                    Timber.tag("ORDERDEBUG").v("SETTING MOD LIST 5");
                    newTicketItem.setModifier_list("");
                    newTicketItem.setModifier_qty("");
                    newTicketItem.setMod_price("0");
                    newTicketItem.setMenu_id(items.get(0).getMenu_id());
                    Timber.tag("DDD3729").v("HERE");
                    Timber.tag("SCANDEBUG").v("item was null finished creating item, it is now : " + newTicketItem.toString());
                    Timber.e("ADDITEMDEBUG here 26");
                    mTicketList.add(newTicketItem);
                    int count = 0;
                    for (int p = 0; p < mTicketList.size(); p++) {
                        if (!mTicketList.get(p).isSeatHeader()) {
                            // This uses the same rule as the other ticket counts, with explicit
                            // null checks on quantity and ticket.
                            if (!TextUtils.isEmpty(mTicketList.get(p).getQuantity()) && mTicketList.get(p).getQuantity() != null && !mTicketList.get(p).getQuantity().equals("-") && (!TextUtils.isEmpty(mTicketList.get(p).getTicket()) && mTicketList.get(p).getTicket() != null && mTicketList.get(p).getTicket().equalsIgnoreCase("Yes"))) {
                                count += 1;
                            }
                        }
                    }
                    txtTicket.setText(getString(R.string.msg_ticket_space) + count);
                    payClickable = true;
                    Timber.tag("SENDBTN").v("3761");
                    Timber.d("989898 enable buttons 6");
                    enableButtons();
                } else {
                    int number = Integer.valueOf(newItem.getQuantity());
                    number += 1;
                    newItem.setQuantity(String.valueOf(number));
                }
            }
        } else {
            // This branch covers sessions that are neither retail nor restaurant. Unlike the other
            // matching loops, it has no null checks on item name or new_item before the equals
            // calls.
            for (int p = 0; p < mTicketList.size(); p++) {
                if (mTicketList.get(p).getItem_name().equals(items.get(0).getName()) && mTicketList.get(p).getNew_item().equals("new")) {
                    newItem = mTicketList.get(p);
                }
            }

            if (newItem == null) {
                sidesMax = Utils.parseInt(items.get(0).getSides());
                doubleMax = Utils.parseInt(items.get(0).getDouble_());
                comboMax = Utils.parseInt(items.get(0).getCombo());
                TicketItem newTicketItem = new TicketItem();
                // Without a price, this row is added at 0.00, since getPriceTwo is not consulted
                // on this path.
                float amount = 0;
                if (items.get(0).getPrice() != null) {
                    amount = Utils.parseFloat(items.get(0).getPrice());
                }
                newTicketItem.setItem_name(items.get(0).getName());
                newTicketItem.setMenu_item_id(items.get(0).getMenu_item_id());
                Timber.tag("MODDEBUG").v("setting price per unit 8");
                newTicketItem.setPrice_per_unit(String.format(Locale.US, "%.2f", amount));
                newTicketItem.setQuantity("1");
                newTicketItem.setNew_item("new");
                newTicketItem.setSidesCount(sidesMax);
                newTicketItem.setDoubleCount(doubleMax);
                newTicketItem.setComboCount(comboMax);
                newTicketItem.setModifiers(items.get(0).getModifiers());
                newTicketItem.setArticle_type(items.get(0).getArticle_type());
                newTicketItem.setAllergen(items.get(0).getAllergen());
                newTicketItem.setCustom(items.get(0).getCustom());
                newTicketItem.setSideLimit(items.get(0).getSides_limit());
                newTicketItem.setToppings_max(items.get(0).getToppings_max());
                newTicketItem.setMax_quantity(items.get(0).getMax_quantity());
                newTicketItem.setTicket(items.get(0).getTicket());
                newTicketItem.setMenu_id(items.get(0).getMenu_id());
                Timber.tag("DDD3777").v("HERE");
                Timber.e("ADDITEMDEBUG here 27");
                mTicketList.add(newTicketItem);
                int count = 0;
                for (int p = 0; p < mTicketList.size(); p++) {
                    if (!mTicketList.get(p).isSeatHeader()) {
                        if (!TextUtils.isEmpty(mTicketList.get(p).getQuantity()) && !mTicketList.get(p).getQuantity().equals("-") && (!TextUtils.isEmpty(mTicketList.get(p).getTicket()) && mTicketList.get(p).getTicket().equalsIgnoreCase("Yes"))) {
                            count += 1;
                        }
                    }
                }
                txtTicket.setText(getString(R.string.msg_ticket_space) + count);
                payClickable = true;
                Timber.tag("SENDBTN").v("3809");
                Timber.d("989898 enable buttons 7");
                enableButtons();
            } else {
                int number = Integer.valueOf(newItem.getQuantity());
                number += 1;
                newItem.setQuantity(String.valueOf(number));
            }
        }
        // This shared refresh runs after every branch, including those that only opened a dialog.
        // For those branches it simply redraws the current list.
        mItemAdapter.notifyDataSetChanged();
        if (secondaryDisplay != null) {
            secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);
        }

        // The cart badge sums the quantities of "new" rows, while the ticket label counts rows.
        // For example, one new row with quantity 3 shows 3 in the cart badge.
        if (txtCartItem != null) {
            int itemCount = 0;
            for (TicketItem item : mTicketList) {
                if (item.getNew_item() != null && item.getNew_item().equals("new")) {
                    itemCount = itemCount + Utils.parseInt(item.getQuantity());
                }
            }
            txtCartItem.setText("" + itemCount);
        }
        Timber.d("789789 calling set total 2");
        setTotal();
    }
}
