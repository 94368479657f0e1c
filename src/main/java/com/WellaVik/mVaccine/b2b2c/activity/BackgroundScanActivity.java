/*
 * Runs one scan session for the launching caller. onCreate starts the scanning library, reads its
 * many options from the launching intent, and fixes some of them once per process in Global and
 * CommonUtil. It then does one of three things: it shows the about screen, writes a single
 * result-log row, or starts a BackgroundScanThread. update, checkroot and scan do the slow work.
 * They sleep, poll or block, so they belong off the UI thread, and they report to the UI by
 * posting numbered messages to the handler. Results go back through setResult, an optional
 * broadcast, two notifications that replace each other, dialogs, or ResultLogActivity. When
 * Global.bBackgroundScan is 1, the activity finishes early while the work goes on.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.WellaVik.mVaccine.b2b2c.util.CommonUtil;
import com.WellaVik.mVaccine.b2b2c.util.Global;
import com.WellaVik.mVaccine.b2b2c.util.RootingCheckThread;
import com.runtime.text.codec.StringDecoder;
import com.solrelia.smartmedic.NetworkNotAvailableException;
import com.solrelia.smartmedic.SmartMedic;
import com.solrelia.smartmedic.SmartMedicUpdater;
import com.solrelia.smartmedic.VLog;
import com.solrelia.smartmedic.core.Constants;
import com.solrelia.smartmedic.core.SmartMedicJni;
import com.solrelia.smartmedic.core.SmartMedicScannerImpl;
import com.solrelia.smartmedic.core.SmartMedicUpdaterImpl;
import com.solrelia.smartmedic.core.Util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public final class BackgroundScanActivity extends Activity {
	/**
	 * When true, checkroot runs the rooting check, and onCreate makes sure at least one of the
	 * three root flags is set. When false together with backgroundScan, onCreate finishes the
	 * activity before it starts the thread.
	 */
	private boolean keepAlive;		
	private boolean quietMode;
	private boolean delayedNotify;
	private boolean isSilent;
	private boolean needRootLock;
	private boolean needRootNotify;
	private boolean needRootAlert;
	private boolean silentMode;
	private boolean isRunFgBg;
	/**
	 * These three defaults of true are replaced in onCreate by intent extras that also default to
	 * true.
	 */
	private boolean showWarning = true;
	private boolean showToast = true;
	private boolean showNotification = true;
	boolean showDialogFlag;
	private boolean notifyOnStart;
	boolean needUpdate;
	boolean checkUpdate;
	private boolean fromAbout;
	boolean autoScan;
	boolean scanOnly;
	boolean scanLight;
	private boolean dualMode;
	private boolean allowCancel;
	private boolean dualEngineMode;
	/**
	 * Also serves as the default in onCreate's getBooleanExtra call, so a missing extra leaves it
	 * false.
	 */
	private boolean backgroundScan = false;
	private boolean canGoBack;
	boolean updateDone = false;
	
	private String logKey;
	private String scanPath;
	private String scanPackageName;
	String logFileName;
	/**
	 * Set by SetResultAndBroadcasting and onActivityResult. scan checks it so that its fallback
	 * setResult(1000) does not overwrite a code that was already set.
	 */
	public boolean resultSet = false;
	
	/**
	 * One request code for both ResultLogActivity and the relaunch of this activity in
	 * showScanResultDialog. onActivityResult passes either child's result code on.
	 */
	static public final int REQUEST_RESULT_LOG = 777;
	
	static String LOG_TAG = "";
	
	/**
	 * Start-toast durations are timeUnitMillis multiplied by a unit count: 2 × 1000 = 2000 ms in
	 * background mode, and defaultScanUnits × 1000 = 10 × 1000 = 10000 ms otherwise.
	 */
	public static long timeUnitMillis = 1000;
	public static long defaultScanUnits = 10; 
	
    /**
     * Static, so they outlive a single activity instance. hideScanStartDialog cancels them and
     * sets them back to null, and showScanStartDialog builds a toast only while startToast is
     * null.
     */
    public static CountDownTimer startDialogTimer = null;
    public static Toast startToast = null;
	
	private boolean showStartDialog = true;
	
	/*************************************************
     *   Private Variables
     *************************************************/
	private static final int START_NOTIFICATION_ID = 12345;
	/**
	 * runStartNotification cancels this ID and runResultLogNotification cancels
	 * START_NOTIFICATION_ID, so at most one of the two notifications is shown at a time.
	 */
	private static final int RESULT_NOTIFICATION_ID = 123456;
	
	
	/**
	 * Read from the intent with a default of 1.
	 */
	int scanMode = 1;
	/**
	 * In update, each of these flags causes an updater call followed by message 11.
	 */
	boolean pendingUpdate;
	boolean pendingUpdateRetry;
	
	/*************************************************
     *   Title Texts
     *************************************************/
	
	public String titleText = "";
	/**
	 * Filled from string resources in onCreate, then replaced by intent extras when those are
	 * present.
	 */
	public String messageText = "";
	public String resultTitle = "";
	public String extraText = "";
	
	private boolean showAboutFlag = false;
	
	private TextView versionView;
	private TextView headerView;
	private TextView extraView;

	NotificationManager notificationManager;
	
	/**
	 * Rows are Maps filled by loadBaseInfo. The list travels in intents as a Serializable extra,
	 * so every row value must be serializable.
	 */
	ArrayList resultLogList;
	Map extraMap;
	String packageName;
	
	boolean scanReady;
	
	private boolean startToastFlag;

	/**
	 * Every UI reaction to worker progress arrives here as an integer message code (5, 9, 10, 11,
	 * 13, 20, 93, 95 to 98).
	 */
	Handler handler = new ScanHostActivity(this);
	
	/**
	 * showScanStopDialog stops the scanner only while this is true.
	 */
	boolean isScanning = false;
	SmartMedicUpdater updater;
	SmartMedicScannerImpl scanner;

	ProgressDialog progressDialog;
    
	TextView subtitleView;
    TextView statusView;
    TextView messageView;
    
	String resultPath = "";

	private ImageView progressImage;
    
	/**
	 * progressMaxTerm uses progressValue and maxValue as the completed fraction of the progress
	 * bar.
	 */
	int progressValue;
	int maxValue;
	int scanStep;
	
	ImageButton closeButton;
    
	private TextView footerView;

	private long lastTime;
	private boolean isRunning = false;
	static ReentrantLock scanLock = new ReentrantLock();
	AlertDialog startDialog;
	private AlertDialog resultDialog;
	AlertDialog stopDialog;
	/**
	 * Set by checkroot from the rooting check's out-array, after CommonUtil.findRootingAppName
	 * resolves it.
	 */
	String rootingAppName = "";
	
	/**
	 * All result codes that are not set directly go through here. The broadcast is sent only when
	 * Global.bBackgroundScan is 1 and Global.useBroadcast is true. In that mode scan and checkroot
	 * finish the activity early, so the broadcast carries the code outside the activity-result
	 * path.
	 */
	void SetResultAndBroadcasting(int param_nRet)
	{
		setResult(param_nRet);
		resultSet = true;
		
		if(Global.bBackgroundScan == 1 && Global.useBroadcast)
		{
			Intent t_Intent = new Intent(StringDecoder.decode(""));
			t_Intent.putExtra(RootingCheckThread.decodeString(""), param_nRet);
			sendBroadcast(t_Intent);
		}
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Cleared before SmartMedic.init runs.
		Constants.product_version = "";
    	super.onCreate(savedInstanceState);
    	// Android requires requestWindowFeature to come before any setContentView call, which can
    	// happen below on the about screen.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);

    	// Init failures are only printed. Success is judged afterwards from SmartMedicJni.loaded.
    	try {
    		SmartMedic.init(this);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	
        // Without the native library, the activity returns 1000 and finishes. Every direct
        // setResult call in this class uses 1000.
        if (!SmartMedicJni.loaded) {
    		setResult(1000);
    		finish();
    	} else {	
	        Intent intent = getIntent();
	        // getResourceId looks resources up by name, so a missing name yields 0, and
	        // getString(0) throws Resources.NotFoundException.
	        titleText = getString(getResourceId(StringDecoder.decode(""), RootingCheckThread.decodeString("")));
	        messageText = getString(getResourceId(StringDecoder.decode(""), RootingCheckThread.decodeString("")));
	        resultTitle = getString(getResourceId(StringDecoder.decode(""), RootingCheckThread.decodeString("")));
	        extraText = getString(getResourceId(StringDecoder.decode(""), RootingCheckThread.decodeString("")));
	        // Read here only for the about screen. It is read again further down with a second
	        // key, and that later value wins.
	        dualEngineMode = intent.getBooleanExtra(StringDecoder.decode(""), false);
	        
	        // Created before the about screen because the engine, dual-engine and database version
	        // strings come from the updater.
	        updater = new SmartMedicUpdaterImpl(this);
	        
	        fromAbout = intent.getBooleanExtra(RootingCheckThread.decodeString(""), false);
	        // Global.bShowAbout is fixed only further down. On a launch where it is still -1, this
	        // call skips the about layout even when fromAbout is true.
	        if(fromAbout && Global.bShowAbout == 1) { 
	            setContentView(getResourceId(StringDecoder.decode(""), RootingCheckThread.decodeString("")));
	            headerView = (TextView) findViewById(getResourceId(StringDecoder.decode(""), RootingCheckThread.decodeString("")));
	        	versionView =(TextView) findViewById(getResourceId(StringDecoder.decode(""), RootingCheckThread.decodeString("")));
                if(dualEngineMode) {
                	extraView =(TextView) findViewById(getResourceId(StringDecoder.decode(""), RootingCheckThread.decodeString("")));
                	if(extraView!= null) {
                		extraView.setText(getString(getResourceId(StringDecoder.decode(""), RootingCheckThread.decodeString(""))) + updater.getDualEngineVersion());
                	}
                }
                else {
                	extraView =(TextView) findViewById(getResourceId(StringDecoder.decode(""), RootingCheckThread.decodeString("")));
                	if(extraView!= null) {
                		extraView.setVisibility(View.GONE);
                	}
                }
                versionView.setText(getString(getResourceId(StringDecoder.decode(""), RootingCheckThread.decodeString(""))) + updater.getEngineVersion());
                headerView.setText(getString(getResourceId(StringDecoder.decode(""), RootingCheckThread.decodeString(""))) + updater.getDbVersion());
                // The only place canGoBack becomes true, so Back works only on the about screen.
                canGoBack = true;
	        }

	        dualMode = intent.getBooleanExtra(StringDecoder.decode(""), false);
			// Defaults matter: notifyOnStart, needUpdate, checkUpdate, keepAlive, autoScan,
			// allowCancel, showDialogFlag, showNotification, showToast and showWarning default to
			// true, and the others to false.
			notifyOnStart = intent.getBooleanExtra(RootingCheckThread.decodeString(""), true);
			needUpdate = intent.getBooleanExtra(StringDecoder.decode(""), true);
			checkUpdate = intent.getBooleanExtra(RootingCheckThread.decodeString(""), true);
			keepAlive = intent.getBooleanExtra(StringDecoder.decode(""), true);
			scanOnly = intent.getBooleanExtra(RootingCheckThread.decodeString(""), false);
			scanLight = intent.getBooleanExtra(StringDecoder.decode(""), false);
			isSilent = intent.getBooleanExtra(RootingCheckThread.decodeString(""), false);
			autoScan = intent.getBooleanExtra(StringDecoder.decode(""), true);
			silentMode = intent.getBooleanExtra(RootingCheckThread.decodeString(""), false);
			needRootLock = intent.getBooleanExtra(StringDecoder.decode(""), false);
			needRootNotify = intent.getBooleanExtra(RootingCheckThread.decodeString(""), false);
			needRootAlert = intent.getBooleanExtra(StringDecoder.decode(""), false);
	        
	        
	        if (intent.getStringExtra(RootingCheckThread.decodeString("")) != null) titleText = intent.getStringExtra(StringDecoder.decode(""));
	        if (intent.getStringExtra(RootingCheckThread.decodeString("")) != null) messageText = intent.getStringExtra(StringDecoder.decode(""));
	        if (intent.getStringExtra(RootingCheckThread.decodeString("")) != null) resultTitle = intent.getStringExtra(StringDecoder.decode(""));
		
			logFileName = intent.getStringExtra(RootingCheckThread.decodeString("")); 

	
			isRunFgBg = intent.getBooleanExtra(StringDecoder.decode(""), false);
	
			allowCancel = intent.getBooleanExtra(RootingCheckThread.decodeString(""), true);
	
			showDialogFlag = intent.getBooleanExtra(StringDecoder.decode(""), true);
	
			dualEngineMode = intent.getBooleanExtra(RootingCheckThread.decodeString(""), false);
	
			showNotification = intent.getBooleanExtra(StringDecoder.decode(""), true);
			
			showToast = intent.getBooleanExtra(RootingCheckThread.decodeString(""), true);
			showWarning = intent.getBooleanExtra(StringDecoder.decode(""), true);
			backgroundScan = intent.getBooleanExtra(RootingCheckThread.decodeString(""), backgroundScan);
			resultPath = intent.getStringExtra(StringDecoder.decode(""));
			scanMode = intent.getIntExtra(RootingCheckThread.decodeString(""), 1);
			quietMode = intent.getBooleanExtra(StringDecoder.decode(""), false);
			delayedNotify = intent.getBooleanExtra(RootingCheckThread.decodeString(""), false);
			
			// Dual-engine mode always implies background mode.
			if(dualEngineMode) 
				backgroundScan = true;
	
			// -1 means not yet decided. The first launch in the process fixes the value to 1 or 0,
			// and later intents cannot change it. For example, a first launch with backgroundScan
			// true followed by one with false still leaves 1.
			if(Global.bBackgroundScan == -1)
			{
				if(backgroundScan)
				{
					Global.bBackgroundScan = 1;
				}
				else
				{
					Global.bBackgroundScan = 0;
				}
			}
			
			showAboutFlag = intent.getBooleanExtra(StringDecoder.decode(""), true);
			// Removes this extra from the activity's own intent, so later getIntent() reads no
			// longer see it.
			intent.removeExtra(RootingCheckThread.decodeString(""));
			// Same one-time latch as bBackgroundScan. Global.bDualEngine is written only during
			// this first latch, and only when dualEngineMode is true.
			if(Global.bShowAbout == -1)
			{
				if(showAboutFlag)
				{
					Global.bShowAbout = 1;
				}
				else
				{
					Global.bShowAbout = 0;
				}
				if(dualEngineMode)
					Global.bDualEngine = dualEngineMode;
			}
			
			showStartDialog = intent.getBooleanExtra(StringDecoder.decode(""), true);
			// Unlike the latches above, these two globals are overwritten on every launch.
			Global.bShowToast = showToast;
			Global.bShowWarning = showWarning;
	       
			if(Global.debug) { 
				if (Global.debug) Log.d(LOG_TAG, RootingCheckThread.decodeString("") + notifyOnStart);
				if (Global.debug) Log.d(LOG_TAG, StringDecoder.decode("") + needUpdate);
				if (Global.debug) Log.d(LOG_TAG, RootingCheckThread.decodeString("") + checkUpdate);
				if (Global.debug) Log.d(LOG_TAG, StringDecoder.decode("") + keepAlive);
				if (Global.debug) Log.d(LOG_TAG, RootingCheckThread.decodeString("") + scanOnly);
				if (Global.debug) Log.d(LOG_TAG, StringDecoder.decode("") + scanLight);
				if (Global.debug) Log.d(LOG_TAG, RootingCheckThread.decodeString("") + isSilent);
				if (Global.debug) Log.d(LOG_TAG, StringDecoder.decode("") + autoScan);
				if (Global.debug) Log.d(LOG_TAG, RootingCheckThread.decodeString("") + silentMode);
				if (Global.debug) Log.d(LOG_TAG, StringDecoder.decode("") + isRunFgBg);
				if (Global.debug) Log.d(LOG_TAG, RootingCheckThread.decodeString("") + allowCancel);
				if (Global.debug) Log.d(LOG_TAG, StringDecoder.decode("") + showDialogFlag);
				if (Global.debug) Log.d(LOG_TAG, RootingCheckThread.decodeString("") + showNotification);
				if (Global.debug) Log.d(LOG_TAG, StringDecoder.decode("") + showToast);
				if (Global.debug) Log.d(LOG_TAG, RootingCheckThread.decodeString("") + showWarning);
			}
			if (Global.debug) Log.d(LOG_TAG, StringDecoder.decode("") + fromAbout);
			// Turns a missing file name into an empty string, so the equals and intent calls below
			// never see null.
			if(logFileName == null || logFileName.equals("")) 
	        	logFileName = "";
	        
	        // For the about screen, or when logFileName matches the constant from
	        // RootingCheckThread, only the foreground/background flag is recorded. No start toast
	        // or notification is produced.
	        if(fromAbout || RootingCheckThread.decodeString("").equals(logFileName)) {
	        	CommonUtil.isRunFgOrBg = isRunFgBg;
	        }else{
		    	if(showStartDialog) {
			        if(Global.bBackgroundScan == 1){
						// Background mode passes 2 × 1000 = 2000 ms, and foreground mode passes 10
						// × 1000 = 10000 ms.
						showScanStartDialog(getResourceId(StringDecoder.decode(""), RootingCheckThread.decodeString("")), (int)(2*timeUnitMillis));
			        } else {
					    showScanStartDialog(getResourceId(StringDecoder.decode(""), RootingCheckThread.decodeString("")), (int)(defaultScanUnits*timeUnitMillis));
			        }
				}else{
					if(Global.bShowToast)
						Toast.makeText(this, getString(getResourceId(StringDecoder.decode(""), RootingCheckThread.decodeString(""))), Toast.LENGTH_SHORT).show();
				}
				runStartNotification();
	        }
	        
	        // With keepAlive on and no root reaction chosen, notify becomes the default, so
	        // checkroot still reports a rooted device.
	        if(keepAlive)
	        {
	        	if(needRootLock == false && needRootNotify == false && needRootAlert == false){
	        		needRootNotify = true;
	        	}
	        }
	        
	        if(isSilent) {
	        	scanPath = "";
	        } else {
	        	scanPath = "";
	        }
	        scanPackageName = intent.getStringExtra(StringDecoder.decode(""));
	        logKey = intent.getStringExtra(RootingCheckThread.decodeString(""));
	        // A missing or empty logKey, or one without the marker substring, leads to the normal
	        // scan start. Otherwise one log row is built and written without scanning.
	        if(logKey == null || "".equals(logKey) || logKey.indexOf(StringDecoder.decode("")) == -1) {
				if (Global.debug) Log.d(LOG_TAG, StringDecoder.decode("") + Global.bShowAbout);
				if (Global.debug) Log.d(LOG_TAG, RootingCheckThread.decodeString("") + CommonUtil.isRun);
				
	        	// The CommonUtil flags mark a scan already running from either scan activity. In
	        	// that case, or on the about screen, no new thread is started.
	        	if(!CommonUtil.isRunFromScanActivity && !CommonUtil.isRunFromBackgroundScanActivity && !fromAbout) {
	        		
		        	// finish() only schedules the close, so control still reaches the thread start
		        	// below, and the thread works after the activity is gone.
		        	if(keepAlive == false){
		        		if(backgroundScan){
		        			
		        			setResult(1000);
		    				finish();
		        		}
		        	}
		        	
					// If memory runs out while creating the thread, the activity finishes with
					// 1000 instead of crashing.
					try{
						(new BackgroundScanThread(this)).start();
					}catch(OutOfMemoryError e){
						setResult(1000);
						finish();
					}
				} else {
					// Global.bShowAbout is 0 or 1 by now. With 0 the activity finishes; with 1 it
					// stays only for the about screen.
					if(Global.bShowAbout == 0)
					{
						setResult(1000);
						finish();
					}
					else
					{
						if(fromAbout == false)
						{
							setResult(1000);
							finish();
						}
					}
				}
	        	
	        	
	        } else {
				// The row starts with an empty first field, the package name and the log key.
				// loadBaseInfo adds path, size and label before the single-row list goes to the
				// log file and message 97 is posted.
				resultLogList = new ArrayList();
	    		Map log = new HashMap();
	        	log.put(RootingCheckThread.decodeString(""), "");
	        	log.put(StringDecoder.decode(""), scanPackageName);
	        	log.put(RootingCheckThread.decodeString(""), logKey);
	        	log = loadBaseInfo(log);
				resultLogList.add(log);
	        	CommonUtil.localMapWritetoFile(getApplicationContext(), resultLogList, logFileName, false);
	        	handler.sendEmptyMessage(97);
	        }
    	}
	}
	
	/**
	 * A non-cancelable alert. It is shown only while the activity is not finishing, because
	 * showing a dialog for a finishing activity fails.
	 */
	public void showScanStartDialog() {
		startDialog = new AlertDialog.Builder(this)
        .setTitle("")
        .setMessage(getString(getResourceId(StringDecoder.decode(""), RootingCheckThread.decodeString(""))))
        .setCancelable(false)
        .create();
		if(isFinishing() == false) {
			if(startDialog != null) {
				startDialog.show();
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		// The toast and timer are static, so they must be cancelled here or they outlive this
		// instance.
		hideScanStartDialog();

		// Dismissing showing dialogs before super.onDestroy avoids Android's leaked-window error.
		if(stopDialog != null)
			stopDialog.dismiss();
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		
		super.onPause();
	}
	
	/**
	 * The list, the log file name and a false flag go to ResultLogActivity, whose result comes
	 * back through onActivityResult.
	 */
	final void startResultLogActivity() {
		Intent i = new Intent(this, ResultLogActivity.class);
		i.putExtra(StringDecoder.decode(""), resultLogList);
		i.putExtra(RootingCheckThread.decodeString(""), logFileName);
		i.putExtra(StringDecoder.decode(""), false);		
		
		startActivityForResult(i, REQUEST_RESULT_LOG);
	}
	
	/**
	 * Fills the row in place and returns it. It resolves the row's package name to its installed
	 * APK path, measures the file size through its channel, and loads the app label. Any
	 * exception, such as an unknown package or an unreadable file, is printed, and the row is
	 * returned with only the fields stored before the failure.
	 */
	Map loadBaseInfo(Map row) {
		PackageManager pm = getPackageManager();
		String pkgName = (String) row.get(StringDecoder.decode(""));
		ApplicationInfo app;
		String path;
		String size;
		String label;
		try {
			PackageInfo pinfo = pm.getPackageInfo(pkgName, 0);
			app = pinfo.applicationInfo;
			path = app.sourceDir;
			row.put(RootingCheckThread.decodeString(""), path);
			FileInputStream fis = new FileInputStream(path);
			// Size is the APK's byte length turned into a decimal string, for example 1048576 for
			// a 1 MiB file.
			long fsize = fis.getChannel().size();
			size = String.valueOf(fsize);
			row.put(StringDecoder.decode(""), size);
			label = app.loadLabel(pm).toString();
			row.put(RootingCheckThread.decodeString(""), label);
			fis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return row;
	}
	
	@Override
	public void onBackPressed() {
		// Back is ignored except on the about screen.
		if(canGoBack)
			super.onBackPressed();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the child's result code up as this activity's own and finishes, so the original
		// caller sees the result-log outcome.
		if(requestCode == REQUEST_RESULT_LOG){
			setResult(resultCode);
			resultSet = true;
			finish();
		}
    }
	
	@Override
	protected void onStart() {
       
		super.onStart();
	}
	
	@Override
	protected void onResume() {
       
        super.onResume();
	}
	
	@Override
	protected void onRestart() {
       
        super.onRestart();
	}
	
	@Override
	protected void onStop() {
        
        super.onStop();
	}
	
	/**
	 * Can be called any number of times. Nulling the fields turns later calls into no-ops and lets
	 * showScanStartDialog build a fresh toast.
	 */
	public void hideScanStartDialog() {
		if(startDialogTimer != null) {
			startDialogTimer.cancel();
			startDialogTimer = null;
		}
	    if(startToast != null) {
	    	startToast.cancel();
	    	startToast = null;
	    }
	}
	
	public void runStartNotification(){
		// Notification 정의하는 부분
		int icon = getResourceId(RootingCheckThread.decodeString(""), StringDecoder.decode(""));
		String tickerText = getString(getResourceId(StringDecoder.decode(""), RootingCheckThread.decodeString("")));
		long when = System.currentTimeMillis();
		
		String contentTitle = getString(getResourceId(StringDecoder.decode(""), RootingCheckThread.decodeString("")));
		String contentText = getString(getResourceId(StringDecoder.decode(""), RootingCheckThread.decodeString("")));
		 
		// Notification 사용
		Intent notifyIntent = new Intent(this, BackgroundScanActivity.class);

		// The current options are copied into the notification's intent, so tapping it relaunches
		// this activity with the same behaviour plus one extra forced to true.
		notifyIntent.putExtra(StringDecoder.decode(""), notifyOnStart);
		notifyIntent.putExtra(RootingCheckThread.decodeString(""), needUpdate);
		notifyIntent.putExtra(StringDecoder.decode(""), checkUpdate);
		notifyIntent.putExtra(RootingCheckThread.decodeString(""), keepAlive);
		notifyIntent.putExtra(StringDecoder.decode(""), isSilent);
		notifyIntent.putExtra(RootingCheckThread.decodeString(""), scanOnly);
		notifyIntent.putExtra(StringDecoder.decode(""), scanLight);
		notifyIntent.putExtra(RootingCheckThread.decodeString(""), autoScan);
		notifyIntent.putExtra(StringDecoder.decode(""), silentMode);
		notifyIntent.putExtra(RootingCheckThread.decodeString(""), needRootNotify);
		notifyIntent.putExtra(StringDecoder.decode(""), needRootAlert);
		notifyIntent.putExtra(RootingCheckThread.decodeString(""), showNotification);
		notifyIntent.putExtra(StringDecoder.decode(""), backgroundScan);
		notifyIntent.putExtra(RootingCheckThread.decodeString(""), dualEngineMode);
		notifyIntent.putExtra(StringDecoder.decode(""), showStartDialog);
		notifyIntent.putExtra(RootingCheckThread.decodeString(""), showAboutFlag);
		notifyIntent.putExtra(StringDecoder.decode(""), true);
		
		// SINGLE_TOP with CLEAR_TOP reuses an instance already on top instead of stacking a new
		// one. NEW_TASK is needed because a notification starts the activity from outside the
		// app's task.
		notifyIntent.addFlags (Intent.FLAG_ACTIVITY_SINGLE_TOP
			    | Intent.FLAG_ACTIVITY_NEW_TASK
			    | Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		
		// FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for this intent, so the extras
		// copied above are the ones delivered.
		PendingIntent pendingIntent = PendingIntent.getActivity(this,
				0, notifyIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		if(showNotification) {
			Notification notification = new Notification(icon, tickerText, when);
			notification.setLatestEventInfo(this, contentTitle, contentText, pendingIntent);
			// Only quiet mode lets the user swipe the start notification away.
			if(!quietMode) {
				notification.flags |= Notification.FLAG_NO_CLEAR; 
			}
			// The cast assumes the service name from RootingCheckThread returns a
			// NotificationManager.
			notificationManager  = (NotificationManager)getSystemService(RootingCheckThread.decodeString(""));
		
			notificationManager.notify(START_NOTIFICATION_ID, notification);
			notificationManager.cancel(RESULT_NOTIFICATION_ID);
		}
		// Message 20 is posted after 2000 ms whenever delayedNotify is set, even when
		// showNotification is false.
		if(delayedNotify)
			handler.sendEmptyMessageDelayed(20, 2000);
		
		return;
	}
	
	/**
	 * Inflates the given layout into a centered long toast. Because startToast is static, a second
	 * call shows nothing until hideScanStartDialog clears it. Running out of memory during
	 * inflation is printed and leaves startToast set.
	 */
	public void showScanStartDialog(int layoutId, int durationMillis) {
		if (Global.debug) Log.d(LOG_TAG, StringDecoder.decode("") + durationMillis);
		try
	    {
	        if(startToast == null)
	        {
	            startToast = new Toast(getApplicationContext());
	            startToast.setView(LayoutInflater.from(getApplicationContext()).inflate(layoutId, null));
	            startToast.setGravity(Gravity.CENTER, 0, 0);
	            startToast.setDuration(Toast.LENGTH_LONG);
	            startToast.show();
	        }	        
	    } catch(OutOfMemoryError e) {
	    	e.printStackTrace();
	    }
	}
	
	/**
	 * Holds CommonUtil.checkRootLock for the whole update, so it never overlaps other holders of
	 * that lock. The messages it posts let the UI follow each step.
	 */
	void update() {
		CommonUtil.checkRootLock.lock();
		if(notifyOnStart && updateDone) {
			// The 1 s sleep gives the UI time to handle message 10 before the update calls start.
			handler.sendEmptyMessage(10);
			
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		}
		if(pendingUpdate) {
			try {
				// A network failure is only printed. Message 11 is still sent, so the UI leaves
				// its update state either way.
				updater.update();
			} catch (NetworkNotAvailableException e) {
				e.printStackTrace();
			}
			handler.sendEmptyMessage(11);
		}
    	if(dualEngineMode && needUpdate) {
    		updater.updateDualEngine();
		}
    	if(pendingUpdateRetry) {
    		try {
				updater.retryUpdate();
			} catch (NetworkNotAvailableException e) {
				e.printStackTrace();
			}
    		handler.sendEmptyMessage(11);
		}
    	
    	if(notifyOnStart && updateDone) {
    		handler.sendEmptyMessage(11);
    	}
    	
		try {
			// Messages 13 and 9 are sent only when no update was done and the status code differs
			// from the one compared here. Any exception in these checks is swallowed, and the lock
			// is still released below.
			if(updateDone == false && notifyOnStart && needUpdate && !Util.getStatusCode2().equals(StringDecoder.decode("")))	{
				handler.sendEmptyMessage(13);
			}
			if(updateDone == false && notifyOnStart && checkUpdate && !Util.getStatusCode2().equals(RootingCheckThread.decodeString(""))) {
				handler.sendEmptyMessage(9);
			}
		} catch(Exception e) {}
		
		CommonUtil.checkRootLock.unlock();
	}
	
	void scan() {
		// Each call builds a fresh scanner, and BackgroundScanListener receives its callbacks.
		scanner = new SmartMedicScannerImpl(this);
		scanner.setScanListener(new BackgroundScanListener(this));
		scanner.setScanPath(scanPath);
		// Message 5 is sent only for a full scan, meaning neither scanOnly nor scanLight.
		if(scanOnly == false && scanLight == false) {
			handler.sendEmptyMessage(5);
		}
		// In background mode the activity closes here, keeping a code already set and otherwise
		// returning 1000. The scans below still run on this thread.
		if(Global.bBackgroundScan == 1)
		{
			hideScanStartDialog();
			if(resultSet == false)
				setResult(1000);
			finish();
		}
		// Dual-engine scans apps and then runs the dual engine. Otherwise scanOnly scans apps.
		// lightScan is added independently, so scanOnly and scanLight together run scanApps and
		// then lightScan. With no flags set, none of these scan calls runs.
		if(dualEngineMode) {
			scanner.scanApps();
			scanner.scanWithDualEngine();
		} else if(scanOnly) {
			scanner.scanApps();
		}
		if(scanLight) {
			scanner.lightScan();
		}
	}

	void retryScan() {
		new BackgroundScanThread(this).start();
	}

	/**
	 * Returns false when the rooting result stops the scan (code 4 or lock mode) and true once
	 * scanning may go on. In notify or alert mode it blocks until something else sets scanReady.
	 */
	public boolean checkroot() {
		
		VLog.log(LOG_TAG, RootingCheckThread.decodeString(""));
		
		// Replaces the scanner field with a fresh instance used only for the rooting check.
		scanner = new SmartMedicScannerImpl(this);
		scanner.setScanPath(scanPath);
		
		if(keepAlive)
    	{
    		if(needRootLock == true || needRootNotify == true || needRootAlert == true){
    		
    			VLog.log(LOG_TAG, StringDecoder.decode(""));    			
    			// Out-parameter for checkRooting. Only slot 0, the rooted app identifier, is read
    			// below.
    			String[] rooting = new String[2];
    			String scanResult = scanner.checkRooting(allowCancel, rooting);
    			VLog.log(LOG_TAG, RootingCheckThread.decodeString(""));
    			
    			// When Global.checkRootProcess is false, one result code is mapped to another
    			// before it is interpreted.
    			if(Global.checkRootProcess == false) {
    				if(StringDecoder.decode("").equals(scanResult))
    				{
    					scanResult = RootingCheckThread.decodeString("");
    				}
    			}
    			
    			if(StringDecoder.decode("").equals(scanResult)) {
	    			rootingAppName = rooting[0];
	    			if (Global.debug) Log.d(LOG_TAG, RootingCheckThread.decodeString("") + rooting[0]);
	    			if(rootingAppName == null || rootingAppName == "")	{
	    				rootingAppName = "";
	    			} else {
	    				// A null lookup result changes scanResult to a different code.
	    				rootingAppName = CommonUtil.findRootingAppName(this, rootingAppName);
	    				if(rootingAppName == null) {
	    					scanResult = StringDecoder.decode("");
	    				}
	    			}
    			}
    			VLog.log(LOG_TAG, RootingCheckThread.decodeString(""));
    			
    			
    			// scanResult must be a decimal string, or parseInt throws NumberFormatException.
    			// The reactions are checked in the order lock, notify, alert. For example, a
    			// result of 1 with both needRootLock and needRootNotify set sends 98 and returns
    			// false. Code 4 always sends 93 first.
    			if( Integer.parseInt(scanResult) > 0) {
    				if( Integer.parseInt(scanResult) == 4) {
    					this.handler.sendEmptyMessage(93);
    					return false;
    				} else if(needRootLock) {
    					this.handler.sendEmptyMessage(98);
    					return false;
			    	} else if(needRootNotify){
			    		// The notify and alert branches leave scanReady false, so the loop below
			    		// waits for another thread to set it after the warning is handled.
			    		this.handler.sendEmptyMessage(96);
			    	} else if(needRootAlert) {
			    		this.handler.sendEmptyMessage(95);
			    	}
    			} else {
    				scanReady = true;
    			}
    		}else{
    			scanReady = true;
    		}
    	} else {
    		scanReady = true;
    	}
		VLog.log(LOG_TAG, StringDecoder.decode(""));
		
		// Polls every 300 ms. An interrupt is ignored and polling goes on.
		while(scanReady == false)
		{
			try
			{
				Thread.sleep(300);
			}
			catch(Exception e)
			{
				
			}
		}
		
		
		VLog.log(LOG_TAG, RootingCheckThread.decodeString(""));
		// Unlike scan, this sets 1000 without checking resultSet, then finishes and returns true
		// so the caller's scan can go on.
		if(Global.bBackgroundScan == 1)
		{
			if(Global.debug)
			{
				Log.d(null, StringDecoder.decode(""));
			}
			hideScanStartDialog();
			setResult(1000);
			finish();
		}
		VLog.log(LOG_TAG, RootingCheckThread.decodeString(""));
		return true;
	}
	public void showScanResultDialog(){
		// Posted first, because runResultLogNotification also fills every result row through
		// loadBaseInfo before the list is passed on.
		runResultLogNotification();
		resultDialog = new AlertDialog.Builder(this)
		.setTitle(getString(getResourceId(StringDecoder.decode(""), RootingCheckThread.decodeString(""))))
		.setMessage(getString(getResourceId(StringDecoder.decode(""), RootingCheckThread.decodeString(""))))
		
		.setCancelable(false)
		.setPositiveButton(StringDecoder.decode(""), new ScanRetryListener(this))
		.setNegativeButton(RootingCheckThread.decodeString(""), new ResultNegativeListener(this))
		.create();
		
		// In background mode no dialog is shown. This activity is relaunched with the result list
		// and log file name, and its result comes back through onActivityResult.
		if(Global.bBackgroundScan == 1)
		{
			Intent i = new Intent(this, BackgroundScanActivity.class);
			
			i.putExtra(StringDecoder.decode(""), resultLogList);
			i.putExtra(RootingCheckThread.decodeString(""), logFileName);
			i.putExtra(StringDecoder.decode(""), false);
			i.putExtra(RootingCheckThread.decodeString(""), quietMode);
			i.putExtra(StringDecoder.decode(""), delayedNotify);
			startActivityForResult(i, REQUEST_RESULT_LOG);
		}
		else
		{
			if(isFinishing() == false) {
				if(resultDialog != null)
					resultDialog.show();
			}
		}
	}
	public void showScanStopDialog()	{
		
		// The scan is stopped before asking. The positive button confirms the stop and the
		// negative one restarts through ScanRestartListener.
		if(scanner != null && isScanning) {
			scanner.stopScan();
		}
		stopDialog = new AlertDialog.Builder(this)
		.setTitle(StringDecoder.decode(""))
		.setMessage(RootingCheckThread.decodeString(""))
		
		.setCancelable(false)
		.setPositiveButton(StringDecoder.decode(""), new ScanStopConfirmListener(this))
		.setNegativeButton(RootingCheckThread.decodeString(""), new ScanRestartListener(this))
		.create();
		
		if(isFinishing() == false) {
			if(stopDialog != null)
				stopDialog.show();
		}
	}
	
	public void runResultLogNotification(){
		// Notification 정의하는 부분
		String tickerText = getString(getResourceId(StringDecoder.decode(""), RootingCheckThread.decodeString("")));
		
		String contentTitle = getString(getResourceId(StringDecoder.decode(""), RootingCheckThread.decodeString("")));
		String contentText = getString(getResourceId(StringDecoder.decode(""), RootingCheckThread.decodeString("")));
		 
		// Notification 사용
		Intent notifyIntent = new Intent(this, ResultLogActivity.class);
		
		
		// Each row is filled in place with path, size and label, so the notification's intent
		// carries complete rows.
		if(resultLogList != null)
		{

			int i = 0;
			while(i < resultLogList.size())
			{
				loadBaseInfo((Map)(resultLogList.get(i++)));
			}
		}
		notifyIntent.putExtra(StringDecoder.decode(""), resultLogList);
		notifyIntent.putExtra(RootingCheckThread.decodeString(""), logFileName);
		notifyIntent.putExtra(StringDecoder.decode(""), false);
		
		notifyIntent.putExtra(RootingCheckThread.decodeString(""), notifyOnStart);
		notifyIntent.putExtra(StringDecoder.decode(""), needUpdate);
		notifyIntent.putExtra(RootingCheckThread.decodeString(""), checkUpdate);
		notifyIntent.putExtra(StringDecoder.decode(""), keepAlive);
		notifyIntent.putExtra(RootingCheckThread.decodeString(""), isSilent);
		notifyIntent.putExtra(StringDecoder.decode(""), scanOnly);
		notifyIntent.putExtra(RootingCheckThread.decodeString(""), scanLight);
		notifyIntent.putExtra(StringDecoder.decode(""), autoScan);
		notifyIntent.putExtra(RootingCheckThread.decodeString(""), silentMode);
		notifyIntent.putExtra(StringDecoder.decode(""), needRootNotify);
		notifyIntent.putExtra(RootingCheckThread.decodeString(""), needRootAlert);
		notifyIntent.putExtra(StringDecoder.decode(""), showNotification);
		notifyIntent.putExtra(RootingCheckThread.decodeString(""), quietMode);
		notifyIntent.putExtra(StringDecoder.decode(""), delayedNotify);
		notifyIntent.putExtra(RootingCheckThread.decodeString(""), dualEngineMode);
		notifyIntent.putExtra(StringDecoder.decode(""), backgroundScan);
		notifyIntent.addFlags (Intent.FLAG_ACTIVITY_SINGLE_TOP
			    | Intent.FLAG_ACTIVITY_NEW_TASK
			    | Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		// With flags 0, an existing PendingIntent that matches this intent keeps its earlier
		// extras instead of taking the new ones.
		PendingIntent pendingIntent = PendingIntent.getActivity(this,
				0, notifyIntent, 0);
		
		Notification notification = new Notification(getResourceId(RootingCheckThread.decodeString(""), StringDecoder.decode("")), tickerText, System.currentTimeMillis());
		notification.setLatestEventInfo(this, contentTitle, contentText, pendingIntent);
		// Unlike the start notification, this one ignores showNotification and quietMode. It is
		// always posted and cannot be cleared by the user.
		notification.flags |= Notification.FLAG_NO_CLEAR; 
		notificationManager  = (NotificationManager)getSystemService(RootingCheckThread.decodeString(""));
	
		notificationManager.cancel(START_NOTIFICATION_ID);
		notificationManager.notify(RESULT_NOTIFICATION_ID, notification);
		return;
	}
	
	
	/**
	 * Sets the progress bar width as progressValue/maxValue times a base width in dp that depends
	 * on the screen or model, then multiplies by density to get pixels. For example, 50/200 in the
	 * default branch gives 0.25 × 232 = 58 dp, which is 116 px at density 2.0. progressImage must
	 * sit in a FrameLayout.
	 */
	public void progressMaxTerm() { 
		
	     DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics(); 
	     
	     FrameLayout.LayoutParams progressImageLayoutParams = (FrameLayout.LayoutParams) progressImage.getLayoutParams(); 
	     
	     // Exact pixel widths are checked before the model names, and 800 only after both model
	     // checks.
	     if(dm.widthPixels == 720) 
	     { 
		     
	         // The float cast comes before the division, so 50/200 yields 0.25 and not 0. A
	         // maxValue of 0 yields Infinity (or NaN for 0/0), and the int cast turns these into
	         // Integer.MAX_VALUE or 0.
	         float lp = (float)progressValue/maxValue * 300.0f; 
	         progressImageLayoutParams.width  = (int)(dm.density * lp); 
	     } 
	     else if (dm.widthPixels == 768)
	     {
	    	 float lp = (float)progressValue/maxValue * 632.0f; 
	         progressImageLayoutParams.width  = (int)(dm.density * lp);
	     }
	     else if (Build.MODEL.contains(StringDecoder.decode("")) )
	     {
	    	 float lp = (float)progressValue/maxValue * 632.0f; 
	         progressImageLayoutParams.width  = (int)(dm.density * lp);
	     }
	     else if (Build.MODEL.contains(RootingCheckThread.decodeString("")) )
	     {
	    	 float lp = (float)progressValue/maxValue * 300.0f; 
	         
	         progressImageLayoutParams.width  = (int)(dm.density * lp);
	     } 
	     else if (dm.widthPixels == 800) 
	     {
	         float lp = (float)progressValue/maxValue * 300.0f; 
	         
	         progressImageLayoutParams.width  = (int)(dm.density * lp);
	     } 
	     else 
	     { 
	         float lp = (float)progressValue/maxValue * 232.0f; 
	         
	         progressImageLayoutParams.width  = (int)(dm.density * lp); 
	     } 
	     progressImage.setLayoutParams(progressImageLayoutParams); 
	 }
	
	
	public int getResourceId(String defType, String iden) {
		// The parameter order is type then name, swapped here into getIdentifier's order of name,
		// type, package. It returns 0 when no resource with that name exists.
		return getResources().getIdentifier(iden, defType, getPackageName());
	}
	
	public static Drawable loadDrawable(Class iClass, String name) {
		// Reads a class-path resource whose path is the RootingCheckThread prefix plus name, and
		// builds a bitmap from the stream before closing it.
		InputStream is = iClass.getResourceAsStream(RootingCheckThread.decodeString("") + name);
		
		BitmapDrawable bmp = new BitmapDrawable(is);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bmp;
	}
	
	/**
	 * Android calls this only for configuration changes the manifest declares as handled. Nothing
	 * is added beyond the default.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
		super.onConfigurationChanged(newConfig);
	}
}
