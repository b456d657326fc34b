/*
 * Shows a dialog for choosing how the order in MenuActivity is displayed: by table, by seat, or
 * split evenly between 2 and the guest count. init reads the activity's isTableView, isSeatView,
 * splitBy, guestCount and percentageCover to highlight the current choice. Its click handlers
 * write those fields back, close the dialog and call updateDisplayType. The Table and Seat
 * handlers, and the split buttons made when the percentage option is clicked, also save the chosen
 * type in the activity's preferences. Split buttons are built at run time, five per row. onResume
 * sizes the window and reports touches to the optional handler.
 */
package com.rentevik.softpoint.fragment;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.common.Utils;

import timber.log.Timber;

public class TicketOptionsFragment extends DialogFragment {

    private Handler mDialogInteractionHandler;
    /**
     * Tag for the Timber log line written when a split button is picked.
     */
    private String TAG = TicketOptionsFragment.class.getSimpleName();

    /**
     * The handler receives an empty message with what 0 on every touch of the dialog window; when
     * it is null, touches are not reported.
     */
    public TicketOptionsFragment(Handler handler) {
        mDialogInteractionHandler = handler;
    }

    /**
     * Used when the system re-creates the dialog; no handler is notified of touches then.
     */
    public TicketOptionsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the title bar before the layout is inflated and returned as the dialog's
        // content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.dialog_ticket_options, container, false);
        init(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning false lets every touch continue to the window's normal handling after the
        // handler is notified.
        getDialog().getWindow().getDecorView().setOnTouchListener((view, event) -> {
            //tell the dialog interaction handler that the user has touched the dialog
            if (mDialogInteractionHandler != null) {
                mDialogInteractionHandler.sendEmptyMessage(0);
            }
            return false;
        });

        DisplayMetrics metrics = new DisplayMetrics();
        getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int deviceWidth = metrics.widthPixels;
        // Integer division runs before the multiply. For example, a width of 1080 px gives 1080 /
        // 100 = 10, then 10 * 90 = 900 px.
        getDialog().getWindow().setLayout((int) ((deviceWidth / 100) * 90), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void init(View rootView) {

        // This width is used only to size the split buttons in the restore branch further down.
        DisplayMetrics metrics = new DisplayMetrics();
        getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int deviceWidth = metrics.widthPixels;

        Button btnTable = rootView.findViewById(R.id.btnTable);
        Button btnSeat = rootView.findViewById(R.id.btnSeat);
        Button btnPercentage = rootView.findViewById(R.id.btnPercentage);

        // Table starts highlighted. The restore blocks at the end of init may replace this
        // selection.
        btnTable.setSelected(true);
        btnTable.setTextColor(Color.WHITE);

        LinearLayout layoutPercentage = rootView.findViewById(R.id.layoutPercentage);

        // guestCount is a string and is parsed again at every check, so a non-numeric value throws
        // NumberFormatException. With one guest the percentage option is disabled, because split
        // counts start at 2.
        if(getMenuActivity().guestCount != null) {
            if(Integer.parseInt(getMenuActivity().guestCount) == 1) {
                btnPercentage.setEnabled(false);
                btnPercentage.setTextColor(getResources().getColor(R.color.light_gray));
            }
        }

        btnTable.setOnClickListener(v -> {

            // commit writes the preference synchronously, so the choice is stored before the
            // dialog closes.
            SharedPreferences.Editor prefsEditor = getMenuActivity().displayTypePrefs.edit();
            prefsEditor.putString(getMenuActivity().displayTypeKey, "Table");
            prefsEditor.commit();

            btnTable.setSelected(true);
            btnSeat.setSelected(false);
            btnPercentage.setSelected(false);

            btnTable.setTextColor(Color.WHITE);
            btnSeat.setTextColor(Color.BLACK);

            if(getMenuActivity().guestCount != null) {
                if(Integer.parseInt(getMenuActivity().guestCount) == 1) {
                    btnPercentage.setEnabled(false);
                    btnPercentage.setTextColor(getResources().getColor(R.color.light_gray));
                }
            }

            // Every Table click closes the dialog. updateDisplayType runs only when the activity
            // was not already in table view, and splitBy is reset to -1 at that point.
            dismiss();
            layoutPercentage.setVisibility(View.GONE);

            if(!getMenuActivity().isTableView) {
                dismiss();
                getMenuActivity().isTableView = true;
                getMenuActivity().isSeatView = false;
                getMenuActivity().splitBy = -1;
                getMenuActivity().updateDisplayType();
            }

            getMenuActivity().isTableView = true;
        });
        btnSeat.setOnClickListener(v -> {

            SharedPreferences.Editor prefsEditor = getMenuActivity().displayTypePrefs.edit();
            prefsEditor.putString(getMenuActivity().displayTypeKey, "Seat");
            prefsEditor.commit();

            btnTable.setSelected(false);
            btnSeat.setSelected(true);
            btnPercentage.setSelected(false);

            btnTable.setTextColor(Color.BLACK);
            btnSeat.setTextColor(Color.WHITE);

            if(getMenuActivity().guestCount != null) {
                if(Integer.parseInt(getMenuActivity().guestCount) == 1) {
                    btnPercentage.setEnabled(false);
                    btnPercentage.setTextColor(getResources().getColor(R.color.light_gray));
                }
            }

            layoutPercentage.setVisibility(View.GONE);

            // Unlike Table, a Seat click closes the dialog only when the mode actually changes.
            // canSplitToNewTickets is set to true on every Seat click.
            if(!getMenuActivity().isSeatView) {
                dismiss();
                getMenuActivity().isSeatView = true;
                getMenuActivity().isTableView = false;
                getMenuActivity().splitBy = -1;
                getMenuActivity().updateDisplayType();
            }

            getMenuActivity().isSeatView = true;
            getMenuActivity().canSplitToNewTickets = true;
        });
        // This click neither saves a type nor closes the dialog. It only shows the split grid;
        // "Percentage" is saved once a split button made here is picked.
        btnPercentage.setOnClickListener(v -> {

            btnTable.setSelected(false);
            btnSeat.setSelected(false);
            btnPercentage.setSelected(true);

            btnTable.setTextColor(Color.BLACK);
            btnSeat.setTextColor(Color.BLACK);
            btnPercentage.setTextColor(Color.WHITE);

            layoutPercentage.setVisibility(View.VISIBLE);
            //Split by logic
            if (layoutPercentage.getChildCount() == 0 && getMenuActivity().guestCount != null) {
                LinearLayout newLayout = null;
                // A new row starts at i = 2, 7, 12 and so on. With guestCount 8, the rows hold
                // Split by 2–6 and 7–8.
                for (int i = 2; i <= Integer.parseInt(getMenuActivity().guestCount); i++) {
                    if ((i - 2) % 5 == 0) {//check if there needs to be a new row
                        newLayout = new LinearLayout(getContext());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.bottomMargin = Utils.dpToPx(getContext(), 8);
                        newLayout.setLayoutParams(params);
                        newLayout.setOrientation(LinearLayout.HORIZONTAL);
                        layoutPercentage.addView(newLayout);
                    }

                    Button button = new Button(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.rightMargin = Utils.dpToPx(getContext(), 8);
                    button.setLayoutParams(params);
                    button.setBackgroundResource(R.drawable.split_buttons);
                    button.setTextColor(Color.BLACK);
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    button.setText(getString(R.string.msg_split_by) + " " + i);
                    // The tag keeps the split count as text, which the click handler parses back.
                    button.setTag(i + "");

                    // newLayout is never null here, because the first pass (i = 2) always creates
                    // a row.
                    newLayout.addView(button);
                    button.setOnClickListener(v2 -> {

                        SharedPreferences.Editor prefsEditor = getMenuActivity().displayTypePrefs.edit();
                        prefsEditor.putString(getMenuActivity().displayTypeKey, "Percentage");
                        prefsEditor.commit();

                        // These casts rely on every child being a row that holds only Buttons,
                        // which the loop above ensures.
                        for(int i1 = 0; i1 < layoutPercentage.getChildCount(); i1++) {
                            LinearLayout buttonLayout = (LinearLayout) layoutPercentage.getChildAt(i1);
                            for(int i2 = 0; i2 < buttonLayout.getChildCount(); i2++) {
                                Button refreshButton = (Button) buttonLayout.getChildAt(i2);
                                refreshButton.setSelected(false);
                                refreshButton.setTextColor(Color.BLACK);
                            }
                        }

                        button.setSelected(true);
                        button.setTextColor(Color.WHITE);

                        Timber.tag(TAG).v("!!! Percent " + getMenuActivity().splitBy + " " + button.getTag());
                        // Only a different count changes state. It clears the table and seat
                        // flags, stores splitBy, empties percentageCover, disables splitting to
                        // new tickets, closes the dialog and redraws. Picking the current count
                        // again just re-highlights it and leaves the dialog open.
                        if (getMenuActivity().splitBy != Integer.parseInt(button.getTag().toString())) {
                            getMenuActivity().isTableView = false;
                            getMenuActivity().isSeatView = false;
                            getMenuActivity().splitBy = Integer.parseInt(button.getTag().toString());
                            getMenuActivity().percentageCover = "";
                            getMenuActivity().canSplitToNewTickets = false;
                            dismiss();
                            getMenuActivity().updateDisplayType();
                        }
                    });
                }
            }
        });

        // The activity's saved state selects the highlighted option. If several flags are set, a
        // later block overrides an earlier one, and an active split wins last.
        if(getMenuActivity().isTableView) {
            btnTable.setSelected(true);
            btnSeat.setSelected(false);
            btnPercentage.setSelected(false);

            btnTable.setTextColor(Color.WHITE);
            btnSeat.setTextColor(Color.BLACK);

            if(getMenuActivity().guestCount != null) {
                if(Integer.parseInt(getMenuActivity().guestCount) == 1) {
                    btnPercentage.setEnabled(false);
                    btnPercentage.setTextColor(getResources().getColor(R.color.light_gray));
                }
            }

            layoutPercentage.setVisibility(View.GONE);
        }

        if(getMenuActivity().isSeatView) {
            btnTable.setSelected(false);
            btnSeat.setSelected(true);
            btnPercentage.setSelected(false);

            btnTable.setTextColor(Color.BLACK);
            btnSeat.setTextColor(Color.WHITE);

            if(getMenuActivity().guestCount != null) {
                if(Integer.parseInt(getMenuActivity().guestCount) == 1) {
                    btnPercentage.setEnabled(false);
                    btnPercentage.setTextColor(getResources().getColor(R.color.light_gray));
                }
            }

            layoutPercentage.setVisibility(View.GONE);
        }

        // -1 in splitBy means no split is active.
        if(getMenuActivity().splitBy != -1) {
            btnTable.setSelected(false);
            btnSeat.setSelected(false);
            btnPercentage.setSelected(true);

            btnTable.setTextColor(Color.BLACK);
            btnSeat.setTextColor(Color.BLACK);
            btnPercentage.setTextColor(Color.WHITE);

            layoutPercentage.setVisibility(View.VISIBLE);
            //Split by logic
            if (getMenuActivity().guestCount != null) {
                // A splitBy of 0 with a stored cover is turned into a count by truncating 1 /
                // cover. For example, 0.25 gives 4, and 0.3 gives 3.33, which becomes 3.
                if(getMenuActivity().splitBy == 0) {
                    if(!TextUtils.isEmpty(getMenuActivity().percentageCover)){
                        if(getMenuActivity().splitBy == 0) {
                            double percentCover = Utils.parseDouble(getMenuActivity().percentageCover);
                            getMenuActivity().splitBy = (int) (1 / percentCover);
                        }
                    }
                }

                // No childCount check is needed, because the layout was just inflated. Each button
                // is (deviceWidth / 20) * 3 wide with weight 1; for 1080 px that is 54 * 3 = 162
                // px.
                LinearLayout newLayout = null;
                for (int i = 2; i <= Integer.parseInt(getMenuActivity().guestCount); i++) {
                    if ((i - 2) % 5 == 0) {//check if there needs to be a new row
                        newLayout = new LinearLayout(getContext());
                        LinearLayout.LayoutParams params =
                                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.bottomMargin = Utils.dpToPx(getContext(), 8);
                        newLayout.setLayoutParams(params);
                        newLayout.setOrientation(LinearLayout.HORIZONTAL);
                        layoutPercentage.addView(newLayout);
                    }

                    Button button = new Button(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((deviceWidth / 20) * 3, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                    params.rightMargin = Utils.dpToPx(getContext(), 8);
                    button.setLayoutParams(params);
                    button.setBackgroundResource(R.drawable.split_buttons);
                    button.setTextColor(Color.BLACK);
                    button.setText(getString(R.string.msg_split_by) + " " + i);
                    button.setTag(i + "");
                    button.setMaxLines(1);

                    // Highlights the button that matches the active split.
                    if (getMenuActivity().splitBy == i) {
                        button.setTextColor(Color.WHITE);
                        button.setSelected(true);
                    }

                    newLayout.addView(button);
                    button.setOnClickListener(v2 -> {

                        for(int i1 = 0; i1 < layoutPercentage.getChildCount(); i1++) {
                            LinearLayout buttonLayout = (LinearLayout) layoutPercentage.getChildAt(i1);
                            for(int i2 = 0; i2 < buttonLayout.getChildCount(); i2++) {
                                Button refreshButton = (Button) buttonLayout.getChildAt(i2);
                                refreshButton.setSelected(false);
                                refreshButton.setTextColor(Color.BLACK);
                            }
                        }

                        button.setSelected(true);
                        button.setTextColor(Color.WHITE);

                        // Unlike the handler built on a percentage click, this one neither saves
                        // "Percentage" to preferences nor changes canSplitToNewTickets.
                        if (getMenuActivity().splitBy != Integer.parseInt(button.getTag().toString())) {
                            getMenuActivity().isTableView = false;
                            getMenuActivity().isSeatView = false;
                            getMenuActivity().splitBy = Integer.parseInt(button.getTag().toString());
                            getMenuActivity().percentageCover = "";
                            dismiss();
                            getMenuActivity().updateDisplayType();
                        }
                    });
                }
            }
        }
    }

    /**
     * Assumes the dialog's context is a MenuActivity; any other host makes this cast throw
     * ClassCastException.
     */
    private MenuActivity getMenuActivity() {
        return ((MenuActivity) getContext());
    }
}
