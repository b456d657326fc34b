/*
 * Holds typed references to the sixteen child views of the refund amount dialog under a
 * RelativeLayout root. These are a toolbar, an action layout, OK and cancel buttons, a button
 * layout, text views for amount, info, over-amount and ticket number, a separator, a
 * HorizontalScrollView, a scroll view layout, a payments title, left and right arrow images and a
 * RecyclerView. bind is the one place instances are made; the inflate overloads create the tree
 * and defer to it, and it throws naming the first child ID it cannot find.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class LayoutRefundAmountDialogBinding implements ViewBinding {
    /**
     * Typed RelativeLayout to match the cast in bind; getRoot returns it as that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Where field names differ from their IDs they are the camelCase form: action_layout,
     * iv_left_arrow, iv_right_arrow and rv_refund_payments become actionLayout, ivLeftArrow,
     * ivRightArrow and rvRefundPayments.
     */
    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final Button btnCancelBack;

    @NonNull
    public final Button btnOkBack;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final ImageView ivLeftArrow;

    @NonNull
    public final ImageView ivRightArrow;

    /**
     * Bound as HorizontalScrollView; a different scrolling container under this ID fails the cast
     * in bind.
     */
    @NonNull
    public final HorizontalScrollView paymentsScrollview;

    @NonNull
    public final TextView paymentsTitle;

    @NonNull
    public final RecyclerView rvRefundPayments;

    @NonNull
    public final LinearLayout scrollViewLayout;

    /**
     * Declared as View, so the separator check accepts a view of any class.
     */
    @NonNull
    public final View separator;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView txtAmount;

    @NonNull
    public final TextView txtInfo;

    @NonNull
    public final TextView txtOverAmount;

    @NonNull
    public final TextView txtTicketNumber;

    private LayoutRefundAmountDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout actionLayout, @NonNull Button btnCancelBack,
            @NonNull Button btnOkBack, @NonNull LinearLayout buttonLayout,
            @NonNull ImageView ivLeftArrow, @NonNull ImageView ivRightArrow,
            @NonNull HorizontalScrollView paymentsScrollview, @NonNull TextView paymentsTitle,
            @NonNull RecyclerView rvRefundPayments, @NonNull LinearLayout scrollViewLayout,
            @NonNull View separator, @NonNull Toolbar toolbar, @NonNull TextView txtAmount,
            @NonNull TextView txtInfo, @NonNull TextView txtOverAmount,
            @NonNull TextView txtTicketNumber) {
        this.rootView = rootView;
        this.actionLayout = actionLayout;
        this.btnCancelBack = btnCancelBack;
        this.btnOkBack = btnOkBack;
        this.buttonLayout = buttonLayout;
        this.ivLeftArrow = ivLeftArrow;
        this.ivRightArrow = ivRightArrow;
        this.paymentsScrollview = paymentsScrollview;
        this.paymentsTitle = paymentsTitle;
        this.rvRefundPayments = rvRefundPayments;
        this.scrollViewLayout = scrollViewLayout;
        this.separator = separator;
        this.toolbar = toolbar;
        this.txtAmount = txtAmount;
        this.txtInfo = txtInfo;
        this.txtOverAmount = txtOverAmount;
        this.txtTicketNumber = txtTicketNumber;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRefundAmountDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment: the returned root is detached and carries no parent-derived
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRefundAmountDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the inflated root rather than the parent, which
        // bind requires; the parent only lends layout parameters.
        View root = inflater.inflate(R.layout.layout_refund_amount_dialog, parent, false);
        if (attachToParent) {
            // Needs a non-null parent; attachToParent true with a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRefundAmountDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so the code after the block knows which ID failed;
        // the order here decides which view is reported when several are absent.
        missingId: {
            id = R.id.action_layout;
            // findViewById also matches the root itself and stops at the first match in the tree,
            // so if an ID is duplicated only the first view found is bound.
            LinearLayout actionLayout = rootView.findViewById(id);
            if (actionLayout == null) {
                break missingId;
            }

            id = R.id.btnCancelBack;
            Button btnCancelBack = rootView.findViewById(id);
            if (btnCancelBack == null) {
                break missingId;
            }

            id = R.id.btnOkBack;
            Button btnOkBack = rootView.findViewById(id);
            if (btnOkBack == null) {
                break missingId;
            }

            id = R.id.buttonLayout;
            LinearLayout buttonLayout = rootView.findViewById(id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = R.id.iv_left_arrow;
            ImageView ivLeftArrow = rootView.findViewById(id);
            if (ivLeftArrow == null) {
                break missingId;
            }

            id = R.id.iv_right_arrow;
            ImageView ivRightArrow = rootView.findViewById(id);
            if (ivRightArrow == null) {
                break missingId;
            }

            id = R.id.paymentsScrollview;
            HorizontalScrollView paymentsScrollview = rootView.findViewById(id);
            if (paymentsScrollview == null) {
                break missingId;
            }

            id = R.id.paymentsTitle;
            TextView paymentsTitle = rootView.findViewById(id);
            if (paymentsTitle == null) {
                break missingId;
            }

            id = R.id.rv_refund_payments;
            RecyclerView rvRefundPayments = rootView.findViewById(id);
            if (rvRefundPayments == null) {
                break missingId;
            }

            id = R.id.scrollViewLayout;
            LinearLayout scrollViewLayout = rootView.findViewById(id);
            if (scrollViewLayout == null) {
                break missingId;
            }

            // R.id.separator and R.id.toolbar are the same constants used by the manual card entry
            // binding; each search is limited to this root's tree, so the layouts do not
            // interfere.
            id = R.id.separator;
            View separator = rootView.findViewById(id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.txtAmount;
            TextView txtAmount = rootView.findViewById(id);
            if (txtAmount == null) {
                break missingId;
            }

            id = R.id.txtInfo;
            TextView txtInfo = rootView.findViewById(id);
            if (txtInfo == null) {
                break missingId;
            }

            id = R.id.txtOverAmount;
            TextView txtOverAmount = rootView.findViewById(id);
            if (txtOverAmount == null) {
                break missingId;
            }

            id = R.id.txtTicketNumber;
            TextView txtTicketNumber = rootView.findViewById(id);
            if (txtTicketNumber == null) {
                break missingId;
            }

            // Reached after sixteen successful lookups; the cast requires the top view to be a
            // RelativeLayout.
            return new LayoutRefundAmountDialogBinding((RelativeLayout) rootView, actionLayout,
                    btnCancelBack, btnOkBack, buttonLayout, ivLeftArrow, ivRightArrow,
                    paymentsScrollview, paymentsTitle, rvRefundPayments, scrollViewLayout, separator,
                    toolbar, txtAmount, txtInfo, txtOverAmount, txtTicketNumber);
        }
        // For example, a layout that lacks rv_refund_payments but has every earlier ID yields a
        // message whose name ends in id/rv_refund_payments.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
