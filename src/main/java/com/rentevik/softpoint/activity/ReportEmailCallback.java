/*
 * Handles the server reply to a report email request sent through Retrofit. Both outcomes close
 * the activity's progress dialog. Only an HTTP-successful reply is parsed as JSON: ResponseCode
 * "1" dismisses the email dialog with a success toast, and any other code shows the server's
 * ResponseMessage.
 */
package com.rentevik.softpoint.activity;

import android.app.Dialog;
import android.widget.Toast;

import com.rentevik.softpoint.R;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ReportEmailCallback implements Callback<String>
{
    final ReportDetailActivity reportActivity;
    final Dialog emailDialog;

    ReportEmailCallback(final ReportDetailActivity reportActivity, final Dialog emailDialog)
    {
        this.reportActivity = reportActivity;
        this.emailDialog = emailDialog;
    }

    @Override
    public void onResponse(Call<String> call, final Response<String> response)
    {
        this.reportActivity.closeProgressDialog();
        System.out.println(response.body());
        // On a non-2xx status nothing is shown and the email dialog stays open.
        if (response.isSuccessful())
        {
            try
            {
                final JSONObject jsonObject = new JSONObject(response.body());
                final String responseCode = jsonObject.getString("ResponseCode");
                // Example: {"ResponseCode":"0","ResponseMessage":"Invalid"} leaves the dialog open
                // and toasts Invalid.
                if (responseCode.equals("1"))
                {
                    this.emailDialog.dismiss();
                    Toast.makeText(this.reportActivity, reportActivity.getString(R.string.msg_report_sent_email), Toast.LENGTH_SHORT).show();
                } else
                {
                    final String message = jsonObject.getString("ResponseMessage");
                    Toast.makeText(this.reportActivity, message, Toast.LENGTH_SHORT).show();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t)
    {
        this.reportActivity.closeProgressDialog();
    }
}
