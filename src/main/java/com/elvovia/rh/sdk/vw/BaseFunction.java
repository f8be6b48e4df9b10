/*
 * Keeps at most one non-cancelable progress dialog per instance. Showing a new one first dismisses
 * the previous one.
 */
package com.elvovia.rh.sdk.vw;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 加载进度框
 */
public class BaseFunction {

    private ProgressDialog progressDialog;

    public void showProgressDialog(Activity activity, String msg) {
        // A missing or finishing activity skips the show entirely, which leaves any existing
        // dialog in place.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        hideProgressDialog();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Clearing the field makes repeated hide calls do nothing.
            progressDialog = null;
        }
    }

    /** 在 activity 的主线程上关闭 */
    public void hideProgressDialog(Activity activity) {
        if (activity == null) {
            hideProgressDialog();
            return;
        }
        // Posting to the UI thread lets background code call this. With a null activity, the hide
        // runs on the calling thread instead.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgressDialog();
            }
        });
    }
}
