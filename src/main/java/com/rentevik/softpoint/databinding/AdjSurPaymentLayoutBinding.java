/*
 * Holds typed references to the views of the adj_sur_payment_layout layout so callers reach them
 * as fields instead of repeated lookups. inflate builds the view tree from that layout, optionally
 * adds it to a parent, and hands the root to bind. bind looks up each child by ID in a fixed order
 * and creates the immutable holder only when every required view exists. Two views, amtdue and
 * txtTitle, are optional and may be null, so callers must check them before use; every other field
 * is non-null once bind returns.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot; every field is
 * final and set once at construction.
 */
public final class AdjSurPaymentLayoutBinding implements ViewBinding {
  /**
   * Typed as a plain View rather than a layout subclass, so bind accepts any root type without a
   * cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final ImageButton addAdjSur;

  @NonNull
  public final GridView adjsurBtns;

  @NonNull
  public final Button adjustment;

  /**
   * May be null: bind looks this view up without a presence check, so a root lacking it still
   * binds.
   */
  @Nullable
  public final TextView amtdue;

  @NonNull
  public final TextView antiTheftT9Key0;

  @NonNull
  public final TextView antiTheftT9Key1;

  @NonNull
  public final TextView antiTheftT9Key2;

  @NonNull
  public final TextView antiTheftT9Key3;

  @NonNull
  public final TextView antiTheftT9Key4;

  @NonNull
  public final TextView antiTheftT9Key5;

  @NonNull
  public final TextView antiTheftT9Key6;

  @NonNull
  public final TextView antiTheftT9Key7;

  @NonNull
  public final TextView antiTheftT9Key8;

  @NonNull
  public final TextView antiTheftT9Key9;

  @NonNull
  public final TextView antiTheftT9KeyBackspace;

  @NonNull
  public final TextView antiTheftT9KeyDote;

  @NonNull
  public final EditText customAmount;

  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final LinearLayout l2;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout splitBackSpace;

  @NonNull
  public final Button submit;

  @NonNull
  public final Button surcharge;

  @NonNull
  public final Toolbar toolbar;

  /**
   * May be null for the same reason as amtdue: its lookup is not checked in bind.
   */
  @Nullable
  public final TextView txtTitle;

  /**
   * Private so instances come only from bind, which has already checked every argument marked
   * NonNull.
   */
  private AdjSurPaymentLayoutBinding(@NonNull View rootView, @NonNull LinearLayout actionLayout,
      @NonNull ImageButton addAdjSur, @NonNull GridView adjsurBtns, @NonNull Button adjustment,
      @Nullable TextView amtdue, @NonNull TextView antiTheftT9Key0, @NonNull TextView antiTheftT9Key1,
      @NonNull TextView antiTheftT9Key2, @NonNull TextView antiTheftT9Key3,
      @NonNull TextView antiTheftT9Key4, @NonNull TextView antiTheftT9Key5,
      @NonNull TextView antiTheftT9Key6, @NonNull TextView antiTheftT9Key7,
      @NonNull TextView antiTheftT9Key8, @NonNull TextView antiTheftT9Key9,
      @NonNull TextView antiTheftT9KeyBackspace, @NonNull TextView antiTheftT9KeyDote,
      @NonNull EditText customAmount, @NonNull LinearLayout l1, @NonNull LinearLayout l2,
      @NonNull LinearLayout layoutMain, @NonNull LinearLayout splitBackSpace,
      @NonNull Button submit, @NonNull Button surcharge, @NonNull Toolbar toolbar,
      @Nullable TextView txtTitle) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.addAdjSur = addAdjSur;
    this.adjsurBtns = adjsurBtns;
    this.adjustment = adjustment;
    this.amtdue = amtdue;
    this.antiTheftT9Key0 = antiTheftT9Key0;
    this.antiTheftT9Key1 = antiTheftT9Key1;
    this.antiTheftT9Key2 = antiTheftT9Key2;
    this.antiTheftT9Key3 = antiTheftT9Key3;
    this.antiTheftT9Key4 = antiTheftT9Key4;
    this.antiTheftT9Key5 = antiTheftT9Key5;
    this.antiTheftT9Key6 = antiTheftT9Key6;
    this.antiTheftT9Key7 = antiTheftT9Key7;
    this.antiTheftT9Key8 = antiTheftT9Key8;
    this.antiTheftT9Key9 = antiTheftT9Key9;
    this.antiTheftT9KeyBackspace = antiTheftT9KeyBackspace;
    this.antiTheftT9KeyDote = antiTheftT9KeyDote;
    this.customAmount = customAmount;
    this.l1 = l1;
    this.l2 = l2;
    this.layoutMain = layoutMain;
    this.splitBackSpace = splitBackSpace;
    this.submit = submit;
    this.surcharge = surcharge;
    this.toolbar = toolbar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view bind was given, which for inflate is the top of the freshly inflated tree.
    return rootView;
  }

  @NonNull
  public static AdjSurPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdjSurPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters suited to
    // parent while leaving attachment to the next step; a true attachToParent requires a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.adj_sur_payment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the inflated root, not parent, so getRoot returns this layout's own top view even
    // after it has been added to parent.
    return bind(root);
  }

  @NonNull
  public static AdjSurPaymentLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; after a break it names the first required view that
    // was absent, which the error message reports.
    int id;
    // Labeled block: any failed required lookup breaks out to the throw below, and only a run in
    // which every required view is found reaches the return.
    missingId: {
      id = R.id.action_layout;
      LinearLayout actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.addAdjSur;
      ImageButton addAdjSur = rootView.findViewById(id);
      if (addAdjSur == null) {
        break missingId;
      }

      id = R.id.adjsur_btns;
      GridView adjsurBtns = rootView.findViewById(id);
      if (adjsurBtns == null) {
        break missingId;
      }

      id = R.id.adjustment;
      Button adjustment = rootView.findViewById(id);
      if (adjustment == null) {
        break missingId;
      }

      // No null check and no update to id here, so a missing amtdue gives a null field rather than
      // an exception.
      TextView amtdue = rootView.findViewById(R.id.amtdue);
      id = R.id.anti_theft_t9_key_0;
      TextView antiTheftT9Key0 = rootView.findViewById(id);
      if (antiTheftT9Key0 == null) {
        break missingId;
      }

      id = R.id.anti_theft_t9_key_1;
      TextView antiTheftT9Key1 = rootView.findViewById(id);
      if (antiTheftT9Key1 == null) {
        break missingId;
      }

      id = R.id.anti_theft_t9_key_2;
      TextView antiTheftT9Key2 = rootView.findViewById(id);
      if (antiTheftT9Key2 == null) {
        break missingId;
      }

      id = R.id.anti_theft_t9_key_3;
      TextView antiTheftT9Key3 = rootView.findViewById(id);
      if (antiTheftT9Key3 == null) {
        break missingId;
      }

      id = R.id.anti_theft_t9_key_4;
      TextView antiTheftT9Key4 = rootView.findViewById(id);
      if (antiTheftT9Key4 == null) {
        break missingId;
      }

      id = R.id.anti_theft_t9_key_5;
      TextView antiTheftT9Key5 = rootView.findViewById(id);
      if (antiTheftT9Key5 == null) {
        break missingId;
      }

      id = R.id.anti_theft_t9_key_6;
      TextView antiTheftT9Key6 = rootView.findViewById(id);
      if (antiTheftT9Key6 == null) {
        break missingId;
      }

      id = R.id.anti_theft_t9_key_7;
      TextView antiTheftT9Key7 = rootView.findViewById(id);
      if (antiTheftT9Key7 == null) {
        break missingId;
      }

      id = R.id.anti_theft_t9_key_8;
      TextView antiTheftT9Key8 = rootView.findViewById(id);
      if (antiTheftT9Key8 == null) {
        break missingId;
      }

      id = R.id.anti_theft_t9_key_9;
      TextView antiTheftT9Key9 = rootView.findViewById(id);
      if (antiTheftT9Key9 == null) {
        break missingId;
      }

      id = R.id.anti_theft_t9_key_backspace;
      TextView antiTheftT9KeyBackspace = rootView.findViewById(id);
      if (antiTheftT9KeyBackspace == null) {
        break missingId;
      }

      id = R.id.anti_theft_t9_key_dote;
      TextView antiTheftT9KeyDote = rootView.findViewById(id);
      if (antiTheftT9KeyDote == null) {
        break missingId;
      }

      id = R.id.custom_amount;
      EditText customAmount = rootView.findViewById(id);
      if (customAmount == null) {
        break missingId;
      }

      id = R.id.l1;
      LinearLayout l1 = rootView.findViewById(id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.l2;
      LinearLayout l2 = rootView.findViewById(id);
      if (l2 == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      LinearLayout layoutMain = rootView.findViewById(id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.split_back_space;
      LinearLayout splitBackSpace = rootView.findViewById(id);
      if (splitBackSpace == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.surcharge;
      Button surcharge = rootView.findViewById(id);
      if (surcharge == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Like amtdue, txtTitle is optional: a missing view leaves the field null instead of ending
      // the bind.
      TextView txtTitle = rootView.findViewById(R.id.txtTitle);

      return new AdjSurPaymentLayoutBinding(rootView, actionLayout, addAdjSur, adjsurBtns,
          adjustment, amtdue, antiTheftT9Key0, antiTheftT9Key1, antiTheftT9Key2, antiTheftT9Key3,
          antiTheftT9Key4, antiTheftT9Key5, antiTheftT9Key6, antiTheftT9Key7, antiTheftT9Key8,
          antiTheftT9Key9, antiTheftT9KeyBackspace, antiTheftT9KeyDote, customAmount, l1, l2,
          layoutMain, splitBackSpace, submit, surcharge, toolbar, txtTitle);
    }
    // Turns the numeric ID into its resource name so the message says which view is missing; if
    // action_layout were absent, the message would name that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so a layout lacking a required view fails at bind time
    // rather than later at the first field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
