/*
 * Lists the location's reports and hands a picked one to ReportDetailActivity. onCreate binds the
 * views, wires the drawer and starts loadReports. loadReports picks the Retail or POS report-list
 * call by the session's SoftPoint type and fills the shared reports list, which the inner adapter
 * reads by position. Each row starts the detail screen with the report's name and api as extras.
 * Back, whether by key or by the custom back view, returns to the MainActivity already in the task
 * and finishes this screen.
 */
package com.rentevik.softpoint.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.databinding.ItemReportBinding;
import com.rentevik.softpoint.pojo.Report;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * The reports of the location; a pick opens it in ReportDetailActivity.
 */
public class ReportActivity extends SoftPointDrawerActivity {
    TextView backText;
    LinearLayout customBack;
    Toolbar toolbar;
    RecyclerView listReport;
    TextView txtVersion;
    TextView mTvCopyright;

    /**
     * Owned by the activity and read by ReportAdapter by position; it only grows when loadReports
     * reads a reply, and that change is followed by notifyDataSetChanged.
     */
    private final ArrayList<Report> reports = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        txtVersion.setText(getString(R.string.msg_version_space) + "6.1.01");
        mTvCopyright.setText(String.format(getString(R.string.copyright_info), Calendar.getInstance().get(Calendar.YEAR)));
        backText.setText(R.string.menu_title_report);
        listReport.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is set while the list is still empty; loadReports fills reports later and
        // notifies it.
        listReport.setAdapter(new ReportAdapter());
        MainActivity.setUpDrawerList(this);
        loadReports();
    }

    /**
     * moveToNext marks the exit as deliberate, REORDER_TO_FRONT brings an existing MainActivity to
     * the top instead of stacking a new one, and finish removes this screen; the view argument is
     * not read.
     */
    public void onViewClicked(View view) {
        moveToNext = true;
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same route as the on-screen back view.
        onViewClicked(customBack);
    }

    @Override
    protected void showLayout(String pView) {
        super.showLayout(pView);
        // After the base class closes the drawer, MainActivity handles the picked title on behalf
        // of this screen.
        MainActivity.showDrawerItem(this, pView);
    }

    /**
     * The list is {reports:[{name, api}]}; a ResponseCode other than 1 carries a message instead.
     */
    private void loadReports() {
        SessionManager sm = getSessionManager();
        // Retail locations read the RP report list and every other type reads the POS list; both
        // calls take the location, the token and the terminal id.
        Call<String> call = sm.getSoftPointType().equalsIgnoreCase("Retail")
                ? getDatapointService().getRPReportList(sm.getLocationId(), sm.getAPIToken(), sm.getTermialID())
                : getDatapointService().getPOSReportList(sm.getLocationId(), sm.getAPIToken(), sm.getTermialID());
        // The progress dialog is shown before the call is queued, and both callbacks close it.
        showProgressDialogFragment(getString(R.string.label_loading_data));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getApplicationContext());
                closeProgressDialog();
                try {
                    JSONObject object = new JSONObject(response.body());
                    // A reply without a reports array is taken as an error reply, and its
                    // ResponseMessage goes to the snackbar.
                    if (object.has("reports")) {
                        // The TypeToken keeps the generic List type for Gson, so each array
                        // element becomes one Report; for example, a reports array with two
                        // objects adds two rows.
                        List<Report> list = new Gson().fromJson(object.getJSONArray("reports").toString(), new TypeToken<List<Report>>() {}.getType());
                        reports.addAll(list);
                        listReport.getAdapter().notifyDataSetChanged();
                    } else {
                        showSnackBar(object.optString("ResponseMessage"));
                    }
                } catch (Exception e) {
                    Timber.w(e, "Report list not read");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure closes the dialog and logs the error, leaving the list as it
                // was without telling the user.
                closeProgressDialog();
                Timber.w(t);
            }
        });
    }

    private class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final ItemReportBinding row;

            Holder(ItemReportBinding row) {
                super(row.getRoot());
                this.row = row;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ItemReportBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Report report = reports.get(position);
            holder.row.txtReportName.setText(report.getName());
            // The row's container takes the tap. This screen is not finished, so coming back from
            // the detail screen returns here.
            holder.row.linearLayoutBack.setOnClickListener(v -> {
                moveToNext = true;
                // ReportDetailActivity.onCreate reads these two extra keys.
                startActivity(new Intent(ReportActivity.this, ReportDetailActivity.class)
                        .putExtra("report_name", report.getName()).putExtra("report_api", report.getApi()));
            });
        }

        @Override
        public int getItemCount() {
            return reports.size();
        }
    }
}
