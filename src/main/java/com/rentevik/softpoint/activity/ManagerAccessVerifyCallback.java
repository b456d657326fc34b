/*
 * Handles the reply to a manager PIN check. It closes the progress dialog. On an HTTP success with
 * ResponseCode 1, it sends the returned manager_id to the caller's Handler as the message obj and
 * closes the password dialog. Any other code clears the password field so the PIN can be entered
 * again. A network failure only closes the progress dialog, so the password dialog stays open and
 * the Handler gets nothing.
 */
package com.rentevik.softpoint.activity;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.Toast;

import com.rentevik.softpoint.common.Utils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ManagerAccessVerifyCallback implements Callback<String> {
    final MenuActivity menuActivity;
    final Handler callback;
    final Dialog passwordDialog;
    final EditText edtPassword;

    ManagerAccessVerifyCallback(final MenuActivity menuActivity, final Handler callback, final Dialog passwordDialog, final EditText edtPassword) {
        this.menuActivity = menuActivity;
        this.callback = callback;
        this.passwordDialog = passwordDialog;
        this.edtPassword = edtPassword;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        Utils.getResponseTime(response, menuActivity.getApplicationContext());
        menuActivity.closeProgressDialog();
        if (response.isSuccessful()) {

            try {
                // If the body is not JSON, or lacks ResponseCode or manager_id, the error is only
                // logged, and neither the Handler nor the dialog is touched.
                JSONObject jsonObject = new JSONObject(response.body());

                // ResponseCode is compared as a string, so a numeric 1 in the JSON still matches
                // because getString converts it.
                if (jsonObject.getString("ResponseCode").equals("1")) {
                    // A new Message keeps what at 0, so the receiver must read obj as the manager
                    // id string.
                    Message message = new Message();
                    message.obj = jsonObject.getString("manager_id");
                    // The handler gets the message before the dialog closes.
                    callback.sendMessage(message);
                    passwordDialog.dismiss();
                } else
                    edtPassword.setText("");
                // The server message shows whether or not the check passed.
                Toast.makeText(menuActivity, jsonObject.getString("ResponseMessage"), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        menuActivity.closeProgressDialog();
    }
}
