/*
 * Holds typed references to the 13 views of the fragment_surcharge_selector layout, whose root is
 * a RelativeLayout. These are a toolbar with back text, an action row and continue button, credit
 * and debit choices each with an icon and label, a top line, and two amount texts. The inflate
 * overloads create the root and hand it to bind, which checks every id in a fixed order. bind is
 * the only caller of the private constructor, so an instance exists only when all 13 views were
 * found.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class FragmentSurchargeSelectorBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final TextView backText;

    @NonNull
    public final Button btnContinue;

    /**
     * Typed RelativeLayout, not Button, so the layout must declare a RelativeLayout under this id.
     * btnDebit follows the same rule.
     */
    @NonNull
    public final RelativeLayout btnCredit;

    @NonNull
    public final RelativeLayout btnDebit;

    @NonNull
    public final ImageView iconCC;

    @NonNull
    public final ImageView iconDebit;

    /**
     * The androidx.appcompat Toolbar class, so a platform toolbar declared under this id fails the
     * cast in bind.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * A plain View with no cast, so any widget class is accepted under this id.
     */
    @NonNull
    public final View topLine;

    @NonNull
    public final TextView txtAmountDue;

    @NonNull
    public final TextView txtAmountToPay;

    @NonNull
    public final TextView txtCC;

    @NonNull
    public final TextView txtDebit;

    /**
     * Arguments arrive in bind's lookup order. Several neighbours share a type, such as btnCredit
     * and btnDebit, or the four TextViews at the end, so a reordering mistake compiles. The result
     * is fields bound to the wrong views.
     */
    private FragmentSurchargeSelectorBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout actionLayout, @NonNull TextView backText,
            @NonNull Button btnContinue, @NonNull RelativeLayout btnCredit,
            @NonNull RelativeLayout btnDebit, @NonNull ImageView iconCC,
            @NonNull ImageView iconDebit, @NonNull Toolbar toolbar, @NonNull View topLine,
            @NonNull TextView txtAmountDue, @NonNull TextView txtAmountToPay,
            @NonNull TextView txtCC, @NonNull TextView txtDebit) {
        this.rootView = rootView;
        this.actionLayout = actionLayout;
        this.backText = backText;
        this.btnContinue = btnContinue;
        this.btnCredit = btnCredit;
        this.btnDebit = btnDebit;
        this.iconCC = iconCC;
        this.iconDebit = iconDebit;
        this.toolbar = toolbar;
        this.topLine = topLine;
        this.txtAmountDue = txtAmountDue;
        this.txtAmountToPay = txtAmountToPay;
        this.txtCC = txtCC;
        this.txtDebit = txtDebit;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSurchargeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater drops the root element's layout_ attributes, and the
        // result is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSurchargeSelectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is set to false so the inflater returns the new root rather than the parent. bind
        // depends on receiving that root.
        View root = inflater.inflate(R.layout.fragment_surcharge_selector, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSurchargeSelectorBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each lookup stores its id first, so after a break id names the failing view. Only the
        // first miss in this order is reported. For example, with both iconCC and txtDebit
        // missing, the message names iconCC.
        missingId: {
            id = R.id.action_layout;
            LinearLayout actionLayout = (LinearLayout) rootView.findViewById(id);
            if (actionLayout == null) {
                break missingId;
            }

            id = R.id.back_text;
            TextView backText = (TextView) rootView.findViewById(id);
            if (backText == null) {
                break missingId;
            }

            id = R.id.btnContinue;
            Button btnContinue = (Button) rootView.findViewById(id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.btnCredit;
            RelativeLayout btnCredit = (RelativeLayout) rootView.findViewById(id);
            if (btnCredit == null) {
                break missingId;
            }

            id = R.id.btnDebit;
            RelativeLayout btnDebit = (RelativeLayout) rootView.findViewById(id);
            if (btnDebit == null) {
                break missingId;
            }

            id = R.id.iconCC;
            ImageView iconCC = (ImageView) rootView.findViewById(id);
            if (iconCC == null) {
                break missingId;
            }

            id = R.id.iconDebit;
            ImageView iconDebit = (ImageView) rootView.findViewById(id);
            if (iconDebit == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.topLine;
            View topLine = rootView.findViewById(id);
            if (topLine == null) {
                break missingId;
            }

            id = R.id.txtAmountDue;
            TextView txtAmountDue = (TextView) rootView.findViewById(id);
            if (txtAmountDue == null) {
                break missingId;
            }

            id = R.id.txtAmountToPay;
            TextView txtAmountToPay = (TextView) rootView.findViewById(id);
            if (txtAmountToPay == null) {
                break missingId;
            }

            id = R.id.txtCC;
            TextView txtCC = (TextView) rootView.findViewById(id);
            if (txtCC == null) {
                break missingId;
            }

            id = R.id.txtDebit;
            TextView txtDebit = (TextView) rootView.findViewById(id);
            if (txtDebit == null) {
                break missingId;
            }

            // Runs only after all 13 checks pass. The root cast throws ClassCastException if the
            // supplied view is not a RelativeLayout.
            return new FragmentSurchargeSelectorBinding((RelativeLayout) rootView, actionLayout,
                    backText, btnContinue, btnCredit, btnDebit, iconCC, iconDebit, toolbar, topLine,
                    txtAmountDue, txtAmountToPay, txtCC, txtDebit);
        }
        // Converts the stored id to a resource name and reports it in the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
