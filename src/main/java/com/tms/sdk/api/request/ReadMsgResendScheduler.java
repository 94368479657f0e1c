/*
 * Retries read reports that ReadMsg saved on the device, using an exact AlarmManager alarm set 10
 * seconds ahead. A START action from ReadMsg or device cert cancels any pending alarm and
 * schedules a new one while the stored resend count is below 5; once the count has reached 5, it
 * logs the failure and resets the count to 0. The alarm fires ACTION_RESEND_RESEND, which
 * increments the count in Prefs and resends the saved array through ReadMsg.requestResend.
 */
package com.tms.sdk.api.request;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.tms.sdk.common.util.CLog;
import com.tms.sdk.common.util.DateUtil;
import com.tms.sdk.common.util.Prefs;
import com.tms.sdk.common.util.TMSUtil;

import java.util.Calendar;

import org.json.JSONArray;

public class ReadMsgResendScheduler extends BroadcastReceiver {

    /**
     * The same request code and action are used in checkRunningAlready and getPendingIntent, so
     * both refer to the one alarm PendingIntent.
     */
    private static final int SCHEDULE_ALARM_UNIQUE_ID = 901231;
    /**
     * 1000 * 10 = 10,000 ms, the delay between a START broadcast and the resend alarm.
     */
    public static final long DEFAULT_SCHEDULE_TIME = 1000 * 10;

    public static final String ACTION_RESEND_START_FROM_DEVICECERT = "ACTION_RESEND_START_FROM_DEVICECERT";
    public static final String ACTION_RESEND_START_FROM_READMSG = "ACTION_RESEND_START_FROM_READMSG";
    public static final String ACTION_RESEND_RESEND = "ACTION_RESEND_RESEND";

    private AlarmManager alarmManager;

    public static final String PREF_READMSG_RESEND_COUNT = "PREF_READMSG_RESEND_COUNT";
    /**
     * The count persists in Prefs across broadcasts; after five RESEND runs the count is 5, and
     * the next START logs failure and resets it instead of scheduling.
     */
    public static final int MAX_READMSG_RESEND_COUNT = 5;

    private boolean checkRunningAlready(Context context) {
        Intent intent = new Intent(context, ReadMsgResendScheduler.class);
        intent.setAction(ACTION_RESEND_RESEND);
        int flag;
        // From API 31 every PendingIntent needs a mutability flag, so FLAG_IMMUTABLE is added;
        // FLAG_NO_CREATE makes getBroadcast return null instead of creating one when none exists.
        if (TMSUtil.getOsVersion(context) >= 31) {
            flag = PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE;
        } else {
            flag = PendingIntent.FLAG_NO_CREATE;
        }
        return PendingIntent.getBroadcast(context, SCHEDULE_ALARM_UNIQUE_ID, intent,flag) != null;
    }

    private PendingIntent getPendingIntent(Context context) {
        Intent intent = new Intent(context, ReadMsgResendScheduler.class);
        intent.setAction(ACTION_RESEND_RESEND);
        int flag;
        if (TMSUtil.getOsVersion(context) >= 31) {
            // FLAG_UPDATE_CURRENT reuses a matching existing PendingIntent, which lets
            // alarmManager.cancel find the alarm that is already scheduled.
            flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            flag = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        return PendingIntent.getBroadcast(context, SCHEDULE_ALARM_UNIQUE_ID, intent, flag);
    }

    private void scheduleAlarmForResend(Context context, AlarmManager alarmManager) {
        Calendar calendar = Calendar.getInstance();
        long currentTime = calendar.getTimeInMillis();
        long nextExecutionTime = currentTime + DEFAULT_SCHEDULE_TIME;

        CLog.d("AlarmManager Scheduled, next alarm at " + DateUtil.getMillisecondsToDate(nextExecutionTime));

        int currentApiVersion = Build.VERSION.SDK_INT;
        CLog.i("Device os version: " + currentApiVersion);

        // setExactAndAllowWhileIdle can fire even while the device is idle; if it throws, the
        // message is logged and no alarm is set.
        try  {
            CLog.d("Alarm schedule using setExactAndAllowWhileIdle.");
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, nextExecutionTime, getPendingIntent(context));
        } catch (Exception e) {
            CLog.e(e.getMessage());
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        CLog.i("[onReceive] action=" + action);

        JSONArray reads = TMSUtil.getResendArray(context);
        // Checked before the action, so a missing or empty saved array ends every action,
        // including a RESEND alarm.
        if(reads == null || reads.length() <=0l){
            CLog.i("[ReadMsgResend] completed");
            return;
        }

        Prefs prefs = new Prefs(context);
        int resendCount = prefs.getInt(PREF_READMSG_RESEND_COUNT, 0);

        if (ACTION_RESEND_START_FROM_READMSG.equals(action) ||
                ACTION_RESEND_START_FROM_DEVICECERT.equals(action)) {

            CLog.i("[ReadMsgResend] resendCount=" + resendCount);
            if(resendCount < MAX_READMSG_RESEND_COUNT) {

                alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

                // 1. 리드 10초 지연 체크
                boolean isRunning = checkRunningAlready(context);
                // Cancelling first means repeated START broadcasts push the resend back instead of
                // stacking alarms: a START at 0 s and another at 4 s leave one alarm at 14 s.
                if (isRunning) {
                    CLog.i("[ReadMsgResend] already Scheduled");
                    alarmManager.cancel(getPendingIntent(context));
                }

                scheduleAlarmForResend(context, alarmManager);
            }else{
                CLog.i("[ReadMsgResend] resend failed " + reads.toString());
                prefs.putInt(PREF_READMSG_RESEND_COUNT, 0);
            }
        }else if (ACTION_RESEND_RESEND.equals(action)) {
            // The count is incremented and saved before the request goes out, so a resend counts
            // even if the call then throws.
            resendCount++;
            prefs.putInt(PREF_READMSG_RESEND_COUNT, resendCount);

            ReadMsg r = new ReadMsg(context);
            r.requestResend(reads, new ReadMsgResendSchedulerCallback(this, context));

        }
    }
}
