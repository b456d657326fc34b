/*
 * Rebuilds the modifier dialog's group list and grid on every change of the search text, for the
 * item at parent.position. When the item-modifier layout is visible, it refills the activity's
 * shared mDisplayModifierGroupList, sorts it by priority, marks one group selected, passes the
 * list to the group adapter and filters mModifierAdapter by that group's name. Otherwise it works
 * on the global modifiers for the item's article type and installs a new
 * ModifierGlobalGroupAdapter on the dialog's mod_global_groups view. Non-empty text keeps only
 * groups that have a matching modifier, while empty text restores every group. Only onTextChanged
 * does any work.
 */
package com.rentevik.softpoint.activity;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.pojo.menu.ModifierDetailPojo;
import com.rentevik.softpoint.pojo.menu.ModifiersPojo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

class ModifierSearchWatcher implements TextWatcher {
  /**
   * Gives access to the item adapter, its dataAry and the position of the item whose modifiers are
   * shown.
   */
  final ModifierDialogClickListener parent;
  final EditText edtSearch;
  /**
   * Its visibility picks the mode on each change: VISIBLE means item modifiers, and any other
   * state means global modifiers.
   */
  final LinearLayout layoutModifiers;
  final MenuActivity.ModifierGroupAdapter modifierGroupAdapter;
  /**
   * The open dialog, searched by id for the global group list and the global modifier grid.
   */
  final Dialog mods;

  ModifierSearchWatcher(final ModifierDialogClickListener parent, final EditText edtSearch,
                        final LinearLayout layoutModifiers, final MenuActivity.ModifierGroupAdapter modifierGroupAdapter, final Dialog mods) {
    this.parent = parent;
    this.edtSearch = edtSearch;
    this.layoutModifiers = layoutModifiers;
    this.modifierGroupAdapter = modifierGroupAdapter;
    this.mods = mods;
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Rebuild the item or global modifier groups for the current search text.
    if (!TextUtils.isEmpty(s)) {
      // Non-empty text shows the clear icon at the end of the field.
      edtSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_clear, 0);
      if (layoutModifiers.getVisibility() == View.VISIBLE) {
        try {
          // The shared list is emptied on each keystroke, so no groups from the previous text
          // remain.
          parent.itemAdapter.menuActivity.mDisplayModifierGroupList.clear();
          for (ModifiersPojo type : parent.itemAdapter.dataAry.get(parent.position).getModifiers()) {
            if (type.getDetail() != null && type.getDetail().size() > 0) {

              // For a custom item's Size group, each detail object itself is added and changed in
              // place, whatever the search text. For example, detail "Large" under type "Size" is
              // renamed "Size - Large", gets priority "0" and is unselected.
              if (parent.itemAdapter.dataAry.get(parent.position).getCustom().equalsIgnoreCase("Yes") &&
                  type.getType().equalsIgnoreCase("Size")) {
                for (ModifierDetailPojo det : type.getDetail()) {
                  det.setSelectedItem(false);
                  det.setOriginal_name(type.getType());
                  det.setName(type.getType() + " - " + det.getModifier());
                  det.setFree_of_charge(type.getFree_of_charge());
                  det.setSpecial(det.getModifier());
                  det.setPriority("0");
                  parent.itemAdapter.menuActivity.mDisplayModifierGroupList.add(det);
                }
              } else {
                // For other groups, the first detail whose modifier contains the text, ignoring
                // case, and is allowed for the order type adds one summary entry named after the
                // group. The break stops the scan, so each group appears at most once.
                for (ModifierDetailPojo det : type.getDetail()) {
                  if (det.getModifier().toLowerCase().contains(s.toString().toLowerCase())) {
                    // The empty branches skip a detail marked "no" for delivery on delivery
                    // orders, or "no" for togo on "togo" or "to go" orders. The loop then moves on
                    // to the next detail.
                    if (parent.itemAdapter.menuActivity.type_of_order.equalsIgnoreCase("delivery") && det.getDelivery().equalsIgnoreCase("no")) {
                    } else if ((parent.itemAdapter.menuActivity.type_of_order.equalsIgnoreCase("togo") || parent.itemAdapter.menuActivity.type_of_order.equalsIgnoreCase("to go")) && det.getTogo().equalsIgnoreCase("no")) {
                    } else {
                      ModifierDetailPojo mv = new ModifierDetailPojo();
                      mv.setName(type.getType());
                      mv.setSelectedItem(false);
                      // A blank priority becomes "0", so the sort below always compares a parsed
                      // number.
                      mv.setPriority(TextUtils.isEmpty(type.getPriority()) ? "0" : type.getPriority());
                      mv.setMax_allowed(type.getMax_allowed());
                      mv.setMin_allowed(type.getMin_allowed());
                      mv.setTaxable(det.getTaxable());
                      parent.itemAdapter.menuActivity.mDisplayModifierGroupList.add(mv);
                      break;

                    }
                  }
                }
              }

            }
          }

          if (parent.itemAdapter.menuActivity.mDisplayModifierGroupList.size() > 0) {
            // Sorts ascending by Utils.parseInt of each priority. Collections.sort is stable, so
            // groups with equal priority keep the order in which they were added.
            Collections.sort(parent.itemAdapter.menuActivity.mDisplayModifierGroupList, (lhs, rhs) -> Integer.compare(Utils.parseInt(lhs.getPriority()), Utils.parseInt(rhs.getPriority())));
            Timber.tag("HEREITIS").v("22806");
            // The first group after sorting is selected. The grid gets the search text and is
            // filtered to that group's name.
            parent.itemAdapter.menuActivity.mDisplayModifierGroupList.get(0).setSelectedItem(true);
            modifierGroupAdapter.notifyChange(parent.itemAdapter.menuActivity.mDisplayModifierGroupList);
            parent.itemAdapter.menuActivity.mModifierAdapter.setSearch(s.toString());
            parent.itemAdapter.menuActivity.mModifierAdapter.getFilter().filter(parent.itemAdapter.menuActivity.mDisplayModifierGroupList.get(0).getName());
            parent.itemAdapter.menuActivity.mModifierAdapter.notifyDataSetChanged();

          } else {
            // With no match, the group adapter still receives the empty list, so earlier groups
            // vanish from the list.
            modifierGroupAdapter.notifyChange(parent.itemAdapter.menuActivity.mDisplayModifierGroupList);
          }
        } catch (Exception e) {
          // Any exception during the rebuild is only printed, and the list may stay partly filled.
          e.printStackTrace();
        }
      } else {
        Timber.d("GLOBALMODS about to clear item 3");
        // In global mode, itemGlobalModifiers is cleared, and this non-empty-text path adds
        // nothing back to it.
        parent.itemAdapter.menuActivity.itemGlobalModifiers.clear();
        // Global groups are built only when containsArticle accepts the item's article type. The
        // matching entry of global_modifiers, keyed by getArticleTypes, is stored as globalModObj.
        if (parent.itemAdapter.menuActivity.containsArticle(parent.itemAdapter.dataAry.get(parent.position).getArticle_type())) {
          parent.itemAdapter.menuActivity.globalModObj = parent.itemAdapter.menuActivity.global_modifiers.get(parent.itemAdapter.menuActivity.getArticleTypes(parent.itemAdapter.dataAry.get(parent.position)
              .getArticle_type()));
          List<ModifierDetailPojo> mListModifierGroups = new ArrayList<>();
          if (parent.itemAdapter.menuActivity.globalModObj.getNumber_of_modifiers() > 0) {

            // One group is added per global type that has at least one modifier allowed for the
            // order type. The text is not matched here; it goes to mModifierGlobalAdapter as its
            // search string and filter input below.
            for (String key : parent.itemAdapter.menuActivity.getGlobalModTypes(parent.itemAdapter.menuActivity.globalModObj)) {
              for (ModifierDetailPojo det : parent.itemAdapter.menuActivity.getAllGlobalModsOfType(parent.itemAdapter.menuActivity.globalModObj, key)) {
                if (parent.itemAdapter.menuActivity.type_of_order.equalsIgnoreCase("delivery") && det.getDelivery().equalsIgnoreCase("no")) {
                } else if ((parent.itemAdapter.menuActivity.type_of_order.equalsIgnoreCase("togo") || parent.itemAdapter.menuActivity.type_of_order.equalsIgnoreCase("to go")) && det
                    .getTogo().equalsIgnoreCase("no")) {
                } else {
                  ModifierDetailPojo mv = new ModifierDetailPojo();
                  mv.setName(key);
                  mv.setSelectedItem(false);
                  mListModifierGroups.add(mv);
                  break;
                }

              }

            }
          }


          // With no groups, the adapter already on mod_global_groups stays in place.
          if (mListModifierGroups.size() > 0) {
            Timber.tag("HEREITIS").v("22848");
            mListModifierGroups.get(0).setSelectedItem(true);
            // A new group adapter is built on each keystroke. mod_global_groups is looked up again
            // in the dialog and given a new LinearLayoutManager.
            final MenuActivity.ModifierGlobalGroupAdapter mGlobalGroupAdapter = parent.itemAdapter.menuActivity.new ModifierGlobalGroupAdapter(mListModifierGroups, parent.itemAdapter.menuActivity);

            parent.itemAdapter.menuActivity.mModifierGlobalAdapter.setSearchString(s.toString());
            parent.itemAdapter.menuActivity.mModifierGlobalAdapter.getFilter().filter(mListModifierGroups.get(0).getName());
            parent.itemAdapter.menuActivity.globalGroup = mods.findViewById(R.id.mod_global_groups);
            parent.itemAdapter.menuActivity.globalGroup.setLayoutManager(new LinearLayoutManager(parent.itemAdapter.menuActivity));
            parent.itemAdapter.menuActivity.globalGroup.setAdapter(mGlobalGroupAdapter);
          }


        }
      }

    } else {
      if (layoutModifiers.getVisibility() == View.VISIBLE) {
        edtSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        try {
          parent.itemAdapter.menuActivity.mDisplayModifierGroupList.clear();
          // With empty text, every group that has details is listed. Size details are handled as
          // above, and every other group adds one summary with no order-type check.
          for (ModifiersPojo type : parent.itemAdapter.dataAry.get(parent.position).getModifiers()) {

            if (type.getDetail() != null && type.getDetail().size() > 0) {

              if (parent.itemAdapter.dataAry.get(parent.position).getCustom().equalsIgnoreCase("Yes") &&
                  type.getType().equalsIgnoreCase("Size")) {
                for (ModifierDetailPojo det : type.getDetail()) {
                  det.setSelectedItem(false);
                  det.setOriginal_name(type.getType());
                  det.setName(type.getType() + " - " + det.getModifier());
                  det.setFree_of_charge(type.getFree_of_charge());
                  det.setSpecial(det.getModifier());
                  det.setPriority("0");
                  parent.itemAdapter.menuActivity.mDisplayModifierGroupList.add(det);
                }
              } else {
                ModifierDetailPojo mv = new ModifierDetailPojo();
                mv.setName(type.getType());
                mv.setSelectedItem(false);
                mv.setMax_allowed(type.getMax_allowed());
                mv.setMin_allowed(type.getMin_allowed());
                mv.setPriority(TextUtils.isEmpty(type.getPriority()) ? "0" : type.getPriority());
                parent.itemAdapter.menuActivity.mDisplayModifierGroupList.add(mv);
              }
            }
          }
          // Same stable priority sort as in the search path.
          Collections.sort(parent.itemAdapter.menuActivity.mDisplayModifierGroupList, (lhs, rhs) -> Integer.compare(Utils.parseInt(lhs.getPriority()), Utils.parseInt(rhs.getPriority())));

          // Index 0 is the default. If the item requires temperature, the first group named
          // TEMPERATURE, ignoring case, is chosen instead. If no such group exists, index 0 stays
          // and the limits are not changed.
          int selectedIndex = 0;
          if (!TextUtils.isEmpty(parent.itemAdapter.dataAry.get(parent.position).getRequire_temperature()) && parent.itemAdapter.dataAry.get(parent.position).getRequire_temperature()
              .equalsIgnoreCase("yes")) {
            for (int i = 0; i < parent.itemAdapter.menuActivity.mDisplayModifierGroupList.size(); i++) {
              if (parent.itemAdapter.menuActivity.mDisplayModifierGroupList.get(i).getName().equalsIgnoreCase("TEMPERATURE")) {
                Timber.tag("HEREITIS").v("22901");
                selectedIndex = i;
                parent.itemAdapter.menuActivity.mDisplayModifierGroupList.get(i).setSelectedItem(true);
                if (parent.itemAdapter.menuActivity.mDisplayModifierGroupList.get(i).getMax_allowed() != null) {
                  // Integer.valueOf throws on non-numeric text, and the catch below receives it. A
                  // null limit is stored as -1.
                  parent.itemAdapter.menuActivity.group_maxAllowed = Integer.valueOf(parent.itemAdapter.menuActivity.mDisplayModifierGroupList.get(i).getMax_allowed());
                } else {
                  parent.itemAdapter.menuActivity.group_maxAllowed = -1;
                }
                if (parent.itemAdapter.menuActivity.mDisplayModifierGroupList.get(i).getMin_allowed() != null) {
                  parent.itemAdapter.menuActivity.group_minAllowed = Integer.valueOf(parent.itemAdapter.menuActivity.mDisplayModifierGroupList.get(i).getMin_allowed());
                } else {
                  parent.itemAdapter.menuActivity.group_minAllowed = -1;
                }
                break;
              }
            }
          } else {
            Timber.tag("HEREITIS").v("22907");
            // Without a temperature requirement, the limits come from group 0, but only for
            // non-custom items. Custom items keep the earlier group_maxAllowed and
            // group_minAllowed.
            if (!parent.itemAdapter.dataAry.get(parent.position).getCustom().equalsIgnoreCase("Yes")) {
              parent.itemAdapter.menuActivity.mDisplayModifierGroupList.get(0).setSelectedItem(true);
              if (parent.itemAdapter.menuActivity.mDisplayModifierGroupList.get(0).getMax_allowed() != null) {
                parent.itemAdapter.menuActivity.group_maxAllowed = Integer.valueOf(parent.itemAdapter.menuActivity.mDisplayModifierGroupList.get(0).getMax_allowed());
              } else {
                parent.itemAdapter.menuActivity.group_maxAllowed = -1;
              }
              if (parent.itemAdapter.menuActivity.mDisplayModifierGroupList.get(0).getMin_allowed() != null) {
                parent.itemAdapter.menuActivity.group_minAllowed = Integer.valueOf(parent.itemAdapter.menuActivity.mDisplayModifierGroupList.get(0).getMin_allowed());
              } else {
                parent.itemAdapter.menuActivity.group_minAllowed = -1;
              }
            }
          }
          Timber.tag("HEREITIS").v("22911");
          // The preselected group is marked and the grid is filtered to it; an empty list throws
          // here and is caught below.
          parent.itemAdapter.menuActivity.mDisplayModifierGroupList.get(selectedIndex).setSelectedItem(true);
          modifierGroupAdapter.notifyChange(parent.itemAdapter.menuActivity.mDisplayModifierGroupList);
          // An empty search string lets the grid show every modifier of the selected group.
          parent.itemAdapter.menuActivity.mModifierAdapter.setSearch("");
          parent.itemAdapter.menuActivity.mModifierAdapter.getFilter().filter(parent.itemAdapter.menuActivity.mDisplayModifierGroupList.get(selectedIndex).getName());
          parent.itemAdapter.menuActivity.mModifierAdapter.notifyDataSetChanged();
        } catch (Exception e) {
          e.printStackTrace();
        }

      } else {
        Timber.d("GLOBALMODS about to clear item 4");
        parent.itemAdapter.menuActivity.itemGlobalModifiers.clear();
        // This path takes the article type from mTicketList at parent.position rather than from
        // dataAry.
        if (parent.itemAdapter.menuActivity.containsArticle(parent.itemAdapter.menuActivity.mTicketList.get(parent.position).getArticle_type())) {
          parent.itemAdapter.menuActivity.globalModObj = parent.itemAdapter.menuActivity.global_modifiers.get(parent.itemAdapter.menuActivity.getArticleTypes(parent.itemAdapter.menuActivity.mTicketList.get(parent.position)
              .getArticle_type()));
          List<ModifierDetailPojo> mListModifierGroups = new ArrayList<>();
          if (parent.itemAdapter.menuActivity.globalModObj.getNumber_of_modifiers() > 0) {

            // Every global type becomes a group. When the first group is added, it is preselected,
            // and only its allowed modifiers go into itemGlobalModifiers, each renamed to its own
            // modifier text.
            for (String key : parent.itemAdapter.menuActivity.getGlobalModTypes(parent.itemAdapter.menuActivity.globalModObj)) {
              ModifierDetailPojo mv = new ModifierDetailPojo();
              mv.setName(key);
              mv.setSelectedItem(false);
              mListModifierGroups.add(mv);

              if (mListModifierGroups.size() == 1) {
                //add modifier only for first group and make that group true
                mListModifierGroups.get(0).setSelectedItem(true);
                for (ModifierDetailPojo det : parent.itemAdapter.menuActivity.getAllGlobalModsOfType(parent.itemAdapter.menuActivity.globalModObj, key)) {
                  if (parent.itemAdapter.menuActivity.type_of_order.equalsIgnoreCase("delivery") && det.getDelivery().equalsIgnoreCase("no")) {
                  } else if ((parent.itemAdapter.menuActivity.type_of_order.equalsIgnoreCase("togo") || parent.itemAdapter.menuActivity.type_of_order.equalsIgnoreCase("to go")) && det
                      .getTogo().equalsIgnoreCase("no")) {
                  } else {
                    det.setSelectedItem(false);
                    det.setOriginal_name(det.getModifier());
                    det.setName(det.getModifier());
                    parent.itemAdapter.menuActivity.itemGlobalModifiers.add(det);

                  }

                }

              }
            }
          }
          // Both global adapters are rebuilt. A new group adapter is set on mod_global_groups, and
          // a new mModifierGlobalAdapter over itemGlobalModifiers is set on the global_modifiers
          // grid.
          final MenuActivity.ModifierGlobalGroupAdapter mGlobalGroupAdapter = parent.itemAdapter.menuActivity.new ModifierGlobalGroupAdapter(mListModifierGroups, parent.itemAdapter.menuActivity);
          parent.itemAdapter.menuActivity.globalGroup = mods.findViewById(R.id.mod_global_groups);
          parent.itemAdapter.menuActivity.globalGroup.setLayoutManager(new LinearLayoutManager(parent.itemAdapter.menuActivity));
          parent.itemAdapter.menuActivity.globalGroup.setAdapter(mGlobalGroupAdapter);
          Timber.d("GLOBALMODS about to open modifierdialog calling constructor 3");
          parent.itemAdapter.menuActivity.mModifierGlobalAdapter = parent.itemAdapter.menuActivity.new ModifierGlobalAdapter(parent.itemAdapter.menuActivity.itemGlobalModifiers, parent.itemAdapter.menuActivity, mods);
          parent.itemAdapter.menuActivity.gridGlobalModifier = mods.findViewById(R.id.global_modifiers);
          parent.itemAdapter.menuActivity.gridGlobalModifier.setAdapter(parent.itemAdapter.menuActivity.mModifierGlobalAdapter);

        }
      }


    }
  }

  @Override public void afterTextChanged(Editable s) {

  }
}
