/*
 * Holds typed references to the cancel and proceed buttons and two text views of the
 * layout_fire_order_proceed layout, under a RelativeLayout root. The inflate methods build the
 * layout and pass its root to bind. bind finds each child by id in the order btnCancel,
 * btnProceed, textView14, txtTitle and throws NullPointerException with the resource name of the
 * first one absent.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class LayoutFireOrderProceedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so a binding exists only after bind has found all four views.
   */
  private LayoutFireOrderProceedBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnProceed, @NonNull TextView textView14, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnProceed = btnProceed;
    this.textView14 = textView14;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFireOrderProceedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFireOrderProceedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the new root for bind; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_fire_order_proceed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFireOrderProceedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnProceed;
      Button btnProceed = rootView.findViewById(id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new LayoutFireOrderProceedBinding((RelativeLayout) rootView, btnCancel, btnProceed,
          textView14, txtTitle);
    }
    // For instance, a missing txtTitle gives a message ending com.rentevik.softpoint:id/txtTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
