/*
 * Binds the views of the dialog_numeric_pad layout: the same keypad ids, result EditText, submit
 * and close buttons, pin pad frame and title as the assign-drawer binding, without its piggy
 * button, image, employee row and subtitle. inflate builds the tree and hands its root to bind,
 * which finds 19 views by id in a fixed order and throws on the first one missing. View ids are
 * shared resources, so R.id.count_key_0 here is the same constant as in the other binding; each
 * class searches only under its own root.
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
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

/**
 * getRoot returns a LinearLayout, matching the cast in bind.
 */
public final class DialogNumericPadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * back_space is a LinearLayout distinct from the countKeyBackspace TextView; both must exist in
   * the layout.
   */
  @NonNull
  public final LinearLayout backSpace;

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
  public final LinearLayout layoutButtons;

  @NonNull
  public final TextView menuPopupTitle;

  /**
   * Private and unchecked; bind passes only views it found. Parameters of one type are matched by
   * position, so the call in bind must keep the same order.
   */
  private DialogNumericPadBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backSpace,
      @NonNull TextView countKey0, @NonNull TextView countKey00, @NonNull TextView countKey1,
      @NonNull TextView countKey2, @NonNull TextView countKey3, @NonNull TextView countKey4,
      @NonNull TextView countKey5, @NonNull TextView countKey6, @NonNull TextView countKey7,
      @NonNull TextView countKey8, @NonNull TextView countKey9,
      @NonNull TextView countKeyBackspace, @NonNull Button countSubmit,
      @NonNull Button dialogManagerPinBtnClose, @NonNull FrameLayout dialogManagerPinPinPadFrame,
      @NonNull EditText dialogResultCountText, @NonNull LinearLayout layoutButtons,
      @NonNull TextView menuPopupTitle) {
    this.rootView = rootView;
    this.backSpace = backSpace;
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
    this.layoutButtons = layoutButtons;
    this.menuPopupTitle = menuPopupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same view bind was given, returned without any lookup.
    return rootView;
  }

  @NonNull
  public static DialogNumericPadBinding inflate(LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNumericPadBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs.
    // Attaching, if asked, is done by addView next and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_numeric_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already added to parent before bind checks its views.
    return bind(root);
  }

  /**
   * Works on a root from this layout inflated elsewhere; findViewById checks rootView and every
   * descendant.
   */
  @NonNull
  public static DialogNumericPadBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // id is set before each lookup so the value left after a break is the id whose lookup came
    // back null.
    missingId: {
      // Order matters only for reporting: if both back_space and count_key_0 are absent, the
      // message names back_space.
      id = R.id.back_space;
      LinearLayout backSpace = rootView.findViewById(id);
      if (backSpace == null) {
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

      // Reached only when all 19 lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException.
      return new DialogNumericPadBinding((LinearLayout) rootView, backSpace, countKey0, countKey00,
          countKey1, countKey2, countKey3, countKey4, countKey5, countKey6, countKey7, countKey8,
          countKey9, countKeyBackspace, countSubmit, dialogManagerPinBtnClose,
          dialogManagerPinPinPadFrame, dialogResultCountText, layoutButtons, menuPopupTitle);
    }
    // Turns the int id into its package:id/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the non-null field annotations true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
