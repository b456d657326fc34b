/*
 * Binds the tip screen's views to typed fields, so callers can read and update them without
 * repeated lookups. inflate builds R.layout.activity_tip and passes the root to bind, or callers
 * can call bind on a tree inflated elsewhere. bind requires twenty-five views and throws at the
 * first one that is absent. It also looks up three more views that it accepts as absent and stores
 * as null. The binding holds only these references, so callers must null-check the three @Nullable
 * fields before use.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class ActivityTipBinding implements ViewBinding {
    /**
     * Exposed through getRoot. bind casts the supplied root to LinearLayout, so the layout's top
     * element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final TextView backText;

    @NonNull
    public final TextView billAmount;

    @NonNull
    public final LinearLayout billLabel;

    /**
     * This and the other btn fields are typed RelativeLayout, not Button, so the tappable element
     * is a container. If the layout element's class changes to something else, the cast in bind
     * fails.
     */
    @NonNull
    public final RelativeLayout btnCustomTip;

    @NonNull
    public final RelativeLayout btnEighteenPercent;

    @NonNull
    public final RelativeLayout btnFifteenPercent;

    @NonNull
    public final RelativeLayout btnNoTip;

    @NonNull
    public final RelativeLayout btnThirtyPercent;

    @NonNull
    public final RelativeLayout btnTwentyPercent;

    @NonNull
    public final TextView custom;

    /**
     * The only text-entry field in this binding. bind requires it to be an EditText or a subclass.
     */
    @NonNull
    public final EditText editTipAmount;

    @NonNull
    public final TextView eighteenPro;

    @NonNull
    public final TextView eighteenProAmount;

    @NonNull
    public final TextView fifteenPro;

    @NonNull
    public final TextView fifteenProAmount;

    @NonNull
    public final TextView label;

    @NonNull
    public final LinearLayout layoutBill;

    /**
     * Null when the inflated tree has no view with this id, because bind accepts its absence.
     * Callers must check before use.
     */
    @Nullable
    public final LinearLayout layoutProceedPayment;

    /**
     * Also null when absent from the inflated tree. bind never reports it as missing.
     */
    @Nullable
    public final LinearLayout layoutTip;

    /**
     * Required, unlike layoutProceedPayment beside it. A tree without this view makes bind throw.
     */
    @NonNull
    public final Button proceedPayment;

    /**
     * Plain View and optional: bind neither casts nor checks it, so it may be null.
     */
    @Nullable
    public final View separator;

    @NonNull
    public final TextView thirtyPro;

    @NonNull
    public final TextView thirtyProAmount;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView twentyPro;

    @NonNull
    public final TextView twentyProAmount;

    @NonNull
    public final TextView txtInfo;

    private ActivityTipBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actionLayout,
            @NonNull TextView backText, @NonNull TextView billAmount, @NonNull LinearLayout billLabel,
            @NonNull RelativeLayout btnCustomTip, @NonNull RelativeLayout btnEighteenPercent,
            @NonNull RelativeLayout btnFifteenPercent, @NonNull RelativeLayout btnNoTip,
            @NonNull RelativeLayout btnThirtyPercent, @NonNull RelativeLayout btnTwentyPercent,
            @NonNull TextView custom, @NonNull EditText editTipAmount, @NonNull TextView eighteenPro,
            @NonNull TextView eighteenProAmount, @NonNull TextView fifteenPro, @NonNull TextView fifteenProAmount,
            @NonNull TextView label, @NonNull LinearLayout layoutBill, @Nullable LinearLayout layoutProceedPayment,
            @Nullable LinearLayout layoutTip, @NonNull Button proceedPayment, @Nullable View separator,
            @NonNull TextView thirtyPro, @NonNull TextView thirtyProAmount, @NonNull Toolbar toolbar,
            @NonNull TextView twentyPro, @NonNull TextView twentyProAmount, @NonNull TextView txtInfo) {
        this.rootView = rootView;
        this.actionLayout = actionLayout;
        this.backText = backText;
        this.billAmount = billAmount;
        this.billLabel = billLabel;
        this.btnCustomTip = btnCustomTip;
        this.btnEighteenPercent = btnEighteenPercent;
        this.btnFifteenPercent = btnFifteenPercent;
        this.btnNoTip = btnNoTip;
        this.btnThirtyPercent = btnThirtyPercent;
        this.btnTwentyPercent = btnTwentyPercent;
        this.custom = custom;
        this.editTipAmount = editTipAmount;
        this.eighteenPro = eighteenPro;
        this.eighteenProAmount = eighteenProAmount;
        this.fifteenPro = fifteenPro;
        this.fifteenProAmount = fifteenProAmount;
        this.label = label;
        this.layoutBill = layoutBill;
        this.layoutProceedPayment = layoutProceedPayment;
        this.layoutTip = layoutTip;
        this.proceedPayment = proceedPayment;
        this.separator = separator;
        this.thirtyPro = thirtyPro;
        this.thirtyProAmount = thirtyProAmount;
        this.toolbar = toolbar;
        this.twentyPro = twentyPro;
        this.twentyProAmount = twentyProAmount;
        this.txtInfo = txtInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the returned root is detached and gets no parent layout params. The
     * caller must add getRoot() to the hierarchy.
     */
    @NonNull
    public static ActivityTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout root rather than parent.
        // Passing parent still lets the root receive matching layout params.
        View root = inflater.inflate(R.layout.activity_tip, parent, false);
        // Manual attach step. It throws NullPointerException when attachToParent is true but
        // parent is null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTipBinding bind(@NonNull View rootView) {
        // Tracks the id of the current required lookup, so the throw after the block can name the
        // one that failed.
        int id;
        // Required lookups run in a fixed order, and the first null result breaks out to the
        // throw, skipping all later lookups. Example: if the first eighteen required views are
        // found but proceedPayment is not, id holds R.id.proceedPayment at the break. The optional
        // lookups before it have already run.
        missingId: {
            id = R.id.action_layout;
            // A view with this id but a different class makes the cast throw ClassCastException
            // instead of taking the missing-view path.
            LinearLayout actionLayout = (LinearLayout) rootView.findViewById(id);
            if (actionLayout == null) {
                break missingId;
            }

            id = R.id.back_text;
            TextView backText = (TextView) rootView.findViewById(id);
            if (backText == null) {
                break missingId;
            }

            id = R.id.billAmount;
            TextView billAmount = (TextView) rootView.findViewById(id);
            if (billAmount == null) {
                break missingId;
            }

            id = R.id.billLabel;
            LinearLayout billLabel = (LinearLayout) rootView.findViewById(id);
            if (billLabel == null) {
                break missingId;
            }

            id = R.id.btnCustomTip;
            RelativeLayout btnCustomTip = (RelativeLayout) rootView.findViewById(id);
            if (btnCustomTip == null) {
                break missingId;
            }

            id = R.id.btnEighteenPercent;
            RelativeLayout btnEighteenPercent = (RelativeLayout) rootView.findViewById(id);
            if (btnEighteenPercent == null) {
                break missingId;
            }

            id = R.id.btnFifteenPercent;
            RelativeLayout btnFifteenPercent = (RelativeLayout) rootView.findViewById(id);
            if (btnFifteenPercent == null) {
                break missingId;
            }

            id = R.id.btnNoTip;
            RelativeLayout btnNoTip = (RelativeLayout) rootView.findViewById(id);
            if (btnNoTip == null) {
                break missingId;
            }

            id = R.id.btnThirtyPercent;
            RelativeLayout btnThirtyPercent = (RelativeLayout) rootView.findViewById(id);
            if (btnThirtyPercent == null) {
                break missingId;
            }

            id = R.id.btnTwentyPercent;
            RelativeLayout btnTwentyPercent = (RelativeLayout) rootView.findViewById(id);
            if (btnTwentyPercent == null) {
                break missingId;
            }

            id = R.id.custom;
            TextView custom = (TextView) rootView.findViewById(id);
            if (custom == null) {
                break missingId;
            }

            id = R.id.editTipAmount;
            EditText editTipAmount = (EditText) rootView.findViewById(id);
            if (editTipAmount == null) {
                break missingId;
            }

            id = R.id.eighteenPro;
            TextView eighteenPro = (TextView) rootView.findViewById(id);
            if (eighteenPro == null) {
                break missingId;
            }

            id = R.id.eighteenProAmount;
            TextView eighteenProAmount = (TextView) rootView.findViewById(id);
            if (eighteenProAmount == null) {
                break missingId;
            }

            id = R.id.fifteenPro;
            TextView fifteenPro = (TextView) rootView.findViewById(id);
            if (fifteenPro == null) {
                break missingId;
            }

            id = R.id.fifteenProAmount;
            TextView fifteenProAmount = (TextView) rootView.findViewById(id);
            if (fifteenProAmount == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = (TextView) rootView.findViewById(id);
            if (label == null) {
                break missingId;
            }

            id = R.id.layoutBill;
            LinearLayout layoutBill = (LinearLayout) rootView.findViewById(id);
            if (layoutBill == null) {
                break missingId;
            }

            // Optional views; may be null.
            LinearLayout layoutProceedPayment = (LinearLayout) rootView.findViewById(R.id.layoutProceedPayment);

            // Optional lookups leave id untouched, since a null result here never reaches the
            // error path and so never needs reporting.
            LinearLayout layoutTip = (LinearLayout) rootView.findViewById(R.id.layoutTip);

            id = R.id.proceedPayment;
            Button proceedPayment = (Button) rootView.findViewById(id);
            if (proceedPayment == null) {
                break missingId;
            }

            // findViewById already returns View, so no cast is needed. A null result is stored as
            // is.
            View separator = rootView.findViewById(R.id.separator);

            id = R.id.thirtyPro;
            TextView thirtyPro = (TextView) rootView.findViewById(id);
            if (thirtyPro == null) {
                break missingId;
            }

            id = R.id.thirtyProAmount;
            TextView thirtyProAmount = (TextView) rootView.findViewById(id);
            if (thirtyProAmount == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.twentyPro;
            TextView twentyPro = (TextView) rootView.findViewById(id);
            if (twentyPro == null) {
                break missingId;
            }

            id = R.id.twentyProAmount;
            TextView twentyProAmount = (TextView) rootView.findViewById(id);
            if (twentyProAmount == null) {
                break missingId;
            }

            id = R.id.txtInfo;
            TextView txtInfo = (TextView) rootView.findViewById(id);
            if (txtInfo == null) {
                break missingId;
            }

            // Reached only after all twenty-five required lookups succeeded. The root cast
            // requires the top element to be a LinearLayout.
            return new ActivityTipBinding((LinearLayout) rootView, actionLayout, backText, billAmount, billLabel,
                    btnCustomTip, btnEighteenPercent, btnFifteenPercent, btnNoTip, btnThirtyPercent,
                    btnTwentyPercent, custom, editTipAmount, eighteenPro, eighteenProAmount, fifteenPro,
                    fifteenProAmount, label, layoutBill, layoutProceedPayment, layoutTip, proceedPayment,
                    separator, thirtyPro, thirtyProAmount, toolbar, twentyPro, twentyProAmount, txtInfo);
        }
        // getResourceName maps the numeric id to its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
