/*
 * Binds the custom_choice_dialog layout: a RelativeLayout root with an approve Button, a decline
 * Button, a TextView and a LinearLayout named text, all four required. bind looks them up in a
 * fixed order (approve_button, choice_text, decline_button, text) and stops at the first missing
 * one with a NullPointerException naming it, so a partly filled holder is never created. inflate
 * builds the tree, optionally attaches it, then binds the inflated root.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class CustomChoiceDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button approveButton;

  @NonNull
  public final TextView choiceText;

  @NonNull
  public final Button declineButton;

  @NonNull
  public final LinearLayout text;

  private CustomChoiceDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button approveButton, @NonNull TextView choiceText, @NonNull Button declineButton,
      @NonNull LinearLayout text) {
    this.rootView = rootView;
    this.approveButton = approveButton;
    this.choiceText = choiceText;
    this.declineButton = declineButton;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomChoiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomChoiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout parameters can be derived from it; attachment happens
    // separately through addView.
    View root = inflater.inflate(R.layout.custom_choice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomChoiceDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.approve_button;
      Button approveButton = rootView.findViewById(id);
      if (approveButton == null) {
        break missingId;
      }

      id = R.id.choice_text;
      TextView choiceText = rootView.findViewById(id);
      if (choiceText == null) {
        break missingId;
      }

      id = R.id.decline_button;
      Button declineButton = rootView.findViewById(id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.text;
      LinearLayout text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new CustomChoiceDialogBinding((RelativeLayout) rootView, approveButton, choiceText,
          declineButton, text);
    }
    // Reached only after a break; id then holds the first absent view's ID, for example
    // decline_button when the first two views are present and it is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
