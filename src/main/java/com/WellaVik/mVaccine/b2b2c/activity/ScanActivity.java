/*
 * Runs a device scan screen. onCreate reads option flags from the launching intent and picks a
 * layout by orientation. It then either builds a result entry for one named package or starts a
 * ScanThread. scan() and update() do blocking work and post numeric message codes to handler
 * rather than touching views. scan() first runs a rooting or threat check, then starts one or two
 * engines and polls until the scanner stops. The back key and the stop dialog pause the scanner
 * through flags that those polling loops read, and the result log screen's result code is passed
 * back as this activity's own result.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.WellaVik.mVaccine.b2b2c.util.CommonUtil;
import com.WellaVik.mVaccine.b2b2c.util.Global;
import com.WellaVik.mVaccine.b2b2c.util.ProgressWheel;
import com.WellaVik.mVaccine.b2b2c.util.RootingCheckThread;
import com.solrelia.smartmedic.NetworkNotAvailableException;
import com.solrelia.smartmedic.SmartMedic;
import com.solrelia.smartmedic.SmartMedicUpdater;
import com.solrelia.smartmedic.core.Constants;
import com.solrelia.smartmedic.core.SmartMedicJni;
import com.solrelia.smartmedic.core.SmartMedicScannerImpl;
import com.solrelia.smartmedic.core.SmartMedicUpdaterImpl;
import com.solrelia.smartmedic.core.Util;
import com.shield.string.cipher.StringDecryptor;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The activity owns one updater and one scanner; view fields are looked up again whenever the
 * layout is reinflated, so they must not be cached elsewhere.
 */
public final class ScanActivity extends Activity {
    /**
     * Request code for the result log screen; onActivityResult matches only this code before
     * forwarding the result and finishing.
     */
    public static final int REQUEST_RESULT_LOG = 777;

    static String TAG = "";
    static ReentrantLock scanLock = new ReentrantLock();

    SmartMedicUpdater updater;
    SmartMedicScannerImpl scanner;

    Button stopButton;
    TextView titleTextView;
    TextView messageTextView;
    TextView footerTextView;
    TextView statusTextView;
    ProgressWheel progressWheel;

    private boolean rootCheck;
    boolean autoClose;
    boolean hideButton = false;
    boolean checkLocalFile;
    boolean checkDevice;
    private boolean rootingEnabled;
    boolean manualScan;
    boolean silentScan;
    private boolean useAlternate;
    private boolean showStartMessage;
    private boolean notifyOnly;
    private boolean showResultLog;
    private boolean rootFound = false;
    private boolean virusFound = false;
    private boolean warningFound = false;
    private boolean showToast = true;
    private boolean showWarning = true;
    private boolean fromBackground;
    private boolean updateChecked;

    private AlertDialog errorDialog;
    AlertDialog stopDialog;
    ProgressDialog progressDialog;

    boolean dualEngine = false;
    private String extraText;

    int errorCount = 0;

    boolean needUpdate = false;
    boolean needDownload = false;

    boolean scanning = false;
    boolean stopRequested = false;

    int progressCurrent;
    int progressTotal;

    /**
     * List of maps, one per reported item; when a package name is passed in, it holds a single map
     * filled by loadBaseInfo and is later handed whole to the result log screen.
     */
    ArrayList resultList;

    boolean keepResult;

    boolean showProgress;

    Map extras;

    int displayMode;

    int exitCode;

    long startTime;

    boolean scanDone = false;

    String scanMessage;
    String outputText = "";
    String statusText = "";
    String summaryText = "";
    String rootingAppName = "";

    private AlertDialog exitDialog;
    Dialog dialog = null;
    TextView extraTextView = null;
    Button resultButton = null;

    boolean displayFinished = false;

    boolean singleScan = false;
    boolean secondPass = false;

    boolean resultShown = false;

    boolean scanFinished = false;
    boolean stopPending = false;
    boolean pendingExit = false;

    private String packageName;
    private String label;

    String packageFilter = "";

    int scanType = 1;

    private String scanTarget;

    /**
     * Receives the numeric message codes that scan(), update() and onCreate post, so UI changes
     * can be made from the handler rather than from the scanning thread.
     */
    Handler handler = new ResultActivity(this);

    /**
     * Fills the title, message and footer views from string resources found by name through
     * getResourceId; the views must already be bound by onCreate.
     */
    private void updateLabels() {
        titleTextView.setText(getString(getResourceId(StringDecryptor.decrypt(""),
                RootingCheckThread.decrypt(""))));
        messageTextView.setText(getString(getResourceId(StringDecryptor.decrypt(""),
                RootingCheckThread.decrypt(""))));
        footerTextView.setText(getString(getResourceId(StringDecryptor.decrypt(""),
                RootingCheckThread.decrypt(""))));
    }

    /**
     * Setup order matters: layout first, then library init and the native-load check, then view
     * binding, intent flags and finally the choice between a single-package report and a full scan
     * thread.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Orientation comes from the system-wide configuration, not the activity's own; if it is
        // neither portrait nor landscape no layout is set here.
        Configuration config = Resources.getSystem().getConfiguration();
        if (config.orientation == config.ORIENTATION_PORTRAIT) {
            setContentView(getResourceId(RootingCheckThread.decrypt(""),
                    StringDecryptor.decrypt("")));
        } else if (config.orientation == config.ORIENTATION_LANDSCAPE) {
            setContentView(getResourceId(RootingCheckThread.decrypt(""),
                    StringDecryptor.decrypt("")));
        }

        // Sets a shared flag in CommonUtil that other code can read while this screen is alive.
        CommonUtil.isRunFgOrBg = true;

        // An init failure is only printed; the native-load check below is what decides whether the
        // screen can continue.
        try {
            SmartMedic.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Without the native library nothing can scan, so the screen finishes with result 1000 and
        // returns before any view lookup.
        if (!SmartMedicJni.loaded) {
            setResult(1000);
            finish();
            return;
        }

        if (Global.debug) {
            DeviceInfo();
        }

        updater = new SmartMedicUpdaterImpl(this);

        // The stop button starts disabled, unfocusable, unclickable and silent, but keeps its
        // click listener so it works once it is enabled.
        stopButton = (Button) findViewById(getResourceId(
                RootingCheckThread.decrypt(""), StringDecryptor.decrypt("")));
        stopButton.setEnabled(false);
        stopButton.setFocusable(false);
        stopButton.setClickable(false);
        stopButton.setSoundEffectsEnabled(false);
        stopButton
                .setOnClickListener(new ScanButtonClickListener(this));

        titleTextView = (TextView) findViewById(getResourceId(
                RootingCheckThread.decrypt(""), StringDecryptor.decrypt("")));
        messageTextView = (TextView) findViewById(getResourceId(
                RootingCheckThread.decrypt(""), StringDecryptor.decrypt("")));
        footerTextView = (TextView) findViewById(getResourceId(RootingCheckThread.decrypt(""),
                StringDecryptor.decrypt("")));
        statusTextView = (TextView) findViewById(getResourceId(
                RootingCheckThread.decrypt(""), StringDecryptor.decrypt("")));

        // Every option comes from an intent extra with a fixed default, so a bare intent gives a
        // root check, file and device checks, auto close and progress display.
        Intent intent = getIntent();

        fromBackground = intent.getBooleanExtra(RootingCheckThread.decrypt(""),
                false);
        rootCheck = intent.getBooleanExtra(StringDecryptor.decrypt(""), true);
        checkLocalFile = intent.getBooleanExtra(RootingCheckThread.decrypt(""), true);
        checkDevice = intent.getBooleanExtra(StringDecryptor.decrypt(""), true);

        rootingEnabled = intent.getBooleanExtra(RootingCheckThread.decrypt(""), true);
        manualScan = intent.getBooleanExtra(StringDecryptor.decrypt(""), false);
        silentScan = intent.getBooleanExtra(RootingCheckThread.decrypt(""), false);

        useAlternate = intent.getBooleanExtra(StringDecryptor.decrypt(""), false);
        autoClose = intent.getBooleanExtra(RootingCheckThread.decrypt(""), true);
        showStartMessage = intent.getBooleanExtra(StringDecryptor.decrypt(""), false);
        rootFound = intent.getBooleanExtra(RootingCheckThread.decrypt(""), false);
        virusFound = intent.getBooleanExtra(StringDecryptor.decrypt(""), false);
        warningFound = intent.getBooleanExtra(RootingCheckThread.decrypt(""), false);
        extraText = intent.getStringExtra(StringDecryptor.decrypt(""));
        notifyOnly = intent.getBooleanExtra(RootingCheckThread.decrypt(""), true);
        showResultLog = intent.getBooleanExtra(StringDecryptor.decrypt(""), true);
        showProgress = intent.getBooleanExtra(RootingCheckThread.decrypt(""), true);

        showToast = intent.getBooleanExtra(StringDecryptor.decrypt(""), true);
        showWarning = intent.getBooleanExtra(RootingCheckThread.decrypt(""), true);
        dualEngine = intent.getBooleanExtra(StringDecryptor.decrypt(""), false);

        singleScan = intent.getBooleanExtra(RootingCheckThread.decrypt(""), false);
        keepResult = intent.getBooleanExtra(StringDecryptor.decrypt(""), true);

        secondPass = intent.getBooleanExtra(RootingCheckThread.decrypt(""), true);
        packageFilter = intent.getStringExtra(StringDecryptor.decrypt(""));

        scanType = intent.getIntExtra(RootingCheckThread.decrypt(""), 1);

        // With both engines and a single scan requested, a true secondPass wins: for example
        // dual=true, single=true, second=true ends as single=false, second=true, while
        // second=false leaves single true.
        if (dualEngine && singleScan) {
            if (secondPass) {
                secondPass = true;
                singleScan = false;
            }
        }

        // The global dual-engine flag is only ever set here, never cleared, so it stays true for
        // later screens in the same process.
        if (dualEngine) {
            Global.bDualEngine = true;
        }

        hideButton = intent.getBooleanExtra(StringDecryptor.decrypt(""), false);

        // Toast and warning choices are copied into Global so code outside this activity can
        // follow the caller's wishes.
        Global.bShowToast = showToast;
        Global.bShowWarning = showWarning;


        if (Global.debug) {
            Log.d(TAG, RootingCheckThread.decrypt("") + Constants.product_version);
        }

        if (Global.debug) {
            if (Global.debug)
                Log.d(TAG, StringDecryptor.decrypt("") + rootCheck);
            if (Global.debug)
                Log.d(TAG, RootingCheckThread.decrypt("") + checkLocalFile);
            if (Global.debug)
                Log.d(TAG, StringDecryptor.decrypt("") + checkDevice);
            if (Global.debug)
                Log.d(TAG, RootingCheckThread.decrypt("") + rootingEnabled);
            if (Global.debug)
                Log.d(TAG, StringDecryptor.decrypt("") + manualScan);
            if (Global.debug)
                Log.d(TAG, RootingCheckThread.decrypt("") + silentScan);
            if (Global.debug)
                Log.d(TAG, StringDecryptor.decrypt("") + useAlternate);
            if (Global.debug)
                Log.d(TAG, RootingCheckThread.decrypt("") + autoClose);
            if (Global.debug)
                Log.d(TAG, StringDecryptor.decrypt("") + showStartMessage);
            if (Global.debug)
                Log.d(TAG, RootingCheckThread.decrypt("") + notifyOnly);
            if (Global.debug)
                Log.d(TAG, StringDecryptor.decrypt("") + showResultLog);
            if (Global.debug)
                Log.d(TAG, RootingCheckThread.decrypt("") + showProgress);
            if (Global.debug)
                Log.d(TAG, StringDecryptor.decrypt("") + showToast);
            if (Global.debug)
                Log.d(TAG, RootingCheckThread.decrypt("") + showWarning);
        }

        // Normalizes a missing extra text to an empty string so it is never null when passed to
        // the result log screen.
        if (extraText == null || extraText.equals("")) {
            extraText = "";
        }

        if (hideButton) {
            stopButton.setVisibility(View.GONE);
        }

        // When rooting checks are on but no check type was chosen, the virus check is forced on.
        // With default extras, virusFound becomes true, so scan() takes its check branch.
        if (rootingEnabled && rootFound == false && virusFound == false
                && warningFound == false) {
            virusFound = true;
        }

        updateLabels();

        if (useAlternate) {
            scanTarget = "";
        } else {
            scanTarget = "";
        }

        label = intent.getStringExtra(StringDecryptor.decrypt(""));
        packageName = intent.getStringExtra(RootingCheckThread.decrypt(""));

        // A non-empty package name skips scanning: one map with label and package name is enriched
        // by loadBaseInfo and reported through message 97.
        if (packageName != null && !"".equals(packageName)) {
            resultList = new ArrayList();
            Map map = new HashMap();
            map.put(StringDecryptor.decrypt(""), "");
            map.put(RootingCheckThread.decrypt(""), label);
            map.put(StringDecryptor.decrypt(""), packageName);
            map = loadBaseInfo(map);
            resultList.add(map);
            handler.sendEmptyMessage(97);

        } else {
            // If CommonUtil marks another scan screen as already running, this one shows a toast
            // and finishes with result 1000 instead of starting a second scan thread.
            if (CommonUtil.isRunFromScanActivity
                    || CommonUtil.isRunFromBackgroundScanActivity) {
                Toast.makeText(
                        this,
                        getString(getResourceId(RootingCheckThread.decrypt(""),
                                StringDecryptor.decrypt(""))),
                        Toast.LENGTH_SHORT).show();

                setResult(1000);
                finish();
            } else {
                Thread thd = new ScanThread(this);

                thd.start();
            }
        }
    }

    /**
     * Debug helper that logs and toasts the screen width and height in pixels from the base
     * context's display metrics.
     */
    void DeviceInfo() {
        int i_Width;
        int i_Height;
        DisplayMetrics dm = getBaseContext().getResources().getDisplayMetrics();
        i_Width = dm.widthPixels;
        i_Height = dm.heightPixels;

        if (Global.debug)
            Log.d(RootingCheckThread.decrypt(""), StringDecryptor.decrypt("") + i_Width + RootingCheckThread.decrypt("") + i_Height);
        if (Global.debug)
            Toast.makeText(getBaseContext(), StringDecryptor.decrypt("") + i_Width + RootingCheckThread.decrypt("") + i_Height, Toast.LENGTH_SHORT).show();
    }

    void runBackground() {

    }

    /**
     * Opens the result log screen for a result, passing the result list, the background flag, the
     * extra text and the notify-only flag; its result returns through onActivityResult.
     */
    final void startResultLog(boolean background) {
        if (Global.debug)
            Log.d(TAG, RootingCheckThread.decrypt(""));

        Intent intent = new Intent(this, ResultLogActivity.class);

        intent.putExtra(StringDecryptor.decrypt(""), resultList);

        intent.putExtra(RootingCheckThread.decrypt(""), background);
        intent.putExtra(StringDecryptor.decrypt(""), extraText);
        intent.putExtra(RootingCheckThread.decrypt(""), notifyOnly);

        startActivityForResult(intent, REQUEST_RESULT_LOG);
    }

    /**
     * Reads the package name from the map, then adds the APK path, its size in bytes as a string
     * and the app label, changing and returning the same map. Any failure, such as an unknown
     * package, is printed and the map is returned with only the entries added before it.
     */
    Map loadBaseInfo(Map map) {
        String packageName = (String) map.get(StringDecryptor.decrypt(""));
        PackageInfo info = null;
        ApplicationInfo appInfo = null;

        try {
            info = getPackageManager().getPackageInfo(packageName, 0);

            appInfo = info.applicationInfo;

            map.put(RootingCheckThread.decrypt(""), appInfo.sourceDir);
            // The stream is opened only to read the file size through its channel and is closed by
            // try-with-resources.
            try (FileInputStream stream = new FileInputStream(appInfo.sourceDir)) {
                map.put(StringDecryptor.decrypt(""), String.valueOf(stream.getChannel().size()));
            }
            map.put(RootingCheckThread.decrypt(""), appInfo.loadLabel(getPackageManager()).toString());


        } catch (Exception e) {
            e.printStackTrace();
        }

        return map;
    }

    @Override
    protected void onRestart() {

        if (Global.debug)
            Log.d("", RootingCheckThread.decrypt(""));
        super.onRestart();
    }

    @Override
    protected void onStop() {
        if (Global.debug)
            Log.d(TAG, RootingCheckThread.decrypt(""));
        super.onStop();
    }

    /**
     * Only the result log's answer is acted on: its result code becomes this screen's result and
     * the screen closes; other request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (Global.debug)
            Log.d(TAG, StringDecryptor.decrypt("") + resultCode);

        if (Global.debug)
            Log.d(TAG, RootingCheckThread.decrypt("") + requestCode);

        if (requestCode == REQUEST_RESULT_LOG) {
            setResult(resultCode);
            finish();
        }
    }

    /**
     * Dismisses any dialog still on screen so no window outlives the activity.
     */
    @Override
    protected void onDestroy() {
        if (stopDialog != null)
            stopDialog.dismiss();
        if (progressDialog != null)
            progressDialog.dismiss();
        if (dialog != null)
            dialog.dismiss();

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (Global.debug)
            Log.d("", StringDecryptor.decrypt(""));
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (Global.debug)
            Log.d("", StringDecryptor.decrypt(""));
        super.onResume();
    }

    /**
     * The first back press during a scan pauses it and asks for confirmation; once a stop has been
     * requested, or when no scan runs, back behaves normally.
     */
    @Override
    public void onBackPressed() {
        if (Global.debug)
            Log.d(TAG, RootingCheckThread.decrypt(""));

        if (scanning && stopRequested == false) {
            showScanStopDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        if (Global.debug)
            Log.d("", StringDecryptor.decrypt(""));
        super.onStart();
    }

    /**
     * Runs update steps while holding CommonUtil.checkRootLock, posting message 10 before and 11
     * after work so the handler can bracket it. needUpdate and needDownload are read after
     * checkUpdate(handler); this method never sets them.
     */
    void update() {
        CommonUtil.checkRootLock.lock();
        if (rootCheck && scanDone) {
            handler.sendEmptyMessage(10);
        }

        updater.checkUpdate(handler);

        if (dualEngine) {
            handler.sendEmptyMessage(10);

            updater.checkUpdate();

            handler.sendEmptyMessage(11);
        }

        // A network failure during update or download is only printed, and message 11 is still
        // posted so the handler sees the step end.
        if (needUpdate) {
            try {
                updater.runUpdate();
            } catch (NetworkNotAvailableException e) {
                e.printStackTrace();
            }
            handler.sendEmptyMessage(11);
        }

        if (needDownload) {
            try {
                updater.runDownload();
            } catch (NetworkNotAvailableException e) {
                e.printStackTrace();
            }

            handler.sendEmptyMessage(11);
        }

        if (rootCheck && scanDone) {
            handler.sendEmptyMessage(11);
        }
        // Before the scan is done, a status code from Util that differs from an expected value
        // triggers message 13 for the file check or 9 for the device check; any exception here is
        // printed and ignored.
        try {
            if (!scanDone && rootCheck && checkLocalFile
                    && !Util.getStatusCode2().equals(StringDecryptor.decrypt(""))) {
                handler.sendEmptyMessage(13);
            }

            if (!scanDone && rootCheck && checkDevice
                    && !Util.getStatusCode2().equals(RootingCheckThread.decrypt(""))) {
                handler.sendEmptyMessage(9);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        CommonUtil.checkRootLock.unlock();
    }

    /**
     * Sets stopRequested and stopPending before pausing, so the back key no longer reopens this
     * dialog and the dual-engine wait in scan() stops resuming the engine. The dialog cannot be
     * dismissed by back; its two buttons go to ScanCancelListener and RestartScanListener.
     */
    public void showScanStopDialog() {
        stopRequested = true;
        stopPending = true;

        if (Global.debug)
            Log.d(TAG, StringDecryptor.decrypt(""));

        if (scanner != null && scanning) {
            if (Global.debug)
                Log.d(TAG, RootingCheckThread.decrypt("") + scanner);
            if (Global.debug)
                Log.d(TAG, StringDecryptor.decrypt("") + scanning);
            scanner.pauseScan();
        }

        stopDialog = new AlertDialog.Builder(this)
                .setTitle(
                        getString(getResourceId(RootingCheckThread.decrypt(""),
                                StringDecryptor.decrypt(""))))
                .setMessage(
                        getString(getResourceId(RootingCheckThread.decrypt(""),
                                StringDecryptor.decrypt("")))).setCancelable(false)
                .setPositiveButton(
                        getString(getResourceId(RootingCheckThread.decrypt(""),
                                StringDecryptor.decrypt(""))),
                        new ScanCancelListener(this))
                .setNegativeButton(
                        getString(getResourceId(RootingCheckThread.decrypt(""),
                                StringDecryptor.decrypt(""))),
                        new RestartScanListener(this)).create();
        // Skips showing when the activity is finishing, since a dialog cannot be attached to a
        // window that is going away.
        if (!this.isFinishing() && stopDialog != null) {
            stopDialog.show();
        }
    }

    /**
     * Blocks with sleep loops, so it must run off the main thread; all UI effects go through
     * handler messages.
     */
    void scan() {
        scanner = new SmartMedicScannerImpl(this);
        scanner.setCallback(new ScanCallback(this));
        scanner.setScanPath(scanTarget);

        // The check phase runs only when rooting checks are on and at least one check type is set,
        // which onCreate makes true by default.
        if (rootingEnabled && (rootFound || virusFound || warningFound)) {
            if (showStartMessage) {
                handler.sendEmptyMessage(15);
            }

            // The scanner fills this two-slot array; slot 0 is read as the detected app name for
            // one particular result value.
            String[] output = new String[2];

            String result = scanner.scan(showResultLog, output);

            // If Global.checkRootProcess is false, one particular result value is swapped for
            // another before the checks below.
            if (!Global.checkRootProcess
                    && StringDecryptor.decrypt("").equals(result)) {
                result = RootingCheckThread.decrypt("");
            }

            if (StringDecryptor.decrypt("").equals(result)) {
                rootingAppName = output[0];

                if (Global.debug)
                    Log.d(TAG, RootingCheckThread.decrypt("") + output[0]);
                // An empty name is kept as empty; a non-empty one is resolved through
                // CommonUtil.findRootingAppName, and a null lookup changes the result value.
                if (rootingAppName == null || rootingAppName == "") {
                    rootingAppName = "";
                } else {
                    rootingAppName = CommonUtil.findRootingAppName(this,
                            rootingAppName);

                    if (rootingAppName == null) {
                        result = StringDecryptor.decrypt("");
                    }
                }
            }

            // The result must parse as an integer or parseInt throws. A value of 4 posts 93 and
            // ends; otherwise rootFound posts 98 and ends. Failing that, virusFound posts 96, or
            // warningFound posts 95. For example, result 2 with only virusFound true posts 96 and
            // then waits below.
            if (Integer.parseInt(result) > 0) {
                if (Integer.parseInt(result) == 4) {
                    handler.sendEmptyMessage(93);

                    return;
                }

                if (rootFound) {
                    handler.sendEmptyMessage(98);

                    return;
                } else {
                    if (virusFound) {
                        handler.sendEmptyMessage(96);
                    } else {
                        if (warningFound) {
                            handler.sendEmptyMessage(95);
                        }
                    }
                }
            } else {
                // A non-positive result needs no user action, so the scan proceeds at once.
                scanFinished = true;
            }
        } else {
            scanFinished = true;
        }

        // When a positive check result did not end scan(), this polls once a second until
        // scanFinished is set, so the engine scan starts only after that.
        while (scanFinished == false) {
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                // do nothing
            }
        }

        // Message 5 is posted only for an automatic, visible scan.
        if (!manualScan && !silentScan) {
            handler.sendEmptyMessage(5);
        }

        // Records the engine start time in milliseconds since the epoch.
        startTime = System.currentTimeMillis();

        if (Global.debug)
            Log.d(RootingCheckThread.decrypt(""), StringDecryptor.decrypt("") + startTime);

        // Only a manual scan starts engines here: one engine calls start, dual with secondPass
        // starts the first engine and waits, and dual without it starts both engines together.
        if (manualScan) {
            if (!dualEngine) {
                scanner.start();
            } else if (secondPass) {
                scanner.start();

                // wait for the first engine, resuming it unless a stop is pending
                while (scanner.isScanning()
                        || stopPending) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }

                    if (scanner.isScanning()
                            && !stopPending) {
                        scanner.resumeScan();
                    }
                }

                scanner.startDualScan();
            } else {
                scanner.startDualScan();
            }
        }

        // Waits in half-second steps until the scanner reports it is no longer scanning; a silent
        // scan then cleans up the scanner.
        while (scanner.isScanning()) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (silentScan) {
            scanner.cleanUp();
        }

    }

    /**
     * Opens a class-relative resource, with a fixed prefix added to the file name, and wraps the
     * stream in a bitmap drawable.
     */
    public static Drawable loadDrawable(Class anchor, String filename) {
        InputStream is = anchor.getResourceAsStream(StringDecryptor.decrypt("") + filename);
        return new BitmapDrawable(is);
    }

    /**
     * Looks the wheel up on every call, so it follows a reinflated layout. For example, current 45
     * of total 180 gives 90 degrees of arc and 25 percent. With a total of 0 and current 0 the
     * float division gives NaN, so the arc is NaN and the percent casts to 0.
     */
    public void progressMaxTerm() {
        progressWheel = (ProgressWheel) this.findViewById(getResourceId(
                StringDecryptor.decrypt(""), RootingCheckThread.decrypt("")));
        float floatProgress = 360.0F * ((float) progressCurrent / progressTotal);
        int intProgress = (int) ((float) progressCurrent / progressTotal * 100.0F);
        if (Global.debug) {
            Log.d(TAG, String.valueOf(intProgress) + StringDecryptor.decrypt(""));
            Log.d(TAG, String.valueOf((float) progressCurrent) + RootingCheckThread.decrypt(""));
            Log.d(TAG, String.valueOf((float) progressTotal) + StringDecryptor.decrypt(""));
        }
        progressWheel.setProgress(floatProgress);
        progressWheel.setText(String.valueOf(intProgress) + RootingCheckThread.decrypt(""));
    }

    /**
     * Resources are found by type and name in this app's package; getIdentifier returns 0 when
     * nothing matches.
     */
    public int getResourceId(String resClassName, String resName) {
        String pkgName = getPackageName();
        int resId = getResources().getIdentifier(resName, resClassName, pkgName);
        return resId;
    }

    /**
     * Runs only for configuration changes the activity handles itself; it reinflates the layout
     * for the new orientation and rebinds every view field, because the old views are gone.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == newConfig.ORIENTATION_PORTRAIT) {
            setContentView(getResourceId(RootingCheckThread.decrypt(""),
                    StringDecryptor.decrypt("")));
        } else if (newConfig.orientation == newConfig.ORIENTATION_LANDSCAPE) {
            setContentView(getResourceId(RootingCheckThread.decrypt(""),
                    StringDecryptor.decrypt("")));
        }

        if (Global.debug)
            Log.d(TAG, RootingCheckThread.decrypt("") + hideButton);

        titleTextView = (TextView) findViewById(getResourceId(
                StringDecryptor.decrypt(""), RootingCheckThread.decrypt("")));
        messageTextView = (TextView) findViewById(getResourceId(
                StringDecryptor.decrypt(""), RootingCheckThread.decrypt("")));
        footerTextView = (TextView) findViewById(getResourceId(StringDecryptor.decrypt(""),
                RootingCheckThread.decrypt("")));
        statusTextView = (TextView) findViewById(getResourceId(
                StringDecryptor.decrypt(""), RootingCheckThread.decrypt("")));

        // The new stop button is put back into the same disabled state and listener as in
        // onCreate, and hidden again if the caller asked for that.
        stopButton = (Button) findViewById(getResourceId(
                StringDecryptor.decrypt(""), RootingCheckThread.decrypt("")));
        stopButton.setEnabled(false);
        stopButton.setFocusable(false);
        stopButton.setClickable(false);
        stopButton.setSoundEffectsEnabled(false);
        stopButton
                .setOnClickListener(new ScanButtonClickListener(this));

        if (hideButton) {
            stopButton.setVisibility(View.GONE);
        }
    }

}
