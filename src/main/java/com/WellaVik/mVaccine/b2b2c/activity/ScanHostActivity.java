package com.WellaVik.mVaccine.b2b2c.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.WellaVik.mVaccine.b2b2c.util.Global;
import com.solrelia.smartmedic.core.Constants;

import kvp.jjy.ObviVik.R;

// BackgroundScanActivity's handler: update progress, toasts, the root check's dialogs and the scan result.
final class ScanHostActivity extends Handler {
    final BackgroundScanActivity scanActivity;

    ScanHostActivity(BackgroundScanActivity backgroundScanActivity) {
        super(Looper.getMainLooper());
        this.scanActivity = backgroundScanActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        BackgroundScanActivity activity = this.scanActivity;
        switch (msg.what) {
            case Global.MVACCINE_CONFIG_NOT_SET:
            case Global.MVACCINE_LATEST_ENGINE:
            case Global.MVACCINE_LATEST_PATTERN:
            case Global.MVACCINE_NETWORK_FAIL:
            case Global.MVACCINE_CHECK_ROOTING:
                Global.ToastMessage(activity, msg.what);
                break;
            case 10:
                if (activity.progressDialog == null && !activity.isFinishing()) {
                    activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.scan_updating));
                }
                break;
            case 11:
                if (activity.progressDialog != null) {
                    activity.progressDialog.dismiss();
                    activity.progressDialog = null;
                }
                break;
            case 20:
                if (activity.notificationManager != null) {
                    activity.notificationManager.cancel(12345);
                }
                break;
            case 93:
                show(new AlertDialog.Builder(activity).setMessage(R.string.scan_root_unsupported)
                        .setPositiveButton(R.string.scan_ok, new ResultOkFlagListener(this)));
                break;
            case 95:
                show(new AlertDialog.Builder(activity).setMessage(R.string.scan_root_notice)
                        .setPositiveButton(R.string.scan_ok, new ResultSkipListener(this)));
                break;
            case 96:
                show(new AlertDialog.Builder(activity).setMessage(R.string.scan_root_choice)
                        .setPositiveButton(R.string.scan_continue, new ResultSkipFlagListener(this))
                        .setNegativeButton(R.string.scan_exit, new ResultCancelExitListener(this)));
                break;
            case 98:
                show(new AlertDialog.Builder(activity).setMessage(R.string.scan_root_exit)
                        .setPositiveButton(R.string.scan_ok, new ResultOkExitListener(this)));
                break;
            case 97:
                if (activity.resultLogList != null && !activity.resultLogList.isEmpty()) {
                    if (Global.bBackgroundScan == 1) {
                        activity.showScanResultDialog();
                    } else {
                        activity.startResultLogActivity();
                    }
                } else {
                    if (!activity.resultSet) {
                        activity.SetResultAndBroadcasting(Constants.EMPTY_VIRUS);
                    }
                    activity.finish();
                }
                break;
        }
    }

    private void show(AlertDialog.Builder builder) {
        if (!this.scanActivity.isFinishing()) {
            builder.setTitle(R.string.scan_root_title).setCancelable(false).show();
        }
    }
}
