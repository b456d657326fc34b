/*
 * Binds the WorkSmart splash layout's views to typed final fields. inflate builds
 * R.layout.activity_splash_worksmart and passes the root to bind, and callers may also call bind
 * on a tree that is already inflated. bind checks thirteen required children in a fixed order. It
 * either hands them all to the private constructor or throws naming the first id it could not
 * find. Each binding keeps only view references, tied to the tree it was bound against.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class ActivitySplashWorksmartBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the supplied root to LinearLayout, so the layout's top
     * element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final TextView copyrightText;

    @NonNull
    public final EditText editEmployeeId;

    @NonNull
    public final EditText editLocationId;

    @NonNull
    public final EditText editPassword;

    /**
     * The lookup casts to ImageView, so the layout element with this id must be an ImageView or a
     * subclass.
     */
    @NonNull
    public final ImageView logoWorkSmart;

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

    @NonNull
    public final Toolbar toolbar;

    /**
     * Declared as plain View, so bind skips any cast and accepts whatever widget carries this id.
     */
    @NonNull
    public final View topLine;

    /**
     * Private, so instances exist only after bind has confirmed that every field is non-null.
     */
    private ActivitySplashWorksmartBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttonLayout,
            @NonNull TextView copyrightText, @NonNull EditText editEmployeeId, @NonNull EditText editLocationId,
            @NonNull EditText editPassword, @NonNull ImageView logoWorkSmart, @NonNull TextView pinPadDate,
            @NonNull Spinner spinnerLanguage, @NonNull TextView splashInfoText, @NonNull Button submitBtn,
            @NonNull TextView textTime, @NonNull Toolbar toolbar, @NonNull View topLine) {
        this.rootView = rootView;
        this.buttonLayout = buttonLayout;
        this.copyrightText = copyrightText;
        this.editEmployeeId = editEmployeeId;
        this.editLocationId = editLocationId;
        this.editPassword = editPassword;
        this.logoWorkSmart = logoWorkSmart;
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
     * Builds the tree without a parent. The result is detached and has no parent-supplied layout
     * params until the caller adds getRoot() somewhere.
     */
    @NonNull
    public static ActivitySplashWorksmartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashWorksmartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached so that the returned view is the layout root itself. parent is
        // passed only so the root picks up matching layout params.
        View root = inflater.inflate(R.layout.activity_splash_worksmart, parent, false);
        // The manual add needs a non-null parent. attachToParent true with a null parent throws
        // NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashWorksmartBinding bind(@NonNull View rootView) {
        // Updated before every required lookup, so after a break it still holds the id that was
        // missing.
        int id;
        missingId: {
            id = R.id.button_layout;
            LinearLayout buttonLayout = (LinearLayout) rootView.findViewById(id);
            if (buttonLayout == null) {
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

            id = R.id.logoWorkSmart;
            ImageView logoWorkSmart = (ImageView) rootView.findViewById(id);
            if (logoWorkSmart == null) {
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

            // Runs only when all thirteen required views were found. The root cast fails with
            // ClassCastException if the top element is not a LinearLayout.
            return new ActivitySplashWorksmartBinding((LinearLayout) rootView, buttonLayout, copyrightText,
                    editEmployeeId, editLocationId, editPassword, logoWorkSmart, pinPadDate, spinnerLanguage,
                    splashInfoText, submitBtn, textTime, toolbar, topLine);
        }
        // The id is converted to its resource name so the message identifies the missing view by
        // name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
