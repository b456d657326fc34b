/*
 * Gives typed access to the views of the activity_pin_pad_page layout, so callers do not have to
 * look views up themselves. Both inflate overloads end in bind, and a caller may also pass an
 * already inflated root to bind directly. bind looks up each required id under the root in a fixed
 * order and passes the views it finds to the private constructor. An instance therefore exists
 * only when every view was found with the expected class. All fields are final and set once, so a
 * binding stays tied to the one view tree it was built from.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

/**
 * Implementing ViewBinding lets generic code fetch the root through getRoot without knowing this
 * layout's concrete view types.
 */
public final class ActivityPinPadPageBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows ViewBinding's View return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView WebViewPrint;

  @NonNull
  public final ScrollView WebViewPrintScrollView;

  @NonNull
  public final TextView antiTheftT9Key0;

  @NonNull
  public final ImageView antiTheftT9Key00;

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
  public final ImageView antiTheftT9KeyBackspace;

  @NonNull
  public final LinearLayout backSpace;

  /**
   * This is the same object as rootView, because bind casts the root itself into this field
   * instead of looking it up by id.
   */
  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final Button buttonDone;

  @NonNull
  public final TextView deviceId;

  @NonNull
  public final EditText editPin;

  @NonNull
  public final ImageView imgSoftpoint;

  @NonNull
  public final LinearLayout layoutBottomInfo;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final TextView pinPadDate;

  @NonNull
  public final TextView pinPadTextClock;

  @NonNull
  public final EditText quickTicket;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView text;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor stores the values without checking them again.
   */
  private ActivityPinPadPageBinding(@NonNull RelativeLayout rootView, @NonNull WebView WebViewPrint,
      @NonNull ScrollView WebViewPrintScrollView, @NonNull TextView antiTheftT9Key0,
      @NonNull ImageView antiTheftT9Key00, @NonNull TextView antiTheftT9Key1,
      @NonNull TextView antiTheftT9Key2, @NonNull TextView antiTheftT9Key3,
      @NonNull TextView antiTheftT9Key4, @NonNull TextView antiTheftT9Key5,
      @NonNull TextView antiTheftT9Key6, @NonNull TextView antiTheftT9Key7,
      @NonNull TextView antiTheftT9Key8, @NonNull TextView antiTheftT9Key9,
      @NonNull ImageView antiTheftT9KeyBackspace, @NonNull LinearLayout backSpace,
      @NonNull RelativeLayout background, @NonNull Button buttonDone, @NonNull TextView deviceId,
      @NonNull EditText editPin, @NonNull ImageView imgSoftpoint,
      @NonNull LinearLayout layoutBottomInfo, @NonNull LinearLayout layoutButtons,
      @NonNull TextView pinPadDate, @NonNull TextView pinPadTextClock,
      @NonNull EditText quickTicket, @NonNull View separator, @NonNull TextView text,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.WebViewPrint = WebViewPrint;
    this.WebViewPrintScrollView = WebViewPrintScrollView;
    this.antiTheftT9Key0 = antiTheftT9Key0;
    this.antiTheftT9Key00 = antiTheftT9Key00;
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
    this.backSpace = backSpace;
    this.background = background;
    this.buttonDone = buttonDone;
    this.deviceId = deviceId;
    this.editPin = editPin;
    this.imgSoftpoint = imgSoftpoint;
    this.layoutBottomInfo = layoutBottomInfo;
    this.layoutButtons = layoutButtons;
    this.pinPadDate = pinPadDate;
    this.pinPadTextClock = pinPadTextClock;
    this.quickTicket = quickTicket;
    this.separator = separator;
    this.text = text;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact root bind received, so a lookup on getRoot() searches the same tree the
    // fields came from.
    return rootView;
  }

  @NonNull
  public static ActivityPinPadPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPinPadPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, and the view is added manually below;
    // parent is still passed so the inflater can build layout params for the root from it.
    View root = inflater.inflate(R.layout.activity_pin_pad_page, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been attached, so if a view is missing the exception is thrown
    // while the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPinPadPageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.WebViewPrint;
      // findViewById searches the root and all its descendants. The typed assignment casts the
      // result, so a view with this id but another class throws ClassCastException instead of
      // taking the missing-id path.
      WebView WebViewPrint = rootView.findViewById(id);
      if (WebViewPrint == null) {
        break missingId;
      }

      id = R.id.WebViewPrintScrollView;
      ScrollView WebViewPrintScrollView = rootView.findViewById(id);
      if (WebViewPrintScrollView == null) {
        break missingId;
      }

      id = R.id.anti_theft_t9_key_0;
      TextView antiTheftT9Key0 = rootView.findViewById(id);
      if (antiTheftT9Key0 == null) {
        break missingId;
      }

      id = R.id.anti_theft_t9_key_00;
      ImageView antiTheftT9Key00 = rootView.findViewById(id);
      if (antiTheftT9Key00 == null) {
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
      ImageView antiTheftT9KeyBackspace = rootView.findViewById(id);
      if (antiTheftT9KeyBackspace == null) {
        break missingId;
      }

      id = R.id.back_space;
      LinearLayout backSpace = rootView.findViewById(id);
      if (backSpace == null) {
        break missingId;
      }

      // rootView has already been dereferenced by the lookups above, so it is non-null here. The
      // cast throws ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout background = (RelativeLayout) rootView;

      id = R.id.button_done;
      Button buttonDone = rootView.findViewById(id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.deviceId;
      TextView deviceId = rootView.findViewById(id);
      if (deviceId == null) {
        break missingId;
      }

      id = R.id.edit_pin;
      EditText editPin = rootView.findViewById(id);
      if (editPin == null) {
        break missingId;
      }

      id = R.id.imgSoftpoint;
      ImageView imgSoftpoint = rootView.findViewById(id);
      if (imgSoftpoint == null) {
        break missingId;
      }

      id = R.id.layoutBottomInfo;
      LinearLayout layoutBottomInfo = rootView.findViewById(id);
      if (layoutBottomInfo == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = rootView.findViewById(id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.pinPad_date;
      TextView pinPadDate = rootView.findViewById(id);
      if (pinPadDate == null) {
        break missingId;
      }

      id = R.id.pinPad_textClock;
      TextView pinPadTextClock = rootView.findViewById(id);
      if (pinPadTextClock == null) {
        break missingId;
      }

      id = R.id.quick_ticket;
      EditText quickTicket = rootView.findViewById(id);
      if (quickTicket == null) {
        break missingId;
      }

      id = R.id.separator;
      // Typed as plain View, so any view class with this id is accepted; only a missing view fails
      // this step.
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. Arguments must keep the constructor's order,
      // because many neighbours share a type, such as the ten antiTheftT9Key TextViews, and
      // swapping two of them would still compile.
      return new ActivityPinPadPageBinding((RelativeLayout) rootView, WebViewPrint,
          WebViewPrintScrollView, antiTheftT9Key0, antiTheftT9Key00, antiTheftT9Key1,
          antiTheftT9Key2, antiTheftT9Key3, antiTheftT9Key4, antiTheftT9Key5, antiTheftT9Key6,
          antiTheftT9Key7, antiTheftT9Key8, antiTheftT9Key9, antiTheftT9KeyBackspace, backSpace,
          background, buttonDone, deviceId, editPin, imgSoftpoint, layoutBottomInfo, layoutButtons,
          pinPadDate, pinPadTextClock, quickTicket, separator, text, toolbar);
    }
    // id still holds the id whose lookup failed, because each step assigns id before searching.
    // For example, if edit_pin is absent, the lookups through deviceId succeed, the edit_pin check
    // breaks out, and the resource name in package:type/entry form ends with id/edit_pin.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is named in the message, so a layout that no longer matches this class
    // fails at bind time, not at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
