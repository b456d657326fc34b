/*
 * Binds a small layout whose root LinearLayout wraps one button. inflate builds
 * R.layout.adj_sur_button and passes the root to bind. bind checks only for the button and reuses
 * the root as the container.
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

public final class AdjSurButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView, because bind passes the root in both constructor slots.
     */
    @NonNull
    public final LinearLayout adjsurContainer;

    @NonNull
    public final Button adjsurName;

    private AdjSurButtonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adjsurContainer,
            @NonNull Button adjsurName) {
        this.rootView = rootView;
        this.adjsurContainer = adjsurContainer;
        this.adjsurName = adjsurName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdjSurButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent. Otherwise the addView call throws
     * NullPointerException.
     */
    @NonNull
    public static AdjSurButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.adj_sur_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdjSurButtonBinding bind(@NonNull View rootView) {
        // The root view itself is the container.
        LinearLayout adjsurContainer = (LinearLayout) rootView;

        // This is the only required lookup. A null result throws at once, so no id tracking or
        // labeled block is needed.
        Button adjsurName = (Button) rootView.findViewById(R.id.adjsur_name);
        if (adjsurName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.adjsur_name)));
        }

        // rootView is passed twice, as both the root and adjsurContainer. A root that is not a
        // LinearLayout fails at the earlier cast with ClassCastException.
        return new AdjSurButtonBinding((LinearLayout) rootView, adjsurContainer, adjsurName);
    }
}
