/*
 * Gives typed, final access to the views of the layout_help resource: a close button, two image
 * buttons and two text views. Callers either inflate the layout, which passes the new root
 * straight to bind, or call bind on a tree they already hold. bind resolves all five children
 * before it constructs the object and throws if one is absent, so a built instance has every field
 * set.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class LayoutHelpBinding implements ViewBinding {
    /**
     * Kept as a LinearLayout because bind casts the supplied root to that type; getRoot hands back
     * this same object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final ImageButton btnFirewall;

    @NonNull
    public final ImageButton btnSpeed;

    @NonNull
    public final TextView txtLocation;

    @NonNull
    public final TextView txtVersion;

    private LayoutHelpBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
            @NonNull ImageButton btnFirewall, @NonNull ImageButton btnSpeed,
            @NonNull TextView txtLocation, @NonNull TextView txtVersion) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnFirewall = btnFirewall;
        this.btnSpeed = btnSpeed;
        this.txtLocation = txtLocation;
        this.txtVersion = txtVersion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHelpBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot build layout parameters for the root, so the root
        // gets none from it until the caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters here and attaching is done
        // separately below; asking to attach with a null parent fails with a NullPointerException
        // at addView.
        View root = inflater.inflate(R.layout.layout_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHelpBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID before the lookup, so a break out of this block leaves id naming
        // the view that was not found; lookups run in field order, so only the first absent one is
        // reported.
        missingId: {
            id = R.id.btnClose;
            Button btnClose = rootView.findViewById(id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnFirewall;
            ImageButton btnFirewall = rootView.findViewById(id);
            if (btnFirewall == null) {
                break missingId;
            }

            id = R.id.btnSpeed;
            ImageButton btnSpeed = rootView.findViewById(id);
            if (btnSpeed == null) {
                break missingId;
            }

            id = R.id.txtLocation;
            TextView txtLocation = rootView.findViewById(id);
            if (txtLocation == null) {
                break missingId;
            }

            id = R.id.txtVersion;
            TextView txtVersion = rootView.findViewById(id);
            if (txtVersion == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout, otherwise this cast throws
            // ClassCastException even after all five lookups succeed.
            return new LayoutHelpBinding((LinearLayout) rootView, btnClose, btnFirewall, btnSpeed,
                    txtLocation, txtVersion);
        }
        // getResourceName yields the package:type/entry form, so a tree lacking only txtVersion
        // produces a message ending in id/txtVersion.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
