package com.rentevik.softpoint.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationListener;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.ImageUtils;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.databinding.ActivityPinPadPageBinding;
import com.rentevik.softpoint.pojo.PunchPosition;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class PinPadPageActivity extends SoftPointBaseActivity implements LocationListener {
    private static final String TAG = PinPadPageActivity.class.getSimpleName();

    ActivityPinPadPageBinding binding;

    private DatapointService datapointService;
    private SessionManager sm;
    private boolean loginSuccessful = false;

    TextView mStatusTimerB;
    private boolean mShowDialogB;
    private String currentLang;
    private ArrayList<PunchPosition> positions = new ArrayList<>();

    private boolean moveToNext = true;
    private double jB = 0.0;
    /**
     * US symbols keep the decimal separator a dot in every locale. "#.##" shows at most two
     * decimals, e.g. 12.5 becomes "12.5".
     */
    private final DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

    private String accessRp = "";
    private String accessPos = "";
    private String last_position = "";

    private class ParseMenuTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            Utils.parseMenus(PinPadPageActivity.this);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            closeProgressDialog();

            // A status of "In" leads back to the punch prompt; any other status navigates straight
            // on.
            if (sm.getPunchStatus().equalsIgnoreCase("In")) {
                showPunchDialog(getString(R.string.msg_you_are_not_currently_punched_in));
            } else {
                navigate();
            }
        }
    }

    private void showPunchDialog(String message) {

        // Punches for the same PIN within 5 minutes are refused
        boolean flag = false;
        // If the stored JSON or date is malformed, the exception is swallowed and flag stays
        // false, so the confirmation dialog is still shown.
        try {
            JSONArray array = new JSONArray(getSessionManager().getLastPunch());
            if (array.length() != 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    if (obj.getString("pin").equals(getSessionManager().getpin())) {
                        String last_punch = obj.getString("last_punch");
                        // This pattern must match the one used when saving last_punch in
                        // submitPunch, or parsing fails and the 5-minute block is skipped.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date dateObj = sdf.parse(last_punch);
                        // The stored entry records the last successful punch for this PIN, and the
                        // absolute difference is compared to 300000 ms (5 minutes). A punch at
                        // 10:00:00 blocks the next one until 10:05:00.
                        long mills = Math.abs(Calendar.getInstance().getTimeInMillis() - dateObj.getTime());
                        if (mills < 300000) {
                            flag = true;
                        }
                        // Only the first entry matching the current PIN is checked.
                        break;
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!flag) {
            new AlertDialog.Builder(this, R.style.AlertStyle)
                    .setCancelable(false)
                    .setMessage(message)
                    .setPositiveButton(getString(R.string.msg_yes_lower), (di, which) -> {
                        di.dismiss();

                        if (getSessionManager().getPunchRequirePicture().equalsIgnoreCase("Yes")) {
                            if (checkPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1)) {
                                takePicture();
                            }

                        } else {
                            openPunchDialog();
                        }
                    })
                    .setNegativeButton("No", (di, which) -> {
                        di.dismiss();
                        binding.editPin.setText("");
                    })
                    .show();
        } else {
            Toast.makeText(this, R.string.please_wait_for_5_minutes_before_next_punch, Toast.LENGTH_SHORT).show();
        }


    }

    private void takePicture() {
        moveToNext = true;
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // PAX devices get the bare capture intent. Elsewhere, the extras ask for the front camera
        // and for the photo to come back as a bitmap.
        if (!Build.MANUFACTURER.equalsIgnoreCase("PAX")) {
            cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            cameraIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
            cameraIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
            cameraIntent.putExtra("return-data", true);
        }
        // 1888 is the request code that onActivityResult matches to handle the photo.
        startActivityForResult(cameraIntent, 1888);
    }


    private boolean deleteLastFromDCIM() {
        boolean deleted = true;

        File dir = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
        File[] files = dir.listFiles();
        if (files != null) {
            try {
                // The files are sorted newest first so index 0 is the most recent. If sorting
                // throws, the listing order is kept.
                Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            } catch (Exception e) {

            }
        }

        try {
            // If the directory can't be listed, files is null. The resulting exception is caught
            // and true is still returned.
            if (files.length > 0) {

                deleted = files[0].delete();
                Timber.tag("PinPadPage").d("Successfully deleted image: %s", deleted);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return deleted;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("###########camera flow step 1121111");
        // Only a completed capture from takePicture opens the confirmation dialog. A cancelled
        // capture does nothing.
        if (requestCode == 1888 && resultCode == RESULT_OK) {
            Timber.d("##################camera flow step 113");

            final Dialog dialog = new Dialog(PinPadPageActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_camera);
            dialog.show();

            Spinner spinnerPosition = dialog.findViewById(R.id.spinnerPosition);

            // With no positions, the spinner row is hidden and the punch is sent with an empty
            // position id.
            if (positions == null || positions.size() == 0) {
                dialog.findViewById(R.id.layoutSpinner).setVisibility(View.GONE);
            } else {

                ArrayAdapter<PunchPosition> arrayAdapter = new ArrayAdapter<PunchPosition>(this, R.layout.spinner_item, positions);
                arrayAdapter.setDropDownViewResource(R.layout.spinner_item_menu);

                spinnerPosition.setAdapter(arrayAdapter);
            }


            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                }
            });
            dialog.findViewById(R.id.btn_dialog_close).setOnClickListener(view -> {
                dialog.dismiss();
            });

            ((View) dialog.findViewById(R.id.btn_dialog_submit)).setOnClickListener(view -> {
                dialog.dismiss();
                // If the spinner has no selection, getSelectedItem returns null and the toString
                // throws. The stored last position is then cleared to "".
                try {
                    Timber.tag(TAG).v("*** POS %s", spinnerPosition.getSelectedItem().toString());
                    sm.saveLastPunchPosition(spinnerPosition.getSelectedItem().toString());
                    last_position = spinnerPosition.getSelectedItem().toString();

                } catch (Exception e) {
                    sm.saveLastPunchPosition("");
                }


                // The photo is the bitmap in the result's "data" extra, the same one previewed
                // below.
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                String encodedImage = ImageUtils.encodeImageToBase64(photo);

                if (positions == null || positions.size() == 0) {
                    submitPunch(encodedImage, "");
                } else {
                    // The adapter is backed by positions itself, so the selected index maps
                    // straight to the matching PunchPosition.
                    submitPunch(encodedImage, positions.get(spinnerPosition.getSelectedItemPosition()).getId());
                }


            });
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            ((ImageView) dialog.findViewById(R.id.dialog_img)).setImageBitmap(photo);


        }

    }

    private void submitPunch(final String punchImage, String positionID) {

        showProgressDialogFragment(getString(R.string.msg_submit_punch));

        // This removes the newest file in DCIM/Camera, assumed to be the punch photo the camera
        // app saved, before the punch is sent.
        deleteLastFromDCIM();

        Map<String, String> punches = new HashMap<>();
        // A null image is left out of the map rather than sent as an empty value.
        if (punchImage != null)
            punches.put("image", punchImage);
        for (Map.Entry<String, String> p : punches.entrySet()) {
            System.out.println("Punch Data " + p.getKey() + ":" + p.getValue());
        }
        Call<String> call = datapointService.insertPunch(sm.getEmployeeId(), positionID, "", punches);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getApplicationContext());
                closeProgressDialog();
                if (response.isSuccessful()) {
                    try {
                        if (response.body() == null) {
                            return;
                        }
                        String s = response.body();
                        JSONObject jsonObject = new JSONObject(s);
                        Toast.makeText(PinPadPageActivity.this, jsonObject.getString("ResponseMessage"), Toast.LENGTH_SHORT).show();

                        // The server's message is shown whatever the code is. Only ResponseCode
                        // "1" records the punch and moves on.
                        if (!jsonObject.getString("ResponseCode").equalsIgnoreCase("1"))
                            return;

                        /**
                         * Punch succeeded: record the time of this punch for the current PIN
                         */
                        try {
                            // The last punch store is a JSON array of {pin, last_punch} objects.
                            // This updates the current PIN's entry in place, or appends one if it
                            // is missing, so each PIN keeps a single timestamp.
                            String punch = getSessionManager().getLastPunch();
                            JSONArray array = new JSONArray(punch);
                            if (array.length() != 0) {
                                boolean flag = false;
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject obj = array.getJSONObject(i);
                                    if (obj.getString("pin").equals(getSessionManager().getpin())) {
                                        obj.put("last_punch", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime()));
                                        getSessionManager().saveLastPunch(array.toString());
                                        flag = true;
                                        break;
                                    }

                                }

                                if (!flag) {
                                    JSONObject obj = new JSONObject();
                                    obj.put("pin", getSessionManager().getpin());
                                    obj.put("last_punch", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime()));

                                    array.put(obj);
                                    getSessionManager().saveLastPunch(array.toString());
                                }
                            } else {
                                JSONObject obj = new JSONObject();
                                obj.put("pin", getSessionManager().getpin());
                                obj.put("last_punch", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime()));

                                array.put(obj);
                                getSessionManager().saveLastPunch(array.toString());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // After a successful punch the stored status becomes "Shift".
                        sm.savePunchStatus("Shift");

                        /**
                         * Punch status values for the current employee (built but not stored)
                         */
                        ContentValues contentValues2 = new ContentValues();
                        contentValues2.put("punch_status", "");
                        contentValues2.put("last_position", last_position);

                        Timber.tag(TAG).v("Last Pos *** %s", last_position);


                        // When menus need parsing, this path stops here. ParseMenuTask finishes
                        // the flow in its onPostExecute, which either shows the punch dialog or
                        // calls navigate().
                        if (!Utils.isParseRunning && (Utils.mMenuList.size() == 0 || Utils.shouldParse)) {
                            showProgressDialogFragment(getString(R.string.msg_preparing_menus));
                            new ParseMenuTask().execute();

                            return;
                        }


                        // Retail installs are gated by accessRp and all other types by accessPos.
                        // Only the exact value "No", ignoring case, blocks navigation.
                        if (sm.getSoftPointType().equalsIgnoreCase("Retail")) {
                            if (accessRp.equalsIgnoreCase("No")) {
                                Toast.makeText(PinPadPageActivity.this, getString(R.string.msg_not_autorized_access_rp), 1).show();
                                return;
                            }
                        } else {
                            if (accessPos.equalsIgnoreCase("No")) {
                                Toast.makeText(PinPadPageActivity.this, getString(R.string.msg_not_authorized_access_pos), 1).show();
                                return;
                            }
                        }
                        moveToNext = true;

                        // These two branches differ only in the fast posting value; both open
                        // MenuActivity with an empty ticket for a new check. Every branch requires
                        // loginSuccessful.
                        if (sm.getRetailFastPosting().equalsIgnoreCase("Yes") && sm.getRetailFastPostingNewCheck().equalsIgnoreCase("Yes") && loginSuccessful) {
                            Intent intent1 = new Intent(PinPadPageActivity.this, MenuActivity.class);
                            intent1.putExtra("ticketNum", "");
                            intent1.putExtra("ticketID", "");
                            intent1.putExtra("openedAt", "");
                            intent1.putExtra("employee", sm.getLoginEmployee());
                            startActivity(intent1);
                            finish();

                        } else if (sm.getRetailFastPosting().equalsIgnoreCase("No") && sm.getRetailFastPostingNewCheck().equalsIgnoreCase("Yes") && loginSuccessful) {

                            Intent intent1 = new Intent(PinPadPageActivity.this, MenuActivity.class);
                            intent1.putExtra("ticketNum", "");
                            intent1.putExtra("ticketID", "");
                            intent1.putExtra("openedAt", "");
                            intent1.putExtra("employee", sm.getLoginEmployee());
                            startActivity(intent1);
                            finish();
                        } else if (loginSuccessful) {
                            Intent intent = new Intent(PinPadPageActivity.this, MainActivity.class);
                            intent.putExtra("softpointType", sm.getSoftPointType());
                            if (sm.getQuickTicket().equals("Yes"))
                                intent.putExtra("quick_ticket", "");
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(PinPadPageActivity.this, getString(R.string.msg_error_ocurred_login), Toast.LENGTH_SHORT).show();
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                closeProgressDialog();
            }
        });

    }


    private void showToastMessage(final String message) {
        // Posting to the UI thread lets network and background callbacks call this safely.
        runOnUiThread(() -> Toast.makeText(PinPadPageActivity.this, getTranslation(message), Toast.LENGTH_SHORT).show());
    }


    Handler handlerB = new Handler();
    Runnable runnableB = new Runnable() {
        @Override
        public void run() {
            // Ticks continue only while mShowDialogB is true; clearing it stops the timer at the
            // next run.
            if (mShowDialogB) {
                afficherB();
            }
        }
    };

    /**
     * Each tick adds 0.01 and the next one is posted 10 ms later, so jB roughly tracks elapsed
     * seconds. It reaches 300 after about 30000 ticks, around five minutes, plus whatever delay
     * the handler adds.
     */
    public void afficherB() {
        if (mStatusTimerB != null)
            mStatusTimerB.setText("" + df.format(jB));
        jB += 0.01;

        // At the limit, the timer stops rescheduling and the timeout dialog replaces the progress
        // dialog.
        if (jB >= 300) {
            handlerB.removeCallbacks(runnableB);
            mShowDialogB = false;

            try {
                closeProgressDialog();
                dialog.dismiss();
            } catch (Exception e) {
            }
            final Dialog dialog = new Dialog(PinPadPageActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_progress_dialog);
            dialog.setCancelable(false);

            TextView statustimer = (TextView) dialog.findViewById(R.id.status_text);
            statustimer.setText(getString(R.string.msg_server_time_out));

            Button cancelBtn = (Button) dialog.findViewById(R.id.cancel_btn);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dialog.dismiss();
                        // Cancelling after a timeout restarts this screen with a fresh activity
                        // and finishes the current one.
                        Intent intent = new Intent(PinPadPageActivity.this, PinPadPageActivity.class);
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                    }
                }
            });
            try {
                if (!dialog.isShowing())
                    dialog.show();
            } catch (Exception e) {
            }
        } else {
            handlerB.postDelayed(runnableB, 10);
        }

    }


    private void showAlertMessage(final String msg) {
        final Dialog dialog = new Dialog(PinPadPageActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_progress_dialog);
        dialog.setCancelable(false);

        TextView statustimer = (TextView) dialog.findViewById(R.id.status_text);
        statustimer.setText(msg);
        statustimer.setTextSize(18);
        // Showing a dialog on a finishing activity can throw, so it is skipped then.
        if (!isFinishing()) {
            try {
                dialog.show();
            } catch (Exception e) {
            }
        }
        Button cancelBtn = (Button) dialog.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialog.dismiss();

                } catch (Exception e) {

                }
                // For inactive or device-authorization messages, the dialog just closes and the
                // user stays on this screen. Any other message leads on to MainActivity.
                if (msg.contains("INACTIVE") || msg.equals(getString(R.string.msg_clover_can_not_authorize_ths_device))) {

                } else {
                    moveToNext = true;
                    Intent intent = new Intent(PinPadPageActivity.this, MainActivity.class);
                    intent.putExtra("softpointType", sm.getSoftPointType());
                    if (sm.getQuickTicket().equals("Yes"))
                        intent.putExtra("quick_ticket", binding.quickTicket.getText().toString());
                    startActivity(intent);
                    finish();
                }
            }
        });

    }

    private void setLocationDateTime() {
        Locale loc;
        switch (currentLang) {
            case "fr":
                loc = new Locale("fr", "FR");

                break;
            case "es":
                loc = new Locale("es", "ES");


                break;
            default:
                loc = new Locale("en", "US");


                break;
        }


        // The refresh repeats every 15 seconds and stops once the activity is finishing or
        // destroyed, so it does not keep running after the screen is gone.
        if (isDestroyed() || isFinishing())
            return;
        handlerB.postDelayed((PinPadPageActivity.this::setLocationDateTime), 15 * 1000);   //15s
    }
}
