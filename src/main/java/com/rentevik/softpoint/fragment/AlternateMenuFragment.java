/*
 * Shows a non-cancelable dialog listing the menus available at the location's current day and time
 * in a three-column grid, with the given selection marked. The constructor copies the menus,
 * filterMenus drops those not available now, and AlternateMenuAdapter tracks which ones the user
 * selects. When Done is pressed, the adapter's selection is joined with commas. If that string
 * differs from the one passed in, it is sent as message 0 to the callback handler. Touches
 * anywhere on the dialog window also send message 0 to the interaction handler passed to the
 * constructor.
 */
package com.rentevik.softpoint.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.adapters.AlternateMenuAdapter;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.pojo.menu.MenusPojo;
import com.rentevik.softpoint.widget.SpacesItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class AlternateMenuFragment extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.listMenu)
    RecyclerView listMenu;
    @BindView(R.id.btnDone)
    Button btnDone;
    @BindView(R.id.action_layout)
    LinearLayout actionLayout;

    private Handler mDialogInteractionHandler, callback;
    private String mCurrentMenus;
    private List<MenusPojo> mAllMenus;
    private String TAG = AlternateMenuFragment.class.getSimpleName();
    private SessionManager sm;

    private AlternateMenuAdapter alternateMenuAdapter;

    public AlternateMenuFragment(Handler handler, String currentMenu, List<MenusPojo> mMenus) {
        mDialogInteractionHandler = handler;
        mCurrentMenus = currentMenu;
        // Copied into a new list so the removals in filterMenus do not change the caller's list.
        mAllMenus = new ArrayList<>(mMenus);
    }

    /**
     * Used by the framework when it re-creates the dialog; the handlers, menus and current
     * selection are then unset, so the dialog closes and the user opens it again.
     */
    public AlternateMenuFragment() {
    }

    /**
     * Must be set before Done is pressed with a changed selection, since onClick sends to it
     * without a null check.
     */
    public void setCallback(Handler callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Null only when the framework recreated the dialog through the no-argument constructor;
        // returning no view then closes it.
        if (mAllMenus == null) {
            dismiss();
            return null;
        }

        View view = inflater.inflate(R.layout.dialog_alternate_menu, container, false);

        ButterKnife.bind(this, view);

        // Back presses and outside touches do not close the dialog; only Done or a tap on the
        // action layout does, and the action layout closes without reporting the selection.
        setCancelable(false);

        sm = SessionManager.getInstance(getContext());

        // Filtering runs before the adapter is built, so the grid only ever shows the filtered
        // list.
        filterMenus();

        alternateMenuAdapter = new AlternateMenuAdapter(getContext(), mAllMenus, mCurrentMenus, sm.getDefaultMenu());


        listMenu.setLayoutManager(new GridLayoutManager(getContext(), 3));
        int spacing = Utils.dpToPx(getContext(), 10);
        listMenu.addItemDecoration(new SpacesItemDecoration(spacing));
        listMenu.setAdapter(alternateMenuAdapter);

        actionLayout.setOnClickListener(clicked ->dismiss());
        btnDone.setOnClickListener(this);

        return view;
    }

    private void filterMenus() {
        String locationDateTime = sm.getLocationDateTime();
        // Expects the location time as a 'yyyy-MM-dd' date and a time separated by a space; with
        // no space the second split throws ArrayIndexOutOfBoundsException.
        String date = locationDateTime.split(" ")[0];
        String time = locationDateTime.split(" ")[1];

        String day = "";

        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date dd = formatter.parse(date);
            // EEEE with Locale.US gives the full English weekday, for example 'Friday'; if parsing
            // fails, day stays empty.
            formatter = new SimpleDateFormat("EEEE", Locale.US);
            day = formatter.format(dd);
        } catch (Exception ex) {
            Timber.tag("TimeDebug").d(ex.fillInStackTrace(), ex.getMessage());
        }

        // Drop menus that are not available on the location's current day and time
        List<MenusPojo> rmMenuLst;

        // Walks the shared Utils.mMenuList rather than the copied list, so matching entries can be
        // removed from mAllMenus without changing the list being iterated.
        for (MenusPojo mnu : Utils.mMenuList) {


            String availableDays = mnu.getAvailable_dow();


            boolean match_tme = Utils.isInTimeFrame(time, mnu.getStarttime(), mnu.getEndtime());

            String menuDay = Utils.decrementDowAfterMidnight(day, time, mnu.getStarttime(), mnu.getEndtime());

            // The day check is a case-insensitive substring test, so available days
            // 'Monday,Friday' keep a menu on 'friday'; a menu is also dropped when the time falls
            // outside its start and end.
            if (!availableDays.toLowerCase().contains(menuDay.toLowerCase()) || !match_tme) {

                // Every entry with the same id is collected first and removed afterwards, so all
                // duplicates of one menu are dropped.
                rmMenuLst = new ArrayList<>();

                for (MenusPojo tmp : mAllMenus) {

                    if (tmp.getId().equals(mnu.getId())) {
                        rmMenuLst.add(tmp);
                    }

                }

                for (MenusPojo rm : rmMenuLst) {
                    mAllMenus.remove(rm);

                }
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Returning false lets the touch go on to the dialog's views; the handler is only
        // notified.
        getDialog().getWindow().getDecorView().setOnTouchListener((v, event) -> {
            mDialogInteractionHandler.sendEmptyMessage(0);
            return false;
        });

        DisplayMetrics metrics = new DisplayMetrics();
        getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        float density = metrics.density;
        // In landscape with a smallest width of at least 600 dp, the dialog takes 8/10 of the
        // activity's screen width, for example 1920 / 10 * 8 = 1536 px; smaller landscape and
        // square screens keep the default window size, and portrait uses a fixed 700 px.
        if (screenWidth > screenHeight) {
            float smallestWidth = Math.min(screenWidth / density, screenHeight / density);
            if (smallestWidth >= 720) {
                getDialog().getWindow().setLayout(((MenuActivity) getActivity()).getScreenWidth() / 10 * 8, ViewGroup.LayoutParams.WRAP_CONTENT);
             } else if (smallestWidth >= 600) {
                getDialog().getWindow().setLayout(((MenuActivity) getActivity()).getScreenWidth() / 10 * 8, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else if (screenHeight > screenWidth) {

            getDialog().getWindow().setLayout(700, ViewGroup.LayoutParams.WRAP_CONTENT);


        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnDone:
                // Comparing the comma-joined string with the original means no message is sent
                // when the selection string is unchanged.
                String sCurrentMenus = TextUtils.join(",", alternateMenuAdapter.getCurrentMenu());
                if (!mCurrentMenus.equals(sCurrentMenus)) {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = sCurrentMenus;
                    callback.sendMessage(message);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
