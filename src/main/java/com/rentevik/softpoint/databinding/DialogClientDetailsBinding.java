/*
 * Holds typed references to the views of the client details dialog layout, so callers reach each
 * field without calling findViewById themselves. Either inflate overload builds the layout and
 * hands its root to bind. bind looks up every required view by ID and stops with an exception
 * naming the first one that is absent. Otherwise it passes all the views to the private
 * constructor, whose fields are final. getRoot returns the view that was bound, for the caller to
 * show or attach.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class DialogClientDetailsBinding implements ViewBinding {
  /**
   * Typed as plain View because bind accepts any root view type; the other views are all searched
   * beneath it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnRemoveClient;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View separator;

  @NonNull
  public final EditText txtAddress;

  @NonNull
  public final EditText txtCity;

  /**
   * A Spinner despite its txt prefix, so callers read its selected item rather than any text.
   */
  @NonNull
  public final Spinner txtCountry;

  @NonNull
  public final EditText txtEmail;

  @NonNull
  public final EditText txtFirstName;

  @NonNull
  public final EditText txtLastName;

  @NonNull
  public final TextView txtLastVisited;

  @NonNull
  public final EditText txtPhoneNum;

  /**
   * Also a Spinner, like txtCountry, and required by bind in the same way.
   */
  @NonNull
  public final Spinner txtState;

  /**
   * The only nullable field, because bind stores whatever its lookup returned, so callers must
   * check for null before using it.
   */
  @Nullable
  public final TextView txtTitle;

  @NonNull
  public final TextView txtVideoTitle;

  @NonNull
  public final EditText txtZipcode;

  /**
   * Private, so instances come only from bind after every required view has been found; it only
   * stores its arguments.
   */
  private DialogClientDetailsBinding(@NonNull View rootView, @NonNull Button btnClose,
      @NonNull Button btnRemoveClient, @NonNull RelativeLayout container,
      @NonNull LinearLayout layoutButtons, @NonNull ScrollView scrollView,
      @NonNull View separator, @NonNull EditText txtAddress, @NonNull EditText txtCity,
      @NonNull Spinner txtCountry, @NonNull EditText txtEmail, @NonNull EditText txtFirstName,
      @NonNull EditText txtLastName, @NonNull TextView txtLastVisited,
      @NonNull EditText txtPhoneNum, @NonNull Spinner txtState, @Nullable TextView txtTitle,
      @NonNull TextView txtVideoTitle, @NonNull EditText txtZipcode) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRemoveClient = btnRemoveClient;
    this.container = container;
    this.layoutButtons = layoutButtons;
    this.scrollView = scrollView;
    this.separator = separator;
    this.txtAddress = txtAddress;
    this.txtCity = txtCity;
    this.txtCountry = txtCountry;
    this.txtEmail = txtEmail;
    this.txtFirstName = txtFirstName;
    this.txtLastName = txtLastName;
    this.txtLastVisited = txtLastVisited;
    this.txtPhoneNum = txtPhoneNum;
    this.txtState = txtState;
    this.txtTitle = txtTitle;
    this.txtVideoTitle = txtVideoTitle;
    this.txtZipcode = txtZipcode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClientDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is no ViewGroup to build layout params from, so the root's layout_
    // attributes are not applied until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClientDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params; attachToRoot is false so inflate
    // returns the inflated root itself, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.dialog_client_details, parent, false);
    if (attachToParent) {
      // Attaching is done here after inflation instead, so attachToParent true requires a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClientDetailsBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported.
    int id;
    // Breaking out of this labeled block skips the return and leaves id holding the ID whose
    // lookup failed.
    missingId: {
      id = R.id.btnClose;
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnRemoveClient;
      Button btnRemoveClient = rootView.findViewById(id);
      if (btnRemoveClient == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = rootView.findViewById(id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      EditText txtAddress = rootView.findViewById(id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtCity;
      EditText txtCity = rootView.findViewById(id);
      if (txtCity == null) {
        break missingId;
      }

      id = R.id.txtCountry;
      Spinner txtCountry = rootView.findViewById(id);
      if (txtCountry == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      EditText txtEmail = rootView.findViewById(id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtFirstName;
      EditText txtFirstName = rootView.findViewById(id);
      if (txtFirstName == null) {
        break missingId;
      }

      id = R.id.txtLastName;
      EditText txtLastName = rootView.findViewById(id);
      if (txtLastName == null) {
        break missingId;
      }

      id = R.id.txtLastVisited;
      TextView txtLastVisited = rootView.findViewById(id);
      if (txtLastVisited == null) {
        break missingId;
      }

      id = R.id.txtPhoneNum;
      EditText txtPhoneNum = rootView.findViewById(id);
      if (txtPhoneNum == null) {
        break missingId;
      }

      id = R.id.txtState;
      Spinner txtState = rootView.findViewById(id);
      if (txtState == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      TextView txtTitle = rootView.findViewById(R.id.txtTitle);

      // txtTitle's lookup above neither set id nor could break, so a null there reaches the
      // constructor; id is set again here for the next required view.
      id = R.id.txtVideoTitle;
      TextView txtVideoTitle = rootView.findViewById(id);
      if (txtVideoTitle == null) {
        break missingId;
      }

      id = R.id.txtZipcode;
      EditText txtZipcode = rootView.findViewById(id);
      if (txtZipcode == null) {
        break missingId;
      }

      // Reached only when all seventeen required lookups succeeded; the cast to View changes
      // nothing.
      return new DialogClientDetailsBinding((View) rootView, btnClose, btnRemoveClient, container,
          layoutButtons, scrollView, separator, txtAddress, txtCity, txtCountry, txtEmail,
          txtFirstName, txtLastName, txtLastVisited, txtPhoneNum, txtState, txtTitle, txtVideoTitle,
          txtZipcode);
    }
    // For example, if btnRemoveClient were absent, id would still be R.id.btnRemoveClient, and
    // getResourceName would give a name of the form package:id/btnRemoveClient for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a null required field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
