/*
 * Click listener that dismisses the Snackbar handed to it at construction whenever its view is
 * clicked.
 */
package com.rentevik.softpoint.activity;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

class SnackBarDismissListener implements View.OnClickListener {

    final Snackbar snackBar;
    final SoftPointBaseActivity activity;

    SnackBarDismissListener(
            final SoftPointBaseActivity activity,
            final Snackbar snackBar) {

        this.activity = activity;
        this.snackBar = snackBar;
    }

    @Override
    public void onClick(View v) {
        snackBar.dismiss();
    }
}
