package app.ObviVik;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import java.util.Timer;

/**
 * IspAuthManager.scheduleAlarm 이 5분 뒤로 걸어 둔 알람을 받아 안내 알림을 띄운다.
 * WakeLock 을 잡고 6초 뒤 ReceiverTimerTask 가 푼다.
 */
public class C2DMReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String url = intent.getStringExtra(DetectionBuffers.decodeXorString(""));
        String idx = intent.getStringExtra(IndexedView.decode(""));
        if (url == null) {
            return;
        }

        WakeLockHelper.acquire(context);
        new Timer().schedule(new ReceiverTimerTask(this), 6000);

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        view.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pi = PendingIntent.getActivity(context, 0, view,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder noti = new NotificationCompat.Builder(context);
        noti.setSmallIcon(R.drawable.ic_launcher);
        noti.setContentTitle(context.getString(R.string.app_name));
        noti.setContentText(idx == null ? "" : idx);
        noti.setContentIntent(pi);
        noti.setAutoCancel(true);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(5000, noti.build());
    }
}
