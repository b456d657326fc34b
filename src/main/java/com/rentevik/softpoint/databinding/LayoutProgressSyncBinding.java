/*
 * Exposes the views of a sync progress layout rooted in a LinearLayout: a title and an employee
 * text, plus three parallel sets named for employees, general info and menu. Each set consists of
 * a status image, a progress bar and two relative layouts. Callers inflate the layout or bind an
 * existing tree; bind finds all fourteen children in a fixed order and constructs the object only
 * when none is absent, otherwise it throws naming the first absent ID.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class LayoutProgressSyncBinding implements ViewBinding {
    /**
     * Returned by getRoot; the constructor receives it already cast by bind.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The three sets are parallel only by name: bind looks up each of the twelve set views by its
     * own ID, so the layout must provide all of them even if a caller uses only one set.
     */
    @NonNull
    public final ImageView imgEmployeeStatus;

    @NonNull
    public final ImageView imgGenInfoStatus;

    @NonNull
    public final ImageView imgMenuStatus;

    @NonNull
    public final RelativeLayout layoutEmployees;

    @NonNull
    public final RelativeLayout layoutGenInfo;

    @NonNull
    public final RelativeLayout layoutMenu;

    @NonNull
    public final ProgressBar progressEmployees;

    @NonNull
    public final ProgressBar progressGenInfo;

    @NonNull
    public final ProgressBar progressMenu;

    /**
     * The general-info set mixes names: layoutGenInfo, progressGenInfo and imgGenInfoStatus sit
     * beside syncGeneralInfo, whose ID constant is R.id.syncGeneralInfo.
     */
    @NonNull
    public final RelativeLayout syncEmployees;

    @NonNull
    public final RelativeLayout syncGeneralInfo;

    @NonNull
    public final RelativeLayout syncMenu;

    @NonNull
    public final TextView txtEmployee;

    @NonNull
    public final TextView txtTitle;

    /**
     * Stores the views passed from bind unchanged; being private, instances come only from bind.
     */
    private LayoutProgressSyncBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgEmployeeStatus, @NonNull ImageView imgGenInfoStatus,
            @NonNull ImageView imgMenuStatus, @NonNull RelativeLayout layoutEmployees,
            @NonNull RelativeLayout layoutGenInfo, @NonNull RelativeLayout layoutMenu,
            @NonNull ProgressBar progressEmployees, @NonNull ProgressBar progressGenInfo,
            @NonNull ProgressBar progressMenu, @NonNull RelativeLayout syncEmployees,
            @NonNull RelativeLayout syncGeneralInfo, @NonNull RelativeLayout syncMenu,
            @NonNull TextView txtEmployee, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.imgEmployeeStatus = imgEmployeeStatus;
        this.imgGenInfoStatus = imgGenInfoStatus;
        this.imgMenuStatus = imgMenuStatus;
        this.layoutEmployees = layoutEmployees;
        this.layoutGenInfo = layoutGenInfo;
        this.layoutMenu = layoutMenu;
        this.progressEmployees = progressEmployees;
        this.progressGenInfo = progressGenInfo;
        this.progressMenu = progressMenu;
        this.syncEmployees = syncEmployees;
        this.syncGeneralInfo = syncGeneralInfo;
        this.syncMenu = syncMenu;
        this.txtEmployee = txtEmployee;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutProgressSyncBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attachment; the root gets no layout
        // parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutProgressSyncBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout's own root, which bind then
        // casts to LinearLayout; attaching, when asked, is done by addView and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.layout_progress_sync, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutProgressSyncBinding bind(@NonNull View rootView) {
        int id;
        // A null from any lookup jumps past the constructor; id always holds the ID of the lookup
        // just made, so the failure message names the view that was absent.
        missingId: {
            id = R.id.imgEmployeeStatus;
            // A view found under this ID but of another class throws ClassCastException at the
            // assignment, since findViewById casts to the declared type.
            ImageView imgEmployeeStatus = rootView.findViewById(id);
            if (imgEmployeeStatus == null) {
                break missingId;
            }

            id = R.id.imgGenInfoStatus;
            ImageView imgGenInfoStatus = rootView.findViewById(id);
            if (imgGenInfoStatus == null) {
                break missingId;
            }

            id = R.id.imgMenuStatus;
            ImageView imgMenuStatus = rootView.findViewById(id);
            if (imgMenuStatus == null) {
                break missingId;
            }

            id = R.id.layoutEmployees;
            RelativeLayout layoutEmployees = rootView.findViewById(id);
            if (layoutEmployees == null) {
                break missingId;
            }

            id = R.id.layoutGenInfo;
            RelativeLayout layoutGenInfo = rootView.findViewById(id);
            if (layoutGenInfo == null) {
                break missingId;
            }

            id = R.id.layoutMenu;
            RelativeLayout layoutMenu = rootView.findViewById(id);
            if (layoutMenu == null) {
                break missingId;
            }

            id = R.id.progressEmployees;
            ProgressBar progressEmployees = rootView.findViewById(id);
            if (progressEmployees == null) {
                break missingId;
            }

            id = R.id.progressGenInfo;
            ProgressBar progressGenInfo = rootView.findViewById(id);
            if (progressGenInfo == null) {
                break missingId;
            }

            id = R.id.progressMenu;
            ProgressBar progressMenu = rootView.findViewById(id);
            if (progressMenu == null) {
                break missingId;
            }

            id = R.id.syncEmployees;
            RelativeLayout syncEmployees = rootView.findViewById(id);
            if (syncEmployees == null) {
                break missingId;
            }

            id = R.id.syncGeneralInfo;
            RelativeLayout syncGeneralInfo = rootView.findViewById(id);
            if (syncGeneralInfo == null) {
                break missingId;
            }

            id = R.id.syncMenu;
            RelativeLayout syncMenu = rootView.findViewById(id);
            if (syncMenu == null) {
                break missingId;
            }

            id = R.id.txtEmployee;
            TextView txtEmployee = rootView.findViewById(id);
            if (txtEmployee == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            // Only reached when all fourteen lookups returned non-null; the root cast throws if
            // the layout's top view is not a LinearLayout.
            return new LayoutProgressSyncBinding((LinearLayout) rootView, imgEmployeeStatus,
                    imgGenInfoStatus, imgMenuStatus, layoutEmployees, layoutGenInfo, layoutMenu,
                    progressEmployees, progressGenInfo, progressMenu, syncEmployees, syncGeneralInfo,
                    syncMenu, txtEmployee, txtTitle);
        }
        // For example, a tree lacking both progressMenu and syncMenu stops at progressMenu, which
        // is checked first, and names only that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
