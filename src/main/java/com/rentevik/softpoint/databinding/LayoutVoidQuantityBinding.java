/*
 * Holds typed references to the eighteen child views of the layout_void_quantity layout under a
 * LinearLayout root. The children are twelve antiTheftT9Key text views, a backSpace container, a
 * void button, three EditTexts and a title. Both inflate variants build the tree and hand it to
 * bind. bind looks up every child in field order and throws a NullPointerException naming the
 * first ID it cannot find; only when all eighteen are found does it call the private constructor,
 * so every field is non-null. Reading the EditTexts and reacting to key presses are left to
 * callers.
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

public final class LayoutVoidQuantityBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root only after every child lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of twelve antiTheftT9Key TextView fields, one each for 0, 00, 1 through 9 and backspace,
   * each bound to its own anti_theft_t9_key ID.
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
   * A TextView bound to anti_theft_t9_key_backspace; it is a separate object from the backSpace
   * LinearLayout below, which has its own back_space ID.
   */
  @NonNull
  public final TextView antiTheftT9KeyBackspace;

  /**
   * Looked up by R.id.back_space and typed as LinearLayout; a view of another type under that ID
   * would fail with ClassCastException during bind.
   */
  @NonNull
  public final LinearLayout backSpace;

  @NonNull
  public final Button btnVoid;

  /**
   * edtQuantity, edtQuantityToVoid and name are the three EditText fields; bind requires all
   * three, so a layout that drops any of them cannot be bound.
   */
  @NonNull
  public final EditText edtQuantity;

  @NonNull
  public final EditText edtQuantityToVoid;

  @NonNull
  public final TextView menuPopupTitle;

  @NonNull
  public final EditText name;

  /**
   * Private, so bind is the only way to get an instance and every argument has passed a null check
   * there.
   */
  private LayoutVoidQuantityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView antiTheftT9Key0, @NonNull TextView antiTheftT9Key00,
      @NonNull TextView antiTheftT9Key1, @NonNull TextView antiTheftT9Key2,
      @NonNull TextView antiTheftT9Key3, @NonNull TextView antiTheftT9Key4,
      @NonNull TextView antiTheftT9Key5, @NonNull TextView antiTheftT9Key6,
      @NonNull TextView antiTheftT9Key7, @NonNull TextView antiTheftT9Key8,
      @NonNull TextView antiTheftT9Key9, @NonNull TextView antiTheftT9KeyBackspace,
      @NonNull LinearLayout backSpace, @NonNull Button btnVoid, @NonNull EditText edtQuantity,
      @NonNull EditText edtQuantityToVoid, @NonNull TextView menuPopupTitle,
      @NonNull EditText name) {
    // Plain assignments with no copying or checks; the null checks are done in bind beforehand.
    this.rootView = rootView;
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
    this.btnVoid = btnVoid;
    this.edtQuantity = edtQuantity;
    this.edtQuantityToVoid = edtQuantityToVoid;
    this.menuPopupTitle = menuPopupTitle;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoidQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoidQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only provides layout params; a true attachToParent with a
    // null parent would make addView below fail.
    View root = inflater.inflate(R.layout.layout_void_quantity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoidQuantityBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes the ID into id before its lookup, so when a null result breaks out of this
    // labelled block, id holds exactly that ID; with eighteen lookups in a row this tells which
    // one failed.
    missingId: {
      // The twelve key lookups come first, so an absent key view is reported before any of the
      // later views.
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

      // Checked after all twelve keys; if, say, both back_space and btnVoid are absent, the
      // message names back_space.
      id = R.id.back_space;
      LinearLayout backSpace = rootView.findViewById(id);
      if (backSpace == null) {
        break missingId;
      }

      id = R.id.btnVoid;
      Button btnVoid = rootView.findViewById(id);
      if (btnVoid == null) {
        break missingId;
      }

      // edtQuantity is checked before edtQuantityToVoid and name, so among the EditTexts it is
      // reported first when several are absent.
      id = R.id.edtQuantity;
      EditText edtQuantity = rootView.findViewById(id);
      if (edtQuantity == null) {
        break missingId;
      }

      id = R.id.edtQuantityToVoid;
      EditText edtQuantityToVoid = rootView.findViewById(id);
      if (edtQuantityToVoid == null) {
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

      // The LinearLayout cast happens only after all eighteen lookups pass, so a root of another
      // type fails here with ClassCastException.
      return new LayoutVoidQuantityBinding((LinearLayout) rootView, antiTheftT9Key0,
          antiTheftT9Key00, antiTheftT9Key1, antiTheftT9Key2, antiTheftT9Key3, antiTheftT9Key4,
          antiTheftT9Key5, antiTheftT9Key6, antiTheftT9Key7, antiTheftT9Key8, antiTheftT9Key9,
          antiTheftT9KeyBackspace, backSpace, btnVoid, edtQuantity, edtQuantityToVoid,
          menuPopupTitle, name);
    }
    // Resolves the stored ID into its package:type/entry name, e.g. a layout lacking
    // menu_popup_title gives a message ending in id/menu_popup_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
