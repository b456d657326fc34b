/*
 * Binds the payment_option layout, whose root is itself the LinearLayout exposed as
 * adjsurContainer, plus one required Button. inflate builds the view and passes it to bind, which
 * throws if R.id.btnPaymentOption is absent.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class PaymentOptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout adjsurContainer;

    @NonNull
    public final Button btnPaymentOption;

    private PaymentOptionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adjsurContainer,
                                 @NonNull Button btnPaymentOption) {
        this.rootView = rootView;
        this.adjsurContainer = adjsurContainer;
        this.btnPaymentOption = btnPaymentOption;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        View root = inflater.inflate(R.layout.payment_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentOptionBinding bind(@NonNull View rootView) {
        // The root doubles as adjsurContainer, so this field and getRoot return the same object.
        // The cast runs before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException rather than the missing-view error.
        LinearLayout adjsurContainer = (LinearLayout) rootView;

        int id;
        missingId:
        {
            id = R.id.btnPaymentOption;
            Button btnPaymentOption = rootView.findViewById(id);
            if (btnPaymentOption != null) {
                // Reached only when btnPaymentOption was found. The root and adjsurContainer
                // receive the same view.
                return new PaymentOptionBinding((LinearLayout) rootView, adjsurContainer, btnPaymentOption);
            }
        }
        // Runs only when the button lookup returned null, and the message names
        // R.id.btnPaymentOption by its resource name.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
