/*
 * Gives typed, direct access to the views of the activity_flash layout, whose root must be a
 * DrawerLayout that also fills the drawer field. The inflate methods inflate the layout and pass
 * its root to bind. bind looks up the other views by resource ID in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find, so a returned binding has every field
 * set.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.rentevik.softpoint.R;

public final class ActivityFlashBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final ImageView backMenu;

  @NonNull
  public final TextView backText;

  @NonNull
  public final TextView copyrightText;

  /**
   * Same object as rootView: bind casts the root instead of searching for it by ID.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final ImageButton imgDrawer;

  @NonNull
  public final LinearLayout layoutBtnPrint;

  @NonNull
  public final LinearLayout layoutPrint;

  @NonNull
  public final TextView menuEmployeeName;

  @NonNull
  public final ExpandableListView navList;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final TextView txtVersion;

  @NonNull
  public final WebView wvFlash;

  /**
   * Private, so instances come only from bind after all lookups have succeeded.
   */
  private ActivityFlashBinding(@NonNull DrawerLayout rootView, @NonNull LinearLayout actionLayout,
      @NonNull ImageView backMenu, @NonNull TextView backText, @NonNull TextView copyrightText,
      @NonNull DrawerLayout drawer, @NonNull ImageButton imgDrawer,
      @NonNull LinearLayout layoutBtnPrint, @NonNull LinearLayout layoutPrint,
      @NonNull TextView menuEmployeeName, @NonNull ExpandableListView navList,
      @NonNull NavigationView navView, @NonNull TextView txtVersion, @NonNull WebView wvFlash) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.backMenu = backMenu;
    this.backText = backText;
    this.copyrightText = copyrightText;
    this.drawer = drawer;
    this.imgDrawer = imgDrawer;
    this.layoutBtnPrint = layoutBtnPrint;
    this.layoutPrint = layoutPrint;
    this.menuEmployeeName = menuEmployeeName;
    this.navList = navList;
    this.navView = navView;
    this.txtVersion = txtVersion;
    this.wvFlash = wvFlash;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlashBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes the inflater return the layout's own root; when attachToParent is
    // true, the root is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_flash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlashBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block to the throw, and id still holds the ID that
    // failed.
    missingId: {
      id = R.id.action_layout;
      LinearLayout actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.back_menu;
      ImageView backMenu = rootView.findViewById(id);
      if (backMenu == null) {
        break missingId;
      }

      id = R.id.back_text;
      TextView backText = rootView.findViewById(id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.copyrightText;
      TextView copyrightText = rootView.findViewById(id);
      if (copyrightText == null) {
        break missingId;
      }

      // A root that is not a DrawerLayout fails here with ClassCastException, before the remaining
      // lookups run.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.imgDrawer;
      ImageButton imgDrawer = rootView.findViewById(id);
      if (imgDrawer == null) {
        break missingId;
      }

      id = R.id.layoutBtnPrint;
      LinearLayout layoutBtnPrint = rootView.findViewById(id);
      if (layoutBtnPrint == null) {
        break missingId;
      }

      id = R.id.layoutPrint;
      LinearLayout layoutPrint = rootView.findViewById(id);
      if (layoutPrint == null) {
        break missingId;
      }

      id = R.id.menu_employee_name;
      TextView menuEmployeeName = rootView.findViewById(id);
      if (menuEmployeeName == null) {
        break missingId;
      }

      id = R.id.navList;
      ExpandableListView navList = rootView.findViewById(id);
      if (navList == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.txtVersion;
      TextView txtVersion = rootView.findViewById(id);
      if (txtVersion == null) {
        break missingId;
      }

      id = R.id.wvFlash;
      WebView wvFlash = rootView.findViewById(id);
      if (wvFlash == null) {
        break missingId;
      }

      // Reached only after all lookups succeeded; the root is passed both as rootView and as
      // drawer.
      return new ActivityFlashBinding((DrawerLayout) rootView, actionLayout, backMenu, backText,
          copyrightText, drawer, imgDrawer, layoutBtnPrint, layoutPrint, menuEmployeeName, navList,
          navView, txtVersion, wvFlash);
    }
    // Converts the failing numeric ID into its resource name so the exception message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
