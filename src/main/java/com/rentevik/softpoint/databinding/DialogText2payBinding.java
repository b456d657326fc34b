/*
 * Binds the dialog_text2pay layout, whose eight child views use the same ids and types as the
 * matching fields in the tap-point binding, from action_layout through txtPhone. inflate builds
 * the tree under an optional parent and passes the root to bind, which checks each id in order and
 * stops at the first one it cannot find. Only a full set of views reaches the private constructor;
 * otherwise bind resolves the failing id to its resource name and throws a NullPointerException
 * with it.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.rentevik.softpoint.R;

public final class DialogText2payBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView backText;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText edtPhoneNumber;

  /**
   * Typed as View, so the layout may use any widget class for the separator.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final ImageView toolArrow;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextInputLayout txtPhone;

  private DialogText2payBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull TextView backText, @NonNull Button btnSend,
      @NonNull EditText edtPhoneNumber, @NonNull View separator, @NonNull ImageView toolArrow,
      @NonNull Toolbar toolbar, @NonNull TextInputLayout txtPhone) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.backText = backText;
    this.btnSend = btnSend;
    this.edtPhoneNumber = edtPhoneNumber;
    this.separator = separator;
    this.toolArrow = toolArrow;
    this.toolbar = toolbar;
    this.txtPhone = txtPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogText2payBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogText2payBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so the returned root stays the layout's own RelativeLayout and
    // not the parent.
    View root = inflater.inflate(R.layout.dialog_text2pay, parent, false);
    // parent must be non-null on this branch, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogText2payBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before every lookup; that is how the code after the block learns which
      // view was missing.
      id = R.id.action_layout;
      LinearLayout actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.back_text;
      TextView backText = rootView.findViewById(id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edtPhoneNumber;
      EditText edtPhoneNumber = rootView.findViewById(id);
      if (edtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tool_arrow;
      ImageView toolArrow = rootView.findViewById(id);
      if (toolArrow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtPhone;
      TextInputLayout txtPhone = rootView.findViewById(id);
      if (txtPhone == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if bind was handed a view that is not a
      // RelativeLayout.
      return new DialogText2payBinding((RelativeLayout) rootView, actionLayout, backText, btnSend,
          edtPhoneNumber, separator, toolArrow, toolbar, txtPhone);
    }
    // Uses the resources of the root view's context to turn the id into a name such as
    // package:id/entry for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
