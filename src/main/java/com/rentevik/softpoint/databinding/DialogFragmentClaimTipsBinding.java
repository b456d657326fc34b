/*
 * Holds typed references to the nineteen views of the dialog_fragment_claim_tips layout, whose
 * root is a LinearLayout. These are twelve TextViews from antiTheftT9Key0 to
 * antiTheftT9KeyBackspace, the backSpace and layoutButtons LinearLayouts, the btnClose and
 * btnSubmit buttons, edtPassword, menuPopupTitle and txtTotalSales. Either inflate overload builds
 * the view tree and passes it to bind. bind can also be called on a tree inflated elsewhere. It
 * finds each child by ID and either returns a binding or throws. Every field is final and set once
 * in the private constructor, so bind is the only way an instance is created.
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

public final class DialogFragmentClaimTipsBinding implements ViewBinding {
  /**
   * The same object that bind received and cast to LinearLayout; getRoot returns it unchanged.
   */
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
   * A LinearLayout separate from antiTheftT9KeyBackspace; bind looks up both IDs, so the layout
   * must declare the two of them.
   */
  @NonNull
  public final LinearLayout backSpace;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final TextView menuPopupTitle;

  @NonNull
  public final TextView txtTotalSales;

  private DialogFragmentClaimTipsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView antiTheftT9Key0, @NonNull TextView antiTheftT9Key00,
      @NonNull TextView antiTheftT9Key1, @NonNull TextView antiTheftT9Key2,
      @NonNull TextView antiTheftT9Key3, @NonNull TextView antiTheftT9Key4,
      @NonNull TextView antiTheftT9Key5, @NonNull TextView antiTheftT9Key6,
      @NonNull TextView antiTheftT9Key7, @NonNull TextView antiTheftT9Key8,
      @NonNull TextView antiTheftT9Key9, @NonNull TextView antiTheftT9KeyBackspace,
      @NonNull LinearLayout backSpace, @NonNull Button btnClose, @NonNull Button btnSubmit,
      @NonNull EditText edtPassword, @NonNull LinearLayout layoutButtons,
      @NonNull TextView menuPopupTitle, @NonNull TextView txtTotalSales) {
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
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.edtPassword = edtPassword;
    this.layoutButtons = layoutButtons;
    this.menuPopupTitle = menuPopupTitle;
    this.txtTotalSales = txtTotalSales;
  }

  /**
   * Returns the top of the inflated tree, not any of the bound children.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no LayoutParams from a container;
   * use the three-argument overload when a parent is known.
   */
  @NonNull
  public static DialogFragmentClaimTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches by hand, so bind gets this layout's own
   * root rather than the parent that LayoutInflater returns when it attaches itself.
   */
  @NonNull
  public static DialogFragmentClaimTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent even with attachment off lets the inflater build LayoutParams for the root
    // that suit the parent's type.
    View root = inflater.inflate(R.layout.dialog_fragment_claim_tips, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly;
    // the root is added before bind checks its children, so a missing ID throws after the root is
    // already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a LinearLayout containing all nineteen IDs; an absent ID throws
   * NullPointerException, and a root of another type throws ClassCastException.
   */
  @NonNull
  public static DialogFragmentClaimTipsBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, with id still
    // holding the ID that was just tried.
    missingId: {
      // id is set before each findViewById so it names the view being looked up when a break
      // happens; if only edtPassword is absent, the fifteen earlier lookups succeed and id is
      // R.id.edtPassword at the break.
      id = R.id.anti_theft_t9_key_0;
      // findViewById checks rootView itself and then its descendants and returns the first match,
      // so an ID that appears twice binds only the first view found.
      TextView antiTheftT9Key0 = rootView.findViewById(R.id.anti_theft_t9_key_0);
      if (antiTheftT9Key0 == null) {
        break missingId;
      }

      id = R.id.anti_theft_t9_key_00;
      TextView antiTheftT9Key00 = rootView.findViewById(R.id.anti_theft_t9_key_00);
      if (antiTheftT9Key00 == null) {
        break missingId;
      }

      id = R.id.anti_theft_t9_key_1;
      TextView antiTheftT9Key1 = rootView.findViewById(R.id.anti_theft_t9_key_1);
      if (antiTheftT9Key1 == null) {
        break missingId;
      }

      id = R.id.anti_theft_t9_key_2;
      TextView antiTheftT9Key2 = rootView.findViewById(R.id.anti_theft_t9_key_2);
      if (antiTheftT9Key2 == null) {
        break missingId;
      }

      id = R.id.anti_theft_t9_key_3;
      TextView antiTheftT9Key3 = rootView.findViewById(R.id.anti_theft_t9_key_3);
      if (antiTheftT9Key3 == null) {
        break missingId;
      }

      id = R.id.anti_theft_t9_key_4;
      TextView antiTheftT9Key4 = rootView.findViewById(R.id.anti_theft_t9_key_4);
      if (antiTheftT9Key4 == null) {
        break missingId;
      }

      id = R.id.anti_theft_t9_key_5;
      TextView antiTheftT9Key5 = rootView.findViewById(R.id.anti_theft_t9_key_5);
      if (antiTheftT9Key5 == null) {
        break missingId;
      }

      id = R.id.anti_theft_t9_key_6;
      TextView antiTheftT9Key6 = rootView.findViewById(R.id.anti_theft_t9_key_6);
      if (antiTheftT9Key6 == null) {
        break missingId;
      }

      id = R.id.anti_theft_t9_key_7;
      TextView antiTheftT9Key7 = rootView.findViewById(R.id.anti_theft_t9_key_7);
      if (antiTheftT9Key7 == null) {
        break missingId;
      }

      id = R.id.anti_theft_t9_key_8;
      TextView antiTheftT9Key8 = rootView.findViewById(R.id.anti_theft_t9_key_8);
      if (antiTheftT9Key8 == null) {
        break missingId;
      }

      id = R.id.anti_theft_t9_key_9;
      TextView antiTheftT9Key9 = rootView.findViewById(R.id.anti_theft_t9_key_9);
      if (antiTheftT9Key9 == null) {
        break missingId;
      }

      id = R.id.anti_theft_t9_key_backspace;
      TextView antiTheftT9KeyBackspace = rootView.findViewById(R.id.anti_theft_t9_key_backspace);
      if (antiTheftT9KeyBackspace == null) {
        break missingId;
      }

      id = R.id.back_space;
      LinearLayout backSpace = rootView.findViewById(R.id.back_space);
      if (backSpace == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = rootView.findViewById(R.id.btnClose);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(R.id.btnSubmit);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      EditText edtPassword = rootView.findViewById(R.id.edtPassword);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = rootView.findViewById(R.id.layoutButtons);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.menu_popup_title;
      TextView menuPopupTitle = rootView.findViewById(R.id.menu_popup_title);
      if (menuPopupTitle == null) {
        break missingId;
      }

      id = R.id.txtTotalSales;
      TextView txtTotalSales = rootView.findViewById(R.id.txtTotalSales);
      if (txtTotalSales == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the LinearLayout cast happens here, so a
      // root of another type passes every lookup and only then throws ClassCastException.
      return new DialogFragmentClaimTipsBinding((LinearLayout) rootView, antiTheftT9Key0,
          antiTheftT9Key00, antiTheftT9Key1, antiTheftT9Key2, antiTheftT9Key3, antiTheftT9Key4,
          antiTheftT9Key5, antiTheftT9Key6, antiTheftT9Key7, antiTheftT9Key8, antiTheftT9Key9,
          antiTheftT9KeyBackspace, backSpace, btnClose, btnSubmit, edtPassword, layoutButtons,
          menuPopupTitle, txtTotalSales);
    }
    // getResourceName gives the package:type/entry form, so a missing edtPassword yields a name
    // ending in :id/edtPassword.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
