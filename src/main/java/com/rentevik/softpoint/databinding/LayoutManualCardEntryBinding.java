/*
 * Binds the seventeen child views of the manual card entry form, held under a RelativeLayout root,
 * to public final fields: five EditText inputs and five TextInputLayout fields with matching
 * suffixes, cancel and submit buttons, a toolbar, an arrow image, a back text, an action layout
 * and a separator. The inflate overloads create the tree and pass its root to bind. bind looks up
 * each child by ID in a fixed order and only then builds the object, so callers get either a fully
 * populated binding or an exception naming the first absent ID.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.rentevik.softpoint.R;

public final class LayoutManualCardEntryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final TextView backText;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnSubmit;

    /**
     * edtAmount, edtCVV, edtCreditCard, edtExpirationDate and edtZipCode are typed as plain
     * EditText, so the layout may use any EditText subclass under these IDs.
     */
    @NonNull
    public final EditText edtAmount;

    @NonNull
    public final EditText edtCVV;

    @NonNull
    public final EditText edtCreditCard;

    @NonNull
    public final EditText edtExpirationDate;

    @NonNull
    public final EditText edtZipCode;

    /**
     * Typed as View, so whatever view carries the separator ID is accepted with no class check
     * beyond View.
     */
    @NonNull
    public final View separator;

    @NonNull
    public final ImageView toolArrow;

    /**
     * This is the androidx Toolbar; a platform android.widget.Toolbar under the same ID would fail
     * the cast in bind.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Each txt field is resolved by its own ID, separately from the edt field with the same
     * suffix, so both IDs must exist in the layout.
     */
    @NonNull
    public final TextInputLayout txtAmount;

    @NonNull
    public final TextInputLayout txtCVV;

    @NonNull
    public final TextInputLayout txtCreditCard;

    @NonNull
    public final TextInputLayout txtExpirationDate;

    @NonNull
    public final TextInputLayout txtZipCode;

    private LayoutManualCardEntryBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout actionLayout, @NonNull TextView backText, @NonNull Button btnCancel,
            @NonNull Button btnSubmit, @NonNull EditText edtAmount, @NonNull EditText edtCVV,
            @NonNull EditText edtCreditCard, @NonNull EditText edtExpirationDate,
            @NonNull EditText edtZipCode, @NonNull View separator, @NonNull ImageView toolArrow,
            @NonNull Toolbar toolbar, @NonNull TextInputLayout txtAmount,
            @NonNull TextInputLayout txtCVV, @NonNull TextInputLayout txtCreditCard,
            @NonNull TextInputLayout txtExpirationDate, @NonNull TextInputLayout txtZipCode) {
        this.rootView = rootView;
        this.actionLayout = actionLayout;
        this.backText = backText;
        this.btnCancel = btnCancel;
        this.btnSubmit = btnSubmit;
        this.edtAmount = edtAmount;
        this.edtCVV = edtCVV;
        this.edtCreditCard = edtCreditCard;
        this.edtExpirationDate = edtExpirationDate;
        this.edtZipCode = edtZipCode;
        this.separator = separator;
        this.toolArrow = toolArrow;
        this.toolbar = toolbar;
        this.txtAmount = txtAmount;
        this.txtCVV = txtCVV;
        this.txtCreditCard = txtCreditCard;
        this.txtExpirationDate = txtExpirationDate;
        this.txtZipCode = txtZipCode;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutManualCardEntryBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without parent-derived layout parameters; use the
        // three-argument form when a container is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutManualCardEntryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the inflated root itself rather than the
        // parent, which bind needs as its starting point; the parent still supplies layout
        // parameters.
        View root = inflater.inflate(R.layout.layout_manual_card_entry, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; a null parent here throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutManualCardEntryBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is the single exit for failure: every null lookup breaks to the lines
        // after it with id still holding the ID just searched, while full success returns from
        // inside.
        missingId: {
            id = R.id.action_layout;
            // findViewById searches rootView and its descendants and casts to the declared type,
            // so a view of the wrong class under the right ID throws ClassCastException here
            // instead of being reported as absent.
            LinearLayout actionLayout = rootView.findViewById(id);
            if (actionLayout == null) {
                break missingId;
            }

            id = R.id.back_text;
            TextView backText = rootView.findViewById(id);
            if (backText == null) {
                break missingId;
            }

            id = R.id.btnCancel;
            Button btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            Button btnSubmit = rootView.findViewById(id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.edtAmount;
            EditText edtAmount = rootView.findViewById(id);
            if (edtAmount == null) {
                break missingId;
            }

            id = R.id.edtCVV;
            EditText edtCVV = rootView.findViewById(id);
            if (edtCVV == null) {
                break missingId;
            }

            id = R.id.edtCreditCard;
            EditText edtCreditCard = rootView.findViewById(id);
            if (edtCreditCard == null) {
                break missingId;
            }

            id = R.id.edtExpirationDate;
            EditText edtExpirationDate = rootView.findViewById(id);
            if (edtExpirationDate == null) {
                break missingId;
            }

            id = R.id.edtZipCode;
            EditText edtZipCode = rootView.findViewById(id);
            if (edtZipCode == null) {
                break missingId;
            }

            // The separator, toolbar and action_layout ID constants are also used by the refund
            // dialog binding; lookups stay inside this root, so sharing IDs across layouts does
            // not clash.
            id = R.id.separator;
            View separator = rootView.findViewById(id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.tool_arrow;
            ImageView toolArrow = rootView.findViewById(id);
            if (toolArrow == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.txtAmount;
            TextInputLayout txtAmount = rootView.findViewById(id);
            if (txtAmount == null) {
                break missingId;
            }

            id = R.id.txtCVV;
            TextInputLayout txtCVV = rootView.findViewById(id);
            if (txtCVV == null) {
                break missingId;
            }

            id = R.id.txtCreditCard;
            TextInputLayout txtCreditCard = rootView.findViewById(id);
            if (txtCreditCard == null) {
                break missingId;
            }

            id = R.id.txtExpirationDate;
            TextInputLayout txtExpirationDate = rootView.findViewById(id);
            if (txtExpirationDate == null) {
                break missingId;
            }

            id = R.id.txtZipCode;
            TextInputLayout txtZipCode = rootView.findViewById(id);
            if (txtZipCode == null) {
                break missingId;
            }

            // The root must itself be a RelativeLayout; this cast runs only after all seventeen
            // lookups succeed.
            return new LayoutManualCardEntryBinding((RelativeLayout) rootView, actionLayout,
                    backText, btnCancel, btnSubmit, edtAmount, edtCVV, edtCreditCard,
                    edtExpirationDate, edtZipCode, separator, toolArrow, toolbar, txtAmount, txtCVV,
                    txtCreditCard, txtExpirationDate, txtZipCode);
        }
        // Converts the numeric ID into its resource name; for example, an absent edtCVV yields a
        // message ending in id/edtCVV.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
