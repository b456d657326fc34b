/*
 * Gives typed, non-null access to the views of the order_history_dialog layout. inflate builds the
 * tree from R.layout.order_history_dialog and passes its root to bind, which can also be called on
 * an existing tree. bind looks up each required ID in turn, returns the binding only when all are
 * present, and otherwise throws naming the first missing ID.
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

/**
 * Instances come only from bind through the private constructor, so every public field is non-null
 * and refers to a view inside the bound tree.
 */
public final class OrderHistoryDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * btnAdd is an ImageButton, while btnBack and btnCopyOrder are plain Buttons. A layout using a
     * different widget class under any of these IDs fails with ClassCastException during bind.
     */
    @NonNull
    public final ImageButton btnAdd;

    @NonNull
    public final Button btnBack;

    @NonNull
    public final Button btnCopyOrder;

    @NonNull
    public final LinearLayout column1;

    @NonNull
    public final LinearLayout layoutButtons;

    @NonNull
    public final LinearLayout layoutColumns;

    @NonNull
    public final LinearLayout layoutTitle;

    /**
     * The binding sets no adapter or layout manager on this RecyclerView.
     */
    @NonNull
    public final RecyclerView list1;

    /**
     * Typed HorizontalScrollView here, although the new ticket binding reads a vertical ScrollView
     * from the same ID name R.id.scrollView.
     */
    @NonNull
    public final HorizontalScrollView scrollView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView txtDate1;

    @NonNull
    public final TextView txtTotal1;

    /**
     * Takes the root and 12 views, which are assigned positionally. bind must pass them in this
     * exact order.
     */
    private OrderHistoryDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnAdd,
                                      @NonNull Button btnBack, @NonNull Button btnCopyOrder,
                                      @NonNull LinearLayout column1, @NonNull LinearLayout layoutButtons,
                                      @NonNull LinearLayout layoutColumns, @NonNull LinearLayout layoutTitle,
                                      @NonNull RecyclerView list1, @NonNull HorizontalScrollView scrollView,
                                      @NonNull TextView title, @NonNull TextView txtDate1,
                                      @NonNull TextView txtTotal1) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.btnBack = btnBack;
        this.btnCopyOrder = btnCopyOrder;
        this.column1 = column1;
        this.layoutButtons = layoutButtons;
        this.layoutColumns = layoutColumns;
        this.layoutTitle = layoutTitle;
        this.list1 = list1;
        this.scrollView = scrollView;
        this.title = title;
        this.txtDate1 = txtDate1;
        this.txtTotal1 = txtTotal1;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderHistoryDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderHistoryDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // false is passed so that inflate returns the inflated root, not the parent, and bind
        // casts the layout's own RelativeLayout.
        View root = inflater.inflate(R.layout.order_history_dialog, parent, false);
        if (attachToParent) {
            // The root is attached before bind runs, so a missing view throws after the root has
            // already been added to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root view must be a RelativeLayout, and this is checked by the cast only after all 12
     * lookups succeed.
     */
    @NonNull
    public static OrderHistoryDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups follow alphabetical ID order from btnAdd to txtTotal1. id is updated before
            // each one so the exception names the first ID that returned null.
            id = R.id.btnAdd;
            ImageButton btnAdd = rootView.findViewById(id);
            if (btnAdd != null) {
                id = R.id.btnBack;
                Button btnBack = rootView.findViewById(id);
                if (btnBack != null) {
                    id = R.id.btnCopyOrder;
                    Button btnCopyOrder = rootView.findViewById(id);
                    if (btnCopyOrder != null) {
                        id = R.id.column1;
                        LinearLayout column1 = rootView.findViewById(id);
                        if (column1 != null) {
                            id = R.id.layoutButtons;
                            LinearLayout layoutButtons = rootView.findViewById(id);
                            if (layoutButtons != null) {
                                id = R.id.layoutColumns;
                                LinearLayout layoutColumns = rootView.findViewById(id);
                                if (layoutColumns != null) {
                                    id = R.id.layoutTitle;
                                    LinearLayout layoutTitle = rootView.findViewById(id);
                                    if (layoutTitle != null) {
                                        id = R.id.list1;
                                        RecyclerView list1 = rootView.findViewById(id);
                                        if (list1 != null) {
                                            id = R.id.scrollView;
                                            HorizontalScrollView scrollView = rootView.findViewById(id);
                                            if (scrollView != null) {
                                                id = R.id.title;
                                                TextView title = rootView.findViewById(id);
                                                if (title != null) {
                                                    id = R.id.txtDate1;
                                                    TextView txtDate1 = rootView.findViewById(id);
                                                    if (txtDate1 != null) {
                                                        id = R.id.txtTotal1;
                                                        TextView txtTotal1 = rootView.findViewById(id);
                                                        if (txtTotal1 != null) {
                                                            // Reached only after every lookup returned a view.
                                                            return new OrderHistoryDialogBinding((RelativeLayout) rootView, btnAdd, btnBack, btnCopyOrder, column1, layoutButtons, layoutColumns, layoutTitle, list1, scrollView, title, txtDate1, txtTotal1);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the lookup that failed, and getResourceName turns it into a readable name
        // for the exception message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
