/*
 * Gives typed, non-null access to every view of the new_ticket_display layout so calling code
 * never looks views up itself. Both inflate overloads build the tree from
 * R.layout.new_ticket_display and pass its root to bind, and bind can also be called directly on a
 * tree that already exists. bind searches the tree for each expected ID in a fixed order. It
 * builds the binding only when all of them are found, and otherwise throws with the resource name
 * of the first ID that came back empty. The resulting object holds final references and does
 * nothing more after construction.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

/**
 * Holds one final reference per looked-up view plus the root. The only constructor is private, so
 * every instance comes from bind, and every public field has already passed a null check there.
 * The fields point at the views in the live tree rather than at copies, so text or visibility set
 * through a field changes that tree directly.
 */
public final class NewTicketDisplayBinding implements ViewBinding {
    /**
     * Holds the view that was handed to bind, cast to RelativeLayout. It is kept private and is
     * reached only through getRoot, which the ViewBinding interface requires.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * btnDelivery, btnFast, btnTable and btnTogo are RadioButton fields, and orderGroup is a
     * RadioGroup. This class only finds them by ID and never links the buttons to the group, so
     * any grouping comes from the layout tree itself.
     */
    @NonNull
    public final RadioButton btnDelivery;

    @NonNull
    public final RadioButton btnFast;

    /**
     * Unlike the radio buttons around it, this field is an ImageButton. If the view under
     * R.id.btnSearch is some other widget class, the assignment in bind throws ClassCastException
     * instead of the missing-view NullPointerException.
     */
    @NonNull
    public final ImageButton btnSearch;

    @NonNull
    public final RadioButton btnTable;

    @NonNull
    public final RadioButton btnTogo;

    /**
     * The edt fields, edtAcountRoom through edtZip, are all EditText. bind looks them up one after
     * another in the order they are declared here, so the first absent one is the one reported.
     */
    @NonNull
    public final EditText edtAcountRoom;

    @NonNull
    public final EditText edtAddress1;

    @NonNull
    public final EditText edtAddress2;

    @NonNull
    public final EditText edtCity;

    @NonNull
    public final EditText edtClient;

    @NonNull
    public final EditText edtClientLastName;

    @NonNull
    public final EditText edtEmail;

    @NonNull
    public final EditText edtPhone;

    @NonNull
    public final EditText edtZip;

    /**
     * Read from R.id.finish_ticket, so a text search for the layout ID will not find this
     * camel-case field name, and the reverse is also true.
     */
    @NonNull
    public final Button finishTicket;

    /**
     * Read from R.id.guestC_text, not from an ID spelled like the field.
     */
    @NonNull
    public final EditText guestCText;

    /**
     * The LinearLayout found under the plain ID R.id.layout. It is a separate child container, not
     * rootView, which is a RelativeLayout and is only cast, never searched for by ID.
     */
    @NonNull
    public final LinearLayout layout;

    /**
     * layoutAddress1 through layoutZipCode are LinearLayout containers with their own IDs. Several
     * share a name suffix with an input field, such as edtAddress1. bind checks each ID on its
     * own, so removing a container from the layout breaks binding even if the matching input
     * stays.
     */
    @NonNull
    public final LinearLayout layoutAddress1;

    @NonNull
    public final LinearLayout layoutAddress2;

    @NonNull
    public final LinearLayout layoutCity;

    @NonNull
    public final LinearLayout layoutClient;

    @NonNull
    public final LinearLayout layoutClientLastName;

    @NonNull
    public final LinearLayout layoutDistance;

    @NonNull
    public final LinearLayout layoutEmail;

    @NonNull
    public final LinearLayout layoutGuest;

    @NonNull
    public final LinearLayout layoutName;

    @NonNull
    public final LinearLayout layoutPhone;

    @NonNull
    public final LinearLayout layoutRevenueSpinner;

    @NonNull
    public final LinearLayout layoutSearch;

    @NonNull
    public final LinearLayout layoutTableSpinner;

    @NonNull
    public final LinearLayout layoutTime;

    @NonNull
    public final LinearLayout layoutTitle;

    @NonNull
    public final LinearLayout layoutTravelTime;

    @NonNull
    public final LinearLayout layoutZipCode;

    /**
     * Typed as the androidx RecyclerView, so the layout must declare that class under
     * R.id.listClients. The binding attaches no adapter or layout manager itself.
     */
    @NonNull
    public final RecyclerView listClients;

    /**
     * Read from R.id.name_text.
     */
    @NonNull
    public final EditText nameText;

    @NonNull
    public final RadioGroup orderGroup;

    /**
     * Read from R.id.revenue_spinner. The binding sets no adapter, so the spinner has no entries
     * until calling code supplies them.
     */
    @NonNull
    public final Spinner revenueSpinner;

    /**
     * The order history binding also has a field from R.id.scrollView, but typed
     * HorizontalScrollView. Each bind searches only its own root, so the two never clash, yet code
     * that is shared between the screens cannot treat them as the same type.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView server;

    /**
     * Read from R.id.table_spinner. Like revenueSpinner, it gets no adapter from the binding.
     */
    @NonNull
    public final Spinner tableSpinner;

    /**
     * R.id.title is also used in the order history binding. Each lookup is confined to the tree
     * passed to its bind, so they resolve to different TextViews.
     */
    @NonNull
    public final TextView title;

    /**
     * txtDistance and txtEstimatedTravel are EditText, while txtTable, txtTableHeader and txtTime
     * are TextView. The txt prefix therefore does not separate input from display, so check the
     * declared type before calling EditText-only methods.
     */
    @NonNull
    public final EditText txtDistance;

    @NonNull
    public final EditText txtEstimatedTravel;

    @NonNull
    public final TextView txtTable;

    @NonNull
    public final TextView txtTableHeader;

    /**
     * Holds the last ID bind looks up. Only when it too is found does bind construct the binding.
     */
    @NonNull
    public final TextView txtTime;

    /**
     * Takes the root and then all 47 views, in the same order as the field declarations. Because
     * the arguments are positional and many share a type, swapping two same-typed arguments here
     * or in the call from bind still compiles and silently binds the wrong view to a field.
     */
    private NewTicketDisplayBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton btnDelivery,
                                    @NonNull RadioButton btnFast, @NonNull ImageButton btnSearch,
                                    @NonNull RadioButton btnTable, @NonNull RadioButton btnTogo,
                                    @NonNull EditText edtAcountRoom, @NonNull EditText edtAddress1,
                                    @NonNull EditText edtAddress2, @NonNull EditText edtCity,
                                    @NonNull EditText edtClient, @NonNull EditText edtClientLastName,
                                    @NonNull EditText edtEmail, @NonNull EditText edtPhone,
                                    @NonNull EditText edtZip, @NonNull Button finishTicket,
                                    @NonNull EditText guestCText, @NonNull LinearLayout layout,
                                    @NonNull LinearLayout layoutAddress1, @NonNull LinearLayout layoutAddress2,
                                    @NonNull LinearLayout layoutCity, @NonNull LinearLayout layoutClient,
                                    @NonNull LinearLayout layoutClientLastName, @NonNull LinearLayout layoutDistance,
                                    @NonNull LinearLayout layoutEmail, @NonNull LinearLayout layoutGuest,
                                    @NonNull LinearLayout layoutName, @NonNull LinearLayout layoutPhone,
                                    @NonNull LinearLayout layoutRevenueSpinner, @NonNull LinearLayout layoutSearch,
                                    @NonNull LinearLayout layoutTableSpinner, @NonNull LinearLayout layoutTime,
                                    @NonNull LinearLayout layoutTitle, @NonNull LinearLayout layoutTravelTime,
                                    @NonNull LinearLayout layoutZipCode, @NonNull RecyclerView listClients,
                                    @NonNull EditText nameText, @NonNull RadioGroup orderGroup,
                                    @NonNull Spinner revenueSpinner, @NonNull ScrollView scrollView,
                                    @NonNull TextView server, @NonNull Spinner tableSpinner,
                                    @NonNull TextView title, @NonNull EditText txtDistance,
                                    @NonNull EditText txtEstimatedTravel, @NonNull TextView txtTable,
                                    @NonNull TextView txtTableHeader, @NonNull TextView txtTime) {
        // Plain reference assignments. No view is checked or changed here, because all null checks
        // have already run in bind.
        this.rootView = rootView;
        this.btnDelivery = btnDelivery;
        this.btnFast = btnFast;
        this.btnSearch = btnSearch;
        this.btnTable = btnTable;
        this.btnTogo = btnTogo;
        this.edtAcountRoom = edtAcountRoom;
        this.edtAddress1 = edtAddress1;
        this.edtAddress2 = edtAddress2;
        this.edtCity = edtCity;
        this.edtClient = edtClient;
        this.edtClientLastName = edtClientLastName;
        this.edtEmail = edtEmail;
        this.edtPhone = edtPhone;
        this.edtZip = edtZip;
        this.finishTicket = finishTicket;
        this.guestCText = guestCText;
        this.layout = layout;
        this.layoutAddress1 = layoutAddress1;
        this.layoutAddress2 = layoutAddress2;
        this.layoutCity = layoutCity;
        this.layoutClient = layoutClient;
        this.layoutClientLastName = layoutClientLastName;
        this.layoutDistance = layoutDistance;
        this.layoutEmail = layoutEmail;
        this.layoutGuest = layoutGuest;
        this.layoutName = layoutName;
        this.layoutPhone = layoutPhone;
        this.layoutRevenueSpinner = layoutRevenueSpinner;
        this.layoutSearch = layoutSearch;
        this.layoutTableSpinner = layoutTableSpinner;
        this.layoutTime = layoutTime;
        this.layoutTitle = layoutTitle;
        this.layoutTravelTime = layoutTravelTime;
        this.layoutZipCode = layoutZipCode;
        this.listClients = listClients;
        this.nameText = nameText;
        this.orderGroup = orderGroup;
        this.revenueSpinner = revenueSpinner;
        this.scrollView = scrollView;
        this.server = server;
        this.tableSpinner = tableSpinner;
        this.title = title;
        this.txtDistance = txtDistance;
        this.txtEstimatedTravel = txtEstimatedTravel;
        this.txtTable = txtTable;
        this.txtTableHeader = txtTableHeader;
        this.txtTime = txtTime;
    }

    /**
     * Returns the same RelativeLayout that was passed to bind. After the one-argument inflate this
     * view has no parent, so the caller must place it, for example with setContentView or addView.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and no attachment. The root's layout width and height attributes
     * therefore have no parent to be turned into LayoutParams, and the caller decides where the
     * view goes.
     */
    @NonNull
    public static NewTicketDisplayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent, when given, supplies the LayoutParams built during inflation, and attachToParent
     * decides whether the root is also added to it. parent must be non-null whenever
     * attachToParent is true, because it is dereferenced.
     */
    @NonNull
    public static NewTicketDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching. With true, LayoutInflater.inflate returns the
        // parent instead of the inflated view, so bind would receive the parent and cast it,
        // rather than this layout's RelativeLayout root.
        View root = inflater.inflate(R.layout.new_ticket_display, parent, false);
        // Attaching after inflation adds the root as the last child of parent. addView keeps the
        // LayoutParams already set on the view during inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment. A missing view therefore still throws even though the
        // root has already been added to parent, and the partly built tree stays in the parent.
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds every required ID. The view itself must be a
     * RelativeLayout, or the cast in the final constructor call throws ClassCastException after
     * all lookups succeed. findViewById returns only one match per ID, so if an ID appears twice
     * in the tree, the other view cannot be reached through this binding.
     */
    @NonNull
    public static NewTicketDisplayBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup. When a lookup returns null and control leaves the
        // labelled block, id still names the view that was missing, and the code after the block
        // uses it for the message.
        int id;
        // The labelled block serves only as the exit for failures. Every failed null check falls
        // out through the closing braces to the throw after the block, while the single success
        // path returns from the innermost check.
        missingId:
        {
            // Lookups run in alphabetical order of the ID names, from btnDelivery to txtTime, and
            // stop at the first null. For example, if both edtCity and txtTime are absent, edtCity
            // is reached first, so the message ends in id/edtCity and txtTime is never searched.
            id = R.id.btnDelivery;
            RadioButton btnDelivery = rootView.findViewById(id);
            if (btnDelivery != null) {
                id = R.id.btnFast;
                RadioButton btnFast = rootView.findViewById(id);
                if (btnFast != null) {
                    id = R.id.btnSearch;
                    ImageButton btnSearch = rootView.findViewById(id);
                    if (btnSearch != null) {
                        id = R.id.btnTable;
                        RadioButton btnTable = rootView.findViewById(id);
                        if (btnTable != null) {
                            id = R.id.btnTogo;
                            RadioButton btnTogo = rootView.findViewById(id);
                            if (btnTogo != null) {
                                id = R.id.edtAcountRoom;
                                EditText edtAcountRoom = rootView.findViewById(id);
                                if (edtAcountRoom != null) {
                                    id = R.id.edtAddress1;
                                    EditText edtAddress1 = rootView.findViewById(id);
                                    if (edtAddress1 != null) {
                                        id = R.id.edtAddress2;
                                        EditText edtAddress2 = rootView.findViewById(id);
                                        if (edtAddress2 != null) {
                                            id = R.id.edtCity;
                                            EditText edtCity = rootView.findViewById(id);
                                            if (edtCity != null) {
                                                id = R.id.edtClient;
                                                EditText edtClient = rootView.findViewById(id);
                                                if (edtClient != null) {
                                                    id = R.id.edtClientLastName;
                                                    EditText edtClientLastName = rootView.findViewById(id);
                                                    if (edtClientLastName != null) {
                                                        id = R.id.edtEmail;
                                                        EditText edtEmail = rootView.findViewById(id);
                                                        if (edtEmail != null) {
                                                            id = R.id.edtPhone;
                                                            EditText edtPhone = rootView.findViewById(id);
                                                            if (edtPhone != null) {
                                                                id = R.id.edtZip;
                                                                EditText edtZip = rootView.findViewById(id);
                                                                if (edtZip != null) {
                                                                    // Each local is declared with the exact widget
                                                                    // class, here Button. findViewById is generic, so a
                                                                    // view of the wrong class under this ID throws
                                                                    // ClassCastException at the assignment, before the
                                                                    // null check can run.
                                                                    id = R.id.finish_ticket;
                                                                    Button finishTicket = rootView.findViewById(id);
                                                                    if (finishTicket != null) {
                                                                        id = R.id.guestC_text;
                                                                        EditText guestCText = rootView.findViewById(id);
                                                                        if (guestCText != null) {
                                                                            // R.id.layout is looked up like any other ID and
                                                                            // must resolve to a LinearLayout. A RelativeLayout
                                                                            // carrying this ID would fail the assignment.
                                                                            id = R.id.layout;
                                                                            LinearLayout layout = rootView.findViewById(id);
                                                                            if (layout != null) {
                                                                                id = R.id.layoutAddress1;
                                                                                LinearLayout layoutAddress1 = rootView.findViewById(id);
                                                                                if (layoutAddress1 != null) {
                                                                                    id = R.id.layoutAddress2;
                                                                                    LinearLayout layoutAddress2 = rootView.findViewById(id);
                                                                                    if (layoutAddress2 != null) {
                                                                                        id = R.id.layoutCity;
                                                                                        LinearLayout layoutCity = rootView.findViewById(id);
                                                                                        if (layoutCity != null) {
                                                                                            id = R.id.layoutClient;
                                                                                            LinearLayout layoutClient = rootView.findViewById(id);
                                                                                            if (layoutClient != null) {
                                                                                                id = R.id.layoutClientLastName;
                                                                                                LinearLayout layoutClientLastName = rootView.findViewById(id);
                                                                                                if (layoutClientLastName != null) {
                                                                                                    id = R.id.layoutDistance;
                                                                                                    LinearLayout layoutDistance = rootView.findViewById(id);
                                                                                                    if (layoutDistance != null) {
                                                                                                        id = R.id.layoutEmail;
                                                                                                        LinearLayout layoutEmail = rootView.findViewById(id);
                                                                                                        if (layoutEmail != null) {
                                                                                                            id = R.id.layoutGuest;
                                                                                                            LinearLayout layoutGuest = rootView.findViewById(id);
                                                                                                            if (layoutGuest != null) {
                                                                                                                id = R.id.layoutName;
                                                                                                                LinearLayout layoutName = rootView.findViewById(id);
                                                                                                                if (layoutName != null) {
                                                                                                                    id = R.id.layoutPhone;
                                                                                                                    LinearLayout layoutPhone = rootView.findViewById(id);
                                                                                                                    if (layoutPhone != null) {
                                                                                                                        id = R.id.layoutRevenueSpinner;
                                                                                                                        LinearLayout layoutRevenueSpinner = rootView.findViewById(id);
                                                                                                                        if (layoutRevenueSpinner != null) {
                                                                                                                            id = R.id.layoutSearch;
                                                                                                                            LinearLayout layoutSearch = rootView.findViewById(id);
                                                                                                                            if (layoutSearch != null) {
                                                                                                                                id = R.id.layoutTableSpinner;
                                                                                                                                LinearLayout layoutTableSpinner = rootView.findViewById(id);
                                                                                                                                if (layoutTableSpinner != null) {
                                                                                                                                    id = R.id.layoutTime;
                                                                                                                                    LinearLayout layoutTime = rootView.findViewById(id);
                                                                                                                                    if (layoutTime != null) {
                                                                                                                                        id = R.id.layoutTitle;
                                                                                                                                        LinearLayout layoutTitle = rootView.findViewById(id);
                                                                                                                                        if (layoutTitle != null) {
                                                                                                                                            id = R.id.layoutTravelTime;
                                                                                                                                            LinearLayout layoutTravelTime = rootView.findViewById(id);
                                                                                                                                            if (layoutTravelTime != null) {
                                                                                                                                                id = R.id.layoutZipCode;
                                                                                                                                                LinearLayout layoutZipCode = rootView.findViewById(id);
                                                                                                                                                if (layoutZipCode != null) {
                                                                                                                                                    id = R.id.listClients;
                                                                                                                                                    // The lookup succeeds only if the view under
                                                                                                                                                    // R.id.listClients is the androidx RecyclerView
                                                                                                                                                    // class, as the field declares.
                                                                                                                                                    RecyclerView listClients = rootView.findViewById(id);
                                                                                                                                                    if (listClients != null) {
                                                                                                                                                        id = R.id.name_text;
                                                                                                                                                        EditText nameText = rootView.findViewById(id);
                                                                                                                                                        if (nameText != null) {
                                                                                                                                                            id = R.id.orderGroup;
                                                                                                                                                            RadioGroup orderGroup = rootView.findViewById(id);
                                                                                                                                                            if (orderGroup != null) {
                                                                                                                                                                id = R.id.revenue_spinner;
                                                                                                                                                                Spinner revenueSpinner = rootView.findViewById(id);
                                                                                                                                                                if (revenueSpinner != null) {
                                                                                                                                                                    id = R.id.scrollView;
                                                                                                                                                                    ScrollView scrollView = rootView.findViewById(id);
                                                                                                                                                                    if (scrollView != null) {
                                                                                                                                                                        id = R.id.server;
                                                                                                                                                                        TextView server = rootView.findViewById(id);
                                                                                                                                                                        if (server != null) {
                                                                                                                                                                            id = R.id.table_spinner;
                                                                                                                                                                            Spinner tableSpinner = rootView.findViewById(id);
                                                                                                                                                                            if (tableSpinner != null) {
                                                                                                                                                                                id = R.id.title;
                                                                                                                                                                                TextView title = rootView.findViewById(id);
                                                                                                                                                                                if (title != null) {
                                                                                                                                                                                    id = R.id.txtDistance;
                                                                                                                                                                                    EditText txtDistance = rootView.findViewById(id);
                                                                                                                                                                                    if (txtDistance != null) {
                                                                                                                                                                                        id = R.id.txtEstimatedTravel;
                                                                                                                                                                                        EditText txtEstimatedTravel = rootView.findViewById(id);
                                                                                                                                                                                        if (txtEstimatedTravel != null) {
                                                                                                                                                                                            id = R.id.txtTable;
                                                                                                                                                                                            TextView txtTable = rootView.findViewById(id);
                                                                                                                                                                                            if (txtTable != null) {
                                                                                                                                                                                                id = R.id.txtTableHeader;
                                                                                                                                                                                                TextView txtTableHeader = rootView.findViewById(id);
                                                                                                                                                                                                if (txtTableHeader != null) {
                                                                                                                                                                                                    // This is the final lookup. Reaching the body of its
                                                                                                                                                                                                    // null check means all 47 views were found.
                                                                                                                                                                                                    id = R.id.txtTime;
                                                                                                                                                                                                    TextView txtTime = rootView.findViewById(id);
                                                                                                                                                                                                    if (txtTime != null) {
                                                                                                                                                                                                        // The RelativeLayout cast is the only check on the
                                                                                                                                                                                                        // root's own type, and it runs after every ID lookup
                                                                                                                                                                                                        // has passed. The arguments must follow the
                                                                                                                                                                                                        // constructor's parameter order exactly.
                                                                                                                                                                                                        return new NewTicketDisplayBinding((RelativeLayout) rootView, btnDelivery, btnFast, btnSearch, btnTable, btnTogo, edtAcountRoom, edtAddress1, edtAddress2, edtCity, edtClient, edtClientLastName, edtEmail, edtPhone, edtZip, finishTicket, guestCText, layout, layoutAddress1, layoutAddress2, layoutCity, layoutClient, layoutClientLastName, layoutDistance, layoutEmail, layoutGuest, layoutName, layoutPhone, layoutRevenueSpinner, layoutSearch, layoutTableSpinner, layoutTime, layoutTitle, layoutTravelTime, layoutZipCode, listClients, nameText, orderGroup, revenueSpinner, scrollView, server, tableSpinner, title, txtDistance, txtEstimatedTravel, txtTable, txtTableHeader, txtTime);
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. id still holds that lookup's ID, and
        // getResourceName turns it into a package:type/entry string, so the message shows the name
        // used in the layout instead of a number.
        String name = rootView.getResources().getResourceName(id);
        // Throwing here makes a broken layout fail at bind time rather than later when a field is
        // used. Only the first missing ID is reported, so after adding it the next missing one may
        // surface on the next run.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
