/*
 * Binds the activity_second_screen_default layout, whose DrawerLayout root holds a ViewPager and a
 * RelativeLayout. Both inflate overloads end in bind. bind takes the drawer from the root itself
 * and looks up the other two views by ID, stopping at the first one that is absent.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.rentevik.softpoint.R;

public final class ActivitySecondScreenDefaultBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The same instance as rootView, because bind casts the root for both.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final ViewPager pagerAds;

  @NonNull
  public final RelativeLayout pagerAdsLayout;

  private ActivitySecondScreenDefaultBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawer, @NonNull ViewPager pagerAds,
      @NonNull RelativeLayout pagerAdsLayout) {
    this.rootView = rootView;
    this.drawer = drawer;
    this.pagerAds = pagerAds;
    this.pagerAdsLayout = pagerAdsLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecondScreenDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecondScreenDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is this layout's root, not the parent. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_second_screen_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecondScreenDefaultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs before id is first assigned. It cannot trigger a break, and a root of the wrong type
      // throws ClassCastException straight out of bind.
      DrawerLayout drawer = (DrawerLayout) rootView;

      // The first assignment of id, made before any break, so the error path always has a defined
      // ID.
      id = R.id.pagerAds;
      ViewPager pagerAds = (ViewPager) rootView.findViewById(id);
      if (pagerAds == null) {
        break missingId;
      }

      id = R.id.pagerAdsLayout;
      RelativeLayout pagerAdsLayout = (RelativeLayout) rootView.findViewById(id);
      if (pagerAdsLayout == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root is passed twice, once as the private
      // root and once as drawer.
      return new ActivitySecondScreenDefaultBinding((DrawerLayout) rootView, drawer, pagerAds,
          pagerAdsLayout);
    }
    // Names pagerAds if both views are missing, since the pagerAds lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
