/*
 * Binds the dialog_petty_cash layout to thirteen typed fields: a RelativeLayout holding a search
 * field, an employee spinner, a RecyclerView list, labels and two buttons. inflate builds the view
 * tree from the layout resource and then delegates to bind, while bind alone can wrap a root
 * inflated elsewhere. Lookups run in the order the constructor takes its arguments, and the first
 * id not found ends the labelled block and turns into a NullPointerException carrying that id's
 * resource name. The fields are final and set only after all lookups pass, so callers can use any
 * of them without null checks.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class DialogPettyCashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnNewPettycash;

  @NonNull
  public final EditText edtSearchPettycash;

  @NonNull
  public final LinearLayout layoutButtons;

  /**
   * Found by R.id.layoutTop, a different resource id from the one behind layoutTop1, so the layout
   * must contain both.
   */
  @NonNull
  public final LinearLayout layoutTop;

  /**
   * Found by R.id.layout_top; the trailing 1 in the field name keeps it apart from layoutTop.
   */
  @NonNull
  public final LinearLayout layoutTop1;

  /**
   * Only the RecyclerView instance is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView listPettyCash;

  @NonNull
  public final View separator;

  /**
   * Both separators are typed as plain View, so the lookup accepts whatever widget carries each
   * id.
   */
  @NonNull
  public final View separator2;

  @NonNull
  public final Spinner spinnerEmployee;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView txtLabelNoregisters;

  @NonNull
  public final TextView txtPettycashInfo;

  private DialogPettyCashBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnNewPettycash, @NonNull EditText edtSearchPettycash,
      @NonNull LinearLayout layoutButtons, @NonNull LinearLayout layoutTop,
      @NonNull LinearLayout layoutTop1, @NonNull RecyclerView listPettyCash,
      @NonNull View separator, @NonNull View separator2, @NonNull Spinner spinnerEmployee,
      @NonNull TextView textView10, @NonNull TextView txtLabelNoregisters,
      @NonNull TextView txtPettycashInfo) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNewPettycash = btnNewPettycash;
    this.edtSearchPettycash = edtSearchPettycash;
    this.layoutButtons = layoutButtons;
    this.layoutTop = layoutTop;
    this.layoutTop1 = layoutTop1;
    this.listPettyCash = listPettyCash;
    this.separator = separator;
    this.separator2 = separator2;
    this.spinnerEmployee = spinnerEmployee;
    this.textView10 = textView10;
    this.txtLabelNoregisters = txtLabelNoregisters;
    this.txtPettycashInfo = txtPettycashInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPettyCashBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and attachToParent false, so the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPettyCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout itself; attachment, when requested, happens through
    // parent.addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_petty_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("ResourceType")
  @NonNull
  public static DialogPettyCashBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btnClose;
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnNewPettycash;
      Button btnNewPettycash = rootView.findViewById(id);
      if (btnNewPettycash == null) {
        break missingId;
      }

      id = R.id.edtSearchPettycash;
      EditText edtSearchPettycash = rootView.findViewById(id);
      if (edtSearchPettycash == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = rootView.findViewById(id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      LinearLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      // This lookup uses the underscore id layout_top, unlike the layoutTop id two steps earlier,
      // so a layout with only one of them fails at one of the two checks.
      id = R.id.layout_top;
      LinearLayout layoutTop1 = rootView.findViewById(id);
      if (layoutTop1 == null) {
        break missingId;
      }

      id = R.id.listPettyCash;
      RecyclerView listPettyCash = rootView.findViewById(id);
      if (listPettyCash == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = rootView.findViewById(id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.spinnerEmployee;
      Spinner spinnerEmployee = rootView.findViewById(id);
      if (spinnerEmployee == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.txtLabelNoregisters;
      TextView txtLabelNoregisters = rootView.findViewById(id);
      if (txtLabelNoregisters == null) {
        break missingId;
      }

      id = R.id.txtPettycashInfo;
      TextView txtPettycashInfo = rootView.findViewById(id);
      if (txtPettycashInfo == null) {
        break missingId;
      }

      return new DialogPettyCashBinding((RelativeLayout) rootView, btnClose, btnNewPettycash,
          edtSearchPettycash, layoutButtons, layoutTop, layoutTop1, listPettyCash, separator,
          separator2, spinnerEmployee, textView10, txtLabelNoregisters, txtPettycashInfo);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null;
    // getResourceName turns it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
