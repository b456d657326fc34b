/*
 * Binds the dialog_purchase_giftcard layout to nine typed fields: a RelativeLayout with a card
 * number view, a payment amount field, start and end date labels, two nested layouts and cancel
 * and submit buttons. Callers obtain an instance from inflate, which inflates the resource and
 * passes its root to bind, or from bind directly on an existing root. bind checks each id in turn
 * and stops at the first absent view with a NullPointerException naming it, so construction
 * happens only when all nine views exist.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class DialogPurchaseGiftcardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmitPurchaseGift;

  /**
   * Declared as TextView although named like an input. Since EditText extends TextView the lookup
   * accepts either, but callers only see the TextView API.
   */
  @NonNull
  public final TextView edtGiftCardNumPurchase;

  @NonNull
  public final EditText edtPurchasePaymentAmount;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutGiftCard;

  /**
   * A RelativeLayout nested under the root, distinct from rootView unless the root carries this id
   * itself.
   */
  @NonNull
  public final RelativeLayout layoutPurchaseGiftCard;

  @NonNull
  public final TextView txtGiftCardEndDate;

  @NonNull
  public final TextView txtGiftCardStartDate;

  /**
   * Private, so instances exist only once bind has found every view.
   */
  private DialogPurchaseGiftcardBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSubmitPurchaseGift, @NonNull TextView edtGiftCardNumPurchase,
      @NonNull EditText edtPurchasePaymentAmount, @NonNull LinearLayout layoutButtons,
      @NonNull LinearLayout layoutGiftCard, @NonNull RelativeLayout layoutPurchaseGiftCard,
      @NonNull TextView txtGiftCardEndDate, @NonNull TextView txtGiftCardStartDate) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmitPurchaseGift = btnSubmitPurchaseGift;
    this.edtGiftCardNumPurchase = edtGiftCardNumPurchase;
    this.edtPurchasePaymentAmount = edtPurchasePaymentAmount;
    this.layoutButtons = layoutButtons;
    this.layoutGiftCard = layoutGiftCard;
    this.layoutPurchaseGiftCard = layoutPurchaseGiftCard;
    this.txtGiftCardEndDate = txtGiftCardEndDate;
    this.txtGiftCardStartDate = txtGiftCardStartDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPurchaseGiftcardBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form that inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPurchaseGiftcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false means the call returns the layout's own root rather than parent,
    // which bind needs. attachToParent true then adds it via parent.addView and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_purchase_giftcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("ResourceType")
  @NonNull
  public static DialogPurchaseGiftcardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmitPurchaseGift;
      Button btnSubmitPurchaseGift = rootView.findViewById(id);
      if (btnSubmitPurchaseGift == null) {
        break missingId;
      }

      id = R.id.edtGiftCardNumPurchase;
      TextView edtGiftCardNumPurchase = rootView.findViewById(id);
      if (edtGiftCardNumPurchase == null) {
        break missingId;
      }

      id = R.id.edtPurchasePaymentAmount;
      EditText edtPurchasePaymentAmount = rootView.findViewById(id);
      if (edtPurchasePaymentAmount == null) {
        break missingId;
      }

      // Looked up by the underscore id layout_buttons.
      id = R.id.layout_buttons;
      LinearLayout layoutButtons = rootView.findViewById(id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layoutGiftCard;
      LinearLayout layoutGiftCard = rootView.findViewById(id);
      if (layoutGiftCard == null) {
        break missingId;
      }

      id = R.id.layoutPurchaseGiftCard;
      RelativeLayout layoutPurchaseGiftCard = rootView.findViewById(id);
      if (layoutPurchaseGiftCard == null) {
        break missingId;
      }

      id = R.id.txtGiftCardEndDate;
      TextView txtGiftCardEndDate = rootView.findViewById(id);
      if (txtGiftCardEndDate == null) {
        break missingId;
      }

      id = R.id.txtGiftCardStartDate;
      TextView txtGiftCardStartDate = rootView.findViewById(id);
      if (txtGiftCardStartDate == null) {
        break missingId;
      }

      // The unchecked cast to RelativeLayout comes last, after all nine lookups; a differently
      // typed root raises a ClassCastException here.
      return new DialogPurchaseGiftcardBinding((RelativeLayout) rootView, btnCancel,
          btnSubmitPurchaseGift, edtGiftCardNumPurchase, edtPurchasePaymentAmount, layoutButtons,
          layoutGiftCard, layoutPurchaseGiftCard, txtGiftCardEndDate, txtGiftCardStartDate);
    }
    // For a missing payment field, id equals R.id.edtPurchasePaymentAmount here, and the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
