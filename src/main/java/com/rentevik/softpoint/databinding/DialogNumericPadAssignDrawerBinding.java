/*
 * Binds the views of the dialog_numeric_pad_assign_drawer layout to typed fields: a keypad of
 * digit, 00 and backspace keys, an EditText for the entered value, submit and close buttons,
 * titles, an image button and an employee Spinner. Either inflate overload builds the view tree
 * and passes its root to bind. bind looks up every child by id in a fixed order and throws on the
 * first one missing. The constructor is private and only bind calls it, so a returned instance has
 * all 24 view fields set to views found under the root.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

/**
 * Implementing ViewBinding lets code that handles many bindings reach the inflated tree through
 * getRoot alone.
 */
public final class DialogNumericPadAssignDrawerBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root view to that type; it is kept private and
   * exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout carrying the back_space id, looked up apart from the countKeyBackspace
   * TextView; bind requires both.
   */
  @NonNull
  public final LinearLayout backSpace;

  @NonNull
  public final ImageButton btnPiggy;

  /**
   * The digit keys 0 to 9 and the 00 key are separate fields; deleting any of their ids from the
   * layout makes bind throw rather than leave a field null.
   */
  @NonNull
  public final TextView countKey0;

  @NonNull
  public final TextView countKey00;

  @NonNull
  public final TextView countKey1;

  @NonNull
  public final TextView countKey2;

  @NonNull
  public final TextView countKey3;

  @NonNull
  public final TextView countKey4;

  @NonNull
  public final TextView countKey5;

  @NonNull
  public final TextView countKey6;

  @NonNull
  public final TextView countKey7;

  @NonNull
  public final TextView countKey8;

  @NonNull
  public final TextView countKey9;

  @NonNull
  public final TextView countKeyBackspace;

  @NonNull
  public final Button countSubmit;

  @NonNull
  public final Button dialogManagerPinBtnClose;

  @NonNull
  public final FrameLayout dialogManagerPinPinPadFrame;

  @NonNull
  public final EditText dialogResultCountText;

  @NonNull
  public final ImageView imgView6;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final RelativeLayout layoutEmp;

  @NonNull
  public final TextView menuPopupSubtitle;

  @NonNull
  public final TextView menuPopupTitle;

  @NonNull
  public final Spinner spinnerEmployee;

  /**
   * Assigns fields straight from the arguments with no checks, since the checks live in bind. Many
   * parameters share the TextView type, so reordering them here or in the call from bind still
   * compiles but wires keys to the wrong fields.
   */
  private DialogNumericPadAssignDrawerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backSpace, @NonNull ImageButton btnPiggy,
      @NonNull TextView countKey0, @NonNull TextView countKey00, @NonNull TextView countKey1,
      @NonNull TextView countKey2, @NonNull TextView countKey3, @NonNull TextView countKey4,
      @NonNull TextView countKey5, @NonNull TextView countKey6, @NonNull TextView countKey7,
      @NonNull TextView countKey8, @NonNull TextView countKey9,
      @NonNull TextView countKeyBackspace, @NonNull Button countSubmit,
      @NonNull Button dialogManagerPinBtnClose, @NonNull FrameLayout dialogManagerPinPinPadFrame,
      @NonNull EditText dialogResultCountText, @NonNull ImageView imgView6,
      @NonNull LinearLayout layoutButtons, @NonNull RelativeLayout layoutEmp,
      @NonNull TextView menuPopupSubtitle, @NonNull TextView menuPopupTitle,
      @NonNull Spinner spinnerEmployee) {
    this.rootView = rootView;
    this.backSpace = backSpace;
    this.btnPiggy = btnPiggy;
    this.countKey0 = countKey0;
    this.countKey00 = countKey00;
    this.countKey1 = countKey1;
    this.countKey2 = countKey2;
    this.countKey3 = countKey3;
    this.countKey4 = countKey4;
    this.countKey5 = countKey5;
    this.countKey6 = countKey6;
    this.countKey7 = countKey7;
    this.countKey8 = countKey8;
    this.countKey9 = countKey9;
    this.countKeyBackspace = countKeyBackspace;
    this.countSubmit = countSubmit;
    this.dialogManagerPinBtnClose = dialogManagerPinBtnClose;
    this.dialogManagerPinPinPadFrame = dialogManagerPinPinPadFrame;
    this.dialogResultCountText = dialogResultCountText;
    this.imgView6 = imgView6;
    this.layoutButtons = layoutButtons;
    this.layoutEmp = layoutEmp;
    this.menuPopupSubtitle = menuPopupSubtitle;
    this.menuPopupTitle = menuPopupTitle;
    this.spinnerEmployee = spinnerEmployee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that bind received, whether it came from inflate or from the caller.
    return rootView;
  }

  @NonNull
  public static DialogNumericPadAssignDrawerBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the inflater generates no parent layout params for the root and the
    // tree stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNumericPadAssignDrawerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout params and inflate
    // returns the layout's own root instead of parent, which is what bind needs. Asking to attach
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_numeric_pad_assign_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout; findViewById searches rootView itself and all its
   * descendants, returning the first match for each id.
   */
  @NonNull
  public static DialogNumericPadAssignDrawerBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // Each step stores the id before calling findViewById so that, after a break, id still names
    // the lookup that failed.
    missingId: {
      // Lookups run in field order; with several ids missing, only the first in this order is
      // reported, for example back_space before btnPiggy.
      id = R.id.back_space;
      LinearLayout backSpace = rootView.findViewById(id);
      if (backSpace == null) {
        break missingId;
      }

      id = R.id.btnPiggy;
      ImageButton btnPiggy = rootView.findViewById(id);
      if (btnPiggy == null) {
        break missingId;
      }

      id = R.id.count_key_0;
      TextView countKey0 = rootView.findViewById(id);
      if (countKey0 == null) {
        break missingId;
      }

      id = R.id.count_key_00;
      TextView countKey00 = rootView.findViewById(id);
      if (countKey00 == null) {
        break missingId;
      }

      id = R.id.count_key_1;
      TextView countKey1 = rootView.findViewById(id);
      if (countKey1 == null) {
        break missingId;
      }

      id = R.id.count_key_2;
      TextView countKey2 = rootView.findViewById(id);
      if (countKey2 == null) {
        break missingId;
      }

      id = R.id.count_key_3;
      TextView countKey3 = rootView.findViewById(id);
      if (countKey3 == null) {
        break missingId;
      }

      id = R.id.count_key_4;
      TextView countKey4 = rootView.findViewById(id);
      if (countKey4 == null) {
        break missingId;
      }

      id = R.id.count_key_5;
      TextView countKey5 = rootView.findViewById(id);
      if (countKey5 == null) {
        break missingId;
      }

      id = R.id.count_key_6;
      TextView countKey6 = rootView.findViewById(id);
      if (countKey6 == null) {
        break missingId;
      }

      id = R.id.count_key_7;
      TextView countKey7 = rootView.findViewById(id);
      if (countKey7 == null) {
        break missingId;
      }

      id = R.id.count_key_8;
      TextView countKey8 = rootView.findViewById(id);
      if (countKey8 == null) {
        break missingId;
      }

      id = R.id.count_key_9;
      TextView countKey9 = rootView.findViewById(id);
      if (countKey9 == null) {
        break missingId;
      }

      id = R.id.count_key_backspace;
      TextView countKeyBackspace = rootView.findViewById(id);
      if (countKeyBackspace == null) {
        break missingId;
      }

      id = R.id.count_submit;
      Button countSubmit = rootView.findViewById(id);
      if (countSubmit == null) {
        break missingId;
      }

      id = R.id.dialog_managerPin_btnClose;
      Button dialogManagerPinBtnClose = rootView.findViewById(id);
      if (dialogManagerPinBtnClose == null) {
        break missingId;
      }

      id = R.id.dialog_managerPin_pinPadFrame;
      FrameLayout dialogManagerPinPinPadFrame = rootView.findViewById(id);
      if (dialogManagerPinPinPadFrame == null) {
        break missingId;
      }

      id = R.id.dialog_resultCountText;
      EditText dialogResultCountText = rootView.findViewById(id);
      if (dialogResultCountText == null) {
        break missingId;
      }

      id = R.id.imgView6;
      ImageView imgView6 = rootView.findViewById(id);
      if (imgView6 == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = rootView.findViewById(id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layoutEmp;
      RelativeLayout layoutEmp = rootView.findViewById(id);
      if (layoutEmp == null) {
        break missingId;
      }

      id = R.id.menu_popup_subtitle;
      TextView menuPopupSubtitle = rootView.findViewById(id);
      if (menuPopupSubtitle == null) {
        break missingId;
      }

      id = R.id.menu_popup_title;
      TextView menuPopupTitle = rootView.findViewById(id);
      if (menuPopupTitle == null) {
        break missingId;
      }

      id = R.id.spinnerEmployee;
      Spinner spinnerEmployee = rootView.findViewById(id);
      if (spinnerEmployee == null) {
        break missingId;
      }

      // Reached only after all 24 lookups found a view. The cast throws ClassCastException if the
      // layout's root element is not a LinearLayout.
      return new DialogNumericPadAssignDrawerBinding((LinearLayout) rootView, backSpace, btnPiggy,
          countKey0, countKey00, countKey1, countKey2, countKey3, countKey4, countKey5, countKey6,
          countKey7, countKey8, countKey9, countKeyBackspace, countSubmit, dialogManagerPinBtnClose,
          dialogManagerPinPinPadFrame, dialogResultCountText, imgView6, layoutButtons, layoutEmp,
          menuPopupSubtitle, menuPopupTitle, spinnerEmployee);
    }
    // getResourceName yields the full name in package:id/entry form, so a layout without
    // back_space gives a message ending in id/back_space.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
