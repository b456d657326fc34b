/*
 * Binds the split_dialog layout, whose root must be a RelativeLayout, to typed fields for its
 * buttons, title and total texts, a RecyclerView, a HorizontalScrollView and a SplitLinearLayout
 * column. inflate inflates the layout and hands the root to bind. bind looks up all thirteen views
 * by id, throws on the first one missing, and otherwise builds the binding through the private
 * constructor. Every field is required, so none is null once bind returns.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.widget.SplitLinearLayout;

public final class SplitDialogBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot gives callers that type without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnShare;

  /**
   * Typed as the project's SplitLinearLayout, so the view under the column1 id must be that class
   * or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final SplitLinearLayout column1;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutColumns;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final RecyclerView list1;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtTicket1;

  @NonNull
  public final TextView txtTotal1;

  private SplitDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnAdd,
      @NonNull Button btnCancel, @NonNull Button btnDone, @NonNull Button btnShare,
      @NonNull SplitLinearLayout column1, @NonNull LinearLayout layoutButtons,
      @NonNull LinearLayout layoutColumns, @NonNull LinearLayout layoutTitle,
      @NonNull RecyclerView list1, @NonNull HorizontalScrollView scrollView,
      @NonNull TextView title, @NonNull TextView txtTicket1, @NonNull TextView txtTotal1) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.btnShare = btnShare;
    this.column1 = column1;
    this.layoutButtons = layoutButtons;
    this.layoutColumns = layoutColumns;
    this.layoutTitle = layoutTitle;
    this.list1 = list1;
    this.scrollView = scrollView;
    this.title = title;
    this.txtTicket1 = txtTicket1;
    this.txtTotal1 = txtTotal1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent only supplies layout params here; the root joins it on the
    // next lines only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.split_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplitDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // id follows the lookup in progress, so the failure path after the block can name the first
    // missing view.
    missingId: {
      id = R.id.btnAdd;
      ImageButton btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnShare;
      Button btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.column1;
      SplitLinearLayout column1 = rootView.findViewById(id);
      if (column1 == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = rootView.findViewById(id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layoutColumns;
      LinearLayout layoutColumns = rootView.findViewById(id);
      if (layoutColumns == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.list1;
      RecyclerView list1 = rootView.findViewById(id);
      if (list1 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtTicket1;
      TextView txtTicket1 = rootView.findViewById(id);
      if (txtTicket1 == null) {
        break missingId;
      }

      id = R.id.txtTotal1;
      TextView txtTotal1 = rootView.findViewById(id);
      if (txtTotal1 == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; a root of another class throws
      // ClassCastException here even after all thirteen lookups succeed.
      return new SplitDialogBinding((RelativeLayout) rootView, btnAdd, btnCancel, btnDone, btnShare,
          column1, layoutButtons, layoutColumns, layoutTitle, list1, scrollView, title, txtTicket1,
          txtTotal1);
    }
    // Example: a layout with btnAdd, btnCancel and btnDone but no btnShare breaks with id equal to
    // R.id.btnShare, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
