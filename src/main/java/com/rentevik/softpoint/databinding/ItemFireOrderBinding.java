/*
 * Binds the item_fire_order layout: three radio buttons inside a RadioGroup, text views for name
 * and count, a FrameLayout, and the RelativeLayout root, which is also published as container.
 * bind performs one id lookup per child in declaration order and stops at the first one that
 * returns null, then throws a NullPointerException naming that id. The inflate overloads inflate
 * the layout and finish in bind.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class ItemFireOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton btnFirst;

  @NonNull
  public final RadioButton btnSecond;

  @NonNull
  public final RadioButton btnThird;

  /**
   * The root view itself, not a child; bind sets it without a lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView count;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Found by its own id; bind does not check that the three radio buttons sit inside it.
   */
  @NonNull
  public final RadioGroup group;

  @NonNull
  public final TextView name;

  private ItemFireOrderBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton btnFirst,
      @NonNull RadioButton btnSecond, @NonNull RadioButton btnThird,
      @NonNull RelativeLayout container, @NonNull TextView count, @NonNull FrameLayout frameLayout,
      @NonNull RadioGroup group, @NonNull TextView name) {
    this.rootView = rootView;
    this.btnFirst = btnFirst;
    this.btnSecond = btnSecond;
    this.btnThird = btnThird;
    this.container = container;
    this.count = count;
    this.frameLayout = frameLayout;
    this.group = group;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFireOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFireOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root itself, which bind then casts.
    View root = inflater.inflate(R.layout.item_fire_order, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, since it is cast for container and for the binding's root.
   */
  @NonNull
  public static ItemFireOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Radio buttons are looked up first, then count, frame_layout, group and name. For example,
    // with btnThird absent, id holds R.id.btnThird at the break and no later lookups run.
    missingId: {
      id = R.id.btnFirst;
      RadioButton btnFirst = rootView.findViewById(id);
      if (btnFirst == null) {
        break missingId;
      }

      id = R.id.btnSecond;
      RadioButton btnSecond = rootView.findViewById(id);
      if (btnSecond == null) {
        break missingId;
      }

      id = R.id.btnThird;
      RadioButton btnThird = rootView.findViewById(id);
      if (btnThird == null) {
        break missingId;
      }

      // The root is cast here without setting id; it cannot be reported as missing, and a root of
      // the wrong type fails with ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.count;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.group;
      RadioGroup group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // Every required child was found, so all public fields hold views.
      return new ItemFireOrderBinding((RelativeLayout) rootView, btnFirst, btnSecond, btnThird,
          container, count, frameLayout, group, name);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
