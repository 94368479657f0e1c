package com.WellaVik.mVaccine.b2b2c.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.solrelia.smartmedic.core.Constants;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

import kvp.jjy.ObviVik.R;

// The scan result log: the threats found, each with its app; returns whether they are gone (cured) or remain.
public final class ResultLogActivity extends Activity {
    static final String LOG_TAG = "ResultLogActivity";
    public static final String EXTRA_LIST = "resultList";
    public static final String EXTRA_FROM_CALLER = "fromCaller";
    public static final String EXTRA_PACKAGE = "packageName";
    static final String KEY_PACKAGE = "packageName";
    static final String KEY_RESULT = "result";

    ArrayList resultList;
    boolean isCured;
    boolean fromCaller;
    String packageName;
    AlertDialog dialog;
    NotificationManager notificationManager;
    Handler handler = new ResultLogHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_result_log);
        Intent intent = getIntent();
        resultList = (ArrayList) intent.getSerializableExtra(EXTRA_LIST);
        if (resultList == null) {
            resultList = new ArrayList();
        }
        fromCaller = intent.getBooleanExtra(EXTRA_FROM_CALLER, false);
        packageName = intent.getStringExtra(EXTRA_PACKAGE);
        ((ListView) findViewById(R.id.scan_result_list)).setAdapter(new ResultLogAdapter(this, this, R.layout.scan_result_item, resultList));
        findViewById(R.id.scan_result_close).setOnClickListener(new ResultLogClickListener(this));
        handler.sendEmptyMessage(20);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // cured once none of the apps found is installed any more
        isCured = true;
        for (Object item : resultList) {
            try {
                getPackageManager().getPackageInfo((String) ((Map) item).get(KEY_PACKAGE), 0);
                isCured = false;
            } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            }
        }
    }

    void showIsCureDialog() {
        dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.scan_result_title)
                .setMessage(R.string.scan_threats_remain)
                .setCancelable(false)
                .setPositiveButton(R.string.scan_exit, (d, which) -> {
                    d.dismiss();
                    setResult(Constants.EXIST_VIRUS_CASE1);
                    finish();
                })
                .setNegativeButton(R.string.scan_ok, new ResultLogDismissListener(this))
                .create();
        if (!isFinishing()) {
            dialog.show();
        }
    }

    void sendResultBroadcast(String action) {
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_LIST, resultList);
        sendBroadcast(intent);
    }

    // Leaves a notification that reopens this log while threats remain.
    void runResultLogNotification() {
        Intent intent = new Intent(this, ResultLogActivity.class);
        intent.putExtra(EXTRA_LIST, resultList);
        intent.putExtra(EXTRA_PACKAGE, packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(this)
                .setSmallIcon(android.R.drawable.stat_sys_warning)
                .setContentTitle(getString(R.string.scan_result_title))
                .setContentText(getString(R.string.scan_threats_remain))
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .build();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(123456, notification);
    }

    public int getResourceId(String type, String name) {
        return getResources().getIdentifier(name, type, getPackageName());
    }

    public static Drawable getDrawable(Class anchor, String name) {
        InputStream in = anchor.getResourceAsStream(name);
        return in == null ? null : new BitmapDrawable(in);
    }
}
