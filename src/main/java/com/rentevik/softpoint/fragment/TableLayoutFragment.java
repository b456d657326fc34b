/*
 * Shows a section's floor plan in a dialog: it fetches the layout JSON for a section id, loads the
 * background image, and places one button per table over it. showTableLayout builds the request
 * URL and starts TableLayoutTask, whose doInBackground fills tableList and tableImageSet and
 * returns the background URL. onPostExecute loads that image with Glide; on either success or
 * failure, a runnable delayed by 100 ms measures mTableView and adds the buttons to
 * tableLayoutChild, tracking them in tableButtonList so the next pass can remove them. Clicking a
 * button opens the table's ticket through MainActivity, asks for confirmation first, or refuses,
 * depending on the table and the session.
 */
package com.rentevik.softpoint.fragment;

import android.app.AlertDialog;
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
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.activity.MainActivity;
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
 * Dialog holding the table layout for one section; the section id comes from the arguments set by
 * newInstance.
 */
public class TableLayoutFragment extends DialogFragment {

    /**
     * Log tag used when the activity is already destroyed at image load time.
     */
    static final String TAG = TableLayoutFragment.class.getSimpleName();

    /**
     * Section id read from the arguments in onCreate and sent as section_id in the layout request.
     */
    String id;
    /**
     * Toggle for showTableLayout: false means the next call starts a load, true means the next
     * call tears the buttons down and cancels the task.
     */
    private boolean tableLayoutShowing = false;
    /**
     * Session supplying the API token, location, employee and manager flag used for the request
     * and for click permissions.
     */
    SessionManager sm;
    /**
     * Current background load; kept so a new load or a teardown can cancel it.
     */
    TableLayoutTask tableLayoutTask;
    TextView txtLayoutInfo;
    TextView txtLayoutName;
    ImageView mTableView;
    RelativeLayout tableLayoutChild;
    ProgressBar tableProgressBar;
    /**
     * Buttons currently added to tableLayoutChild; each placement pass removes these from the
     * layout before adding new ones, so buttons are not stacked twice.
     */
    ArrayList<Button> tableButtonList = new ArrayList<>();
    /**
     * Tables parsed by the background task and read later on the UI thread when buttons are
     * placed; cleared at the start of each parse.
     */
    ArrayList<Table> tableList = new ArrayList<>();
    /**
     * Handler for the delayed button placement; a new one is created on each image result.
     */
    Handler uiLoad;
    Handler reload;
    /**
     * When true, buttons may get a spin animation on random rolls during placement.
     */
    boolean funnyTables = false;
    /**
     * Image URL map kept across loads: each table image URL maps to itself, and the key background
     * maps to the background image URL.
     */
    HashMap<String, String> tableImageSet = new HashMap<>();


    /**
     * Factory that stores the section id in the argument bundle, so onCreate can read it back
     * after the fragment is recreated.
     */
    public static TableLayoutFragment newInstance(String  id) {
        TableLayoutFragment tableLayoutFragment = new TableLayoutFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        tableLayoutFragment.setArguments(args);
        return tableLayoutFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is only filled when the fragment was built through newInstance.
        id = getArguments().getString("id");
        sm = SoftPointApplication.getSessionManager();
    }

    /**
     * Inflates the dialog, binds the views the task writes to, and starts the first load right
     * away; the views must be bound before showTableLayout runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_fragment_table_layout, container, false);
        txtLayoutInfo = (TextView) rootView.findViewById(R.id.txtLayoutInfo);
        mTableView = (ImageView) rootView.findViewById(R.id.tableView);
        tableLayoutChild = (RelativeLayout) rootView.findViewById(R.id.tableLayoutChild);
        tableProgressBar = (ProgressBar) rootView.findViewById(R.id.table_progress);
        txtLayoutName = (TextView) rootView.findViewById(R.id.txtLayoutName);
        showTableLayout();
        return rootView;
    }

    /**
     * Sizes the dialog window from the display metrics each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        float density  = displayMetrics.density;

        // Landscape: compute the smaller side in dp. For 2560x1600 px at density 2 that is
        // min(1280, 800) = 800 dp, so the dialog gets 80% of the screen width; integer division
        // gives 2560/10*8 = 2048. Below 600 dp the window size is left unchanged.
        if (width > height) {
            float widthDp = width / density;
            float heightDp = height / density;
            float smallestWidth = Math.min(widthDp, heightDp);
            // The 720 dp and 600 dp branches set the same width, so any landscape screen at least
            // 600 dp on its short side gets the 80% width.
            if(smallestWidth  >= 720) {
                getDialog().getWindow().setLayout(MainActivity.getScreenWidth() /10 * 8, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                if (smallestWidth >= 600) {
                    getDialog().getWindow().setLayout(MainActivity.getScreenWidth() /10 * 8, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        } else if (height > width) {
            // Portrait uses a fixed width of 700 pixels. A square display, where width equals
            // height, matches neither branch.
            getDialog().getWindow().setLayout(700, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Shows the spinner, then either starts a new load or, if one is showing, removes the buttons
     * and cancels the task.
     */
    private void showTableLayout() {
        tableProgressBar.setVisibility(View.VISIBLE);
        // The flag is set before the activity check, so a call with no activity still flips it to
        // showing without starting a task.
        if (!tableLayoutShowing) {
            tableLayoutShowing = true;
            // Cancel any earlier task so two loads do not both write to tableList.
            if (tableLayoutTask != null) {
                tableLayoutTask.cancel(true);
            }
            // The section name is resolved from the same URL, by pulling the section_id value back
            // out of it.
            String url = getTableLayoutInfoUrl(id);
            showLayoutName(url);
            if (getActivity() == null || getContext() == null) {
                return;
            } else {
                tableLayoutTask = new TableLayoutTask();
                tableLayoutTask.execute(url);
            }
        } else {
            // Teardown path: remove every placed button from the layout and forget them.
            tableLayoutShowing = false;
            for (Button button : tableButtonList) {
                tableLayoutChild.removeView(button);
            }
            tableButtonList.clear();
            tableLayoutTask.cancel(true);
        }
    }

    /**
     * Builds the layout request from the session's token, location and employee plus the section
     * id; section_id is kept last because showLayoutName reads everything after it.
     */
    private String getTableLayoutInfoUrl(String id) {
        return "https://lb.poscloud.example:2351/APIAPPS/PosApp/v061/get_table_layout.php?token=" + sm.getAPIToken() + "&location_id=" + sm.getLocationId() + "&employee_id=" + sm.getEmployeeId() + "&section_id=" + id;
    }

    /**
     * Blocking GET that returns the response parsed as a JSON object, or null when the URL is
     * malformed, the connection or read fails, or the body is not a JSON object; it must run off
     * the main thread.
     */
    private JSONObject getJsonFromUrl(String url) {
        JSONObject jsonObject = null;
        String inputLine = "";
        StringBuilder jsonResults = new StringBuilder();
        BufferedReader bufferedReader = null;
        HttpURLConnection urlConnection = null;
        // Keep the API token out of the log
        Timber.tag("table_layout").d(url == null ? null : url.replaceAll("token=[^&]*", "token=***"));


        // connect() and getInputStream() throw IOException on network failure, which ends in the
        // null return below.
        try {
            URL getUrl = new URL(url);
            urlConnection = (HttpURLConnection) getUrl.openConnection();
            urlConnection.connect();
            InputStream inputStream = urlConnection.getInputStream();
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

            // Every line is joined with a newline, so the body reaches the JSON parser intact,
            // line breaks included.
            while ((inputLine = bufferedReader.readLine()) != null) {
                jsonResults.append(inputLine + "\n");
            }

            // A parse failure only logs, so jsonObject stays null.
            try {
                jsonObject = new JSONObject(jsonResults.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block runs on success and on failure, closing the connection and the
            // reader whichever of them were opened.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
        // Null here means the caller cannot tell a network error from a bad body.
        return jsonObject;
    }

    /**
     * Background load: downloads the layout JSON, parses every table into tableList, and returns
     * the background image URL for onPostExecute.
     */
    class TableLayoutTask extends AsyncTask<String, String, String> {

        /**
         * Not read anywhere in the shown code.
         */
        boolean shouldQuicklyRefresh = false;
        /**
         * Starts true and is set false only when the response has no usable image value;
         * onPostExecute uses it to choose between a toast and the info text.
         */
        boolean noBackground = true;


        /**
         * Runs on a worker thread; returns the background URL, an empty string when the response
         * has no image, or null when the fetch or the JSON parsing fails.
         */
        @Override
        protected String doInBackground(String... urls) {
            JSONObject jsonObject = getJsonFromUrl(urls[0]);
            String imageUrl = null;
            if (jsonObject != null) {
                try {
                    // A cancelled task stops before touching the shared tableList.
                    if (isCancelled()) {
                        return null;
                    }
                    // An image field that is null or empty counts as no background; the empty
                    // string is still passed on, so the Glide load fails and the layout falls back
                    // to the framed view.
                    if (!jsonObject.isNull("image") && !jsonObject.getString("image").equalsIgnoreCase("")) {
                        imageUrl = jsonObject.getString("image");
                    } else {
                        noBackground = false;
                        imageUrl = "";
                    }
                    // A missing tables array throws JSONException and the method returns null.
                    JSONArray array = jsonObject.getJSONArray("tables");
                    // The list is cleared on the worker thread while the UI thread may still hold
                    // buttons whose listeners reference earlier Table objects.
                    tableList.clear();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject newTable = array.getJSONObject(i);
                        String employeeId = "";
                        double angle = 0;
                        // employee_id and angle are optional; they default to an empty id and 0
                        // degrees.
                        if (!newTable.isNull("employee_id")) {
                            employeeId = newTable.getString("employee_id");
                        }
                        if (!newTable.isNull("angle")) {
                            angle = newTable.getDouble("angle");
                        }
                        // The table image path from the response is prefixed with a fixed host to
                        // make a full URL.
                        String imageUrlFull = "https://devovhn0.posdev.example/" + newTable.getString("image_url");
                        Timber.tag("table_image").v(imageUrlFull);
                        // Empty tx or ty fall back to 50 and 0; positions are later multiplied by
                        // 1% of the view size, so tx 50 puts the table halfway across.
                        double x = newTable.getString("tx").equals("") ? 50 : newTable.getDouble("tx");
                        // getString on an empty value is checked before getDouble, which would
                        // throw on an empty string.
                        double y = newTable.getString("ty").equals("") ? 0 : newTable.getDouble("ty");
                        double sizeX;
                        double sizeY;
                        // Only size_x is checked for empty; when it is set, size_y is read as a
                        // number too.
                        if (newTable.getString("size_x").equals("")) {
                            sizeX = 100;
                            sizeY = 100;
                        } else {
                            sizeX = newTable.getDouble("size_x");
                            sizeY = newTable.getDouble("size_y");
                        }
                        // Sizes are divided by 3 before being stored: size_x 150 becomes 50, and
                        // the default 100 becomes about 33.3. The table name is run through
                        // getPartialTranslation.
                        Table tableToAdd = new Table(
                                newTable.getString("id"),
                                getPartialTranslation(newTable.getString("table_name")),
                                employeeId,
                                newTable.getString("assigned_server"),
                                x,
                                y,
                                sizeX / 3,
                                sizeY / 3,
                                angle,
                                newTable.getString("visualstatus_color"),
                                newTable.getString("status"),
                                newTable.getString("order_id"),
                                imageUrlFull,
                                newTable.getString("overwrite_printer"),
                                newTable.getString("overwrite_printer_from")
                        );
                        // Each table image URL is stored once as a key mapping to itself; the
                        // placement code looks images up in this map.
                        tableList.add(tableToAdd);
                        // This to ensure no repeating images are called
                        // Map of table image URL to itself, plus the background image
                        if (!tableImageSet.containsKey(tableToAdd.getImageUrl())) {
                            tableImageSet.put(tableToAdd.getImageUrl(), tableToAdd.getImageUrl());
                        }
                    }
                    // First check to see if the URL has been added
                    // then add the key/value or return the String if already added
                    if (!tableImageSet.containsKey(imageUrl)) {
                        // The background URL is stored under background when it is not already a
                        // key. If it is already a key, the value stored under background earlier
                        // is returned instead, which is null if none was ever stored.
                        tableImageSet.put("background", imageUrl);
                        return imageUrl;
                    } else {
                        return tableImageSet.get("background");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Reached when the fetch returned null or any JSON read threw.
            return null;
        }

        /**
         * Runs on the UI thread: handles a failed load, or loads the background image and then
         * places the table buttons.
         */
        @Override
        protected void onPostExecute(String result) {
            // A null result with noBackground still true means the fetch or parse failed, so a
            // toast is shown; if the image was missing and parsing then failed, the info text is
            // shown instead.
            if (result == null) {
                if (getContext() == null) {
                    return;
                } else if (noBackground) {
                    Toast.makeText(getContext(), getString(R.string.msg_no_table_layout), Toast.LENGTH_LONG).show();
                } else {
                    txtLayoutInfo.setVisibility(View.VISIBLE);
                }
            } else {
                // A non-null result, including the empty string from a missing image, goes to
                // Glide; the info text is hidden.
                super.onPostExecute(result);
                txtLayoutInfo.setVisibility(View.GONE);

                // The placeholder image is used both while loading and on error, and the result is
                // cached on disk.
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.placeholder);
                options.error(R.drawable.placeholder);
                options.diskCacheStrategy(DiskCacheStrategy.ALL);
                // Glide.with() must not get a destroyed activity, so the load is skipped and only
                // logged in that case.
                if (getActivity() == null || getActivity().isDestroyed()) {
                    Timber.tag(TAG).d("is Destroyed");
                } else {
                    // A SimpleTarget handles both outcomes: onLoadFailed draws a plain frame,
                    // onResourceReady shows the bitmap, and both then place the buttons.
                    Glide.with(getActivity())
                            .applyDefaultRequestOptions(options)
                            .asBitmap()
                            .load(result)
                            .into(new SimpleTarget<Bitmap>() {
                                // Failure path: no background image, but the tables are still
                                // placed over a framed empty view.
                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    // The fragment may be detached by the time the load fails; the
                                    // UI work is dropped in that case.
                                    if (getActivity() == null || getContext() == null) {
                                        return;
                                    } else {
                                        getActivity().runOnUiThread(() -> {
                                            // The frame drawable replaces any earlier bitmap, so
                                            // an old floor plan does not stay visible.
                                            mTableView.setBackground(getResources().getDrawable(R.drawable.layout_frame));
                                            mTableView.setImageBitmap(null);
                                            uiLoad = new Handler();
                                            // Width and height are read after 100 ms; a view that
                                            // has not been laid out yet reports 0, which would
                                            // place every table at the origin.
                                            uiLoad.postDelayed(() -> {
                                                double viewWidth = mTableView.getWidth();
                                                double viewHeight = mTableView.getHeight();
                                                Boolean phone = false;
                                                // A view narrower than 800 px counts as a phone;
                                                // this changes button size and margin offsets below.
                                                if (mTableView.getWidth() < 800) {
                                                    phone = true;
                                                }

                                                // One percent of the view size; a table's x and y
                                                // are percentages. For viewWidth 1000, x 50 gives
                                                // leftMargin 500.
                                                double viewWidthIncrement = viewWidth / 100;
                                                double viewHeightIncrement = viewHeight / 100;

                                                // Buttons from an earlier pass are removed first, so
                                                // a repeat load does not leave duplicates.
                                                for (Button button : tableButtonList) {
                                                    tableLayoutChild.removeView(button);
                                                }
                                                tableButtonList.clear();
                                                // One roll per pass, shared by every button; only
                                                // read when funnyTables is set.
                                                Random r = new Random();
                                                int roll = r.nextInt(1000);

                                                // The button tag is the table's index in tableList
                                                // as a string.
                                                for (int i = 0; i < tableList.size(); i++) {
                                                    Table table = tableList.get(i);
                                                    // Any exception while building one button skips only
                                                    // that table; the loop goes on to the next.
                                                    try {
                                                        Button tableButton = new Button(getContext());
                                                        tableButton.setTag(i + "");
                                                        tableButton.setHapticFeedbackEnabled(true);
                                                        // Three click rules: a red status asks for
                                                        // confirmation before opening the ticket; a table
                                                        // that is the user's own, has no employee, is
                                                        // assigned to the user, or is opened by a manager
                                                        // opens directly; any other table only shows a
                                                        // toast.
                                                        if (table.getColor().equalsIgnoreCase("red")) {
                                                            tableButton.setOnClickListener(v -> {
                                                                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                                                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertStyle);
                                                                builder.setTitle(getString(R.string.label_dirty_title));
                                                                builder.setMessage(getString(R.string.label_dirty_message));
                                                                builder.setPositiveButton(getString(R.string.label_yes), (dialogInterface, i1) -> {
                                                                    ((MainActivity) getActivity()).openTicket(table.getTableId(), table.getOrderId(), table.getName(), table.getOverwritePrinterTo(), table.getOverwritePrinterFrom());
                                                                    dialogInterface.dismiss();
                                                                });
                                                                builder.setNegativeButton(getString(R.string.label_no), ((dialog, which) -> dialog.dismiss()));
                                                                builder.create().show();
                                                            });
                                                        } else if (table.getEmployeeId().equals(sm.getEmployeeId()) || sm.getManager().equalsIgnoreCase("yes") || table.getEmployeeId().isEmpty() || table.getAssignedServerId().equals(sm.getEmployeeId())) {
                                                            // Direct open: passes the table id, order id, name
                                                            // and both printer override values to
                                                            // MainActivity.openTicket.
                                                            tableButton.setOnClickListener(v -> {
                                                                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                                                                ((MainActivity) getActivity()).openTicket(table.getTableId(), table.getOrderId(), table.getName(), table.getOverwritePrinterTo(), table.getOverwritePrinterFrom());
                                                            });
                                                        } else {
                                                            // Tables owned by another employee show a refusal
                                                            // toast and give no haptic feedback.
                                                            tableButton.setOnClickListener(v -> {
                                                                Toast.makeText(getActivity(), getContext().getResources().getString(R.string.toast_cannot_open_table), Toast.LENGTH_SHORT).show();
                                                            });
                                                        }

                                                        tableButton.setTextColor(Color.BLACK);
                                                        tableButton.setTextSize(10);
                                                        tableButton.setText(table.getName());
                                                        // Per-button image options, the same as the
                                                        // background: placeholder on load and on error, disk
                                                        // cache for all.
                                                        RequestOptions options = new RequestOptions();
                                                        options.placeholder(R.drawable.placeholder);
                                                        options.error(R.drawable.placeholder);
                                                        options.diskCacheStrategy(DiskCacheStrategy.ALL);
                                                        // Unlike the guard above, this check does not test
                                                        // getActivity() for null.
                                                        if (getActivity().isDestroyed()) {
                                                            Timber.tag(TAG).d("is Destroyed");
                                                        } else {
                                                            // Known host prefixes are rewritten to other hosts
                                                            // before the lookup; a URL starting with the node
                                                            // prefix has its first 33 characters replaced.
                                                            String imageUrl = table.getImageUrl();
                                                            String deleteString = "https://devnode1.posdev.example:2351/";
                                                            String addString = "https://posdev.example/";
                                                            if (imageUrl.startsWith(deleteString)) {
                                                                imageUrl = imageUrl.replace(deleteString, addString);
                                                            } else if (imageUrl.startsWith("https://node")) {
                                                                String node = imageUrl.substring(0, 33);
                                                                imageUrl = imageUrl.replace(node, "https://posus.example/");
                                                            }
                                                            // The image is loaded from tableImageSet using the
                                                            // rewritten URL as the key, so a key not in the map
                                                            // gives Glide a null model.
                                                            Glide.with(getActivity())
                                                                    .applyDefaultRequestOptions(options)
                                                                    .asBitmap()
                                                                    .load(tableImageSet.get(imageUrl))
                                                                    .into(new SimpleTarget<Bitmap>() {
                                                                        @Override
                                                                        public void onResourceReady(@NonNull Bitmap bmpOriginal, @Nullable Transition<? super Bitmap> transition) {
                                                                            // Draws the table image rotated by the table's angle
                                                                            // into a new bitmap of the same size; rotation is in
                                                                            // degrees about the centre, and corners turned past
                                                                            // the edges are clipped.
                                                                            Bitmap bmResult = Bitmap.createBitmap(bmpOriginal.getWidth(), bmpOriginal.getHeight(), Bitmap.Config.ARGB_8888);
                                                                            Canvas tempCanvas = new Canvas(bmResult);
                                                                            // The centre is found with integer division, so an
                                                                            // image 101 px wide rotates about x = 50.
                                                                            tempCanvas.rotate((float) table.getAngle(), bmpOriginal.getWidth() / 2, bmpOriginal.getHeight() / 2);
                                                                            tempCanvas.drawBitmap(bmpOriginal, 0, 0, null);
                                                                            Drawable drawable = new BitmapDrawable(getResources(), bmResult);
                                                                            tableButton.setBackground(drawable);
                                                                        }
                                                                    });
                                                        }

                                                        // Per button, rareRoll is drawn from 0-9999; a
                                                        // button animates when the pass roll or its own
                                                        // rareRoll equals its fixed value, so a matching
                                                        // roll animates every button in the pass.
                                                        if (funnyTables) {
                                                            int rareRoll = r.nextInt(10000);
                                                            if (roll == 666) {
                                                                tableButton.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.linear_interpolator));
                                                            } else if (rareRoll == 5522) {
                                                                tableButton.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.linear_interpolator));
                                                            }
                                                        }

                                                        // The stored sizes (a third of size_x and size_y)
                                                        // are converted by Utils.dpToPx before the layout
                                                        // params are built.
                                                        int sizeXInt = Utils.dpToPx(getContext(), table.getSizeX());
                                                        int sizeYInt = Utils.dpToPx(getContext(), table.getSizeY());
                                                        RelativeLayout.LayoutParams params;
                                                        // In this failure path only phones with density
                                                        // above 2 scale buttons up, by 1.5: a 60 px size
                                                        // becomes 90.
                                                        if (!phone) {
                                                            params = new RelativeLayout.LayoutParams(sizeXInt, sizeYInt);
                                                        } else {
                                                            if (MainActivity.getDensity() > 2) {
                                                                params = new RelativeLayout.LayoutParams((int) (sizeXInt * 1.5), (int) (sizeYInt * 1.5));
                                                            } else {
                                                                params = new RelativeLayout.LayoutParams(sizeXInt, sizeYInt);
                                                            }
                                                        }
                                                        // Phones shift the button left by 1.5% and up by 1%
                                                        // of the view. For a 700x500 view, x 50 and y 20
                                                        // give left 350 - 10.5 = 339 and top 100 - 5 = 95
                                                        // after truncation.
                                                        if (phone) {
                                                            params.leftMargin = (int) (table.getX() * viewWidthIncrement - viewWidthIncrement * 1.5);
                                                            params.topMargin = (int) (table.getY() * viewHeightIncrement - viewHeightIncrement);
                                                        } else {
                                                            params.leftMargin = (int) (table.getX() * viewWidthIncrement);
                                                            params.topMargin = (int) (table.getY() * viewHeightIncrement);
                                                        }
                                                        // The button is recorded before it is added, so the
                                                        // next pass can remove it.
                                                        tableButtonList.add(tableButton);
                                                        tableLayoutChild.addView(tableButton, params);
                                                    } catch (Exception e) {

                                                    }
                                                }
                                                // The spinner is hidden only after every table has
                                                // been processed.
                                                tableProgressBar.setVisibility(View.INVISIBLE);
                                            }, 100);
                                        });
                                    }
                                }

                                // Success path: shows the floor plan bitmap and places the buttons
                                // with size and offset rules that differ from the failure path.
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // This try covers only the runOnUiThread call, not the delayed
                                    // runnable posted inside it.
                                    try {
                                        // Glide already calls this on the main thread;
                                        // runOnUiThread then runs the block at once.
                                        getActivity().runOnUiThread(() -> {
                                                    int height = resource.getHeight();
                                                    int width = resource.getWidth();
                                                    // The bitmap replaces the frame background that a
                                                    // previous failed load may have set.
                                                    mTableView.setImageBitmap(resource);
                                                    mTableView.setBackground(null);
                                                    // A new handler and a 100 ms delay, so the ImageView
                                                    // has a measured size before positions are computed.
                                                    uiLoad = new Handler();
                                                    // Place the table buttons after a short delay
                                                    uiLoad.postDelayed(() -> {
                                                                // The fragment can detach during the delay; nothing
                                                                // is placed in that case.
                                                                if (getActivity() == null || getContext() == null) {
                                                                    return;
                                                                }
                                                                // Positions come from the ImageView's laid-out size,
                                                                // not from the bitmap size read above.
                                                                double viewWidth = mTableView.getWidth();
                                                                double viewHeight = mTableView.getHeight();
                                                                Boolean phone = false;
                                                                // Same 800 px phone threshold as the failure path.
                                                                if (mTableView.getWidth() < 800) {
                                                                    phone = true;
                                                                }

                                                                // One percent of each dimension; x and y from the
                                                                // response are multiplied by these.
                                                                double viewWidthIncrement = viewWidth / 100;
                                                                double viewHeightIncrement = viewHeight / 100;

                                                                // Remove the buttons of any earlier pass before
                                                                // adding new ones.
                                                                for (Button button : tableButtonList) {
                                                                    tableLayoutChild.removeView(button);
                                                                }
                                                                tableButtonList.clear();

                                                                // One roll for this whole pass; only read when
                                                                // funnyTables is set.
                                                                Random r = new Random();
                                                                int roll = r.nextInt(1000);

                                                                // Unlike the failure path, there is no per-table try
                                                                // here, so one bad table stops the rest of the loop.
                                                                for (int i = 0; i < tableList.size(); i++) {
                                                                    Table table = tableList.get(i);
                                                                    Button tableButton = new Button(getContext());
                                                                    tableButton.setTag(i + "");
                                                                    tableButton.setHapticFeedbackEnabled(true);
                                                                    // Same click rules as the failure path: red asks for
                                                                    // confirmation, owned, unassigned or manager-opened
                                                                    // tables open directly, and others show a toast.
                                                                    if (table.getColor().equalsIgnoreCase("red")) {
                                                                        tableButton.setOnClickListener(v -> {
                                                                            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                                                                            // This dialog is built with getContext() where the
                                                                            // failure path uses getActivity().
                                                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertStyle);
                                                                            builder.setTitle(getString(R.string.label_dirty_title));
                                                                            builder.setMessage(getString(R.string.label_dirty_message));
                                                                            builder.setPositiveButton(getString(R.string.label_yes), (dialog, which) -> {
                                                                                ((MainActivity) getActivity()).openTicket(table.getTableId(), table.getOrderId(), table.getName(), table.getOverwritePrinterTo(), table.getOverwritePrinterFrom());
                                                                                dialog.dismiss();
                                                                            });
                                                                            builder.setNegativeButton(getString(R.string.label_no), ((dialog, which) -> dialog.dismiss()));
                                                                            builder.create().show();
                                                                        });
                                                                    } else if (table.getEmployeeId().equals(sm.getEmployeeId()) || sm.getManager().equalsIgnoreCase("yes") || table.getEmployeeId().isEmpty() || table.getAssignedServerId().equals(sm.getEmployeeId())) {
                                                                        // Direct open through MainActivity.openTicket, with
                                                                        // haptic feedback on the click.
                                                                        tableButton.setOnClickListener(v -> {
                                                                            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                                                                            ((MainActivity) getActivity()).openTicket(table.getTableId(), table.getOrderId(), table.getName(), table.getOverwritePrinterTo(), table.getOverwritePrinterFrom());
                                                                        });
                                                                    } else {
                                                                        // Refusal toast for a table that belongs to another
                                                                        // employee.
                                                                        tableButton.setOnClickListener(v -> {
                                                                            Toast.makeText(getActivity(), getResources().getString(R.string.toast_cannot_open_table), Toast.LENGTH_SHORT).show();
                                                                        });
                                                                    }

                                                                    tableButton.setTextColor(Color.BLACK);
                                                                    tableButton.setTextSize(10);
                                                                    tableButton.setText(table.getName());
                                                                    // Image options for this table's button: placeholder
                                                                    // on load and on error, disk cache for all.
                                                                    RequestOptions options = new RequestOptions();
                                                                    options.placeholder(R.drawable.placeholder);
                                                                    options.error(R.drawable.placeholder);
                                                                    options.diskCacheStrategy(DiskCacheStrategy.ALL);
                                                                    // Skips the image load for a destroyed activity; the
                                                                    // button is still placed, just without its image.
                                                                    if (getActivity().isDestroyed()) {
                                                                        Timber.tag(TAG).d("is Destroyed");
                                                                    } else {
                                                                        String imageUrl = table.getImageUrl();
                                                                        String deleteString = "https://devnode1.posdev.example:2351/";
                                                                        String addString = "https://posdev.example/";
                                                                        // Same host rewrite as the failure path; the node
                                                                        // branch replaces the first 33 characters.
                                                                        if (imageUrl.startsWith(deleteString)) {
                                                                            imageUrl = imageUrl.replace(deleteString, addString);
                                                                        } else if (imageUrl.startsWith("https://node")) {
                                                                            // substring(0, 33) throws for a URL shorter than 33
                                                                            // characters that starts with the node prefix.
                                                                            String node = imageUrl.substring(0, 33);
                                                                            imageUrl = imageUrl.replace(node, "https://posus.example/");
                                                                        }
                                                                        // Glide.with() needs an attached fragment, so the
                                                                        // load is skipped when the context is gone.
                                                                        if (getContext() != null) {
                                                                            // Looks the image up in tableImageSet by the
                                                                            // rewritten URL; the value for that key is what
                                                                            // Glide loads.
                                                                            Glide.with(getActivity())
                                                                                    .applyDefaultRequestOptions(options)
                                                                                    .asBitmap()
                                                                                    .load(tableImageSet.get(imageUrl))
                                                                                    .into(new SimpleTarget<Bitmap>() {
                                                                                        @Override
                                                                                        public void onResourceReady(@NonNull Bitmap bmpOriginal, @Nullable Transition<? super Bitmap> transition) {
                                                                                            // Rotates the table image by its angle about the
                                                                                            // centre into a new bitmap of the same size and uses
                                                                                            // it as the button background.
                                                                                            Bitmap bmResult = Bitmap.createBitmap(bmpOriginal.getWidth(), bmpOriginal.getHeight(), Bitmap.Config.ARGB_8888);
                                                                                            Canvas tempCanvas = new Canvas(bmResult);
                                                                                            tempCanvas.rotate((float) table.getAngle(), bmpOriginal.getWidth() / 2, bmpOriginal.getHeight() / 2);
                                                                                            tempCanvas.drawBitmap(bmpOriginal, 0, 0, null);
                                                                                            Drawable drawable = new BitmapDrawable(getResources(), bmResult);
                                                                                            tableButton.setBackground(drawable);
                                                                                        }
                                                                                    });
                                                                        }
                                                                    }

                                                                    // Optional animation: the shared pass roll or this
                                                                    // button's rareRoll must hit its fixed value.
                                                                    if (funnyTables) {
                                                                        int rareRoll = r.nextInt(10000);
                                                                        if (roll == 666) {
                                                                            tableButton.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.linear_interpolator));
                                                                        } else if (rareRoll == 5522) {
                                                                            tableButton.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.linear_interpolator));
                                                                        }
                                                                    }

                                                                    // The converted size is scaled below by device class
                                                                    // and by image.
                                                                    int sizeXInt = Utils.dpToPx(getContext(), table.getSizeX());
                                                                    int sizeYInt = Utils.dpToPx(getContext(), table.getSizeY());
                                                                    RelativeLayout.LayoutParams params;
                                                                    // Tablet: buttons are drawn at twice their size, or
                                                                    // three times for images whose URL contains
                                                                    // table14-green; a 40 px size becomes 80, or 120.
                                                                    if (!phone) {
                                                                        if (table.getImageUrl().contains("table14-green")) {
                                                                            params = new RelativeLayout.LayoutParams(sizeXInt * 3, sizeYInt * 3);
                                                                        } else {
                                                                            params = new RelativeLayout.LayoutParams(sizeXInt * 2, sizeYInt * 2);
                                                                        }
                                                                    } else {
                                                                        // Phone scaling by screen density: above 2 gives
                                                                        // ×1.5, above 1 gives ×1.8, and otherwise ×2 for
                                                                        // table14-green or ×1.5 for the rest.
                                                                        if (MainActivity.getDensity() > 2) {
                                                                            params = new RelativeLayout.LayoutParams((int) (sizeXInt * 1.5), (int) (sizeYInt * 1.5));
                                                                        } else if (MainActivity.getDensity() > 1) {
                                                                            // A density of 1.5 falls here: a 50 px size becomes
                                                                            // (int) 90.0 = 90.
                                                                            params = new RelativeLayout.LayoutParams((int) (sizeXInt * 1.8), (int) (sizeYInt * 1.8));
                                                                        } else {
                                                                            // The density-1 phone case keeps the table14-green
                                                                            // special size.
                                                                            if (table.getImageUrl().contains("table14-green")) {
                                                                                params = new RelativeLayout.LayoutParams(sizeXInt * 2, sizeYInt * 2);
                                                                            } else {
                                                                                params = new RelativeLayout.LayoutParams((int) (sizeXInt * 1.5), (int) (sizeYInt * 1.5));
                                                                            }
                                                                        }
                                                                    }

                                                                    // Phone margins subtract a fixed share of the view:
                                                                    // 5% left for table14-green, otherwise 1.5%, and 1%
                                                                    // from the top in both cases.
                                                                    if (phone) {
                                                                        if (table.getImageUrl().contains("table14-green")) {
                                                                            // For a 700 px wide view, x 50 on a table14-green
                                                                            // gives 350 - 35 = 315.
                                                                            params.leftMargin = (int) (table.getX() * viewWidthIncrement - viewWidthIncrement * 5);
                                                                            params.topMargin = (int) (table.getY() * viewHeightIncrement - viewHeightIncrement);
                                                                        } else {
                                                                            params.leftMargin = (int) (table.getX() * viewWidthIncrement - viewWidthIncrement * 1.5);
                                                                            params.topMargin = (int) (table.getY() * viewHeightIncrement - viewHeightIncrement);
                                                                        }

                                                                    } else {
                                                                        // Tablet table14-green positions are scaled to 90%:
                                                                        // x 50 on a 1000 px view gives 450 instead of 500.
                                                                        if (table.getImageUrl().contains("table14-green")) {
                                                                            params.leftMargin = (int) (table.getX() * viewWidthIncrement * 0.9);
                                                                            params.topMargin = (int) (table.getY() * viewHeightIncrement * 0.9);
                                                                        } else {
                                                                            params.leftMargin = (int) (table.getX() * viewWidthIncrement);
                                                                            params.topMargin = (int) (table.getY() * viewHeightIncrement);
                                                                        }

                                                                    }
                                                                    // Record then add, so the next pass or the teardown
                                                                    // in showTableLayout can remove this button.
                                                                    tableButtonList.add(tableButton);
                                                                    tableLayoutChild.addView(tableButton, params);

                                                                }
                                                                // Hides the spinner once the loop finishes; an
                                                                // exception in the loop leaves it showing.
                                                                tableProgressBar.setVisibility(View.INVISIBLE);
                                                            }
                                                            , 100);
                                        });
                                    } catch (Exception e) {

                                    }

                                }
                            });

                }
            }
        }
    }

    /**
     * Replaces the first label from menu_labels_eu found in the name with the label at the same
     * index in menu_labels, returning the name unchanged when none is found, or an empty string on
     * any exception.
     */
    public String getPartialTranslation(String menuName) {
        try {
            // The two arrays are paired by index; if menu_labels is shorter, an out-of-range index
            // throws and the method returns an empty string.
            String[] menuLabelEu = getResources().getStringArray(R.array.menu_labels_eu);
            String[] menuLabels = getResources().getStringArray(R.array.menu_labels);
            String newMenuName = menuName;
            // The loop stops at the first match, so earlier entries in the array win over later
            // ones.
            for (int i = 0; menuLabelEu.length > i; i++) {
                // The match ignores case but replace() does not, so a name that differs only in
                // case passes the check and comes back unchanged.
                if (menuName.toLowerCase().contains(menuLabelEu[i].toLowerCase())) {
                    newMenuName = menuName.replace(menuLabelEu[i], menuLabels[i]);
                    return newMenuName;
                }
                // On the last label with no match the original name is returned; with empty arrays
                // the loop is skipped and the return below gives the name unchanged.
                if (i == menuLabelEu.length - 1) {
                    newMenuName = menuName;
                    return newMenuName;
                }
            }

            // Only reached when the label array is empty.
            return newMenuName;
        } catch (Exception e) {
            // A null name or a missing resource ends here, so the table gets an empty name.
            return "";
        }
    }

    /**
     * Pulls the section id back out of the request URL, finds that section in the stored floor
     * plans, and shows its name after a short delay.
     */
    private void showLayoutName(String url) {
        try {
            // section_id is the last query parameter, so everything after it is the id: a URL
            // ending in section_id=12 gives 12.
            if (url.contains("section_id")) {
                url = url.split("section_id=")[1];
            }
            // An empty id hides the name label and stops.
            if (url.equalsIgnoreCase("")) {
                txtLayoutName.setVisibility(View.GONE);
                return;
            }
            // Floor plans are held in the session as a JSON array string of sections with id and
            // name.
            String sections = SoftPointApplication.getSessionManager().getFloorPlans();
            // A plain substring check on the raw JSON lets the code skip parsing when the id
            // appears nowhere in it.
            if (sections != null && sections.contains(url)) {
                JSONArray sectionList = new JSONArray(sections);
                for (int i = 0; sectionList.length() > i; i++) {
                    JSONObject section = sectionList.getJSONObject(i);
                    if (section != null) {
                        if (section.has("name")) {
                            // Ids are compared without regard to case; a section without an id
                            // throws here and the catch hides the label.
                            if (section.getString("id").equalsIgnoreCase(url)) {
                                final String name = section.getString("name");
                                // The label is updated 500 ms later; if several sections match,
                                // each schedules a post and the last one posted sets the text.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only turns the label visible; it is never hidden here.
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
            }
        } catch (Exception e) {
            // Any parse error or missing field hides the label instead of showing a partial name.
            txtLayoutName.setVisibility(View.GONE);
        }
    }
}
