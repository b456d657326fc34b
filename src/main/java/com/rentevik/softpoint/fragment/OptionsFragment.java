/*
 * Shows an options dialog over a MenuActivity ticket that acts on the rows selected in that
 * activity's item adapter. init sorts the selection into unsent rows (new_item "New") and sent
 * rows, and reads the session settings and ticket status to enable or gray out each button. It
 * then wires the buttons to their actions: tagging unsent rows' comments, repeating sent rows as
 * new copies, voiding rows, firing the order, opening the seat dialog, or moving items or a credit
 * card payment to another ticket. The fragment keeps little state of its own and reads and writes
 * MenuActivity's public fields and item list, so it must be hosted by a MenuActivity. Item
 * transfer posts through DatapointService and reloads the ticket when the server answers with code
 * "1".
 */
package com.rentevik.softpoint.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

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
import com.rentevik.softpoint.pojo.menu.GlassPricePojo;
import com.rentevik.softpoint.pojo.menu.GlassPricesPojo;
import com.rentevik.softpoint.pojo.menu.GroupsPojo;
import com.rentevik.softpoint.pojo.menu.ItemsPojo;
import com.rentevik.softpoint.pojo.menu.MenusPojo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * All ticket data lives in the host activity, reached through getMenuActivity; the fields below
 * hold only the settings passed in, the two services and the payment chosen for transfer.
 */
public class OptionsFragment extends DialogFragment {
    /**
     * Created in onCreateView and used only by the item transfer request in
     * showTicketTransferDialog.
     */
    private DatapointService datapointService;
    /**
     * Gets an empty message with what 0 on each touch of the dialog window (see onResume); may be
     * null, in which case touches are not reported.
     */
    private Handler mDialogInteractionHandler;
    private SessionManager sessionManager;
    /**
     * Set by init when a closed ticket has a payment with a ticket id and tender type "credit
     * card". Once true it never resets, and the transfer button then moves that payment instead of
     * items.
     */
    boolean isPaymentToTransfer = false;
    /**
     * When true, init gives all eight option buttons the same fixed size.
     */
    private boolean sMode = false;
    /**
     * Id of the payment to transfer; if several payments match in init, the last one scanned wins.
     */
    String paymentId;

    /**
     * With this constructor the handler stays null and sMode false, which is also the state a
     * fragment re-created by the framework through its no-arg constructor ends up in.
     */
    public OptionsFragment() {
    }

    public OptionsFragment(Handler dialogInteractionHandler, boolean sMode) {
        mDialogInteractionHandler = dialogInteractionHandler;
        this.sMode = sMode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content view exists, so this
        // runs before anything is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.dialog_options, container, false);

        // Both services are set before init runs, because init reads session settings and the
        // transfer path uses the service.
        sessionManager = SessionManager.getInstance(getContext());
        datapointService = RetrofitFactory.getInstance().create(DatapointService.class);
        Timber.d(">>>>>>>>getting menu activity selected payment ______---> " + getMenuActivity().selectedPayments);
        init(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The listener returns false, so the touch still reaches the dialog's own handling; it
        // only reports the touch to the handler.
        getDialog().getWindow().getDecorView().setOnTouchListener((v, event) -> {
            if (mDialogInteractionHandler != null) {
                mDialogInteractionHandler.sendEmptyMessage(0);
            }
            return false;
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int heightPixels = displayMetrics.heightPixels;
        int widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;

        // Landscape screens are sized by their smaller side in dp. Example: 1920x1200 px at
        // density 2 gives 960x600 dp, min 600, so the width becomes (screenWidth / 10) * 9. The
        // integer division runs first, so 1925 px gives 192 * 9 = 1728. Landscape screens under
        // 600 dp, and square screens, keep the default dialog size.
        if (widthPixels > heightPixels) {
            float dpWidth = (float) widthPixels / density;
            float dpHeight = (float) heightPixels / density;
            float dp = Math.min(dpWidth, dpHeight);

            if (dp >= (float) 720) {
                getDialog().getWindow().setLayout((MenuActivity.getScreenWidth() / 10) * 7,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
            } else if (dp >= (float) 600) {
                getDialog().getWindow().setLayout((MenuActivity.getScreenWidth() / 10) * 9,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
            }
        } else if (heightPixels > widthPixels) {

            // Portrait always uses nine tenths of the screen width, whatever the density.
            getDialog().getWindow().setLayout((MenuActivity.getScreenWidth() / 10) * 9,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Height and width are raw layout param values, which Android reads as pixels. The cast must
     * match the button's real parent layout, or a ClassCastException is thrown. Any checklayout
     * other than "relative" or "linear" leaves the button unchanged.
     */
    private void resizeButton(Button v, int height, int width, String checklayout) {
        if (checklayout.equalsIgnoreCase("relative")) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
            params.height = height;
            params.width = width;
            v.setLayoutParams(params);
        } else if (checklayout.equalsIgnoreCase("linear")) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
            params.height = height;
            params.width = width;
            v.setLayoutParams(params);
        }
    }

    private void init(View rootView) {
        // isSentFound is true when at least one selected row was already sent. isUnsentFound is
        // true when at least one selected row is still "New". Together they decide which buttons
        // stay enabled.
        boolean isSentFound = false;
        boolean isUnsentFound = false;
        Button btnSeat = rootView.findViewById(R.id.btnSeat);
        Button btnFireOrder = rootView.findViewById(R.id.btnFire);
        Button btnTogo = rootView.findViewById(R.id.btnTogo);
        Button btnDontMake = rootView.findViewById(R.id.btnDontMake);
        Button btnRepeat = rootView.findViewById(R.id.btnRepeat);
        Button btnHold = rootView.findViewById(R.id.btnHold);
        Button btnVoid = rootView.findViewById(R.id.btnVoid);
        Button btnTransferItem = rootView.findViewById(R.id.btnTransfer);

        // Every call passes "linear", so each button's params have to be
        // LinearLayout.LayoutParams.
        if (sMode) {
            resizeButton(btnSeat, 50, 160, "linear");
            resizeButton(btnFireOrder, 50, 160, "linear");
            resizeButton(btnTogo, 50, 160, "linear");
            resizeButton(btnDontMake, 50, 160, "linear");
            resizeButton(btnRepeat, 50, 160, "linear");
            resizeButton(btnHold, 50, 160, "linear");
            resizeButton(btnVoid, 50, 160, "linear");
            resizeButton(btnTransferItem, 50, 160, "linear");
        }

        // Retail sessions hide the whole layoutButtons container and the seat button.
        if (sessionManager.isRetail()) {
            rootView.findViewById(R.id.layoutButtons).setVisibility(View.GONE);
            btnSeat.setVisibility(View.GONE);
        }

        // A row counts as sent when new_item is non-empty and is anything other than "New",
        // compared without case. Example: a selected row with new_item "old" sets isSentFound; a
        // selected "new" row does not.
        for (TicketItem item : getMenuActivity().mItemAdapter.dataAry) {
            if (!TextUtils.isEmpty(item.getNew_item()) && !TextUtils.isEmpty(item.getNew_item()) &&
                    !item.getNew_item().equalsIgnoreCase("New") && item.isSelected()) {
                isSentFound = true;
                break;
            }
        }

        // Seat is disabled in two cases. The first is an existing ticket with no guest count. The
        // second is a ticket not yet created whose order type isn't "Table" and whose
        // type_of_order is none of "Fast", "to go" or "togo". Example: a new "Table" order keeps
        // Seat enabled.
        if ((TextUtils.isEmpty(getMenuActivity().guestCount) && getMenuActivity().mTicketId != null)
                || (getMenuActivity().mTicketId == null && !getMenuActivity().orderType.equalsIgnoreCase("Table") &&
                !getMenuActivity().type_of_order.equalsIgnoreCase("Fast") &&
                !getMenuActivity().type_of_order.equalsIgnoreCase("to go") &&
                !getMenuActivity().type_of_order.equalsIgnoreCase("togo"))) {
            btnSeat.setEnabled(false);
            btnSeat.setTextColor(getResources().getColor(R.color.light_gray));
            btnSeat.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
        }

        // Same scan as above with the opposite test: a selected row whose new_item equals "New".
        for (TicketItem item : getMenuActivity().mItemAdapter.dataAry) {
            if (!TextUtils.isEmpty(item.getNew_item()) && !TextUtils.isEmpty(item.getNew_item()) &&
                    item.getNew_item().equalsIgnoreCase("New") && item.isSelected()) {
                isUnsentFound = true;
                break;
            }
        }


        // To go, Don't make and Hold only change comments on selected unsent rows (see
        // adjustItemComments), so they are grayed out when there are none.
        if (!isUnsentFound) {
            btnTogo.setEnabled(false);
            btnTogo.setTextColor(getResources().getColor(R.color.light_gray));
            btnTogo.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            btnDontMake.setEnabled(false);
            btnDontMake.setTextColor(getResources().getColor(R.color.light_gray));
            btnDontMake.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            btnHold.setEnabled(false);
            btnHold.setTextColor(getResources().getColor(R.color.light_gray));
            btnHold.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
        }

        // Fire stays available with nothing unsent only when the fire-order setting is not "no".
        if (!isUnsentFound && sessionManager.getFireOrder().equalsIgnoreCase("no")) {
            btnFireOrder.setEnabled(false);
            btnFireOrder.setTextColor(getResources().getColor(R.color.light_gray));
            btnFireOrder.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
        }


        // Selecting any sent row disables Fire. With no sent row selected, Transfer is disabled,
        // because it moves sent rows. The closed-ticket block below can turn Transfer back on for
        // a payment.
        if (isSentFound) {
            btnFireOrder.setEnabled(false);
            btnFireOrder.setTextColor(getResources().getColor(R.color.light_gray));
            btnFireOrder.setBackgroundColor(getResources().getColor(R.color.gray_pressed));

        } else {
            btnTransferItem.setEnabled(false);
            btnTransferItem.setTextColor(getResources().getColor(R.color.light_gray));
            btnTransferItem.setBackgroundColor(getResources().getColor(R.color.gray_pressed));

        }

        // A ticket not yet created and not a "Table" order can't be fired while the fire-order
        // setting is "no", even with unsent rows selected.
        if (getMenuActivity().mTicketId == null && !getMenuActivity().orderType.equalsIgnoreCase("Table") && sessionManager.getFireOrder().equalsIgnoreCase("no")) {
            btnFireOrder.setEnabled(false);
            btnFireOrder.setTextColor(getResources().getColor(R.color.light_gray));
            btnFireOrder.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
        }

        Timber.d(">>>>>>>>>>>>>>>>>>>>>>>>>>status %s", getMenuActivity().status);
        // On a closed ticket, Transfer is re-enabled for moving a credit card payment rather than
        // items.
        if (getMenuActivity().status != null && getMenuActivity().status.equalsIgnoreCase("closed")) {
            Timber.d(">>>>>>>>>>>>>>>>>>>>>>>>>>GOT CLOSED item adapter " + getMenuActivity().paymentsRecyclerViewAdapter + " selected postition " );

            for (int i = 0; i < getMenuActivity().paymentsRecyclerViewAdapter.mItemList.size(); i++) {
                TicketPayments payments = getMenuActivity().paymentsRecyclerViewAdapter.mItemList.get(i);
                // Each matching payment overwrites paymentId and fromOptionsPaymentTransferAmount,
                // so with two credit card payments the second one is the one offered.
                if (getMenuActivity().paymentsRecyclerViewAdapter.mItemList.get(i).getOmnivore_tickets_id() != null &&
                        payments.getOmnivore_tender_type().equalsIgnoreCase("credit card")) {
                    btnTransferItem.setEnabled(true);
                    btnTransferItem.setBackgroundColor(getResources().getColor(R.color.dark_red));
                    btnTransferItem.setTextColor(getResources().getColor(R.color.white));

                    isPaymentToTransfer = true;
                    paymentId = payments.getOmnivore_tickets_payments_id();

                    String amount = payments.getAmount();
                    getMenuActivity().fromOptionsPaymentTransferAmount = amount;
                    Timber.d(">>>>>payment amount from options fragment is " + amount);
                }

                // Once a payment matches, every later pass of the loop sets the activity flag
                // again; it is never cleared here.
                if (isPaymentToTransfer){
                    getMenuActivity().isPaymentTransfer = true;
                }
            }

        }

        // The options dialog closes before the seat dialog opens, so only one of them is on
        // screen.
        btnSeat.setOnClickListener(view -> {
            dismiss();
            Timber.tag("4040 TEST").v("=================");
            getMenuActivity().openSeatDialog(false);
        });
        // The three tags act as toggles on the comments of selected unsent rows; a second tap on
        // the same tag removes it.
        btnTogo.setOnClickListener(view -> adjustItemComments(getString(R.string.label_togo)));
        btnDontMake.setOnClickListener(view -> adjustItemComments(getString(R.string.label_dont_make)));
        btnHold.setOnClickListener(view -> adjustItemComments(getString(R.string.label_hold)));
        // The activity's fire dialog is shown first, then this dialog is dismissed.
        btnFireOrder.setOnClickListener(view -> {
            getMenuActivity().showFireOrderDialog(false, "");
            dismiss();
        });

        // Repeat only copies rows that were already sent, so it is grayed out when none is
        // selected.
        if (!isSentFound) {
            btnRepeat.setEnabled(false);
            btnRepeat.setTextColor(getResources().getColor(R.color.light_gray));
            btnRepeat.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
        }
        btnRepeat.setOnClickListener(view -> {
            // Copies are collected here and added after the loop, because adding to dataAry while
            // iterating it would throw ConcurrentModificationException.
            ArrayList<TicketItem> itemAryTemp = new ArrayList<>();
            for (TicketItem item : getMenuActivity().mItemAdapter.dataAry) {
                // The test is the same "sent and selected" test used for isSentFound.
                if (!TextUtils.isEmpty(item.getNew_item()) && item.isSelected() && !item.getNew_item().equalsIgnoreCase("New")) {
                    try {
                        Timber.d("+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++FOUND ITEM, its details are:\n "+ item.getPrice() + " "+item.getDiscountedPrice()+" "+item.getGlass_id());
                        Timber.d("+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++FOUND ITEM, its details 2 are:\n "+ item.toString());

                        // Each copy starts as an unsent, unselected single unit that keeps the
                        // source seat, whatever the source quantity was. Example: a sent row with
                        // quantity 3 is repeated as a new row with quantity 1.
                        TicketItem newItem = (TicketItem) item.clone();
                        newItem.setNew_item("new");
                        newItem.setSelected(false);
                        newItem.setSeats(item.getSeat());
                        newItem.setQuantity("1");
                        newItem.setRepeat(true);

                        // The original amount is copied only when the source has one, so a null
                        // never overwrites what the clone carried over.
                        if (item.getOriginal_amount() != null) {
                            newItem.setOriginal_amount(item.getOriginal_amount());
                        }
                        // Finds the first menu item, searching menus, then groups, then items,
                        // whose menu_item_id matches the row's id without case. That item supplies
                        // the glass price table. quit stops the two outer loops once a match is
                        // found; with no match, glassPrice stays null.
                        GlassPricePojo glassPrice = null;
                        boolean quit = false;
                        for (MenusPojo menu : Utils.getMenu().getMenus()) {
                            if (quit) {
                                break;
                            }
                            for (GroupsPojo group : menu.getGroups()) {
                                if (quit) {
                                    break;
                                }
                                for(ItemsPojo itemsPojo : group.getItems()) {
                                    if (itemsPojo.getMenu_item_id().equalsIgnoreCase(item.getMenu_item_id())) {
                                        glassPrice = itemsPojo.getGlass_price();
                                        quit = true;
                                        break;
                                    }
                                }
                            }
                        }
                        StringBuilder section = new StringBuilder();
                        // Both arrays stay null when the row has no item_modified JSON. The
                        // setters below are then skipped, while mod_section is still set, to "".
                        String[] special_instructions=null,prices=null;
                        if(item.getItem_modified()!=null) {
                            JSONArray mods = new JSONArray(item.getItem_modified());
                            // Both arrays are sized to the modifier count and filled by index j. A
                            // modifier that throws, or the weight break, leaves its slot empty, so
                            // the joined lists keep their positions.
                            special_instructions = new String[mods.length()];
                            prices = new String[mods.length()];
                            Arrays.fill(special_instructions, "");
                            Arrays.fill(prices, "");
                            // Each modifier is handled inside its own try, so a JSON error in one
                            // skips only the rest of that modifier and the scan goes on.
                            for (int j = 0; j < mods.length(); j++) {
                                JSONObject item1 = mods.getJSONObject(j);
                                try {
                                    // For a weight modifier the weight is the name without its
                                    // last space-separated word. Example: "1.5 lb" gives "1.5". A
                                    // name with no space makes substring throw, which the catch
                                    // below absorbs, and then the scan continues.
                                    if(item1.getString("type").equalsIgnoreCase("Weight")){
                                        String weightName = item1.getString("name");
                                        newItem.setWeight(weightName.substring(0, weightName.lastIndexOf(" ")));
                                        // a weight modifier ends the scan of the remaining modifiers
                                        break;
                                    }
                                    else if (item1.getString("type").equalsIgnoreCase("Glass")) {
                                        // For a glass modifier the unit price comes from the glass
                                        // price whose id equals the modifier id. With no table or
                                        // no matching id, the clone keeps its price. The glass id
                                        // is always copied.
                                        newItem.setGlassPrice(true);
                                        if(glassPrice!=null){
                                            List<GlassPricesPojo> mGlassPrices = glassPrice.getPrices();
                                            for (int k = 0; k<mGlassPrices.size();k++) {
                                                String pricesID = mGlassPrices.get(k).getId();
                                                if(pricesID.equals(item1.getString("id"))){
                                                    newItem.setPrice_per_unit(mGlassPrices.get(k).getValue());
                                                    break;
                                                }
                                            }
                                        }
                                        newItem.setGlass_id(item1.getString("id"));

                                    }
                                    // getString throws when a key is missing, which skips the
                                    // section and price for this modifier and leaves its slots "".
                                    String special = item1.getString("special_instruction");
                                    if(!TextUtils.isEmpty(special)) {
                                        special_instructions[j] = "" + special;
                                    }
                                    else {
                                        special_instructions[j]="";
                                    }
                                    String sectionNow = item1.getString("section");
                                    // The section list keeps one slot per modifier, even when a
                                    // modifier has no section. An empty first section seeds ",",
                                    // and each later empty one appends ",". A non-empty section
                                    // joins without an extra comma only while the text is all
                                    // commas. Example: sections "A", "", "B" give "A", then "A,",
                                    // then "A,,B". Sections "", "X" give ",", then ",X".
                                    if(section.toString().equals("")) {
                                        if(!TextUtils.isEmpty(sectionNow)) {
                                            section = new StringBuilder(sectionNow);
                                        } else {
                                            section = new StringBuilder(",");
                                        }
                                    }
                                    else {
                                        if(!TextUtils.isEmpty(sectionNow)) {
                                            if(section.toString().matches(",+")) {
                                                section.append(sectionNow);
                                            } else {
                                                section.append(",").append(sectionNow);
                                            }
                                        }
                                        else {
                                            section.append(",");
                                        }
                                    }
                                    // Stored modifier prices are per unit. A line with quantity
                                    // above 1 is divided back. Example: price "6.00" with quantity
                                    // "3" gives 2.0, written as "2.00". Locale.US keeps the
                                    // decimal point a dot, so the comma-joined list below stays
                                    // splittable.
                                    Double price = Utils.parseDouble(item1.getString("price"))  ;
                                    if(Utils.SafeInt(item1.getString("quantity"))>1) {

                                        price = price/Utils.SafeInt(item1.getString("quantity"));
                                    }
                                    prices[j] = String.format(Locale.US, "%.2f", price);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // section is never null at this point, so mod_section is always set, to ""
                        // when no modifier had a section.
                        if(section != null) {
                            newItem.setMod_section(section.toString());
                        }
                        // The joined lists keep one entry per modifier. Example: specials "", "no
                        // ice" give ",no ice".
                        if(special_instructions != null) {
                            newItem.setMod_special(TextUtils.join(",", special_instructions));
                        }
                        if(prices != null) {
                            newItem.setMod_price(TextUtils.join(",", prices));
                        }
                        Timber.d("+++++++++++++++++++++++++++++++++++++++++just added item " + newItem.toString());
                        itemAryTemp.add(newItem);
                        Timber.tag("SENDBTN").v("4149");
                        // The activity's buttons are refreshed after each copied row, before the
                        // copies are in the list.
                        getMenuActivity().enableButtons();
                    } catch (Exception e) {
                        Timber.d("+++++++++++++++++++++++++++++++++++++++++just added item exception");

                        e.printStackTrace();
                    }
                }
            }
            // The dialog closes first, then the copies are appended to the end of the list and
            // shown.
            dismiss();
            getMenuActivity().mItemAdapter.dataAry.addAll(itemAryTemp);
            getMenuActivity().mItemAdapter.notifyDataSetChanged();
            // Subtotal, tax, total and balance are recomputed as after adding an item.
            getMenuActivity().setTotal();
        });

        btnVoid.setOnClickListener(view -> {
            // With the cancel-payment setting "yes" the void runs at once. Otherwise the manager
            // access dialog is shown, and its handler starts the void when it gets any message.
            if (sessionManager.getCancelPayment().equalsIgnoreCase("yes")) {
                voidItems();
            } else {
                getMenuActivity().showManagerAccessDialog(false, true, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        voidItems();
                    }
                });
            }
        });
        // The activity loads the open tickets first and sends a message to this handler when done.
        // Only after that does the transfer choose between moving the stored payment and moving
        // the selected sent rows.
        btnTransferItem.setOnClickListener(view -> getMenuActivity().getOpenTickets(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (isPaymentToTransfer){
                    getMenuActivity().showPaymentTransferDialog(paymentId);
                    getMenuActivity().isPaymentTransfer = true;
                    Timber.d(">>>>>>>passing payment id " + paymentId);
                    // This calls the fragment lifecycle method directly rather than dismiss; the
                    // payment transfer dialog is opened by the activity.
                    onDestroyView();
                }
                else {
                    Timber.d(">>>>>>should not see this");
                    // Builds a comma-separated list of the selected sent rows' ticket item ids
                    // with no trailing comma. Example: ids 11 and 12 give "11,12". If nothing
                    // qualifies the list is "".
                    StringBuilder selectedItemIds = new StringBuilder();
                    for (TicketItem item : getMenuActivity().mItemAdapter.dataAry) {
                        if (!TextUtils.isEmpty(item.getNew_item()) && !item.getNew_item().equalsIgnoreCase("New") && item.isSelected()) {
                            if (selectedItemIds.toString().equals("")) {
                                selectedItemIds.append(item.getOmnivore_tickets_items_id());
                            } else {
                                selectedItemIds.append(",").append(item.getOmnivore_tickets_items_id());
                            }
                        }
                    }
                    showTicketTransferDialog(selectedItemIds.toString());
                }
            }
        }));
    }

    /**
     * Toggles tag in the comments of selected unsent rows. An empty comment becomes the tag. A
     * comment holding the tag loses it. Any other comment gets ",tag" appended. Example: "Togo"
     * plus Hold gives "Togo,Hold", and Hold again gives " Togo" through removeElementFromArray.
     */
    private void adjustItemComments(String tag) {
        Timber.d("8877 adjust item comments called should remove or add "+tag);
        for (TicketItem item : getMenuActivity().mItemAdapter.dataAry) {
            Timber.d("887788 TICKET ITEM WILL ONLY PASS IF "+item.getNew_item()+" = new "+" and isSelected = "+item.isSelected());
            if (!TextUtils.isEmpty(item.getNew_item()) && item.getNew_item().equalsIgnoreCase("New") && item.isSelected()) {
                if (TextUtils.isEmpty(item.getItem_comment())) {

                    item.setItem_comment(tag);

                } else if (item.getItem_comment().contains(tag)) {
                    Timber.d("8877 adjust item comments, item comment contains, should remove it "+tag);
                    String[] tempArray;
                    // A comment with no comma becomes a one-element array so it goes through the
                    // same matching loop.
                    if(item.getItem_comment().contains(",")) {
                        tempArray = item.getItem_comment().split(",");
                        Timber.d("8877 adjust item comments,comments contains , it is split to "+tempArray);

                    }
                    else{
                        tempArray = new String[]{item.getItem_comment().trim()};
                        Timber.d("8877 adjust item comments,comments doesn't contain , it is set to "+tempArray);
                    }

                    for (int i = 0; i < tempArray.length; i++) {
                        if(tempArray[i].trim().equalsIgnoreCase(tag)) {
                            Timber.d("88778877 about to remove "+tempArray[i]);
                            // The whole array is rebuilt from tempArray, so if the tag occurs
                            // twice both copies go, and the second call gives the same result as
                            // the first.
                            item.setItem_comment(removeElementFromArray(tempArray, tag));
                        }
                    }

                } else {
                    item.setItem_comment(item.getItem_comment()+","+tag);
                }
            }
            Timber.d("8877 hitting else for item "+item);
        }
        // The adapter is refreshed once after all rows are updated, then the options dialog
        // closes.
        getMenuActivity().mItemAdapter.notifyDataSetChanged();
        dismiss();
    }

    /**
     * Keeps each element whose trimmed text differs from element, ignoring case, prefixes it with
     * a space and joins the result through List.toString. Example: ["A", "B", "C"] without "B"
     * gives list [" A", " C"], whose text "[ A,  C]" loses its brackets and then has each comma
     * widened, giving " A,   C". Brackets inside an element are stripped as well.
     */
    public static String removeElementFromArray(String[] arr, String element) {
        Timber.d("887788 remove element called for "+element);
        ArrayList aryList = new ArrayList<String>();
        // An empty input array, or one where every element matched, returns "".
        if (arr.length == 0) {
            return "";
        }
        for (int i = 0; i < arr.length; i++) {
            if (!arr[i].trim().equalsIgnoreCase(element)){
                Timber.d("88778877 adding to list "+arr[i]);
                aryList.add(" "+arr[i]);
            }
        }
        Timber.d("88778877 list after removal is "+aryList);
        if(aryList.isEmpty()){
            return "";
        }
        String newAry = aryList.toString().replace("[", "").replace("]", "").replace(",",", ");
        Timber.d("88778877 returning the string separated list"+newAry);
        return newAry;
    }

    /**
     * Both passes work only on selected items. Unsent ("New") items are removed locally at their
     * full line total. Sent ("old") items go through subItem, and the totals drop by the full line plus
     * that item's tax.
     */
    final void voidItems() {

        // Nothing changes unless the user confirms with Yes; No only closes the prompt.
        new AlertDialog.Builder(getContext(), R.style.AlertStyle)
                .setMessage(getString(R.string.label_void_message))
                .setPositiveButton(getString(R.string.label_yes), (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    // First pass: selected unsent rows are only removed locally, since they were
                    // never sent.
                    ArrayList<TicketItem> itemsToCancel = new ArrayList<>();
                    for (TicketItem item : getMenuActivity().mItemAdapter.dataAry) {
                        if (!TextUtils.isEmpty(item.getNew_item())
                                && item.isSelected()
                                && item.getNew_item().equalsIgnoreCase("New")) {
                            itemsToCancel.add(item);
                        }
                    }
                    if (itemsToCancel.size() > 0) {
                        getMenuActivity().mItemAdapter.dataAry.removeAll(itemsToCancel);
                        boolean isSelected = false;
                        // Checks whether any remaining row is still selected, to decide whether
                        // the activity's Discount and Option buttons stay enabled.
                        for (int position = 0; position < getMenuActivity().mItemAdapter.dataAry.size(); position++) {
                            if (getMenuActivity().mItemAdapter.dataAry.get(position).isSelected()) {
                                isSelected = true;
                            }
                        }
                        if (isSelected) {
                            getMenuActivity().btnDiscount.setEnabled(true);
                            getMenuActivity().btnDiscount.setTextColor(getResources().getColor(R.color.white));
                            getMenuActivity().btnDiscount.setBackgroundColor(getResources().getColor(R.color.orange));
                            getMenuActivity().btnDiscount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_discount, 0, 0);
                            getMenuActivity().btnOption.setEnabled(true);
                            getMenuActivity().btnOption.setTextColor(getResources().getColor(R.color.white));
                            getMenuActivity().btnOption.setBackgroundColor(getResources().getColor(R.color.orange));
                            // The Option button icon depends on the session's softpoint type: the
                            // options icon for "Restaurant", the cancel icon otherwise. The
                            // disabled branch below picks between the same two in their disabled
                            // form.
                            if (sessionManager.getSoftPointType().equalsIgnoreCase("Restaurant")) {
                                getMenuActivity().btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_options, 0, 0);
                            } else {
                                getMenuActivity().btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel, 0, 0);
                            }
                        } else {
                            getMenuActivity().btnDiscount.setEnabled(false);
                            getMenuActivity().btnDiscount.setTextColor(getResources().getColor(R.color.light_gray));
                            getMenuActivity().btnDiscount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                            getMenuActivity().btnDiscount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_discount_disabled, 0, 0);
                            getMenuActivity().btnOption.setEnabled(false);
                            getMenuActivity().btnOption.setTextColor(getResources().getColor(R.color.light_gray));
                            getMenuActivity().btnOption.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                            if (sessionManager.getSoftPointType().equalsIgnoreCase("Restaurant")) {
                                getMenuActivity().btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_options_disabled, 0, 0);
                            } else {
                                getMenuActivity().btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel_disabled, 0, 0);
                            }
                        }
                        // When exactly two rows remain and at least one of them has no menu item
                        // id, the whole list is emptied.
                        if (getMenuActivity().mItemAdapter.dataAry.size() == 2) {
                            boolean fixerNeeded = false;
                            for (int j = 0; j < getMenuActivity().mItemAdapter.dataAry.size(); j++) {
                                if (TextUtils.isEmpty(getMenuActivity().mItemAdapter.dataAry.get(j).getMenu_item_id())) {
                                    fixerNeeded = true;
                                }
                            }
                            if (fixerNeeded) {
                                getMenuActivity().mItemAdapter.dataAry.clear();
                                getMenuActivity().mItemAdapter.notifyDataSetChanged();
                            }
                        }
                        // Subtotal, tax, total and balance are recomputed as after adding an item.
                        getMenuActivity().setTotal();
                    }
                    // Each voided unsent row adds 1 back to the local on-hand count for its menu
                    // item, whatever the row's quantity.
                    for (TicketItem item : itemsToCancel) {
                        getMenuActivity().countingOnHand.AddLocalCountOnHand(item.getMenu_item_id(),
                                1, getMenuActivity().mMenuAdapter);
                    }
                    // The same list is reused to collect the sent rows of the second pass.
                    itemsToCancel.clear();
                    // position is the row's index in the list after the first pass removals. Rows
                    // found here are only removed after the loop, so the indices stay valid while
                    // subItem is called.
                    int position = -1;
                    for (TicketItem item : getMenuActivity().mItemAdapter.dataAry) {
                        position++;
                        if (!TextUtils.isEmpty(item.getNew_item()) &&
                                item.isSelected() &&
                                item.getNew_item().equalsIgnoreCase("old")) {
                            getMenuActivity().subItem(item.getOmnivore_tickets_items_id(), item.getQuantity(),
                                    item.getOmnivore_tickets_items_id(), position);
                            itemsToCancel.add(item);
                            // The sent-item pass subtracts the price of the full quantity. Tax
                            // is tax1 plus tax2 per unit, with each field counted only when
                            // it is non-empty, times the quantity.
                            float itemSubTotal = getMenuActivity().calculateTotals(item, item.getQuantity());
                            // The totals are read back from the text views, so they must hold
                            // plain numbers such as "28.00", the form the %.2f formatting writes
                            // here. Example: subtotal 28.00, tax 3.00 and total 31.00, voiding a
                            // row whose calculateTotals gives 10.00 with tax1 0.40, tax2 0.10 and
                            // quantity 2. Tax is 1.00, so the views become 18.00, 2.00 and 20.00.
                            float subTotal = Float.valueOf(getMenuActivity().txtSubTotal.getText().toString());
                            subTotal -= itemSubTotal;
                            getMenuActivity().txtSubTotal.setText(String.format(Locale.US, "%.2f", subTotal));
                            float itemTaxTotal = 0;
                            if (!TextUtils.isEmpty(item.getTax1_amount())) {
                                itemTaxTotal += Utils.parseDouble(item.getTax1_amount());
                            }
                            if (!TextUtils.isEmpty(item.getTax2_amount())) {
                                itemTaxTotal += Utils.parseDouble(item.getTax2_amount());
                            }
                            itemTaxTotal *= Utils.parseInt(item.getQuantity());
                            float itemFinalTotal = itemSubTotal + itemTaxTotal;
                            float finalTotal = Float.valueOf(getMenuActivity().txtTotal.getText().toString());
                            finalTotal -= itemFinalTotal;
                            getMenuActivity().txtTotal.setText(String.format(Locale.US, "%.2f", finalTotal));
                            // The balance is set to the new total, not reduced from its previous
                            // value.
                            getMenuActivity().tv_balance.setText("" + String.format(Locale.US, "%.2f", finalTotal));
                            float total = Float.valueOf(getMenuActivity().txtTax.getText().toString());
                            total -= itemTaxTotal;
                            getMenuActivity().txtTax.setText(String.format(Locale.US, "%.2f", total));
                        }
                    }
                    // Sent rows leave the local list only after all of them were passed to
                    // subItem; the button state is then refreshed as in the first pass.
                    if (itemsToCancel.size() > 0) {
                        getMenuActivity().mItemAdapter.dataAry.removeAll(itemsToCancel);
                        getMenuActivity().mItemAdapter.notifyDataSetChanged();
                        boolean isSelected = false;
                        for (int index = 0; index < getMenuActivity().mItemAdapter.dataAry.size(); index++) {
                            if (getMenuActivity().mItemAdapter.dataAry.get(index).isSelected()) {
                                isSelected = true;
                            }
                        }
                        if (isSelected) {
                            getMenuActivity().btnDiscount.setEnabled(true);
                            getMenuActivity().btnDiscount.setTextColor(getResources().getColor(R.color.white));
                            getMenuActivity().btnDiscount.setBackgroundColor(getResources().getColor(R.color.orange));
                            getMenuActivity().btnDiscount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_discount, 0, 0);
                            getMenuActivity().btnOption.setEnabled(true);
                            getMenuActivity().btnOption.setTextColor(getResources().getColor(R.color.white));
                            getMenuActivity().btnOption.setBackgroundColor(getResources().getColor(R.color.orange));
                            if (sessionManager.getSoftPointType().equalsIgnoreCase("Restaurant")) {
                                getMenuActivity().btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_options, 0, 0);
                            } else {
                                getMenuActivity().btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel, 0, 0);
                            }
                        } else {
                            getMenuActivity().btnDiscount.setEnabled(false);
                            getMenuActivity().btnDiscount.setTextColor(getResources().getColor(R.color.light_gray));
                            getMenuActivity().btnDiscount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                            getMenuActivity().btnDiscount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_discount_disabled, 0, 0);
                            getMenuActivity().btnOption.setEnabled(false);
                            getMenuActivity().btnOption.setTextColor(getResources().getColor(R.color.light_gray));
                            getMenuActivity().btnOption.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                            if (sessionManager.getSoftPointType().equalsIgnoreCase("Restaurant")) {
                                getMenuActivity().btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_options_disabled, 0, 0);
                            } else {
                                getMenuActivity().btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel_disabled, 0, 0);
                            }
                        }
                    }
                    // Runs after both passes, including when nothing was selected.
                    dismiss();
                    getMenuActivity().mItemAdapter.notifyDataSetChanged();
                })
                .setNegativeButton(getString(R.string.label_no), (dialogInterface, i) -> dialogInterface.dismiss())
                .show();
    }

    /**
     * Needs a non-empty orderList, filled by getOpenTickets before this runs; otherwise only a
     * toast is shown. The spinner lists orderList in its order, so the selected position indexes
     * straight into it.
     */
    final void showTicketTransferDialog(final String selectedItemIds) {
        if (getMenuActivity().orderList != null && getMenuActivity().orderList.size() > 0) {
            final Dialog dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_payment_transfer);
            dialog.setCancelable(true);
            final Spinner spinner = dialog.findViewById(R.id.spinnerTicket);
            ArrayAdapter spinnerAdapter =
                    new ArrayAdapter<>(getContext(), R.layout.spinner_item, getMenuActivity().orderList);
            spinnerAdapter.setDropDownViewResource(R.layout.spinner_item_menu);
            spinner.setAdapter(spinnerAdapter);

            Button btnUpdate = dialog.findViewById(R.id.btnUpdate);
            btnUpdate.setOnClickListener(view -> {
                // The ticket currently open (mUniqueId) can't be the target; picking it only shows
                // a toast and keeps the dialog open.
                if (getMenuActivity() != null && getMenuActivity().orderList != null && getMenuActivity().orderList.size() > 0 &&
                        getMenuActivity().orderList.get(spinner.getSelectedItemPosition()).getOmnivore_tickets_id().equals(getMenuActivity().mUniqueId)) {
                    Toast.makeText(getContext(), getString(R.string.msg_please_select_diferent_ticket), Toast.LENGTH_SHORT).show();
                    return;
                }
                ((SoftPointBaseActivity) getActivity()).showProgressDialogFragment(getString(R.string.msg_trasfering));
                // Sends the token, location id, the comma-separated item ids, the chosen ticket id
                // and the terminal id. The reply body is a JSON string read below.
                datapointService.posTransferItems(sessionManager.getAPIToken(), sessionManager.getLocationId(), selectedItemIds,
                        getMenuActivity().orderList.get(spinner.getSelectedItemPosition()).getOmnivore_tickets_id(), sessionManager.getTermialID()).
                        enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                Utils.getResponseTime(response, getContext());
                                ((SoftPointBaseActivity) getActivity()).closeProgressDialog();
                                // A response that isn't successful only closes the progress
                                // dialog, and both dialogs stay open.
                                if (response.isSuccessful()) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.body());
                                        // Only ResponseCode "1" closes both dialogs and reloads
                                        // the ticket. The server message is shown and the
                                        // activity's transfer flag set for any parsed reply,
                                        // success or not.
                                        if (jsonObject.getString("ResponseCode").equals("1")) {
                                            dialog.dismiss();
                                            dismiss();
                                            Timber.tag("OrderDetails----").v(String.valueOf(Thread.currentThread().getStackTrace()[2].getLineNumber()));
                                            getMenuActivity().loadTicketDetail();
                                        }
                                        // The message goes through getTranslation, so a known
                                        // label is shown in its menu_labels form.
                                        Toast.makeText(getContext(), getTranslation(jsonObject.getString("ResponseMessage")), Toast.LENGTH_LONG).show();
                                        getMenuActivity().globalTranferItemFlag = true;
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                ((SoftPointBaseActivity) getActivity()).closeProgressDialog();
                            }
                        });
            });
            dialog.show();
        } else {
            Toast.makeText(getContext(), R.string.label_no_tickets_available, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks the label up in menu_labels_eu without case and returns the entry at the same index in
     * menu_labels. Example: a match at index 3 returns menu_labels[3]. The input is returned
     * unchanged when no entry matches or menu_labels has no entry at that index.
     */
    public String getTranslation(String labelToTranlate) {
        String[] menuLabelEU = getContext().getResources().getStringArray(R.array.menu_labels_eu);
        String[] menuLabel = getContext().getResources().getStringArray(R.array.menu_labels);
        for (int i = 0; menuLabelEU.length > i; i++) {
            if (menuLabelEU[i].equalsIgnoreCase(labelToTranlate)) {
                if (menuLabel.length > i) {
                    return menuLabel[i];
                } else {
                    return labelToTranlate;
                }
            }
        }
        return labelToTranlate;
    }

    /**
     * Casts the context, so hosting this dialog outside a MenuActivity throws ClassCastException.
     * While the fragment is detached, getContext returns null and so does this method.
     */
    final MenuActivity getMenuActivity() {
        return (MenuActivity) getContext();
    }
}
