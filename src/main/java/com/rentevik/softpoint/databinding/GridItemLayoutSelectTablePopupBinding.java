/*
 * Holds typed references to the three views of the grid_item_layout_select_table_popup layout: a
 * container, an image and a label inside a FrameLayout root. Both inflate overloads pass the new
 * root to bind, which looks each view up by id and throws on the first one missing. The
 * constructor is private and called only from bind, so every field is non-null.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class GridItemLayoutSelectTablePopupBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout gridItemContainer;

    @NonNull
    public final ImageView gridItemImage;

    @NonNull
    public final TextView gridItemLabel;

    private GridItemLayoutSelectTablePopupBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout gridItemContainer, @NonNull ImageView gridItemImage,
            @NonNull TextView gridItemLabel) {
        this.rootView = rootView;
        this.gridItemContainer = gridItemContainer;
        this.gridItemImage = gridItemImage;
        this.gridItemLabel = gridItemLabel;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GridItemLayoutSelectTablePopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GridItemLayoutSelectTablePopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so the new FrameLayout is returned instead of the
        // parent. The parent is used only to resolve the root's layout params.
        View root = inflater.inflate(R.layout.grid_item_layout_select_table_popup, parent, false);
        if (attachToParent) {
            // Called only when attachToParent is true. A null parent then throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GridItemLayoutSelectTablePopupBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Checks run container, image, then label, stopping at the first null. id then holds the
        // missing view's id for the error message.
        missingId: {
            id = R.id.grid_item_container;
            LinearLayout gridItemContainer = (LinearLayout) rootView.findViewById(id);
            if (gridItemContainer == null) {
                break missingId;
            }

            id = R.id.grid_item_image;
            ImageView gridItemImage = (ImageView) rootView.findViewById(id);
            if (gridItemImage == null) {
                break missingId;
            }

            id = R.id.grid_item_label;
            TextView gridItemLabel = (TextView) rootView.findViewById(id);
            if (gridItemLabel == null) {
                break missingId;
            }

            // Casting the root requires a FrameLayout. Any other root class throws
            // ClassCastException after the child lookups have passed.
            return new GridItemLayoutSelectTablePopupBinding((FrameLayout) rootView,
                    gridItemContainer, gridItemImage, gridItemLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
