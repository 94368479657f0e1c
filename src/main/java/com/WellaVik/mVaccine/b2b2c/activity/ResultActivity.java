package com.WellaVik.mVaccine.b2b2c.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;

import com.WellaVik.mVaccine.b2b2c.util.Global;
import com.solrelia.smartmedic.core.Constants;

import kvp.jjy.ObviVik.R;

// ScanActivity's handler: update progress, toasts, the root check's dialogs and the scan result.
final class ResultActivity extends Handler {
    static final int MSG_PROGRESS = 1;

    final ScanActivity scanActivity;

    ResultActivity(ScanActivity scanActivity) {
        super(Looper.getMainLooper());
        this.scanActivity = scanActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        ScanActivity activity = this.scanActivity;
        switch (msg.what) {
            case MSG_PROGRESS:
                activity.progressMaxTerm();
                break;
            case Global.MVACCINE_CONFIG_NOT_SET:
            case Global.MVACCINE_LATEST_ENGINE:
            case Global.MVACCINE_LATEST_PATTERN:
            case Global.MVACCINE_NETWORK_FAIL:
            case Global.MVACCINE_CHECK_ROOTING:
                Global.ToastMessage(activity, msg.what);
                break;
            case 10:
            case 12:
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
            case 16:
                activity.setResult(Constants.SCAN_STOP);
                activity.finish();
                break;
            case 93:
                show(new AlertDialog.Builder(activity).setMessage(R.string.scan_root_unsupported)
                        .setPositiveButton(R.string.scan_ok, new FinishDialogListener(this)));
                break;
            case 95:
                show(new AlertDialog.Builder(activity).setMessage(R.string.scan_root_notice)
                        .setPositiveButton(R.string.scan_ok, new ResultNoticeListener(this)));
                break;
            case 96:
                show(new AlertDialog.Builder(activity).setMessage(R.string.scan_root_choice)
                        .setPositiveButton(R.string.scan_continue, new ResultFlagListener(this))
                        .setNegativeButton(R.string.scan_exit, new ResultCancelFinishListener(this)));
                break;
            case 98:
                show(new AlertDialog.Builder(activity).setMessage(R.string.scan_root_exit)
                        .setPositiveButton(R.string.scan_ok, new ResultOkFinishListener(this)));
                break;
            case 97:
                if (activity.resultList != null && !activity.resultList.isEmpty()) {
                    activity.startResultLog(false);
                } else {
                    activity.setResult(Constants.EMPTY_VIRUS);
                    if (activity.autoClose) {
                        activity.finish();
                    } else {
                        activity.dialog = new Dialog(activity);
                        activity.resultButton = new Button(activity);
                        activity.resultButton.setText(R.string.scan_clean);
                        activity.resultButton.setOnClickListener(new DismissDialogListener(this));
                        activity.dialog.setContentView(activity.resultButton);
                        activity.dialog.show();
                    }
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
