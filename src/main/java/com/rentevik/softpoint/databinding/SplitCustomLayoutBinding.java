/*
 * Wraps the views of the split_custom_layout layout in one object whose public final fields hold
 * direct references, so callers look each view up once rather than by id. The inflate overloads
 * inflate the layout and pass its root to bind. bind fetches every view by id, checks that each
 * required one exists, and only then calls the private constructor. Code that already holds the
 * inflated view can call bind directly. The layout holds a keypad of TextViews, an amount
 * EditText, a toolbar and buttons named for two up to sixteen ways, and four of its fields may be
 * null after binding.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

/**
 * Instances come only from bind, since the constructor is private; every field is final and set
 * once, so a binding keeps pointing at the same views for its whole lifetime.
 */
public final class SplitCustomLayoutBinding implements ViewBinding {
  /**
   * Root given to bind, kept as a plain View because bind never casts it; getRoot hands back this
   * exact object.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView amtdue;

  @NonNull
  public final TextView antiTheftT9Key0;

  @NonNull
  public final TextView antiTheftT9Key1;

  @NonNull
  public final TextView antiTheftT9Key2;

  @NonNull
  public final TextView antiTheftT9Key3;

  @NonNull
  public final TextView antiTheftT9Key4;

  @NonNull
  public final TextView antiTheftT9Key5;

  @NonNull
  public final TextView antiTheftT9Key6;

  @NonNull
  public final TextView antiTheftT9Key7;

  @NonNull
  public final TextView antiTheftT9Key8;

  @NonNull
  public final TextView antiTheftT9Key9;

  @NonNull
  public final TextView antiTheftT9KeyBackspace;

  @NonNull
  public final TextView antiTheftT9KeyDote;

  @NonNull
  public final EditText customAmount;

  @NonNull
  public final Button eightWay;

  @NonNull
  public final Button elevenWay;

  @NonNull
  public final Button fifteenWay;

  @NonNull
  public final Button fiveWay;

  @NonNull
  public final Button fourWay;

  @NonNull
  public final Button fourteenWay;

  /**
   * Declared as a plain View, so any view class under the l1 id satisfies the lookup; callers
   * needing a specific widget type must cast it themselves.
   */
  @NonNull
  public final View l1;

  /**
   * Looked up without a null check, so this is null whenever the inflated layout has no l2 view;
   * layoutMain, layoutWayButtons and txtLabel behave the same, and callers must test them before
   * use.
   */
  @Nullable
  public final LinearLayout l2;

  @Nullable
  public final LinearLayout layoutMain;

  @Nullable
  public final LinearLayout layoutWayButtons;

  @NonNull
  public final Button nineWay;

  @NonNull
  public final Button payFull;

  @NonNull
  public final Button sevenWay;

  @NonNull
  public final Button sixWay;

  @NonNull
  public final Button sixteenWay;

  @NonNull
  public final LinearLayout splitBackSpace;

  @NonNull
  public final Button submit;

  @NonNull
  public final Button tenWay;

  @NonNull
  public final Button thirteenWay;

  @NonNull
  public final Button threeWay;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button twelveWay;

  @NonNull
  public final Button twoWay;

  /**
   * Optional like l2, so read it only after a null check.
   */
  @Nullable
  public final TextView txtLabel;

  private SplitCustomLayoutBinding(@NonNull View rootView, @NonNull LinearLayout actionLayout,
      @NonNull TextView amtdue, @NonNull TextView antiTheftT9Key0, @NonNull TextView antiTheftT9Key1,
      @NonNull TextView antiTheftT9Key2, @NonNull TextView antiTheftT9Key3,
      @NonNull TextView antiTheftT9Key4, @NonNull TextView antiTheftT9Key5,
      @NonNull TextView antiTheftT9Key6, @NonNull TextView antiTheftT9Key7,
      @NonNull TextView antiTheftT9Key8, @NonNull TextView antiTheftT9Key9,
      @NonNull TextView antiTheftT9KeyBackspace, @NonNull TextView antiTheftT9KeyDote,
      @NonNull EditText customAmount, @NonNull Button eightWay, @NonNull Button elevenWay,
      @NonNull Button fifteenWay, @NonNull Button fiveWay, @NonNull Button fourWay,
      @NonNull Button fourteenWay, @NonNull View l1, @Nullable LinearLayout l2,
      @Nullable LinearLayout layoutMain, @Nullable LinearLayout layoutWayButtons,
      @NonNull Button nineWay, @NonNull Button payFull, @NonNull Button sevenWay,
      @NonNull Button sixWay, @NonNull Button sixteenWay, @NonNull LinearLayout splitBackSpace,
      @NonNull Button submit, @NonNull Button tenWay, @NonNull Button thirteenWay,
      @NonNull Button threeWay, @NonNull Toolbar toolbar, @NonNull Button twelveWay,
      @NonNull Button twoWay, @Nullable TextView txtLabel) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.amtdue = amtdue;
    this.antiTheftT9Key0 = antiTheftT9Key0;
    this.antiTheftT9Key1 = antiTheftT9Key1;
    this.antiTheftT9Key2 = antiTheftT9Key2;
    this.antiTheftT9Key3 = antiTheftT9Key3;
    this.antiTheftT9Key4 = antiTheftT9Key4;
    this.antiTheftT9Key5 = antiTheftT9Key5;
    this.antiTheftT9Key6 = antiTheftT9Key6;
    this.antiTheftT9Key7 = antiTheftT9Key7;
    this.antiTheftT9Key8 = antiTheftT9Key8;
    this.antiTheftT9Key9 = antiTheftT9Key9;
    this.antiTheftT9KeyBackspace = antiTheftT9KeyBackspace;
    this.antiTheftT9KeyDote = antiTheftT9KeyDote;
    this.customAmount = customAmount;
    this.eightWay = eightWay;
    this.elevenWay = elevenWay;
    this.fifteenWay = fifteenWay;
    this.fiveWay = fiveWay;
    this.fourWay = fourWay;
    this.fourteenWay = fourteenWay;
    this.l1 = l1;
    this.l2 = l2;
    this.layoutMain = layoutMain;
    this.layoutWayButtons = layoutWayButtons;
    this.nineWay = nineWay;
    this.payFull = payFull;
    this.sevenWay = sevenWay;
    this.sixWay = sixWay;
    this.sixteenWay = sixteenWay;
    this.splitBackSpace = splitBackSpace;
    this.submit = submit;
    this.tenWay = tenWay;
    this.thirteenWay = thirteenWay;
    this.threeWay = threeWay;
    this.toolbar = toolbar;
    this.twelveWay = twelveWay;
    this.twoWay = twoWay;
    this.txtLabel = txtLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the root this binding was built on, which stays unattached after inflate unless
    // attachToParent was true.
    return rootView;
  }

  @NonNull
  public static SplitCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root receives no layout params from one and is not attached anywhere, so
    // the caller must place it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplitCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed but attaching is refused, so the inflater can still derive layout params
    // from parent while attaching is left to the next lines.
    View root = inflater.inflate(R.layout.split_custom_layout, parent, false);
    // Adding happens after inflation only when asked, and this branch calls addView on parent, so
    // attachToParent set to true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing required view is reported when the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static SplitCustomLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // id always holds the view being checked, so a break leaves it at the failing id for the code
    // after the block. Example: with keys 0 to 2 present but anti_theft_t9_key_3 absent, the break
    // happens with id equal to R.id.anti_theft_t9_key_3, and that name ends up in the exception.
    missingId: {
      // Required views are checked in this fixed order, so when several are missing only the first
      // in this order is reported.
      id = R.id.action_layout;
      LinearLayout actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.amtdue;
      TextView amtdue = rootView.findViewById(id);
      if (amtdue == null) {
        break missingId;
      }

      id = R.id.anti_theft_t9_key_0;
      TextView antiTheftT9Key0 = rootView.findViewById(id);
      if (antiTheftT9Key0 == null) {
        break missingId;
      }

      id = R.id.anti_theft_t9_key_1;
      TextView antiTheftT9Key1 = rootView.findViewById(id);
      if (antiTheftT9Key1 == null) {
        break missingId;
      }

      id = R.id.anti_theft_t9_key_2;
      TextView antiTheftT9Key2 = rootView.findViewById(id);
      if (antiTheftT9Key2 == null) {
        break missingId;
      }

      id = R.id.anti_theft_t9_key_3;
      TextView antiTheftT9Key3 = rootView.findViewById(id);
      if (antiTheftT9Key3 == null) {
        break missingId;
      }

      id = R.id.anti_theft_t9_key_4;
      TextView antiTheftT9Key4 = rootView.findViewById(id);
      if (antiTheftT9Key4 == null) {
        break missingId;
      }

      id = R.id.anti_theft_t9_key_5;
      TextView antiTheftT9Key5 = rootView.findViewById(id);
      if (antiTheftT9Key5 == null) {
        break missingId;
      }

      id = R.id.anti_theft_t9_key_6;
      TextView antiTheftT9Key6 = rootView.findViewById(id);
      if (antiTheftT9Key6 == null) {
        break missingId;
      }

      id = R.id.anti_theft_t9_key_7;
      TextView antiTheftT9Key7 = rootView.findViewById(id);
      if (antiTheftT9Key7 == null) {
        break missingId;
      }

      id = R.id.anti_theft_t9_key_8;
      TextView antiTheftT9Key8 = rootView.findViewById(id);
      if (antiTheftT9Key8 == null) {
        break missingId;
      }

      id = R.id.anti_theft_t9_key_9;
      TextView antiTheftT9Key9 = rootView.findViewById(id);
      if (antiTheftT9Key9 == null) {
        break missingId;
      }

      id = R.id.anti_theft_t9_key_backspace;
      TextView antiTheftT9KeyBackspace = rootView.findViewById(id);
      if (antiTheftT9KeyBackspace == null) {
        break missingId;
      }

      id = R.id.anti_theft_t9_key_dote;
      TextView antiTheftT9KeyDote = rootView.findViewById(id);
      if (antiTheftT9KeyDote == null) {
        break missingId;
      }

      id = R.id.custom_amount;
      EditText customAmount = rootView.findViewById(id);
      if (customAmount == null) {
        break missingId;
      }

      id = R.id.eight_way;
      Button eightWay = rootView.findViewById(id);
      if (eightWay == null) {
        break missingId;
      }

      id = R.id.eleven_way;
      Button elevenWay = rootView.findViewById(id);
      if (elevenWay == null) {
        break missingId;
      }

      id = R.id.fifteen_way;
      Button fifteenWay = rootView.findViewById(id);
      if (fifteenWay == null) {
        break missingId;
      }

      id = R.id.five_way;
      Button fiveWay = rootView.findViewById(id);
      if (fiveWay == null) {
        break missingId;
      }

      id = R.id.four_way;
      Button fourWay = rootView.findViewById(id);
      if (fourWay == null) {
        break missingId;
      }

      id = R.id.fourteen_way;
      Button fourteenWay = rootView.findViewById(id);
      if (fourteenWay == null) {
        break missingId;
      }

      id = R.id.l1;
      // Still required even though it is only typed as View; a missing l1 stops the bind.
      View l1 = rootView.findViewById(id);
      if (l1 == null) {
        break missingId;
      }

      // These three lookups neither update id nor break, so a missing l2, layoutMain or
      // layoutWayButtons leaves its field null instead of failing the bind.
      LinearLayout l2 = rootView.findViewById(R.id.l2);

      LinearLayout layoutMain = rootView.findViewById(R.id.layoutMain);

      LinearLayout layoutWayButtons = rootView.findViewById(R.id.layoutWayButtons);

      id = R.id.nine_way;
      Button nineWay = rootView.findViewById(id);
      if (nineWay == null) {
        break missingId;
      }

      id = R.id.pay_full;
      Button payFull = rootView.findViewById(id);
      if (payFull == null) {
        break missingId;
      }

      id = R.id.seven_way;
      Button sevenWay = rootView.findViewById(id);
      if (sevenWay == null) {
        break missingId;
      }

      id = R.id.six_way;
      Button sixWay = rootView.findViewById(id);
      if (sixWay == null) {
        break missingId;
      }

      id = R.id.sixteen_way;
      Button sixteenWay = rootView.findViewById(id);
      if (sixteenWay == null) {
        break missingId;
      }

      id = R.id.split_back_space;
      LinearLayout splitBackSpace = rootView.findViewById(id);
      if (splitBackSpace == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.ten_way;
      Button tenWay = rootView.findViewById(id);
      if (tenWay == null) {
        break missingId;
      }

      id = R.id.thirteen_way;
      Button thirteenWay = rootView.findViewById(id);
      if (thirteenWay == null) {
        break missingId;
      }

      id = R.id.three_way;
      Button threeWay = rootView.findViewById(id);
      if (threeWay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.twelve_way;
      Button twelveWay = rootView.findViewById(id);
      if (twelveWay == null) {
        break missingId;
      }

      id = R.id.two_way;
      Button twoWay = rootView.findViewById(id);
      if (twoWay == null) {
        break missingId;
      }

      // txtLabel is optional in the same way; its absence simply yields null.
      TextView txtLabel = rootView.findViewById(R.id.txtLabel);

      // Reached only when every required lookup returned a view. The argument order must match the
      // constructor's parameter list, because many neighbouring parameters share a type and a swap
      // would still compile while binding the wrong view.
      return new SplitCustomLayoutBinding(rootView, actionLayout, amtdue, antiTheftT9Key0,
          antiTheftT9Key1, antiTheftT9Key2, antiTheftT9Key3, antiTheftT9Key4, antiTheftT9Key5,
          antiTheftT9Key6, antiTheftT9Key7, antiTheftT9Key8, antiTheftT9Key9,
          antiTheftT9KeyBackspace, antiTheftT9KeyDote, customAmount, eightWay, elevenWay,
          fifteenWay, fiveWay, fourWay, fourteenWay, l1, l2, layoutMain, layoutWayButtons, nineWay,
          payFull, sevenWay, sixWay, sixteenWay, splitBackSpace, submit, tenWay, thirteenWay,
          threeWay, toolbar, twelveWay, twoWay, txtLabel);
    }
    // Reached only by a break. getResourceName turns the numeric id into a package:type/entry
    // name, so a missing amtdue gives a name ending in id/amtdue.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning a partial binding means no binding ever exists with a
    // required field set to null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
