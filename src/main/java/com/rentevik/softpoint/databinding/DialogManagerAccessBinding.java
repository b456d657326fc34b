/*
 * Holds typed references to the views of the dialog_manager_access layout under a LinearLayout
 * root: twelve key text views plus a backspace container, close and submit buttons, a pin edit
 * text, a button row, a title and two optional views. Both inflate overloads end in bind, which
 * checks the required views in a fixed order and throws on the first absent one. Eighteen fields
 * are always non-null once built, while dialogManagerPinPinPadFrame and txtTotalSales hold
 * whatever their lookups returned.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class DialogManagerAccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  @NonNull
  public final TextView antiTheftT9KeyBackspace;

  /**
   * A LinearLayout, distinct from the antiTheftT9KeyBackspace text view; bind requires both.
   */
  @NonNull
  public final LinearLayout backSpace;

  @NonNull
  public final Button dialogManagerPinBtnClose;

  @NonNull
  public final Button dialogManagerPinBtnSubmit;

  @NonNull
  public final EditText dialogManagerPinPinEditText;

  /**
   * Nullable because bind never checks it; a null here means the inflated tree had no view with
   * this ID, so code using the field must test it first.
   */
  @Nullable
  public final FrameLayout dialogManagerPinPinPadFrame;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final TextView menuPopupTitle;

  /**
   * Like the pin pad frame, this comes from an unchecked lookup, so it is null whenever the
   * inflated tree has no txtTotalSales.
   */
  @Nullable
  public final TextView txtTotalSales;

  /**
   * Takes views already resolved by bind; the parameter order matches both the field order and the
   * argument order of the one call in bind.
   */
  private DialogManagerAccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView antiTheftT9Key0, @NonNull TextView antiTheftT9Key00,
      @NonNull TextView antiTheftT9Key1, @NonNull TextView antiTheftT9Key2,
      @NonNull TextView antiTheftT9Key3, @NonNull TextView antiTheftT9Key4,
      @NonNull TextView antiTheftT9Key5, @NonNull TextView antiTheftT9Key6,
      @NonNull TextView antiTheftT9Key7, @NonNull TextView antiTheftT9Key8,
      @NonNull TextView antiTheftT9Key9, @NonNull TextView antiTheftT9KeyBackspace,
      @NonNull LinearLayout backSpace, @NonNull Button dialogManagerPinBtnClose,
      @NonNull Button dialogManagerPinBtnSubmit, @NonNull EditText dialogManagerPinPinEditText,
      @Nullable FrameLayout dialogManagerPinPinPadFrame, @NonNull LinearLayout layoutButtons,
      @NonNull TextView menuPopupTitle, @Nullable TextView txtTotalSales) {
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
    this.dialogManagerPinBtnClose = dialogManagerPinBtnClose;
    this.dialogManagerPinBtnSubmit = dialogManagerPinBtnSubmit;
    this.dialogManagerPinPinEditText = dialogManagerPinPinEditText;
    this.dialogManagerPinPinPadFrame = dialogManagerPinPinPadFrame;
    this.layoutButtons = layoutButtons;
    this.menuPopupTitle = menuPopupTitle;
    this.txtTotalSales = txtTotalSales;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogManagerAccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the layout root's own layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogManagerAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so it can shape the layout params; attaching is left to the next step,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_manager_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogManagerAccessBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    // The pin pad frame and total sales views are optional and may be null.
    int id;
    // Labeled block used as a forward jump: any failed check breaks out to the error code after
    // it, and only full success returns from inside.
    missingId: {
      // Lookups run in field declaration order, and id is reassigned before each required one so
      // the code after the block can name the view that failed.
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

      id = R.id.dialog_managerPin_btnClose;
      Button dialogManagerPinBtnClose = rootView.findViewById(id);
      if (dialogManagerPinBtnClose == null) {
        break missingId;
      }

      id = R.id.dialog_managerPin_btnSubmit;
      Button dialogManagerPinBtnSubmit = rootView.findViewById(id);
      if (dialogManagerPinBtnSubmit == null) {
        break missingId;
      }

      id = R.id.dialog_managerPin_pinEditText;
      EditText dialogManagerPinPinEditText = rootView.findViewById(id);
      if (dialogManagerPinPinEditText == null) {
        break missingId;
      }

      // No id assignment and no null check: a missing pin pad frame does not stop binding, and id
      // keeps R.id.dialog_managerPin_pinEditText until layoutButtons is looked up.
      FrameLayout dialogManagerPinPinPadFrame =
          rootView.findViewById(R.id.dialog_managerPin_pinPadFrame);

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = rootView.findViewById(id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.menu_popup_title;
      TextView menuPopupTitle = rootView.findViewById(id);
      if (menuPopupTitle == null) {
        break missingId;
      }

      // Also unchecked, so a tree that has every required view but no txtTotalSales still binds,
      // with that field null.
      TextView txtTotalSales = rootView.findViewById(R.id.txtTotalSales);

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here rather than a missing-view error.
      return new DialogManagerAccessBinding((LinearLayout) rootView, antiTheftT9Key0,
          antiTheftT9Key00, antiTheftT9Key1, antiTheftT9Key2, antiTheftT9Key3, antiTheftT9Key4,
          antiTheftT9Key5, antiTheftT9Key6, antiTheftT9Key7, antiTheftT9Key8, antiTheftT9Key9,
          antiTheftT9KeyBackspace, backSpace, dialogManagerPinBtnClose, dialogManagerPinBtnSubmit,
          dialogManagerPinPinEditText, dialogManagerPinPinPadFrame, layoutButtons, menuPopupTitle,
          txtTotalSales);
    }
    // Reached only through a break; for example, if the tree lacks back_space, id is
    // R.id.back_space, the twelve key views found before it are discarded, and the message carries
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
