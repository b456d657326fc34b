/*
 * Holds typed references to the 23 views of the dialog_weight layout, whose root is a
 * LinearLayout. Those views are: three EditText inputs plus amount and name, a keypad of TextView
 * keys for 0, 00 and 1 through 9, a backspace key and its container, close, scale-weight and
 * submit buttons, a title, a weight row and a progress bar. The inflate overloads produce the root
 * and pass it to bind. bind finds each view by id in a fixed order and either builds the binding
 * through the private constructor or throws on the first missing id. As a result, no field of a
 * constructed instance is ever null.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class DialogWeightBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed EditText, so bind throws ClassCastException if the layout declares a plain TextView
     * under this id. The same applies to edtPricePerWeight, edtWeight and name.
     */
    @NonNull
    public final EditText amount;

    /**
     * Typed TextView, which also accepts a Button or EditText under this id because both extend
     * TextView. The same holds for every key field below.
     */
    @NonNull
    public final TextView antiTheftT9Key0;

    /**
     * Uses its own anti_theft_t9_key_00 id, separate from the single-zero key. Both must be
     * present for bind to succeed.
     */
    @NonNull
    public final TextView antiTheftT9Key00;

    @NonNull
    public final TextView antiTheftT9Key1;

    @NonNull
    public final TextView antiTheftT9Key2;

    @NonNull
    public final TextView antiTheftT9Key3;

    @NonNull
    public final TextView antiTheftT9Key4;

    @NonNull
    public final TextView antiTheftT9Key5;

    @NonNull
    public final TextView antiTheftT9Key6;

    @NonNull
    public final TextView antiTheftT9Key7;

    @NonNull
    public final TextView antiTheftT9Key8;

    @NonNull
    public final TextView antiTheftT9Key9;

    /**
     * This key is a TextView, while backSpace below is a LinearLayout with its own id. bind
     * requires both views to be present.
     */
    @NonNull
    public final TextView antiTheftT9KeyBackspace;

    @NonNull
    public final LinearLayout backSpace;

    @NonNull
    public final Button btnClose;

    /**
     * Paired with progressBarScaleWeight. Both must be present, and nothing in this class links
     * their visibility.
     */
    @NonNull
    public final Button btnScaleWeight;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final EditText edtPricePerWeight;

    @NonNull
    public final EditText edtWeight;

    @NonNull
    public final LinearLayout layoutWeight;

    @NonNull
    public final TextView menuPopupTitle;

    @NonNull
    public final EditText name;

    @NonNull
    public final ProgressBar progressBarScaleWeight;

    /**
     * Takes 24 arguments in the same order as bind passes them. Many adjacent parameters share a
     * type, so swapping two key arguments, such as antiTheftT9Key1 and antiTheftT9Key2, still
     * compiles. Each field would then silently point at the other view.
     */
    private DialogWeightBinding(@NonNull LinearLayout rootView, @NonNull EditText amount,
            @NonNull TextView antiTheftT9Key0, @NonNull TextView antiTheftT9Key00,
            @NonNull TextView antiTheftT9Key1, @NonNull TextView antiTheftT9Key2,
            @NonNull TextView antiTheftT9Key3, @NonNull TextView antiTheftT9Key4,
            @NonNull TextView antiTheftT9Key5, @NonNull TextView antiTheftT9Key6,
            @NonNull TextView antiTheftT9Key7, @NonNull TextView antiTheftT9Key8,
            @NonNull TextView antiTheftT9Key9, @NonNull TextView antiTheftT9KeyBackspace,
            @NonNull LinearLayout backSpace, @NonNull Button btnClose, @NonNull Button btnScaleWeight,
            @NonNull Button btnSubmit, @NonNull EditText edtPricePerWeight,
            @NonNull EditText edtWeight, @NonNull LinearLayout layoutWeight,
            @NonNull TextView menuPopupTitle, @NonNull EditText name,
            @NonNull ProgressBar progressBarScaleWeight) {
        this.rootView = rootView;
        this.amount = amount;
        this.antiTheftT9Key0 = antiTheftT9Key0;
        this.antiTheftT9Key00 = antiTheftT9Key00;
        this.antiTheftT9Key1 = antiTheftT9Key1;
        this.antiTheftT9Key2 = antiTheftT9Key2;
        this.antiTheftT9Key3 = antiTheftT9Key3;
        this.antiTheftT9Key4 = antiTheftT9Key4;
        this.antiTheftT9Key5 = antiTheftT9Key5;
        this.antiTheftT9Key6 = antiTheftT9Key6;
        this.antiTheftT9Key7 = antiTheftT9Key7;
        this.antiTheftT9Key8 = antiTheftT9Key8;
        this.antiTheftT9Key9 = antiTheftT9Key9;
        this.antiTheftT9KeyBackspace = antiTheftT9KeyBackspace;
        this.backSpace = backSpace;
        this.btnClose = btnClose;
        this.btnScaleWeight = btnScaleWeight;
        this.btnSubmit = btnSubmit;
        this.edtPricePerWeight = edtPricePerWeight;
        this.edtWeight = edtWeight;
        this.layoutWeight = layoutWeight;
        this.menuPopupTitle = menuPopupTitle;
        this.name = name;
        this.progressBarScaleWeight = progressBarScaleWeight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWeightBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes are not applied and the root
        // is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWeightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes the parent only for resolving layout params. Attaching happens separately so that
        // this call returns the new root rather than the parent.
        View root = inflater.inflate(R.layout.dialog_weight, parent, false);
        if (attachToParent) {
            // attachToParent set to true with a null parent fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWeightBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Runs 23 lookups in a fixed order and leaves the block at the first null. Any ids after
        // that point are never checked. For example, if btnClose and edtWeight are both missing,
        // btnClose is checked 15th and edtWeight 19th, so the error names btnClose. Adding a view
        // to this class means adding a lookup here as well as a field and a constructor parameter.
        missingId: {
            id = R.id.amount;
            EditText amount = (EditText) rootView.findViewById(id);
            if (amount == null) {
                break missingId;
            }

            // findViewById also searches rootView itself, so an id placed on the root would match.
            // The cast would then fail, because the root is a LinearLayout.
            id = R.id.anti_theft_t9_key_0;
            TextView antiTheftT9Key0 = (TextView) rootView.findViewById(id);
            if (antiTheftT9Key0 == null) {
                break missingId;
            }

            id = R.id.anti_theft_t9_key_00;
            TextView antiTheftT9Key00 = (TextView) rootView.findViewById(id);
            if (antiTheftT9Key00 == null) {
                break missingId;
            }

            id = R.id.anti_theft_t9_key_1;
            TextView antiTheftT9Key1 = (TextView) rootView.findViewById(id);
            if (antiTheftT9Key1 == null) {
                break missingId;
            }

            id = R.id.anti_theft_t9_key_2;
            TextView antiTheftT9Key2 = (TextView) rootView.findViewById(id);
            if (antiTheftT9Key2 == null) {
                break missingId;
            }

            id = R.id.anti_theft_t9_key_3;
            TextView antiTheftT9Key3 = (TextView) rootView.findViewById(id);
            if (antiTheftT9Key3 == null) {
                break missingId;
            }

            id = R.id.anti_theft_t9_key_4;
            TextView antiTheftT9Key4 = (TextView) rootView.findViewById(id);
            if (antiTheftT9Key4 == null) {
                break missingId;
            }

            id = R.id.anti_theft_t9_key_5;
            TextView antiTheftT9Key5 = (TextView) rootView.findViewById(id);
            if (antiTheftT9Key5 == null) {
                break missingId;
            }

            id = R.id.anti_theft_t9_key_6;
            TextView antiTheftT9Key6 = (TextView) rootView.findViewById(id);
            if (antiTheftT9Key6 == null) {
                break missingId;
            }

            id = R.id.anti_theft_t9_key_7;
            TextView antiTheftT9Key7 = (TextView) rootView.findViewById(id);
            if (antiTheftT9Key7 == null) {
                break missingId;
            }

            id = R.id.anti_theft_t9_key_8;
            TextView antiTheftT9Key8 = (TextView) rootView.findViewById(id);
            if (antiTheftT9Key8 == null) {
                break missingId;
            }

            id = R.id.anti_theft_t9_key_9;
            TextView antiTheftT9Key9 = (TextView) rootView.findViewById(id);
            if (antiTheftT9Key9 == null) {
                break missingId;
            }

            id = R.id.anti_theft_t9_key_backspace;
            TextView antiTheftT9KeyBackspace = (TextView) rootView.findViewById(id);
            if (antiTheftT9KeyBackspace == null) {
                break missingId;
            }

            id = R.id.back_space;
            LinearLayout backSpace = (LinearLayout) rootView.findViewById(id);
            if (backSpace == null) {
                break missingId;
            }

            id = R.id.btnClose;
            Button btnClose = (Button) rootView.findViewById(id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnScaleWeight;
            Button btnScaleWeight = (Button) rootView.findViewById(id);
            if (btnScaleWeight == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            Button btnSubmit = (Button) rootView.findViewById(id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.edtPricePerWeight;
            EditText edtPricePerWeight = (EditText) rootView.findViewById(id);
            if (edtPricePerWeight == null) {
                break missingId;
            }

            id = R.id.edtWeight;
            EditText edtWeight = (EditText) rootView.findViewById(id);
            if (edtWeight == null) {
                break missingId;
            }

            id = R.id.layoutWeight;
            LinearLayout layoutWeight = (LinearLayout) rootView.findViewById(id);
            if (layoutWeight == null) {
                break missingId;
            }

            id = R.id.menu_popup_title;
            TextView menuPopupTitle = (TextView) rootView.findViewById(id);
            if (menuPopupTitle == null) {
                break missingId;
            }

            id = R.id.name;
            EditText name = (EditText) rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.progressBarScaleWeight;
            ProgressBar progressBarScaleWeight = (ProgressBar) rootView.findViewById(id);
            if (progressBarScaleWeight == null) {
                break missingId;
            }

            // Reached only when all 23 views are non-null. The root cast throws ClassCastException
            // unless the supplied view is a LinearLayout.
            return new DialogWeightBinding((LinearLayout) rootView, amount, antiTheftT9Key0,
                    antiTheftT9Key00, antiTheftT9Key1, antiTheftT9Key2, antiTheftT9Key3,
                    antiTheftT9Key4, antiTheftT9Key5, antiTheftT9Key6, antiTheftT9Key7,
                    antiTheftT9Key8, antiTheftT9Key9, antiTheftT9KeyBackspace, backSpace, btnClose,
                    btnScaleWeight, btnSubmit, edtPricePerWeight, edtWeight, layoutWeight,
                    menuPopupTitle, name, progressBarScaleWeight);
        }
        // Resolves the failed id to its package:type/entry name so the exception message
        // identifies which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
