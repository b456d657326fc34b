/*
 * Shows a dialog that draws the tables of one floor as tappable buttons over a floor-plan image.
 * newInstance picks the first floor id, and onCreateView calls showTableLayout, which builds the
 * request URL from session values and runs TableLayoutTask. The task's doInBackground fetches the
 * JSON, fills tableList and tableImageSet, and returns the background image URL. onPostExecute
 * loads that image with Glide and then, whether the load succeeds or fails, places one button per
 * table, positioned by percentages of the image view. Tapping a button opens a ticket through
 * MenuActivity, after a confirmation for tables whose colour is "red". onResume sizes the dialog
 * window from the display's orientation and smallest width.
 */
package com.rentevik.softpoint.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.activity.MainActivity;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Table;
import com.rentevik.softpoint.common.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Dialog fragment holding one floor's table map; its fields are shared between the UI thread and
 * the background task.
 */
public class TableLayoutMenuFragment extends DialogFragment {
    static final String TAG = TableLayoutFragment.class.getSimpleName();

    /**
     * Section id read from the "id" argument; it is sent as the section_id query value and used to
     * look up the floor name.
     */
    String id;
    /**
     * Static, so it is shared by every instance. newInstance clears it and refills it on each
     * call.
     */
    static ArrayList<String> floorslist = new ArrayList<>();

    /**
     * Buttons currently attached to tableLayoutChild. Each redraw removes these views and clears
     * the list first, so repeated loads do not stack duplicate buttons.
     */
    ArrayList<Button> tableButtonList = new ArrayList<>();
    /**
     * Written by doInBackground on a worker thread and read by the UI-thread callbacks that
     * onPostExecute starts; AsyncTask runs onPostExecute only after doInBackground returns.
     */
    ArrayList<Table> tableList = new ArrayList<>();

    /**
     * Maps each table image URL to itself, plus the key "background" to the floor image URL. It
     * belongs to the instance and is never cleared, so entries from earlier tasks stay.
     */
    HashMap<String, String> tableImageSet = new HashMap<>();
    boolean funnyTables = false;

    TableLayoutTask tableLayoutTask;
    SessionManager sm;

    ImageView mTableView;
    TextView txtLayoutInfo, txtLayoutName;
    ProgressBar tableProgressBar;
    RelativeLayout tableLayoutChild;
    /**
     * Toggle read by showTableLayout: true while a layout request is active or drawn.
     */
    private boolean tableLayoutShowing = false;
    Handler reload;
    /**
     * Handler used to delay button placement until the image view has been given its new content.
     */
    Handler uiLoad;

    /**
     * Parses the floors JSON array and passes the first entry of the shared list as the "id"
     * argument. The list is cleared first, so earlier calls do not affect the chosen floor.
     * If the list is still empty, for example because the JSON failed to parse or lists no floor,
     * the id is empty and the dialog draws no floor.
     */
    public static TableLayoutMenuFragment newInstance(String floors) {

        floorslist.clear();
        try {
            // A null or non-array string throws here, so the catch leaves the list empty and the
            // id becomes empty.
            JSONArray floors_ = new JSONArray(floors);
            int i = 0;
            while (floors_.length() > i) {
                JSONObject floor = floors_.getJSONObject(i);
                // getString throws if a floor has no "id"; the loop then stops, and ids already
                // added stay in the list.
                floorslist.add(floor.getString("id"));
                i++;
            }
        } catch (JSONException ex) {
        }

        TableLayoutMenuFragment frag = new TableLayoutMenuFragment();
        Bundle args = new Bundle();
        args.putString("id", floorslist.isEmpty() ? "" : floorslist.get(0));
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments Bundle that newInstance sets; a fragment built any other way has
        // no arguments here.
        id = getArguments().getString("id");
        sm = SoftPointApplication.getSessionManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_fragment_table_layout, container, false);
        txtLayoutInfo = rootView.findViewById(R.id.txtLayoutInfo);
        mTableView = rootView.findViewById(R.id.tableView);
        tableLayoutChild = rootView.findViewById(R.id.tableLayoutChild);
        tableProgressBar = rootView.findViewById(R.id.table_progress);
        txtLayoutName = rootView.findViewById(R.id.txtLayoutName);
        // The fetch starts as soon as the view exists, so the view fields above must be bound
        // before this call.
        showTableLayout();
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (tableLayoutTask != null) {
            // cancel(true) interrupts the worker and makes AsyncTask skip onPostExecute, so no
            // callback touches the views of a destroyed fragment.
            tableLayoutTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the real display size in pixels; density converts it to dp below.
        getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;
        float density = dm.density;

        System.out.println(">>>>>>>>>>density is " + dm.density + " " + width + " " + height);

        // Only landscape and portrait are handled; on a square display neither branch runs and the
        // window keeps its default size.
        if (width > height) {
            // is Landscape
            float minSw = Math.min(width / density, height / density);
            if (minSw >= 720) {
                // 80% of the screen width; the integer division runs first, so a width of 1925
                // gives 192 * 8 = 1536 px. Landscape below 600 dp leaves the layout unchanged.
                getDialog().getWindow().setLayout(MainActivity.getScreenWidth() / 10 * 8, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else if (minSw >= 600) {
                getDialog().getWindow().setLayout(MainActivity.getScreenWidth() / 10 * 8, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else if (height > width) {
            // is Portrait
            getDialog().getWindow().setLayout(700, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void showTableLayout() {
        // The progress bar is shown on both paths; only the button-placing callbacks hide it
        // again.
        tableProgressBar.setVisibility(View.VISIBLE);
        // Alternates between starting a load and tearing it down. In the shown code it is called
        // only from onCreateView, so the first branch is the one that runs.
        if (!tableLayoutShowing) {
            tableLayoutShowing = true;
            // Cancels any earlier task so two tasks cannot fill tableList at the same time.
            if (tableLayoutTask != null) {
                tableLayoutTask.cancel(true);
            }
            String getTableLayoutUrl = getTableLayoutInfoUrl(id);
            // The floor name is derived from the same URL, from the text after "section_id=".
            showLayoutName(getTableLayoutUrl);
            tableLayoutTask = new TableLayoutTask();
            // The task takes the URL as its only parameter and reads it as params[0].
            tableLayoutTask.execute(getTableLayoutUrl);
        } else {
            tableLayoutShowing = false;
            // Tear-down path: drops the drawn buttons and cancels the task. This assumes a task
            // was started earlier; otherwise tableLayoutTask is null.
            for (Button child : tableButtonList) {
                tableLayoutChild.removeView(child);
            }
            tableButtonList.clear();
            tableLayoutTask.cancel(true);
        }
    }

    private String getTableLayoutInfoUrl(String id) {
        // Session token, location id, employee id and section id are appended as they are.
        // section_id is the last parameter, and showLayoutName depends on that to recover the id.
        String url = "https://lb.cloud-host.example:2351/APIAPPS/App/v061/get_table_layout.php?token=" + sm.getAPIToken() +
                "&location_id=" + sm.getLocationId() +
                "&employee_id=" + sm.getEmployeeId() +
                "&section_id=" + id;
        return url;
    }

    /**
     * Blocking HTTP GET that is run only from doInBackground. It returns the parsed object, or
     * null when the URL is malformed, the connection or read fails, or the body is not a JSON
     * object.
     */
    private JSONObject getJsonFromUrl(String url) {
        Timber.tag("table_layout").d(url);
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        JSONObject jsonObj = null;

        try {
            URL tableLayoutUrl = new URL(url);
            connection = (HttpURLConnection) tableLayoutUrl.openConnection();
            connection.connect();
            InputStream opt = connection.getInputStream();
            reader = new BufferedReader(new InputStreamReader(opt));
            StringBuilder buffer = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined with "\n", so the parser sees the body with its line breaks
                // restored.
                buffer.append(line).append("\n");
            }
            String json = buffer.toString();
            try {
                jsonObj = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
                // The return inside try still runs the finally block, so the connection and reader
                // are closed on every path.
                return null;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on success and on failure; the reader is closed separately because closing it
            // can throw on its own.
            if (connection != null) {
                connection.disconnect();
            }
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return jsonObj;
    }

    /**
     * Replaces the first menu label found in a table name with the translated label at the same
     * index. Names that contain no label come back unchanged.
     */
    public String getPartialTranslation(String name) {
        // check translated label
        String[] menu_labels_en = getResources().getStringArray(R.array.menu_labels_eu);
        String[] menu_labels = getResources().getStringArray(R.array.menu_labels);
        for (int i = 0; menu_labels_en.length > i; i++) {
            // if string partly contains any menu labels translate just that
            if (name.toLowerCase().contains(menu_labels_en[i].toLowerCase())) {
                // Returns at the first matching label, so array order decides which label wins
                // when several match.
                return name.replace(menu_labels_en[i], menu_labels[i]);
            }
        }

        return name;
    }

    private void showLayoutName(String url) {

        try {
            // Keeps only the text after "section_id="; because the id is the last query value,
            // this is the section id itself.
            if (url.contains("section_id")) {
                url = url.split("section_id=")[1];
            }

            // An empty id (no floors in newInstance) hides the name label and skips the lookup.
            if (url.equalsIgnoreCase("")) {
                txtLayoutName.setVisibility(View.GONE);
                return;
            }
            // The stored floor plans are the same JSON array format that newInstance parses.
            String floors = SoftPointApplication.getSessionManager().getFloorPlans();
            // A quick substring test on the raw JSON; the exact id match below decides which
            // floor's name is used.
            if (floors != null && floors.contains(url)) {
                JSONArray floors_ = new JSONArray(floors);
                for (int i = 0; floors_.length() > i; i++) {
                    JSONObject floor_ = floors_.getJSONObject(i);
                    // Floors without a "name" are skipped. A floor without an "id" throws, and the
                    // catch then hides the label.
                    if (floor_ != null && floor_.has("name")) {
                        String floor_id = floor_.getString("id");
                        if (floor_id.equalsIgnoreCase(url)) {
                            String name = floor_.getString("name");
                            // The name is set after 500 ms on the thread that created the Handler.
                            // Every floor whose id matches schedules its own update, so the last
                            // one posted wins.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (txtLayoutName.getVisibility() == View.GONE) {
                                        txtLayoutName.setVisibility(View.VISIBLE);
                                    }
                                    txtLayoutName.setText(name);
                                }
                            }, 500);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure, including a JSON error or a missing "id", hides the label instead of
            // showing a partial name.
            txtLayoutName.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the table layout off the UI thread, then draws it. The result string is the background
     * image URL, or null when nothing could be loaded.
     */
    class TableLayoutTask extends AsyncTask<String, String, String> {
        boolean shouldQuicklyRefresh;
        boolean noBackground;

        private TableLayoutTask() {
            shouldQuicklyRefresh = false;
            // Starts true. doInBackground sets it false when the layout has no background image,
            // and onPostExecute reads it to choose its message when the result is null.
            noBackground = true;
        }

        @Override
        protected String doInBackground(String... params) {
            // Blocking network call; a null result skips parsing and the task returns null.
            JSONObject result = getJsonFromUrl(params[0]);
            if (result != null) {
                try {
                    // Checked after the network call so a cancelled task does not overwrite
                    // tableList.
                    if (isCancelled()) {
                        return null;
                    }

                    String backgroundImageUrl = "";
                    // A null or empty "image" leaves backgroundImageUrl empty and records that the
                    // layout has no background image.
                    if (result.isNull("image") || result.getString("image").equalsIgnoreCase("")) {
                        noBackground = false;
                    } else {
                        backgroundImageUrl = result.getString("image");
                    }
                    JSONArray tables = result.getJSONArray("tables");
                    // Cleared before refilling so each task yields only this response's tables. If
                    // parsing fails partway, the list keeps the tables added before the error.
                    tableList.clear();
                    for (int i = 0; i < tables.length(); i++) {
                        double width, height;

                        JSONObject tableObject = tables.getJSONObject(i);
                        // A null employee_id becomes "", which the click rule below treats as an
                        // unassigned table.
                        String employeeId = tableObject.isNull("employee_id") ? "" : tableObject.getString("employee_id");
                        // A null angle means no rotation.
                        double angle = tableObject.isNull("angle") ? 0 : tableObject.getDouble("angle");
                        String tableImageUrl = "https://devovhn0.dev-host.example/" + tableObject.getString("image_url");
                        Timber.tag("table_image").v(tableImageUrl);

                        // Empty position strings default to tx 50 and ty 0; positions are
                        // percentages of the image view, so 50 means the horizontal middle.
                        double tx = tableObject.getString("tx").equals("") ? 50 : tableObject.getDouble("tx");
                        double ty = tableObject.getString("ty").equals("") ? 0 : tableObject.getDouble("ty");
                        // Only size_x is tested for empty; when it has a value, size_y is read as
                        // a number too and throws if it is empty.
                        if (tableObject.getString("size_x").equals("")) {
                            width = 100;
                            height = 100;
                        } else {
                            width = tableObject.getDouble("size_x");
                            height = tableObject.getDouble("size_y");
                        }
                        // Sizes are stored at one third of the server value, so the default 100
                        // becomes about 33.3.
                        Table table = new Table(
                                tableObject.getString("id"),
                                getPartialTranslation(tableObject.getString("table_name")),
                                employeeId,
                                tableObject.getString("assigned_server"),
                                tx, ty, width/3, height/3, angle,
                                tableObject.getString("visualstatus_color"),
                                tableObject.getString("status"),
                                tableObject.getString("order_id"),
                                tableImageUrl,
                                tableObject.getString("overwrite_printer"),
                                tableObject.getString("overwrite_printer_from")
                        );
                        tableList.add(table);

                        // Records each distinct table image URL; the redraw code later looks
                        // images up by key in this map.
                        if (!tableImageSet.containsKey(table.getImageUrl())) {
                            tableImageSet.put(table.getImageUrl(), table.getImageUrl());
                        }
                    }

                    // If the background URL is not yet a key, it is stored under "background" and
                    // returned. Otherwise the value stored under "background" is returned. An
                    // empty URL counts as a key like any other.
                    if (!tableImageSet.containsKey(backgroundImageUrl)) {
                        tableImageSet.put("background", backgroundImageUrl);
                        return backgroundImageUrl;
                    } else {
                        return tableImageSet.get("background");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String url) {
            // A null result means the fetch, parse or cancel path ended without a URL. The flag
            // picks between a toast and the inline info text.
            if (url == null) {
                if (this.noBackground) {
                    Toast.makeText(getContext(), getString(R.string.msg_no_table_layout), Toast.LENGTH_LONG).show();
                } else {
                    txtLayoutInfo.setVisibility(View.VISIBLE);
                }
                return;
            }

            super.onPostExecute(url);
            // A URL is present, so the "no layout" info text is hidden.
            txtLayoutInfo.setVisibility(View.GONE);

            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.placeholder);
            options.error(R.drawable.placeholder);
            options.diskCacheStrategy(DiskCacheStrategy.ALL);

            // Glide.with on a destroyed activity throws, so the load is skipped and nothing is
            // drawn.
            if (getActivity().isDestroyed()) {
                Timber.tag(TAG).d("is Destroyed");
            } else {


                // The background is loaded as a Bitmap. Both callbacks below rebuild every table
                // button, differing only in background handling and button size.
                Glide.with(getActivity()).applyDefaultRequestOptions(options).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);

                        // building the layout when the image fails to load
                        getActivity().runOnUiThread(() -> {
                            // With no image, a frame drawable replaces it, and the button sizes
                            // below are not scaled to an image.
                            mTableView.setBackground(getResources().getDrawable(R.drawable.layout_frame));
                            mTableView.setImageBitmap(null);
                            // The 100 ms delay lets the view take its new content before its width
                            // and height are read. A view that has not been laid out reports 0,
                            // which would put every button at margin 0.
                            uiLoad = new Handler();
                            uiLoad.postDelayed(() -> {
                                double mTableViewWidth = mTableView.getWidth() ;
                                double mTableViewHeight = mTableView.getHeight() ;
                                Boolean fitT = false;
                                // Views narrower than 800 px switch to the shifted placement
                                // below.
                                if( mTableView.getWidth() <800) {
                                    fitT = true;
                                }
                                // One percent of the view's width and height. Example: a 1000 px
                                // wide view gives 10 px per percent, so tx 50 becomes a 500 px
                                // left margin.
                                double ratioHeightWidth = mTableViewWidth / (double) (100);
                                double ratioHeight = mTableViewHeight / (double) (100);

                                // Removes the previous buttons before adding new ones, so
                                // redrawing does not leave stale buttons on the view.
                                for (Button child : tableButtonList) {
                                    tableLayoutChild.removeView(child);
                                }
                                tableButtonList.clear();

                                int randNo = new Random().nextInt((1000 - 1) + 1);

                                // One button per parsed table, in the order the server listed
                                // them.
                                for (int i = 0; i < tableList.size(); i++) {
                                    Table table = tableList.get(i);
                                    Button tableButton = new Button(getContext());
                                    tableButton.setHapticFeedbackEnabled(true);
                                    // Tables coloured "red" ask for confirmation before opening;
                                    // after a yes, the ticket opens whoever owns the table.
                                    if (table.getColor().equalsIgnoreCase("red")) {
                                        tableButton.setOnClickListener(tv -> {
                                            tv.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                                            // The listener casts getActivity() to MenuActivity, so
                                            // this dialog must be hosted by that activity.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertStyle);
                                            builder.setTitle(getString(R.string.label_dirty_title));
                                            builder.setMessage(getString(R.string.label_dirty_message));
                                            builder.setPositiveButton(getString(R.string.label_yes), (DialogInterface dialog, int which) -> {
                                                ((MenuActivity) getActivity()).openTicket(table.getTableId(), table.getOrderId(), table.getName(), table.getOverwritePrinterTo(), table.getOverwritePrinterFrom());
                                                dialog.dismiss();
                                            });
                                            builder.setNegativeButton(getString(R.string.label_no), (DialogInterface dialog, int which) -> {
                                                dialog.dismiss();
                                            });
                                            AlertDialog dialog = builder.create();
                                            dialog.show();
                                        });
                                    } else {
                                        // Opening is refused only when all four hold: the table
                                        // belongs to another employee, the user is not a manager,
                                        // the table has an owner, and the user is not its assigned
                                        // server. Example: employee 7, non-manager, table owner 5
                                        // and server 5 is refused; with server 7 it opens.
                                        if (!table.getEmployeeId().equals(sm.getEmployeeId()) &&
                                                !sm.getManager().equalsIgnoreCase("yes") && !table.getEmployeeId().isEmpty() && !table.getAssignedServerId().equals(sm.getEmployeeId())) {
                                            tableButton.setOnClickListener(tv -> {
                                                Toast.makeText(getActivity(), getContext().getResources().getString(R.string.toast_cannot_open_table), Toast.LENGTH_SHORT).show();
                                            });
                                        } else {
                                            tableButton.setOnClickListener(tv -> {
                                                tv.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                                                ((MenuActivity) getActivity()).openTicket(table.getTableId(), table.getOrderId(), table.getName(), table.getOverwritePrinterTo(), table.getOverwritePrinterFrom());
                                            });
                                        }
                                    }

                                    tableButton.setTextColor(Color.BLACK);
                                    tableButton.setTextSize(10);
                                    tableButton.setText(table.getName());
                                    // Same options as the background load: placeholder while
                                    // loading and on error, full disk caching.
                                    RequestOptions options = new RequestOptions();
                                    options.placeholder(R.drawable.placeholder);
                                    options.error(R.drawable.placeholder);
                                    options.diskCacheStrategy(DiskCacheStrategy.ALL);
                                    if (getActivity().isDestroyed()) {
                                        Timber.tag(TAG).d("is Destroyed");
                                    } else {
                                        String tableImageUrl = table.getImageUrl();
                                        tableImageUrl = tableImageUrl.startsWith("https://devnode1.dev-host.example:2351/") ? tableImageUrl.replace("https://devnode1.dev-host.example:2351/", "https://dev-host.example/") : tableImageUrl.startsWith("https://node") ? tableImageUrl.replace(tableImageUrl.substring(0, 33), "https://prod-host.example/") : tableImageUrl;
                                        // Loads the mapped URL; a key that is not in the map
                                        // yields a null model, and the placeholder stays as the
                                        // button background.
                                        Glide.with(getActivity()).applyDefaultRequestOptions(options).asBitmap().load(tableImageSet.get(tableImageUrl)).into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap bmpOriginal, Transition<? super Bitmap> transition) {
                                                // Draws the image rotated by the table angle, in
                                                // degrees, about its centre onto a canvas of the
                                                // same size. Corners that turn past the edges are
                                                // cut off.
                                                Bitmap bmpResult = Bitmap.createBitmap(bmpOriginal.getWidth(), bmpOriginal.getHeight(), Bitmap.Config.ARGB_8888);
                                                Canvas tempCanvas = new Canvas(bmpResult);
                                                tempCanvas.rotate((float) table.getAngle(), bmpOriginal.getWidth() / 2, bmpOriginal.getHeight() / 2);
                                                tempCanvas.drawBitmap(bmpOriginal, 0, 0, null);

                                                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bmpResult);

                                                // The rotated bitmap becomes the button background
                                                // and is stretched to the button's layout size.
                                                tableButton.setBackground(bitmapDrawable);
                                            }
                                        });
                                    }

                                    if (funnyTables) {
                                        int testNo = new Random().nextInt((10000 - 1) + 1);
                                        if (randNo == 666) {
                                            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.linear_interpolator);
                                            tableButton.startAnimation(animation);
                                        } else if (testNo == 5522) {
                                            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.linear_interpolator);
                                            tableButton.startAnimation(animation);
                                        }
                                    }

                                    // Table sizes (already divided by 3) are treated as dp and
                                    // converted to pixels.
                                    int sizeX = Utils.dpToPx(getContext(), table.getSizeX());
                                    int sizeY = Utils.dpToPx(getContext(), table.getSizeY());

                                    RelativeLayout.LayoutParams tableButtonParams;

                                    // With no background image, both branches use the unscaled dp
                                    // size.
                                    if (!fitT) {
                                        tableButtonParams = new RelativeLayout.LayoutParams(sizeX, sizeY);

                                    } else {
                                        tableButtonParams = new RelativeLayout.LayoutParams(sizeX, sizeY);
                                    }

                                    // position the button relative to the image, shifted back on narrow views
                                    if (fitT) {
                                        // Narrow views shift each button back by 1.5% of the width
                                        // and 1% of the height. Example: a 700 px view gives 7 px
                                        // per percent, so tx 50 gives 350 - 10.5 = 339 after
                                        // truncation.
                                        tableButtonParams.leftMargin = (int) ((table.getX() * ratioHeightWidth) -  (ratioHeightWidth * 1.5));
                                        tableButtonParams.topMargin = (int )  ((table.getY() * ratioHeight) -( ratioHeight * 1));
                                    } else {
                                        // Wider views place the button's top-left corner at
                                        // exactly tx% and ty% of the view.
                                        tableButtonParams.leftMargin = (int) (table.getX() * ratioHeightWidth);
                                        tableButtonParams.topMargin = (int) (table.getY() * ratioHeight);
                                    }

                                    // Tracked so the next redraw or tear-down can remove it.
                                    tableButtonList.add(tableButton);
                                    tableLayoutChild.addView(tableButton, tableButtonParams);
                                }
                                // Hidden only after every button is added; the failure path gives
                                // no other feedback.
                                tableProgressBar.setVisibility(View.INVISIBLE);
                            }, 100);
                        });
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Glide calls this on the main thread. runOnUiThread then runs the block
                        // at once, before the 100 ms post below.
                        getActivity().runOnUiThread(() -> {

                            // The bitmap's own size is kept, so button sizes can be scaled to how
                            // much the image view enlarges or shrinks it.
                            double resourceHeightD = resource.getHeight();
                            double resourceWidthD = resource.getWidth();
                            mTableView.setImageBitmap(resource);
                            // Clears any frame left by an earlier failed load, so only the image
                            // shows.
                            mTableView.setBackground(null);
                            uiLoad = new Handler();
                            uiLoad.postDelayed(() -> {
                                // The fragment may have detached during the delay; without a
                                // context the buttons cannot be built.
                                if (getActivity() == null || getContext() == null) {
                                    return;
                                }
                                double mTableViewWidth = mTableView.getWidth() ;
                                double mTableViewHeight = mTableView.getHeight() ;
                                Boolean fitT = false;
                                if( mTableView.getWidth() <800) {
                                    fitT = true;
                                }
                                double ratioHeightWidth = mTableViewWidth / (double) (100);
                                double ratioHeight = mTableViewHeight / (double) (100);

                                for (Button child : tableButtonList) {
                                    tableLayoutChild.removeView(child);
                                }
                                tableButtonList.clear();

                                int randNo = new Random().nextInt((1000 - 1) + 1);

                                for (int i = 0; i < tableList.size(); i++) {
                                    Table table = tableList.get(i);
                                    Button tableButton = new Button(getContext());
                                    tableButton.setHapticFeedbackEnabled(true);
                                    if (table.getColor().equalsIgnoreCase("red")) {
                                        tableButton.setOnClickListener(tv -> {
                                            tv.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                                            // Uses getContext() where the failure path uses
                                            // getActivity(); both give the hosting activity while
                                            // attached.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertStyle);
                                            builder.setTitle(getString(R.string.label_dirty_title));
                                            builder.setMessage(getString(R.string.label_dirty_message));
                                            builder.setPositiveButton(getString(R.string.label_yes), (DialogInterface dialog, int which) -> {
                                                ((MenuActivity) getActivity()).openTicket(table.getTableId(), table.getOrderId(), table.getName(), table.getOverwritePrinterTo(), table.getOverwritePrinterFrom());
                                                dialog.dismiss();
                                            });
                                            builder.setNegativeButton(getString(R.string.label_no), (DialogInterface dialog, int which) -> {
                                                dialog.dismiss();
                                            });
                                            AlertDialog dialog = builder.create();
                                            dialog.show();
                                        });
                                    } else {
                                        if (!table.getEmployeeId().equals(sm.getEmployeeId()) &&
                                                !sm.getManager().equalsIgnoreCase("yes") && !table.getEmployeeId().isEmpty() && !table.getAssignedServerId().equals(sm.getEmployeeId())) {
                                            tableButton.setOnClickListener(tv -> {
                                                Toast.makeText(getActivity(), getResources().getString(R.string.toast_cannot_open_table), Toast.LENGTH_SHORT).show();
                                            });
                                        } else {
                                            tableButton.setOnClickListener(tv -> {
                                                tv.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                                                ((MenuActivity) getActivity()).openTicket(table.getTableId(), table.getOrderId(), table.getName(), table.getOverwritePrinterTo(), table.getOverwritePrinterFrom());
                                            });
                                        }
                                    }

                                    tableButton.setTextColor(Color.BLACK);
                                    tableButton.setTextSize(10);
                                    tableButton.setText(table.getName());
                                    RequestOptions options = new RequestOptions();
                                    options.placeholder(R.drawable.placeholder);
                                    options.error(R.drawable.placeholder);
                                    options.diskCacheStrategy(DiskCacheStrategy.ALL);
                                    // Same destroyed-activity guard as for the background load,
                                    // checked again for each table.
                                    if (getActivity().isDestroyed()) {
                                        Timber.tag(TAG).d("is Destroyed");
                                    } else {
                                        String tableImageUrl = table.getImageUrl();
                                        tableImageUrl = tableImageUrl.startsWith("https://devnode1.dev-host.example:2351/") ? tableImageUrl.replace("https://devnode1.dev-host.example:2351/", "https://dev-host.example/") : tableImageUrl.startsWith("https://node") ? tableImageUrl.replace(tableImageUrl.substring(0, 33), "https://prod-host.example/") : tableImageUrl;
                                        // Guards Glide against a fragment that has detached while
                                        // the loop runs.
                                        if (getContext() != null) {
                                            Glide.with(getActivity()).applyDefaultRequestOptions(options).asBitmap().load(tableImageSet.get(tableImageUrl)).into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(Bitmap bmpOriginal, Transition<? super Bitmap> transition) {
                                                    Bitmap bmpResult = Bitmap.createBitmap(bmpOriginal.getWidth(), bmpOriginal.getHeight(), Bitmap.Config.ARGB_8888);
                                                    Canvas tempCanvas = new Canvas(bmpResult);
                                                    tempCanvas.rotate((float) table.getAngle(), bmpOriginal.getWidth() / 2,bmpOriginal.getHeight() / 2);
                                                    tempCanvas.drawBitmap(bmpOriginal, 0, 0, null);
                                                    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bmpResult);

                                                    tableButton.setBackground(bitmapDrawable);
                                                }
                                            });
                                        }
                                    }

                                    if (funnyTables) {
                                        int testNo = new Random().nextInt((10000 - 1) + 1);
                                        if (randNo == 666) {
                                            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.linear_interpolator);
                                            tableButton.startAnimation(animation);
                                        } else if (testNo == 5522) {
                                            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.linear_interpolator);
                                            tableButton.startAnimation(animation);
                                        }
                                    }

                                    int sizeX = Utils.dpToPx(getContext(), table.getSizeX());
                                    int sizeY = Utils.dpToPx(getContext(), table.getSizeY());
                                    RelativeLayout.LayoutParams tableButtonParams;

                                    // Buttons are scaled by the view's zoom against the bitmap.
                                    // Width uses the width ratio and height the height ratio.
                                    // Example: a 1000 px wide view showing a 2000 px wide image
                                    // halves a 100 px button to 50.
                                    if (!fitT) {
                                        //isNormal
                                        double imgHeightHeightRatio = mTableView.getHeight() / resourceHeightD;
                                        int imageViewWidth = mTableView.getWidth();
                                        double zoomRatio = imageViewWidth / resourceWidthD;
                                        int zoomedSizeX = (int) (sizeX * zoomRatio);
                                        int zoomedSizeY = (int) (sizeY * imgHeightHeightRatio);
                                        tableButtonParams = new RelativeLayout.LayoutParams(zoomedSizeX, zoomedSizeY);
                                    } else {
                                        // Narrow views keep the unscaled dp size and rely only on
                                        // the shifted margins.
                                        tableButtonParams = new RelativeLayout.LayoutParams(sizeX, sizeY);
                                    }

                                    // position the button relative to the image, shifted back on narrow views
                                    if (fitT) {
                                        // Same shift as in the failure path: 1.5% of the width
                                        // left and 1% of the height up.
                                        tableButtonParams.leftMargin = (int) ((table.getX() * ratioHeightWidth) -  (ratioHeightWidth * 1.5));
                                        tableButtonParams.topMargin = (int )  ((table.getY() * ratioHeight) -( ratioHeight * 1));
                                    } else {
                                        tableButtonParams.leftMargin = (int) (table.getX() * ratioHeightWidth);
                                        tableButtonParams.topMargin = (int) (table.getY() * ratioHeight);
                                    }

                                    // Buttons are added to tableLayoutChild, which holds the image
                                    // view, so margins count from its top-left corner.
                                    tableButtonList.add(tableButton);
                                    tableLayoutChild.addView(tableButton, tableButtonParams);
                                }
                                // Reached only after all tables are placed; if a table throws in
                                // this loop, the progress bar stays visible.
                                tableProgressBar.setVisibility(View.INVISIBLE);
                            }, 100);
                        });
                    }
                });
            }
        }
    }




}
