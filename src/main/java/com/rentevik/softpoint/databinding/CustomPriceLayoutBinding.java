/*
 * Binds the views of custom_price_layout, whose root must be a LinearLayout, into typed final
 * fields. inflate builds the tree and passes its root to bind. bind checks each of its eighteen
 * child lookups in turn and only then casts the root and calls the private constructor. Every
 * field is @NonNull, so one missing ID stops the bind with an exception that names it.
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

public final class CustomPriceLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot hands it back without the caller casting; bind performs that
   * cast once.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText amount;

  @NonNull
  public final TextView antiTheftT9Key0;

  /**
   * Together with 0 through 9 and backspace, this gives twelve required key TextViews; this layout
   * has no dote key.
   */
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

  @NonNull
  public final TextView antiTheftT9KeyBackspace;

  /**
   * A LinearLayout separate from the antiTheftT9KeyBackspace TextView; bind requires both.
   */
  @NonNull
  public final LinearLayout backSpace;

  @NonNull
  public final EditText edtQuantity;

  @NonNull
  public final TextView menuPopupTitle;

  @NonNull
  public final EditText name;

  @NonNull
  public final Button pay;

  /**
   * Private; only bind calls it, after all eighteen lookups have succeeded and the root has been
   * cast.
   */
  private CustomPriceLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText amount,
      @NonNull TextView antiTheftT9Key0, @NonNull TextView antiTheftT9Key00,
      @NonNull TextView antiTheftT9Key1, @NonNull TextView antiTheftT9Key2,
      @NonNull TextView antiTheftT9Key3, @NonNull TextView antiTheftT9Key4,
      @NonNull TextView antiTheftT9Key5, @NonNull TextView antiTheftT9Key6,
      @NonNull TextView antiTheftT9Key7, @NonNull TextView antiTheftT9Key8,
      @NonNull TextView antiTheftT9Key9, @NonNull TextView antiTheftT9KeyBackspace,
      @NonNull LinearLayout backSpace, @NonNull EditText edtQuantity, @NonNull TextView menuPopupTitle,
      @NonNull EditText name, @NonNull Button pay) {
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
    this.edtQuantity = edtQuantity;
    this.menuPopupTitle = menuPopupTitle;
    this.name = name;
    this.pay = pay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Covariant override of ViewBinding.getRoot returning LinearLayout, so callers can use
    // LinearLayout methods on it directly.
    return rootView;
  }

  @NonNull
  public static CustomPriceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPriceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters for the root here; the inflater never attaches, and
    // attaching is done below.
    View root = inflater.inflate(R.layout.custom_price_layout, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPriceLayoutBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.amount;
      EditText amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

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

      id = R.id.back_space;
      LinearLayout backSpace = rootView.findViewById(id);
      if (backSpace == null) {
        break missingId;
      }

      id = R.id.edtQuantity;
      EditText edtQuantity = rootView.findViewById(id);
      if (edtQuantity == null) {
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

      id = R.id.pay;
      Button pay = rootView.findViewById(id);
      if (pay == null) {
        break missingId;
      }

      // The cast runs only after every lookup has passed; a root that is not a LinearLayout throws
      // ClassCastException here, not the missing-view exception, even though every ID was found.
      return new CustomPriceLayoutBinding((LinearLayout) rootView, amount, antiTheftT9Key0,
          antiTheftT9Key00, antiTheftT9Key1, antiTheftT9Key2, antiTheftT9Key3, antiTheftT9Key4,
          antiTheftT9Key5, antiTheftT9Key6, antiTheftT9Key7, antiTheftT9Key8, antiTheftT9Key9,
          antiTheftT9KeyBackspace, backSpace, edtQuantity, menuPopupTitle, name, pay);
    }
    // Every lookup in this bind is checked, so id always holds exactly the ID whose lookup just
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
