/*
 * Starts playback of one ad on the service: it records the ad and play log as current, picks a
 * replay count from the banner path, loads and starts the sound file in the shared media player,
 * then updates preferences, the play-log table and the shake listener and announces the start by
 * broadcast. All state lives in the service and is reached through its static accessors, so the ad
 * and log must be set first because the later steps read them back. Any exception is caught and
 * logged, so run never throws.
 */
package kr.co.quarivik.sdk;

import android.content.Intent;
import android.hardware.SensorManager;

import java.io.File;
import java.io.FileInputStream;
import java.util.Date;

import kr.co.quarivik.model.PlayLog;
import kr.co.quarivik.sdk.Quarivik;
import kr.co.quarivik.sdk.QuarivikService;

public final class PlaybackStartTask implements Runnable {

    final QuarivikService service;
    final LocalAdInfo track;
    final int flags;
    final int startOffset;
    final PlayLog log;
    final int sequence;

    public PlaybackStartTask(QuarivikService service, LocalAdInfo track, PlayLog log, int startOffset, int flags, int sequence) {
        this.service = service;
        this.track = track;
        this.log = log;
        this.startOffset = startOffset;
        this.flags = flags;
        this.sequence = sequence;
    }

    @Override
    public void run() {
        try {
            QuarivikService.setCurrentAd(service, track);
            QuarivikService.setCurrentPlayLog(service, log);

            service.requestFocus();
            // Characters 1 to 9 of bannerPath select the mode; for "/soundonly..." this yields
            // "soundonly". A path shorter than 10 characters throws and is logged by the outer
            // catch.
            String displayMode = QuarivikService.getCurrentAd(service).bannerPath.substring(1, 10);
            int replayCount = 0;
            if (displayMode.equals("soundonly"))
                replayCount = 1;
            else if (displayMode.equals("soundtext"))
                replayCount = 2;
            else
                // Default
                replayCount = 3;
            QuarivikService.setReplayCount(service, replayCount);

            // Only counts above 1, the soundtext and default modes, schedule replays; soundonly
            // instead cancels the notification whose id is stored in the preferences.
            if (QuarivikService.getReplayCount(service) > 1) {
                QuarivikService.scheduleReplay(service, QuarivikService.getCurrentAd(service), QuarivikService.getCurrentPlayLog(service),
                        QuarivikService.getReplayCount(service));
            } else {
                // cancel notification
                QuarivikService.getNotificationManager(service).cancel(QuarivikService.getAppPrefs(service).getNotificationId());
            }

            try {
                File soundFile = new File(service.getFilesDir() + "/" + SdkConfig.soundFolder + QuarivikService.getCurrentAd(service).soundPath);
                FileInputStream is = new FileInputStream(soundFile);
                QuarivikService.getMediaPlayer(service).setDataSource(is.getFD());
                is.close();
            } catch (IllegalStateException e) {
                QuarivikService.getMediaPlayer(service).stop();
                QuarivikService.getMediaPlayer(service).reset();
                throw e;
            }
            // Play timing is reset and taken from the play log's date before prepare, which blocks
            // until the data source is ready, and start.
            QuarivikService.resetPlayedTime(service);
            QuarivikService.setPlayStartTime(service, QuarivikService.getCurrentPlayLog(service).getPlayDttm().getTime());
            QuarivikService.clearDismissed(service);
            QuarivikService.getMediaPlayer(service).prepare();
            QuarivikService.getMediaPlayer(service).start();
            QuarivikService.getAppPrefs(service).incrementAdPlayCount();

            QuarivikService.getAppPrefs(service).setLastPlayTime(new Date());
            QuarivikService.getAppPrefs(service).setLastPlayedAdPlayRound(startOffset, flags);
            QuarivikService.getAppPrefs(service).setLastPlayedAdPriority(startOffset, QuarivikService.getCurrentAd(service).priority);

            QuarivikService.getDatabase(service).insertPlayLog(QuarivikService.getCurrentAd(service).adSeq, sequence, flags);

            // The shake detector listens only while the user setting is on; otherwise it is
            // unregistered.
            if (QuarivikService.getAppPrefs(service).getUserShakeSetting()) {
                QuarivikService.getSensorManager(service).registerListener(QuarivikService.getShakeDetector(service), QuarivikService.getSensor(service),
                        SensorManager.SENSOR_DELAY_NORMAL);
            } else {
                QuarivikService.getSensorManager(service).unregisterListener(QuarivikService.getShakeDetector(service));
            }
            Intent startQuarivikIntent = new Intent(Quarivik.ACTION_PLAY_START);
            startQuarivikIntent.putExtra("adSeq", QuarivikService.getCurrentAd(service).adSeq);
            startQuarivikIntent.putExtra("adTitle", QuarivikService.getCurrentAd(service).adTitle);
            startQuarivikIntent.putExtra("playTimestamp", QuarivikService.getCurrentPlayLog(service).getPlayDttm().getTime());
            Quarivik.sendPermissionBroadcast(service, startQuarivikIntent);
        } catch (Exception e) {
            Quarivik.logException(service, e);
        }

    }
}
