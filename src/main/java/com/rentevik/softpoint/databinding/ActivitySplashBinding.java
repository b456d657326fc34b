/*
 * Binds the splash layout's views to typed final fields, so callers reach each widget without
 * repeated lookups. Callers get an instance in one of two ways: inflate builds
 * R.layout.activity_splash and hands its root to bind, or callers call bind directly on a view
 * tree that is already inflated. bind looks up every required child by id and casts it to its
 * widget type. It then either builds the binding through the private constructor or throws at the
 * first absent view. The instance holds nothing but these view references, so it stays usable
 * exactly as long as the tree it was bound to.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class ActivitySplashBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot. bind casts the root it receives to LinearLayout,
     * so the layout's top element must be one, or binding fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final Button btnPOSPoint;

    @NonNull
    public final Button btnRegisterPoint;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final LinearLayout buttons;

    @NonNull
    public final TextView copyrightText;

    @NonNull
    public final EditText editEmployeeId;

    @NonNull
    public final EditText editLocationId;

    @NonNull
    public final EditText editPassword;

    @NonNull
    public final TextView pinPadDate;

    @NonNull
    public final Spinner spinnerLanguage;

    @NonNull
    public final TextView splashInfoText;

    @NonNull
    public final Button submitBtn;

    @NonNull
    public final TextView textTime;

    /**
     * This is the androidx appcompat Toolbar, not the platform one, so the layout element must be
     * that class or a subclass for the cast in bind to succeed.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Typed as plain View, so bind does no cast for it, and any widget class in the layout
     * satisfies the lookup.
     */
    @NonNull
    public final View topLine;

    /**
     * Private, so every instance passes through bind's null checks first. The constructor only
     * stores references and validates nothing itself.
     */
    private ActivitySplashBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actionLayout,
            @NonNull Button btnPOSPoint, @NonNull Button btnRegisterPoint, @NonNull LinearLayout buttonLayout,
            @NonNull LinearLayout buttons, @NonNull TextView copyrightText, @NonNull EditText editEmployeeId,
            @NonNull EditText editLocationId, @NonNull EditText editPassword, @NonNull TextView pinPadDate,
            @NonNull Spinner spinnerLanguage, @NonNull TextView splashInfoText, @NonNull Button submitBtn,
            @NonNull TextView textTime, @NonNull Toolbar toolbar, @NonNull View topLine) {
        this.rootView = rootView;
        this.actionLayout = actionLayout;
        this.btnPOSPoint = btnPOSPoint;
        this.btnRegisterPoint = btnRegisterPoint;
        this.buttonLayout = buttonLayout;
        this.buttons = buttons;
        this.copyrightText = copyrightText;
        this.editEmployeeId = editEmployeeId;
        this.editLocationId = editLocationId;
        this.editPassword = editPassword;
        this.pinPadDate = pinPadDate;
        this.spinnerLanguage = spinnerLanguage;
        this.splashInfoText = splashInfoText;
        this.submitBtn = submitBtn;
        this.textTime = textTime;
        this.toolbar = toolbar;
        this.topLine = topLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root is not attached anywhere and gets no layout params from a
     * container. The caller must place getRoot() into the view hierarchy itself.
     */
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even when attaching, so the inflater returns the layout's own root
        // rather than parent. parent is still passed so that the root receives layout params
        // suited to that parent.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        // Attaching is done by hand after inflation. Passing true with a null parent throws
        // NullPointerException on this call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. When a lookup breaks out of the labeled block,
        // the error path below still knows which id failed.
        int id;
        // Each lookup either succeeds and moves on, or breaks straight to the throw, so lookups
        // after the first missing view never run. Example: if action_layout is found but
        // btnPOSPoint is not, id holds R.id.btnPOSPoint at the break, and the exception names that
        // resource.
        missingId: {
            id = R.id.action_layout;
            // If a view with this id exists but has an incompatible class, the cast throws
            // ClassCastException rather than taking the missing-view path.
            LinearLayout actionLayout = (LinearLayout) rootView.findViewById(id);
            if (actionLayout == null) {
                break missingId;
            }

            id = R.id.btnPOSPoint;
            Button btnPOSPoint = (Button) rootView.findViewById(id);
            if (btnPOSPoint == null) {
                break missingId;
            }

            id = R.id.btnRegisterPoint;
            Button btnRegisterPoint = (Button) rootView.findViewById(id);
            if (btnRegisterPoint == null) {
                break missingId;
            }

            id = R.id.button_layout;
            LinearLayout buttonLayout = (LinearLayout) rootView.findViewById(id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = R.id.buttons;
            LinearLayout buttons = (LinearLayout) rootView.findViewById(id);
            if (buttons == null) {
                break missingId;
            }

            id = R.id.copyrightText;
            TextView copyrightText = (TextView) rootView.findViewById(id);
            if (copyrightText == null) {
                break missingId;
            }

            id = R.id.editEmployeeId;
            EditText editEmployeeId = (EditText) rootView.findViewById(id);
            if (editEmployeeId == null) {
                break missingId;
            }

            id = R.id.editLocationId;
            EditText editLocationId = (EditText) rootView.findViewById(id);
            if (editLocationId == null) {
                break missingId;
            }

            id = R.id.editPassword;
            EditText editPassword = (EditText) rootView.findViewById(id);
            if (editPassword == null) {
                break missingId;
            }

            id = R.id.pinPad_date;
            TextView pinPadDate = (TextView) rootView.findViewById(id);
            if (pinPadDate == null) {
                break missingId;
            }

            id = R.id.spinner_language;
            Spinner spinnerLanguage = (Spinner) rootView.findViewById(id);
            if (spinnerLanguage == null) {
                break missingId;
            }

            id = R.id.splash_info_text;
            TextView splashInfoText = (TextView) rootView.findViewById(id);
            if (splashInfoText == null) {
                break missingId;
            }

            id = R.id.submitBtn;
            Button submitBtn = (Button) rootView.findViewById(id);
            if (submitBtn == null) {
                break missingId;
            }

            id = R.id.textTime;
            TextView textTime = (TextView) rootView.findViewById(id);
            if (textTime == null) {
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

            // Reached only when all sixteen lookups returned a view. The root cast requires the
            // layout's top element to be a LinearLayout.
            return new ActivitySplashBinding((LinearLayout) rootView, actionLayout, btnPOSPoint, btnRegisterPoint,
                    buttonLayout, buttons, copyrightText, editEmployeeId, editLocationId, editPassword, pinPadDate,
                    spinnerLanguage, splashInfoText, submitBtn, textTime, toolbar, topLine);
        }
        // getResourceName turns the numeric id into its package:type/entry string, so the message
        // names the layout id instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
