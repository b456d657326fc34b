/*
 * Holds typed references to the views of the activity_receipt_options layout, so callers reach
 * them without repeated lookups. Both inflate overloads end in bind, and callers with an
 * already-inflated tree can call bind directly. bind looks up fourteen child views by ID in a
 * fixed order and stops at the first one that is absent. If all are found, it passes them, with
 * the root cast to RelativeLayout, to the private constructor. Every reference is final, so a
 * binding always points at the tree it was built from.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class ActivityReceiptOptionsBinding implements ViewBinding {
  /**
   * The root of the inflated tree. It stays private and is exposed through getRoot, which narrows
   * the ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView billAmount;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnEmail;

  @NonNull
  public final Button btnNoReceipt;

  @NonNull
  public final Button btnPrint;

  @NonNull
  public final Button btnText;

  @NonNull
  public final ConstraintLayout clHideTipsAfter;

  @NonNull
  public final EditText editEmailOrPhone;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView locationImage;

  @NonNull
  public final CheckBox optIn;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView1;

  @NonNull
  public final WebView webViewB;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private ActivityReceiptOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView billAmount, @NonNull Button btnDone, @NonNull Button btnEmail,
      @NonNull Button btnNoReceipt, @NonNull Button btnPrint, @NonNull Button btnText,
      @NonNull ConstraintLayout clHideTipsAfter, @NonNull EditText editEmailOrPhone,
      @NonNull TextView label, @NonNull ImageView locationImage, @NonNull CheckBox optIn,
      @NonNull Toolbar toolbar, @NonNull WebView webView1, @NonNull WebView webViewB) {
    this.rootView = rootView;
    this.billAmount = billAmount;
    this.btnDone = btnDone;
    this.btnEmail = btnEmail;
    this.btnNoReceipt = btnNoReceipt;
    this.btnPrint = btnPrint;
    this.btnText = btnText;
    this.clHideTipsAfter = clHideTipsAfter;
    this.editEmailOrPhone = editEmailOrPhone;
    this.label = label;
    this.locationImage = locationImage;
    this.optIn = optIn;
    this.toolbar = toolbar;
    this.webView1 = webView1;
    this.webViewB = webViewB;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiptOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no container from which to build the root's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiptOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters that fit it. Attaching
    // is left to the step below, so inflate returns the layout's own root rather than the parent,
    // and bind receives the right view.
    View root = inflater.inflate(R.layout.activity_receipt_options, parent, false);
    // When attachToParent is true, parent must be non-null. Otherwise addView is called on null
    // and throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiptOptionsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when the block is left early, it holds the ID that was not
    // found. It is assigned before the first break, which satisfies Java's definite-assignment
    // rule.
    int id;
    // A break out of this labelled block skips the return and goes to the error path below. The
    // label shares its name with the String declared after the block, but Java keeps label names
    // apart from variable names.
    missingId: {
      id = R.id.billAmount;
      // findViewById searches rootView and its descendants. The cast throws ClassCastException if
      // the view with this ID is not a TextView.
      TextView billAmount = (TextView) rootView.findViewById(id);
      if (billAmount == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = (Button) rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnEmail;
      Button btnEmail = (Button) rootView.findViewById(id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btnNoReceipt;
      Button btnNoReceipt = (Button) rootView.findViewById(id);
      if (btnNoReceipt == null) {
        break missingId;
      }

      id = R.id.btnPrint;
      Button btnPrint = (Button) rootView.findViewById(id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.btnText;
      Button btnText = (Button) rootView.findViewById(id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.cl_hide_tips_after;
      ConstraintLayout clHideTipsAfter = (ConstraintLayout) rootView.findViewById(id);
      if (clHideTipsAfter == null) {
        break missingId;
      }

      id = R.id.editEmailOrPhone;
      EditText editEmailOrPhone = (EditText) rootView.findViewById(id);
      if (editEmailOrPhone == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.location_image;
      ImageView locationImage = (ImageView) rootView.findViewById(id);
      if (locationImage == null) {
        break missingId;
      }

      id = R.id.opt_in;
      CheckBox optIn = (CheckBox) rootView.findViewById(id);
      if (optIn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView1;
      WebView webView1 = (WebView) rootView.findViewById(id);
      if (webView1 == null) {
        break missingId;
      }

      id = R.id.webViewB;
      WebView webViewB = (WebView) rootView.findViewById(id);
      if (webViewB == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. Casting the root throws
      // ClassCastException if the layout's top-level view is not a RelativeLayout.
      return new ActivityReceiptOptionsBinding((RelativeLayout) rootView, billAmount, btnDone,
          btnEmail, btnNoReceipt, btnPrint, btnText, clHideTipsAfter, editEmailOrPhone, label,
          locationImage, optIn, toolbar, webView1, webViewB);
    }
    // Turns the numeric ID into its full resource name, of the form package:id/btnPrint if
    // btnPrint was the view not found, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view is reported. If btnEmail and optIn are both missing, the message
    // names btnEmail, because the lookups stop at the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
