/*
 * Runs a push server connection as a started, unbound Android service and keeps the shared
 * AllimLib.state in step with the state DbHelper persists. onStartCommand opens one
 * ServerConnection for a start or restart action, stores state 2 and reports the result to
 * AllimLib; a stop action asks the running connection to stop. The connection's onServerStopped
 * callback posts a message that the handler turns into stopSelf. onDestroy schedules a restart
 * broadcast to PushEventReceiver unless a stop was requested, and the stopRequested flag shared by
 * these paths turns every later start command into a no-op.
 */
package com.telvanix.lib;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;

import com.telvanix.lib.config.PushConfig;
import com.telvanix.lib.config.StateNames;
import com.telvanix.lib.server.ServerListener;
import com.telvanix.lib.server.ServerConnection;
import com.telvanix.lib.db.DbHelper;
import com.telvanix.lib.info.AppInfo2;
import com.telvanix.lib.receiver.PushEventReceiver;
import com.telvanix.lib.util.ContextHolder;
import com.telvanix.lib.util.Logger2;

public class ALLIMService extends Service implements Handler.Callback, ServerListener {

    /**
     * Built from the prefix PushConfig returns; onStartCommand compares incoming actions against
     * these with equals.
     */
    public static final String ACTION_START = PushConfig.getActionPrefix() + "_PUSH_SERVICE_START";
    public static final String ACTION_STOP = PushConfig.getActionPrefix() + "_PUSH_SERVICE_STOP";
    public static final String ACTION_RESTART = PushConfig.getActionPrefix() + "_PUSH_SERVICE_RESTART";

    /**
     * The name of the alarm action for starting the library observer service.
     */
    public static final String ACTION_OBSERVER = PushConfig.getActionPrefix() + "_PUSH_SERVICE_OBSERVER";

    /**
     * True when the connection was started by the restart alarm's "self_start" extra or by a null
     * intent; such a start reports no result and gets the shorter restart delay in onDestroy.
     */
    private boolean selfStart = false;
    /**
     * Never cleared in this class: once set, every later onStartCommand returns at once and
     * onDestroy schedules no restart.
     */
    private boolean stopRequested = false;

    @Override
    public IBinder onBind(Intent intent) {
        // We don't provide bind.
        return null;
    }

    /**
     * Handler(Callback) binds to the looper of the thread that builds the service, so
     * handleMessage runs there whatever thread posts to it.
     */
    private Handler handler = new Handler(this);

    private DbHelper dbHelper = null;
    private Context context = null;
    /**
     * Null until the first start or restart; while it is set, further start commands return
     * without opening a second connection.
     */
    private ServerConnection server = null;

    private AllimLib lib = null;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.debug("ALLIMService::onCreate() LIB_STATE > " + StateNames.nameOf(AllimLib.state));
        // The shared ContextHolder and AppInfo2.packageName are filled in only when nothing has
        // set them before.
        if (ContextHolder.get() == null) {
            ContextHolder.set(getApplicationContext());
        }
        context = this;
        if (AppInfo2.packageName == null || AppInfo2.packageName.equals("")) {
            AppInfo2.packageName = this.getPackageName();
        }

        dbHelper = new DbHelper(context);

        lib = new AllimLib(context);

        // Same receiver, action and request code 0 as the alarm onDestroy sets; extras are not
        // part of PendingIntent matching, so this cancel removes a pending restart now that the
        // service is alive again.
        Intent restartIntent = new Intent(this, PushEventReceiver.class);
        restartIntent.setAction(ACTION_RESTART);
        PendingIntent restartPlan = PendingIntent.getBroadcast(
                this, 0, restartIntent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager am =
                (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        am.cancel(restartPlan); // Cancel running restart schedule

        registerObserverAlarm();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.debug("ALLIMService::onDestroy() LIB_STATE > " + StateNames.nameOf(AllimLib.state));
        unregisterObserverAlarm();

        // A non-zero stop status returns before a restart is scheduled or the state is touched.
        if (server != null && server.getStopStatus() != 0) {
            Logger2.debug("ALLIMService::onDestroy: stopServer() return...");
            return;
        }

        if (!stopRequested) {
            // For example, a self-started connection is restarted at elapsedRealtime plus 4 * 1000
            // = 4000 ms, any other after 18000 ms; the elapsed-realtime clock wakes the device and
            // ignores wall-clock changes.
            int delay = selfStart ? 4 : 18;
            Intent selfIntent = new Intent(this, PushEventReceiver.class);
            selfIntent.putExtra("self_start", true);
            selfIntent.setAction(ACTION_RESTART);
            long nextRestart = SystemClock.elapsedRealtime() + (delay * 1000);
            AlarmManager am =
                    (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, nextRestart,
                    PendingIntent.getBroadcast(this, 0, selfIntent, PendingIntent.FLAG_ONE_SHOT));
        }

        // Persists state 4 and reports success 1; if the database refuses the transition, the
        // persisted state is reread and failure 0 is reported with a message.
        if (AllimLib.state != 2) {
            if (dbHelper.transition(4)) {
                AllimLib.state = 4;
                lib.notifyStopResult(1, null);
            } else {
                AllimLib.state = dbHelper.currentState();
                lib.notifyStopResult(0, "library internal error occurred");
            }
        }
    }

    /**
     * Registers the observer alarm; the observer alarm is disabled, so this only logs.
     */
    static public void registerObserverAlarm() {
        Logger2.debug("ALLIMService::registerObserverAlarm()");
        Logger2.debug("ALLIMService" +
                "LIB_OBSERVER_ALARM_ENABLE is false.");
    }

    /**
     * Unregisters the observer alarm; the observer alarm is disabled, so this only logs.
     */
    static public void unregisterObserverAlarm() {
        Logger2.debug("ALLIMService::unregisterObserverAlarm()");
        Logger2.debug("ALLIMService" +
                "LIB_OBSERVER_ALARM_ENABLE is false.");
    }

    /**
     * Every path returns START_STICKY, so the system may re-create the service and deliver a null
     * intent, which below becomes a restart counted as a self start.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startWheh) {
        String action = null;
        if (intent != null) {
            action = intent.getAction();
        }
        Logger2.debug("ALLIMService::onStartCommand() action = " + action + ", startId = " + startWheh);
        Logger2.debug("ALLIMService::onStartCommand: LIB_STATE >>> " + StateNames.nameOf(AllimLib.state));

        if (stopRequested) {
            return START_STICKY;
        }

        String appAction = action;
        if (appAction == null || "".equals(action)) {
            appAction = ACTION_RESTART;
        }
        if (ACTION_START.equals(appAction) || ACTION_RESTART.equals(appAction)) {
            // One connection per service instance.
            if (server != null) {
                return START_STICKY;
            }
            server = new ServerConnection(context, this);
            // A missing intent counts as a self start.
            selfStart = (intent != null ? intent.getBooleanExtra("self_start", false) : true);
            Logger2.debug(appAction + ": mIsSelf is " + selfStart);
            int resultCode = server.startServer();
            Logger2.debug("ALLIMServiceonStartCommand: startServer() > " + resultCode);

            // A non-zero result from startServer is a failure: the service stops itself, and only
            // a start the app asked for gets a failure report.
            if (resultCode != 0) {
                stopRequested = true;
                if (!selfStart) {
                    AllimLib.state = dbHelper.currentState();
                    lib.notifyStartResult(0, "library internal error occurred");
                }
                killThisService();
                return START_STICKY;
            }
            // A self start reports nothing and leaves the persisted state as it is.
            if (selfStart) {
                return START_STICKY;
            }

            // The persisted state is written first; only if that succeeds is the shared state set
            // under AllimLib.stateLock and success reported.
            if (dbHelper.transition(2)) {
                synchronized (AllimLib.stateLock) {
                    AllimLib.state = 2;
                }
                lib.notifyStartResult(1, null);
                return START_STICKY;
            }

            AllimLib.state = dbHelper.currentState();
            stopRequested = true;
            if (server.getStopStatus() != 0) {
                return START_STICKY;
            }
            lib.notifyStartResult(0, "library internal error occurred");
            killThisService();
        } else if (ACTION_STOP.equals(appAction)) {

            // Three cases: a connection already stopping is left alone, the current connection is
            // asked to stop, otherwise the service stops itself directly.
            stopRequested = true;
            if (server != null && server.getStopStatus() != 0) {
                Logger2.debug("ALLIMServiceonStartCommand: stopServer() return...");
            } else if (server != null && ServerConnection.current() == server) {
                // A running connection is stopped; its end (onServerStopped) stops the service.
                server.stopServer();
            } else {
                killThisService();
            }
        }
        return START_STICKY;
    }

    /**
     * Every caller sets stopRequested first, so the onDestroy that stopSelf leads to schedules no
     * restart.
     */
    private void killThisService() {
        Logger2.debug("ALLIMService::killThisService()");
        stopSelf();
    }

    @Override
    final public void onServerStopped() {
        Logger2.debug("ALLIMService::onResponse(SERVER_STOPPED)");
        // May be called from the connection's thread; message 1001 hands the stop to the handler's
        // thread, where the default branch handles it.
        handler.sendEmptyMessage(1001);
    }

    /*************************************************************************
     * Callback for Handler.Callback
     * 각종 이벤트 처리를 위한 콜백
     ************************************************************************/
    @Override
    public boolean handleMessage(Message msg) {

        Logger2.debug("ALLIMService::handleMessage(" + msg.what + ")");
        // 1004 restarts the service through startService only if no stop was requested and no
        // connection exists; any other code, including 1001, is treated as a stop.
        switch (msg.what) {
            case 1004:
                if (!stopRequested && server == null) {
                    Intent restartIntent = new Intent(this, ALLIMService.class);
                    restartIntent.setAction(ACTION_RESTART);
                    this.startService(restartIntent);
                }
                break;
            default:
                stopRequested = true;
                if (server != null && server.getStopStatus() != 0) {
                    Logger2.debug("ALLIMService::handleMessage: stopServer() return...");
                } else {
                    killThisService();
                }
                break;
        }
        return true;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only logs; nothing is freed here.
        Logger2.info("ALLIMService::onLowMemory()");
    }
}
