/*
 * Binds the custom mod amount dialog layout: EditTexts named amount and name, twelve
 * antiTheftT9Key TextViews, a backSpace LinearLayout, close and submit buttons, and a title
 * TextView. inflate creates the layout and hands its root to bind. bind checks each of the
 * eighteen child IDs in turn and throws on the first one absent; only after all are found does the
 * private constructor store them. The class attaches no listeners, so any behavior comes from code
 * that uses its public fields.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class DialogCustomModAmountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind returns this field as found, so any input type or filter comes from the layout or from
   * the caller.
   */
  @NonNull
  public final EditText amount;

  /**
   * The first of twelve antiTheftT9Key TextViews; each has its own ID and bind requires each one.
   */
  @NonNull
  public final TextView antiTheftT9Key0;

  @NonNull
  public final TextView antiTheftT9Key00;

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

  /**
   * A TextView, unlike backSpace below, which is a LinearLayout with its own ID; bind requires
   * both.
   */
  @NonNull
  public final TextView antiTheftT9KeyBackspace;

  @NonNull
  public final LinearLayout backSpace;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextView menuPopupTitle;

  /**
   * A second EditText, separate from amount; both must be present or bind throws.
   */
  @NonNull
  public final EditText name;

  /**
   * The argument order must match the call in bind exactly. Since most arguments share the
   * TextView type, a swapped pair would still compile but store the wrong key in a field.
   */
  private DialogCustomModAmountBinding(@NonNull LinearLayout rootView, @NonNull EditText amount,
      @NonNull TextView antiTheftT9Key0, @NonNull TextView antiTheftT9Key00,
      @NonNull TextView antiTheftT9Key1, @NonNull TextView antiTheftT9Key2,
      @NonNull TextView antiTheftT9Key3, @NonNull TextView antiTheftT9Key4,
      @NonNull TextView antiTheftT9Key5, @NonNull TextView antiTheftT9Key6,
      @NonNull TextView antiTheftT9Key7, @NonNull TextView antiTheftT9Key8,
      @NonNull TextView antiTheftT9Key9, @NonNull TextView antiTheftT9KeyBackspace,
      @NonNull LinearLayout backSpace, @NonNull Button btnClose, @NonNull Button btnSubmit,
      @NonNull TextView menuPopupTitle, @NonNull EditText name) {
    this.rootView = rootView;
    this.amount = amount;
    this.antiTheftT9Key0 = antiTheftT9Key0;
    this.antiTheftT9Key00 = antiTheftT9Key00;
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
    this.backSpace = backSpace;
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.menuPopupTitle = menuPopupTitle;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomModAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomModAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while still
    // returning the inflated root to bind.
    View root = inflater.inflate(R.layout.dialog_custom_mod_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomModAmountBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported.
    int id;
    // Each break leaves id set to the lookup that failed, which the code after the block reports.
    missingId: {
      id = R.id.amount;
      EditText amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      // Resource IDs are snake_case, such as anti_theft_t9_key_0, while the fields are camelCase;
      // each pair names the same view.
      id = R.id.anti_theft_t9_key_0;
      TextView antiTheftT9Key0 = rootView.findViewById(id);
      if (antiTheftT9Key0 == null) {
        break missingId;
      }

      id = R.id.anti_theft_t9_key_00;
      TextView antiTheftT9Key00 = rootView.findViewById(id);
      if (antiTheftT9Key00 == null) {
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

      // back_space is a LinearLayout, separate from the anti_theft_t9_key_backspace TextView just
      // above, and bind requires both.
      id = R.id.back_space;
      LinearLayout backSpace = rootView.findViewById(id);
      if (backSpace == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.menu_popup_title;
      TextView menuPopupTitle = rootView.findViewById(id);
      if (menuPopupTitle == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast requires the root to be a
      // LinearLayout, or it throws ClassCastException.
      return new DialogCustomModAmountBinding((LinearLayout) rootView, amount, antiTheftT9Key0,
          antiTheftT9Key00, antiTheftT9Key1, antiTheftT9Key2, antiTheftT9Key3, antiTheftT9Key4,
          antiTheftT9Key5, antiTheftT9Key6, antiTheftT9Key7, antiTheftT9Key8, antiTheftT9Key9,
          antiTheftT9KeyBackspace, backSpace, btnClose, btnSubmit, menuPopupTitle, name);
    }
    // For example, if the layout lacked back_space, id would be R.id.back_space and the message
    // would end with a name of the form package:id/back_space.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
