/*
 * Gives typed, final access to the views of the custom_edit_amount_dialog layout by inflating it
 * and resolving each child by ID in one pass. Either inflate overload creates the view tree and
 * hands its root to bind. bind looks up every view and passes them all to the private constructor,
 * so a binding exists only once every required view has been found. Fields marked @NonNull are the
 * ones bind checks and fails on; fields marked @Nullable are looked up without a check and may be
 * null, so callers must test them first. The object holds only these references and never changes
 * them after construction.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; here the root is
 * typed as a plain View, so callers see only View methods on it.
 */
public final class CustomEditAmountDialogBinding implements ViewBinding {
  /**
   * The root bind searched; it is private and exposed only through getRoot, and every field below
   * is this view or one found beneath it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView amtdue;

  /**
   * The digit keys antiTheftT9Key0 through antiTheftT9Key9, plus the backspace and dote keys, are
   * all required TextViews, so the layout must define all twelve IDs or bind throws.
   */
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
  public final EditText cashAmount;

  @NonNull
  public final EditText cashReceived;

  @NonNull
  public final Button changeDueText;

  @NonNull
  public final LinearLayout customBackSpace;

  @NonNull
  public final Button customPayFull;

  @NonNull
  public final Button fifthAmount;

  @NonNull
  public final Button firstAmount;

  @NonNull
  public final Button fourthAmount;

  /**
   * Typed as plain View rather than a layout class, so only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View l1;

  @NonNull
  public final LinearLayout l2;

  /**
   * Optional: bind looks it up without a check, so it is null when the layout has no view with
   * this ID, while l2 and l4 are required.
   */
  @Nullable
  public final LinearLayout l3;

  @NonNull
  public final LinearLayout l4;

  /**
   * Optional like layoutMain and separator below; code that uses any of them must handle null.
   */
  @Nullable
  public final LinearLayout layoutCash;

  /**
   * A required RadioGroup; radioCash and radioCheck are bound as their own fields, so they can be
   * used directly without searching the group.
   */
  @NonNull
  public final RadioGroup layoutCashCheck;

  @Nullable
  public final LinearLayout layoutMain;

  @NonNull
  public final RadioButton radioCash;

  @NonNull
  public final RadioButton radioCheck;

  @NonNull
  public final Button secondAmount;

  @Nullable
  public final View separator;

  @NonNull
  public final Button sixthAmount;

  @NonNull
  public final Button submit;

  @NonNull
  public final Button thirdAmount;

  @NonNull
  public final Toolbar toolbarDialogCustom;

  /**
   * The three label fields from here down are all optional and are the last lookups bind makes,
   * after its final required check.
   */
  @Nullable
  public final TextView txtAmountlabel;

  @Nullable
  public final TextView txtAmountlabel1;

  @Nullable
  public final TextView txtDue;

  private CustomEditAmountDialogBinding(@NonNull View rootView,
      @NonNull LinearLayout actionLayout, @NonNull TextView amtdue,
      @NonNull TextView antiTheftT9Key0, @NonNull TextView antiTheftT9Key1,
      @NonNull TextView antiTheftT9Key2, @NonNull TextView antiTheftT9Key3,
      @NonNull TextView antiTheftT9Key4, @NonNull TextView antiTheftT9Key5,
      @NonNull TextView antiTheftT9Key6, @NonNull TextView antiTheftT9Key7,
      @NonNull TextView antiTheftT9Key8, @NonNull TextView antiTheftT9Key9,
      @NonNull TextView antiTheftT9KeyBackspace, @NonNull TextView antiTheftT9KeyDote,
      @NonNull EditText cashAmount, @NonNull EditText cashReceived, @NonNull Button changeDueText,
      @NonNull LinearLayout customBackSpace, @NonNull Button customPayFull,
      @NonNull Button fifthAmount, @NonNull Button firstAmount, @NonNull Button fourthAmount,
      @NonNull View l1, @NonNull LinearLayout l2, @Nullable LinearLayout l3,
      @NonNull LinearLayout l4, @Nullable LinearLayout layoutCash,
      @NonNull RadioGroup layoutCashCheck, @Nullable LinearLayout layoutMain,
      @NonNull RadioButton radioCash, @NonNull RadioButton radioCheck,
      @NonNull Button secondAmount, @Nullable View separator, @NonNull Button sixthAmount,
      @NonNull Button submit, @NonNull Button thirdAmount, @NonNull Toolbar toolbarDialogCustom,
      @Nullable TextView txtAmountlabel, @Nullable TextView txtAmountlabel1,
      @Nullable TextView txtDue) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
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
    this.cashAmount = cashAmount;
    this.cashReceived = cashReceived;
    this.changeDueText = changeDueText;
    this.customBackSpace = customBackSpace;
    this.customPayFull = customPayFull;
    this.fifthAmount = fifthAmount;
    this.firstAmount = firstAmount;
    this.fourthAmount = fourthAmount;
    this.l1 = l1;
    this.l2 = l2;
    this.l3 = l3;
    this.l4 = l4;
    this.layoutCash = layoutCash;
    this.layoutCashCheck = layoutCashCheck;
    this.layoutMain = layoutMain;
    this.radioCash = radioCash;
    this.radioCheck = radioCheck;
    this.secondAmount = secondAmount;
    this.separator = separator;
    this.sixthAmount = sixthAmount;
    this.submit = submit;
    this.thirdAmount = thirdAmount;
    this.toolbarDialogCustom = toolbarDialogCustom;
    this.txtAmountlabel = txtAmountlabel;
    this.txtAmountlabel1 = txtAmountlabel1;
    this.txtDue = txtDue;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same root bind received, which after inflate is the freshly inflated view,
    // whether or not it was attached to a parent.
    return rootView;
  }

  @NonNull
  public static CustomEditAmountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // parent and the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEditAmountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches by itself; parent is still supplied so
    // the inflater can build the root's layout parameters from it, and attaching is done below
    // instead.
    View root = inflater.inflate(R.layout.custom_edit_amount_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; the root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a required view is missing, the exception is thrown
    // after the root was already added to parent.
    return bind(root);
  }

  @NonNull
  public static CustomEditAmountDialogBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported.
    // Optional views may be absent and stay null.
    int id;
    // Labeled block: each failed check breaks out with id still set to the ID just looked up,
    // which leads to the throw below; the only normal exit is the return at the end.
    missingId: {
      // id is set before each required lookup so the throw can name the view; optional lookups
      // pass their ID inline and leave id untouched, so id always names a required view when the
      // block is left by a break.
      id = R.id.action_layout;
      // findViewById is generic, so its result is cast to the declared type when assigned; a view
      // with the right ID but a different class throws ClassCastException instead of being
      // reported as missing.
      LinearLayout actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.amtdue;
      TextView amtdue = rootView.findViewById(id);
      if (amtdue == null) {
        break missingId;
      }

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

      id = R.id.cash_amount;
      EditText cashAmount = rootView.findViewById(id);
      if (cashAmount == null) {
        break missingId;
      }

      id = R.id.cash_received;
      EditText cashReceived = rootView.findViewById(id);
      if (cashReceived == null) {
        break missingId;
      }

      id = R.id.change_due_text;
      Button changeDueText = rootView.findViewById(id);
      if (changeDueText == null) {
        break missingId;
      }

      id = R.id.custom_back_space;
      LinearLayout customBackSpace = rootView.findViewById(id);
      if (customBackSpace == null) {
        break missingId;
      }

      id = R.id.custom_pay_full;
      Button customPayFull = rootView.findViewById(id);
      if (customPayFull == null) {
        break missingId;
      }

      id = R.id.fifth_amount;
      Button fifthAmount = rootView.findViewById(id);
      if (fifthAmount == null) {
        break missingId;
      }

      id = R.id.first_amount;
      Button firstAmount = rootView.findViewById(id);
      if (firstAmount == null) {
        break missingId;
      }

      id = R.id.fourth_amount;
      Button fourthAmount = rootView.findViewById(id);
      if (fourthAmount == null) {
        break missingId;
      }

      id = R.id.l1;
      View l1 = rootView.findViewById(id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.l2;
      LinearLayout l2 = rootView.findViewById(id);
      if (l2 == null) {
        break missingId;
      }

      // No null check here, so a missing l3 does not fail the bind; id still holds R.id.l2 at this
      // point, and the next required lookup overwrites it.
      LinearLayout l3 = rootView.findViewById(R.id.l3);

      id = R.id.l4;
      LinearLayout l4 = rootView.findViewById(id);
      if (l4 == null) {
        break missingId;
      }

      LinearLayout layoutCash = rootView.findViewById(R.id.layoutCash);

      id = R.id.layoutCashCheck;
      RadioGroup layoutCashCheck = rootView.findViewById(id);
      if (layoutCashCheck == null) {
        break missingId;
      }

      LinearLayout layoutMain = rootView.findViewById(R.id.layoutMain);

      id = R.id.radioCash;
      RadioButton radioCash = rootView.findViewById(id);
      if (radioCash == null) {
        break missingId;
      }

      id = R.id.radioCheck;
      RadioButton radioCheck = rootView.findViewById(id);
      if (radioCheck == null) {
        break missingId;
      }

      id = R.id.second_amount;
      Button secondAmount = rootView.findViewById(id);
      if (secondAmount == null) {
        break missingId;
      }

      View separator = rootView.findViewById(R.id.separator);

      id = R.id.sixth_amount;
      Button sixthAmount = rootView.findViewById(id);
      if (sixthAmount == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.third_amount;
      Button thirdAmount = rootView.findViewById(id);
      if (thirdAmount == null) {
        break missingId;
      }

      id = R.id.toolbar_dialog_custom;
      // The declared type is the AndroidX appcompat Toolbar, so the view with this ID must be that
      // class or a subclass for the assignment to succeed.
      Toolbar toolbarDialogCustom = rootView.findViewById(id);
      if (toolbarDialogCustom == null) {
        break missingId;
      }

      // Once toolbarDialogCustom has been found, no check remains, so from here bind always
      // returns a binding.
      TextView txtAmountlabel = rootView.findViewById(R.id.txtAmountlabel);

      TextView txtAmountlabel1 = rootView.findViewById(R.id.txtAmountlabel1);

      TextView txtDue = rootView.findViewById(R.id.txtDue);

      // Each required local is non-null here because each was checked on the way; optional locals
      // are passed exactly as found, possibly null.
      return new CustomEditAmountDialogBinding(rootView, actionLayout, amtdue, antiTheftT9Key0,
          antiTheftT9Key1, antiTheftT9Key2, antiTheftT9Key3, antiTheftT9Key4, antiTheftT9Key5,
          antiTheftT9Key6, antiTheftT9Key7, antiTheftT9Key8, antiTheftT9Key9, antiTheftT9KeyBackspace,
          antiTheftT9KeyDote, cashAmount, cashReceived, changeDueText, customBackSpace,
          customPayFull, fifthAmount, firstAmount, fourthAmount, l1, l2, l3, l4, layoutCash,
          layoutCashCheck, layoutMain, radioCash, radioCheck, secondAmount, separator, sixthAmount,
          submit, thirdAmount, toolbarDialogCustom, txtAmountlabel, txtAmountlabel1, txtDue);
    }
    // Turns the numeric ID into its full resource name, in package:type/entry form, for the
    // message; for example, if only cash_received is missing, every earlier lookup succeeds, id
    // equals R.id.cash_received, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing NullPointerException here, rather than returning null, makes callers of bind or
    // inflate fail at bind time instead of on a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
