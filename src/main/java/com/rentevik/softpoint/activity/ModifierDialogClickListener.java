/*
 * Builds the modifier editor for one ticket line when its row is tapped. It resets the activity's
 * shared per-item state and parses the line's saved item_modified JSON back into tempModList. It
 * then rebuilds the group list, the global modifiers and the first group's modifiers, and wires
 * the size checkboxes, prep buttons, substitute toggle, comment dialog and done button. Almost all
 * state lives in adapter.activity fields that the activity's inner adapters also read, so
 * assignment order matters. The done button writes the edits back to mTicketList. When the item
 * has nothing to modify, a comment-only dialog opens instead.
 */
package com.rentevik.softpoint.activity;

import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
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

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.pojo.menu.GlobalModifiersCategoryPojo;
import com.rentevik.softpoint.pojo.menu.ModifierDetailPojo;
import com.rentevik.softpoint.pojo.menu.ModifiersPojo;
import com.rentevik.softpoint.widget.InteractiveDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Click listener for the row at position; it only acts when the row's new_item is "new", and then
 * builds and shows the modifier dialog for that ticket line.
 */
class ModifierDialogClickListener implements View.OnClickListener {
    /**
     * The constructor assigns the same ItemAdapter to both fields. Every access below goes through
     * adapter, whose dataAry supplies the row and whose activity holds the shared state.
     */
    final MenuActivity.ItemAdapter adapter, itemAdapter;
    /**
     * Fixed when the listener is created. It indexes both adapter.dataAry and
     * activity.mTicketList, so the row must still sit at this index when it is tapped.
     */
    final int position;

    ModifierDialogClickListener(final MenuActivity.ItemAdapter adapter, final int position) {
        this.adapter = this.itemAdapter = adapter;
        this.position = position;
    }

    /**
     * Runs on the UI thread, like any click listener. It does all its setup first, then shows
     * either the modifier dialog or the comment-only dialog, never both in one call.
     */
    @Override
    public void onClick(View v) {
        // Rows not marked "new" get no reaction at all, so items already sent cannot reopen the
        // modifier dialog.
        if (this.adapter.dataAry.get(this.position).getNew_item().equals("new")) {
            // Per-item state lives on the activity and is shared by every dialog, so it must be
            // reset here before the previous item's values leak into this one.
            this.adapter.activity.selectedFractional = "Full";
            // Substitute mode, the included-modifier choice and the current group start cleared
            // for every dialog. Substitute mode is turned on again only by the substitute button
            // further down.
            this.adapter.activity.isSubstituteMode = false;
            this.adapter.activity.isIncludedSelected = false;
            this.adapter.activity.mSelectedIncludedMod = null;
            this.adapter.activity.mCurrentGroup = "";
            this.adapter.activity.modSelection = this.position;
            // tempModList is both the editing buffer and the backing list of
            // modifierSelectedAdapter, so it is cleared in place rather than replaced.
            this.adapter.activity.tempModList.clear();
            this.adapter.activity.tempDefaultModList.clear();
            // The null check reads dataAry but the parse reads mTicketList at the same position;
            // the two lists are assumed to be index-aligned.
            if (this.adapter.dataAry.get(this.position).getItem_modified() != null) {
                try {
                    // If item_modified is not a JSON array, or an entry has no type key, the catch
                    // below stops the loop. Entries added before that point stay, so tempModList
                    // can hold a partial list.
                    final JSONArray jsonArray = new JSONArray(this.adapter.activity.mTicketList.get(this.position).getItem_modified());
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        Timber.tag(MenuActivity.TAG).v("!!! OBJECT " + jsonArray.getJSONObject(i));
                        final JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Weight and Glass entries are left out of the editable list; the done
                        // button copies one of them back from the stored JSON so it is not lost.
                        if (!jsonObject.get("type").equals("Weight") && !jsonObject.get("type").equals("Glass")) {
                            final ModifierDetailPojo modifierDetailPojo = new ModifierDetailPojo();
                            // optString returns an empty string for a missing key, so absent
                            // fields become "" rather than null.
                            modifierDetailPojo.setId(jsonObject.optString("id"));
                            modifierDetailPojo.setName(jsonObject.optString("name"));
                            modifierDetailPojo.setType(jsonObject.optString("type"));
                            Timber.tag("MODDEBUG").v("setting price per unit 20");
                            modifierDetailPojo.setPrice_per_unit(jsonObject.optString("price_per_unit"));
                            modifierDetailPojo.setQuantity(jsonObject.optString("quantity"));
                            modifierDetailPojo.setTotalPrice(jsonObject.optString("price"));
                            modifierDetailPojo.setSpecial(jsonObject.optString("special"));
                            modifierDetailPojo.setIncluded(jsonObject.optString("included"));
                            modifierDetailPojo.setCreated_datetime(jsonObject.optString("created_datetime"));
                            modifierDetailPojo.setGroup_name(jsonObject.optString("group"));
                            modifierDetailPojo.setFree_of_charge(jsonObject.optString("free_of_charge"));
                            // Restored entries start unselected, so no prep button changes them
                            // until the user picks one. Fields that are not read here, such as
                            // section, size_price and original_name, stay unset on restored
                            // entries.
                            modifierDetailPojo.setSelectedItem(false);
                            modifierDetailPojo.setTaxable(jsonObject.optString("taxable"));
                            this.adapter.activity.tempModList.add(modifierDetailPojo);
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Both branches give the same result as a plain copy; zero stays zero.
            if (this.adapter.dataAry.get(this.position).getSides() != 0) {
                this.adapter.activity.sidesCount = this.adapter.dataAry.get(this.position).getSides();
            }
            else {
                this.adapter.activity.sidesCount = 0;
            }
            if (this.adapter.dataAry.get(this.position).getDouble() != 0) {
                this.adapter.activity.doubleCount = this.adapter.dataAry.get(this.position).getDouble();
            }
            else {
                this.adapter.activity.doubleCount = 0;
            }
            if (this.adapter.dataAry.get(this.position).getCombo() != 0) {
                this.adapter.activity.comboCount = this.adapter.dataAry.get(this.position).getCombo();
            }
            else {
                this.adapter.activity.comboCount = 0;
            }
            // Max and current counts are copied into the activity so the modifier adapters can
            // enforce limits while the dialog is open.
            this.adapter.activity.maxToppings = this.adapter.dataAry.get(this.position).getToppings_max();
            this.adapter.activity.toppingCount = this.adapter.dataAry.get(this.position).getToppings();
            // The Max fields take getSidesCount, getDoubleCount and getComboCount, while the
            // counts above take getSides, getDouble and getCombo. The done button writes both
            // pairs back to mTicketList the same way.
            this.adapter.activity.sidesMax = this.adapter.dataAry.get(this.position).getSidesCount();
            this.adapter.activity.doubleMax = this.adapter.dataAry.get(this.position).getDoubleCount();
            this.adapter.activity.comboMax = this.adapter.dataAry.get(this.position).getComboCount();
            final Dialog dialog = new InteractiveDialog(this.adapter.activity, this.adapter.activity.mDialogInteractionHandler);
            // Feature 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView or
            // the call throws.
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.modifiers_display);
            // Back closes the dialog without saving. Only the done button writes to mTicketList.
            dialog.setCancelable(true);
            final LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.layoutModifier);
            // layoutModifier holds the item modifier panel and layoutGlobalModifier the global
            // one. The panel toggle and the open-on-global check below always make one VISIBLE and
            // the other GONE.
            final LinearLayout linearLayout2 = (LinearLayout) dialog.findViewById(R.id.layoutGlobalModifier);
            // cats is the group list. It is kept on the activity so the toggle and the
            // open-on-global check can hide and show it together with layoutModifier.
            this.adapter.activity.cats = (RecyclerView) dialog.findViewById(R.id.mod_groups);
            if (this.adapter.activity.sMode) {
                // In sMode the group list is narrowed to a fixed 100 pixels, and requestLayout
                // applies the changed params.
                this.adapter.activity.cats.getLayoutParams().width = 100;
                this.adapter.activity.cats.requestLayout();
            }
            // The same layout manager is handed to ModifierTitleNextGroupHandler, and the show
            // listener uses it to click the first group row.
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.adapter.activity);
            this.adapter.activity.cats.setLayoutManager(linearLayoutManager);
            final TextView textView = (TextView) dialog.findViewById(R.id.title);
            // The size row and its four checkboxes are activity fields, so each new dialog
            // replaces the views kept from the last one.
            this.adapter.activity.layoutSize = (LinearLayout) dialog.findViewById(R.id.layoutSize);
            this.adapter.activity.checkBox1 = (AppCompatCheckBox) dialog.findViewById(R.id.check1);
            this.adapter.activity.checkBox2 = (AppCompatCheckBox) dialog.findViewById(R.id.check2);
            this.adapter.activity.checkBox3 = (AppCompatCheckBox) dialog.findViewById(R.id.check3);
            this.adapter.activity.checkBox4 = (AppCompatCheckBox) dialog.findViewById(R.id.check4);
            // The four size checkboxes form one control; each listener detaches the other three
            // before changing them so setChecked does not fire those listeners recursively, and
            // reattaches them at the end.
            this.adapter.activity.check1ChangeListener = (buttonView, isChecked) -> {
                this.adapter.activity.checkBox2.setOnCheckedChangeListener(null);
                this.adapter.activity.checkBox3.setOnCheckedChangeListener(null);
                this.adapter.activity.checkBox4.setOnCheckedChangeListener(null);
                // sizeChanged marks a fresh size choice: the tapped box becomes the only checked
                // one and the flag is consumed.
                if (this.adapter.activity.sizeChanged) {
                    this.adapter.activity.sizeChanged = false;
                    this.adapter.activity.checkBox1.setChecked(true);
                    this.adapter.activity.checkBox2.setChecked(false);
                    this.adapter.activity.checkBox3.setChecked(false);
                    this.adapter.activity.checkBox4.setChecked(false);
                }
                else if (!isChecked) {
                    // Half mode, example: unchecking box 1 while box 2 is off turns both on, which
                    // gives Full below. Unchecking box 1 while box 2 is on leaves only box 1
                    // checked, which gives Half.
                    if (this.adapter.activity.sizeFractional.equalsIgnoreCase("Half")) {
                        if (!this.adapter.activity.checkBox2.isChecked()) {
                            this.adapter.activity.checkBox1.setChecked(true);
                            this.adapter.activity.checkBox2.setChecked(true);
                        }
                        else {
                            this.adapter.activity.checkBox1.setChecked(true);
                            this.adapter.activity.checkBox2.setChecked(false);
                        }
                    }
                    else if (this.adapter.activity.sizeFractional.equalsIgnoreCase("Quarter")) {
                        // In Quarter mode unchecking the last checked box selects all four, and
                        // unchecking while all others are checked leaves only this one.
                        if (!this.adapter.activity.checkBox2.isChecked() && !this.adapter.activity.checkBox3.isChecked() && !this.adapter.activity.checkBox4.isChecked()) {
                            this.adapter.activity.checkBox1.setChecked(true);
                            this.adapter.activity.checkBox2.setChecked(true);
                            this.adapter.activity.checkBox3.setChecked(true);
                            this.adapter.activity.checkBox4.setChecked(true);
                        }
                        else if (this.adapter.activity.checkBox2.isChecked() && this.adapter.activity.checkBox3.isChecked() && this.adapter.activity.checkBox4.isChecked()) {
                            this.adapter.activity.checkBox1.setChecked(true);
                            this.adapter.activity.checkBox2.setChecked(false);
                            this.adapter.activity.checkBox3.setChecked(false);
                            this.adapter.activity.checkBox4.setChecked(false);
                        }
                    }
                }
                // Only boxes 1 and 2 decide the fraction: both checked means Full, anything else
                // Half, even in Quarter mode.
                if (this.adapter.activity.checkBox1.isChecked() && this.adapter.activity.checkBox2.isChecked()) {
                    this.adapter.activity.selectedFractional = "Full";
                }
                else {
                    this.adapter.activity.selectedFractional = "Half";
                }
                // Reattaching reads the current activity fields, so all four listeners must be
                // assigned before any box changes. They are created one after another here, before
                // the dialog is shown.
                this.adapter.activity.checkBox2.setOnCheckedChangeListener(this.adapter.activity.check2ChangeListener);
                this.adapter.activity.checkBox3.setOnCheckedChangeListener(this.adapter.activity.check3ChangeListener);
                this.adapter.activity.checkBox4.setOnCheckedChangeListener(this.adapter.activity.check4ChangeListener);
                // Refreshes the modifier grid so prices and labels reflect the new fraction;
                // mModifierAdapter is assigned later in this method, before any user can tap a
                // box.
                this.adapter.activity.mModifierAdapter.notifyDataSetChanged();
            };
            this.adapter.activity.check2ChangeListener = (buttonView, isChecked) -> {
                this.adapter.activity.checkBox1.setOnCheckedChangeListener(null);
                this.adapter.activity.checkBox3.setOnCheckedChangeListener(null);
                this.adapter.activity.checkBox4.setOnCheckedChangeListener(null);
                if (this.adapter.activity.sizeChanged) {
                    this.adapter.activity.sizeChanged = false;
                    this.adapter.activity.checkBox2.setChecked(true);
                    this.adapter.activity.checkBox1.setChecked(false);
                    this.adapter.activity.checkBox3.setChecked(false);
                    this.adapter.activity.checkBox4.setChecked(false);
                }
                else if (!isChecked) {
                    // Mirror of box 1 in Half mode. Unchecking box 2 while box 1 is off turns both
                    // on (Full). Unchecking it while box 1 is on leaves only box 2 checked (Half).
                    if (this.adapter.activity.sizeFractional.equalsIgnoreCase("Half")) {
                        if (!this.adapter.activity.checkBox1.isChecked()) {
                            this.adapter.activity.checkBox1.setChecked(true);
                            this.adapter.activity.checkBox2.setChecked(true);
                        }
                        else {
                            this.adapter.activity.checkBox1.setChecked(false);
                            this.adapter.activity.checkBox2.setChecked(true);
                        }
                    }
                    else if (this.adapter.activity.sizeFractional.equalsIgnoreCase("Quarter")) {
                        // Quarter mode follows box 1's rules. Unchecking box 2 when it was the
                        // only box checked turns all four on, and unchecking it when all four were
                        // on leaves only box 2.
                        if (!this.adapter.activity.checkBox1.isChecked() && !this.adapter.activity.checkBox3.isChecked() && !this.adapter.activity.checkBox4.isChecked()) {
                            this.adapter.activity.checkBox1.setChecked(true);
                            this.adapter.activity.checkBox2.setChecked(true);
                            this.adapter.activity.checkBox3.setChecked(true);
                            this.adapter.activity.checkBox4.setChecked(true);
                        }
                        else if (this.adapter.activity.checkBox1.isChecked() && this.adapter.activity.checkBox3.isChecked() && this.adapter.activity.checkBox4.isChecked()) {
                            this.adapter.activity.checkBox1.setChecked(false);
                            this.adapter.activity.checkBox2.setChecked(true);
                            this.adapter.activity.checkBox3.setChecked(false);
                            this.adapter.activity.checkBox4.setChecked(false);
                        }
                    }
                }
                // Box 2 checked alone gives Half, the same as box 1 alone. Only both boxes
                // together give Full.
                if (this.adapter.activity.checkBox1.isChecked() && this.adapter.activity.checkBox2.isChecked()) {
                    this.adapter.activity.selectedFractional = "Full";
                }
                else {
                    this.adapter.activity.selectedFractional = "Half";
                }
                this.adapter.activity.checkBox1.setOnCheckedChangeListener(this.adapter.activity.check1ChangeListener);
                this.adapter.activity.checkBox3.setOnCheckedChangeListener(this.adapter.activity.check3ChangeListener);
                this.adapter.activity.checkBox4.setOnCheckedChangeListener(this.adapter.activity.check4ChangeListener);
                this.adapter.activity.mModifierAdapter.notifyDataSetChanged();
            };
            // Boxes 3 and 4 only matter in Quarter mode, and unlike boxes 1 and 2 they neither
            // update selectedFractional nor refresh the modifier grid.
            this.adapter.activity.check3ChangeListener = (buttonView, isChecked) -> {
                this.adapter.activity.checkBox1.setOnCheckedChangeListener(null);
                this.adapter.activity.checkBox2.setOnCheckedChangeListener(null);
                this.adapter.activity.checkBox4.setOnCheckedChangeListener(null);
                // A fresh size choice on box 3 unchecks boxes 1 and 2. This listener does not
                // update selectedFractional, so the previous value stays until box 1 or 2 changes.
                if (this.adapter.activity.sizeChanged) {
                    this.adapter.activity.sizeChanged = false;
                    this.adapter.activity.checkBox3.setChecked(true);
                    this.adapter.activity.checkBox1.setChecked(false);
                    this.adapter.activity.checkBox2.setChecked(false);
                    this.adapter.activity.checkBox4.setChecked(false);
                }
                else if (!isChecked && this.adapter.activity.sizeFractional.equalsIgnoreCase("Quarter")) {
                    if (!this.adapter.activity.checkBox1.isChecked() && !this.adapter.activity.checkBox2.isChecked() && !this.adapter.activity.checkBox4.isChecked()) {
                        this.adapter.activity.checkBox1.setChecked(true);
                        this.adapter.activity.checkBox2.setChecked(true);
                        this.adapter.activity.checkBox3.setChecked(true);
                        this.adapter.activity.checkBox4.setChecked(true);
                    }
                    else if (this.adapter.activity.checkBox1.isChecked() && this.adapter.activity.checkBox2.isChecked() && this.adapter.activity.checkBox4.isChecked()) {
                        this.adapter.activity.checkBox1.setChecked(false);
                        this.adapter.activity.checkBox2.setChecked(false);
                        this.adapter.activity.checkBox3.setChecked(true);
                        this.adapter.activity.checkBox4.setChecked(false);
                    }
                }
                this.adapter.activity.checkBox1.setOnCheckedChangeListener(this.adapter.activity.check1ChangeListener);
                this.adapter.activity.checkBox2.setOnCheckedChangeListener(this.adapter.activity.check2ChangeListener);
                this.adapter.activity.checkBox4.setOnCheckedChangeListener(this.adapter.activity.check4ChangeListener);
            };
            // Box 4 follows the same rules as box 3 with the boxes' roles swapped.
            this.adapter.activity.check4ChangeListener = (buttonView, isChecked) -> {
                this.adapter.activity.checkBox1.setOnCheckedChangeListener(null);
                this.adapter.activity.checkBox2.setOnCheckedChangeListener(null);
                this.adapter.activity.checkBox3.setOnCheckedChangeListener(null);
                if (this.adapter.activity.sizeChanged) {
                    this.adapter.activity.sizeChanged = false;
                    this.adapter.activity.checkBox4.setChecked(true);
                    this.adapter.activity.checkBox1.setChecked(false);
                    this.adapter.activity.checkBox2.setChecked(false);
                    this.adapter.activity.checkBox3.setChecked(false);
                }
                else if (!isChecked && this.adapter.activity.sizeFractional.equalsIgnoreCase("Quarter")) {
                    if (!this.adapter.activity.checkBox1.isChecked() && !this.adapter.activity.checkBox2.isChecked() && !this.adapter.activity.checkBox3.isChecked()) {
                        this.adapter.activity.checkBox1.setChecked(true);
                        this.adapter.activity.checkBox2.setChecked(true);
                        this.adapter.activity.checkBox3.setChecked(true);
                        this.adapter.activity.checkBox4.setChecked(true);
                    }
                    else if (this.adapter.activity.checkBox1.isChecked() && this.adapter.activity.checkBox2.isChecked() && this.adapter.activity.checkBox3.isChecked()) {
                        this.adapter.activity.checkBox1.setChecked(false);
                        this.adapter.activity.checkBox2.setChecked(false);
                        this.adapter.activity.checkBox3.setChecked(false);
                        this.adapter.activity.checkBox4.setChecked(true);
                    }
                }
                this.adapter.activity.checkBox1.setOnCheckedChangeListener(this.adapter.activity.check1ChangeListener);
                this.adapter.activity.checkBox2.setOnCheckedChangeListener(this.adapter.activity.check2ChangeListener);
                this.adapter.activity.checkBox3.setOnCheckedChangeListener(this.adapter.activity.check3ChangeListener);
            };
            // Messages 0, 1 and 2 on this handler restore Full, Half and Quarter size mode; see
            // the loop near the end of the group setup.
            final Handler handler = new CheckBoxLayoutHandler(this);
            // The group adapter is built on mDisplayModifierGroupList while that list is still
            // empty. The list is filled further down, and notifyDataSetChanged then shows the
            // rows. The custom flag here comes from dataAry.
            final MenuActivity.ModifierGroupAdapter modifierGroupAdapter = this.adapter.activity.new ModifierGroupAdapter(this.adapter.activity.mDisplayModifierGroupList, this.adapter.dataAry.get(this.position).getCustom(), handler);
            modifierGroupAdapter.setSubstituteCallback(new TitleHandler(this, textView));
            this.adapter.activity.cats.setAdapter(modifierGroupAdapter);
            final EditText editText = (EditText) dialog.findViewById(R.id.edtSearch);
            this.adapter.activity.debug("SEGMENT", "EDIT SEARCHs 2");
            if (this.adapter.activity.sMode) {
                this.adapter.activity.resizeEditText(editText, 40, 200, "relative");
            }
            editText.addTextChangedListener(new ModifierSearchWatcher(this, editText, linearLayout, modifierGroupAdapter, dialog));
            // Tapping the clear icon at the right edge empties the search field
            editText.setOnTouchListener((touchedView, motionEvent) -> {
                // Action 1 is MotionEvent.ACTION_UP and drawable index 2 is the right compound
                // drawable; getRawX is compared with getRight, which match only when the field's
                // parent starts at the screen's left edge.
                if (motionEvent.getAction() == 1 && editText.getCompoundDrawables()[2] != null && motionEvent.getRawX() >= editText.getRight() - editText.getCompoundDrawables()[2].getBounds().width()) {
                    editText.setText("");
                    // Removing the drawable hides the clear icon until the text watcher shows it
                    // again.
                    editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    // Returning true consumes the up event, so the field does not also treat the
                    // tap as a normal touch. Every other event passes on with false.
                    return true;
                }
                else {
                    return false;
                }
            });
            // itemGlobalModifiers is shared activity state; clearing it first keeps the previous
            // item's global modifiers out of this dialog.
            this.adapter.activity.itemGlobalModifiers.clear();
            // containsArticle and getArticleTypes read the article type from mTicketList. The
            // comment-only check at the end reads it from dataAry.
            if (this.adapter.activity.containsArticle(this.adapter.activity.mTicketList.get(this.position).getArticle_type())) {
                // The cast assumes global_modifiers holds a GlobalModifiersCategoryPojo for every
                // article type that containsArticle accepts.
                this.adapter.activity.globalModObj = (GlobalModifiersCategoryPojo) this.adapter.activity.global_modifiers.get(this.adapter.activity.getArticleTypes(this.adapter.activity.mTicketList.get(this.position).getArticle_type()));
                // globalGroups is a local list that only the group adapter built below holds.
                final ArrayList<ModifierDetailPojo> globalGroups = new ArrayList<ModifierDetailPojo>();
                // With zero global modifiers, globalGroups stays empty, but the group adapter and
                // grid adapter are still built, just with no rows.
                if (this.adapter.activity.globalModObj.getNumber_of_modifiers() > 0) {
                    for (final String globalModType : this.adapter.activity.getGlobalModTypes(this.adapter.activity.globalModObj)) {
                        final ModifierDetailPojo globalGroupPojo = new ModifierDetailPojo();
                        globalGroupPojo.setName(globalModType);
                        globalGroupPojo.setSelectedItem(false);
                        globalGroups.add(globalGroupPojo);
                        // Only the first global group is preselected and has its modifiers loaded
                        if (globalGroups.size() == 1) {
                            globalGroups.get(0).setSelectedItem(true);
                            for (final ModifierDetailPojo globalModifier : this.adapter.activity.getAllGlobalModsOfType(this.adapter.activity.globalModObj, globalModType)) {
                                // Delivery orders skip modifiers flagged delivery "no"; to-go
                                // orders, spelt "togo" or "to go", skip those flagged togo "no";
                                // all other order types keep everything.
                                if (this.adapter.activity.type_of_order.equalsIgnoreCase("delivery") && globalModifier.getDelivery().equalsIgnoreCase("no")) {
                                    continue;
                                }
                                // The delivery check runs first, so a delivery order then passes
                                // through the non-to-go branch. Only orders typed togo or to go
                                // reach the togo filter. Example: on a delivery order, a modifier
                                // with delivery yes and togo no is kept.
                                if (!this.adapter.activity.type_of_order.equalsIgnoreCase("togo") && !this.adapter.activity.type_of_order.equalsIgnoreCase("to go")) {
                                    globalModifier.setSelectedItem(false);
                                    globalModifier.setOriginal_name(globalModifier.getModifier());
                                    globalModifier.setName(globalModifier.getModifier());
                                    this.adapter.activity.itemGlobalModifiers.add(globalModifier);
                                }
                                else {
                                    if (globalModifier.getTogo().equalsIgnoreCase("no")) {
                                        continue;
                                    }
                                    globalModifier.setSelectedItem(false);
                                    globalModifier.setOriginal_name(globalModifier.getModifier());
                                    globalModifier.setName(globalModifier.getModifier());
                                    this.adapter.activity.itemGlobalModifiers.add(globalModifier);
                                }
                            }
                        }
                    }
                }
                // The global panel is only built for matching article types; otherwise globalGroup
                // may stay null or keep an older view, hence the null checks in the toggle code.
                final MenuActivity.ModifierGlobalGroupAdapter globalGroupAdapter = this.adapter.activity.new ModifierGlobalGroupAdapter(globalGroups, this.adapter.activity);
                this.adapter.activity.globalGroup = (RecyclerView) dialog.findViewById(R.id.mod_global_groups);
                this.adapter.activity.globalGroup.setLayoutManager(new LinearLayoutManager(this.adapter.activity));
                this.adapter.activity.globalGroup.setAdapter(globalGroupAdapter);
                Timber.d("GLOBALMODS about to open modifierdialog calling constructor 4");
                this.adapter.activity.mModifierGlobalAdapter = this.adapter.activity.new ModifierGlobalAdapter(this.adapter.activity.itemGlobalModifiers, this.adapter.activity, dialog);
                // globalGroup and gridGlobalModifier stay on the activity after the dialog closes.
                // They keep pointing at these views until the next matching item replaces them.
                this.adapter.activity.gridGlobalModifier = (GridView) dialog.findViewById(R.id.global_modifiers);
                this.adapter.activity.gridGlobalModifier.setAdapter(this.adapter.activity.mModifierGlobalAdapter);
            }
            // The item grid list is emptied before mModifierAdapter is built, so the grid starts
            // blank. It is filled from displayModifiers after the group setup.
            this.adapter.activity.mDisplayModifierList.clear();
            final ImageButton imageButton = (ImageButton) dialog.findViewById(R.id.btnSub);
            this.adapter.activity.mModifierView = (GridView) dialog.findViewById(R.id.modifiers);
            // mModifierAdapter must exist before the size checkbox listeners can run, and they
            // reach it only through this field.
            this.adapter.activity.mModifierAdapter = this.adapter.activity.new ModifierAdapter(this.adapter.activity.mDisplayModifierList, this.adapter.activity, this.adapter.activity.mTicketList.get(this.position).getModifiers(), this.adapter.activity.mTicketList.get(this.position).getCustom(), this.adapter.activity.mTicketList.get(this.position).getSideLimit(), dialog);
            this.adapter.activity.mModifierAdapter.seModifierCallback(new ModifierTitleNextGroupHandler(this, textView, imageButton, linearLayoutManager));
            this.adapter.activity.mModifierView.setAdapter(this.adapter.activity.mModifierAdapter);
            // displayModifiers collects what the grid shows first; it also decides below whether
            // the full dialog or only the comment dialog opens.
            final ArrayList<ModifierDetailPojo> displayModifiers = new ArrayList<ModifierDetailPojo>();
            try {
                // This is the list the group adapter already holds, so it is cleared and refilled
                // in place rather than replaced.
                this.adapter.activity.mDisplayModifierGroupList.clear();
                for (final ModifiersPojo modifiersPojo : this.adapter.activity.mTicketList.get(this.position).getModifiers()) {
                    // Groups need a type, at least one detail and must not be ALLERGEN; other
                    // groups never appear in the group list.
                    if (modifiersPojo.getDetail() != null && modifiersPojo.getDetail().size() > 0 && !TextUtils.isEmpty(modifiersPojo.getType()) && !modifiersPojo.getType().equalsIgnoreCase("ALLERGEN")) {
                        // On items that are not custom, a Size group gets one ordinary row like
                        // any other type.
                        if (this.adapter.activity.mTicketList.get(this.position).getCustom().equalsIgnoreCase("Yes") && modifiersPojo.getType().equalsIgnoreCase("Size")) {
                            // Custom items list every size option as its own group
                            for (final ModifierDetailPojo sizePojo : modifiersPojo.getDetail()) {
                                sizePojo.setSelectedItem(false);
                                sizePojo.setOriginal_name(modifiersPojo.getType());
                                // Example: a Size detail whose modifier is Large becomes a group
                                // row named "Size - Large", with original_name Size and special
                                // Large.
                                sizePojo.setName(modifiersPojo.getType() + " - " + sizePojo.getModifier());
                                sizePojo.setFree_of_charge(modifiersPojo.getFree_of_charge());
                                sizePojo.setSpecial(sizePojo.getModifier());
                                // The same value is written twice; the second call changes
                                // nothing.
                                sizePojo.setFree_of_charge(modifiersPojo.getFree_of_charge());
                                sizePojo.setPriority("0");
                                this.adapter.activity.mDisplayModifierGroupList.add(sizePojo);
                            }
                        }
                        else {
                            final ModifierDetailPojo groupPojo = new ModifierDetailPojo();
                            groupPojo.setName(modifiersPojo.getType());
                            groupPojo.setSelectedItem(false);
                            groupPojo.setMax_allowed(modifiersPojo.getMax_allowed());
                            groupPojo.setMin_allowed(modifiersPojo.getMin_allowed());
                            groupPojo.setFree_of_charge(modifiersPojo.getFree_of_charge());
                            // Blank priorities become "0" so the sort below always has a number to
                            // compare.
                            groupPojo.setPriority(TextUtils.isEmpty(modifiersPojo.getPriority()) ? "0" : modifiersPojo.getPriority());
                            this.adapter.activity.mDisplayModifierGroupList.add(groupPojo);
                        }
                    }
                }
                // Groups are ordered ascending by priority; the sort is stable, so ties keep their
                // source order, and custom size rows (priority "0") come before positive
                // priorities.
                Collections.sort(this.adapter.activity.mDisplayModifierGroupList, (first, second) -> Integer.compare(Utils.parseInt(first.getPriority()), Utils.parseInt(second.getPriority())));
                // Exactly one of three branches picks the opening group: items that require a
                // temperature, items that are not custom, and custom items.
                if (!TextUtils.isEmpty(this.adapter.dataAry.get(this.position).getRequire_temperature()) && this.adapter.dataAry.get(this.position).getRequire_temperature().equalsIgnoreCase("yes")) {
                    // Preselect the temperature group when one is required
                    for (int n = 0; n < this.adapter.activity.mDisplayModifierGroupList.size(); ++n) {
                        // The name match ignores case, so a group named Temperature also counts.
                        // Only the first match is used, and if none matches, no group is
                        // preselected.
                        if (this.adapter.activity.mDisplayModifierGroupList.get(n).getName().equalsIgnoreCase("TEMPERATURE")) {
                            Timber.tag("HEREITIS").v("23099");
                            this.adapter.activity.mDisplayModifierGroupList.get(n).setSelectedItem(true);
                            if (this.adapter.activity.mDisplayModifierGroupList.get(n).getMax_allowed() != null) {
                                // Integer.valueOf throws on non-numeric text; the outer catch then
                                // stops the rest of the group setup, including the first-group
                                // modifier load.
                                this.adapter.activity.group_maxAllowed = Integer.valueOf(this.adapter.activity.mDisplayModifierGroupList.get(n).getMax_allowed());
                            }
                            else {
                                this.adapter.activity.group_maxAllowed = -1;
                            }
                            if (this.adapter.activity.mDisplayModifierGroupList.get(n).getMin_allowed() != null) {
                                this.adapter.activity.group_minAllowed = Integer.valueOf(this.adapter.activity.mDisplayModifierGroupList.get(n).getMin_allowed());
                            }
                            else {
                                this.adapter.activity.group_minAllowed = -1;
                            }
                            break;
                        }
                    }
                }
                else if (!this.adapter.activity.mTicketList.get(this.position).getCustom().equalsIgnoreCase("Yes")) {
                    Timber.tag("HEREITIS").v("23106");
                    // group_maxAllowed and group_minAllowed use -1 to mean no limit set.
                    this.adapter.activity.mDisplayModifierGroupList.get(0).setSelectedItem(true);
                    if (this.adapter.activity.mDisplayModifierGroupList.get(0).getMax_allowed() != null) {
                        // Example: a first group with max_allowed "3" and a null min_allowed sets
                        // group_maxAllowed to 3 and group_minAllowed to -1.
                        this.adapter.activity.group_maxAllowed = Integer.valueOf(this.adapter.activity.mDisplayModifierGroupList.get(0).getMax_allowed());
                    }
                    else {
                        this.adapter.activity.group_maxAllowed = -1;
                    }
                    if (this.adapter.activity.mDisplayModifierGroupList.get(0).getMin_allowed() != null) {
                        this.adapter.activity.group_minAllowed = Integer.valueOf(this.adapter.activity.mDisplayModifierGroupList.get(0).getMin_allowed());
                    }
                    else {
                        this.adapter.activity.group_minAllowed = -1;
                    }
                }
                else {
                    // Custom items preselect TOPPINGS only when modifiers were restored, then
                    // restore the size mode from the first saved Full, Half or Quarter fraction.
                    for (int n = 0; n < this.adapter.activity.mDisplayModifierGroupList.size(); ++n) {
                        if (this.adapter.activity.mDisplayModifierGroupList.get(n).getName().equalsIgnoreCase("TOPPINGS") && this.adapter.activity.tempModList.size() > 0) {
                            Timber.tag("HEREITIS").v("23112");
                            this.adapter.activity.mDisplayModifierGroupList.get(n).setSelectedItem(true);
                            if (this.adapter.activity.mDisplayModifierGroupList.get(n).getMax_allowed() != null) {
                                this.adapter.activity.group_maxAllowed = Integer.valueOf(this.adapter.activity.mDisplayModifierGroupList.get(n).getMax_allowed());
                            }
                            else {
                                this.adapter.activity.group_maxAllowed = -1;
                            }
                            if (this.adapter.activity.mDisplayModifierGroupList.get(n).getMin_allowed() != null) {
                                this.adapter.activity.group_minAllowed = Integer.valueOf(this.adapter.activity.mDisplayModifierGroupList.get(n).getMin_allowed());
                            }
                            else {
                                this.adapter.activity.group_minAllowed = -1;
                            }
                            break;
                        }
                    }
                    // Restore the size fraction from the first modifier that has one
                    for (int n = 0; n < this.adapter.activity.tempModList.size(); ++n) {
                        // getSize_fractional is read without a null check; a null value throws and
                        // is caught below.
                        if (this.adapter.activity.tempModList.get(n).getSize_fractional().equalsIgnoreCase("Full")) {
                            // Only the first modifier whose fraction is Full, Half or Quarter
                            // decides the mode. sendEmptyMessage queues the message, so the
                            // handler applies the mode after onClick returns, once the dialog is
                            // built.
                            handler.sendEmptyMessage(0);
                            break;
                        }
                        if (this.adapter.activity.tempModList.get(n).getSize_fractional().equalsIgnoreCase("Half")) {
                            handler.sendEmptyMessage(1);
                            break;
                        }
                        if (this.adapter.activity.tempModList.get(n).getSize_fractional().equalsIgnoreCase("Quarter")) {
                            handler.sendEmptyMessage(2);
                            break;
                        }
                    }
                }
                // The counter flags follow the first group after sorting, so reordering priorities
                // changes which counter is active on open.
                final String name = this.adapter.activity.mDisplayModifierGroupList.get(0).getName();
                // A switch on a String matches exactly and with case, unlike the group name checks
                // above. A first group named Sides therefore turns all three counters off.
                switch (name) {
                    case "SIDES": {
                        this.adapter.activity.sideCounter = true;
                        this.adapter.activity.comboCounter = false;
                        this.adapter.activity.doubleCounter = false;
                        break;
                    }
                    case "COMBO": {
                        this.adapter.activity.sideCounter = false;
                        this.adapter.activity.comboCounter = true;
                        this.adapter.activity.doubleCounter = false;
                        break;
                    }
                    case "DOUBLE": {
                        this.adapter.activity.sideCounter = false;
                        this.adapter.activity.comboCounter = false;
                        this.adapter.activity.doubleCounter = true;
                        break;
                    }
                    default: {
                        this.adapter.activity.sideCounter = false;
                        this.adapter.activity.comboCounter = false;
                        this.adapter.activity.doubleCounter = false;
                        break;
                    }
                }
                // The group list is refreshed only now, after the sort and the preselection, so
                // its rows appear in priority order with the selection flags already set.
                modifierGroupAdapter.notifyDataSetChanged();
                // Show the modifiers of the first usable group
                for (final ModifiersPojo itemModifier : this.adapter.activity.mTicketList.get(this.position).getModifiers()) {
                    // For custom items the loop ends at once, so displayModifiers stays empty and
                    // their grid starts blank.
                    if (this.adapter.activity.mTicketList.get(this.position).getCustom().equalsIgnoreCase("Yes")) {
                        break;
                    }
                    if (itemModifier.getDetail() != null && itemModifier.getDetail().size() > 0 && !TextUtils.isEmpty(itemModifier.getType()) && !itemModifier.getType().equalsIgnoreCase("ALLERGEN")) {
                        for (final ModifierDetailPojo detailPojo : itemModifier.getDetail()) {
                            // These pojos are the ticket line's own modifier objects. Their name
                            // and original_name are reset to getModifier every time the dialog
                            // opens.
                            if (this.adapter.activity.type_of_order.equalsIgnoreCase("delivery") && detailPojo.getDelivery().equalsIgnoreCase("no")) {
                                continue;
                            }
                            if (!this.adapter.activity.type_of_order.equalsIgnoreCase("togo") && !this.adapter.activity.type_of_order.equalsIgnoreCase("to go")) {
                                detailPojo.setName(detailPojo.getModifier());
                                detailPojo.setOriginal_name(detailPojo.getModifier());
                                detailPojo.setSelectedItem(false);
                                displayModifiers.add(detailPojo);
                            }
                            else {
                                if (detailPojo.getTogo().equalsIgnoreCase("no")) {
                                    continue;
                                }
                                detailPojo.setName(detailPojo.getModifier());
                                detailPojo.setOriginal_name(detailPojo.getModifier());
                                detailPojo.setSelectedItem(false);
                                displayModifiers.add(detailPojo);
                            }
                        }
                        // The loop stops after the first qualifying type, even if every detail in
                        // it was filtered out. Later types are not tried.
                        break;
                    }
                }
            }
            catch (Exception e) {
                // Any failure in the group setup ends up here. The dialog still opens with
                // whatever lists were filled before the failure.
                e.printStackTrace();
            }
            this.adapter.activity.mDisplayModifierList.clear();
            // This list is filled but never read afterwards.
            final ArrayList<ModifierDetailPojo> unenforcedModifiers = new ArrayList<ModifierDetailPojo>();
            if (displayModifiers.size() > 0) {
                for (final ModifierDetailPojo displayModifier : displayModifiers) {
                    if (displayModifier.getModifier_group_enforced() == null) {
                        unenforcedModifiers.add(displayModifier);
                    }
                }
            }
            // The grid list is cleared again before the add, so items from the group setup are
            // replaced rather than appended.
            this.adapter.activity.mDisplayModifierList.addAll(displayModifiers);
            // After this refresh the grid shows the first qualifying type's modifiers, or nothing
            // for custom items.
            this.adapter.activity.mModifierAdapter.notifyDataSetChanged();
            // imageButton2 to imageButton8 are, in order, add, allergic, extra, less, only, remove
            // and side, all children of layoutPrep.
            final ImageButton imageButton2 = (ImageButton) dialog.findViewById(R.id.btnModAdd);
            final ImageButton imageButton3 = (ImageButton) dialog.findViewById(R.id.btnAllergic);
            final ImageButton imageButton4 = (ImageButton) dialog.findViewById(R.id.btnExtra);
            final ImageButton imageButton5 = (ImageButton) dialog.findViewById(R.id.btnLess);
            final ImageButton imageButton6 = (ImageButton) dialog.findViewById(R.id.btnOnly);
            final ImageButton imageButton7 = (ImageButton) dialog.findViewById(R.id.btnRemove);
            final ImageButton imageButton8 = (ImageButton) dialog.findViewById(R.id.btnSide);
            final LinearLayout linearLayout3 = (LinearLayout) dialog.findViewById(R.id.layoutPrep);
            // The prep buttons stay disabled until modifierHandler enables them for a selected
            // modifier; substitute stays usable.
            imageButton2.setEnabled(false);
            imageButton3.setEnabled(false);
            imageButton4.setEnabled(false);
            imageButton5.setEnabled(false);
            imageButton6.setEnabled(false);
            imageButton7.setEnabled(false);
            imageButton8.setEnabled(false);
            imageButton.setEnabled(true);
            // listModItem shows tempModList, including the entries restored from item_modified
            // above.
            this.adapter.activity.listModItem = (RecyclerView) dialog.findViewById(R.id.listModItems);
            this.adapter.activity.listModItem.setLayoutManager(new LinearLayoutManager(this.adapter.activity));
            // The handler receives the prep buttons in the order add, allergic, side, only, less,
            // extra, remove, which does not follow their variable numbering.
            this.adapter.activity.modifierHandler = new ModifierPrepButtonsHandler(this, imageButton2, imageButton3, imageButton8, imageButton6, imageButton5, imageButton4, imageButton7);
            Timber.tag("TESTHERE 23375").v("TEST");
            // The selected-modifier list shares tempModList, so edits from the prep buttons show
            // there after notifyItemChanged.
            this.adapter.activity.modifierSelectedAdapter = this.adapter.activity.new ModifierSelectedAdapter(this.adapter.activity.tempModList, this.adapter.activity.modifierHandler);
            this.adapter.activity.listModItem.setAdapter(this.adapter.activity.modifierSelectedAdapter);
            final Button button3 = (Button) dialog.findViewById(R.id.finish_modifier);
            // open_modifier opens the comment dialog, imgGlobalMod switches panels and
            // finish_modifier is the done button.
            final ImageView imageView2 = (ImageView) dialog.findViewById(R.id.open_modifier);
            final ImageView imageView = (ImageView) dialog.findViewById(R.id.imgGlobalMod);
            // Toggles between the item modifiers and the global modifiers panel
            imageView.setOnClickListener(view -> {
                // Custom items never switch panels; the tap only tints the icon.
                if (this.adapter.activity.mTicketList.get(this.position).getCustom().equalsIgnoreCase("Yes")) {
                    imageView.setColorFilter(this.adapter.activity.getResources().getColor(R.color.orange));
                }
                else {
                    // The current panel is judged only by layoutModifier's visibility, so the
                    // toggle starts from whatever state the open-on-global check left.
                    if (linearLayout.getVisibility() == View.VISIBLE) {
                        this.adapter.activity.cats.setVisibility(View.GONE);
                        linearLayout.setVisibility(View.GONE);
                        if (this.adapter.activity.globalGroup != null) {
                            this.adapter.activity.globalGroup.setVisibility(View.VISIBLE);
                        }
                        linearLayout2.setVisibility(View.VISIBLE);
                        // An orange tint marks the global panel as active, and clearing the colour
                        // filter marks the item panel.
                        imageView.setColorFilter(this.adapter.activity.getResources().getColor(R.color.orange));
                        textView.setText(this.adapter.activity.getString(R.string.msg_global_modifiers));
                    }
                    else {
                        this.adapter.activity.cats.setVisibility(View.VISIBLE);
                        linearLayout.setVisibility(View.VISIBLE);
                        if (this.adapter.activity.globalGroup != null) {
                            this.adapter.activity.globalGroup.setVisibility(View.GONE);
                        }
                        linearLayout2.setVisibility(View.GONE);
                        imageView.setColorFilter(null);
                        textView.setText(this.adapter.activity.getString(R.string.msg_modifers));
                    }
                }
            });
            // Items set to not use defaults hide the global modifier toggle.
            if (!TextUtils.isEmpty(this.adapter.dataAry.get(this.position).getModifiers_use_defaults()) && this.adapter.dataAry.get(this.position).getModifiers_use_defaults().equalsIgnoreCase("No")) {
                imageView.setVisibility(View.GONE);
            }
            try {
                // Reads number_of_modifiers from the first element of the item's modifiers JSON;
                // an empty array or missing key throws and the dialog stays on the item panel.
                final int numberOfModifiers = new JSONArray(this.adapter.dataAry.get(this.position).getModifiers()).getJSONObject(0).getInt("number_of_modifiers");
                // Open directly on the global modifiers panel in these cases
                if ((numberOfModifiers == 0 && !TextUtils.isEmpty(this.adapter.dataAry.get(this.position).getModifiers_use_defaults()) && this.adapter.dataAry.get(this.position).getModifiers_use_defaults().equalsIgnoreCase("Yes"))
                        || (displayModifiers.size() == 0 && this.adapter.activity.itemGlobalModifiers.size() > 0 && this.adapter.activity.mTicketList.get(this.position).getCustom().equalsIgnoreCase("no"))) {
                    linearLayout.setVisibility(View.GONE);
                    this.adapter.activity.cats.setVisibility(View.GONE);
                    if (this.adapter.activity.globalGroup != null) {
                        this.adapter.activity.globalGroup.setVisibility(View.VISIBLE);
                    }
                    linearLayout2.setVisibility(View.VISIBLE);
                    imageView.setColorFilter(this.adapter.activity.getResources().getColor(R.color.orange));
                    textView.setText(this.adapter.activity.getString(R.string.msg_global_modifiers));
                }
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
            // Each prep button clears the selection of every button in layoutPrep, relabels only
            // the first selected modifier as "<label> <original name>", stores the keyword in
            // special and marks itself selected.
            imageButton2.setOnClickListener(view -> {
                // Only the selected state of layoutPrep's children changes here. The enabled
                // states set above stay as they are.
                for (int childIndex = 0; childIndex < linearLayout3.getChildCount(); ++childIndex) {
                    linearLayout3.getChildAt(childIndex).setSelected(false);
                }
                // If no entry in tempModList is selected, no entry changes, but the button is
                // still marked selected.
                for (int i = 0; i < this.adapter.activity.tempModList.size(); ++i) {
                    if (this.adapter.activity.tempModList.get(i).isSelectedItem()) {
                        // The label is built from original_name rather than the current name, so a
                        // second prep choice replaces the first label instead of adding to it. For
                        // an entry Onion, choosing Less and then Add ends with the add label
                        // followed by Onion.
                        final String label = this.adapter.activity.getString(R.string.label_add) + " " + this.adapter.activity.tempModList.get(i).getOriginal_name();
                        this.adapter.activity.tempModList.get(i).setName(label);
                        this.adapter.activity.tempModList.get(i).setSpecial("Add");
                        this.adapter.activity.modifierSelectedAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                imageButton2.setSelected(true);
            });
            imageButton3.setOnClickListener(view -> {
                for (int childIndex = 0; childIndex < linearLayout3.getChildCount(); ++childIndex) {
                    linearLayout3.getChildAt(childIndex).setSelected(false);
                }
                for (int i = 0; i < this.adapter.activity.tempModList.size(); ++i) {
                    if (this.adapter.activity.tempModList.get(i).isSelectedItem()) {
                        // Same steps as the add button, with the allergic label and special
                        // "Allergic".
                        final String label = this.adapter.activity.getString(R.string.label_allergic) + " " + this.adapter.activity.tempModList.get(i).getOriginal_name();
                        this.adapter.activity.tempModList.get(i).setName(label);
                        this.adapter.activity.tempModList.get(i).setSpecial("Allergic");
                        this.adapter.activity.modifierSelectedAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                imageButton3.setSelected(true);
            });
            imageButton4.setOnClickListener(view -> {
                for (int childIndex = 0; childIndex < linearLayout3.getChildCount(); ++childIndex) {
                    linearLayout3.getChildAt(childIndex).setSelected(false);
                }
                for (int i = 0; i < this.adapter.activity.tempModList.size(); ++i) {
                    if (this.adapter.activity.tempModList.get(i).isSelectedItem()) {
                        final String label = this.adapter.activity.getString(R.string.label_extra) + " " + this.adapter.activity.tempModList.get(i).getOriginal_name();
                        this.adapter.activity.tempModList.get(i).setName(label);
                        // Only Extra also overwrites original_name, so a later prep choice on the
                        // same modifier builds on the "Extra" label.
                        this.adapter.activity.tempModList.get(i).setOriginal_name(label);
                        this.adapter.activity.tempModList.get(i).setSpecial("Extra");
                        this.adapter.activity.modifierSelectedAdapter.notifyItemChanged(i);
                        // getPrep_extra_charge is read without a null check; "yes" opens the
                        // amount dialog for the extra.
                        if (this.adapter.activity.tempModList.get(i).getPrep_extra_charge().equalsIgnoreCase("yes")) {
                            this.adapter.activity.showModAmountDialog(this.adapter.activity.tempModList.get(i));
                            break;
                        }
                        break;
                    }
                }
                imageButton4.setSelected(true);
            });
            imageButton5.setOnClickListener(view -> {
                for (int childIndex = 0; childIndex < linearLayout3.getChildCount(); ++childIndex) {
                    linearLayout3.getChildAt(childIndex).setSelected(false);
                }
                for (int i = 0; i < this.adapter.activity.tempModList.size(); ++i) {
                    if (this.adapter.activity.tempModList.get(i).isSelectedItem()) {
                        // Same steps as add, with the less label and special "Less". After an
                        // earlier Extra, original_name already carries the extra label, so both
                        // labels show.
                        final String label = this.adapter.activity.getString(R.string.label_less) + " " + this.adapter.activity.tempModList.get(i).getOriginal_name();
                        this.adapter.activity.tempModList.get(i).setName(label);
                        this.adapter.activity.tempModList.get(i).setSpecial("Less");
                        this.adapter.activity.modifierSelectedAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                imageButton5.setSelected(true);
            });
            imageButton6.setOnClickListener(view -> {
                for (int childIndex = 0; childIndex < linearLayout3.getChildCount(); ++childIndex) {
                    linearLayout3.getChildAt(childIndex).setSelected(false);
                }
                for (int i = 0; i < this.adapter.activity.tempModList.size(); ++i) {
                    if (this.adapter.activity.tempModList.get(i).isSelectedItem()) {
                        // Same steps as add, with the only label and special "Only".
                        final String label = this.adapter.activity.getString(R.string.label_only) + " " + this.adapter.activity.tempModList.get(i).getOriginal_name();
                        this.adapter.activity.tempModList.get(i).setName(label);
                        this.adapter.activity.tempModList.get(i).setSpecial("Only");
                        this.adapter.activity.modifierSelectedAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                imageButton6.setSelected(true);
            });
            imageButton7.setOnClickListener(view -> {
                for (int childIndex = 0; childIndex < linearLayout3.getChildCount(); ++childIndex) {
                    linearLayout3.getChildAt(childIndex).setSelected(false);
                }
                for (int i = 0; i < this.adapter.activity.tempModList.size(); ++i) {
                    if (this.adapter.activity.tempModList.get(i).isSelectedItem()) {
                        // Same steps as add, with the remove label and special "Remove".
                        final String label = this.adapter.activity.getString(R.string.label_remove) + " " + this.adapter.activity.tempModList.get(i).getOriginal_name();
                        this.adapter.activity.tempModList.get(i).setName(label);
                        this.adapter.activity.tempModList.get(i).setSpecial("Remove");
                        this.adapter.activity.modifierSelectedAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                imageButton7.setSelected(true);
            });
            imageButton8.setOnClickListener(view -> {
                for (int childIndex = 0; childIndex < linearLayout3.getChildCount(); ++childIndex) {
                    linearLayout3.getChildAt(childIndex).setSelected(false);
                }
                for (int i = 0; i < this.adapter.activity.tempModList.size(); ++i) {
                    if (this.adapter.activity.tempModList.get(i).isSelectedItem()) {
                        // The label comes from label_side2, while special is stored as "Side".
                        final String label = this.adapter.activity.getString(R.string.label_side2) + " " + this.adapter.activity.tempModList.get(i).getOriginal_name();
                        this.adapter.activity.tempModList.get(i).setName(label);
                        this.adapter.activity.tempModList.get(i).setSpecial("Side");
                        this.adapter.activity.modifierSelectedAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                imageButton8.setSelected(true);
            });
            // Substitute mode is a toggle: on, it remembers the selected group in mCurrentGroup
            // and filters with "subs"; off, it refilters by the selected group's name.
            imageButton.setOnClickListener(view -> {
                if (imageButton.isSelected()) {
                    imageButton.setSelected(false);
                    this.adapter.activity.isSubstituteMode = false;
                    // Turning substitute mode off refilters by the selected group's name. If no
                    // group is selected, the grid keeps the subs filter.
                    for (ModifierDetailPojo groupPojo : modifierGroupAdapter.modifierList) {
                        if (groupPojo.isSelectedItem()) {
                            this.adapter.activity.mModifierAdapter.getFilter().filter(groupPojo.getName());
                            break;
                        }
                    }
                    textView.setText(this.adapter.activity.getString(R.string.msg_modifers));
                }
                else {
                    textView.setText(this.adapter.activity.getString(R.string.msg_modifers_sub));
                    imageButton.setSelected(true);
                    // If no group is selected, mCurrentGroup keeps the empty value that onClick
                    // set at the start.
                    this.adapter.activity.isSubstituteMode = true;
                    for (final ModifierDetailPojo groupPojo : modifierGroupAdapter.modifierList) {
                        if (groupPojo.isSelectedItem()) {
                            this.adapter.activity.mCurrentGroup = groupPojo.getName();
                            break;
                        }
                    }
                    this.adapter.activity.mModifierAdapter.getFilter().filter("subs");
                }
            });
            // The modifier dialog is dismissed while the comment is edited and shown again only
            // when the comment is saved; cancelling runs DiscountLocalCountOnHand and leaves the
            // modifier dialog closed.
            imageView2.setOnClickListener(view -> {
                // Dismissing also runs the modifier dialog's dismiss listener, which detaches the
                // four size checkbox listeners.
                dialog.dismiss();
                final Dialog commentDialog = new InteractiveDialog(this.adapter.activity, this.adapter.activity.mDialogInteractionHandler);
                commentDialog.requestWindowFeature(1);
                commentDialog.setContentView(R.layout.modifier_display);
                commentDialog.setCancelable(true);
                // Cancel calls DiscountLocalCountOnHand with the row's menu_item_id and both flags
                // false, the same call the comment-only dialog makes.
                commentDialog.setOnCancelListener(dialogInterface -> this.adapter.activity.countingOnHand.DiscountLocalCountOnHand(this.adapter.dataAry.get(this.position).getMenu_item_id(), false, false, this.adapter.activity.mMenuAdapter));
                final EditText commentText = (EditText) commentDialog.findViewById(R.id.amount);
                commentText.requestFocus();
                // The selection is set while the field is still empty, before the saved comment is
                // filled in below.
                commentText.setSelection(commentText.getText().length());
                final EditText nameText = (EditText) commentDialog.findViewById(R.id.name);
                // Retail shows the item name and item number separated by a space. Every other
                // type shows the name alone.
                if (this.adapter.activity.softpointType.equalsIgnoreCase("Retail")) {
                    nameText.setText(this.adapter.dataAry.get(this.position).getItem_name() + " " + this.adapter.dataAry.get(this.position).getItem_Number());
                }
                else {
                    nameText.setText(this.adapter.dataAry.get(this.position).getItem_name());
                }
                // The comment is read from dataAry and saved back to dataAry, not to mTicketList.
                commentText.setText(this.adapter.dataAry.get(this.position).getItem_comment());
                final Button button = (Button) commentDialog.findViewById(R.id.pay);
                button.setBackgroundColor(this.adapter.activity.getResources().getColor(R.color.gray_pressed));
                button.setTextColor(this.adapter.activity.getResources().getColor(R.color.light_gray));
                // The watcher is added after the saved comment is set, so a restored comment
                // leaves the button grey until the first edit.
                commentText.addTextChangedListener(new ModifierCommentWatcher(this, commentText, button));
                button.setOnClickListener(payView -> {
                    // Comments longer than 32 characters are rejected with a toast and the dialog
                    // stays open.
                    if (commentText.getText().length() > 32) {
                        Toast.makeText(this.adapter.activity, this.adapter.activity.getString(R.string.msg_exceeded_maximum_legth), Toast.LENGTH_LONG).show();
                    }
                    else {
                        this.adapter.dataAry.get(this.position).setItem_comment(commentText.getText().toString());
                        // Refreshing the row adapter shows the new comment in the ticket list
                        // before the dialogs switch.
                        this.adapter.notifyDataSetChanged();
                        try {
                            commentDialog.dismiss();
                        }
                        catch (Exception ignored) {}
                        // The modifier dialog returns only if the activity is not finishing.
                        // Exceptions from dismiss or show are swallowed.
                        try {
                            if (!this.adapter.activity.isFinishing()) {
                                dialog.show();
                            }
                        }
                        catch (Exception ignored) {}
                    }
                });
                try {
                    if (!this.adapter.activity.isFinishing()) {
                        commentDialog.show();
                    }
                }
                catch (Exception ignored) {}
            });
            // Restaurant mode checks required sides, combo, double and temperature before saving;
            // any other type saves at once with a shorter record.
            button3.setOnClickListener(view -> {
                if (this.adapter.activity.softpointType.equalsIgnoreCase("Restaurant")) {
                    Timber.d("GLOBALMODS in block of done button click");
                    // A stale position past the end of mTicketList makes the done button do
                    // nothing.
                    if (this.adapter.activity.mTicketList != null && this.adapter.activity.mTicketList.size() > 0 && this.adapter.activity.mTicketList.size() > this.position) {
                        // A required side is not asked for when the item is part of a combo or
                        // comboFlag is anything other than "none".
                        if (this.adapter.activity.mTicketList.get(this.position).getSideReq().equalsIgnoreCase("yes") && this.adapter.activity.sidesCount == 0 && !this.adapter.activity.isCombo && this.adapter.activity.comboFlag.equalsIgnoreCase("none")) {
                            // A toast duration of 1 is Toast.LENGTH_LONG. The checks run in the
                            // order side, combo, double and temperature, only the first failure is
                            // shown, and nothing is saved.
                            Toast.makeText(this.adapter.activity, this.adapter.activity.getString(R.string.msg_must_select_side_item), 1).show();
                        }
                        else if (this.adapter.activity.mTicketList.get(this.position).getComboReq().equalsIgnoreCase("yes") && this.adapter.activity.comboCount == 0) {
                            Toast.makeText(this.adapter.activity, this.adapter.activity.getString(R.string.msg_must_select_combo_item), 1).show();
                        }
                        else if (this.adapter.activity.mTicketList.get(this.position).getDoubleReq().equalsIgnoreCase("yes") && this.adapter.activity.doubleCount == 0) {
                            Toast.makeText(this.adapter.activity, this.adapter.activity.getString(R.string.msg_must_select_double_item), 1).show();
                        }
                        else {
                            if (!TextUtils.isEmpty(this.adapter.dataAry.get(this.position).getRequire_temperature()) && this.adapter.dataAry.get(this.position).getRequire_temperature().equalsIgnoreCase("yes")) {
                                // Temperature is found by type in tempModList, ignoring case, so a
                                // restored entry of type TEMPERATURE also counts.
                                boolean hasTemperature = false;
                                for (int n = 0; n < this.adapter.activity.tempModList.size(); ++n) {
                                    if (this.adapter.activity.tempModList.get(n).getType().equalsIgnoreCase("TEMPERATURE")) {
                                        hasTemperature = true;
                                        break;
                                    }
                                }
                                if (!hasTemperature) {
                                    Toast.makeText(this.adapter.activity, this.adapter.activity.getString(R.string.msg_must_have_temperature), 1).show();
                                    return;
                                }
                            }
                            // Each builder collects one entry per modifier in tempModList order,
                            // so in the normal case entry i of every list belongs to the same
                            // modifier.
                            StringBuilder idBuilder = new StringBuilder();
                            StringBuilder quantityBuilder = new StringBuilder();
                            StringBuilder priceBuilder = new StringBuilder();
                            // specials keeps one slot per modifier and is filled only for custom
                            // items; other items leave nulls, which TextUtils.join writes as
                            // "null".
                            final String[] specials = new String[this.adapter.activity.tempModList.size()];
                            StringBuilder sectionBuilder = new StringBuilder();
                            final JSONArray modifiedArray = new JSONArray();
                            // The kept Weight or Glass entry goes first in the new array, ahead of
                            // all tempModList entries. Any further Weight or Glass entries are
                            // dropped.
                            if (this.adapter.activity.mTicketList.get(this.position).getItem_modified() != null) {
                                try {
                                    // Keep the first weight or glass entry from the existing modifiers
                                    final JSONArray existingArray = new JSONArray(this.adapter.activity.mTicketList.get(this.position).getItem_modified());
                                    for (int j = 0; j < existingArray.length(); ++j) {
                                        final JSONObject existingObject = existingArray.getJSONObject(j);
                                        if (existingObject.get("type").equals("Weight") || existingObject.get("type").equals("Glass")) {
                                            modifiedArray.put(existingObject);
                                            break;
                                        }
                                    }
                                }
                                catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            for (int i = 0; i < this.adapter.activity.tempModList.size(); ++i) {
                                // Every modifier is stamped with this line's menu_item_id before
                                // it is saved.
                                this.adapter.activity.tempModList.get(i).setItem_id(this.adapter.activity.mTicketList.get(this.position).getMenu_item_id());
                                // The comma lists hold one entry per modifier in tempModList
                                // order, e.g. ids "12,15" with quantities "1,2".
                                if (idBuilder.toString().equals("")) {
                                    // An empty id leaves the builder empty, so the next id starts
                                    // the list without a comma. Example: ids "" and "7" give "7".
                                    idBuilder = new StringBuilder(this.adapter.activity.tempModList.get(i).getId());
                                }
                                else {
                                    idBuilder.append(",").append(this.adapter.activity.tempModList.get(i).getId());
                                }
                                if (quantityBuilder.toString().equals("")) {
                                    quantityBuilder = new StringBuilder(this.adapter.activity.tempModList.get(i).getQuantity());
                                }
                                else {
                                    quantityBuilder.append(",").append(this.adapter.activity.tempModList.get(i).getQuantity());
                                }
                                // If a price fails to parse or format, the catch skips that price
                                // only. The id and quantity lists still get their entries for that
                                // modifier.
                                try {
                                    if (priceBuilder.toString().equals("")) {
                                        // Prices are always written with two decimals in Locale.US
                                        // so the separator is a dot, e.g. 1.5 becomes "1.50".
                                        priceBuilder = new StringBuilder(String.format(Locale.US, "%.2f", Utils.parseDouble(this.adapter.activity.tempModList.get(i).getPrice_per_unit())));
                                    }
                                    else {
                                        final double parseDouble = Utils.parseDouble(this.adapter.activity.tempModList.get(i).getPrice_per_unit());
                                        priceBuilder.append(",");
                                        priceBuilder.append(String.format(Locale.US, "%.2f", parseDouble));
                                    }
                                }
                                catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (this.adapter.dataAry.get(this.position).getCustom().equalsIgnoreCase("Yes")) {
                                    if (!TextUtils.isEmpty(this.adapter.activity.tempModList.get(i).getSpecial())) {
                                        // For custom items, the slot takes display_name rather
                                        // than special whenever special is not blank.
                                        specials[i] = this.adapter.activity.tempModList.get(i).getDisplay_name();
                                    }
                                    else {
                                        specials[i] = "";
                                    }
                                }
                                // The section list uses empty slots for missing sections; a
                                // leading blank becomes ",". While only blanks have been written,
                                // the trailing "," already separates the next slot.
                                if (sectionBuilder.toString().equals("")) {
                                    if (!TextUtils.isEmpty(this.adapter.activity.tempModList.get(i).getSection())) {
                                        sectionBuilder = new StringBuilder(this.adapter.activity.tempModList.get(i).getSection());
                                    }
                                    else {
                                        sectionBuilder = new StringBuilder(",");
                                    }
                                }
                                else if (!TextUtils.isEmpty(this.adapter.activity.tempModList.get(i).getSection())) {
                                    if (sectionBuilder.toString().matches(",+")) {
                                        sectionBuilder.append(this.adapter.activity.tempModList.get(i).getSection());
                                    }
                                    else {
                                        sectionBuilder.append(",").append(this.adapter.activity.tempModList.get(i).getSection());
                                    }
                                }
                                else {
                                    sectionBuilder.append(",");
                                }
                                final JSONObject modifierObject = new JSONObject();
                                try {
                                    modifierObject.put("id", this.adapter.activity.tempModList.get(i).getId());
                                    modifierObject.put("name", this.adapter.activity.tempModList.get(i).getName());
                                    modifierObject.put("quantity", this.adapter.activity.tempModList.get(i).getQuantity());
                                    // A size price, when present, takes the place of the plain
                                    // price in the stored JSON.
                                    if (this.adapter.activity.tempModList.get(i).getSize_price() != null) {
                                        modifierObject.put("price", this.adapter.activity.tempModList.get(i).getSize_price());
                                    }
                                    else {
                                        modifierObject.put("price", this.adapter.activity.tempModList.get(i).getPrice());
                                    }
                                    // Unlike the comma lists, the JSON keeps each modifier's name
                                    // with any prep label, its special keyword and its group. The
                                    // restore step reads these back the next time the dialog
                                    // opens.
                                    modifierObject.put("type", this.adapter.activity.tempModList.get(i).getType());
                                    modifierObject.put("price_per_unit", this.adapter.activity.tempModList.get(i).getPrice_per_unit());
                                    modifierObject.put("special", this.adapter.activity.tempModList.get(i).getSpecial());
                                    modifierObject.put("included", this.adapter.activity.tempModList.get(i).getIncluded());
                                    modifierObject.put("group", this.adapter.activity.tempModList.get(i).getGroup_name());
                                    modifierObject.put("free_of_charge", this.adapter.activity.tempModList.get(i).getFree_of_charge());
                                    modifierObject.put("taxable", this.adapter.activity.tempModList.get(i).getTaxable());
                                    modifiedArray.put(modifierObject);
                                }
                                catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            Timber.tag("ORDERDEBUG").v("SETTING MOD LIST 13");
                            // item_modified is what the next open of this dialog parses back into
                            // tempModList.
                            this.adapter.activity.mTicketList.get(this.position).setItem_modified(modifiedArray.toString());
                            this.adapter.activity.mTicketList.get(this.position).setModifier_list(idBuilder.toString());
                            this.adapter.activity.mTicketList.get(this.position).setModifier_qty(quantityBuilder.toString());
                            this.adapter.activity.mTicketList.get(this.position).setMod_price(priceBuilder.toString());
                            this.adapter.activity.mTicketList.get(this.position).setMod_special(TextUtils.join(",", specials));
                            this.adapter.activity.mTicketList.get(this.position).setMod_section(sectionBuilder.toString());
                            // The counts and limits tracked while the dialog was open are copied
                            // back, so the next open of this line starts from them.
                            this.adapter.activity.mTicketList.get(this.position).setSides(this.adapter.activity.sidesCount);
                            this.adapter.activity.mTicketList.get(this.position).setCombo(this.adapter.activity.comboCount);
                            this.adapter.activity.mTicketList.get(this.position).setDouble(this.adapter.activity.doubleCount);
                            this.adapter.activity.mTicketList.get(this.position).setToppings(this.adapter.activity.toppingCount);
                            this.adapter.activity.mTicketList.get(this.position).setSidesCount(this.adapter.activity.sidesMax);
                            this.adapter.activity.mTicketList.get(this.position).setDoubleCount(this.adapter.activity.doubleMax);
                            this.adapter.activity.mTicketList.get(this.position).setComboCount(this.adapter.activity.comboMax);
                            // The requirement flags are copied from dataAry to mTicketList, with
                            // getSideReq feeding setSidesReq.
                            this.adapter.activity.mTicketList.get(this.position).setSidesReq(this.adapter.dataAry.get(this.position).getSideReq());
                            this.adapter.activity.mTicketList.get(this.position).setDoubleReq(this.adapter.dataAry.get(this.position).getDoubleReq());
                            this.adapter.activity.mTicketList.get(this.position).setComboReq(this.adapter.dataAry.get(this.position).getComboReq());
                            // Clears selection flags on mModifierGroupList so the next dialog
                            // starts with no group selected.
                            final Iterator<ModifierDetailPojo> iterator = this.adapter.activity.mModifierGroupList.iterator();
                            while (iterator.hasNext()) {
                                iterator.next().setSelectedItem(false);
                            }
                            try {
                                // Dismissing runs the dismiss listener, which detaches the
                                // checkbox listeners. Exceptions from dismiss are swallowed.
                                dialog.dismiss();
                            }
                            catch (Exception ignored) {}
                            Timber.d("789789 calling set total 5");
                            // setTotal runs before the list refresh so the updated total is shown.
                            this.adapter.activity.setTotal();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                else {
                    // The non-restaurant record keeps only name, price and quantity "1", and
                    // prices come from the total price rather than the unit price.
                    Timber.d("GLOBALMODS in else block of done button click");
                    StringBuilder idBuilder = new StringBuilder();
                    StringBuilder quantityBuilder = new StringBuilder();
                    StringBuilder priceBuilder = new StringBuilder();
                    final JSONArray modifiedArray = new JSONArray();
                    // The same Weight or Glass carry-over as in the restaurant path, placed ahead
                    // of the rebuilt entries.
                    if (this.adapter.activity.mTicketList.get(this.position).getItem_modified() != null) {
                        try {
                            final JSONArray existingArray = new JSONArray(this.adapter.activity.mTicketList.get(this.position).getItem_modified());
                            for (int k = 0; k < existingArray.length(); ++k) {
                                final JSONObject existingObject = existingArray.getJSONObject(k);
                                if (existingObject.get("type").equals("Weight") || existingObject.get("type").equals("Glass")) {
                                    modifiedArray.put(existingObject);
                                    break;
                                }
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // This branch runs no required-item or temperature checks and writes no
                    // specials or sections.
                    for (int i = 0; i < this.adapter.activity.tempModList.size(); ++i) {
                        if (idBuilder.toString().equals("")) {
                            idBuilder = new StringBuilder(this.adapter.activity.tempModList.get(i).getId());
                        }
                        else {
                            idBuilder.append(",").append(this.adapter.activity.tempModList.get(i).getId());
                        }
                        if (quantityBuilder.toString().equals("")) {
                            quantityBuilder = new StringBuilder(this.adapter.activity.tempModList.get(i).getQuantity());
                        }
                        else {
                            quantityBuilder.append(",").append(this.adapter.activity.tempModList.get(i).getQuantity());
                        }
                        try {
                            if (priceBuilder.toString().equals("")) {
                                // Example: a total price of 2 is written as 2.00 in the price
                                // list.
                                priceBuilder = new StringBuilder(String.format(Locale.US, "%.2f", Utils.parseDouble(this.adapter.activity.tempModList.get(i).getTotalPrice())));
                            }
                            else {
                                priceBuilder.append(",").append(String.format(Locale.US, "%.2f", Utils.parseDouble(this.adapter.activity.tempModList.get(i).getTotalPrice())));
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                        final JSONObject modifierObject = new JSONObject();
                        try {
                            modifierObject.put("name", this.adapter.activity.tempModList.get(i).getName());
                            // The JSON quantity is always "1", while the comma list keeps each
                            // modifier's real quantity. No id, type or special key is stored.
                            modifierObject.put("quantity", "1");
                            if (this.adapter.activity.tempModList.get(i).getSize_price() != null) {
                                modifierObject.put("price", this.adapter.activity.tempModList.get(i).getSize_price());
                            }
                            else {
                                modifierObject.put("price", this.adapter.activity.tempModList.get(i).getPrice());
                            }
                            modifiedArray.put(modifierObject);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Timber.tag("ORDERDEBUG").v("SETTING MOD LIST 14");
                    this.adapter.activity.mTicketList.get(this.position).setModifier_list(idBuilder.toString());
                    this.adapter.activity.mTicketList.get(this.position).setModifier_qty(quantityBuilder.toString());
                    this.adapter.activity.mTicketList.get(this.position).setMod_price(priceBuilder.toString());
                    this.adapter.activity.mTicketList.get(this.position).setItem_modified(modifiedArray.toString());
                    // Only the group selection flags are reset. The sides, combo and double counts
                    // are not written back in this branch.
                    for (final ModifierDetailPojo groupPojo : this.adapter.activity.mModifierGroupList) {
                        groupPojo.setSelectedItem(false);
                    }
                    try {
                        dialog.dismiss();
                    }
                    catch (Exception ignored) {}
                    // Unlike the restaurant path, setTotal is not called here, so only the list is
                    // refreshed.
                    adapter.notifyDataSetChanged();
                }
            });
            // Select the first modifier group once the dialog is visible
            dialog.setOnShowListener(dialogInterface -> {
                try {
                    // getChildCount counts the attached rows, so with none no group is clicked.
                    // The cast expects each row's root to be a LinearLayout whose first child
                    // handles the click, and any mismatch is only logged.
                    if (linearLayoutManager.getChildCount() > 0) {
                        ((LinearLayout) linearLayoutManager.findViewByPosition(0)).getChildAt(0).performClick();
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            });
            // Without any modifiers only the comment dialog is shown
            if (displayModifiers.size() <= 0 && (TextUtils.isEmpty(this.adapter.dataAry.get(this.position).getModifiers_use_defaults()) || !this.adapter.dataAry.get(this.position).getModifiers_use_defaults().equalsIgnoreCase("yes")) && this.adapter.activity.itemGlobalModifiers.size() <= 0 && !this.adapter.activity.containsArticle(this.adapter.dataAry.get(this.position).getArticle_type())) {
                // This dialog uses the Cust_Dialog style, unlike the comment dialog opened from
                // the modifier dialog.
                final Dialog dialog2 = new InteractiveDialog(this.adapter.activity, R.style.Cust_Dialog, this.adapter.activity.mDialogInteractionHandler);
                dialog2.requestWindowFeature(1);
                dialog2.setContentView(R.layout.modifier_display);
                dialog2.setCancelable(true);
                // Cancel makes the same DiscountLocalCountOnHand call as the comment dialog opened
                // from the modifier dialog.
                dialog2.setOnCancelListener(dialogInterface -> this.adapter.activity.countingOnHand.DiscountLocalCountOnHand(this.adapter.dataAry.get(this.position).getMenu_item_id(), false, false, this.adapter.activity.mMenuAdapter));
                final EditText editText2 = (EditText) dialog2.findViewById(R.id.amount);
                editText2.requestFocus();
                editText2.setSelection(editText2.getText().length());
                final EditText editText3 = (EditText) dialog2.findViewById(R.id.name);
                if (this.adapter.activity.softpointType.equalsIgnoreCase("Retail")) {
                    editText3.setText(this.adapter.dataAry.get(this.position).getItem_name() + " " + this.adapter.dataAry.get(this.position).getItem_Number());
                }
                else {
                    editText3.setText(this.adapter.dataAry.get(this.position).getItem_name());
                }
                editText2.setText(this.adapter.dataAry.get(this.position).getItem_comment());
                final Button button4 = (Button) dialog2.findViewById(R.id.pay);
                button4.setBackgroundColor(this.adapter.activity.getResources().getColor(R.color.gray_pressed));
                button4.setTextColor(this.adapter.activity.getResources().getColor(R.color.light_gray));
                // The watcher is added after the saved comment is set, so a restored comment keeps
                // the grey style until it is edited.
                editText2.addTextChangedListener(new CommentOnlyDialogWatcher(this, editText2, button4));
                button4.setOnClickListener(view -> {
                    // The same 32-character limit applies. Saving only dismisses this dialog,
                    // because there is no modifier dialog to return to.
                    if (editText2.getText().length() > 32) {
                        Toast.makeText(this.adapter.activity, this.adapter.activity.getString(R.string.msg_exceeded_maximum_legth), Toast.LENGTH_LONG).show();
                    }
                    else {
                        // Like the other comment dialog, it writes to dataAry and refreshes the
                        // row adapter.
                        this.adapter.dataAry.get(this.position).setItem_comment(editText2.getText().toString());
                        this.adapter.notifyDataSetChanged();
                        try {
                            dialog2.dismiss();
                        }
                        catch (Exception ignored) {}
                    }
                });
                try {
                    if (!this.adapter.activity.isFinishing()) {
                        dialog2.show();
                    }
                }
                catch (Exception ignored) {}
            }
            else {
                try {
                    if (!this.adapter.activity.isFinishing()) {
                        // Shown only when the comment-only case does not apply. The dismiss
                        // listener and window size below are set after this show call.
                        dialog.show();
                    }
                }
                catch (Exception ignored) {}
            }
            // Detaches the checkbox listeners on dismiss so views from a closed dialog stop
            // changing shared activity state.
            dialog.setOnDismissListener(dialogInterface -> {
                // The dismiss listener also fires when the dialog closes to open the comment
                // dialog or to save. In the comment-only case it is attached to a dialog that this
                // call never shows.
                this.adapter.activity.checkBox1.setOnCheckedChangeListener(null);
                this.adapter.activity.checkBox2.setOnCheckedChangeListener(null);
                this.adapter.activity.checkBox3.setOnCheckedChangeListener(null);
                this.adapter.activity.checkBox4.setOnCheckedChangeListener(null);
            });
            // Sizing always targets the modifier dialog. The comment-only dialog keeps its layout
            // size.
            if (!this.adapter.activity.getResources().getBoolean(R.bool.isTablet)) {
                final DisplayMetrics displayMetrics = new DisplayMetrics();
                this.adapter.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                final int densityDpi = displayMetrics.densityDpi;
                // Phones at 240, 320, 480, 560 or 640 dpi get a 90 percent window; other densities
                // keep the layout size. Dividing first truncates, e.g. a width of 1079 gives 107 *
                // 9 = 963.
                if (densityDpi != 240 && densityDpi != 320 && densityDpi != 480) {
                    // Example: a 420 dpi phone matches none of the listed densities and keeps the
                    // layout size.
                    if (densityDpi == 560 || densityDpi == 640) {
                        dialog.getWindow().setLayout(MenuActivity.getScreenWidth() / 10 * 9, MenuActivity.getScreenHeight() / 10 * 9);
                    }
                }
                else {
                    dialog.getWindow().setLayout(MenuActivity.getScreenWidth() / 10 * 9, MenuActivity.getScreenHeight() / 10 * 9);
                }
            }
            else {
                final DisplayMetrics displayMetrics = new DisplayMetrics();
                this.adapter.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                final int widthPixels = displayMetrics.widthPixels;
                final int heightPixels = displayMetrics.heightPixels;
                final float density = displayMetrics.density;
                // On tablets, landscape gets 90 percent only when the smaller side is at least 600
                // dp; both tiers set the same size. Portrait always gets 90 percent, and a square
                // screen gets nothing.
                if (widthPixels > heightPixels) {
                    // Dividing by density gives dp. For example, 2560 by 1600 pixels at density
                    // 2.0 is 1280 by 800 dp, so min is 800 and the 720 tier applies.
                    final float min = Math.min(widthPixels / density, heightPixels / density);
                    if (min >= 720.0f) {
                        dialog.getWindow().setLayout(MenuActivity.getScreenWidth() / 10 * 9, MenuActivity.getScreenHeight() / 10 * 9);
                    }
                    else if (min >= 600.0f) {
                        dialog.getWindow().setLayout(MenuActivity.getScreenWidth() / 10 * 9, MenuActivity.getScreenHeight() / 10 * 9);
                    }
                }
                else if (heightPixels > widthPixels) {
                    // Example: a 1200 by 1920 pixel tablet in portrait takes this branch whatever
                    // its size in dp.
                    dialog.getWindow().setLayout(MenuActivity.getScreenWidth() / 10 * 9, MenuActivity.getScreenHeight() / 10 * 9);
                }
            }
        }
    }
}
