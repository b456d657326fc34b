/*
 * Holds typed references to the seven views of the dialog_transfer_tickets layout: two buttons, a
 * button row, a progress bar, a RecyclerView, a separator and a title. Both inflate overloads end
 * in bind, and bind is the only caller of the private constructor, so every instance has all seven
 * views found and non-null. bind can also wrap a view that was inflated elsewhere, provided its
 * root is a LinearLayout that contains each required id.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class DialogTransferTicketsBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is typed as LinearLayout because bind casts the supplied root view
     * to that class.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnTicketTransferCancel;

    @NonNull
    public final Button btnTicketTransferOk;

    @NonNull
    public final LinearLayout layoutButtons;

    @NonNull
    public final ProgressBar punchedEmployeeProgressBar;

    @NonNull
    public final RecyclerView recyclerTransferTicketsEmployees;

    @NonNull
    public final View separator;

    @NonNull
    public final TextView txtTransferTicketsTitle;

    /**
     * Private, so bind is the only way to build an instance. All fields are final, so the views
     * captured here stay fixed for the binding's lifetime.
     */
    private DialogTransferTicketsBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnTicketTransferCancel, @NonNull Button btnTicketTransferOk,
            @NonNull LinearLayout layoutButtons, @NonNull ProgressBar punchedEmployeeProgressBar,
            @NonNull RecyclerView recyclerTransferTicketsEmployees, @NonNull View separator,
            @NonNull TextView txtTransferTicketsTitle) {
        this.rootView = rootView;
        this.btnTicketTransferCancel = btnTicketTransferCancel;
        this.btnTicketTransferOk = btnTicketTransferOk;
        this.layoutButtons = layoutButtons;
        this.punchedEmployeeProgressBar = punchedEmployeeProgressBar;
        this.recyclerTransferTicketsEmployees = recyclerTransferTicketsEmployees;
        this.separator = separator;
        this.txtTransferTicketsTitle = txtTransferTicketsTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTransferTicketsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // root element's layout_ attributes are ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTransferTicketsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attachToParent is true. Attaching here would
        // make the inflater return the parent instead of the new root, and bind would then search
        // and cast the wrong view. Passing the parent still lets the root's layout attributes
        // resolve against it.
        View root = inflater.inflate(R.layout.dialog_transfer_tickets, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true. A null parent here throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTransferTicketsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Lookups run in this order and stop at the first miss, so only that one id is reported.
        // For example, if both the OK button and the title are absent, the message names
        // btnTicketTransferOk. A view found under the right id but of the wrong class throws
        // ClassCastException at its cast instead.
        missingId: {
            id = R.id.btnTicketTransferCancel;
            Button btnTicketTransferCancel = (Button) rootView.findViewById(id);
            if (btnTicketTransferCancel == null) {
                break missingId;
            }

            id = R.id.btnTicketTransferOk;
            Button btnTicketTransferOk = (Button) rootView.findViewById(id);
            if (btnTicketTransferOk == null) {
                break missingId;
            }

            id = R.id.layoutButtons;
            LinearLayout layoutButtons = (LinearLayout) rootView.findViewById(id);
            if (layoutButtons == null) {
                break missingId;
            }

            id = R.id.punchedEmployeeProgressBar;
            ProgressBar punchedEmployeeProgressBar = (ProgressBar) rootView.findViewById(id);
            if (punchedEmployeeProgressBar == null) {
                break missingId;
            }

            id = R.id.recyclerTransferTicketsEmployees;
            RecyclerView recyclerTransferTicketsEmployees = (RecyclerView) rootView.findViewById(id);
            if (recyclerTransferTicketsEmployees == null) {
                break missingId;
            }

            id = R.id.separator;
            // Fetched as a plain View with no cast, so any widget with this id is accepted.
            View separator = rootView.findViewById(id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.txtTransferTicketsTitle;
            TextView txtTransferTicketsTitle = (TextView) rootView.findViewById(id);
            if (txtTransferTicketsTitle == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed. This cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new DialogTransferTicketsBinding((LinearLayout) rootView, btnTicketTransferCancel,
                    btnTicketTransferOk, layoutButtons, punchedEmployeeProgressBar,
                    recyclerTransferTicketsEmployees, separator, txtTransferTicketsTitle);
        }
        // At this point id still holds the id whose lookup failed. getResourceName turns it into
        // the package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
