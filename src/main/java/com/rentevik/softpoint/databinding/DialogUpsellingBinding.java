/*
 * Holds typed references to the seven views of the dialog_upselling layout, whose root is a
 * RelativeLayout: a toolbar with an arrow image and back text, an action row, a continue button, a
 * RecyclerView and a separator. The inflate overloads create the root and hand it to bind, which
 * looks up every view by id and fails on the first one absent. Because the constructor is private
 * and only bind calls it, every field of an instance is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class DialogUpsellingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final TextView backText;

    @NonNull
    public final Button btnContinue;

    @NonNull
    public final RecyclerView listItems;

    @NonNull
    public final View separator;

    @NonNull
    public final ImageView toolArrow;

    /**
     * This is the androidx.appcompat Toolbar, so a platform android.widget.Toolbar declared under
     * this id fails the cast in bind.
     */
    @NonNull
    public final Toolbar toolbar;

    private DialogUpsellingBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout actionLayout, @NonNull TextView backText,
            @NonNull Button btnContinue, @NonNull RecyclerView listItems, @NonNull View separator,
            @NonNull ImageView toolArrow, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.actionLayout = actionLayout;
        this.backText = backText;
        this.btnContinue = btnContinue;
        this.listItems = listItems;
        this.separator = separator;
        this.toolArrow = toolArrow;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUpsellingBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root's layout_ attributes are dropped and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUpsellingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, so the call returns the new RelativeLayout and
        // not the parent. Attaching is then done by hand below.
        View root = inflater.inflate(R.layout.dialog_upselling, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent set to true throws NullPointerException
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUpsellingBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Checks run top to bottom and break out at the first null, so later ids are never
        // checked. If back_text and toolbar are both absent, only back_text is named in the error.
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

            id = R.id.listItems;
            RecyclerView listItems = (RecyclerView) rootView.findViewById(id);
            if (listItems == null) {
                break missingId;
            }

            id = R.id.separator;
            // Kept as a plain View, so this check only requires the id to exist, whatever the
            // widget class.
            View separator = rootView.findViewById(id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.tool_arrow;
            ImageView toolArrow = (ImageView) rootView.findViewById(id);
            if (toolArrow == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast requires the supplied view to be a RelativeLayout. Otherwise
            // ClassCastException is thrown even though every child was found.
            return new DialogUpsellingBinding((RelativeLayout) rootView, actionLayout, backText,
                    btnContinue, listItems, separator, toolArrow, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // id is the last value assigned before the break, which is the id of the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
