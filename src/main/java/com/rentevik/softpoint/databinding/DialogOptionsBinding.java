/*
 * Binds the dialog_options layout to typed fields: a RelativeLayout root holding eight action
 * buttons, a button container and a title. inflate creates the tree and bind locates the ten views
 * by id, throwing with the name of the first id not found.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

/**
 * Holds no state beyond the final view references, all set once when bind constructs the instance.
 */
public final class DialogOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDontMake;

  @NonNull
  public final Button btnFire;

  @NonNull
  public final Button btnHold;

  @NonNull
  public final Button btnRepeat;

  @NonNull
  public final Button btnSeat;

  @NonNull
  public final Button btnTogo;

  @NonNull
  public final Button btnTransfer;

  @NonNull
  public final Button btnVoid;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final TextView txtTitle;

  /**
   * The eight Button parameters are matched by position, so swapping two in the call from bind
   * would compile but attach the wrong buttons.
   */
  private DialogOptionsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDontMake,
      @NonNull Button btnFire, @NonNull Button btnHold, @NonNull Button btnRepeat,
      @NonNull Button btnSeat, @NonNull Button btnTogo, @NonNull Button btnTransfer,
      @NonNull Button btnVoid, @NonNull LinearLayout layoutButtons, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnDontMake = btnDontMake;
    this.btnFire = btnFire;
    this.btnHold = btnHold;
    this.btnRepeat = btnRepeat;
    this.btnSeat = btnSeat;
    this.btnTogo = btnTogo;
    this.btnTransfer = btnTransfer;
    this.btnVoid = btnVoid;
    this.layoutButtons = layoutButtons;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Typed RelativeLayout, the type bind casts the root to.
    return rootView;
  }

  @NonNull
  public static DialogOptionsBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root without parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the layout's own root comes back. addView attaches it afterwards
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptionsBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // id is assigned ahead of each lookup, so a break leaves it naming the missing view.
    missingId: {
      id = R.id.btnDontMake;
      Button btnDontMake = rootView.findViewById(id);
      if (btnDontMake == null) {
        break missingId;
      }

      id = R.id.btnFire;
      Button btnFire = rootView.findViewById(id);
      if (btnFire == null) {
        break missingId;
      }

      id = R.id.btnHold;
      Button btnHold = rootView.findViewById(id);
      if (btnHold == null) {
        break missingId;
      }

      id = R.id.btnRepeat;
      Button btnRepeat = rootView.findViewById(id);
      if (btnRepeat == null) {
        break missingId;
      }

      id = R.id.btnSeat;
      Button btnSeat = rootView.findViewById(id);
      if (btnSeat == null) {
        break missingId;
      }

      id = R.id.btnTogo;
      Button btnTogo = rootView.findViewById(id);
      if (btnTogo == null) {
        break missingId;
      }

      id = R.id.btnTransfer;
      Button btnTransfer = rootView.findViewById(id);
      if (btnTransfer == null) {
        break missingId;
      }

      id = R.id.btnVoid;
      Button btnVoid = rootView.findViewById(id);
      if (btnVoid == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = rootView.findViewById(id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // Runs only when all ten views were found; the cast fails with ClassCastException if the
      // layout root is not a RelativeLayout.
      return new DialogOptionsBinding((RelativeLayout) rootView, btnDontMake, btnFire, btnHold,
          btnRepeat, btnSeat, btnTogo, btnTransfer, btnVoid, layoutButtons, txtTitle);
    }
    // Resolves the int id to its package:id/entry name, for example ending in id/btnDontMake when
    // that button is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
