/*
 * Holds the TextView that forms the entire spinner_item_menu_splash layout. Either inflate
 * overload builds it and delegates to bind. bind also accepts a view inflated elsewhere, provided
 * it is a non-null TextView.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class SpinnerItemMenuSplashBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SpinnerItemMenuSplashBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemMenuSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemMenuSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_item_menu_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemMenuSplashBinding bind(@NonNull View rootView) {
    // Without this guard a null would pass the cast unchanged, and the constructor would store
    // null despite the NonNull contract. The explicit throw stops that.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SpinnerItemMenuSplashBinding((TextView) rootView);
  }
}
