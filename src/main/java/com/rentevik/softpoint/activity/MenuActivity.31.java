package com.rentevik.softpoint.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.adapters.UpsellingAdapter;
import com.rentevik.softpoint.common.CountOnHand;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.menu.GlobalModifiersCategoryPojo;
import com.rentevik.softpoint.pojo.menu.ItemsPojo;
import com.rentevik.softpoint.pojo.menu.MenusPojo;
import com.rentevik.softpoint.pojo.menu.ModifierDetailPojo;
import com.rentevik.softpoint.pojo.menu.ModifiersPojo;
import com.rentevik.softpoint.widget.InteractiveDialog;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {

    static final String TAG;

    @BindView(value = R.id.items)
    public RecyclerView mItemView;

    @BindView(value = R.id.txtTicket)
    public TextView txtTicket;



    private Dialog comboDialog;

    @BindView(value = R.id.btnOptions)
    public Button btnOption;



    public MenuItemAdapter mMenuAdapter;



    public ArrayList<TicketItem> mTicketList;

    public ItemAdapter mItemAdapter;


    private MenusPojo mMenuListDrinks;


    @BindView(R.id.edtSearch) EditText edtSearch;

    public boolean isCombo;



    private boolean isUpsellingVisible;
    private UpsellingAdapter upsellingAdapter;
    public String softpointType;

    public String orderType;
    public String comboFlag;


    Map<String, GlobalModifiersCategoryPojo> global_modifiers;

    GlobalModifiersCategoryPojo globalModObj;

    public int mSelectedMenuRow;
    public int mSelectedRow;



    boolean sideCounter;
    boolean doubleCounter;
    boolean comboCounter;
    public boolean payClickable;

    private boolean isModifierOpen;

    /**
     * Builds and shows the modifier dialog for a menu item, then writes the chosen modifiers back
     * onto the ticket item when Finish is pressed. When added_item is null a new TicketItem is
     * made from the menu item. When added_item is given, the caller must also pass at least one
     * isAddExtra flag, because the Finish handler reads isAddExtra[0].
     */
    public void openModifierDialog(ItemsPojo item, final TicketItem added_item, boolean ...isAddExtra) {
        Timber.d("sidesdebug: calling show modifier");
        debug("IN","MODIFIER");
        // Resets the per-dialog state first. The fields below are shared by every dialog this
        // method opens, so values left over from the previous item would otherwise leak into this
        // one.
        sizeFractional = "";
        selectedFractional = "Full";
        isSubstituteMode = false;
        isIncludedSelected = false;
        mSelectedIncludedMod = null;
        mCurrentGroup = "";

        try {
                // Guards against re-entry only while this method is running. The finally block
                // clears the flag as soon as the dialog is built, so it does not stay set while
                // the dialog is on screen.
                if (!isModifierOpen) {
                    isModifierOpen = true;

                    modSelection = -1;

                    tempModList.clear();
                    tempDefaultModList.clear();

                    Log.d("MOD_DEBUG", "tempModList:" + tempModList.toString());
                    Log.d("MOD_DEBUG", "tempDefaultModList:" + tempDefaultModList.toString());
                    // Every counter starts at zero. The Finish checks compare them against zero,
                    // so a count left over from an earlier item would let a required double or
                    // combo pass.
                    sidesCount = 0;
                    sidesCount = 0;
                    doubleCount = 0;
                    comboCount = 0;
                    toppingCount = 0;
                    isDefaultComboAdded = false;
                    isDefaultSidesAdded = false;
                    isDefaultTempAdded = false;

                    // The per-item limits come from strings, and Utils.parseInt turns them into
                    // ints.
                    sidesMax = Utils.parseInt(item.getSides());
                    doubleMax = Utils.parseInt(item.getDouble_());
                    comboMax = Utils.parseInt(item.getCombo());
                    // maxToppings is kept as the raw string from the item and is not parsed here.
                    maxToppings = item.getToppings_max();
                    debug("Mod List", item.getModifiers());
                    // Records whether any TEMPERATURE, SIDES or COMBO group already has an
                    // included ("Yes") option. Finish treats such a default as satisfying the
                    // matching requirement.
                    for (ModifiersPojo menuGroups : item.getModifiers()) {
                        Timber.d("sidesdebug: got a mod its type is " + menuGroups.getType());
                        // TEMPERATURE and SIDES are tested as alternatives. COMBO is tested
                        // separately, so a group is still checked for COMBO even after the
                        // TEMPERATURE or SIDES tests have run.
                        if (!TextUtils.isEmpty(menuGroups.getType()) && menuGroups.getType().equalsIgnoreCase("TEMPERATURE")) {
                            for (ModifierDetailPojo mods : menuGroups.getDetail()) {
                                Timber.tag(TAG).d("openModifierDialog1: " + mods.getIncluded());
                                if (!TextUtils.isEmpty(mods.getIncluded()) && mods.getIncluded().equalsIgnoreCase("Yes")) {
                                    isDefaultTempAdded = true;
                                    break;
                                }
                            }
                        } else if (!TextUtils.isEmpty(menuGroups.getType()) && menuGroups.getType().equalsIgnoreCase("SIDES")) {
                            for (ModifierDetailPojo mods : menuGroups.getDetail()) {
                                Timber.tag(TAG).d("openModifierDialog2: " + mods.getIncluded());
                                if (!TextUtils.isEmpty(mods.getIncluded()) && mods.getIncluded().equalsIgnoreCase("Yes")) {
                                    isDefaultSidesAdded = true;
                                    break;
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(menuGroups.getType()) && menuGroups.getType().equalsIgnoreCase("COMBO")) {
                            for (ModifierDetailPojo mods : menuGroups.getDetail()) {
                                Timber.tag(TAG).d("openModifierDialog3: " + mods.getIncluded());
                                if (!TextUtils.isEmpty(mods.getIncluded()) && mods.getIncluded().equalsIgnoreCase("Yes")) {
                                    isDefaultComboAdded = true;
                                    break;
                                }
                            }
                        }
                    }
                    Timber.tag(TAG).d("openModifierDialog: " + isDefaultTempAdded + "" + isDefaultSidesAdded + "" + isDefaultComboAdded);

                    // An existing ticket line is edited in place. Only a fresh item gets its
                    // fields copied from the menu item below.
                    if (added_item != null) {
                        newItem = added_item;
                        Timber.tag(TAG).d("added item value is: " + newItem.toString());
                    } else {
                        Timber.tag(TAG).d("added item value is null: ");
                        newItem = new TicketItem();

                        newItem.setItem_name(item.getName());
                        newItem.setMenu_item_id(item.getMenu_item_id());
                        float price = 0.0F;

                        // With no price the item is priced at 0.00.
                        if (item.getPrice() != null) {
                            Timber.tag("MODDEBUG").v("item price was not null --  price " + item.getPrice());
                            price = Utils.parseFloat(item.getPrice());
                        }
                        Timber.tag("13629 #######").v(String.valueOf(price));
                        Timber.tag("MODDEBUG").v("setting price per unit 14 to " + price);
                        // Locale.US keeps a dot as the decimal separator whatever the device
                        // locale is, for example 3.5 becomes "3.50". Price and unit price start
                        // out equal.
                        newItem.setPrice_per_unit(String.format(Locale.US, "%.2f", price));
                        newItem.setPrice(String.format(Locale.US, "%.2f", price));
                        newItem.setQuantity("1");
                        newItem.setNew_item("new");
                        // These store the maximum number of sides, doubles and combos allowed, not
                        // the counts selected. The selected counts are written at Finish.
                        newItem.setSidesCount(sidesMax);
                        newItem.setDoubleCount(doubleMax);
                        newItem.setComboCount(comboMax);
                        newItem.setModifiers(item.getModifiers());

                        newItem.setArticle_type(item.getArticle_type());
                        newItem.setAllergen(item.getAllergen());
                        newItem.setCustom(item.getCustom());
                        newItem.setSideLimit(item.getSides_limit());
                        newItem.setToppings_max(item.getToppings_max());

                        newItem.setMax_quantity(item.getMax_quantity());
                        newItem.setTicket(item.getTicket());
                        newItem.setFire_item_priority(item.getFire_item_priority());
                        newItem.setGlass_price(item.getGlass_price());
                        newItem.setMenu_id(item.getMenu_id());
                        Timber.tag(TAG).d("added item value is now: " + newItem + "\n***************************");
                    }

                    // The allergen step runs for both new and edited items.
                    addAllergenIfRequired(newItem, item);


                    final Dialog mods = new InteractiveDialog(this, R.style.Cust_Dialog, mDialogInteractionHandler);
                    mods.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    // Returning the stock count on dismiss or cancel. A Dialog keeps only one
                    // dismiss listener, and the listener set near the end of this method takes the
                    // place of this one.
                    mods.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            countingOnHand.DiscountLocalCountOnHand(item.getMenu_item_id(), false, false, mMenuAdapter);
                        }
                    });

                    mods.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            countingOnHand.DiscountLocalCountOnHand(item.getMenu_item_id(), false, false, mMenuAdapter);

                        }
                    });
                    mods.setContentView(R.layout.modifiers_display);
                    mods.setCancelable(true);

                    final LinearLayout layoutModifiers = mods.findViewById(R.id.layoutModifier);
                    final LinearLayout layoutGlobalModifiers = mods.findViewById(R.id.layoutGlobalModifier);
                    final TextView txtTitle = mods.findViewById(R.id.title);


                    cats = mods.findViewById(R.id.mod_groups);
                    // In sMode the dialog takes 95% of the screen in each direction. On a 1280 px
                    // wide screen that is 1216 px, and the group column gets 10%, which is 128 px.
                    if (sMode) {
                        mods.getWindow().getAttributes();
                        mods.getWindow().setLayout((int) (getScreenWidth() * 0.95),
                                (int) (getScreenHeight() * 0.95));
                        ViewGroup.LayoutParams params = cats.getLayoutParams();
                        params.width = (int) (getScreenWidth() * 0.10);
                        cats.requestLayout();
                    } else {

                        // Outside sMode only screens up to 1250 px wide are resized here. Wider
                        // screens keep the layout size until the density-based sizing at the end
                        // of this method.
                        if (getScreenWidth() <= 1250) {
                            mods.getWindow().setLayout((int) (getScreenWidth() * 0.90), (int) (getScreenHeight() * 0.90));
                        }
                    }
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
                    cats.setLayoutManager(layoutManager);

                    layoutSize = mods.findViewById(R.id.layoutSize);
                    checkBox1 = mods.findViewById(R.id.check1);
                    checkBox2 = mods.findViewById(R.id.check2);
                    checkBox3 = mods.findViewById(R.id.check3);
                    checkBox4 = mods.findViewById(R.id.check4);

                    // The four checkbox listeners share one pattern. Each detaches the other three
                    // while it changes their state, so that one setChecked call does not set off
                    // the other listeners in a loop. It reattaches them before returning.
                    check1ChangeListener = new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                            checkBox2.setOnCheckedChangeListener(null);
                            checkBox3.setOnCheckedChangeListener(null);
                            checkBox4.setOnCheckedChangeListener(null);

                            // sizeChanged is set by the size handler just before the boxes are
                            // reset. The first tap after a size change makes the tapped box the
                            // only checked one, and later taps follow the Half and Quarter rules.
                            if (sizeChanged) {
                                sizeChanged = false;
                                checkBox1.setChecked(true);
                                checkBox2.setChecked(false);
                                checkBox3.setChecked(false);
                                checkBox4.setChecked(false);
                            } else {
                                // Only an uncheck is handled here. Checking a box simply leaves it
                                // checked.
                                if (!isChecked) {
                                    // In Half mode, unchecking box 1 while box 2 is off checks
                                    // both boxes again (whole). If box 2 is on, box 1 stays
                                    // checked and box 2 is cleared, so the tap selects the left
                                    // half.
                                    if (sizeFractional.equalsIgnoreCase("Half")) {
                                        if (!checkBox2.isChecked()) {
                                            checkBox1.setChecked(true);
                                            checkBox2.setChecked(true);
                                        } else {
                                            checkBox1.setChecked(true);
                                            checkBox2.setChecked(false);
                                        }
                                    } else if (sizeFractional.equalsIgnoreCase("Quarter")) {
                                        // In Quarter mode, if every other box is off, all four are
                                        // checked again. If every other box is on, only this box
                                        // is kept. Any mixed state is left as the user set it.
                                        if (!checkBox2.isChecked() && !checkBox3.isChecked() && !checkBox4.isChecked()) {
                                            checkBox1.setChecked(true);
                                            checkBox2.setChecked(true);
                                            checkBox3.setChecked(true);
                                            checkBox4.setChecked(true);
                                        } else if (checkBox2.isChecked() && checkBox3.isChecked() && checkBox4.isChecked()) {
                                            checkBox1.setChecked(true);
                                            checkBox2.setChecked(false);
                                            checkBox3.setChecked(false);
                                            checkBox4.setChecked(false);
                                        }
                                    }
                                }
                            }
                            Timber.tag(TAG).d("onClick: checkBox1 - " + checkBox1.isChecked() + " - " + "checkBox2 - " + checkBox2.isChecked());
                            // Only boxes 1 and 2 decide between Full and Half. The quarter
                            // listeners below never change selectedFractional.
                            if (checkBox1.isChecked() && checkBox2.isChecked()) {
                                selectedFractional = "Full";
                            } else {
                                selectedFractional = "Half";
                            }


                            checkBox2.setOnCheckedChangeListener(check2ChangeListener);
                            checkBox3.setOnCheckedChangeListener(check3ChangeListener);
                            checkBox4.setOnCheckedChangeListener(check4ChangeListener);

                            // The list is redrawn so that it reflects the new fraction.
                            mModifierAdapter.notifyDataSetChanged();
                        }
                    };

                    check2ChangeListener = new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                            checkBox1.setOnCheckedChangeListener(null);
                            checkBox3.setOnCheckedChangeListener(null);
                            checkBox4.setOnCheckedChangeListener(null);

                            // This is the same as the box 1 listener with the roles of box 1 and
                            // box 2 swapped. Unchecking box 2 while box 1 is on keeps the right
                            // half.
                            if (sizeChanged) {
                                sizeChanged = false;
                                checkBox2.setChecked(true);
                                checkBox1.setChecked(false);
                                checkBox3.setChecked(false);
                                checkBox4.setChecked(false);
                            } else {
                                if (!isChecked) {
                                    if (sizeFractional.equalsIgnoreCase("Half")) {
                                        if (!checkBox1.isChecked()) {
                                            checkBox1.setChecked(true);
                                            checkBox2.setChecked(true);
                                        } else {
                                            checkBox1.setChecked(false);
                                            checkBox2.setChecked(true);
                                        }
                                    } else if (sizeFractional.equalsIgnoreCase("Quarter")) {
                                        if (!checkBox1.isChecked() && !checkBox3.isChecked() && !checkBox4.isChecked()) {
                                            checkBox1.setChecked(true);
                                            checkBox2.setChecked(true);
                                            checkBox3.setChecked(true);
                                            checkBox4.setChecked(true);
                                        } else if (checkBox1.isChecked() && checkBox3.isChecked() && checkBox4.isChecked()) {
                                            checkBox1.setChecked(false);
                                            checkBox2.setChecked(true);
                                            checkBox3.setChecked(false);
                                            checkBox4.setChecked(false);
                                        }
                                    }
                                }
                            }
                            Timber.tag(TAG).d("onClick: checkBox1 - " + checkBox1.isChecked() + " - " + "checkBox2 - " + checkBox2.isChecked());
                            if (checkBox1.isChecked() && checkBox2.isChecked()) {
                                selectedFractional = "Full";
                            } else {
                                selectedFractional = "Half";
                            }

                            checkBox1.setOnCheckedChangeListener(check1ChangeListener);
                            checkBox3.setOnCheckedChangeListener(check3ChangeListener);
                            checkBox4.setOnCheckedChangeListener(check4ChangeListener);

                            mModifierAdapter.notifyDataSetChanged();
                        }
                    };

                    check3ChangeListener = new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                            checkBox1.setOnCheckedChangeListener(null);
                            checkBox2.setOnCheckedChangeListener(null);
                            checkBox4.setOnCheckedChangeListener(null);

                            // Boxes 3 and 4 only take part in Quarter mode. They do not update
                            // selectedFractional or redraw the modifier list.
                            if (sizeChanged) {
                                sizeChanged = false;
                                checkBox3.setChecked(true);
                                checkBox1.setChecked(false);
                                checkBox2.setChecked(false);
                                checkBox4.setChecked(false);
                            } else {
                                if (!isChecked) {
                                    if (sizeFractional.equalsIgnoreCase("Quarter")) {
                                        if (!checkBox1.isChecked() && !checkBox2.isChecked() && !checkBox4.isChecked()) {
                                            checkBox1.setChecked(true);
                                            checkBox2.setChecked(true);
                                            checkBox3.setChecked(true);
                                            checkBox4.setChecked(true);
                                        } else if (checkBox1.isChecked() && checkBox2.isChecked() && checkBox4.isChecked()) {
                                            checkBox1.setChecked(false);
                                            checkBox2.setChecked(false);
                                            checkBox3.setChecked(true);
                                            checkBox4.setChecked(false);
                                        }
                                    }
                                }
                            }

                            checkBox1.setOnCheckedChangeListener(check1ChangeListener);
                            checkBox2.setOnCheckedChangeListener(check2ChangeListener);
                            checkBox4.setOnCheckedChangeListener(check4ChangeListener);
                        }
                    };

                    check4ChangeListener = new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                            checkBox1.setOnCheckedChangeListener(null);
                            checkBox2.setOnCheckedChangeListener(null);
                            checkBox3.setOnCheckedChangeListener(null);

                            if (sizeChanged) {
                                sizeChanged = false;
                                checkBox4.setChecked(true);
                                checkBox1.setChecked(false);
                                checkBox2.setChecked(false);
                                checkBox3.setChecked(false);
                            } else {
                                if (!isChecked) {
                                    if (sizeFractional.equalsIgnoreCase("Quarter")) {
                                        if (!checkBox1.isChecked() && !checkBox2.isChecked() && !checkBox3.isChecked()) {
                                            checkBox1.setChecked(true);
                                            checkBox2.setChecked(true);
                                            checkBox3.setChecked(true);
                                            checkBox4.setChecked(true);
                                        } else if (checkBox1.isChecked() && checkBox2.isChecked() && checkBox3.isChecked()) {
                                            checkBox1.setChecked(false);
                                            checkBox2.setChecked(false);
                                            checkBox3.setChecked(false);
                                            checkBox4.setChecked(true);
                                        }
                                    }
                                }
                            }
                            checkBox1.setOnCheckedChangeListener(check1ChangeListener);
                            checkBox2.setOnCheckedChangeListener(check2ChangeListener);
                            checkBox3.setOnCheckedChangeListener(check3ChangeListener);
                        }
                    };

                    // The group adapter reports a size choice through message.what (0 for whole, 1
                    // for halves, 2 for quarters). The boxes are shown, tagged and checked with
                    // their listeners detached, so that the reset does not count as a user tap.
                    final ModifierGroupAdapter groupAdapter = new ModifierGroupAdapter(mDisplayModifierGroupList, item.getCustom(), new Handler() {

                        @Override
                        public void handleMessage(Message message) {
                            layoutSize.setVisibility(View.VISIBLE);
                            sizeChanged = true;
                            checkBox1.setOnCheckedChangeListener(null);
                            checkBox2.setOnCheckedChangeListener(null);
                            checkBox3.setOnCheckedChangeListener(null);
                            checkBox4.setOnCheckedChangeListener(null);

                            // 0: whole, 1: halves, 2: quarters
                            switch (message.what) {
                                // For a whole item the listeners are left detached, so box 1
                                // cannot be toggled and sizeChanged stays set.
                                case 0:
                                    checkBox1.setVisibility(View.VISIBLE);

                                    checkBox1.setChecked(true);
                                    checkBox1.setButtonDrawable(R.drawable.circle_check);
                                    // The tags ("", "H1", "H2", "Q1" to "Q4") label which portion
                                    // each box stands for.
                                    checkBox1.setTag("");
                                    checkBox2.setVisibility(View.GONE);
                                    checkBox3.setVisibility(View.GONE);
                                    checkBox4.setVisibility(View.GONE);
                                    break;
                                case 1:
                                    checkBox1.setVisibility(View.VISIBLE);

                                    checkBox1.setChecked(true);
                                    checkBox1.setButtonDrawable(R.drawable.circle_left_half_selector);
                                    checkBox1.setTag("H1");
                                    checkBox2.setVisibility(View.VISIBLE);
                                    checkBox2.setButtonDrawable(R.drawable.circle_right_half_selector);
                                    checkBox2.setTag("H2");
                                    checkBox2.setChecked(true);
                                    checkBox3.setVisibility(View.GONE);
                                    checkBox4.setVisibility(View.GONE);
                                    checkBox1.setOnCheckedChangeListener(check1ChangeListener);
                                    checkBox2.setOnCheckedChangeListener(check2ChangeListener);
                                    break;
                                case 2:
                                    checkBox1.setVisibility(View.VISIBLE);
                                    checkBox1.setButtonDrawable(R.drawable.circle_top_left_selector);
                                    checkBox1.setTag("Q1");
                                    checkBox1.setChecked(true);
                                    checkBox2.setVisibility(View.VISIBLE);
                                    checkBox2.setButtonDrawable(R.drawable.circle_top_right_selector);
                                    checkBox2.setTag("Q2");
                                    checkBox2.setChecked(true);
                                    checkBox3.setVisibility(View.VISIBLE);
                                    checkBox3.setButtonDrawable(R.drawable.circle_bottom_left_selector);
                                    checkBox3.setTag("Q3");
                                    checkBox3.setChecked(true);
                                    checkBox4.setVisibility(View.VISIBLE);
                                    checkBox4.setButtonDrawable(R.drawable.circle_bottom_right_selector);
                                    checkBox4.setTag("Q4");
                                    checkBox4.setChecked(true);
                                    checkBox1.setOnCheckedChangeListener(check1ChangeListener);
                                    checkBox2.setOnCheckedChangeListener(check2ChangeListener);
                                    checkBox3.setOnCheckedChangeListener(check3ChangeListener);
                                    checkBox4.setOnCheckedChangeListener(check4ChangeListener);
                                    break;
                            }


                        }
                    });

                    // what 1 shows the substitute-modifier title and what 0 shows the plain
                    // substitute title. Other values leave the title as it is.
                    groupAdapter.setSubstituteCallback(new Handler() {

                        @Override
                        public void handleMessage(Message msg) {
                            switch (msg.what) {
                                case 1:
                                    txtTitle.setText(getString(R.string.msg_modifers_sub));
                                    break;
                                case 0:
                                    txtTitle.setText(getString(R.string.title_substitute));
                                    break;
                            }

                        }
                    });
                    cats.setAdapter(groupAdapter);

                    final EditText edtSearch = mods.findViewById(R.id.edtSearch);
                    debug("SEGMENT", "EDIT SEARCHs");
                    if (sMode) {
                        resizeEditText(edtSearch, 40, 200, "relative");
                    }
                    edtSearch.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                            // A non-empty search rebuilds the group column. Which list it searches
                            // depends on which panel is visible: the item's own modifiers or the
                            // global modifiers.
                            if (!TextUtils.isEmpty(charSequence)) {
                                edtSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_clear, 0);

                                if (layoutModifiers.getVisibility() == View.VISIBLE) {
                                    try {
                                        // The shared group list is cleared and filled again on
                                        // every keystroke.
                                        mDisplayModifierGroupList.clear();

                                        for (ModifiersPojo modifier_pojo : item.getModifiers()) {
                                            if (modifier_pojo.getDetail() != null && modifier_pojo.getDetail().size() > 0) {

                                                // For custom items, each Size option is listed as
                                                // its own row named "Size - <option>" with priority
                                                // "0". Size rows are never filtered by the search
                                                // text.
                                                if (item.getCustom().equalsIgnoreCase("Yes") && modifier_pojo.getType().equalsIgnoreCase("Size")) {
                                                    for (ModifierDetailPojo child : modifier_pojo.getDetail()) {

                                                        child.setSelectedItem(false);
                                                        child.setOriginal_name(modifier_pojo.getType());
                                                        child.setName(modifier_pojo.getType() + " - " + child.getModifier());
                                                        child.setFree_of_charge(modifier_pojo.getFree_of_charge());

                                                        child.setSpecial(child.getModifier());
                                                        child.setPriority("0");

                                                        mDisplayModifierGroupList.add(child);
                                                    }
                                                } else {
                                                    for (ModifierDetailPojo child : modifier_pojo.getDetail()) {
                                                        // A group gets one header row when at least one of
                                                        // its options contains the search text
                                                        // (case-insensitive) and is allowed for this order
                                                        // type. Options marked delivery "no" are hidden for
                                                        // delivery orders, and options marked togo "no" are
                                                        // hidden for "togo" and "to go" orders. The break
                                                        // stops after the first match, so each group is
                                                        // added at most once.
                                                        if (child.getModifier().toLowerCase().contains(charSequence.toString().toLowerCase()) && !(type_of_order.equalsIgnoreCase("delivery") && child.getDelivery().equalsIgnoreCase("no")) && !((type_of_order.equalsIgnoreCase("togo") || type_of_order.equalsIgnoreCase("to go")) && child.getTogo().equalsIgnoreCase("no"))) {
                                                            ModifierDetailPojo group_head = new ModifierDetailPojo();
                                                            group_head.setName(modifier_pojo.getType());
                                                            group_head.setSelectedItem(false);
                                                            // An empty priority sorts as "0".
                                                            group_head.setPriority(TextUtils.isEmpty(modifier_pojo.getPriority()) ? "0" : modifier_pojo.getPriority());
                                                            group_head.setTaxable(child.getTaxable());
                                                            mDisplayModifierGroupList.add(group_head);
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        if (mDisplayModifierGroupList.size() > 0) {
                                            // Groups are sorted by numeric priority in ascending
                                            // order. With priorities "2", "", "1" the order
                                            // becomes "", "1", "2".
                                            Collections.sort(mDisplayModifierGroupList, (o1, o2) -> Integer.compare(Utils.parseInt(o1.getPriority()), Utils.parseInt(o2.getPriority())));
                                            Timber.tag("HEREITIS").v("14218");
                                            // The first remaining group is selected and its
                                            // options are shown, filtered by the search text.
                                            mDisplayModifierGroupList.get(0).setSelectedItem(true);
                                            groupAdapter.notifyChange(mDisplayModifierGroupList);

                                            mModifierAdapter.setSearch(charSequence.toString());
                                            mModifierAdapter.getFilter().filter(mDisplayModifierGroupList.get(0).getName());
                                            mModifierAdapter.notifyDataSetChanged();
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    // Global search adds one header per modifier type that has at
                                    // least one option allowed for the order type. The option grid
                                    // is filtered to the search text within the first type.
                                    itemGlobalModifiers.clear();
                                    if (global_modifiers.containsKey(item.getArticle_type())) {
                                        globalModObj = global_modifiers.get(item.getArticle_type());
                                        List<ModifierDetailPojo> modifiersList = new ArrayList<>();
                                        if (globalModObj.getNumber_of_modifiers() > 0) {
                                            for (String modifierType : getGlobalModTypes(globalModObj)) {
                                                for (ModifierDetailPojo modifiers : getAllGlobalModsOfType(globalModObj, modifierType)) {
                                                    if (!((type_of_order.equalsIgnoreCase("delivery") && modifiers.getDelivery().equalsIgnoreCase("no")) || ((type_of_order.equalsIgnoreCase("togo") || type_of_order.equalsIgnoreCase("to go")) && modifiers.getTogo().equalsIgnoreCase("no")))) {

                                                        ModifierDetailPojo group_head = new ModifierDetailPojo();

                                                        group_head.setName(modifierType);
                                                        group_head.setSelectedItem(false);

                                                        modifiersList.add(group_head);

                                                        break;
                                                    }
                                                }
                                            }

                                        }
                                        if (modifiersList.size() > 0) {
                                            Timber.tag("HEREITIS").v("14260");
                                            modifiersList.get(0).setSelectedItem(true);
                                            ModifierGlobalGroupAdapter mModifierGlobalGroupAdapter = new ModifierGlobalGroupAdapter(modifiersList, MenuActivity.this);

                                            // The filter is applied to the option adapter that
                                            // already exists. This path does not create a new one.
                                            mModifierGlobalAdapter.setSearchString(charSequence.toString());

                                            mModifierGlobalAdapter.getFilter().filter(modifiersList.get(0).getName());

                                            globalGroup = mods.findViewById(R.id.mod_global_groups);
                                            globalGroup.setLayoutManager(new LinearLayoutManager(MenuActivity.this));
                                            globalGroup.setAdapter(mModifierGlobalGroupAdapter);

                                            // The refresh is posted so that it runs after the new
                                            // group adapter has been attached.
                                            globalGroup.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mModifierGlobalAdapter.notifyDataSetChanged();
                                                }
                                            });

                                        }
                                    }
                                }
                            } else {
                                // An empty search restores the full group list, with no text
                                // filter, for the visible panel.
                                if (layoutModifiers.getVisibility() == View.VISIBLE) {
                                    edtSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                    try {
                                        mDisplayModifierGroupList.clear();

                                        for (ModifiersPojo modifier_pojo : item.getModifiers()) {
                                            if (modifier_pojo.getDetail() != null && modifier_pojo.getDetail().size() > 0) {
                                                if (item.getCustom().equalsIgnoreCase("Yes") && modifier_pojo.getType().equalsIgnoreCase("Size")) {
                                                    for (ModifierDetailPojo child : modifier_pojo.getDetail()) {

                                                        child.setSelectedItem(false);
                                                        child.setOriginal_name(modifier_pojo.getType());
                                                        child.setName(modifier_pojo.getType() + " - " + child.getModifier());
                                                        child.setFree_of_charge(modifier_pojo.getFree_of_charge());

                                                        child.setSpecial(child.getModifier());
                                                        child.setPriority("0");

                                                        mDisplayModifierGroupList.add(child);
                                                    }
                                                } else {
                                                    // Without a search, every group that has options
                                                    // gets a header, including groups whose options are
                                                    // all excluded for this order type.
                                                    ModifierDetailPojo group_head = new ModifierDetailPojo();
                                                    group_head.setName(modifier_pojo.getType());
                                                    group_head.setSelectedItem(false);
                                                    group_head.setPriority(TextUtils.isEmpty(modifier_pojo.getPriority()) ? "0" : modifier_pojo.getPriority());
                                                    mDisplayModifierGroupList.add(group_head);
                                                }
                                            }
                                        }
                                        Collections.sort(mDisplayModifierGroupList, (o1, o2) -> Integer.compare(Utils.parseInt(o1.getPriority()), Utils.parseInt(o2.getPriority())));
                                        // When a temperature is required, the TEMPERATURE group is
                                        // preselected.
                                        if (!TextUtils.isEmpty(item.getRequire_temperature()) && item.getRequire_temperature().equalsIgnoreCase("yes")) {
                                            for (int g = 0; g < mDisplayModifierGroupList.size(); g++) {
                                                if (mDisplayModifierGroupList.get(g).getName().equalsIgnoreCase("TEMPERATURE")) {
                                                    Timber.tag("HEREITIS").v("14316");
                                                    mDisplayModifierGroupList.get(g).setSelectedItem(true);
                                                    break;
                                                }
                                            }
                                        } else if (!item.getCustom().equalsIgnoreCase("Yes")) {
                                            Timber.tag("HEREITIS").v("14323");
                                            mDisplayModifierGroupList.get(0).setSelectedItem(true);
                                        }
                                        Timber.tag("HEREITIS").v("14328");
                                        // Group 0 is selected regardless of the branches above, so
                                        // with a required temperature both group 0 and TEMPERATURE
                                        // can be marked. An empty list throws here and the catch
                                        // below swallows it.
                                        mDisplayModifierGroupList.get(0).setSelectedItem(true);
                                        groupAdapter.notifyChange(mDisplayModifierGroupList);

                                        mModifierAdapter.setSearch("");

                                        mModifierAdapter.getFilter().filter(mDisplayModifierGroupList.get(0).getName());
                                        mModifierAdapter.notifyDataSetChanged();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    // This rebuilds the global panel. Only the first modifier type
                                    // has its options loaded into the grid.
                                    itemGlobalModifiers.clear();
                                    if (global_modifiers.containsKey(item.getArticle_type())) {
                                        globalModObj = global_modifiers.get(item.getArticle_type());
                                        List<ModifierDetailPojo> modifiersList = new ArrayList<>();
                                        if (globalModObj.getNumber_of_modifiers() > 0) {
                                            for (String modifierType : getGlobalModTypes(globalModObj)) {
                                                ModifierDetailPojo group_head = new ModifierDetailPojo();
                                                group_head.setName(modifierType);
                                                group_head.setSelectedItem(false);
                                                modifiersList.add(group_head);
                                                if (modifiersList.size() == 1) {
                                                    modifiersList.get(0).setSelectedItem(true);
                                                    for (ModifierDetailPojo modifiers : getAllGlobalModsOfType(globalModObj, modifierType)) {
                                                        if (!((type_of_order.equalsIgnoreCase("delivery") && modifiers.getDelivery().equalsIgnoreCase("no")) || ((type_of_order.equalsIgnoreCase("togo") || type_of_order.equalsIgnoreCase("to go")) && modifiers.getTogo().equalsIgnoreCase("no")))) {
                                                            modifiers.setSelectedItem(false);
                                                            modifiers.setOriginal_name(modifiers.getModifier());
                                                            modifiers.setName(modifiers.getModifier());
                                                            itemGlobalModifiers.add(modifiers);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        ModifierGlobalGroupAdapter mModifierGlobalGroupAdapter = new ModifierGlobalGroupAdapter(modifiersList, MenuActivity.this);
                                        globalGroup = mods.findViewById(R.id.mod_global_groups);
                                        globalGroup.setLayoutManager(new LinearLayoutManager(MenuActivity.this));
                                        globalGroup.setAdapter(mModifierGlobalGroupAdapter);

                                        mModifierGlobalAdapter = new ModifierGlobalAdapter(itemGlobalModifiers, MenuActivity.this, mods);
                                        gridGlobalModifier = mods.findViewById(R.id.global_modifiers);
                                        gridGlobalModifier.setAdapter(mModifierGlobalAdapter);

                                    }
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });
                    // tapping the clear icon at the right end empties the search field
                    edtSearch.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_UP) {

                                // Index 2 of the compound drawables is the right-hand drawable,
                                // which is the clear icon set while text is present.
                                if (edtSearch.getCompoundDrawables()[2] != null) {

                                    if (event.getRawX() >= (edtSearch.getRight() - edtSearch.getCompoundDrawables()[2].getBounds().width())) {
                                        edtSearch.setText("");
                                        edtSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                                        // Returning true consumes the tap, so it does not also
                                        // move the cursor.
                                        return true;
                                    }
                                }
                            }
                            return false;
                        }
                    });


                    // This is the first fill of the global panel, done only when global modifiers
                    // exist for this article type. The first type is preselected and only its
                    // options allowed for the order type go into the grid.
                    itemGlobalModifiers.clear();
                    if (global_modifiers.containsKey(item.getArticle_type())) {
                        globalModObj = global_modifiers.get(item.getArticle_type());
                        List<ModifierDetailPojo> modifiersList = new ArrayList<>();
                        if (globalModObj.getNumber_of_modifiers() > 0) {
                            for (String modifierType : getGlobalModTypes(globalModObj)) {
                                ModifierDetailPojo group_head = new ModifierDetailPojo();
                                group_head.setName(modifierType);
                                group_head.setSelectedItem(false);
                                modifiersList.add(group_head);
                                if (modifiersList.size() == 1) {
                                    modifiersList.get(0).setSelectedItem(true);
                                    for (ModifierDetailPojo modifiers : getAllGlobalModsOfType(globalModObj, modifierType)) {
                                        if (!((type_of_order.equalsIgnoreCase("delivery") && modifiers.getDelivery().equalsIgnoreCase("no")) || ((type_of_order.equalsIgnoreCase("togo") || type_of_order.equalsIgnoreCase("to go")) && modifiers.getTogo().equalsIgnoreCase("no")))) {
                                            modifiers.setSelectedItem(false);
                                            modifiers.setOriginal_name(modifiers.getModifier());
                                            modifiers.setName(modifiers.getModifier());
                                            itemGlobalModifiers.add(modifiers);
                                        }
                                    }
                                }
                            }

                        }
                        ModifierGlobalGroupAdapter mModifierGlobalGroupAdapter = new ModifierGlobalGroupAdapter(modifiersList, MenuActivity.this);
                        globalGroup = mods.findViewById(R.id.mod_global_groups);
                        globalGroup.setLayoutManager(new LinearLayoutManager(MenuActivity.this));
                        globalGroup.setAdapter(mModifierGlobalGroupAdapter);

                        mModifierGlobalAdapter = new ModifierGlobalAdapter(itemGlobalModifiers, MenuActivity.this, mods);
                        gridGlobalModifier = mods.findViewById(R.id.global_modifiers);
                        gridGlobalModifier.setAdapter(mModifierGlobalAdapter);

                    }

                    ImageButton btnModSub = mods.findViewById(R.id.btnSub);
                    mModifierView = mods.findViewById(R.id.modifiers);



                    Timber.tag("MODDEBUG").v("about to create mod adapter with item "+item.toString());

                    // The adapter takes the item's full modifier list, the custom flag and the
                    // sides limit, together with the dialog.
                    mModifierAdapter = new ModifierAdapter(mDisplayModifierList,
                            MenuActivity.this, item.getModifiers(), item.getCustom(), item.getSides_limit(), mods);
                    mModifierAdapter.seModifierCallback(new Handler() {

                        @Override
                        public void handleMessage(Message message) {
                            // 0 shows the substitute title. 2 leaves substitute mode and restores
                            // the normal title. 3 moves on to the next group.
                            switch (message.what) {
                                case 0:
                                    txtTitle.setText(getString(R.string.title_substitute));
                                    break;
                                case 2:
                                    btnModSub.setSelected(false);
                                    txtTitle.setText(getString(R.string.msg_modifers));
                                    break;
                                case 3:
                                    // move on to the group after the selected one (the first group if none is selected)
                                    int highlight_index = 0;
                                    for (int i = 0; i < mDisplayModifierGroupList.size(); i++) {
                                        if (mDisplayModifierGroupList.get(i).isSelectedItem()) {
                                            highlight_index = i;
                                            break;
                                        }
                                    }

                                    // Nothing happens when the selected group is already the last
                                    // one. The next group is chosen by clicking its row's first
                                    // child, so the group adapter's own click handling runs.
                                    if (highlight_index < mDisplayModifierGroupList.size() - 1) {
                                        LinearLayout childLinearLayout = (LinearLayout) layoutManager.findViewByPosition(highlight_index + 1);
                                        if (childLinearLayout.getChildAt(0) != null) {
                                            childLinearLayout.getChildAt(0).performClick();
                                        }
                                    }
                                    break;
                            }
                        }
                    });
                    mModifierView.setAdapter(mModifierAdapter);

                    selected_default_mods = 0;
                    for (ModifiersPojo modifier : item.getModifiers()) {
                        if (modifier.getDetail() != null && modifier.getDetail().size() > 0) {
                            mDisplayModifierGroupList.addAll(modifier.getDetail());
                        }
                    }
                    // modifiersList ends up holding the options of the first usable group. It
                    // stays empty if setup fails or the item is custom.
                    List<ModifierDetailPojo> modifiersList = new ArrayList<>();

                    int value = 0;
                    try {
                        mDisplayModifierGroupList.clear();

                        for (ModifiersPojo modifier : item.getModifiers()) {
                            // included_default counts the options marked as included ("yes") in
                            // this group. It is stored on the header as the group's number of
                            // preselected modifiers.
                            int included_default = 0;
                            if (modifier.getDetail() != null) {
                                for (ModifierDetailPojo detailPojo : modifier.getDetail()) {
                                    if (detailPojo.getIncluded().equalsIgnoreCase("yes")) {
                                        included_default++;
                                    }
                                }
                            }
                            // ALLERGEN groups and groups without a type or options get no header.
                            if (modifier.getDetail() != null && modifier.getDetail().size() > 0 && !TextUtils.isEmpty(modifier.getType()) && !modifier.getType().equalsIgnoreCase("ALLERGEN")) {

                                if (item.getCustom().equalsIgnoreCase("Yes") && modifier.getType().equalsIgnoreCase("Size")) {
                                    for (ModifierDetailPojo child : modifier.getDetail()) {
                                        child.setSelectedItem(false);
                                        child.setOriginal_name(modifier.getType());
                                        child.setName(modifier.getType() + " - " + child.getModifier());
                                        child.setFree_of_charge(modifier.getFree_of_charge());

                                        child.setSpecial(child.getModifier());
                                        child.setPriority("0");

                                        mDisplayModifierGroupList.add(child);
                                    }

                                } else {
                                    ModifierDetailPojo group_head = new ModifierDetailPojo();
                                    group_head.setName(modifier.getType());
                                    group_head.setSelectedItem(false);
                                    group_head.setMax_allowed(modifier.getMax_allowed());
                                    group_head.setMin_allowed(modifier.getMin_allowed());
                                    group_head.setFree_of_charge(modifier.getFree_of_charge());
                                    group_head.setPriority(TextUtils.isEmpty(modifier.getPriority()) ? "0" : modifier.getPriority());
                                    group_head.setSelected_mods(included_default + "");

                                    mDisplayModifierGroupList.add(group_head);
                                }

                            }
                        }
                        System.out.println("123123123 modlist group is " + mDisplayModifierGroupList);
                        // Sorting by priority decides which group is first, and so which group is
                        // selected by default.
                        Collections.sort(mDisplayModifierGroupList, (o1, o2) -> Integer.compare(Utils.parseInt(o1.getPriority()), Utils.parseInt(o2.getPriority())));

                        if (!TextUtils.isEmpty(item.getRequire_temperature()) && item.getRequire_temperature().equalsIgnoreCase("yes")) {
                            for (int g = 0; g < mDisplayModifierGroupList.size(); g++) {
                                if (mDisplayModifierGroupList.get(g).getName().equalsIgnoreCase("TEMPERATURE")) {
                                    Timber.tag("HEREITIS").v("14529");
                                    value = g;
                                    mDisplayModifierGroupList.get(g).setSelectedItem(true);
                                    if (mDisplayModifierGroupList.get(g).getMax_allowed() != null) {
                                        // group_maxAllowed and group_minAllowed follow the
                                        // selected group. -1 means the group sets no limit. The
                                        // values are parsed with Integer.valueOf, so a non-numeric
                                        // value throws and is caught below.
                                        group_maxAllowed = Integer.valueOf(mDisplayModifierGroupList.get(g).getMax_allowed());
                                    } else {
                                        group_maxAllowed = -1;
                                    }

                                    if (mDisplayModifierGroupList.get(g).getMin_allowed() != null) {
                                        group_minAllowed = Integer.valueOf(mDisplayModifierGroupList.get(g).getMin_allowed());
                                    } else {
                                        group_minAllowed = -1;
                                    }
                                    break;
                                }
                            }
                        } else if (!item.getCustom().equalsIgnoreCase("Yes")) {
                            Timber.tag("HEREITIS").v("14536");
                            mDisplayModifierGroupList.get(0).setSelectedItem(true);
                            if (mDisplayModifierGroupList.get(0).getMax_allowed() != null) {
                                group_maxAllowed = Integer.valueOf(mDisplayModifierGroupList.get(0).getMax_allowed());
                            } else {
                                group_maxAllowed = -1;
                            }

                            if (mDisplayModifierGroupList.get(0).getMin_allowed() != null) {
                                group_minAllowed = Integer.valueOf(mDisplayModifierGroupList.get(0).getMin_allowed());
                            } else {
                                group_minAllowed = -1;
                            }
                        }

                        // The counter flags follow the first group after sorting. If the list is
                        // empty, get(0) throws, and the catch skips the remaining setup.
                        String first = mDisplayModifierGroupList.get(0).getName();
                        switch (first) {
                            case "SIDES":
                                sideCounter = true;
                                comboCounter = false;
                                doubleCounter = false;

                                break;

                            case "DOUBLE":
                                sideCounter = false;
                                comboCounter = false;
                                doubleCounter = true;

                                break;

                            case "COMBO":
                                sideCounter = false;
                                comboCounter = true;
                                doubleCounter = false;
                                break;

                            default:
                                sideCounter = false;
                                comboCounter = false;
                                doubleCounter = false;
                        }

                        groupAdapter.notifyDataSetChanged();
                        // only the first usable group fills the modifier list
                        for (ModifiersPojo modifier_pojo : item.getModifiers()) {
                            if (item.getCustom().equalsIgnoreCase("Yes")) {
                                break;
                            } else if (modifier_pojo.getDetail() != null && modifier_pojo.getDetail().size() > 0 && !TextUtils.isEmpty(modifier_pojo.getType()) && !modifier_pojo.getType().equalsIgnoreCase("ALLERGEN")) {

                                for (ModifierDetailPojo child : modifier_pojo.getDetail()) {
                                    if (!((type_of_order.equalsIgnoreCase("delivery") && child.getDelivery().equalsIgnoreCase("no")) || ((type_of_order.equalsIgnoreCase("togo") || type_of_order.equalsIgnoreCase("to go")) && child.getTogo().equalsIgnoreCase("no")))) {
                                        child.setName(child.getModifier());
                                        child.setOriginal_name(child.getModifier());
                                        child.setSelectedItem(false);
                                        modifiersList.add(child);

                                    }
                                }

                                break;
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mDisplayModifierList.clear();
                    List<ModifierDetailPojo> noGroupList = new ArrayList<>();
                    if (modifiersList.size() > 0) {

                        for (ModifierDetailPojo mod : modifiersList) {
                            if (mod.getModifier_group_enforced() == null) {
                                noGroupList.add(mod);
                            }
                        }
                    }
                    // The modifier grid is seeded with the first group's options allowed for the
                    // order type.
                    mDisplayModifierList.addAll(modifiersList);

                    // selected_mods is reset before setSelectedMods recomputes it.
                    selected_mods = 0;
                    setSelectedMods();

                    mModifierAdapter.notifyDataSetChanged();

                    // The grid is filtered to TEMPERATURE only when that group is not already
                    // first (value != 0). When it is first, the seeded list already shows it.
                    if (!TextUtils.isEmpty(item.getRequire_temperature()) && item.getRequire_temperature().equalsIgnoreCase("yes") && value != 0) {

                        mModifierAdapter.getFilter().filter("TEMPERATURE");
                    }

                    final ImageButton btnModAdd = mods.findViewById(R.id.btnModAdd);
                    final ImageButton btnModAllergic = mods.findViewById(R.id.btnAllergic);
                    final ImageButton btnModExtra = mods.findViewById(R.id.btnExtra);
                    final ImageButton btnModLess = mods.findViewById(R.id.btnLess);
                    final ImageButton btnModOnly = mods.findViewById(R.id.btnOnly);
                    final ImageButton btnModRemove = mods.findViewById(R.id.btnRemove);
                    final ImageButton btnModSide = mods.findViewById(R.id.btnSide);
                    final LinearLayout prepLayout = mods.findViewById(R.id.layoutPrep);

                    if (sMode) {
                        debug("SMODE", "ON");
                        resizeImageButton(btnModAdd, 50, 50, "linear");
                        resizeImageButton(btnModAllergic, 50, 50, "linear");
                        resizeImageButton(btnModExtra, 50, 50, "linear");
                        resizeImageButton(btnModLess, 50, 50, "linear");
                        resizeImageButton(btnModOnly, 50, 50, "linear");
                        resizeImageButton(btnModRemove, 50, 50, "linear");
                        resizeImageButton(btnModSide, 50, 50, "linear");
                        resizeImageButton(btnModSub, 50, 50, "linear");
                    } else {
                        debug("SMODE", "OFF");
                    }
                    // Every prep button except substitute starts disabled. modifierHandler enables
                    // them per modifier once one is chosen in the selected list.
                    btnModAdd.setEnabled(false);
                    btnModAllergic.setEnabled(false);
                    btnModExtra.setEnabled(false);
                    btnModLess.setEnabled(false);
                    btnModOnly.setEnabled(false);
                    btnModRemove.setEnabled(false);
                    btnModSide.setEnabled(false);
                    btnModSub.setEnabled(true);

                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(MenuActivity.this);
                    listModItem = mods.findViewById(R.id.listModItems);
                    listModItem.setLayoutManager(mLayoutManager);

                    // 0: enable the prep buttons the selected modifier allows, 1: disable them all
                    modifierHandler = new Handler() {

                        @Override

                        public void handleMessage(Message msg) {

                            switch (msg.what) {
                                case 0:
                                    ModifierDetailPojo mod = (ModifierDetailPojo) msg.obj;
                                    Timber.d("HEREGGG got a mod case 0"+mod);
                                    if (!TextUtils.isEmpty(mod.getPrep_add()) && mod.getPrep_add().equalsIgnoreCase("Yes")) {
                                        btnModAdd.setEnabled(true);
                                        btnModAdd.setBackgroundResource(R.drawable.btn_mod_selector);
                                        btnModAdd.setSelected(false);
                                    } else {
                                        btnModAdd.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                                        btnModAdd.setSelected(true);
                                        btnModAdd.setEnabled(false);
                                    }
                                    if (!TextUtils.isEmpty(mod.getPrep_alergy()) && mod.getPrep_alergy().equalsIgnoreCase("Yes")) {
                                        btnModAllergic.setEnabled(true);
                                        btnModAllergic.setBackgroundResource(R.drawable.btn_allergic_selector);
                                        btnModAllergic.setSelected(false);
                                    } else {
                                        btnModAllergic.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                                        btnModAllergic.setSelected(true);
                                        btnModAllergic.setEnabled(false);
                                    }
                                    if (!TextUtils.isEmpty(mod.getPrep_side()) && mod.getPrep_side().equalsIgnoreCase("Yes")) {
                                        btnModSide.setEnabled(true);
                                        btnModSide.setBackgroundResource(R.drawable.btn_mod_selector);
                                        btnModSide.setSelected(false);
                                    } else {
                                        btnModSide.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                                        btnModSide.setSelected(true);
                                        btnModSide.setEnabled(false);
                                    }
                                    if (!TextUtils.isEmpty(mod.getPrep_only()) && mod.getPrep_only().equalsIgnoreCase("Yes")) {
                                        btnModOnly.setEnabled(true);
                                        btnModOnly.setBackgroundResource(R.drawable.btn_mod_selector);
                                        btnModOnly.setSelected(false);
                                    } else {
                                        btnModOnly.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                                        btnModOnly.setSelected(true);
                                        btnModOnly.setEnabled(false);
                                    }
                                    if (!TextUtils.isEmpty(mod.getPrep_less()) && mod.getPrep_less().equalsIgnoreCase("Yes")) {
                                        btnModLess.setEnabled(true);
                                        btnModLess.setBackgroundResource(R.drawable.btn_mod_selector);
                                        btnModLess.setSelected(false);
                                    } else {
                                        btnModLess.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                                        btnModLess.setSelected(true);
                                        btnModLess.setEnabled(false);
                                    }
                                    if (!TextUtils.isEmpty(mod.getPrep_extra()) && mod.getPrep_extra().equalsIgnoreCase("Yes")) {
                                        btnModExtra.setEnabled(true);
                                        btnModExtra.setBackgroundResource(R.drawable.btn_mod_selector);
                                        btnModExtra.setSelected(false);
                                    } else {
                                        btnModExtra.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                                        btnModExtra.setSelected(true);
                                        btnModExtra.setEnabled(false);
                                    }
                                    if (!TextUtils.isEmpty(mod.getPrep_remove()) && mod.getPrep_remove().equalsIgnoreCase("Yes")) {
                                        btnModRemove.setEnabled(true);
                                        btnModRemove.setBackgroundResource(R.drawable.btn_mod_selector);
                                        btnModRemove.setSelected(false);
                                    } else {
                                        btnModRemove.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                                        btnModRemove.setSelected(true);
                                        btnModRemove.setEnabled(false);
                                    }
                                    break;
                                case 1:
                                    Timber.d("HEREGGG got a mod case 1");
                                    btnModAdd.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                                    btnModAdd.setSelected(true);
                                    btnModAdd.setEnabled(false);
                                    btnModAllergic.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                                    btnModAllergic.setSelected(true);
                                    btnModAllergic.setEnabled(false);
                                    btnModSide.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                                    btnModSide.setSelected(true);
                                    btnModSide.setEnabled(false);
                                    btnModOnly.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                                    btnModOnly.setSelected(true);
                                    btnModOnly.setEnabled(false);
                                    btnModLess.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                                    btnModLess.setSelected(true);
                                    btnModLess.setEnabled(false);
                                    btnModExtra.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                                    btnModExtra.setSelected(true);
                                    btnModExtra.setEnabled(false);
                                    btnModRemove.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                                    btnModRemove.setSelected(true);
                                    btnModRemove.setEnabled(false);
                                    break;
                            }
                        }
                    };


                    Timber.tag("MOD_DEBUG").v("adding list to adapter...");
                    Log.d("MOD_DEBUG", "tempModList:" + tempModList.toString());
                    Log.d("MOD_DEBUG", "tempDefaultModList:" + tempDefaultModList.toString());

                    // The selected list shares tempModList, so the prep buttons below edit the
                    // same objects that Finish serializes.
                    modifierSelectedAdapter = new ModifierSelectedAdapter(tempModList, modifierHandler);

                    listModItem.setAdapter(modifierSelectedAdapter);
                    final Button finish = mods.findViewById(R.id.finish_modifier);
                    final ImageView open = mods.findViewById(R.id.open_modifier);

                    ImageView imgGlobalMod = mods.findViewById(R.id.imgGlobalMod);
                    // switches between the item's own modifiers and the global modifiers
                    imgGlobalMod.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (!imgGlobalMod.isSelected()) {
                                // Opening the global panel lists every global type with no type
                                // preselected.
                                if (global_modifiers.containsKey(item.getArticle_type())) {
                                    globalModObj = global_modifiers.get(item.getArticle_type());
                                    List<ModifierDetailPojo> modifiersList = new ArrayList<>();
                                    if (globalModObj.getNumber_of_modifiers() > 0) {
                                        for (String modifierType : getGlobalModTypes(globalModObj)) {
                                            ModifierDetailPojo group_head = new ModifierDetailPojo();
                                            group_head.setName(modifierType);
                                            group_head.setSelectedItem(false);
                                            modifiersList.add(group_head);

                                        }
                                    }
                                    if (globalGroup != null) {
                                        globalGroup.setVisibility(View.VISIBLE);
                                        globalGroup.setAdapter(new ModifierGlobalGroupAdapter(modifiersList, MenuActivity.this));
                                    }
                                }
                                layoutModifiers.setVisibility(View.GONE);
                                cats.setVisibility(View.GONE);
                                layoutGlobalModifiers.setVisibility(View.VISIBLE);
                                imgGlobalMod.setColorFilter(getResources().getColor(R.color.wallet_holo_blue_light));

                                txtTitle.setText(getString(R.string.title_global_mod));

                            } else {
                                layoutModifiers.setVisibility(View.VISIBLE);
                                cats.setVisibility(View.VISIBLE);

                                if (globalGroup != null) {
                                    globalGroup.setVisibility(View.GONE);
                                }
                                layoutGlobalModifiers.setVisibility(View.GONE);
                                imgGlobalMod.setColorFilter(null);
                                txtTitle.setText(getString(R.string.msg_modifers));
                            }
                            imgGlobalMod.setSelected(!imgGlobalMod.isSelected());
                        }
                    });

                    // An item with modifiers_use_defaults "No" cannot open the global panel.
                    if (!TextUtils.isEmpty(item.getModifiers_use_defaults()) && item.getModifiers_use_defaults().equalsIgnoreCase("No")) {
                        imgGlobalMod.setVisibility(View.GONE);
                    }
                    try {

                        // Forces the item-modifier panel for any group whose modifier count is 0
                        // while defaults are "Yes". It also does so when a group fails that test
                        // but the item is not custom ("no") and has no item options while global
                        // options exist. In every other case the loop continues without changing
                        // the panels.
                        for (ModifiersPojo modifier_pojo : item.getModifiers()) {
                            if (modifier_pojo.getNumber_of_modifiers() != 0 || !item.getModifiers_use_defaults().equalsIgnoreCase("Yes") || TextUtils.isEmpty(item.getModifiers_use_defaults())) {
                                if (modifiersList.size() != 0 || itemGlobalModifiers.size() <= 0) {
                                    continue;
                                }
                                if (!item.getCustom().equalsIgnoreCase("no")) {
                                    continue;
                                }
                            }
                            layoutModifiers.setVisibility(View.VISIBLE);
                            cats.setVisibility(View.VISIBLE);
                            if (globalGroup != null) {
                                globalGroup.setVisibility(View.GONE);
                            }
                            layoutGlobalModifiers.setVisibility(View.GONE);
                            imgGlobalMod.setColorFilter(null);
                            txtTitle.setText(getString(R.string.msg_modifers));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Each prep button clears the highlight on every prep button, then relabels
                    // the first selected modifier as "<label> <original name>" and records the
                    // prep in special. Only the first selected modifier is changed.
                    btnModAdd.setOnClickListener(new View.OnClickListener() {

                        @Override

                        public void onClick(View v) {
                            for (int i = 0; i < prepLayout.getChildCount(); i++) {
                                prepLayout.getChildAt(i).setSelected(false);
                            }
                            Log.d("MOD_DEBUG", "about to iterate mods list: ");
                            for (int i = 0; i < tempModList.size(); i++) {
                                if (tempModList.get(i).isSelectedItem()) {
                                    String msg = getString(R.string.label_add) + " " + tempModList.get(i).getOriginal_name();
                                    tempModList.get(i).setName(msg);
                                    tempModList.get(i).setSpecial("Add");
                                    Log.d("MOD_DEBUG", tempModList.get(i).toString());
                                    modifierSelectedAdapter.notifyItemChanged(i);
                                    break;
                                }
                            }
                            btnModAdd.setSelected(true);
                        }
                    });

                    btnModAllergic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (int i = 0; i < prepLayout.getChildCount(); i++) {
                                prepLayout.getChildAt(i).setSelected(false);
                            }
                            Log.d("MOD_DEBUG", "about to iterate mods list...");
                            for (int i = 0; i < tempModList.size(); i++) {
                                if (tempModList.get(i).isSelectedItem()) {
                                    String msg = getString(R.string.label_allergic) + " " + tempModList.get(i).getOriginal_name();
                                    tempModList.get(i).setName(msg);
                                    tempModList.get(i).setSpecial("Allergic");
                                    Log.d("MOD_DEBUG", tempModList.get(i).toString());
                                    modifierSelectedAdapter.notifyItemChanged(i);
                                    break;
                                }
                            }
                            btnModAllergic.setSelected(true);
                        }
                    });
                    btnModExtra.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (int i = 0; i < prepLayout.getChildCount(); i++) {
                                prepLayout.getChildAt(i).setSelected(false);
                            }
                            Log.d("MOD_DEBUG", "about to iterate mods list...");
                            for (int i = 0; i < tempModList.size(); i++) {
                                if (tempModList.get(i).isSelectedItem()) {
                                    String msg = getString(R.string.label_extra) + " " + tempModList.get(i).getOriginal_name();
                                    tempModList.get(i).setName(msg);
                                    modifierSelectedAdapter.notifyItemChanged(i);
                                    tempModList.get(i).setSpecial("Extra");
                                    Log.d("MOD_DEBUG", tempModList.get(i).toString());
                                    // A charged Extra opens the amount dialog for that modifier.
                                    // The name and special are already set before that dialog
                                    // opens.
                                    if (tempModList.get(i).getPrep_extra_charge().equalsIgnoreCase("yes")) {
                                        Log.d("MOD_DEBUG", "with an extra charge");
                                        showModAmountDialog(tempModList.get(i));
                                    }
                                    break;
                                }
                            }
                            btnModExtra.setSelected(true);
                        }
                    });
                    btnModLess.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (int i = 0; i < prepLayout.getChildCount(); i++) {
                                prepLayout.getChildAt(i).setSelected(false);
                            }
                            Log.d("MOD_DEBUG", "about to iterate mods list...");
                            for (int i = 0; i < tempModList.size(); i++) {
                                if (tempModList.get(i).isSelectedItem()) {
                                    // Less changes only the display name. It leaves special
                                    // unchanged.
                                    String msg = getString(R.string.label_less) + " " + tempModList.get(i).getOriginal_name();
                                    tempModList.get(i).setName(msg);
                                    modifierSelectedAdapter.notifyItemChanged(i);
                                    Log.d("MOD_DEBUG", tempModList.get(i).toString());
                                    break;
                                }
                            }
                            btnModLess.setSelected(true);
                        }
                    });
                    btnModOnly.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (int i = 0; i < prepLayout.getChildCount(); i++) {
                                prepLayout.getChildAt(i).setSelected(false);
                            }
                            Log.d("MOD_DEBUG", "about to iterate mods list...");
                            for (int i = 0; i < tempModList.size(); i++) {
                                if (tempModList.get(i).isSelectedItem()) {
                                    String msg = getString(R.string.label_only) + " " + tempModList.get(i).getOriginal_name();
                                    tempModList.get(i).setName(msg);
                                    tempModList.get(i).setSpecial("Only");
                                    Log.d("MOD_DEBUG", tempModList.get(i).toString());
                                    modifierSelectedAdapter.notifyItemChanged(i);
                                    break;
                                }
                            }
                            btnModOnly.setSelected(true);
                        }
                    });
                    btnModRemove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (int i = 0; i < prepLayout.getChildCount(); i++) {
                                prepLayout.getChildAt(i).setSelected(false);
                            }
                            Log.d("MOD_DEBUG", "about to iterate mods list...");
                            for (int i = 0; i < tempModList.size(); i++) {
                                if (tempModList.get(i).isSelectedItem()) {
                                    String msg = getString(R.string.label_remove) + " " + tempModList.get(i).getOriginal_name();
                                    tempModList.get(i).setName(msg);
                                    tempModList.get(i).setSpecial("Remove");
                                    Log.d("MOD_DEBUG", tempModList.get(i).toString());
                                    modifierSelectedAdapter.notifyItemChanged(i);
                                    break;
                                }
                            }
                            btnModRemove.setSelected(true);
                        }
                    });
                    btnModSide.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (int i = 0; i < prepLayout.getChildCount(); i++) {
                                prepLayout.getChildAt(i).setSelected(false);
                            }
                            Log.d("MOD_DEBUG", "about to iterate mods list...");
                            for (int i = 0; i < tempModList.size(); i++) {
                                if (tempModList.get(i).isSelectedItem()) {
                                    String msg = getString(R.string.label_side) + " " + tempModList.get(i).getOriginal_name();
                                    tempModList.get(i).setName(msg);
                                    tempModList.get(i).setSpecial("Side");
                                    Log.d("MOD_DEBUG", tempModList.get(i).toString());
                                    modifierSelectedAdapter.notifyItemChanged(i);
                                    break;
                                }
                            }
                            btnModSide.setSelected(true);
                        }
                    });

                    btnModSub.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            // Leaving substitute mode filters the grid back to the selected group.
                            // Entering it remembers that group in mCurrentGroup and filters on
                            // "subs".
                            if (btnModSub.isSelected()) {
                                btnModSub.setSelected(false);
                                isSubstituteMode = false;

                                for (ModifierDetailPojo headerPojo : groupAdapter.modifierList) {
                                    if (headerPojo.isSelectedItem()) {
                                        mModifierAdapter.getFilter().filter(headerPojo.getName());
                                        break;
                                    }
                                }
                                txtTitle.setText(getString(R.string.msg_modifers));

                            } else {
                                txtTitle.setText(getString(R.string.msg_modifers_sub));
                                btnModSub.setSelected(true);
                                isSubstituteMode = true;

                                for (ModifierDetailPojo headerPojo : groupAdapter.modifierList) {
                                    if (headerPojo.isSelectedItem()) {
                                        mCurrentGroup = headerPojo.getName();
                                        break;
                                    }
                                }


                                mModifierAdapter.getFilter().filter("subs");

                            }
                        }
                    });


                    // The modifier dialog is hidden while the comment is edited and shown again
                    // after a valid save. Cancelling the comment only returns the stock count and
                    // does not show the modifier dialog again.
                    open.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            try {
                                mods.dismiss();
                            } catch (Exception ignored) {
                            }

                            InteractiveDialog commentsDialog = new InteractiveDialog(MenuActivity.this, R.style.Cust_Dialog, mDialogInteractionHandler);
                            commentsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            commentsDialog.setContentView(R.layout.modifier_display);
                            commentsDialog.setCancelable(true);
                            commentsDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    countingOnHand.DiscountLocalCountOnHand(item.getMenu_item_id(), false, false, mMenuAdapter);
                                }
                            });
                            final EditText amount = commentsDialog.findViewById(R.id.amount);
                            amount.requestFocus();
                            EditText name = commentsDialog.findViewById(R.id.name);
                            if (softpointType.equalsIgnoreCase("Retail")) {
                                name.setText(newItem.getItem_name() + " " + newItem.getItem_Number());
                            } else {
                                name.setText(newItem.getItem_name());
                            }
                            amount.setText(newItem.getItem_comment());
                            final Button pay = commentsDialog.findViewById(R.id.pay);
                            pay.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                            pay.setTextColor(getResources().getColor(R.color.light_gray));
                            amount.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    // The save button only changes colour. It can be pressed even
                                    // when the comment is blank.
                                    if (!(amount.getText().toString().trim().length() == 0)) {
                                        pay.setBackgroundColor(getResources().getColor(R.color.orange));
                                        pay.setTextColor(getResources().getColor(R.color.white));
                                    } else {
                                        pay.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                                        pay.setTextColor(getResources().getColor(R.color.light_gray));
                                    }
                                }

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count,
                                                              int after) {
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                }
                            });

                            pay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Comments are limited to 32 characters, and a longer comment
                                    // is rejected without closing the dialog.
                                    if (amount.getText().length() > 32) {
                                        Toast.makeText(MenuActivity.this, getString(R.string.msg_exceeded_maximum_legth), Toast.LENGTH_LONG).show();
                                    } else {
                                        newItem.setItem_comment(amount.getText().toString());

                                        try {
                                            commentsDialog.dismiss();
                                        } catch (Exception ignored) {
                                        }
                                        try {
                                            if (!isFinishing()) mods.show();
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                            });
                            try {
                                if (!isFinishing()) commentsDialog.show();
                            } catch (Exception ignored) {
                            }
                        }
                    });

                    finish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            // Validation stops at the first rule that fails. The rules are checked
                            // in this order: a required double, then a required combo (satisfied
                            // by an included default), then a required temperature.
                            boolean proceed = true;
                            if (item.getDouble_required().equalsIgnoreCase("yes") && doubleCount == 0) {
                                Toast.makeText(MenuActivity.this, getString(R.string.msg_must_select_double_item), Toast.LENGTH_LONG).show();
                                proceed = false;
                            } else if (item.getCombo_required().equalsIgnoreCase("yes") && comboCount == 0 && !isDefaultComboAdded) {
                                Toast.makeText(MenuActivity.this, getString(R.string.msg_must_select_combo_item), Toast.LENGTH_LONG).show();
                                proceed = false;
                            } else if (!TextUtils.isEmpty(item.getRequire_temperature()) && item.getRequire_temperature().equalsIgnoreCase("yes")) {
                                Log.d("MOD_DEBUG", "about to iterate mods list...");
                                boolean temperature = false;
                                for (int i = 0; i < tempModList.size(); i++) {
                                    if (tempModList.get(i).getType().equalsIgnoreCase("TEMPERATURE")) {
                                        Log.d("MOD_DEBUG", "temperature");
                                        temperature = true;
                                        break;
                                    }
                                }
                                if (temperature || isDefaultTempAdded) {
                                    // When a temperature is chosen, Finish is still blocked when
                                    // selected_mods equals the temperature group's maximum.
                                    // Without a chosen or default temperature it is always
                                    // blocked.
                                    if (selected_mods == group_maxAllowed) {
                                        Toast.makeText(MenuActivity.this, getString(R.string.label_cannot_add_mods) + " " + selected_mods, Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                } else {
                                    Toast.makeText(MenuActivity.this, getString(R.string.label_cannot_add_mods) + " " + selected_mods, Toast.LENGTH_LONG).show();
                                    return;
                                }
                            }

                            if (proceed) {
                            StringBuilder modList = new StringBuilder();
                            StringBuilder modQty = new StringBuilder();
                            StringBuilder modPrice = new StringBuilder();
                            String[] modSpecial = new String[tempModList.size()];
                            StringBuilder modSection = new StringBuilder();
                            StringBuilder modTaxable = new StringBuilder();

                            // weight and glass entries of the previous modifier list are carried over
                            JSONArray modArray = new JSONArray();
                            if (newItem.getItem_modified() != null) {
                                try {
                                    JSONArray weight_mod = new JSONArray(newItem.getItem_modified());

                                    Timber.d("MODDEBUG 454 array is " + weight_mod);
                                    for (int k = 0; k < weight_mod.length(); k++) {
                                        JSONObject old_mod_object = weight_mod.getJSONObject(k);
                                        if (old_mod_object.get("type").equals("Weight") || old_mod_object.get("type").equals("Glass")) {
                                            modArray.put(old_mod_object);
                                            break;
                                        }
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }


                            // Each group with a minimum counts both chosen and default modifiers
                            // by group name, using a case-insensitive match. With min 2 and one of
                            // each, the group passes.
                            for (int k = 0; k < groupAdapter.modifierList.size(); k++) {
                                int included = 0;
                                ModifierDetailPojo pojo = groupAdapter.modifierList.get(k);

                                int minimum = Utils.parseInt(pojo.getMin_allowed());

                                if (minimum > 0) {
                                    Log.d("MOD_DEBUG", "about to iterate mods list...");
                                    for (int i = 0; i < tempModList.size(); i++) {
                                        if (tempModList.get(i).getGroup_name().equalsIgnoreCase(pojo.getName())) {
                                            Log.d("MOD_DEBUG", "group.getName??");
                                            included++;
                                        }
                                    }

                                    for (int i = 0; i < tempDefaultModList.size(); i++) {
                                        if (tempDefaultModList.get(i).getGroup_name().equalsIgnoreCase(pojo.getName())) {
                                            included++;
                                        }
                                    }

                                    if (included < minimum) {
                                        Toast.makeText(MenuActivity.this, String.format(getString(R.string.msg_must_min_allowed), minimum, pojo.getName()), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                }

                            }

                            Log.d("MOD_DEBUG", "about to iterate mods list...");
                            for (int i = 0; i < tempModList.size(); i++) {
                                Log.d("MOD_DEBUG", "tempModList.get(i).setItem_id(item.getMenu_item_id()): ");
                                tempModList.get(i).setItem_id(item.getMenu_item_id());
                                // The id, quantity and taxable lists are comma-joined in
                                // tempModList order, for example ids 12 and 15 give "12,15". These
                                // lists stay in step with the JSON array.
                                if (modList.toString().equals("")) {
                                    modList = new StringBuilder(tempModList.get(i).getId());
                                } else {
                                    modList.append(",").append(tempModList.get(i).getId());
                                }

                                if (modQty.toString().equals("")) {
                                    modQty = new StringBuilder(tempModList.get(i).getQuantity());
                                } else {
                                    modQty.append(",").append(tempModList.get(i).getQuantity());
                                }
                                if (modTaxable.toString().equals("")) {
                                    modTaxable = new StringBuilder(tempModList.get(i).getTaxable());
                                } else {
                                    modTaxable.append(",").append(tempModList.get(i).getTaxable());
                                }
                                Log.d("MOD_DEBUG", tempModList.get(i).toString());
                                try {
                                    if (modPrice.toString().equals("")) {
                                        Log.d("MOD_DEBUG", "about to evaluate size...");
                                        // Only the first price uses the size rule (the larger of
                                        // price and unit price, for example 2.00 and 3.50 give
                                        // "3.50") or the unit price. Later entries always use
                                        // price. A parse failure leaves that entry out of
                                        // modPrice, which shifts its position relative to the
                                        // other lists.
                                        if (tempModList.get(i).getType().equalsIgnoreCase("size")) {
                                            // a size is charged at the higher of its price and unit price
                                            Double pr = Double.parseDouble(tempModList.get(i).getPrice());
                                            Log.d("MOD_DEBUG   5", String.valueOf(pr));
                                            Double unit = Double.parseDouble(tempModList.get(i).getPrice_per_unit());
                                            Log.d("MOD_DEBUG   4", String.valueOf(unit));

                                            String sum = unit > pr ? String.valueOf(unit) : String.valueOf(pr);
                                            Timber.tag("ORDERDEBUG").d("GLOBALMODS77 setting mod price for size..to " + sum);
                                            pr = Utils.parseDouble(sum);
                                            Log.d("MOD_DEBUG  2 ", String.valueOf(pr));

                                            modPrice = new StringBuilder(String.format(Locale.US, "%.2f", pr));
                                        } else {

                                            Double pr = Utils.parseDouble(tempModList.get(i).getPrice_per_unit());

                                            Log.d("MOD_DEBUG  2 ", String.valueOf(pr));
                                            modPrice = new StringBuilder(String.format(Locale.US, "%.2f", pr));
                                        }
                                    } else {
                                        Double pr = Utils.parseDouble(tempModList.get(i).getPrice());
                                        Log.d("MOD_DEBUG   3", String.valueOf(pr));
                                        modPrice.append(",").append(String.format(Locale.US, "%.2f", pr));
                                    }
                                } catch (Exception ex) {
                                    Log.d("MOD_DEBUG", "Gotcha! ");
                                    ex.printStackTrace();
                                }
                                Log.d("MOD_DEBUG", "about to evaluate get custom...");
                                if (item.getCustom().equalsIgnoreCase("Yes")) {
                                    String special = tempModList.get(i).getSpecial();
                                    if (!TextUtils.isEmpty(special)) {
                                        Log.d("MOD_DEBUG", "special");
                                        // modSpecial is filled only for custom items. Otherwise
                                        // the array keeps nulls, which TextUtils.join writes as
                                        // "null".
                                        modSpecial[i] = special + " " + tempModList.get(i).getOriginal_name();
                                    } else {
                                        modSpecial[i] = "";
                                    }
                                }

                                // An empty section adds a comma, and the next section is appended
                                // straight after a trailing comma. For example "A", "", "B" gives
                                // "A,B", and "", "B" gives ",B".
                                if (modSection.toString().equals("")) {
                                    if (!TextUtils.isEmpty(tempModList.get(i).getSection())) {
                                        modSection = new StringBuilder(tempModList.get(i).getSection());
                                        Log.d("MOD_DEBUG", modSection.toString());
                                    } else {
                                        modSection = new StringBuilder(",");
                                    }

                                } else {

                                    if (!TextUtils.isEmpty(tempModList.get(i).getSection())) {
                                        if (modSection.toString().endsWith(",")) {
                                            modSection.append(tempModList.get(i).getSection());
                                            Log.d("MOD_DEBUG", modSection.toString());
                                        } else {
                                            modSection.append(",").append(tempModList.get(i).getSection());
                                        }
                                    } else {
                                        modSection.append(",");
                                    }
                                }
                                JSONObject mod_object = new JSONObject();
                                try {
                                    mod_object.put("id", tempModList.get(i).getId());
                                    mod_object.put("name", tempModList.get(i).getName());
                                    mod_object.put("quantity", tempModList.get(i).getQuantity());
                                    Timber.tag("MOD_DEBUG").d("GLOBALMODS77 about to set price for this mod: " + tempModList.get(i).toString());


                                    String type = tempModList.get(i).getType();
                                    // The size price in the JSON uses the larger of price and unit
                                    // price, the same rule as modPrice.
                                    if (type.equalsIgnoreCase("size") && tempModList.get(i).getPrice() != null && tempModList.get(i).getPrice_per_unit() != null) {
                                        Double pr = Double.parseDouble(tempModList.get(i).getPrice());
                                        Double unit = Double.parseDouble(tempModList.get(i).getPrice_per_unit());
                                        String sum;
                                        if (unit > pr) {
                                            Timber.d("MOD_DEBUG hit change of price");
                                            sum = String.valueOf(unit);
                                        } else {
                                            Timber.d("MOD_DEBUG hit change of price NO");
                                            sum = String.valueOf(pr);
                                        }
                                        Timber.tag("MOD_DEBUG").d("GLOBALMODS77 setting mod price 99 price item " + tempModList.get(i).getName() +
                                                " final price " + sum);
                                        mod_object.put("price", sum);
                                    } else {
                                        // Other modifiers fall back to the unit price when price
                                        // is null or "0.00" and the unit price is not "0.00". For
                                        // example, price "0.00" with unit price "1.25" gives
                                        // "1.25".
                                        if (!(tempModList.get(i).getPrice_per_unit()).equalsIgnoreCase("0.00") && (tempModList.get(i).getPrice() == null || tempModList.get(i).getPrice().equalsIgnoreCase("0.00"))) {
                                            Timber.tag("MOD_DEBUG").d("GLOBALMODS77 setting mod price 99.1 price to unit price" +
                                                            tempModList.get(i).getPrice_per_unit()
                                            );

                                            mod_object.put("price", tempModList.get(i).getPrice_per_unit());
                                        } else {


                                            Timber.tag("MOD_DEBUG").d("GLOBALMODS77 setting mod price 99.2 price " +
                                                            tempModList.get(i).getPrice()
                                            );

                                            mod_object.put("price", tempModList.get(i).getPrice());
                                        }
                                    }

                                    mod_object.put("type", tempModList.get(i).getType());
                                    mod_object.put("price_per_unit", tempModList.get(i).getPrice_per_unit());
                                    mod_object.put("special", tempModList.get(i).getSpecial());
                                    mod_object.put("included", tempModList.get(i).getIncluded());
                                    mod_object.put("taxable", tempModList.get(i).getTaxable());
                                    mod_object.put("group", tempModList.get(i).getGroup_name());
                                    mod_object.put("free_of_charge", tempModList.get(i).getFree_of_charge());
                                    modArray.put(mod_object);
                                } catch (Exception ex) {
                                    Log.d("MOD_DEBUG", "Whoops!");
                                    ex.printStackTrace();
                                }
                            }

                            Timber.tag("ORDERDEBUG").v("SETTING MOD LIST 12");
                            newItem.setItem_modified(modArray.toString());

                            newItem.setModifier_qty(modQty.toString());
                            newItem.setModifier_list(modList.toString());
                            Timber.tag("AQAAAAAAAAAA").v(modPrice.toString());
                            Timber.tag("PPRICE").v(modPrice.toString());
                            newItem.setMod_price(modPrice.toString());
                            newItem.setMod_special(TextUtils.join(",", modSpecial));
                            newItem.setMod_section(modSection.toString());
                            newItem.setTaxable(item.getTaxable());

                            // Selected counts and the maxima are stored side by side. The maxima
                            // repeat the values set at creation.
                            newItem.setSides(sidesCount);
                            newItem.setCombo(comboCount);
                            newItem.setDouble(doubleCount);
                            newItem.setToppings(toppingCount);

                            newItem.setSidesCount(sidesMax);
                            newItem.setDoubleCount(doubleMax);
                            newItem.setComboCount(comboMax);

                            newItem.setSidesReq(item.getSides_required());
                            newItem.setDoubleReq(item.getDouble_required());
                            newItem.setComboReq(item.getCombo_required());


                            newItem.setSelectedMenu(mSelectedMenuRow);
                            newItem.setSelectedCategory(mSelectedRow);

                            newItem.setTax1(item.getTax1());
                            newItem.setTax2(item.getTax2());
                            newItem.setRequire_temperature(item.getRequire_temperature());
                            Log.d("MOD_DEBUG", newItem.toString());

                            // A new item, or an edit flagged in isAddExtra[0], is appended to the
                            // ticket. Any other edit changes the existing line in place.
                            if (added_item == null || isAddExtra[0]) {
                                ColdDownRecycler(mMenuAdapter, 500);
                                newItem.setSelected(true);
                                Timber.e("ADDITEMDEBUG here 1");
                                mTicketList.add(newItem);
                                Timber.d("789789 calling set total 3");
                                setTotal();
                            }
                            btnOption.setEnabled(true);
                            btnOption.setTextColor(getResources().getColor(R.color.white));
                            btnOption.setBackgroundColor(getResources().getColor(R.color.orange));
                            if (softpointType.equalsIgnoreCase("Restaurant")) {
                                btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_options, 0, 0);
                            } else {
                                btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel, 0, 0);
                            }

                            int selected_quantity = 0;
                            // The ticket count covers only non-header lines with a quantity other
                            // than "-" and ticket "Yes".
                            for (int i = 0; i < mTicketList.size(); i++) {
                                if (!mTicketList.get(i).isSeatHeader()) {
                                    if (!TextUtils.isEmpty(mTicketList.get(i).getQuantity()) && !mTicketList.get(i).getQuantity().equals("-") && !TextUtils.isEmpty(mTicketList.get(i).getTicket()) && mTicketList.get(i).getTicket().equalsIgnoreCase("Yes")) {
                                        selected_quantity++;
                                    }
                                }
                            }
                            txtTicket.setText(getString(R.string.msg_ticket_space) + selected_quantity);
                            payClickable = true;

                            for (ModifierDetailPojo group : mModifierGroupList) {
                                group.setSelectedItem(false);
                            }

                            try {
                                mods.dismiss();
                            } catch (Exception ignored) {
                            }

                            // Fire or seat handling runs only when fire order or seat-required is
                            // "Yes" and either orderType or original_order_type is "Table". For
                            // example, orderType "Table" qualifies even when the original order
                            // type is empty.
                            if ((sm.getFireOrder().equalsIgnoreCase("Yes") || sm.getSeatRequired().equalsIgnoreCase("Yes")) && (!(TextUtils.isEmpty(orderType) || !orderType.equalsIgnoreCase("Table")) || !(TextUtils.isEmpty(original_order_type) || !original_order_type.equalsIgnoreCase("Table")))) {
                                if (newItem.getNew_item().equalsIgnoreCase("New")) {
                                    newItem.setSelected(true);
                                    mItemAdapter.notifyDataSetChanged();
                                    if (secondaryDisplay != null) {
                                        secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);
                                    }
                                    if (sm.getFireOrder().equalsIgnoreCase("Yes")) {
                                        showFireOrderDialog(true, newItem.getFire_item_priority());
                                    } else if (sm.getSeatRequired().equalsIgnoreCase("Yes")) {
                                        Timber.tag("14827 TEST").v("=================");
                                        if (!(isCombo && (comboFlag.equalsIgnoreCase("main") || (mMenuListDrinks != null && mMenuListDrinks.getGroups() != null)))) {
                                            Timber.e("ADDITEMDEBUG caught a combo 7");
                                            // The seat dialog gets false only when editing an
                                            // existing line with neither extra flag set.
                                            if (added_item != null && ((!(isAddExtra.length == 1 && isAddExtra[0])) && !(isAddExtra.length > 1 && isAddExtra[1]))) {
                                                openSeatDialog(false);
                                            } else {
                                                openSeatDialog(true);
                                            }
                                        }
                                    }
                                } else {
                                    mItemAdapter.notifyDataSetChanged();
                                    if (secondaryDisplay != null) {
                                        secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);
                                    }
                                }
                            } else {
                                if (isUpsellingVisible) {
                                    upsellingAdapter.setSelected(item);
                                }
                                mItemAdapter.notifyDataSetChanged();
                                if (secondaryDisplay != null) {
                                    secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);
                                }
                            }
                            }

                            // Send/pay buttons are enabled for these order types, or whenever no
                            // seat is required. This check runs even when validation above stopped
                            // with proceed false.
                            if (type_of_order.equalsIgnoreCase("togo") || type_of_order.equalsIgnoreCase("to go") ||
                                    type_of_order.equalsIgnoreCase("fast") || type_of_order.equalsIgnoreCase("table") ||
                                    type_of_order.equalsIgnoreCase("Delivery") || sm.getSeatRequired().equalsIgnoreCase("no")) {
                                Timber.tag("SENDBTN").v("15715");
                                Timber.d("989898 enable buttons 8");
                                enableButtons();
                            }


                            Timber.d("SIDESDEBUG: sides variables triggering this dialog...are sides required + sidesCount + !defaulSidesAdded: " + item.getSides_required().equalsIgnoreCase("yes") + " " + sidesCount + " " + isDefaultSidesAdded + "\n comboflag... " + comboFlag);

                            // The && binds tighter than ||, so the last clause reads as drink and
                            // not none. The block therefore runs for required sides with none
                            // chosen and no default, or for any combo flag of main, side or drink.
                            // The popup opens only in combo mode.
                            if ((item.getSides_required().equalsIgnoreCase("yes") && sidesCount == 0 && !isDefaultSidesAdded) || comboFlag.equalsIgnoreCase("main") || comboFlag.equalsIgnoreCase("side") || comboFlag.equalsIgnoreCase("drink") && !comboFlag.equalsIgnoreCase("none")) {
                                Timber.e("ADDITEMDEBUG caught a combo 98");
                                Timber.d("SIDESDEBUG: made it into combo block");
                                if (isCombo) {
                                    Timber.e("ADDITEMDEBUG caught a combo 99");
                                    item.setComboLabel(comboFlag);
                                    if (comboFlag.equalsIgnoreCase("drink")) {
                                        // the popup is only shown when drink items are available
                                        if (getItemTypeAvalability("drink")) {
                                            Timber.d("SIDESDEBUG: showing sides popup 1");
                                            openSidesPopUp(item);
                                        } else {
                                            Timber.e("ADDITEMDEBUG caught a combo 910000");
                                            if (comboDialog != null && comboDialog.isShowing()) {
                                                comboDialog.dismiss();
                                            }
                                            Timber.d("sidesdebug: setting combo flag 9");
                                            // With no drinks available, combo mode ends and the
                                            // menu filter is reset to "0".
                                            comboFlag = "none";
                                            mMenuAdapter.getFilter().filter("0");
                                        }
                                    } else {
                                        Timber.d("SIDESDEBUG: showing sides popup 1.1");
                                        openSidesPopUp(item);
                                    }
                                }
                            }

                        }
                    });

                    // On show, the first group row is clicked so that its options load. A missing
                    // row view is caught and ignored.
                    mods.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            try {
                                if (layoutManager.getChildCount() > 0) {
                                    LinearLayout childLinearLayout = (LinearLayout) layoutManager.findViewByPosition(0);
                                    childLinearLayout.getChildAt(0).performClick();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    // The modifier dialog is shown when the item has options, uses defaults, or
                    // has global modifiers. Otherwise only the comment dialog is shown, and that
                    // path adds the item with every side, double and combo count and requirement
                    // cleared.
                    if (modifiersList.size() > 0 || !TextUtils.isEmpty(item.getModifiers_use_defaults()) && item.getModifiers_use_defaults().equalsIgnoreCase("yes") || itemGlobalModifiers.size() > 0 || global_modifiers.containsKey(item.getArticle_type())) {
                        try {
                            if (!isFinishing()) {
                                mods.show();
                            }
                        } catch (Exception ignored) {
                        }
                    } else {
                        final Dialog commentsDialog = new InteractiveDialog(this, R.style.Cust_Dialog, mDialogInteractionHandler);
                        commentsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        commentsDialog.setContentView(R.layout.modifier_display);
                        commentsDialog.setCancelable(true);
                        commentsDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                countingOnHand.DiscountLocalCountOnHand(item.getMenu_item_id(), false, false, mMenuAdapter);
                            }
                        });
                        final EditText amount = commentsDialog.findViewById(R.id.amount);
                        amount.requestFocus();
                        EditText name = commentsDialog.findViewById(R.id.name);
                        if (softpointType.equalsIgnoreCase("Retail")) {
                            name.setText(newItem.getItem_name() + " " + newItem.getItem_Number());
                        } else {
                            name.setText(newItem.getItem_name());
                        }
                        amount.setText(newItem.getItem_comment());
                        final Button pay = commentsDialog.findViewById(R.id.pay);
                        pay.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                        pay.setTextColor(getResources().getColor(R.color.light_gray));
                        amount.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                if (!(amount.getText().toString().trim().length() == 0)) {
                                    pay.setBackgroundColor(getResources().getColor(R.color.orange));
                                    pay.setTextColor(getResources().getColor(R.color.white));
                                } else {
                                    pay.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                                    pay.setTextColor(getResources().getColor(R.color.light_gray));
                                }
                            }

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count,
                                                          int after) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        });

                        pay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (amount.getText().length() > 32) {
                                    Toast.makeText(MenuActivity.this, getString(R.string.msg_exceeded_maximum_legth), Toast.LENGTH_LONG).show();
                                } else {
                                    newItem.setItem_comment(amount.getText().toString());
                                    newItem.setSides(0);
                                    newItem.setCombo(0);
                                    newItem.setDouble(0);
                                    newItem.setSidesCount(0);
                                    newItem.setDoubleCount(0);
                                    newItem.setComboCount(0);
                                    newItem.setSidesReq("No");
                                    newItem.setDoubleReq("No");
                                    newItem.setComboReq("No");
                                    Timber.tag("DDD14905").v("HERE");
                                    Timber.e("ADDITEMDEBUG here 2");
                                    mTicketList.add(newItem);
                                    int selected_quantity = 0;
                                    for (int i = 0; i < mTicketList.size(); i++) {
                                        if (!mTicketList.get(i).isSeatHeader()) {
                                            if (!TextUtils.isEmpty(mTicketList.get(i).getQuantity()) && !mTicketList.get(i).getQuantity().equals("-") && !TextUtils.isEmpty(mTicketList.get(i).getTicket()) && mTicketList.get(i).getTicket().equalsIgnoreCase("Yes")) {
                                                selected_quantity++;
                                            }
                                        }
                                    }
                                    txtTicket.setText(getString(R.string.msg_ticket_space) + selected_quantity);
                                    payClickable = true;
                                    Timber.tag("SENDBTN").v("15779");
                                    Timber.d("989898 enable buttons 9");
                                    enableButtons();
                                    try {
                                        commentsDialog.dismiss();
                                    } catch (Exception ignored) {
                                    }

                                    mItemAdapter.notifyDataSetChanged();
                                    if (secondaryDisplay != null) {
                                        secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);
                                    }
                                    // Scrolls to the line that was just added at the end of the
                                    // ticket.
                                    mItemView.scrollToPosition(mItemAdapter.dataAry.size() - 1);
                                }
                            }
                        });

                        try {
                            if (!isFinishing()) {
                                commentsDialog.show();
                            }
                        } catch (Exception ignored) {
                        }
                    }

                    // Takes the place of the stock-count listener set earlier. Detaching the
                    // checkbox listeners stops callbacks into a closed dialog.
                    mods.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            checkBox1.setOnCheckedChangeListener(null);
                            checkBox2.setOnCheckedChangeListener(null);
                            checkBox3.setOnCheckedChangeListener(null);
                            checkBox4.setOnCheckedChangeListener(null);
                        }
                    });

                    if (!getResources().getBoolean(R.bool.isTablet)) {

                        DisplayMetrics displayMetrics = new DisplayMetrics();

                        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);


                        int densityDpi = displayMetrics.densityDpi;

                        // Phones at these densities use 90% of the screen. Integer division rounds
                        // first, so 1080 becomes 1080/10*9 = 972.
                        if (densityDpi == 240) {
                            mods.getWindow().setLayout(getScreenWidth() / 10 * 9, (getScreenHeight() / 10) * 9);
                        } else if (densityDpi == 320) {
                            mods.getWindow().setLayout(getScreenWidth() / 10 * 9, (getScreenHeight() / 10) * 9);
                        } else if (densityDpi == 480) {
                            mods.getWindow().setLayout(getScreenWidth() / 10 * 9, (getScreenHeight() / 10) * 9);
                        } else if (densityDpi == 560) {
                            mods.getWindow().setLayout(getScreenWidth() / 10 * 9, (getScreenHeight() / 10) * 9);
                        } else if (densityDpi == 640) {
                            mods.getWindow().setLayout(getScreenWidth() / 10 * 9, (getScreenHeight() / 10) * 9);
                        }


                    } else {
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        int height = displayMetrics.heightPixels;
                        int width = displayMetrics.widthPixels;
                        float density = displayMetrics.density;
                        if (width > height) {
                            // dpHeight is the shorter side in dp. For example, 1920x1200 at
                            // density 2.0 gives 600, which falls in the 600 branch. Landscape
                            // tablets below 600 dp keep their earlier size.
                            float dpHeight = Math.min(width / density, height / density);

                            if (dpHeight >= 720) {

                                mods.getWindow().setLayout(getScreenWidth() / 10 * 9, (getScreenHeight() / 10) * 9);
                            } else if (dpHeight >= 600) {

                                mods.getWindow().setLayout(getScreenWidth() / 10 * 9, (getScreenHeight() / 10) * 9);
                            }
                        } else if (height > width) {
                            mods.getWindow().setLayout(getScreenWidth() / 10 * 9, (getScreenHeight() / 10) * 9);
                        }
                    }
                }
        } finally {
            // Cleared whether the build finishes or throws, so the next call can open a dialog.
            isModifierOpen = false;
        }

    }

    LinearLayout layoutSize;
    AppCompatCheckBox checkBox1;
    AppCompatCheckBox checkBox2;
    AppCompatCheckBox checkBox3;
    AppCompatCheckBox checkBox4;
    /**
     * Set when the size handler resets the boxes. It is consumed by the next checkbox callback.
     */
    boolean sizeChanged;

    private boolean isDefaultTempAdded;

    private boolean isDefaultComboAdded;
    private boolean isDefaultSidesAdded;


    private String amount;

    CompoundButton.OnCheckedChangeListener check1ChangeListener;
    CompoundButton.OnCheckedChangeListener check2ChangeListener;
    CompoundButton.OnCheckedChangeListener check3ChangeListener;
    CompoundButton.OnCheckedChangeListener check4ChangeListener;

    /**
     * sizeFractional selects the Half or Quarter rules. selectedFractional holds the result,
     * "Full" or "Half".
     */
    String sizeFractional;
    String selectedFractional;

    public String type_of_order;
    public String original_order_type;

    RecyclerView cats;
    public CountOnHand countingOnHand;
    RecyclerView globalGroup;
    GridView gridGlobalModifier;
    boolean isIncludedSelected;
    boolean isSubstituteMode;
    RecyclerView listModItem;
    ModifierAdapter mModifierAdapter;
    ModifierGlobalAdapter mModifierGlobalAdapter;
    GridView mModifierView;
    ModifierDetailPojo mSelectedIncludedMod;
    String maxToppings;
    Handler modifierHandler;
    ModifierSelectedAdapter modifierSelectedAdapter;
    private TicketItem newItem;
    PaxSecondaryDisplay secondaryDisplay;
    SessionManager sm;
    /**
     * selected_mods is compared with group_maxAllowed when Finish checks the temperature rule.
     */
    private int selected_mods;
    private int selected_default_mods;
    List<ModifierDetailPojo> mDisplayModifierList;
    /**
     * tempModList holds the chosen modifiers and tempDefaultModList the defaults. Both are cleared
     * each time the dialog opens, and both count toward group minimums.
     */
    List<ModifierDetailPojo> tempModList;
    List<ModifierDetailPojo> tempDefaultModList;
    List<ModifierDetailPojo> itemGlobalModifiers;
    List<ModifierDetailPojo> mModifierGroupList;
    List<ModifierDetailPojo> mDisplayModifierGroupList;
    public int toppingCount;
    public int sidesCount;
    public int doubleCount;
    public int comboCount;
    public int sidesMax;
    public int doubleMax;
    public int comboMax;
    public int modSelection;
    /**
     * group_maxAllowed and group_minAllowed are the limits of the selected group. -1 means unset.
     */
    public int group_maxAllowed;
    public int group_minAllowed;
    boolean sMode;
    Handler mDialogInteractionHandler;
    String mCurrentGroup;

}
