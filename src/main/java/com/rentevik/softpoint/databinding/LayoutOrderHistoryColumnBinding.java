/*
 * Binds a column layout: a LinearLayout root that also serves as the column field, a RecyclerView
 * list, and date and total text views. The inflate overloads pass the inflated root to bind, which
 * checks the three children by ID and throws with the name of the first absent one.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class LayoutOrderHistoryColumnBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView: bind assigns the root to this field instead of looking up a child,
     * so there is no separate column ID to check.
     */
    @NonNull
    public final LinearLayout column;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView txtDate;

    @NonNull
    public final TextView txtTotal;

    private LayoutOrderHistoryColumnBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout column, @NonNull RecyclerView list, @NonNull TextView txtDate,
            @NonNull TextView txtTotal) {
        this.rootView = rootView;
        this.column = column;
        this.list = list;
        this.txtDate = txtDate;
        this.txtTotal = txtTotal;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOrderHistoryColumnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOrderHistoryColumnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_order_history_column, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOrderHistoryColumnBinding bind(@NonNull View rootView) {
        // The cast happens before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException even when all children exist.
        LinearLayout column = (LinearLayout) rootView;

        int id;
        // Only list, txtDate and txtTotal are searched, in that order; the first null breaks out
        // with id set to its ID.
        missingId: {
            id = R.id.list;
            RecyclerView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            id = R.id.txtDate;
            TextView txtDate = rootView.findViewById(id);
            if (txtDate == null) {
                break missingId;
            }

            id = R.id.txtTotal;
            TextView txtTotal = rootView.findViewById(id);
            if (txtTotal == null) {
                break missingId;
            }

            return new LayoutOrderHistoryColumnBinding((LinearLayout) rootView, column, list,
                    txtDate, txtTotal);
        }
        // For example, a root with list and txtDate but no txtTotal reaches here with id equal to
        // R.id.txtTotal.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
