/*
 * Holds typed references to the thirteen child views of the layout_add_tip layout, including an
 * appcompat Toolbar and a material TextInputLayout, under a LinearLayout root. The inflate methods
 * create the layout and hand the new root to bind, which can also be used on a tree inflated
 * elsewhere. bind looks up each child by id in field order and stops at the first absent one,
 * throwing NullPointerException with that id's resource name. Only when all thirteen are found
 * does it build the binding, so no field is ever null.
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

public final class LayoutAddTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView backText;

  @NonNull
  public final Button btnAddTip;

  @NonNull
  public final EditText edtTip;

  @NonNull
  public final EditText edtTotal;

  @NonNull
  public final RelativeLayout layoutCard;

  /**
   * The result of findViewById is assigned to this type in bind, so the view with id layoutTip
   * must be a TextInputLayout or bind fails with ClassCastException.
   */
  @NonNull
  public final TextInputLayout layoutTip;

  @NonNull
  public final ImageView toolArrow;

  /**
   * Must be the androidx appcompat Toolbar; a platform android.widget.Toolbar under the toolbar id
   * would fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCreditCard;

  @NonNull
  public final TextView txtPayment;

  @NonNull
  public final TextView txtTicketNum;

  @NonNull
  public final TextView txtTransNum;

  /**
   * Private, so bindings come only from bind once every view is found.
   */
  private LayoutAddTipBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actionLayout,
      @NonNull TextView backText, @NonNull Button btnAddTip, @NonNull EditText edtTip,
      @NonNull EditText edtTotal, @NonNull RelativeLayout layoutCard,
      @NonNull TextInputLayout layoutTip, @NonNull ImageView toolArrow, @NonNull Toolbar toolbar,
      @NonNull TextView txtCreditCard, @NonNull TextView txtPayment, @NonNull TextView txtTicketNum,
      @NonNull TextView txtTransNum) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.backText = backText;
    this.btnAddTip = btnAddTip;
    this.edtTip = edtTip;
    this.edtTotal = edtTotal;
    this.layoutCard = layoutCard;
    this.layoutTip = layoutTip;
    this.toolArrow = toolArrow;
    this.toolbar = toolbar;
    this.txtCreditCard = txtCreditCard;
    this.txtPayment = txtPayment;
    this.txtTicketNum = txtTicketNum;
    this.txtTransNum = txtTransNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the new view and not the parent, which is what bind
    // needs; when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.layout_add_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddTipBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Some ids are snake_case, such as action_layout for actionLayout and tool_arrow for
      // toolArrow, so renaming an id means changing the matching lookup here.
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

      id = R.id.btnAddTip;
      Button btnAddTip = rootView.findViewById(id);
      if (btnAddTip == null) {
        break missingId;
      }

      id = R.id.edtTip;
      EditText edtTip = rootView.findViewById(id);
      if (edtTip == null) {
        break missingId;
      }

      id = R.id.edtTotal;
      EditText edtTotal = rootView.findViewById(id);
      if (edtTotal == null) {
        break missingId;
      }

      id = R.id.layoutCard;
      RelativeLayout layoutCard = rootView.findViewById(id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.layoutTip;
      TextInputLayout layoutTip = rootView.findViewById(id);
      if (layoutTip == null) {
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

      id = R.id.txtCreditCard;
      TextView txtCreditCard = rootView.findViewById(id);
      if (txtCreditCard == null) {
        break missingId;
      }

      id = R.id.txtPayment;
      TextView txtPayment = rootView.findViewById(id);
      if (txtPayment == null) {
        break missingId;
      }

      id = R.id.txtTicketNum;
      TextView txtTicketNum = rootView.findViewById(id);
      if (txtTicketNum == null) {
        break missingId;
      }

      id = R.id.txtTransNum;
      TextView txtTransNum = rootView.findViewById(id);
      if (txtTransNum == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutAddTipBinding((LinearLayout) rootView, actionLayout, backText, btnAddTip,
          edtTip, edtTotal, layoutCard, layoutTip, toolArrow, toolbar, txtCreditCard, txtPayment,
          txtTicketNum, txtTransNum);
    }
    // With txtTransNum absent, for example, the message ends with
    // com.rentevik.softpoint:id/txtTransNum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
