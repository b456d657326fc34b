/*
 * Binds the list_item_company_receivable layout, whose root LinearLayout holds one image and six
 * text views named for name, address, phone number, business type, associate and representative.
 * inflate creates the view tree and hands its root to bind, which checks every child in a fixed
 * order and throws on the first one absent, so a returned binding has all fields non-null.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class ListItemCompanyReceivableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgView;

  /**
   * Same object as rootView; bind passes the root for both.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtAssociate;

  @NonNull
  public final TextView txtBusinessType;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPhoneNum;

  @NonNull
  public final TextView txtRepresentative;

  private ListItemCompanyReceivableBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgView, @NonNull LinearLayout rootLayout, @NonNull TextView txtAddress,
      @NonNull TextView txtAssociate, @NonNull TextView txtBusinessType, @NonNull TextView txtName,
      @NonNull TextView txtPhoneNum, @NonNull TextView txtRepresentative) {
    this.rootView = rootView;
    this.imgView = imgView;
    this.rootLayout = rootLayout;
    this.txtAddress = txtAddress;
    this.txtAssociate = txtAssociate;
    this.txtBusinessType = txtBusinessType;
    this.txtName = txtName;
    this.txtPhoneNum = txtPhoneNum;
    this.txtRepresentative = txtRepresentative;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCompanyReceivableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCompanyReceivableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, since attach is false; the root is attached via addView
    // instead, so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.list_item_company_receivable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCompanyReceivableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgView;
      ImageView imgView = rootView.findViewById(id);
      if (imgView == null) {
        break missingId;
      }

      // The cast comes after imgView is found and throws ClassCastException when the root is not a
      // LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // Checks run alphabetically by ID and stop at the first miss: if txtAddress and txtName are
      // both absent, only txtAddress is reported.
      id = R.id.txtAddress;
      TextView txtAddress = rootView.findViewById(id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtAssociate;
      TextView txtAssociate = rootView.findViewById(id);
      if (txtAssociate == null) {
        break missingId;
      }

      id = R.id.txtBusinessType;
      TextView txtBusinessType = rootView.findViewById(id);
      if (txtBusinessType == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtPhoneNum;
      TextView txtPhoneNum = rootView.findViewById(id);
      if (txtPhoneNum == null) {
        break missingId;
      }

      id = R.id.txtRepresentative;
      TextView txtRepresentative = rootView.findViewById(id);
      if (txtRepresentative == null) {
        break missingId;
      }

      // Reached only after all six text lookups succeed, so none of the stored views are null.
      return new ListItemCompanyReceivableBinding((LinearLayout) rootView, imgView, rootLayout,
          txtAddress, txtAssociate, txtBusinessType, txtName, txtPhoneNum, txtRepresentative);
    }
    // id holds the ID whose lookup failed; getResourceName turns it into the package:type/entry
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
