/*
 * Shows one report for a date range as server-rendered HTML, and lets the user print it or e-mail
 * it. onCreate reads the report api and name from the intent and sets both dates to today. It adds
 * the Print and E-mail toolbar entries, then starts loadEmployees and loadReport at the same time.
 * loadReport builds its filters from the date fields, the check-status spinner and employee(); for
 * non-Retail locations it also sends the search text. The returned HTML is kept in html, which the
 * WebView, printing and the e-mail dialog flow all rely on. onClick reruns loadReport for the
 * search button and opens a date picker for any other view.
 */
package com.rentevik.softpoint.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.databinding.DialogEmailReportBinding;
import com.rentevik.softpoint.printers.format.report.ReportFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * One report over a date range, filtered by employee, check status and search text. The server
 * renders it as HTML; the toolbar prints it or e-mails it.
 */
public class ReportDetailActivity extends SoftPointDrawerActivity {
    WebView wv;
    TextView backText;
    LinearLayout customBack;
    Toolbar toolbar;
    EditText edtSearch;
    LinearLayout layoutSearch;
    TextView txtFilterDate;
    LinearLayout layoutFilterDate;
    Spinner spinnerDisplay;
    LinearLayout layoutDisplay;
    TextView txtFromDate;
    LinearLayout layoutFromDate;
    TextView txtToDate;
    LinearLayout layoutToDate;
    Spinner spinnerEmployee;
    LinearLayout layoutEmployee;
    Spinner spinnerCheck;
    LinearLayout layoutCheckStatus;
    RecyclerView reportRecycler;
    TextView txtVersion;
    NavigationView navView;
    TextView mTvCopyright;

    // Values the server filters on; the spinners show their translations
    private final List<String> checkStatus = Arrays.asList("All", "Open", "Closed");
    /**
     * Server employee ids, index-aligned with the employee spinner's names: position 0 is "All",
     * then one id per employee. The list stays empty until the employee reply arrives.
     */
    private final List<String> employeeIds = new ArrayList<>();
    private SessionManager sm;
    /**
     * The report's api value from the intent; it is sent as the report identifier when loading and
     * when e-mailing.
     */
    private String report;
    /**
     * The last HTML the server returned; it is empty until the first reply, and it is what Print
     * hands to ReportFormat.
     */
    private String html = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sm = getSessionManager();
        setContentView(R.layout.activity_report_detail);
        ButterKnife.bind(this);
        MainActivity.setUpDrawerList(this);
        report = getIntent().getStringExtra("report_api");
        backText.setText(getIntent().getStringExtra("report_name"));
        customBack.setOnClickListener(v -> finish());
        txtVersion.setText(getString(R.string.msg_version_space) + "6.1.01");
        mTvCopyright.setText(String.format(getString(R.string.copyright_info), Calendar.getInstance().get(Calendar.YEAR)));
        // %tF writes yyyy-MM-dd, the same shape the date pickers write, so From and To both start
        // as today.
        String today = String.format(Locale.US, "%tF", Calendar.getInstance());
        txtFromDate.setText(today);
        txtToDate.setText(today);
        // The date-filter, display and recycler parts of the layout are hidden on this screen.
        layoutFilterDate.setVisibility(View.GONE);
        layoutDisplay.setVisibility(View.GONE);
        reportRecycler.setVisibility(View.GONE);
        // The labels follow the order of checkStatus, so a spinner position maps straight to the
        // value the server expects.
        spinnerCheck.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_item, Arrays.asList(
                getString(R.string.label_all), getString(R.string.status_open), getString(R.string.status_closed))));
        // Prints whatever html holds at the time of the tap, which is empty before the first
        // reply.
        toolbar.getMenu().add(R.string.menu_title_print).setOnMenuItemClickListener(item -> {
            ReportFormat.printReport(html, wv);
            return true;
        });
        toolbar.getMenu().add(R.string.menu_title_email).setOnMenuItemClickListener(item -> {
            showEmailDialog();
            return true;
        });
        // Both requests run at once. A loadReport that goes out before the employee reply sends
        // "All", because employee() falls back to it.
        loadEmployees();
        loadReport();
    }

    /**
     * Bound to the search button and to the date fields. Any view other than btnSearch is cast to
     * TextView, so only TextViews may be wired here.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.btnSearch) {
            loadReport();
            return;
        }
        TextView date = (TextView) view;
        Calendar c = Calendar.getInstance();
        // Picker months are 0-based, hence m + 1; for example, month index 2 and day 5 write
        // …-03-05. The picker always opens at today, not at the field's current date.
        new DatePickerDialog(this, (picker, y, m, d) -> date.setText(String.format(Locale.US, "%04d-%02d-%02d", y, m + 1, d)),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    protected void showLayout(String pView) {
        super.showLayout(pView);
        MainActivity.showDrawerItem(this, pView);
    }

    /**
     * Maps the spinner position to the id at the same index. Before the employee reply arrives, or
     * after it fails, employeeIds is empty and this gives "All".
     */
    private String employee() {
        return employeeIds.isEmpty() ? "All" : employeeIds.get(spinnerEmployee.getSelectedItemPosition());
    }

    /**
     * The employees are {employees:[{id, name}]}; "All" comes first.
     */
    private void loadEmployees() {
        // The employee list comes from the POS endpoint for both Retail and POS locations.
        getDatapointService().getPOSEmpReport(sm.getLocationId(), sm.getAPIToken(), sm.getTermialID()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getApplicationContext());
                List<String> names = new ArrayList<>();
                // "All" is added before parsing, so the ids and the names start with the same
                // entry even when the body cannot be read.
                employeeIds.add("All");
                names.add(getString(R.string.label_all));
                try {
                    JSONArray employees = new JSONObject(response.body()).getJSONArray("employees");
                    for (int i = 0; i < employees.length(); i++) {
                        employeeIds.add(employees.getJSONObject(i).getString("id"));
                        names.add(employees.getJSONObject(i).getString("name"));
                    }
                } catch (Exception e) {
                    Timber.w(e, "Report employees not read");
                }
                // The adapter is set after parsing, even on failure, so the spinner holds at least
                // the "All" entry.
                spinnerEmployee.setAdapter(new ArrayAdapter<>(ReportDetailActivity.this, R.layout.spinner_item, names));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On failure the spinner gets no adapter, and employee() keeps sending "All".
                Timber.w(t);
            }
        });
    }

    private void loadReport() {
        // Math.max maps an unselected spinner (position -1) to "All"; position 2 sends "Closed".
        String status = checkStatus.get(Math.max(0, spinnerCheck.getSelectedItemPosition()));
        // The Retail call sends only the From date and no search text; the POS call also sends the
        // search text, the To date and the fixed "SoftPoint" argument.
        Call<String> call = sm.getSoftPointType().equalsIgnoreCase("Retail")
                ? getDatapointService().getRpReport(sm.getAPIToken(), sm.getLocationId(), txtFromDate.getText().toString(), status, employee(), report, sm.getTermialID())
                : getDatapointService().getPOSPrintedReport(sm.getLocationId(), sm.getAPIToken(), edtSearch.getText().toString(),
                txtFromDate.getText().toString(), txtToDate.getText().toString(), status, employee(), report, sm.getTermialID(), "SoftPoint");
        showProgressDialogFragment(getString(R.string.label_loading_data));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getApplicationContext());
                closeProgressDialog();
                // The body is kept as the shared html, then loaded into the WebView as UTF-8 HTML
                // with no base URL.
                html = safeString(response.body());
                wv.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                closeProgressDialog();
                // On failure html and the WebView keep the previous report.
                showSnackBar(getString(R.string.msg_network_lost));
            }
        });
    }

    /**
     * The dialog's title and subject are prefilled with the report name shown in the toolbar. An
     * empty address only shows a toast and leaves the dialog open.
     */
    private void showEmailDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogEmailReportBinding email = DialogEmailReportBinding.inflate(getLayoutInflater());
        dialog.setContentView(email.getRoot());
        email.txtTitle.setText(backText.getText());
        email.edtSubject.setText(backText.getText());
        email.btnClose.setOnClickListener(v -> dialog.dismiss());
        email.btnSendReport.setOnClickListener(v -> {
            String address = email.edtEmail.getText().toString().trim();
            if (address.isEmpty()) {
                Toast.makeText(this, getString(R.string.please_enter) + getString(R.string.lt_email), Toast.LENGTH_SHORT).show();
                return;
            }
            showProgressDialogFragment(getString(R.string.msg_processing_request));
            String from = txtFromDate.getText().toString();
            String to = txtToDate.getText().toString();
            // The current screen filters go with the request, and the reply is handled by
            // ReportEmailCallback, which is given this activity and the dialog.
            getDatapointService().insertPOSEmailReport(sm.getAPIToken(), sm.getLocationId(), report, employee(), address,
                    email.edtSubject.getText().toString(), edtSearch.getText().toString(), to, from, to, "",
                    employee(), sm.getTermialID()).enqueue(new ReportEmailCallback(this, dialog));
        });
        dialog.show();
    }
}
